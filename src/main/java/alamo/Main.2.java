/*
 * Builds the main ALAMO window: a frame with File, Edit and Help menus and four tabs for entering
 * data, plotting, setting parameters and viewing results. run() assembles every component once,
 * wiring menu items and global Ctrl shortcuts to the open, save, print, clear and font actions.
 * The handlers share three static flags: validation, executed and needSaving. Keystrokes in the
 * Enter Data fields clear the first two and set the third. The handlers also share the undo
 * history in undoredoList, which captures the spreadsheet table when a cell edit starts and after
 * Clear. Printing reads temporary files in java.io.tmpdir whose names carry uniqueID, and static
 * args must be assigned before run() executes.
 */
package alamo;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
 * ALAMO main class
 */
public class Main implements Runnable, ActionListener {

    // main GUI menus and items
    private JFrame frame;

    /**
     * Holds the File, Edit and Help menus. It is attached to the frame only after all three menus
     * are filled.
     */
    private JMenuBar menuBar;

    private JMenu fileMenu, openMenu, printMenu, editMenu, helpMenu, importMenu;

    private JMenuItem newMenuItem, openMenuItemCSV, openMenuItemALM, openMenuItemLST, example1, example2, example3,
            example4, example5, example6, saveMenuItemALM, saveMenuItemLST, exitMenuItem, cutMenuItem, copyMenuItem,
            pasteMenuItem, undoMenuItem, redoMenuItem, addMoreRows, addMoreColumns, clear, increaseFont, decreaseFont,
            userPreferencesMenuItem, printALMMenuItem, printLSTMenuItem, printPlotMenuItem, documentation, about;

