/*
 * Tests Main's file handling through its window; each test starts a fresh Main, and openCsv writes
 * CSV text into the JUnit temporary folder and opens it through the CSV menu and the file chooser.
 * The tests cover a new window, reading CSV and .alm files (including files wider than the table
 * and files with errors), copying the example simulators, saving and reopening an .alm file,
 * cancelling a save, exiting with its save prompt and temp-file deletion, validation on leaving
 * the enter-data tab, printing and the help menu. Several steps wait for the frame to be enabled
 * again before reading the table.
 */
package alamo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.prefs.Preferences;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTest {
    @TempDir
    Path dir;
    private Main main;

    @BeforeEach
    void start() throws Exception {
        Gui.standInsOnPath(true);
        main = Gui.start();
    }

    private String text(String field) throws Exception {
        return ((JTextField) Gui.field(main, field)).getText();
    }

    /**
     * The file name is always the same, so each call overwrites the previous content.
     */
    private void openCsv(String content) throws Exception {
        Path csv = dir.resolve("data.csv");
        Files.writeString(csv, content);
        Gui.click(main, "openMenuItemCSV");
        Gui.chooseFile(csv.toFile());
    }

    @Test
    void newOpensAnEmptyWindowBesideTheData() throws Exception {
        Gui.importExample(main, 1);
        JFrame frame = Gui.field(main, "frame");
        Gui.click(main, "newMenuItem");
        // The new window is the last entry of getFrames, and the wait lasts until that entry
        // differs from this frame and is showing.
        Gui.waitUntil("a new window", () -> JFrame.getFrames()[JFrame.getFrames().length - 1] != frame
                && JFrame.getFrames()[JFrame.getFrames().length - 1].isShowing());
        JFrame other = (JFrame) JFrame.getFrames()[JFrame.getFrames().length - 1];
        JTable table = Gui.find(((JTabbedPane) Gui.find(other.getContentPane(), JTabbedPane.class, null)), JTable.class, null);
        // Its table is empty, while the first window still holds example 1's value 25 at row 3,
        // column 1.
        assertEquals("", table.getValueAt(3, 1));
        assertEquals("25", Gui.cell(main, 3, 1).toString());
    }

    @Test
    void openCsvPutsHeaderAndDataIntoTheTable() throws Exception {
        // The header goes to row 0 and the data start at row 3, so the third data row, 5,6, sits
        // in row 5 and reads back as doubles such as 5.0.
        openCsv("X1,Z\n1,2\n3,4\n5,6\n");
        Gui.waitUntil("the data", () -> {
            try {
                return "5.0".equals(String.valueOf(Gui.cell(main, 5, 0)));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("Z", Gui.cell(main, 0, 1));
        assertEquals("6.0", String.valueOf(Gui.cell(main, 5, 1)));
        // Both counts come from the file: 3 data rows and 1 output, Z.
        assertEquals("3", text("ndataTextfield"));
        assertEquals("1", text("noutputsTextfield"));

        // The loaded table is the newest undo state, so redo after undo brings it back.
        Gui.onEdt(main::undoAction);
        Gui.onEdt(main::redoAction);
        assertEquals("6.0", String.valueOf(Gui.cell(main, 5, 1)));
    }

    @Test
    void openCsvWiderThanTheTableGrowsItBeforeTheHeader() throws Exception {
        // Builds 110 columns, X0 to X109, with one data row holding 0 to 109.
        StringBuilder header = new StringBuilder("X0");
        StringBuilder row = new StringBuilder("0");
        for (int c = 1; c < 110; c++) {
            header.append(",X").append(c);
            row.append(',').append(c);
        }
        openCsv(header + "\n" + row + "\n");
        Gui.waitUntil("the data", () -> {
            try {
                return "109.0".equals(String.valueOf(Gui.cell(main, 3, 109)));
            } catch (Exception e) {
                return false;
            }
        });
        // The header of the last column is in place as well as its value.
        assertEquals("X109", Gui.cell(main, 0, 109));
    }

    @Test
    void openCsvWithTextAmongTheDataShowsTheReadersError() throws Exception {
        // The text abc in a data row fails the read, and the dialog shown carries
        // csvfileErrorTitle.
        openCsv("X1,Z\n1,2\nabc,4\n");
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.csvfileErrorTitle));
    }

    @Test
    void examplesTwoToSixCopyTheirSimulator() throws Exception {
        for (int example = 2; example <= 6; example++) {
            File simulator = new File(System.getProperty("java.io.tmpdir"), "e" + example + ".exe");
            // Deleted first so that a file left by an earlier run cannot pass the check.
            Files.deleteIfExists(simulator.toPath());
            Gui.importExample(main, example);
            // The simulator must have been copied to the temp folder as executable, and the
            // simulator field holds just its file name.
            assertTrue(simulator.canExecute(), simulator.toString());
            assertEquals("e" + example + ".exe", main.getParamPanel().getSimulator().getText());
        }
    }

    @Test
    void savedAlmOpensAgainWithTheSameDataAndParameters() throws Exception {
        Gui.importExample(main, 4);
        // These parameter values are set before saving so that the reopened file can be checked
        // for them.
        Gui.onEdt(() -> main.getParamPanel().getXfactor().setText("1 10"));
        Gui.onEdt(() -> main.getParamPanel().getNgroups().setText("1"));
        Gui.onEdt(() -> main.getParamPanel().getGroups().setText("BEGIN_GROUPS\n1 1 1\nEND_GROUPS"));
        Gui.onEdt(() -> main.getParamPanel().getOtherOptions().setText("ncvf 5"));
        Gui.click(main, "saveMenuItemALM");
        // The chooser is given a name without an extension, and the wait below expects saved.alm.
        Gui.chooseFile(dir.resolve("saved").toFile());
        Path alm = dir.resolve("saved.alm");
        Gui.waitUntil("the saved file", () -> alm.toFile().exists());
        // The reader looks for the simulator beside the .alm file.
        Files.copy(Paths.get(System.getProperty("java.io.tmpdir"), "e4.exe"), dir.resolve("e4.exe"));

        Main other = Gui.start();
        Gui.click(other, "openMenuItemALM");
        Gui.chooseFile(alm.toFile());
        JTable table = Gui.field(other, "excelTable");
        JFrame frame = Gui.field(other, "frame");
        // Waits for both the data and an enabled frame before reading anything.
        Gui.waitUntil("the opened data", () -> !table.getValueAt(3, 0).toString().isEmpty() && frame.isEnabled());
        JTable original = Gui.field(main, "excelTable");
        for (int row = 0; row < 12; row++) {
            for (int col = 0; col < 3; col++) {
                String saved = original.getValueAt(row, col).toString();
                String opened = table.getValueAt(row, col).toString();
                // Header text and empty cells are compared as strings and data cells as numbers,
                // since the written form may differ, such as 2 against 2.0.
                if (row == 0 || saved.isEmpty()) {
                    assertEquals(saved, opened);
                } else {
                    assertEquals(Double.valueOf(saved), Double.valueOf(opened));
                }
            }
        }
        // Numbers come back in double form: the xfactor typed as 1 10 reads back as 1.0 10.0.
        assertEquals("1.0 2.0", other.getParamPanel().getMulti2power().getText());
        assertEquals("e4.exe", other.getParamPanel().getSimulator().getText());
        assertEquals("1.0 10.0", other.getParamPanel().getXfactor().getText());
        // The groups field is editable and keeps the saved group line.
        assertTrue(other.getParamPanel().getGroups().isEditable());
        assertTrue(other.getParamPanel().getGroups().getText().contains("1 1 1"));

        // Opening again replaces the other options instead of adding to them.
        Gui.click(other, "openMenuItemALM");
        Gui.chooseFile(alm.toFile());
        Gui.waitUntil("the data opened again", () -> !table.getValueAt(3, 0).toString().isEmpty() && frame.isEnabled());
        // Exactly one copy, ending in a newline.
        assertEquals("ncvf 5\n", other.getParamPanel().getOtherOptions().getText());
    }

    @Test
    void openAlmWithMoreVariablesThanColumnsGrowsTheTable() throws Exception {
        // 100 inputs and 5 outputs make 105 columns; xmin and xmax give bounds for the inputs
        // only, the data row is 0 for each input and 100 to 104 for the outputs, and replacing '0'
        // with '1' turns every xmin bound into an xmax bound of 1.
        StringBuilder bounds = new StringBuilder();
        StringBuilder data = new StringBuilder();
        for (int c = 0; c < 105; c++) {
            bounds.append(c < 100 ? " 0" : "");
            data.append(' ').append(c < 100 ? 0 : c);
        }
        Path alm = dir.resolve("wide.alm");
        Files.writeString(alm, "ninputs 100\nnoutputs 5\nndata 1\nxmin" + bounds + "\nxmax" + bounds.toString().replace('0', '1')
                + "\nBEGIN_DATA\n" + data.toString().trim() + "\nEND_DATA\n");
        Gui.click(main, "openMenuItemALM");
        Gui.chooseFile(alm.toFile());
        JFrame frame = Gui.field(main, "frame");
        Gui.waitUntil("the opened data", () -> {
            try {
                // The last output, 104, in column 104 shows the table was grown to hold all 105
                // variables.
                return frame.isEnabled() && Double.valueOf(String.valueOf(Gui.cell(main, 3, 104))) == 104;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void cancellingTheSaveDialogChecksAndWritesNothing() throws Exception {
        Gui.click(main, "saveMenuItemALM");
        Gui.waitUntil("a file chooser", () -> Gui.showingDialog() != null);
        JFileChooser chooser = Gui.find(Gui.showingDialog(), JFileChooser.class, null);
        Gui.onEdt(chooser::cancelSelection);
        // An empty task run on the event thread only finishes after the events queued before it,
        // so any dialog the cancel raised would be showing by now.
        Gui.onEdt(() -> { });
        // The empty table would fail the checks with an input error.
        assertNull(Gui.showingDialog());
    }

    @Test
    void startWithFilesThatCannotBeReadShowsTheirErrors() throws Exception {
        // A missing file is reported under the error title for its extension, .alm or .lst.
        Gui.start(dir.resolve("missing.alm").toString());
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.almfileErrorTitle));
        Gui.start(dir.resolve("missing.lst").toString());
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.lstfileErrorTitle));

        Path alm = dir.resolve("bad.alm");
        // maxiter with no value gives two dialogs: first the integer message, whose newlines
        // become spaces for the comparison, then the file error.
        Files.writeString(alm, "ninputs 1\nnoutputs 1\nmaxiter\n");
        Gui.start(alm.toString());
        assertTrue(Gui.closeDialog().contains(DefaultValues.requireIntegerMessage(DefaultValues.maxiter).replace('\n', ' ')));
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.almfileErrorTitle));

        // Two validation sets but a count for one only.
        Files.writeString(alm, "ninputs 1\nnoutputs 1\nnvaldata 1\nnvalsets 2\nBEGIN_VALDATA\n1 1\nEND_VALDATA\n");
        Gui.start(alm.toString());
        assertTrue(Gui.closeDialog().contains(DefaultValues.dataSectionErrorMessage(DefaultValues.valdatasection, DefaultValues.nvaldata).replace('\n', ' ')));
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.almfileErrorTitle));
    }

    @Test
    void exitAsksToSaveAndDeletesTheTempFiles() throws Exception {
        // Sets up a file registered for deletion, unsaved changes and a stored window count of 3
        // before exiting.
        Path temp = Paths.get(System.getProperty("java.io.tmpdir"), "exit-test.tmp");
        Files.writeString(temp, "x");
        main.addToFilesToDelete("exit-test.tmp");
        Main.setNeedSaving(true);
        Preferences.userNodeForPackage(Main.class).putInt("PREF_WINDOWS", 3);
        Gui.click(main, "exitMenuItem");
        // Answering No to the save prompt lets the exit go on without saving.
        assertTrue(Gui.answerDialog("No").contains(DefaultValues.saveALMMessage));
        JFrame frame = Gui.field(main, "frame");
        Gui.waitUntil("the window to close", () -> !frame.isDisplayable());
        // Exit removed the registered file and lowered the stored window count by one.
        assertFalse(temp.toFile().exists());
        assertEquals(2, Preferences.userNodeForPackage(Main.class).getInt("PREF_WINDOWS", 0));
    }

    @Test
    void leavingEnterDataValidatesTheTable() throws Exception {
        Gui.importExample(main, 1);
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        Gui.onEdt(() -> ((JTable) Gui.field(main, "excelTable")).setValueAt("abc", 4, 1));
        // Posted without waiting, because the tab change shows an error dialog that closeDialog
        // then answers; afterwards the tab is still 0 and nothing is validated.
        Gui.later(() -> tabs.setSelectedIndex(2));
        assertTrue(Gui.closeDialog().contains(DefaultValues.inputError));
        assertEquals(0, tabs.getSelectedIndex());
        assertFalse(Main.isValidated());

        // With a number back in the cell the tab can be left, and the validated header has Z as
        // its second entry.
        Gui.onEdt(() -> ((JTable) Gui.field(main, "excelTable")).setValueAt("16", 4, 1));
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        assertEquals(2, tabs.getSelectedIndex());
        assertTrue(Main.isValidated());
        assertEquals("Z", ((java.util.List<?>) Gui.field(main, "validatedHeader")).get(1));

        // A validation set is marked after the data rows, and no longer once its count is cleared
        // (typing in a count field clears the validation, as setValidationFalse does here).
        Gui.onEdt(() -> tabs.setSelectedIndex(0));
        Gui.onEdt(() -> ((JTextField) Gui.field(main, "ndataTextfield")).setText("9"));
        Gui.onEdt(() -> ((JTextField) Gui.field(main, "nvalsetsTextfield")).setText("1"));
        Gui.onEdt(() -> ((JTextField) Gui.field(main, "nvaldataTextfield")).setText("2"));
        Main.setValidationFalse();
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        // Nine data rows starting at row 3 fill rows 3 to 11, so the validation-set marker sits in
        // row 12.
        assertEquals("START NVALSET 1", Gui.cell(main, 12, 2));
        Gui.onEdt(() -> tabs.setSelectedIndex(0));
        Gui.onEdt(() -> ((JTextField) Gui.field(main, "nvaldataTextfield")).setText(""));
        Main.setValidationFalse();
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        assertEquals(2, tabs.getSelectedIndex());
        // With the validation count cleared, row 12 carries no marker.
        assertEquals("", Gui.cell(main, 12, 2));

        // Another window's edit clears the shared flag; the input tab can still be reached.
        Main.setValidationFalse();
        Gui.onEdt(() -> tabs.setSelectedIndex(0));
        assertEquals(0, tabs.getSelectedIndex());

        // With all the counts left empty, ndata is taken from the rows.
        for (String field : new String[] {"ndataTextfield", "npredataTextfield", "nsampleTextfield", "nvalsetsTextfield"}) {
            Gui.onEdt(() -> ((JTextField) Gui.field(main, field)).setText(""));
        }
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        assertEquals(2, tabs.getSelectedIndex());
        // Example 1 has 11 data rows, so ndata is filled in as 11.
        assertEquals("11", text("ndataTextfield"));
    }

    @Test
    void printAlmAndPlotOpenThePrintDialog() throws Exception {
        Gui.importExample(main, 1);
        // The printed .alm also goes to temp.alm in the temp folder, and its data include -5.0
        // 25.0, example 1's first row.
        Gui.click(main, "printALMMenuItem");
        Gui.closeDialog();
        String alm = Files.readString(Paths.get(System.getProperty("java.io.tmpdir"), "temp.alm"));
        assertTrue(alm.contains("-5.0 25.0"), alm);

        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        Gui.onEdt(() -> tabs.setSelectedIndex(1));
        Gui.click(main, "printPlotMenuItem");
        Gui.closeDialog();
    }

    @Test
    void helpAboutShowsItsDialogAndDocumentationOpensTheWebsite() throws Exception {
        Gui.click(main, "about");
        JFrame frame = Gui.field(main, "frame");
        // The about dialog is the frame's first owned window.
        Gui.waitUntil("the about dialog", () -> frame.getOwnedWindows().length > 0 && frame.getOwnedWindows()[0].isShowing());
        assertTrue(Gui.texts((java.awt.Container) frame.getOwnedWindows()[0]).contains(DefaultValues.aboutOptimizationFirmText));

        // Where the desktop cannot browse, the site goes to xdg-open, which records it here.
        Path opened = dir.resolve("opened");
        Path xdgOpen = Gui.STAND_INS.resolve("xdg-open");
        // The script writes its first argument, the address it was asked to open, into opened.
        Files.writeString(xdgOpen, "#!/bin/sh\necho \"$1\" > " + opened + "\n");
        xdgOpen.toFile().setExecutable(true);
        Gui.click(main, "documentation");
        Gui.waitUntil("the website", () -> opened.toFile().length() > 0);
        assertEquals(DefaultValues.alamoWebsite, Files.readString(opened).trim());
        // Removed so that later tests do not run it.
        Files.delete(xdgOpen);
    }
}
