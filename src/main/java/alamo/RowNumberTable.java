/*
 * A one-column table shown as the row header of another table. It has one row per row of the
 * main table, shows the row numbers counted from 1, and follows the main table's row count, row
 * heights and font.
 */
package alamo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class RowNumberTable extends JTable implements PropertyChangeListener {
    private final JTable main;
    // Refreshes the row numbers when the main table's rows change.
    private final TableModelListener follower = e -> mainRowsChanged();

    public RowNumberTable(JTable table) {
        main = table;
        main.addPropertyChangeListener(this);
        main.getModel().addTableModelListener(follower);
        setFocusable(false);
        setAutoCreateColumnsFromModel(false);
        setModel(new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return main.getRowCount();
            }

            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public Object getValueAt(int row, int column) {
                return Integer.toString(row + 1);
            }

            @Override
            public String getColumnName(int column) {
                return "";
            }
        });
        createDefaultColumnsFromModel();
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        getColumnModel().getColumn(0).setCellRenderer(renderer);
        setFont(main.getFont());
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public int getRowHeight(int row) {
        return main.getRowHeight(row);
    }

    // The main table's rows all have one height, so the first row's stands for every row.
    @Override
    public int getRowHeight() {
        return main == null || main.getRowCount() == 0 ? super.getRowHeight() : main.getRowHeight(0);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if ("model".equals(e.getPropertyName())) {
            ((javax.swing.table.TableModel) e.getOldValue()).removeTableModelListener(follower);
            main.getModel().addTableModelListener(follower);
            mainRowsChanged();
        } else if ("font".equals(e.getPropertyName()) || "rowHeight".equals(e.getPropertyName())) {
            setFont(main.getFont());
            revalidate();
        }
    }

    private void mainRowsChanged() {
        ((AbstractTableModel) getModel()).fireTableDataChanged();
        revalidate();
    }
}
