/*
 * Checks that starting the GUI leaves its main window showing, with three menus and tabs titled in
 * order by the DefaultValues labels.
 */
package alamo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startShowsTheMainFrameWithItsMenusAndTabs() throws Exception {
        Main main = Gui.start();
        JFrame frame = Gui.field(main, "frame");
        JTabbedPane tabs = Gui.field(main, "tabbedPane");
        assertTrue(frame.isShowing());
        // The menu count is an exact match, so adding or removing a top-level menu makes this test
        // fail.
        assertEquals(3, frame.getJMenuBar().getMenuCount());
        // The titles are checked by index, so reordering the tabs breaks these assertions even if
        // every title remains.
        assertEquals(DefaultValues.enterData, tabs.getTitleAt(0));
        assertEquals(DefaultValues.plotData, tabs.getTitleAt(1));
        assertEquals(DefaultValues.runALAMO, tabs.getTitleAt(2));
        assertEquals(DefaultValues.viewResults, tabs.getTitleAt(3));
    }
}
