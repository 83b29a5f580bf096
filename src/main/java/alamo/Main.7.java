/*
 * Lets the user pick a CSV file and loads it into the spreadsheet table. openCSVFile remembers the
 * last directory in user preferences and resets the parameter panel, run flags and LST menu items.
 * It then reads the file with CSVReader and, if that succeeds, fills the table in a SwingWorker
 * while the frame is disabled and a wait dialog is shown. The worker's done() hides the dialog and
 * either marks the data as needing saving or reports the error. The static validation, executed
 * and needSaving flags are shared by every Main instance.
 */
package alamo;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

public class Main implements Runnable, ActionListener {

    private JFrame frame;

    private JMenuItem saveMenuItemLST;
    private JMenuItem printLSTMenuItem;
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this); //This is the tabbed pane for the validation of ALAMO
    
    private JFileChooser jfc;
    private JTable excelTable;
    private JTextField noutputsTextfield, ndataTextfield, npredataTextfield, nsampleTextfield;
    private static boolean validation = false;
    private static boolean executed = false;
    /**
     * Set to true only after a CSV load completes without an exception; opening a file never
     * clears it.
     */
    private static boolean needSaving = false;
    
    private ParametersPanel paramPanel; //This is the parameter panel that allows the selection of different parameters

    /**
     * Built while the fields are being initialized, before frame has been assigned, so the dialog
     * is given no owner frame.
     */
    private final JDialog loadingDialog = new JDialog(frame, DefaultValues.waitMessage, Dialog.ModalityType.MODELESS);
    /**
     * Number of input columns, taken as the first data row's column count minus the single output
     * column; for example, 4 columns give 3 inputs.
     */
    private int ninputsVal;
    private ExcelTableState undoredoList;
    
	public void openCSVFile() {
        File f = null;
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        // Holds the parent directory of the last opened file; it is null on first use, so the
        // chooser falls back to the home directory.
        String targetdir = prefs.get("PREF_TARGETDIR", null);

        if (targetdir == null) {
            f = FileSystemView.getFileSystemView().getHomeDirectory();
        } else {
            f = new File(targetdir);
        }

        jfc = new JFileChooser(f);
        FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.csvfileMessage, "csv");
        jfc.setFileFilter(filter);

        int returnVal = jfc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) { //The user has selected a file, worker proceeds.
            if (paramPanel != null) {
            	paramPanel.clearPanel(); //If there was a parameter panel before we clear it.
            }
            
            tabbedPane.setSelectedIndex(0); //Set the selected tab to the one with the excel spreadsheet.
            validation = false; //If there was prediction panel before we clear it as well.
            executed = false;
            // No run exists yet for the newly opened data, so the LST save and print actions are
            // turned off until one is executed.
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            
            hidePredictedDataPanel();
            File file = jfc.getSelectedFile();
            
            // Stored before the file is parsed, so even an unreadable file updates the directory
            // the next chooser starts in.
            prefs.put("PREF_TARGETDIR", file.getParent());
            
            //Read the CSV file; on error show a message, otherwise a worker loads the data into the spreadsheet
            final CSVReader csv = new CSVReader(file.getAbsolutePath());
            // On a read error the table is left unchanged and the frame is never disabled.
            if (csv.isError()) { //Error on csfile
                JOptionPane.showMessageDialog(frame, DefaultValues.csvfileErrorMessage, DefaultValues.csvfileErrorTitle, JOptionPane.ERROR_MESSAGE);
            } else { 
                //Disable everything in the main frame.
                frame.setEnabled(false);
                //Show wait dialog.
                loadingDialog.setVisible(true);
                
                // The background work writes to the table and text fields while the frame is
                // disabled, so the user cannot edit the table during the load.
                SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void> () {
                    @Override
                    protected Boolean doInBackground() throws Exception {
                        //Clear the current data in the excelTable
                        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
                            for (int j = 0; j < DefaultValues.excelTableColumns; j++) {
                                excelTable.setValueAt("", i, j);
                            }
                        }
                        resetColumnWidth();
                        //Add the header to the spreadsheet if it have one
                        if(csv.isHasHeader()) {
                            // Header names go in row 0, and rows 1 and 2 are blanked under each
                            // header column; data always starts at row 3.
                            ArrayList<String> header = csv.getHeader(); 
                            for (int i = 0; i < header.size(); i++) {
                                excelTable.setValueAt(header.get(i), 0, i);
                                excelTable.setValueAt("", 1, i);
                                excelTable.setValueAt("", 2, i);
                            }
                        }

                        ArrayList<CSVRow> tableData = csv.getData();
                        //Add the data to the spreadsheet
                        int startRow = 3, startCol = 0;
                        // The table is grown when row 3 plus the data size reaches the default row
                        // count; for example, 200 data rows need rows 3 to 202.
                        if (startRow + tableData.size() >= DefaultValues.excelTableRows) {
                            increaseTableRows(startCol, tableData.size());
                        }
                        
                        // The column count comes from the first data row only; with no data rows,
                        // get(0) throws, and done() reports it as a load error.
                        if (startCol + tableData.get(0).getN() >= DefaultValues.excelTableColumns) {
                            increaseTableColumns(startCol, tableData.get(0).getN());
                        }
                        
                        for (int i = 0; i < tableData.size(); i++) {
                            CSVRow row = tableData.get(i);
                            for (int j = 0; j < row.getN(); j++) {
                                excelTable.setValueAt(row.getElement(j), 3 + i, j);
                            }
                        }
                        
                        //Update texfield to show the number of rows and columns
                        ninputsVal = csv.getData().get(0).getN() - 1;
                        // New data starts with one output, as many data points as CSV rows, and
                        // zero prediction and sample counts.
                        noutputsTextfield.setText("1");
                        ndataTextfield.setText("" + tableData.size());
                        npredataTextfield.setText("0");
                        nsampleTextfield.setText("0");

                        //Success.
                        return true;
                    }
                    @Override
                    protected void done() {
                        // get() rethrows any exception from doInBackground wrapped in
                        // ExecutionException, which selects the error branch; both branches hide
                        // the dialog and re-enable the frame.
                        try {
                            //Get the result of the loading.
                            get().booleanValue();
                            //Remove the dialog.
                            loadingDialog.setVisible(false);
                            frame.setEnabled(true);
                            frame.setVisible(true);
                            needSaving = true;
                        } catch (InterruptedException | ExecutionException e) {
                            //Remove the dialog.
                            loadingDialog.setVisible(false);
                            frame.setEnabled(true);
                            frame.setVisible(true);
                            //If there was an error, leave the panel empty.
                            if (paramPanel != null) {
                            	paramPanel.clearPanel();
                            }
                            JOptionPane.showMessageDialog(frame, DefaultValues.csvOpenFileError, DefaultValues.openFileError, JOptionPane.ERROR_MESSAGE);
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                        }
                    }
                };

                worker.execute();
            }
        } else { //No file was open
            // The user cancelled the chooser, so no state is reset.
            jfc.setVisible(false);
        }
        // Runs on every path, including cancel and read errors, and right after execute() returns
        // rather than from done(), so it does not wait for the worker's table writes.
        undoredoList.addState(excelTable); //Save the data in the undo/redo list.
    }
}
