/*
 * Builds a Swing panel of model-building options from seven titled GroupLayout sub-panels, keeps
 * related controls in step with each other, and turns their contents into typed values for the
 * parent Main window's runALAMO call. Every control's listener sets Main's needs-saving flag. A
 * few listeners also drive other controls: the modeler combo and the grbfcns box unlock convpen
 * and rbfparam, and the count fields ncustombas, crncustom and ngroups rewrite their BEGIN/END
 * text areas unless the shared sectionListener flag is off. Loading code calls clearPanel and then
 * the setters, and the run handler, the example loader and the simulator chooser all share the
 * simulatorfname and simulation state. Validation stops at the first bad field with an error
 * dialog, so runALAMO is reached only once every field has parsed.
 */
package alamo;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileSystemView;

/**
 * Keeps every option control in a field so that the create methods, the setters used by loaders,
 * clearPanel and the run handler all work on the same instances. The getters hand out these live
 * components, not copies of their values, so callers that change them fire the same listeners a
 * user's edit would.
 */
public class ParametersPanel extends JPanel{
    
    /**
     * Owning window. It supplies the input and output counts that size the per-variable lists, the
     * frame that error dialogs attach to, the targeted-OS values used by the examples and the list
     * of temporary files to delete. It also receives the final runALAMO call.
     */
    private Main parent;

    /**
     * Bare file name of the chosen simulator, without a directory, matching the copy made in
     * java.io.tmpdir. It is null when no simulator is set. The run handler passes it to runALAMO
     * and refuses to run when it is null while simulation is true.
     */
    private String simulatorfname = null;
    /**
     * True once a simulator has been picked, loaded through setSimulator or setSimulationTrue, or
     * set by an example. Cancelling the chooser and clearPanel set it back to false.
     */
    private boolean simulation;
    /**
     * Gate for the listeners on ncustombas, crncustom and ngroups. While it is false, changing
     * those fields doesn't regenerate their BEGIN/END text areas. This lets a loader set a count
     * and then the saved area text without the first step overwriting the second. Only the three
     * count setters turn it off, and they turn it back on before returning.
     */
    private boolean sectionListener = true;
    
    private JPanel basisFunctionsPanel, simulationPanel, tolerancePanel, scalingPanel;
    private JPanel miscellaneousOptionsPanel, otherOptionsPanel, constrainedregressionOptionsPanel;
    /**
     * There is one GroupLayout per sub-panel plus the outer one. Each is used only while its panel
     * is built and is kept afterwards just as a field.
     */
    private GroupLayout layout,basisFunctionsLayout,simulationLayout,toleranceLayout,scalingLayout, miscellaneousOptionsLayout,otherOptionsLayout,constrainedregressionLayout;
    private TitledBorder basisFunctionsPanelTitle, simulationPanelTitle,tolerancePanelTitle,scalingPanelTitle, miscellaneousOptionsPanelTitle,otherOptionsPanelTitle,constrainedregressionPanelTitle; 
    
    /**
     * Basis-function check boxes. linfcns and constant start selected and the rest unselected, and
     * clearPanel restores exactly this state.
     */
    private JCheckBox expfcns, linfcns, logfcns, sine, cosfcns, constant;
    /**
     * Each power field takes numbers separated by single spaces. They are checked only when the
     * run button is pressed.
     */
    private JTextField monomialpower; private JLabel monomialpowerlbl;
    private JTextField multi2power; private JLabel multi2powerlbl;
    private JTextField multi3power; private JLabel multi3powerlbl;
    private JTextField ratiopower; private JLabel ratiopowerlbl;
    
    /**
     * simulator shows the chosen file name as read-only text, and simulatorbtn opens the file
     * chooser. The seven fields below start read-only and become editable only after a simulator
     * is set.
     */
    private JTextField simulator; private JButton simulatorbtn; private JLabel simulatorlbl;  
    private JTextField maxsim; private JLabel maxsimlbl;
    private JTextField initializer; private JLabel initializerlbl;
    private JTextField sampler; private JLabel samplerlbl;
    private JTextField simin; private JLabel siminlbl;
    private JTextField simout; private JLabel simoutlbl;
    private JTextField preset; private JLabel presetlbl;
    private JTextField minpoints; private JLabel minpointslbl;
    
    /**
     * tolrelmetric, tolabsmetric, tolmeanerror and tolmaxerror expect one value per output.
     * tolsse, mipoptca and mipoptcr each take a single number.
     */
    private JTextField tolrelmetric; private JLabel tolrelmetriclbl;
    private JTextField tolabsmetric; private JLabel tolabsmetriclbl;
    private JTextField tolmeanerror; private JLabel tolmeanerrorlbl;
    private JTextField tolmaxerror; private JLabel tolmaxerrorlbl;
    private JTextField tolsse; private JLabel tolsselbl;
    private JTextField mipoptca; private JLabel mipoptcalbl;
    private JTextField mipoptcr; private JLabel mipoptcrlbl;
    
    /**
     * xfactor expects one non-zero value per input. The two check boxes are passed on as plain
     * booleans.
     */
    private JTextField xfactor; private JLabel xfactorlbl;
    private JCheckBox xscaling, scalez;
    
    /**
     * The modeler selection decides whether convpen is editable, and grbfcns does the same for
     * rbfparam.
     */
    private JLabel modelerlbl; private JComboBox<String> modeler;
    private JLabel convpenlbl; private JTextField convpen;
    private JTextField maxtime; private JLabel maxtimelbl;
    private JTextField maxiter; private JLabel maxiterlbl;
    private JTextField ncustombas; private JLabel ncustombaslbl;
    /**
     * custombas is read-only until ncustombas has text. customcon, groups and groupcon follow
     * their own count fields in the same way.
     */
    private JTextArea custombas; private JScrollPane custombasPanel; private JLabel custombaslbl;
    private JCheckBox grbfcns; private JTextField rbfparam; private JLabel rbfparamlbl;
    /**
     * screener's items are the Integers 0, 1 and 2.
     */
    private JCheckBox builder; private JLabel screenerlbl; private JComboBox<Integer> screener;
    private JTextField sismult; private JLabel sismultlbl;
    private JTextField maxterms; private JLabel maxtermslbl;
    private JTextField exclude; private JLabel excludelbl;
    private JTextField ignore;private JLabel ignorelbl;
    private JTextField zisint; private JLabel zisintlbl;
    private JCheckBox linearerror; private JCheckBox solvemip;
    private JLabel funformlbl; private JComboBox<String> funform;
    
    /**
     * Free-text area passed on as one option per line, with no marker checks.
     */
    private JScrollPane otherOptionsTAPanel; private JLabel otherOptionslbl;
    private JTextArea otherOptions;
    
    private JLabel zminlbl; private JTextField zmin;
    private JLabel zmaxlbl; private JTextField zmax;
    private JLabel extrapxminlbl; private JTextField extrapxmin;
    private JLabel extrapxmaxlbl; private JTextField extrapxmax;
    private JLabel crncustomlbl; private JTextField crncustom;
    private JCheckBox printextrap;
    private JLabel customconlbl; private JTextArea customcon; private JScrollPane customconPanel; 
    private JLabel crtollbl; private JTextField crtol;
    private JLabel crninitiallbl; private JTextField crninitial;
    private JLabel crmaxiterlbl; private JTextField crmaxiter;
    private JLabel crnviollbl; private JTextField crnviol;
    private JLabel crntrialslbl; private JTextField crntrials;
    private JLabel ngroupslbl; private JTextField ngroups;
    private JLabel groupslbl; private JTextArea groups; private JScrollPane groupsPanel; 
    private JLabel groupconlbl; private JTextArea groupcon; private JScrollPane groupconPanel; 
    
    /**
     * Starts validation and the run through runALAMObtnActionPerformed.
     */
    private JButton runALAMObtn;

