/*
 * Drives whole runs through the window against the scripts that Gui.standInsOnPath links from the
 * stubs folder onto the PATH. A run follows one order: import an example, switch to the Run tab,
 * press Run without waiting, then wait for the results tab, a non-null solutionPanel and a
 * re-enabled frame. Failures are read from the modal dialog that the program shows. Gui.texts
 * joins the dialog's label texts with spaces, so expected messages have their newlines replaced by
 * spaces before matching.
 */
package alamo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunTest {
    /**
     * Read once when the class loads, so a test that points java.io.tmpdir elsewhere can restore
     * it, and plot() and the simulator files keep using the first folder.
     */
    private static final String TMP = System.getProperty("java.io.tmpdir");
    @TempDir
    Path dir;
    private Main main;

    @BeforeEach
    void start() throws Exception {
        // Relinked before each Main starts, because some tests unlink the scripts or replace alamo
        // with their own.
        Gui.standInsOnPath(true);
        main = Gui.start();
    }

    /** Leaves the Enter Data tab for the Run tab, which validates the data, then presses Run. */
    private void run() throws Exception {
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        // Confirms that the Run tab is still selected before Run is pressed.
        assertEquals(2, tabs.getSelectedIndex());
        // Pressed without waiting, so the test can go on to answer an error dialog while the run
        // proceeds.
        Gui.click(main.getParamPanel(), "runALAMObtn");
    }

    private void waitForResults() throws Exception {
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        // Three waits in order, each polling for up to 30 seconds: tab 3 selected, solutionPanel
        // set, then frame enabled. Only the last shows the run has handed the window back, so
        // later clicks reach it.
        Gui.waitUntil("the results", () -> tabs.getSelectedIndex() == 3);
        Gui.waitUntil("the results panel", () -> {
            try {
                return Gui.field(main, "solutionPanel") != null;
            } catch (Exception e) {
                return false;
            }
        });
        JFrame frame = Gui.field(main, "frame");
        Gui.waitUntil("the window to be enabled again", frame::isEnabled);
    }

    private String model() throws Exception {
        return model(main);
    }

    /**
     * Static so that the listing test can compare a second window's model with this one's.
     */
    private static String model(Main window) throws Exception {
        JTextArea function = Gui.field(Gui.field(window, "solutionPanel"), "function");
        return function.getText();
    }

    private void set(String field, String text) throws Exception {
        Gui.onEdt(() -> ((JTextField) Gui.field(main, field)).setText(text));
    }

    private <T> T result(String field) throws Exception {
        return Gui.field(Gui.field(main, "solutionPanel"), field);
    }

    private byte[] plot() throws Exception {
        return Files.readAllBytes(Paths.get(TMP, "plot" + Gui.field(main, "uniqueID") + ".png"));
    }

    @Test
    void runOfExampleOneShowsTheModelAndItsParityPlot() throws Exception {
        Gui.importExample(main, 1);
        run();
        waitForResults();
        assertEquals("Z = 1 * X1^2", model());
        JTextArea output = Gui.field(main, "alamoOutputTextArea");
        assertTrue(output.getText().contains("Normal termination"));
        JLabel graph = Gui.field(Gui.field(main, "solutionPanel"), "graph");
        assertEquals(400, graph.getIcon().getIconHeight());
        String id = Gui.field(main, "uniqueID");
        // The run leaves its listing as results<uniqueID>.lst in the temp folder.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "results" + id + ".lst").exists());
    }

    @Test
    void badParameterShowsItsErrorAndStartsNothing() throws Exception {
        Gui.importExample(main, 1);
        // A maxtime of -1 must be refused with the nonnegative message for maxtime before anything
        // starts: the run window stays hidden and isExecuted stays false.
        Gui.onEdt(() -> main.getParamPanel().getMaxtime().setText("-1"));
        run();
        assertTrue(Gui.closeDialog().contains(DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime).replace('\n', ' ')));
        assertFalse(((JFrame) Gui.field(main, "runALAMOFrame")).isShowing());
        assertFalse(Main.isExecuted());
    }

    @Test
    void withoutTheExecutableOnPathTheRunReportsItMissing() throws Exception {
        // Unlinked after Main has started, so the test relies on the executable being looked up
        // when Run is pressed.
        Gui.standInsOnPath(false);
        Gui.importExample(main, 1);
        run();
        assertTrue(Gui.closeDialog().contains(DefaultValues.alamoNotFound.replace('\n', ' ')));
        Gui.waitUntil("the window to be enabled again", ((JFrame) Gui.field(main, "frame"))::isEnabled);
    }

    @Test
    void aListingWithoutAModelIsReportedAndTheWindowEnabledAgain() throws Exception {
        Gui.standInsOnPath(false);
        Path alamo = Gui.STAND_INS.resolve("alamo");
        // The script only writes 'no model' to the file named by its first argument plus .lst,
        // which gives a listing with no model in it.
        Files.writeString(alamo, "#!/bin/sh\necho 'no model' > \"$1.lst\"\n");
        alamo.toFile().setExecutable(true);
        Gui.importExample(main, 1);
        run();
        // answerDialog returns the title, a colon and the text, so the title must be
        // executionError and the text must begin with executionErrorMessage.
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.executionError + ": " + DefaultValues.executionErrorMessage.replace('\n', ' ')));
        Gui.waitUntil("the window to be enabled again", ((JFrame) Gui.field(main, "frame"))::isEnabled);
        assertFalse(Main.isExecuted());
        Files.delete(alamo);
    }

    @Test
    void runsFromATempFolderWithASpaceAndReportsOneThatCannotBeWritten() throws Exception {
        Path spaced = Files.createDirectories(dir.resolve("with space"));
        Gui.importExample(main, 1);
        try {
            System.setProperty("java.io.tmpdir", spaced.toString());
            run();
            waitForResults();
            // The same model as in the default folder shows that a space in the temp folder's name
            // does not stop the run.
            assertEquals("Z = 1 * X1^2", model());

            Gui.onEdt(() -> ((JFrame) Gui.field(main, "runALAMOFrame")).setVisible(false));
            // A folder that does not exist cannot be written to, so this second run must report
            // the execution error.
            System.setProperty("java.io.tmpdir", dir.resolve("missing").toString());
            run();
            assertTrue(Gui.closeDialog().contains(DefaultValues.executionErrorMessage.replace('\n', ' ')));
            Gui.waitUntil("the window to be enabled again", ((JFrame) Gui.field(main, "frame"))::isEnabled);
        } finally {
            // Restored in finally, so a failed assertion does not leave later tests pointed at the
            // missing folder.
            System.setProperty("java.io.tmpdir", TMP);
        }
    }

    @Test
    void stopEndsARunningExecutable() throws Exception {
        Gui.importExample(main, 2);
        // A simulator that never answers keeps the executable running until it is stopped.
        Path simulator = Paths.get(TMP, "e2.exe");
        Files.writeString(simulator, "#!/bin/sh\nsleep 30\n");
        JTextArea output = Gui.field(main, "alamoOutputTextArea");
        run();
        // The Calling simulator line shows the run has reached the sleeping script, so Stop acts
        // on a live run.
        Gui.waitUntil("the simulator call", () -> output.getText().contains("Calling simulator"));
        JButton stop = Gui.field(main, "alamoOutputStopButton");
        Gui.onEdt(stop::doClick);
        Gui.waitUntil("the run to end", () -> output.getText().contains(DefaultValues.abortALAMO));
        assertFalse(Main.isExecuted());
    }

    @Test
    void resultsShowEachPlotAndSaveAndCopyIt() throws Exception {
        Gui.importExample(main, 1);
        run();
        waitForResults();
        // A run without validation data shows 14 metric rows, and the listing can then be printed.
        assertEquals(14, ((JTable) result("metrics")).getRowCount());
        assertTrue(((AbstractButton) Gui.field(main, "printLSTMenuItem")).isEnabled());
        JComboBox<?> plotType = result("plotType");
        byte[] parity = plot();
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.scatterPlot));
        assertTrue(((JComboBox<?>) result("xAxis")).isVisible());
        byte[] scatter = plot();
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.residualPlot));
        byte[] residual = plot();
        // Each plot type must rewrite the plot file with new bytes; parity is compared with
        // scatter, and scatter with residual.
        assertFalse(java.util.Arrays.equals(parity, scatter) || java.util.Arrays.equals(scatter, residual));

        JButton copy = result("copyplotButton");
        Gui.onEdt(copy::doClick);
        assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
        Gui.click(Gui.field(main, "solutionPanel"), "downloadplotButton");
        Gui.chooseFile(dir.resolve("residual").toFile());
        // Waits on the length rather than on existence, so the check passes only once the saved
        // file is as long as the residual plot.
        Gui.waitUntil("the saved plot", () -> dir.resolve("residual.png").toFile().length() == residual.length);
    }

    @Test
    void plotAxesFollowEachChoiceWithIgnoredOutputsResidualsAndPredictions() throws Exception {
        Gui.importExample(main, 1);
        JTable table = Gui.field(main, "excelTable");
        Gui.onEdt(() -> {
            // Row 0 holds the column names, so columns 2 and 3 become the outputs Z2 and Z3. Each
            // of rows 3 to 13 gets its row number and twice that, so row 5 gives 5 and 10. The 2.5
            // in row 14 of column 0 is the single prediction point.
            table.setValueAt("Z2", 0, 2);
            table.setValueAt("Z3", 0, 3);
            for (int row = 3; row < 14; row++) {
                table.setValueAt(String.valueOf(row), row, 2);
                table.setValueAt(String.valueOf(2 * row), row, 3);
            }
            table.setValueAt("2.5", 14, 0);
        });
        set("noutputsTextfield", "3");
        set("npredataTextfield", "1");
        // Ignore 1 0 0 leaves out the first of the three outputs.
        Gui.onEdt(() -> main.getParamPanel().getIgnore().setText("1 0 0"));
        run();
        waitForResults();
        JComboBox<?> plotType = result("plotType");
        JComboBox<?> xAxis = result("xAxis");
        JComboBox<?> yAxis = result("yAxis");
        // A residual on x, with prediction points present, then the last output's residual on y.
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.residualPlot));
        Gui.onEdt(() -> xAxis.setSelectedIndex(xAxis.getItemCount() - 1));
        Gui.onEdt(() -> yAxis.setSelectedIndex(2));
        // Leaving the residual view starts x over.
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.parityPlot));
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.scatterPlot));
        // With Z1 ignored the y list is Z2, Z3; choosing Z3 redraws.
        byte[] z2 = plot();
        Gui.onEdt(() -> yAxis.setSelectedIndex(1));
        // Different bytes show that choosing Z3 on the y axis redrew the scatter plot.
        assertFalse(java.util.Arrays.equals(z2, plot()));
    }

    @Test
    void savedListingOpensAgainWithTheSameModel() throws Exception {
        Gui.importExample(main, 1);
        run();
        waitForResults();
        Gui.click(main, "saveMenuItemLST");
        Gui.chooseFile(dir.resolve("run").toFile());
        File lst = dir.resolve("run.lst").toFile();
        Gui.waitUntil("the saved listing", lst::exists);

        Main other = Gui.start();
        Gui.click(other, "openMenuItemLST");
        Gui.chooseFile(lst);
        Gui.waitUntil("the opened results", () -> {
            try {
                // Polls until the second window shows the same model text as the first, read from
                // each window's solutionPanel.
                return model().equals(model(other));
            } catch (Exception e) {
                return false;
            }
        });

        // A listing that ends inside its data block is refused by the reader.
        String listing = Files.readString(lst.toPath());
        int data = listing.indexOf("\nXDATA");
        // data is the newline before XDATA. The inner indexOf finds the end of the XDATA line and
        // the outer one the end of the line after it. The file therefore keeps the XDATA line and
        // one more line, without that line's final newline.
        Files.writeString(lst.toPath(), listing.substring(0, listing.indexOf('\n', listing.indexOf('\n', data + 1) + 1)));
        Gui.click(other, "openMenuItemLST");
        Gui.chooseFile(lst);
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.lstfileErrorTitle));
        // Row 3 stays empty, so the refused listing loaded no data into the table.
        assertEquals("", Gui.cell(other, 3, 0));

        // One without its metrics and termination lines cannot be shown.
        Files.writeString(lst.toPath(), listing.replace("Quality metrics for output", "").replace("terminated with termination code", ""));
        Gui.click(other, "openMenuItemLST");
        Gui.chooseFile(lst);
        assertTrue(Gui.closeDialog().startsWith(DefaultValues.lstfileErrorTitle));
        JFrame frame = Gui.field(other, "frame");
        Gui.waitUntil("the window to be enabled again", frame::isEnabled);
        // Saving a listing stays disabled after a listing that could not be shown.
        assertFalse(((AbstractButton) Gui.field(other, "saveMenuItemLST")).isEnabled());
    }

    @Test
    void validationDataAddTheirMetrics() throws Exception {
        Gui.importExample(main, 1);
        set("ndataTextfield", "9");
        set("nvalsetsTextfield", "1");
        set("nvaldataTextfield", "2");
        run();
        waitForResults();
        JTable metrics = result("metrics");
        // 9 training points plus 2 validation points make 11. With one validation set the metrics
        // grow from 14 rows to 19, and row 2 names that set.
        assertEquals(19, metrics.getRowCount());
        assertEquals(DefaultValues.sseValSet + 1, metrics.getValueAt(2, 0));

        // Two sets, each with a row of data and a sampled point.
        Gui.onEdt(() -> ((JFrame) Gui.field(main, "runALAMOFrame")).setVisible(false));
        Gui.importExample(main, 2);
        set("ndataTextfield", "12");
        set("nvalsetsTextfield", "2");
        set("nvaldataTextfield", "1 1");
        set("nvalsampleTextfield", "1 1");
        run();
        Gui.waitUntil("the new results", () -> {
            try {
                return ((JTable) result("metrics")).getRowCount() > 19;
            } catch (Exception e) {
                return false;
            }
        });
        // With two validation sets of one data row and one sampled point each, row 3 names the
        // second set.
        assertEquals(DefaultValues.sseValSet + 2, ((JTable) result("metrics")).getValueAt(3, 0));
    }

    @Test
    void choosingAnotherSimulatorReplacesItsTempCopy() throws Exception {
        Path first = Files.writeString(dir.resolve("first.sim"), "#!/bin/sh\n");
        Path second = Files.writeString(dir.resolve("second.sim"), "#!/bin/sh\n");
        for (Path simulator : new Path[] {first, second}) {
            Gui.click(main.getParamPanel(), "simulatorbtn");
            Gui.chooseFile(simulator.toFile());
            // Each chosen simulator is copied under its own file name into the first temp folder;
            // the dialog that follows the chooser is answered No.
            Gui.answerDialog("No");
            Gui.waitUntil("the copy", () -> Paths.get(TMP, simulator.getFileName().toString()).toFile().exists());
        }
        // The first copy is gone once the second simulator is chosen; the test deletes the second
        // copy itself.
        assertFalse(Paths.get(TMP, "first.sim").toFile().exists());
        Files.delete(Paths.get(TMP, "second.sim"));
    }

    @Test
    void predictionPointsShowTheirModelValuesInTheirOwnTab() throws Exception {
        Gui.importExample(main, 1);
        JTable table = Gui.field(main, "excelTable");
        Gui.onEdt(() -> {
            table.setValueAt("2.5", 14, 0);
            table.setValueAt("-1.5", 15, 0);
        });
        set("npredataTextfield", "2");
        run();
        waitForResults();
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        assertEquals(5, tabs.getTabCount());
        JTable predicted = Gui.field(main, "predictedTable");
        // Under Z = X1^2, the points 2.5 and -1.5 give 6.25 and 2.25, in rows 3 and 4 of the
        // predicted table.
        assertEquals(6.25, ((Number) predicted.getValueAt(3, 1)).doubleValue(), 1e-9);
        assertEquals(2.25, ((Number) predicted.getValueAt(4, 1)).doubleValue(), 1e-9);

        Gui.onEdt(() -> tabs.setSelectedIndex(0));
        Gui.onEdt(() -> table.setValueAt("3", 15, 0));
        // Changing a prediction value on the Enter Data tab removes the prediction tab, so the
        // count drops from five to four.
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    void examplesTwoToSixRunTheirSimulator() throws Exception {
        for (int example = 2; example <= 6; example++) {
            Gui.importExample(main, example);
            run();
            waitForResults();
            JTextArea output = Gui.field(main, "alamoOutputTextArea");
            // Each example n from 2 to 6 must call its simulator e<n>.exe and give a model for Z;
            // the run window is hidden between runs.
            assertTrue(output.getText().contains("Calling simulator e" + example + ".exe"), output.getText());
            assertTrue(model().startsWith("Z = "), model());
            Gui.onEdt(() -> ((JFrame) Gui.field(main, "runALAMOFrame")).setVisible(false));
        }
    }
}