    // tabs for Enter Data, Plot Data, Run ALAMO and View Results
    private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);

    // Excel table
    private JTable excelTable;

    // labels
    private JLabel noutputslbl, ndatalbl, npredatalbl, nsamplelbl, nvalsetslbl, nvaldatalbl, nvalsamplelbl,
            ntranslbl, transformslbl;

    // text fields
    private JTextField noutputsTextfield, ndataTextfield, npredataTextfield, nsampleTextfield, nvalsetsTextfield,
            nvaldataTextfield, nvalsampleTextfield, ntransTextfield;

    // text area
    private JTextArea transformsTextArea;

    /**
     * Cleared whenever the user changes an Enter Data field. It is static, so every Main instance
     * sees the same value, and isValidated() reads it.
     */
    private static boolean validation = false;

    /**
     * True only after a run has produced results. The Ctrl+S and Ctrl+P handlers check it before
     * saving or printing the LST output, and any edit in the Enter Data fields resets it to false.
     */
    private static boolean executed = false;

    /**
     * Set to true by edits, CSV and LST imports, and typing in the fields. Set to false after
     * loading an ALM file or an example, saving an ALM file, or using Clear.
     */
    private static boolean needSaving = false;

    // ALAMO Parameters tab panel
    private ParametersPanel paramPanel;

    /**
     * Wraps the parameters panel so it can scroll. It is the component shown in tab index 2.
     */
    private JScrollPane paramPanelScrollbar;

    // View Results tab panel
    private SolutionPanel solutionPanel;

    /**
     * Scroll wrapper around solutionsTabPanel, shown as tab index 3.
     */
    private JScrollPane solutionPanelScrollbar;

    // Enter Data tab panel and components
    private JPanel enterDataPanel, leftPanel, solutionsTabPanel;

    /**
     * Lays out the labels, text fields and transforms area of the Enter Data tab in a single
     * column.
     */
    private GroupLayout leftLayout;

    // scroll pane for the text area
    private JScrollPane transformsTAPanel;

    // save flag
    private boolean saveFlag;

    // unique id string
    private String uniqueID;

    // files to be deleted
    private ArrayList<String> filesToDelete;

    // initial args
    private static String[] args;

    /**
     * Undo/redo history of the spreadsheet table. It is created only at the end of run(), so the
     * first state it records is the table as it stands after any command-line file has been
     * opened.
     */
    private ExcelTableState undoredoList;

    /**
     * Kept so the font-size actions can give it the same explicit font as excelTable.
     */
    private JTable predictedTable;

    /**
     * Creates and shows the whole user interface. Menus and shortcuts are built first, then the
     * spreadsheet and the Enter Data form, then the tabs and the frame. Any file named on the
     * command line is opened after the frame is visible, and the undo history is started last.
     */
    @Override
    public void run() {

        // main frame
        frame = new JFrame(DefaultValues.appName);
        // Loads the window icon from alamo.png, a resource stored beside this class.
        frame.setIconImage(Toolkit.getDefaultToolkit().getImage(Main.class.getResource("alamo.png")));

        // menu bar
        menuBar = new JMenuBar();

        // added to the frame: main menus and menu items
        fileMenu = new JMenu(DefaultValues.filemenu);

        newMenuItem = new JMenuItem(DefaultValues.newfilemenu);
        // Menu items run their actions directly on the event dispatch thread. Each one then sets
        // needSaving to match what the action did.
        newMenuItem.addActionListener(event -> filenewmenu());
        fileMenu.add(newMenuItem);

        openMenu = new JMenu(DefaultValues.openmenu);
        fileMenu.add(openMenu);

        openMenuItemALM = new JMenuItem(DefaultValues.almfilemenu);
        // After an ALM load, needSaving becomes false, so the loaded file counts as the saved
        // state. The two checked exceptions from openALMFile are only logged.
        openMenuItemALM.addActionListener(event -> {
            try {
                openALMFile(null);
                // needSaving is reset only when openALMFile returns normally. The catch block
                // leaves the flag as it was.
                needSaving = false;
            } catch (InterruptedException | java.util.concurrent.ExecutionException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        openMenu.add(openMenuItemALM);

        openMenuItemCSV = new JMenuItem(DefaultValues.csvfilemenu);
        // A failed CSV import is logged and reported in an error dialog. needSaving is set to true
        // only when the import completes without throwing.
        openMenuItemCSV.addActionListener(event -> {
            try {
                openCSVFile();
                // Imported CSV data counts as unsaved work until it is saved as an ALM file.
                needSaving = true;
            } catch (Exception e) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                JOptionPane.showMessageDialog(frame, DefaultValues.csvOpenFileError, DefaultValues.openFileError,
                        JOptionPane.ERROR_MESSAGE);
            }
        });
        openMenu.add(openMenuItemCSV);

        openMenuItemLST = new JMenuItem(DefaultValues.lstfilemenu);
        openMenuItemLST.addActionListener(event -> {
            // null lets openLSTFile choose the file itself. The startup code passes a path from
            // the command line instead.
            openLSTFile(null);
            needSaving = true;
        });
        openMenu.add(openMenuItemLST);

        importMenu = new JMenu(DefaultValues.importmenu);

        // Each of the six example items calls importExample with its own number from 1 to 6 and
        // then marks the session as saved.
        example1 = new JMenuItem(DefaultValues.example1menu);
        importMenu.add(example1);
        example1.addActionListener(event -> {
            importExample(1);
            needSaving = false;
        });

        example2 = new JMenuItem(DefaultValues.example2menu);
        importMenu.add(example2);
        example2.addActionListener(event -> {
            importExample(2);
            needSaving = false;
        });

        example3 = new JMenuItem(DefaultValues.example3menu);
        importMenu.add(example3);
        example3.addActionListener(event -> {
            importExample(3);
            needSaving = false;
        });

        example4 = new JMenuItem(DefaultValues.example4menu);
        importMenu.add(example4);
        example4.addActionListener(event -> {
            importExample(4);
            needSaving = false;
        });

        example5 = new JMenuItem(DefaultValues.example5menu);
        importMenu.add(example5);
        example5.addActionListener(event -> {
            importExample(5);
            needSaving = false;
        });

        example6 = new JMenuItem(DefaultValues.example6menu);
        importMenu.add(example6);
        example6.addActionListener(event -> {
            importExample(6);
            needSaving = false;
        });

        fileMenu.add(importMenu);

        // Passes false to saveALMFile, as opposed to the print path, which passes true and then
        // reads temp.alm back from the temporary directory.
        saveMenuItemALM = new JMenuItem(DefaultValues.savealmmenu);
        saveMenuItemALM.addActionListener(event -> {
            saveALMFile(false);
            needSaving = false;
        });
        fileMenu.add(saveMenuItemALM);

        saveMenuItemLST = new JMenuItem(DefaultValues.savelstmenu);
        // Disabled at startup. The Ctrl+S handler does not depend on this item and checks the
        // executed flag instead.
        saveMenuItemLST.setEnabled(false);
        // Delegates to the results panel. This handler leaves needSaving unchanged.
        saveMenuItemLST.addActionListener(event -> solutionPanel.saveLSTFile());
        fileMenu.add(saveMenuItemLST);

        printMenu = new JMenu(DefaultValues.printmenu);
        fileMenu.add(printMenu);

        printALMMenuItem = new JMenuItem(DefaultValues.printalmmenu);
        // Prints the current ALM input. It saves to the temporary file temp.alm, wraps that text
        // in html tags and hands it to a JEditorPane, which shows the print dialog.
        printALMMenuItem.addActionListener(event -> {

            try {

                // saveFlag must be cleared before the call. The check below relies on
                // saveALMFile(true) setting it to true when the temporary file was written; if it
                // stays false, an error dialog is shown and nothing is printed.
                saveFlag = false;
                saveALMFile(true);

                if (!saveFlag) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.printALMFileError, DefaultValues.printError,
                            JOptionPane.ERROR_MESSAGE);
                    return;
                }

                // Reads the file that saveALMFile(true) is expected to have written into
                // java.io.tmpdir.
                String s = "<html>" + readFile(System.getProperty("java.io.tmpdir") + File.separator + "temp.alm")
                        + "</html>";

                JEditorPane text = new JEditorPane();

                text.setContentType("text/html");
                text.setText(s);

                // Only the bare name temp.alm is recorded here, whereas the plot print path
                // records a full path.
                filesToDelete.add("temp.alm");

                // The arguments are: no header or footer, show the print dialog, default print
                // service, no attributes, and interactive false so no progress dialog is shown
                // during printing.
                text.print(null, null, true, null, null, false);

            } catch (IOException | PrinterException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }

        });
        printMenu.add(printALMMenuItem);

        printLSTMenuItem = new JMenuItem(DefaultValues.printlstmenu);
        printLSTMenuItem.setEnabled(false);
        // Prints the results file results<uniqueID>.lst from the temporary directory. It uses the
        // same html wrapping as the ALM print.
        printLSTMenuItem.addActionListener(event -> {

            try {

                // The file name depends on uniqueID, so this only finds the output written for the
                // current run. A missing file ends in the logged IOException.
                String s = "<html>" + readFile(System.getProperty("java.io.tmpdir") + File.separator + "results"
                        + uniqueID + ".lst") + "</html>";

                JEditorPane text = new JEditorPane();

                text.setContentType("text/html");
                text.setText(s);
                text.print(null, null, true, null, null, false);

            } catch (PrinterException | IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }

        });
        printMenu.add(printLSTMenuItem);

        printPlotMenuItem = new JMenuItem(DefaultValues.printplotmenu);
        printPlotMenuItem.setEnabled(false);
        // Prints the plot image plot<uniqueID>.png, stretched over a full page. The image is read
        // before the print dialog opens, so an unreadable file is logged and no dialog appears.
        printPlotMenuItem.addActionListener(event -> {

            try {

                // The file name is built the same way in both of these statements, so the path
                // added to filesToDelete matches the file that is read.
                File plotFile = new File(
                        System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");

                filesToDelete
                        .add(System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");

                // img is final so that the anonymous Printable below can capture it.
                final Image img = ImageIO.read(plotFile);

                PrinterJob printJob = PrinterJob.getPrinterJob();
                // printDialog returns false when the user cancels, and then nothing is printed.
                boolean ok = printJob.printDialog();

                if (ok) {

                    // The Printable renders exactly one page.
                    printJob.setPrintable(new Printable() {

                        @Override
                        public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
                                throws PrinterException {
                            // Page 0 is the only page. Returning NO_SUCH_PAGE for any higher index
                            // stops the print job.
                            if (pageIndex != 0) {
                                return NO_SUCH_PAGE;
                            }

                            // Widens the imageable area to the whole sheet, so the origin becomes
                            // (0,0) and the image is not confined to the printer's margins.
                            Paper paper = pageFormat.getPaper();
                            paper.setImageableArea(0, 0, pageFormat.getPaper().getWidth(),
                                    pageFormat.getPaper().getHeight());

                            pageFormat.setPaper(paper);

                            // Translates the origin to the imageable corner, which is (0,0) after
                            // the change above.
                            graphics.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
                            // Draws the image scaled to the exact paper width and height, so its
                            // aspect ratio follows the page. For example, a 600x400 plot printed
                            // on a portrait page is stretched to portrait proportions.
                            graphics.drawImage(img, 0, 0, (int) pageFormat.getPaper().getWidth(),
                                    (int) pageFormat.getPaper().getHeight(), null);

                            return PAGE_EXISTS;
                        }
                    });

                    printJob.print();

                }

            } catch (IOException | PrinterException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }

        });
        printMenu.add(printPlotMenuItem);

        // Ends up in the same exit routine as the window close button and Ctrl+Q.
        exitMenuItem = new JMenuItem(DefaultValues.exitfilemenu);
        exitMenuItem.addActionListener(event -> fileexitmenu());
        fileMenu.add(exitMenuItem);

        // Maps Ctrl+N, Ctrl+O, Ctrl+S, Ctrl+P and Ctrl+Q to actions. The key event dispatcher
        // below looks each pressed key up in this map.
        HashMap<KeyStroke, Action> actionMap = new HashMap<>();

        // A keystroke built from a key code and modifiers stands for a key press, so only the
        // KEY_PRESSED event of Ctrl+N matches it. The typed and released events do not.
        KeyStroke key1 = KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK);
        Action action1 = (new AbstractAction("new") {

            @Override
            public void actionPerformed(ActionEvent e) {
                filenewmenu();
            }
        });

        // Put Key Stroke in actionMap
        actionMap.put(key1, action1);

        KeyStroke key2 = KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
        // Asks for the file type in a list dialog and then runs the same code as the matching Open
        // menu item.
        Action action2 = (new AbstractAction("open") {

            @Override
            public void actionPerformed(ActionEvent e) {
                String[] types = {"ALM", "CSV", "LST"};
                String typeOfFile = (String) JOptionPane.showInputDialog(frame, DefaultValues.openFileTitle,
                        DefaultValues.openFileTitle, JOptionPane.QUESTION_MESSAGE, null, types, types[0]);

                // A null choice means the dialog was cancelled or closed.
                if ((typeOfFile == null) || ("".equals(typeOfFile))) {
                    return;
                }

                switch (typeOfFile) {

                    case "ALM":
                        try {
                            openALMFile(null);
                            needSaving = false;
                        } catch (InterruptedException | java.util.concurrent.ExecutionException ex) {
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        break;
                    case "CSV":
                        try {
                            openCSVFile();
                            needSaving = true;
                        } catch (Exception ex) {
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                            JOptionPane.showMessageDialog(frame, DefaultValues.csvOpenFileError,
                                    DefaultValues.openFileError, JOptionPane.ERROR_MESSAGE);
                        }
                        break;
                    case "LST":
                        openLSTFile(null);
                        needSaving = true;
                        break;
                }
            }
        });
        // Put Key Stroke in actionMap
        actionMap.put(key2, action2);

        KeyStroke key3 = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        // Asks whether to save the ALM input or the LST results. For LST it requires a completed
        // run, using the executed flag rather than the state of the LST menu item.
        Action action3 = (new AbstractAction("save") {

            @Override
            public void actionPerformed(ActionEvent e) {
                String[] types = {"ALM", "LST"};
                String typeOfFile = (String) JOptionPane.showInputDialog(null, DefaultValues.saveFileTitle,
                        DefaultValues.saveFileTitle, JOptionPane.QUESTION_MESSAGE, null, types, types[0]);

                if ((typeOfFile == null) || ("".equals(typeOfFile))) {
                    return;
                }

                switch (typeOfFile) {
                    case "ALM":
                        saveALMFile(false);
                        needSaving = false;
                        break;
                    case "LST":
                        // Refuses to save LST output until a run has completed, and shows an error
                        // dialog instead.
                        if (!executed) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.saveLSTFileError, DefaultValues.saveLSTError,
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        solutionPanel.saveLSTFile();
                        break;
                }
            }
        });
        // Put Key Stroke in actionMap
        actionMap.put(key3, action3);

        KeyStroke key4 = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
        // Asks whether to print the ALM input, the LST results or the plot. It then triggers the
        // matching print menu item through doClick.
        Action action4 = (new AbstractAction("print") {

            @Override
            public void actionPerformed(ActionEvent e) {
                String[] types = {"ALM", "LST", "PNG (plot)"};
                String typeOfFile = (String) JOptionPane.showInputDialog(frame, DefaultValues.printFileTitle,
                        DefaultValues.printFileTitle, JOptionPane.QUESTION_MESSAGE, null, types, types[0]);

                if ((typeOfFile == null) || ("".equals(typeOfFile))) {
                    return;
                }

                switch (typeOfFile) {
                    case "ALM":
                        // doClick goes through the button model, which ignores presses on a
                        // disabled item. So each choice only prints while the matching menu item
                        // is enabled.
                        printALMMenuItem.doClick();
                        break;
                    case "LST":
                        if (!executed) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.printLSTFileError,
                                    DefaultValues.printError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        printLSTMenuItem.doClick();
                        break;
                    case "PNG (plot)":
                        // Plot printing is allowed only while tab index 1 (Plot Data) or index 3
                        // (View Results) is selected. These indices depend on the order in which
                        // tabs are added below.
                        if ((tabbedPane.getSelectedIndex() != 1) && (tabbedPane.getSelectedIndex() != 3)) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.printPNGFileError, DefaultValues.printError,
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        printPlotMenuItem.doClick();
                        break;
                }
            }
        });
        // Put Key Stroke in actionMap
        actionMap.put(key4, action4);

        KeyStroke key5 = KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK);
        Action action5 = (new AbstractAction("exit") {

            @Override
            public void actionPerformed(ActionEvent e) {
                fileexitmenu();
            }
        });
        // Put Key Stroke in actionMap
        actionMap.put(key5, action5);

        // The dispatcher is registered with the current KeyboardFocusManager, so it sees key
        // events before any focused component does.
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        kfm.addKeyEventDispatcher((java.awt.event.KeyEvent e) -> {
            // Converts the event into a KeyStroke so it can be compared with the map keys built
            // above.
            KeyStroke keyStroke = KeyStroke.getKeyStrokeForEvent(e);
            if (actionMap.containsKey(keyStroke)) {
                final Action a = actionMap.get(keyStroke);
                // Builds a new ActionEvent from the key event's source and id with a null command,
                // because the actions above never read the command.
                final java.awt.event.ActionEvent ae = new java.awt.event.ActionEvent(e.getSource(), e.getID(), null);
                // Defers the action to a later pass of the event queue, so dialogs the action
                // opens are shown after the current key dispatch has finished.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        a.actionPerformed(ae);
                    }
                });
                // Returning true consumes the key event, so the focused component, for example a
                // table cell, never receives a mapped Ctrl shortcut.
                return true;
            }

            // Any keystroke not in the map continues to its normal target.
            return false;
        });

        editMenu = new JMenu(DefaultValues.editmenu);

        cutMenuItem = new JMenuItem(DefaultValues.cutmenu);
        cutMenuItem.addActionListener(event -> cutSelection());
        // These accelerators use the older CTRL_MASK constant, whereas the global shortcuts above
        // use CTRL_DOWN_MASK.
        cutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK));

        copyMenuItem = new JMenuItem(DefaultValues.copymenu);
        copyMenuItem.addActionListener(event -> copySelection());
        copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));

        pasteMenuItem = new JMenuItem(DefaultValues.pastemenu);
        pasteMenuItem.addActionListener(event -> pasteSelection());
        pasteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK));

        undoMenuItem = new JMenuItem(DefaultValues.undomenu);
        undoMenuItem.addActionListener(event -> undoAction());
        undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));

        redoMenuItem = new JMenuItem(DefaultValues.redomenu);
        redoMenuItem.addActionListener(event -> redoAction());
        redoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, KeyEvent.CTRL_MASK));

        addMoreRows = new JMenuItem(DefaultValues.addmorerowsmenu);
        addMoreRows.addActionListener(event -> addMoreRows());

        addMoreColumns = new JMenuItem(DefaultValues.addmorecolumnsmenu);
        addMoreColumns.addActionListener(event -> addMoreColumns());

        // Cut, Copy and Paste start disabled. Nothing in this class enables them.
        cutMenuItem.setEnabled(false);
        editMenu.add(cutMenuItem);

        copyMenuItem.setEnabled(false);
        editMenu.add(copyMenuItem);

        pasteMenuItem.setEnabled(false);
        editMenu.add(pasteMenuItem);

        editMenu.addSeparator();

        editMenu.add(undoMenuItem);

        editMenu.add(redoMenuItem);

        editMenu.addSeparator();

        clear = new JMenuItem(DefaultValues.clearmenu);
        // Empties the form: it clears the parameters panel, returns to the first tab, blanks every
        // table cell and text field, and locks the transforms area. The validation and executed
        // flags are left as they are.
        clear.addActionListener(event -> {

            // The cleared form counts as saved, so exiting right after Clear sees no pending
            // changes.
            needSaving = false;

            if (paramPanel != null) {
                paramPanel.clearPanel();
            }

            tabbedPane.setSelectedIndex(0);

            // Clears only the default grid of excelTableRows by excelTableColumns. Rows or columns
            // beyond that size are not touched.
            for (int row = 0; row < DefaultValues.excelTableRows; row++) {
                for (int col = 0; col < DefaultValues.excelTableColumns; col++) {
                    excelTable.setValueAt("", row, col);
                }
            }

            resetColumnWidth();
            // Records the empty table as a new undo state, so Undo brings back the data that was
            // cleared.
            undoredoList.addState(excelTable);

            noutputsTextfield.setText("");
            ndataTextfield.setText("");
            npredataTextfield.setText("");
            nsampleTextfield.setText("");
            nvalsetsTextfield.setText("");
            nvaldataTextfield.setText("");
            nvalsampleTextfield.setText("");
            ntransTextfield.setText("");

            transformsTextArea.setText("");
            // Locking the area here matches the state shown when the transforms-count field is
            // empty.
            transformsTextArea.setEditable(false);

        });
        editMenu.add(clear);

        editMenu.addSeparator();

        editMenu.add(addMoreRows);

        editMenu.add(addMoreColumns);

        editMenu.addSeparator();

        increaseFont = new JMenuItem(DefaultValues.increasefontmenu);
        // Enlarges the user-interface and table fonts by two points each and applies them to the
        // whole frame.
        increaseFont.addActionListener(event -> {

            // Both sizes change together, so the gap between the interface font and the table font
            // stays constant.
            DefaultValues.fontSize += 2;
            DefaultValues.excelTableFontSize += 2;

            // Replaces every font default in UIManager. Components only pick up the change after
            // the component tree is updated on the next line.
            setUIFont(new javax.swing.plaf.FontUIResource(DefaultValues.fontName, DefaultValues.fontType,
                    DefaultValues.fontSize));

            // Re-applies the look-and-feel defaults to every component in the frame, which
            // installs the new default font.
            SwingUtilities.updateComponentTreeUI(frame);

            // The tables are given a plain Font rather than a FontUIResource, which
            // updateComponentTreeUI does not replace. That is why they are set again explicitly
            // here.
            excelTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));

            predictedTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN,
                    DefaultValues.excelTableFontSize));

            // Stores only the interface font size under PREF_FONTSIZE in the per-user preferences
            // node for this package. excelTableFontSize is not stored.
            Preferences prefs = Preferences.userNodeForPackage(Main.class);

            prefs.putInt("PREF_FONTSIZE", DefaultValues.fontSize);

        });
        increaseFont.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        editMenu.add(increaseFont);

        decreaseFont = new JMenuItem(DefaultValues.decreasefontmenu);
        // Same steps as Increase Font, with both sizes reduced by two points.
        decreaseFont.addActionListener(event -> {

            DefaultValues.fontSize -= 2;
            DefaultValues.excelTableFontSize -= 2;

            setUIFont(new javax.swing.plaf.FontUIResource(DefaultValues.fontName, DefaultValues.fontType,
                    DefaultValues.fontSize));

            SwingUtilities.updateComponentTreeUI(frame);

            excelTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));

            predictedTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN,
                    DefaultValues.excelTableFontSize));

            Preferences prefs = Preferences.userNodeForPackage(Main.class);

            prefs.putInt("PREF_FONTSIZE", DefaultValues.fontSize);

        });
        decreaseFont.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        editMenu.add(decreaseFont);

        editMenu.addSeparator();

        userPreferencesMenuItem = new JMenuItem(DefaultValues.userpreferencesmenu);
        // Opens a new UserPreferences window, passing this Main instance, each time the item is
        // chosen.
        userPreferencesMenuItem.addActionListener(event -> {
            UserPreferences up = new UserPreferences(this);
            up.setVisible(true);
        });
        editMenu.add(userPreferencesMenuItem);

        helpMenu = new JMenu(DefaultValues.helpmenu);

        documentation = new JMenuItem(DefaultValues.documentationmenu);
        // Opens the ALAMO website from DefaultValues.alamoWebsite. It uses the Desktop browser
        // when the platform supports it and otherwise falls back to running xdg-open.
        documentation.addActionListener(e -> {

            String url = DefaultValues.alamoWebsite;

            // Desktop.isDesktopSupported is checked first, because getDesktop throws on platforms
            // without desktop support.
            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();

                try {
                    desktop.browse(new URI(url));
                } catch (IOException | URISyntaxException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }

            } else {
                // The fallback launches the xdg-open command with the URL and does not wait for
                // it. A launch failure is only logged.
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec("xdg-open " + url);
                } catch (IOException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

        });
        helpMenu.add(documentation);

        about = new JMenuItem(DefaultValues.aboutmenu);
        // Builds a new About dialog on each click: the text panel in the center and an OK button
        // at the bottom.
        about.addActionListener(event -> {

            JDialog dialog = new JDialog(frame, DefaultValues.aboutmenu);

            JPanel textPanel = new JPanel();

            JLabel label = new JLabel(DefaultValues.aboutOptimizationFirmText);

            textPanel.add(label);

            dialog.getContentPane().add(textPanel, BorderLayout.CENTER);

            JPanel buttonPanel = new JPanel();
            JButton ok = new JButton(DefaultValues.aboutButton);

            buttonPanel.add(ok);

            dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);

            ok.addActionListener(evt -> dialog.setVisible(false));

            // A fixed 700x700 size, centred on the screen rather than on the frame because the
            // argument is null.
            dialog.setSize(700, 700);
            dialog.setLocationRelativeTo(null);
            // The dialog is modeless, so this call returns at once. OK only hides the dialog and
            // does not dispose it.
            dialog.show();

        });
        helpMenu.add(about);

        menuBar.add(fileMenu);
        menuBar.add(editMenu);
        menuBar.add(helpMenu);

        frame.setJMenuBar(menuBar);

        // table-model for Excel Table
        Object[][] data = new Object[DefaultValues.excelTableRows][DefaultValues.excelTableColumns];
        // Column headers come from toName, so column index 0 is headed A and index 26 is headed
        // AA.
        Object[] header = new Object[DefaultValues.excelTableColumns];

        for (int i = 0; i < DefaultValues.excelTableColumns; i++) {
            header[i] = toName(i + 1);
        }

        // Every cell starts as an empty string rather than null, so code reading the model gets ""
        // for unfilled cells.
        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
            for (int j = 0; j < DefaultValues.excelTableColumns; j++) {
                data[i][j] = "";
            }
        }

        // DefaultTableModel allows every cell to be edited.
        DefaultTableModel model = new DefaultTableModel(data, header);

        // Enter Data tab panel
        excelTable = new JTable(model) {
            // Overridden so that starting a cell edit selects the whole existing text, which lets
            // typing replace it. Each edit start also records an undo state.
            @Override
            public boolean editCellAt(int row, int column, java.util.EventObject e) {
                // The superclass call creates the editor first. getEditorComponent returns null
                // when no edit started, and then nothing else is done.
                boolean result = super.editCellAt(row, column, e);
                final Component editor = getEditorComponent();
                if (editor != null && editor instanceof JTextComponent) {
                    // For a mouse-started edit, the selection is deferred until after the click
                    // has been handled, because the click would otherwise move the caret and undo
                    // the selection.
                    if (e instanceof MouseEvent) {
                        EventQueue.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                ((JTextComponent) editor).selectAll();
                            }
                        });
                    } else {
                        ((JTextComponent) editor).selectAll();
                    }
                    // Captures the table as it is before the edit, so Undo returns to the value
                    // the cell held when editing began.
                    undoredoList.addState(excelTable);
                    return result;
                }
                return result;
            }
        };

        // Called after excelTable exists and before the Enter Data layout adds the scroll pane to
        // enterDataPanel.
        redrawExcelTable();

        // add labels and textfields to tab panel
        leftPanel = new JPanel();
        // GroupLayout needs both a horizontal and a vertical group. Both are set below, once every
        // component exists.
        leftLayout = new GroupLayout(leftPanel);

        leftPanel.setLayout(leftLayout);
        // Gaps are created automatically between components and at the panel edges, so the groups
        // below need no explicit gaps.
        leftLayout.setAutoCreateGaps(true);
        leftLayout.setAutoCreateContainerGaps(true);

        // The number of outputs in the modeling dataset
        noutputslbl = new JLabel(DefaultValues.noutputs);
        // The argument 15 sets the preferred width in columns. The maximum size is later fixed at
        // the preferred size, so the field does not stretch with the panel.
        noutputsTextfield = new JTextField(15);
        noutputsTextfield.setHorizontalAlignment(JTextField.CENTER);
        noutputsTextfield.setToolTipText(DefaultValues.noutputsTtext);
        // Each key typed in a count field marks the data as changed. It clears validation and
        // executed, marks the work unsaved, disables saving and printing of LST results, and hides
        // the predicted-data panel. The other count fields and the transforms area use the same
        // listener body.
        noutputsTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                // keyTyped fires only for keys that produce characters, so arrow or Shift keys
                // leave the flags unchanged.
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The number of data samples in the modeling dataset
        ndatalbl = new JLabel(DefaultValues.ndata);
        ndataTextfield = new JTextField(15);
        ndataTextfield.setToolTipText(DefaultValues.ndataTtext);
        ndataTextfield.setHorizontalAlignment(JTextField.CENTER);
        ndataTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The number of prediction samples
        npredatalbl = new JLabel(DefaultValues.npredata);
        npredataTextfield = new JTextField(15);
        npredataTextfield.setHorizontalAlignment(JTextField.CENTER);
        npredataTextfield.setToolTipText(DefaultValues.npredataTtext);
        npredataTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The sample size
        nsamplelbl = new JLabel(DefaultValues.nsample);
        nsampleTextfield = new JTextField(15);
        nsampleTextfield.setHorizontalAlignment(JTextField.CENTER);
        nsampleTextfield.setToolTipText(DefaultValues.nsampleTtext);
        nsampleTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The number of validation data sets
        nvalsetslbl = new JLabel(DefaultValues.nvalsets);
        nvalsetsTextfield = new JTextField(15);
        nvalsetsTextfield.setHorizontalAlignment(JTextField.CENTER);
        nvalsetsTextfield.setToolTipText(DefaultValues.nvalsetsTtext);
        nvalsetsTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The number of data samples in each validation set
        nvaldatalbl = new JLabel(DefaultValues.nvaldata);
        nvaldataTextfield = new JTextField(15);
        nvaldataTextfield.setHorizontalAlignment(JTextField.CENTER);
        nvaldataTextfield.setToolTipText(DefaultValues.nvaldataTtext);
        nvaldataTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The number of sample points in each validation set
        nvalsamplelbl = new JLabel(DefaultValues.nvalsample);
        nvalsampleTextfield = new JTextField(15);
        nvalsampleTextfield.setHorizontalAlignment(JTextField.CENTER);
        nvalsampleTextfield.setToolTipText(DefaultValues.nvalsampleTtext);
        nvalsampleTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });
        // The number of functional transforms
        ntranslbl = new JLabel(DefaultValues.ntrans);
        ntransTextfield = new JTextField(15);
        ntransTextfield.setHorizontalAlignment(JTextField.CENTER);
        ntransTextfield.setToolTipText(DefaultValues.ntransTtext);
        // Unlike the other fields, this one reacts in keyReleased, so getText already includes the
        // character just typed when the transforms area is rebuilt.
        ntransTextfield.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            // Any key released in this field, even an arrow key, resets the flags and rewrites the
            // transforms area. Text already entered between the markers is discarded.
            @Override
            public void keyReleased(KeyEvent ke) {
                
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                
                hidePredictedDataPanel();

                // A blank field locks and empties the transforms area. A non-blank field unlocks
                // the area and fills it with an empty template.
                if (!ntransTextfield.getText().trim().isEmpty()) {

                    transformsTextArea.setEditable(true);

                    try {

                        // Throws for text that is not a nonnegative integer. The catch block then
                        // reports the error, leaving the area editable with its earlier contents.
                        int transformsVal = parseNonnegativeIntegerValue(ntransTextfield.getText().trim());
                        // The count plus one is passed to repeat together with a newline. For
                        // example, entering 2 passes 3, and the result goes between
                        // BEGIN_TRANSFORMS and END_TRANSFORMS.
                        String newLines = repeat("\n", transformsVal + 1);
                        transformsTextArea.setText("BEGIN_TRANSFORMS" + newLines + "END_TRANSFORMS");

                    } catch (Exception ex) {
                        // The dialog names the ntrans field in its message. The return that
                        // follows skips nothing else, because it is the last step of the handler.
                        JOptionPane.showMessageDialog(frame,
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                }else{
                    // Keeps the area read-only while no transform count is given, matching the
                    // state set at creation and by Clear.
                    transformsTextArea.setEditable(false);
                    transformsTextArea.setText("");
                }

            }
        });
        // The lists of functional transforms
        transformslbl = new JLabel(DefaultValues.transforms);

        // The area is made five columns wider than DefaultValues.textareaColumns. It starts
        // read-only until a transform count is entered.
        transformsTextArea = new JTextArea(DefaultValues.textareaRows, DefaultValues.textareaColumns + 5);
        transformsTextArea.setToolTipText(DefaultValues.transformsTtext);
        transformsTextArea.setEditable(false);
        transformsTextArea.setLineWrap(true);
        transformsTAPanel = new JScrollPane(transformsTextArea);

        // Typing into the transforms area invalidates earlier results in the same way as typing in
        // the count fields.
        transformsTextArea.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent ke) {
                validation = false;
                executed = false;
                needSaving = true;
                saveMenuItemLST.setEnabled(false);
                printLSTMenuItem.setEnabled(false);
                hidePredictedDataPanel();
            }

            @Override
            public void keyPressed(KeyEvent ke) {
            }

            @Override
            public void keyReleased(KeyEvent ke) {
            }
        });

        // Capping each maximum size at the preferred size stops GroupLayout from stretching the
        // fields across the panel width.
        noutputsTextfield.setMaximumSize(noutputsTextfield.getPreferredSize());
        ndataTextfield.setMaximumSize(ndataTextfield.getPreferredSize());
        npredataTextfield.setMaximumSize(npredataTextfield.getPreferredSize());
        nsampleTextfield.setMaximumSize(nsampleTextfield.getPreferredSize());
        nvalsetsTextfield.setMaximumSize(nvalsetsTextfield.getPreferredSize());
        nvaldataTextfield.setMaximumSize(nvaldataTextfield.getPreferredSize());
        nvalsampleTextfield.setMaximumSize(nvalsampleTextfield.getPreferredSize());
        ntransTextfield.setMaximumSize(ntransTextfield.getPreferredSize());
        transformsTAPanel.setMaximumSize(transformsTAPanel.getPreferredSize());

        // The horizontal layout is a single parallel group, so every label and field shares one
        // left-aligned column.
        leftLayout.setHorizontalGroup(leftLayout.createSequentialGroup()
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(noutputslbl)
                        .addComponent(noutputsTextfield)
                        .addComponent(ndatalbl)
                        .addComponent(ndataTextfield)
                        .addComponent(npredatalbl)
                        .addComponent(npredataTextfield)
                        .addComponent(nsamplelbl)
                        .addComponent(nsampleTextfield)
                        .addComponent(nvalsetslbl)
                        .addComponent(nvalsetsTextfield)
                        .addComponent(nvaldatalbl)
                        .addComponent(nvaldataTextfield)
                        .addComponent(nvalsamplelbl)
                        .addComponent(nvalsampleTextfield)
                        .addComponent(ntranslbl)
                        .addComponent(ntransTextfield)
                        .addComponent(transformslbl)
                        .addComponent(transformsTAPanel)));

        // The vertical layout puts each component in its own row, in order, so every label sits
        // directly above its field.
        leftLayout.setVerticalGroup(leftLayout.createSequentialGroup()
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(noutputslbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(noutputsTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ndatalbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ndataTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(npredatalbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(npredataTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nsamplelbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nsampleTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nvalsetslbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nvalsetsTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nvaldatalbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nvaldataTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nvalsamplelbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(nvalsampleTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ntranslbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(ntransTextfield))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(transformslbl))
                .addGroup(leftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(transformsTAPanel)));

        // The horizontal scrollbar is always shown, while the vertical one appears only when the
        // form is taller than the view.
        JScrollPane scrollPane = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        enterDataPanel.add(scrollPane);

        // The adapter is given the table and this Main instance. Nothing here keeps a reference to
        // the adapter object.
        new ExcelAdapter(excelTable, this);

        // Tabs are added in a fixed order that defines their indices: 0 Enter Data, 1 Plot Data, 2
        // Run ALAMO, 3 View Results. The Ctrl+P plot check and Clear depend on these indices.
        tabbedPane.add(DefaultValues.enterData, enterDataPanel);
        tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

        // add placeholder label for plot tab
        tabbedPane.add(DefaultValues.plotData, new JLabel(DefaultValues.plotData));
        // The Plot Data tab holds only a plain label at startup. setTabComponentAt replaces the
        // tab title with a bold label carrying the icon.
        tabbedPane.setTabComponentAt(1, getLabel(DefaultValues.plotData, "plotData.png"));

        // Run ALAMO tab panel
        paramPanel = new ParametersPanel(this);
        // The parameters panel receives this Main instance and is wrapped in a scroll pane before
        // being added as tab 2.
        paramPanelScrollbar = new JScrollPane(paramPanel);

        tabbedPane.add(DefaultValues.runALAMO, paramPanelScrollbar);
        tabbedPane.setTabComponentAt(2, getLabel(DefaultValues.runALAMO, "runALAMO.png"));

        // View Results tab panel
        solutionsTabPanel = new JPanel();
        // The results tab shows an empty panel at startup.
        solutionPanelScrollbar = new JScrollPane(solutionsTabPanel);

        tabbedPane.add(DefaultValues.viewResults, solutionPanelScrollbar);
        tabbedPane.setTabComponentAt(3, getLabel(DefaultValues.viewResults, "viewResults.png"));

        // WRAP_TAB_LAYOUT makes the tabs wrap onto extra rows when the window is too narrow for
        // them.
        tabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);

        // Every change of the selected tab, including the programmatic switch to tab 0 in Clear,
        // runs tabSelection.
        tabbedPane.addChangeListener(e -> tabSelection());

        // Because the default close operation is DO_NOTHING_ON_CLOSE, the close button does
        // nothing by itself. This listener routes it to the same exit routine as the menu item and
        // Ctrl+Q.
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                fileexitmenu();
            }
        });

        // add everything to frame
        frame.add(tabbedPane, BorderLayout.CENTER);
        // The frame stays open after a close request unless fileexitmenu closes it.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.setMinimumSize(new Dimension(400, 300));
        // pack sizes the frame from its preferred sizes before it is centred. The frame is then
        // maximized once it is visible.
        frame.pack();
        frame.setLocationRelativeTo(null);

        frame.setVisible(true);

        // set maximized
        frame.setExtendedState(frame.getExtendedState() | JFrame.MAXIMIZED_BOTH);

        // Only the first command-line argument is used, and it is matched by a case-sensitive
        // suffix. For example, data.alm opens as ALM, data.lst opens as LST, and data.ALM gets the
        // cannot-open message.
        if (args.length > 0) {

            // The suffix test has no dot, so any name ending in the letters alm, such as fooalm,
            // is also treated as an ALM file.
            if (args[0].endsWith("alm")) {
                try {
                    openALMFile(args[0]);
                    needSaving = false;
                } catch (InterruptedException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                } catch (java.util.concurrent.ExecutionException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (args[0].endsWith("lst")) {
                // Unlike the menu path, opening an LST file from the command line leaves
                // needSaving unchanged.
                openLSTFile(args[0]);
            } else {
                // The message dialog has no parent, so it is centred on the screen.
                JOptionPane.showMessageDialog(null, "The file " + args[0] + " cannot be opened by this application!");
            }
        }

        // The history is created here, after the frame is shown and any file is opened. Its first
        // entry is the table at the end of startup.
        undoredoList = new ExcelTableState();
        undoredoList.addState(excelTable);
    }

    // converts a 1-based column number to a spreadsheet-style column name (A, B, ..., Z, AA, ...)
    public static String toName(int number) {
        // Builds the name from its last letter to its first, then reverses it at the end.
        StringBuilder sb = new StringBuilder();

        // Decrementing before each digit makes the count 1-based, so that A to Z map to 1 to 26.
        // For example, 28 becomes 27, giving B (27 mod 26 = 1) and then 1; 1 becomes 0, giving A;
        // reversed, the result is AB.
        while (number-- > 0) {
            // The remainder is always in 0 to 25, so the appended character is always an uppercase
            // letter from A to Z.
            sb.append((char) ('A' + (number % 26)));
            number /= 26;
        }

        // A number of 0 or less skips the loop and returns an empty string.
        return sb.reverse().toString();
    }

    /**
     * Creates a bold 14-point tab title label. It adds the icon loaded as a resource next to this
     * class and leaves the label without an icon when reading the image throws an IOException.
     */
    protected JLabel getLabel(String title, String icon) {

        JLabel label = new JLabel(title);
        label.setFont(new Font("Dialog", Font.BOLD, 14));

        // The IOException is swallowed, so a tab still shows its title when its icon cannot be
        // read.
        try {
            label.setIcon(new ImageIcon(ImageIO.read(getClass().getResource(icon))));
        } catch (java.io.IOException e) {

        }

        return label;
    }

    /**
     * Replaces every UIManager default whose value is a FontUIResource with f. After this,
     * components created or updated later use one font family, style and size.
     */
    public static void setUIFont(javax.swing.plaf.FontUIResource f) {
        // Iterates over the keys of the current look-and-feel defaults table, which holds fonts,
        // colours and other settings.
        java.util.Enumeration keys = UIManager.getDefaults().keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            Object value = UIManager.get(key);
            // Only font entries are replaced, so colour, border and other defaults stay as they
            // are.
            if (value != null && value instanceof javax.swing.plaf.FontUIResource) {
                UIManager.put(key, f);
            }
        }
    }

    /**
     * Lets other classes read the validation flag without a Main instance, since the flag is
     * static.
     */
    public static boolean isValidated() {
        return validation;
    }

    /**
     * Static read of the executed flag, which is true only after a completed run that no edit has
     * invalidated since.
     */
    public static boolean isExecuted() {
        return executed;
    }

    /**
     * Returns the frame built by run(). It is null if called before run().
     */
    public JFrame getFrame() {
        return frame;
    }

}
