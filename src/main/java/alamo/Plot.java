/*
 * Draws the charts of the Plot Data and View Results tabs with JFreeChart. Each method builds its
 * chart from the given numbers, writes it to java.io.tmpdir/plot<uniqueID>.png, which the
 * download, copy and print actions read back, and returns the same picture.
 */
package alamo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.statistics.HistogramDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class Plot {
    private static final int WIDTH = 500, HEIGHT = 400;

    // Scatter of y against x; z, when given, is drawn against x as the model values.
    public static BufferedImage getBufferedImage(String xName, String yName, ArrayList<Double> x, ArrayList<Double> y,
            ArrayList<Double> z, String uniqueID) throws IOException {
        XYSeriesCollection data = new XYSeriesCollection();
        data.addSeries(series(yName, x, y, 0, y.size()));
        if (z != null) {
            data.addSeries(series("Model", x, z, 0, z.size()));
        }
        return write(scatter(xName, yName, data), uniqueID);
    }

    public static BufferedImage getBufferedImageHistogram(String name, ArrayList<Double> y, String uniqueID) throws IOException {
        HistogramDataset data = new HistogramDataset();
        double[] values = new double[y.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = y.get(i);
        }
        data.addSeries(name, values, Math.max(1, (int) Math.ceil(Math.sqrt(values.length))));
        return write(ChartFactory.createHistogram(null, name, "Frequency", data, PlotOrientation.VERTICAL, false, false, false), uniqueID);
    }

    // Measured values y against model values z, with the 45 degree line through their range.
    public static BufferedImage getBufferedImageParity(ArrayList<Double> y, ArrayList<Double> z, String uniqueID) throws IOException {
        XYSeriesCollection data = new XYSeriesCollection();
        data.addSeries(series("Data", y, z, 0, y.size()));
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < y.size(); i++) {
            min = Math.min(min, Math.min(y.get(i), z.get(i)));
            max = Math.max(max, Math.max(y.get(i), z.get(i)));
        }
        XYSeries line = new XYSeries("y = x");
        line.add(min, min);
        line.add(max, max);
        data.addSeries(line);
        JFreeChart chart = scatter("Measured", "Model", data);
        ((XYLineAndShapeRenderer) chart.getXYPlot().getRenderer()).setSeriesLinesVisible(1, true);
        ((XYLineAndShapeRenderer) chart.getXYPlot().getRenderer()).setSeriesShapesVisible(1, false);
        return write(chart, uniqueID);
    }

    public static BufferedImage getBufferedImageResidual(ArrayList<Double> x, ArrayList<Double> y, String xName, String yName,
            String uniqueID) throws IOException {
        XYSeriesCollection data = new XYSeriesCollection();
        data.addSeries(series(yName, x, y, 0, y.size()));
        JFreeChart chart = scatter(xName, yName, data);
        chart.getXYPlot().addRangeMarker(new ValueMarker(0, Color.GRAY, new BasicStroke(1)));
        return write(chart, uniqueID);
    }

    // The first points entries of x1, y1 and z1 are data points, the next nvaldata validation
    // points; y1 holds measured and z1 model values. x21/z21 and x22/z22 are optional further
    // model points, and zmin/zmax, where given, are drawn as bounds of the output.
    public static BufferedImage getBufferedImageMultipleInputs(int points, int nvaldata, String xName, String yName,
            ArrayList<Double> x1, ArrayList<Double> y1, ArrayList<Double> z1, ArrayList<Double> x21, ArrayList<Double> z21,
            ArrayList<Double> x22, ArrayList<Double> z22, Double zmin, Double zmax, String uniqueID) throws IOException {
        XYSeriesCollection data = new XYSeriesCollection();
        data.addSeries(series("Data", x1, y1, 0, points));
        if (nvaldata > 0) {
            data.addSeries(series("Validation data", x1, y1, points, points + nvaldata));
        }
        data.addSeries(series("Model", x1, z1, 0, points + nvaldata));
        if (x21 != null) {
            data.addSeries(series("Predicted data", x21, z21, 0, x21.size()));
        }
        if (x22 != null) {
            data.addSeries(series("Extrapolated data", x22, z22, 0, x22.size()));
        }
        JFreeChart chart = scatter(xName, yName, data);
        for (Double bound : new Double[] {zmin, zmax}) {
            if (bound != null) {
                chart.getXYPlot().addRangeMarker(new ValueMarker(bound, Color.GRAY, new BasicStroke(1)));
            }
        }
        return write(chart, uniqueID);
    }

    private static XYSeries series(String name, ArrayList<Double> x, ArrayList<Double> y, int from, int to) {
        XYSeries s = new XYSeries(name, false, true);
        for (int i = from; i < to; i++) {
            s.add(x.get(i), y.get(i));
        }
        return s;
    }

    private static JFreeChart scatter(String xName, String yName, XYSeriesCollection data) {
        JFreeChart chart = ChartFactory.createScatterPlot(null, xName, yName, data, PlotOrientation.VERTICAL, data.getSeriesCount() > 1, false, false);
        XYPlot plot = chart.getXYPlot();
        plot.setBackgroundPaint(Color.WHITE);
        plot.setDomainGridlinePaint(Color.LIGHT_GRAY);
        plot.setRangeGridlinePaint(Color.LIGHT_GRAY);
        plot.setRenderer(new XYLineAndShapeRenderer(false, true));
        return chart;
    }

    private static BufferedImage write(JFreeChart chart, String uniqueID) throws IOException {
        BufferedImage image = chart.createBufferedImage(WIDTH, HEIGHT);
        ImageIO.write(image, "png", new File(System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png"));
        return image;
    }
}
