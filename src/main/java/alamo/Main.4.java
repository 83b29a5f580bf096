/*
 * Loads one of six bundled sample datasets into the spreadsheet-style table and, in step, into the
 * lists of validated header, bound and data values, so both describe the same problem.
 * importExample first resets the run state on the calling thread. For a known example number it
 * then disables the frame, shows a loading dialog and hands the filling to a SwingWorker. Each
 * worker clears every table cell, writes the header in row 0, per-input lower and upper bounds in
 * rows 1 and 2 and data from row 3 on, sets the count fields and applies the matching parameter
 * presets. Its done step hides the dialog, re-enables the frame, clears the unsaved flag and
 * records the loaded table as an undo state.
 */
package alamo;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

/**
 * Keeps the main window's widgets together with the validated copies of the table contents and the
 * flags for validation, execution and saving.
 */
public class Main implements Runnable, ActionListener{

  private JFrame frame;

  /**
   * Both items are disabled on every import, along with resetting executed, so they are off once
   * an example has been loaded.
   */
  private JMenuItem saveMenuItemLST, printLSTMenuItem;

  /**
   * Built with a reference to this Main; the importer switches it to index 0 before loading.
   */
  private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(Main.this);

  private JTable excelTable;

  /**
   * The importer fills these as text: outputs, data rows, pre-data rows, sample count and
   * validation set count get numbers, while the validation-data, validation-sample and
   * transform-count fields are blanked.
   */
  private JTextField noutputsTextfield, ndataTextfield, npredataTextfield, nsampleTextfield, nvalsetsTextfield, nvaldataTextfield, nvalsampleTextfield, ntransTextfield;
  /**
   * Every example clears this and makes it read-only, and leaves the transform count blank with
   * it.
   */
  private JTextArea transformsTextArea;

  /**
   * Static, so these flags are shared by every Main instance; importExample sets validation to
   * true and executed and needSaving to false.
   */
  private static boolean validation = false;
  private static boolean executed = false;
  private static boolean needSaving = false;
  /**
   * Parsed counterparts of the table: validatedData holds one CSVRow per data row with one element
   * per column, while every example leaves the pre-data and validation-data lists empty, matching
   * the zero counts written to their fields.
   */
  private ArrayList<CSVRow> validatedData, validatedXpredata, validatedValdata;
  /**
   * Column names in table order, inputs first and the output last, e.g. X1, X2, Z.
   */
  private ArrayList<String> validatedHeader;
  /**
   * One bound per input column, aligned by index with rows 1 and 2 of the table; example 4 gives
   * [-5.0, -5.0] and [13.0, 13.0].
   */
  private ArrayList<Double> validatedXmin, validatedXmax;
  private ParametersPanel paramPanel;
  /**
   * Modeless, so the dialog does not block input by itself; the importer disables the frame while
   * a worker runs and hides the dialog in done.
   */
  private final JDialog loadingDialog = new JDialog(frame, DefaultValues.waitMessage, Dialog.ModalityType.MODELESS);
  /**
   * Number of input columns of the loaded example: 1 for examples 1 to 3 and 2 for examples 4 to
   * 6, while every example writes 1 to the output count field.
   */
  private int ninputsVal;

  /**
   * Receives a snapshot of excelTable each time an example finishes loading.
   */
  private ExcelTableState undoredoList;

