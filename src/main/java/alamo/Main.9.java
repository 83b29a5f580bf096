/*
 * Loads a saved listing file into the desktop window. The user picks a .lst file, with the last
 * folder remembered in user preferences. The input grid and counter fields are cleared, and the
 * file is read through LSTReader on a SwingWorker background thread. The reader's counts, labels,
 * bounds and data rows go into the spreadsheet-style table and text fields, and the model options
 * it reports are pushed into the parameter panel. After a validation check, the same file is
 * copied to a uniquely named temporary results file and scanned as a results listing: expressions,
 * error and fit metrics, fitted, validation, prediction and extrapolation points are cut out by
 * finding marker lines and counting fixed offsets from them. These values build a SolutionPanel on
 * the results tab, while the shared static flags and the save and print menu items record whether
 * a usable result was loaded.
 */
package alamo;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Ties the window together: the input grid, counter fields, parameter panel and results panel all
 * hang off this instance, and openLSTFile fills every one of them from one file, handing this
 * instance to LSTReader and SolutionPanel.
 */
public class Main implements Runnable, ActionListener  {

    /*
     * copy this instance to access methods within anonymous inner classes
     */
    private final Main classitem;
    
 
    /**
     * Main window; it is disabled while a file loads, re-enabled and shown again in the worker's
     * done(), and used as the parent of the error dialogs raised during loading.
     */
    private JFrame frame;

    /**
     * Save and print items for a loaded result; they are disabled at the start of every load,
     * enabled once the listing is found to contain quality metrics, and disabled again if no
     * output turns out to have a model.
     */
    private JMenuItem saveMenuItemLST;
    private JMenuItem printLSTMenuItem;
        