    /**
     * Builds all seven sub-panels before the outer layout, because the setMaximumSize calls and
     * the layout groups below dereference the panel fields and would throw NullPointerException if
     * any were still null.
     */
    public ParametersPanel(Main parent) {
        this.parent = parent;
        
        simulation = false;
        createBasisFunctionPanel();
        createSimulatorPanel();
        createTolerancePanel();
        createScalingPanel();
        creatMiscellaneousOptionsPanel();
        creatOtherOptionsPanel();
        createConstrainedRegressionPanel();
        
        // The icon is loaded from the classpath, so the image has to be packaged at
        // /alamo/runALAMO.png next to this class.
        runALAMObtn = new JButton(DefaultValues.runALAMOButton);
        runALAMObtn.setIcon(new ImageIcon(getClass().getResource("/alamo/runALAMO.png")));
        // Forwards to the public handler, which other code can also call directly to start a run.
        runALAMObtn.addActionListener((java.awt.event.ActionEvent evt) -> {
            runALAMObtnActionPerformed(evt);
        });
        
        layout = new GroupLayout(this);
        this.setLayout(layout); 
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        
        // Pins each sub-panel and the button to its preferred size. The vertical group adds them
        // without explicit sizes, so GroupLayout reads these maximum sizes and the panels don't
        // stretch taller.
        basisFunctionsPanel.setMaximumSize(basisFunctionsPanel.getPreferredSize());
        miscellaneousOptionsPanel.setMaximumSize(miscellaneousOptionsPanel.getPreferredSize());
        otherOptionsPanel.setMaximumSize(otherOptionsPanel.getPreferredSize());
        simulationPanel.setMaximumSize(simulationPanel.getPreferredSize());
        constrainedregressionOptionsPanel.setMaximumSize(constrainedregressionOptionsPanel.getPreferredSize());
        scalingPanel.setMaximumSize(scalingPanel.getPreferredSize());
        tolerancePanel.setMaximumSize(tolerancePanel.getPreferredSize());
        runALAMObtn.setMaximumSize(runALAMObtn.getPreferredSize());
        
        // Three columns side by side: the button with the basis, miscellaneous and other-options
        // panels; then simulation, scaling and tolerance; then constrained regression. Each
        // column's parallel group is created non-resizable, so it takes its preferred width.
        // Members whose maximum is Short.MAX_VALUE stretch to the width of the widest panel in
        // that column, so stacked panels line up. The button keeps DEFAULT_SIZE and stays at its
        // own width.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.LEADING,false)
                        .addComponent(runALAMObtn,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE)
                        .addComponent(basisFunctionsPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                        .addComponent(miscellaneousOptionsPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                        .addComponent(otherOptionsPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.LEADING,false)
                        .addComponent(simulationPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                        .addComponent(scalingPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                        .addComponent(tolerancePanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.LEADING,false)
                        .addComponent(constrainedregressionOptionsPanel,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
                );
        
        // Each column becomes a sequential group, and the three sit in one parallel group so every
        // column starts at the top. GroupLayout needs every component placed in both dimensions,
        // so a panel added to the horizontal group must also appear here.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(
                        GroupLayout.Alignment.BASELINE)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(runALAMObtn,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE)
                                .addComponent(basisFunctionsPanel)
                                .addComponent(miscellaneousOptionsPanel)
                                .addComponent(otherOptionsPanel))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(simulationPanel)
                                .addComponent(scalingPanel)
                                .addComponent(tolerancePanel))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(constrainedregressionOptionsPanel))
                        )
                );
    }
    
    
    /**
     * Creates the six basis check boxes and four power fields. The horizontal layout is two
     * columns, each a stack of three check boxes over a label column and a field column. The
     * vertical layout pairs them into rows across the two columns.
     */
    public void createBasisFunctionPanel() {
        basisFunctionsPanel = new JPanel(); 
        basisFunctionsPanelTitle = BorderFactory.createTitledBorder(DefaultValues.basisFunctionsPanelTitle);
        basisFunctionsPanel.setBorder(basisFunctionsPanelTitle);
        basisFunctionsLayout = new GroupLayout(basisFunctionsPanel);
        basisFunctionsPanel.setLayout(basisFunctionsLayout);
        basisFunctionsLayout.setAutoCreateGaps(true);
        basisFunctionsLayout.setAutoCreateContainerGaps(true);
        
        expfcns = new JCheckBox(DefaultValues.expfcns);
        expfcns.setToolTipText(DefaultValues.expfcnsTtext);
        // Item listeners run on every selection change, whether from the user or from setSelected
        // in clearPanel, the setters or the example loader. Loading settings therefore also marks
        // them as needing saving.
        expfcns.addItemListener(e -> Main.setNeedSaving(true));
        
        linfcns = new JCheckBox(DefaultValues.linfcns);
        // Selected before its listener is attached, so this default doesn't call setNeedSaving
        // while the panel is being built.
        linfcns.setSelected(true);
        linfcns.setToolTipText(DefaultValues.linfcnsTtext);
        linfcns.addItemListener(e -> Main.setNeedSaving(true));
        
        logfcns = new JCheckBox(DefaultValues.logfcns);
        logfcns.setToolTipText(DefaultValues.logfcnsTtext);
        logfcns.addItemListener(e -> Main.setNeedSaving(true));
        
        sine = new JCheckBox(DefaultValues.sinfcns);
        sine.setToolTipText(DefaultValues.sinfcnsTtext);
        sine.addItemListener(e -> Main.setNeedSaving(true));
        
        cosfcns = new JCheckBox(DefaultValues.cosfcns);
        cosfcns.setToolTipText(DefaultValues.cosfcnsTtext);
        cosfcns.addItemListener(e -> Main.setNeedSaving(true));
        
        constant = new JCheckBox(DefaultValues.constant);
        // Same ordering as linfcns: the default is set first, then the listener is added.
        constant.setSelected(true);
        constant.setToolTipText(DefaultValues.constantTtext);
        constant.addItemListener(e -> Main.setNeedSaving(true));
        
        monomialpowerlbl = new JLabel(DefaultValues.monomialpower);
        monomialpower = new JTextField(DefaultValues.textfieldSize);
        monomialpower.setToolTipText(DefaultValues.monomialpowerTtext);
        monomialpower.setHorizontalAlignment(JTextField.CENTER);
        // All three callbacks set the flag. insertUpdate and removeUpdate cover typing and
        // setText, and changedUpdate covers attribute changes. setText on a field that already has
        // text fires a remove and then an insert, so the flag is set twice.
        monomialpower.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        multi2powerlbl = new JLabel(DefaultValues.multi2power);
        multi2power = new JTextField(DefaultValues.textfieldSize);
        multi2power.setToolTipText(DefaultValues.multi2powerTtext);
        multi2power.setHorizontalAlignment(JTextField.CENTER);
        multi2power.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        multi3powerlbl = new JLabel(DefaultValues.multi3power);
        multi3power = new JTextField(DefaultValues.textfieldSize);
        multi3power.setToolTipText(DefaultValues.multi3powerTtext);
        multi3power.setHorizontalAlignment(JTextField.CENTER);
        multi3power.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        ratiopowerlbl = new JLabel(DefaultValues.ratiopower);
        ratiopower = new JTextField(DefaultValues.textfieldSize);
        ratiopower.setToolTipText(DefaultValues.ratiopowerTtext);
        ratiopower.setHorizontalAlignment(JTextField.CENTER);
        ratiopower.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        // The left column holds exp, log and cos above the monomial and multi3 label and field
        // pairs. The right column holds lin, sine and constant above the multi2 and ratio pairs.
        // Members listed in one parallel group share a left edge.
        basisFunctionsLayout.setHorizontalGroup(basisFunctionsLayout.createSequentialGroup()
                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addGroup(basisFunctionsLayout.createSequentialGroup()
                                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(expfcns)
                                        .addComponent(logfcns)
                                        .addComponent(cosfcns)
                                        .addGroup(basisFunctionsLayout.createSequentialGroup()
                                                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(monomialpowerlbl)
                                                        .addComponent(multi3powerlbl)
                                                )
                                                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(monomialpower)
                                                        .addComponent(multi3power)
                                                )
                                        )
                                )
                                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(linfcns)
                                        .addComponent(sine)
                                        .addComponent(constant)
                                        .addGroup(basisFunctionsLayout.createSequentialGroup()
                                                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(multi2powerlbl)
                                                        .addComponent(ratiopowerlbl)
                                                )
                                                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(multi2power)
                                                        .addComponent(ratiopower)
                                                )
                                        )
                                )
                        )
                )
        );

        // Five rows, each pairing a left-column item with its right-column partner, so every label
        // sits level with its field and both columns keep the same row heights.
        basisFunctionsLayout.setVerticalGroup(basisFunctionsLayout.createSequentialGroup()
                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(expfcns)
                        .addComponent(linfcns)
                )
                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(logfcns)
                        .addComponent(sine)
                )
                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(cosfcns)
                        .addComponent(constant)
                )
                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(monomialpowerlbl)
                        .addComponent(monomialpower)
                        .addComponent(multi2powerlbl)
                        .addComponent(multi2power)
                )
                .addGroup(basisFunctionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(multi3powerlbl)
                        .addComponent(multi3power)
                        .addComponent(ratiopowerlbl)
                        .addComponent(ratiopower)
                )
        );
    }

    
    /**
     * Creates the simulator picker and seven dependent fields, all read-only at first.
     * simulatorbtnActionPerformed makes them editable once a file has been copied and empties and
     * locks them again when the chooser is cancelled.
     */
    public void createSimulatorPanel() {
        simulationPanel = new JPanel(); 
        simulationPanelTitle = BorderFactory.createTitledBorder(DefaultValues.simulationPanelTitle);
        simulationPanel.setBorder(simulationPanelTitle);
        simulationLayout = new GroupLayout(simulationPanel);
        simulationPanel.setLayout(simulationLayout);
        simulationLayout.setAutoCreateGaps(true);
        simulationLayout.setAutoCreateContainerGaps(true);
        
        simulatorlbl = new JLabel(DefaultValues.simulator);
        simulator = new JTextField(DefaultValues.textfieldSize);
        simulator.setToolTipText(DefaultValues.simulatorTtext);
        simulator.setHorizontalAlignment(JTextField.CENTER);
        // Not editable, so the name changes only through the chooser, setSimulator, the example
        // loader or clearPanel, and always together with simulatorfname.
        simulator.setEditable(false);
        simulatorbtn = new JButton(DefaultValues.uploadButton);
        
        // The field's action (Enter) and the button both open the chooser. Each marks the settings
        // unsaved afterwards, even when the chooser was cancelled.
        simulator.addActionListener((java.awt.event.ActionEvent evt) -> {
            simulatorbtnActionPerformed(evt);
            Main.setNeedSaving(true);
        });
        simulatorbtn.addActionListener((java.awt.event.ActionEvent evt) -> {
            simulatorbtnActionPerformed(evt);
            Main.setNeedSaving(true);
        });
        
        maxsimlbl = new JLabel(DefaultValues.maxsim);
        maxsim = new JTextField(DefaultValues.textfieldSize);
        maxsim.setToolTipText(DefaultValues.maxsimTtext);
        maxsim.setHorizontalAlignment(JTextField.CENTER);
        // Read-only until a simulator is set. Its document listener still fires when code writes
        // the text, for example setMaxsim or the cancel branch emptying it.
        maxsim.setEditable(false);
        maxsim.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        initializerlbl = new JLabel(DefaultValues.initializer);
        initializer = new JTextField(DefaultValues.textfieldSize);
        initializer.setToolTipText(DefaultValues.initializerTtext);
        initializer.setHorizontalAlignment(JTextField.CENTER);
        initializer.setEditable(false);
        initializer.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        samplerlbl = new JLabel(DefaultValues.sampler);
        sampler = new JTextField(DefaultValues.textfieldSize);
        sampler.setToolTipText(DefaultValues.samplerTtext);
        sampler.setHorizontalAlignment(JTextField.CENTER);
        sampler.setEditable(false);
        sampler.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        siminlbl = new JLabel(DefaultValues.simin);
        simin = new JTextField(DefaultValues.textfieldSize);
        simin.setToolTipText(DefaultValues.siminTtext);
        simin.setHorizontalAlignment(JTextField.CENTER);
        simin.setEditable(false);
        simin.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        simoutlbl = new JLabel(DefaultValues.simout);
        simout = new JTextField(DefaultValues.textfieldSize);
        simout.setToolTipText(DefaultValues.simoutTtext);
        simout.setHorizontalAlignment(JTextField.CENTER);
        simout.setEditable(false);
        simout.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        presetlbl = new JLabel(DefaultValues.preset);
        preset = new JTextField(DefaultValues.textfieldSize);
        preset.setToolTipText(DefaultValues.presetTtext);
        preset.setHorizontalAlignment(JTextField.CENTER);
        preset.setEditable(false);
        preset.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        minpointslbl = new JLabel(DefaultValues.minpoints);
        minpoints = new JTextField(DefaultValues.textfieldSize);
        minpoints.setToolTipText(DefaultValues.minpointsTtext);
        minpoints.setHorizontalAlignment(JTextField.CENTER);
        minpoints.setEditable(false);
        minpoints.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        // One label column and one field column. The simulator row is a sequential pair of field
        // and button inside the field column. The order of members inside a parallel group doesn't
        // affect placement, so preset listed before simin here still lands on the row the vertical
        // group gives it.
        simulationLayout.setHorizontalGroup(simulationLayout.createSequentialGroup()
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(simulatorlbl)
                        .addComponent(maxsimlbl)
                        .addComponent(minpointslbl)
                        .addComponent(initializerlbl)
                        .addComponent(samplerlbl)
                        .addComponent(siminlbl)
                        .addComponent(simoutlbl)
                        .addComponent(presetlbl)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(simulationLayout.createSequentialGroup()
                        .addComponent(simulator)
                        .addComponent(simulatorbtn))
                        .addComponent(maxsim)
                        .addComponent(minpoints)
                        .addComponent(initializer)
                        .addComponent(sampler)
                        .addComponent(preset)
                        .addComponent(simin)
                        .addComponent(simout)
                )
        );
        
        // One row per setting. The first row aligns the label, the name field and the upload
        // button.
        simulationLayout.setVerticalGroup(simulationLayout.createSequentialGroup()
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(simulatorlbl)
                        .addComponent(simulator)
                        .addComponent(simulatorbtn)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(maxsimlbl)
                        .addComponent(maxsim)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(minpointslbl)
                        .addComponent(minpoints)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(initializerlbl)
                        .addComponent(initializer)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(samplerlbl)
                        .addComponent(sampler)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(presetlbl)
                        .addComponent(preset)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(siminlbl)
                        .addComponent(simin)
                )
                .addGroup(simulationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(simoutlbl)
                        .addComponent(simout)
                )
        );
    }

    
    /**
     * Seven label and field pairs laid out as one label column, one field column and one row each.
     * The fields accept any text, and their content is checked only when the run button is
     * pressed.
     */
    public void createTolerancePanel() {
        tolerancePanel = new JPanel(); 
        tolerancePanelTitle = BorderFactory.createTitledBorder(DefaultValues.tolerancePanelTitle);
        tolerancePanel.setBorder(tolerancePanelTitle);
        toleranceLayout = new GroupLayout(tolerancePanel);
        tolerancePanel.setLayout(toleranceLayout);
        toleranceLayout.setAutoCreateGaps(true);
        toleranceLayout.setAutoCreateContainerGaps(true);
     
        tolrelmetriclbl = new JLabel(DefaultValues.tolrelmetric);
        tolrelmetric = new JTextField(DefaultValues.textfieldSize);
        tolrelmetric.setToolTipText(DefaultValues.tolrelmetricTtext);
        tolrelmetric.setHorizontalAlignment(JTextField.CENTER);
        tolrelmetric.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        tolabsmetriclbl = new JLabel(DefaultValues.tolabsmetric);
        tolabsmetric = new JTextField(DefaultValues.textfieldSize);
        tolabsmetric.setToolTipText(DefaultValues.tolabsmetricTtext);
        tolabsmetric.setHorizontalAlignment(JTextField.CENTER);
        tolabsmetric.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        tolmeanerrorlbl = new JLabel(DefaultValues.tolmeanerror);
        tolmeanerror = new JTextField(DefaultValues.textfieldSize);
        tolmeanerror.setToolTipText(DefaultValues.tolmeanerrorTtext);
        tolmeanerror.setHorizontalAlignment(JTextField.CENTER);
        tolmeanerror.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        tolmaxerrorlbl = new JLabel(DefaultValues.tolmax);
        tolmaxerror = new JTextField(DefaultValues.textfieldSize);
        tolmaxerror.setToolTipText(DefaultValues.tolmaxerrorTtext);
        tolmaxerror.setHorizontalAlignment(JTextField.CENTER);
        tolmaxerror.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        tolsselbl = new JLabel(DefaultValues.tolsse);
        tolsse = new JTextField(DefaultValues.textfieldSize);
        tolsse.setToolTipText(DefaultValues.tolsseTtext);
        tolsse.setHorizontalAlignment(JTextField.CENTER);
        tolsse.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        mipoptcalbl = new JLabel(DefaultValues.mipoptca);
        mipoptca = new JTextField(DefaultValues.textfieldSize);
        mipoptca.setToolTipText(DefaultValues.mipoptcaTtext);
        mipoptca.setHorizontalAlignment(JTextField.CENTER);
        mipoptca.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        mipoptcrlbl = new JLabel(DefaultValues.mipoptcr);
        mipoptcr = new JTextField(DefaultValues.textfieldSize);
        mipoptcr.setToolTipText(DefaultValues.mipoptcrTtext);
        mipoptcr.setHorizontalAlignment(JTextField.CENTER);
        mipoptcr.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });

        // Labels share a left edge in the first column and fields in the second. The vertical
        // group below gives each pair its own row.
        toleranceLayout.setHorizontalGroup(toleranceLayout.createSequentialGroup()
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolrelmetriclbl)
                        .addComponent(tolabsmetriclbl)
                        .addComponent(tolmeanerrorlbl)
                        .addComponent(tolmaxerrorlbl)
                        .addComponent(tolsselbl)
                        .addComponent(mipoptcalbl)
                        .addComponent(mipoptcrlbl)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolrelmetric)
                        .addComponent(tolabsmetric)
                        .addComponent(tolmeanerror)
                        .addComponent(tolmaxerror)
                        .addComponent(tolsse)
                        .addComponent(mipoptca)
                        .addComponent(mipoptcr)
                )
        );

        toleranceLayout.setVerticalGroup(toleranceLayout.createSequentialGroup()
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolrelmetriclbl)
                        .addComponent(tolrelmetric)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolabsmetriclbl)
                        .addComponent(tolabsmetric)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolmeanerrorlbl)
                        .addComponent(tolmeanerror)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolmaxerrorlbl)
                        .addComponent(tolmaxerror)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(tolsselbl)
                        .addComponent(tolsse)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mipoptcalbl)
                        .addComponent(mipoptca)
                )
                .addGroup(toleranceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(mipoptcrlbl)
                        .addComponent(mipoptcr)
                )
        );
    }


    /**
     * The xfactor label and field form the first row. The xscaling and scalez boxes form the
     * second row, one under each column of the first.
     */
    public void createScalingPanel() {  
        scalingPanel = new JPanel(); 
        scalingPanelTitle = BorderFactory.createTitledBorder(DefaultValues.scalingPanelTitle);
        scalingPanel.setBorder(scalingPanelTitle);
        scalingLayout = new GroupLayout(scalingPanel);
        scalingPanel.setLayout(scalingLayout);
        scalingLayout.setAutoCreateGaps(true);
        scalingLayout.setAutoCreateContainerGaps(true);
     
        xfactorlbl = new JLabel(DefaultValues.xfactor);
        xfactor = new JTextField(DefaultValues.textfieldSize);
        xfactor.setToolTipText(DefaultValues.xfactorTtext);
        xfactor.setHorizontalAlignment(JTextField.CENTER);
        xfactor.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        // Both boxes start unselected, and clearPanel unselects them again.
        xscaling = new JCheckBox(DefaultValues.xscaling);
        xscaling.setToolTipText(DefaultValues.xscalingTtext);
        xscaling.addItemListener(e -> Main.setNeedSaving(true));
        
        scalez = new JCheckBox(DefaultValues.scalez);
        scalez.setToolTipText(DefaultValues.scalezTtext);
        scalez.addItemListener(e -> Main.setNeedSaving(true));

        scalingLayout.setHorizontalGroup(scalingLayout.createSequentialGroup()
                .addGroup(scalingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(xfactorlbl)
                        .addComponent(xscaling)
                )
                .addGroup(scalingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(xfactor)
                        .addComponent(scalez)
                )
        );

        scalingLayout.setVerticalGroup(scalingLayout.createSequentialGroup()
                .addGroup(scalingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(xfactorlbl)
                        .addComponent(xfactor)
                )
                .addGroup(scalingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(xscaling)
                        .addComponent(scalez)
                )
        );
    }
    
    
    /**
     * Builds the largest panel, including three controls with cross-field behaviour: the modeler
     * combo, the grbfcns box and the ncustombas count. Their listeners reference convpen, rbfparam
     * and custombas, which are assigned further down this method. This works only because
     * listeners run on later changes, so none of these controls may be changed in code before the
     * method has finished.
     */
    public void creatMiscellaneousOptionsPanel() {
        miscellaneousOptionsPanel = new JPanel(); 
        miscellaneousOptionsPanelTitle = BorderFactory.createTitledBorder(DefaultValues.miscellaneousOptionsPanelTitle);
        miscellaneousOptionsPanel.setBorder(miscellaneousOptionsPanelTitle);
        miscellaneousOptionsLayout = new GroupLayout(miscellaneousOptionsPanel);
        miscellaneousOptionsPanel.setLayout(miscellaneousOptionsLayout);
        miscellaneousOptionsLayout.setAutoCreateGaps(true);
        miscellaneousOptionsLayout.setAutoCreateContainerGaps(true);

        maxtimelbl = new JLabel(DefaultValues.maxtime);
        maxtime = new JTextField(DefaultValues.textfieldSize);
        maxtime.setToolTipText(DefaultValues.maxtimeTtext);
        maxtime.setHorizontalAlignment(JTextField.CENTER);
        maxtime.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        maxiterlbl = new JLabel(DefaultValues.maxiter);
        maxiter = new JTextField(DefaultValues.textfieldSize);
        maxiter.setToolTipText(DefaultValues.maxiterTtext);
        maxiter.setHorizontalAlignment(JTextField.CENTER);
        maxiter.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });

        modelerlbl = new JLabel(DefaultValues.modeler);
        modeler = new JComboBox<>();
        // The 1-based modeler value used by the run handler and setModeler is the index in this
        // model plus one.
        modeler.setModel(new DefaultComboBoxModel<String>(DefaultValues.modelerValues));
        modeler.setToolTipText(DefaultValues.modelerTtext);
        ((JLabel) modeler.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        // Indices are 0-based while the stored modeler value is 1-based, so values 6 and 8 mean
        // indices 5 and 7. Choosing either unlocks convpen and writes 0.0 into it; any other
        // choice locks and empties it. JComboBox fires this on programmatic selection too, so a
        // saved convpen must be set after the modeler or it is replaced. Example: setModeler(6)
        // selects index 5, 5+1 is 6, and convpen becomes editable showing 0.0.
        modeler.addActionListener(e -> {
            Main.setNeedSaving(true);
            if(modeler.getSelectedIndex()+1 == 6 || modeler.getSelectedIndex()+1  == 8) {
                convpen.setEditable(true);
                convpen.setText("0.0");
            } else {
                convpen.setEditable(false);
                convpen.setText("");
            }
        });
        convpenlbl = new JLabel(DefaultValues.convpen);
        convpen = new JTextField(DefaultValues.textfieldSize);
        convpen.setToolTipText(DefaultValues.convpenTtext);
        convpen.setHorizontalAlignment(JTextField.CENTER);
        // Starts locked because the default modeler index 0 gives value 1, which is neither 6 nor
        // 8.
        convpen.setEditable(false);
        convpen.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        grbfcns = new JCheckBox(DefaultValues.grbfcns);
        grbfcns.setToolTipText(DefaultValues.grbfcnsTtext);
        // Selecting the box unlocks rbfparam with 1.0, and unselecting locks and empties it. Item
        // events fire only when the state actually changes, so selecting an already selected box
        // leaves rbfparam as it is. A saved rbfparam must be written after the box is set, or it
        // becomes 1.0.
        grbfcns.addItemListener(e -> {
            Main.setNeedSaving(true);
            if(grbfcns.isSelected()) {
                rbfparam.setEditable(true);
                rbfparam.setText("1.0");
            } else {
                rbfparam.setEditable(false);
                rbfparam.setText("");
            }
        });
        rbfparamlbl = new JLabel(DefaultValues.rbfparam);
        rbfparam = new JTextField(DefaultValues.textfieldSize);
        rbfparam.setToolTipText(DefaultValues.rbfparamTtext);
        rbfparam.setHorizontalAlignment(JTextField.CENTER);
        // Locked from the start, matching grbfcns being unselected by default.
        rbfparam.setEditable(false);
        rbfparam.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });

        screenerlbl = new JLabel(DefaultValues.screener);
        screener = new JComboBox<>();
        // The items are 0, 1 and 2 in order, so the selected index equals the selected value. The
        // run handler and setScreener both use the index directly for that reason.
        screener.setModel(new DefaultComboBoxModel<Integer>(new Integer[]{0,1,2}));
        screener.setToolTipText(DefaultValues.screenerTtext);
        ((JLabel) screener.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        screener.addActionListener(e -> Main.setNeedSaving(true));
        
        sismultlbl = new JLabel(DefaultValues.sismult);
        sismult = new JTextField(DefaultValues.textfieldSize);
        sismult.setToolTipText(DefaultValues.sismultTtext);
        sismult.setHorizontalAlignment(JTextField.CENTER);
        sismult.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        maxtermslbl = new JLabel(DefaultValues.maxterms);
        maxterms = new JTextField(DefaultValues.textfieldSize);
        maxterms.setToolTipText(DefaultValues.maxtermsTtext);
        maxterms.setHorizontalAlignment(JTextField.CENTER);
        maxterms.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        excludelbl = new JLabel(DefaultValues.exclude);
        exclude = new JTextField(DefaultValues.textfieldSize);
        exclude.setToolTipText(DefaultValues.excludeTtext);
        exclude.setHorizontalAlignment(JTextField.CENTER);
        exclude.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        ignorelbl = new JLabel(DefaultValues.ignore);
        ignore = new JTextField(DefaultValues.textfieldSize);
        ignore.setToolTipText(DefaultValues.ignoreError);
        ignore.setHorizontalAlignment(JTextField.CENTER);
        ignore.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        zisintlbl = new JLabel(DefaultValues.zisint);
        zisint = new JTextField(DefaultValues.textfieldSize);
        zisint.setToolTipText(DefaultValues.zisintTtext);
        zisint.setHorizontalAlignment(JTextField.CENTER);
        zisint.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });

        funformlbl = new JLabel(DefaultValues.funform);
        funform = new JComboBox<>();
        funform.setModel(new DefaultComboBoxModel<>(DefaultValues.funformValues));
        // Index 4 is the default, and the run handler sends it as 5. It is set before the listener
        // is attached, so construction doesn't mark the settings unsaved, and clearPanel restores
        // the same index.
        funform.setSelectedIndex(4);
        funform.setToolTipText(DefaultValues.funformTtext);
        ((JLabel) funform.getRenderer()).setHorizontalAlignment(JLabel.CENTER);
        funform.addActionListener(e -> Main.setNeedSaving(true));
        
        builder = new JCheckBox(DefaultValues.builder);
        // Starts selected, and clearPanel selects it again.
        builder.setSelected(true);
        builder.setToolTipText(DefaultValues.builderTtext);
        builder.addItemListener(e -> Main.setNeedSaving(true));
        
        linearerror = new JCheckBox(DefaultValues.linearerror);
        linearerror.setToolTipText(DefaultValues.linearerrorTtext);
        linearerror.addItemListener(e -> Main.setNeedSaving(true));
        solvemip = new JCheckBox(DefaultValues.solvemip);
        solvemip.setToolTipText(DefaultValues.solvemipTtext);
        solvemip.addItemListener(e -> Main.setNeedSaving(true));
        
        ncustombaslbl = new JLabel(DefaultValues.ncustombas);
        ncustombas = new JTextField(DefaultValues.textfieldSize);
        ncustombas.setToolTipText(DefaultValues.ncustombasTtext);
        ncustombas.setHorizontalAlignment(JTextField.CENTER);
        // Every edit marks the settings unsaved and, unless sectionListener is off, rebuilds
        // custombas from the count. setText on a non-empty field fires removeUpdate and then
        // insertUpdate. check therefore runs once with empty text, which locks and empties the
        // area, and once with the new count.
        ncustombas.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            // A non-empty count unlocks custombas and replaces all of its text with
            // BEGIN_CUSTOMBAS, the newline text Main.repeat returns for count plus one, and
            // END_CUSTOMBAS. It runs on every keystroke: typing 12 first builds the section for 1
            // and then for 12, and any change to the count discards lines already typed into
            // custombas.
            public void check() {
                if(!ncustombas.getText().isEmpty()) {
                    custombas.setEditable(true);
                    try {
                        int ncustombasVal=Main.parseNonnegativeIntegerValue(ncustombas.getText());
                        String newLines = Main.repeat("\n", ncustombasVal+1);
                        custombas.setText("BEGIN_CUSTOMBAS"+newLines+"END_CUSTOMBAS");
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncustombas),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else {
                    // An empty count locks and empties the area. This is how clearPanel clears
                    // custombas: it empties ncustombas and lets this branch do the rest.
                    custombas.setEditable(false);
                    custombas.setText("");
                }
            }
        });
        
        custombaslbl = new JLabel(DefaultValues.custombas);
        // Rows and columns come from DefaultValues. Line wrap only affects display; the run
        // handler still splits the content on newline characters.
        custombas = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns);
        custombas.setToolTipText(DefaultValues.custombasTtext);
        custombas.setEditable(false);
        custombas.setLineWrap(true);
        custombas.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        custombasPanel = new JScrollPane(custombas);

        // A label column first, then a block of three nested columns (field, second label, second
        // field) for the paired rows. The custombas scroll pane spans that whole block, since it
        // sits in the same parallel group as the nested columns.
        miscellaneousOptionsLayout.setHorizontalGroup(miscellaneousOptionsLayout.createSequentialGroup()
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(maxtimelbl)
                        .addComponent(modelerlbl)
                        .addComponent(grbfcns)
                        .addComponent(screenerlbl)
                        .addComponent(maxtermslbl)
                        .addComponent(ignorelbl)
                        .addComponent(funformlbl)
                        .addComponent(builder)
                        .addComponent(ncustombaslbl)
                        .addComponent(custombaslbl)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(custombasPanel)
                        .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(miscellaneousOptionsLayout.createSequentialGroup()
                                        .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(maxtime)
                                                .addComponent(modeler)
                                                .addComponent(screener)
                                                .addComponent(maxterms)
                                                .addComponent(ignore)
                                                .addComponent(funform)
                                                .addComponent(linearerror)
                                                .addComponent(ncustombas)
                                        )
                                        .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(maxiterlbl)
                                                .addComponent(convpenlbl)
                                                .addComponent(rbfparamlbl)
                                                .addComponent(sismultlbl)
                                                .addComponent(excludelbl)
                                                .addComponent(zisintlbl)
                                                .addComponent(solvemip)
                                        )
                                        .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(maxiter)
                                                .addComponent(convpen)
                                                .addComponent(rbfparam)
                                                .addComponent(sismult)
                                                .addComponent(exclude)
                                                .addComponent(zisint)
                                        )
                                )
                        )
                )
        );

        // Rows pair two settings each where a partner exists. funform, ncustombas and custombas
        // take a row of their own, and builder, linearerror and solvemip share one row.
        miscellaneousOptionsLayout.setVerticalGroup(miscellaneousOptionsLayout.createSequentialGroup()
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(maxtimelbl)
                        .addComponent(maxtime)
                        .addComponent(maxiterlbl)
                        .addComponent(maxiter)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(modelerlbl)
                        .addComponent(modeler)
                        .addComponent(convpenlbl)
                        .addComponent(convpen)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(grbfcns)
                        .addComponent(rbfparamlbl)
                        .addComponent(rbfparam)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(screenerlbl)
                        .addComponent(screener)
                        .addComponent(sismultlbl)
                        .addComponent(sismult)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(maxtermslbl)
                        .addComponent(maxterms)
                        .addComponent(excludelbl)
                        .addComponent(exclude)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ignorelbl)
                        .addComponent(ignore)
                        .addComponent(zisintlbl)
                        .addComponent(zisint)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(funformlbl)
                        .addComponent(funform)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(builder)
                        .addComponent(linearerror)
                        .addComponent(solvemip)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ncustombaslbl)
                        .addComponent(ncustombas)
                )
                .addGroup(miscellaneousOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(custombaslbl)
                        .addComponent(custombasPanel)
                )
        );

    }
    
    
    /**
     * One free-text area. The run handler passes its lines unchanged and addOtherOptions appends
     * to it. Unlike the count-driven areas it is editable from the start and needs no BEGIN/END
     * markers.
     */
    public void creatOtherOptionsPanel() {
        otherOptionsPanel = new JPanel(); 
        otherOptionsPanelTitle = BorderFactory.createTitledBorder(DefaultValues.otherOptionsPanelTitle);
        otherOptionsPanel.setBorder(otherOptionsPanelTitle);
        otherOptionsLayout = new GroupLayout(otherOptionsPanel);
        otherOptionsPanel.setLayout(otherOptionsLayout);
        otherOptionsLayout.setAutoCreateGaps(true);
        otherOptionsLayout.setAutoCreateContainerGaps(true);
     
        otherOptionslbl = new JLabel(DefaultValues.otheroptions);
        otherOptions = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns);
        otherOptions.setToolTipText(DefaultValues.otheroptionsTtext);
        otherOptions.setLineWrap(true);
        otherOptions.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        otherOptionsTAPanel = new JScrollPane(otherOptions);
        
        // A label column and a column holding only the scroll pane. The nested groups contain that
        // single pane and change nothing about its placement.
        otherOptionsLayout.setHorizontalGroup(otherOptionsLayout.createSequentialGroup()
                .addGroup(otherOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(otherOptionslbl)
                )
                .addGroup(otherOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(otherOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(otherOptionsLayout.createSequentialGroup()
                                        .addGroup(otherOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(otherOptionsTAPanel)
                                        )
                                )
                        )
                )
        );

        // A single row, so the label sits level with the top of the text area.
        otherOptionsLayout.setVerticalGroup(otherOptionsLayout.createSequentialGroup()
                .addGroup(otherOptionsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(otherOptionslbl)
                        .addComponent(otherOptionsTAPanel)
                )
        );
    }
    
    
    /**
     * Builds output bounds, per-input extrapolation bounds, several integer and tolerance settings
     * and two count-driven sections. crncustom drives customcon, and ngroups drives both groups
     * and groupcon. Both use the same sectionListener gate and rebuild rule as ncustombas.
     */
    public void createConstrainedRegressionPanel() {
        constrainedregressionOptionsPanel = new JPanel(); 
        constrainedregressionPanelTitle = BorderFactory.createTitledBorder(DefaultValues.constrainedregressionPanelTitle);
        constrainedregressionOptionsPanel.setBorder(constrainedregressionPanelTitle);
        constrainedregressionLayout = new GroupLayout(constrainedregressionOptionsPanel);
        constrainedregressionOptionsPanel.setLayout(constrainedregressionLayout);
        constrainedregressionLayout.setAutoCreateGaps(true);
        constrainedregressionLayout.setAutoCreateContainerGaps(true);
        
        zminlbl = new JLabel(DefaultValues.zmin);
        zmin = new JTextField(DefaultValues.textfieldSize);
        zmin.setToolTipText(DefaultValues.zminTtext);
        zmin.setHorizontalAlignment(JTextField.CENTER);
        zmin.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        zmaxlbl = new JLabel(DefaultValues.zmax);
        zmax = new JTextField(DefaultValues.textfieldSize);
        zmax.setToolTipText(DefaultValues.zmaxTtext);
        zmax.setHorizontalAlignment(JTextField.CENTER);
        zmax.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        extrapxminlbl = new JLabel(DefaultValues.extrapxmin);
        extrapxmin = new JTextField(DefaultValues.textfieldSize);
        extrapxmin.setToolTipText(DefaultValues.extrapxminTtext);
        extrapxmin.setHorizontalAlignment(JTextField.CENTER);
        extrapxmin.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        extrapxmaxlbl = new JLabel(DefaultValues.extrapxmax);
        extrapxmax = new JTextField(DefaultValues.textfieldSize);
        extrapxmax.setToolTipText(DefaultValues.extrapxmaxTtext);
        extrapxmax.setHorizontalAlignment(JTextField.CENTER);
        extrapxmax.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        crncustomlbl = new JLabel(DefaultValues.crncustom);
        crncustom = new JTextField(DefaultValues.textfieldSize);
        crncustom.setToolTipText(DefaultValues.crncustomTtext);
        crncustom.setHorizontalAlignment(JTextField.CENTER);
        // Same behaviour as the ncustombas listener, applied to customcon. Every edit marks the
        // settings unsaved and, while sectionListener is true, rebuilds the area.
        crncustom.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            // A parsable count unlocks customcon and overwrites it with a fresh BEGIN_CUSTOMCON to
            // END_CUSTOMCON section, dropping earlier entries. A bad count shows the crncustom
            // error and leaves the area unchanged. An empty count locks and empties the area,
            // which is what clearPanel relies on.
            public void check() {
                if(!crncustom.getText().isEmpty()) {
                    customcon.setEditable(true);
                    try {
                        int crncustomVal=Main.parseNonnegativeIntegerValue(crncustom.getText());
                        String newLines = Main.repeat("\n", crncustomVal+1);
                        customcon.setText("BEGIN_CUSTOMCON"+newLines+"END_CUSTOMCON");
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crncustom),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else {
                    customcon.setEditable(false);
                    customcon.setText("");
                }
            }
        });
        
        customconlbl = new JLabel(DefaultValues.customcon);
        customcon = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns);
        customcon.setToolTipText(DefaultValues.customconTtext);
        customcon.setEditable(false);
        customcon.setLineWrap(true);
        customcon.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        customconPanel = new JScrollPane(customcon);

        crtollbl = new JLabel(DefaultValues.crtol);
        crtol = new JTextField(DefaultValues.textfieldSize);
        crtol.setToolTipText(DefaultValues.crtolTtext);
        crtol.setHorizontalAlignment(JTextField.CENTER);
        crtol.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        crninitiallbl = new JLabel(DefaultValues.crninitial);
        crninitial = new JTextField(DefaultValues.textfieldSize);
        crninitial.setToolTipText(DefaultValues.crninitialTtext);
        crninitial.setHorizontalAlignment(JTextField.CENTER);
        crninitial.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        crmaxiterlbl = new JLabel(DefaultValues.crmaxiter);
        crmaxiter = new JTextField(DefaultValues.textfieldSize);
        crmaxiter.setToolTipText(DefaultValues.crmaxiterTtext);
        crmaxiter.setHorizontalAlignment(JTextField.CENTER);
        crmaxiter.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        crnviollbl = new JLabel(DefaultValues.crnviol);
        crnviol = new JTextField(DefaultValues.textfieldSize);
        crnviol.setToolTipText(DefaultValues.crnviolTtext);
        crnviol.setHorizontalAlignment(JTextField.CENTER);
        crnviol.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        crntrialslbl = new JLabel(DefaultValues.crntrials);
        crntrials = new JTextField(DefaultValues.textfieldSize);
        crntrials.setToolTipText(DefaultValues.crntrialsTtext);
        crntrials.setHorizontalAlignment(JTextField.CENTER);
        crntrials.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        
        // Starts unselected, and clearPanel doesn't touch it, so it keeps any earlier selection
        // across a clear.
        printextrap = new JCheckBox(DefaultValues.printextrap);
        printextrap.setToolTipText(DefaultValues.printextrapTtext);
        printextrap.addItemListener(e -> Main.setNeedSaving(true));
        
        ngroupslbl = new JLabel(DefaultValues.ngroups);
        ngroups = new JTextField(DefaultValues.textfieldSize);
        ngroups.setToolTipText(DefaultValues.ngroupsTtext);
        ngroups.setHorizontalAlignment(JTextField.CENTER);
        // One count field drives two areas, groups and groupcon. As with the other counts, check
        // is skipped while sectionListener is false.
        ngroups.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
                if(sectionListener) {
                    check();
                }
            }
            // groups gets a section sized from the count. groupcon always gets BEGIN_GROUPCON, one
            // empty line and END_GROUPCON, whatever the count. That text splits into three lines,
            // the minimum the run handler accepts, so an untouched groupcon passes as a single
            // empty entry.
            public void check() {
                if(!ngroups.getText().isEmpty()) {
                    groups.setEditable(true);
                    groupcon.setEditable(true);
                    try {
                        int groupsVal=Main.parseNonnegativeIntegerValue(ngroups.getText());
                        String newLines = Main.repeat("\n", groupsVal+1);
                        groups.setText("BEGIN_GROUPS"+newLines+"END_GROUPS");
                        groupcon.setText("BEGIN_GROUPCON\n"+"\nEND_GROUPCON");
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ngroups),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else {
                    groups.setEditable(false);
                    groups.setText("");
                    groupcon.setEditable(false);
                    groupcon.setText("");
                }
            }
        });
        
        groupslbl = new JLabel(DefaultValues.groups);
        groups = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns);
        groups.setToolTipText(DefaultValues.groupsTtext);
        groups.setEditable(false);
        groups.setLineWrap(true);
        groups.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        groupsPanel = new JScrollPane(groups);
        
        groupconlbl = new JLabel(DefaultValues.groupcon);
        groupcon = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns);
        groupcon.setToolTipText(DefaultValues.groupconTtext);
        groupcon.setEditable(false);
        groupcon.setLineWrap(true);
        groupcon.getDocument().addDocumentListener(new DocumentListener(){
            @Override
            public void changedUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                Main.setNeedSaving(true);
            }
        });
        groupconPanel = new JScrollPane(groupcon);

        // A label column, then three field and label columns for the paired rows. The groups,
        // groupcon and customcon scroll panes span all three columns.
        constrainedregressionLayout.setHorizontalGroup(constrainedregressionLayout.createSequentialGroup()
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(zminlbl)
                        .addComponent(extrapxminlbl)
                        .addComponent(crncustomlbl)
                        .addComponent(customconlbl)
                        .addComponent(crtollbl)
                        .addComponent(crmaxiterlbl)
                        .addComponent(crntrialslbl)
                        .addComponent(ngroupslbl)
                        .addComponent(groupslbl)
                        .addComponent(groupconlbl)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(groupsPanel)
                        .addComponent(groupconPanel)
                        .addComponent(customconPanel)
                        .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(constrainedregressionLayout.createSequentialGroup()
                                        .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(zmin)
                                                .addComponent(extrapxmin)
                                                .addComponent(crncustom)
                                                .addComponent(crtol)
                                                .addComponent(crmaxiter)
                                                .addComponent(crntrials)
                                                .addComponent(ngroups)
                                        )
                                        .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(zmaxlbl)
                                                .addComponent(extrapxmaxlbl)
                                                .addComponent(crninitiallbl)
                                                .addComponent(crnviollbl)
                                                .addComponent(printextrap)
                                        )
                                        .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(zmax)
                                                .addComponent(extrapxmax)
                                                .addComponent(crninitial)
                                                .addComponent(crnviol)
                                        )
                                )
                        )
                )
        );

        // Rows follow the label column order. zmin and zmax share a row, as do the extrapolation
        // bounds, crtol with crninitial, and crmaxiter with crnviol. crntrials shares its row with
        // the printextrap box.
        constrainedregressionLayout.setVerticalGroup(constrainedregressionLayout.createSequentialGroup()
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(zminlbl)
                        .addComponent(zmin)
                        .addComponent(zmaxlbl)
                        .addComponent(zmax)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(extrapxminlbl)
                        .addComponent(extrapxmin)
                        .addComponent(extrapxmaxlbl)
                        .addComponent(extrapxmax)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(crncustomlbl)
                        .addComponent(crncustom)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(customconlbl)
                        .addComponent(customconPanel)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(crtollbl)
                        .addComponent(crtol)
                        .addComponent(crninitiallbl)
                        .addComponent(crninitial)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(crmaxiterlbl)
                        .addComponent(crmaxiter)
                        .addComponent(crnviollbl)
                        .addComponent(crnviol)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(crntrialslbl)
                        .addComponent(crntrials)
                        .addComponent(printextrap)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ngroupslbl)
                        .addComponent(ngroups)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(groupslbl)
                        .addComponent(groupsPanel)
                )
                .addGroup(constrainedregressionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(groupconlbl)
                        .addComponent(groupconPanel)
                )
        );
    }

    
    /**
     * Sets only the flag. If no simulator name is set as well, the run handler stops with the
     * simulator error, because simulatorfname is still null.
     */
    public void setSimulationTrue() {
        simulation = true;
    }
    
    
    /**
     * Lets the user pick a simulator file, copies it under the same bare name into java.io.tmpdir,
     * registers that name with the parent for deletion and unlocks the dependent fields. Any
     * result other than approval clears the whole simulator section instead.
     */
    private void simulatorbtnActionPerformed(ActionEvent evt) {
        JFileChooser fc = null;
        File source;
        String simulatordir;
        // The start folder is stored per user in the Preferences node for this class's package,
        // under the key PREF_SIMULATORDIR. When the key is absent, the chooser opens at
        // FileSystemView's home directory.
        Preferences prefs = Preferences.userNodeForPackage(ParametersPanel.class);
        simulatordir=prefs.get("PREF_SIMULATORDIR", null);
        if(simulatordir == null) {
            fc = new JFileChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        } else {
            fc = new JFileChooser(simulatordir);
        }

        // A null parent makes the dialog independent of the main frame.
        int returnVal = fc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            source = fc.getSelectedFile();
            // Asks whether to remember the folder. Yes stores the chosen file's parent directory,
            // so the next chooser opens there; no leaves the stored value unchanged. The file is
            // copied either way.
            int dialogResult = JOptionPane.showConfirmDialog(null,DefaultValues.confirmDialogMessage,DefaultValues.confirmDialogTitle,JOptionPane.YES_NO_OPTION);
            if(dialogResult == JOptionPane.YES_OPTION){
                prefs.put("PREF_SIMULATORDIR", fc.getSelectedFile().getParent());
            }
            
            // The destination keeps only the source's bare name. Two files with the same name from
            // different folders therefore map to the same temp path. Only the name is registered
            // with the parent and kept in simulatorfname.
            File dest = new File(System.getProperty("java.io.tmpdir") + File.separator + source.getName());
            parent.addToFilesToDelete(source.getName().toString());
            try {
                if (simulatorfname != null) {
                    File f = new File(System.getProperty("java.io.tmpdir") + File.separator + simulatorfname);
                    f.delete();
                }
                Main.copyDirectory(source, dest);
                // Name, flag and editability are updated only after Main.copyDirectory returns. If
                // it throws IOException, the exception is logged and these keep their earlier
                // values.
                simulator.setText(source.getName());
                
                simulatorfname = source.getName();
                simulation = true;
                maxsim.setEditable(true);
                minpoints.setEditable(true);
                initializer.setEditable(true);
                sampler.setEditable(true);
                preset.setEditable(true);
                simin.setEditable(true);
                simout.setEditable(true);
            } catch (IOException ex) {
                Logger.getLogger(ParametersPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            // Cancel and error results both land here. Name and flag are cleared, and all seven
            // dependent fields are emptied and locked, each emptying marking the settings unsaved
            // through its listener.
            fc.setVisible(false);
            simulator.setText("");
            simulatorfname = null;
            simulation = false;
            maxsim.setEditable(false);
            maxsim.setText("");
            minpoints.setEditable(false);
            minpoints.setText("");
            initializer.setEditable(false);
            initializer.setText("");
            sampler.setEditable(false);
            sampler.setText("");
            preset.setEditable(false);
            preset.setText("");
            simin.setEditable(false);
            simin.setText("");
            simout.setEditable(false);
            simout.setText("");
        }
    }

    
    /**
     * Reads every control in panel order and turns each non-empty field into a typed value. Empty
     * fields stay null for arrays, lists and boxed numbers, 0 for the four int fields of the
     * simulator section, and an empty string for simin and simout. The first value that fails
     * shows an error dialog naming that field and returns, so partial input is never sent. When
     * every field passes, the values go to parent.runALAMO in one call.
     */
    public void runALAMObtnActionPerformed(ActionEvent evt) {
        //Basis functions
        boolean expfcnsVal = expfcns.isSelected();
        boolean linfcnsVal = linfcns.isSelected();  
        boolean logfcnsVal = logfcns.isSelected();
        boolean sinfcnsVal = sine.isSelected();
        boolean cosfcnsVal = cosfcns.isSelected();
        boolean constantVal = constant.isSelected();
        // Entries are separated by single spaces. Each goes through Main.parseDoubleValue, and
        // zero is rejected as well. So 2 3 gives {2.0, 3.0}, while 2 0 shows the monomial error.
        double monomialpowerVal[] = null;
        try {
            if(!monomialpower.getText().isEmpty()) {
                String parts[],text;
                text = monomialpower.getText(); 
                parts = text.split(" ");
                // split drops trailing empty strings, so text made only of spaces, such as three
                // blanks, splits into zero parts and is reported here.
                if (parts.length < 1) {
                    JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.monomialpowerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                    return;
                }
                monomialpowerVal = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    try {
                        monomialpowerVal[i] = Main.parseDoubleValue(parts[i]);
                        if(monomialpowerVal[i] == 0.0)
                            throw new Exception();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.monomialpowerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } 
            }
        } catch (java.awt.HeadlessException ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.mono),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Unlike monomialpower, these use Double.parseDouble directly and accept zero; only a
        // NumberFormatException counts as bad input. A double space, as in 1  2, splits into 1, an
        // empty string and 2, and parsing the empty string throws, so the whole field is rejected.
        double multi2powerVal[] = null;
        try {
            if(!multi2power.getText().isEmpty()) {
                String parts[],text;
                text = multi2power.getText();
                parts = text.split(" ");
                if (parts.length < 1) {
                    JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.multi2powerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                    return;
                }
                multi2powerVal = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    try {
                        multi2powerVal[i] = Double.parseDouble(parts[i]);
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.multi2powerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } 
            }
        } catch (java.awt.HeadlessException ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi2),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Same rules as multi2power: any parsable values, zero included, with one dialog and
        // return on the first bad entry.
        double multi3powerVal[] = null;
        try {
            if(!multi3power.getText().isEmpty()) {
                String parts[],text;
                text = multi3power.getText(); 
                parts = text.split(" ");
                if (parts.length < 1) {
                    JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.multi3powerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                    return;
                }
                multi3powerVal = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    try {
                        multi3powerVal[i] = Double.parseDouble(parts[i]);
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.multi3powerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } 
            }
        } catch (java.awt.HeadlessException ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi3),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
       
        // Same rules as multi2power, reported with the ratio error message.
        double ratiopowerVal[] = null;
        try {
            if(!ratiopower.getText().isEmpty()) {
                String parts[],text;
                text = ratiopower.getText();
                parts = text.split(" ");
                if (parts.length < 1) {
                    JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.ratiopowerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                    return;
                }
                ratiopowerVal = new double[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    try {
                        ratiopowerVal[i] = Double.parseDouble(parts[i]);
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.ratiopowerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } 
            }
        } catch (java.awt.HeadlessException ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ratios),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        //Simulator Settings 
        if(simulatorfname == null && simulation) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.simulatorError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An empty field and an explicit 0 reach runALAMO as the same value for maxsim, minpoints,
        // initializer and sampler. maxsim must be non-negative, and minpoints must be positive.
        int maxsimVal = 0;
        try {
            if(!maxsim.getText().isEmpty()) {
                maxsimVal=Main.parseNonnegativeIntegerValue(maxsim.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.maxsim),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int minpointsVal = 0;
        try {
            if(!minpoints.getText().isEmpty()) {
                minpointsVal=Main.parsePositiveIntegerValue(minpoints.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requirePositiveIntegerMessage(DefaultValues.minpoints),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int initializerVal = 0;
        try {
            if(!initializer.getText().isEmpty()) {
                // The text goes to Main.parseRangeIntegerValue with bounds 1 and 3, and any
                // exception counts as a failure. sampler below uses the same bounds.
                initializerVal=Main.parseRangeIntegerValue(initializer.getText(),1,3);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.initializerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int samplerVal = 0;
        try {
            if(!sampler.getText().isEmpty()) {
                samplerVal=Main.parseRangeIntegerValue(sampler.getText(),1,3);
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.samplerError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Boxed, so null passes on when the field is empty.
        Double presetVal = null;
        try {
            if(!preset.getText().isEmpty()) {
                presetVal=Main.parseDoubleValue(preset.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireDoubleMessage(DefaultValues.preset),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Passed on as typed, without any checking.
        String siminVal = "";
        if(!simin.getText().isEmpty()) {
            siminVal = simin.getText();
        }
        String simoutVal = "";
        if(!simout.getText().isEmpty()) {
            simoutVal = simout.getText();
        }
        
        //Scaling Settings 
        double xfactorVal[] = null;
        // Shared by every list parse from here on. Each block overwrites both before reading them,
        // so nothing carries over between fields.
        String parts[], text;
        try {
            if(!xfactor.getText().isEmpty()) {
                // Needs exactly parent.getInputs() entries, none zero. With two inputs, 1 10 gives
                // {1.0, 10.0}, 1 alone fails the count check and 1 0 fails the zero check. The
                // catch takes any Exception, so a count mismatch, a parse failure and a zero all
                // show the same xfactor error.
                xfactorVal = new double[parent.getInputs()];
                text = xfactor.getText();
                parts = text.split(" ");
                if (parts.length != parent.getInputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    xfactorVal[i] = Double.parseDouble(parts[i]);
                    if(xfactorVal[i] == 0.0)
                        throw (new Exception());
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.xfactorError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        boolean xscalingVal = xscaling.isSelected();
        boolean scalezVal = scalez.isSelected();

        //Tolerances
        double tolrelmetricVal[] = null;
        try {
            if(!tolrelmetric.getText().isEmpty()) {
                // One value per output, with no range check. With three outputs, 0.01 0.01 0.05 is
                // accepted, and any other number of entries shows the tolrelmetric error. The next
                // three blocks apply the same rule to their fields.
                tolrelmetricVal = new double[parent.getOutputs()];
                text = tolrelmetric.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    tolrelmetricVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.tolrelmetricError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        double tolabsmetricVal[] = null;
        try {
            if(!tolabsmetric.getText().isEmpty()) {
                tolabsmetricVal = new double[parent.getOutputs()];
                text = tolabsmetric.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    tolabsmetricVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.tolabsmetricError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        double tolmeanerrorVal[] = null;
        try {
            if(!tolmeanerror.getText().isEmpty()) {
                tolmeanerrorVal = new double[parent.getOutputs()];
                text = tolmeanerror.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    tolmeanerrorVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.tolmeanerrorError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        double tolmaxerrorVal[] = null;
        try {
            if(!tolmaxerror.getText().isEmpty()) {
                tolmaxerrorVal = new double[parent.getOutputs()];
                text = tolmaxerror.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    tolmaxerrorVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.tolmaxError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A single number read with Main.parseDoubleValue. The two fields after it must also be
        // non-negative.
        Double tolsseVal = null;
        try {
            if(!tolsse.getText().isEmpty()) {
                tolsseVal=Main.parseDoubleValue(tolsse.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireDoubleMessage(DefaultValues.tolsse),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        Double mipoptcaVal = null;
        try {
            if(!mipoptca.getText().isEmpty()) {
                mipoptcaVal=Main.parseNonnegativeDoubleValue(mipoptca.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptca),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Double mipoptcrVal = null;
        try {
            if(!mipoptcr.getText().isEmpty()) {
                mipoptcrVal=Main.parseNonnegativeDoubleValue(mipoptcr.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptcr),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }

        //Miscellaneous options
        Double maxtimeVal = null;
        try {
            if(!maxtime.getText().isEmpty()) {
                // Non-negative number through Main.parseNonnegativeDoubleValue; an empty field
                // stays null.
                maxtimeVal=Main.parseNonnegativeDoubleValue(maxtime.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer maxiterVal = null;
        try {
            if(!maxiter.getText().isEmpty()) {
                // Integer.parseInt accepts any int, sign included, and only its
                // NumberFormatException is caught here, so -5 passes on as -5.
                maxiterVal = Integer.parseInt(maxiter.getText());
            }
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireIntegerMessage(DefaultValues.maxiter),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int modelerVal = 0;
        // 1-based, so the first item gives 1. This matches the 6 and 8 test in the modeler
        // listener and the minus one in setModeler.
        modelerVal = modeler.getSelectedIndex()+1;
        Double convpenVal = null;
        try {
            if(!convpen.getText().isEmpty()) {
                convpenVal=Main.parseDoubleValue(convpen.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireDoubleMessage(DefaultValues.convpen),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        boolean grbfcnsVal = grbfcns.isSelected();
        Double rbfparamVal = null;
        try {
            if(!rbfparam.getText().isEmpty()) {
                rbfparamVal=Main.parseDoubleValue(rbfparam.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireDoubleMessage(DefaultValues.rbfparam),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int screenerVal = 0;
        // The index equals the value, 0 to 2, because of the Integer items in the combo's model.
        screenerVal = screener.getSelectedIndex();
        Double sismultVal = null;
        try {
            if(!sismult.getText().isEmpty()) {
                sismultVal=Main.parseNonnegativeDoubleValue(sismult.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.sismult),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int maxtermsVal[] = null;
        try {
            if(!maxterms.getText().isEmpty()) {
                // One integer per output, any sign. A wrong count or a non-integer entry shows the
                // maxterms error.
                maxtermsVal = new int[parent.getOutputs()];
                text = maxterms.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    maxtermsVal[i] = Integer.parseInt(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.maxtermsError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int excludeVal[] = null;
        try {
            if(!exclude.getText().isEmpty()) {
                // One flag per input, each 0 or 1 through Main.parseRangeIntegerValue. With three
                // inputs, 0 1 0 gives {0, 1, 0}, while a 2 anywhere fails. ignore and zisint below
                // apply the same rule per output.
                excludeVal = new int[parent.getInputs()];
                text = exclude.getText();
                parts = text.split(" ");
                if (parts.length != parent.getInputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    excludeVal[i] = Main.parseRangeIntegerValue(parts[i],0,1);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.excludeError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int ignoreVal[] = null;
        try {
            if(!ignore.getText().isEmpty()) { 
                ignoreVal = new int[parent.getOutputs()];
                text = ignore.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    ignoreVal[i] = Main.parseRangeIntegerValue(parts[i],0,1);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.ignoreError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int zisintVal[] = null;
        try {
            if(!zisint.getText().isEmpty()) { 
                zisintVal = new int[parent.getOutputs()];
                text = zisint.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    zisintVal[i] = Main.parseRangeIntegerValue(parts[i],0,1);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.zisintError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        int funformVal = 0;
        // 1-based, so the default index 4 is sent as 5.
        funformVal = funform.getSelectedIndex()+1;
        boolean builderVal = builder.isSelected();
        boolean linearerrorVal = linearerror.isSelected();
        boolean solvemipVal = solvemip.isSelected();
        // Parsed again here on its own. The count is not compared with the number of lines between
        // the custombas markers.
        Integer ncustombasVal = null;
        try {
            if(!ncustombas.getText().isEmpty()) {
                ncustombasVal=Main.parseNonnegativeIntegerValue(ncustombas.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncustombas),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        ArrayList<String> custombasVal = null;
        try {
            if(!custombas.getText().isEmpty()) {
                text = custombas.getText();
                // Splits on newlines and requires at least three lines, the first being
                // BEGIN_CUSTOMBAS and the last END_CUSTOMBAS after trimming, in any case. Every
                // line between them is kept untrimmed, blank lines included. For example,
                // begin_custombas, x1*x2, an empty line and END_CUSTOMBAS give [x1*x2, empty]. The
                // markers alone make only two lines and are rejected. A newline after the end
                // marker is fine, since split drops trailing empty strings.
                parts = text.split("\\n");
                if(parts.length<3 || !parts[0].trim().equalsIgnoreCase("BEGIN_CUSTOMBAS") || !parts[parts.length-1].trim().equalsIgnoreCase("END_CUSTOMBAS")) {
                    throw (new Exception());
                }
                custombasVal = new ArrayList<>();
                for (int i = 1; i < parts.length-1; i++) {
                    custombasVal.add(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.custombasError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        ArrayList<String> otherOptionsVal = null;
        if(!otherOptions.getText().isEmpty()) {
            text = otherOptions.getText();
            // Keeps every line, blank inner lines included. The trailing newline that
            // addOtherOptions adds is dropped by split, so two calls with a give a followed by a
            // newline, twice, which yields [a, a].
            parts = text.split("\\n");
            otherOptionsVal = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                otherOptionsVal.add(parts[i]);
            }
        }

        //Constrained regression options
        double zminVal[] = null;
        try {
            if(!zmin.getText().isEmpty()) {
                // One value per output, any number, with the same count rule as the tolerances.
                // zmax below follows the same rule, and the two extrapolation bounds after it need
                // one value per input instead.
                zminVal = new double[parent.getOutputs()];
                text = zmin.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    zminVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.zminError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        double zmaxVal[] = null;
        try {
            if(!zmax.getText().isEmpty()) {
                zmaxVal = new double[parent.getOutputs()];
                text = zmax.getText();
                parts = text.split(" ");
                if (parts.length != parent.getOutputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    zmaxVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.zmaxError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        double extrapxminVal[] = null;
        try {
            if(!extrapxmin.getText().isEmpty()) {
                extrapxminVal= new double[parent.getInputs()];
                text = extrapxmin.getText();
                parts = text.split(" ");
                if (parts.length != parent.getInputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    extrapxminVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.extrapxminError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        double extrapxmaxVal[] = null;
        try {
            if(!extrapxmax.getText().isEmpty()) {
                extrapxmaxVal = new double[parent.getInputs()];
                text = extrapxmax.getText();
                parts = text.split(" ");
                if (parts.length != parent.getInputs()) {
                    throw (new Exception());
                }
                for (int i = 0; i < parts.length; i++) {
                    extrapxmaxVal[i] = Double.parseDouble(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.extrapxmaxError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer crncustomVal = null;
        try {
            if(!crncustom.getText().isEmpty()) {
                // Non-negative integer, parsed independently of the customcon text, just as
                // ncustombas is parsed independently of custombas.
                crncustomVal = Main.parseNonnegativeIntegerValue(crncustom.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crncustom),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        ArrayList<String> customconVal = null;
        try {
            if(!customcon.getText().isEmpty()) {
                text = customcon.getText();
                // Splitting on the literal newline gives the same result as the regex form used
                // for custombas. The marker and length rules are the same, with BEGIN_CUSTOMCON
                // and END_CUSTOMCON.
                parts = text.split("\n");
                if(parts.length<3 || !parts[0].trim().equalsIgnoreCase("BEGIN_CUSTOMCON") || !parts[parts.length-1].trim().equalsIgnoreCase("END_CUSTOMCON")) {
                    throw (new Exception());
                }
                customconVal = new ArrayList<>();
                for (int i = 1; i < parts.length-1; i++) {
                    customconVal.add(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.customconError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Double crtolVal = null;
        try {
            if(!crtol.getText().isEmpty()) {
                // Non-negative number. crninitial below must be a non-negative integer, and
                // crmaxiter, crnviol and crntrials must be positive integers.
                crtolVal=Main.parseNonnegativeDoubleValue(crtol.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.crtol),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer crninitialVal = null;
        try {
            if(!crninitial.getText().isEmpty()) {
                crninitialVal=Main.parseNonnegativeIntegerValue(crninitial.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crninitial),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer crmaxiterVal = null;
        try {
            if(!crmaxiter.getText().isEmpty()) {
                crmaxiterVal=Main.parsePositiveIntegerValue(crmaxiter.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requirePositiveIntegerMessage(DefaultValues.crmaxiter),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer crnviolVal = null;
        try {
            if(!crnviol.getText().isEmpty()) {
                crnviolVal=Main.parsePositiveIntegerValue(crnviol.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requirePositiveIntegerMessage(DefaultValues.crnviol),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        boolean printextrapVal = printextrap.isSelected();
        Integer crntrialsVal = null;
        try {
            if(!crntrials.getText().isEmpty()) {
                crntrialsVal=Main.parsePositiveIntegerValue(crntrials.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requirePositiveIntegerMessage(DefaultValues.crntrials),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer ngroupsVal = null;
        try {
            if(!ngroups.getText().isEmpty()) {
                ngroupsVal=Main.parseNonnegativeIntegerValue(ngroups.getText());
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ngroups),DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        ArrayList<String> groupsVal = null;
        try {
            if(!groups.getText().isEmpty()) {
                text = groups.getText();
                parts = text.split("\n");
                // Same marker and length rules with BEGIN_GROUPS and END_GROUPS. The section built
                // from an ngroups count of 1 or more passes as blank entries until the user fills
                // it in.
                if(parts.length<3 || !parts[0].trim().equalsIgnoreCase("BEGIN_GROUPS") || !parts[parts.length-1].trim().equalsIgnoreCase("END_GROUPS")) {
                    throw (new Exception());
                }
                groupsVal = new ArrayList<>();
                for (int i = 1; i < parts.length-1; i++) {
                    groupsVal.add(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.groupsError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        ArrayList<String> groupconVal = null;
        try {
            if(!groupcon.getText().isEmpty()) {
                text = groupcon.getText();
                parts = text.split("\n");
                // The groupcon section written by the ngroups check passes here as one empty
                // entry, since it splits into exactly three lines.
                if(parts.length<3 || !parts[0].trim().equalsIgnoreCase("BEGIN_GROUPCON") || !parts[parts.length-1].trim().equalsIgnoreCase("END_GROUPCON")) {
                    throw (new Exception());
                }
                groupconVal = new ArrayList<>();
                for (int i = 1; i < parts.length-1; i++) {
                    groupconVal.add(parts[i]);
                }
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.groupconError,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // Arguments follow panel order, and the last one is the constant 1. The three catch blocks
        // all log at SEVERE without a dialog, so a failed run shows nothing further from this
        // method.
        try {
            parent.runALAMO(expfcnsVal, linfcnsVal,logfcnsVal, sinfcnsVal,cosfcnsVal,constantVal, monomialpowerVal, multi2powerVal,multi3powerVal,ratiopowerVal,simulatorfname, maxsimVal, minpointsVal, initializerVal,samplerVal,presetVal,siminVal, simoutVal, xfactorVal,xscalingVal,scalezVal, tolrelmetricVal,tolabsmetricVal,tolmeanerrorVal,tolmaxerrorVal,tolsseVal, mipoptcaVal,mipoptcrVal, maxtimeVal,maxiterVal, modelerVal,convpenVal,grbfcnsVal,rbfparamVal, screenerVal,sismultVal,maxtermsVal,excludeVal,ignoreVal,zisintVal, funformVal, builderVal,linearerrorVal,solvemipVal,ncustombasVal, custombasVal,otherOptionsVal,
                    zminVal,zmaxVal,extrapxminVal,extrapxmaxVal,crncustomVal, customconVal,crtolVal,crninitialVal,crmaxiterVal,crnviolVal,crntrialsVal,printextrapVal,
                    ngroupsVal, groupsVal,groupconVal,1);
        } catch (InterruptedException ex) {
            Logger.getLogger(ParametersPanel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ExecutionException ex) {
            Logger.getLogger(ParametersPanel.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            Logger.getLogger(ParametersPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
    /**
     * Restores construction defaults, and several resets act through listeners. Emptying
     * ncustombas, crncustom and ngroups clears and locks custombas, customcon, groups and groupcon
     * through their check methods, because sectionListener is true outside the three count
     * setters. Selecting modeler index 0 empties and locks convpen, and unselecting a selected
     * grbfcns empties rbfparam. Every change also marks the settings unsaved.
     */
    public void clearPanel() {
        simulatorfname=null;
        simulation = false;
        expfcns.setSelected(false);
        linfcns.setSelected(true);
        logfcns.setSelected(false);
        sine.setSelected(false);
        cosfcns.setSelected(false);
        constant.setSelected(true);
        monomialpower.setText("");
        multi2power.setText("");
        multi3power.setText("");
        ratiopower.setText("");
        // The dependent simulator fields below are emptied, and each emptying marks the settings
        // unsaved through its listener.
        simulator.setText("");
        simulatorfname = null;
        simulation = false;
        maxsim.setText("");
        minpoints.setText("");
        initializer.setText("");
        sampler.setText("");
        preset.setText("");
        simin.setText("");
        simout.setText("");
        xfactor.setText("");
        xscaling.setSelected(false);
        scalez.setSelected(false);
        tolrelmetric.setText("");
        tolabsmetric.setText("");
        tolmeanerror.setText("");
        tolmaxerror.setText("");
        tolsse.setText("");
        mipoptca.setText("");
        mipoptcr.setText("");
        maxtime.setText("");
        maxiter.setText("");
        // Fires the modeler listener; value 1 is neither 6 nor 8, so convpen is locked and
        // emptied.
        modeler.setSelectedIndex(0);
        grbfcns.setSelected(false);
        screener.setSelectedIndex(0);
        sismult.setText("");
        maxterms.setText("");
        exclude.setText("");
        ignore.setText("");
        zisint.setText("");
        // Same default index as at construction, which the run handler sends as 5.
        funform.setSelectedIndex(4);
        builder.setSelected(true);
        linearerror.setSelected(false);
        solvemip.setSelected(false);
        // This emptying, and those of crncustom and ngroups below, also clear the text areas that
        // depend on them.
        ncustombas.setText("");
        zmin.setText("");
        zmax.setText("");
        extrapxmin.setText("");
        extrapxmax.setText("");
        crncustom.setText("");
        crtol.setText("");
        crninitial.setText("");
        crmaxiter.setText("");
        crnviol.setText("");
        crntrials.setText("");
        ngroups.setText("");
        otherOptions.setText("");
    }


    /**
     * Setters for loading saved settings. The boolean ones only move a box away from its
     * clearPanel default, selecting the others and deselecting linfcns and constant, so they are
     * meant to run after clearPanel.
     */
    public void setSelectedExpfcns() {
        expfcns.setSelected(true);
    }

    public void setNotSelectedLinfcns() {
        linfcns.setSelected(false);
    }
    
    public void setSelectedLogfcns() {
        logfcns.setSelected(true);
    }
    public void setSelectedSinfcns() {
        sine.setSelected(true);
    }
    public void setSelectedCosfcns() {
        cosfcns.setSelected(true);
    }
    
    public void setNotSelectedConstantfcns() {
        constant.setSelected(false);
    }
    
    public void setSelectedPrintextrap() {
        printextrap.setSelected(true);
    }

    /**
     * Takes the space-separated text as stored. It is parsed only when a run is started.
     */
    public void setMonomialpower(String monomialpowerval) {
        monomialpower.setText(monomialpowerval);
    }

    public void setMulti2power(String multi2powerval) {
        multi2power.setText(multi2powerval);
    }

    public void setMulti3power(String multi3powerval) {
        multi3power.setText(multi3powerval);
    }

    public void setRatiopower(String ratiopowerval) {
        ratiopower.setText(ratiopowerval);
    }

    /**
     * Sets the name, flag and displayed text together so the run handler's null check passes. It
     * copies no file and leaves the dependent fields' editability as it is.
     */
    public void setSimulator(String fname) {
        simulation = true;
        simulatorfname = fname;
        simulator.setText(fname);
    }

    /**
     * Integer setters write the decimal form, for example setMaxsim(50) writes 50.
     */
    public void setMaxsim(int maxsimVal) {
        maxsim.setText(""+maxsimVal);
    }

    public void setMinpoints(int minpointsVal) {
        minpoints.setText(""+minpointsVal);
    }

    public void setInitializer(int initializerVal) {
        initializer.setText(""+initializerVal);
    }

    public void setSampler(int samplerVal) {
        sampler.setText(""+samplerVal);
    }

    /**
     * Double setters write Double.toString, so setPreset(2) writes 2.0 and 1e-7 writes 1.0E-7. The
     * run handler reads the text back with Main.parseDoubleValue.
     */
    public void setPreset(double presetVal) {
        preset.setText(""+presetVal);
    }

    public void setSimin(String siminVal) {
        simin.setText(siminVal);
    }

    public void setSimout(String simoutVal) {
        simout.setText(simoutVal);
    }

    public void setXfactor(String xfactorVal) {
        xfactor.setText(xfactorVal);
    }

    public void setSelectedXscaling() {
        xscaling.setSelected(true);
    }

    public void setSelectedScalez() {
        scalez.setSelected(true);
    }

    public void setTolrelmetric(String tolrelmetricVal) {
        tolrelmetric.setText(tolrelmetricVal);
    }

    public void setTolAbsmetric(String tolabsmetricVal) {
        tolabsmetric.setText(tolabsmetricVal);
    }

    public void setTolmeanerror(String tolmeanerrorVal) {
        tolmeanerror.setText(tolmeanerrorVal);
    }

    public void setTolmaxerror(String tolmaxerrorVal) {
        tolmaxerror.setText(tolmaxerrorVal);
    }

    public void setTolsse(double tolsseVal) {
        tolsse.setText(""+tolsseVal);
    }

    public void setMipoptca(double mipoptcaVal) {
        mipoptca.setText(""+mipoptcaVal);
    }

    public void setMipoptcr(double mipoptcrVal) {
        mipoptcr.setText(""+mipoptcrVal);
    }

    /**
     * setMaxtime(100) writes 100.0, which the run handler reads with
     * Main.parseNonnegativeDoubleValue.
     */
    public void setMaxtime(double maxtimeval) {
        maxtime.setText(""+maxtimeval);
    }

    public void setMaxiter(int maxiterval) {
        maxiter.setText(""+maxiterval);
    }

    /**
     * Takes the 1-based value, so setModeler(1) selects the first item. The selection fires the
     * modeler listener, which resets convpen, so call this before setConvpen.
     */
    public void setModeler(int modelerval) {
        modeler.setSelectedIndex(modelerval-1);
    }

    /**
     * Must come after setModeler, whose listener otherwise overwrites this text with 0.0 or
     * empties it.
     */
    public void setConvpen(double convpenval) {
        convpen.setText(""+convpenval);
    }

    /**
     * If the box was unselected, the item listener unlocks rbfparam and writes 1.0. Call
     * setRbfparam afterwards to keep a saved value.
     */
    public void setSelectedGrbfcns() {
        grbfcns.setSelected(true);
    }

    public void setRbfparam(double rbfparamval) {
        rbfparam.setText(""+rbfparamval);
    }


    /**
     * Takes the value, which equals the index. JComboBox throws IllegalArgumentException for an
     * index outside the list, so only 0 to 2 are accepted.
     */
    public void setScreener(int screenerval) {
        screener.setSelectedIndex(screenerval);
    }

    public void setSismult(double sismultval) {
        sismult.setText(""+sismultval);
    }
    
    public void setMaxterms(String maxtermsVal) {
        maxterms.setText(maxtermsVal);
    }

    public void setExclude(String excludeVal) {
        exclude.setText(excludeVal);
    }

    public void setIgnore(String ignoreVal) {
        ignore.setText(ignoreVal);
    }

    public void setZisint(String zisintVal) {
        zisint.setText(zisintVal);
    }

    /**
     * 1-based, so setFunform(5) selects index 4, the default.
     */
    public void setFunform(int funformval) {
        funform.setSelectedIndex(funformval-1);
    }

    public void setSelectedBuilder() {
        builder.setSelected(true);
    }
    
    public void setSelectedLinearerror() {
        linearerror.setSelected(true);
    }
    
    public void setSelectedSolvemip() {
        solvemip.setSelected(true);
    }

    /**
     * Turns the gate off so the count listener doesn't overwrite custombas with an empty section,
     * unlocks custombas directly, then reopens the gate. setCustombas should follow to supply the
     * saved text.
     */
    public void setNcustombas(int ncustombasVal) {
        sectionListener = false;
        ncustombas.setText(""+ncustombasVal);
        custombas.setEditable(true);
        sectionListener = true;
    }

    /**
     * Writes the text without checks. The run handler validates the markers.
     */
    public void setCustombas(String custombasVal) {
        custombas.setText(custombasVal);
    }

    public void setZmin(String zminVal) {
        zmin.setText(zminVal);
    }

    public void setZmax(String zmaxVal) {
        zmax.setText(zmaxVal);
    }

    public void setExtrapxmin(String extrapxminVal) {
        extrapxmin.setText(extrapxminVal);
    }

    public void setExtrapxmax(String extrapxmaxVal) {
        extrapxmax.setText(extrapxmaxVal);
    }

    /**
     * Same gated pattern as setNcustombas, applied to customcon, ready for setCustomcon.
     */
    public void setCrncustom(int crncustomVal) {
        sectionListener = false;
        crncustom.setText(""+crncustomVal);
        customcon.setEditable(true);
        sectionListener = true;
    }

    public void setCustomcon(String customconVal) {
        customcon.setText(customconVal);
    }

    public void setCrtol(double crtolVal) {
        crtol.setText(""+crtolVal);
    }

    public void setCrninitial(int crninitialVal) {
        crninitial.setText(""+crninitialVal);
    }

    public void setCrmaxiter(int crmaxiterVal) {
        crmaxiter.setText(""+crmaxiterVal);
    }

    public void setCrnviol(int crnviolVal) {
        crnviol.setText(""+crnviolVal);
    }

    public void setCrntrials(int crntrialsVal) {
        crntrials.setText(""+crntrialsVal);
    }

    /**
     * Same gate as setNcustombas, so groups and groupcon keep their current text for setGroups and
     * setGroupcon to fill; both are unlocked for editing.
     */
    public void setNgroups(int ngroupsVal) {
        sectionListener = false;
        ngroups.setText(""+ngroupsVal);
        groups.setEditable(true);
        groupcon.setEditable(true);
        sectionListener = true;
    }

    public void setGroups(String groupsVal) {
       groups.setText(groupsVal);
    }

    public void setGroupcon(String groupconVal) {
        groupcon.setText(groupconVal);
    }
    
    /**
     * Appends the option and a newline, so repeated calls build one option per line.
     */
    public void addOtherOptions(String otherOptionsVal) {
        otherOptions.append(otherOptionsVal+"\n");
    }
    
    
    /**
     * Expose the shared simulator state, for example to code that saves the settings.
     */
    public String getSimulatorfname() {
        return simulatorfname;
    }

    public boolean isSimulation() {
        return simulation;
    }

    /**
     * Return the live components, not snapshots. Changing them through these getters runs the same
     * listeners as the user's own edits.
     */
    public JCheckBox getExpfcns() {
        return expfcns;
    }

    public JCheckBox getLinfcns() {
        return linfcns;
    }

    public JCheckBox getLogfcns() {
        return logfcns;
    }

    public JCheckBox getSine() {
        return sine;
    }

    public JCheckBox getCosfcns() {
        return cosfcns;
    }

    public JCheckBox getConstant() {
        return constant;
    }

    public JTextField getMonomialpower() {
        return monomialpower;
    }

    public JTextField getMulti2power() {
        return multi2power;
    }

    public JTextField getMulti3power() {
        return multi3power;
    }

    public JTextField getRatiopower() {
        return ratiopower;
    }

    public JTextField getSimulator() {
        return simulator;
    }

    public JTextField getMaxsim() {
        return maxsim;
    }

    public JTextField getInitializer() {
        return initializer;
    }

    public JTextField getSampler() {
        return sampler;
    }

    public JTextField getSimin() {
        return simin;
    }

    public JTextField getSimout() {
        return simout;
    }

    public JTextField getPreset() {
        return preset;
    }

    public JTextField getMinpoints() {
        return minpoints;
    }

    public JTextField getTolrelmetric() {
        return tolrelmetric;
    }

    public JTextField getTolabsmetric() {
        return tolabsmetric;
    }

    public JTextField getTolmeanerror() {
        return tolmeanerror;
    }

    public JTextField getTolmaxerror() {
        return tolmaxerror;
    }

    public JTextField getTolsse() {
        return tolsse;
    }

    public JTextField getMipoptca() {
        return mipoptca;
    }

    public JTextField getMipoptcr() {
        return mipoptcr;
    }

    public JTextField getXfactor() {
        return xfactor;
    }

    public JCheckBox getXscaling() {
        return xscaling;
    }

    public JCheckBox getScalez() {
        return scalez;
    }

    public JComboBox<String> getModeler() {
        return modeler;
    }

    public JTextField getConvpen() {
        return convpen;
    }

    public JTextField getMaxtime() {
        return maxtime;
    }

    public JTextField getMaxiter() {
        return maxiter;
    }

    public JTextField getNcustombas() {
        return ncustombas;
    }

    public JTextArea getCustombas() {
        return custombas;
    }

    public JCheckBox getGrbfcns() {
        return grbfcns;
    }

    public JTextField getRbfparam() {
        return rbfparam;
    }

    public JCheckBox getBuilder() {
        return builder;
    }

    public JComboBox<Integer> getScreener() {
        return screener;
    }

    public JTextField getSismult() {
        return sismult;
    }

    public JTextField getMaxterms() {
        return maxterms;
    }

    public JTextField getExclude() {
        return exclude;
    }

    public JTextField getIgnore() {
        return ignore;
    }

    public JTextField getZisint() {
        return zisint;
    }
    
    public JCheckBox getLinearerror() {
        return linearerror;
    }
    
    public JCheckBox getSolvemip() {
        return solvemip;
    }

    public JComboBox<String> getFunform() {
        return funform;
    }

    public JTextField getZmin() {
        return zmin;
    }

    public JTextField getZmax() {
        return zmax;
    }

    public JTextField getExtrapxmin() {
        return extrapxmin;
    }

    public JTextField getExtrapxmax() {
        return extrapxmax;
    }

    public JTextField getCrncustom() {
        return crncustom;
    }

    public JTextArea getCustomcon() {
        return customcon;
    }

    public JTextField getCrtol() {
        return crtol;
    }

    public JTextField getCrninitial() {
        return crninitial;
    }

    public JTextField getCrmaxiter() {
        return crmaxiter;
    }

    public JTextField getCrnviol() {
        return crnviol;
    }

    public JTextField getCrntrials() {
        return crntrials;
    }

    public JTextField getNgroups() {
        return ngroups;
    }

    public JTextArea getGroups() {
        return groups;
    }

    public JTextArea getGroupcon() {
        return groupcon;
    }
    
    public JCheckBox getPrintextrap() {
        return printextrap;
    }

    public JTextArea getOtherOptions() {
        return otherOptions;
    }
    
    
    /**
     * Loads built-in example ex, numbered 1 to 6. clearPanel resets everything first, and then the
     * case sets the basis options. Cases 2 to 6 also name an OS-specific simulator executable and
     * unlock the simulator fields without using the chooser. For ex above 1, that executable is
     * then found next to the installed program and copied to the temp directory under the same
     * name.
     */
    public void setExampleParameters(int ex) {
        clearPanel();
        switch(ex) {            
            case 1:
                logfcns.setSelected(true);
                expfcns.setSelected(true);
                sine.setSelected(true);
                cosfcns.setSelected(true);
                // Parses at run time to {2.0, 3.0}.
                monomialpower.setText("2 3");
                break;
            case 2:
                maxiter.setText("10");
                logfcns.setSelected(true);
                expfcns.setSelected(true);
                sine.setSelected(true);
                cosfcns.setSelected(true);
                monomialpower.setText("2 3");
                // Unlike simulatorbtnActionPerformed, this sets the name, flag and deletion entry
                // before any copy exists. The copy is made after the switch.
                simulatorfname = parent.getTargetedOS().getExample2ExecFilename();
                simulation = true;
                simulator.setText(parent.getTargetedOS().getExample2ExecFilename());
                maxsim.setEditable(true);
                minpoints.setEditable(true);
                initializer.setEditable(true);
                sampler.setEditable(true);
                preset.setEditable(true);
                simin.setEditable(true);
                simout.setEditable(true);
                parent.addToFilesToDelete(parent.getTargetedOS().getExample2ExecFilename());
                break;
            case 3:
                maxiter.setText("10");
                logfcns.setSelected(true);
                expfcns.setSelected(true);
                sine.setSelected(true);
                cosfcns.setSelected(true);
                monomialpower.setText("2 3");
                simulatorfname = parent.getTargetedOS().getExample3ExecFilename();
                simulation = true;
                simulator.setText(parent.getTargetedOS().getExample3ExecFilename());
                maxsim.setEditable(true);
                minpoints.setEditable(true);
                initializer.setEditable(true);
                sampler.setEditable(true);
                preset.setEditable(true);
                simin.setEditable(true);
                simout.setEditable(true);
                parent.addToFilesToDelete(parent.getTargetedOS().getExample3ExecFilename());
                break;
            case 4:
                maxiter.setText("10");
                logfcns.setSelected(true);
                expfcns.setSelected(true);
                sine.setSelected(true);
                cosfcns.setSelected(true);
                monomialpower.setText("2 3");
                // Cases 4 to 6 add this list, which parses to {1.0, 2.0}.
                multi2power.setText("1 2");
                simulatorfname = parent.getTargetedOS().getExample4ExecFilename();
                simulation = true;
                simulator.setText(parent.getTargetedOS().getExample4ExecFilename());
                maxsim.setEditable(true);
                minpoints.setEditable(true);
                initializer.setEditable(true);
                sampler.setEditable(true);
                preset.setEditable(true);
                simin.setEditable(true);
                simout.setEditable(true);
                parent.addToFilesToDelete(parent.getTargetedOS().getExample4ExecFilename());
                break;
            case 5:
                maxiter.setText("10");
                logfcns.setSelected(true);
                expfcns.setSelected(true);
                sine.setSelected(true);
                cosfcns.setSelected(true);
                monomialpower.setText("2 3");
                multi2power.setText("1 2");
                simulatorfname = parent.getTargetedOS().getExample5ExecFilename();
                simulation = true;
                simulator.setText(parent.getTargetedOS().getExample5ExecFilename());
                maxsim.setEditable(true);
                minpoints.setEditable(true);
                initializer.setEditable(true);
                sampler.setEditable(true);
                preset.setEditable(true);
                simin.setEditable(true);
                simout.setEditable(true);
                parent.addToFilesToDelete(parent.getTargetedOS().getExample5ExecFilename());
                break;
            case 6:
                maxiter.setText("10");
                logfcns.setSelected(true);
                expfcns.setSelected(true);
                sine.setSelected(true);
                cosfcns.setSelected(true);
                monomialpower.setText("2 3");
                multi2power.setText("1 2");
                simulatorfname = parent.getTargetedOS().getExample6ExecFilename();
                simulation = true;
                simulator.setText(parent.getTargetedOS().getExample6ExecFilename());
                maxsim.setEditable(true);
                minpoints.setEditable(true);
                initializer.setEditable(true);
                sampler.setEditable(true);
                preset.setEditable(true);
                simin.setEditable(true);
                simout.setEditable(true);
                parent.addToFilesToDelete(parent.getTargetedOS().getExample6ExecFilename());
                break;
            default:
                break;
        }
        
        // Cases 2 to 6 need a simulator file and case 1 has none, so the lookup runs only above 1.
        if(ex>1) {
            String alamopath = null;
            try { 
                // Runs the command the targeted OS supplies for finding the program's directory
                // and reads only the first line of its standard output.
                Process p = Runtime.getRuntime().exec (parent.getTargetedOS().findAlamoExecDirCommand());

                BufferedReader input = new BufferedReader (new InputStreamReader (p.getInputStream()));

                String line = input.readLine();

                 // split takes a regular expression and drops trailing empty strings. parts[0] is
                 // therefore the text before the first match of the executable name, and a line
                 // ending in that name gives one part. With name x, /opt/x/bin/x gives /opt/ and
                 // /bin/, so on Unix the path becomes /opt/alamo-linux64/E/, where E is the
                 // examples directory. /opt/bin/x gives only /opt/bin/, so the path is
                 // /opt/bin/E/.
                 String parts[] = line.split(new File(parent.getTargetedOS().getAlamoExec()).getName());
                
                 if(parts.length > 1) {
                    if(parent.getTargetedOS() instanceof UnixSpecificValues) {
                        alamopath=parts[0]+"alamo-linux64"+File.separator+parent.getTargetedOS().getExamplesDir()+File.separator;
                    } else {
                        alamopath=parts[0]+"alamo"+File.separator+parent.getTargetedOS().getExamplesDir()+File.separator;
                    }
                } else {
                     alamopath=parts[0]+parent.getTargetedOS().getExamplesDir()+File.separator;
                }
                 
                File source = new File(alamopath+simulatorfname);
                // The example file must exist and not be a directory. Otherwise an error dialog is
                // shown and the method returns, with the simulator fields still set by the switch.
                if(!source.exists() || source.isDirectory()) {
                    JOptionPane.showMessageDialog(parent.getFrame(),DefaultValues.examplesExesErrorMessage,DefaultValues.inputError,JOptionPane.ERROR_MESSAGE);
                    return;
                }
                else {
                    File dest = new File(System.getProperty("java.io.tmpdir")+File.separator+simulatorfname);
                    // On Unix-type targets the destination is created first and given owner read,
                    // write and execute plus group and others read and execute, so the copied
                    // simulator can be run. Other targets copy straight away.
                    if(parent.getTargetedOS() instanceof UnixSpecificValues) {
                        dest.createNewFile();
                    
                        Set<PosixFilePermission> perms = new HashSet<>();
                        perms.add(PosixFilePermission.OWNER_READ);
                        perms.add(PosixFilePermission.OWNER_WRITE);
                        perms.add(PosixFilePermission.OWNER_EXECUTE);
                        perms.add(PosixFilePermission.GROUP_READ);
                        perms.add(PosixFilePermission.GROUP_EXECUTE);
                        perms.add(PosixFilePermission.OTHERS_READ);
                        perms.add(PosixFilePermission.OTHERS_EXECUTE);
                        Files.setPosixFilePermissions(dest.toPath(), perms);

                    }
                    // Main.copyDirectory writes into the destination prepared above.
                    Main.copyDirectory(source,dest);
                }
            } catch (IOException e) {}
        }
    }

}
