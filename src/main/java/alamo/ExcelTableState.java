/*
 * Keeps a bounded, linear history of full-grid text snapshots of a JTable for undo and redo.
 * addState copies every cell of the fixed-size grid into a new snapshot. Before that it discards
 * any snapshots after the cursor, so a fresh edit wipes the redo branch, and afterwards it trims
 * the oldest entry once the limit is passed. undoState and redoState move the cursor one step and
 * hand back the stored grid, or null when there is nowhere to go.
 */
package alamo;

import java.util.ArrayList;

import javax.swing.JTable;

/**
 * Class to handle undo/redo operations (Excel table)
 */
public class ExcelTableState {
    /**
     * Snapshots in time order; index 0 is the oldest one still kept.
     */
    private ArrayList<ExcelTableData> states;
    /**
     * Cursor into states for the grid now shown; -1 until the first addState.
     */
    private int currentState;

    /**
     * Creates a new {@code ExcelTableState}
     */
    public ExcelTableState() {
        states = new ArrayList<ExcelTableData>();
        currentState = -1;
    }

    /**
     * Adds an state
     *
     * @param excelTable JTable (Excel table)
     */
    public void addState(JTable excelTable) {
        // remove all undone (redoable) states
        if (currentState != (states.size() - 1)) {
            // Removing from the end keeps lower indices stable; e.g. size 5 with cursor 2 removes
            // index 4, then index 3.
            for (int i = (states.size() - 1); i > currentState; i--) {
                states.remove(i);
            }
        }

        // add new state (current one)
        states.add(new ExcelTableData(excelTable));
        currentState = states.size() - 1;

        // limit the maximum amount of undo operations
        if (currentState > DefaultValues.maximumUndoRedoStates) {
            states.remove(0);
            currentState--;
        }
    }

    /**
     * Undoes the last operation on the excelTable
     * returns the state needed to undo the operation
     *
     * @return undo state
     */
    public String[][] undoState() {
        // nothing to undo?
        if (currentState <= 0) {
            return null;
        } else {
            // Returns the snapshot before the cursor, i.e. the grid as it was before the last
            // recorded change.
            currentState--;
            return states.get(currentState).getData();
        }
    }

    /**
     * Redoes last undone operation on the excelTable
     * returns the state needed to redo the operation
     *
     * @return redo state
     */
    public String[][] redoState() {
        // nothing to redo? (last item? -> no next one)
        if (currentState == (states.size() - 1)) {
            return null;
        } else {
            currentState++;
            return states.get(currentState).getData();
        }
    }

    private class ExcelTableData {
        private String[][] data;
        private int rows;
        private int columns;

        public ExcelTableData(JTable excelTable) {
            // The copy always spans the configured grid size, not the table's own row and column
            // count.
            data = new String[DefaultValues.excelTableRows][DefaultValues.excelTableColumns];
            rows = DefaultValues.excelTableRows;
            columns = DefaultValues.excelTableColumns;

            // TODO (optimization!)
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns; j++) {
                    data[i][j] = excelTable.getValueAt(i, j).toString();
                }
            }
        }

        /**
         * Gets the information of the state
         *
         * @return information of the state
         */
        public String[][] getData() {
            // The stored array itself is returned, so a caller that edits it also alters the
            // snapshot.
            return data;
        }
    }
}
