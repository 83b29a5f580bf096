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
    private static final String TMP = System.getProperty("java.io.tmpdir");
    @TempDir
    Path dir;
    private Main main;

    @BeforeEach
    void start() throws Exception {
        Gui.standInsOnPath(true);
        main = Gui.start();
    }

    /** Leaves the Enter Data tab for the Run tab, which validates the data, then presses Run. */
    private void run() throws Exception {
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        Gui.onEdt(() -> tabs.setSelectedIndex(2));
        assertEquals(2, tabs.getSelectedIndex());
        Gui.click(main.getParamPanel(), "runALAMObtn");
    }

    private void waitForResults() throws Exception {
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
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
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "results" + id + ".lst").exists());
    }

    @Test
    void badParameterShowsItsErrorAndStartsNothing() throws Exception {
        Gui.importExample(main, 1);
        Gui.onEdt(() -> main.getParamPanel().getMaxtime().setText("-1"));
        run();
        assertTrue(Gui.closeDialog().contains(DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime).replace('\n', ' ')));
        assertFalse(((JFrame) Gui.field(main, "runALAMOFrame")).isShowing());
        assertFalse(Main.isExecuted());
    }

    @Test
    void withoutTheExecutableOnPathTheRunReportsItMissing() throws Exception {
        Gui.standInsOnPath(false);
        Gui.importExample(main, 1);
        run();
        assertTrue(Gui.closeDialog().contains(DefaultValues.alamoNotFound.replace('\n', ' ')));
    }

    @Test
    void stopEndsARunningExecutable() throws Exception {
        Gui.importExample(main, 2);
        // A simulator that never answers keeps the executable running until it is stopped.
        Path simulator = Paths.get(TMP, "e2.exe");
        Files.writeString(simulator, "#!/bin/sh\nsleep 30\n");
        JTextArea output = Gui.field(main, "alamoOutputTextArea");
        run();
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
        assertEquals(14, ((JTable) result("metrics")).getRowCount());
        assertTrue(((AbstractButton) Gui.field(main, "printLSTMenuItem")).isEnabled());
        JComboBox<?> plotType = result("plotType");
        byte[] parity = plot();
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.scatterPlot));
        assertTrue(((JComboBox<?>) result("xAxis")).isVisible());
        byte[] scatter = plot();
        Gui.onEdt(() -> plotType.setSelectedItem(DefaultValues.residualPlot));
        byte[] residual = plot();
        assertFalse(java.util.Arrays.equals(parity, scatter) || java.util.Arrays.equals(scatter, residual));

        JButton copy = result("copyplotButton");
        Gui.onEdt(copy::doClick);
        assertTrue(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.imageFlavor));
        Gui.click(Gui.field(main, "solutionPanel"), "downloadplotButton");
        Gui.chooseFile(dir.resolve("residual").toFile());
        Gui.waitUntil("the saved plot", () -> dir.resolve("residual.png").toFile().length() == residual.length);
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
                return model().equals(model(other));
            } catch (Exception e) {
                return false;
            }
        });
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
        assertEquals(19, metrics.getRowCount());
        assertEquals(DefaultValues.sseValSet + 1, metrics.getValueAt(2, 0));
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
        assertEquals(6.25, ((Number) predicted.getValueAt(3, 1)).doubleValue(), 1e-9);
        assertEquals(2.25, ((Number) predicted.getValueAt(4, 1)).doubleValue(), 1e-9);

        Gui.onEdt(() -> tabs.setSelectedIndex(0));
        Gui.onEdt(() -> table.setValueAt("3", 15, 0));
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    void examplesTwoToSixRunTheirSimulator() throws Exception {
        for (int example = 2; example <= 6; example++) {
            Gui.importExample(main, example);
            run();
            waitForResults();
            JTextArea output = Gui.field(main, "alamoOutputTextArea");
            assertTrue(output.getText().contains("Calling simulator e" + example + ".exe"), output.getText());
            assertTrue(model().startsWith("Z = "), model());
            Gui.onEdt(() -> ((JFrame) Gui.field(main, "runALAMOFrame")).setVisible(false));
        }
    }
}
