/*
 * Keeps the row header of a table's scroll pane wide enough for the largest row number: whenever
 * the row-number table is resized, for example when rows are added, the header viewport gets the
 * width that the last row number needs.
 */
package alamo;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

public class RowHeaderResizeListener extends ComponentAdapter {
    private final JScrollPane scrollPane;
    private final JViewport rowHeader;
    private final JTable rowTable;
    private final JTable table;

    public RowHeaderResizeListener(JScrollPane scrollPane, JViewport rowHeader, JTable rowTable, JTable table) {
        this.scrollPane = scrollPane;
        this.rowHeader = rowHeader;
        this.rowTable = rowTable;
        this.table = table;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        int width = rowTable.getFontMetrics(rowTable.getFont()).stringWidth(Integer.toString(table.getRowCount())) + 16;
        if (rowTable.getColumnModel().getColumn(0).getPreferredWidth() != width) {
            rowTable.getColumnModel().getColumn(0).setPreferredWidth(width);
            rowTable.setPreferredScrollableViewportSize(new Dimension(width, rowTable.getPreferredSize().height));
            rowHeader.revalidate();
            scrollPane.revalidate();
        }
    }
}
