package alamo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RunTest {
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
        JButton run = Gui.field(main.getParamPanel(), "runALAMObtn");
        Gui.later(run::doClick);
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
        JTextArea function = Gui.field(Gui.field(main, "solutionPanel"), "function");
        return function.getText();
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
}
