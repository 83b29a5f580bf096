/*
 * Tabbed pane that gates tab changes on the application's validated and executed flags, both read
 * statically from Main. The overridden setSelectedIndex opens tabs 3 and 4 only after validation
 * and execution. For every other target except tab 0 it runs validation through the parent first,
 * and it enables the edit menu only on tab 0. A mouse listener reads previousIndex, which
 * setSelectedIndex also updates, and turns a click on the already-selected tab 2 into an ALAMO run
 * through the parent.
 */
package alamo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Class to handle customized JTabbedPane functionality
 */
public class ValidationTabbedPane extends JTabbedPane {
    /**
     * Supplies validation, the ALAMO run action and the edit-menu switches.
     */
    private Main parent;

    /**
     * Tab recorded before the latest change or click; written both by setSelectedIndex and by the
     * mouse listener.
     */
    private int previousIndex = 0;

    private static boolean thisTime = true;

    private final static long serialVersionUID = 1L;

    private static void debug(String msg) {
        System.out.println(msg);
    }

    /**
     * Creates a new {@code ValidationTabbedPane}
     */
    public ValidationTabbedPane(Main parent) {
        super();
        this.parent = parent;

        // this is needed to update the previousIndex (last if-else,
        // otherwise the previous one if the view results tab is selected)
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent me) {
                // left-button click?
                if (me.getButton() == MouseEvent.BUTTON1) {
                    // execute ALAMO?
                    if (previousIndex == 2 && getSelectedIndex() == 2 && Main.isValidated()) {
                        // Reached when tab 2 was already the recorded tab at this click, e.g. a
                        // second click on it after it was selected, and the input is validated.
                        parent.clickAlamoButton();
                    } else {
                        // Records the tab now showing, so that a following click on tab 2 can
                        // trigger a run.
                        previousIndex = getSelectedIndex();
                    }
                }
            }
        });
    }

    /**
     * Selects a tab with the provided index
     *
     * @param newIndex tab to be selected
     */
    @Override
    public void setSelectedIndex(int newIndex) {
        // Taken before any change, so previousIndex is updated even when the request is then
        // refused, as for tab 3 or 4 without execution.
        int currentIndex = this.getSelectedIndex();
        // remember the tab being left
        previousIndex = currentIndex;

        // ignore indices outside the tab range
        if (newIndex >= 0 && newIndex < this.getTabCount()) {
            // if no tab is selected, then the application just opened
            if (currentIndex == -1) {
                // select dummy new tab
                super.setSelectedIndex(newIndex);
                // The first selection, made while nothing is selected yet, skips all checks and
                // leaves the edit menu items as they are.
                return;
            }

            // is this the view results tab and executed and valid?
            if (newIndex == 4 && Main.isExecuted() && Main.isValidated()) {
                // select view results tab
                super.setSelectedIndex(newIndex);
                // not executed but validated?
            } else if (newIndex == 4 && Main.isValidated()) {
                // view results tab does not exist yet
                JOptionPane.showMessageDialog(super.getParent(), DefaultValues.viewResultsTabSelectionError,
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                // Refused: only the error dialog is shown and the current tab stays selected.
                return;
            } else if (newIndex == 3 && Main.isExecuted() && Main.isValidated()) {
                // Tabs 3 and 4 need both flags; when both are set they fall through to the
                // edit-menu update below.
                super.setSelectedIndex(newIndex);
            // not executed but validated?
            } else if (newIndex == 3 && Main.isValidated()) {
                // tab does not exist yet
                JOptionPane.showMessageDialog(super.getParent(), DefaultValues.viewResultsTabSelectionError,
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            // is this the view results tab and not validated?
            } else if (newIndex == 4) {
                // validate
                parent.validate();

                // validation correct so move to tab 2
                if (Main.isValidated()) {
                    // After a successful validation the pane moves to tab 2 instead of the
                    // requested tab and then shows the error dialog; if validation fails, nothing
                    // changes.
                    super.setSelectedIndex(2);
                    JOptionPane.showMessageDialog(super.getParent(),
                            DefaultValues.viewResultsTabSelectionError, DefaultValues.inputError,
                            JOptionPane.ERROR_MESSAGE);
                }

                // This path skips the edit-menu update below.
                return;
            // is this tab 3 and not validated?
            } else if (newIndex == 3) {
                // validate
                parent.validate();

                // validation correct so move to tab 2
                if (Main.isValidated()) {
                    super.setSelectedIndex(2);

                    JOptionPane.showMessageDialog(super.getParent(),
                            DefaultValues.viewResultsTabSelectionError, DefaultValues.inputError,
                            JOptionPane.ERROR_MESSAGE);
                }

                return;
            }

            // Once validated, any in-range tab other than 3 and 4 is selected directly.
            if (Main.isValidated()) {
                super.setSelectedIndex(newIndex);
            } else if (newIndex == 0) {
                // not validated: the first tab, where the input is fixed, needs no validation
                super.setSelectedIndex(newIndex);
            } else {
                // not validated?
                // validate
                parent.validate();

                // validation failed (message pop'ed up in validate())
                if (!Main.isValidated()) {
                    // On failure the current tab stays selected and the edit menu is left
                    // untouched.
                    return;
                }

                // select tab
                super.setSelectedIndex(newIndex);
            }

            // enable or disable undo/redo Edit JMenuItems
            if (newIndex != 0) {
                // Edit items are enabled only on tab 0 and disabled on every other tab reached
                // here.
                parent.disableEditMenuItems();
            } else {
                parent.enableEditMenuItems();
            }
        }
    }
}
