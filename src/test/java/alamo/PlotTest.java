/*
 * Checks the plotting code in two ways. The Kinds tests call each static Plot drawing method
 * directly and compare the returned image with the PNG read back from the temp folder under the id
 * passed (t1 to t5), one id per test so no file overwrites another. The GUI test imports example 1
 * and opens the Plot Data tab. It then follows the window's plot file through a change of y axis,
 * a copy to the clipboard and a save through the file chooser.
 */
package alamo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlotTest {
    /**
     * Boxes the values into the ArrayList<Double> that the Plot methods take, keeping their order;
     * no values give an empty list.
     */
    static ArrayList<Double> list(double... values) {
        ArrayList<Double> list = new ArrayList<>();
        Arrays.stream(values).forEach(list::add);
        return list;
    }

    /** Each kind is drawn and written to plot<id>.png, which holds the same picture. */
    @Nested
    class Kinds {
        /**
         * Compares width, height and the single pixel at (250, 200), so an image smaller than 251
         * by 201 pixels throws. The mask keeps only the red, green and blue bytes, so a drawn
         * 0xFF336699 equals a read 0x00336699.
         */
        private void assertWritten(BufferedImage image, String id) throws Exception {
            BufferedImage written = ImageIO.read(new File(System.getProperty("java.io.tmpdir"), "plot" + id + ".png"));
            assertEquals(image.getWidth(), written.getWidth());
            assertEquals(image.getHeight(), written.getHeight());
            assertEquals(image.getRGB(250, 200) & 0xffffff, written.getRGB(250, 200) & 0xffffff);
        }

        @Test
        void scatter() throws Exception {
            assertWritten(Plot.getBufferedImage("x", "y", list(1, 2, 3), list(1, 4, 9), null, "t1"), "t1");
        }

        @Test
        void histogram() throws Exception {
            // The value 1 appears twice, 2 once and 3 three times.
            assertWritten(Plot.getBufferedImageHistogram("y", list(1, 1, 2, 3, 3, 3), "t2"), "t2");
        }

        @Test
        void parity() throws Exception {
            assertWritten(Plot.getBufferedImageParity(list(1, 2, 3), list(1.1, 1.9, 3.2), "t3"), "t3");
        }

        @Test
        void residual() throws Exception {
            assertWritten(Plot.getBufferedImageResidual(list(1, 2, 3), list(0.1, -0.1, 0.2), "x", "Residual_z", "t4"), "t4");
        }

        @Test
        void multipleInputsWithValidationPredictionAndBounds() throws Exception {
            assertWritten(Plot.getBufferedImageMultipleInputs(2, 1, "x", "z", list(1, 2, 3), list(1, 4, 9), list(1, 4, 8.5),
                    list(4), list(16), null, null, 0.0, 20.0, "t5"), "t5");
        }
    }

    @Test
    void plotDataTabShowsScatterAndHistogramAndCopiesAndSavesThePlot(@TempDir Path dir) throws Exception {
        Main main = Gui.start();
        Gui.importExample(main, 1);
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        // invokeAndWait returns only after the tab change and its listeners have run, so the icon
        // and combo box are read as that switch left them.
        Gui.onEdt(() -> tabs.setSelectedIndex(1));
        JLabel image = Gui.field(main, "jlImage");
        assertNotNull(image.getIcon());
        JPanel panel = Gui.field(main, "plotDataPanel");
        // The first combo box found in the panel is the y axis; after the import it shows Z.
        JComboBox<?> yAxis = Gui.find(panel, JComboBox.class, null);
        assertEquals("Z", yAxis.getSelectedItem());
        File png = new File(System.getProperty("java.io.tmpdir"), "plot" + Gui.field(main, "uniqueID") + ".png");
        // Kept to tell whether the next y axis choice rewrites the file.
        byte[] scatter = Files.readAllBytes(png.toPath());

        // An input on the y axis offers the histogram of that column.
        Gui.onEdt(() -> yAxis.setSelectedIndex(0));
        // Equal contents always give equal hashes, so differing hashes prove the file was
        // rewritten.
        assertNotEquals(Arrays.hashCode(scatter), Arrays.hashCode(Files.readAllBytes(png.toPath())));

        JButton copy = Gui.field(main, "copyButton");
        Gui.onEdt(copy::doClick);
        BufferedImage copied = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        assertEquals(ImageIO.read(png).getWidth(), copied.getWidth());

        // The save button is pressed without waiting because its file chooser is modal. chooseFile
        // then approves dir/mine, and the file appears as mine.png.
        Gui.click(main, "downloadButton");
        Gui.chooseFile(dir.resolve("mine").toFile());
        Gui.waitUntil("the saved plot", () -> dir.resolve("mine.png").toFile().exists());
        assertArrayEquals(Files.readAllBytes(png.toPath()), Files.readAllBytes(dir.resolve("mine.png")));
    }
}
