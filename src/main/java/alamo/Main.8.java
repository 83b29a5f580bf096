/*
 * Loads an ALM input file into the main Swing window: its counts go into text fields, its
 * transforms into a text area, its labels, bounds and data rows into the spreadsheet table, and
 * its options into the parameters panel. openALMFile picks the file on the calling thread, either
 * from a chooser that starts in the last used folder or from a given path. It then resets the
 * window, disables it and shows a modeless loading dialog. A SwingWorker reads the file through
 * ALMReader and copies each value in its background method, and its done callback hides the dialog
 * and re-enables the frame. The static flags validation, executed and needSaving are window state
 * that a load resets, and the table is recorded in the undo/redo list at the end of each call.
 */
package alamo;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * ALAMO main window
 *
 * Main class that handles the Swing GUI
 */
public class Main implements Runnable, ActionListener {

    /**
     * Passed to each ALMReader the loader creates, as its second constructor argument. Being
     * final, it stays the same for the life of the window.
     */
    private final Main classitem;

    private JFrame frame;
    private JMenuItem saveMenuItemLST;
    private JMenuItem printLSTMenuItem;
    /**
     * Built at field initialization with this window as its argument; openALMFile switches it back
     * to its first tab (index 0) whenever a file is loaded.
     */
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);
    /**
     * Kept as a field because the background worker reads the chooser again later to fetch the
     * selected file, and the cancel branch hides it.
     */
    private JFileChooser jfc;
    /**
     * The spreadsheet grid. openALMFile puts input and output labels in row 0, input minima in row
     * 1 and input maxima in row 2, and starts data at row 3.
     */
    private JTable excelTable;
    private JTextField noutputsTextfield;
    private JTextField ndataTextfield;
    private JTextField npredataTextfield;
    private JTextField nsampleTextfield;
    private JTextField nvalsetsTextfield;
    private JTextField nvaldataTextfield;
    private JTextField nvalsampleTextfield;
    private JTextField ntransTextfield;
    private JTextArea transformsTextArea;
    /**
     * Static, so these three flags are shared by every Main instance. Loading a file clears
     * validation and executed; needSaving is cleared only when a load finishes without an
     * exception.
     */
    private static boolean validation = false;
    private static boolean executed = false;
    private static boolean needSaving = false;
    private ParametersPanel paramPanel;
    /**
     * Modeless, so it stays on screen without blocking the event thread while the background load
     * runs; openALMFile shows it before starting the worker and done hides it.
     */
    private final JDialog loadingDialog = new JDialog(frame, DefaultValues.waitMessage, Dialog.ModalityType.MODELESS);
    /**
     * Set to "0%" when a load starts and emptied when the worker finishes.
     */
    private JLabel loadingPercentageLbl = new JLabel("");
    /**
     * Input count of the last file read, stored by the worker so that other methods of the class
     * can use it after the load.
     */
    private int ninputsVal;
    /**
     * Receives a snapshot of the spreadsheet at the end of every openALMFile call.
     */
    private ExcelTableState undoredoList;

    /**
     * With a null filename the user picks a file in a chooser; with a path, that file is loaded
     * directly and no dialog appears. The UI is reset on the calling thread and the reading
     * happens in a SwingWorker, so the method returns before the file has been read.
     */
    public void openALMFile(String filename) throws InterruptedException, ExecutionException {
        int returnVal = JFileChooser.ERROR_OPTION;
        File f = null;
        // The per-package preference node holds PREF_TARGETDIR, the folder of the last opened
        // file. It is read here to start the chooser and rewritten by the worker.
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        if (filename == null) {
            String targetdir = prefs.get("PREF_TARGETDIR", null);
            // On a first run, or when the preference is absent, the chooser falls back to the
            // user's home directory from FileSystemView.
            if (targetdir == null) {
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            } else {
                f = new File(targetdir);
            }
            jfc = new JFileChooser(f);
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.almfileMessage, "alm");
            jfc.setFileFilter(filter);
            // showOpenDialog blocks until the user approves or cancels; passing null gives the
            // chooser no parent window.
            returnVal = jfc.showOpenDialog(null);
        }

        // Only a cancelled or failed chooser stops the load. When a filename was supplied,
        // returnVal is still ERROR_OPTION, but the filename == null test is false, so control goes
        // to the loading branch anyway.
        if (returnVal != JFileChooser.APPROVE_OPTION && filename == null) {
            jfc.setVisible(false);
        } else {
            // paramPanel may not exist yet, hence the null check. Clearing it first means each
            // option applied below only moves the panel away from its cleared state.
            if (paramPanel != null) {
                paramPanel.clearPanel();
            }
            tabbedPane.setSelectedIndex(0);
            // A fresh file has no run results, so the executed and validation flags and the LST
            // save and print items are all switched off together.
            executed = false;
            validation = false;
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            hidePredictedDataPanel();
            // Disabling the frame blocks user input to the spreadsheet and fields while the worker
            // writes into them; done turns it back on.
            frame.setEnabled(false);
            // Display the loading dialog
            loadingDialog.setVisible(true);
            // Enlarged to 350 by 350 while loading; done shrinks it back to 300 by 300.
            loadingDialog.setSize(350, 350);
            loadingPercentageLbl.setText("0%");

            // Boolean result and Void progress type: no intermediate values are published.
            // doInBackground returns true whenever it completes, even when the file could not be
            // parsed, and any exception it throws surfaces in done through get().
            SwingWorker<Boolean, Void> worker
                    = new SwingWorker<Boolean, Void>() {
                        @Override
                        protected Boolean doInBackground() throws Exception {
                            // Clear table content
                            for (int i = 0; i < DefaultValues.excelTableRows; i++) {
                                // Blanks each cell of the grid within the default size,
                                // DefaultValues.excelTableRows by excelTableColumns, so values
                                // from a previous file do not mix with the new one.
                                for (int j = 0; j < DefaultValues.excelTableColumns; j++) {
                                    excelTable.setValueAt("", i, j);
                                }
                            }
                            resetColumnWidth(); // reset column widths to default values
                            // Clear any text in boxes
                            noutputsTextfield.setText("");
                            ndataTextfield.setText("");
                            npredataTextfield.setText("");
                            nsampleTextfield.setText("");
                            nvalsetsTextfield.setText("");
                            nvaldataTextfield.setText("");
                            nvalsampleTextfield.setText("");
                            ntransTextfield.setText("");
                            transformsTextArea.setText("");
                            // The area stays empty and read-only unless the file turns out to
                            // contain transforms.
                            transformsTextArea.setEditable(false);
                            double[] xmin;
                            double[] xmax;

                            // Offset of the first data row. Data, predata and validation rows are
                            // all placed relative to it, like startRow below.
                            int numrows = 3;
                            int startCol;

                            int startRow;
                            File file = null;
                            // Same source choice as before the worker: the chooser's selection
                            // when no filename was given, otherwise the supplied path.
                            if (filename == null) {
                                file = jfc.getSelectedFile();
                            } else {
                                file = new File(filename);
                            }
                            // Stored before the file is parsed, so the folder is remembered even
                            // when parsing fails, and the next chooser starts there.
                            prefs.put("PREF_TARGETDIR", file.getParent());
                            // read file
                            ALMReader alm = new ALMReader(file.getAbsolutePath(), classitem);
                            // On a parse error only a message dialog is shown and nothing is
                            // copied. The method still returns true, so done hides the loading
                            // dialog.
                            if (alm.isError()) {
                                JOptionPane.showMessageDialog(frame,
                                        DefaultValues.almfileErrorMessage, DefaultValues.almfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                            } else {
                                int ninputVal = alm.getNinputs();
                                ninputsVal = ninputVal;
                                int noutputVal = alm.getNoutputs();
                                noutputsTextfield.setText(noutputVal + "");
                                int ndataVal = alm.getNdata();
                                ndataTextfield.setText(ndataVal + "");
                                int npredataVal = alm.getNpredata();
                                npredataTextfield.setText(npredataVal + "");
                                int nsampleVal = alm.getNsample();
                                nsampleTextfield.setText(nsampleVal + "");
                                int nvalsetsVal = alm.getNvalsets();
                                nvalsetsTextfield.setText(nvalsetsVal + "");
                                int[] nvaldataVal = alm.getNvaldata();
                                // Sum of validation data counts and sample counts over all
                                // validation sets. It is the number of extra rows the spreadsheet
                                // must hold below the data and predata rows.
                                int nvalsetsCounter = 0;
                                if (nvaldataVal != null) {
                                    String temp = "";
                                    // Reads nvalsetsVal entries, so the array must hold at least
                                    // that many. Example: two sets with nvaldata 10 and 5 give the
                                    // text " 10 5", with a leading space from the concatenation,
                                    // and add 15 to the counter.
                                    for (int i = 0; i < nvalsetsVal; i++) {
                                        temp = temp + " " + nvaldataVal[i];
                                        nvalsetsCounter += nvaldataVal[i];
                                    }
                                    nvaldataTextfield.setText(temp);
                                }
                                int[] nvalsampleVal = alm.getNvalsample();
                                if (nvalsampleVal != null) {
                                    String temp = "";
                                    // Same pattern for sample counts. With nvalsample 3 and 4, the
                                    // counter from the example above grows from 15 to 22.
                                    for (int i = 0; i < nvalsetsVal; i++) {
                                        temp = temp + " " + nvalsampleVal[i];
                                        nvalsetsCounter += nvalsampleVal[i];
                                    }
                                    nvalsampleTextfield.setText(temp);
                                }
                                int ntransVal = alm.getNtrans();
                                // A zero count leaves the field empty instead of showing 0.
                                if (ntransVal > 0) {
                                    ntransTextfield.setText(String.valueOf(ntransVal));
                                }
                                ArrayList<String> transformsVal = alm.getTransforms();
                                // Transforms are joined with newlines, one per line, and only then
                                // is the area made editable.
                                if (transformsVal != null && transformsVal.size() > 0) {
                                    String joined = String.join("\n", transformsVal);
                                    transformsTextArea.setText(joined);
                                    transformsTextArea.setEditable(true);
                                }

                                // check the size of the spreadsheet and increase if necessary
                                startRow = 3; // first data row; rows 0-2 hold labels, xmin and xmax
                                startCol = 0;

                                // Example: 100 data rows, no predata and a validation count of 22
                                // need rows up to 3 + 122 = 125, and the table grows when that
                                // reaches the default row count. The amount passed on excludes the
                                // three header rows.
                                if (startRow + ndataVal + npredataVal + nvalsetsCounter >= DefaultValues.excelTableRows) {
                                    increaseTableRows(startCol, ndataVal + npredataVal + nvalsetsCounter);
                                }
                                // Only the input count enters this check.
                                if (startCol + ninputVal >= DefaultValues.excelTableColumns) {
                                    increaseTableColumns(startCol, ninputVal);
                                }

                                // copy data to spreadsheet
                                // add xlabels if present
                                String[] xlabels = alm.getXlabels();
                                if (xlabels != null) {
                                    // The labels array must have at least ninputVal entries; xmin
                                    // and xmax below follow the same rule.
                                    for (int i = 0; i < ninputVal; i++) {
                                        excelTable.setValueAt(xlabels[i], 0, i);
                                    }
                                }
                                // add zlabels if present
                                String[] zlabels = alm.getZlabels();
                                if (zlabels != null) {
                                    // Output labels go in row 0 to the right of the inputs; with 3
                                    // inputs and 2 outputs they land in columns 3 and 4.
                                    for (int i = 0; i < noutputVal; i++) {
                                        excelTable.setValueAt(zlabels[i], 0, ninputVal + i);
                                    }
                                }
                                // add xmin if present
                                xmin = alm.getXmin();
                                if (xmin != null) {
                                    for (int i = 0; i < ninputVal; i++) {
                                        // Concatenating with "" turns the double into text, so a
                                        // minimum of 1 shows as "1.0".
                                        excelTable.setValueAt(xmin[i] + "", 1, i);
                                    }
                                }
                                // add xmax if present
                                xmax = alm.getXmax();
                                if (xmax != null) {
                                    for (int i = 0; i < ninputVal; i++) {
                                        excelTable.setValueAt(xmax[i] + "", 2, i);
                                    }
                                }
                                ArrayList<CSVRow> datavals = alm.getData();
                                if (ndataVal > 0 && datavals != null) {
                                    for (int i = 0; i < ndataVal; i++) {
                                        // Copies ninputVal + noutputVal - ntransVal values per
                                        // row; with 3 inputs, 2 outputs and 1 transform that is 4
                                        // columns. Data row i goes to table row 3 + i.
                                        for (int j = 0; j < (ninputVal + noutputVal - ntransVal); j++) {
                                            excelTable.setValueAt(datavals.get(i).getRow()[j] + "", numrows + i, j);
                                        }
                                    }
                                }
                                ArrayList<CSVRow> predatavals = alm.getPredata();
                                if (npredataVal > 0 && predatavals != null) {
                                    for (int i = 0; i < npredataVal; i++) {
                                        // Prediction rows carry inputs only, so just the first
                                        // ninputVal columns are copied, starting right below the
                                        // data rows at row 3 + ndataVal.
                                        for (int j = 0; j < ninputVal; j++) {
                                            excelTable.setValueAt(predatavals.get(i).getRow()[j] + "", numrows + ndataVal + i, j);
                                        }
                                    }
                                }
                                ArrayList<CSVRow> valdatavals = alm.getValdata();
                                if (nvalsetsVal > 0 && valdatavals != null) {
                                    // Loops over the rows actually returned rather than the
                                    // counted total. Row i is placed below the data and predata
                                    // rows, at row 3 + ndataVal + npredataVal + i.
                                    for (int i = 0; i < valdatavals.size(); i++) {
                                        for (int j = 0; j < (ninputVal + noutputVal - ntransVal); j++) {
                                            excelTable.setValueAt(valdatavals.get(i).getRow()[j] + "", numrows + ndataVal + npredataVal + i, j);
                                        }
                                    }
                                }
                                // check function options (if present)
                                // expfcns
                                int expfcnsval = alm.getExpfcns();
                                // Each flag below touches the panel for one value only: expfcns,
                                // logfcns, sinfcns and cosfcns when 1, linfcns and constant when
                                // 0. Any other value leaves the cleared panel as it is.
                                if (expfcnsval == 1) {
                                    paramPanel.setSelectedExpfcns();
                                }
                                // linfcns
                                int linfcnsval = alm.getLinfcns();
                                if (linfcnsval == 0) {
                                    paramPanel.setNotSelectedLinfcns();
                                }
                                // logfcns
                                int logfcnsval = alm.getLogfcns();
                                if (logfcnsval == 1) {
                                    paramPanel.setSelectedLogfcns();
                                }
                                // sinfcns
                                int sinfcnsval = alm.getSinfcns();
                                if (sinfcnsval == 1) {
                                    paramPanel.setSelectedSinfcns();
                                }
                                // cosfcns
                                int cosfcnsval = alm.getCosfcns();
                                if (cosfcnsval == 1) {
                                    paramPanel.setSelectedCosfcns();
                                }
                                // constant
                                int constantfcnsval = alm.getConstant();
                                if (constantfcnsval == 0) {
                                    paramPanel.setNotSelectedConstantfcns();
                                }
                                // monomialpower
                                String monomialpowerval = alm.getMonomialpower();
                                // String options are passed on only when non-null and non-empty,
                                // so a missing keyword keeps the panel's cleared value.
                                if (monomialpowerval != null && !monomialpowerval.isEmpty()) {
                                    paramPanel.setMonomialpower(monomialpowerval);
                                }
                                // multi2power
                                String multi2powerval = alm.getMulti2power();
                                if (multi2powerval != null && !multi2powerval.isEmpty()) {
                                    paramPanel.setMulti2power(multi2powerval);
                                }
                                // multi3power
                                String multi3powerval = alm.getMulti3power();
                                if (multi3powerval != null && !multi3powerval.isEmpty()) {
                                    paramPanel.setMulti3power(multi3powerval);
                                }
                                // ratiopower
                                String ratiopowerval = alm.getRatiopower();
                                if (ratiopowerval != null && !ratiopowerval.isEmpty()) {
                                    paramPanel.setRatiopower(ratiopowerval);
                                }
                                // simulator
                                String simulatorval = alm.getSimulator();
                                if (simulatorval != null && !simulatorval.isEmpty()) {
                                    paramPanel.setSimulator(simulatorval);
                                    // The simulator path from the file is resolved against the ALM
                                    // file's folder. The copy goes to the JVM temporary directory
                                    // under the same final name.
                                    File source = new File(file.getParent() + File.separator + simulatorval);
                                    File dest = new File(System.getProperty("java.io.tmpdir") + File.separator + source.getName());
                                    File almDir = file.getAbsoluteFile().getParentFile();
                                    try {
                                        // getCanonicalFile resolves ".." segments and symbolic
                                        // links before the comparison. Path.startsWith compares
                                        // whole path elements, so "/data/run2" does not count as
                                        // inside "/data/run". Only a simulator inside the ALM
                                        // folder tree is copied.
                                        if (almDir != null && source.getCanonicalFile().toPath().startsWith(almDir.getCanonicalFile().toPath())) {
                                            copyDirectory(source, dest);
                                        } else {
                                            // When the record is formatted, the {0} in the message
                                            // is replaced by the file name.
                                            Logger.getLogger(Main.class.getName()).log(Level.WARNING, "Simulator path is outside the folder of {0}", file.getName());
                                        }
                                    } catch (IOException ex) {
                                        // Failures of canonicalization or of the copy are logged
                                        // at SEVERE, and loading continues with the remaining
                                        // options.
                                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                                // maxsim
                                int maxsimval = alm.getMaxsimVal();
                                // Integer options like this one are applied only when positive;
                                // zero or a negative value leaves the panel as cleared.
                                if (maxsimval > 0) {
                                    paramPanel.setMaxsim(maxsimval);
                                }
                                // minpoints
                                int minpointsval = alm.getMinpoints();
                                if (minpointsval > 0) {
                                    paramPanel.setMinpoints(minpointsval);
                                }
                                // initializer
                                int initializerval = alm.getInitializer();
                                if (initializerval > 0) {
                                    paramPanel.setInitializer(initializerval);
                                }
                                // sampler
                                int samplerval = alm.getSampler();
                                if (samplerval > 0) {
                                    paramPanel.setSampler(samplerval);
                                }
                                // preset
                                Double presetval = alm.getPreset();
                                // Boxed Double options are applied whenever present, including
                                // zero, since only null means the keyword was missing.
                                if (presetval != null) {
                                    paramPanel.setPreset(presetval);
                                }
                                // simin
                                String siminval = alm.getSimin();
                                if (siminval != null && !siminval.isEmpty()) {
                                    paramPanel.setSimin(siminval);
                                }
                                // simout
                                String simoutval = alm.getSimout();
                                if (simoutval != null && !simoutval.isEmpty()) {
                                    paramPanel.setSimout(simoutval);
                                }
                                // xfactor
                                String xfactorval = alm.getXfactor();
                                if (xfactorval != null && !xfactorval.isEmpty()) {
                                    paramPanel.setSimin(siminval);
                                }
                                // xscaling
                                int xscalingval = alm.getXscaling();
                                if (xscalingval == 1) {
                                    paramPanel.setSelectedXscaling();
                                }
                                // scalez
                                int scalezval = alm.getScalez();
                                if (scalezval == 1) {
                                    paramPanel.setSelectedScalez();
                                }
                                // tolrelmetric
                                String tolrelmetricval = alm.getTolrelmetric();
                                if (tolrelmetricval != null && !tolrelmetricval.isEmpty()) {
                                    paramPanel.setTolrelmetric(tolrelmetricval);
                                }
                                // tolabsmetric
                                String tolabsmetricval = alm.getTolabsmetric();
                                if (tolabsmetricval != null && !tolabsmetricval.isEmpty()) {
                                    paramPanel.setTolAbsmetric(tolabsmetricval);
                                }
                                // tolmeanerror
                                String tolmeanerrorval = alm.getTolmeanerror();
                                if (tolmeanerrorval != null && !tolmeanerrorval.isEmpty()) {
                                    paramPanel.setTolmeanerror(tolmeanerrorval);
                                }
                                // tolmaxerror
                                String tolmaxerrorval = alm.getTolmaxerror();
                                if (tolmaxerrorval != null && !tolmaxerrorval.isEmpty()) {
                                    paramPanel.setTolmaxerror(tolmaxerrorval);
                                }
                                // tolsse
                                Double tolsseval = alm.getTolsse();
                                if (tolsseval != null) {
                                    paramPanel.setTolsse(tolsseval);
                                }
                                // mipoptca
                                Double mipoptcaval = alm.getMipoptca();
                                if (mipoptcaval != null) {
                                    paramPanel.setMipoptca(mipoptcaval);
                                }
                                // mipoptcr
                                Double mipoptcrval = alm.getMipoptcr();
                                if (mipoptcrval != null) {
                                    paramPanel.setMipoptcr(mipoptcrval);
                                }
                                // maxtime
                                Double maxtimeval = alm.getMaxtime();
                                if (maxtimeval != null) {
                                    paramPanel.setMaxtime(maxtimeval);
                                }
                                // maxiter
                                Integer maxiterval = alm.getMaxiter();
                                if (maxiterval != null) {
                                    paramPanel.setMaxiter(maxiterval);
                                }
                                // modeler
                                int modelerval = alm.getModeler();
                                if (modelerval > 0) {
                                    paramPanel.setModeler(modelerval);
                                }
                                // convpen
                                Double convpenval = alm.getConvpen();
                                if (convpenval != null) {
                                    paramPanel.setConvpen(convpenval);
                                }
                                // grbfcns
                                int grbfcnsval = alm.getGrbfcns();
                                if (grbfcnsval == 1) {
                                    paramPanel.setSelectedGrbfcns();
                                }
                                // rbfparam
                                Double rbfparamval = alm.getRbfparam();
                                if (rbfparamval != null) {
                                    paramPanel.setRbfparam(rbfparamval);
                                }
                                // screener
                                int screenerval = alm.getScreener();
                                if (screenerval > 0) {
                                    paramPanel.setScreener(screenerval);
                                }
                                // sismult
                                Double sismultval = alm.getSismult();
                                if (sismultval != null) {
                                    paramPanel.setSismult(sismultval);
                                }
                                // maxterms
                                String maxtermsval = alm.getMaxterms();
                                if (maxtermsval != null && !maxtermsval.isEmpty()) {
                                    paramPanel.setMaxterms(maxtermsval);
                                }
                                // exclude
                                String excludeval = alm.getExclude();
                                if (excludeval != null && !excludeval.isEmpty()) {
                                    paramPanel.setExclude(excludeval);
                                }
                                // ignore
                                String ignoreval = alm.getIgnore();
                                if (ignoreval != null && !ignoreval.isEmpty()) {
                                    paramPanel.setIgnore(ignoreval);
                                }
                                // zisint
                                String zisintval = alm.getZisint();
                                if (zisintval != null && !zisintval.isEmpty()) {
                                    paramPanel.setZisint(zisintval);
                                }
                                // funform
                                int funformval = alm.getFunform();
                                if (funformval > 0) {
                                    paramPanel.setFunform(funformval);
                                }
                                // builder
                                int builderval = alm.getBuilder();
                                // Here the value 0 is what selects the builder option; any other
                                // value leaves it alone.
                                if (builderval == 0) {
                                    paramPanel.setSelectedBuilder();
                                }
                                // linearerror
                                int linearerrorval = alm.getLinearerror();
                                if (linearerrorval == 1) {
                                    paramPanel.setSelectedLinearerror();
                                }
                                // solvemip
                                int solvemipval = alm.getSolvemip();
                                if (solvemipval == 1) {
                                    paramPanel.setSelectedSolvemip();
                                }
                                // ncustombas
                                int ncustombasval = alm.getNcustombas();
                                if (ncustombasval > 0) {
                                    paramPanel.setNcustombas(ncustombasval);
                                }
                                // custombas
                                ArrayList<String> custombasval = alm.getCustombas();
                                if (custombasval != null && custombasval.size() > 0) {
                                    String joined = String.join("\n", custombasval);
                                    paramPanel.setCustombas(joined);
                                }
                                // zmin
                                String zminval = alm.getZmin();
                                // Parsed into one number per output. Example: "0 10" with two
                                // outputs gives {0.0, 10.0}. The text is split on single spaces,
                                // so more values than outputs overrun the array, and doubled
                                // spaces give empty parts that parseDouble rejects. Either
                                // exception ends the background work and reaches done.
                                double zminVal[] = null;
                                if (zminval != null && !zminval.isEmpty()) {
                                    paramPanel.setZmin(zminval);
                                    zminVal = new double[noutputVal];
                                    String[] parts = zminval.split(" ");
                                    for (int i = 0; i < parts.length; i++) {
                                        zminVal[i] = Double.parseDouble(parts[i]);
                                    }
                                }
                                // zmax
                                String zmaxval = alm.getZmax();
                                double zmaxVal[] = null;
                                if (zmaxval != null && !zmaxval.isEmpty()) {
                                    paramPanel.setZmax(zmaxval);
                                    zmaxVal = new double[noutputVal];
                                    String[] parts = zmaxval.split(" ");
                                    for (int i = 0; i < parts.length; i++) {
                                        zmaxVal[i] = Double.parseDouble(parts[i]);
                                    }
                                }
                                // extrapxmin
                                String extrapxminval = alm.getExtrapxmin();
                                if (extrapxminval != null && !extrapxminval.isEmpty()) {
                                    paramPanel.setExtrapxmin(extrapxminval);
                                }
                                // extrapxmax
                                String extrapxmaxval = alm.getExtrapxmax();
                                if (extrapxmaxval != null && !extrapxmaxval.isEmpty()) {
                                    paramPanel.setExtrapxmax(extrapxmaxval);
                                }
                                // crncustom
                                int crncustombal = alm.getCrncustom();
                                if (crncustombal > 0) {
                                    paramPanel.setCrncustom(crncustombal);
                                }
                                // customcon
                                ArrayList<String> customconval = alm.getCustomcon();
                                if (customconval != null && customconval.size() > 0) {
                                    String joined = String.join("\n", customconval);
                                    paramPanel.setCustomcon(joined);
                                }
                                // crtol
                                Double crtolval = alm.getCrtol();
                                if (crtolval != null) {
                                    paramPanel.setCrtol(crtolval);
                                }
                                // crninitial
                                int crninitialval = alm.getCrninitial();
                                if (crninitialval > 0) {
                                    paramPanel.setCrninitial(crninitialval);
                                }
                                // crmaxiter
                                int crmaxiterval = alm.getCrmaxiter();
                                if (crmaxiterval > 0) {
                                    paramPanel.setCrmaxiter(crmaxiterval);
                                }
                                // crnviol
                                int crnviolval = alm.getCrnviol();
                                if (crnviolval > 0) {
                                    paramPanel.setCrnviol(crnviolval);
                                }
                                // printextrap
                                int printextrapval = alm.getPrintextrap();
                                if (printextrapval == 1) {
                                    paramPanel.setSelectedPrintextrap();
                                }
                                // crntrials
                                int crntrialsval = alm.getCrntrials();
                                if (crntrialsval > 0) {
                                    paramPanel.setCrntrials(crntrialsval);
                                }
                                // ngroups
                                int ngroupsval = alm.getNgroups();
                                if (ngroupsval > 0) {
                                    paramPanel.setNgroups(ngroupsval);
                                }
                                // groups
                                ArrayList<String> groupsval = alm.getGroups();
                                if (groupsval != null && groupsval.size() > 0) {
                                    String joined = String.join("\n", groupsval);
                                    paramPanel.setGroups(joined);
                                }
                                // groupcon
                                ArrayList<String> groupconval = alm.getGroupcon();
                                if (groupconval != null && groupconval.size() > 0) {
                                    String joined = String.join("\n", groupconval);
                                    paramPanel.setGroupcon(joined);
                                }
                                // ncvf
                                int ncvfval = alm.getNcvf();
                                // Options without a field of their own are appended as "keyword
                                // value" text, so an ncvf of 5 becomes "ncvf 5".
                                if (ncvfval > 0) {
                                    paramPanel.addOtherOptions("ncvf " + ncvfval);
                                }
                                int backstepperval = alm.getBackstepper();
                                if (backstepperval > 0) {
                                    paramPanel.addOtherOptions("backstepper " + backstepperval);
                                }
                                int datalimittermsval = alm.getDatalimitterms();
                                if (datalimittermsval > 0) {
                                    paramPanel.addOtherOptions("datalimitterms " + datalimittermsval);
                                }
                                int numlimitbasisval = alm.getNumlimitbasis();
                                if (numlimitbasisval > 0) {
                                    paramPanel.addOtherOptions("numlimitbasis " + numlimitbasisval);
                                }
                                // Same pattern for the xisint text, which is added only when
                                // non-empty.
                                String xisintval = alm.getXisint();
                                if (xisintval != null && !xisintval.isEmpty()) {
                                    paramPanel.addOtherOptions("xisint " + xisintval);
                                }
                            }
                            // Reached both after a parse error and after a full copy; done does
                            // nothing with the value beyond calling get().
                            return true;
                        }

                        // Runs on the event dispatch thread after doInBackground ends. get()
                        // rethrows any exception from the background work as ExecutionException.
                        // In that case the exception is logged, and the steps that hide the
                        // dialog, re-enable the frame and clear needSaving are skipped.
                        @Override
                        protected void done() {
                            try {
                                get();
                                // When the file loading is complete
                                loadingDialog.setVisible(false);
                                loadingDialog.setSize(300, 300);
                                loadingPercentageLbl.setText("");
                                frame.setEnabled(true);
                                frame.setVisible(true);
                                // A freshly loaded file counts as unchanged.
                                needSaving = false;
                            } catch (InterruptedException | ExecutionException e) {
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                            }
                        }

                    };
            // Executes the SwingWorker on a worker thread 
            // and returns immediately.
            worker.execute();
        }
        // Runs on the calling thread on every path, including a cancelled chooser, right after
        // worker.execute() has returned.
        undoredoList.addState(excelTable);
    }
}
