/*
 * Builds the results screen for one fitted model run: a selector for the output variable to
 * inspect, a statistics block with the model's function text, size, error, time and a metrics
 * table, a plot area with parity, scatter and residual views, and a message line. All per-output
 * data come in through the constructor and are captured by the listeners, which rewrite the text
 * fields, the table's value column and the plot icon when a combo box changes. The fields
 * selectedPlotXAxis and selectedPlotYAxis hold the plot's current axis indices and are shared by
 * the three plot listeners. The save and copy actions work on files in the system temp directory
 * whose names carry the run's uniqueID.
 */
package alamo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A Swing panel whose components are all built in the constructor; after that, only the listeners
 * and saveLSTFile act on it.
 */
public class SolutionPanel extends javax.swing.JPanel {
    /**
     * Owning window object, used here only to supply the frame that parents the copy-error
     * dialogs.
     */
    private Main parent;
    /**
     * The four sub-panels each get their own GroupLayout and are then placed in a two-by-two grid
     * by this panel's layout: selection and message on top, statistics and graph below.
     */
    private JPanel selectionPanel;
    private JPanel statisticsPanel;
    private JPanel graphPanel;
    private JPanel messagePanel;
    private GroupLayout layout;
    private GroupLayout selectionLayout;
    private GroupLayout statisticsLayout;
    private GroupLayout graphLayout;
    private GroupLayout messageLayout;
    private TitledBorder statisticsTitle;
    private TitledBorder graphTitle;
    private TitledBorder messageTitle;
    private JLabel outputVariablelbl;
    /**
     * Lists only the outputs that are not ignored; its selection drives the function text, model
     * size, error and metrics values.
     */
    private JComboBox outputVariable;
    private JButton downloadlstButton;
    private JButton downloadplotButton;
    private JButton copyplotButton;
    private JLabel functionlbl;
    private JTextArea function;
    private JScrollPane functionPanel;
    private JLabel modelsizelbl;
    private JTextField modelsize;
    private JLabel errorlbl;
    private JTextField error;
    private JLabel timelbl;
    private JTextField time;
    /**
     * Two columns, metric name and value. The rows are built once, and later only the value column
     * is rewritten in place, so the row order in the build and in the selector's listener must
     * stay identical.
     */
    private JTable metrics;
    private JScrollPane metricsPanel;
    private JLabel yAxislbl;
    private JComboBox yAxis;
    /**
     * Shows the current plot as an icon; each plot change swaps the icon and keeps the same label.
     */
    private JLabel graph;
    private JLabel xAxislbl;
    /**
     * Hidden for parity plots; lists the inputs for scatter plots, and the inputs, outputs and
     * residuals for residual plots.
     */
    private JComboBox xAxis;
    private JLabel plotTypelbl;
    private JComboBox plotType;
    private JLabel messagelbl;
    
    /**
     * Index of the current x-axis entry. In residual mode it indexes the extended name list;
     * otherwise it indexes the input columns of graphData.
     */
    private int selectedPlotXAxis = 0;
    /**
     * Output position the plot shows, counted over all outputs including ignored ones, so it can
     * index zmodel, zminVal, zmaxVal and the output columns of graphData directly.
     */
    private int selectedPlotYAxis = 0;

