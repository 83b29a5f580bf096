/*
 * Sets up and launches the Swing front end for running ALAMO. main applies a stored font-size
 * preference to the default fonts, sets the UI defaults and cross-platform look and feel, discards
 * all standard-error output, and then hands a new Main to the event dispatch thread. The
 * constructor prepares the loading dialog and the output frame, chooses OS-specific values from
 * the os.name property, and increments a window counter kept in user preferences. The fields hold
 * the menus, tables, validated data, panels and process state that the class's methods share. test
 * opens each file in a fixed folder in turn and starts a run on it.
 */
package alamo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Locale;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;
import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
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
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

public class Main implements Runnable, ActionListener {

	/**
	 * Assigned once, in the constructor, to this same instance.
	 */
	private final Main 			classitem; //My class pointer
	
	//for menu
	private JFrame 				frame;	
	private JMenuBar 			menuBar;
	private JMenu 				fileMenu, openMenu, printMenu, editMenu, helpMenu, importMenu; //Menu for File and Edit tabs
	private JMenuItem 			newMenuItem, openMenuItemCSV, openMenuItemALM, openMenuItemLST, example1, example2, example3, example4, example5, example6,
								saveMenuItemALM, saveMenuItemLST, exitMenuItem; //Menu items for File tab
	private JMenuItem 			cutMenuItem,copyMenuItem,pasteMenuItem,undoMenuItem,redoMenuItem,addMoreRows,
								addMoreColumns,clear,increaseFont,decreaseFont,userPreferencesMenuItem; //Menu items for Edit tab
	private JMenuItem 			printALMMenuItem,printLSTMenuItem,printPlotMenuItem;
	private JMenuItem 			documentation,about;//Menu items for Help tab

	private final ValidationTabbedPane 	tabbedPane = new ValidationTabbedPane(this);
	private JFileChooser 				jfc;

	private JScrollPane 						jsp;
	private JTable 							excelTable;

	//Input data definition Panel
	private JLabel 				noutputslbl, ndatalbl, npredatalbl, nsamplelbl, nvalsetslbl, nvaldatalbl, nvalsamplelbl, ntranslbl, transformslbl;
	private JTextField 			noutputsTextfield, ndataTextfield, npredataTextfield, nsampleTextfield, nvalsetsTextfield, 
								nvaldataTextfield, nvalsampleTextfield,ntransTextfield;
	private JTextArea 			transformsTextArea;

	private JButton 			downloadButton, copyButton;
	private JLabel 			jlImage = null;
	
	// excelTable definition
	private int 				rows = 3, totCols = 0;
	/**
	 * These flags are static, so every Main instance in the JVM shares them rather than keeping
	 * one set per window.
	 */
	private static boolean 	validation = false, executed=false, needSaving=false;
	private ArrayList<CSVRow> 	validatedData, validatedXpredata, validatedValdata;
	private ArrayList<String> 	validatedHeader;
	private ArrayList<Double>	validatedXmin, validatedXmax;
	//Master Parameters Panel
	private ParametersPanel 		paramPanel;
	private JScrollPane			paramPanelScrollbar;
	private SolutionPanel 		solutionPanel;
	private JScrollPane			solutionPanelScrollbar;
	
	//internal values for data definition
	private int ndataval,npredataval,nsampleval,nvalsetval;
	private String nvaldataval, nvalsampleval;
	private int ntransval;
	private ArrayList<String> transformsval;
	
	//Loading display
	private final JDialog loadingDialog = new JDialog(frame, DefaultValues.waitMessage, Dialog.ModalityType.MODELESS);
	
	//Plotting
	private int selectedPlotXAxis; //the variable selected for the x-axis
	private int selectedPlotYAxis; //the variable used for the y-axis
	 
	private JPanel						enterDataPanel;
	private JPanel 						leftPanel;
	private GroupLayout 					leftLayout;
	private JPanel 						solutionsTabPanel;
	private JPanel 						plotDataPanel;
	private GroupLayout 					plotDataLayout;
	private RelativeLayout 				enterDataLayout;
	private JScrollPane 				graphPanel;
	private JScrollPane					transformsTAPanel;
	private boolean 						saveFlag;
	
	//ALAMO output frame
	private JFrame 						runALAMOFrame=new JFrame();
	private JTextArea					alamoOutputTextArea;
	 private JButton 					alamoOutputStopButton, alamoOutputCloseButton;
	 private Process 					runALAMOProcess;
	 private boolean 							alamoKilled=false;
	 private String 					uniqueID;
	 private ArrayList<String> 			filesToDelete;
	 
	//Unique to an OS
	private OSSpecificValues 			targetedOS;
	/**
	 * Static, yet it is written through the instance in the constructor, so it holds the args of
	 * whichever Main was built last.
	 */
	private static String[] 			args;
	private JLabel								loadingPercentageLbl=new JLabel("");
	
	//predicted data
	private int ninputsVal;
	
	//Undo/Redo
	private ExcelTableState 				undoredoList;
	private JPanel 						predictedDataPanel;
	private RelativeLayout 				predictedDataLayout;
	private JTable 					predictedTable;
	private JScrollPane 				predictedjsp;
	
	public static void main(String[] args) {
		//Let Mac OS use the screen menu bar
		System.setProperty("apple.laf.useScreenMenuBar", "true");
		//Set application's default font
		Preferences prefs = Preferences.userNodeForPackage(Main.class);		
		// A stored value of 0, which is also the default when nothing is stored, leaves the
		// default sizes unchanged.
		int fontSize = prefs.getInt("PREF_FONTSIZE", 0);
		if(fontSize>0){
			// The table font moves by the same amount as the main font. For example, a default of
			// 12 and a stored 16 give a diff of 4, so the table font also grows by 4.
			int diff=fontSize-DefaultValues.fontSize;
			DefaultValues.fontSize=fontSize;
			DefaultValues.excelTableFontSize+=diff;
		}
		setUIFont(new FontUIResource(DefaultValues.fontName, DefaultValues.fontType, DefaultValues.fontSize));
		//set color for Excel Table
        UIManager.put("Table.gridColor", new ColorUIResource (Color.black));
		
        // If the look and feel cannot be set, the exception is swallowed and the current look and
        // feel stays in place.
        try {
            UIManager.setLookAndFeel(
            UIManager.getCrossPlatformLookAndFeelClassName());
        } 
        catch (Exception e) {}
        //Suppress all standard error output
        System.setErr(new PrintStream(new OutputStream() {
			// Each byte sent to System.err is dropped, so nothing printed there is seen from this
			// point on.
			@Override
			public void write(int b) {}
	    }));
        
        ToolTipManager.sharedInstance().setDismissDelay(DefaultValues.tooltipTextDelayTime);
		
		// The constructor runs right here on the main thread, so its exceptions reach this catch.
		// run() executes later on the event dispatch thread, after invokeLater has returned, so
		// failures there are not caught here.
		try 
		{
			//Load the application's main frame
			SwingUtilities.invokeLater(new Main(args));
		} 
		catch(Exception ex) //catch general exception
		{
			JOptionPane.showMessageDialog(null, DefaultValues.genericError, DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
		}

	}
	
	public Main(String[] args){
		
		classitem = this;

		this.args=args;

		//Create loading dialog
		createDialog(loadingDialog);
		//Create ALAMO output frame
		createRunALAMOFrame(runALAMOFrame);
		
		filesToDelete=new ArrayList<String>();
		
		// Lowercasing with Locale.ENGLISH keeps the contains check independent of the default
		// locale's case rules. Any name without "win" gets the Unix values.
		String osName = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);
		if(osName.contains("win"))
			targetedOS=new WindowsSpecificValues();
		else
			targetedOS=new UnixSpecificValues();
		
		//write value of number of windows
		Preferences prefs = Preferences.userNodeForPackage(Main.class);
		
		// The default of 0 means the first construction stores 1. Every constructor call adds one
		// more.
		int noOfWindows=prefs.getInt("PREF_WINDOWS", 0);
		noOfWindows+=1;
		prefs.putInt("PREF_WINDOWS",noOfWindows);
		
	}

	/**
	 * The run for each file is triggered by calling the parameters panel's button handler with a
	 * null event, after index 2 of the tabbed pane is selected. The fixed five-second sleeps are
	 * the only thing that separates loading a file, starting its run and moving on to the next.
	 */
	public void test() throws InterruptedException, ExecutionException{
		String directory="C:\\alamoguitest\\";
		System.out.println("Start ALAMO testing");
		File folder = new File(directory);
		// Paths are built by plain string joining, so this relies on the directory string ending
		// in a separator.
		for (final File fileEntry : folder.listFiles()) {
		    System.out.println("Running "+fileEntry.getName());
		    openALMFile(directory+fileEntry.getName());
		    
		    TimeUnit.SECONDS.sleep(5);
		    
		    tabbedPane.setSelectedIndex(2);
		    
		    paramPanel.runALAMObtnActionPerformed(null);
		    // The output frame is hidden right after the run is started, so the loop moves on
		    // without showing it.
		    runALAMOFrame.setVisible(false);
		    
		    TimeUnit.SECONDS.sleep(5);
		}
		System.out.println("Finished ALAMO testing");
	}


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
	/*
 * ALAMO main class
 */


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

