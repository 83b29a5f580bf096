/*
 * Collects the inputs for a model from a table and a set of text fields, checks each one, and
 * hands the accepted values to an ALMWriter that writes a .alm file. saveALMFile first picks a
 * target path: a fixed temp file when printing, otherwise a save dialog whose last folder is kept
 * in user preferences. It then reads the table's header rows for labels and bounds, then the count
 * fields. Next it reads the data rows, split into data, pre-data and validation sections, and
 * finally the optional settings from a ParametersPanel. A failed check shows an error dialog and
 * returns at once, so writeALMFile is reached only when every check passes; success clears the
 * class-wide needSaving flag and sets saveFlag.
 */
package alamo;
import java.awt.HeadlessException;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.prefs.Preferences;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Owns the window, the data table and the count fields whose contents saveALMFile turns into a
 * .alm file; saveALMFile passes this object to ALMWriter as the second constructor argument, so
 * the writer can call back into it.
 */
public class Main implements Runnable, ActionListener {
    private JFrame frame;
    /**
     * Column layout that saveALMFile relies on: input columns come first, starting at column 0,
     * and output columns follow directly, starting at column ninputs. Rows from 3 on are split
     * into data, pre-data and validation sections by the count fields, so the table must be filled
     * in that order.
     */
    private JTable excelTable;

    /**
     * Count fields read by saveALMFile. Most hold one integer each; nvaldata and nvalsample hold
     * space-separated lists with one entry per validation set, and their entry count must agree
     * with the nvalsets field.
     */
    private JTextField noutputsTextfield;
    private JTextField ndataTextfield;
    private JTextField npredataTextfield;
    private JTextField nsampleTextfield;
    private JTextField nvalsetsTextfield;
    private JTextField nvaldataTextfield;
    private JTextField nvalsampleTextfield;
    private JTextField ntransTextfield;

    /**
     * Holds a block whose first line is BEGIN_TRANSFORMS and last line END_TRANSFORMS; saveALMFile
     * reads it only when the ntrans field is not empty.
     */
    private JTextArea transformsTextArea;

    /**
     * Static, so the flag is shared by every instance of the class; saveALMFile clears it only
     * after writeALMFile has run.
     */
    private static boolean needSaving = false;

    /**
     * May be null; when it is, every optional setting is skipped and only the labels, bounds,
     * counts and data sections reach the writer.
     */
    private ParametersPanel paramPanel;
    /**
     * Set to true after a successful write; saveALMFile never sets it back to false.
     */
    private boolean saveFlag;
    /**
     * Number of input columns found by the latest call to saveALMFile; reset to 0 at the start of
     * each call so counts never carry over from an earlier save.
     */
    private int ninputsVal;

