/*
 * Backs a spreadsheet-style JTable of sample data with clipboard cut, copy and paste on contiguous
 * rectangular selections, dialogs that grow the table by rows or columns, and a plot tab rebuilt
 * from the table each time it is opened. Row 0 of the table supplies variable names and data is
 * read from row 3 down. The first ninputsVal columns are inputs, followed by output columns. The
 * table size is tracked in the static counters DefaultValues.excelTableRows and excelTableColumns,
 * which every grow step updates after changing the model. Edits that change cells push a snapshot
 * to undoredoList and set needSaving. The plot tab's download and copy buttons read the image from
 * a temp file named with uniqueID.
 */
package alamo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

/**
 * This class is used to create the main graphical user interface (GUI) window that allows users to access ALAMO's various features.
 *
 */
public class Main implements Runnable, ActionListener {

    private JFrame frame;
    private JMenuItem addMoreRows;
    private JMenuItem addMoreColumns;
    private JMenuItem printPlotMenuItem;
    /**
     * The pane is given this object; tabSelection reads selected indexes 0 to 3 from it, and index
     * 1 is replaced with a freshly built plot panel on every visit.
     */
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);
    private JFileChooser jfc;
    private JTable excelTable;
    private JTextField noutputsTextfield;
    private JTextField nsampleTextfield;
    private JTextField nvalsampleTextfield;
    private JButton downloadButton;
    private JButton copyButton;
    /**
     * Created once per plot-tab visit; the axis listeners only swap its icon, so the surrounding
     * layout stays in place.
     */
    private JLabel jlImage = null;
    /**
     * Reset to 3 on each plot-tab visit, then advanced by the row scan so that rows - 4 equals the
     * number of filled data rows starting at row 3.
     */
    private int rows = 3;
    /**
     * Set to ninputsVal + outputs - ntransval + 1, so totCols - 1 is the number of variable
     * columns read from the table; with 2 inputs, 1 output and ntransval 0 it is 4, covering
     * columns 0 to 2.
     */
    private int totCols = 0;
    /**
     * Static, so it is shared by every Main instance; cut and paste set it to true.
     */
    private static boolean needSaving = false;
    private ParametersPanel paramPanel;
    private int nsampleval;
    private int ntransval;
    /**
     * Table column index of the x variable; the value ninputs + noutputs - ntransval is one past
     * the last variable and selects the histogram entry instead of a column.
     */
    private int selectedPlotXAxis;
    private int selectedPlotYAxis;
    private JPanel enterDataPanel;
    private JPanel leftPanel;
    private JPanel plotDataPanel;
    private GroupLayout plotDataLayout;
    private JScrollPane graphPanel;
    /**
     * Forms the temp file name plot<uniqueID>.png under java.io.tmpdir that the download and copy
     * buttons read.
     */
    private String uniqueID;
    /**
     * Also the default y column, the first column after the inputs.
     */
    private int ninputsVal;
    /**
     * Receives a snapshot of the table after each cut and paste, once the cells have been changed.
     */
    private ExcelTableState undoredoList;

    /**
     *
     * This method is responsible for cutting a specified selection/group of cells from an editable table on the GUI.
     */
    public void cutSelection() {

        StringBuffer sbf = new StringBuffer();
        int numcols = excelTable.getSelectedColumnCount();
        int numrows = excelTable.getSelectedRowCount();
        int[] rowsselected = excelTable.getSelectedRows();
        int[] colsselected = excelTable.getSelectedColumns();
        // Accepts only a contiguous block: the selected count must equal the span from first to
        // last index plus one and the array length. Rows 2,3,4 give count 3 and span 2, so they
        // pass; rows 2 and 4 give count 2 but span 2, so they are rejected.
        if ((numrows - 1 == rowsselected[rowsselected.length - 1] - rowsselected[0] && numrows == rowsselected.length) && (numcols - 1 == colsselected[colsselected.length - 1] - colsselected[0] && numcols == colsselected.length)) {
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < numcols; j++) {
                    // The value is read before the cell is cleared, so the clipboard gets the
                    // original text; cells are tab-separated and every row, including the last,
                    // ends with a newline.
                    sbf.append(excelTable.getValueAt(rowsselected[i], colsselected[j]));
                    excelTable.setValueAt("", rowsselected[i], colsselected[j]); // to set the deleted cell empty
                    if (j < numcols - 1) {
                        sbf.append("\t");
                    }
                }
                sbf.append("\n");
            }
            StringSelection stsel = new StringSelection(sbf.toString());
            Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
            // The selection is passed as both contents and owner.
            system.setContents(stsel, stsel);

            // Recorded after the cells are cleared, so the stored state is the post-cut table.
            undoredoList.addState(excelTable);
            needSaving = true;
        } else {
            JOptionPane.showMessageDialog(null, "Invalid cut selection", "Invalid cut selection", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is responsible for copying a specified selection/group of cells from an editable table on the
     * GUI and to copy the data in a (two-dimensional) text clipboard.
     */
    public void copySelection() {
        StringBuffer sbf = new StringBuffer();
        int numcols = excelTable.getSelectedColumnCount();
        int numrows = excelTable.getSelectedRowCount();
        int[] rowsselected = excelTable.getSelectedRows();
        int[] colsselected = excelTable.getSelectedColumns();
        // Same contiguity test as cutSelection; the table is not changed, so no undo state is
        // recorded and needSaving is left alone.
        if ((numrows - 1 == rowsselected[rowsselected.length - 1] - rowsselected[0] && numrows == rowsselected.length) && (numcols - 1 == colsselected[colsselected.length - 1] - colsselected[0] && numcols == colsselected.length)) {
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < numcols; j++) {
                    sbf.append(excelTable.getValueAt(rowsselected[i], colsselected[j]));
                    if (j < numcols - 1) {
                        sbf.append("\t");
                    }
                }
                sbf.append("\n");
            }
            StringSelection stsel = new StringSelection(sbf.toString());
            Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
            system.setContents(stsel, stsel);

        } else {
            JOptionPane.showMessageDialog(null, "Invalid copy selection", "Invalid copy selection", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * This method is responsible for to pasting a specified selection/group of cells into an editable table
     * on the GUI from the text clipboard.
     */
    public void pasteSelection() {
        Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Paste is anchored at the first selected row and column; the size of the selection does
        // not limit how much is pasted.
        int startRow = (excelTable.getSelectedRows())[0];
        int startCol = (excelTable.getSelectedColumns())[0];
        try {
            String trstring = (String) (system.getContents(this).getTransferData(DataFlavor.stringFlavor));

            StringTokenizer st1 = new StringTokenizer(trstring, "\n");
            // increaseTableRows is called when the pasted lines would reach the last row; with 10
            // rows, start 8 and 2 lines, 10 >= 10 triggers it even though rows 8 and 9 exist.
            if (startRow + st1.countTokens() >= DefaultValues.excelTableRows) {
                increaseTableRows(startRow, st1.countTokens());
            }
            // First pass only measures the widest line so columns can be grown once before any
            // values are written.
            int largestCol = 0;
            while (st1.hasMoreTokens()) {
                String rowstring = st1.nextToken();
                // Space, tab and plus all split cells and runs of them collapse, so "1e+5" becomes
                // the two cells "1e" and "5", and empty cells in the clipboard shift later values
                // left.
                StringTokenizer st2 = new StringTokenizer(rowstring, " \t+"); // caution: think while adding more delimiters
                if (st2.countTokens() > largestCol) {
                    largestCol = st2.countTokens();
                }
            }
            // The tokenizer is rebuilt because the measuring pass consumed all its lines.
            st1 = new StringTokenizer(trstring, "\n");
            if (startCol + largestCol >= DefaultValues.excelTableColumns) {
                increaseTableColumns(startCol, largestCol);
            }
            int i = 0, j;
            while (st1.hasMoreTokens()) {
                String rowstring = st1.nextToken();
                StringTokenizer st2 = new StringTokenizer(rowstring, " \t+"); // caution: think while adding more delimiters
                j = 0;
                while (st2.hasMoreTokens()) {
                    String value = st2.nextToken();
                    // Values that still fall outside the table after growing are dropped rather
                    // than written.
                    if (startRow + i < DefaultValues.excelTableRows && startCol + j < DefaultValues.excelTableColumns) {
                        excelTable.setValueAt(value, startRow + i, startCol + j);
                    }
                    j++;
                }
                i++;
            }

        } catch (UnsupportedFlavorException | IOException ex) {
        }
        // Runs even when the clipboard read threw and was caught, so a snapshot is pushed and
        // needSaving set with the table unchanged.
        undoredoList.addState(excelTable);
        needSaving = true;
    }

    /**
     * This method is responsible for increasing the rows of the editable table in the GUI.
     */
    public void addMoreRows() {
        // Switches to the data tab first so the user sees the table being resized.
        tabbedPane.setSelectedIndex(0);
        try {
            String input = JOptionPane.showInputDialog(DefaultValues.addmorerowsdialog, "");
            // null means the dialog was cancelled and an empty string means nothing was entered;
            // both leave the table as it is.
            if (input == null || (input != null && "".equals(input))) {
                return;
            }

            // Text that is not an integer, and negative values thrown below, end in the same error
            // dialog; 0 is accepted, adds nothing and still redraws.
            int moreRows = Integer.parseInt(input);
            if (moreRows < 0) {
                throw new NumberFormatException();
            }

            DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
            for (int j = 0; j < moreRows; j++) {
                // Each new row carries excelTableColumns empty strings so it matches the current
                // model width.
                String s[] = new String[DefaultValues.excelTableColumns];
                for (int i = 0; i < s.length; i++) {
                    s[i] = "";
                }
                model.addRow(s);
            }

            // The static counter is raised only after the model has the rows, so bounds checks in
            // pasteSelection and tabSelection see the new size.
            DefaultValues.excelTableRows += moreRows;
            redrawExcelTable();
            // A new scroll pane wraps leftPanel on every call; Swing moves leftPanel out of its
            // previous scroll pane when it becomes the new viewport's view.
            JScrollPane jb2 = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            enterDataPanel.add(jb2);
            tabbedPane.setComponentAt(0, enterDataPanel);
            tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.addmorerowsdialog), DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is responsible for increasing the columns of the editable table in the GUI.
     */
    public void addMoreColumns() {
        tabbedPane.setSelectedIndex(0);
        try {
            String input = JOptionPane.showInputDialog(DefaultValues.addmorecolumnsdialog, "");
            if (input == null || (input != null && "".equals(input))) {
                return;
            }
            int moreColumns = Integer.parseInt(input);
            if (moreColumns < 0) {
                throw new NumberFormatException();
            }

            DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
            for (int j = 0; j < moreColumns; j++) {
                // Each new column carries excelTableRows empty strings so it matches the current
                // row count.
                String s[] = new String[DefaultValues.excelTableRows];
                for (int i = 0; i < s.length; i++) {
                    s[i] = "";
                }
                // Headers are named from the 1-based column position, so with 10 columns, adding 2
                // passes 11 and 12 to toName.
                model.addColumn(toName(DefaultValues.excelTableColumns + j + 1), s);
            }
            // Updated after the loop, which is why the loop adds j to the old count to name each
            // column.
            DefaultValues.excelTableColumns += moreColumns;
            redrawExcelTable();

            JScrollPane jb2 = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            enterDataPanel.add(jb2);
            tabbedPane.setComponentAt(0, enterDataPanel);
            tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.addmorecolumnsdialog), DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each tab change lands here; index 0 and 2 disable the print item, 1 and 3 enable it, and
     * only index 1 rebuilds content.
     */
    public void tabSelection() {
        if (tabbedPane.getSelectedIndex() == 0) {
            printPlotMenuItem.setEnabled(false);
        } else if (tabbedPane.getSelectedIndex() == 1) {
            printPlotMenuItem.setEnabled(true);
            rows = 3;
            totCols = 0;
            // GroupLayout is bound to one container, so a new layout is created for the new panel
            // and installed before components are added.
            plotDataPanel = new JPanel(plotDataLayout);
            plotDataLayout = new GroupLayout(plotDataPanel);
            plotDataPanel.setLayout(plotDataLayout);
            // The output count is parsed from its text field each time, so the plot reflects the
            // current field value.
            totCols = ninputsVal + Integer.parseInt(noutputsTextfield.getText()) - ntransval + 1;

            // Scans from row 3 until a row has an empty cell among the variable columns; with rows
            // 3 to 5 filled and row 6 empty, rows goes 4, 5, 6, then 7 on the break, giving rows -
            // 4 = 3 data points.
            for (int i = rows; i < DefaultValues.excelTableRows; i++) {
                boolean flag = false;
                for (int j = 0; j < totCols - 1; j++) {
                    if (excelTable.getValueAt(i, j).toString().isEmpty()) {
                        flag = true;
                        break;
                    }
                }
                rows = rows + 1;
                if (flag == true) {
                    break;
                }
            }
            // Axis choices are the header texts from row 0, one per variable column.
            Object[] variableNames = new Object[totCols - 1];

            for (int j = 0; j < totCols - 1; j++) {
                variableNames[j] = excelTable.getValueAt(0, j).toString();
            }

            final JComboBox yAxis = new JComboBox<>();
            yAxis.setModel(new DefaultComboBoxModel<>(variableNames));
            yAxis.setToolTipText(DefaultValues.plotyAxisTtext);
            // The plot opens with the first non-input column on y and column 0 on x, which is why
            // no histogram entry exists in xAxis at first.
            yAxis.setSelectedIndex(ninputsVal);
            selectedPlotYAxis = ninputsVal;

            ArrayList<Double> x = new ArrayList<>();
            // Data rows start at index 3, hence the i + 3 offset.
            for (int i = 0; i < rows - 4; i++) {
                x.add(Double.parseDouble(excelTable.getValueAt(i + 3, 0).toString()));
            }

            ArrayList<Double> y = new ArrayList<>();

            for (int i = 0; i < rows - 4; i++) {
                y.add(Double.parseDouble(excelTable.getValueAt(i + 3, ninputsVal).toString()));
            }

            try {
                // The header texts of the plotted columns become the axis labels.
                jlImage = new JLabel(new ImageIcon(Plot.getBufferedImage(excelTable.getValueAt(0, 0).toString(), excelTable.getValueAt(0, ninputsVal).toString(), x, y, null, uniqueID)));
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
            graphPanel = new JScrollPane(jlImage);
            Dimension d = jlImage.getPreferredSize();
            // The scroll pane may grow only 50 pixels beyond the image in each direction.
            d.setSize(d.width + 50, d.height + 50);
            graphPanel.setMaximumSize(d);
            graphPanel.setBorder(BorderFactory.createEmptyBorder());
            final JComboBox xAxis = new JComboBox<>();
            xAxis.setModel(new DefaultComboBoxModel<>(variableNames));
            xAxis.setToolTipText(DefaultValues.plotxAxisTtext);
            xAxis.setSelectedIndex(0);
            selectedPlotXAxis = 0;
            // Copied into effectively final locals so the listener lambdas below can capture them.
            int ninputs = ninputsVal;
            int noutputs = Integer.parseInt(noutputsTextfield.getText());

            // The histogram entry exists in xAxis only while y is an input column: moving y from
            // input to output removes it, and moving y from output to input appends and selects
            // it. selectedPlotYAxis is stored before xAxis is changed because setSelectedIndex
            // fires the xAxis listener, which reads it.
            yAxis.addActionListener(e -> {
                if (selectedPlotYAxis < ninputs && yAxis.getSelectedIndex() >= ninputs) {
                    xAxis.removeItemAt(ninputs + noutputs - ntransval);
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                } else if (selectedPlotYAxis >= ninputs && yAxis.getSelectedIndex() < ninputs) {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                    xAxis.addItem(DefaultValues.histogramLabel);
                    xAxis.setSelectedIndex(variableNames.length);
                } else if (selectedPlotYAxis < ninputs && yAxis.getSelectedIndex() < ninputs) {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                    xAxis.setSelectedIndex(variableNames.length);
                } else {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                }

                ArrayList<Double> x1 = new ArrayList<>();
                // With the histogram entry selected, no x values are collected; the histogram uses
                // only the y column.
                if (selectedPlotXAxis != ninputs + noutputs - ntransval) {
                    for (int i1 = 0; i1 < rows - 4; i1++) {
                        x1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotXAxis).toString()));
                    }
                }
                ArrayList<Double> y1 = new ArrayList<>();
                for (int i1 = 0; i1 < rows - 4; i1++) {
                    y1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotYAxis).toString()));
                }

                try {
                    // The histogram index equals variableNames.length; with 2 inputs, 1 output and
                    // ntransval 0 it is 3, one past the last column.
                    if (selectedPlotXAxis == ninputs + noutputs - ntransval) {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImageHistogram(excelTable.getValueAt(0, selectedPlotYAxis).toString(), y1, uniqueID)));
                    } else {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImage(excelTable.getValueAt(0, selectedPlotXAxis).toString(), excelTable.getValueAt(0, selectedPlotYAxis).toString(), x1, y1, null, uniqueID)));
                    }

                } catch (IOException ex1) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
                }

            });

            // Stores the new x index and redraws using the current y column; choosing the
            // histogram entry draws a histogram of y.
            xAxis.addActionListener(e -> {
                selectedPlotXAxis = xAxis.getSelectedIndex();
                ArrayList<Double> x1 = new ArrayList<>();
                if (selectedPlotXAxis != ninputs + noutputs - ntransval) {
                    for (int i1 = 0; i1 < rows - 4; i1++) {
                        x1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotXAxis).toString()));
                    }
                }
                ArrayList<Double> y1 = new ArrayList<>();

                for (int i1 = 0; i1 < rows - 4; i1++) {
                    y1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotYAxis).toString()));
                }

                try {
                    if (selectedPlotXAxis == ninputs + noutputs - ntransval) {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImageHistogram(excelTable.getValueAt(0, selectedPlotYAxis).toString(), y1, uniqueID)));
                    } else {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImage(excelTable.getValueAt(0, selectedPlotXAxis).toString(), excelTable.getValueAt(0, selectedPlotYAxis).toString(), x1, y1, null, uniqueID)));
                    }
                } catch (IOException ex1) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
                }

            });
            yAxis.setMaximumSize(yAxis.getPreferredSize());
            xAxis.setMaximumSize(xAxis.getPreferredSize());
            JLabel yAxisLabel = new JLabel(DefaultValues.plotyAxisTtext);
            JLabel xAxisLabel = new JLabel(DefaultValues.plotxAxisTtext);
            yAxisLabel.setMaximumSize(yAxisLabel.getPreferredSize());
            xAxisLabel.setMaximumSize(xAxisLabel.getPreferredSize());
            downloadButton = new JButton();
            downloadButton.setText(DefaultValues.downloadplotFile);
            downloadButton.setHorizontalAlignment(SwingConstants.LEFT);
            downloadButton.setBorderPainted(false);
            downloadButton.setOpaque(false);
            downloadButton.setBackground(Color.WHITE);
            downloadButton.setToolTipText(DefaultValues.downloadplotFileTtext);
            downloadButton.addActionListener(evt -> {
                String filename = null;
                File f = null;
                // The last save directory is kept in the user preference node for this package
                // under PREF_TARGETDIR, falling back to the home directory.
                Preferences prefs = Preferences.userNodeForPackage(alamo.Main.class);
                String targetdir = prefs.get("PREF_TARGETDIR", null);
                if (targetdir == null) {
                    f = FileSystemView.getFileSystemView().getHomeDirectory();
                } else {
                    f = new File(targetdir);
                }
                JFileChooser jfc = new JFileChooser(f);
                FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.pngfileMessage, "png");
                jfc.setFileFilter(filter);
                int rVal = jfc.showSaveDialog(null);
                if (rVal == JFileChooser.APPROVE_OPTION) {
                    // Built from the chooser's current directory and the selected file's name, and
                    // that directory is remembered for the next save.
                    filename = jfc.getCurrentDirectory().toString() + File.separator + jfc.getSelectedFile().getName();
                    prefs.put("PREF_TARGETDIR", jfc.getCurrentDirectory().toString());
                }
                // dialog was cancelled
                if (filename == null) {
                    return;
                }
                // Case-insensitive test, so "a.PNG" is kept as is while "plot1" becomes
                // "plot1.png".
                if (!filename.toLowerCase().endsWith(".png")) {
                    filename = filename + ".png";
                }
                boolean exists = new java.io.File(filename).exists();
                if (exists) {
                    // Answering No or closing the confirmation reopens the save flow through
                    // doClick, which runs this listener again.
                    int response = JOptionPane.showConfirmDialog(null,
                            DefaultValues.overrideMessage, "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (response == JOptionPane.NO_OPTION) {
                        downloadButton.doClick();
                        return;
                    } else if (response == JOptionPane.CLOSED_OPTION) {
                        downloadButton.doClick();
                        return;
                    }
                }
                // Source is the temp image for this uniqueID; since it is a plain file,
                // copyDirectory performs a single byte copy.
                File f1 = new File(System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");
                File f2 = new File(filename);
                try {
                    copyDirectory(f1, f2);
                } catch (IOException ex1) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.copyplotFileErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                    // After a failed copy the save dialog is offered again.
                    downloadButton.doClick();
                }
            });

            copyButton = new JButton();
            copyButton.setText(DefaultValues.copyplotFile);
            copyButton.setHorizontalAlignment(SwingConstants.LEFT);
            copyButton.setBorderPainted(false);
            copyButton.setOpaque(false);
            copyButton.setBackground(Color.WHITE);
            copyButton.setToolTipText(DefaultValues.copyplotFileTtext);
            copyButton.addActionListener(evt -> {
                // Reads the same temp image the download button copies.
                File f = new File(System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");
                try {
                    BufferedImage in = ImageIO.read(f);
                    CopyImagetoClipBoard ci = new CopyImagetoClipBoard();
                    // copyImage is only called when isError reports false.
                    if (!ci.isError()) {
                        ci.copyImage(in);
                    }
                } catch (IOException ex1) {
                    JOptionPane.showMessageDialog(null, DefaultValues.copyplotClipboardErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                }
            });
            downloadButton.setMaximumSize(downloadButton.getPreferredSize());
            copyButton.setMaximumSize(copyButton.getPreferredSize());

            // Three columns side by side after a 50-pixel margin: download button over the y
            // controls, copy button over the graph, then the x controls, separated by 10-pixel
            // gaps.
            plotDataLayout.setHorizontalGroup(plotDataLayout.createSequentialGroup()
                    .addGap(50)
                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(downloadButton)
                            .addComponent(yAxisLabel)
                            .addComponent(yAxis)
                    )
                    .addGap(10)
                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(copyButton)
                            .addComponent(graphPanel)
                    )
                    .addGap(10)
                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(xAxisLabel)
                            .addComponent(xAxis)
                    )
            );

            // Vertically the buttons form the top row; below them the y controls sit 50 pixels
            // down, the graph starts at the top, and the x controls are pushed down by d.height -
            // 100. With a 400-pixel image d.height is 450, giving a 350-pixel gap that places them
            // near the graph bottom.
            plotDataLayout.setVerticalGroup(plotDataLayout.createSequentialGroup()
                    .addGroup(plotDataLayout.createParallelGroup()
                            .addComponent(downloadButton)
                            .addComponent(copyButton)
                    )
                    .addGap(10)
                    .addGroup(plotDataLayout.createParallelGroup()
                            .addGroup(plotDataLayout.createSequentialGroup()
                                    .addGap(50)
                                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(plotDataLayout.createSequentialGroup()
                                                    .addComponent(yAxisLabel)
                                                    .addComponent(yAxis)
                                            )
                                    )
                            )
                            .addGroup(plotDataLayout.createSequentialGroup()
                                    .addGroup(plotDataLayout.createParallelGroup()
                                            .addComponent(graphPanel)
                                    )
                            )
                            .addGroup(plotDataLayout.createSequentialGroup()
                                    .addGap(d.height - 100)
                                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(plotDataLayout.createSequentialGroup()
                                                    .addComponent(xAxisLabel)
                                                    .addComponent(xAxis)
                                            )
                                    )
                            )
                    )
            );

            // Tab 1 is replaced on each visit, so the earlier plot panel and its listeners are no
            // longer shown.
            JScrollPane tab2panel = new JScrollPane(plotDataPanel);
            tabbedPane.setComponentAt(1, tab2panel);
        } else if (tabbedPane.getSelectedIndex() == 2) {
            printPlotMenuItem.setEnabled(false);
            // setSimulationTrue is called when the sample field has text and nsampleval is
            // positive, or when the validation sample field has any text.
            if (!nsampleTextfield.getText().isEmpty() && nsampleval > 0) {
                paramPanel.setSimulationTrue();
            }

            if (!nvalsampleTextfield.getText().isEmpty()) {
                paramPanel.setSimulationTrue();
            }
        } else if (tabbedPane.getSelectedIndex() == 3) {
            printPlotMenuItem.setEnabled(true);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Copies recursively: a directory is recreated at the target if absent and each child name is
     * copied into it; a plain file is streamed over in 1024-byte chunks.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                // mkdir creates only the last path level, so the target's parent must already
                // exist.
                targetLocation.mkdir();
            }
            String[] children = sourceLocation.list();
            for (String children1 : children) {
                copyDirectory(new File(sourceLocation, children1), new File(targetLocation, children1));
            }
        } else {
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; only the bytes read are
            // written from the buffer.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

}