            if (predictedTable != null) {
                predictedTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN,
                        DefaultValues.excelTableFontSize));
            }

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

            if (predictedTable != null) {
                predictedTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN,
                        DefaultValues.excelTableFontSize));
            }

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
            // without desktop support; browse throws where the desktop cannot browse.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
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

	/*
 * Builds a keyword-style text input file from the validated table data and the run options, writes
 * it to the system temp directory under a per-run id, and runs an external command found through
 * `targetedOS`. A `SwingWorker` streams that command's standard output into `alamoOutputTextArea`.
 * When the command ends, the worker parses the `.lst` listing file into per-output metrics and
 * data arrays and shows them in a new `SolutionPanel`. The validated lists and the
 * `ndataval`/`npredataval`/`nvalsetval`/`ntransval` counts must be filled before `runALAMO` is
 * called, because both the file writer and the parser read them. The executable location is looked
 * up synchronously first; the worker is started only after that path has been stored.
 */
	/*
 * Holds the Swing components and the validated data that are shared by two stages: writing the
 * input file in `runALAMO`, and parsing the listing file inside the background worker.
 */

        
    /**
     * Each option parameter maps to one keyword in the input file. A null array or boxed value, an
     * empty string, false, zero, or the default value (modeler 1, funform 5, builder true) leaves
     * its keyword out. The file is written and closed, and the executable is located. The method
     * then returns as soon as the background worker has been started, so results arrive
     * asynchronously.
     */
    public void runALAMO(boolean expfcnsVal, boolean linfcnsVal, boolean logfcnsVal,
			   boolean sineVal, boolean cosfcnsVal, boolean constantVal,
			   double[] monomialpowerVal, double[] multi2powerVal, double[] multi3powerVal, double[] ratiopowerVal, 
			   String simulatorfname, int maxsimVal, int minpointsVal, int initializerVal, int samplerVal, 
			   Double presetVal, String siminVal, String simoutVal, double[] xfactorVal,
			   boolean xscalingVal, boolean scalezVal,
			   double[] tolrelmetricVal, double[] tolabsmetricVal, double[] tolmeanerrorVal,
			   double[] tolmaxerrorVal, Double tolsseVal, Double mipoptcaVal, Double mipoptcrVal, Double maxtimeVal, 
			   Integer maxiterVal, int modelerVal, Double convpenVal,
			   boolean grbfcnsVal,
			   Double rbfparamVal, int screenerVal, Double sismultVal, int[] maxtermsVal, 
			   int[] excludeVal, int[] ignoreVal, int[] zisintVal, int funformVal, boolean builderVal, 
			   boolean linearerrorVal, boolean solvemipVal, Integer ncustombasVal, ArrayList<String> custombasVal, 
			   ArrayList<String> otherOptionsVal, double[] zminVal, double[] zmaxVal,
			   double[] extrapxminVal, double[] extrapxmaxVal, Integer crncustomVal, ArrayList<String> customconVal, 
			   Double crtolVal, Integer crninitialVal, Integer crmaxiterVal, Integer crnviolVal, Integer crntrialsVal, boolean printextrapVal, 
			   Integer ngroupsVal, ArrayList<String> groupsVal, ArrayList<String> groupconVal, int counter) 
			   
			   throws InterruptedException, Exception{
	
	   // Store UniqueID used for each instance of ALAMO. This ID will allow us to not collide with other instances
	    alamoOutputTextArea.setText("");
	    // Close stays disabled and Stop enabled while the run is active. Every finishing path in
	    // the worker restores the opposite state.
	    alamoOutputCloseButton.setEnabled(false);
	    alamoOutputStopButton.setEnabled(true);
	    // Milliseconds since the epoch followed by a `Math.ceil` double. For example, getTime 1000
	    // and a ceiling of 437.0 give "1000437.0", so the id always ends in ".0".
	    uniqueID = "" + new Date().getTime() + Math.ceil(Math.random() * 1000);
	    
	    // Add the files alamo creates using the uniqueID
	    filesToDelete.add("plot" + uniqueID + ".png");
	    // The results name matches the file the listing is copied to after a successful parse.
	    filesToDelete.add("results" + uniqueID + ".lst");
	    
	    // `IOException` from creating the writer or from launching the lookup command is caught by
	    // the handler at the end of the method.
	    try {
                // The input is written as e<id>.alm in the temp directory. The worker passes "e" +
                // id to `runALAMOCommand` and later reads e<id>.lst from the same directory, so
                // these names must stay in step.
                PrintWriter writer = new PrintWriter(System.getProperty("java.io.tmpdir") + File.separator + "e" + uniqueID + ".alm", "UTF-8");
                
		int ninputs = ninputsVal;
	        // A non-numeric output count throws `NumberFormatException`, which the `IOException`
	        // handler does not catch.
	        int noutputs = Integer.parseInt(noutputsTextfield.getText());
		writer.println("ninputs " + ninputs);
		writer.println("noutputs " + noutputs);

		// Input labels come from header positions 0..ninputs-1. With header [x1, x2, z] and 2
		// inputs this writes "xlabels x1 x2 ".
		writer.print("xlabels ");
		for (int i = 0; i < ninputs; i++) {
			writer.print(validatedHeader.get(i) + " ");
		}
		writer.println();
		
		// Output labels continue right after the inputs. For the same header and 1 output this
		// writes "zlabels z ".
		writer.print("zlabels ");
		for (int i = ninputs; i < ninputs + noutputs; i++) {
			writer.print(validatedHeader.get(i) + " ");
		}
		writer.println();

		// Bounds are printed with Java's default double formatting, each followed by one space.
		writer.print("xmin ");
		for (int i = 0; i < ninputsVal; i++) {
			writer.print(validatedXmin.get(i) + " ");
		}
		writer.println();
		
		writer.print("xmax ");
		for (int i = 0; i < ninputsVal; i++) {
			writer.print(validatedXmax.get(i) + " ");
		}
		writer.println();

		// Only writes ndata, npredata, nsample and nvalsets if above 0.
		if(ndataval > 0)
			writer.println("ndata " + ndataval);
	
		// Like `ndata` above, this count is written only when positive, so zero or negative counts
		// never reach the file.
		if(npredataval > 0)
			writer.println("npredata " + npredataval);

		if(nsampleval > 0)
			writer.println("nsample " + nsampleval);

		if(nvalsetval > 0)
			writer.println("nvalsets " + nvalsetval);

		// A blank line separates the size section from the option keywords.
		writer.println();
		
		// `expfcns`, `logfcns`, `sinfcns` and `cosfcns` are written only when true. `linfcns` and
		// `constant` are always written, as 1 or 0.
		if (expfcnsVal)
			writer.println("expfcns 1");
			
		if (linfcnsVal)
			writer.println("linfcns 1");
		else
		    writer.println("linfcns 0");	
		
		
		if (logfcnsVal)
			writer.println("logfcns 1");
			
		if (sineVal)
			writer.println("sinfcns 1");
	
		if (cosfcnsVal)
			writer.println("cosfcns 1");
		
		if (constantVal)
			writer.println("constant 1");
		else
		    writer.println("constant 0");


		// The power lists go through `array2String`, which joins values with single spaces and no
		// trailing space. Blank lines surround each keyword.
		if(monomialpowerVal != null) {
		    writer.println();
		    writer.println("monomialpower " + array2String(monomialpowerVal));
		    writer.println();
		}
			
		if(multi2powerVal != null) {
		    writer.println();
		    writer.println("multi2power " + array2String(multi2powerVal));
		    writer.println();
		}
			
		if(multi3powerVal != null) {
		    writer.println();
		    writer.println("multi3power " + array2String(multi3powerVal));
		    writer.println();
		}
			
		if(ratiopowerVal != null) {
		    writer.println();
		    writer.println("ratiopower " + array2String(ratiopowerVal));
		    writer.println();
		}
		
		// Only a non-null simulator name produces the `simulator` keyword.
		if (simulatorfname != null) {
		    writer.println();
		    writer.println("simulator " + simulatorfname);
		    writer.println();
		}
		
		// `maxsim`, `minpoints`, `initializer` and `sampler` are written only for positive values,
		// so 0 means "not set".
		if (maxsimVal > 0) {
		    writer.println();
		    writer.println("maxsim " + maxsimVal);
		    writer.println();
		}
		
		if (minpointsVal > 0) {
		    writer.println();
		    writer.println("minpoints " + minpointsVal);
		    writer.println();
		}
		
		if (initializerVal > 0) {
		    writer.println();
		    writer.println("initializer " + initializerVal);
		    writer.println();
		}
		
		if (samplerVal > 0) {
		    writer.println();
		    writer.println("sampler " + samplerVal);
		    writer.println();
		}
		
		// A null preset omits the keyword; otherwise the boxed Double is printed as is.
		if (presetVal != null) {
		    writer.println();
		    writer.println("preset " + presetVal);
		    writer.println();
		}
		
		// An empty string omits `simin`; the value itself must not be null, since `isEmpty` is
		// called on it.
		if (!siminVal.isEmpty()) {
		    writer.println();
		    writer.println("simin " + siminVal);
		    writer.println();
		}
		
		// Same rule as `simin`: empty omits `simout`.
		if (!simoutVal.isEmpty()) {
		    writer.println();
		    writer.println("simout " + simoutVal);
		    writer.println();
		}
	
		// Vector keywords are printed element by element with a trailing space, unlike the
		// `array2String` format used for the power lists.
		if (xfactorVal != null) {
		    writer.println();
		    writer.print("xfactor ");
		    for (int i = 0; i < xfactorVal.length; i++)
			writer.print(xfactorVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		
		// Scaling flags are written only when enabled.
		if(xscalingVal) {
		    writer.println();
		    writer.println("xscaling 1");
		    writer.println();
		}

		if(scalezVal) {
		    writer.println();
		    writer.println("scalez 1");
		    writer.println();
		}
	
		// Each tolerance vector is written only when its array is non-null, one value per element.
		if (tolrelmetricVal != null) {
		    writer.println();
		    writer.print("tolrelmetric ");
		    for (int i = 0; i < tolrelmetricVal.length; i++)
			writer.print(tolrelmetricVal[i] + " ");
		    writer.println();
		    writer.println();
		}
	
		if (tolabsmetricVal != null) {
		    writer.println();
		    writer.print("tolabsmetric ");
		    for (int i = 0; i < tolabsmetricVal.length; i++)
			writer.print(tolabsmetricVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		
		if (tolmeanerrorVal != null) {
		    writer.println();
		    writer.print("tolmeanerror ");
		    for (int i = 0; i < tolmeanerrorVal.length; i++)
			writer.print(tolmeanerrorVal[i] + " ");
		    writer.println();
		    writer.println();
		}
	
		if (tolmaxerrorVal != null) {
		    writer.println();
		    writer.print("tolmaxerror ");
		    for (int i = 0; i < tolmaxerrorVal.length; i++)
			writer.print(tolmaxerrorVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		
		// The three MIP and SSE tolerances are printed without surrounding blank lines other than
		// the leading one.
		if (tolsseVal != null) {
		    writer.println();
		    writer.print("tolsse " + tolsseVal);
		    writer.println();
		}
		if (mipoptcaVal != null) {
		    writer.println();
		    writer.print("mipoptca " + mipoptcaVal);
		    writer.println();
		}
		if (mipoptcrVal != null) {
		    writer.println();
		    writer.print("mipoptcr " + mipoptcrVal);
		    writer.println();
		}
	
		// A null time limit or iteration limit leaves the keyword out.
		if (maxtimeVal != null) {
		    writer.println();
		    writer.println("maxtime " + maxtimeVal);
		    writer.println();
		}
		
		if (maxiterVal != null) {
		    writer.println();
		    writer.println("maxiter " + maxiterVal);
		    writer.println();
		}
		
		// Written only when the value differs from 1, which is treated as the default.
		if (modelerVal!=1) {
		    writer.println();
		    writer.println("modeler " + modelerVal);
		    writer.println();
		}
	
		// Boxed values: null means not set.
		if (convpenVal != null) {
		    writer.println();
		    writer.println("convpen " + convpenVal);
		    writer.println();
		}
	
		// Written only when the flag is true.
		if(grbfcnsVal) {
		    writer.println();
		    writer.println("grbfcns 1");
		    writer.println();
		}
	
		if (rbfparamVal != null) {
		    writer.println();
		    writer.println("rbfparam " + rbfparamVal);
		    writer.println();
		}
	
		// Written only for positive values.
		if (screenerVal > 0) {
		    writer.println();
		    writer.println("screener " + screenerVal);
		    writer.println();
		}
	
		if (sismultVal != null) {
		    writer.println();
		    writer.println("sismult " + sismultVal);
		    writer.println();
		}
		
		// Integer vectors follow the same element-per-value format as the double vectors.
		if (maxtermsVal != null) {
		    writer.println();
		    writer.print("maxterms ");
		    for (int i = 0; i < maxtermsVal.length; i++)
			writer.print(maxtermsVal[i] + " ");
		    writer.println();
		    writer.println();
		}
	
		if (excludeVal != null) {
		    writer.println();
		    writer.print("exclude ");
		    for (int i = 0; i < excludeVal.length; i++)
			writer.print(excludeVal[i] + " ");
		    writer.println();
		    writer.println();
		}
	
		if (ignoreVal != null) {
		    writer.println();
		    writer.print("ignore ");
		    for (int i = 0; i < ignoreVal.length; i++)
			writer.print(ignoreVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		
		// Per-output integer flags, written as a space-separated list.
		if (zisintVal != null) {
		    writer.println();
		    writer.print("zisint ");
		    for (int i = 0; i < zisintVal.length; i++)
			writer.print(zisintVal[i] + " ");
		    writer.println();
		    writer.println();
		}

		// Written only when the value differs from 5.
		if (funformVal != 5) {
		    writer.println();
		    writer.println("funform " + funformVal);
		    writer.println();
		}

		// Written only when turned off, as "builder 0".
		if(!builderVal) {
		    writer.println();
		    writer.println("builder 0");
		    writer.println();
		}

		if(linearerrorVal) {
		    writer.println();
		    writer.println("linearerror 1");
		    writer.println();
		}
		
		if(solvemipVal) {
		    writer.println();
		    writer.println("solvemip 1");
		    writer.println();
		}

		// Extra option lines are copied verbatim, one per line, so they must already be valid
		// keyword lines.
		if (otherOptionsVal != null && !otherOptionsVal.isEmpty()) {
		    writer.println();
		    for (int i = 0; i < otherOptionsVal.size(); i++) {
			writer.println(otherOptionsVal.get(i));
		    }
		}

		// Transform block: the `NTRANS` count comes from `ntransval`, while the lines come from
		// every entry of `transformsval`.
		if (ntransval > 0) {
		    writer.println();
		    writer.println("NTRANS " + ntransval);
		    writer.println("BEGIN_TRANSFORMS");
		    for (int i = 0; i < transformsval.size(); i++)
			writer.println(transformsval.get(i));
		    writer.println("END_TRANSFORMS");
		}

		// `ndataval` gates the block, but the number of rows written is the size of
		// `validatedData`.
		if (ndataval > 0) {
		    writer.println();
		    writer.println("BEGIN_DATA");
		    for (int i = 0; i < validatedData.size(); i++) {
			writer.println(validatedData.get(i).toString());
		    }
		    writer.println("END_DATA");
		}

		if (npredataval > 0) {
		    writer.println();
		    writer.println("BEGIN_XPREDATA");
		    for (int i = 0; i < validatedXpredata.size(); i++)
			writer.println(validatedXpredata.get(i).toString());
		    writer.println("END_XPREDATA");
		}

		// Validation data is written only when validation sets exist and `nvaldataval` is
		// non-empty. `NVALSAMPLE` is written independently of the data block.
		if (nvalsetval > 0) {
		    if (nvaldataval != null && !nvaldataval.isEmpty()) {
			writer.println("NVALDATA " + nvaldataval);
			writer.println("BEGIN_VALDATA");
			for (int i = 0; i < validatedValdata.size(); i++) {
			    writer.println(validatedValdata.get(i).toString());
			}
			writer.println("END_VALDATA");
		    }
		    
		    if (nvalsampleval != null && !nvalsampleval.isEmpty())
			writer.println("NVALSAMPLE " + nvalsampleval);
		}

		// A non-null count writes the whole custom basis block, so `custombasVal` must then be
		// non-null.
		if (ncustombasVal != null) {
		    writer.println();
		    writer.println("NCUSTOMBAS " + ncustombasVal);
		    writer.println("BEGIN_CUSTOMBAS");
		    for (int i = 0; i < custombasVal.size(); i++) {
			writer.println(custombasVal.get(i));
		    }
		    writer.println("END_CUSTOMBAS");
		}

		// Output bounds; the same arrays are also passed to `SolutionPanel` later.
		if (zminVal != null) {
		    writer.println();
		    writer.print("zmin ");
		    for (int i = 0; i < zminVal.length; i++)
			writer.print(zminVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		if (zmaxVal != null) {
		    writer.println();
		    writer.print("zmax ");
		    for (int i = 0; i < zmaxVal.length; i++)
			writer.print(zmaxVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		// Extrapolation input bounds, written in the same vector format.
		if (extrapxminVal != null) {
		    writer.println();
		    writer.print("extrapxmin ");
		    for (int i = 0; i < extrapxminVal.length; i++)
			writer.print(extrapxminVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		if (extrapxmaxVal != null) {
		    writer.println();
		    writer.print("extrapxmax ");
		    for (int i = 0; i < extrapxmaxVal.length; i++)
			writer.print(extrapxmaxVal[i] + " ");
		    writer.println();
		    writer.println();
		}
		// A non-null count writes the custom constraint block from `customconVal`, which must then
		// be non-null.
		if (crncustomVal != null) {
		    writer.println();
		    writer.println("CRNCUSTOM " + crncustomVal);
		    writer.println("BEGIN_CUSTOMCON");
		    for (int i = 0; i < customconVal.size(); i++) {
			writer.println(customconVal.get(i));
		    }
		    writer.println("END_CUSTOMCON");
		}
		// Boxed constraint-refinement settings: null omits each keyword.
		if (crtolVal != null) {
		    writer.println();
		    writer.println("crtol " + crtolVal);
		    writer.println();
		}
		if (crninitialVal != null) {
		    writer.println();
		    writer.println("crninitial " + crninitialVal);
		    writer.println();
		}
		if (crmaxiterVal != null) {
		    writer.println();
		    writer.println("crmaxiter " + crmaxiterVal);
		    writer.println();
		}	
		if (crnviolVal != null) {
		    writer.println();
		    writer.println("crnviol " + crnviolVal);
		    writer.println();
		}
		if (crntrialsVal != null) {
		    writer.println();
		    writer.println("crntrials " + crntrialsVal);
		    writer.println();
		}
	
		// Turning this on also makes the parser look for `NUMEXTRAPDATA` and the extrapolated
		// points in the listing.
		if(printextrapVal) {
		    writer.println();
		    writer.println("printextrap 1");
		    writer.println();
		}

		// With a non-null group count, both `groupsVal` and `groupconVal` must be non-null. Each
		// block is written only when its list has entries.
		if (ngroupsVal != null) {
		    if(groupsVal.size() > 0) {
			writer.println();
			writer.println("NGROUPS " + ngroupsVal);
			writer.println("BEGIN_GROUPS");
			for (int i = 0; i < groupsVal.size(); i++) {
			    writer.println(groupsVal.get(i));
			}
			writer.println("END_GROUPS");
		    }	
		    if(groupconVal.size() > 0) {
			writer.println();
			writer.println("BEGIN_GROUPCON");
			for (int i = 0; i < groupconVal.size(); i++)
			    writer.println(groupconVal.get(i));
			writer.println("END_GROUPCON");
		    }
    
		}
		
		// Closing flushes the file; this must happen before the worker starts the process that
		// reads it.
		writer.close();


		// The main window stays disabled until the worker's `done()` re-enables it.
		frame.setEnabled(false);
		runALAMOFrame.setVisible(true);

		// Runs the process off the event thread. It always returns true; the outcome is reported
		// through `executed`, the menu items, the buttons and dialogs.
		SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {        
		    @Override
		    protected Boolean doInBackground() throws Exception {
			// The input base name and the id are handed to the OS-specific command builder.
			runALAMOProcess = Runtime.getRuntime().exec(targetedOS.runALAMOCommand("e" + uniqueID, uniqueID));
			
			// Only standard output is read, line by line, until the process closes it.
			BufferedReader reader = new BufferedReader(new InputStreamReader(runALAMOProcess.getInputStream()));	

			alamoOutputTextArea.setText("");

			String processLine;
			// Each line is appended and the caret is moved to the end, so the text area scrolls to
			// the newest output.
			while((processLine = reader.readLine()) != null) {

			    alamoOutputTextArea.append(processLine + "\n");
			    int len = alamoOutputTextArea.getDocument().getLength();
			    alamoOutputTextArea.setCaretPosition(len);

			    alamoOutputTextArea.requestFocusInWindow();

			    // get rid of whitespace from beginning and the end of the string
			    processLine = processLine.trim();
			    // Each known termination line, matched exactly after trimming, shows its
			    // `DefaultValues` message and resets the run state. The worker then returns
			    // immediately, before `waitFor()` and without parsing any listing.
			    if (processLine.equals("ALAMO terminated with termination code 72")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode72, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
	
			    if (processLine.equals("ALAMO terminated with termination code 76")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode76, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

			    if (processLine.equals("ALAMO terminated with termination code 79")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode79, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

			    if (processLine.equals("ALAMO terminated with termination code 86")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode86, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
    
			    if (processLine.equals("ALAMO terminated with termination code 95")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode95, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

				
			    if (processLine.equals("ALAMO terminated with termination code 126")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode126, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
				
			    if (processLine.equals("ALAMO terminated with termination code 127")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode127, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

				
			    if (processLine.equals("No basis functions are numerically acceptable.  Terminating with null model(s).")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.nobasisFunctions, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
			}
			// Waits for the exit status only after standard output has ended. Exit value 157 is
			// reported with the generic execution error message.
			runALAMOProcess.waitFor();
			if (runALAMOProcess.exitValue() == 157){
				JOptionPane.showMessageDialog(frame, DefaultValues.executionErrorMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			}
			// If user killed alamo instead of waiting for it to finish, do the follow
			if(alamoKilled) {
			    // Resetting the flag here keeps a stopped run from affecting the next one.
			    alamoKilled = false;
			    executed = false;
			    saveMenuItemLST.setEnabled(false);
			    printLSTMenuItem.setEnabled(false);
			    alamoOutputTextArea.append(DefaultValues.abortALAMO);
			    alamoOutputCloseButton.setEnabled(true);
			    alamoOutputStopButton.setEnabled(false);
			    return true;
			}
			// Normal finish: buttons are restored and the window is retitled before the listing is
			// read.
			alamoOutputCloseButton.setEnabled(true);
			alamoOutputStopButton.setEnabled(false);
			runALAMOFrame.setTitle(DefaultValues.outputAfterExecution);
			// The listing is expected next to the input file, under the same e<id> base name.
			File file = new File(System.getProperty("java.io.tmpdir") + File.separator + "e" + uniqueID + ".lst");
			Scanner scanner = null;

			ArrayList<String> output = null;
			// Reads the whole listing into memory. If the file is missing, an error dialog is
			// shown and the worker returns, leaving `executed` and the menu items as they were.
			try {
			    scanner = new Scanner(file);
			    output = new ArrayList<>();
			    while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				output.add(line);
			    }
			    scanner.close();
			} catch (FileNotFoundException e) {
			    JOptionPane.showMessageDialog(frame, DefaultValues.solutionFileNotFound, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				
			    return true;
			}

			// Without any "Quality metrics for output" line, no model was produced. The message
			// then combines the termination line, the line after it, and
			// `DefaultValues.allVarsWithoutModel`.
			int status = getLineNumber(output, "Quality metrics for output");
			if (status == -1) {
			    status = getLineNumber(output, "ALAMO terminated with termination code");
			    String terminationMessage = output.get(status) + "\n" + output.get(status + 1);
			    terminationMessage += "\n" + DefaultValues.allVarsWithoutModel;
			    JOptionPane.showMessageDialog(frame, terminationMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
			    executed = false;
			    saveMenuItemLST.setEnabled(false);
			    printLSTMenuItem.setEnabled(false);
			    alamoOutputCloseButton.setEnabled(true);
			    alamoOutputStopButton.setEnabled(false);
			    return true;
			}
			// From here on the run counts as successful, and the LST save and print actions are
			// enabled.
			executed = true;
			saveMenuItemLST.setEnabled(true);
			printLSTMenuItem.setEnabled(true);
			// ALAMO ran correctly so automatically display solution panel
			tabbedPane.setSelectedIndex(3);

			// The message starts as HTML with either "Normal termination" or the termination line
			// and its following line, joined by `<br>`.
			String messageVal;
			status = getLineNumber(output, "ALAMO terminated with termination code");
			if (status == -1) {
			    status = getLineNumber(output, "Normal termination");
			    messageVal = "<html>Normal termination<br>";
			}
			else {
			    messageVal = "<html>";
			    messageVal += output.get(status) + "<br>";
			    messageVal += output.get(status + 1) + "<br>";
			}

			// `ignorevars` starts as the very array passed as `ignoreVal`, so marks are written
			// into that array. It is created with length noutputs if null. An output is marked
			// when its metrics header is missing, or when the line two below it equals
			// `DefaultValues.alamoNoModelMessage`.
			String[] functionValue = new String[noutputs];
			int[] ignorevars = ignoreVal;
			int ignoredCounter = 0;
			for (int i = 0; i < noutputs; i++) {
			    int metricsLine = getLineNumberForWholeLine(output, "Quality metrics for output " + validatedHeader.get(ninputs + i));
			    if(metricsLine == -1 || output.get(metricsLine + 2).trim().equals(DefaultValues.alamoNoModelMessage)) {
				if (ignorevars == null)
				    ignorevars = new int[noutputs];
				ignorevars[i] = 1;
				ignoredCounter++;
			    }
			    if(ignorevars == null || ignorevars[i] == 0) {
				// The model text is whatever follows " with " on the first line containing " with
				// <name> = ". For example, "... with z = 2 * x1" yields "z = 2 * x1".
				String outputLine = output.get(getLineNumber(output, " with " + validatedHeader.get(ninputs + i) + " = "));
				String[] parts = outputLine.split(" with ");
				functionValue[i] = parts[1];
			    }
			}
			
			// When every output is unmodeled, the run is treated as failed and no solution panel
			// is built.
			if (ignoredCounter == noutputs) {
			    status = getLineNumber(output, "ALAMO terminated with termination code");
			    String terminationMessage = output.get(status) + "\n" + output.get(status + 1);
			    terminationMessage += "\n" + DefaultValues.allVarsWithoutModel;
			    JOptionPane.showMessageDialog(frame, terminationMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
			    executed = false;
			    saveMenuItemLST.setEnabled(false);
			    printLSTMenuItem.setEnabled(false);
			    alamoOutputCloseButton.setEnabled(true);
			    alamoOutputStopButton.setEnabled(false);
			    return true;
			}

			// Lists the unmodeled output names, then strips the final ", ". For example, "z1, z2,
			// " becomes "z1, z2", followed by ".</html>".
			if(ignorevars != null) {
			    messageVal += DefaultValues.varsWithoutModel;
			    for (int i = 0; i < noutputs; i++ ) {
				if (ignorevars[i] == 1)
				    messageVal += validatedHeader.get(ninputs + i) + ", ";
			    }
			    messageVal = messageVal.substring(0, messageVal.length() - 2);
			    messageVal += ".</html>";
			}
			
			// Joins the line after "Maximum absolute errors" with the continuation lines up to the
			// first line shorter than 2 characters, then splits on whitespace. The last noutputs
			// tokens are the per-output values. For example, tokens [a, b, 1.2, 3.4] with 2
			// outputs give 1.2 and 3.4.
			String[] error = new String[noutputs];
			for (int i = 0; i < noutputs; i++) {
			    if(ignorevars == null || ignorevars[i] == 0) {
				String errorString = output.get(getLineNumber(output, "Maximum absolute errors") + 1).trim();
				int lineOffset = 2;
				while (true) {
				    String outputLine = output.get(getLineNumber(output, "Maximum absolute errors") + lineOffset++).trim();
				    if(outputLine.trim().isEmpty() || outputLine.trim().length() < 2)
					break;

				    errorString += " " + outputLine;
				}
				String[] parts = errorString.trim().split("[ \t]+");
				error[i] = parts[parts.length - noutputs + i];
				
			    }
			}

			// Per-validation-set arrays have one column per set; with `nvalsetval` 0 they have
			// zero columns and stay empty.
			String[] sseolr = new String[noutputs];
			String[] sse = new String[noutputs];
			String[][] sseValSets = new String[noutputs][nvalsetval];
			String[] rmse = new String[noutputs];
			String[][] rmseValSets = new String[noutputs][nvalsetval];
			String[] r2 = new String[noutputs];
			String[][] r2ValSets = new String[noutputs][nvalsetval];
			String[] r2adjusted = new String[noutputs];
			String[][] r2adjustedValSets = new String[noutputs][nvalsetval];
			String[] modelsize = new String[noutputs];
			String[] bic = new String[noutputs];
			String[] cp = new String[noutputs];
			String[] aicc = new String[noutputs];
			String[] hqc = new String[noutputs];
			String[] mse = new String[noutputs];
			String[] ssep = new String[noutputs];
			String[] ric = new String[noutputs];
			String[] madp = new String[noutputs];
			String[][] madpValSets = new String[noutputs][nvalsetval];
			int metricsLine;

			// Metrics are read from fixed offsets after each output's header, starting two lines
			// below it, in this order: SSE OLR, SSE, per-set SSE, RMSE, per-set RMSE, R2, adjusted
			// R2, per-set R2/adjusted R2 pairs, model size, BIC, Cp, AICc, HQC, MSE, SSEp, RIC,
			// MADp, per-set MADp. With 1 validation set, RMSE is at offset 5.
			for (int i = 0; i < noutputs; i++) {
			    if(ignorevars == null || ignorevars[i] == 0) {
				metricsLine = getLineNumberForWholeLine(output, "Quality metrics for output " + validatedHeader.get(ninputs + i));
						
				int counter = 2;
				String outputLine = output.get(metricsLine + counter++);
				// `String.split` drops trailing empty strings, so the last element is the last
				// non-empty space-separated field of the line.
				String[] parts = outputLine.split(" ");
				sseolr[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				sse[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					outputLine = output.get(metricsLine + counter++);
					parts = outputLine.split(" ");
					sseValSets[i][j] = parts[parts.length - 1];
				    }
				}

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				rmse[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					outputLine = output.get(metricsLine + counter++);
					parts = outputLine.split(" ");
					rmseValSets[i][j] = parts[parts.length - 1];
				    }
				}

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				r2[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				r2adjusted[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					outputLine = output.get(metricsLine + counter++);
					parts = outputLine.split(" ");
					r2ValSets[i][j] = parts[parts.length - 1];

					outputLine = output.get(metricsLine + counter++);
					parts = outputLine.split(" ");
					r2adjustedValSets[i][j] = parts[parts.length - 1];
				    }
				}

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				modelsize[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				bic[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				cp[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				aicc[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				hqc[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				mse[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				ssep[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				ric[i] = parts[parts.length - 1];

				outputLine = output.get(metricsLine + counter++);
				parts = outputLine.split(" ");
				madp[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					outputLine = output.get(metricsLine + counter++);
					parts = outputLine.split(" ");
					madpValSets[i][j] = parts[parts.length - 1];
				    }
				}
			    }
			}

			// Takes the second-to-last space-separated token of the execution time line, skipping
			// its final word.
			String outputLine = output.get(getLineNumber(output, "Total execution time"));
			String[] parts = outputLine.split(" ");
			String time = parts[parts.length - 2];

			totCols = ninputsVal + Integer.parseInt(noutputsTextfield.getText()) + 1;

			// Total validation rows: the first nvalsets counts from the valdata field plus the
			// valsample counts. For example, 2 sets, "5 3" and samples "4 2" give 14.
			int nvaldata=0;
			if (!nvalsetsTextfield.getText().isEmpty()) {
			    int nvaldatanum = Integer.parseInt(nvalsetsTextfield.getText());
			    if (!nvaldataTextfield.getText().isEmpty()) {
				nvaldataval = nvaldataTextfield.getText().trim();
				String[] setCounts = nvaldataval.split(" ");
				for (int row=0; row<nvaldatanum; row++) {
				    nvaldata += Integer.parseInt(setCounts[row]);
				}
			    }
			    if (!nvalsampleTextfield.getText().isEmpty()) {
				for (String sample : nvalsampleTextfield.getText().trim().split(" ")) {
				    nvaldata += Integer.parseInt(sample);
				}
			    }
			}

			// Data rows lie between the line after the data-error header and the "Maximum absolute
			// errors" line. For example, a header at 100 and the errors line at 111 give ndata =
			// 111 - 101 = 10.
			int zmodelLine = getLineNumberForWholeLine(output, "(for each data point: x, z, zmodel, square error, absolute error):") + 1;
			int lastDataPoint = getLineNumber(output, "Maximum absolute errors (%) on observed data points");
			int ndata = lastDataPoint - zmodelLine;
			double[][] zmodel = new double[ndata + nvaldata][ninputs + noutputs];
			double[][] xy = new double[ndata + nvaldata][ninputs + noutputs];
			int row;
			// Each row holds ninputs x values, then noutputs z values, then noutputs zmodel
			// values; later columns are ignored. With 2 inputs and 1 output, parts[0..1] are x,
			// parts[2] is z and parts[3] is zmodel.
			for (row = 0; row < ndata; row++) {
			    outputLine = output.get(zmodelLine++).trim();
			    parts = outputLine.split("[ \t]+");
			    for (int j = 0; j < ninputs; j++) {
				xy[row][j] = Double.parseDouble(parts[j]);
			    }
			    for (int j = ninputs; j < ninputs + noutputs; j++) {
				xy[row][j] = Double.parseDouble(parts[j]);
			    }
			    for (int j = ninputs + noutputs; j < ninputs + noutputs + noutputs; j++) {
				zmodel[row][j - (ninputs + noutputs)] = Double.parseDouble(parts[j]);
			    }
			}
			
			// Validation points are stored after the ndata training rows in the same `xy` and
			// `zmodel` arrays.
			zmodelLine = getLineNumber(output, "Errors for validation points (for each data point: x, z, zmodel, square error, absolute error):") + 1;

			for (row = 0; row < nvaldata; row++) {
			    outputLine = output.get(zmodelLine++).trim();
			    // section header lines are skipped without counting as a data point
			    if(outputLine.contains("-- Validation section")) {
				// Decrementing before `continue` cancels the loop increment, so the next data line
				// fills the same row index.
				row--;
				continue;
			    }
	
			    parts = outputLine.split("[ \t]+");
			    for (int j = 0; j < ninputs; j++) {
				xy[ndata + row][j] = Double.parseDouble(parts[j]);
			    }
			    for (int j = ninputs; j < ninputs + noutputs; j++) {
				xy[ndata + row][j] = Double.parseDouble(parts[j]);
			    }
			    for (int j = ninputs + noutputs; j < ninputs + noutputs + noutputs; j++) {
				zmodel[ndata + row][j - (ninputs + noutputs)] = Double.parseDouble(parts[j]);
			    }
			}

			// Predictions are parsed only when the npredata field is non-empty. Each row keeps
			// ninputs x columns followed by noutputs z columns.
			int npredata = 0;
			double[][] prediction = null;
			int zpredictionLine = 0;
			
			if(!npredataTextfield.getText().trim().isEmpty()) {
			    npredata = Integer.parseInt(npredataTextfield.getText());
			    prediction = new double[npredata][ninputs + noutputs];

			    zpredictionLine = getLineNumber(output, "(for each data point: xpredata, zpredata):") + 1;
			    for (row = 0; row < npredata; row++) {
				outputLine = output.get(zpredictionLine++).trim();
				parts = outputLine.split("[ \t]+");
				for (int j = 0; j < ninputs; j++) {
				    prediction[row][j] = Double.parseDouble(parts[j]);
				}
				for (int j = ninputs; j < ninputs + noutputs; j++) {
				    prediction[row][j] = Double.parseDouble(parts[j]);
				}
			    }
			}

			// The extrapolated point count is the third token of the `NUMEXTRAPDATA` line, split
			// on runs of spaces. The rows follow the "xextrap, zextrap" header in the same
			// x-then-z layout.
			int numextrapdata = 0;
			double[][] transformation = null;
			int ztransformationLine = 0;
			if(printextrapVal) {
			    outputLine = output.get(getLineNumber(output, "NUMEXTRAPDATA"));
			    parts = outputLine.split(" +");
			    numextrapdata = Integer.parseInt(parts[2]);

			    if(numextrapdata > 0) {

				transformation = new double[numextrapdata][ninputs + noutputs];

				ztransformationLine = getLineNumber(output, "(for each data point: xextrap, zextrap):") + 1;
				for (row = 0; row < numextrapdata; row++) {
				    outputLine = output.get(ztransformationLine++).trim();
				    parts = outputLine.split("[ \t]+");
				    for (int j = 0; j < ninputs; j++) {
					transformation[row][j] = Double.parseDouble(parts[j]);
				    }
				    for (int j = ninputs; j < ninputs + noutputs; j++) {
					transformation[row][j] = Double.parseDouble(parts[j]);
				    }
				}
			    }
			}		

			// Variable names are taken from row 0 of the table, one per input and output column.
			String[] variableNames = new String[totCols - 1];
			for (int j = 0; j < totCols - 1; j++) {
			    variableNames[j] = excelTable.getValueAt(0, j).toString();
			}

			// A fresh solution panel receives every parsed array and replaces the results tab's
			// contents.
			int index = tabbedPane.indexOfTab(DefaultValues.viewResults);
			solutionPanel = new SolutionPanel(classitem, functionValue, modelsize, error, time, 
							  sseolr, sse, rmse, r2, r2adjusted, 
							  bic, cp, aicc, hqc, mse, ssep, ric, madp, variableNames, ninputs, noutputs, 
							  xy, zmodel, ndata, nvaldata, ignorevars, messageVal, prediction, npredata, transformation, 
							  numextrapdata, zminVal, zmaxVal, uniqueID, nvalsetval, 
							  sseValSets, rmseValSets, r2ValSets, r2adjustedValSets, madpValSets);

			paramPanelScrollbar = new JScrollPane(solutionPanel);
			tabbedPane.setComponentAt(index, paramPanelScrollbar);

			// The predicted-data panel is hidden and rebuilt only when prediction rows were
			// parsed.
			if(npredata > 0) {
			    hidePredictedDataPanel();
			    displayPredictedDataPanel(ninputs, noutputs, npredata, prediction);
			}
			
			// The input file is deleted once parsing has finished.
			file = new File(System.getProperty("java.io.tmpdir") + File.separator + "e" + uniqueID + ".alm");
			file.delete();
			// keep the listing file under the results name
			file = new File(System.getProperty("java.io.tmpdir") + File.separator + "e" + uniqueID + ".lst");
			// The listing is copied to results<id>.lst (the name registered in `filesToDelete`),
			// and then the original listing is removed.
			File resultsFile = new File(System.getProperty("java.io.tmpdir") + File.separator + "results" + uniqueID + ".lst");
			Main.copyDirectory(file, resultsFile);
			file.delete();

			return true;    
		    }

	    // Runs on the event thread after `doInBackground`. `get()` rethrows any exception from the
	    // background work as an `ExecutionException`, which is logged and reported, and the run
	    // counts as failed. The main window is re-enabled in both cases.
	    @Override
	    protected void done() {
		try {
		    boolean status = get();
		    frame.setEnabled(true);
		    frame.setVisible(true);
		    if(runALAMOFrame.isVisible()) {
			runALAMOFrame.setVisible(true);
		    }
		} catch (InterruptedException | ExecutionException e) {
		    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
		    executed = false;
		    saveMenuItemLST.setEnabled(false);
		    printLSTMenuItem.setEnabled(false);
		    alamoOutputCloseButton.setEnabled(true);
		    alamoOutputStopButton.setEnabled(false);
		    frame.setEnabled(true);
		    JOptionPane.showMessageDialog(frame, DefaultValues.executionErrorMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
		}
	    }
		};
		
		// Before the worker starts, a lookup command runs synchronously, and the first line of its
		// output is taken as the executable location.
		runALAMOProcess = Runtime.getRuntime().exec(targetedOS.findAlamoExecDirCommand());

		
		BufferedReader reader = new BufferedReader(new InputStreamReader(runALAMOProcess.getInputStream()));	


		
		String line = reader.readLine();
		// With no output from the lookup, a not-found dialog is shown, the output window is
		// hidden, and the method returns without starting the worker.
		if ( null==line ) {
		    JOptionPane.showMessageDialog(frame, DefaultValues.alamoNotFound, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
		    executed = false;
		    saveMenuItemLST.setEnabled(false);
		    printLSTMenuItem.setEnabled(false);
		    alamoOutputCloseButton.setEnabled(true);
		    alamoOutputStopButton.setEnabled(false);
		    runALAMOFrame.setVisible(false);
		    frame.setEnabled(true);
		    return;
		}
		// The path is stored before `execute()`, so it is already set when the worker calls
		// `runALAMOCommand`.
		targetedOS.setALAMOExec(line);
		
		// `execute()` returns at once; `runALAMO` finishes while the run continues in the
		// background.
		worker.execute();

	} catch (IOException ex) {
		// The input file could not be written or the lookup could not start: the run is given up
		// as in the not-found case above.
		JOptionPane.showMessageDialog(frame, DefaultValues.executionErrorMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
		executed = false;
		saveMenuItemLST.setEnabled(false);
		printLSTMenuItem.setEnabled(false);
		alamoOutputCloseButton.setEnabled(true);
		alamoOutputStopButton.setEnabled(false);
		runALAMOFrame.setVisible(false);
		frame.setEnabled(true);
	}

    }

    /**
     * Joins the values with single spaces and removes the trailing space; {1.0, 2.5} gives "1.0
     * 2.5". For an empty array, `substring(0, -1)` throws `StringIndexOutOfBoundsException`.
     */
    public String array2String(double[] array) {
		
	String s = "";
	for(int i = 0; i < array.length; i++) {
	    s += array[i] + " ";
	}
	String substring = s.substring(0, s.length() - 1);
	return substring;
    }

	/*
 * Loads one of six bundled sample datasets into the spreadsheet-style table and, in step, into the
 * lists of validated header, bound and data values, so both describe the same problem.
 * importExample first resets the run state on the calling thread. For a known example number it
 * then disables the frame, shows a loading dialog and hands the filling to a SwingWorker. Each
 * worker clears every table cell, writes the header in row 0, per-input lower and upper bounds in
 * rows 1 and 2 and data from row 3 on, sets the count fields and applies the matching parameter
 * presets. Its done step hides the dialog, re-enables the frame, clears the unsaved flag and
 * records the loaded table as an undo state.
 */
	/*
 * Keeps the main window's widgets together with the validated copies of the table contents and the
 * flags for validation, execution and saving.
 */


  /**
   * Function to import the examples bundled with the application.
   * 
   * @param ex The number of the example to load that goes from 1 to 6. Any other number loads nothing. 
   */
  public void importExample(int ex) {
    // Guarded against a panel that does not exist yet; clearing happens before any
    // example-specific presets are applied.
    if(paramPanel!=null)paramPanel.clearPanel();
    // Reset together with disabling the two LST menu items, so nothing tied to an earlier run
    // stays available once the data changes.
    executed = false;
    saveMenuItemLST.setEnabled(false);
    printLSTMenuItem.setEnabled(false);
    tabbedPane.setSelectedIndex(0);
    // Even the default branch has already passed through the resets above, and it still reaches
    // the flag set after the switch.
    switch(ex) {
      case 1: {
        // The frame is disabled and the dialog shown before the worker starts, so the table cannot
        // be edited while it is being refilled.
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            // The table, text fields and panel are Swing state, so they are filled on the event
            // thread; an exception there still reaches done() through get().
            SwingUtilities.invokeAndWait(() -> {
              // Every cell of the fixed-size grid is blanked first, so values from a larger earlier
              // dataset do not remain below the rows this example writes.
              for(int i = 0; i < DefaultValues.excelTableRows; i++){
                for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                  excelTable.setValueAt("", i, j);
                }
              }
              resetColumnWidth();
              // One input column (X1) and one output (Z); the ndata value 11 equals the length of
              // exData below.
              ninputsVal = 1;
              noutputsTextfield.setText("1");
              ndataTextfield.setText("11");
              npredataTextfield.setText("0");
              nsampleTextfield.setText("0");
              nvalsetsTextfield.setText("0");
              nvaldataTextfield.setText("");
              nvalsampleTextfield.setText("");
              ntransTextfield.setText("");
              transformsTextArea.setText("");
              transformsTextArea.setEditable(false);
              // New lists are assigned rather than the old ones cleared, so any reference held to a
              // previous list keeps its old contents.
              validatedData = new ArrayList<>();
              validatedXpredata = new ArrayList<>();
              validatedValdata = new ArrayList<>();
              validatedHeader = new ArrayList<>();
              validatedXmin = new ArrayList<>();
              validatedXmax = new ArrayList<>();
              // Row 0 holds the header, and the same names go into validatedHeader in the same
              // order.
              excelTable.setValueAt("X1", 0, 0);
              excelTable.setValueAt("Z", 0, 1);
              validatedHeader.add("X1");
              validatedHeader.add("Z");            
              // Row 1 holds each input's lower bound and row 2 its upper bound, written to the table
              // as strings while the validated lists get doubles; here they equal the first and last
              // X1 values of the data.
              excelTable.setValueAt(String.valueOf(-5), 1, 0);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(5), 2, 0);
              validatedXmax.add(5.0);
              // Each inner array is one data row, X1 then Z, and Z is the square of X1, e.g. {-3,
              // 9}.
              int exData[][] = {{-5, 25}, {-4, 16}, {-3, 9}, {-2, 4}, {-1, 1}, {0, 0}, {1, 1}, {2, 4}, {3, 9}, {4, 16}, {5, 25}};
              // Data starts at table row 3, after the header and bound rows, so table row i takes
              // exData[i-3]; 11 rows fill table rows 3 to 13.
              for(int i = 3; i < 3+exData.length; i++){
                // The row is sized to the column count, 2 here, and each value goes to the table and
                // to the row at the same column index.
                CSVRow row = new CSVRow(2);
                for(int j = 0; j < exData[0].length; j++){
                  // Data cells receive boxed numbers, Integer in this example and Double in the
                  // others, unlike the string bounds in rows 1 and 2.
                  excelTable.setValueAt(exData[i-3][j], i, j);
                  row.setRowElement(exData[i-3][j], j);
                }
                validatedData.add(row);
              }
              // Applies the parameter presets for this example number, after the data is in place.
              paramPanel.setExampleParameters(1);
            });
            return true;
          }
          @Override
          protected void done() {
            try {
              // get() rethrows any exception from doInBackground as ExecutionException; then the
              // lines below are skipped, so the dialog stays up, the frame stays disabled and only
              // the log entry is made.
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              // The table now holds exactly a bundled example, so nothing counts as unsaved.
              needSaving = false;
              // The finished table is added to the undo/redo history only after the load
              // completes.
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              // Logged at SEVERE with no message text; no error dialog is shown from here.
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        // execute() returns at once, so importExample continues past the switch while the worker
        // is still filling the table.
        worker.execute();
        break;
      }
      case 2: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
              for(int i = 0; i < DefaultValues.excelTableRows; i++){
                for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                  excelTable.setValueAt("", i, j);
                }
              }
              resetColumnWidth();
              // Same layout as example 1 with 14 data rows and X1 running from -5 to 8, matching the
              // bounds written below.
              ninputsVal = 1;
              noutputsTextfield.setText("1");
              ndataTextfield.setText("14");
              npredataTextfield.setText("0");
              nsampleTextfield.setText("0");
              nvalsetsTextfield.setText("0");
              nvaldataTextfield.setText("");
              nvalsampleTextfield.setText("");
              ntransTextfield.setText("");
              transformsTextArea.setText("");
              transformsTextArea.setEditable(false);
              validatedData = new ArrayList<>();
              validatedXpredata = new ArrayList<>();
              validatedValdata = new ArrayList<>();
              validatedHeader = new ArrayList<>();
              validatedXmin = new ArrayList<>();
              validatedXmax = new ArrayList<>();
              excelTable.setValueAt("X1", 0, 0);
              excelTable.setValueAt("Z", 0, 1);
              validatedHeader.add("X1");
              validatedHeader.add("Z");            
              excelTable.setValueAt(String.valueOf(-5), 1, 0);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(8), 2, 0);
              validatedXmax.add(8.0);
              // Values are doubles, so the table cells and the CSVRow get Double values; X1 steps by
              // 1 from -5 to 8.
              double exData[][] = {{-5, 0.006737947}, {-4, 0.018315639}, {-3, 0.049787068}, {-2, 0.135335283}, {-1, 0.367879441}, {0, 1}, 
                {1, 2.718281828}, {2, 7.389056099}, {3, 20.08553692}, {4, 54.59815003}, {5, 148.4131591}, {6, 403.4287935}, {7, 1096.633158}, {8, 2980.957987}};
              for(int i = 3; i < 3+exData.length; i++){
                CSVRow row = new CSVRow(2);
                for(int j = 0; j < exData[0].length; j++){
                  excelTable.setValueAt(exData[i-3][j], i, j);
                  row.setRowElement(exData[i-3][j], j);
                }
                validatedData.add(row);
              }
              paramPanel.setExampleParameters(2);
            });
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 3: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
              for(int i = 0; i < DefaultValues.excelTableRows; i++){
                for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                  excelTable.setValueAt("", i, j);
                }
              }
              resetColumnWidth();
              // One input again, with 17 data rows and X1 from -5 to 11.
              ninputsVal = 1;
              noutputsTextfield.setText("1");
              ndataTextfield.setText("17");
              npredataTextfield.setText("0");
              nsampleTextfield.setText("0");
              nvalsetsTextfield.setText("0");
              nvaldataTextfield.setText("");
              nvalsampleTextfield.setText("");
              ntransTextfield.setText("");
              transformsTextArea.setText("");
              transformsTextArea.setEditable(false);
              validatedData = new ArrayList<>();
              validatedXpredata = new ArrayList<>();
              validatedValdata = new ArrayList<>();
              validatedHeader = new ArrayList<>();
              validatedXmin = new ArrayList<>();
              validatedXmax = new ArrayList<>();
              excelTable.setValueAt("X1", 0, 0);
              excelTable.setValueAt("Z", 0, 1);
              validatedHeader.add("X1");
              validatedHeader.add("Z");            
              excelTable.setValueAt(String.valueOf(-5), 1, 0);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(11), 2, 0);
              validatedXmax.add(11.0);
              // X1 steps by 1 from -5 to 11, so the last row matches the upper bound 11 written to
              // row 2.
              double exData[][] = {{-5, 25.00673795}, {-4, 16.01831564}, {-3, 9.049787068}, {-2, 4.135335283}, {-1, 1.367879441}, {0, 1}, 
                {1, 3.718281828}, {2, 11.3890561}, {3, 29.08553692}, {4, 70.59815003}, {5, 173.4131591}, {6, 439.4287935}, {7, 1145.633158},
                {8, 3044.957987}, {9, 8184.083928}, {10, 22126.46579}, {11, 59995.14172}};
              for(int i = 3; i < 3+exData.length; i++){
                CSVRow row = new CSVRow(2);
                for(int j = 0; j < exData[0].length; j++){
                  excelTable.setValueAt(exData[i-3][j], i, j);
                  row.setRowElement(exData[i-3][j], j);
                }
                validatedData.add(row);
              }
              paramPanel.setExampleParameters(3);
            });
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 4: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
              for(int i = 0; i < DefaultValues.excelTableRows; i++){
                for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                  excelTable.setValueAt("", i, j);
                }
              }
              resetColumnWidth();
              // Two inputs, X1 and X2, plus the output Z, so the header has three names and each
              // CSVRow below has 3 elements.
              ninputsVal = 2;
              noutputsTextfield.setText("1");
              ndataTextfield.setText("19");
              npredataTextfield.setText("0");
              nsampleTextfield.setText("0");
              nvalsetsTextfield.setText("0");
              nvaldataTextfield.setText("");
              nvalsampleTextfield.setText("");
              ntransTextfield.setText("");
              transformsTextArea.setText("");
              transformsTextArea.setEditable(false);
              validatedData = new ArrayList<>();
              validatedXpredata = new ArrayList<>();
              validatedValdata = new ArrayList<>();
              validatedHeader = new ArrayList<>();
              validatedXmin = new ArrayList<>();
              validatedXmax = new ArrayList<>();
              excelTable.setValueAt("X1", 0, 0);
              excelTable.setValueAt("X2", 0, 1);
              excelTable.setValueAt("Z", 0, 2);
              validatedHeader.add("X1");
              validatedHeader.add("X2");
              validatedHeader.add("Z");            
              // Bounds are written per input column: X1 and X2 both get -5 in row 1 and 13 in row 2,
              // and validatedXmin and validatedXmax each gain two entries in column order.
              excelTable.setValueAt(String.valueOf(-5), 1, 0);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(-5), 1, 1);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(13), 2, 0);
              validatedXmax.add(13.0);
              excelTable.setValueAt(String.valueOf(13), 2, 1);
              validatedXmax.add(13.0);
              // In each row both inputs are equal and Z is their sum, e.g. {4, 4, 8}.
              double exData[][] = {{-5, -5, -10}, {-4, -4, -8}, {-3, -3, -6}, {-2, -2, -4}, {-1, -1, -2}, {0, 0, 0}, {1, 1, 2}, 
                {2, 2, 4}, {3, 3, 6}, {4, 4, 8}, {5, 5, 10}, {6, 6, 12}, {7, 7, 14}, {8, 8, 16}, {9, 9, 18}, {10, 10, 20},
                {11, 11, 22}, {12, 12, 24}, {13, 13, 26}};
              for(int i = 3; i < 3+exData.length; i++){
                // Three elements per row, for X1, X2 and Z in header order.
                CSVRow row = new CSVRow(3);
                for(int j = 0; j < exData[0].length; j++){
                  excelTable.setValueAt(exData[i-3][j], i, j);
                  row.setRowElement(exData[i-3][j], j);
                }
                validatedData.add(row);
              }
              paramPanel.setExampleParameters(4);
            });
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 5: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
              for(int i = 0; i < DefaultValues.excelTableRows; i++){
                for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                  excelTable.setValueAt("", i, j);
                }
              }
              resetColumnWidth();
              // Two inputs again, with 22 data rows and bounds -5 and 16 for both columns.
              ninputsVal = 2;
              noutputsTextfield.setText("1");
              ndataTextfield.setText("22");
              npredataTextfield.setText("0");
              nsampleTextfield.setText("0");
              nvalsetsTextfield.setText("0");
              nvaldataTextfield.setText("");
              nvalsampleTextfield.setText("");
              ntransTextfield.setText("");
              transformsTextArea.setText("");
              transformsTextArea.setEditable(false);
              validatedData = new ArrayList<>();
              validatedXpredata = new ArrayList<>();
              validatedValdata = new ArrayList<>();
              validatedHeader = new ArrayList<>();
              validatedXmin = new ArrayList<>();
              validatedXmax = new ArrayList<>();
              excelTable.setValueAt("X1", 0, 0);
              excelTable.setValueAt("X2", 0, 1);
              excelTable.setValueAt("Z", 0, 2);
              validatedHeader.add("X1");
              validatedHeader.add("X2");
              validatedHeader.add("Z");            
              excelTable.setValueAt(String.valueOf(-5), 1, 0);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(-5), 1, 1);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(16), 2, 0);
              validatedXmax.add(16.0);
              excelTable.setValueAt(String.valueOf(16), 2, 1);
              validatedXmax.add(16.0);
              // X2 repeats X1 and Z is the square of X1 in each row, e.g. {-3, -3, 9}.
              double exData[][] = {{-5, -5, 25}, {-4, -4, 16}, {-3, -3, 9}, {-2, -2, 4}, {-1, -1, 1}, {0, 0, 0}, {1, 1, 1}, 
                {2, 2, 4}, {3, 3, 9}, {4, 4, 16}, {5, 5, 25}, {6, 6, 36}, {7, 7, 49}, {8, 8, 64}, {9, 9, 81}, {10, 10, 100},
                {11, 11, 121}, {12, 12, 144}, {13, 13, 169}, {14, 14, 196}, {15, 15, 225}, {16, 16, 256}};
              for(int i = 3; i < 3+exData.length; i++){
                CSVRow row = new CSVRow(3);
                for(int j = 0; j < exData[0].length; j++){
                  excelTable.setValueAt(exData[i-3][j], i, j);
                  row.setRowElement(exData[i-3][j], j);
                }
                validatedData.add(row);
              }
              paramPanel.setExampleParameters(5);
            });
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      case 6: {
        frame.setEnabled(false);
        loadingDialog.setVisible(true);
        SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
          @Override
          protected Boolean doInBackground() throws Exception {
            SwingUtilities.invokeAndWait(() -> {
              for(int i = 0; i < DefaultValues.excelTableRows; i++){
                for(int j = 0; j < DefaultValues.excelTableColumns; j++) {
                  excelTable.setValueAt("", i, j);
                }
              }
              resetColumnWidth();
              // Two inputs, with 29 data rows and bounds -5 and 23 for both columns.
              ninputsVal = 2;
              noutputsTextfield.setText("1");
              ndataTextfield.setText("29");
              npredataTextfield.setText("0");
              nsampleTextfield.setText("0");
              nvalsetsTextfield.setText("0");
              nvaldataTextfield.setText("");
              nvalsampleTextfield.setText("");
              ntransTextfield.setText("");
              transformsTextArea.setText("");
              transformsTextArea.setEditable(false);
              validatedData = new ArrayList<>();
              validatedXpredata = new ArrayList<>();
              validatedValdata = new ArrayList<>();
              validatedHeader = new ArrayList<>();
              validatedXmin = new ArrayList<>();
              validatedXmax = new ArrayList<>();
              excelTable.setValueAt("X1", 0, 0);
              excelTable.setValueAt("X2", 0, 1);
              excelTable.setValueAt("Z", 0, 2);
              validatedHeader.add("X1");
              validatedHeader.add("X2");
              validatedHeader.add("Z");            
              excelTable.setValueAt(String.valueOf(-5), 1, 0);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(-5), 1, 1);
              validatedXmin.add(-5.0);
              excelTable.setValueAt(String.valueOf(23), 2, 0);
              validatedXmax.add(23.0);
              excelTable.setValueAt(String.valueOf(23), 2, 1);
              validatedXmax.add(23.0);
              // Z is three times the square of X1 in each row, e.g. {-2, -2, 12} and {23, 23, 1587}.
              double exData[][] = {{-5, -5, 75}, {-4, -4, 48}, {-3, -3, 27}, {-2, -2, 12}, {-1, -1, 3}, {0, 0, 0}, 
                {1, 1, 3}, {2, 2, 12}, {3, 3, 27}, {4, 4, 48}, {5, 5, 75}, {6, 6, 108}, {7, 7, 147}, {8, 8, 192},
                {9, 9, 243}, {10, 10, 300}, {11, 11, 363}, {12, 12, 432}, {13, 13, 507}, {14, 14, 588}, {15, 15, 675},
                {16, 16, 768}, {17, 17, 867}, {18, 18, 972}, {19, 19, 1083}, {20, 20, 1200}, {21, 21, 1323}, {22, 22, 1452},
                {23, 23, 1587}};
              for(int i = 3; i < 3+exData.length; i++){
                CSVRow row = new CSVRow(3);
                for(int j = 0; j < exData[0].length; j++){
                  excelTable.setValueAt(exData[i-3][j], i, j);
                  row.setRowElement(exData[i-3][j], j);
                }
                validatedData.add(row);
              }
              paramPanel.setExampleParameters(6);
            });
            return true;
          }
          @Override
          protected void done() {
            try {
              boolean status = get();
              loadingDialog.setVisible(false);
              frame.setEnabled(true);
              frame.setVisible(true);
              needSaving = false;
              undoredoList.addState(excelTable);
            } catch (InterruptedException | ExecutionException e) {
              Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);                  
            }
          }
        };
        worker.execute();
        break;
      }
      // Numbers outside 1 to 6 start no worker, so the frame stays enabled and the table keeps its
      // contents.
      default: {
        break;
      }
    }
    // Runs as soon as a worker has been started, not when it finishes, and also for numbers that
    // load nothing.
    validation = true;
  }

	/*
 * Builds pieces of a Swing front end for an external modeling run and grows its spreadsheet-style
 * input table. createDialog and createRunALAMOFrame build a loading dialog and an output frame;
 * the frame's stop button and close prompt end the run through targetedOS with uniqueID.
 * increaseTableRows and increaseTableColumns enlarge excelTable's model, update the shared sizes
 * in DefaultValues and reinstall the first tab. The static parse methods turn field text into
 * numbers and throw a plain Exception when a value is out of range.
 */


    // Returns the index of the last line containing the word, or -1 if none does.
    public int getLineNumber(ArrayList<String> output, String word) {
        int line = -1;
        for (int i = 0; i < output.size(); i++) {
            if (output.get(i).contains(word)) {
                line = i;
            }
        }
        return line;
    }

    // Returns the index of the last line that, trimmed, equals the word, or -1 if none does.
    public int getLineNumberForWholeLine(ArrayList<String> output, String word) {
        int line = -1;
        for (int i = 0; i < output.size(); i++) {
            if (output.get(i).trim().equals(word)) {
                line = i;
            }
        }
        return line;
    }

    /**
     * Only stores the pane; nothing here adds it to a container.
     */
    public void newFirstRowHeader(JScrollPane jb) {
        jsp = jb;
    }

    public static void setValidationFalse() {
        validation = false;
        // Calls hidePredictedDataPanel on a new instance built from the static args, not on the
        // instance that called this.
        new Main(args).hidePredictedDataPanel();
    }

    public static void setExecutionFalse() {
        executed = false;
    }

    public void createDialog(JDialog dialog) {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));

        // The image is looked up on the classpath relative to this class's package.
        JLabel iconLabel = new JLabel(new ImageIcon(getClass().getResource("loading.gif")));
        iconLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        pan.add(iconLabel);

        loadingPercentageLbl.setAlignmentX(Component.CENTER_ALIGNMENT);
        pan.add(loadingPercentageLbl);

        pan.setBackground(Color.white);

        dialog.setSize(300, 300);
        dialog.add(pan);
        dialog.setBackground(Color.white);
        // Swing allows this only while the dialog is not yet displayable, so it must run before
        // the dialog is shown.
        dialog.setUndecorated(true);
        // A null argument centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.getRootPane().setOpaque(false);
        dialog.isAlwaysOnTop();
    }

    public void createRunALAMOFrame(final JFrame frame) {

        JPanel jp = new JPanel();

        GroupLayout layout = new GroupLayout(jp);
        jp.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        frame.setTitle(DefaultValues.outputBeforeExecution);
        frame.setSize(1000, 800);

        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // While ALAMO is still running, ask before stopping it.
                if (alamoOutputStopButton.isEnabled()) {
                    // The prompt only appears while the stop button is enabled; otherwise the
                    // handler goes straight on.
                    int confirmed = JOptionPane.showConfirmDialog(null, DefaultValues.confirmStopALAMOMessage, DefaultValues.confirmStopALAMOTitle, JOptionPane.YES_NO_OPTION);
                    if (confirmed == JOptionPane.YES_OPTION) {
                        try {
                            targetedOS.killAlamo(uniqueID);
                            alamoKilled = true;
                            frame.setVisible(true);
                        } catch (IOException ex) {
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                frame.setVisible(true);
            }
        });

        alamoOutputStopButton = new JButton(DefaultValues.stopALAMOButton);
        // Capping the maximum at the preferred size keeps GroupLayout from stretching the button.
        alamoOutputStopButton.setMaximumSize(alamoOutputStopButton.getPreferredSize());
        alamoOutputStopButton.addActionListener((ActionEvent evt) -> {
            try {
                targetedOS.killAlamo(uniqueID);
                alamoKilled = true;
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        });

        alamoOutputCloseButton = new JButton(DefaultValues.closeALAMOButton);
        alamoOutputCloseButton.setMaximumSize(alamoOutputCloseButton.getPreferredSize());
        // Starts disabled; it stays unusable until other code enables it.
        alamoOutputCloseButton.setEnabled(false);
        alamoOutputCloseButton.addActionListener((ActionEvent evt) -> {
            // Hides the frame without disposing it, so its components still exist afterwards.
            frame.setVisible(false);
        });

        alamoOutputTextArea = new JTextArea(10, 50);
        alamoOutputTextArea.setEditable(false);
        alamoOutputTextArea.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(alamoOutputTextArea);
        alamoOutputTextArea.setMaximumSize(alamoOutputTextArea.getPreferredSize());

        // A size of -1 is GroupLayout.DEFAULT_SIZE; the two buttons form one column with the
        // output pane to its right.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(alamoOutputStopButton, -1, -1, -1)
                        .addComponent(alamoOutputCloseButton, -1, -1, -1))
                .addComponent(scroll, -1, -1, -1));

        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addGroup(layout.createSequentialGroup().addComponent(alamoOutputStopButton).addComponent(alamoOutputCloseButton))
                        .addComponent(scroll)));

        frame.add(jp);
        frame.setLocationRelativeTo(null);
        frame.getRootPane().setOpaque(false);
        frame.isAlwaysOnTop();
    }

    public void enableEditMenuItems() {
        copyMenuItem.setEnabled(true);
        cutMenuItem.setEnabled(true);
        pasteMenuItem.setEnabled(true);
        addMoreRows.setEnabled(true);
        addMoreColumns.setEnabled(true);
    }

    public void disableEditMenuItems() {
        copyMenuItem.setEnabled(false);
        cutMenuItem.setEnabled(false);
        pasteMenuItem.setEnabled(false);
        addMoreRows.setEnabled(false);
        addMoreColumns.setEnabled(false);
    }

    // Enlarges the table so that the given rows fit, with 100 spare rows.
    public void increaseTableRows(int startRow, int tokens) {

        DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
        // With 200 rows, startRow 150 and tokens 120, this adds 270 - 200 + 100 = 170 rows; if the
        // target is already within the table, the count is not positive and none are added.
        for (int j = 0; j < (startRow + tokens) - DefaultValues.excelTableRows + 100; j++) {
            // Each new row has one empty string per current column.
            String[] s = new String[DefaultValues.excelTableColumns];
            for (int i = 0; i < s.length; i++) {
                s[i] = "";
            }
            model.addRow(s);
        }

        // Simplifies to startRow + tokens + 100, so the example above gives 370; when no rows were
        // added, the count stays.
        DefaultValues.excelTableRows = Math.max(DefaultValues.excelTableRows, (DefaultValues.excelTableRows + startRow + tokens) - DefaultValues.excelTableRows + 100);
        // The custom height is set again on every row, since rows added by addRow start at the
        // table's default height.
        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
            excelTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        redrawExcelTable();
        // The left panel is wrapped in a fresh scroll pane, which always shows a horizontal bar
        // for the wider table.
        JScrollPane leftScroll = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        enterDataPanel.add(leftScroll);
        tabbedPane.setComponentAt(0, enterDataPanel);
        tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

    }

    // Enlarges the table so that the given columns fit, with 10 spare columns.
    public void increaseTableColumns(int startCol, int largestCol) {

        DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
        // With 26 columns, startCol 20 and largestCol 30, this adds 50 - 26 + 10 = 34 columns.
        for (int j = 0; j < (startCol + largestCol) - DefaultValues.excelTableColumns + 10; j++) {
            // Each new column has one empty string per current row.
            String[] s = new String[DefaultValues.excelTableRows];
            for (int i = 0; i < s.length; i++) {
                s[i] = "";
            }
            // The name index continues after the existing columns, so the example names columns 27
            // through 60.
            model.addColumn(Main.toName(DefaultValues.excelTableColumns + j + 1), s);
        }

        // Simplifies to startCol + largestCol + 10, so the example gives 60; when no columns were
        // added, the count stays.
        DefaultValues.excelTableColumns = Math.max(DefaultValues.excelTableColumns, (DefaultValues.excelTableColumns + startCol + largestCol) - DefaultValues.excelTableColumns + 10);
        for (int i = 0; i < DefaultValues.excelTableRows; i++) {
            excelTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        redrawExcelTable();
        JScrollPane leftScroll = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        enterDataPanel.add(leftScroll);
        tabbedPane.setComponentAt(0, enterDataPanel);
        tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

    }

    public static int parsePositiveIntegerValue(String text) throws Exception {
        // Integer.parseInt throws NumberFormatException for non-numeric text or a value outside
        // int range.
        int value = Integer.parseInt(text);
        // "0" is rejected here, while "5" returns 5.
        if (value < 1) {
            throw new Exception();
        }
        return value;
    }

    public static int parseNonnegativeIntegerValue(String text) throws Exception {
        int value = Integer.parseInt(text);
        // "0" passes; "-1" throws.
        if (value < 0) {
            throw new Exception();
        }
        return value;
    }

    public static int parseRangeIntegerValue(String text, int lowerBound, int upperBound) throws Exception {
        int value = Integer.parseInt(text);
        // Both bounds are inclusive: with bounds 1 and 10, "10" returns 10 and "11" throws.
        if (value < lowerBound || value > upperBound) {
            throw new Exception();
        }
        return value;
    }

    public static double parseDoubleValue(String text) throws Exception {
        // Double.parseDouble ignores surrounding whitespace and also accepts forms such as "1e3"
        // and "Infinity".
        return Double.parseDouble(text);
    }

    public static double parseNonnegativeDoubleValue(String text) throws Exception {
        double value = Double.parseDouble(text);
        // "-0.5" throws, while "2.5" returns 2.5.
        if (value < 0) {
            throw new Exception();
        }
        return value;
    }

    public static int parseBooleanValue(String text) throws Exception {
        // Matching is exact and case-sensitive, so "t" or "true" throw; null text raises a
        // NullPointerException.
        if (text.equals("F")) {
            return 0;
        } else if (text.equals("T")) {
            return 1;
        } else {
            throw new Exception();
        }
    }

	/*
 * Validates a spreadsheet-like table and a set of count fields, and turns the user's entries into
 * variable names, input bounds and numeric data rows held in fields for later use. Table row 0
 * holds variable names and rows 1 and 2 hold xmin and xmax. Data starts at row 3, with the first
 * ninputs columns as inputs and the next noutputs columns as outputs. validate() stops at the
 * first problem it finds, shows an error dialog and leaves the static validation flag false; it
 * sets the flag true only after every check passes. getInputs returns the count saved by the most
 * recent validate call, while getOutputs parses its text field again on each call.
 */
	/*
 * Holds the Swing widgets together with the values validate() derives from them. validate()
 * rebuilds the validated fields in stages, so they describe the current input only when validation
 * is true.
 */


	/**
	 * Validates the table and the control fields, stores the validated values
	 * into the validated fields and sets the validation flag on success.
	 */

	public void validate() {

		// Clearing the flag first means every early return below leaves it false.
		Main.validation = false;

		// This flag is set even when validation later fails, so it records that an attempt was
		// made, not that the attempt succeeded.
		Main.executed = true;

		// Ensure the predicted data panel is hidden.
		hidePredictedDataPanel();

		// Count inputs: columns with both xmin and xmax filled in.

		ninputsVal = 0;
		// Every table column is scanned, not just a leading block. Later loops treat columns 0 to
		// ninputs-1 as the inputs, so if there is a gap, such as bounds in columns 0 and 2 but not
		// 1, the bounds check below stops on the empty cell in column 1.
		for (int i = 0; i < DefaultValues.excelTableColumns; i++) {
			if (!excelTable.getValueAt(1, i).toString().isEmpty() && !excelTable.getValueAt(2, i).toString().isEmpty())
				ninputsVal++;
		}

		final int ninputs = ninputsVal;

		int noutputs;

		// With no column carrying both bounds there are no inputs, so validation stops here.
		if (ninputs == 0) {
			JOptionPane.showMessageDialog(frame, DefaultValues.noutputsError, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (noutputsTextfield.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(frame, DefaultValues.noutputsError, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// Any exception from parsing, including a value of zero or less, is reported with the
			// positive-integer message.
			noutputs = Main.parsePositiveIntegerValue(noutputsTextfield.getText().trim());
		} catch (final Exception ex) {
			JOptionPane.showMessageDialog(frame,
					DefaultValues.requirePositiveIntegerMessage(DefaultValues.noutputs),
					DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Variable columns run from 0 to total-1. For example, 2 inputs and 1 output give total 3,
		// so columns 0 to 2 are used.
		final int total = ninputs + noutputs;
		int emptyNameCount = 0;
		// The flag is set when at least one input column, meaning an index below ninputs, has a
		// blank name.
		boolean inputNameMissing = false;

		// Count empty variable names and note whether any input lacks one.
		for (int i = 0; i < total; i++) {
			// emptyNameCount counts blank names across all variable columns, which lets the autofill
			// below tell whether every name is blank.
			if (excelTable.getValueAt(0, i).toString().isEmpty()) {
				emptyNameCount++;
				if (i < total - noutputs)
					inputNameMissing = true;
			}
		}

		// The last output has no variable name while every input has one.
		if (excelTable.getValueAt(0, total - 1).toString().isEmpty() && !inputNameMissing) {
			// Reached with names "a", "b", "" for two inputs and one output. When every name is
			// blank the flag is true, so this check is skipped and the autofill below runs
			// instead.
			JOptionPane.showMessageDialog(frame, DefaultValues.xminxmaxOutputError, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Autofill variable names when none are given.
		if (emptyNameCount == total) {
			// Names are filled in only when all of them are blank. With 2 inputs and 2 outputs
			// this writes X1, X2, Z1, Z2. A partly named header is left as it is, and the header
			// loop further down rejects any name that is still blank.
			for (int c = 0; c < ninputs; c++) {
				excelTable.setValueAt("X" + (c + 1), 0, c);
			}
			for (int c = ninputs; c < total; c++) {
				excelTable.setValueAt("Z" + (c - ninputs + 1), 0, c);
			}
		}
	
		// Validate the bounds of the inputs.
		for (int c = 0; c < ninputs; c++) {
			// Ensure xmin and xmax are not empty.
			if (excelTable.getValueAt(1, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xminError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (excelTable.getValueAt(2, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xmaxError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Ensure xmax > xmin.
			try {
				// A difference of zero or less rejects equal bounds too, such as xmin 5 and xmax
				// 5. A cell that doesn't parse as a double goes to the catch and gets the scalar
				// message.
				if (Double.parseDouble(excelTable.getValueAt(2, c).toString())
						- Double.parseDouble(excelTable.getValueAt(1, c).toString()) <= 0) {
					JOptionPane.showMessageDialog(frame, DefaultValues.xmaxxminDifferenceError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			} catch (HeadlessException | NumberFormatException ex) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xmaxxminScalarError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		}

		// xmin and xmax must be empty for all outputs.
		for (int c = ninputs; c < total; c++) {
			// An output column with both bounds filled would already have been counted as an
			// input, so only a single filled bound can reach these checks.
			if (!excelTable.getValueAt(1, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xminOutputError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (!excelTable.getValueAt(2, c).toString().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.xmaxOutputError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);	
				return;
			}
		}
	
		// Reset values before validating the section settings.

		ndataval = 0;
		// These counts are cleared so values from an earlier call don't carry into this one,
		// because several branches below leave them untouched.
		nsampleval = 0;
		npredataval = 0;
		nvalsetval = 0;
		nvaldataval = "";
		nvalsampleval = "";
		ntransval = 0;

		// When ndata, nsample, npredata and nvalsets are all empty, the three fields are set to
		// "0" and every count stays 0. That sends the data reading below to the branch that reads
		// rows until the first blank cell. In this branch the nvaldata, nvalsample, ntrans and
		// transforms entries are not read.
		if (ndataTextfield.getText().trim().isEmpty() && nsampleTextfield.getText().trim().isEmpty()
				&& npredataTextfield.getText().trim().isEmpty() && nvalsetsTextfield.getText().trim().isEmpty()) {
			if (npredataTextfield.getText().trim().isEmpty()) npredataTextfield.setText("0");
			if (nsampleTextfield.getText().trim().isEmpty()) nsampleTextfield.setText("0");
			if (nvalsetsTextfield.getText().trim().isEmpty()) nvalsetsTextfield.setText("0");
		} else {

			// ndata is handled in three cases: empty, exactly "0", or anything else. In the first
			// two cases nsample must be a positive integer, because ndata supplies no rows.
			if (ndataTextfield.getText().trim().isEmpty()) {
				// ndata is empty. validate nsample.
				if (nsampleTextfield.getText().trim().isEmpty()) {
					// Both ndata and nsample are empty.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndatansampleEmptyError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					nsampleval = Main.parsePositiveIntegerValue(nsampleTextfield.getText().trim());
				} catch (final Exception ex) {
					// nsample exists, but is not an integer greater than 0.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndataemptynsampleNotNumericError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}

			} else if (ndataTextfield.getText().trim().equals("0")) {
				// ndata is exactly 0, validate nsample
				if (nsampleTextfield.getText().trim().isEmpty()) {
					// ndata is exactly 0 but nsample is empty.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndatansampleEmptyError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}

				try {
					nsampleval = Main.parsePositiveIntegerValue(nsampleTextfield.getText().trim());
				} catch (final Exception ex) {
					// nsample exists, but is not an integer greater than 0.
					JOptionPane.showMessageDialog(frame, DefaultValues.ndataemptynsampleNotNumericError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else {
				// ndata exists and is not empty
				// nsample may be empty

				// Validate nsample
				if (nsampleTextfield.getText().trim().isEmpty())
					nsampleval = 0;
				else {
					try {
						// Zero is allowed for nsample here because ndata can supply the rows.
						// Whether both are zero is checked just below.
						nsampleval = Main.parseNonnegativeIntegerValue(nsampleTextfield.getText().trim());
						if (nsampleval < 0)
							throw new Exception();
					} catch (final Exception ex) {
						// nsample exists, but is not a nonnegative integer.
						JOptionPane.showMessageDialog(frame,
								DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nsample),
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// Validate ndata
				try {
					ndataval = Main.parseNonnegativeIntegerValue(ndataTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ndata),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Ensure ndata and nsample are not both 0.
				if (ndataval == 0 && nsampleval == 0) {
					JOptionPane.showMessageDialog(frame, DefaultValues.ndatansampleEmptyError,
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// Only validate predata if exists.
			if (!npredataTextfield.getText().trim().isEmpty()) {
				try {
					// predata is optional, and an empty field leaves npredataval at 0.
					npredataval = Main.parseNonnegativeIntegerValue(npredataTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.npredata),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (!nvalsetsTextfield.getText().trim().isEmpty()) {
				try {
					nvalsetval = Main.parseNonnegativeIntegerValue(nvalsetsTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nvalsets),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (!nvaldataTextfield.getText().trim().isEmpty()) {
				// nvaldata holds one count per validation set, separated by spaces; for example,
				// nvalsets 2 with "3 4". If nvalsets is empty or 0 and exactly one count is given,
				// nvalsets becomes 1 and its field is updated to show it.
				nvaldataval = nvaldataTextfield.getText().trim();
				// The split is on single spaces, so two spaces in a row produce an empty part,
				// which changes the count and fails the length check.
				String[] parts = nvaldataval.split(" ");
				if (nvalsetval == 0) {
					if (parts.length != 1) {
						JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError, DefaultValues.inputError,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				    // Setting the count here means nvalsample below is checked against one set as
				    // well.
				    nvalsetval = 1;
				    nvalsetsTextfield.setText("1");
				} else if (parts.length != nvalsetval) {
					JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError, DefaultValues.inputError,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					for (int s = 0; s < nvalsetval; s++) {
						// The parts are parsed only to check them; autofill parses them again with
						// Integer.parseInt to place the set markers.
						Main.parseNonnegativeIntegerValue(parts[s]);
					}
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvaldata),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (!nvalsampleTextfield.getText().trim().isEmpty()) {
				// nvalsample follows the same rules as nvaldata. If nvaldata has already raised
				// nvalsets to 1, nvalsample must contain exactly one value.
				nvalsampleval = nvalsampleTextfield.getText().trim();
				String[] parts = nvalsampleval.split(" ");
				if (nvalsetval == 0) {
					if (parts.length != 1) {
						JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError,
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
					nvalsetval = 1;
					nvalsetsTextfield.setText("1");
				} else if (parts.length != nvalsetval) {
					JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError, DefaultValues.inputError,
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					for (int s = 0; s < nvalsetval; s++) {
						Main.parseNonnegativeIntegerValue(parts[s]);
					}
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvalsample),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			if (!ntransTextfield.getText().trim().isEmpty()) {
				try {
					ntransval = Main.parseNonnegativeIntegerValue(ntransTextfield.getText().trim());
				} catch (final Exception ex) {
					JOptionPane.showMessageDialog(frame,
							DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
							DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			try {
				// The text must start with a BEGIN_TRANSFORMS line and end with an END_TRANSFORMS
				// line, matched case-insensitively after trimming. The lines between them are the
				// transforms, and their number must equal ntrans. For example, four lines give two
				// transforms, which requires ntrans 2. An empty text area skips this check.
				if (!transformsTextArea.getText().isEmpty()) {
					final String transformsText = transformsTextArea.getText();
					// String.split drops trailing empty strings, so a final newline does not add
					// an empty last part.
					final String[] parts = transformsText.split("\n");
					if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_TRANSFORMS")
							|| !parts[parts.length - 1].trim().equalsIgnoreCase("END_TRANSFORMS")) {
						throw new Exception();
					}
					transformsval = new ArrayList<>();
					for (int t = 1; t < parts.length - 1; t++) {
						transformsval.add(parts[t]);
					}
					if (transformsval.size() != ntransval) {
						throw new Exception();
					}
				}
			} catch (final Exception ex) {
				JOptionPane.showMessageDialog(frame, DefaultValues.transformsError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		}

		///////////////////////////// Autofill /////////////////////////////////

		// Clear old data and begin new autofill.
		for (int r = 0; r < DefaultValues.excelTableRows; r++) {
			// Every row from column total to the right edge is cleared, which removes markers left
			// by earlier runs along with anything else typed in those columns.
			for (int c = total; c < DefaultValues.excelTableColumns; c++) {
				excelTable.setValueAt("", r, c);
			}
		}

		// Markers go in column total and span rows 3 to 3+ndataval-1. For example, ndataval 4 puts
		// START at row 3 and END at row 6.
		if (ndataval == 1) {
			excelTable.setValueAt("START - END NDATA", 3, total);
			excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
		} else if (ndataval > 1) {
			excelTable.setValueAt("START NDATA", 3, total);
			excelTable.setValueAt("END NDATA", 3 + ndataval - 1, total);
			excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
		}

		// The predata markers come directly after the data rows. With ndataval 4 and npredataval 2
		// they land on rows 7 and 8.
		if (npredataval > 0) {
			if (npredataval == 1) {
				excelTable.setValueAt("START - END NPREDATA", 3 + ndataval, total);
				excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
			} else {
				excelTable.setValueAt("START NPREDATA", 3 + ndataval, total);
				excelTable.setValueAt("END NPREDATA", 3 + ndataval + npredataval - 1, total);
				excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
				
			}
		}

		// nextset adds up the row counts of the validation sets, so each set's marker starts where
		// the previous set ended. For example, with ndata 4, predata 2 and "3 1", set 1 covers
		// rows 9 to 11, set 2 is a single row at row 12, and nextset finishes at 4.
		int nextset = 0;
		if (nvalsetval > 0 && nvaldataval != null && !nvaldataval.isEmpty()) {
			String[] parts = nvaldataval.split(" ");
			for (int s = 0; s < nvalsetval; s++) {
				if (parts[s].equals("1")) {
					excelTable.setValueAt("START - END NVALSET " + (s + 1), 3 + ndataval + npredataval + nextset,
							total);
					excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
					nextset += Integer.parseInt(parts[s]);
				} else {
					excelTable.setValueAt("START NVALSET " + (s + 1), 3 + ndataval + npredataval + nextset, total);
					nextset += Integer.parseInt(parts[s]);
					excelTable.setValueAt("END NVALSET " + (s + 1), 3 + ndataval + npredataval + nextset - 1,
							total);
					excelTable.getColumnModel().getColumn(total).setPreferredWidth(200);
				}
			}
		}

		//////////////////////////// Validation ///////////////////////////////////////

		validatedHeader = new ArrayList<>();
		// A name made only of spaces passes the untrimmed blank checks above but is rejected here,
		// because this check trims the name.
		for (int c = 0; c < total; c++) {
			if (excelTable.getValueAt(0, c).toString().trim().isEmpty()) {
				JOptionPane.showMessageDialog(frame, DefaultValues.variableNameError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			validatedHeader.add(excelTable.getValueAt(0, c).toString());
		}

		validatedXmin = new ArrayList<>();
		validatedXmax = new ArrayList<>();

		// Both bounds were already checked as parseable and ordered above, so these parses
		// succeed.
		for (int c = 0; c < ninputs; c++) {
			validatedXmin.add(Double.parseDouble(excelTable.getValueAt(1, c).toString()));
			validatedXmax.add(Double.parseDouble(excelTable.getValueAt(2, c).toString()));
		}

		validatedData = new ArrayList<>();
		validatedXpredata = new ArrayList<>();
		validatedValdata = new ArrayList<>();
		int r;
		int c;

		// With no predata and no validation sets, rows are read from row 3 until the first row
		// with an empty cell or the end of the table. ndata does not limit the number of rows read
		// here.
		if (npredataval == 0 && nvalsetval == 0) {
			// Starting at row index=3, each entry corresponds to another data point in the
			// data portion of the table.
			r = 3;
			dataRows: while (r < DefaultValues.excelTableRows) {

				boolean hasEmptyValue = false;

				// Each row reads total-ntransval columns. For example, total 5 with ntrans 1 reads
				// columns 0 to 3.
				final CSVRow row = new CSVRow(total - ntransval);

				c = 0;
				while (c < total - ntransval) {
					try {
						if (excelTable.getValueAt(r, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						// Only input columns are checked against their xmin and xmax; an output
						// value can be any double.
						if (c < ninputs && (Double.parseDouble(excelTable.getValueAt(r, c).toString()) < Double
								.parseDouble(excelTable.getValueAt(1, c).toString())
								|| Double.parseDouble(excelTable.getValueAt(r, c).toString()) > Double
										.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							// The reported positions are 1-based data rows and columns: table row
							// 3 and column 0 are shown as 1 and 1.
							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(r - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}

						row.setRowElement(Double.parseDouble(excelTable.getValueAt(r, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(r - 2, c + 1), DefaultValues.inputError,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more data points.
				if (hasEmptyValue)
					break dataRows; // End dataRows: loop.

				// A row is added only after every one of its cells has parsed and passed its
				// bounds check.
				validatedData.add(row);
				r++;
			}

			// At least one complete data row is required.
			if (validatedData.size() < 1) {
				JOptionPane.showMessageDialog(frame, DefaultValues.noDataPointError, DefaultValues.inputError,
						JOptionPane.ERROR_MESSAGE);
				return;
			}

		} else {
			// Starting at row index=3, each entry corresponds to another data point in the
			// data portion of the table.
			r = 3;
			// At most ndataval rows are read, starting at row 3. If a row stops early at an empty
			// cell, the count check at the end of validate() fails.
			sampleRows: while (r < 3 + ndataval) {

				boolean hasEmptyValue = false;
				final CSVRow row = new CSVRow(total - ntransval);

				c = 0;
				while (c < total - ntransval) {
					try {
						if (excelTable.getValueAt(r, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						if (c < ninputs && (Double.parseDouble(excelTable.getValueAt(r, c).toString()) < Double
								.parseDouble(excelTable.getValueAt(1, c).toString())
								|| Double.parseDouble(excelTable.getValueAt(r, c).toString()) > Double
										.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(r - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}
						row.setRowElement(Double.parseDouble(excelTable.getValueAt(r, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(r - 2, c + 1), DefaultValues.inputError,
								JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more data points.
				if (hasEmptyValue)
					break sampleRows; // End sampleRows: loop.

				validatedData.add(row);
				r++;
			}

			int predataRow = 3 + ndataval;
			predataRows: while (predataRow < 3 + ndataval + npredataval) {
				boolean hasEmptyValue = false;

				// Predata rows contain input values only, so the output columns of these rows are
				// not read.
				final CSVRow row = new CSVRow(ninputs);

				c = 0;
				while (c < ninputs) {
					try {
						if (excelTable.getValueAt(predataRow, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						if (c < ninputs
								&& (Double.parseDouble(excelTable.getValueAt(predataRow, c).toString()) < Double
										.parseDouble(excelTable.getValueAt(1, c).toString())
										|| Double.parseDouble(
												excelTable.getValueAt(predataRow, c).toString()) > Double
														.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(predataRow - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}

						row.setRowElement(Double.parseDouble(excelTable.getValueAt(predataRow, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(predataRow - 2, c + 1),
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more predata points.
				if (hasEmptyValue)
					break predataRows; // End predataRows: loop.

				validatedXpredata.add(row);
				predataRow++;
			}

			// Validation rows follow the predata rows, and there are nextset of them in total
			// across all sets.
			for (int valRow = 3 + ndataval + npredataval; valRow < 3 + ndataval + npredataval
					+ nextset; valRow++) {
				boolean hasEmptyValue = false;

				final CSVRow row = new CSVRow(total - ntransval);

				c = 0;
				while (c < total - ntransval) {
					try {
						if (excelTable.getValueAt(valRow, c).toString().isEmpty()) {
							hasEmptyValue = true;
							break;
						}

						if (c < ninputs
								&& (Double.parseDouble(excelTable.getValueAt(valRow, c).toString()) < Double
										.parseDouble(excelTable.getValueAt(1, c).toString())
										|| Double.parseDouble(excelTable.getValueAt(valRow, c).toString()) > Double
												.parseDouble(excelTable.getValueAt(2, c).toString()))) {

							JOptionPane.showMessageDialog(frame,
									DefaultValues.outOfBoundsErrorMessage(valRow - 2, c + 1),
									DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
							return;
						}

						row.setRowElement(Double.parseDouble(excelTable.getValueAt(valRow, c).toString()), c);
						c++;
					} catch (HeadlessException | NumberFormatException ex) {
						JOptionPane.showMessageDialog(frame,
								DefaultValues.numberExceptionErrorMessage(valRow - 2, c + 1),
								DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
						return;
					}
				}

				// If a cell of the row is empty, stop looking for more validation points.
				if (hasEmptyValue)
					break; // End validation rows loop.

				// An unlabelled break above leaves this for loop, so the rows after the first
				// incomplete one are not read.
				validatedValdata.add(row);
			}
		}

		// Auto fill ndata value into textbox if not given.
		// Done after reading the data, since it counts the data rows found. ndata empty with no
		// nsample is the case where all four fields were left empty (and three set to "0" above).
		if (ndataTextfield.getText().trim().isEmpty() && nsampleval == 0) {
			ndataval = validatedData.size();
			ndataTextfield.setText("" + ndataval);
		}

		// Ensure we have all of the data indicated.
		if (ndataval + npredataval + nextset != (validatedData.size() + validatedXpredata.size()
				+ validatedValdata.size())) {
			// The section sizes must match the rows actually read. For example, 4 + 2 + 4 requires
			// 10 complete rows, so stopping early in any section fails here.
			JOptionPane.showMessageDialog(frame, DefaultValues.wrongNumberOfDataPoints, DefaultValues.inputError,
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// This is reached only after every check above has passed.
		Main.validation = true;

	}

	/**
	 * Returns the count saved by the last validate call, which is set even if that call failed.
	 */
	public int getInputs() {
		return ninputsVal;
	}

	/**
	 * The field text is parsed as it stands, with no trim or positivity check, so Integer.parseInt
	 * throws NumberFormatException on text it rejects.
	 */
	public int getOutputs() {
		return Integer.parseInt(noutputsTextfield.getText());
	}

	/*
 * Lets the user pick a CSV file and loads it into the spreadsheet table. openCSVFile remembers the
 * last directory in user preferences and resets the parameter panel, run flags and LST menu items.
 * It then reads the file with CSVReader and, if that succeeds, fills the table in a SwingWorker
 * while the frame is disabled and a wait dialog is shown. The worker's done() hides the dialog and
 * either marks the data as needing saving or reports the error. The static validation, executed
 * and needSaving flags are shared by every Main instance.
 */

    
	public void openCSVFile() {
        File f = null;
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        // Holds the parent directory of the last opened file; it is null on first use, so the
        // chooser falls back to the home directory.
        String targetdir = prefs.get("PREF_TARGETDIR", null);

        if (targetdir == null) {
            f = FileSystemView.getFileSystemView().getHomeDirectory();
        } else {
            f = new File(targetdir);
        }

        jfc = new JFileChooser(f);
        FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.csvfileMessage, "csv");
        jfc.setFileFilter(filter);

        int returnVal = jfc.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) { //The user has selected a file, worker proceeds.
            if (paramPanel != null) {
            	paramPanel.clearPanel(); //If there was a parameter panel before we clear it.
            }
            
            tabbedPane.setSelectedIndex(0); //Set the selected tab to the one with the excel spreadsheet.
            validation = false; //If there was prediction panel before we clear it as well.
            executed = false;
            // No run exists yet for the newly opened data, so the LST save and print actions are
            // turned off until one is executed.
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            
            hidePredictedDataPanel();
            File file = jfc.getSelectedFile();
            
            // Stored before the file is parsed, so even an unreadable file updates the directory
            // the next chooser starts in.
            prefs.put("PREF_TARGETDIR", file.getParent());
            
            //Read the CSV file; on error show a message, otherwise a worker loads the data into the spreadsheet
            final CSVReader csv = new CSVReader(file.getAbsolutePath());
            // On a read error the table is left unchanged and the frame is never disabled.
            if (csv.isError()) { //Error on csfile
                JOptionPane.showMessageDialog(frame, DefaultValues.csvfileErrorMessage, DefaultValues.csvfileErrorTitle, JOptionPane.ERROR_MESSAGE);
            } else { 
                //Disable everything in the main frame.
                frame.setEnabled(false);
                //Show wait dialog.
                loadingDialog.setVisible(true);
                
                // The worker's writes to the table and text fields happen while the frame is
                // disabled, so the user cannot edit the table during the load.
                SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void> () {
                    @Override
                    protected Boolean doInBackground() throws Exception {
                        // The table and text fields are Swing state, so they are filled on the
                        // event thread; an exception there still reaches done() through get().
                        SwingUtilities.invokeAndWait(() -> {
                            //Clear the current data in the excelTable
                            for (int i = 0; i < DefaultValues.excelTableRows; i++) {
                                for (int j = 0; j < DefaultValues.excelTableColumns; j++) {
                                    excelTable.setValueAt("", i, j);
                                }
                            }
                            resetColumnWidth();
                            ArrayList<CSVRow> tableData = csv.getData();
                            //Add the data to the spreadsheet
                            int startRow = 3, startCol = 0;
                            // The table is grown when row 3 plus the data size reaches the default row
                            // count; for example, 200 data rows need rows 3 to 202.
                            if (startRow + tableData.size() >= DefaultValues.excelTableRows) {
                                increaseTableRows(startCol, tableData.size());
                            }
                        
                            // The column count comes from the first data row only; with no data rows,
                            // get(0) throws, and done() reports it as a load error.
                            if (startCol + tableData.get(0).getN() >= DefaultValues.excelTableColumns) {
                                increaseTableColumns(startCol, tableData.get(0).getN());
                            }
                        
                            //Add the header to the spreadsheet if it have one, once the table is wide enough
                            if(csv.isHasHeader()) {
                                // Header names go in row 0, and rows 1 and 2 are blanked under each
                                // header column; data always starts at row 3.
                                ArrayList<String> header = csv.getHeader(); 
                                for (int i = 0; i < header.size(); i++) {
                                    excelTable.setValueAt(header.get(i), 0, i);
                                    excelTable.setValueAt("", 1, i);
                                    excelTable.setValueAt("", 2, i);
                                }
                            }

                            for (int i = 0; i < tableData.size(); i++) {
                                CSVRow row = tableData.get(i);
                                for (int j = 0; j < row.getN(); j++) {
                                    excelTable.setValueAt(row.getElement(j), 3 + i, j);
                                }
                            }
                        
                            //Update texfield to show the number of rows and columns
                            ninputsVal = csv.getData().get(0).getN() - 1;
                            // New data starts with one output, as many data points as CSV rows, and
                            // zero prediction and sample counts.
                            noutputsTextfield.setText("1");
                            ndataTextfield.setText("" + tableData.size());
                            npredataTextfield.setText("0");
                            nsampleTextfield.setText("0");
                        });
                        //Success.
                        return true;
                    }
                    @Override
                    protected void done() {
                        // get() rethrows any exception from doInBackground wrapped in
                        // ExecutionException, which selects the error branch; both branches hide
                        // the dialog and re-enable the frame.
                        try {
                            //Get the result of the loading.
                            get().booleanValue();
                            //Remove the dialog.
                            loadingDialog.setVisible(false);
                            frame.setEnabled(true);
                            frame.setVisible(true);
                            needSaving = true;
                            undoredoList.addState(excelTable); //Save the loaded data in the undo/redo list.
                        } catch (InterruptedException | ExecutionException e) {
                            //Remove the dialog.
                            loadingDialog.setVisible(false);
                            frame.setEnabled(true);
                            frame.setVisible(true);
                            //If there was an error, leave the panel empty.
                            if (paramPanel != null) {
                            	paramPanel.clearPanel();
                            }
                            JOptionPane.showMessageDialog(frame, DefaultValues.csvOpenFileError, DefaultValues.openFileError, JOptionPane.ERROR_MESSAGE);
                            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                        }
                    }
                };

                worker.execute();
            }
        } else { //No file was open
            // The user cancelled the chooser, so no state is reset.
            jfc.setVisible(false);
        }
    }

	/*
 * Loads an ALM input file into the main Swing window: its counts go into text fields, its
 * transforms into a text area, its labels, bounds and data rows into the spreadsheet table, and
 * its options into the parameters panel. openALMFile picks the file on the calling thread, either
 * from a chooser that starts in the last used folder or from a given path. It then resets the
 * window, disables it and shows a modeless loading dialog. A SwingWorker reads the file through
 * ALMReader and copies each value in its background method, and its done callback hides the dialog
 * and re-enables the frame. The static flags validation, executed and needSaving are window state
 * that a load resets, and done records the loaded table in the undo/redo list.
 */
	/*
 * ALAMO main window
 *
 * Main class that handles the Swing GUI
 */


    /**
     * With a null filename the user picks a file in a chooser; with a path, that file is loaded
     * directly and no dialog appears. The UI is reset on the calling thread and the reading
     * happens in a SwingWorker, so the method returns before the file has been read.
     */
    public void openALMFile(String filename) throws InterruptedException, ExecutionException {
        int returnVal = JFileChooser.ERROR_OPTION;
        File f = null;
        // The per-package preference node holds PREF_TARGETDIR, the folder of the last opened
        // file. It is read here to start the chooser and rewritten by the worker.
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        if (filename == null) {
            String targetdir = prefs.get("PREF_TARGETDIR", null);
            // On a first run, or when the preference is absent, the chooser falls back to the
            // user's home directory from FileSystemView.
            if (targetdir == null) {
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            } else {
                f = new File(targetdir);
            }
            jfc = new JFileChooser(f);
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.almfileMessage, "alm");
            jfc.setFileFilter(filter);
            // showOpenDialog blocks until the user approves or cancels; passing null gives the
            // chooser no parent window.
            returnVal = jfc.showOpenDialog(null);
        }

        // Only a cancelled or failed chooser stops the load. When a filename was supplied,
        // returnVal is still ERROR_OPTION, but the filename == null test is false, so control goes
        // to the loading branch anyway.
        if (returnVal != JFileChooser.APPROVE_OPTION && filename == null) {
            jfc.setVisible(false);
        } else {
            // paramPanel may not exist yet, hence the null check. Clearing it first means each
            // option applied below only moves the panel away from its cleared state.
            if (paramPanel != null) {
                paramPanel.clearPanel();
            }
            tabbedPane.setSelectedIndex(0);
            // A fresh file has no run results, so the executed and validation flags and the LST
            // save and print items are all switched off together.
            executed = false;
            validation = false;
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            hidePredictedDataPanel();
            // Disabling the frame blocks user input to the spreadsheet and fields while the worker
            // writes into them; done turns it back on.
            frame.setEnabled(false);
            // Display the loading dialog
            loadingDialog.setVisible(true);
            // Enlarged to 350 by 350 while loading; done shrinks it back to 300 by 300.
            loadingDialog.setSize(350, 350);
            loadingPercentageLbl.setText("0%");

            // Boolean result and Void progress type: no intermediate values are published.
            // doInBackground returns true whenever it completes, even when the file could not be
            // parsed, and any exception it throws surfaces in done through get().
            SwingWorker<Boolean, Void> worker
                    = new SwingWorker<Boolean, Void>() {
                        @Override
                        protected Boolean doInBackground() throws Exception {
                            // Clear table content
                            for (int i = 0; i < DefaultValues.excelTableRows; i++) {
                                // Blanks each cell of the grid within the default size,
                                // DefaultValues.excelTableRows by excelTableColumns, so values
                                // from a previous file do not mix with the new one.
                                for (int j = 0; j < DefaultValues.excelTableColumns; j++) {
                                    excelTable.setValueAt("", i, j);
                                }
                            }
                            resetColumnWidth(); // reset column widths to default values
                            // Clear any text in boxes
                            noutputsTextfield.setText("");
                            ndataTextfield.setText("");
                            npredataTextfield.setText("");
                            nsampleTextfield.setText("");
                            nvalsetsTextfield.setText("");
                            nvaldataTextfield.setText("");
                            nvalsampleTextfield.setText("");
                            ntransTextfield.setText("");
                            transformsTextArea.setText("");
                            // The area stays empty and read-only unless the file turns out to
                            // contain transforms.
                            transformsTextArea.setEditable(false);
                            double[] xmin;
                            double[] xmax;

                            // Offset of the first data row. Data, predata and validation rows are
                            // all placed relative to it, like startRow below.
                            int numrows = 3;
                            int startCol;

                            int startRow;
                            File file = null;
                            // Same source choice as before the worker: the chooser's selection
                            // when no filename was given, otherwise the supplied path.
                            if (filename == null) {
                                file = jfc.getSelectedFile();
                            } else {
                                file = new File(filename);
                            }
                            // Stored before the file is parsed, so the folder is remembered even
                            // when parsing fails, and the next chooser starts there.
                            prefs.put("PREF_TARGETDIR", file.getParent());
                            // read file
                            ALMReader alm = new ALMReader(file.getAbsolutePath(), classitem);
                            // On a parse error only a message dialog is shown and nothing is
                            // copied. The method still returns true, so done hides the loading
                            // dialog.
                            if (alm.isError()) {
                                JOptionPane.showMessageDialog(frame,
                                        DefaultValues.almfileErrorMessage, DefaultValues.almfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                            } else {
                                int ninputVal = alm.getNinputs();
                                ninputsVal = ninputVal;
                                int noutputVal = alm.getNoutputs();
                                noutputsTextfield.setText(noutputVal + "");
                                int ndataVal = alm.getNdata();
                                ndataTextfield.setText(ndataVal + "");
                                int npredataVal = alm.getNpredata();
                                npredataTextfield.setText(npredataVal + "");
                                int nsampleVal = alm.getNsample();
                                nsampleTextfield.setText(nsampleVal + "");
                                int nvalsetsVal = alm.getNvalsets();
                                nvalsetsTextfield.setText(nvalsetsVal + "");
                                int[] nvaldataVal = alm.getNvaldata();
                                // Sum of validation data counts and sample counts over all
                                // validation sets. It is the number of extra rows the spreadsheet
                                // must hold below the data and predata rows.
                                int nvalsetsCounter = 0;
                                if (nvaldataVal != null) {
                                    String text = "";
                                    // Reads nvalsetsVal entries, so the array must hold at least
                                    // that many. Example: two sets with nvaldata 10 and 5 give the
                                    // text " 10 5", with a leading space from the concatenation,
                                    // and add 15 to the counter.
                                    for (int i = 0; i < nvalsetsVal; i++) {
                                        text = text + " " + nvaldataVal[i];
                                        nvalsetsCounter += nvaldataVal[i];
                                    }
                                    nvaldataTextfield.setText(text);
                                }
                                int[] nvalsampleVal = alm.getNvalsample();
                                if (nvalsampleVal != null) {
                                    String text = "";
                                    // Same pattern for sample counts. With nvalsample 3 and 4, the
                                    // counter from the example above grows from 15 to 22.
                                    for (int i = 0; i < nvalsetsVal; i++) {
                                        text = text + " " + nvalsampleVal[i];
                                        nvalsetsCounter += nvalsampleVal[i];
                                    }
                                    nvalsampleTextfield.setText(text);
                                }
                                int ntransVal = alm.getNtrans();
                                // A zero count leaves the field empty instead of showing 0.
                                if (ntransVal > 0) {
                                    ntransTextfield.setText(String.valueOf(ntransVal));
                                }
                                ArrayList<String> transformsVal = alm.getTransforms();
                                // Transforms are joined with newlines, one per line, and only then
                                // is the area made editable.
                                if (transformsVal != null && transformsVal.size() > 0) {
                                    String joined = String.join("\n", transformsVal);
                                    transformsTextArea.setText(joined);
                                    transformsTextArea.setEditable(true);
                                }

                                // check the size of the spreadsheet and increase if necessary
                                startRow = 3; // first data row; rows 0-2 hold labels, xmin and xmax
                                startCol = 0;

                                // Example: 100 data rows, no predata and a validation count of 22
                                // need rows up to 3 + 122 = 125, and the table grows when that
                                // reaches the default row count. The amount passed on excludes the
                                // three header rows.
                                if (startRow + ndataVal + npredataVal + nvalsetsCounter >= DefaultValues.excelTableRows) {
                                    increaseTableRows(startCol, ndataVal + npredataVal + nvalsetsCounter);
                                }
                                // Inputs and outputs both need columns.
                                if (startCol + ninputVal + noutputVal >= DefaultValues.excelTableColumns) {
                                    increaseTableColumns(startCol, ninputVal + noutputVal);
                                }

                                // copy data to spreadsheet
                                // add xlabels if present
                                String[] xlabels = alm.getXlabels();
                                if (xlabels != null) {
                                    // The labels array must have at least ninputVal entries; xmin
                                    // and xmax below follow the same rule.
                                    for (int i = 0; i < ninputVal; i++) {
                                        excelTable.setValueAt(xlabels[i], 0, i);
                                    }
                                }
                                // add zlabels if present
                                String[] zlabels = alm.getZlabels();
                                if (zlabels != null) {
                                    // Output labels go in row 0 to the right of the inputs; with 3
                                    // inputs and 2 outputs they land in columns 3 and 4.
                                    for (int i = 0; i < noutputVal; i++) {
                                        excelTable.setValueAt(zlabels[i], 0, ninputVal + i);
                                    }
                                }
                                // add xmin if present
                                xmin = alm.getXmin();
                                if (xmin != null) {
                                    for (int i = 0; i < ninputVal; i++) {
                                        // Concatenating with "" turns the double into text, so a
                                        // minimum of 1 shows as "1.0".
                                        excelTable.setValueAt(xmin[i] + "", 1, i);
                                    }
                                }
                                // add xmax if present
                                xmax = alm.getXmax();
                                if (xmax != null) {
                                    for (int i = 0; i < ninputVal; i++) {
                                        excelTable.setValueAt(xmax[i] + "", 2, i);
                                    }
                                }
                                ArrayList<CSVRow> datavals = alm.getData();
                                if (ndataVal > 0 && datavals != null) {
                                    for (int i = 0; i < ndataVal; i++) {
                                        // Copies ninputVal + noutputVal - ntransVal values per
                                        // row; with 3 inputs, 2 outputs and 1 transform that is 4
                                        // columns. Data row i goes to table row 3 + i.
                                        for (int j = 0; j < (ninputVal + noutputVal - ntransVal); j++) {
                                            excelTable.setValueAt(datavals.get(i).getRow()[j] + "", numrows + i, j);
                                        }
                                    }
                                }
                                ArrayList<CSVRow> predatavals = alm.getPredata();
                                if (npredataVal > 0 && predatavals != null) {
                                    for (int i = 0; i < npredataVal; i++) {
                                        // Prediction rows carry inputs only, so just the first
                                        // ninputVal columns are copied, starting right below the
                                        // data rows at row 3 + ndataVal.
                                        for (int j = 0; j < ninputVal; j++) {
                                            excelTable.setValueAt(predatavals.get(i).getRow()[j] + "", numrows + ndataVal + i, j);
                                        }
                                    }
                                }
                                ArrayList<CSVRow> valdatavals = alm.getValdata();
                                if (nvalsetsVal > 0 && valdatavals != null) {
                                    // Loops over the rows actually returned rather than the
                                    // counted total. Row i is placed below the data and predata
                                    // rows, at row 3 + ndataVal + npredataVal + i.
                                    for (int i = 0; i < valdatavals.size(); i++) {
                                        for (int j = 0; j < (ninputVal + noutputVal - ntransVal); j++) {
                                            excelTable.setValueAt(valdatavals.get(i).getRow()[j] + "", numrows + ndataVal + npredataVal + i, j);
                                        }
                                    }
                                }
                                // check function options (if present)
                                // expfcns
                                int expfcnsval = alm.getExpfcns();
                                // Each flag below touches the panel for one value only: expfcns,
                                // logfcns, sinfcns and cosfcns when 1, linfcns and constant when
                                // 0. Any other value leaves the cleared panel as it is.
                                if (expfcnsval == 1) {
                                    paramPanel.setSelectedExpfcns();
                                }
                                // linfcns
                                int linfcnsval = alm.getLinfcns();
                                if (linfcnsval == 0) {
                                    paramPanel.setNotSelectedLinfcns();
                                }
                                // logfcns
                                int logfcnsval = alm.getLogfcns();
                                if (logfcnsval == 1) {
                                    paramPanel.setSelectedLogfcns();
                                }
                                // sinfcns
                                int sinfcnsval = alm.getSinfcns();
                                if (sinfcnsval == 1) {
                                    paramPanel.setSelectedSinfcns();
                                }
                                // cosfcns
                                int cosfcnsval = alm.getCosfcns();
                                if (cosfcnsval == 1) {
                                    paramPanel.setSelectedCosfcns();
                                }
                                // constant
                                int constantfcnsval = alm.getConstant();
                                if (constantfcnsval == 0) {
                                    paramPanel.setNotSelectedConstantfcns();
                                }
                                // monomialpower
                                String monomialpowerval = alm.getMonomialpower();
                                // String options are passed on only when non-null and non-empty,
                                // so a missing keyword keeps the panel's cleared value.
                                if (monomialpowerval != null && !monomialpowerval.isEmpty()) {
                                    paramPanel.setMonomialpower(monomialpowerval);
                                }
                                // multi2power
                                String multi2powerval = alm.getMulti2power();
                                if (multi2powerval != null && !multi2powerval.isEmpty()) {
                                    paramPanel.setMulti2power(multi2powerval);
                                }
                                // multi3power
                                String multi3powerval = alm.getMulti3power();
                                if (multi3powerval != null && !multi3powerval.isEmpty()) {
                                    paramPanel.setMulti3power(multi3powerval);
                                }
                                // ratiopower
                                String ratiopowerval = alm.getRatiopower();
                                if (ratiopowerval != null && !ratiopowerval.isEmpty()) {
                                    paramPanel.setRatiopower(ratiopowerval);
                                }
                                // simulator
                                String simulatorval = alm.getSimulator();
                                if (simulatorval != null && !simulatorval.isEmpty()) {
                                    paramPanel.setSimulator(simulatorval);
                                    // The simulator path from the file is resolved against the ALM
                                    // file's folder. The copy goes to the JVM temporary directory
                                    // under the same final name.
                                    File source = new File(file.getParent() + File.separator + simulatorval);
                                    File dest = new File(System.getProperty("java.io.tmpdir") + File.separator + source.getName());
                                    File almDir = file.getAbsoluteFile().getParentFile();
                                    try {
                                        // getCanonicalFile resolves ".." segments and symbolic
                                        // links before the comparison. Path.startsWith compares
                                        // whole path elements, so "/data/run2" does not count as
                                        // inside "/data/run". Only a simulator inside the ALM
                                        // folder tree is copied.
                                        if (almDir != null && source.getCanonicalFile().toPath().startsWith(almDir.getCanonicalFile().toPath())) {
                                            copyDirectory(source, dest);
                                        } else {
                                            // When the record is formatted, the {0} in the message
                                            // is replaced by the file name.
                                            Logger.getLogger(Main.class.getName()).log(Level.WARNING, "Simulator path is outside the folder of {0}", file.getName());
                                        }
                                    } catch (IOException ex) {
                                        // Failures of canonicalization or of the copy are logged
                                        // at SEVERE, and loading continues with the remaining
                                        // options.
                                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                }
                                // maxsim
                                int maxsimval = alm.getMaxsimVal();
                                // Integer options like this one are applied only when positive;
                                // zero or a negative value leaves the panel as cleared.
                                if (maxsimval > 0) {
                                    paramPanel.setMaxsim(maxsimval);
                                }
                                // minpoints
                                int minpointsval = alm.getMinpoints();
                                if (minpointsval > 0) {
                                    paramPanel.setMinpoints(minpointsval);
                                }
                                // initializer
                                int initializerval = alm.getInitializer();
                                if (initializerval > 0) {
                                    paramPanel.setInitializer(initializerval);
                                }
                                // sampler
                                int samplerval = alm.getSampler();
                                if (samplerval > 0) {
                                    paramPanel.setSampler(samplerval);
                                }
                                // preset
                                Double presetval = alm.getPreset();
                                // Boxed Double options are applied whenever present, including
                                // zero, since only null means the keyword was missing.
                                if (presetval != null) {
                                    paramPanel.setPreset(presetval);
                                }
                                // simin
                                String siminval = alm.getSimin();
                                if (siminval != null && !siminval.isEmpty()) {
                                    paramPanel.setSimin(siminval);
                                }
                                // simout
                                String simoutval = alm.getSimout();
                                if (simoutval != null && !simoutval.isEmpty()) {
                                    paramPanel.setSimout(simoutval);
                                }
                                // xfactor
                                String xfactorval = alm.getXfactor();
                                if (xfactorval != null && !xfactorval.isEmpty()) {
                                    paramPanel.setXfactor(xfactorval);
                                }
                                // xscaling
                                int xscalingval = alm.getXscaling();
                                if (xscalingval == 1) {
                                    paramPanel.setSelectedXscaling();
                                }
                                // scalez
                                int scalezval = alm.getScalez();
                                if (scalezval == 1) {
                                    paramPanel.setSelectedScalez();
                                }
                                // tolrelmetric
                                String tolrelmetricval = alm.getTolrelmetric();
                                if (tolrelmetricval != null && !tolrelmetricval.isEmpty()) {
                                    paramPanel.setTolrelmetric(tolrelmetricval);
                                }
                                // tolabsmetric
                                String tolabsmetricval = alm.getTolabsmetric();
                                if (tolabsmetricval != null && !tolabsmetricval.isEmpty()) {
                                    paramPanel.setTolAbsmetric(tolabsmetricval);
                                }
                                // tolmeanerror
                                String tolmeanerrorval = alm.getTolmeanerror();
                                if (tolmeanerrorval != null && !tolmeanerrorval.isEmpty()) {
                                    paramPanel.setTolmeanerror(tolmeanerrorval);
                                }
                                // tolmaxerror
                                String tolmaxerrorval = alm.getTolmaxerror();
                                if (tolmaxerrorval != null && !tolmaxerrorval.isEmpty()) {
                                    paramPanel.setTolmaxerror(tolmaxerrorval);
                                }
                                // tolsse
                                Double tolsseval = alm.getTolsse();
                                if (tolsseval != null) {
                                    paramPanel.setTolsse(tolsseval);
                                }
                                // mipoptca
                                Double mipoptcaval = alm.getMipoptca();
                                if (mipoptcaval != null) {
                                    paramPanel.setMipoptca(mipoptcaval);
                                }
                                // mipoptcr
                                Double mipoptcrval = alm.getMipoptcr();
                                if (mipoptcrval != null) {
                                    paramPanel.setMipoptcr(mipoptcrval);
                                }
                                // maxtime
                                Double maxtimeval = alm.getMaxtime();
                                if (maxtimeval != null) {
                                    paramPanel.setMaxtime(maxtimeval);
                                }
                                // maxiter
                                Integer maxiterval = alm.getMaxiter();
                                if (maxiterval != null) {
                                    paramPanel.setMaxiter(maxiterval);
                                }
                                // modeler
                                int modelerval = alm.getModeler();
                                if (modelerval > 0) {
                                    paramPanel.setModeler(modelerval);
                                }
                                // convpen
                                Double convpenval = alm.getConvpen();
                                if (convpenval != null) {
                                    paramPanel.setConvpen(convpenval);
                                }
                                // grbfcns
                                int grbfcnsval = alm.getGrbfcns();
                                if (grbfcnsval == 1) {
                                    paramPanel.setSelectedGrbfcns();
                                }
                                // rbfparam
                                Double rbfparamval = alm.getRbfparam();
                                if (rbfparamval != null) {
                                    paramPanel.setRbfparam(rbfparamval);
                                }
                                // screener
                                int screenerval = alm.getScreener();
                                if (screenerval > 0) {
                                    paramPanel.setScreener(screenerval);
                                }
                                // sismult
                                Double sismultval = alm.getSismult();
                                if (sismultval != null) {
                                    paramPanel.setSismult(sismultval);
                                }
                                // maxterms
                                String maxtermsval = alm.getMaxterms();
                                if (maxtermsval != null && !maxtermsval.isEmpty()) {
                                    paramPanel.setMaxterms(maxtermsval);
                                }
                                // exclude
                                String excludeval = alm.getExclude();
                                if (excludeval != null && !excludeval.isEmpty()) {
                                    paramPanel.setExclude(excludeval);
                                }
                                // ignore
                                String ignoreval = alm.getIgnore();
                                if (ignoreval != null && !ignoreval.isEmpty()) {
                                    paramPanel.setIgnore(ignoreval);
                                }
                                // zisint
                                String zisintval = alm.getZisint();
                                if (zisintval != null && !zisintval.isEmpty()) {
                                    paramPanel.setZisint(zisintval);
                                }
                                // funform
                                int funformval = alm.getFunform();
                                if (funformval > 0) {
                                    paramPanel.setFunform(funformval);
                                }
                                // builder
                                int builderval = alm.getBuilder();
                                // Here the value 0 is what selects the builder option; any other
                                // value leaves it alone.
                                if (builderval == 0) {
                                    paramPanel.setSelectedBuilder();
                                }
                                // linearerror
                                int linearerrorval = alm.getLinearerror();
                                if (linearerrorval == 1) {
                                    paramPanel.setSelectedLinearerror();
                                }
                                // solvemip
                                int solvemipval = alm.getSolvemip();
                                if (solvemipval == 1) {
                                    paramPanel.setSelectedSolvemip();
                                }
                                // ncustombas
                                int ncustombasval = alm.getNcustombas();
                                if (ncustombasval > 0) {
                                    paramPanel.setNcustombas(ncustombasval);
                                }
                                // custombas
                                ArrayList<String> custombasval = alm.getCustombas();
                                if (custombasval != null && custombasval.size() > 0) {
                                    String joined = String.join("\n", custombasval);
                                    paramPanel.setCustombas(joined);
                                }
                                // zmin
                                String zminval = alm.getZmin();
                                // Parsed into one number per output. Example: "0 10" with two
                                // outputs gives {0.0, 10.0}. The text is split on single spaces,
                                // so more values than outputs overrun the array, and doubled
                                // spaces give empty parts that parseDouble rejects. Either
                                // exception ends the background work and reaches done.
                                double zminVal[] = null;
                                if (zminval != null && !zminval.isEmpty()) {
                                    paramPanel.setZmin(zminval);
                                    zminVal = new double[noutputVal];
                                    String[] parts = zminval.split(" ");
                                    for (int i = 0; i < parts.length; i++) {
                                        zminVal[i] = Double.parseDouble(parts[i]);
                                    }
                                }
                                // zmax
                                String zmaxval = alm.getZmax();
                                double zmaxVal[] = null;
                                if (zmaxval != null && !zmaxval.isEmpty()) {
                                    paramPanel.setZmax(zmaxval);
                                    zmaxVal = new double[noutputVal];
                                    String[] parts = zmaxval.split(" ");
                                    for (int i = 0; i < parts.length; i++) {
                                        zmaxVal[i] = Double.parseDouble(parts[i]);
                                    }
                                }
                                // extrapxmin
                                String extrapxminval = alm.getExtrapxmin();
                                if (extrapxminval != null && !extrapxminval.isEmpty()) {
                                    paramPanel.setExtrapxmin(extrapxminval);
                                }
                                // extrapxmax
                                String extrapxmaxval = alm.getExtrapxmax();
                                if (extrapxmaxval != null && !extrapxmaxval.isEmpty()) {
                                    paramPanel.setExtrapxmax(extrapxmaxval);
                                }
                                // crncustom
                                int crncustomval = alm.getCrncustom();
                                if (crncustomval > 0) {
                                    paramPanel.setCrncustom(crncustomval);
                                }
                                // customcon
                                ArrayList<String> customconval = alm.getCustomcon();
                                if (customconval != null && customconval.size() > 0) {
                                    String joined = String.join("\n", customconval);
                                    paramPanel.setCustomcon(joined);
                                }
                                // crtol
                                Double crtolval = alm.getCrtol();
                                if (crtolval != null) {
                                    paramPanel.setCrtol(crtolval);
                                }
                                // crninitial
                                int crninitialval = alm.getCrninitial();
                                if (crninitialval > 0) {
                                    paramPanel.setCrninitial(crninitialval);
                                }
                                // crmaxiter
                                int crmaxiterval = alm.getCrmaxiter();
                                if (crmaxiterval > 0) {
                                    paramPanel.setCrmaxiter(crmaxiterval);
                                }
                                // crnviol
                                int crnviolval = alm.getCrnviol();
                                if (crnviolval > 0) {
                                    paramPanel.setCrnviol(crnviolval);
                                }
                                // printextrap
                                int printextrapval = alm.getPrintextrap();
                                if (printextrapval == 1) {
                                    paramPanel.setSelectedPrintextrap();
                                }
                                // crntrials
                                int crntrialsval = alm.getCrntrials();
                                if (crntrialsval > 0) {
                                    paramPanel.setCrntrials(crntrialsval);
                                }
                                // ngroups
                                int ngroupsval = alm.getNgroups();
                                if (ngroupsval > 0) {
                                    paramPanel.setNgroups(ngroupsval);
                                }
                                // groups
                                ArrayList<String> groupsval = alm.getGroups();
                                if (groupsval != null && groupsval.size() > 0) {
                                    String joined = String.join("\n", groupsval);
                                    paramPanel.setGroups(joined);
                                }
                                // groupcon
                                ArrayList<String> groupconval = alm.getGroupcon();
                                if (groupconval != null && groupconval.size() > 0) {
                                    String joined = String.join("\n", groupconval);
                                    paramPanel.setGroupcon(joined);
                                }
                                // ncvf
                                int ncvfval = alm.getNcvf();
                                // Options without a field of their own are appended as "keyword
                                // value" text, so an ncvf of 5 becomes "ncvf 5".
                                if (ncvfval > 0) {
                                    paramPanel.addOtherOptions("ncvf " + ncvfval);
                                }
                                int backstepperval = alm.getBackstepper();
                                if (backstepperval > 0) {
                                    paramPanel.addOtherOptions("backstepper " + backstepperval);
                                }
                                int datalimittermsval = alm.getDatalimitterms();
                                if (datalimittermsval > 0) {
                                    paramPanel.addOtherOptions("datalimitterms " + datalimittermsval);
                                }
                                int numlimitbasisval = alm.getNumlimitbasis();
                                if (numlimitbasisval > 0) {
                                    paramPanel.addOtherOptions("numlimitbasis " + numlimitbasisval);
                                }
                                // Same pattern for the xisint text, which is added only when
                                // non-empty.
                                String xisintval = alm.getXisint();
                                if (xisintval != null && !xisintval.isEmpty()) {
                                    paramPanel.addOtherOptions("xisint " + xisintval);
                                }
                            }
                            // Reached both after a parse error and after a full copy; done does
                            // nothing with the value beyond calling get().
                            return true;
                        }

                        // Runs on the event dispatch thread after doInBackground ends. get()
                        // rethrows any exception from the background work as ExecutionException.
                        // In that case the exception is logged and reported, the dialog is hidden
                        // and the frame re-enabled, and needSaving is left as it was.
                        @Override
                        protected void done() {
                            try {
                                get();
                                // When the file loading is complete
                                loadingDialog.setVisible(false);
                                loadingDialog.setSize(300, 300);
                                loadingPercentageLbl.setText("");
                                frame.setEnabled(true);
                                frame.setVisible(true);
                                // A freshly loaded file counts as unchanged.
                                needSaving = false;
                                undoredoList.addState(excelTable);
                            } catch (InterruptedException | ExecutionException e) {
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                                loadingDialog.setVisible(false);
                                loadingDialog.setSize(300, 300);
                                loadingPercentageLbl.setText("");
                                frame.setEnabled(true);
                                JOptionPane.showMessageDialog(frame, DefaultValues.almfileErrorMessage, DefaultValues.almfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                            }
                        }

                    };
            // Executes the SwingWorker on a worker thread 
            // and returns immediately.
            worker.execute();
        }
    }

	/*
 * Loads a saved listing file into the desktop window. The user picks a .lst file, with the last
 * folder remembered in user preferences. The input grid and counter fields are cleared, and the
 * file is read through LSTReader on a SwingWorker background thread. The reader's counts, labels,
 * bounds and data rows go into the spreadsheet-style table and text fields, and the model options
 * it reports are pushed into the parameter panel. After a validation check, the same file is
 * copied to a uniquely named temporary results file and scanned as a results listing: expressions,
 * error and fit metrics, fitted, validation, prediction and extrapolation points are cut out by
 * finding marker lines and counting fixed offsets from them. These values build a SolutionPanel on
 * the results tab, while the shared static flags and the save and print menu items record whether
 * a usable result was loaded.
 */
	/*
 * Ties the window together: the input grid, counter fields, parameter panel and results panel all
 * hang off this instance, and openLSTFile fills every one of them from one file, handing this
 * instance to LSTReader and SolutionPanel.
 */

    
    /**
     * instantiate new LSTReader Object and get the LST file
     * @param filename the name of the LST file; if null, use JFileChooser to get file
     */
    public void openLSTFile(String filename) {

        // Starts as CANCEL_OPTION so that, when a file name is passed and no chooser is shown, the
        // branch below is entered only because filename is not null.
        int returnVal = JFileChooser.CANCEL_OPTION;
        File f = null;
        // Per-user preference node for this package; its PREF_TARGETDIR key holds the folder of
        // the last opened file and seeds the chooser.
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        if (filename == null) {
            f = null; 
            // Null on first use, in which case the chooser opens at the platform home directory
            // instead.
            String targetdir = prefs.get("PREF_TARGETDIR", null);

            if (targetdir == null)
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            else
                f = new File(targetdir);
            
            // A new chooser per load so it always starts in the remembered folder.
            jfc = new JFileChooser(f);
            
            // Only files with the lst extension are listed, under the label from
            // DefaultValues.almfileMessage.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.almfileMessage, "lst");
            jfc.setFileFilter(filter);

            // Modal with no parent component; execution waits here until the user approves or
            // cancels.
            returnVal = jfc.showOpenDialog(null);
        }

        
        // Entered for an approved chooser or an explicit file name; a cancel falls to the else
        // branch, which only hides the chooser.
        if (returnVal == JFileChooser.APPROVE_OPTION || filename != null) {
            // The parameter panel is cleared only when it already exists.
            if (paramPanel != null)
                  paramPanel.clearPanel();
            
            tabbedPane.setSelectedIndex(0);
            
            // Reset before anything is read, so a failed or abandoned parse leaves the window not
            // validated, not executed and with save and print disabled.
            executed = false;
            validation = false;
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            
            // Hides any prediction panel left from the previous result; it is shown again only if
            // the new listing has prediction rows.
            hidePredictedDataPanel();
            
            // Input is blocked while the worker runs and the wait dialog is shown; done() undoes
            // all of this in a finally block, so every exit from doInBackground, an exception
            // included, re-enables the frame.
            frame.setEnabled(false);
            loadingDialog.setVisible(true);
            loadingDialog.setSize(350, 350);            
            loadingPercentageLbl.setText("0%");
            
            // Reading and parsing happen off the event thread. The Boolean result is never
            // inspected: done() calls get() only to surface exceptions. False marks the
            // missing-simulator and failed-validation exits, true every other exit.
            SwingWorker<Boolean, Void> worker = new SwingWorker<Boolean, Void>() {
                @Override
                protected Boolean doInBackground() throws Exception {

                    // Blanks every cell of the default-sized grid, DefaultValues.excelTableRows by
                    // excelTableColumns, so values from a previous file do not mix with the new
                    // ones.
                    for (int i = 0; i < DefaultValues.excelTableRows; i++)
                        for (int j = 0; j < DefaultValues.excelTableColumns; j++)
                            excelTable.setValueAt("", i, j);
                    
                    // Counter fields are emptied too; the prediction and validation fields are
                    // read back later, so an empty field there means no such data.
                    noutputsTextfield.setText("");
                    ndataTextfield.setText("");
                    npredataTextfield.setText("");
                    nsampleTextfield.setText("");
                    nvalsetsTextfield.setText("");
                    nvaldataTextfield.setText("");
                    nvalsampleTextfield.setText("");
                    ntransTextfield.setText("");
                    transformsTextArea.setText("");
                    transformsTextArea.setEditable(false);
                    
                    // An explicit file name wins; otherwise the chooser's selection is used.
                    File file = null;

                    if (filename == null) 
                        file = jfc.getSelectedFile();
                    else 
                        file = new File(filename);
                    
                //remember the last folder accessed
                    prefs.put("PREF_TARGETDIR", file.getParent());
                    
                    LSTReader lst;
                    // Every value below comes from this reader's getters; it is given the absolute
                    // path of the file and this Main.
                    lst = new LSTReader(file.getAbsolutePath(), classitem);
                    
                    // A reader error ends the load after the message: nothing is filled, the flags
                    // stay reset and the worker returns true.
                    if (lst.isError()) 
                        JOptionPane.showMessageDialog(frame, DefaultValues.lstfileErrorMessage, DefaultValues.lstfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                    else {
                        
                        // ninputVal is the column split point used throughout: columns below it
                        // are inputs, the next noutputVal columns are outputs.
                        int ninputVal = lst.getNinputs();
                        ninputsVal = ninputVal;
                        int noutputVal = lst.getNoutputs();
                        noutputsTextfield.setText(""+noutputVal);
                        int ndataVal = lst.getNdata();
                        ndataTextfield.setText(""+ndataVal);
                        int npredataVal = lst.getNpredata();
                        npredataTextfield.setText(""+npredataVal);
                        int nsampleVal = lst.getNsample();
                        nsampleTextfield.setText(""+nsampleVal);
                        int nvalsetsVal = lst.getNvalsets();
                        nvalsetsTextfield.setText(""+nvalsetsVal);
                        // Per-set row counts; exactly nvalsetsVal entries are read, each prefixed
                        // with a space, so sets {3, 4} give the text " 3 4" and add 7 to
                        // nvalsetsCounter.
                        int [] nvaldataVal = lst.getNvaldata();
                        // Sum of validation rows and validation samples, used only to decide
                        // whether the table needs more rows.
                        int nvalsetsCounter = 0;
                        
                        if (nvaldataVal != null) {
                            String text = "";
                            for (int i1 = 0; i1 < nvalsetsVal; i1++) {
                                text+=" "+nvaldataVal[i1];
                                nvalsetsCounter=nvalsetsCounter+nvaldataVal[i1];
                            }
                            nvaldataTextfield.setText(text);
                        }
                        
                        // Per-set sample counts are shown the same way and also added to
                        // nvalsetsCounter.
                        int [] nvalsampleVal = lst.getNvalsample();
                        
                        if (nvalsampleVal != null) {
                            String text = "";
                            for (int i1 = 0; i1 < nvalsetsVal; i1++) {
                                text+=" "+nvalsampleVal[i1];
                                nvalsetsCounter=nvalsetsCounter+nvalsampleVal[i1];
                            }
                            nvalsampleTextfield.setText(text);
                        }
                        
                        int ntransVal = lst.getNtrans();
                        // Left empty when there are no transforms, so an empty field stands for
                        // zero.
                        if (ntransVal > 0) 
                            ntransTextfield.setText(String.valueOf(ntransVal));
                        
                        ArrayList<String> transformsVal = lst.getTransforms();
                        // Transforms are joined one per line, and the area becomes editable only
                        // in this case.
                        if (transformsVal != null && transformsVal.size() > 0) {        
                            String joined = String.join("\n", transformsVal);
                            transformsTextArea.setText(joined);
                            transformsTextArea.setEditable(true);
                        }    
                        
                        // Rows 0 to 2 are reserved for names, minima and maxima, so data starts at
                        // row 3.
                        int startRow = 3;
                        
                        // startCol 0 means variables fill columns from the left. Row example: with
                        // ndata 40, npredata 5 and nvalsetsCounter 10 the last needed row is 3 +
                        // 55 = 58, so the table grows when the default row count is 58 or less.
                        int startCol = 0;
                        //ensure there is still enough cells in the table; if not, increase table size
                        if (startRow+ndataVal+npredataVal+nvalsetsCounter >= DefaultValues.excelTableRows) 
                            increaseTableRows(startCol, ndataVal+npredataVal+nvalsetsCounter); 
                            
                        // The width check compares startCol plus the input and output counts with
                        // DefaultValues.excelTableColumns and widens the table when it reaches
                        // that count.
                        if (startCol+ninputVal+noutputVal >= DefaultValues.excelTableColumns) 
                            increaseTableColumns(startCol, ninputVal+noutputVal);
                         
                        // Input names fill row 0 from column 0, and output names continue from
                        // column ninputs, so 2 inputs and 1 output put the output name in column
                        // 2.
                        String[] xlabels = lst.getXlabels();
                        if (xlabels != null) 
                            for (int i1 = 0; i1 < ninputVal; i1++) 
                                excelTable.setValueAt(xlabels[i1], 0, i1);
                            
                        
                        String[] zlabels = lst.getZlabels();
                        if (zlabels != null) 
                            for (int i1 = 0; i1 < noutputVal; i1++)  
                                excelTable.setValueAt(zlabels[i1], 0, ninputVal+i1);
                            
                        
                        // Input minima and maxima go to rows 1 and 2 under each input column;
                        // output columns get no bounds here.
                        double [] xmin = lst.getXmin();
                        if (xmin != null) 
                            for (int i1 = 0; i1 < ninputVal; i1++) 
                                excelTable.setValueAt(""+xmin[i1], 1, i1);
                            
                        double [] xmax = lst.getXmax();
                        if (xmax != null) 
                            for (int i1 = 0; i1 < ninputVal; i1++)                            
                                excelTable.setValueAt(""+xmax[i1], 2, i1);
                        
                        // Training rows fill from row 3 with ninputs + noutputs - ntrans values
                        // each, so each CSVRow must hold at least that many entries.
                        ArrayList<CSVRow> datavals = lst.getData();
                        if (ndataVal > 0 && datavals != null) 
                            for (int i1 = 0; i1 < ndataVal; i1++)
                                for (int j = 0; j < ninputVal+noutputVal-ntransVal; j++)
                                    excelTable.setValueAt(""+datavals.get(i1).getRow()[j], startRow+i1, j);
                            
                        // Prediction rows follow the training rows and carry inputs only; ndata 5
                        // puts the first prediction row at row 8.
                        ArrayList<CSVRow> predatavals = lst.getPredata();    
                        if (npredataVal > 0 && predatavals != null)       
                            for (int i1 = 0; i1 < npredataVal; i1++)
                                for (int j = 0; j < ninputVal; j++) 
                                    excelTable.setValueAt(""+predatavals.get(i1).getRow()[j], startRow+ndataVal+i1, j);
                        
                        // Validation rows follow both blocks, so ndata 5 and npredata 2 start them
                        // at row 10; the loop runs over the list size, not over the per-set
                        // counts.
                        ArrayList<CSVRow> valdatavals = lst.getValdata();
                        if (nvalsetsVal > 0 && valdatavals != null)
                            for (int i1 = 0; i1 < valdatavals.size(); i1++)
                                for (int j = 0; j < ninputVal+noutputVal-ntransVal; j++) 
                                    excelTable.setValueAt(""+valdatavals.get(i1).getRow()[j], startRow+ndataVal+npredataVal+i1, j);
                            
                        // Flags are pushed only when they differ from the panel's default: exp,
                        // log, sin and cos functions are switched on when the file says 1, while
                        // linear functions and the constant term are switched off when it says 0.
                        int expfcnsval = lst.getExpfcns();
                        if (expfcnsval == 1)
                            paramPanel.setSelectedExpfcns();
                        
                        int linfcnsval = lst.getLinfcns();
                        if (linfcnsval == 0)
                            paramPanel.setNotSelectedLinfcns();
                        
                        int logfcnsval = lst.getLogfcns();
                        if (logfcnsval == 1)
                            paramPanel.setSelectedLogfcns();
                        
                        int sinfcnsval = lst.getSinfcns();
                        if (sinfcnsval == 1)
                            paramPanel.setSelectedSinfcns();
                        
                        int cosfcnsval = lst.getCosfcns();
                        if (cosfcnsval == 1)
                            paramPanel.setSelectedCosfcns();
                        
                        int constantfcnsval = lst.getConstant();
                        if (constantfcnsval == 0)
                            paramPanel.setNotSelectedConstantfcns();
                        
                        // String options are forwarded only when non-empty, so an empty value in
                        // the file leaves that panel field as it is.
                        String monomialpowerval = lst.getMonomialpower();
                        if (monomialpowerval != null && !monomialpowerval.isEmpty())
                            paramPanel.setMonomialpower(monomialpowerval);

                        String multi2powerval = lst.getMulti2power();
                        if (multi2powerval != null && !multi2powerval.isEmpty())
                            paramPanel.setMulti2power(multi2powerval);
                        
                        String multi3powerval = lst.getMulti3power();
                        if (multi3powerval != null && !multi3powerval.isEmpty())
                            paramPanel.setMulti3power(multi3powerval);
                        
                        String ratiopowerval = lst.getRatiopower();
                        if (ratiopowerval != null && !ratiopowerval.isEmpty())
                            paramPanel.setRatiopower(ratiopowerval);
                        
                        // A simulator path is shown in the panel and that file is copied into the
                        // system temporary directory under its own name, so a file named sim.py
                        // ends up as sim.py inside java.io.tmpdir.
                        String simulatorval = lst.getSimulator();
                        if (simulatorval != null && !simulatorval.isEmpty()) {
                            paramPanel.setSimulator(simulatorval);
                            File source = new File(simulatorval);
                            File dest = new File(System.getProperty("java.io.tmpdir")+File.separator+source.getName());
                            try {
                                boolean exists = source.exists();

                                // A missing simulator ends the load with validation false and the
                                // prediction panel hidden; the worker returns false before any
                                // results are read.
                                if (!exists) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.simulatorMissingFileMessage(simulatorval), DefaultValues.lstfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                                    validation = false;

                                    hidePredictedDataPanel();

                                    return false;
                                }
                                    else
                                        copyDirectory(source, dest);
                            } catch (IOException ex) {
                                // A failed copy is only logged and the load carries on.
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                            }    
                        }
                        
                        // Integer settings are forwarded only when positive and boxed Double or
                        // Integer settings only when present, so 0 or null keeps the panel's
                        // current value.
                        int maxsimval = lst.getMaxsim();
                        if (maxsimval > 0)
                            paramPanel.setMaxsim(maxsimval);   
                        
                        
                        int minpointsval = lst.getMinpoints();
                        if (minpointsval > 0)
                            paramPanel.setMinpoints(minpointsval);    
                        
                        int initializerval = lst.getInitializer();
                        if (initializerval > 0)
                            paramPanel.setInitializer(initializerval);     
                        
                        int samplerval = lst.getSampler();
                        if (samplerval > 0)
                            paramPanel.setSampler(samplerval);    
                        
                        Double presetval = lst.getPreset();
                        if (presetval != null)
                            paramPanel.setPreset(presetval);  
                        
                        String siminval = lst.getSimin();
                        if (siminval != null && !siminval.isEmpty()) 
                            paramPanel.setSimin(siminval); 
                        
                        String simoutval = lst.getSimout();
                        if (simoutval != null && !simoutval.isEmpty()) 
                            paramPanel.setSimout(simoutval); 
                        
                        String xfactorval = lst.getXfactor();
                        if (xfactorval != null && !xfactorval.isEmpty())
                            paramPanel.setXfactor(xfactorval); 
                        
                        int xscalingval = lst.getXscaling();
                        if (xscalingval == 1)
                            paramPanel.setSelectedXscaling();
                        
                        int scalezval = lst.getScalez();
                        if (scalezval == 1)
                            paramPanel.setSelectedScalez();
                        
                        // Tolerance strings are trimmed before being handed to the panel.
                        String tolrelmetricval = lst.getTolrelmetric();
                        if (tolrelmetricval != null && !tolrelmetricval.isEmpty()) 
                            paramPanel.setTolrelmetric(tolrelmetricval.trim());

                        String tolabsmetricval = lst.getTolabsmetric();
                        if (tolabsmetricval != null && !tolabsmetricval.isEmpty()) 
                            paramPanel.setTolAbsmetric(tolabsmetricval.trim());
                        
                        String tolmeanerrorval = lst.getTolmeanerror();
                        if (tolmeanerrorval != null && !tolmeanerrorval.isEmpty()) 
                            paramPanel.setTolmeanerror(tolmeanerrorval.trim());
                        
                        String tolmaxerrorval = lst.getTolmaxerror();
                        if (tolmaxerrorval != null && !tolmaxerrorval.isEmpty()) 
                            paramPanel.setTolmaxerror(tolmaxerrorval.trim());
                        
                        Double tolsseval = lst.getTolsse();
                        if (tolsseval != null)
                            paramPanel.setTolsse(tolsseval);
                        
                        Double mipoptcaval = lst.getMipoptca();
                        if (mipoptcaval != null)
                            paramPanel.setMipoptca(mipoptcaval);
                        
                        Double mipoptcrval = lst.getMipoptcr();
                        if (mipoptcrval != null)
                            paramPanel.setMipoptcr(mipoptcrval);
                            
                        Double maxtimeval = lst.getMaxtime();
                        if (maxtimeval != null)
                            paramPanel.setMaxtime(maxtimeval);
                        
                        Integer maxiterval = lst.getMaxiter();
                        if (maxiterval != null)
                            paramPanel.setMaxiter(maxiterval);
                        
                        int modelerval = lst.getModeler();
                        if (modelerval > 0)
                            paramPanel.setModeler(modelerval);
                        
                        Double convpenval = lst.getConvpen();
                        if (convpenval != null)
                            paramPanel.setConvpen(convpenval);
                        
                        int grbfcnsval = lst.getGrbfcns();
                        if (grbfcnsval == 1)
                            paramPanel.setSelectedGrbfcns();
                        
                        Double rbfparamval = lst.getRbfparam();
                        if (rbfparamval != null)
                            paramPanel.setRbfparam(rbfparamval);
                        
                        int screenerval = lst.getScreener();
                        if (screenerval > 0)
                            paramPanel.setScreener(screenerval);
                        
                        Double sismultval = lst.getSismult();
                        if (sismultval != null)
                            paramPanel.setSismult(sismultval);
                        
                        String maxtermsval = lst.getMaxterms();
                        if (maxtermsval != null && !maxtermsval.isEmpty()) 
                            paramPanel.setMaxterms(maxtermsval.trim());
                        
                        String excludeval = lst.getExclude();
                        if (excludeval != null && !excludeval.isEmpty()) 
                            paramPanel.setExclude(excludeval.trim());
                        
                        String ignoreval = lst.getIgnore();
                        if (ignoreval != null && !ignoreval.isEmpty()) 
                            paramPanel.setIgnore(ignoreval.trim());
                        
                        String zisintval = lst.getZisint();
                        if (zisintval != null && !zisintval.isEmpty()) 
                            paramPanel.setZisint(zisintval.trim());
                        
                        int funformval = lst.getFunform();
                        if (funformval > 0)
                            paramPanel.setFunform(funformval);
                        
                        // Builder is selected on a value of 0, unlike the flags below, which are
                        // selected on 1.
                        int builderval = lst.getBuilder();
                        if (builderval == 0)
                            paramPanel.setSelectedBuilder();
                        
                        int linearerrorval = lst.getLinearerror();
                        if (linearerrorval == 1)
                            paramPanel.setSelectedLinearerror();
                        
                        int solvemipval = lst.getSolvemip();
                        if (solvemipval == 1)
                            paramPanel.setSelectedSolvemip();
                        
                        int ncustombasval = lst.getNcustombas();
                        if (ncustombasval > 0)
                            paramPanel.setNcustombas(ncustombasval);
                        
                        // Custom basis functions, custom constraints, groups and group constraints
                        // arrive as lists and are joined into newline-separated text for their
                        // panel fields.
                        ArrayList<String> custombasval = lst.getCustombas();
                        if (custombasval != null && custombasval.size() > 0) {        
                            String joined = String.join("\n", custombasval);
                            paramPanel.setCustombas(joined);
                        }     
                        
                        // Output bounds are forwarded as text and also parsed for the results
                        // panel: the string is split on single spaces into noutputs doubles, so "0
                        // 10" with 2 outputs gives {0.0, 10.0}. More tokens than outputs, or
                        // double spaces leaving empty tokens, throw inside the worker and are
                        // logged by done().
                        String zminval = lst.getZmin();
                        double [] zminVal = null;
                        
                        if (zminval != null && !zminval.isEmpty()) {
                            paramPanel.setZmin(zminval);
                            zminVal = new double[noutputVal];

                            String[] parts = zminval.split(" ");
                            for (int i1 = 0; i1 < parts.length; i1++)
                                zminVal[i1] = Double.parseDouble(parts[i1]);
                        }
                        
                        // Parsed the same way as the lower bounds; stays null when absent and is
                        // handed to SolutionPanel as null.
                        String zmaxval = lst.getZmax();
                        double [] zmaxVal = null;
                        
                        if (zmaxval != null && !zmaxval.isEmpty()) {
                            paramPanel.setZmax(zmaxval);
                            zmaxVal = new double[noutputVal];
                            
                            String[] parts = zmaxval.split(" ");
                            for (int i1 = 0; i1 < parts.length; i1++)
                                zmaxVal[i1] = Double.parseDouble(parts[i1]);
                        }
                        
                        String extrapxminval = lst.getExtrapxmin();
                        if (extrapxminval != null && !extrapxminval.isEmpty()) 
                            paramPanel.setExtrapxmin(extrapxminval);
                        
                        String extrapxmaxval = lst.getExtrapxmax();
                        if (extrapxmaxval != null && !extrapxmaxval.isEmpty()) 
                            paramPanel.setExtrapxmax(extrapxmaxval);
                        
                        int crncustomval = lst.getCrncustom();
                        if (crncustomval > 0)
                            paramPanel.setCrncustom(crncustomval);
                        
                        ArrayList<String> customconval = lst.getCustomcon();
                        if (customconval != null && customconval.size() > 0) {        
                            String joined = String.join("\n", customconval);
                            paramPanel.setCustomcon(joined);
                        }
                            
                        Double crtolval = lst.getCrtol();
                        if (crtolval != null)
                            paramPanel.setCrtol(crtolval);
                        
                        int crninitialval = lst.getCrninitial();
                        if (crninitialval > 0)
                            paramPanel.setCrninitial(crninitialval);
                        
                        int crmaxiterval = lst.getCrmaxiter();
                        if (crmaxiterval > 0)
                            paramPanel.setCrmaxiter(crmaxiterval);
                        
                        int crnviolval = lst.getCrnviol();
                        if (crnviolval > 0)
                            paramPanel.setCrnviol(crnviolval);
                        
                        int crntrialsval = lst.getCrntrials();
                        if (crntrialsval > 0)
                            paramPanel.setCrntrials(crntrialsval);
                        
                        // printextrapval is kept for later: when it is 1 the extrapolation block
                        // of the results listing is parsed.
                        int printextrapval = lst.getPrintextrap();
                        if (printextrapval == 1)
                            paramPanel.setSelectedPrintextrap();    
                        
                        int ngroupsval = lst.getNgroups();
                        if (ngroupsval > 0)
                            paramPanel.setNgroups(ngroupsval);
                        
                        ArrayList<String> groupsval = lst.getGroups();
                        if (groupsval != null && groupsval.size() > 0) {        
                            String joined = String.join("\n", groupsval);
                            paramPanel.setGroups(joined);
                        } 
                        
                        ArrayList<String> groupconval = lst.getGroupcon();
                        if (groupconval != null && groupconval.size() > 0) {        
                            String joined = String.join("\n", groupconval);
                            paramPanel.setGroupcon(joined);
                        }
                        
                        // Options without their own control are appended as name-value text, so
                        // ncvf 5 becomes "ncvf 5"; xisint is appended with its raw string.
                        int ncvfval = lst.getNcvf();
                        if (ncvfval > 0)
                            paramPanel.addOtherOptions("ncvf "+ncvfval);
                        
                        int backstepperval = lst.getBackstepper();
                        if (backstepperval > 0)
                            paramPanel.addOtherOptions("backstepper "+backstepperval);
                        
                        int datalimittermsval = lst.getDatalimitterms();
                        if (datalimittermsval > 0)
                            paramPanel.addOtherOptions("datalimitterms "+datalimittermsval);
                        
                        int numlimitbasisval = lst.getNumlimitbasis();
                        if (numlimitbasisval > 0)
                            paramPanel.addOtherOptions("numlimitbasis "+numlimitbasisval);
                        
                        String xisintval = lst.getXisint();
                        if (xisintval != null && !xisintval.isEmpty())
                            paramPanel.addOtherOptions("xisint "+xisintval);
                        
                        //at this point, all variables from LST file should have been loaded
                        validate();
                            
                        // The load continues only if the shared validation flag is true after
                        // validate() returns; otherwise the worker returns false and no results
                        // are read.
                        if (!validation) 
                            return false;      
                        
                        // Millisecond time followed by a rounded-up random number from 0 to 1000,
                        // joined as text; Math.ceil returns a double, so a time of 1234 and a draw
                        // of 456.2 give "1234457.0".
                        uniqueID = ""+(new Date()).getTime()+Math.ceil(Math.random()*1000);
                        // The opened file itself is copied to results<uniqueID>.lst in the
                        // temporary directory, and that copy is what gets parsed below as the
                        // results listing.
                        File resultsCopy = new File(System.getProperty("java.io.tmpdir")+File.separator+"results"+uniqueID+".lst");
                        try {
                            // If the copy fails the user is told and a fresh chooser opens through
                            // a nested openLSTFile(null) call; this worker does not return there
                            // and goes on to read the copy.
                            copyDirectory(file, resultsCopy);
                        } catch (IOException ex) { 
                            JOptionPane.showMessageDialog(frame, DefaultValues.copylstFileErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                            openLSTFile(null);
                        }
                        
                        //read in result file
                        File resultsFile = new File(System.getProperty("java.io.tmpdir")+File.separator+"results"+uniqueID+".lst");
                        ArrayList<String> output = null;

                        try {
                            // Reads the whole copy into memory, one list entry per line, so later
                            // steps can address lines by index counted from a marker line.
                            Scanner scanner = new Scanner(resultsFile);
                            output = new ArrayList<>();
                            while (scanner.hasNextLine()) {
                                String line = scanner.nextLine();
                                output.add(line);  
                            }

                            scanner.close();   

                        } catch (FileNotFoundException e) {
                            // A missing copy ends the load after a message, and the worker returns
                            // true.
                            JOptionPane.showMessageDialog(frame, DefaultValues.solutionFileNotFound, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);

                            return true;
                        }
                        
                        // Whether any line contains "Quality metrics for output" decides if a
                        // model was produced; -1 is treated as not found.
                        int status = getLineNumber(output,"Quality metrics for output");

                        if (status == -1) {
                            
                            // No metrics: the termination-code line and the line after it are
                            // shown with the no-model note from DefaultValues, and the result
                            // flags and menu items stay off.
                            status = getLineNumber(output,"ALAMO terminated with termination code");
                            String terminationMessage = output.get(status)+"\n"+output.get(status+1); 
                            terminationMessage +="\n"+DefaultValues.allVarsWithoutModel;
                            JOptionPane.showMessageDialog(frame, terminationMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
                            
                            executed = false;
                            saveMenuItemLST.setEnabled(false);
                            printLSTMenuItem.setEnabled(false);
                            
                            return true;
                        } 
                        else {
                            // Metrics exist, so the result is marked executed, save and print are
                            // enabled and tab 3 is selected before the details are parsed.
                            executed = true;
                            saveMenuItemLST.setEnabled(true);  
                            printLSTMenuItem.setEnabled(true);  

                            tabbedPane.setSelectedIndex(3);

                            String messageVal;
                            
                            // The status message uses the termination-code line and the line after
                            // it when present, otherwise a fixed normal-termination text; it is
                            // HTML so the names of outputs without a model can be added with line
                            // breaks.
                            status = getLineNumber(output,"ALAMO terminated with termination code");
                            
                            if (status == -1)  {
                                status = getLineNumber(output,"Normal termination");
                                messageVal = "<html>Normal termination<br>";
                            }
                            else
                                messageVal = "<html>"+output.get(status)+"<br>"+ output.get(status+1)+"<br>";
                                
                                    
                            //get function value
                            String[] functionValue = new String[noutputVal]; 
                            
                            // The raw ignore option is parsed into one 0/1 flag per output, so "0
                            // 1" with 2 outputs gives {0, 1}; each token is read with
                            // parseRangeIntegerValue bounded by 0 and 1, and a token count other
                            // than noutputs throws into the catch below.
                            int ignoreVal[] = null;
                            
                            try {
                                if (ignoreval != null) {
                                       ignoreVal = new int[noutputVal];
                                       String[] parts = ignoreval.split(" ");
                                       
                                       if (parts.length != noutputVal)
                                           throw new Exception();
                                       
                                        for (int i1 = 0; i1 < parts.length; i1++)
                                            ignoreVal[i1] = parseRangeIntegerValue(parts[i1], 0, 1);
                                }
                            }
                            
                            catch(Exception ex) {
                                // A malformed ignore list shows an input error, reopens the
                                // chooser through a nested openLSTFile(null) and ends this worker
                                // with true.
                                JOptionPane.showMessageDialog(frame, DefaultValues.ignoreError, DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                openLSTFile(null);

                               return true;
                            }
                            
                            // Starts as the parsed ignore flags, or null when the file had none,
                            // and is extended below with outputs for which no model is found.
                            int [] ignorevars = ignoreVal;

                            // Counts only outputs marked in the loop below for missing metrics or
                            // a no-model line; outputs set through the ignore option are not
                            // counted.
                            int ignoredCounter = 0;

                            for (int i1 = 0; i1 < noutputVal; i1++) {
                            
                                // Looks for the whole header line of output i, named by
                                // validatedHeader at ninputs + i; the second line after it is
                                // compared, trimmed, with the no-model message from DefaultValues.
                                int metricsLine = getLineNumberForWholeLine(output,"Quality metrics for output "+validatedHeader.get(ninputVal+i1));
                                
                                if (metricsLine == -1 || (output.get(metricsLine+2).trim()).equals(DefaultValues.alamoNoModelMessage)) {
                                    // The flag array is created at the first output without a
                                    // model, so a null ignorevars after the loop means no output
                                    // was marked and no ignore option was given.
                                    if (ignorevars == null) 
                                        ignorevars = new int[noutputVal];
                                    ignorevars[i1] = 1;
                                    ignoredCounter++;  
                                }
                                
                                // For a modelled output, the first line containing " with <name> =
                                // " holds the expression; splitting on " with " and taking the
                                // second piece keeps "<name> = ...", so "... with z1 = 2*x1" gives
                                // "z1 = 2*x1".
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    String outputLine = output.get(getLineNumber(output," with "+validatedHeader.get(ninputVal+i1)+" = "));

                                    String[] parts = outputLine.split(" with ");

                                    functionValue[i1] = parts[1];
                                }
                            }
                            
                            // When every output was marked above, the load is reported as ended
                            // without any model, and the executed flag and menu items are switched
                            // back off.
                            if (ignoredCounter == noutputVal) {

                                status = getLineNumber(output,"ALAMO terminated with termination code");
                                String terminationMessage = output.get(status)+"\n"+output.get(status+1); 
                                terminationMessage +="\n"+DefaultValues.allVarsWithoutModel;
                                JOptionPane.showMessageDialog(frame, terminationMessage, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);

                                executed = false;
                                saveMenuItemLST.setEnabled(false);
                                printLSTMenuItem.setEnabled(false);

                                return true;
                            }
                            
                            
                            // Whenever the flag array exists, the names of outputs flagged 1 are
                            // appended with ", " after them and the last two characters are cut,
                            // so flags {1, 0, 1} for z1, z2, z3 add "z1, z3" before the closing
                            // period.
                            if (ignorevars != null) {
                                messageVal+=DefaultValues.varsWithoutModel;
                                
                                for (int i1 = 0; i1 < noutputVal; i1++)
                                    if (ignorevars[i1] == 1) 
                                        messageVal+=validatedHeader.get(ninputVal+i1)+", ";
                                
                                messageVal = messageVal.substring(0, messageVal.length()-2);
                                messageVal+=".</html>";
                            }
   
                            // Expressions are read again for every modelled output, with the same
                            // matching as in the marking loop.
                            for (int i1 = 0; i1 < noutputVal; i1++) {
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    String outputLine = output.get(getLineNumber(output," with "+validatedHeader.get(ninputVal+i1)+" = "));

                                    String[] parts = outputLine.split(" with ");

                                    functionValue[i1] = parts[1];
                                }
                            }

                            //get maximum absolute errors
                            String[] error = new String[noutputVal];

                            // For each modelled output, the line after the first "Maximum absolute
                            // errors" match and each following line up to one that is blank or
                            // shorter than two characters are joined and split on spaces or tabs.
                            // The last noutputs tokens are the errors in output order: with 2
                            // outputs and tokens "a b 0.1 0.2", output 0 gets 0.1 and output 1
                            // gets 0.2.
                            for (int i1 = 0; i1 < noutputVal; i1++) {
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    String errorString = (output.get(getLineNumber(output,"Maximum absolute errors")+1)).trim();

                                    // Starts at offset 2 because the line at offset 1 is already
                                    // in errorString.
                                    int lineOffset = 2;

                                    while (true) {
                                        String outputLine = (output.get(getLineNumber(output,"Maximum absolute errors") + lineOffset++)).trim();
                                        if (outputLine.trim().isEmpty() || outputLine.trim().length() < 2) 
                                            break;
                                            
                                        errorString+=" "+outputLine;
                                    }

                                    String[] parts = errorString.trim().split("[ \t]+");

                                    error[i1] = parts[parts.length - noutputVal + i1];
                                }
                            }        

                            //get SSE/OLR
                            //get SSE
                            //get RMSE
                            //get R2
                            //get R2adjusted
                            //get Model size
                            //get BIC
                            //get Cp
                            //get AICc
                            //get HQC
                            //get MSEp
                            //get SSEp
                            //get RICc
                            //get MADp

                            String[] sseolr = new String[noutputVal];

                            String[] sse = new String[noutputVal];
                            // Per-validation-set metrics are [output][set] arrays; entries stay
                            // null for outputs without a model.
                            String[][] sseValSets = new String[noutputVal][nvalsetval];

                            String[] rmse = new String[noutputVal];
                            String[][] rmseValSets = new String[noutputVal][nvalsetval];

                            String[] r2 = new String[noutputVal];
                            String[][] r2ValSets = new String[noutputVal][nvalsetval];

                            String[] r2adjusted = new String[noutputVal];
                            String[][] r2adjustedValSets = new String[noutputVal][nvalsetval];


                            String[] modelsize = new String[noutputVal];

                            String[] bic = new String[noutputVal];
                            String[] cp = new String[noutputVal];
                            String[] aicc = new String[noutputVal];
                            String[] hqc = new String[noutputVal];
                            String[] mse = new String[noutputVal];
                            String[] ssep = new String[noutputVal];
                            String[] ric = new String[noutputVal];
                            String[] madp = new String[noutputVal];
                            String[][] madpValSets = new String[noutputVal][nvalsetval];

                            // Each output's metric block is read at fixed offsets from its header,
                            // keeping the last space-separated token of each line: SSE/OLR at +2,
                            // SSE, SSE per set, RMSE, RMSE per set, R2, R2-adjusted, an R2 and
                            // R2-adjusted pair per set, model size, BIC, Cp, AICc, HQC, MSEp,
                            // SSEp, RIC, MADp, MADp per set. With one set MADp is at +19 and its
                            // set value at +20.
                            for (int i1 = 0; i1 < noutputVal; i1++) {
                                if (ignorevars == null || (ignorevars != null && ignorevars[i1] == 0)) {
                                    int metricsLine = getLineNumberForWholeLine(output,"Quality metrics for output "+validatedHeader.get(ninputVal+i1));
                                    // counter holds the next offset and moves on after every read,
                                    // so each per-set loop pushes all later metrics down by
                                    // nvalsetval lines.
                                    int counter = 2;
                                    String outputLine = output.get(metricsLine+counter++);

                                    // split(" ") drops trailing empty strings, so trailing spaces
                                    // on a line do not hide its last value.
                                    String[] parts = outputLine.split(" ");

                                    sseolr[i1] = parts[parts.length-1];

                                    //sse
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    sse[i1] = parts[parts.length-1];
                                    
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            //sse Validation Sets
                                            outputLine = output.get(metricsLine+counter++);

                                            parts = outputLine.split(" ");

                                            sseValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }

                                    //rmse
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    rmse[i1] = parts[parts.length-1];
                                    
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            //rmse Validation Sets
                                            outputLine = output.get(metricsLine+counter++);

                                            parts = outputLine.split(" ");

                                            rmseValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }                                   

                                    //r2
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    r2[i1] = parts[parts.length-1];

                                    //r2adjusted
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    r2adjusted[i1] = parts[parts.length-1];
                                    
                                    // For validation sets, R2 and R2-adjusted alternate per set,
                                    // unlike SSE, RMSE and MADp, whose per-set lines come as one
                                    // run.
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            //r2 Validation Sets
                                            outputLine = output.get(metricsLine+counter++);

                                            parts = outputLine.split(" ");

                                            r2ValSets[i1][j] = parts[parts.length-1];
                                            
                                            //r2adjusted Validation sets
                                            outputLine = output.get(metricsLine+counter++);

                                            parts = outputLine.split(" ");

                                            r2adjustedValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }   
                                    
                                    //modelsize
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    modelsize[i1] = parts[parts.length-1];

                                    //bic
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    bic[i1] = parts[parts.length-1];                                    

                                    //cp
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    cp[i1] = parts[parts.length-1];

                                    //aicc
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    aicc[i1] = parts[parts.length-1];

                                    //hqc
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    hqc[i1] = parts[parts.length-1];

                                    //mse
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    mse[i1] = parts[parts.length-1];

                                    //ssep
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    ssep[i1] = parts[parts.length-1];

                                    //ric
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    ric[i1] = parts[parts.length-1];

                                    //madp
                                    outputLine = output.get(metricsLine+counter++);

                                    parts = outputLine.split(" ");

                                    madp[i1] = parts[parts.length-1];
                                    
                                    if (nvalsetval > 0) {
                                        for (int j = 0; j < nvalsetval; j++) {
                                            outputLine = output.get(metricsLine+counter++);

                                            parts = outputLine.split(" ");

                                            madpValSets[i1][j] = parts[parts.length-1];
                                        }
                                    }                              
                                }
                            }     

                            //get total time elapsed
                            String outputLine = output.get(getLineNumber(output,"Total execution time"));

                            String[] parts = outputLine.split(" ");

                            // The elapsed time is the second-to-last token of the first "Total
                            // execution time" line, so "Total execution time 1.25 s" gives "1.25".
                            String time = parts[parts.length-2];

                            //get the total columns (n+m+1)
                            totCols = ninputsVal+Integer.parseInt(noutputsTextfield.getText())+1;

                            //now get the validation data size
                            int nvaldata = 0;
                           
                            // The validation row count is rebuilt from the text fields: the first
                            // nvalsets numbers of the validation-data field are summed and the
                            // validation-sample counts are added, so nvalsets "2", data " 3 4"
                            // and samples " 2 1" give 3 + 4 + 2 + 1 = 10.
                            if (!nvalsetsTextfield.getText().isEmpty()) { 
                                int nvaldatanum = Integer.parseInt(nvalsetsTextfield.getText());
                                
                                if (!nvaldataTextfield.getText().isEmpty()) {
                                    nvaldataval = nvaldataTextfield.getText().trim();

                                    String[] setCounts = nvaldataval.split(" ");

                                    for (int i2 = 0; i2 < nvaldatanum; i2++) 
                                        nvaldata+=Integer.parseInt(setCounts[i2]);
                                 }
                                
                                if (!nvalsampleTextfield.getText().isEmpty()) 
                                    for (String sample : nvalsampleTextfield.getText().trim().split(" "))
                                        nvaldata+=Integer.parseInt(sample);
                            }
                                
                            // Training points start on the line after this whole header line, and
                            // their count is the distance to the first percent-error marker line:
                            // a header at index 100 and a marker at 111 give rows 101 to 110, so
                            // ndata is 10.
                            int zmodelLine = getLineNumberForWholeLine(output,"(for each data point: x, z, zmodel, square error, absolute error):");
                            
                            zmodelLine++;
                            
                            int lastDataPoint = getLineNumber(output,"Maximum absolute errors (%) on observed data points");
                            
                            int ndata = lastDataPoint-zmodelLine;
                            
                            // Both arrays hold training rows first and validation rows after them,
                            // ninputs + noutputs columns wide; xy keeps x then z, while zmodel
                            // fills only its first noutputs columns.
                            double [][] zmodel = new double[ndata+nvaldata][ninputVal+noutputVal];
                            double [][] xy = new double[ndata+nvaldata][ninputVal+noutputVal];
                            
                            // Each trimmed row splits on runs of spaces or tabs: the first ninputs
                            // tokens are inputs, the next noutputs are observed outputs and the
                            // next noutputs are model outputs, and the error columns after them
                            // are not read. With 2 inputs and 1 output, tokens 0-1 are x, 2 is z
                            // and 3 is zmodel.
                            for (int i = 0; i < ndata; i++) {
                                outputLine = output.get(zmodelLine++).trim();
                                
                                parts = outputLine.split("[ \t]+");
                                
                                for (int j = 0; j < ninputVal; j++)
                                    xy[i][j] = Double.parseDouble(parts[j]);
                                
                                for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                    xy[i][j] = Double.parseDouble(parts[j]);
                                
                                for (int j = ninputVal+noutputVal; j < ninputVal+noutputVal+noutputVal; j++)
                                    zmodel[i][j-ninputVal-noutputVal] = Double.parseDouble(parts[j]);
                            }
                            
                            //zmodel and zvalidation                            
                            zmodelLine = getLineNumber(output,"Errors for validation points (for each data point: x, z, zmodel, square error, absolute error):");
                            
                            // Validation rows start after the first line containing the
                            // validation-points header and are stored from row ndata on.
                            zmodelLine++;
                            
                            for (int i = 0; i < nvaldata; i++) {
                                outputLine = output.get(zmodelLine++).trim();   
                                
                                // A "-- Validation section" separator is skipped by undoing the
                                // loop increment, so exactly nvaldata numeric rows are read
                                // however many separators sit between them.
                                if (outputLine.contains("-- Validation section"))
                                    i--;
                                else {
                                    parts = outputLine.split("[ \t]+");
                                    
                                    for (int j = 0; j < ninputVal; j++) 
                                        xy[ndata+i][j] = Double.parseDouble(parts[j]);
                                    
                                    for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                        xy[ndata+i][j] = Double.parseDouble(parts[j]);
                                    
                                    
                                    for (int j = ninputVal+noutputVal; j < ninputVal+noutputVal+noutputVal; j++) 
                                        zmodel[ndata+i][j-ninputVal-noutputVal] = Double.parseDouble(parts[j]);  
                                }
                            }
                                
                            int npredata = 0;
                            
                            // Stays null when the prediction field is empty and is passed to
                            // SolutionPanel as null.
                            double [][] prediction = null;
                            
                            int zpredictionLine = 0;
                            
                            // Prediction points are read only when the prediction-count field has
                            // text: npredata rows after the xpredata/zpredata header, each with
                            // ninputs inputs followed by noutputs predicted outputs.
                            if (!npredataTextfield.getText().trim().isEmpty()) {
                                npredata = Integer.parseInt(npredataTextfield.getText());
                                
                                prediction = new double[npredata][ninputVal+noutputVal];

                                zpredictionLine = getLineNumber(output,"(for each data point: xpredata, zpredata):");
                                
                                zpredictionLine++;
                                
                                for (int i = 0; i < npredata; i++) {
                                    outputLine = output.get(zpredictionLine++).trim();
                                    parts = outputLine.split("[ \t]+");
                                    
                                    for (int j = 0; j < ninputVal; j++)
                                        prediction[i][j] = Double.parseDouble(parts[j]);
                                    
                                    for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                        prediction[i][j] = Double.parseDouble(parts[j]);
                                }
                            }

                            int numextrapdata = 0;
                            
                            double [][] transformation = null;
                            
                            int ztransformationLine = 0;
                            
                            // Extrapolation points are read only when printextrap was 1: the count
                            // is the third token of the first "NUMEXTRAPDATA" line split on runs
                            // of spaces, so "NUMEXTRAPDATA = 4" gives 4, and that many rows follow
                            // the xextrap/zextrap header in the inputs-then-outputs layout.
                            if (printextrapval == 1) {
                                outputLine = output.get(getLineNumber(output,"NUMEXTRAPDATA"));

                                parts = outputLine.split(" +");

                                numextrapdata = Integer.parseInt(parts[2]);

                                // With a count of 0, transformation stays null and no rows are
                                // read.
                                if (numextrapdata > 0) {
                                    transformation = new double[numextrapdata][ninputVal+noutputVal];

                                    ztransformationLine = getLineNumber(output,"(for each data point: xextrap, zextrap):");

                                    ztransformationLine++;

                                    for (int i = 0; i < numextrapdata; i++) {
                                        outputLine = output.get(ztransformationLine++).trim();

                                        parts = outputLine.split("[ \t]+");

                                        for (int j = 0; j < ninputVal; j++)
                                            transformation[i][j] = Double.parseDouble(parts[j]);
                                            
                                        for (int j = ninputVal; j < ninputVal+noutputVal; j++)
                                            transformation[i][j] = Double.parseDouble(parts[j]);
                                    }
                                }
                            }

                            // Names come from row 0 of the table, which the label loops filled
                            // with inputs then outputs: totCols - 1 = ninputs + noutputs cells.
                            String [] variableNames = new String[totCols-1];
                            
                           for (int j = 0; j < totCols-1; j++) 
                                variableNames[j] = excelTable.getValueAt(0,j).toString();
                                
                            // The results tab is found by its title, so the new panel replaces
                            // that tab's content wherever the tab sits.
                            int index = tabbedPane.indexOfTab(DefaultValues.viewResults);

                            // All parsed arrays, counts, the status message and the unique id go
                            // to the results panel in one constructor call; entries for outputs
                            // without a model stay null.
                            solutionPanel = new SolutionPanel(classitem,functionValue,modelsize,error,time,sseolr,
                                    sse,rmse,r2,r2adjusted,bic,cp,aicc,hqc,mse,ssep,ric,madp,variableNames,ninputVal,noutputVal,
                                    xy,zmodel,ndata,nvaldata,ignorevars,messageVal,prediction,npredata,transformation,
                                    numextrapdata,zminVal,zmaxVal,uniqueID,nvalsetval,sseValSets,rmseValSets,
                                    r2ValSets,r2adjustedValSets,madpValSets);
                            
                            paramPanelScrollbar = new JScrollPane(solutionPanel);
                            
                            // The prediction table is shown only when prediction rows were read.
                            if (npredata > 0) {
                                 displayPredictedDataPanel(ninputVal,noutputVal,npredata,prediction);
                            }     
                            
                            // Flags are set again once the panel exists; needSaving is raised only
                            // on this path.
                            executed = true;
                            validation = true;
                            needSaving = true;
                                                    
                            // Installing the scroll pane on the results tab is the last step of a
                            // full parse.
                            tabbedPane.setComponentAt(index, paramPanelScrollbar);
                        }  
                    }      
                    // Reached after a reader error or a complete parse.
                    return true;
                }
                
                @Override
                protected void done() {
                    // get() rethrows any exception from doInBackground wrapped in
                    // ExecutionException; it is logged and reported, and the listing counts as
                    // not loaded.
                    try {
                        get();
                        undoredoList.addState(excelTable);
                    } catch (InterruptedException | ExecutionException ex) {
                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                        executed = false;
                        saveMenuItemLST.setEnabled(false);
                        printLSTMenuItem.setEnabled(false);
                        JOptionPane.showMessageDialog(frame, DefaultValues.lstfileErrorMessage, DefaultValues.lstfileErrorTitle, JOptionPane.ERROR_MESSAGE);
                    }
                    finally {
                        // Always undoes the setup made before execute(): hides the wait dialog,
                        // resets its size to 300 by 300, clears the percentage and re-enables and
                        // shows the frame.
                        loadingDialog.setVisible(false);    
                        loadingDialog.setSize(300, 300);
                        loadingPercentageLbl.setText("");
                        frame.setEnabled(true);
                        frame.setVisible(true);
                    }
                }

            };
            // execute() returns at once, and the rest of openLSTFile runs without waiting for the
            // worker.
            worker.execute();
        }
        else
            jfc.setVisible(false);
    }

	/*
 * Backs a spreadsheet-style JTable of sample data with clipboard cut, copy and paste on contiguous
 * rectangular selections, dialogs that grow the table by rows or columns, and a plot tab rebuilt
 * from the table each time it is opened. Row 0 of the table supplies variable names and data is
 * read from row 3 down. The first ninputsVal columns are inputs, followed by output columns. The
 * table size is tracked in the static counters DefaultValues.excelTableRows and excelTableColumns,
 * which every grow step updates after changing the model. Edits that change cells push a snapshot
 * to undoredoList and set needSaving. The plot tab's download and copy buttons read the image from
 * a temp file named with uniqueID.
 */
	/*
 * This class is used to create the main graphical user interface (GUI) window that allows users to access ALAMO's various features.
 *
 */


    /**
     *
     * This method is responsible for cutting a specified selection/group of cells from an editable table on the GUI.
     */
    public void cutSelection() {

        StringBuffer sbf = new StringBuffer();
        int numcols = excelTable.getSelectedColumnCount();
        int numrows = excelTable.getSelectedRowCount();
        int[] rowsselected = excelTable.getSelectedRows();
        int[] colsselected = excelTable.getSelectedColumns();
        // Accepts only a contiguous block: the selected count must equal the span from first to
        // last index plus one and the array length. Rows 2,3,4 give count 3 and span 2, so they
        // pass; rows 2 and 4 give count 2 but span 2, so they are rejected.
        if ((numrows - 1 == rowsselected[rowsselected.length - 1] - rowsselected[0] && numrows == rowsselected.length) && (numcols - 1 == colsselected[colsselected.length - 1] - colsselected[0] && numcols == colsselected.length)) {
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < numcols; j++) {
                    // The value is read before the cell is cleared, so the clipboard gets the
                    // original text; cells are tab-separated and every row, including the last,
                    // ends with a newline.
                    sbf.append(excelTable.getValueAt(rowsselected[i], colsselected[j]));
                    excelTable.setValueAt("", rowsselected[i], colsselected[j]); // to set the deleted cell empty
                    if (j < numcols - 1) {
                        sbf.append("\t");
                    }
                }
                sbf.append("\n");
            }
            StringSelection stsel = new StringSelection(sbf.toString());
            Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
            // The selection is passed as both contents and owner.
            system.setContents(stsel, stsel);

            // Recorded after the cells are cleared, so the stored state is the post-cut table.
            undoredoList.addState(excelTable);
            needSaving = true;
        } else {
            JOptionPane.showMessageDialog(null, "Invalid cut selection", "Invalid cut selection", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is responsible for copying a specified selection/group of cells from an editable table on the
     * GUI and to copy the data in a (two-dimensional) text clipboard.
     */
    public void copySelection() {
        StringBuffer sbf = new StringBuffer();
        int numcols = excelTable.getSelectedColumnCount();
        int numrows = excelTable.getSelectedRowCount();
        int[] rowsselected = excelTable.getSelectedRows();
        int[] colsselected = excelTable.getSelectedColumns();
        // Same contiguity test as cutSelection; the table is not changed, so no undo state is
        // recorded and needSaving is left alone.
        if ((numrows - 1 == rowsselected[rowsselected.length - 1] - rowsselected[0] && numrows == rowsselected.length) && (numcols - 1 == colsselected[colsselected.length - 1] - colsselected[0] && numcols == colsselected.length)) {
            for (int i = 0; i < numrows; i++) {
                for (int j = 0; j < numcols; j++) {
                    sbf.append(excelTable.getValueAt(rowsselected[i], colsselected[j]));
                    if (j < numcols - 1) {
                        sbf.append("\t");
                    }
                }
                sbf.append("\n");
            }
            StringSelection stsel = new StringSelection(sbf.toString());
            Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
            system.setContents(stsel, stsel);

        } else {
            JOptionPane.showMessageDialog(null, "Invalid copy selection", "Invalid copy selection", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * This method is responsible for to pasting a specified selection/group of cells into an editable table
     * on the GUI from the text clipboard.
     */
    public void pasteSelection() {
        Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Paste is anchored at the first selected row and column; the size of the selection does
        // not limit how much is pasted.
        int startRow = (excelTable.getSelectedRows())[0];
        int startCol = (excelTable.getSelectedColumns())[0];
        try {
            String trstring = (String) (system.getContents(this).getTransferData(DataFlavor.stringFlavor));

            StringTokenizer st1 = new StringTokenizer(trstring, "\n");
            // increaseTableRows is called when the pasted lines would reach the last row; with 10
            // rows, start 8 and 2 lines, 10 >= 10 triggers it even though rows 8 and 9 exist.
            if (startRow + st1.countTokens() >= DefaultValues.excelTableRows) {
                increaseTableRows(startRow, st1.countTokens());
            }
            // First pass only measures the widest line so columns can be grown once before any
            // values are written.
            int largestCol = 0;
            while (st1.hasMoreTokens()) {
                String rowstring = st1.nextToken();
                // Cells are split on tabs only, as copySelection and spreadsheets write them, so
                // "1e+5" and "flow rate" stay one cell each and an empty cell keeps its place.
                String[] cells = rowstring.split("\t", -1);
                if (cells.length > largestCol) {
                    largestCol = cells.length;
                }
            }
            // The tokenizer is rebuilt because the measuring pass consumed all its lines.
            st1 = new StringTokenizer(trstring, "\n");
            if (startCol + largestCol >= DefaultValues.excelTableColumns) {
                increaseTableColumns(startCol, largestCol);
            }
            int i = 0, j;
            while (st1.hasMoreTokens()) {
                String rowstring = st1.nextToken();
                j = 0;
                for (String value : rowstring.split("\t", -1)) {
                    // Values that still fall outside the table after growing are dropped rather
                    // than written.
                    if (startRow + i < DefaultValues.excelTableRows && startCol + j < DefaultValues.excelTableColumns) {
                        excelTable.setValueAt(value, startRow + i, startCol + j);
                    }
                    j++;
                }
                i++;
            }

        } catch (UnsupportedFlavorException | IOException ex) {
        }
        // Runs even when the clipboard read threw and was caught, so a snapshot is pushed and
        // needSaving set with the table unchanged.
        undoredoList.addState(excelTable);
        needSaving = true;
    }

    /**
     * This method is responsible for increasing the rows of the editable table in the GUI.
     */
    public void addMoreRows() {
        // Switches to the data tab first so the user sees the table being resized.
        tabbedPane.setSelectedIndex(0);
        try {
            String input = JOptionPane.showInputDialog(DefaultValues.addmorerowsdialog, "");
            // null means the dialog was cancelled and an empty string means nothing was entered;
            // both leave the table as it is.
            if (input == null || (input != null && "".equals(input))) {
                return;
            }

            // Text that is not an integer, and negative values thrown below, end in the same error
            // dialog; 0 is accepted, adds nothing and still redraws.
            int moreRows = Integer.parseInt(input);
            if (moreRows < 0) {
                throw new NumberFormatException();
            }

            DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
            for (int j = 0; j < moreRows; j++) {
                // Each new row carries excelTableColumns empty strings so it matches the current
                // model width.
                String s[] = new String[DefaultValues.excelTableColumns];
                for (int i = 0; i < s.length; i++) {
                    s[i] = "";
                }
                model.addRow(s);
            }

            // The static counter is raised only after the model has the rows, so bounds checks in
            // pasteSelection and tabSelection see the new size.
            DefaultValues.excelTableRows += moreRows;
            redrawExcelTable();
            // A new scroll pane wraps leftPanel on every call; Swing moves leftPanel out of its
            // previous scroll pane when it becomes the new viewport's view.
            JScrollPane leftScroll = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            enterDataPanel.add(leftScroll);
            tabbedPane.setComponentAt(0, enterDataPanel);
            tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));

        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.addmorerowsdialog), DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * This method is responsible for increasing the columns of the editable table in the GUI.
     */
    public void addMoreColumns() {
        tabbedPane.setSelectedIndex(0);
        try {
            String input = JOptionPane.showInputDialog(DefaultValues.addmorecolumnsdialog, "");
            if (input == null || (input != null && "".equals(input))) {
                return;
            }
            int moreColumns = Integer.parseInt(input);
            if (moreColumns < 0) {
                throw new NumberFormatException();
            }

            DefaultTableModel model = (DefaultTableModel) excelTable.getModel();
            for (int j = 0; j < moreColumns; j++) {
                // Each new column carries excelTableRows empty strings so it matches the current
                // row count.
                String s[] = new String[DefaultValues.excelTableRows];
                for (int i = 0; i < s.length; i++) {
                    s[i] = "";
                }
                // Headers are named from the 1-based column position, so with 10 columns, adding 2
                // passes 11 and 12 to toName.
                model.addColumn(toName(DefaultValues.excelTableColumns + j + 1), s);
            }
            // Updated after the loop, which is why the loop adds j to the old count to name each
            // column.
            DefaultValues.excelTableColumns += moreColumns;
            redrawExcelTable();

            JScrollPane leftScroll = new JScrollPane(leftPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            enterDataPanel.add(leftScroll);
            tabbedPane.setComponentAt(0, enterDataPanel);
            tabbedPane.setTabComponentAt(0, getLabel(DefaultValues.enterData, "enterData.png"));
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.addmorecolumnsdialog), DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Each tab change lands here; index 0 and 2 disable the print item, 1 and 3 enable it, and
     * only index 1 rebuilds content.
     */
    public void tabSelection() {
        if (tabbedPane.getSelectedIndex() == 0) {
            printPlotMenuItem.setEnabled(false);
        } else if (tabbedPane.getSelectedIndex() == 1) {
            printPlotMenuItem.setEnabled(true);
            rows = 3;
            totCols = 0;
            // GroupLayout is bound to one container, so a new layout is created for the new panel
            // and installed before components are added.
            plotDataPanel = new JPanel(plotDataLayout);
            plotDataLayout = new GroupLayout(plotDataPanel);
            plotDataPanel.setLayout(plotDataLayout);
            // The output count is parsed from its text field each time, so the plot reflects the
            // current field value.
            totCols = ninputsVal + Integer.parseInt(noutputsTextfield.getText()) - ntransval + 1;

            // Scans from row 3 until a row has an empty cell among the variable columns; with rows
            // 3 to 5 filled and row 6 empty, rows goes 4, 5, 6, then 7 on the break, giving rows -
            // 4 = 3 data points.
            for (int i = rows; i < DefaultValues.excelTableRows; i++) {
                boolean emptyCell = false;
                for (int j = 0; j < totCols - 1; j++) {
                    if (excelTable.getValueAt(i, j).toString().isEmpty()) {
                        emptyCell = true;
                        break;
                    }
                }
                rows = rows + 1;
                if (emptyCell) {
                    break;
                }
            }
            // Axis choices are the header texts from row 0, one per variable column.
            Object[] variableNames = new Object[totCols - 1];

            for (int j = 0; j < totCols - 1; j++) {
                variableNames[j] = excelTable.getValueAt(0, j).toString();
            }

            final JComboBox yAxis = new JComboBox<>();
            yAxis.setModel(new DefaultComboBoxModel<>(variableNames));
            yAxis.setToolTipText(DefaultValues.plotyAxisTtext);
            // The plot opens with the first non-input column on y and column 0 on x, which is why
            // no histogram entry exists in xAxis at first.
            yAxis.setSelectedIndex(ninputsVal);
            selectedPlotYAxis = ninputsVal;

            ArrayList<Double> x = new ArrayList<>();
            // Data rows start at index 3, hence the i + 3 offset.
            for (int i = 0; i < rows - 4; i++) {
                x.add(Double.parseDouble(excelTable.getValueAt(i + 3, 0).toString()));
            }

            ArrayList<Double> y = new ArrayList<>();

            for (int i = 0; i < rows - 4; i++) {
                y.add(Double.parseDouble(excelTable.getValueAt(i + 3, ninputsVal).toString()));
            }

            try {
                // The header texts of the plotted columns become the axis labels.
                jlImage = new JLabel(new ImageIcon(Plot.getBufferedImage(excelTable.getValueAt(0, 0).toString(), excelTable.getValueAt(0, ninputsVal).toString(), x, y, null, uniqueID)));
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
            graphPanel = new JScrollPane(jlImage);
            Dimension d = jlImage.getPreferredSize();
            // The scroll pane may grow only 50 pixels beyond the image in each direction.
            d.setSize(d.width + 50, d.height + 50);
            graphPanel.setMaximumSize(d);
            graphPanel.setBorder(BorderFactory.createEmptyBorder());
            final JComboBox xAxis = new JComboBox<>();
            xAxis.setModel(new DefaultComboBoxModel<>(variableNames));
            xAxis.setToolTipText(DefaultValues.plotxAxisTtext);
            xAxis.setSelectedIndex(0);
            selectedPlotXAxis = 0;
            // Copied into effectively final locals so the listener lambdas below can capture them.
            int ninputs = ninputsVal;
            int noutputs = Integer.parseInt(noutputsTextfield.getText());

            // The histogram entry exists in xAxis only while y is an input column: moving y from
            // input to output removes it, and moving y from output to input appends and selects
            // it. selectedPlotYAxis is stored before xAxis is changed because setSelectedIndex
            // fires the xAxis listener, which reads it.
            yAxis.addActionListener(e -> {
                if (selectedPlotYAxis < ninputs && yAxis.getSelectedIndex() >= ninputs) {
                    xAxis.removeItemAt(ninputs + noutputs - ntransval);
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                } else if (selectedPlotYAxis >= ninputs && yAxis.getSelectedIndex() < ninputs) {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                    xAxis.addItem(DefaultValues.histogramLabel);
                    xAxis.setSelectedIndex(variableNames.length);
                } else if (selectedPlotYAxis < ninputs && yAxis.getSelectedIndex() < ninputs) {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                    xAxis.setSelectedIndex(variableNames.length);
                } else {
                    selectedPlotYAxis = yAxis.getSelectedIndex();
                }

                ArrayList<Double> x1 = new ArrayList<>();
                // With the histogram entry selected, no x values are collected; the histogram uses
                // only the y column.
                if (selectedPlotXAxis != ninputs + noutputs - ntransval) {
                    for (int i1 = 0; i1 < rows - 4; i1++) {
                        x1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotXAxis).toString()));
                    }
                }
                ArrayList<Double> y1 = new ArrayList<>();
                for (int i1 = 0; i1 < rows - 4; i1++) {
                    y1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotYAxis).toString()));
                }

                try {
                    // The histogram index equals variableNames.length; with 2 inputs, 1 output and
                    // ntransval 0 it is 3, one past the last column.
                    if (selectedPlotXAxis == ninputs + noutputs - ntransval) {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImageHistogram(excelTable.getValueAt(0, selectedPlotYAxis).toString(), y1, uniqueID)));
                    } else {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImage(excelTable.getValueAt(0, selectedPlotXAxis).toString(), excelTable.getValueAt(0, selectedPlotYAxis).toString(), x1, y1, null, uniqueID)));
                    }

                } catch (IOException ex1) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
                }

            });

            // Stores the new x index and redraws using the current y column; choosing the
            // histogram entry draws a histogram of y.
            xAxis.addActionListener(e -> {
                selectedPlotXAxis = xAxis.getSelectedIndex();
                ArrayList<Double> x1 = new ArrayList<>();
                if (selectedPlotXAxis != ninputs + noutputs - ntransval) {
                    for (int i1 = 0; i1 < rows - 4; i1++) {
                        x1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotXAxis).toString()));
                    }
                }
                ArrayList<Double> y1 = new ArrayList<>();

                for (int i1 = 0; i1 < rows - 4; i1++) {
                    y1.add(Double.parseDouble(excelTable.getValueAt(i1 + 3, selectedPlotYAxis).toString()));
                }

                try {
                    if (selectedPlotXAxis == ninputs + noutputs - ntransval) {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImageHistogram(excelTable.getValueAt(0, selectedPlotYAxis).toString(), y1, uniqueID)));
                    } else {
                        jlImage.setIcon(new ImageIcon(Plot.getBufferedImage(excelTable.getValueAt(0, selectedPlotXAxis).toString(), excelTable.getValueAt(0, selectedPlotYAxis).toString(), x1, y1, null, uniqueID)));
                    }
                } catch (IOException ex1) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
                }

            });
            yAxis.setMaximumSize(yAxis.getPreferredSize());
            xAxis.setMaximumSize(xAxis.getPreferredSize());
            JLabel yAxisLabel = new JLabel(DefaultValues.plotyAxisTtext);
            JLabel xAxisLabel = new JLabel(DefaultValues.plotxAxisTtext);
            yAxisLabel.setMaximumSize(yAxisLabel.getPreferredSize());
            xAxisLabel.setMaximumSize(xAxisLabel.getPreferredSize());
            downloadButton = new JButton();
            downloadButton.setText(DefaultValues.downloadplotFile);
            downloadButton.setHorizontalAlignment(SwingConstants.LEFT);
            downloadButton.setBorderPainted(false);
            downloadButton.setOpaque(false);
            downloadButton.setBackground(Color.WHITE);
            downloadButton.setToolTipText(DefaultValues.downloadplotFileTtext);
            downloadButton.addActionListener(evt -> {
                String filename = null;
                File f = null;
                // The last save directory is kept in the user preference node for this package
                // under PREF_TARGETDIR, falling back to the home directory.
                Preferences prefs = Preferences.userNodeForPackage(alamo.Main.class);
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
                    // Built from the chooser's current directory and the selected file's name, and
                    // that directory is remembered for the next save.
                    filename = jfc.getCurrentDirectory().toString() + File.separator + jfc.getSelectedFile().getName();
                    prefs.put("PREF_TARGETDIR", jfc.getCurrentDirectory().toString());
                }
                // dialog was cancelled
                if (filename == null) {
                    return;
                }
                // Case-insensitive test, so "a.PNG" is kept as is while "plot1" becomes
                // "plot1.png".
                if (!filename.toLowerCase().endsWith(".png")) {
                    filename = filename + ".png";
                }
                boolean exists = new java.io.File(filename).exists();
                if (exists) {
                    // Answering No or closing the confirmation reopens the save flow through
                    // doClick, which runs this listener again.
                    int response = JOptionPane.showConfirmDialog(null,
                            DefaultValues.overrideMessage, "Confirm", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (response == JOptionPane.NO_OPTION) {
                        downloadButton.doClick();
                        return;
                    } else if (response == JOptionPane.CLOSED_OPTION) {
                        downloadButton.doClick();
                        return;
                    }
                }
                // Source is the temp image for this uniqueID; since it is a plain file,
                // copyDirectory performs a single byte copy.
                File source = new File(System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");
                File dest = new File(filename);
                try {
                    copyDirectory(source, dest);
                } catch (IOException ex1) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.copyplotFileErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                    // After a failed copy the save dialog is offered again.
                    downloadButton.doClick();
                }
            });

            copyButton = new JButton();
            copyButton.setText(DefaultValues.copyplotFile);
            copyButton.setHorizontalAlignment(SwingConstants.LEFT);
            copyButton.setBorderPainted(false);
            copyButton.setOpaque(false);
            copyButton.setBackground(Color.WHITE);
            copyButton.setToolTipText(DefaultValues.copyplotFileTtext);
            copyButton.addActionListener(evt -> {
                // Reads the same temp image the download button copies.
                File f = new File(System.getProperty("java.io.tmpdir") + File.separator + "plot" + uniqueID + ".png");
                try {
                    BufferedImage in = ImageIO.read(f);
                    CopyImagetoClipBoard ci = new CopyImagetoClipBoard();
                    // copyImage is only called when isError reports false.
                    if (!ci.isError()) {
                        ci.copyImage(in);
                    }
                } catch (IOException ex1) {
                    JOptionPane.showMessageDialog(null, DefaultValues.copyplotClipboardErrorMessage, DefaultValues.copyFileError, JOptionPane.ERROR_MESSAGE);
                }
            });
            downloadButton.setMaximumSize(downloadButton.getPreferredSize());
            copyButton.setMaximumSize(copyButton.getPreferredSize());

            // Three columns side by side after a 50-pixel margin: download button over the y
            // controls, copy button over the graph, then the x controls, separated by 10-pixel
            // gaps.
            plotDataLayout.setHorizontalGroup(plotDataLayout.createSequentialGroup()
                    .addGap(50)
                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(downloadButton)
                            .addComponent(yAxisLabel)
                            .addComponent(yAxis)
                    )
                    .addGap(10)
                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(copyButton)
                            .addComponent(graphPanel)
                    )
                    .addGap(10)
                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(xAxisLabel)
                            .addComponent(xAxis)
                    )
            );

            // Vertically the buttons form the top row; below them the y controls sit 50 pixels
            // down, the graph starts at the top, and the x controls are pushed down by d.height -
            // 100. With a 400-pixel image d.height is 450, giving a 350-pixel gap that places them
            // near the graph bottom.
            plotDataLayout.setVerticalGroup(plotDataLayout.createSequentialGroup()
                    .addGroup(plotDataLayout.createParallelGroup()
                            .addComponent(downloadButton)
                            .addComponent(copyButton)
                    )
                    .addGap(10)
                    .addGroup(plotDataLayout.createParallelGroup()
                            .addGroup(plotDataLayout.createSequentialGroup()
                                    .addGap(50)
                                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(plotDataLayout.createSequentialGroup()
                                                    .addComponent(yAxisLabel)
                                                    .addComponent(yAxis)
                                            )
                                    )
                            )
                            .addGroup(plotDataLayout.createSequentialGroup()
                                    .addGroup(plotDataLayout.createParallelGroup()
                                            .addComponent(graphPanel)
                                    )
                            )
                            .addGroup(plotDataLayout.createSequentialGroup()
                                    .addGap(d.height - 100)
                                    .addGroup(plotDataLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(plotDataLayout.createSequentialGroup()
                                                    .addComponent(xAxisLabel)
                                                    .addComponent(xAxis)
                                            )
                                    )
                            )
                    )
            );

            // Tab 1 is replaced on each visit, so the earlier plot panel and its listeners are no
            // longer shown.
            JScrollPane tab2panel = new JScrollPane(plotDataPanel);
            tabbedPane.setComponentAt(1, tab2panel);
        } else if (tabbedPane.getSelectedIndex() == 2) {
            printPlotMenuItem.setEnabled(false);
            // setSimulationTrue is called when the sample field has text and nsampleval is
            // positive, or when the validation sample field has any text.
            if (!nsampleTextfield.getText().isEmpty() && nsampleval > 0) {
                paramPanel.setSimulationTrue();
            }

            if (!nvalsampleTextfield.getText().isEmpty()) {
                paramPanel.setSimulationTrue();
            }
        } else if (tabbedPane.getSelectedIndex() == 3) {
            printPlotMenuItem.setEnabled(true);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Copies recursively: a directory is recreated at the target if absent and each child name is
     * copied into it; a plain file is streamed over in 1024-byte chunks.
     */
    public static void copyDirectory(File sourceLocation, File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                // mkdir creates only the last path level, so the target's parent must already
                // exist.
                targetLocation.mkdir();
            }
            String[] children = sourceLocation.list();
            for (String children1 : children) {
                copyDirectory(new File(sourceLocation, children1), new File(targetLocation, children1));
            }
        } else {
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; only the bytes read are
            // written from the buffer.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

	/*
 * Collects the inputs for a model from a table and a set of text fields, checks each one, and
 * hands the accepted values to an ALMWriter that writes a .alm file. saveALMFile first picks a
 * target path: a fixed temp file when printing, otherwise a save dialog whose last folder is kept
 * in user preferences. It then reads the table's header rows for labels and bounds, then the count
 * fields. Next it reads the data rows, split into data, pre-data and validation sections, and
 * finally the optional settings from a ParametersPanel. A failed check shows an error dialog and
 * returns at once, so writeALMFile is reached only when every check passes; success clears the
 * class-wide needSaving flag and sets saveFlag.
 */
	/*
 * Owns the window, the data table and the count fields whose contents saveALMFile turns into a
 * .alm file; saveALMFile passes this object to ALMWriter as the second constructor argument, so
 * the writer can call back into it.
 */


    /**
     * Validates the whole form and writes it to a .alm file. With print true the path is temp.alm
     * under java.io.tmpdir, with no dialog and no overwrite prompt. Checks run in a fixed order
     * because later ones depend on counts found earlier: ninputs and noutputs size the label,
     * bound, tolerance and exclusion lists, and ndata, npredata and nvaldata decide which table
     * rows belong to which section.
     */
    public void saveALMFile(boolean print){
        String filename = null;

        // Print mode reuses the same fixed path on every call, so each print overwrites the
        // previous temp file.
        if (print){
            // save a temp file to print
            filename = System.getProperty("java.io.tmpdir") + File.separator + "temp.alm";
        }
        else{
            File f = null;
            // The preferences node is keyed to this class's package; the key PREF_TARGETDIR stores
            // the folder last used for a confirmed save.
            Preferences prefs = Preferences.userNodeForPackage(Main.class);
            String targetdir = prefs.get("PREF_TARGETDIR", null);

            // On first use, or after the preference was never stored, the chooser opens in the
            // user's home directory.
            if (targetdir == null) {
                f = FileSystemView.getFileSystemView().getHomeDirectory();
            } else {
                f = new File(targetdir);
            }

            JFileChooser jfca = new JFileChooser(f);
            // The filter only limits which files the chooser lists; the user can still type any
            // name, which is why the extension is checked after approval.
            FileNameExtensionFilter filter = new FileNameExtensionFilter(DefaultValues.almfileMessage, "alm");
            jfca.setFileFilter(filter);

            // Passing null makes the dialog unparented rather than attached to frame.
            int rVal = jfca.showSaveDialog(null);
            if (rVal == JFileChooser.APPROVE_OPTION) {
                // The path is rebuilt from the chooser's current directory plus the bare name of
                // the selected file, so any folder part typed into the name box is dropped.
                filename = jfca.getCurrentDirectory().toString() + File.separator + jfca.getSelectedFile().getName();
                // The test is case-insensitive: "model.ALM" is kept as typed, while "model"
                // becomes "model.alm" and "model.txt" becomes "model.txt.alm".
                if (!filename.toLowerCase().endsWith(".alm"))
                    //File name will be appended with .alm extension
                    filename += ".alm";

                // Existence is checked after the extension was added, so the prompt refers to the
                // file that would really be written.
                boolean exists = new File(filename).exists();
                if (exists) {
                    int response = JOptionPane.showConfirmDialog(null,
                            DefaultValues.overrideMessage, "Confirm",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
                    // Declining the overwrite, or closing the prompt, reopens the chooser by a
                    // recursive call; the return afterwards stops this outer call from going on
                    // with the declined name. Each refusal adds one more nested call.
                    if (response == JOptionPane.NO_OPTION || response == JOptionPane.CLOSED_OPTION) {
                        saveALMFile(print);
                        return;
                    }
                }

                // The folder is remembered only after the user approved the dialog and accepted
                // any overwrite, so the next save opens there.
                prefs.put("PREF_TARGETDIR", jfca.getCurrentDirectory().toString());
            } else {
                // Cancelled or closed: nothing is written and the save flags stay as they were.
                return;
            }
        }

        // The writer collects values through the setters below; writeALMFile, the step that writes
        // the file, runs only at the very end, after all checks.
        ALMWriter almw = new ALMWriter(filename, this);

        Integer ninputs = null;
        ninputsVal =0;

        // Counts every column, over all excelTableColumns, whose lower-bound cell (row 1) and
        // upper-bound cell (row 2) are both filled. Columns need not be next to each other to be
        // counted, but everything below reads columns 0 to ninputs-1. Example: bounds filled in
        // columns 0, 1 and 2 give ninputs 3.
        for (int i = 0; i < DefaultValues.excelTableColumns; i++){
            if (!(excelTable.getValueAt(1, i).toString().isEmpty()) && !(excelTable.getValueAt(2, i).toString().isEmpty())){
                ninputsVal++;
            }
        }
        ninputs = ninputsVal;
        almw.setNinputs(ninputs);
        // With no column holding both bounds there are no inputs; the error is shown and the else
        // branch, which holds the whole rest of the save, is skipped.
        if((ninputs == 0)){
            JOptionPane.showMessageDialog(frame, DefaultValues.ninputsError, DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
        }
         else {
            Integer noutputs = null;
            // The number of outputs is required, because it places the output columns and sizes
            // every per-output list below; an empty field stops the save.
            if (!noutputsTextfield.getText().isEmpty()) {
                try {
                    // Any exception from the helper, not only a parse error, is caught and
                    // reported as a request for a positive integer.
                    noutputs = parsePositiveIntegerValue(noutputsTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.noutputs),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                almw.setNoutputs(noutputs);
            } else {
                JOptionPane.showMessageDialog(frame, DefaultValues.emptyFieldErrorMessage(DefaultValues.noutputs),
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (ninputs != null) {
                try {
                    // Labels are all or nothing. If the first label cell is empty, the loop stops
                    // and setXlabels is not called. If a later one is empty, the throw jumps to
                    // the catch and shows xLabelsError. Example: labels "a", "", "c" give an
                    // error; an empty first cell writes no input labels at all.
                    boolean valuesGiven = true;
                    String[] xlabels = new String[ninputs];
                    for (int i = 0; i < ninputs; i++) {
                        if (!excelTable.getValueAt(0, i).toString().isEmpty())
                            xlabels[i] = excelTable.getValueAt(0, i).toString();
                        else
                            if (i == 0) {
                                valuesGiven = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (valuesGiven)
                        almw.setXlabels(xlabels);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.xLabelsError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            if (noutputs != null) {
                try {
                    boolean valuesGiven = true;
                    // Output labels sit right after the inputs in row 0, in columns ninputs to
                    // ninputs+noutputs-1. Example: ninputs 2 and noutputs 1 read only column 2.
                    // The same all-or-nothing rule as for input labels applies.
                    String[] zlabels = new String[noutputs];
                    for (int i = 0; i < noutputs; i++) {
                        if (!excelTable.getValueAt(0, ninputs+i).toString().isEmpty())
                            zlabels[i] = excelTable.getValueAt(0, ninputs+i).toString();
                        else
                            if (i == 0) {
                                valuesGiven = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (valuesGiven)
                        almw.setZlabels(zlabels);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.zLabelsError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Double[] xmin = null;
            Double[] xmax = null;

            if (ninputs != null) {
                try {
                    boolean valuesGiven = true;
                    // Lower bounds come from row 1 with the same empty-first-cell rule, but here
                    // the array is also set back to null. A null xmin or xmax turns off the
                    // per-cell bound check in every row loop below. A cell that fails to parse
                    // also lands in the catch.
                    xmin = new Double[ninputs];
                    for (int i = 0; i < ninputs; i++) {
                        if (!excelTable.getValueAt(1, i).toString().isEmpty())
                            xmin[i] = parseDoubleValue(excelTable.getValueAt(1, i).toString());
                        else
                            if (i == 0) {
                                xmin = null;
                                valuesGiven = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (valuesGiven)
                        almw.setXmin(xmin);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.xminError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }

                try {
                    boolean valuesGiven = true;
                    // Upper bounds come from row 2 with the same rules as the lower bounds, and a
                    // null array again turns off the bound checks.
                    xmax = new Double[ninputs];
                    for (int i = 0; i < ninputs; i++) {
                        if (!excelTable.getValueAt(2, i).toString().isEmpty())
                            xmax[i] = parseDoubleValue(excelTable.getValueAt(2, i).toString());
                        else
                            if (i == 0) {
                                xmax = null;
                                valuesGiven = false;
                                break;
                            } else
                                throw new Exception();
                    }
                    if (valuesGiven)
                        almw.setXmax(xmax);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.xmaxError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Integer ndata = null;
            // The data count is required and must be non-negative. In the fixed-layout branch
            // below it sets how many rows are read as data, and it always takes part in the final
            // count check.
            if (!ndataTextfield.getText().isEmpty()) {
                try {
                    ndata = parseNonnegativeIntegerValue(ndataTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ndata),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                almw.setNdata(ndata);
            } else {
                JOptionPane.showMessageDialog(frame, DefaultValues.emptyFieldErrorMessage(DefaultValues.ndata),
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            }

            Integer npredata = null;
            if (!npredataTextfield.getText().isEmpty()) {
                try {
                    npredata = parseNonnegativeIntegerValue(npredataTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.npredata),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Zero is accepted but not written; an empty field is treated as 0 so the row
                // arithmetic and the branch choice below work with a plain number.
                if (npredata > 0) {
                    almw.setNpredata(npredata);
                }
            }
            else{
                npredata = 0;
            }

            Integer nsample = null;
            if (!nsampleTextfield.getText().isEmpty()) {
                try {
                    nsample = parseNonnegativeIntegerValue(nsampleTextfield.getText());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nsample),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The corresponding switch exists and has a non-negative value greater than zero
                if (nsample > 0) {
                    almw.setNsample(nsample);
                }
            }
            else{
                // An empty sample field counts as 0, and nothing is written for it.
                nsample = 0;
            }

            Integer nvalsets = null;
            if (!nvalsetsTextfield.getText().isEmpty()) {
                try {
                    // This field is trimmed before parsing, so surrounding spaces are accepted
                    // here, unlike in the other count fields.
                    nvalsets = parseNonnegativeIntegerValue(nvalsetsTextfield.getText().trim());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nvalsets),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The corresponding switch exists and has a non-negative value greater than zero
                if (nvalsets > 0) {
                    almw.setNvalsets(nvalsets);
                }
            }
            else{
                // An empty set count is 0 here, but the nvaldata or nvalsample field below can
                // still raise it to 1.
                nvalsets = 0;
            }

            Integer[] nvaldata = null;
            if (!nvaldataTextfield.getText().isEmpty()) {
                try {
                    // After trimming, the text is split on runs of spaces, so " 4  6 " gives the
                    // two entries "4" and "6".
                    String[] parts = nvaldataTextfield.getText().trim().split(" +");
                    // Without a set count, a single entry means one set: nvalsets becomes 1 and
                    // "1" is written back into its field so the form shows the value actually
                    // used. Several entries without a set count are rejected.
                    if (nvalsets == null || nvalsets == 0){
                        if (parts.length == 1) {
                            nvalsets = 1;
                            nvalsetsTextfield.setText("1");
                        } else {
                            JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    else if (parts.length != nvalsets){
                        JOptionPane.showMessageDialog(frame, DefaultValues.nvaldataError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Each entry must parse as a non-negative integer; one bad entry jumps to the
                    // catch and shows the vector error for nvaldata.
                    nvaldata = new Integer[nvalsets];
                    for (int i=0; i<nvalsets; i++) {
                        nvaldata[i] = parseNonnegativeIntegerValue(parts[i]);
                    }

                    almw.setNvaldata(nvaldata);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvaldata),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Integer[] nvalsample = null;
            if (!nvalsampleTextfield.getText().isEmpty()) {
                try {
                    // Same rules as for nvaldata. If nvaldata has already raised nvalsets to 1,
                    // nvalsample must then have exactly one entry; two entries would fail the
                    // length check.
                    String[] parts = nvalsampleTextfield.getText().trim().split(" +");
                    if (nvalsets == null || nvalsets == 0){
                        if (parts.length == 1) {
                            nvalsets = 1;
                            nvalsetsTextfield.setText("1");
                        } else {
                            JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    else if (parts.length != nvalsets){
                        JOptionPane.showMessageDialog(frame, DefaultValues.nvalsampleError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    nvalsample = new Integer[nvalsets];
                    for (int i=0; i<nvalsets; i++) {
                        nvalsample[i] = parseNonnegativeIntegerValue(parts[i]);
                    }

                    almw.setNvalsample(nvalsample);
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvalsample),
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            Integer ntransVal = null;
            try {
                // The transform count is optional. When given, it is subtracted from the number of
                // columns read for each data and validation row.
                if (!ntransTextfield.getText().isEmpty()) {
                    ntransVal = parseNonnegativeIntegerValue(ntransTextfield.getText());
                    almw.setNtrans(ntransVal);
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (ntransVal != null){
                ArrayList<String> transforms = null;
                try {
                    // The block is checked only when the transform count was given, and an empty
                    // text area is allowed. It needs at least three lines, with BEGIN_TRANSFORMS
                    // first and END_TRANSFORMS last after trimming, in any letter case. Only the
                    // lines between the markers are passed on. Example: a block of
                    // BEGIN_TRANSFORMS, one formula line and END_TRANSFORMS yields a one-item
                    // list.
                    if (!transformsTextArea.getText().isEmpty()) {
                        String text = transformsTextArea.getText();
                        String parts[] = text.split("\n");
                        if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_TRANSFORMS") ||
                                !parts[parts.length-1].trim().equalsIgnoreCase("END_TRANSFORMS"))
                            throw new Exception();
                        transforms = new ArrayList<String>();
                        for (int i = 1; i<parts.length-1; i++)
                            transforms.add(parts[i]);
                        almw.setTransforms(transforms);
                    }

                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.transformsError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
            else{
                // Without a transform count the row width below is simply ninputs plus noutputs.
                ntransVal = 0;
            }

            // The three lists fill up row by row. Each list is handed to the writer again after
            // every added row, so the writer always holds the rows read so far.
            ArrayList<CSVRow> dataSection = new ArrayList<CSVRow>();
            ArrayList<CSVRow> predataSection = new ArrayList<CSVRow>();
            ArrayList<CSVRow> valdataSection = new ArrayList<CSVRow>();

            // nextset is the total number of validation rows, the sum over all sets. Example:
            // nvaldata "4 6" gives 10. It stays 0 when no validation counts were given.
            int nextset = 0;
            if (nvalsets>0) {
                if(nvaldata != null && nvaldata.length > 0) {
                    for (int i = 0; i < nvalsets; i++) {
                        nextset += nvaldata[i];
                    }
                }
            }

            // table rows 0, 1 and 2 hold the labels, lower bounds and upper bounds; data starts at row 3
            if (npredata == 0 && (nvalsets == 0 || (nvalsets > 0 && (nvaldata == null)))) {
                for (int i = 3; i < DefaultValues.excelTableRows ; i++) {
                    boolean rowDone = false;
                    // Row width is ninputs + noutputs - ntransVal. Example: 2 inputs, 1 output and
                    // no transforms read columns 0 to 2; with ntrans 1 only columns 0 and 1 are
                    // read.
                    CSVRow row = new CSVRow(ninputs + noutputs - ntransVal);
                    for (int j = 0; j < ninputs + noutputs - ntransVal; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            // A blank cell in any read column makes the row incomplete, so a
                            // partly filled row is never added and reading stops.
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                // Input cells are compared with the bound cells of table rows 1
                                // and 2, parsed again here rather than taken from xmin and xmax;
                                // those arrays only switch the check on. Example: a value of 5 in
                                // table row 3, column 0, with bounds 0 and 4, reports point 1,
                                // column 1.
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                row.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        dataSection.add(row);
                        // add current row to the section
                        almw.setData(dataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

                // At least one full data row is needed in open-ended mode; an empty first data row
                // stops the save.
                if (dataSection.size() < 1) {
                    JOptionPane.showMessageDialog(frame, DefaultValues.noDataPointError,
                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }

            else {


                // Fixed layout: data rows come first, then pre-data rows, then validation rows,
                // with no gaps. Example: ndata 5, npredata 2 and nextset 10 read table rows 3 to 7
                // as data, 8 to 9 as pre-data and 10 to 19 as validation, reported as points 1 to
                // 5, 6 to 7 and 8 to 17.
                for (int i = 3; i < 3 + ndata; i++) {
                    boolean rowDone = false;
                    CSVRow row = new CSVRow(ninputs + noutputs - ntransVal);
                    // A blank cell ends this section early; the shortfall is caught by the total
                    // count check after all sections are read.
                    for (int j = 0; j < ninputs + noutputs - ntransVal; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                row.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        dataSection.add(row);
                        // add current row to the section
                        almw.setData(dataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

                // Pre-data rows start right after the last data row, at 3 + ndata.
                for (int i = 3 + ndata; i < 3 + ndata + npredata; i++) {
                    boolean rowDone = false;
                    // Pre-data rows hold inputs only; only the first ninputs columns are read, so
                    // any cells in output columns of these rows are ignored.
                    CSVRow row = new CSVRow(ninputs);
                    for (int j = 0; j < ninputs; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                // Every column read here is an input, so the bound check applies
                                // to each cell whenever both bound arrays are present.
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                row.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        predataSection.add(row);
                        // add current row to the section
                        almw.setPredata(predataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

                // Validation rows follow the pre-data rows and run for nextset rows, the total of
                // the per-set counts in nvaldata.
                for (int i = 3 + ndata + npredata; i < 3 + ndata + npredata + nextset; i++) {
                    boolean rowDone = false;
                    CSVRow row = new CSVRow(ninputs + noutputs - ntransVal);
                    // Validation rows use the same width as data rows, inputs plus outputs less
                    // the transform count.
                    for (int j = 0; j < ninputs + noutputs- ntransVal; j++) {
                        // get value from each (i,j) position in the table and add it to the current row
                        try {
                            if (excelTable.getValueAt(i, j).toString().isEmpty()){
                                rowDone = true;
                                break;
                            }
                            else {
                                if (j < ninputs && xmin != null && xmax != null) {
                                    if (Double.parseDouble(excelTable.getValueAt(i, j).toString()) < Double.parseDouble(excelTable.getValueAt(1, j).toString()) ||
                                            (Double.parseDouble(excelTable.getValueAt(i, j).toString()) > Double.parseDouble(excelTable.getValueAt(2, j).toString()))) {
                                        JOptionPane.showMessageDialog(frame, DefaultValues.outOfBoundsErrorMessage(i - 2, j + 1),
                                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                        return;
                                    }
                                }
                                row.setRowElement(Double.parseDouble(excelTable.getValueAt(i, j).toString()), j);
                            }
                        } catch (HeadlessException | NumberFormatException ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.numberExceptionErrorMessage(i - 2, j + 1),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    if (!rowDone) {
                        valdataSection.add(row);
                        // add current row to the section
                        almw.setValdata(valdataSection); // set the section

                    } else
                        // stop at the first incomplete row
                        break;
                }

            }

            if (ndataTextfield.getText().isEmpty() && nsampleTextfield.getText().isEmpty() && npredataTextfield.getText().isEmpty() && nvalsetsTextfield.getText().isEmpty()){
                ndata = valdataSection.size();
                almw.setNdata(ndata);

            }

            // The counts from the fields must equal the rows actually read; a section cut short by
            // a blank row, or extra filled rows in open-ended mode, fail here. Example: ndata 5
            // with six filled rows and no other sections reads 6 rows, 5 does not equal 6, and
            // wrongNumberOfDataPoints is shown. Only when the counts match are the optional
            // settings read and the file written.
            if (ndata + npredata + nextset == dataSection.size() + predataSection.size() + valdataSection.size()){

                // optional fields
                if (paramPanel != null) {
                    // Set Expfcns
                    if (paramPanel.getExpfcns().isSelected()) {
                        // Each check-box switch here is written as 1 only when selected; an
                        // unselected box leaves its setter uncalled.
                        almw.setExpfcns(1);
                    }
                    // Set Linfcns
                    if (paramPanel.getLinfcns().isSelected()) {
                        almw.setLinfcns(1);
                    }
                    // Set Logfcns
                    if (paramPanel.getLogfcns().isSelected()) {
                        almw.setLogfcns(1);
                    }
                    // Set Sin
                    if (paramPanel.getSine().isSelected()) {
                        almw.setSinfcns(1);
                    }
                    // Set Cos
                    if (paramPanel.getCosfcns().isSelected()) {
                        almw.setCosfcns(1);
                    }
                    // Set Constant
                    if (paramPanel.getConstant().isSelected()) {
                        almw.setConstant(1);
                    }
                    // Set Monomialpower
                    try {
                        // The powers are split on single spaces. Text made only of spaces gives
                        // zero parts and the error, while "1  2" gives an empty middle part that
                        // fails to parse. Each part must be a number other than zero. Example: "1
                        // 2 3" passes, "1 0" is rejected.
                        if (!paramPanel.getMonomialpower().getText().isEmpty()) {
                            String text = paramPanel.getMonomialpower().getText();
                            String parts[] = text.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.monomialpowerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double power = parseDoubleValue(part);
                                    if (power == 0)
                                        throw new Exception();
                                } catch (Exception ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.monomialpowerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            // The text is passed on as typed; the parsed values served only to
                            // check it.
                            almw.setMonomialpower(text);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.mono),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Multi2power
                    try {
                        // Unlike the monomial powers, zero is accepted here; each space-separated
                        // part only has to parse as a number.
                        if (!paramPanel.getMulti2power().getText().isEmpty()) {
                            String text = paramPanel.getMulti2power().getText();
                            String parts[] = text.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.multi2powerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double.parseDouble(part);
                                } catch (NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.multi2powerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            almw.setMulti2power(text);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi2),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Multi3power
                    try {
                        // Same check as for the two-term powers: parts split on single spaces,
                        // each must parse as a number, and zero is allowed.
                        if (!paramPanel.getMulti3power().getText().isEmpty()) {
                            String text = paramPanel.getMulti3power().getText();
                            String parts[] = text.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.multi3powerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double.parseDouble(part);
                                } catch (NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.multi3powerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            almw.setMulti3power(text);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi3),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    try {
                        // Ratio powers follow the same rule, and the raw text is passed on once
                        // every part parses.
                        if (!paramPanel.getRatiopower().getText().isEmpty()) {
                            String text = paramPanel.getRatiopower().getText();
                            String parts[] = text.split(" ");
                            if (parts.length < 1) {
                                JOptionPane.showMessageDialog(frame, DefaultValues.ratiopowerError,
                                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            for (String part : parts) {
                                try {
                                    Double.parseDouble(part);
                                } catch (NumberFormatException ex) {
                                    JOptionPane.showMessageDialog(frame, DefaultValues.ratiopowerError,
                                            DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                                    return;
                                }
                            }
                            almw.setRatiopower(text);
                        }
                    } catch (HeadlessException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ratios),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Simulation mode needs a simulator file; when a file is set it is written
                    // whether or not simulation mode is on.
                    if (paramPanel.getSimulatorfname() == null && paramPanel.isSimulation()) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.simulatorError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    else if (paramPanel.getSimulatorfname() != null){
                        almw.setSimulator(paramPanel.getSimulatorfname());
                    }

                    // Every simulator-related field below is read only when a simulator file is
                    // set; otherwise these fields are ignored, even if they hold text.
                    if (paramPanel.getSimulatorfname() != null) {
                        // Set Maxsim
                        try {
                            if (!paramPanel.getMaxsim().getText().isEmpty()) {
                                // maxsim must be non-negative, so 0 is accepted.
                                Integer maxsimVal = parseNonnegativeIntegerValue(paramPanel.getMaxsim().getText());
                                almw.setMaxsim(maxsimVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.maxsim),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Minpoints
                        try {
                            if (!paramPanel.getMinpoints().getText().isEmpty()) {
                                // minpoints must be positive, so 0 is rejected here.
                                Integer minpointsVal = parsePositiveIntegerValue(paramPanel.getMinpoints().getText());
                                almw.setMinpoints(minpointsVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.minpoints),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Initializer
                        try {
                            if (!paramPanel.getInitializer().getText().isEmpty()) {
                                // The initializer must be an integer from 1 to 3, as passed to
                                // parseRangeIntegerValue.
                                Integer initializerVal = parseRangeIntegerValue(paramPanel.getInitializer().getText(), 1, 3);
                                almw.setInitializer(initializerVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.initializerError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Sampler
                        try {
                            if (!paramPanel.getSampler().getText().isEmpty()) {
                                // The sampler uses the same 1 to 3 range as the initializer.
                                Integer samplerVal = parseRangeIntegerValue(paramPanel.getSampler().getText(), 1, 3);
                                almw.setSampler(samplerVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.samplerError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Preset
                        try {
                            if (!paramPanel.getPreset().getText().isEmpty()) {
                                // preset accepts any value that parseDoubleValue takes, with no
                                // sign limit.
                                Double presetVal = parseDoubleValue(paramPanel.getPreset().getText());
                                almw.setPreset(presetVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.preset),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        if (!paramPanel.getSimin().getText().isEmpty()) {
                            // The simulator input and output names are passed on as typed, with no
                            // checks.
                            String siminVal = paramPanel.getSimin().getText();
                            almw.setSimin(siminVal);
                        }
                        if (!paramPanel.getSimout().getText().isEmpty()) {
                            String simoutVal = paramPanel.getSimout().getText();
                            almw.setSimout(simoutVal);
                        }
                    }

                    // Set Xfactor
                    try {
                        Double[] xfactorVal = null;
                        if (!paramPanel.getXfactor().getText().isEmpty()) {
                            // One scale factor per input, split on single spaces, each parsed and
                            // nonzero. Example: ninputs 2 with "1 10" passes, while "1 0" or "1"
                            // alone is rejected.
                            xfactorVal = new Double[ninputs];
                            String text = paramPanel.getXfactor().getText();
                            String parts[] = text.split(" ");
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (int i = 0; i < parts.length; i++) {
                                xfactorVal[i] = Double.parseDouble(parts[i]);
                                if (xfactorVal[i] == 0)
                                    throw new Exception();
                            }
                            almw.setXfactor(xfactorVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.xfactorError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Xscaling
                    if (paramPanel.getXscaling().isSelected()) {
                        almw.setXscaling(1);
                    }
                    // Set Scalez
                    if (paramPanel.getScalez().isSelected()) {
                        almw.setScalez(1);
                    }
                    // Set Tolrelmetric
                    try {
                        if (!paramPanel.getTolrelmetric().getText().isEmpty()) {
                            String text = paramPanel.getTolrelmetric().getText();
                            String parts[] = text.split(" ");
                            // One relative tolerance per output; the values are parsed only to
                            // check them, and the text is passed on as typed. Example: noutputs 2
                            // needs two parts such as "0.1 0.2".
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolrelmetric(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolrelmetricError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolabsmetric
                    try {
                        if (!paramPanel.getTolabsmetric().getText().isEmpty()) {
                            // The absolute tolerance follows the same rule, one parseable number
                            // per output.
                            String text = paramPanel.getTolabsmetric().getText();
                            String parts[] = text.split(" ");
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolabsmetric(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolabsmetricError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolmeanerror
                    try {
                        if (!paramPanel.getTolmeanerror().getText().isEmpty()) {
                            // The mean-error tolerance also needs exactly noutputs numbers.
                            String text = paramPanel.getTolmeanerror().getText();
                            String parts[] = text.split(" ");
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolmeanerror(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolmeanerrorError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolmaxerror
                    try {
                        if (!paramPanel.getTolmaxerror().getText().isEmpty()) {
                            // The max-error tolerance needs exactly noutputs numbers as well.
                            String text = paramPanel.getTolmaxerror().getText();
                            String parts[] = text.split(" ");
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setTolmaxerror(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.tolmaxError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Tolsse
                    try {
                        if (!paramPanel.getTolsse().getText().isEmpty()) {
                            // tolsse is a single number checked by parseDoubleValue, not a
                            // per-output list.
                            Double tolsseVal = parseDoubleValue(paramPanel.getTolsse().getText());
                            almw.setTolsse(tolsseVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.tolsse),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Mipoptca
                    try {
                        if (!paramPanel.getMipoptca().getText().isEmpty()) {
                            // The MIP tolerance must be a non-negative number.
                            Double mipoptcaVal = parseNonnegativeDoubleValue(paramPanel.getMipoptca().getText());
                            almw.setMipoptca(mipoptcaVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptca),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Mipoptcr
                    try {
                        if (!paramPanel.getMipoptcr().getText().isEmpty()) {
                            // The relative MIP tolerance must be non-negative as well.
                            Double mipoptcrVal = parseNonnegativeDoubleValue(paramPanel.getMipoptcr().getText());
                            almw.setMipoptcr(mipoptcrVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptcr),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Maxtime
                    try {
                        if (!paramPanel.getMaxtime().getText().isEmpty()) {
                            // maxtime must be non-negative, so 0 is accepted.
                            Double maxtimeVal = parseNonnegativeDoubleValue(paramPanel.getMaxtime().getText());
                            almw.setMaxtime(maxtimeVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Maxiter
                    try {
                        if (!paramPanel.getMaxiter().getText().isEmpty()) {
                            // Parsed with Integer.parseInt directly, so negative values pass; only
                            // text that is not an integer is rejected.
                            Integer maxiterVal = Integer.parseInt(paramPanel.getMaxiter().getText());
                            almw.setMaxiter(maxiterVal);
                        }
                    } catch (NumberFormatException ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireIntegerMessage(DefaultValues.maxiter),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Modeler
                    Integer modelerVal = paramPanel.getModeler().getSelectedIndex() + 1;
                    // The combo index is shifted by one, and the first entry, value 1, is never
                    // written. Example: the third entry writes 3.
                    if (modelerVal != 1) {
                        almw.setModeler(modelerVal);
                    }
                    // Set Convpen
                    if (modelerVal == 6 || modelerVal == 8) {
                        // The penalty field is read only for modeler values 6 and 8; for any other
                        // modeler it is ignored, even if it holds text.
                        try {
                            if (!paramPanel.getConvpen().getText().isEmpty()) {
                                Double convpenVal = parseDoubleValue(paramPanel.getConvpen().getText());
                                almw.setConvpen(convpenVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.convpen),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Set Grbfcns
                    if (paramPanel.getGrbfcns().isSelected()) {
                        // The radial-basis parameter is read only when that basis is selected;
                        // otherwise its field is ignored.
                        almw.setGrbfcns(1);
                        // Set Rbfparam
                        try {
                            if (!paramPanel.getRbfparam().getText().isEmpty()) {
                                Double rbfparamVal = parseDoubleValue(paramPanel.getRbfparam().getText());
                                almw.setRbfparam(rbfparamVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.requireDoubleMessage(DefaultValues.rbfparam),
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Set Screener
                    if (paramPanel.getScreener().getSelectedIndex() != 0) {
                        // Unlike the modeler, the screener index is written without shifting, and
                        // index 0 is never written. Example: the second entry writes 1.
                        almw.setScreener(paramPanel.getScreener().getSelectedIndex());
                    }
                    // Set Sismult
                    try {
                        if (!paramPanel.getSismult().getText().isEmpty()) {
                            // sismult must be a non-negative number; a failed parse shows the ncvf
                            // wording.
                            Double sismultVal = parseNonnegativeDoubleValue(paramPanel.getSismult().getText());
                            almw.setSismult(sismultVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncvf),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Maxterms
                    try {
                        if (!paramPanel.getMaxterms().getText().isEmpty()) {
                            String text = paramPanel.getMaxterms().getText();
                            String parts[] = text.split(" ");
                            // One maximum term count per output, each parsed with
                            // Integer.parseInt. Example: noutputs 2 with "5 8" passes.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Integer.parseInt(part);
                            }
                            almw.setMaxterms(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.maxtermsError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Exclude
                    try {
                        if (!paramPanel.getExclude().getText().isEmpty()) {
                            String text = paramPanel.getExclude().getText();
                            String parts[] = text.split(" ");
                            // One flag per input, each 0 or 1 as bounded by
                            // parseRangeIntegerValue. Example: ninputs 3 with "0 1 0" passes,
                            // while "0 2 0" is rejected.
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (String part : parts) {
                                parseRangeIntegerValue(part, 0, 1);
                            }
                            almw.setExclude(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.excludeError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Ignore
                    try {
                        if (!paramPanel.getIgnore().getText().isEmpty()) {
                            String text = paramPanel.getIgnore().getText();
                            String parts[] = text.split(" ");
                            // One 0 or 1 flag per output.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                parseRangeIntegerValue(part, 0, 1);
                            }
                            almw.setIgnore(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.ignoreError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Zisint
                    try {
                        if (!paramPanel.getZisint().getText().isEmpty()) {
                            String text = paramPanel.getZisint().getText();
                            String parts[] = text.split(" ");
                            // Same per-output 0 or 1 rule as the ignore flags.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                parseRangeIntegerValue(part, 0, 1);
                            }
                            almw.setZisint(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.zisintError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The combo index is shifted by one, like the modeler, and value 5 is never
                    // written.
                    int funformVal = paramPanel.getFunform().getSelectedIndex() + 1;
                    // Set Funform
                    if (funformVal != 5) {
                        almw.setFunform(funformVal);
                    }
                    // Set Builder
                    if (!paramPanel.getBuilder().isSelected()) {
                        // This switch is inverted: a checked box writes nothing, and only an
                        // unchecked box writes 0.
                        almw.setBuilder(0);
                    }
                    // Set Linearerror
                    if (paramPanel.getLinearerror().isSelected()) {
                        // Written as 1 only when selected.
                        almw.setLinearerror(1);
                    }
                    // Set Solvemip
                    if (paramPanel.getSolvemip().isSelected()) {
                        // Written as 1 only when selected.
                        almw.setSolvemip(1);
                    }
                    // Set Other Options
                    try {
                        if (!paramPanel.getOtherOptions().getText().isEmpty()) {
                            String text = paramPanel.getOtherOptions().getText();
                            // Each line becomes one option, passed on verbatim; no markers are
                            // needed. Trailing empty lines are dropped by split, while blank lines
                            // in the middle are kept.
                            String[] parts = text.split("\\n");
                            ArrayList<String> otherOptionsVal = new ArrayList<String>();
                            for (int i = 0; i < parts.length; i++)
                                otherOptionsVal.add(parts[i]);
                            almw.setOtherOptions(otherOptionsVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.otherOptionsError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Ncustombas
                    Integer ncustombasVal = null;
                    try {
                        // The value is used here only to decide whether the custom basis block is
                        // read; it is not passed to the writer in this method.
                        if (!paramPanel.getNcustombas().getText().isEmpty()) {
                            ncustombasVal = parseNonnegativeIntegerValue(paramPanel.getNcustombas().getText());
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncustombas),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The corresponding switch exists
                    if (ncustombasVal != null) {
                        // Set Custombas
                        ArrayList<String> custombasVal = null;
                        try {
                            if (!paramPanel.getCustombas().getText().isEmpty()) {
                                String text = paramPanel.getCustombas().getText();
                                String parts[] = text.split("\\n");
                                // Same block rule as the transforms: at least three lines,
                                // BEGIN_CUSTOMBAS first and END_CUSTOMBAS last, case-insensitive
                                // after trimming, with only the inner lines kept. An empty text
                                // area is allowed.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_CUSTOMBAS") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_CUSTOMBAS"))
                                    throw new Exception();
                                custombasVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    custombasVal.add(parts[i]);
                                almw.setCustombas(custombasVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.custombasError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Set Zmin
                    try {
                        if (!paramPanel.getZmin().getText().isEmpty()) {
                            String text = paramPanel.getZmin().getText();
                            String parts[] = text.split(" ");
                            // One lower output bound per output, each parseable as a number; the
                            // text is passed on as typed.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setZmin(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.zminError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Zmax
                    try {
                        if (!paramPanel.getZmax().getText().isEmpty()) {
                            String text = paramPanel.getZmax().getText();
                            String parts[] = text.split(" ");
                            // Upper output bounds follow the same per-output rule.
                            if (parts.length != noutputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setZmax(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.zmaxError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Set Extrapxmin
                    try {
                        if (!paramPanel.getExtrapxmin().getText().isEmpty()) {
                            String text = paramPanel.getExtrapxmin().getText();
                            String parts[] = text.split(" ");
                            // Extrapolation bounds are per input, so the count must equal ninputs
                            // rather than noutputs.
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setExtrapxmin(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.extrapxminError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Set Extrapxmax
                    try {
                        if (!paramPanel.getExtrapxmax().getText().isEmpty()) {
                            String text = paramPanel.getExtrapxmax().getText();
                            String parts[] = text.split(" ");
                            // Same per-input count and number check as the lower extrapolation
                            // bounds.
                            if (parts.length != ninputs)
                                throw new Exception();
                            for (String part : parts) {
                                Double.parseDouble(part);
                            }
                            almw.setExtrapxmax(text);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.extrapxmaxError,
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    // Set Crncustom
                    Integer crncustomVal = null;
                    try {
                        if (!paramPanel.getCrncustom().getText().isEmpty()) {
                            // When given, the count is written and also turns on reading of the
                            // custom constraint block below.
                            crncustomVal = parseNonnegativeIntegerValue(paramPanel.getCrncustom().getText());
                            almw.setCrncustom(crncustomVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crncustom),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The corresponding switch exists
                    if (crncustomVal != null) {
                        // Set Customcon
                        ArrayList<String> customconVal = null;
                        try {
                            if (!paramPanel.getCustomcon().getText().isEmpty()) {
                                String text = paramPanel.getCustomcon().getText();
                                String parts[] = text.split("\n");
                                // The block rule again, with BEGIN_CUSTOMCON and END_CUSTOMCON as
                                // the marker lines.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_CUSTOMCON") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_CUSTOMCON"))
                                    throw new Exception();
                                customconVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    customconVal.add(parts[i]);
                                almw.setCustomcon(customconVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.customconError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }

                    // Set Crtol
                    try {
                        if (!paramPanel.getCrtol().getText().isEmpty()) {
                            // crtol must be non-negative.
                            Double crtolVal = parseNonnegativeDoubleValue(paramPanel.getCrtol().getText());
                            almw.setCrtol(crtolVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.crtol),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Crninitial
                    try {
                        if (!paramPanel.getCrninitial().getText().isEmpty()) {
                            // crninitial must be non-negative, so 0 is accepted.
                            Integer crninitialVal = parseNonnegativeIntegerValue(paramPanel.getCrninitial().getText());
                            almw.setCrninitial(crninitialVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crninitial),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Crmaxiter
                    try {
                        if (!paramPanel.getCrmaxiter().getText().isEmpty()) {
                            // crmaxiter must be positive, so 0 is rejected.
                            Integer crmaxiterVal = parsePositiveIntegerValue(paramPanel.getCrmaxiter().getText());
                            almw.setCrmaxiter(crmaxiterVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.crmaxiter),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Set Crnviol
                    try {
                        if (!paramPanel.getCrnviol().getText().isEmpty()) {
                            // crnviol must be positive.
                            Integer crnviolVal = parsePositiveIntegerValue(paramPanel.getCrnviol().getText());
                            almw.setCrnviol(crnviolVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.crnviol),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    if (paramPanel.getPrintextrap().isSelected()) {
                        // Written as 1 only when selected.
                        almw.setPrintextrap(1);
                    }

                    // Set Crntrials
                    try {
                        if (!paramPanel.getCrntrials().getText().isEmpty()) {
                            // crntrials must be positive.
                            Integer crntrialsVal = parsePositiveIntegerValue(paramPanel.getCrntrials().getText());
                            almw.setCrntrials(crntrialsVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requirePositiveIntegerMessage(DefaultValues.crntrials),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    Integer ngroupsVal = null;
                    try {
                        if (!paramPanel.getNgroups().getText().isEmpty()) {
                            // When given, the group count is written and also turns on reading of
                            // both group blocks below.
                            ngroupsVal = parseNonnegativeIntegerValue(paramPanel.getNgroups().getText());
                            almw.setNgroups(ngroupsVal);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(frame, DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ngroups),
                                DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The corresponding switch exists
                    if (ngroupsVal != null) {
                        // Set Groups
                        ArrayList<String> groupsVal = null;
                        try {
                            if (!paramPanel.getGroups().getText().isEmpty()) {
                                String text = paramPanel.getGroups().getText();
                                String parts[] = text.split("\n");
                                // The block rule with BEGIN_GROUPS and END_GROUPS as markers; an
                                // empty text area is allowed.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_GROUPS") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_GROUPS"))
                                    throw new Exception();
                                groupsVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    groupsVal.add(parts[i]);
                                almw.setGroups(groupsVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.groupsError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        // Set Groupcon
                        ArrayList<String> groupconVal = null;
                        try {
                            if (!paramPanel.getGroupcon().getText().isEmpty()) {
                                String text = paramPanel.getGroupcon().getText();
                                String parts[] = text.split("\n");
                                // The block rule with BEGIN_GROUPCON and END_GROUPCON as markers.
                                if (parts.length < 3 || !parts[0].trim().equalsIgnoreCase("BEGIN_GROUPCON") ||
                                        !parts[parts.length-1].trim().equalsIgnoreCase("END_GROUPCON"))
                                    throw new Exception();
                                groupconVal = new ArrayList<String>();
                                for (int i = 1; i<parts.length-1; i++)
                                    groupconVal.add(parts[i]);
                                almw.setGroupcon(groupconVal);
                            }
                        } catch (Exception ex) {
                            JOptionPane.showMessageDialog(frame, DefaultValues.groupconError,
                                    DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
                // write to file
                almw.writeALMFile();
                // Both flags change only after writeALMFile has run, so any earlier failed check
                // leaves them as they were.
                saveFlag = true;
                needSaving = false;
            }
            else{
                // writeALMFile is not called in this case; the optional settings are not read
                // either.
                JOptionPane.showMessageDialog(frame, DefaultValues.wrongNumberOfDataPoints,
                        DefaultValues.inputError, JOptionPane.ERROR_MESSAGE);
            }

        }
    }

	/*
 * Builds and drives a spreadsheet-style data window: redrawExcelTable sets up the entry table and
 * its panel, and a model listener on that table clears the validation and run flags and drops the
 * predictions tab after any edit. After a run, displayPredictedDataPanel merges the entry table's
 * first three rows with prediction rows into a second table, shown as the fifth tab until
 * hidePredictedDataPanel removes it. Undo and redo take snapshots from undoredoList and write them
 * back through updateTableData. fileexitmenu offers to save, deletes temp files, closes the frame
 * and keeps a per-user window count in Preferences, ending the JVM when the last window closes.
 * The static flags are shared by every Main instance in the JVM.
 */

    
    /**
     * Runs the same handler as the run button, passing null in place of an event.
     */
    public void clickAlamoButton() {
        paramPanel.runALAMObtnActionPerformed(null);
    }
    
    /**
     * Copies column 0's preferred width to columns 1 through excelTableColumns-1, so the table
     * needs at least that many columns.
     */
    public void resetColumnWidth() {
        int columnWidth = excelTable.getColumnModel().getColumn(0).getPreferredWidth();
        for(int j = 1; j < DefaultValues.excelTableColumns; j++) {
            excelTable.getColumnModel().getColumn(j).setPreferredWidth(columnWidth);
        }
    }
    
    /**
     * Builds the result by halving: even n doubles repeat(n/2), odd n prepends one copy to
     * repeat(n-1). For n=5 this gives str + (str+str)+(str+str), with recursion depth on the order
     * of log n. n must be non-negative; a negative n never reaches a base case and recursion
     * continues until the stack overflows.
     */
    public static String repeat(String str, int n) {
        if(n == 0) {
            return "";
        }
        if(n == 1) {
            return str;
        }
        if(n % 2 == 0) {
            String s = repeat(str, (n >> 1));
            return s.concat(s);
        }
        return str.concat(repeat(str, n-1));
    }
    
    public void addToFilesToDelete(String filename) {
        filesToDelete.add(filename);
    }
    
    /**
     * Appends "<br>" after every line, trailing one included, so "a\nb" becomes "a<br>b<br>". The
     * reader is closed in the finally block even if reading fails.
     */
    private String readFile(String file) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader (file));
        String         line = null;
        StringBuilder  stringBuilder = new StringBuilder();
        String         ls = "<br>";

        try {
            while((line = reader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append(ls);
            }

            return stringBuilder.toString();
        } finally {
            reader.close();
        }
    }
    
    public OSSpecificValues getTargetedOS() {
        return targetedOS;
    }
    
    public JTable getExcelTable() {
        return excelTable;
    }
    
    public ParametersPanel getParamPanel() {
        return paramPanel;
    }
    
    public static void setNeedSaving(boolean saving) {
        needSaving = saving;
    }
    
    /**
     * Counts '\n' bytes while reading 1024-byte chunks, so a final line without a newline is not
     * counted unless it is the only line: "a\nb\n" gives 2, "a\nb" gives 1, an empty file gives 0.
     */
    public static int countLines(String filename) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        try {
            byte[] c = new byte[1024];
            int count = 0;
            int readChars = 0;
            boolean empty = true;
            while ((readChars = is.read(c)) != -1) {
                empty = false;
                for (int i = 0; i < readChars; ++i) {
                    if (c[i] == '\n') {
                        ++count;
                    }
                }
            }
            // a non-empty file without any newline still counts as one line
            return (count == 0 && !empty) ? 1 : count;
        } finally {
            is.close();
        }
    }
    
    /**
     * For example, 42 shows as "42%".
     */
    public void updateLoadingPercentageLbl(int percentage) {
        loadingPercentageLbl.setText(percentage+"%");
    }
    
    /**
     * Builds enterDataPanel around excelTable, so excelTable must already exist; the menu items
     * are read only when the listeners fire.
     */
    public void redrawExcelTable() {
        
        InputMap im = excelTable.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        KeyStroke f2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        // Enter is bound to F2's action, so pressing Enter starts editing the cell instead of
        // moving the selection down.
        im.put(enter, im.get(f2));

        // Any model change, including those written by updateTableData during undo and redo,
        // invalidates earlier validation and run results, disables LST save and print, and removes
        // the predictions tab.
        excelTable.getModel().addTableModelListener((TableModelEvent e) -> {
            validation = false;
            executed = false;
            saveMenuItemLST.setEnabled(false);
            printLSTMenuItem.setEnabled(false);
            hidePredictedDataPanel();
        });

        excelTable.setCellSelectionEnabled(true);
        excelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        excelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        ((DefaultTableCellRenderer)excelTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        for(int i = 0; i < DefaultValues.excelTableColumns; i++) {
            excelTable.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
        }

        // Row-number header built from excelTable; it sits in the scroll pane's row header.
        JTable rowTable = new RowNumberTable(excelTable);

        excelTable.getTableHeader().setReorderingAllowed(false);

        for(int i = 0; i < DefaultValues.excelTableRows; i++) {
            excelTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        excelTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));
        excelTable.getSelectionModel().addListSelectionListener(event -> {
            cutMenuItem.setEnabled(true);
            copyMenuItem.setEnabled(true);
            pasteMenuItem.setEnabled(true);
        });

        rowTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        excelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Sharing the selection model keeps the row header's highlighted rows in step with the
        // data table.
        rowTable.setSelectionModel(excelTable.getSelectionModel());

        rowTable.setPreferredScrollableViewportSize(rowTable.getPreferredSize());
        JViewport rowHeaderViewPort = new JViewport();
        rowHeaderViewPort.setView(rowTable);

        jsp = new JScrollPane(excelTable, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Puts the row table's header in the top-left corner so it lines up above the row numbers.
        jsp.setCorner("UPPER_LEFT_CORNER", rowTable.getTableHeader());

        jsp.setRowHeader(rowHeaderViewPort);

        RowHeaderResizeListener rowHeaderResizeListener = new RowHeaderResizeListener(jsp, rowHeaderViewPort, rowTable, excelTable);

        rowTable.addComponentListener(rowHeaderResizeListener);

        jsp.setRowHeaderView(rowTable);
        
        enterDataLayout = new RelativeLayout(0, 6);
        enterDataLayout.setFill(true);
        enterDataPanel  = new JPanel(enterDataLayout);
        
        enterDataPanel.add(jsp, new Float(4));
        
    }
    
    /**
     * A stored PREF_FONTSIZE of 0, or none, keeps the defaults. Otherwise the table font moves by
     * the same amount: stored 14 against a default of 12 gives diff 2, so the table font grows by
     * 2. Because DefaultValues is changed in place, later windows use the new sizes too.
     */
    public void filenewmenu() {
        System.setProperty("apple.laf.useScreenMenuBar", "true");
        
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        int fontSize = prefs.getInt("PREF_FONTSIZE", 0);
        if (fontSize > 0) {
            int diff = fontSize - DefaultValues.fontSize;
            DefaultValues.fontSize = fontSize;
            DefaultValues.excelTableFontSize += diff;
        }
        
        setUIFont(new javax.swing.plaf.FontUIResource(DefaultValues.fontName, DefaultValues.fontType, DefaultValues.fontSize));
        ToolTipManager.sharedInstance().setDismissDelay(DefaultValues.tooltipTextDelayTime);
        
        try {
            // Opens a further window on the event thread with the same startup arguments.
            SwingUtilities.invokeLater(new Main(args));
        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, DefaultValues.genericError, DefaultValues.inputError, 0);
        }
        // needSaving is static, so this clears it for every window, the calling one included.
        needSaving = false;
    }
    
    public void fileexitmenu() {
        
        if(needSaving) {
            int dialogResult = JOptionPane.showConfirmDialog (null, DefaultValues.saveALMMessage, DefaultValues.saveALMTitle, JOptionPane.YES_NO_OPTION);
            // Closing the dialog cancels the exit; NO continues without saving.
            if(dialogResult == JOptionPane.CLOSED_OPTION) {
                return;
            }
            if(dialogResult == JOptionPane.YES_OPTION) {
                saveALMFile(false);
            }
        }
        
        int i;
        // A failed delete is logged and the loop goes on to the next file.
        for(i = 0; i < filesToDelete.size(); i++) {
            try {
                Files.deleteIfExists(new File(System.getProperty("java.io.tmpdir")+File.separator+filesToDelete.get(i)).toPath());
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        frame.dispose();
        
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        // PREF_WINDOWS counts open windows: at 1 it is reset to 0 and the JVM exits; at 3 it drops
        // to 2 and only this frame closes.
        int noOfWindows = prefs.getInt("PREF_WINDOWS", 0);
        if(noOfWindows == 1) {
            prefs.putInt("PREF_WINDOWS", 0);
            System.exit(0);
        }
        else {
            prefs.putInt("PREF_WINDOWS", noOfWindows-1);
        }
    }
    
    /**
     * A null snapshot means nothing to undo, and the table is left as it is.
     */
    public void undoAction() {
        String[][] data = undoredoList.undoState();
        if(data != null) {
            updateTableData(data);
        }
    }
    
    public void redoAction() {
        String[][] data = undoredoList.redoState();
        if(data != null) {
            updateTableData(data);
        }
    }
    
    public void addUndoRedoState() {
        undoredoList.addState(excelTable);
    }
    
    /**
     * Writes only the overlap of data and the table: a 10x3 array into a larger table sets rows
     * 0–9, columns 0–2, and leaves every other cell unchanged. data must have at least one row
     * because data[0] is read.
     */
    public void updateTableData(String data[][]) {

        int i, j, maxRow = DefaultValues.excelTableRows;
        if(data.length<maxRow) {
            maxRow = data.length;
        }
        int maxColumn = DefaultValues.excelTableColumns;
        if(data[0].length<maxColumn) {
            maxColumn = data[0].length;
        }

        for(i = 0; i < maxRow; i++) {
            for(j = 0; j < maxColumn; j++) {
                excelTable.setValueAt(data[i][j], i, j);
            }
        }
    }

    
    /**
     * Rows 0–2 come from the entry table and prediction rows follow from row 3. With ninputs 2,
     * noutputs 1 and npredata 5, columns 0–2 of rows 0–2 are copied and prediction[0..4][0..2]
     * fill rows 3–7. 3+npredata must not exceed excelTableRows.
     */
    public void displayPredictedDataPanel(int ninputs, int noutputs, int npredata, double prediction[][]) {
        
        Object data[][] = new Object[DefaultValues.excelTableRows][DefaultValues.excelTableColumns];
	Object header[] = new Object[DefaultValues.excelTableColumns];
        int i, j;
        
        for(i = 0; i < DefaultValues.excelTableColumns; i++) {
            // Header names come from toName with a 1-based column index.
            header[i] = toName(i+1);
        }
        
        for(i = 0; i < 3; i++) {
            for(j = 0; j < ninputs+noutputs; j++) {
                data[i][j] = excelTable.getValueAt(i, j);
            }
        }

        for(i = 3; i < 3+npredata; i++) {
            for(j = 0; j < ninputs+noutputs; j++) {
                data[i][j] = prediction[i-3][j];
            }
        }
	
	DefaultTableModel model = new DefaultTableModel(data, header);
        
        // Selects all of the editor's text when editing starts; for mouse-started edits the
        // selection is queued with invokeLater so it runs after the click has been handled, since
        // the click's own caret placement would otherwise clear it.
        predictedTable = new JTable(model) {
            @Override
            public boolean editCellAt(int row, int column, java.util.EventObject e) {
                boolean result = super.editCellAt(row, column, e);
                final Component editor = getEditorComponent();
                if ((editor != null) && (editor instanceof JTextComponent)) {
                    if (e instanceof MouseEvent) {
                        EventQueue.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                ((JTextComponent) editor).selectAll();
                            }
                        });
                    }
                    else {
                        ((JTextComponent) editor).selectAll();
                    }
                    return result;
                }
                return result;
            }
        };
        
        // Must run before the tab is added, because it creates the predictedDataPanel used on the
        // next lines.
        redrawPredictedTable();
        
        new ExcelAdapter(predictedTable, this);
        
        tabbedPane.add(DefaultValues.predictedData, predictedDataPanel);
        tabbedPane.setTabComponentAt(4, getLabel(DefaultValues.predictedData,"predictedData.png"));
    }
    
    /**
     * Removes the tab only when exactly five tabs exist, which matches the index used by
     * displayPredictedDataPanel.
     */
    public void hidePredictedDataPanel() {
        if(tabbedPane.getTabCount() == 5) {
            tabbedPane.remove(4);
        }
    }

    /**
     * Repeats the entry table setup for predictedTable, without the model listener or header
     * alignment, and builds a new scroll pane and panel on each call.
     */
    public void redrawPredictedTable() {
        
        InputMap im = predictedTable.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        KeyStroke f2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        im.put(enter, im.get(f2));

        predictedTable.setCellSelectionEnabled(true);
        predictedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        predictedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        for(int i = 0; i < DefaultValues.excelTableColumns; i++) {
            predictedTable.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
        }

        JTable rowTable = new RowNumberTable(predictedTable);
        predictedTable.getTableHeader().setReorderingAllowed(false);

        for(int i = 0; i < DefaultValues.excelTableRows; i++) {
            predictedTable.setRowHeight(i, DefaultValues.excelTableRowHeight);
        }

        predictedTable.setFont(new Font(DefaultValues.excelTableFont, Font.PLAIN, DefaultValues.excelTableFontSize));
        predictedTable.getSelectionModel().addListSelectionListener(event -> {
            cutMenuItem.setEnabled(true);
            copyMenuItem.setEnabled(true);
            pasteMenuItem.setEnabled(true);
        });

        rowTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        predictedTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        rowTable.setSelectionModel(predictedTable.getSelectionModel());

        rowTable.setPreferredScrollableViewportSize(rowTable.getPreferredSize());
        JViewport rowHeaderViewPort = new JViewport();
        rowHeaderViewPort.setView(rowTable);

        predictedjsp = new JScrollPane(predictedTable, javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        predictedjsp.setCorner("UPPER_LEFT_CORNER", rowTable.getTableHeader());

        predictedjsp.setRowHeader(rowHeaderViewPort);

        RowHeaderResizeListener rowHeaderResizeListener = new RowHeaderResizeListener(predictedjsp, rowHeaderViewPort, rowTable, predictedTable);

        rowTable.addComponentListener(rowHeaderResizeListener);

        predictedjsp.setRowHeaderView(rowTable);

        predictedDataLayout = new RelativeLayout(0, 6);
        predictedDataLayout.setFill(true);
        predictedDataPanel  = new JPanel(predictedDataLayout);

        predictedDataPanel.add(predictedjsp, new Float(4));
    }
}