    /**
     * Receives this Main at construction; a load selects tab index 0 first, index 3 once metrics
     * are found, and finally swaps the content of the tab titled DefaultValues.viewResults for the
     * new results panel.
     */
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);
    
    /**
     * Kept as a field because the background worker reads the selected file after showOpenDialog
     * has returned; it is replaced only when a load starts without a file name.
     */
    private JFileChooser jfc;

    /**
     * Spreadsheet-style input grid: row 0 holds variable names (inputs first, then outputs), rows
     * 1 and 2 hold input minima and maxima, and data starts at row 3 with training, prediction and
     * validation rows stacked in that order.
     */
    private JTable excelTable;
    /**
     * Count fields shown to the user; the prediction, validation-set, validation-data and
     * validation-sample fields are read back as text later in the load to size the parsed result
     * arrays, so the text written into them matters.
     */
    private JTextField noutputsTextfield, ndataTextfield, npredataTextfield, nsampleTextfield, nvalsetsTextfield, nvaldataTextfield, nvalsampleTextfield, ntransTextfield;

    /**
     * Transform expressions, one per line; editable only when the loaded file lists at least one
     * transform.
     */
    private JTextArea transformsTextArea;
    
    /**
     * Columns in use, inputs plus outputs plus one; the variable-name loop reads totCols - 1
     * header cells, so this must be set before that loop runs.
     */
    private int totCols = 0;
    
    /**
     * Static, so these flags are shared by every Main instance: validation gates whether results
     * are parsed, executed records that a result was parsed, and needSaving is raised once a
     * result panel has been installed.
     */
    private static boolean validation = false, executed = false, needSaving = false;
    /**
     * Header names looked up by position: output i is found as element ninputs + i when matching
     * per-output marker lines in the results listing.
     */
    private ArrayList<String> validatedHeader;
    private ParametersPanel paramPanel;
    /**
     * Scroll pane wrapping the newly built SolutionPanel; it becomes the content of the results
     * tab.
     */
    private JScrollPane paramPanelScrollbar;
    
    private SolutionPanel solutionPanel;
    
    /**
     * Number of validation sets used while reading metrics; it sizes the per-set metric arrays and
     * sets how many extra lines follow the SSE, RMSE, R2/R2-adjusted and MADp entries of each
     * output block. With 0 those arrays are [n][0] and no extra lines are read.
     */
    private int nvalsetval;
    /**
     * Trimmed validation-data field text, split on single spaces so the rows of each validation
     * set can be summed.
     */
    private String nvaldataval;
    
    /**
     * Created during field initialisation, before frame has been assigned, so its owner argument
     * is null; being modeless it does not block input itself, which is why the frame is disabled
     * separately during a load.
     */
    private final JDialog loadingDialog = new JDialog(frame, DefaultValues.waitMessage, Dialog.ModalityType.MODELESS);
    
    /**
     * Time-plus-random suffix naming the temporary results copy; it is also passed on to
     * SolutionPanel.
     */
    private String uniqueID;
    
    /**
     * Progress text inside the wait dialog; set to 0% when a load starts and cleared in done().
     */
    private JLabel loadingPercentageLbl = new JLabel("");
    
    /**
     * Input count from the last read, kept in a field so totCols can later be derived from it and
     * the output field.
     */
    private int ninputsVal;
    
    /**
     * Undo/redo history of the table; one state is added at the end of every openLSTFile call.
     */
    private ExcelTableState undoredoList;
    
    /**
     * instantiate new LSTReader Object and get the LST file
     * @param filename the name of the LST file; if null, use JFileChooser to get file
     */
    public void openLSTFile(String filename) {

        // Starts as CANCEL_OPTION so that, when a file name is passed and no chooser is shown, the
        // branch below is entered only because filename is not null.
        int returnVal = JFileChooser.CANCEL_OPTION;
        File f = null;
        // Per-user preference node for this package; its PREF_TARGETDIR key holds the folder of
        // the last opened file and seeds the chooser.
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        if (filename == null) {
            f = null; 
            // Null on first use, in which case the chooser opens at the platform home directory
            // instead.
            String targetdir = prefs.get("PREF_TARGETDIR", null);

            if (targetdir == null)
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            else
                f = new File(targetdir);
            
            // A new chooser per load so it always starts in the remembered folder.
            jfc = new JFileChooser(f);
            
            // Only files with the lst extension are listed, under the label from
            // DefaultValues.almfileMessage.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.almfileMessage, "lst");
            jfc.setFileFilter(filter);

            // Modal with no parent component; execution waits here until the user approves or
            // cancels.
            returnVal = jfc.showOpenDialog(null);
        }

        
        // Entered for an approved chooser or an explicit file name; a cancel falls to the else
        // branch, which only hides the chooser.
        if (returnVal == JFileChooser.APPROVE_OPTION || filename != null) {
            // The parameter panel is cleared only when it already exists.
            if (paramPanel != null)
                  paramPanel.clearPanel();
            
            tabbedPane.setSelectedIndex(0);
            
            // Reset before anything is read, so a failed or abandoned parse leaves the window not
            // validated, not executed and with save and print disabled.
            executed = false;
            validation = false;
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            
            // Hides any prediction panel left from the previous result; it is shown again only if
            // the new listing has prediction rows.
            hidePredictedDataPanel();
            
            // Input is blocked while the worker runs and the wait dialog is shown; done() undoes
            // all of this in a finally block, so every exit from doInBackground, an exception
            // included, re-enables the frame.
            frame.setEnabled(false);
            loadingDialog.setVisible(true);
            loadingDialog.setSize(350, 350);            
            loadingPercentageLbl.setText("0%");
            
            // Reading and parsing happen off the event thread. The Boolean result is never
            // inspected: done() calls get() only to surface exceptions. False marks the
            // missing-simulator and failed-validation exits, true every other exit.
            SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
                @Override
                protected Boolean doInBackground() throws Exception {

                    // Blanks every cell of the default-sized grid, DefaultValues.excelTableRows by
                    // excelTableColumns, so values from a previous file do not mix with the new
                    // ones.
                    for (int i = 0; i < DefaultValues.excelTableRows; i++)
                        for (int j = 0; j < DefaultValues.excelTableColumns; j++)
                            excelTable.setValueAt("", i, j);
                    
                    // Counter fields are emptied too; the prediction and validation fields are
                    // read back later, so an empty field there means no such data.
                    noutputsTextfield.setText("");
                    ndataTextfield.setText("");
                    npredataTextfield.setText("");
                    nsampleTextfield.setText("");
                    nvalsetsTextfield.setText("");
                    nvaldataTextfield.setText("");
                    nvalsampleTextfield.setText("");
                    ntransTextfield.setText("");
                    transformsTextArea.setText("");
                    transformsTextArea.setEditable(false);
                    
                    // An explicit file name wins; otherwise the chooser's selection is used.
                    File file = null;

                    if (filename == null) 
                        file = jfc.getSelectedFile();
                    else 
                        file = new File(filename);
                    
                //remember the last folder accessed
                    prefs.put("PREF_TARGETDIR", file.getParent());
                    
                    LSTReader lst;
                    // Every value below comes from this reader's getters; it is given the absolute
                    // path of the file and this Main.
                    lst = new LSTReader(file.getAbsolutePath(), classitem);
                    
                    // A reader error ends the load after the message: nothing is filled, the flags
                    // stay reset and the worker returns true.
                    if (lst.isError()) 
                        JOptionPane.showMessageDialog(frame, DefaultValues.lstfileErrorMessage, DefaultValues.lstfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                    else {
                        
                        // ninputVal is the column split point used throughout: columns below it
                        // are inputs, the next noutputVal columns are outputs.
                        int ninputVal = lst.getNinputs();
                        ninputsVal = ninputVal;
                        int noutputVal = lst.getNoutputs();
                        noutputsTextfield.setText(""+noutputVal);
                        int ndataVal = lst.getNdata();
                        ndataTextfield.setText(""+ndataVal);
                        int npredataVal = lst.getNpredata();
                        npredataTextfield.setText(""+npredataVal);
                        int nsampleVal = lst.getNsample();
                        nsampleTextfield.setText(""+nsampleVal);
                        int nvalsetsVal = lst.getNvalsets();
                        nvalsetsTextfield.setText(""+nvalsetsVal);
                        // Per-set row counts; exactly nvalsetsVal entries are read, each prefixed
                        // with a space, so sets {3, 4} give the text " 3 4" and add 7 to
                        // nvalsetsCounter.
                        int [] nvaldataVal = lst.getNvaldata();
                        // Sum of validation rows and validation samples, used only to decide
                        // whether the table needs more rows.
                        int nvalsetsCounter = 0;
                        
                        if (nvaldataVal != null) {
                            String temp = "";
                            for (int i1 = 0; i1 < nvalsetsVal; i1++) {
                                temp+=" "+nvaldataVal[i1];
                                nvalsetsCounter=nvalsetsCounter+nvaldataVal[i1];
                            }
                            nvaldataTextfield.setText(temp);
                        }
                        
                        // Per-set sample counts are shown the same way and also added to
                        // nvalsetsCounter.
                        int [] nvalsampleVal = lst.getNvalsample();
                        
                        if (nvalsampleVal != null) {
                            String temp = "";
                            for (int i1 = 0; i1 < nvalsetsVal; i1++) {
                                temp+=" "+nvalsampleVal[i1];
                                nvalsetsCounter=nvalsetsCounter+nvalsampleVal[i1];
                            }
                            nvalsampleTextfield.setText(temp);
                        }
                        
                        int ntransVal = lst.getNtrans();
                        // Left empty when there are no transforms, so an empty field stands for
                        // zero.
                        if (ntransVal > 0) 
                            ntransTextfield.setText(String.valueOf(ntransVal));
                        
                        ArrayList<String> transformsVal = lst.getTransforms();
                        // Transforms are joined one per line, and the area becomes editable only
                        // in this case.
                        if (transformsVal != null && transformsVal.size() > 0) {        
                            String joined = String.join("\n", transformsVal);
                            transformsTextArea.setText(joined);
                            transformsTextArea.setEditable(true);
                        }    
                        
                        // Rows 0 to 2 are reserved for names, minima and maxima, so data starts at
                        // row 3.
                        int startRow = 3;
                        
                        // startCol 0 means variables fill columns from the left. Row example: with
                        // ndata 40, npredata 5 and nvalsetsCounter 10 the last needed row is 3 +
                        // 55 = 58, so the table grows when the default row count is 58 or less.
                        int startCol = 0;
                        //ensure there is still enough cells in the table; if not, increase table size
                        if (startRow+ndataVal+npredataVal+nvalsetsCounter >= DefaultValues.excelTableRows) 
                            increaseTableRows(startCol, ndataVal+npredataVal+nvalsetsCounter); 
                            
                        // The width check compares startCol plus the input count with
                        // DefaultValues.excelTableColumns and widens the table when it reaches
                        // that count.
                        if (startCol+ninputVal >= DefaultValues.excelTableColumns) 
                            increaseTableColumns(startCol, ninputVal);
                         
                        // Input names fill row 0 from column 0, and output names continue from
                        // column ninputs, so 2 inputs and 1 output put the output name in column
                        // 2.
                        String[] xlabels = lst.getXlabels();
                        if (xlabels != null) 
                            for (int i1 = 0; i1 < ninputVal; i1++) 
                                excelTable.setValueAt(xlabels[i1], 0, i1);
                            
                        
                        String[] zlabels = lst.getZlabels();
                        if (zlabels != null) 
                            for (int i1 = 0; i1 < noutputVal; i1++)  
                                excelTable.setValueAt(zlabels[i1], 0, ninputVal+i1);
                            
                        
                        // Input minima and maxima go to rows 1 and 2 under each input column;
                        // output columns get no bounds here.
                        double [] xmin = lst.getXmin();
                        if (xmin != null) 
                            for (int i1 = 0; i1 < ninputVal; i1++) 
                                excelTable.setValueAt(""+xmin[i1], 1, i1);
                            
                        double [] xmax = lst.getXmax();
                        if (xmax != null) 
                            for (int i1 = 0; i1 < ninputVal; i1++)                            
                                excelTable.setValueAt(""+xmax[i1], 2, i1);
                        
                        // Training rows fill from row 3 with ninputs + noutputs - ntrans values
                        // each, so each CSVRow must hold at least that many entries.
                        ArrayList<CSVRow> datavals = lst.getData();
                        if (ndataVal > 0 && datavals != null) 
                            for (int i1 = 0; i1 < ndataVal; i1++)
                                for (int j = 0; j < ninputVal+noutputVal-ntransVal; j++)
                                    excelTable.setValueAt(""+datavals.get(i1).getRow()[j], startRow+i1, j);
                            
                        // Prediction rows follow the training rows and carry inputs only; ndata 5
                        // puts the first prediction row at row 8.
                        ArrayList<CSVRow> predatavals = lst.getPredata();    
                        if (npredataVal > 0 && predatavals != null)       
                            for (int i1 = 0; i1 < npredataVal; i1++)
                                for (int j = 0; j < ninputVal; j++) 
                                    excelTable.setValueAt(""+predatavals.get(i1).getRow()[j], startRow+ndataVal+i1, j);
                        
                        // Validation rows follow both blocks, so ndata 5 and npredata 2 start them
                        // at row 10; the loop runs over the list size, not over the per-set
                        // counts.
                        ArrayList<CSVRow> valdatavals = lst.getValdata();
                        if (nvalsetsVal > 0 && valdatavals != null)
                            for (int i1 = 0; i1 < valdatavals.size(); i1++)
                                for (int j = 0; j < ninputVal+noutputVal-ntransVal; j++) 
                                    excelTable.setValueAt(""+valdatavals.get(i1).getRow()[j], startRow+ndataVal+npredataVal+i1, j);
                            
                        // Flags are pushed only when they differ from the panel's default: exp,
                        // log, sin and cos functions are switched on when the file says 1, while
                        // linear functions and the constant term are switched off when it says 0.
                        int expfcnsval = lst.getExpfcns();
                        if (expfcnsval == 1)
                            paramPanel.setSelectedExpfcns();
                        
                        int linfcnsval = lst.getLinfcns();
                        if (linfcnsval == 0)
                            paramPanel.setNotSelectedLinfcns();
                        
                        int logfcnsval = lst.getLogfcns();
                        if (logfcnsval == 1)
                            paramPanel.setSelectedLogfcns();
                        
                        int sinfcnsval = lst.getSinfcns();
                        if (sinfcnsval == 1)
                            paramPanel.setSelectedSinfcns();
                        
                        int cosfcnsval = lst.getCosfcns();
                        if (cosfcnsval == 1)
                            paramPanel.setSelectedCosfcns();
                        
                        int constantfcnsval = lst.getConstant();
                        if (constantfcnsval == 0)
                            paramPanel.setNotSelectedConstantfcns();
                        
                        // String options are forwarded only when non-empty, so an empty value in
                        // the file leaves that panel field as it is.
                        String monomialpowerval = lst.getMonomialpower();
                        if (monomialpowerval != null && !monomialpowerval.isEmpty())
                            paramPanel.setMonomialpower(monomialpowerval);

                        String multi2powerval = lst.getMulti2power();
                        if (multi2powerval != null && !multi2powerval.isEmpty())
                            paramPanel.setMulti2power(multi2powerval);
                        
                        String multi3powerval = lst.getMulti3power();
                        if (multi3powerval != null && !multi3powerval.isEmpty())
                            paramPanel.setMulti3power(multi3powerval);
                        
                        String ratiopowerval = lst.getRatiopower();
                        if (ratiopowerval != null && !ratiopowerval.isEmpty())
                            paramPanel.setRatiopower(ratiopowerval);
                        
                        // A simulator path is shown in the panel and that file is copied into the
                        // system temporary directory under its own name, so a file named sim.py
                        // ends up as sim.py inside java.io.tmpdir.
                        String simulatorval = lst.getSimulator();
                        if (simulatorval != null && !simulatorval.isEmpty()) {
                            paramPanel.setSimulator(simulatorval);
                            File source = new File(simulatorval);
                            File dest = new File(System.getProperty("java.io.tmpdir")+File.separator+source.getName());
                            try {
                                boolean exists = source.exists();

                                // A missing simulator ends the load with validation false and the
                                // prediction panel hidden; the worker returns false before any
                                // results are read.
                                if (!exists) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.simulatorMissingFileMessage(simulatorval), DefaultValues.lstfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                                    validation = false;

                                    hidePredictedDataPanel();

                                    return false;
                                }
                                    else
                                        copyDirectory(source, dest);
                            } catch (IOException ex) {
                                // A failed copy is only logged and the load carries on.
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                            }    
                        }
                        
                        // Integer settings are forwarded only when positive and boxed Double or
                        // Integer settings only when present, so 0 or null keeps the panel's
                        // current value.
                        int maxsimval = lst.getMaxsim();
                        if (maxsimval > 0)
                            paramPanel.setMaxsim(maxsimval);   
                        
                        
                        int minpointsval = lst.getMinpoints();
                        if (minpointsval > 0)
                            paramPanel.setMinpoints(minpointsval);    
                        
                        int initializerval = lst.getInitializer();
                        if (initializerval > 0)
                            paramPanel.setInitializer(initializerval);     
                        
                        int samplerval = lst.getSampler();
                        if (samplerval > 0)
                            paramPanel.setSampler(samplerval);    
                        
                        Double presetval = lst.getPreset();
                        if (presetval != null)
                            paramPanel.setPreset(presetval);  
                        
                        String siminval = lst.getSimin();
                        if (siminval != null && !siminval.isEmpty()) 
                            paramPanel.setSimin(siminval); 
                        
                        String simoutval = lst.getSimout();
                        if (simoutval != null && !simoutval.isEmpty()) 
                            paramPanel.setSimout(simoutval); 
                        
                        String xfactorval = lst.getXfactor();
                        if (xfactorval != null && !xfactorval.isEmpty())
                            paramPanel.setSimin(siminval); 
                        
                        int xscalingval = lst.getXscaling();
                        if (xscalingval == 1)
                            paramPanel.setSelectedXscaling();
                        
                        int scalezval = lst.getScalez();
                        if (scalezval == 1)
                            paramPanel.setSelectedScalez();
                        
                        // Tolerance strings are trimmed before being handed to the panel.
                        String tolrelmetricval = lst.getTolrelmetric();
                        if (tolrelmetricval != null && !tolrelmetricval.isEmpty()) 
                            paramPanel.setTolrelmetric(tolrelmetricval.trim());

                        String tolabsmetricval = lst.getTolabsmetric();
                        if (tolabsmetricval != null && !tolabsmetricval.isEmpty()) 
                            paramPanel.setTolAbsmetric(tolabsmetricval.trim());
                        
                        String tolmeanerrorval = lst.getTolmeanerror();
                        if (tolmeanerrorval != null && !tolmeanerrorval.isEmpty()) 
                            paramPanel.setTolmeanerror(tolmeanerrorval.trim());
                        
                        String tolmaxerrorval = lst.getTolmaxerror();
                        if (tolmaxerrorval != null && !tolmaxerrorval.isEmpty()) 
                            paramPanel.setTolmaxerror(tolmaxerrorval.trim());
                        
                        Double tolsseval = lst.getTolsse();
                        if (tolsseval != null)
                            paramPanel.setTolsse(tolsseval);
                        
                        Double mipoptcaval = lst.getMipoptca();
                        if (mipoptcaval != null)
                            paramPanel.setMipoptca(mipoptcaval);
                        
                        Double mipoptcrval = lst.getMipoptcr();
                        if (mipoptcrval != null)
                            paramPanel.setMipoptcr(mipoptcrval);
                            
                        Double maxtimeval = lst.getMaxtime();
                        if (maxtimeval != null)
                            paramPanel.setMaxtime(maxtimeval);
                        
                        Integer maxiterval = lst.getMaxiter();
                        if (maxiterval != null)
                            paramPanel.setMaxiter(maxiterval);
                        
                        int modelerval = lst.getModeler();
                        if (modelerval > 0)
                            paramPanel.setModeler(modelerval);
                        
                        Double convpenval = lst.getConvpen();
                        if (convpenval != null)
                            paramPanel.setConvpen(convpenval);
                        
                        int grbfcnsval = lst.getGrbfcns();
                        if (grbfcnsval == 1)
                            paramPanel.setSelectedGrbfcns();
                        
                        Double rbfparamval = lst.getRbfparam();
                        if (rbfparamval != null)
                            paramPanel.setRbfparam(rbfparamval);
                        
                        int screenerval = lst.getScreener();
                        if (screenerval > 0)
                            paramPanel.setScreener(screenerval);
                        
                        Double sismultval = lst.getSismult();
                        if (sismultval != null)
                            paramPanel.setSismult(sismultval);
                        
                        String maxtermsval = lst.getMaxterms();
                        if (maxtermsval != null && !maxtermsval.isEmpty()) 
                            paramPanel.setMaxterms(maxtermsval.trim());
                        
                        String excludeval = lst.getExclude();
                        if (excludeval != null && !excludeval.isEmpty()) 
                            paramPanel.setExclude(excludeval.trim());
                        
                        String ignoreval = lst.getIgnore();
                        if (ignoreval != null && !ignoreval.isEmpty()) 
                            paramPanel.setIgnore(ignoreval.trim());
                        
                        String zisintval = lst.getZisint();
                        if (zisintval != null && !zisintval.isEmpty()) 
                            paramPanel.setZisint(zisintval.trim());
                        
                        int funformval = lst.getFunform();
                        if (funformval > 0)
                            paramPanel.setFunform(funformval);
                        
                        // Builder is selected on a value of 0, unlike the flags below, which are
                        // selected on 1.
                        int builderval = lst.getBuilder();
                        if (builderval == 0)
                            paramPanel.setSelectedBuilder();
                        
                        int linearerrorval = lst.getLinearerror();
                        if (linearerrorval == 1)
                            paramPanel.setSelectedLinearerror();
                        
                        int solvemipval = lst.getSolvemip();
                        if (solvemipval == 1)
                            paramPanel.setSelectedSolvemip();
                        
                        int ncustombasval = lst.getNcustombas();
                        if (ncustombasval > 0)
                            paramPanel.setNcustombas(ncustombasval);
                        
                        // Custom basis functions, custom constraints, groups and group constraints
                        // arrive as lists and are joined into newline-separated text for their
                        // panel fields.
                        ArrayList<String> custombasval = lst.getCustombas();
                        if (custombasval != null && custombasval.size() > 0) {        
                            String joined = String.join("\n", custombasval);
                            paramPanel.setCustombas(joined);
                        }     
                        
                        // Output bounds are forwarded as text and also parsed for the results
                        // panel: the string is split on single spaces into noutputs doubles, so "0
                        // 10" with 2 outputs gives {0.0, 10.0}. More tokens than outputs, or
                        // double spaces leaving empty tokens, throw inside the worker and are
                        // logged by done().
                        String zminval = lst.getZmin();
                        double [] zminVal = null;
                        
                        if (zminval != null && !zminval.isEmpty()) {
                            paramPanel.setZmin(zminval);
                            zminVal = new double[noutputVal];

                            String[] parts = zminval.split(" ");
                            for (int i1 = 0; i1 < parts.length; i1++)
                                zminVal[i1] = Double.parseDouble(parts[i1]);
                        }
                        
                        // Parsed the same way as the lower bounds; stays null when absent and is
                        // handed to SolutionPanel as null.
                        String zmaxval = lst.getZmax();
                        double [] zmaxVal = null;
                        
                        if (zmaxval != null && !zmaxval.isEmpty()) {
                            paramPanel.setZmax(zmaxval);
                            zmaxVal = new double[noutputVal];
                            
                            String[] parts = zmaxval.split(" ");
                            for (int i1 = 0; i1 < parts.length; i1++)
                                zmaxVal[i1] = Double.parseDouble(parts[i1]);
                        }
                        
                        String extrapxminval = lst.getExtrapxmin();
                        if (extrapxminval != null && !extrapxminval.isEmpty()) 
                            paramPanel.setExtrapxmin(extrapxminval);
                        
                        String extrapxmaxval = lst.getExtrapxmax();
                        if (extrapxmaxval != null && !extrapxmaxval.isEmpty()) 
                            paramPanel.setExtrapxmax(extrapxmaxval);
                        
                        int crncustombal = lst.getCrncustom();
                        if (crncustombal > 0)
                            paramPanel.setCrncustom(crncustombal);
                        
                        ArrayList<String> customconval = lst.getCustomcon();
                        if (customconval != null && customconval.size() > 0) {        
                            String joined = String.join("\n", customconval);
                            paramPanel.setCustomcon(joined);
                        }
                            
                        Double crtolval = lst.getCrtol();
                        if (crtolval != null)
                            paramPanel.setCrtol(crtolval);
                        
                        int crninitialval = lst.getCrninitial();
                        if (crninitialval > 0)
                            paramPanel.setCrninitial(crninitialval);
                        
                        int crmaxiterval = lst.getCrmaxiter();
                        if (crmaxiterval > 0)
                            paramPanel.setCrmaxiter(crmaxiterval);
                        
                        int crnviolval = lst.getCrnviol();
                        if (crnviolval > 0)
                            paramPanel.setCrnviol(crnviolval);
                        
                        int crntrialsval = lst.getCrntrials();
                        if (crntrialsval > 0)
                            paramPanel.setCrntrials(crntrialsval);
                        
                        // printextrapval is kept for later: when it is 1 the extrapolation block
                        // of the results listing is parsed.
                        int printextrapval = lst.getPrintextrap();
                        if (printextrapval == 1)
                            paramPanel.setSelectedPrintextrap();    
                        
                        int ngroupsval = lst.getNgroups();
                        if (ngroupsval > 0)
                            paramPanel.setNgroups(ngroupsval);
                        
                        ArrayList<String> groupsval = lst.getGroups();
                        if (groupsval != null && groupsval.size() > 0) {        
                            String joined = String.join("\n", groupsval);
                            paramPanel.setGroups(joined);
                        } 
                        
                        ArrayList<String> groupconval = lst.getGroupcon();
                        if (groupconval != null && groupconval.size() > 0) {        
                            String joined = String.join("\n", groupconval);
                            paramPanel.setGroupcon(joined);
                        }
                        
                        // Options without their own control are appended as name-value text, so
                        // ncvf 5 becomes "ncvf 5"; xisint is appended with its raw string.
                        int ncvfval = lst.getNcvf();
                        if (ncvfval > 0)
                            paramPanel.addOtherOptions("ncvf "+ncvfval);
                        
                        int backstepperval = lst.getBackstepper();
                        if (backstepperval > 0)
                            paramPanel.addOtherOptions("backstepper "+backstepperval);
                        
                        int datalimittermsval = lst.getDatalimitterms();
                        if (datalimittermsval > 0)
                            paramPanel.addOtherOptions("datalimitterms "+datalimittermsval);
                        
                        int numlimitbasisval = lst.getNumlimitbasis();
                        if (numlimitbasisval > 0)
                            paramPanel.addOtherOptions("numlimitbasis "+numlimitbasisval);
                        
                        String xisintval = lst.getXisint();
                        if (xisintval != null && !xisintval.isEmpty())
                            paramPanel.addOtherOptions("xisint "+xisintval);
                        
                        //at this point, all variables from LST file should have been loaded
                        validate();
                            
                        // The load continues only if the shared validation flag is true after
                        // validate() returns; otherwise the worker returns false and no results
                        // are read.
                        if (!validation) 
                            return false;      
                        
                        // Millisecond time followed by a rounded-up random number from 0 to 1000,
                        // joined as text; Math.ceil returns a double, so a time of 1234 and a draw
                        // of 456.2 give "1234457.0".
                        uniqueID = ""+(new Date()).getTime()+Math.ceil(Math.random()*1000);
                        // The opened file itself is copied to results<uniqueID>.lst in the
                        // temporary directory, and that copy is what gets parsed below as the
                        // results listing.
                        File f2 = new File(System.getProperty("java.io.tmpdir")+File.separator+"results"+uniqueID+".lst");
                        try {
                            // If the copy fails the user is told and a fresh chooser opens through
                            // a nested openLSTFile(null) call; this worker does not return there
                            // and goes on to read the copy.
                            copyDirectory(file, f2);
                        } catch (IOException ex) { 
                            JOptionPane.showMessageDialog(frame, DefaultValues.copylstFileErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                            openLSTFile(null);
                        }
                        
                        //read in result file
                        File file2 = new File(System.getProperty("java.io.tmpdir")+File.separator+"results"+uniqueID+".lst");
                        ArrayList<String> output = null;

                        try {
                            // Reads the whole copy into memory, one list entry per line, so later
                            // steps can address lines by index counted from a marker line.
                            Scanner scanner = new Scanner(file2);
                            output = new ArrayList<>();
                            while (scanner.hasNextLine()) {
                                String line = scanner.nextLine();
                                output.add(line);  
                            }

                            scanner.close();   

                        } catch (FileNotFoundException e) {
                            // A missing copy ends the load after a message, and the worker returns
                            // true.
                            JOptionPane.showMessageDialog(frame, DefaultValues.solutionFileNotFound, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);

                            return true;
                        }
                        
                        // Whether any line contains "Quality metrics for output" decides if a
                        // model was produced; -1 is treated as not found.
                        int status = getLineNumber(output,"Quality metrics for output");

                        if (status == -1) {
                            
                            // No metrics: the termination-code line and the line after it are
                            // shown with the no-model note from DefaultValues, and the result
                            // flags and menu items stay off.
                            status = getLineNumber(output,"ALAMO terminated with termination code");
                            String terminationMessage = output.get(status)+"\n"+output.get(status+1); 
                            terminationMessage +="\n"+DefaultValues.allVarsWithoutModel;
                            JOptionPane.showMessageDialog(frame, terminationMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
                            
                            executed = false;
                            saveMenuItemLST.setEnabled(false);
                            printLSTMenuItem.setEnabled(false);
                            
                            return true;
                        } 
                        else {
                            // Metrics exist, so the result is marked executed, save and print are
                            // enabled and tab 3 is selected before the details are parsed.
                            executed = true;
                            saveMenuItemLST.setEnabled(true);  
                            printLSTMenuItem.setEnabled(true);  

                            tabbedPane.setSelectedIndex(3);

                            String messageVal;
                            
                            // The status message uses the termination-code line and the line after
                            // it when present, otherwise a fixed normal-termination text; it is
                            // HTML so the names of outputs without a model can be added with line
                            // breaks.
                            status = getLineNumber(output,"ALAMO terminated with termination code");
                            
                            if (status == -1)  {
                                status = getLineNumber(output,"Normal termination");
                                messageVal = "<html>Normal termination<br>";
                            }
                            else
                                messageVal = "<html>"+output.get(status)+"<br>"+ output.get(status+1)+"<br>";
                                
                                    
                            //get function value
                            String[] functionValue = new String[noutputVal]; 
                            
                            // The raw ignore option is parsed into one 0/1 flag per output, so "0
                            // 1" with 2 outputs gives {0, 1}; each token is read with
                            // parseRangeIntegerValue bounded by 0 and 1, and a token count other
                            // than noutputs throws into the catch below.
                            int ignoreVal[] = null;
                            
                            try {
                                if (ignoreval != null) {
                                       ignoreVal = new int[noutputVal];
                                       String[] parts = ignoreval.split(" ");
                                       
                                       if (parts.length != noutputVal)
                                           throw new Exception();
                                       
                                        for (int i1 = 0; i1 < parts.length; i1++)
                                            ignoreVal[i1] = parseRangeIntegerValue(parts[i1], 0, 1);
                                }
                            }
                            
                            catch(Exception ex) {
                                // A malformed ignore list shows an input error, reopens the
                                // chooser through a nested openLSTFile(null) and ends this worker
                                // with true.
                                JOptionPane.showMessageDialog(frame, DefaultValues.ignoreError, DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                openLSTFile(null);

                               return true;
                            }
                            
                            // Starts as the parsed ignore flags, or null when the file had none,
                            // and is extended below with outputs for which no model is found.
                            int [] ignorevars = ignoreVal;

                            // Counts only outputs marked in the loop below for missing metrics or
                            // a no-model line; outputs set through the ignore option are not
                            // counted.
                            int ignoredCounter = 0;

                            for (int i1 = 0; i1 < noutputVal; i1++) {
                            
                                // Looks for the whole header line of output i, named by
                                // validatedHeader at ninputs + i; the second line after it is
                                // compared, trimmed, with the no-model message from DefaultValues.
                                int tempLine = getLineNumberForWholeLine(output,"Quality metrics for output "+validatedHeader.get(ninputVal+i1));
                                
                                if (tempLine == -1 || (output.get(tempLine+2).trim()).equals(DefaultValues.alamoNoModelMessage)) {
                                    // The flag array is created at the first output without a
                                    // model, so a null ignorevars after the loop means no output
                                    // was marked and no ignore option was given.
                                    if (ignorevars == null) 
                                        ignorevars = new int[noutputVal];
                                    ignorevars[i1] = 1;
                                    ignoredCounter++;  
                                }
                                
                                // For a modelled output, the first line containing " with <name> =
                                // " holds the expression; splitting on " with " and taking the
                                // second piece keeps "<name> = ...", so "... with z1 = 2*x1" gives
                                // "z1 = 2*x1".
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    String temps = output.get(getLineNumber(output," with "+validatedHeader.get(ninputVal+i1)+" = "));

                                    String[] parts = temps.split(" with ");

                                    functionValue[i1] = parts[1];
                                }
                            }
                            
                            // When every output was marked above, the load is reported as ended
                            // without any model, and the executed flag and menu items are switched
                            // back off.
                            if (ignoredCounter == noutputVal) {

                                status = getLineNumber(output,"ALAMO terminated with termination code");
                                String terminationMessage = output.get(status)+"\n"+output.get(status+1); 
                                terminationMessage +="\n"+DefaultValues.allVarsWithoutModel;
                                JOptionPane.showMessageDialog(frame, terminationMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);

                                executed = false;
                                saveMenuItemLST.setEnabled(false);
                                printLSTMenuItem.setEnabled(false);

                                return true;
                            }
                            
                            
                            // Whenever the flag array exists, the names of outputs flagged 1 are
                            // appended with ", " after them and the last two characters are cut,
                            // so flags {1, 0, 1} for z1, z2, z3 add "z1, z3" before the closing
                            // period.
                            if (ignorevars != null) {
                                messageVal+=DefaultValues.varsWithoutModel;
                                
                                for (int i1 = 0; i1 < noutputVal; i1++)
                                    if (ignorevars[i1] == 1) 
                                        messageVal+=validatedHeader.get(ninputVal+i1)+", ";
                                
                                messageVal = messageVal.substring(0, messageVal.length()-2);
                                messageVal+=".</html>";
                            }
   
                            // Expressions are read again for every modelled output, with the same
                            // matching as in the marking loop.
                            for (int i1 = 0; i1 < noutputVal; i1++) {
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    String temps = output.get(getLineNumber(output," with "+validatedHeader.get(ninputVal+i1)+" = "));

                                    String[] parts = temps.split(" with ");

                                    functionValue[i1] = parts[1];
                                }
                            }

                            //get maximum absolute errors
                            String[] error = new String[noutputVal];

                            // For each modelled output, the line after the first "Maximum absolute
                            // errors" match and each following line up to one that is blank or
                            // shorter than two characters are joined and split on spaces or tabs.
                            // The last noutputs tokens are the errors in output order: with 2
                            // outputs and tokens "a b 0.1 0.2", output 0 gets 0.1 and output 1
                            // gets 0.2.
                            for (int i1 = 0; i1 < noutputVal; i1++) {
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    String errorString = (output.get(getLineNumber(output,"Maximum absolute errors")+1)).trim();

                                    // Starts at offset 2 because the line at offset 1 is already
                                    // in errorString.
                                    int counter2 = 2;

                                    while (true) {
                                        String temps = (output.get(getLineNumber(output,"Maximum absolute errors") + counter2++)).trim();
                                        if (temps.trim().isEmpty() || temps.trim().length() < 2) 
                                            break;
                                            
                                        errorString+=" "+temps;
                                    }

                                    String[] parts = errorString.trim().split("[ \t]+");

                                    error[i1] = parts[parts.length - noutputVal + i1];
                                }
                            }        

                            //get SSE/OLR
                            //get SSE
                            //get RMSE
                            //get R2
                            //get R2adjusted
                            //get Model size
                            //get BIC
                            //get Cp
                            //get AICc
                            //get HQC
                            //get MSEp
                            //get SSEp
                            //get RICc
                            //get MADp

                            String[] sseolr = new String[noutputVal];

                            String[] sse = new String[noutputVal];
                            // Per-validation-set metrics are [output][set] arrays; entries stay
                            // null for outputs without a model.
                            String[][] sseValSets = new String[noutputVal][nvalsetval];

                            String[] rmse = new String[noutputVal];
                            String[][] rmseValSets = new String[noutputVal][nvalsetval];

                            String[] r2 = new String[noutputVal];
                            String[][] r2ValSets = new String[noutputVal][nvalsetval];

                            String[] r2adjusted = new String[noutputVal];
                            String[][] r2adjustedValSets = new String[noutputVal][nvalsetval];


                            String[] modelsize = new String[noutputVal];

                            String[] bic = new String[noutputVal];
                            String[] cp = new String[noutputVal];
                            String[] aicc = new String[noutputVal];
                            String[] hqc = new String[noutputVal];
                            String[] mse = new String[noutputVal];
                            String[] ssep = new String[noutputVal];
                            String[] ric = new String[noutputVal];
                            String[] madp = new String[noutputVal];
                            String[][] madpValSets = new String[noutputVal][nvalsetval];

                            // Each output's metric block is read at fixed offsets from its header,
                            // keeping the last space-separated token of each line: SSE/OLR at +2,
                            // SSE, SSE per set, RMSE, RMSE per set, R2, R2-adjusted, an R2 and
                            // R2-adjusted pair per set, model size, BIC, Cp, AICc, HQC, MSEp,
                            // SSEp, RIC, MADp, MADp per set. With one set MADp is at +19 and its
                            // set value at +20.
                            for (int i1 = 0; i1 < noutputVal; i1++) {
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    int tempLine = getLineNumberForWholeLine(output,"Quality metrics for output "+validatedHeader.get(ninputVal+i1));
                                    // counter holds the next offset and moves on after every read,
                                    // so each per-set loop pushes all later metrics down by
                                    // nvalsetval lines.
                                    int counter = 2;
                                    String temps = output.get(tempLine+counter++);

                                    // split(" ") drops trailing empty strings, so trailing spaces
                                    // on a line do not hide its last value.
                                    String[] parts = temps.split(" ");

                                    sseolr[i1] = parts[parts.length-1];

                                    //sse
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    sse[i1] = parts[parts.length-1];
                                    
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            //sse Validation Sets
                                            temps = output.get(tempLine+counter++);

                                            parts = temps.split(" ");

                                            sseValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }

                                    //rmse
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    rmse[i1] = parts[parts.length-1];
                                    
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            //rmse Validation Sets
                                            temps = output.get(tempLine+counter++);

                                            parts = temps.split(" ");

                                            rmseValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }                                   

                                    //r2
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    r2[i1] = parts[parts.length-1];

                                    //r2adjusted
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    r2adjusted[i1] = parts[parts.length-1];
                                    
                                    // For validation sets, R2 and R2-adjusted alternate per set,
                                    // unlike SSE, RMSE and MADp, whose per-set lines come as one
                                    // run.
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            //r2 Validation Sets
                                            temps = output.get(tempLine+counter++);

                                            parts = temps.split(" ");

                                            r2ValSets[i1][j] = parts[parts.length-1];
                                            
                                            //r2adjusted Validation sets
                                            temps = output.get(tempLine+counter++);

                                            parts = temps.split(" ");

                                            r2adjustedValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }   
                                    
                                    //modelsize
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    modelsize[i1] = parts[parts.length-1];

                                    //bic
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    bic[i1] = parts[parts.length-1];                                    

                                    //cp
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    cp[i1] = parts[parts.length-1];

                                    //aicc
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    aicc[i1] = parts[parts.length-1];

                                    //hqc
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    hqc[i1] = parts[parts.length-1];

                                    //mse
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    mse[i1] = parts[parts.length-1];

                                    //ssep
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    ssep[i1] = parts[parts.length-1];

                                    //ric
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    ric[i1] = parts[parts.length-1];

                                    //madp
                                    temps = output.get(tempLine+counter++);

                                    parts = temps.split(" ");

                                    madp[i1] = parts[parts.length-1];
                                    
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            temps = output.get(tempLine+counter++);

                                            parts = temps.split(" ");

                                            madpValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }                              
                                }
                            }     

                            //get total time elapsed
                            String temps = output.get(getLineNumber(output,"Total execution time"));

                            String[] parts = temps.split(" ");

                            // The elapsed time is the second-to-last token of the first "Total
                            // execution time" line, so "Total execution time 1.25 s" gives "1.25".
                            String time = parts[parts.length-2];

                            //get the total columns (n+m+1)
                            totCols = ninputsVal+Integer.parseInt(noutputsTextfield.getText())+1;

                            //now get the validation data size
                            int nvaldata = 0;
                           
                            // The validation row count is rebuilt from the text fields: the first
                            // nvalsets numbers of the validation-data field are summed and the
                            // validation-sample field is added as one integer, so nvalsets "2",
                            // data " 3 4" and sample " 2" give 3 + 4 + 2 = 9.
                            if (!nvalsetsTextfield.getText().isEmpty()) { 
                                int nvaldatanum = Integer.parseInt(nvalsetsTextfield.getText());
                                
                                if (!nvaldataTextfield.getText().isEmpty()) {
                                    nvaldataval = nvaldataTextfield.getText().trim();

                                    String[] parts2 = nvaldataval.split(" ");

                                    for (int i2 = 0; i2 < nvaldatanum; i2++) 
                                        nvaldata+=Integer.parseInt(parts2[i2]);
                                 }
                                
                                if (!nvalsampleTextfield.getText().isEmpty()) 
                                    nvaldata+=Integer.parseInt(nvalsampleTextfield.getText().trim());
                            }
                                
                            // Training points start on the line after this whole header line, and
                            // their count is the distance to the first percent-error marker line:
                            // a header at index 100 and a marker at 111 give rows 101 to 110, so
                            // ndata is 10.
                            int zmodelLine = getLineNumberForWholeLine(output,"(for each data point: x, z, zmodel, square error, absolute error):");
                            
                            zmodelLine++;
                            
                            int lastDataPoint = getLineNumber(output,"Maximum absolute errors (%) on observed data points");
                            
                            int ndata = lastDataPoint-zmodelLine;
                            
                            // Both arrays hold training rows first and validation rows after them,
                            // ninputs + noutputs columns wide; xy keeps x then z, while zmodel
                            // fills only its first noutputs columns.
                            double [][] zmodel = new double[ndata+nvaldata][ninputVal+noutputVal];
                            double [][] xy = new double[ndata+nvaldata][ninputVal+noutputVal];
                            
                            // Each trimmed row splits on runs of spaces or tabs: the first ninputs
                            // tokens are inputs, the next noutputs are observed outputs and the
                            // next noutputs are model outputs, and the error columns after them
                            // are not read. With 2 inputs and 1 output, tokens 0-1 are x, 2 is z
                            // and 3 is zmodel.
                            for (int i = 0; i < ndata; i++) {
                                temps = output.get(zmodelLine++).trim();
                                
                                parts = temps.split("[ \t]+");
                                
                                for (int j = 0; j < ninputVal; j++)
                                    xy[i][j] = Double.parseDouble(parts[j]);
                                
                                for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                    xy[i][j] = Double.parseDouble(parts[j]);
                                
                                for (int j = ninputVal+noutputVal; j < ninputVal+noutputVal+noutputVal; j++)
                                    zmodel[i][j-ninputVal-noutputVal] = Double.parseDouble(parts[j]);
                            }
                            
                            //zmodel and zvalidation                            
                            zmodelLine = getLineNumber(output,"Errors for validation points (for each data point: x, z, zmodel, square error, absolute error):");
                            
                            // Validation rows start after the first line containing the
                            // validation-points header and are stored from row ndata on.
                            zmodelLine++;
                            
                            for (int i = 0; i < nvaldata; i++) {
                                temps = output.get(zmodelLine++).trim();   
                                
                                // A "-- Validation section" separator is skipped by undoing the
                                // loop increment, so exactly nvaldata numeric rows are read
                                // however many separators sit between them.
                                if (temps.contains("-- Validation section"))
                                    i--;
                                else {
                                    parts = temps.split("[ \t]+");
                                    
                                    for (int j = 0; j < ninputVal; j++) 
                                        xy[ndata+i][j] = Double.parseDouble(parts[j]);
                                    
                                    for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                        xy[ndata+i][j] = Double.parseDouble(parts[j]);
                                    
                                    
                                    for (int j = ninputVal+noutputVal; j < ninputVal+noutputVal+noutputVal; j++) 
                                        zmodel[ndata+i][j-ninputVal-noutputVal] = Double.parseDouble(parts[j]);  
                                }
                            }
                                
                            int npredata = 0;
                            
                            // Stays null when the prediction field is empty and is passed to
                            // SolutionPanel as null.
                            double [][] prediction = null;
                            
                            int zpredictionLine = 0;
                            
                            // Prediction points are read only when the prediction-count field has
                            // text: npredata rows after the xpredata/zpredata header, each with
                            // ninputs inputs followed by noutputs predicted outputs.
                            if (!npredataTextfield.getText().trim().isEmpty()) {
                                npredata = Integer.parseInt(npredataTextfield.getText());
                                
                                prediction = new double[npredata][ninputVal+noutputVal];

                                zpredictionLine = getLineNumber(output,"(for each data point: xpredata, zpredata):");
                                
                                zpredictionLine++;
                                
                                for (int i = 0; i < npredata; i++) {
                                    temps = output.get(zpredictionLine++).trim();
                                    parts = temps.split("[ \t]+");
                                    
                                    for (int j = 0; j < ninputVal; j++)
                                        prediction[i][j] = Double.parseDouble(parts[j]);
                                    
                                    for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                        prediction[i][j] = Double.parseDouble(parts[j]);
                                }
                            }

                            int numextrapdata = 0;
                            
                            double [][] transformation = null;
                            
                            int ztransformationLine = 0;
                            
                            // Extrapolation points are read only when printextrap was 1: the count
                            // is the third token of the first "NUMEXTRAPDATA" line split on runs
                            // of spaces, so "NUMEXTRAPDATA = 4" gives 4, and that many rows follow
                            // the xextrap/zextrap header in the inputs-then-outputs layout.
                            if (printextrapval == 1) {
                                temps = output.get(getLineNumber(output,"NUMEXTRAPDATA"));

                                parts = temps.split(" +");

                                numextrapdata = Integer.parseInt(parts[2]);

                                // With a count of 0, transformation stays null and no rows are
                                // read.
                                if (numextrapdata > 0) {
                                    transformation = new double[numextrapdata][ninputVal+noutputVal];

                                    ztransformationLine = getLineNumber(output,"(for each data point: xextrap, zextrap):");

                                    ztransformationLine++;

                                    for (int i = 0; i < numextrapdata; i++) {
                                        temps = output.get(ztransformationLine++).trim();

                                        parts = temps.split("[ \t]+");

                                        for (int j = 0; j < ninputVal; j++)
                                            transformation[i][j] = Double.parseDouble(parts[j]);
                                            
                                        for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                            transformation[i][j] = Double.parseDouble(parts[j]);
                                    }
                                }
                            }

                            // Names come from row 0 of the table, which the label loops filled
                            // with inputs then outputs: totCols - 1 = ninputs + noutputs cells.
                            String [] variableNames = new String[totCols-1];
                            
                           for (int j = 0; j < totCols-1; j++) 
                                variableNames[j] = excelTable.getValueAt(0,j).toString();
                                
                            // The results tab is found by its title, so the new panel replaces
                            // that tab's content wherever the tab sits.
                            int index = tabbedPane.indexOfTab(DefaultValues.viewResults);

                            // All parsed arrays, counts, the status message and the unique id go
                            // to the results panel in one constructor call; entries for outputs
                            // without a model stay null.
                            solutionPanel = new SolutionPanel(classitem,functionValue,modelsize,error,time,sseolr,
                                    sse,rmse,r2,r2adjusted,bic,cp,aicc,hqc,mse,ssep,ric,madp,variableNames,ninputVal,noutputVal,
                                    xy,zmodel,ndata,nvaldata,ignorevars,messageVal,prediction,npredata,transformation,
                                    numextrapdata,zminVal,zmaxVal,uniqueID,nvalsetval,sseValSets,rmseValSets,
                                    r2ValSets,r2adjustedValSets,madpValSets);
                            
                            paramPanelScrollbar = new JScrollPane(solutionPanel);
                            
                            // The prediction table is shown only when prediction rows were read.
                            if (npredata > 0) {
                                 displayPredictedDataPanel(ninputVal,noutputVal,npredata,prediction);
                            }     
                            
                            // Flags are set again once the panel exists; needSaving is raised only
                            // on this path.
                            executed = true;
                            validation = true;
                            needSaving = true;
                                                    
                            // Installing the scroll pane on the results tab is the last step of a
                            // full parse.
                            tabbedPane.setComponentAt(index, paramPanelScrollbar);
                        }  
                    }      
                    // Reached after a reader error or a complete parse.
                    return true;
                }
                
                @Override
                protected void done() {
                    // get() rethrows any exception from doInBackground wrapped in
                    // ExecutionException; it is only logged, so a parse failure shows no dialog to
                    // the user.
                    try {
                        get();
                    } catch (InterruptedException | ExecutionException ex) {
                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    finally {
                        // Always undoes the setup made before execute(): hides the wait dialog,
                        // resets its size to 300 by 300, clears the percentage and re-enables and
                        // shows the frame.
                        loadingDialog.setVisible(false);    
                        loadingDialog.setSize(300, 300);
                        loadingPercentageLbl.setText("");
                        frame.setEnabled(true);
                        frame.setVisible(true);
                    }
                }

            };
            // execute() returns at once, and the rest of openLSTFile runs without waiting for the
            // worker.
            worker.execute();
        }
        else
            jfc.setVisible(false);
        
        // Runs on every call, a cancelled chooser included, right after the worker has been
        // started, so this snapshot does not wait for the worker's table changes.
        undoredoList.addState(excelTable);
    }
   
}