    /**
     * Per-output arrays such as functionVal, sse or madp are indexed by the original output
     * position, ignored outputs included. The ValSets arrays are indexed [output][validation set]
     * over nvalsetval sets. variableNames holds ninputs input names followed by noutputs output
     * names. graphData rows hold inputs and then measured outputs for points + nvaldata samples,
     * and zmodel holds the model value per output for the same rows. prediction and transformation
     * hold npredata and numextrapdata extra rows in graphData's column layout. zminVal and zmaxVal
     * may be null.
     */
    public SolutionPanel(final Main parent, final String[] functionVal, final String[] modelsizeVal, final String[] errorVal, final String timeVal,
        final String[] sseolr, final String[] sse, final String[] rmse, final String[] r2, final String[] r2adjusted,
        final String[] bic, final String[] cp, final String[] aicc, final String[] hqc, final String[] mse,
        final String[] ssep, final String[] ric, final String[] madp, final String[] variableNames,
        final int ninputs, final int noutputs, final double[][] graphData, final double[][] zmodel,
        final int points, final int nvaldata, final int[] ignoreVal, final String messageVal,
        final double[][] prediction, final int npredata, final double[][] transformation, final int numextrapdata,
        final double[] zminVal, final double[] zmaxVal, final String uniqueID, final int nvalsetval,
        final String[][] sseValSets, final String[][] rmseValSets, final String[][] r2ValSets,
        final String[][] r2adjustedValSets,
        final String[][] madpValSets) throws IOException, Exception {

        this.parent = parent;

        // selection Panel
        selectionPanel = new JPanel();
        selectionPanel.setBorder(BorderFactory.createEmptyBorder());
        selectionLayout = new GroupLayout(selectionPanel);
        selectionPanel.setLayout(selectionLayout);
        selectionLayout.setAutoCreateGaps(true);
        selectionLayout.setAutoCreateContainerGaps(true);
        
        // count ignored values
        int ignoredVariables = 0;
        // An ignoreVal of null means every output is shown. Only entries equal to 1 are counted
        // here, while the next loop keeps only entries equal to 0, so the array size and its fill
        // agree when every entry is 0 or 1.
        for (int i = 0; i < noutputs; i++) {
            if (ignoreVal != null && ignoreVal[i] == 1) {
                ignoredVariables = ignoredVariables + 1;
            }
        }
        
        // output variables
        String[] outputVariables = new String[noutputs - ignoredVariables];
        // firstVariable ends as the original index of the first kept output, or -1 if none is
        // kept. The statistics fields and the initial table read the per-output arrays at this
        // index, and the combo box below selects index 0, so at least one output must be kept.
        int firstVariable = -1;
        int counter = 0;
        for (int i = 0; i < noutputs; i++) {
            if (ignoreVal == null || ignoreVal[i] == 0) {
                // counter holds the number of ignored outputs seen so far, which packs the kept
                // names together. Example: noutputs 3, ignoreVal {0,1,0}: output 0 goes to slot 0,
                // output 1 raises counter to 1, output 2 goes to slot 2 - 1 = 1, and firstVariable
                // is 0.
                outputVariables[i - counter] = variableNames[ninputs + i];
                if (firstVariable == -1) {
                    firstVariable = i;
                }
            } else {
                counter = counter + 1;
            }
        }

        outputVariablelbl = new JLabel(DefaultValues.selectVariable);
        outputVariable = new JComboBox();
        outputVariable.setModel(new DefaultComboBoxModel(outputVariables));   
        outputVariable.setToolTipText(DefaultValues.selectVariableTtext);
        // Index 0 is the first kept output, which is the same output firstVariable names for the
        // statistics built below.
        outputVariable.setSelectedIndex(0);
        // refreshing plot and statistics after choosing output variable
        outputVariable.addActionListener(e -> {
              String variableSelection = outputVariable.getSelectedItem().toString();
              // Maps the chosen name back to its output position by subtracting ninputs from its
              // index in variableNames. Example: names {x1, x2, z1, z2} with ninputs 2; choosing
              // z2 gives 3 - 2 = 1, so entry 1 of each per-output array is used even when z1 is
              // ignored.
              int outputIndex = findIndexOfVariable(variableNames, variableSelection) - ninputs;
              // Switches the plot back to the parity view and points the y-axis combo box at the
              // same output, so the graph follows the statistics.
              plotType.setSelectedIndex(0);
              yAxis.setSelectedItem(variableSelection); 
              
              // updating solution panel
                function.setText(functionVal[outputIndex]);
                modelsize.setText(modelsizeVal[outputIndex]);
                // round declares Exception, so the whole refresh sits in one try block. A value
                // that fails to parse stops the remaining table updates, and the failure is only
                // logged.
                try {
                    error.setText(round(errorVal[outputIndex], DefaultValues.roundingPlaces) + "%");
                    // metricRow walks the table rows in the order the constructor built them. With
                    // two validation sets the rows run sseolr, sse, two sse set rows, rmse, two
                    // rmse set rows, r2, r2adjusted, two r2/r2adjusted pairs, then modelsize, bic,
                    // cp, aicc, hqc, mse, ssep, ric, madp and two madp set rows: 14 + 2 × 5 = 24
                    // rows.
                    int metricRow = 0;
                    metrics.setValueAt(round(sseolr[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(sse[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    if (nvalsetval > 0) {
                        for (int j = 0; j < nvalsetval; j++) {
                            metrics.setValueAt(round(sseValSets[outputIndex][j], DefaultValues.roundingPlaces), metricRow++, 1);
                        }
                    }
                    // rmse comes after the sse block, whose length depends on nvalsetval, which is
                    // why a running row counter is used instead of fixed row numbers.
                    metrics.setValueAt(round(rmse[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    if (nvalsetval > 0) {
                        for (int j = 0; j < nvalsetval; j++) {
                            metrics.setValueAt(round(rmseValSets[outputIndex][j], DefaultValues.roundingPlaces), metricRow++, 1);
                        }
                    }
                    metrics.setValueAt(round(r2[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(r2adjusted[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    if (nvalsetval > 0) {
                        // Each validation set adds an r2 row followed directly by its r2adjusted
                        // row, so the two are interleaved per set rather than grouped.
                        for (int j = 0; j < nvalsetval; j++) {
                            metrics.setValueAt(round(r2ValSets[outputIndex][j], DefaultValues.roundingPlaces), metricRow++, 1);
                            metrics.setValueAt(round(r2adjustedValSets[outputIndex][j], DefaultValues.roundingPlaces), metricRow++, 1);
                        }
                    }
                    // modelsize appears twice: unrounded in its text field and passed through
                    // round here.
                    metrics.setValueAt(round(modelsizeVal[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(bic[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(cp[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(aicc[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(hqc[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(mse[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(ssep[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(ric[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    metrics.setValueAt(round(madp[outputIndex], DefaultValues.roundingPlaces), metricRow++, 1);
                    if (nvalsetval > 0) {
                        for (int j = 0; j < nvalsetval; j++) {
                            metrics.setValueAt(round(madpValSets[outputIndex][j], DefaultValues.roundingPlaces), metricRow++, 1);
                        }
                    }
                } catch (Exception ex) {
                    // Logged with no message of its own; the table may be left partly updated.
                    Logger.getLogger(SolutionPanel.class.getName()).log(Level.SEVERE, null, ex);
                }      
        });
        
        // Drawn without border or fill so it looks like a text link. Clicking it copies the run's
        // temporary .lst file to a path the user chooses.
        downloadlstButton = new JButton();
        downloadlstButton.setText(DefaultValues.downloadlstFile);
        downloadlstButton.setHorizontalAlignment(SwingConstants.LEFT);
        downloadlstButton.setBorderPainted(false);
        downloadlstButton.setOpaque(false);
        downloadlstButton.setBackground(Color.WHITE);
        downloadlstButton.setToolTipText(DefaultValues.downloadlstFileTtext);
        downloadlstButton.addActionListener(evt -> {
            String filename = null;
            
            // Preferences store last target directory
            File f = null;
            // The last chosen directory is kept in the user preferences under PREF_TARGETDIR, a
            // key shared with the plot download. The home directory is the starting point when
            // nothing is stored.
            Preferences prefs = Preferences.userNodeForPackage(Main.class);
            String targetdir = prefs.get("PREF_TARGETDIR", null);
            if (targetdir == null) {
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            } else {
                f = new File(targetdir);
            }

            // The chooser opens in the remembered directory. The filter only narrows what is
            // listed and adds no extension; that is done below.
            JFileChooser jfc = new JFileChooser(f);
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.lstfileMessage, "lst");
            jfc.setFileFilter(filter);
            int rVal = jfc.showSaveDialog(null);
            if (rVal == JFileChooser.APPROVE_OPTION) {
                // The path is rebuilt from the chooser's current directory and the selected file's
                // bare name, and that directory is stored only when the dialog was approved.
                filename = jfc.getCurrentDirectory().toString() + File.separator
                        + jfc.getSelectedFile().getName();
                prefs.put("PREF_TARGETDIR", jfc.getCurrentDirectory().toString());
            }

            // dialog cancelled
            if (filename == null) {
                // Any result other than approval leaves filename null and ends the action here.
                return;
            }

            // Appends the extension when it is missing; the check ignores case, so a name ending
            // in .LST is kept unchanged.
            if (!filename.toLowerCase().endsWith(".lst")) {
                filename = filename + ".lst";
            }

            // The existence check runs after the extension is added, so the overwrite prompt
            // refers to the final file name.
            boolean exists = (new File(filename)).exists();
            if (exists) {
                int response = JOptionPane.showConfirmDialog(null, DefaultValues.overrideMessage,
                        "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Declining or closing the overwrite prompt reopens the whole save flow by
                // clicking the button again, and the return stops this invocation from writing the
                // file.
                if (response == JOptionPane.NO_OPTION || response == JOptionPane.CLOSED_OPTION) {
                    downloadlstButton.doClick();
                    return;
                }
            }

            // The source is results<uniqueID>.lst in the system temp directory, so the uniqueID
            // picks the file that belongs to this run.
            File source = new File(
                    System.getProperty("java.io.tmpdir") + File.separator + "results" + uniqueID + ".lst");
            File dest = new File(filename);
            try {
                // Main.copyDirectory receives the temp file as the source and the chosen path as
                // the target.
                Main.copyDirectory(source, dest);
            } catch (IOException ex) {
                // After a failed copy the error is shown over the parent frame and the save dialog
                // opens again, so the user can pick another target.
                JOptionPane.showMessageDialog(parent.getFrame(), DefaultValues.copylstFileErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                downloadlstButton.doClick();
            }
        });
     
        // Capping each control at its preferred size stops GroupLayout from stretching it across
        // the row.
        outputVariable.setMaximumSize(outputVariable.getPreferredSize());
        downloadlstButton.setMaximumSize(downloadlstButton.getPreferredSize());
            
        // The fixed 200-pixel gap puts distance between the variable selector and the download
        // button on the same row.
        selectionLayout.setHorizontalGroup(selectionLayout.createSequentialGroup()
            .addComponent(outputVariablelbl)
            .addComponent(outputVariable)
            .addGap(200)
            .addComponent(downloadlstButton)
        );
        selectionLayout.setVerticalGroup(selectionLayout.createSequentialGroup()
            .addGroup(selectionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(outputVariablelbl)
                .addComponent(outputVariable)
                .addComponent(downloadlstButton)
            )
        );

        // statistics Panel
        statisticsPanel = new JPanel();
        statisticsTitle = BorderFactory.createTitledBorder(DefaultValues.statisticsPanelTitle);
        statisticsPanel.setBorder(statisticsTitle);
        statisticsLayout = new GroupLayout(statisticsPanel);
        statisticsPanel.setLayout(statisticsLayout);
        statisticsLayout.setAutoCreateGaps(true);
        statisticsLayout.setAutoCreateContainerGaps(true);
        functionlbl = new JLabel(DefaultValues.solfunction);
        // Read-only, wrapping, and placed inside a scroll pane, so a long model expression wraps
        // and scrolls instead of widening the panel.
        function = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns+20);
        function.setText(functionVal[firstVariable]);
        function.setEditable(false);
        function.setDisabledTextColor(Color.BLACK);
        function.setLineWrap(true);
        functionPanel = new JScrollPane(function);
        modelsizelbl = new JLabel(DefaultValues.modelsize);
        modelsize = new JTextField(DefaultValues.textfieldSize);
        modelsize.setText(modelsizeVal[firstVariable]);
        modelsize.setEditable(false);
        modelsize.setDisabledTextColor(Color.BLACK);
        errorlbl = new JLabel(DefaultValues.error);
        error = new JTextField(DefaultValues.textfieldSize);
        // Error is rounded and shown with a % suffix; time is shown as passed in, with an s
        // suffix.
        error.setText(round(errorVal[firstVariable], DefaultValues.roundingPlaces) + "%");
        error.setEditable(false);
        error.setDisabledTextColor(Color.BLACK);
        timelbl = new JLabel(DefaultValues.time);
        time = new JTextField(DefaultValues.textfieldSize);
        time.setText(timeVal + "s");
        time.setEditable(false);
        time.setDisabledTextColor(Color.BLACK);
        
        // metrics table
        String[] columnNames = {DefaultValues.metric, DefaultValues.metricValue};
        // Without validation sets the table has a fixed 14 rows. With them, each set adds five
        // rows (sse, rmse, r2, r2adjusted and madp for that set), for 14 + 5 × nvalsetval rows in
        // total.
        Object[][] data = null;
        if (nvalsetval == 0) {
            data = new Object[14][2];
            data[0][0] = DefaultValues.sseolr;
            data[0][1] = round(sseolr[firstVariable], DefaultValues.roundingPlaces);
            data[1][0] = DefaultValues.sse;
            data[1][1] = round(sse[firstVariable], DefaultValues.roundingPlaces);
            data[2][0] = DefaultValues.rmse;
            data[2][1] = round(rmse[firstVariable], DefaultValues.roundingPlaces);
            data[3][0] = DefaultValues.r2;
            data[3][1] = round(r2[firstVariable], DefaultValues.roundingPlaces);
            data[4][0] = DefaultValues.r2adjusted;
            data[4][1] = round(r2adjusted[firstVariable], DefaultValues.roundingPlaces);
            data[5][0] = DefaultValues.modelsize;
            data[5][1] = round(modelsizeVal[firstVariable], DefaultValues.roundingPlaces);
            data[6][0] = DefaultValues.bic;
            data[6][1] = round(bic[firstVariable], DefaultValues.roundingPlaces);
            data[7][0] = DefaultValues.cp;
            data[7][1] = round(cp[firstVariable], DefaultValues.roundingPlaces);
            data[8][0] = DefaultValues.aicc;
            data[8][1] = round(aicc[firstVariable], DefaultValues.roundingPlaces);
            data[9][0] = DefaultValues.hqc;
            data[9][1] = round(hqc[firstVariable], DefaultValues.roundingPlaces);
            data[10][0] = DefaultValues.mse;
            data[10][1] = round(mse[firstVariable], DefaultValues.roundingPlaces);
            data[11][0] = DefaultValues.ssep;
            data[11][1] = round(ssep[firstVariable], DefaultValues.roundingPlaces);
            data[12][0] = DefaultValues.ric;
            data[12][1] = round(ric[firstVariable], DefaultValues.roundingPlaces);
            data[13][0] = DefaultValues.madp;
            data[13][1] = round(madp[firstVariable], DefaultValues.roundingPlaces);
            
        } else {
            data = new Object[14 + nvalsetval * 5][2];
            // counter is reused from the output packing above, here as the row cursor.
            counter = 0;
            data[counter][0] = DefaultValues.sseolr;
            data[counter++][1] = round(sseolr[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.sse;
            data[counter++][1] = round(sse[firstVariable], DefaultValues.roundingPlaces);
            for (int i = 0; i < nvalsetval; i++) {
            // Set rows are numbered from 1 by appending i + 1 to the label, so the first set's
            // label ends in 1.
            data[counter][0] = DefaultValues.sseValSet + (i+1);
            data[counter++][1] = round(sseValSets[firstVariable][i], DefaultValues.roundingPlaces);
            }
            data[counter][0] = DefaultValues.rmse;
            data[counter++][1] = round(rmse[firstVariable], DefaultValues.roundingPlaces);
            for (int i = 0; i < nvalsetval; i++) {
                data[counter][0] = DefaultValues.rmseValSet + (i+1);
                data[counter++][1] = round(rmseValSets[firstVariable][i], DefaultValues.roundingPlaces);
            }
            data[counter][0] = DefaultValues.r2;
            data[counter++][1] = round(r2[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.r2adjusted;
            data[counter++][1] = round(r2adjusted[firstVariable], DefaultValues.roundingPlaces);
            for (int i = 0; i < nvalsetval; i++) {
                data[counter][0] = DefaultValues.r2ValSet + (i+1);
                data[counter++][1] = round(r2ValSets[firstVariable][i], DefaultValues.roundingPlaces);
                data[counter][0] = DefaultValues.r2adjustedValSet + (i+1);
                data[counter++][1] = round(r2adjustedValSets[firstVariable][i], DefaultValues.roundingPlaces);
            }
            data[counter][0] = DefaultValues.modelsize;
            data[counter++][1] = round(modelsizeVal[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.bic;
            data[counter++][1] = round(bic[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.cp;
            data[counter++][1] = round(cp[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.aicc;
            data[counter++][1] = round(aicc[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.hqc;
            data[counter++][1] = round(hqc[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.mse;
            data[counter++][1] = round(mse[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.ssep;
            data[counter++][1] = round(ssep[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.ric;
            data[counter++][1] = round(ric[firstVariable], DefaultValues.roundingPlaces);
            data[counter][0] = DefaultValues.madp;
            data[counter++][1] = round(madp[firstVariable], DefaultValues.roundingPlaces);
            for (int i = 0; i < nvalsetval; i++) {
                data[counter][0] = DefaultValues.madpValSet + (i+1);
                data[counter++][1] = round(madpValSets[firstVariable][i], DefaultValues.roundingPlaces);
            }
        }
        // Value cells hold the Strings returned by round; the output selector later overwrites
        // column 1 in place, using the same row order.
        metrics = new JTable(data, columnNames);
        
        // aligning columns in the center
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        // A single center-aligned renderer is shared by both columns.
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        for (int i = 0; i<2; i++) {
            metrics.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
        }
        
        // excel look and feel
        metrics.getTableHeader().setReorderingAllowed(false);
        // Gives a fixed row height to the first DefaultValues.excelTableRows rows.
        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
            metrics.setRowHeight(i, DefaultValues.excelTableRowHeight);
           }
        metrics.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));
        metrics.getColumnModel().getColumn(0).setPreferredWidth(150);
        metrics.getColumnModel().getColumn(1).setPreferredWidth(150);
        // Cells can still enter edit mode, but the editor's text field rejects typing, so the
        // values stay as computed.
        JTextField tf = new JTextField();
        tf.setEditable(false);
        DefaultCellEditor editor = new DefaultCellEditor(tf);
        metrics.setDefaultEditor(Object.class, editor);
        metrics.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        metrics.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
        metrics.setMaximumSize(metrics.getPreferredSize());
        // The scroll pane may grow 50 pixels past the table's preferred size in each direction; a
        // 300 × 336 table allows a scroll pane of at most 350 × 386.
        Dimension d = metrics.getPreferredSize();
        d.setSize(d.width + 50, d.height + 50);
        metricsPanel = new JScrollPane(metrics);
        metricsPanel.setMaximumSize(d);
        metricsPanel.setBorder(BorderFactory.createEmptyBorder());

        function.setMaximumSize(function.getPreferredSize());
        modelsize.setMaximumSize(modelsize.getPreferredSize());
        error.setMaximumSize(error.getPreferredSize());
        time.setMaximumSize(time.getPreferredSize());

        // Horizontally there are three columns: the labels, the values (function, size, error,
        // time), and the metrics table beside them.
        statisticsLayout.setHorizontalGroup(statisticsLayout.createSequentialGroup()
                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(functionlbl)
                        .addComponent(modelsizelbl)
                        .addComponent(errorlbl)
                        .addComponent(timelbl)
                )
                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(functionPanel)
                        .addComponent(modelsize)
                        .addComponent(error)
                        .addComponent(time)
                ).addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(metricsPanel)
                )
        );
        // Vertically, the four label/value rows stack in sequence, and the metrics table sits in
        // parallel alongside that whole stack.
        statisticsLayout.setVerticalGroup(statisticsLayout.createSequentialGroup()
                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(statisticsLayout.createSequentialGroup()
                                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(functionlbl)
                                        .addComponent(functionPanel)
                                )
                                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(modelsizelbl)
                                        .addComponent(modelsize)
                                )
                                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(errorlbl)
                                        .addComponent(error)
                                )
                                .addGroup(statisticsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(timelbl)
                                        .addComponent(time)
                                )
                        ).addComponent(metricsPanel)
                )
        );

        // graph Panel
        graphPanel = new JPanel();
        graphTitle = BorderFactory.createTitledBorder(DefaultValues.graphPanelTitle);
        graphPanel.setBorder(graphTitle);
        graphLayout = new GroupLayout(graphPanel);
        graphPanel.setLayout(graphLayout);
        graphLayout.setAutoCreateGaps(true);
        graphLayout.setAutoCreateContainerGaps(true);
        yAxislbl = new JLabel(DefaultValues.solutionAxisTtext);
        yAxis = new JComboBox();
        // Input names are the first ninputs entries of variableNames. Output names skip ignored
        // outputs in the same way as the selector's list, so both combo boxes show the same names
        // in the same order.
        String[] inputVariableNames = Arrays.copyOfRange(variableNames, 0, ninputs);
        String[] outputVariableNames = new String[noutputs - ignoredVariables];
        counter = 0;
        for (int i = ninputs; i < variableNames.length; i++) {
            // The index into ignoreVal is the output position, i - ninputs.
            if (ignoreVal == null || ignoreVal[i - ninputs] == 0) { 
                outputVariableNames[counter++] = variableNames[i];
            }
        }        
        yAxis.setModel(new DefaultComboBoxModel(outputVariableNames));   
        yAxis.setToolTipText(DefaultValues.solutionyAxisTtext);
        yAxis.setSelectedIndex(0);
        // Redraws the plot for the chosen output in whichever mode plotType shows. It acts only
        // when the chosen output differs from selectedPlotYAxis, compared as output positions, so
        // selecting the same entry again does nothing.
        yAxis.addActionListener(e -> {
            if (selectedPlotYAxis != (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)
                    ? yAxis.getSelectedIndex()
                    : findIndexOfVariable(variableNames, yAxis.getSelectedItem().toString()) - ninputs)) {
                String selectedYItem = yAxis.getSelectedItem().toString();
                // In residual mode the y list holds one residual name per output, ignored ones
                // included, so its index is already the output position. In the other modes the
                // list skips ignored outputs, so the position comes from a name lookup.
                if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                } else {
                    selectedPlotYAxis = findIndexOfVariable(variableNames, selectedYItem) - ninputs;
                }
                
                                
                ArrayList<Double> xValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                        // In residual mode, x indices below ninputs + noutputs are plain graphData
                        // columns. Larger indices name a residual, computed as model value minus
                        // measured value. Example with 2 inputs and 2 outputs: index 5 is the
                        // residual of output 1, which is zmodel column 1 minus graphData column 3.
                        if (selectedPlotXAxis < ninputs + noutputs) {
                            xValues.add(graphData[i][selectedPlotXAxis]);
                        } else {
                            xValues.add(zmodel[i][selectedPlotXAxis - ninputs - noutputs] - graphData[i][selectedPlotXAxis - noutputs]);
                        }
                    } else {
                        xValues.add(graphData[i][selectedPlotXAxis]);
                    }
                }
                        
                ArrayList<Double> yValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                        // In residual mode y is the chosen output's residual (zmodel minus
                        // measured); otherwise it is the measured value from column ninputs +
                        // output.
                        yValues.add(zmodel[i][selectedPlotYAxis] - graphData[i][ninputs + selectedPlotYAxis]);
                    } else {
                        yValues.add(graphData[i][ninputs + selectedPlotYAxis]);
                    }
                }
                        
                // z is the model value for each sample row; the parity and scatter plots use it.
                ArrayList<Double> zValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    zValues.add(zmodel[i][selectedPlotYAxis]);
                }
                        
                ArrayList<Double> predictionX = null;
                ArrayList<Double> predictionZ = null;
                // The prediction lists stay null when npredata is zero, or when a residual is on x,
                // which has no prediction or extrapolation column (those lists are drawn only in
                // the scatter view); null is then passed on to the plot.
                if (npredata > 0 && selectedPlotXAxis < ninputs + noutputs) {
                    predictionX = new ArrayList<Double>();
                    predictionZ = new ArrayList<Double>();
                    // Prediction rows follow graphData's column layout, with inputs first and
                    // outputs after, so the same x and y offsets apply.
                    for (int i = 0; i < npredata; i++) {
                        predictionX.add(prediction[i][selectedPlotXAxis]);
                        predictionZ.add(prediction[i][ninputs + selectedPlotYAxis]);
                    }
                }

                ArrayList<Double> extrapolationX = null;
                ArrayList<Double> extrapolationZ = null;
                if (numextrapdata > 0 && selectedPlotXAxis < ninputs + noutputs) {
                    extrapolationX = new ArrayList<Double>();
                    extrapolationZ = new ArrayList<Double>();
                    for (int i = 0; i < numextrapdata; i++) {
                        extrapolationX.add(transformation[i][selectedPlotXAxis]);
                        extrapolationZ.add(transformation[i][ninputs + selectedPlotYAxis]);
                    }
                }

                // Each bound stays null when its array is absent.
                Double outputZmin = null;
                Double outputZmax = null;
                if (zminVal != null) {
                    outputZmin = zminVal[selectedPlotYAxis];
                }
                if (zmaxVal != null) {
                    outputZmax = zmaxVal[selectedPlotYAxis];
                }
                
                try {
                    // Picks the renderer from plotType's text. Parity plots measured against model
                    // values, residual plots xValues against yValues with their labels, and any other choice
                    // is drawn as the scatter plot with an input on the x axis.
                    if (plotType.getSelectedItem().toString().equals(DefaultValues.parityPlot)) {
                        graph.setIcon(new ImageIcon(Plot.getBufferedImageParity(yValues, zValues, uniqueID)));
                    } else if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                        // Extended names are all input and output names followed by
                        // Residual_<output> for each output, which matches the x indices used in
                        // residual mode.
                        String[] variableNamesInclResiduals = Arrays.copyOf(variableNames, variableNames.length + noutputs);
                        String[] residuals = new String[noutputs];
                        for (int i = 0; i < noutputs; i++) {
                            variableNamesInclResiduals[variableNames.length + i] = "Residual_" + variableNames[ninputs + i];
                            residuals[i] = "Residual_" + variableNames[ninputs + i];
                        }
                        graph.setIcon(new ImageIcon(Plot.getBufferedImageResidual(xValues, yValues, variableNamesInclResiduals[selectedPlotXAxis], residuals[selectedPlotYAxis], uniqueID)));
                    } else {
                        // The x label comes from inputVariableNames, so selectedPlotXAxis must be
                        // an input index in this branch.
                        graph.setIcon(new ImageIcon(Plot.getBufferedImageMultipleInputs(points, nvaldata, inputVariableNames[selectedPlotXAxis], variableNames[ninputs + selectedPlotYAxis], xValues, yValues, zValues, predictionX, predictionZ, extrapolationX, extrapolationZ, outputZmin, outputZmax, uniqueID)));
                    }
                } catch (IOException ex) {
                    // A failed render is logged, and the previous icon stays on screen.
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            }            
        });
        // Initial plot state: the first listed output is turned into its output position, y takes
        // its measured column and z its model values.
        String selectedPlotYAxisItem = yAxis.getSelectedItem().toString();
        selectedPlotYAxis = findIndexOfVariable(variableNames, selectedPlotYAxisItem) - ninputs;
        ArrayList<Double> x = new ArrayList<Double>();
        for (int i = 0; i < points + nvaldata; i++) {
            x.add(graphData[i][firstVariable]);
        }
        ArrayList<Double> y = new ArrayList<Double>();
        for (int i = 0; i < points + nvaldata; i++) {
            y.add(graphData[i][ninputs + selectedPlotYAxis]);
        }
        ArrayList<Double> z = new ArrayList<Double>();
        for (int i = 0; i < points + nvaldata; i++) {
            z.add(zmodel[i][selectedPlotYAxis]);
        }

        ArrayList<Double> x11 = null;
        ArrayList<Double> z11 = null;
        if (npredata > 0) {
            x11 = new ArrayList<Double>();
            z11 = new ArrayList<Double>();
            for (int i = 0; i < npredata; i++) {
                x11.add(prediction[i][firstVariable]);
                z11.add(prediction[i][ninputs + selectedPlotYAxis]);
            }
        }

        ArrayList<Double> x12 = null;
        ArrayList<Double> z12 = null;
        if (numextrapdata > 0) {
            x12 = new ArrayList<Double>();
            z12 = new ArrayList<Double>();
            for (int i = 0; i < numextrapdata; i++) {
                x12.add(transformation[i][firstVariable]);
                z12.add(transformation[i][ninputs + selectedPlotYAxis]);
            }
        }

        Double zmin = null;
        Double zmax = null;
        if (zminVal != null) {
            zmin = zminVal[selectedPlotYAxis];
        }
        if (zmaxVal != null) {
            zmax = zmaxVal[selectedPlotYAxis];
        }

        // The panel opens on the parity plot of the first listed output, matching plotType's index
        // 0. A rendering IOException here propagates out of the constructor.
        graph = new JLabel(new ImageIcon(Plot.getBufferedImageParity(y, z, uniqueID)));
        xAxislbl = new JLabel(DefaultValues.solutionxAxisTtext);
        xAxis = new JComboBox();
        xAxis.setModel(new DefaultComboBoxModel(inputVariableNames));   
        xAxis.setToolTipText(DefaultValues.solutionxAxisTtext);
        xAxis.setSelectedIndex(0);
        // The x-axis controls start hidden because the parity view offers no x choice.
        xAxislbl.setVisible(false);
        xAxis.setVisible(false);
        // Works like the y-axis listener but reacts to x changes: it stores the new x index,
        // derives the output position from the y combo box in the same way, and redraws in the
        // current mode.
        xAxis.addActionListener(e -> {
            if (selectedPlotXAxis != xAxis.getSelectedIndex()) {
                
                // The new index is stored before the redraw so that later change checks compare
                // against it.
                selectedPlotXAxis = xAxis.getSelectedIndex();
                
                String selectedYItem = yAxis.getSelectedItem().toString();
                if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                } else {
                    selectedPlotYAxis = findIndexOfVariable(variableNames, selectedYItem) - ninputs;
                }
                
                ArrayList<Double> xValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                        if (selectedPlotXAxis < ninputs + noutputs) {
                            xValues.add(graphData[i][selectedPlotXAxis]);
                        } else {
                            xValues.add(zmodel[i][selectedPlotXAxis - ninputs - noutputs] - graphData[i][selectedPlotXAxis - noutputs]);
                        }
                    } else {
                        xValues.add(graphData[i][selectedPlotXAxis]);
                    }
                }
                        
                ArrayList<Double> yValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                        yValues.add(zmodel[i][selectedPlotYAxis] - graphData[i][ninputs + selectedPlotYAxis]);
                    } else {
                        yValues.add(graphData[i][ninputs + selectedPlotYAxis]);
                    }
                }
                        
                ArrayList<Double> zValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    zValues.add(zmodel[i][selectedPlotYAxis]);
                }            
                
                ArrayList<Double> predictionX = null;
                ArrayList<Double> predictionZ = null;
                // As in the y-axis listener, a residual on x has no prediction or extrapolation
                // column.
                if (npredata > 0 && selectedPlotXAxis < ninputs + noutputs) {
                    predictionX = new ArrayList<Double>();
                    predictionZ = new ArrayList<Double>();
                    for (int i = 0; i < npredata; i++) {
                        predictionX.add(prediction[i][selectedPlotXAxis]);
                        predictionZ.add(prediction[i][ninputs + selectedPlotYAxis]);
                    }
                }

                ArrayList<Double> extrapolationX = null;
                ArrayList<Double> extrapolationZ = null;
                if (numextrapdata > 0 && selectedPlotXAxis < ninputs + noutputs) {
                    extrapolationX = new ArrayList<Double>();
                    extrapolationZ = new ArrayList<Double>();
                    for (int i = 0; i < numextrapdata; i++) {
                        extrapolationX.add(transformation[i][selectedPlotXAxis]);
                        extrapolationZ.add(transformation[i][ninputs + selectedPlotYAxis]);
                    }
                }

                Double outputZmin = null;
                Double outputZmax = null;
                if (zminVal != null) {
                    outputZmin = zminVal[selectedPlotYAxis];
                }
                if (zmaxVal != null) {
                    outputZmax = zmaxVal[selectedPlotYAxis];
                }
                
                // Same renderer choice as in the y-axis listener, using the lists built just
                // above.
                try {
                    if (plotType.getSelectedItem().toString().equals(DefaultValues.parityPlot)) {
                        graph.setIcon(new ImageIcon(Plot.getBufferedImageParity(yValues, zValues, uniqueID)));
                    } else if (plotType.getSelectedItem().toString().equals(DefaultValues.residualPlot)) {
                        String[] variableNamesInclResiduals = Arrays.copyOf(variableNames, variableNames.length + noutputs);
                        String[] residuals = new String[noutputs];
                        for (int i = 0; i < noutputs; i++) {
                            variableNamesInclResiduals[variableNames.length + i] = "Residual_" + variableNames[ninputs + i];
                            residuals[i] = "Residual_" + variableNames[ninputs + i];
                        }
                        graph.setIcon(new ImageIcon(Plot.getBufferedImageResidual(xValues, yValues, variableNamesInclResiduals[selectedPlotXAxis], residuals[selectedPlotYAxis], uniqueID)));
                    } else {
                        graph.setIcon(new ImageIcon(Plot.getBufferedImageMultipleInputs(points, nvaldata, inputVariableNames[selectedPlotXAxis], variableNames[ninputs + selectedPlotYAxis], xValues, yValues, zValues, predictionX, predictionZ, extrapolationX, extrapolationZ, outputZmin, outputZmax, uniqueID)));
                    }
                } catch (IOException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            }            
        });
        yAxis.setMaximumSize(yAxis.getPreferredSize());
        xAxis.setMaximumSize(xAxis.getPreferredSize());

        // Same save flow as the .lst button, but for the plot image plot<uniqueID>.png in the temp
        // directory, and with .png added to the name when it is missing.
        downloadplotButton = new JButton();
        downloadplotButton.setText(DefaultValues.downloadplotFile);
        downloadplotButton.setHorizontalAlignment(SwingConstants.LEFT);
        downloadplotButton.setBorderPainted(false);
        downloadplotButton.setOpaque(false);
        downloadplotButton.setBackground(Color.WHITE);
        downloadplotButton.setToolTipText(DefaultValues.downloadplotFileTtext);
        downloadplotButton.addActionListener(evt -> {
            String filename = null;

            // Preferences store last target directory
            File f = null;
            Preferences prefs = Preferences.userNodeForPackage(Main.class);
            String targetdir = prefs.get("PREF_TARGETDIR", null);
            if (targetdir == null) {
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            } else {
                f = new File(targetdir);
            }

            JFileChooser jfc = new JFileChooser(f);
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.pngfileMessage, "png");
            jfc.setFileFilter(filter);
            int rVal = jfc.showSaveDialog(null);
            if (rVal == JFileChooser.APPROVE_OPTION) {
                filename = jfc.getCurrentDirectory().toString() + File.separator
                        + jfc.getSelectedFile().getName();
                prefs.put("PREF_TARGETDIR", jfc.getCurrentDirectory().toString());
            }

            // dialog cancelled
            if (filename == null) {
                return;
            }

            if (!filename.toLowerCase().endsWith(".png")) {
                filename = filename + ".png";
            }

            boolean exists = (new File(filename)).exists();
            if (exists) {
                int response = JOptionPane.showConfirmDialog(null, DefaultValues.overrideMessage,
                        "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                // As with the .lst file, declining the overwrite reopens the dialog instead of
                // writing.
                if (response == JOptionPane.NO_OPTION || response == JOptionPane.CLOSED_OPTION) {
                    downloadplotButton.doClick();
                    return;
                }
            }

            File source = new File(
                    System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");
            File dest = new File(filename);
            try {
                Main.copyDirectory(source, dest);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(parent.getFrame(), DefaultValues.copyplotFileErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                downloadplotButton.doClick();
            }
        });

        copyplotButton = new JButton();
        copyplotButton.setText(DefaultValues.copyplotFile);
        copyplotButton.setHorizontalAlignment(SwingConstants.LEFT);
        copyplotButton.setBorderPainted(false);
        copyplotButton.setOpaque(false);
        copyplotButton.setBackground(Color.WHITE);
        copyplotButton.setToolTipText(DefaultValues.copyplotFileTtext);
        // Reads the current plot image back from the temp directory and puts it on the clipboard
        // through CopyImagetoClipBoard, skipping the copy when that helper reports an error. A
        // file that cannot be read shows an error dialog.
        copyplotButton.addActionListener(evt -> {
            File f = new File(
                    System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");
            try {
                BufferedImage in = ImageIO.read(f);

                CopyImagetoClipBoard ci = new CopyImagetoClipBoard();
                if (!ci.isError()) {
                    ci.copyImage(in);
                }
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(null, DefaultValues.copyplotClipboardErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
            }
        });
        
        plotTypelbl = new JLabel(DefaultValues.plotTypeTtext);
        plotTypelbl.setAlignmentY(0.5f);
        plotType = new JComboBox();
        // The item order fixes the defaults: index 0 is parity, which is also what the output
        // selector switches to when the output changes.
        String[] plotTypes = {DefaultValues.parityPlot, DefaultValues.scatterPlot, DefaultValues.residualPlot};
        plotType.setModel(new DefaultComboBoxModel(plotTypes));   
        plotType.setToolTipText(DefaultValues.plotTypeTtext);
        plotType.setSelectedIndex(0);
        // Each branch rebuilds the axis combo boxes for the chosen plot kind, resets both to their
        // first entry, shows or hides the x controls, sets the shared axis indices and redraws.
        plotType.addActionListener(e -> {
            // Every mode starts x at its first entry; reset before the models change, since the
            // y-axis listener they trigger reads it.
            selectedPlotXAxis = 0;
            if (plotType.getSelectedItem().toString().equals(DefaultValues.scatterPlot)) {
                xAxis.setModel(new DefaultComboBoxModel(inputVariableNames));   
                xAxis.setToolTipText(DefaultValues.solutionxAxisTtext);
                yAxis.setModel(new DefaultComboBoxModel(outputVariableNames));   
                yAxis.setToolTipText(DefaultValues.solutionyAxisTtext);
                yAxislbl.setText(DefaultValues.solutionyAxisTtext);
                yAxis.setSelectedIndex(0);
                xAxis.setSelectedIndex(0); 
                xAxislbl.setVisible(true);
                xAxis.setVisible(true);
                // In scatter mode x starts at the first input, and y at the first listed output,
                // converted to its output position.
                selectedPlotXAxis = xAxis.getSelectedIndex();
                String selectedYItem = yAxis.getSelectedItem().toString();
                selectedPlotYAxis = findIndexOfVariable(variableNames, selectedYItem) - ninputs;                
                                
                ArrayList<Double> xValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    xValues.add(graphData[i][selectedPlotXAxis]);
                }
                        
                ArrayList<Double> yValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    yValues.add(graphData[i][ninputs + selectedPlotYAxis]);
                }
                        
                ArrayList<Double> zValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    zValues.add(zmodel[i][selectedPlotYAxis]);
                } 
                
                ArrayList<Double> predictionX = null;
                ArrayList<Double> predictionZ = null;
                if (npredata > 0) {
                    predictionX = new ArrayList<Double>();
                    predictionZ = new ArrayList<Double>();
                    for (int i = 0; i < npredata; i++) {
                        predictionX.add(prediction[i][selectedPlotXAxis]);
                        predictionZ.add(prediction[i][ninputs + selectedPlotYAxis]);
                    }
                }

                ArrayList<Double> extrapolationX = null;
                ArrayList<Double> extrapolationZ = null;
                if (numextrapdata > 0) {
                    extrapolationX = new ArrayList<Double>();
                    extrapolationZ = new ArrayList<Double>();
                    for (int i = 0; i < numextrapdata; i++) {
                        extrapolationX.add(transformation[i][selectedPlotXAxis]);
                        extrapolationZ.add(transformation[i][ninputs + selectedPlotYAxis]);
                    }
                }

                Double outputZmin = null;
                Double outputZmax = null;
                if (zminVal != null) {
                    outputZmin = zminVal[selectedPlotYAxis];
                }
                if (zmaxVal != null) {
                    outputZmax = zmaxVal[selectedPlotYAxis];
                }
                                
                try {
                    // Scatter rendering receives the sample lists, the optional prediction and
                    // transformation lists and the optional bounds; the counts points and nvaldata
                    // are passed along with them.
                    graph.setIcon(new ImageIcon(Plot.getBufferedImageMultipleInputs(points, nvaldata, inputVariableNames[selectedPlotXAxis], variableNames[ninputs + selectedPlotYAxis], xValues, yValues, zValues, predictionX, predictionZ, extrapolationX, extrapolationZ, outputZmin, outputZmax, uniqueID)));
                } catch (IOException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }             
            }else if(plotType.getSelectedItem().toString().equals(DefaultValues.parityPlot)){
                xAxis.setModel(new DefaultComboBoxModel(inputVariableNames));   
                xAxis.setToolTipText(DefaultValues.solutionxAxisTtext);
                yAxis.setModel(new DefaultComboBoxModel(outputVariableNames));   
                yAxis.setToolTipText(DefaultValues.solutionyAxisTtext);
                yAxislbl.setText(DefaultValues.solutionyAxisTtext);
                yAxis.setSelectedIndex(0);
                xAxis.setSelectedIndex(0); 
                xAxislbl.setVisible(false);
                xAxis.setVisible(false);
                
                try {
                    graph.setIcon(new ImageIcon(Plot.getBufferedImageParity(y, z, uniqueID)));
                } catch (IOException ex) {
                    Logger.getLogger(SolutionPanel.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // Residual mode lists every variable plus one residual per output on x, and only
                // the residuals on y, so y's index is the output position directly and x starts at
                // the first input.
                String[] variableNamesInclResiduals = Arrays.copyOf(variableNames, variableNames.length + noutputs);
                String[] residuals = new String[noutputs];
                for (int i = 0; i < noutputs; i++) {
                    variableNamesInclResiduals[variableNames.length + i] = "Residual_" + variableNames[ninputs + i];
                    residuals[i] = "Residual_" + variableNames[ninputs + i];
                }
                // The models are replaced before the indices are reset, so the selected indices
                // refer to the new lists.
                xAxis.setModel(new DefaultComboBoxModel(variableNamesInclResiduals));   
                xAxis.setToolTipText(DefaultValues.solutionxAxisTtext);
                yAxis.setModel(new DefaultComboBoxModel(residuals));   
                yAxis.setToolTipText(DefaultValues.solutionyAxisTtext);
                yAxis.setSelectedIndex(0);
                yAxislbl.setText(DefaultValues.plotyAxisTtext);
                yAxis.setSelectedIndex(0);
                xAxis.setSelectedIndex(0); 
                xAxislbl.setText(DefaultValues.plotxAxisTtext);
                xAxislbl.setVisible(true);
                xAxis.setVisible(true);
                selectedPlotXAxis = xAxis.getSelectedIndex();
                selectedPlotYAxis = yAxis.getSelectedIndex();
                
                ArrayList<Double> xValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    if (selectedPlotXAxis < ninputs + noutputs) {
                        xValues.add(graphData[i][selectedPlotXAxis]);
                    } else {
                        // Same residual column mapping as in the axis listeners; with x at index
                        // 0, this first draw uses the first input column.
                        xValues.add(zmodel[i][selectedPlotXAxis - ninputs - noutputs] - graphData[i][selectedPlotXAxis - noutputs]);
                    }
                }
                        
                ArrayList<Double> yValues = new ArrayList<Double>();
                for (int i = 0; i < points + nvaldata; i++) {
                    // y is the residual of the output at index 0, model value minus measured
                    // value.
                    yValues.add(zmodel[i][selectedPlotYAxis] - graphData[i][ninputs + selectedPlotYAxis]);
                }
                
                try {
                    graph.setIcon(new ImageIcon(Plot.getBufferedImageResidual(xValues, yValues, variableNamesInclResiduals[selectedPlotXAxis], residuals[selectedPlotYAxis], uniqueID)));
                } catch (IOException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        
        // The plot buttons and type selector are capped at their preferred sizes so they are not
        // stretched.
        downloadplotButton.setMaximumSize(downloadplotButton.getPreferredSize());
        copyplotButton.setMaximumSize(copyplotButton.getPreferredSize());
        plotTypelbl.setMaximumSize(plotTypelbl.getPreferredSize());
        plotType.setMaximumSize(plotType.getPreferredSize());
            
        // Three columns: the download button above the y-axis controls on the left; the copy
        // button, plot-type selector and plot in the middle; the x-axis controls on the right.
        graphLayout.setHorizontalGroup(graphLayout.createSequentialGroup()
                .addGroup(graphLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(downloadplotButton)
                        .addComponent(yAxislbl)
                        .addComponent(yAxis)
                )
                .addGap(10)
                .addGroup(graphLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(graphLayout.createSequentialGroup()
                                .addComponent(copyplotButton)
                                .addGap(20)
                                .addComponent(plotTypelbl)
                                .addComponent(plotType)
                        )
                        .addComponent(graph)
                )
                .addGap(10)
                .addGroup(graphLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(xAxislbl)
                        .addComponent(xAxis)
                )
        );

        // The plot's preferred size plus 50 sets the gap above the x-axis controls to d.height -
        // 150. For a 500-pixel-high plot that gap is 550 - 150 = 400 pixels, which places the
        // controls near the plot's lower edge.
        d = graph.getPreferredSize();
        d.setSize(d.width + 50, d.height + 50);
        graphLayout.setVerticalGroup(graphLayout.createSequentialGroup()
                .addGroup(graphLayout.createParallelGroup()
                        .addComponent(downloadplotButton)
                        .addComponent(copyplotButton)
                        .addComponent(plotTypelbl)
                        .addComponent(plotType)
                )
                .addGroup(graphLayout.createParallelGroup()
                        .addGroup(graphLayout.createSequentialGroup()
                                .addGap(10)
                                .addGroup(graphLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(graphLayout.createSequentialGroup()
                                                .addComponent(yAxislbl)
                                                .addComponent(yAxis)
                                        )
                                )
                        )
                        .addGroup(graphLayout.createSequentialGroup()
                                .addGroup(graphLayout.createParallelGroup()
                                        .addComponent(graph)
                                )
                        )
                        .addGroup(graphLayout.createSequentialGroup()
                                .addGap(d.height - 150)
                                .addGroup(graphLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(graphLayout.createSequentialGroup()
                                                .addComponent(xAxislbl)
                                                .addComponent(xAxis)
                                        )
                                )
                        )
                )
        );

        // message Panel
        messagePanel = new JPanel();
        messageTitle = BorderFactory.createTitledBorder(DefaultValues.messagePanelTitle);
        messagePanel.setBorder(messageTitle);
        messageLayout = new GroupLayout(messagePanel);
        messagePanel.setLayout(messageLayout);
        messageLayout.setAutoCreateGaps(true);
        messageLayout.setAutoCreateContainerGaps(true);
        // The message panel shows messageVal as one label.
        messagelbl = new JLabel(messageVal);
        messageLayout.setHorizontalGroup(messageLayout.createSequentialGroup()
                .addComponent(messagelbl)
        );
        messageLayout.setVerticalGroup(messageLayout.createSequentialGroup()
                .addComponent(messagelbl)
        );

        // Main Panel
        layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Each sub-panel is capped at its preferred size so the outer layout does not stretch it.
        selectionPanel.setMaximumSize(selectionPanel.getPreferredSize());
        statisticsPanel.setMaximumSize(statisticsPanel.getPreferredSize());
        graphPanel.setMaximumSize(graphPanel.getPreferredSize());
        // The message panel may be as wide as the graph panel but only as tall as the selection
        // panel, so it fills the top-right cell beside the selector row.
        Dimension graphSize = graphPanel.getPreferredSize();
        Dimension selectionSize = selectionPanel.getPreferredSize();
        graphSize.setSize(graphSize.width, selectionSize.height);
        messagePanel.setMaximumSize(graphSize);

        // Left column: selection above statistics. Right column: message above graph.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                        .addComponent(selectionPanel)
                        .addComponent(statisticsPanel)
                )
                .addGroup(layout.createParallelGroup()
                        .addComponent(messagePanel)
                        .addComponent(graphPanel)
                )
        );
        // The top row pairs the selection and message panels; the bottom row pairs the statistics
        // and graph panels.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(selectionPanel)
                        .addComponent(messagePanel)
                )
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(statisticsPanel)
                        .addComponent(graphPanel)
                )
        );
        
        // Once the layout exists, the metric name column gets 75% and the value column 25% of the
        // table's preferred width, each read at the time of its own call.
        metrics.getColumnModel().getColumn(0).setPreferredWidth((int)(0.75 * metrics.getPreferredSize().width));
        metrics.getColumnModel().getColumn(1).setPreferredWidth((int)(0.25 * metrics.getPreferredSize().width));
    }

    /**
     * Parses with Main.parseDoubleValue, then rounds half up through a BigDecimal built from the
     * double, so the exact binary value is what gets rounded: 2.675 is stored just below 2.675 and
     * becomes 2.67 at two places, while 3.14159 becomes 3.14. Negative places throw
     * IllegalArgumentException, but only after parsing, so a parse failure surfaces first. The
     * result is String.valueOf of a double, so 1.50 prints as 1.5 and 0.0001 as 1.0E-4.
     */
    public static String round(String value, int places) throws Exception {
        double realValue = Main.parseDoubleValue(value);
        if (places < 0) {
            throw new IllegalArgumentException();
        }

        BigDecimal bd = new BigDecimal(realValue);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        realValue = bd.doubleValue();
        return String.valueOf(realValue);
    }

    /**
     * Runs the same save flow as the .lst button by clicking it, including the file chooser and
     * overwrite prompt.
     */
    public void saveLSTFile() {
        downloadlstButton.doClick();
    }
    
    /**
     * Linear scan that returns the first exact, case-sensitive match, or -1 when the name is
     * absent. With duplicate names the earliest index wins, and that index decides the output
     * position callers get by subtracting ninputs.
     */
    public int findIndexOfVariable(String[] variableNames, String variable) {
        for (int i = 0; i < variableNames.length; i++) {
            if (variableNames[i].equals(variable)) {
                return i;
            }
        }
        return -1;
    }
}