    /**
     * Validates the whole form and writes it to a .alm file. With print true the path is temp.alm
     * under java.io.tmpdir, with no dialog and no overwrite prompt. Checks run in a fixed order
     * because later ones depend on counts found earlier: ninputs and noutputs size the label,
     * bound, tolerance and exclusion lists, and ndata, npredata and nvaldata decide which table
     * rows belong to which section.
     */
    public void saveALMFile(boolean print){
        String filename = null;

        // Print mode reuses the same fixed path on every call, so each print overwrites the
        // previous temp file.
        if (print){
            // save a temp file to print
            filename = System.getProperty("java.io.tmpdir") + File.separator + "temp.alm";
        }
        else{
            File f = null;
            // The preferences node is keyed to this class's package; the key PREF_TARGETDIR stores
            // the folder last used for a confirmed save.
            Preferences prefs = Preferences.userNodeForPackage(Main.class);
            String targetdir = prefs.get("PREF_TARGETDIR", null);

            // On first use, or after the preference was never stored, the chooser opens in the
            // user's home directory.
            if (targetdir == null) {
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            } else {
                f = new File(targetdir);
            }

            JFileChooser jfca = new JFileChooser(f);
            // The filter only limits which files the chooser lists; the user can still type any
            // name, which is why the extension is checked after approval.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.almfileMessage, "alm");
            jfca.setFileFilter(filter);

            // Passing null makes the dialog unparented rather than attached to frame.
            int rVal = jfca.showSaveDialog(null);
            if (rVal == JFileChooser.APPROVE_OPTION) {
                // The path is rebuilt from the chooser's current directory plus the bare name of
                // the selected file, so any folder part typed into the name box is dropped.
                filename = jfca.getCurrentDirectory().toString() + File.separator + jfca.getSelectedFile().getName();
                // The test is case-insensitive: "model.ALM" is kept as typed, while "model"
                // becomes "model.alm" and "model.txt" becomes "model.txt.alm".
                if (!filename.toLowerCase().endsWith(".alm"))
                    //File name will be appended with .alm extension
                    filename += ".alm";

                // Existence is checked after the extension was added, so the prompt refers to the
                // file that would really be written.
                boolean exists = new File(filename).exists();
                if (exists) {
                    int response = JOptionPane.showConfirmDialog(null,
                            DefaultValues.overrideMessage, "Confirm",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
                    // Declining the overwrite, or closing the prompt, reopens the chooser by a
                    // recursive call; the return afterwards stops this outer call from going on
                    // with the declined name. Each refusal adds one more nested call.
                    if (response == JOptionPane.NO_OPTION || response == JOptionPane.CLOSED_OPTION) {
                        saveALMFile(print);
                        return;
                    }
                }

                // The folder is remembered only after the user approved the dialog and accepted
                // any overwrite, so the next save opens there.
                prefs.put("PREF_TARGETDIR", jfca.getCurrentDirectory().toString());
            }
        }

        // The writer collects values through the setters below; writeALMFile, the step that writes
        // the file, runs only at the very end, after all checks.
        ALMWriter almw = new ALMWriter(filename, this);

        Integer ninputs = null;
        ninputsVal =0;

        // Counts every column, over all excelTableColumns, whose lower-bound cell (row 1) and
        // upper-bound cell (row 2) are both filled. Columns need not be next to each other to be
        // counted, but everything below reads columns 0 to ninputs-1. Example: bounds filled in
        // columns 0, 1 and 2 give ninputs 3.
        for (int i = 0; i < DefaultValues.excelTableColumns; i++){
            if (!(excelTable.getValueAt(1, i).toString().isEmpty()) && !(excelTable.getValueAt(2, i).toString().isEmpty())){
                ninputsVal++;
            }
        }
        ninputs = ninputsVal;
        almw.setNinputs(ninputs);
        // With no column holding both bounds there are no inputs; the error is shown and the else
        // branch, which holds the whole rest of the save, is skipped.
        if((ninputs == 0)){
            JOptionPane.showMessageDialog(frame, DefaultValues.noutputsError, DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
        }
         else {
            Integer noutputs = null;
            // The number of outputs is required, because it places the output columns and sizes
            // every per-output list below; an empty field stops the save.
            if (!noutputsTextfield.getText().isEmpty()) {
                try {
                    // Any exception from the helper, not only a parse error, is caught and
                    // reported as a request for a positive integer.
                    noutputs = parsePositiveIntegerValue(noutputsTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.noutputs),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                almw.setNoutputs(noutputs);
            } else {
                JOptionPane.showMessageDialog(frame, DefaultValues.emptyFieldErrorMessage(DefaultValues.noutputs),
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (ninputs != null) {
                try {
                    // Labels are all or nothing. If the first label cell is empty, the loop stops
                    // and setXlabels is not called. If a later one is empty, the throw jumps to
                    // the catch and shows xLabelsError. Example: labels "a", "", "c" give an
                    // error; an empty first cell writes no input labels at all.
                    boolean flag = true;
                    String[] xlabels = new String[ninputs];
                    for (int i = 0; i < ninputs; i++) {
                        if (!excelTable.getValueAt(0, i).toString().isEmpty())
                            xlabels[i] = excelTable.getValueAt(0, i).toString();
                        else
                            if (i == 0) {
                                flag = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (flag)
                        almw.setXlabels(xlabels);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.xLabelsError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            if (noutputs != null) {
                try {
                    boolean flag = true;
                    // Output labels sit right after the inputs in row 0, in columns ninputs to
                    // ninputs+noutputs-1. Example: ninputs 2 and noutputs 1 read only column 2.
                    // The same all-or-nothing rule as for input labels applies.
                    String[] zlabels = new String[noutputs];
                    for (int i = 0; i < noutputs; i++) {
                        if (!excelTable.getValueAt(0, ninputs+i).toString().isEmpty())
                            zlabels[i] = excelTable.getValueAt(0, ninputs+i).toString();
                        else
                            if (i == 0) {
                                flag = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (flag)
                        almw.setZlabels(zlabels);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.zLabelsError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Double[] xmin = null;
            Double[] xmax = null;

            if (ninputs != null) {
                try {
                    boolean flag = true;
                    // Lower bounds come from row 1 with the same empty-first-cell rule, but here
                    // the array is also set back to null. A null xmin or xmax turns off the
                    // per-cell bound check in every row loop below. A cell that fails to parse
                    // also lands in the catch.
                    xmin = new Double[ninputs];
                    for (int i = 0; i < ninputs; i++) {
                        if (!excelTable.getValueAt(1, i).toString().isEmpty())
                            xmin[i] = parseDoubleValue(excelTable.getValueAt(1, i).toString());
                        else
                            if (i == 0) {
                                xmin = null;
                                flag = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (flag)
                        almw.setXmin(xmin);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.xminError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }

                try {
                    boolean flag = true;
                    // Upper bounds come from row 2 with the same rules as the lower bounds, and a
                    // null array again turns off the bound checks.
                    xmax = new Double[ninputs];
                    for (int i = 0; i < ninputs; i++) {
                        if (!excelTable.getValueAt(2, i).toString().isEmpty())
                            xmax[i] = parseDoubleValue(excelTable.getValueAt(2, i).toString());
                        else
                            if (i == 0) {
                                xmax = null;
                                flag = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (flag)
                        almw.setXmax(xmax);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.xmaxError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Integer ndata = null;
            // The data count is required and must be non-negative. In the fixed-layout branch
            // below it sets how many rows are read as data, and it always takes part in the final
            // count check.
            if (!ndataTextfield.getText().isEmpty()) {
                try {
                    ndata = parseNonnegativeIntegerValue(ndataTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ndata),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                almw.setNdata(ndata);
            } else {
                JOptionPane.showMessageDialog(frame, DefaultValues.emptyFieldErrorMessage(DefaultValues.ndata),
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            }

            Integer npredata = null;
            if (!npredataTextfield.getText().isEmpty()) {
                try {
                    npredata = parseNonnegativeIntegerValue(npredataTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.npredata),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Zero is accepted but not written; an empty field is treated as 0 so the row
                // arithmetic and the branch choice below work with a plain number.
                if (npredata > 0) {
                    almw.setNpredata(npredata);
                }
            }
            else{
                npredata = 0;
            }

            Integer nsample = null;
            if (!nsampleTextfield.getText().isEmpty()) {
                try {
                    nsample = parseNonnegativeIntegerValue(nsampleTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nsample),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The corresponding switch exists and has a non-negative value greater than zero
                if (nsample > 0) {
                    almw.setNsample(nsample);
                }
            }
            else{
                // An empty sample field counts as 0, and nothing is written for it.
                nsample = 0;
            }

            Integer nvalsets = null;
            if (!nvalsetsTextfield.getText().isEmpty()) {
                try {
                    // This field is trimmed before parsing, so surrounding spaces are accepted
                    // here, unlike in the other count fields.
                    nvalsets = parseNonnegativeIntegerValue(nvalsetsTextfield.getText().trim());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nvalsets),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The corresponding switch exists and has a non-negative value greater than zero
                if (nvalsets > 0) {
                    almw.setNvalsets(nvalsets);
                }
            }
            else{
                // An empty set count is 0 here, but the nvaldata or nvalsample field below can
                // still raise it to 1.
                nvalsets = 0;
            }

            Integer[] nvaldata = null;
            if (!nvaldataTextfield.getText().isEmpty()) {
                try {
                    // After trimming, the text is split on runs of spaces, so " 4  6 " gives the
                    // two entries "4" and "6".
                    String[] parts = nvaldataTextfield.getText().trim().split(" +");
                    // Without a set count, a single entry means one set: nvalsets becomes 1 and
                    // "1" is written back into its field so the form shows the value actually
                    // used. Several entries without a set count are rejected.
                    if (nvalsets == null || nvalsets == 0){
                        if (parts.length == 1) {
                            nvalsets = 1;
                            nvalsetsTextfield.setText("1");
                        } else {
                            JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    else if (parts.length != nvalsets){
                        JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Each entry must parse as a non-negative integer; one bad entry jumps to the
                    // catch and shows the vector error for nvaldata.
                    nvaldata = new Integer[nvalsets];
                    for (int i=0; i<nvalsets; i++) {
                        nvaldata[i] = parseNonnegativeIntegerValue(parts[i]);
                    }

                    almw.setNvaldata(nvaldata);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvaldata),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Integer[] nvalsample = null;
            if (!nvalsampleTextfield.getText().isEmpty()) {
                try {
                    // Same rules as for nvaldata. If nvaldata has already raised nvalsets to 1,
                    // nvalsample must then have exactly one entry; two entries would fail the
                    // length check.
                    String[] parts = nvalsampleTextfield.getText().trim().split(" +");
                    if (nvalsets == null || nvalsets == 0){
                        if (parts.length == 1) {
                            nvalsets = 1;
                            nvalsetsTextfield.setText("1");
                        } else {
                            JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    else if (parts.length != nvalsets){
                        JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    nvalsample = new Integer[nvalsets];
                    for (int i=0; i<nvalsets; i++) {
                        nvalsample[i] = parseNonnegativeIntegerValue(parts[i]);
                    }

                    almw.setNvalsample(nvalsample);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvalsample),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Integer ntransVal = null;
            try {
                // The transform count is optional. When given, it is subtracted from the number of
                // columns read for each data and validation row.
                if (!ntransTextfield.getText().isEmpty()) {
                    ntransVal = parseNonnegativeIntegerValue(ntransTextfield.getText());
                    almw.setNtrans(ntransVal);
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (ntransVal != null){
                ArrayList<String> transforms = null;
                try {
                    // The block is checked only when the transform count was given, and an empty
                    // text area is allowed. It needs at least three lines, with BEGIN_TRANSFORMS
                    // first and END_TRANSFORMS last after trimming, in any letter case. Only the
                    // lines between the markers are passed on. Example: a block of
                    // BEGIN_TRANSFORMS, one formula line and END_TRANSFORMS yields a one-item
                    // list.
                    if (!transformsTextArea.getText().isEmpty()) {
                        String temp = transformsTextArea.getText();
                        String parts[] = temp.split("\n");
                        if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_TRANSFORMS") ||
                                !parts[parts.length-1].trim().equalsIgnoreCase("END_TRANSFORMS"))
                            throw new Exception();
                        transforms = new ArrayList<String>();
                        for (int i = 1; i<parts.length-1; i++)
                            transforms.add(parts[i]);
                        almw.setTransforms(transforms);
                    }

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.transformsError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else{
                // Without a transform count the row width below is simply ninputs plus noutputs.
                ntransVal = 0;
            }

            // The three lists fill up row by row. Each list is handed to the writer again after
            // every added row, so the writer always holds the rows read so far.
            ArrayList<CSVRow> dataSection = new ArrayList<CSVRow>();
            ArrayList<CSVRow> predataSection = new ArrayList<CSVRow>();
            ArrayList<CSVRow> valdataSection = new ArrayList<CSVRow>();

            // nextset is the total number of validation rows, the sum over all sets. Example:
            // nvaldata "4 6" gives 10. It stays 0 when no validation counts were given.
            int nextset = 0;
            if (nvalsets>0) {
                if(nvaldata != null && nvaldata.length > 0) {
                    for (int i = 0; i < nvalsets; i++) {
                        nextset += nvaldata[i];
                    }
                }
            }

            // table rows 0, 1 and 2 hold the labels, lower bounds and upper bounds; data starts at row 3
            if (npredata == 0 && (nvalsets == 0 || (nvalsets > 0 && (nvaldata == null)))) {
                for (int i = 3; i < DefaultValues.excelTableRows ; i++) {
                    boolean rowDone = false;
                    // Row width is ninputs + noutputs - ntransVal. Example: 2 inputs, 1 output and
                    // no transforms read columns 0 to 2; with ntrans 1 only columns 0 and 1 are
                    // read.
                    CSVRow temp = new CSVRow(ninputs + noutputs - ntransVal);
                    for (int j = 0; j < ninputs + noutputs - ntransVal; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            // A blank cell in any read column makes the row incomplete, so a
                            // partly filled row is never added and reading stops.
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                // Input cells are compared with the bound cells of table rows 1
                                // and 2, parsed again here rather than taken from xmin and xmax;
                                // those arrays only switch the check on. Example: a value of 5 in
                                // table row 3, column 0, with bounds 0 and 4, reports point 1,
                                // column 1.
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                temp.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        dataSection.add(temp);
                        // add current row to the section
                        almw.setData(dataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

                // At least one full data row is needed in open-ended mode; an empty first data row
                // stops the save.
                if (dataSection.size() < 1) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.noDataPointError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            else {


                // Fixed layout: data rows come first, then pre-data rows, then validation rows,
                // with no gaps. Example: ndata 5, npredata 2 and nextset 10 read table rows 3 to 7
                // as data, 8 to 9 as pre-data and 10 to 19 as validation, reported as points 1 to
                // 5, 6 to 7 and 8 to 17.
                for (int i = 3; i < 3 + ndata; i++) {
                    boolean rowDone = false;
                    CSVRow temp = new CSVRow(ninputs + noutputs - ntransVal);
                    // A blank cell ends this section early; the shortfall is caught by the total
                    // count check after all sections are read.
                    for (int j = 0; j < ninputs + noutputs - ntransVal; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                temp.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        dataSection.add(temp);
                        // add current row to the section
                        almw.setData(dataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

                // Pre-data rows start right after the last data row, at 3 + ndata.
                for (int i = 3 + ndata; i < 3 + ndata + npredata; i++) {
                    boolean rowDone = false;
                    // Pre-data rows hold inputs only; only the first ninputs columns are read, so
                    // any cells in output columns of these rows are ignored.
                    CSVRow temp = new CSVRow(ninputs);
                    for (int j = 0; j < ninputs; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                // Every column read here is an input, so the bound check applies
                                // to each cell whenever both bound arrays are present.
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                temp.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        predataSection.add(temp);
                        // add current row to the section
                        almw.setPredata(predataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

                // Validation rows follow the pre-data rows and run for nextset rows, the total of
                // the per-set counts in nvaldata.
                for (int i = 3 + ndata + npredata; i < 3 + ndata + npredata + nextset; i++) {
                    boolean rowDone = false;
                    CSVRow temp = new CSVRow(ninputs + noutputs - ntransVal);
                    // Validation rows use the same width as data rows, inputs plus outputs less
                    // the transform count.
                    for (int j = 0; j < ninputs + noutputs- ntransVal; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                temp.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        valdataSection.add(temp);
                        // add current row to the section
                        almw.setValdata(valdataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

            }

            if (ndataTextfield.getText().isEmpty() && nsampleTextfield.getText().isEmpty() && npredataTextfield.getText().isEmpty() && nvalsetsTextfield.getText().isEmpty()){
                ndata = valdataSection.size();
                almw.setNdata(ndata);

            }

            // The counts from the fields must equal the rows actually read; a section cut short by
            // a blank row, or extra filled rows in open-ended mode, fail here. Example: ndata 5
            // with six filled rows and no other sections reads 6 rows, 5 does not equal 6, and
            // wrongNumberOfDataPoints is shown. Only when the counts match are the optional
            // settings read and the file written.
            if (ndata + npredata + nextset == dataSection.size() + predataSection.size() + valdataSection.size()){

                // optional fields
                if (paramPanel != null) {
                    // Set Expfcns
                    if (paramPanel.getExpfcns().isSelected()) {
                        // Each check-box switch here is written as 1 only when selected; an
                        // unselected box leaves its setter uncalled.
                        almw.setExpfcns(1);
                    }
                    // Set Linfcns
                    if (paramPanel.getLinfcns().isSelected()) {
                        almw.setLinfcns(1);
                    }
                    // Set Logfcns
                    if (paramPanel.getLogfcns().isSelected()) {
                        almw.setLogfcns(1);
                    }
                    // Set Sin
                    if (paramPanel.getSine().isSelected()) {
                        almw.setSinfcns(1);
                    }
                    // Set Cos
                    if (paramPanel.getCosfcns().isSelected()) {
                        almw.setCosfcns(1);
                    }
                    // Set Constant
                    if (paramPanel.getConstant().isSelected()) {
                        almw.setConstant(1);
                    }
                    // Set Monomialpower
                    try {
                        // The powers are split on single spaces. Text made only of spaces gives
                        // zero parts and the error, while "1  2" gives an empty middle part that
                        // fails to parse. Each part must be a number other than zero. Example: "1
                        // 2 3" passes, "1 0" is rejected.
                        if (!paramPanel.getMonomialpower().getText().isEmpty()) {
                            String temp = paramPanel.getMonomialpower().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.monomialpowerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double tempd = parseDoubleValue(part);
                                    if (tempd == 0)
                                        throw new Exception();
                                } catch (Exception ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.monomialpowerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            // The text is passed on as typed; the parsed values served only to
                            // check it.
                            almw.setMonomialpower(temp);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.mono),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Multi2power
                    try {
                        // Unlike the monomial powers, zero is accepted here; each space-separated
                        // part only has to parse as a number.
                        if (!paramPanel.getMulti2power().getText().isEmpty()) {
                            String temp = paramPanel.getMulti2power().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.multi2powerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double.parseDouble(part);
                                } catch (NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.multi2powerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            almw.setMulti2power(temp);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi2),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Multi3power
                    try {
                        // Same check as for the two-term powers: parts split on single spaces,
                        // each must parse as a number, and zero is allowed.
                        if (!paramPanel.getMulti3power().getText().isEmpty()) {
                            String temp = paramPanel.getMulti3power().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.multi3powerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double.parseDouble(part);
                                } catch (NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.multi3powerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            almw.setMulti3power(temp);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi3),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    try {
                        // Ratio powers follow the same rule, and the raw text is passed on once
                        // every part parses.
                        if (!paramPanel.getRatiopower().getText().isEmpty()) {
                            String temp = paramPanel.getRatiopower().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.ratiopowerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double.parseDouble(part);
                                } catch (NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.ratiopowerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            almw.setRatiopower(temp);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ratios),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Simulation mode needs a simulator file; when a file is set it is written
                    // whether or not simulation mode is on.
                    if (paramPanel.getSimulatorfname() == null && paramPanel.isSimulation()) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.simulatorError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    else if (paramPanel.getSimulatorfname() != null){
                        almw.setSimulator(paramPanel.getSimulatorfname());
                    }

                    // Every simulator-related field below is read only when a simulator file is
                    // set; otherwise these fields are ignored, even if they hold text.
                    if (paramPanel.getSimulatorfname() != null) {
                        // Set Maxsim
                        try {
                            if (!paramPanel.getMaxsim().getText().isEmpty()) {
                                // maxsim must be non-negative, so 0 is accepted.
                                Integer maxsimVal = parseNonnegativeIntegerValue(paramPanel.getMaxsim().getText());
                                almw.setMaxsim(maxsimVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.maxsim),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Minpoints
                        try {
                            if (!paramPanel.getMinpoints().getText().isEmpty()) {
                                // minpoints must be positive, so 0 is rejected here.
                                Integer minpointsVal = parsePositiveIntegerValue(paramPanel.getMinpoints().getText());
                                almw.setMinpoints(minpointsVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.minpoints),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Initializer
                        try {
                            if (!paramPanel.getInitializer().getText().isEmpty()) {
                                // The initializer must be an integer from 1 to 3, as passed to
                                // parseRangeIntegerValue.
                                Integer initializerVal = parseRangeIntegerValue(paramPanel.getInitializer().getText(), 1, 3);
                                almw.setInitializer(initializerVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.initializerError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Sampler
                        try {
                            if (!paramPanel.getSampler().getText().isEmpty()) {
                                // The sampler uses the same 1 to 3 range as the initializer.
                                Integer samplerVal = parseRangeIntegerValue(paramPanel.getSampler().getText(), 1, 3);
                                almw.setSampler(samplerVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.samplerError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Preset
                        try {
                            if (!paramPanel.getPreset().getText().isEmpty()) {
                                // preset accepts any value that parseDoubleValue takes, with no
                                // sign limit.
                                Double presetVal = parseDoubleValue(paramPanel.getPreset().getText());
                                almw.setPreset(presetVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.preset),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        if (!paramPanel.getSimin().getText().isEmpty()) {
                            // The simulator input and output names are passed on as typed, with no
                            // checks.
                            String siminVal = paramPanel.getSimin().getText();
                            almw.setSimin(siminVal);
                        }
                        if (!paramPanel.getSimout().getText().isEmpty()) {
                            String simoutVal = paramPanel.getSimout().getText();
                            almw.setSimout(simoutVal);
                        }
                    }

                    // Set Xfactor
                    try {
                        Double[] xfactorVal = null;
                        if (!paramPanel.getXfactor().getText().isEmpty()) {
                            // One scale factor per input, split on single spaces, each parsed and
                            // nonzero. Example: ninputs 2 with "1 10" passes, while "1 0" or "1"
                            // alone is rejected.
                            xfactorVal = new Double[ninputs];
                            String temp = paramPanel.getXfactor().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (int i = 0; i < parts.length; i++) {
                                xfactorVal[i] = Double.parseDouble(parts[i]);
                                if (xfactorVal[i] == 0)
                                    throw new Exception();
                            }
                            almw.setXfactor(xfactorVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.xfactorError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Xscaling
                    if (paramPanel.getXscaling().isSelected()) {
                        almw.setXscaling(1);
                    }
                    // Set Scalez
                    if (paramPanel.getScalez().isSelected()) {
                        almw.setScalez(1);
                    }
                    // Set Tolrelmetric
                    try {
                        if (!paramPanel.getTolrelmetric().getText().isEmpty()) {
                            String temp = paramPanel.getTolrelmetric().getText();
                            String parts[] = temp.split(" ");
                            // One relative tolerance per output; the values are parsed only to
                            // check them, and the text is passed on as typed. Example: noutputs 2
                            // needs two parts such as "0.1 0.2".
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolrelmetric(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolrelmetricError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolabsmetric
                    try {
                        if (!paramPanel.getTolabsmetric().getText().isEmpty()) {
                            // The absolute tolerance follows the same rule, one parseable number
                            // per output.
                            String temp = paramPanel.getTolabsmetric().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolabsmetric(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolabsmetricError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolmeanerror
                    try {
                        if (!paramPanel.getTolmeanerror().getText().isEmpty()) {
                            // The mean-error tolerance also needs exactly noutputs numbers.
                            String temp = paramPanel.getTolmeanerror().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolmeanerror(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolmeanerrorError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolmaxerror
                    try {
                        if (!paramPanel.getTolmaxerror().getText().isEmpty()) {
                            // The max-error tolerance needs exactly noutputs numbers as well.
                            String temp = paramPanel.getTolmaxerror().getText();
                            String parts[] = temp.split(" ");
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolmaxerror(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolmaxError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolsse
                    try {
                        if (!paramPanel.getTolsse().getText().isEmpty()) {
                            // tolsse is a single number checked by parseDoubleValue, not a
                            // per-output list.
                            Double tolsseVal = parseDoubleValue(paramPanel.getTolsse().getText());
                            almw.setTolsse(tolsseVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.tolsse),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Mipoptca
                    try {
                        if (!paramPanel.getMipoptca().getText().isEmpty()) {
                            // The MIP tolerance must be a non-negative number.
                            Double mipoptcaVal = parseNonnegativeDoubleValue(paramPanel.getMipoptca().getText());
                            almw.setMipoptca(mipoptcaVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptca),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Mipoptcr
                    try {
                        if (!paramPanel.getMipoptcr().getText().isEmpty()) {
                            // The relative MIP tolerance must be non-negative as well.
                            Double mipoptcrVal = parseNonnegativeDoubleValue(paramPanel.getMipoptcr().getText());
                            almw.setMipoptcr(mipoptcrVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptcr),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Maxtime
                    try {
                        if (!paramPanel.getMaxtime().getText().isEmpty()) {
                            // maxtime must be non-negative, so 0 is accepted.
                            Double maxtimeVal = parseNonnegativeDoubleValue(paramPanel.getMaxtime().getText());
                            almw.setMaxtime(maxtimeVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Maxiter
                    try {
                        if (!paramPanel.getMaxiter().getText().isEmpty()) {
                            // Parsed with Integer.parseInt directly, so negative values pass; only
                            // text that is not an integer is rejected.
                            Integer maxiterVal = Integer.parseInt(paramPanel.getMaxiter().getText());
                            almw.setMaxiter(maxiterVal);
                        }
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireIntegerMessage(DefaultValues.maxiter),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Modeler
                    Integer modelerVal = paramPanel.getModeler().getSelectedIndex() + 1;
                    // The combo index is shifted by one, and the first entry, value 1, is never
                    // written. Example: the third entry writes 3.
                    if (modelerVal != 1) {
                        almw.setModeler(modelerVal);
                    }
                    // Set Convpen
                    if (modelerVal == 6 || modelerVal == 8) {
                        // The penalty field is read only for modeler values 6 and 8; for any other
                        // modeler it is ignored, even if it holds text.
                        try {
                            if (!paramPanel.getConvpen().getText().isEmpty()) {
                                Double convpenVal = parseDoubleValue(paramPanel.getConvpen().getText());
                                almw.setConvpen(convpenVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.convpen),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Set Grbfcns
                    if (paramPanel.getGrbfcns().isSelected()) {
                        // The radial-basis parameter is read only when that basis is selected;
                        // otherwise its field is ignored.
                        almw.setGrbfcns(1);
                        // Set Rbfparam
                        try {
                            if (!paramPanel.getRbfparam().getText().isEmpty()) {
                                Double rbfparamVal = parseDoubleValue(paramPanel.getRbfparam().getText());
                                almw.setRbfparam(rbfparamVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.rbfparam),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Set Screener
                    if (paramPanel.getScreener().getSelectedIndex() != 0) {
                        // Unlike the modeler, the screener index is written without shifting, and
                        // index 0 is never written. Example: the second entry writes 1.
                        almw.setScreener(paramPanel.getScreener().getSelectedIndex());
                    }
                    // Set Sismult
                    try {
                        if (!paramPanel.getSismult().getText().isEmpty()) {
                            // sismult must be a non-negative number; a failed parse shows the ncvf
                            // wording.
                            Double sismultVal = parseNonnegativeDoubleValue(paramPanel.getSismult().getText());
                            almw.setSismult(sismultVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncvf),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Maxterms
                    try {
                        if (!paramPanel.getMaxterms().getText().isEmpty()) {
                            String temp = paramPanel.getMaxterms().getText();
                            String parts[] = temp.split(" ");
                            // One maximum term count per output, each parsed with
                            // Integer.parseInt. Example: noutputs 2 with "5 8" passes.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Integer.parseInt(part);
                            }
                            almw.setMaxterms(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.maxtermsError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Exclude
                    try {
                        if (!paramPanel.getExclude().getText().isEmpty()) {
                            String temp = paramPanel.getExclude().getText();
                            String parts[] = temp.split(" ");
                            // One flag per input, each 0 or 1 as bounded by
                            // parseRangeIntegerValue. Example: ninputs 3 with "0 1 0" passes,
                            // while "0 2 0" is rejected.
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (String part : parts) {
                                parseRangeIntegerValue(part, 0, 1);
                            }
                            almw.setExclude(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.excludeError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Ignore
                    try {
                        if (!paramPanel.getIgnore().getText().isEmpty()) {
                            String temp = paramPanel.getIgnore().getText();
                            String parts[] = temp.split(" ");
                            // One 0 or 1 flag per output.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                parseRangeIntegerValue(part, 0, 1);
                            }
                            almw.setIgnore(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.ignoreError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Zisint
                    try {
                        if (!paramPanel.getZisint().getText().isEmpty()) {
                            String temp = paramPanel.getZisint().getText();
                            String parts[] = temp.split(" ");
                            // Same per-output 0 or 1 rule as the ignore flags.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                parseRangeIntegerValue(part, 0, 1);
                            }
                            almw.setZisint(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.zisintError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The combo index is shifted by one, like the modeler, and value 5 is never
                    // written.
                    int funformVal = paramPanel.getFunform().getSelectedIndex() + 1;
                    // Set Funform
                    if (funformVal != 5) {
                        almw.setFunform(funformVal);
                    }
                    // Set Builder
                    if (!paramPanel.getBuilder().isSelected()) {
                        // This switch is inverted: a checked box writes nothing, and only an
                        // unchecked box writes 0.
                        almw.setBuilder(0);
                    }
                    // Set Linearerror
                    if (paramPanel.getLinearerror().isSelected()) {
                        // Written as 1 only when selected.
                        almw.setLinearerror(1);
                    }
                    // Set Solvemip
                    if (paramPanel.getSolvemip().isSelected()) {
                        // Written as 1 only when selected.
                        almw.setSolvemip(1);
                    }
                    // Set Other Options
                    try {
                        if (!paramPanel.getOtherOptions().getText().isEmpty()) {
                            String temp = paramPanel.getOtherOptions().getText();
                            // Each line becomes one option, passed on verbatim; no markers are
                            // needed. Trailing empty lines are dropped by split, while blank lines
                            // in the middle are kept.
                            String[] parts = temp.split("\\n");
                            ArrayList<String> otherOptionsVal = new ArrayList<String>();
                            for (int i = 0; i < parts.length; i++)
                                otherOptionsVal.add(parts[i]);
                            almw.setOtherOptions(otherOptionsVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.otherOptionsError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Ncustombas
                    Integer ncustombasVal = null;
                    try {
                        // The value is used here only to decide whether the custom basis block is
                        // read; it is not passed to the writer in this method.
                        if (!paramPanel.getNcustombas().getText().isEmpty()) {
                            ncustombasVal = parseNonnegativeIntegerValue(paramPanel.getNcustombas().getText());
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncustombas),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The corresponding switch exists
                    if (ncustombasVal != null) {
                        // Set Custombas
                        ArrayList<String> custombasVal = null;
                        try {
                            if (!paramPanel.getCustombas().getText().isEmpty()) {
                                String temp = paramPanel.getCustombas().getText();
                                String parts[] = temp.split("\\n");
                                // Same block rule as the transforms: at least three lines,
                                // BEGIN_CUSTOMBAS first and END_CUSTOMBAS last, case-insensitive
                                // after trimming, with only the inner lines kept. An empty text
                                // area is allowed.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_CUSTOMBAS") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_CUSTOMBAS"))
                                    throw new Exception();
                                custombasVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    custombasVal.add(parts[i]);
                                almw.setCustombas(custombasVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.custombasError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Set Zmin
                    try {
                        if (!paramPanel.getZmin().getText().isEmpty()) {
                            String temp = paramPanel.getZmin().getText();
                            String parts[] = temp.split(" ");
                            // One lower output bound per output, each parseable as a number; the
                            // text is passed on as typed.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setZmin(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.zminError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Zmax
                    try {
                        if (!paramPanel.getZmax().getText().isEmpty()) {
                            String temp = paramPanel.getZmax().getText();
                            String parts[] = temp.split(" ");
                            // Upper output bounds follow the same per-output rule.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setZmax(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.zmaxError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Set Extrapxmin
                    try {
                        if (!paramPanel.getExtrapxmin().getText().isEmpty()) {
                            String temp = paramPanel.getExtrapxmin().getText();
                            String parts[] = temp.split(" ");
                            // Extrapolation bounds are per input, so the count must equal ninputs
                            // rather than noutputs.
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setExtrapxmin(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.extrapxminError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Set Extrapxmax
                    try {
                        if (!paramPanel.getExtrapxmax().getText().isEmpty()) {
                            String temp = paramPanel.getExtrapxmax().getText();
                            String parts[] = temp.split(" ");
                            // Same per-input count and number check as the lower extrapolation
                            // bounds.
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setExtrapxmax(temp);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.extrapxmaxError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Set Crncustom
                    Integer crncustomVal = null;
                    try {
                        if (!paramPanel.getCrncustom().getText().isEmpty()) {
                            // When given, the count is written and also turns on reading of the
                            // custom constraint block below.
                            crncustomVal = parseNonnegativeIntegerValue(paramPanel.getCrncustom().getText());
                            almw.setCrncustom(crncustomVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crncustom),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The corresponding switch exists
                    if (crncustomVal != null) {
                        // Set Customcon
                        ArrayList<String> customconVal = null;
                        try {
                            if (!paramPanel.getCustomcon().getText().isEmpty()) {
                                String temp = paramPanel.getCustomcon().getText();
                                String parts[] = temp.split("\n");
                                // The block rule again, with BEGIN_CUSTOMCON and END_CUSTOMCON as
                                // the marker lines.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_CUSTOMCON") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_CUSTOMCON"))
                                    throw new Exception();
                                customconVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    customconVal.add(parts[i]);
                                almw.setCustomcon(customconVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.customconError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }

                    // Set Crtol
                    try {
                        if (!paramPanel.getCrtol().getText().isEmpty()) {
                            // crtol must be non-negative.
                            Double crtolVal = parseNonnegativeDoubleValue(paramPanel.getCrtol().getText());
                            almw.setCrtol(crtolVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.crtol),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Crninitial
                    try {
                        if (!paramPanel.getCrninitial().getText().isEmpty()) {
                            // crninitial must be non-negative, so 0 is accepted.
                            Integer crninitialVal = parseNonnegativeIntegerValue(paramPanel.getCrninitial().getText());
                            almw.setCrninitial(crninitialVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crninitial),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Crmaxiter
                    try {
                        if (!paramPanel.getCrmaxiter().getText().isEmpty()) {
                            // crmaxiter must be positive, so 0 is rejected.
                            Integer crmaxiterVal = parsePositiveIntegerValue(paramPanel.getCrmaxiter().getText());
                            almw.setCrmaxiter(crmaxiterVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.crmaxiter),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Crnviol
                    try {
                        if (!paramPanel.getCrnviol().getText().isEmpty()) {
                            // crnviol must be positive.
                            Integer crnviolVal = parsePositiveIntegerValue(paramPanel.getCrnviol().getText());
                            almw.setCrnviol(crnviolVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.crnviol),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    if (paramPanel.getPrintextrap().isSelected()) {
                        // Written as 1 only when selected.
                        almw.setPrintextrap(1);
                    }

                    // Set Crntrials
                    try {
                        if (!paramPanel.getCrntrials().getText().isEmpty()) {
                            // crntrials must be positive.
                            Integer crntrialsVal = parsePositiveIntegerValue(paramPanel.getCrntrials().getText());
                            almw.setCrntrials(crntrialsVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.crntrials),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    Integer ngroupsVal = null;
                    try {
                        if (!paramPanel.getNgroups().getText().isEmpty()) {
                            // When given, the group count is written and also turns on reading of
                            // both group blocks below.
                            ngroupsVal = parseNonnegativeIntegerValue(paramPanel.getNgroups().getText());
                            almw.setNgroups(ngroupsVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ngroups),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The corresponding switch exists
                    if (ngroupsVal != null) {
                        // Set Groups
                        ArrayList<String> groupsVal = null;
                        try {
                            if (!paramPanel.getGroups().getText().isEmpty()) {
                                String temp = paramPanel.getGroups().getText();
                                String parts[] = temp.split("\n");
                                // The block rule with BEGIN_GROUPS and END_GROUPS as markers; an
                                // empty text area is allowed.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_GROUPS") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_GROUPS"))
                                    throw new Exception();
                                groupsVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    groupsVal.add(parts[i]);
                                almw.setGroups(groupsVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.groupsError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Groupcon
                        ArrayList<String> groupconVal = null;
                        try {
                            if (!paramPanel.getGroupcon().getText().isEmpty()) {
                                String temp = paramPanel.getGroupcon().getText();
                                String parts[] = temp.split("\n");
                                // The block rule with BEGIN_GROUPCON and END_GROUPCON as markers.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_GROUPCON") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_GROUPCON"))
                                    throw new Exception();
                                groupconVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    groupconVal.add(parts[i]);
                                almw.setGroupcon(groupconVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.groupconError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
                // write to file
                almw.writeALMFile();
                // Both flags change only after writeALMFile has run, so any earlier failed check
                // leaves them as they were.
                saveFlag = true;
                needSaving = false;
            }
            else{
                // writeALMFile is not called in this case; the optional settings are not read
                // either.
                JOptionPane.showMessageDialog(frame, DefaultValues.wrongNumberOfDataPoints,
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
            }

        }
    }
}
