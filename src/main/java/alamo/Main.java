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

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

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
	 private Process 					runALAMOpl;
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
		Integer fontSize = prefs.getInt("PREF_FONTSIZE", 0);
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
		
		OSSpecificValues os=null;
		
		// Lowercasing with Locale.ENGLISH keeps the contains check independent of the default
		// locale's case rules. Any name without "win" gets the Unix values.
		String OS = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);
		if(OS.contains("win"))
			targetedOS=new WindowsSpecificValues();
		else
			targetedOS=new UnixSpecificValues();
		
		//write value of number of windows
		Preferences prefs = Preferences.userNodeForPackage(Main.class);
		
		// The default of 0 means the first construction stores 1. Every constructor call adds one
		// more.
		Integer noOfWindows=prefs.getInt("PREF_WINDOWS", 0);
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
	
}
