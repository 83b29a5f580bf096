package alamo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.prefs.Preferences;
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
        Gui.waitUntil("a new window", () -> JFrame.getFrames()[JFrame.getFrames().length - 1] != frame
                && JFrame.getFrames()[JFrame.getFrames().length - 1].isShowing());
        JFrame other = (JFrame) JFrame.getFrames()[JFrame.getFrames().length - 1];
        JTable table = Gui.find(((JTabbedPane) Gui.find(other.getContentPane(), JTabbedPane.class, null)), JTable.class, null);
        assertEquals("", table.getValueAt(3, 1));
        assertEquals("25", Gui.cell(main, 3, 1).toString());
    }

    @Test
    void openCsvPutsHeaderAndDataIntoTheTable() throws Exception {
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
        assertEquals("3", text("ndataTextfield"));
        assertEquals("1", text("noutputsTextfield"));
    }

    @Test
    void openCsvWithTextAmongTheDataShowsTheReadersError() throws Exception {
        openCsv("X1,Z\n1,2\nabc,4\n");
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.csvfileErrorTitle));
    }

    @Test
    void examplesTwoToSixCopyTheirSimulator() throws Exception {
        for (int example = 2; example <= 6; example++) {
            File simulator = new File(System.getProperty("java.io.tmpdir"), "e" + example + ".exe");
            Files.deleteIfExists(simulator.toPath());
            Gui.importExample(main, example);
            assertTrue(simulator.canExecute(), simulator.toString());
            assertEquals("e" + example + ".exe", main.getParamPanel().getSimulator().getText());
        }
    }

    @Test
    void savedAlmOpensAgainWithTheSameDataAndParameters() throws Exception {
        Gui.importExample(main, 4);
        Gui.onEdt(() -> main.getParamPanel().getXfactor().setText("1 10"));
        Gui.click(main, "saveMenuItemALM");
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
        Gui.waitUntil("the opened data", () -> !table.getValueAt(3, 0).toString().isEmpty() && frame.isEnabled());
        JTable original = Gui.field(main, "excelTable");
        for (int row = 0; row < 12; row++) {
            for (int col = 0; col < 3; col++) {
                String saved = original.getValueAt(row, col).toString();
                String opened = table.getValueAt(row, col).toString();
                if (row == 0 || saved.isEmpty()) {
                    assertEquals(saved, opened);
                } else {
                    assertEquals(Double.valueOf(saved), Double.valueOf(opened));
                }
            }
        }
        assertEquals("1.0 2.0", other.getParamPanel().getMulti2power().getText());
        assertEquals("e4.exe", other.getParamPanel().getSimulator().getText());
        assertEquals("1.0 10.0", other.getParamPanel().getXfactor().getText());
    }

    @Test
    void exitAsksToSaveAndDeletesTheTempFiles() throws Exception {
        Path temp = Paths.get(System.getProperty("java.io.tmpdir"), "exit-test.tmp");
        Files.writeString(temp, "x");
        main.addToFilesToDelete("exit-test.tmp");
        Main.setNeedSaving(true);
        Preferences.userNodeForPackage(Main.class).putInt("PREF_WINDOWS", 3);
        Gui.click(main, "exitMenuItem");
        assertTrue(Gui.answerDialog("No").contains(DefaultValues.saveALMMessage));
        JFrame frame = Gui.field(main, "frame");
        Gui.waitUntil("the window to close", () -> !frame.isDisplayable());
        assertFalse(temp.toFile().exists());
        assertEquals(2, Preferences.userNodeForPackage(Main.class).getInt("PREF_WINDOWS", 0));
    }

    @Test
    void leavingEnterDataValidatesTheTable() throws Exception {
        Gui.importExample(main, 1);
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        Gui.onEdt(() -> ((JTable) Gui.field(main, "excelTable")).setValueAt("abc", 4, 1));
        Gui.later(() -> tabs.setSelectedIndex(2));
        assertTrue(Gui.closeDialog().contains(DefaultValues.inputError));
        assertEquals(0, tabs.getSelectedIndex());
        assertFalse(Main.isValidated());

        Gui.onEdt(() -> ((JTable) Gui.field(main, "excelTable")).setValueAt("16", 4, 1));
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        assertEquals(2, tabs.getSelectedIndex());
        assertTrue(Main.isValidated());
        assertEquals("Z", ((java.util.List<?>) Gui.field(main, "validatedHeader")).get(1));
    }

    @Test
    void printAlmAndPlotOpenThePrintDialog() throws Exception {
        Gui.importExample(main, 1);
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
        Gui.waitUntil("the about dialog", () -> frame.getOwnedWindows().length > 0 && frame.getOwnedWindows()[0].isShowing());
        assertTrue(Gui.texts((java.awt.Container) frame.getOwnedWindows()[0]).contains(DefaultValues.aboutOptimizationFirmText));

        // Where the desktop cannot browse, the site goes to xdg-open, which records it here.
        Path opened = dir.resolve("opened");
        Path xdgOpen = Gui.STAND_INS.resolve("xdg-open");
        Files.writeString(xdgOpen, "#!/bin/sh\necho \"$1\" > " + opened + "\n");
        xdgOpen.toFile().setExecutable(true);
        Gui.click(main, "documentation");
        Gui.waitUntil("the website", () -> opened.toFile().length() > 0);
        assertEquals(DefaultValues.alamoWebsite, Files.readString(opened).trim());
        Files.delete(xdgOpen);
    }
}
