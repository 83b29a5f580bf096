/*
 * Drives Main's editing features through its window; each test starts a fresh Main and loads
 * example 1 into the enter-data table, so asserted values such as -5 and 25 in row 3 come from
 * that example. ctrl fires a key binding directly and select builds a rectangular selection, and
 * together they exercise the copy, cut and paste path. Other tests cover undo and redo after a
 * cut, adding rows and columns, clearing, the font size and the preferences window, checking both
 * the widgets and the stored Preferences values.
 */
package alamo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.prefs.Preferences;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditTest {
    private Main main;
    private JTable table;

    @BeforeEach
    void start() throws Exception {
        main = Gui.start();
        table = Gui.field(main, "excelTable");
        Gui.importExample(main, 1);
    }

    /** Presses Ctrl and the key on the table as its key bindings receive it. */
    private void ctrl(int key) throws Exception {
        // Looks up the action bound to the stroke in the focused input map and runs it through
        // notifyAction, so no real focus or keyboard is needed; registerKeyboardAction places
        // ExcelAdapter's actions in these maps.
        KeyStroke stroke = KeyStroke.getKeyStroke(key, InputEvent.CTRL_DOWN_MASK);
        Gui.onEdt(() -> {
            Object name = table.getInputMap(JComponent.WHEN_FOCUSED).get(stroke);
            KeyEvent event = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED);
            SwingUtilities.notifyAction(table.getActionMap().get(name), stroke, event, table, InputEvent.CTRL_DOWN_MASK);
        });
    }

    private void select(int row, int col, int lastRow, int lastCol) throws Exception {
        Gui.onEdt(() -> {
            // The first call sets the anchor cell and the second extends the selection to the lead
            // cell, giving the block between them.
            table.changeSelection(row, col, false, false);
            table.changeSelection(lastRow, lastCol, false, true);
        });
    }

    @Test
    void ctrlCAndCtrlVCopyABlockOfCells() throws Exception {
        // Rows 3 and 4 by columns 0 and 1 land at rows 20 and 21, columns 3 and 4.
        select(3, 0, 4, 1);
        ctrl(KeyEvent.VK_C);
        select(20, 3, 20, 3);
        ctrl(KeyEvent.VK_V);
        assertEquals("-5", Gui.cell(main, 20, 3));
        assertEquals("25", Gui.cell(main, 20, 4));
        assertEquals("-4", Gui.cell(main, 21, 3));
        assertEquals("16", Gui.cell(main, 21, 4));

        // Cells from a spreadsheet: tab-separated, with an exponent, a space and an empty cell.
        StringSelection cells = new StringSelection("1e+5\tflow rate\t\t7\n");
        Gui.onEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().setContents(cells, cells));
        select(20, 3, 20, 3);
        ctrl(KeyEvent.VK_V);
        // The trailing newline adds no row, and the empty third cell becomes an empty string in
        // column 5.
        assertEquals("1e+5", Gui.cell(main, 20, 3));
        assertEquals("flow rate", Gui.cell(main, 20, 4));
        assertEquals("", Gui.cell(main, 20, 5));
        assertEquals("7", Gui.cell(main, 20, 6));
    }

    @Test
    void cutThenUndoAndRedo() throws Exception {
        select(3, 0, 3, 1);
        ctrl(KeyEvent.VK_X);
        assertEquals("", Gui.cell(main, 3, 0));
        // Undo restores the cut cell and redo clears it again, which is checked in the other cut
        // column.
        Gui.onEdt(main::undoAction);
        assertEquals("-5", Gui.cell(main, 3, 0));
        Gui.onEdt(main::redoAction);
        assertEquals("", Gui.cell(main, 3, 1));
    }

    @Test
    void addMoreRowsAndColumns() throws Exception {
        int rows = table.getRowCount();
        int columns = table.getColumnCount();
        Gui.click(main, "addMoreRows");
        Gui.answerInput("5");
        Gui.waitUntil("five more rows", () -> table.getRowCount() == rows + 5);
        Gui.click(main, "addMoreColumns");
        Gui.answerInput("2");
        Gui.waitUntil("two more columns", () -> table.getColumnCount() == columns + 2);
        Gui.click(main, "addMoreRows");
        // A negative count is refused with an input-error dialog.
        Gui.answerInput("-1");
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.inputError));
    }

    @Test
    void clearEmptiesTheTableAndTheCounts() throws Exception {
        Gui.click(main, "clear");
        // Clearing empties the cells and the data count field.
        Gui.waitUntil("an empty table", () -> "".equals(table.getValueAt(3, 0)));
        assertEquals("", ((JTextField) Gui.field(main, "ndataTextfield")).getText());
    }

    @Test
    void fontSizeGrowsAndShrinksAndIsStored() throws Exception {
        int size = table.getFont().getSize();
        Gui.click(main, "increaseFont");
        Gui.waitUntil("a larger table font", () -> table.getFont().getSize() == size + 2);
        // Preferences holds the DefaultValues.fontSize value once the font has grown.
        assertEquals(DefaultValues.fontSize, Preferences.userNodeForPackage(Main.class).getInt("PREF_FONTSIZE", 0));
        Gui.click(main, "decreaseFont");
        Gui.waitUntil("the table font back", () -> table.getFont().getSize() == size);
    }

    @Test
    void userPreferencesStoreFontSizeAndSimulatorFolder() throws Exception {
        Gui.click(main, "userPreferencesMenuItem");
        Gui.waitUntil("the preferences window", () -> frame() != null);
        UserPreferences preferences = frame();
        // Setting the slider and the text field stores the values at once, under the Main and
        // ParametersPanel preference nodes.
        Gui.onEdt(() -> ((JSlider) Gui.field(preferences, "fontsizejs")).setValue(20));
        Gui.onEdt(() -> ((JTextField) Gui.field(preferences, "simulatordirtf")).setText("/tmp"));
        assertEquals(20, Preferences.userNodeForPackage(Main.class).getInt("PREF_FONTSIZE", 0));
        assertEquals("/tmp", Preferences.userNodeForPackage(ParametersPanel.class).get("PREF_SIMULATORDIR", null));

        // The folder chosen in the chooser is the one stored, not its parent.
        java.io.File chosen = Gui.STAND_INS.toFile();
        // Created so that the chooser has a folder to select.
        chosen.mkdirs();
        Gui.click(preferences, "simulatordirbtn");
        Gui.chooseFile(chosen);
        JTextField folder = Gui.field(preferences, "simulatordirtf");
        Gui.waitUntil("the chosen folder", () -> chosen.getAbsolutePath().equals(folder.getText()));
        assertEquals(chosen.getAbsolutePath(), Preferences.userNodeForPackage(ParametersPanel.class).get("PREF_SIMULATORDIR", null));
    }

    /**
     * Returns null until a UserPreferences frame is showing, which lets waitUntil poll for it.
     */
    private static UserPreferences frame() {
        for (java.awt.Frame f : JFrame.getFrames()) {
            if (f instanceof UserPreferences && f.isShowing()) {
                return (UserPreferences) f;
            }
        }
        return null;
    }
}
