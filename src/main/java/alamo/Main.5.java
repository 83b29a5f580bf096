/*
 * Builds pieces of a Swing front end for an external modeling run and grows its spreadsheet-style
 * input table. createDialog and createRunALAMOFrame build a loading dialog and an output frame;
 * the frame's stop button and close prompt end the run through targetedOS with uniqueID.
 * increaseTableRows and increaseTableColumns enlarge excelTable's model, update the shared sizes
 * in DefaultValues and reinstall the first tab. The static parse methods turn field text into
 * numbers and throw a plain Exception when a value is out of range.
 */
package alamo;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

public class Main implements Runnable, ActionListener {

    /**
     * Built with this instance; tab 0 holds the data-entry panel, which both table-growing methods
     * replace.
     */
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);
    private JScrollPane jsp;
    /**
     * Must hold a DefaultTableModel, because both growing methods cast its model to that type.
     */
    private JTable excelTable;
    /**
     * Static, so these flags are shared by every Main instance rather than kept per window.
     */
    private static boolean validation = false;
    private static boolean executed = false;
    private JPanel enterDataPanel;
    private JPanel leftPanel;
    private JTextArea alamoOutputTextArea;
    private JButton alamoOutputStopButton;
    private JButton alamoOutputCloseButton;
    private boolean alamoKilled = false;
    private String uniqueID;
    /**
     * Used together with uniqueID to stop the run; both must be set before the stop button or the
     * close prompt is used.
     */
    private OSSpecificValues targetedOS;
    private static String[] args;
    /**
     * Starts empty; createDialog places this one label under the loading icon.
     */
    private JLabel loadingPercentageLbl = new JLabel("");

    // Returns the index of the last line containing the word, or -1 if none does.
    public int getLineNumber(ArrayList<String> output, String word) {
        int line = -1;
        for (int i = 0; i < output.size(); i++) {
            if (output.get(i).contains(word)) {
                line = i;
            }
        }
        return line;
    }

    // Returns the index of the last line that, trimmed, equals the word, or -1 if none does.
    public int getLineNumberForWholeLine(ArrayList<String> output, String word) {
        int line = -1;
        for (int i = 0; i < output.size(); i++) {
            if (output.get(i).trim().equals(word)) {
                line = i;
            }
        }
        return line;
    }

    /**
     * Only stores the pane; nothing here adds it to a container.
     */
    public void newFirstRowHeader(JScrollPane jb) {
        jsp = jb;
    }

    public static void setValidationFalse() {
        validation = false;
        // Calls hidePredictedDataPanel on a new instance built from the static args, not on the
        // instance that called this.
        new Main(args).hidePredictedDataPanel();
    }

    public static void setExecutionFalse() {
        executed = false;
    }

    public void createDialog(JDialog dialog) {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));

        // The image is looked up on the classpath relative to this class's package.
        JLabel iconLabel = new JLabel(new ImageIcon(getClass().getResource("loading.gif")));
        iconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        pan.add(iconLabel);

        loadingPercentageLbl.setAlignmentX(Component.CENTER_ALIGNMENT);
        pan.add(loadingPercentageLbl);

        pan.setBackground(Color.white);

        dialog.setSize(300, 300);
        dialog.add(pan);
        dialog.setBackground(Color.white);
        // Swing allows this only while the dialog is not yet displayable, so it must run before
        // the dialog is shown.
        dialog.setUndecorated(true);
        // A null argument centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.getRootPane().setOpaque(false);
        dialog.isAlwaysOnTop();
    }

    public void createRunALAMOFrame(final JFrame frame) {

        JPanel jp = new JPanel();

        GroupLayout layout = new GroupLayout(jp);
        jp.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        frame.setTitle(DefaultValues.outputBeforeExecution);
        frame.setSize(1000, 800);

        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // While ALAMO is still running, ask before stopping it.
                if (alamoOutputStopButton.isEnabled()) {
                    // The prompt only appears while the stop button is enabled; otherwise the
                    // handler goes straight on.
                    int confirmed = JOptionPane.showConfirmDialog(null, DefaultValues.confirmStopALAMOMessage, DefaultValues.confirmStopALAMOTitle, JOptionPane.YES_NO_OPTION);
                    if (confirmed == JOptionPane.YES_OPTION) {
                        try {
                            targetedOS.killAlamo(uniqueID);
                            alamoKilled = true;
                            frame.setVisible(true);
                        } catch (IOException ex) {
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                frame.setVisible(true);
            }
        });

        alamoOutputStopButton = new JButton(DefaultValues.stopALAMOButton);
        // Capping the maximum at the preferred size keeps GroupLayout from stretching the button.
        alamoOutputStopButton.setMaximumSize(alamoOutputStopButton.getPreferredSize());
        alamoOutputStopButton.addActionListener((ActionEvent evt) -> {
            try {
                targetedOS.killAlamo(uniqueID);
                alamoKilled = true;
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        });

        alamoOutputCloseButton = new JButton(DefaultValues.closeALAMOButton);
        alamoOutputCloseButton.setMaximumSize(alamoOutputCloseButton.getPreferredSize());
        // Starts disabled; it stays unusable until other code enables it.
        alamoOutputCloseButton.setEnabled(false);
        alamoOutputCloseButton.addActionListener((ActionEvent evt) -> {
            // Hides the frame without disposing it, so its components still exist afterwards.
            frame.setVisible(false);
        });

        alamoOutputTextArea = new JTextArea(10, 50);
        alamoOutputTextArea.setEditable(false);
        alamoOutputTextArea.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(alamoOutputTextArea);
        alamoOutputTextArea.setMaximumSize(alamoOutputTextArea.getPreferredSize());

        // A size of -1 is GroupLayout.DEFAULT_SIZE; the two buttons form one column with the
        // output pane to its right.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(alamoOutputStopButton, -1, -1, -1)
                        .addComponent(alamoOutputCloseButton, -1, -1, -1))
                .addComponent(scroll, -1, -1, -1));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addGroup(layout.createSequentialGroup().addComponent(alamoOutputStopButton).addComponent(alamoOutputCloseButton))
                        .addComponent(scroll)));

        frame.add(jp);
        frame.setLocationRelativeTo(null);
        frame.getRootPane().setOpaque(false);
        frame.isAlwaysOnTop();
    }

    /**
     * Shared by enableEditMenuItems and disableEditMenuItems; all five must be assigned before
     * either is called.
     */
    private JMenuItem cutMenuItem, copyMenuItem, pasteMenuItem, addMoreRows, addMoreColumns;

    public void enableEditMenuItems() {
        copyMenuItem.setEnabled(true);
        cutMenuItem.setEnabled(true);
        pasteMenuItem.setEnabled(true);
        addMoreRows.setEnabled(true);
        addMoreColumns.setEnabled(true);
    }

    public void disableEditMenuItems() {
        copyMenuItem.setEnabled(false);
        cutMenuItem.setEnabled(false);
        pasteMenuItem.setEnabled(false);
        addMoreRows.setEnabled(false);
        addMoreColumns.setEnabled(false);
    }

    // Enlarges the table so that the given rows fit, with 100 spare rows.
    public void increaseTableRows(int startRow, int tokens) {

        DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
        // With 200 rows, startRow 150 and tokens 120, this adds 270 - 200 + 100 = 170 rows; if the
        // target is already within the table, the count is not positive and none are added.
        for (int j = 0; j < (startRow + tokens) - DefaultValues.excelTableRows + 100; j++) {
            // Each new row has one empty string per current column.
            String[] s = new String[DefaultValues.excelTableColumns];
            for (int i = 0; i < s.length; i++) {
                s[i] = "";
            }
            model.addRow(s);
        }

        // Simplifies to startRow + tokens + 100, so the example above gives 370.
        DefaultValues.excelTableRows = (DefaultValues.excelTableRows + startRow + tokens) - DefaultValues.excelTableRows + 100;
        // The custom height is set again on every row, since rows added by addRow start at the
        // table's default height.
        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
            excelTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        redrawExcelTable();
        // The left panel is wrapped in a fresh scroll pane, which always shows a horizontal bar
        // for the wider table.
        JScrollPane leftScroll = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        enterDataPanel.add(leftScroll);
        tabbedPane.setComponentAt(0, enterDataPanel);
        tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

    }

    // Enlarges the table so that the given columns fit, with 10 spare columns.
    public void increaseTableColumns(int startCol, int largestCol) {

        DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
        // With 26 columns, startCol 20 and largestCol 30, this adds 50 - 26 + 10 = 34 columns.
        for (int j = 0; j < (startCol + largestCol) - DefaultValues.excelTableColumns + 10; j++) {
            // Each new column has one empty string per current row.
            String[] s = new String[DefaultValues.excelTableRows];
            for (int i = 0; i < s.length; i++) {
                s[i] = "";
            }
            // The name index continues after the existing columns, so the example names columns 27
            // through 60.
            model.addColumn(Main.toName(DefaultValues.excelTableColumns + j + 1), s);
        }

        // Simplifies to startCol + largestCol + 10, so the example gives 60.
        DefaultValues.excelTableColumns = (DefaultValues.excelTableColumns + startCol + largestCol) - DefaultValues.excelTableColumns + 10;
        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
            excelTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        redrawExcelTable();
        JScrollPane leftScroll = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        enterDataPanel.add(leftScroll);
        tabbedPane.setComponentAt(0, enterDataPanel);
        tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

    }

    public static int parsePositiveIntegerValue(String text) throws Exception {
        // Integer.parseInt throws NumberFormatException for non-numeric text or a value outside
        // int range.
        int value = Integer.parseInt(text);
        // "0" is rejected here, while "5" returns 5.
        if (value < 1) {
            throw new Exception();
        }
        return value;
    }

    public static int parseNonnegativeIntegerValue(String text) throws Exception {
        int value = Integer.parseInt(text);
        // "0" passes; "-1" throws.
        if (value < 0) {
            throw new Exception();
        }
        return value;
    }

    public static int parseRangeIntegerValue(String text, int lowerBound, int upperBound) throws Exception {
        int value = Integer.parseInt(text);
        // Both bounds are inclusive: with bounds 1 and 10, "10" returns 10 and "11" throws.
        if (value < lowerBound || value > upperBound) {
            throw new Exception();
        }
        return value;
    }

    public static double parseDoubleValue(String text) throws Exception {
        // Double.parseDouble ignores surrounding whitespace and also accepts forms such as "1e3"
        // and "Infinity".
        return Double.parseDouble(text);
    }

    public static double parseNonnegativeDoubleValue(String text) throws Exception {
        double value = Double.parseDouble(text);
        // "-0.5" throws, while "2.5" returns 2.5.
        if (value < 0) {
            throw new Exception();
        }
        return value;
    }

    public static int parseBooleanValue(String text) throws Exception {
        // Matching is exact and case-sensitive, so "t" or "true" throw; null text raises a
        // NullPointerException.
        if (text.equals("F")) {
            return 0;
        } else if (text.equals("T")) {
            return 1;
        } else {
            throw new Exception();
        }
    }

}
