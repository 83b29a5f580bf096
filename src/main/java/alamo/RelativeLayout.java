/*
 * Lays out a container's components in one row (axis 0) or one column (any other axis), with a
 * fixed gap between them. A component added with a Float constraint gets that share of the space
 * left over after the components without a constraint have their preferred size. With fill, every
 * component is stretched across the other axis.
 */
package alamo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Only components added with a Float constraint appear in constraints; every other component keeps
 * its preferred length along the axis.
 */
public class RelativeLayout implements LayoutManager2 {
    private final int axis;
    private final int gap;
    /**
     * Read on each layoutContainer call, so a change shows once the container is laid out again.
     */
    private boolean fill;
    private final Map<Component, Float> constraints = new HashMap<>();

    public RelativeLayout(int axis, int gap) {
        this.axis = axis;
        this.gap = gap;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraint) {
        // Any other constraint, null included, is ignored and the component is treated as
        // fixed-size.
        if (constraint instanceof Float) {
            constraints.put(comp, (Float) constraint);
        }
    }

    /**
     * Components added by name get no weight, so they are fixed-size.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    // Length along the axis and across it, for a size.
    private int along(Dimension d) {
        return axis == 0 ? d.width : d.height;
    }

    private int across(Dimension d) {
        return axis == 0 ? d.height : d.width;
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        // Sums the visible components' preferred lengths plus one gap between each pair, takes the
        // largest breadth, and adds the insets; lengths 50, 60 and 70 with gap 5 give 190.
        int length = 0, breadth = 0, visible = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                length += along(d);
                breadth = Math.max(breadth, across(d));
                visible++;
            }
        }
        length += Math.max(0, visible - 1) * gap;
        Insets in = parent.getInsets();
        return axis == 0 ? new Dimension(length + in.left + in.right, breadth + in.top + in.bottom)
                : new Dimension(breadth + in.left + in.right, length + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // Weighted components therefore report no room to shrink below their preferred sizes.
        return preferredLayoutSize(parent);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        Dimension size = parent.getSize();
        int length = along(size) - (axis == 0 ? in.left + in.right : in.top + in.bottom);
        int breadth = across(size) - (axis == 0 ? in.top + in.bottom : in.left + in.right);
        float relativeTotal = 0;
        int visible = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                visible++;
                if (constraints.containsKey(c)) {
                    // In one pass the weights are summed and each fixed component's preferred
                    // length is taken from the available length.
                    relativeTotal += constraints.get(c);
                } else {
                    length -= along(c.getPreferredSize());
                }
            }
        }
        // Width 400, no insets, gap 10, one fixed component of 100 and weights 1 and 3 give length
        // 300 and spare 280, so the weighted ones get 70 and 210; spare never drops below 0.
        int spare = Math.max(0, length - Math.max(0, visible - 1) * gap);
        int position = axis == 0 ? in.left : in.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            // The int cast truncates, so a few pixels can be left at the end; if every weight is
            // 0, 0/0 gives NaN, which casts to a length of 0.
            int l = constraints.containsKey(c) ? (int) (spare * constraints.get(c) / relativeTotal) : along(d);
            // Without fill a component keeps its preferred breadth, capped at the available one,
            // and offset centres it across the axis.
            int b = fill ? breadth : Math.min(breadth, across(d));
            int offset = (breadth - b) / 2;
            if (axis == 0) {
                c.setBounds(position, in.top + offset, l, b);
            } else {
                c.setBounds(in.left + offset, position, b, l);
            }
            // Steps past this component and one gap, matching the gaps subtracted from spare.
            position += l + gap;
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Nothing is cached between layouts, so there is nothing to reset.
     */
    @Override
    public void invalidateLayout(Container target) {
    }
}
