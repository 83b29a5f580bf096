/*
 * Gives a table spreadsheet-like Ctrl+C, Ctrl+X and Ctrl+V: a rectangular block of cells goes to
 * and comes from the system clipboard as tab-separated rows. On the enter-data table the work is
 * done by Main's copySelection, cutSelection and pasteSelection, which also record the undo state
 * and mark the data unsaved; any other table is handled here.
 */
package alamo;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Each instance binds the three keys on one table, and main is asked on every key press whether
 * that table is the enter-data table.
 */
public class ExcelAdapter implements ActionListener {
    private final JTable table;
    private final Main main;

    public ExcelAdapter(JTable table, Main main) {
        this.table = table;
        this.main = main;
        // WHEN_FOCUSED makes the keys act only while this table itself has focus; the command
        // strings are the values actionPerformed switches on.
        table.registerKeyboardAction(this, "Copy", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
        table.registerKeyboardAction(this, "Cut", KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
        table.registerKeyboardAction(this, "Paste", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), JComponent.WHEN_FOCUSED);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // With no row or no column selected there is nothing to copy and no anchor to paste at;
        // paste would otherwise fail on getSelectedRows()[0].
        if (table.getSelectedRowCount() == 0 || table.getSelectedColumnCount() == 0) {
            return;
        }
        // An identity check, so only the very table Main returns goes through Main's methods.
        boolean enterData = table == main.getExcelTable();
        switch (e.getActionCommand()) {
            case "Copy":
                if (enterData) {
                    main.copySelection();
                } else {
                    copy(false);
                }
                break;
            case "Cut":
                if (enterData) {
                    main.cutSelection();
                } else {
                    copy(true);
                }
                break;
            // Paste is the only other registered command, so it lands here.
            default:
                if (enterData) {
                    main.pasteSelection();
                } else {
                    paste();
                }
        }
    }

    /**
     * Builds one line per selected row with its cells joined by tabs, each line ending in a
     * newline; a 2 by 2 block holding a, b over c, d becomes a\tb\nc\td\n, and null cells become
     * empty text.
     */
    private void copy(boolean cut) {
        StringBuilder sb = new StringBuilder();
        for (int row : table.getSelectedRows()) {
            int[] cols = table.getSelectedColumns();
            for (int j = 0; j < cols.length; j++) {
                Object value = table.getValueAt(row, cols[j]);
                sb.append(value == null ? "" : value);
                if (cut) {
                    // Cleared only after its value has been appended, so the clipboard keeps what
                    // the cell held.
                    table.setValueAt("", row, cols[j]);
                }
                if (j < cols.length - 1) {
                    sb.append("\t");
                }
            }
            sb.append("\n");
        }
        StringSelection selection = new StringSelection(sb.toString());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }

    private void paste() {
        Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The block is pasted from the first selected row and column, whatever the size of the
        // selection.
        int startRow = table.getSelectedRows()[0];
        int startCol = table.getSelectedColumns()[0];
        try {
            // If the clipboard holds no text, getData throws and the catch below leaves the table
            // untouched.
            String text = (String) system.getData(DataFlavor.stringFlavor);
            // split drops trailing empty strings, so a final newline adds no row and trailing tabs
            // add no cells, while an empty cell between two tabs is still written as "".
            String[] lines = text.split("\n");
            // Rows and columns beyond the table's end are dropped; the table is not grown.
            for (int i = 0; i < lines.length && startRow + i < table.getRowCount(); i++) {
                String[] cells = lines[i].split("\t");
                for (int j = 0; j < cells.length && startCol + j < table.getColumnCount(); j++) {
                    table.setValueAt(cells[j], startRow + i, startCol + j);
                }
            }
        } catch (UnsupportedFlavorException | IOException ex) {
        }
    }
}