  /**
   * Function to import the examples bundled with the application.
   * 
   * @param ex The number of the example to load that goes from 1 to 6. Any other number loads nothing. 
   */
  public void importExample(int ex) {
    // Guarded against a panel that does not exist yet; clearing happens before any
    // example-specific presets are applied.
    if(paramPanel!=null)paramPanel.clearPanel();
    // Reset together with disabling the two LST menu items, so nothing tied to an earlier run
    // stays available once the data changes.
    executed = false;
    saveMenuItemLST.setEnabled(false);
    printLSTMenuItem.setEnabled(false);
    tabbedPane.setSelectedIndex(0);
    // Even the default branch has already passed through the resets above, and it still reaches
    // the flag set after the switch.
    switch(ex) {
      case 1: {
        // The frame is disabled and the dialog shown before the worker starts, so the table cannot
        // be edited while it is being refilled.
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            // Every cell of the fixed-size grid is blanked first, so values from a larger earlier
            // dataset do not remain below the rows this example writes.
            for(int i = 0; i < DefaultValues.excelTableRows; i++){
              for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                excelTable.setValueAt("", i, j);
              }
            }
            resetColumnWidth();
            // One input column (X1) and one output (Z); the ndata value 11 equals the length of
            // exData below.
            ninputsVal = 1;
            noutputsTextfield.setText("1");
            ndataTextfield.setText("11");
            npredataTextfield.setText("0");
            nsampleTextfield.setText("0");
            nvalsetsTextfield.setText("0");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");
            transformsTextArea.setText("");
            transformsTextArea.setEditable(false);
            // New lists are assigned rather than the old ones cleared, so any reference held to a
            // previous list keeps its old contents.
            validatedData = new ArrayList<>();
            validatedXpredata = new ArrayList<>();
            validatedValdata = new ArrayList<>();
            validatedHeader = new ArrayList<>();
            validatedXmin = new ArrayList<>();
            validatedXmax = new ArrayList<>();
            // Row 0 holds the header, and the same names go into validatedHeader in the same
            // order.
            excelTable.setValueAt("X1", 0, 0);
            excelTable.setValueAt("Z", 0, 1);
            validatedHeader.add("X1");
            validatedHeader.add("Z");            
            // Row 1 holds each input's lower bound and row 2 its upper bound, written to the table
            // as strings while the validated lists get doubles; here they equal the first and last
            // X1 values of the data.
            excelTable.setValueAt(String.valueOf(-5), 1, 0);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(5), 2, 0);
            validatedXmax.add(5.0);
            // Each inner array is one data row, X1 then Z, and Z is the square of X1, e.g. {-3,
            // 9}.
            int exData[][] = {{-5, 25}, {-4, 16}, {-3, 9}, {-2, 4}, {-1, 1}, {0, 0}, {1, 1}, {2, 4}, {3, 9}, {4, 16}, {5, 25}};
            // Data starts at table row 3, after the header and bound rows, so table row i takes
            // exData[i-3]; 11 rows fill table rows 3 to 13.
            for(int i = 3; i < 3+exData.length; i++){
              // The row is sized to the column count, 2 here, and each value goes to the table and
              // to the row at the same column index.
              CSVRow temp = new CSVRow(2);
              for(int j = 0; j < exData[0].length; j++){
                // Data cells receive boxed numbers, Integer in this example and Double in the
                // others, unlike the string bounds in rows 1 and 2.
                excelTable.setValueAt(exData[i-3][j], i, j);
                temp.setRowElement(exData[i-3][j], j);
              }
              validatedData.add(temp);
            }
            // Applies the parameter presets for this example number, after the data is in place.
            paramPanel.setExampleParameters(1);
            return true;
          }
          @Override
          protected void done() {
            try {
              // get() rethrows any exception from doInBackground as ExecutionException; then the
              // lines below are skipped, so the dialog stays up, the frame stays disabled and only
              // the log entry is made.
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              // The table now holds exactly a bundled example, so nothing counts as unsaved.
              needSaving = false;
              // The finished table is added to the undo/redo history only after the load
              // completes.
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              // Logged at SEVERE with no message text; no error dialog is shown from here.
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        // execute() returns at once, so importExample continues past the switch while the worker
        // is still filling the table.
        worker.execute();
        break;
      }
      case 2: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            for(int i = 0; i < DefaultValues.excelTableRows; i++){
              for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                excelTable.setValueAt("", i, j);
              }
            }
            resetColumnWidth();
            // Same layout as example 1 with 14 data rows and X1 running from -5 to 8, matching the
            // bounds written below.
            ninputsVal = 1;
            noutputsTextfield.setText("1");
            ndataTextfield.setText("14");
            npredataTextfield.setText("0");
            nsampleTextfield.setText("0");
            nvalsetsTextfield.setText("0");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");
            transformsTextArea.setText("");
            transformsTextArea.setEditable(false);
            validatedData = new ArrayList<>();
            validatedXpredata = new ArrayList<>();
            validatedValdata = new ArrayList<>();
            validatedHeader = new ArrayList<>();
            validatedXmin = new ArrayList<>();
            validatedXmax = new ArrayList<>();
            excelTable.setValueAt("X1", 0, 0);
            excelTable.setValueAt("Z", 0, 1);
            validatedHeader.add("X1");
            validatedHeader.add("Z");            
            excelTable.setValueAt(String.valueOf(-5), 1, 0);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(8), 2, 0);
            validatedXmax.add(8.0);
            // Values are doubles, so the table cells and the CSVRow get Double values; X1 steps by
            // 1 from -5 to 8.
            double exData[][] = {{-5, 0.006737947}, {-4, 0.018315639}, {-3, 0.049787068}, {-2, 0.135335283}, {-1, 0.367879441}, {0, 1}, 
              {1, 2.718281828}, {2, 7.389056099}, {3, 20.08553692}, {4, 54.59815003}, {5, 148.4131591}, {6, 403.4287935}, {7, 1096.633158}, {8, 2980.957987}};
            for(int i = 3; i < 3+exData.length; i++){
              CSVRow temp = new CSVRow(2);
              for(int j = 0; j < exData[0].length; j++){
                excelTable.setValueAt(exData[i-3][j], i, j);
                temp.setRowElement(exData[i-3][j], j);
              }
              validatedData.add(temp);
            }
            paramPanel.setExampleParameters(2);
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 3: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            for(int i = 0; i < DefaultValues.excelTableRows; i++){
              for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                excelTable.setValueAt("", i, j);
              }
            }
            resetColumnWidth();
            // One input again, with 17 data rows and X1 from -5 to 11.
            ninputsVal = 1;
            noutputsTextfield.setText("1");
            ndataTextfield.setText("17");
            npredataTextfield.setText("0");
            nsampleTextfield.setText("0");
            nvalsetsTextfield.setText("0");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");
            transformsTextArea.setText("");
            transformsTextArea.setEditable(false);
            validatedData = new ArrayList<>();
            validatedXpredata = new ArrayList<>();
            validatedValdata = new ArrayList<>();
            validatedHeader = new ArrayList<>();
            validatedXmin = new ArrayList<>();
            validatedXmax = new ArrayList<>();
            excelTable.setValueAt("X1", 0, 0);
            excelTable.setValueAt("Z", 0, 1);
            validatedHeader.add("X1");
            validatedHeader.add("Z");            
            excelTable.setValueAt(String.valueOf(-5), 1, 0);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(11), 2, 0);
            validatedXmax.add(11.0);
            // X1 steps by 1 from -5 to 11, so the last row matches the upper bound 11 written to
            // row 2.
            double exData[][] = {{-5, 25.00673795}, {-4, 16.01831564}, {-3, 9.049787068}, {-2, 4.135335283}, {-1, 1.367879441}, {0, 1}, 
              {1, 3.718281828}, {2, 11.3890561}, {3, 29.08553692}, {4, 70.59815003}, {5, 173.4131591}, {6, 439.4287935}, {7, 1145.633158},
              {8, 3044.957987}, {9, 8184.083928}, {10, 22126.46579}, {11, 59995.14172}};
            for(int i = 3; i < 3+exData.length; i++){
              CSVRow temp = new CSVRow(2);
              for(int j = 0; j < exData[0].length; j++){
                excelTable.setValueAt(exData[i-3][j], i, j);
                temp.setRowElement(exData[i-3][j], j);
              }
              validatedData.add(temp);
            }
            paramPanel.setExampleParameters(3);
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 4: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            for(int i = 0; i < DefaultValues.excelTableRows; i++){
              for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                excelTable.setValueAt("", i, j);
              }
            }
            resetColumnWidth();
            // Two inputs, X1 and X2, plus the output Z, so the header has three names and each
            // CSVRow below has 3 elements.
            ninputsVal = 2;
            noutputsTextfield.setText("1");
            ndataTextfield.setText("19");
            npredataTextfield.setText("0");
            nsampleTextfield.setText("0");
            nvalsetsTextfield.setText("0");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");
            transformsTextArea.setText("");
            transformsTextArea.setEditable(false);
            validatedData = new ArrayList<>();
            validatedXpredata = new ArrayList<>();
            validatedValdata = new ArrayList<>();
            validatedHeader = new ArrayList<>();
            validatedXmin = new ArrayList<>();
            validatedXmax = new ArrayList<>();
            excelTable.setValueAt("X1", 0, 0);
            excelTable.setValueAt("X2", 0, 1);
            excelTable.setValueAt("Z", 0, 2);
            validatedHeader.add("X1");
            validatedHeader.add("X2");
            validatedHeader.add("Z");            
            // Bounds are written per input column: X1 and X2 both get -5 in row 1 and 13 in row 2,
            // and validatedXmin and validatedXmax each gain two entries in column order.
            excelTable.setValueAt(String.valueOf(-5), 1, 0);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(-5), 1, 1);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(13), 2, 0);
            validatedXmax.add(13.0);
            excelTable.setValueAt(String.valueOf(13), 2, 1);
            validatedXmax.add(13.0);
            // In each row both inputs are equal and Z is their sum, e.g. {4, 4, 8}.
            double exData[][] = {{-5, -5, -10}, {-4, -4, -8}, {-3, -3, -6}, {-2, -2, -4}, {-1, -1, -2}, {0, 0, 0}, {1, 1, 2}, 
              {2, 2, 4}, {3, 3, 6}, {4, 4, 8}, {5, 5, 10}, {6, 6, 12}, {7, 7, 14}, {8, 8, 16}, {9, 9, 18}, {10, 10, 20},
              {11, 11, 22}, {12, 12, 24}, {13, 13, 26}};
            for(int i = 3; i < 3+exData.length; i++){
              // Three elements per row, for X1, X2 and Z in header order.
              CSVRow temp = new CSVRow(3);
              for(int j = 0; j < exData[0].length; j++){
                excelTable.setValueAt(exData[i-3][j], i, j);
                temp.setRowElement(exData[i-3][j], j);
              }
              validatedData.add(temp);
            }
            paramPanel.setExampleParameters(4);
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 5: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            for(int i = 0; i < DefaultValues.excelTableRows; i++){
              for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                excelTable.setValueAt("", i, j);
              }
            }
            resetColumnWidth();
            // Two inputs again, with 22 data rows and bounds -5 and 16 for both columns.
            ninputsVal = 2;
            noutputsTextfield.setText("1");
            ndataTextfield.setText("22");
            npredataTextfield.setText("0");
            nsampleTextfield.setText("0");
            nvalsetsTextfield.setText("0");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");
            transformsTextArea.setText("");
            transformsTextArea.setEditable(false);
            validatedData = new ArrayList<>();
            validatedXpredata = new ArrayList<>();
            validatedValdata = new ArrayList<>();
            validatedHeader = new ArrayList<>();
            validatedXmin = new ArrayList<>();
            validatedXmax = new ArrayList<>();
            excelTable.setValueAt("X1", 0, 0);
            excelTable.setValueAt("X2", 0, 1);
            excelTable.setValueAt("Z", 0, 2);
            validatedHeader.add("X1");
            validatedHeader.add("X2");
            validatedHeader.add("Z");            
            excelTable.setValueAt(String.valueOf(-5), 1, 0);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(-5), 1, 1);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(16), 2, 0);
            validatedXmax.add(16.0);
            excelTable.setValueAt(String.valueOf(16), 2, 1);
            validatedXmax.add(16.0);
            // X2 repeats X1 and Z is the square of X1 in each row, e.g. {-3, -3, 9}.
            double exData[][] = {{-5, -5, 25}, {-4, -4, 16}, {-3, -3, 9}, {-2, -2, 4}, {-1, -1, 1}, {0, 0, 0}, {1, 1, 1}, 
              {2, 2, 4}, {3, 3, 9}, {4, 4, 16}, {5, 5, 25}, {6, 6, 36}, {7, 7, 49}, {8, 8, 64}, {9, 9, 81}, {10, 10, 100},
              {11, 11, 121}, {12, 12, 144}, {13, 13, 169}, {14, 14, 196}, {15, 15, 225}, {16, 16, 256}};
            for(int i = 3; i < 3+exData.length; i++){
              CSVRow temp = new CSVRow(3);
              for(int j = 0; j < exData[0].length; j++){
                excelTable.setValueAt(exData[i-3][j], i, j);
                temp.setRowElement(exData[i-3][j], j);
              }
              validatedData.add(temp);
            }
            paramPanel.setExampleParameters(5);
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 6: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            for(int i = 0; i < DefaultValues.excelTableRows; i++){
              for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                excelTable.setValueAt("", i, j);
              }
            }
            resetColumnWidth();
            // Two inputs, with 29 data rows and bounds -5 and 23 for both columns.
            ninputsVal = 2;
            noutputsTextfield.setText("1");
            ndataTextfield.setText("29");
            npredataTextfield.setText("0");
            nsampleTextfield.setText("0");
            nvalsetsTextfield.setText("0");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");
            transformsTextArea.setText("");
            transformsTextArea.setEditable(false);
            validatedData = new ArrayList<>();
            validatedXpredata = new ArrayList<>();
            validatedValdata = new ArrayList<>();
            validatedHeader = new ArrayList<>();
            validatedXmin = new ArrayList<>();
            validatedXmax = new ArrayList<>();
            excelTable.setValueAt("X1", 0, 0);
            excelTable.setValueAt("X2", 0, 1);
            excelTable.setValueAt("Z", 0, 2);
            validatedHeader.add("X1");
            validatedHeader.add("X2");
            validatedHeader.add("Z");            
            excelTable.setValueAt(String.valueOf(-5), 1, 0);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(-5), 1, 1);
            validatedXmin.add(-5.0);
            excelTable.setValueAt(String.valueOf(23), 2, 0);
            validatedXmax.add(23.0);
            excelTable.setValueAt(String.valueOf(23), 2, 1);
            validatedXmax.add(23.0);
            // Z is three times the square of X1 in each row, e.g. {-2, -2, 12} and {23, 23, 1587}.
            double exData[][] = {{-5, -5, 75}, {-4, -4, 48}, {-3, -3, 27}, {-2, -2, 12}, {-1, -1, 3}, {0, 0, 0}, 
              {1, 1, 3}, {2, 2, 12}, {3, 3, 27}, {4, 4, 48}, {5, 5, 75}, {6, 6, 108}, {7, 7, 147}, {8, 8, 192},
              {9, 9, 243}, {10, 10, 300}, {11, 11, 363}, {12, 12, 432}, {13, 13, 507}, {14, 14, 588}, {15, 15, 675},
              {16, 16, 768}, {17, 17, 867}, {18, 18, 972}, {19, 19, 1083}, {20, 20, 1200}, {21, 21, 1323}, {22, 22, 1452},
              {23, 23, 1587}};
            for(int i = 3; i < 3+exData.length; i++){
              CSVRow temp = new CSVRow(3);
              for(int j = 0; j < exData[0].length; j++){
                excelTable.setValueAt(exData[i-3][j], i, j);
                temp.setRowElement(exData[i-3][j], j);
              }
              validatedData.add(temp);
            }
            paramPanel.setExampleParameters(6);
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      // Numbers outside 1 to 6 start no worker, so the frame stays enabled and the table keeps its
      // contents.
      default: {
        break;
      }
    }
    // Runs as soon as a worker has been started, not when it finishes, and also for numbers that
    // load nothing.
    validation = true;
  }
}
