/*
 * Builds and drives a spreadsheet-style data window: redrawExcelTable sets up the entry table and
 * its panel, and a model listener on that table clears the validation and run flags and drops the
 * predictions tab after any edit. After a run, displayPredictedDataPanel merges the entry table's
 * first three rows with prediction rows into a second table, shown as the fifth tab until
 * hidePredictedDataPanel removes it. Undo and redo take snapshots from undoredoList and write them
 * back through updateTableData. fileexitmenu offers to save, deletes temp files, closes the frame
 * and keeps a per-user window count in Preferences, ending the JVM when the last window closes.
 * The static flags are shared by every Main instance in the JVM.
 */
package alamo;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

public class Main implements Runnable, ActionListener {

    private JFrame frame;
    private JMenuItem saveMenuItemLST;
    private JMenuItem cutMenuItem;
    private JMenuItem copyMenuItem;
    private JMenuItem pasteMenuItem;
    private JMenuItem printLSTMenuItem;
    
    /**
     * Tabs are addressed by index; the predicted-data tab is expected at index 4, so four tabs
     * must already exist when it is added.
     */
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);
    private JScrollPane jsp;
    private JTable excelTable;
    /**
     * These flags are static, so windows opened through filenewmenu in the same JVM read and write
     * the same values.
     */
    private static boolean validation = false;
    private static boolean executed = false;
    private static boolean needSaving = false;
    private ParametersPanel paramPanel;
    private JPanel enterDataPanel;
    private RelativeLayout enterDataLayout;
    /**
     * Entries are file names relative to the system temp directory; fileexitmenu deletes them.
     */
    private ArrayList<String> filesToDelete;
    
    /**
     * Kept static so filenewmenu can hand the same arguments to each new window.
     */
    private static String[] args;

    
    private JLabel loadingPercentageLbl = new JLabel("");
    private ExcelTableState undoredoList;
    
    private JPanel predictedDataPanel;
    private RelativeLayout predictedDataLayout;
    private JTable predictedTable;
    private JScrollPane predictedjsp;
    
    /**
     * Runs the same handler as the run button, passing null in place of an event.
     */
    public void clickAlamoButton() {
        paramPanel.runALAMObtnActionPerformed(null);
    }
    
    /**
     * Copies column 0's preferred width to columns 1 through excelTableColumns-1, so the table
     * needs at least that many columns.
     */
    public void resetColumnWidth() {
        int columnWidth = excelTable.getColumnModel().getColumn(0).getPreferredWidth();
        for(int j = 1; j < DefaultValues.excelTableColumns; j++) {
            excelTable.getColumnModel().getColumn(j).setPreferredWidth(columnWidth);
        }
    }
    
    /**
     * Builds the result by halving: even n doubles repeat(n/2), odd n prepends one copy to
     * repeat(n-1). For n=5 this gives str + (str+str)+(str+str), with recursion depth on the order
     * of log n. n must be non-negative; a negative n never reaches a base case and recursion
     * continues until the stack overflows.
     */
    public static String repeat(String str, int n) {
        if(n == 0) {
            return "";
        }
        if(n == 1) {
            return str;
        }
        if(n % 2 == 0) {
            String s = repeat(str, (n >> 1));
            return s.concat(s);
        }
        return str.concat(repeat(str, n-1));
    }
    
    public void addToFilesToDelete(String filename) {
        filesToDelete.add(filename);
    }
    
    /**
     * Appends "<br>" after every line, trailing one included, so "a\nb" becomes "a<br>b<br>". The
     * reader is closed in the finally block even if reading fails.
     */
    private String readFile(String file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader (file));
        String         line = null;
        StringBuilder  stringBuilder = new StringBuilder();
        String         ls = "<br>";

        try {
            while((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }

            return stringBuilder.toString();
        } finally {
            reader.close();
        }
    }
    
    private OSSpecificValues targetedOS;
    
    public OSSpecificValues getTargetedOS() {
        return targetedOS;
    }
    
    public JTable getExcelTable() {
        return excelTable;
    }
    
    public ParametersPanel getParamPanel() {
        return paramPanel;
    }
    
    public static void setNeedSaving(boolean saving) {
        needSaving = saving;
    }
    
    /**
     * Counts '\n' bytes while reading 1024-byte chunks, so a final line without a newline is not
     * counted unless it is the only line: "a\nb\n" gives 2, "a\nb" gives 1, an empty file gives 0.
     */
    public static int countLines(String filename) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        try {
            byte[] c = new byte[1024];
            int count = 0;
            int readChars = 0;
            boolean empty = true;
            while ((readChars = is.read(c)) != -1) {
                empty = false;
                for (int i = 0; i < readChars; ++i) {
                    if (c[i] == '\n') {
                        ++count;
                    }
                }
            }
            // a non-empty file without any newline still counts as one line
            return (count == 0 && !empty) ? 1 : count;
        } finally {
            is.close();
        }
    }
    
    /**
     * For example, 42 shows as "42%".
     */
    public void updateLoadingPercentageLbl(int percentage) {
        loadingPercentageLbl.setText(percentage+"%");
    }
    
    /**
     * Builds enterDataPanel around excelTable, so excelTable must already exist; the menu items
     * are read only when the listeners fire.
     */
    public void redrawExcelTable() {
        
        InputMap im = excelTable.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        KeyStroke f2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        // Enter is bound to F2's action, so pressing Enter starts editing the cell instead of
        // moving the selection down.
        im.put(enter, im.get(f2));

        // Any model change, including those written by updateTableData during undo and redo,
        // invalidates earlier validation and run results, disables LST save and print, and removes
        // the predictions tab.
        excelTable.getModel().addTableModelListener((TableModelEvent e) -> {
            validation = false;
            executed = false;
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            hidePredictedDataPanel();
        });

        excelTable.setCellSelectionEnabled(true);
        excelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        excelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        ((DefaultTableCellRenderer)excelTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        for(int i = 0; i < DefaultValues.excelTableColumns; i++) {
            excelTable.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
        }

        // Row-number header built from excelTable; it sits in the scroll pane's row header.
        JTable rowTable = new RowNumberTable(excelTable);

        excelTable.getTableHeader().setReorderingAllowed(false);

        for(int i = 0; i < DefaultValues.excelTableRows; i++) {
            excelTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        excelTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));
        excelTable.getSelectionModel().addListSelectionListener(event -> {
            cutMenuItem.setEnabled(true);
            copyMenuItem.setEnabled(true);
            pasteMenuItem.setEnabled(true);
        });

        rowTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        excelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Sharing the selection model keeps the row header's highlighted rows in step with the
        // data table.
        rowTable.setSelectionModel(excelTable.getSelectionModel());

        rowTable.setPreferredScrollableViewportSize(rowTable.getPreferredSize());
        JViewport rowHeaderViewPort = new JViewport();
        rowHeaderViewPort.setView(rowTable);

        jsp = new JScrollPane(excelTable, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Puts the row table's header in the top-left corner so it lines up above the row numbers.
        jsp.setCorner("UPPER_LEFT_CORNER", rowTable.getTableHeader());

        jsp.setRowHeader(rowHeaderViewPort);

        RowHeaderResizeListener rowHeaderResizeListener = new RowHeaderResizeListener(jsp, rowHeaderViewPort, rowTable, excelTable);

        rowTable.addComponentListener(rowHeaderResizeListener);

        jsp.setRowHeaderView(rowTable);
        
        enterDataLayout = new RelativeLayout(0, 6);
        enterDataLayout.setFill(true);
        enterDataPanel  = new JPanel(enterDataLayout);
        
        enterDataPanel.add(jsp, new Float(4));
        
    }
    
    /**
     * A stored PREF_FONTSIZE of 0, or none, keeps the defaults. Otherwise the table font moves by
     * the same amount: stored 14 against a default of 12 gives diff 2, so the table font grows by
     * 2. Because DefaultValues is changed in place, later windows use the new sizes too.
     */
    public void filenewmenu() {
        System.setProperty("apple.laf.useScreenMenuBar", "true");
        
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        Integer fontSize = prefs.getInt("PREF_FONTSIZE", 0);
        if (fontSize > 0) {
            int diff = fontSize - DefaultValues.fontSize;
            DefaultValues.fontSize = fontSize;
            DefaultValues.excelTableFontSize += diff;
        }
        
        setUIFont(new javax.swing.plaf.FontUIResource(DefaultValues.fontName, DefaultValues.fontType, DefaultValues.fontSize));
        ToolTipManager.sharedInstance().setDismissDelay(DefaultValues.tooltipTextDelayTime);
        
        try {
            // Opens a further window on the event thread with the same startup arguments.
            SwingUtilities.invokeLater(new Main(args));
        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, DefaultValues.genericError, DefaultValues.inputError, 0);
        }
        // needSaving is static, so this clears it for every window, the calling one included.
        needSaving = false;
    }
    
    public void fileexitmenu() {
        
        if(needSaving) {
            int dialogResult = JOptionPane.showConfirmDialog (null, DefaultValues.saveALMMessage, DefaultValues.saveALMTitle, JOptionPane.YES_NO_OPTION);
            // Closing the dialog cancels the exit; NO continues without saving.
            if(dialogResult == JOptionPane.CLOSED_OPTION) {
                return;
            }
            if(dialogResult == JOptionPane.YES_OPTION) {
                saveALMFile(false);
            }
        }
        
        int i;
        // A failed delete is logged and the loop goes on to the next file.
        for(i = 0; i < filesToDelete.size(); i++) {
            try {
                Files.deleteIfExists(new File(System.getProperty("java.io.tmpdir")+File.separator+filesToDelete.get(i)).toPath());
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        frame.dispose();
        
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        // PREF_WINDOWS counts open windows: at 1 it is reset to 0 and the JVM exits; at 3 it drops
        // to 2 and only this frame closes.
        Integer noOfWindows = prefs.getInt("PREF_WINDOWS", 0);
        if(noOfWindows == 1) {
            prefs.putInt("PREF_WINDOWS", 0);
            System.exit(0);
        }
        else {
            prefs.putInt("PREF_WINDOWS", noOfWindows-1);
        }
    }
    
    /**
     * A null snapshot means nothing to undo, and the table is left as it is.
     */
    public void undoAction() {
        String[][] data = undoredoList.undoState();
        if(data != null) {
            updateTableData(data);
        }
    }
    
    public void redoAction() {
        String[][] data = undoredoList.redoState();
        if(data != null) {
            updateTableData(data);
        }
    }
    
    public void addUndoRedoState() {
        undoredoList.addState(excelTable);
    }
    
    /**
     * Writes only the overlap of data and the table: a 10x3 array into a larger table sets rows
     * 0–9, columns 0–2, and leaves every other cell unchanged. data must have at least one row
     * because data[0] is read.
     */
    public void updateTableData(String data[][]) {

        int i, j, maxRow = DefaultValues.excelTableRows;
        if(data.length<maxRow) {
            maxRow = data.length;
        }
        int maxColumn = DefaultValues.excelTableColumns;
        if(data[0].length<maxColumn) {
            maxColumn = data[0].length;
        }

        for(i = 0; i < maxRow; i++) {
            for(j = 0; j < maxColumn; j++) {
                excelTable.setValueAt(data[i][j], i, j);
            }
        }
    }

    
    /**
     * Rows 0–2 come from the entry table and prediction rows follow from row 3. With ninputs 2,
     * noutputs 1 and npredata 5, columns 0–2 of rows 0–2 are copied and prediction[0..4][0..2]
     * fill rows 3–7. 3+npredata must not exceed excelTableRows.
     */
    public void displayPredictedDataPanel(int ninputs, int noutputs, int npredata, double prediction[][]) {
        
        Object data[][] = new Object[DefaultValues.excelTableRows][DefaultValues.excelTableColumns];
	Object header[] = new Object[DefaultValues.excelTableColumns];
        int i, j;
        
        for(i = 0; i < DefaultValues.excelTableColumns; i++) {
            // Header names come from toName with a 1-based column index.
            header[i] = toName(i+1);
        }
        
        for(i = 0; i < 3; i++) {
            for(j = 0; j < ninputs+noutputs; j++) {
                data[i][j] = excelTable.getValueAt(i, j);
            }
        }

        for(i = 3; i < 3+npredata; i++) {
            for(j = 0; j < ninputs+noutputs; j++) {
                data[i][j] = prediction[i-3][j];
            }
        }
	
	DefaultTableModel model = new DefaultTableModel(data, header);
        
        // Selects all of the editor's text when editing starts; for mouse-started edits the
        // selection is queued with invokeLater so it runs after the click has been handled, since
        // the click's own caret placement would otherwise clear it.
        predictedTable = new JTable(model) {
            @Override
            public boolean editCellAt(int row, int column, java.util.EventObject e) {
                boolean result = super.editCellAt(row, column, e);
                final Component editor = getEditorComponent();
                if ((editor != null) && (editor instanceof JTextComponent)) {
                    if (e instanceof MouseEvent) {
                        EventQueue.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                ((JTextComponent) editor).selectAll();
                            }
                        });
                    }
                    else {
                        ((JTextComponent) editor).selectAll();
                    }
                    return result;
                }
                return result;
            }
        };
        
        // Must run before the tab is added, because it creates the predictedDataPanel used on the
        // next lines.
        redrawPredictedTable();
        
        new ExcelAdapter(predictedTable, this);
        
        tabbedPane.add(DefaultValues.predictedData, predictedDataPanel);
        tabbedPane.setTabComponentAt(4, getLabel(DefaultValues.predictedData,"predictedData.png"));
    }
    
    /**
     * Removes the tab only when exactly five tabs exist, which matches the index used by
     * displayPredictedDataPanel.
     */
    public void hidePredictedDataPanel() {
        if(tabbedPane.getTabCount() == 5) {
            tabbedPane.remove(4);
        }
    }

    /**
     * Repeats the entry table setup for predictedTable, without the model listener or header
     * alignment, and builds a new scroll pane and panel on each call.
     */
    public void redrawPredictedTable() {
        
        InputMap im = predictedTable.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        KeyStroke f2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        im.put(enter, im.get(f2));

        predictedTable.setCellSelectionEnabled(true);
        predictedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        predictedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        for(int i = 0; i < DefaultValues.excelTableColumns; i++) {
            predictedTable.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
        }

        JTable rowTable = new RowNumberTable(predictedTable);
        predictedTable.getTableHeader().setReorderingAllowed(false);

        for(int i = 0; i < DefaultValues.excelTableRows; i++) {
            predictedTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        predictedTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));
        predictedTable.getSelectionModel().addListSelectionListener(event -> {
            cutMenuItem.setEnabled(true);
            copyMenuItem.setEnabled(true);
            pasteMenuItem.setEnabled(true);
        });

        rowTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        predictedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        rowTable.setSelectionModel(predictedTable.getSelectionModel());

        rowTable.setPreferredScrollableViewportSize(rowTable.getPreferredSize());
        JViewport rowHeaderViewPort = new JViewport();
        rowHeaderViewPort.setView(rowTable);

        predictedjsp = new JScrollPane(predictedTable, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        predictedjsp.setCorner("UPPER_LEFT_CORNER", rowTable.getTableHeader());

        predictedjsp.setRowHeader(rowHeaderViewPort);

        RowHeaderResizeListener rowHeaderResizeListener = new RowHeaderResizeListener(predictedjsp, rowHeaderViewPort, rowTable, predictedTable);

        rowTable.addComponentListener(rowHeaderResizeListener);

        predictedjsp.setRowHeaderView(rowTable);

        predictedDataLayout = new RelativeLayout(0, 6);
        predictedDataLayout.setFill(true);
        predictedDataPanel  = new JPanel(predictedDataLayout);

        predictedDataPanel.add(predictedjsp, new Float(4));
    }
}
