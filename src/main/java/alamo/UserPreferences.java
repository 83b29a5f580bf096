/*
 * Preferences window for the UI font size and the simulator directory; each change is written to
 * java.util.prefs as soon as it happens rather than on save. The slider listener applies the new
 * size to the whole UI and to the parent's table, then stores PREF_FONTSIZE. A document listener
 * stores PREF_SIMULATORDIR on every edit of the text field, and the browse button fills that field
 * from a directory chooser. Save only closes the window, while restore writes the defaults back
 * and resets both controls. Both keys land in one node, since Main and ParametersPanel belong to
 * this same package.
 */
package alamo;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.FontUIResource;

/**
 * Class to handle the user's preferences
 */
public class UserPreferences extends JFrame {
    /**
     * Supplies the frame and the table that a font change must refresh.
     */
    private Main parent;

    private int fontsize;
    private String simulatordir;

    // main components
    private JScrollPane jsp;
    private JPanel mainPanel;
    private GroupLayout layout;

    // the preferences
    private JSlider fontsizejs;
    private JLabel fontsizelbl;
    private JTextField simulatordirtf;
    private JLabel simulatordirlbl;
    private JButton simulatordirbtn;

    // the buttons
    private JButton saveButton;
    private JButton restoreButton;

    /**
     * Creates a new {@code UserPreferences}
     */
    public UserPreferences(Main parent) {
        super(DefaultValues.userpreferencesmenu);

        // call to parent
        this.parent = parent;

        // get font size
        Preferences mainPrefs = Preferences.userNodeForPackage(Main.class);
        fontsize = mainPrefs.getInt("PREF_FONTSIZE", 0);

        // get simulator directory
        Preferences parametersPrefs = Preferences.userNodeForPackage(ParametersPanel.class);
        // null when never set; the browse button then opens the chooser at the home directory.
        simulatordir = parametersPrefs.get("PREF_SIMULATORDIR", null);

        // main panel
        mainPanel = new JPanel();
        mainPanel.setBorder(BorderFactory.createEmptyBorder());

        // set layout
        layout = new GroupLayout(mainPanel);
        mainPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        fontsizelbl = new JLabel(DefaultValues.fontsize);
        // Range 8 to 24 points, starting at the size currently in use, labelled every 4 with minor
        // ticks every 2.
        fontsizejs = new JSlider(JSlider.HORIZONTAL, 8, 24, DefaultValues.fontSize);
        fontsizejs.setMajorTickSpacing(4);
        fontsizejs.setMinorTickSpacing(2);
        fontsizejs.setPaintTicks(true);
        fontsizejs.setPaintLabels(true);
        fontsizejs.setToolTipText(DefaultValues.fontsizeTtext);

        // add change action to fontsizejs
        fontsizejs.addChangeListener((ChangeEvent evt) -> {
                // Fires on each value change, including intermediate steps while dragging, so
                // every step reapplies fonts and writes the preference.
                int value = fontsizejs.getValue();
                DefaultValues.fontSize = value;
                // The table is kept two points larger than the UI font, e.g. slider 12 gives a
                // table font of 14.
                DefaultValues.excelTableFontSize = value+2;
                // setUIFont changes only the defaults; the tree refresh that follows makes
                // components already on screen pick them up.
                Main.setUIFont(new FontUIResource(DefaultValues.fontName, DefaultValues.fontType,
                        DefaultValues.fontSize));

                // ensure GUI is updated
                SwingUtilities.updateComponentTreeUI(parent.getFrame());

                // update fonts
                parent.getExcelTable().setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));
                // Stored under the key the constructor reads, so the chosen size carries over to
                // later sessions.
                Preferences prefs = Preferences.userNodeForPackage(Main.class);
                prefs.putInt("PREF_FONTSIZE", DefaultValues.fontSize);
        });

        simulatordirlbl = new JLabel(DefaultValues.simulatordir);
        simulatordirtf = new JTextField(DefaultValues.textfieldSize);
        // A null directory leaves the field empty.
        simulatordirtf.setText(simulatordir);
        simulatordirtf.setToolTipText(DefaultValues.simulatordirTtext);
        simulatordirtf.setHorizontalAlignment(JTextField.CENTER);

        // Every insert or removal writes the whole field text, so the preference follows each
        // keystroke, including an empty string when the field is cleared; setText calls from the
        // browse and restore actions pass through here too.
        simulatordirtf.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) { check(); }
            @Override
            public void removeUpdate(DocumentEvent e) { check(); }
            @Override
            public void insertUpdate(DocumentEvent e) { check(); }

            // Shared helper called by all three callbacks.
            public void check() {
                // update preferences
                Preferences prefs = Preferences.userNodeForPackage(ParametersPanel.class);
                prefs.put("PREF_SIMULATORDIR", simulatordirtf.getText());
            }
        });

        simulatordirbtn = new JButton(DefaultValues.uploadButton);

        // simulatordirbtnActionPerformed
        simulatordirbtn.addActionListener((evt) -> {
            JFileChooser fc = null;
            // simulatordir is the value read when the frame was built, so choices made since then
            // do not change where the chooser opens.
            if (simulatordir == null) {
                fc = new JFileChooser(FileSystemView.getFileSystemView().getHomeDirectory());
            } else {
                // open existing parent dir
                fc = new JFileChooser(simulatordir);
            }

            // set only directories selectable
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            // With directories-only mode and the all-files filter turned off, plain files cannot
            // be picked.
            fc.setAcceptAllFileFilterUsed(false);

            // set simulation directory
            int returnVal = fc.showOpenDialog(null);
            // Cancel or closing the dialog leaves both the preference and the field unchanged.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // update preferences
                Preferences prefs = Preferences.userNodeForPackage(ParametersPanel.class);
                // The same path is stored here and, through the setText below, once more by the
                // field's document listener.
                prefs.put("PREF_SIMULATORDIR", fc.getSelectedFile().getAbsolutePath());

                // set new directory
                simulatordirtf.setText(fc.getSelectedFile().getAbsolutePath());
            }
        });

        saveButton = new JButton(DefaultValues.savebutton);

        // saveButtonActionPerformed
        saveButton.addActionListener((evt) -> {
            saveButtonActionPerformed(evt);
        });

        restoreButton = new JButton(DefaultValues.restorebutton);

        // restoreButtonActionPerformed
        restoreButton.addActionListener((evt) -> {
            restoreButtonActionPerformed(evt);
        });

        // Capping each maximum at its preferred size keeps GroupLayout from stretching these
        // components when the window is enlarged.
        fontsizejs.setMaximumSize(fontsizejs.getPreferredSize());
        simulatordirlbl.setMaximumSize(simulatordirlbl.getPreferredSize());
        simulatordirtf.setMaximumSize(simulatordirtf.getPreferredSize());
        saveButton.setMaximumSize(saveButton.getPreferredSize());
        restoreButton.setMaximumSize(restoreButton.getPreferredSize());

        // Two columns: labels and Save on the left; on the right the slider, the field with its
        // browse button side by side, and Restore.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(fontsizelbl)
                                .addComponent(simulatordirlbl)
                                .addComponent(saveButton)
                        )
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(fontsizejs)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(simulatordirtf)
                                        .addComponent(simulatordirbtn)
                                )
                                .addComponent(restoreButton)
                        )
        );

        // Three rows, each aligned on its top edge, with a fixed 50-pixel gap before the button
        // row.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(fontsizelbl)
                                .addComponent(fontsizejs)
                        )
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(simulatordirlbl)
                                .addComponent(simulatordirtf)
                                .addComponent(simulatordirbtn)
                        )
                        .addGap(50)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(saveButton)
                                .addComponent(restoreButton)
                        )
        );

        // create jsp with mainPanel
        jsp = new JScrollPane(mainPanel,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        // add to frame
        add(jsp);

        // set frame's size
        setSize(600,400);
    }

    /**
     * Closes the UserPreferences GUI (preferences are stored as they change)
     *
     * @param evt Event
     */
    public void saveButtonActionPerformed(ActionEvent evt) {
        // Nothing is written here because every control has already stored its value; dispose only
        // releases this window.
        this.dispose();
    }

    /**
     * Brings preferences back to its default state
     *
     * @param evt Event
     */
    public void restoreButtonActionPerformed(ActionEvent evt) {
        // update preferences
        Preferences mainPrefs = Preferences.userNodeForPackage(Main.class);
        // The defaults 14 and 16 keep the table two points above the UI font, the same relation
        // the slider listener applies.
        mainPrefs.putInt("PREF_FONTSIZE", 14);
        // If the slider is not already at 14, the setValue below fires its listener, which applies
        // these same values and writes the preference again.
        DefaultValues.fontSize = 14;
        DefaultValues.excelTableFontSize = 16;
        Main.setUIFont(new FontUIResource(DefaultValues.fontName, DefaultValues.fontType,
                DefaultValues.fontSize));

        // ensure GUI is updated
        SwingUtilities.updateComponentTreeUI(parent.getFrame());

        // update fonts
        parent.getExcelTable().setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));

        // return slider to default position
        fontsizejs.setValue(14);

        // update preferences
        Preferences parametersPrefs = Preferences.userNodeForPackage(ParametersPanel.class);
        // An empty string is stored rather than the key being removed, so a later read gets an
        // empty string instead of its default.
        parametersPrefs.put("PREF_SIMULATORDIR", "");

        // set empty directory
        simulatordirtf.setText("");
    }
}
