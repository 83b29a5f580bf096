/*
 * Holds the application's fixed text and settings as public static fields. These cover labels for
 * tabs, menus and dialogs, tooltip and error text, table and plot sizes, and the exact ALAMO
 * keywords written into an ALM file. No field is final, so every value is shared mutable state
 * that any class can read or reassign; nothing here enforces the "fixed for the whole run" rule
 * stated below. The static methods near the end build input-error messages by splicing an option
 * name, file name, or row and column numbers into fixed templates, and they keep no state of their
 * own.
 */
package alamo;

import java.awt.Color;
import java.awt.Font;

/*
 * This class contains the names of all options to be used for the GUI. Values remain
 * fixed  for the entire time that the GUI runs. The value of options must match the name of
 * ALAMO options in order to write a correct ALM file.
 */
public class DefaultValues {
	//**********************************Excel table properties *******************************************************//
		public static int excelTableRows=103;		//last row in excel table
		/**
		 * Equal to excelTableRows, so the default grid is 103 by 103. Because both are plain
		 * static ints rather than constants, an assignment anywhere changes the size for every
		 * reader that runs afterwards.
		 */
		public static int excelTableColumns=103;	//last column in excel table
		/**
		 * The row height (25) and excelTableFontSize (16) are independent fields, 9 apart at their
		 * defaults. Raising the font size does not adjust this height, so the two have to be
		 * changed together by hand.
		 */
		public static int excelTableRowHeight=25;	//size (height) of each row
		public static int excelTableFontSize=16;	//excel font size
		/**
		 * A family name, not a Font object. When passed to java.awt.Font, a family that is not
		 * installed falls back to a default logical font instead of failing.
		 */
		public static String excelTableFont="Calibri";	//excel table's default font
	//*************************************APPLICATION TABS *********************************************//	
		public static String waitMessage="Please wait";
		/**
		 * The tab and plot captions below are plain strings with no HTML, so a Swing component
		 * shows each one exactly as written.
		 */
		public static String histogramLabel = "Histogram";
		public static String measuredValuesLabel="Measured values";
		public static String predictedValuesLabel= "Predicted values";
		/**
		 * The same word also appears inside several longer strings in this class, such as
		 * runALAMO, abortALAMO and the execution messages. Changing appName does not update those
		 * copies.
		 */
		public static String appName="ALAMO";
		public static String enterData = "Enter data";
		public static String plotData = "Plot data";
		/**
		 * Identical in text to runALAMOButton further down, but the two are separate fields.
		 * Editing one leaves the other unchanged, so a tab and a button that should agree can
		 * drift apart.
		 */
		public static String runALAMO = "Run ALAMO";
		/**
		 * viewResultsTabSelectionError, printPNGFileError, simulatorError and
		 * examplesExesErrorMessage quote tab captions literally inside their own text. Renaming a
		 * tab here does not rename it in those messages.
		 */
		public static String viewResults = "View results";
		public static String predictedData = "Predicted data";
	//*************************************MENU OPTIONS *********************************************//
    public static String filemenu = "File";
    /**
     * The File menu labels run from here to exitfilemenu, followed by the Edit and Help groups.
     * Each entry is a separate field rather than an array entry, so adding an item means adding a
     * field.
     */
    public static String newfilemenu= "New";
    public static String openmenu="Open";
    /**
     * The three file kinds offered here (CSV, ALM, LST) match the file-type descriptions
     * csvfileMessage, almfileMessage and lstfileMessage and the read-error pairs further down.
     */
    public static String csvfilemenu = "CSV file";
    public static String almfilemenu = "ALM file";
    public static String lstfilemenu="LST file";
    public static String importmenu="Import example";
    /**
     * Six numbered example labels follow. Supporting a seventh example needs a new field here,
     * since no list or array drives them.
     */
    public static String example1menu = "Example 1";
    public static String example2menu = "Example 2";
    public static String example3menu = "Example 3";
    public static String example4menu = "Example 4";
    public static String example5menu = "Example 5";
    public static String example6menu = "Example 6";
    /**
     * Only ALM and LST have save labels. There is no CSV save entry, while printmenu offers ALM,
     * LST and a plot.
     */
    public static String savealmmenu="Save ALM as";
    public static String savelstmenu="Save LST as";
    public static String printmenu = "Print";
    /**
     * printALMFileError, printLSTFileError and printPNGFileError further down carry the matching
     * failure text for these three print choices. Keep their wording aligned if these labels
     * change.
     */
    public static String printalmmenu="Print ALM";
    public static String printlstmenu="Print LST";
    public static String printplotmenu="Print plot";
    public static String exitfilemenu="Exit";
    public static String editmenu = "Edit";
    public static String cutmenu="Cut";
    public static String copymenu="Copy";
    public static String pastemenu="Paste";
    public static String undomenu="Undo";
    public static String redomenu="Redo";
    public static String clearmenu="Clear";
    /**
     * These pair with the prompts addmorerowsdialog and addmorecolumnsdialog, which ask for a
     * count of rows or columns to add.
     */
    public static String addmorerowsmenu="Add more rows";
    public static String addmorecolumnsmenu="Add more columns";
    /**
     * The font menu labels sit alongside excelTableFontSize and fontSize. Nothing in this class
     * ties a label to either size field.
     */
    public static String increasefontmenu="Increase font";
    public static String decreasefontmenu="Decrease font";
    /**
     * The labels shown under this menu item are grouped in the PREFERENCES MENU section near the
     * bottom, from fontsize to restorebutton.
     */
    public static String userpreferencesmenu="User preferences";
    public static String helpmenu = "Help";
    public static String documentationmenu = "Documentation";
    public static String aboutmenu = "About";
    
	//*************************************COMPONENT MESSAGES*********************************************//  
    public static String variableName = "Variable name";
    /**
     * Lower case, unlike the upper-case XMIN and XMAX used inside the error messages and tooltips.
     * Editing one spelling does not touch the other.
     */
    public static String xminName = "xmin";
    public static String xmaxName="xmax";
    public static String addmorerowsdialog="Number of rows";
    public static String addmorecolumnsdialog="Number of columns";
    
    /**
     * The trailing space is part of the value. The other file-kind descriptions (almfileMessage,
     * lstfileMessage, pngfileMessage) end the same way, so any text appended to them stays
     * separated.
     */
    public static String csvfileMessage="Comma-separated values (CSV) files ";
    /**
     * Each read-error message below starts with a heading line, then "\n", then an instruction.
     * The matching Title field holds only the heading text without the period.
     */
    public static String csvfileErrorMessage="Error while reading CSV file.\nPlease provide a well-formatted CSV file.";
    public static String csvfileErrorTitle= "Error while reading CSV file";

    public static String almfileMessage="ALAMO (ALM) files ";
    public static String almfileErrorMessage="Error while reading ALM file.\nPlease provide a valid ALM file.";
    /**
     * The LST pair is declared between the ALM message and the ALM title. Fields pair up by name,
     * not by position.
     */
    public static String lstfileErrorTitle="Error while reading LST file";
    public static String lstfileErrorMessage="Error while reading LST file.\nPlease provide a valid LST file.";
    public static String almfileErrorTitle= "Error while reading ALM file";

    public static String lstfileMessage="LiSTing (LST) files ";
    public static String pngfileMessage="PNG files ";
    public static String inputError="Input error";
	/**
	 * Same message-and-title pattern as the read errors, for a failed ALM write.
	 */
	public static String almwritefileErrorMessage = "Error while writing ALM file.\nPlease make sure that you have write access to the specified file.";
	public static String almwritefileErrorTitle = "Error while writing ALM file";

	/**
	 * fontName, fontType and fontSize line up with the three arguments of java.awt.Font(String
	 * name, int style, int size). If the family named here is not installed, Font substitutes a
	 * default family.
	 */
	public static String fontName="Tahoma";
    /**
     * Font.PLAIN is the zero style. Font.BOLD and Font.ITALIC are bit flags that can be OR-ed with
     * it to change the style.
     */
    public static int fontType = Font.PLAIN;
    public static int fontSize=14;
    //******************** TOOLTIP TEXT *******************************************//
    public static int tooltipTextDelayTime=10000;
    //**********************Chart Options***********************************//
    public static int plotWidth=800;
    public static int plotHeight=600;
    /**
     * White background with a black foreground. Keep enough contrast with plotGridColor (gray) if
     * either value changes.
     */
    public static Color plotBgColor=Color.WHITE;
    public static Color plotFgColor=Color.BLACK;
    /**
     * Three separate padding values (10, 5 and 10). They are independent fields, so nothing keeps
     * them consistent with plotWidth or plotHeight.
     */
    public static int plotPadding=10;
    public static int plotAreaPadding=5;
    public static int plotLabelPadding=10;
    public static int plotLegendSignSize=10;
    /**
     * A count of grid lines, not a spacing in pixels, unlike the padding and tick sizes around it.
     */
    public static int plotGridLines=10;
    public static Color plotGridColor=Color.GRAY;
    public static int plotTickSize=5;
    /**
     * A third independently configured family, after excelTableFont and fontName. Changing one
     * does not change plot labels.
     */
    public static String plotLabelFontType="Arial";
    public static int plotLabelFontSize=12;
    /**
     * Shared by every reader of this field, so changing it alters rounding wherever it is used at
     * once.
     */
    public static int roundingPlaces=3;
    /**
     * A cap on stored states. At 20, each further state beyond the cap has to displace an older
     * one.
     */
    public static int maximumUndoRedoStates=20;
    //****************************Program messages*******************************//
    public static String viewResultsTabSelectionError="Input error.\nPlease first specify the parameters on the \"Run ALAMO\" tab.";
    /**
     * Used as a short heading. The longer execution messages below repeat it as their first line,
     * "Execution error.", before "\n".
     */
    public static String executionError="Execution error";
    public static String solutionFileNotFound = "Execution error.\nSolution file not found.";
	public static String genericError = "An unknown error was encountered.\nPlease send your ALM file to Jordan Vale (support@bluepeak.example).";
	public static String overrideMessage="Are you sure you want to override the existing file?";	
    /**
     * Title for the print failures; printALMFileError, printLSTFileError and printPNGFileError
     * give the detail text.
     */
    public static String printError= "Print error";
	public static String openFileError = "File not valid";
	public static String printALMFileError = "ALM file is not valid.\nCannot print ALM file.";
	/**
	 * The title is "Save error" while the detail in saveLSTFileError explains that ALAMO must run
	 * first. printLSTFileError states the same precondition for printing.
	 */
	public static String saveLSTError = "Save error";
	public static String saveLSTFileError = "Cannot save LST file.\nFirst execute ALAMO and then save the LST file.";
	public static String printLSTFileError = "Cannot print LST file.\nFirst execute ALAMO and then print the LST file.";
	/**
	 * Names the "Plot data" and "View results" tabs literally, matching plotData and viewResults
	 * at the time of writing only.
	 */
	public static String printPNGFileError = "Cannot print PNG image.\nYou can print the current figure from \"Plot data\" or \"View results\" tabs.";
	public static String csvOpenFileError = "Cannot open the CSV file.\nPlease make sure that you provided a valid comma-seperated CSV file.";

	/**
	 * Three chooser titles that mirror the open, save and print menu groups above.
	 */
	public static String openFileTitle = "Type of file to open";
	public static String saveFileTitle = "Type of file to save";
	public static String printFileTitle = "Type of file to print";
	
	/**
	 * A yes-or-no question paired with its title. The message carries no "\n" heading, unlike the
	 * error texts.
	 */
	public static String saveALMTitle = "Save ALM file";
	public static String saveALMMessage = "Do you want to save the data of your project into an ALM file?";
	
    public static String aboutButton = "OK";
    /**
     * Starts with two blank lines and a row of asterisks and ends with two newlines. Appended to
     * running output, it therefore stands apart from whatever precedes and follows it.
     */
    public static String abortALAMO="\n\n ***************************************************************************\n\nALAMO was terminated by the user.\n\n";
    /**
     * outputBeforeExecution and outputAfterExecution form a start and finish pair of status lines.
     */
    public static String outputBeforeExecution = "Running ALAMO. Please wait...";
    public static String outputAfterExecution = "ALAMO terminated successfully";
    /**
     * The question and its title are separate fields. The title text is identical to
     * stopALAMOButton, though editing one does not change the other.
     */
    public static String confirmStopALAMOMessage = "Are you sure you want to stop ALAMO?";    
    public static String confirmStopALAMOTitle = "Stop ALAMO";
    public static String stopALAMOButton = "Stop ALAMO";
    public static String closeALAMOButton = "Close window";
    public static String aboutOptimizationFirmText = "<html><br><br>THE <b>BLUEPEAK ANALYTICS</b> develops software tools to help companies minimize costs,<br>maximize profits, and optimize their operations.<br><br>ALAMO is a software designed to build algebraic models from data. ALAMO can:<br><ul><li>build an algebraic model of a simulation or experimental black-box system</li><li>use previously collected data for model building</li><li>call a user-specified simulator to collect measurements</li><li>enforce response variable bounds and other physical limits to regression models</li><li>use a preexisting data set for model validation</li><li>produce simplest possible algebraic models</li><br><br><br><h1>Contact Us</h1><p>Website: <a href=\"www.bluepeak.example\">www.bluepeak.example</a></p><p>Email: <a href=\"mailto:info@bluepeak.example\">info@bluepeak.example</a></p></html>";
    public static String alamoWebsite = "http://bluepeak.example/alamo";

    
	//*************************************ALAMO OPTIONS **********************************************// 
    //**********************Main Options ***********************//
    public static String ninputs = "NINPUTS"; 
	public static String noutputs = "NOUTPUTS";
	/**
	 * NDATA, NPREDATA and NVALSETS are the three counts that wrongNumberOfDataPoints says must add
	 * up to the number of data points given.
	 */
	public static String ndata ="NDATA";
	public static String npredata = "NPREDATA";
	public static String nsample="NSAMPLE";
	public static String nvalsets = "NVALSETS";
	public static String nvaldata="NVALDATA"; 
	public static String nvalsample="NVALSAMPLE";
	
    //**********************Simulation Options ***********************//
	public static String maxtime = "MAXTIME";
	public static String maxiter = "MAXITER";
	public static String maxsim = "MAXSIM";
	public static String minpoints = "MINPOINTS";
	/**
	 * The keyword is PRINT_TO_FILE while the field is print2file, so a search by field name will
	 * not find the keyword text.
	 */
	public static String print2file = "PRINT_TO_FILE";	
    //**********************Basis functions Options ***********************//
	public static String mono = "MONO";
	public static String multi2="MULTI2";
	public static String multi3="MULTI3";
	public static String ratios="RATIOS";
	public static String expfcns="EXPFCNS";
	public static String linfcns="LINFCNS";
	public static String logfcns="LOGFCNS";
	public static String sinfcns="SINFCNS";
	public static String cosfcns="COSFCNS";
	public static String constant="CONSTANT";
	/**
	 * NCUSTOMBAS sets how many lines the CUSTOMBAS section must hold, per custombasError.
	 */
	public static String ncustombas="NCUSTOMBAS";
	/**
	 * Contains a space, unlike every single-word keyword around it. It is a section label,
	 * matching the wording of otherOptionsError.
	 */
	public static String otheroptions="OTHER OPTIONS";
	public static String grbfcns="GRBFCNS";
	public static String rbfparam="RBFPARAM";
	public static String monomialpower="MONOMIALPOWER";
	public static String multi2power="MULTI2POWER";
	public static String multi3power="MULTI3POWER";
	public static String ratiopower="RATIOPOWER";
	//**********************Blocks Options ***********************//
	public static String datasection="BEGIN_DATA ... END_DATA";
	public static String xpredatasection ="BEGIN_XPREDATA ... END_XPREDATA";
	public static String valdatasection = "BEGIN_VALDATA ... END_VALDATA";
    //**********************Scaling Options ***********************//
	public static String xscaling = "XSCALING";
	public static String scalez = "SCALEZ";
	//**********************Other Options ***********************//
	public static String trace ="TRACE";
	public static String builder ="BUILDER";
	public static String backstepper = "BACKSTEPPER";
	public static String datalimitterms = "DATALIMITTERMS";
	public static String numlimitbasis = "NUMLIMITBASIS";
	public static String convpen ="CONVPEN";
	public static String screener="SCREENER";
	public static String sismult ="SISMULT";
	public static String ncvf = "NCVF";
	public static String preset ="PRESET";
	public static String tolsse = "TOLSSE";
	public static String mipoptca="MIPOPTCA";
	public static String mipoptcr="MIPOPTCR";
	public static String linearerror = "LINEARERROR";
	public static String solvemip ="SOLVEMIP";
    //**********************Constrained Regression ***********************//
	public static String ntrans ="NTRANS";
	public static String crncustom = "CRNCUSTOM";
	public static String printextrap ="PRINTEXTRAP";
	public static String crtol = "CRTOL";
	public static String crninitial = "CRNINITIAL";
	public static String crmaxiter = "CRMAXITER";
	public static String crnviol ="CRNVIOL";
	public static String crntrials ="CRNTRIALS";
	public static String ngroups ="NGROUPS";
	// *****************Simulator options*************************;
	public static String simulator="SIMULATOR";
	public static String initializer="INITIALIZER";
	public static String sampler="SAMPLER";
	public static String simin="SIMIN";
	public static String simout = "SIMOUT";
	public static String tolrelmetric= "TOLRELMETRIC";	
	public static String tolabsmetric="TOLABSMETRIC";
	public static String tolmeanerror= "TOLMEANERROR";
	/**
	 * The keyword is TOLMAXERROR, while the field is tolmax, the error field is tolmaxError and
	 * the tooltip field is tolmaxerrorTtext.
	 */
	public static String tolmax="TOLMAXERROR";
	public static String xfactor = "XFACTOR";
	public static String modeler ="MODELER";
	public static String custombas="CUSTOMBAS";
	public static String maxterms="MAXTERMS";
	public static String exclude= "EXCLUDE";	
	public static String ignore="IGNORE";
	/**
	 * XISINT is sized by NINPUTS and ZISINT by NOUTPUTS, as their error texts state.
	 */
	public static String xisint="XISINT";
	public static String zisint="ZISINT";
	public static String funform="FUNFORM";
	public static String transforms="TRANSFORMS";	
	public static String zmin="ZMIN";
	public static String zmax="ZMAX";
	public static String extrapxmin="EXTRAPXMIN";
	public static String extrapxmax="EXTRAPXMAX";
	public static String customcon="CUSTOMCON";	
	public static String groups ="GROUPS";
	public static String groupcon="GROUPCON";
	//*************************************PREFERENCES MENU*********************************************//
	public static String fontsize="Font size";	
	/**
	 * Wrapped in html so a Swing label breaks it onto two lines at the br tag; the other labels
	 * here are single-line plain text.
	 */
	public static String simulatordir="<html>Default directory for<br>finding simulators (executable files)</html>";
	public static String snobfitpathdir="SNOBFIT path";
	public static String minqpathdir="MINQ path";
	public static String gamsdir="GAMS path";
    /**
     * The visible text is "Close" although the field is named savebutton. Go by the value when
     * matching it to the screen.
     */
    public static String savebutton = "Close";
    public static String restorebutton = "Restore to default";

	//*************************************ERROR MESSAGES*********************************************//

	public static String xminError 	="Input error.\nPlease specify the minimum values for each of the input variables.";
	public static String xmaxError 	="Input error.\nPlease specify the maximum values for each of the input variables.";
	public static String nvaldataError 	="Input error.\nNVALDATA must be an array of NVALSETS nonnegative integers.";
	public static String nvalsampleError 	="Input error.\nNVALSAMPLE must be an array of NVALSETS nonnegative integers.";
	/**
	 * The range 1 to 8 matches the eight entries of modelerValues and the eight numbered items in
	 * modelerTtext.
	 */
	public static String modelerError 	="Input error.\nMODELER must be a value between 1 and 8.";
	/**
	 * Split with + across two source lines. The value is still one string with "\n" separators,
	 * built at class load.
	 */
	public static String monomialpowerError 	="Input error.\nMONOMIALPOWER must be a row vector.\nUse space to separate row elements (e.g., 2 3 4).\n" +
			"Powers of 0 are not allowed.";
	/**
	 * The vector errors share one format rule: entries separated by spaces in a single row, as in
	 * "2 3 4".
	 */
	public static String multi2powerError 	="Input error.\nMULTI2POWER must be a row vector.\nUse space to separate row elements (e.g., 2 3 4).";
	public static String multi3powerError 	="Input error.\nMULTI3POWER must be a row vector.\nUse space to separate row elements (e.g., 2 3 4).";
	public static String ratiopowerError 	="Input error.\nRATIOPOWER must be a row vector.\nUse space to separate row elements (e.g., 2 3 4).";
	public static String xLabelsError="Input error.\nXLABELS must be a vector of NINPUTS labels.";
	public static String zLabelsError="Input error.\nZLABELS must be a vector of NOUTPUTS labels.";
	
	public static String xfactorError = "Input error.\nXFACTOR must be a real vector of NINTPUTS scaling factors.\nUse space to separate row elements (e.g., 1 1 1).\n"+
			"Scaling by zero is not allowed.";
	/**
	 * Lists 1, 2 and 3 as allowed, while samplerError lists 1, 2 and 3 with different meanings for
	 * the same numbers.
	 */
	public static String initializerError = "Input error.\nPossible INITIALIZER values are: 1 or 2 for random sampler, and 3 for Faure sampler.";
	public static String samplerError = "Input error.\nPossible SAMPLER values are: 1 (random sampler), 2 (SNOBFIT-DFO sampler) and 3 (Faure sampler).";
	
	/**
	 * The example "-1 -1 -1" uses an ASCII hyphen, while maxtermsTtext writes the same −1 with a
	 * Unicode minus sign. Copying text between the two changes the character.
	 */
	public static String maxtermsError = "Input error.\nMAXTERMS must be an integer vector of length NOUTPUTS.\nUse space to separate row elements (e.g., -1 -1 -1).";
	/**
	 * EXCLUDE and XISINT are sized by NINPUTS; IGNORE and ZISINT by NOUTPUTS.
	 */
	public static String excludeError = "Input error.\nEXCLUDE must be a 0/1 row vector of length NINPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String ignoreError = "Input error.\nIGNORE must be a 0/1 row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String xisintError = "Input error.\nXISINT must be a 0/1 row vector of length NINPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String zisintError = "Input error.\nZISINT must be a 0/1 row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	/**
	 * All tolerance vectors are sized by NOUTPUTS, one value per output.
	 */
	public static String tolrelmetricError = "Input error.\nTOLRELMETRIC must be a row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 1e-6 1e-6 1e-6).";
	public static String tolabsmetricError = "Input error.\nTOLABSMETRIC must be a row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 1e-6 1e-6 1e-6).";
	
	public static String tolmeanerrorError = "Input error.\nTOLMEANERROR must be a row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String tolmaxError ="Input error.\nTOLMAXERROR must be a row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 0.05 0.05 0.05).";
	/**
	 * The range 1 to 5 matches the five entries of funformValues and the five numbered formats in
	 * funformTtext.
	 */
	public static String funformError = "Input error.\nFUNFORM must be a value between 1 and 5.";
	
	/**
	 * A count-and-section rule: the section must have exactly as many entries as the count option
	 * names, here NCUSTOMBAS.
	 */
	public static String custombasError = "Input error.\nThe section CUSTOMBAS should contain NCUSTOMBAS user-specified basis functions.";
	public static String transformsError = "Input error.\nThe section TRANSFORMS should contain NTRANS functions.";
	/**
	 * ZMIN and ZMAX are sized by outputs, while EXTRAPXMIN and EXTRAPXMAX are sized by inputs.
	 */
	public static String zminError="Input error.\nZMIN must be a row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String zmaxError="Input error.\nZMAX must be a row vector of length NOUTPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String extrapxminError="Input error.\nEXTRAPXMIN must be a row vector of length NINPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	public static String extrapxmaxError="Input error.\nEXTRAPXMAX must be a row vector of length NINPUTS.\nUse space to separate row elements (e.g., 0 0 0).";
	
	public static String customconError="Input error.\nThe section CUSTOMCON should contain CRNCUSTOM custom constraints.";
	public static String groupsError="Input error.\nThe section GROUPS should contain NGROUPS lines.";
	public static String otherOptionsError="Input error.\nThe section OTHER OPTIONS contains errors.";
	/**
	 * States three conditions at once: the opening keyword, the closing keyword and at least one
	 * constraint line.
	 */
	public static String groupconError="Input error.\nThe section GROUPCON should start with BEGIN_GROUPCON keyword, end with END_GROUPCON keyword " +
			"and contain at least one group constraint.";

	/**
	 * Quotes the "Enter data" tab caption literally, so renaming enterData does not update this
	 * text.
	 */
	public static String simulatorError="Input error.\nPlease provide a simulator or change the NSAMPLE and/or NVALSAMPLE options on the \"Enter data\" tab.";
	public static String  ninputsError = "Input error.\nYou should provide the min and max values for at least one input variable.";
	public static String  noutputsError = "Input error.\nPlease specify the number of outputs.";
	public static String variableNameError = "Input error.\nPlease specify a name for each variable.";
	/**
	 * The minus sign in "XMAX−XMIN" is a non-ASCII character. The source must be compiled with a
	 * matching encoding or the message shows garbled text; the same holds for every −, ’ and
	 * similar character below.
	 */
	public static String  xmaxxminDifferenceError = "Input error.\nXMAX−XMIN for all input variables must be positive.";
	public static String  xmaxxminScalarError = "Input error.\nXMIN and XMAX must be scalar values.";
	public static String  xminOutputError = "Input error.\nThe output variables do not have a xmin value.";
	public static String  xmaxOutputError = "Input error.\nThe output variables do not have a xmax value.";
	public static String  xminxmaxOutputError = "Input error.\nThe output variables do not have a xmin or a xmax value.";
	/**
	 * Requires at least one of NDATA and NSAMPLE. The next message covers the case where NDATA is
	 * empty and NSAMPLE is not a positive integer.
	 */
	public static String  ndatansampleEmptyError = "Input error.\nPlease specify a positive integer value either for NDATA or for NSAMPLE (or both).";
	public static String ndataemptynsampleNotNumericError = "Input error.\nWhen NDATA is empty, NSAMPLE must be a positive integer.";
	public static String  noDataPointError = "Input error.\nPlease provide at least one data point.";
	
	/**
	 * Split across two lines with +, so the stored text has a single space between "the" and
	 * "number".
	 */
	public static String  wrongNumberOfDataPoints = "Input error.\nThe sum of NDATA, NPREDATA and NVALSETS must be equal to the " +
			"number of the provided data points.";
	public static String  executionErrorMessage ="Execution error.\nALAMO did not terminate normally.";
	/**
	 * A shared title for the three copy failures that follow, each of which has its own detail
	 * text.
	 */
	public static String copyFileError ="System error";
	public static String copylstFileErrorMessage = "Cannot copy the listing file to this location.";
	public static String copyplotFileErrorMessage ="Cannot copy the plot file to this location.";
	public static String copyplotClipboardErrorMessage ="Cannot copy the plot into system's clipboard.";
	/**
	 * Quotes the "Run ALAMO" tab caption literally.
	 */
	public static String examplesExesErrorMessage= "The executable was not found in the execute directory.\nPlease specify the complete path to the executable in the \"Run ALAMO\" tab.";
	public static String  alamoNotFound = "Execution error.\nALAMO executabe was not found in the path. Add ALAMO executable in the path and re-run ALAMO GUI.";
	/**
	 * Execution messages keyed by the code in each field name. Each uses the same "Execution
	 * error.\n" heading as executionErrorMessage.
	 */
	public static String terminationcode72="Execution error.\nLicensing error. A valid license is required in order to run this software.";
	public static String terminationcode76="Execution error.\nAll output variables ignored by user. No point in calling ALAMO.";
	public static String terminationcode79 = "Execution error.\nSyntax error in custom basis function.";
	public static String terminationcode86 = "Execution error.\nSyntax error in input file.";
	public static String terminationcode95 = "Execution error.\nSyntax error in output transformation function.";
	public static String terminationcode126 = "Execution error.\nEvaluation error with transformation function. Try a different transformation.";
	public static String terminationcode127 = "Execution error.\nError while trying to write file to disk.";

	
	public static String nobasisFunctions= "Execution error.\nNo basis functions are numerically acceptable. Terminating with null model(s).";
	//*************************************ERROR MESSAGE BUILDERS *********************************************//
	public static String requirePositiveIntegerMessage(String optionName){
		return "Input error.\n"+optionName+" must be a positive integer.";}
	public static String requireNonnegativeIntegerMessage(String optionName){
		return "Input error.\n"+optionName+" must be a nonnegative integer.";}
	/**
	 * Worded for vectors ("All ... entries"), unlike requireNonnegativeIntegerMessage, which
	 * addresses a single value.
	 */
	public static String requireNonnegativeIntegerVectorMessage(String optionName){
		return "Input error.\nAll "+optionName+" entries must be nonnegative integers.";}
	public static String requirePositiveDoubleMessage(String optionName){
		return "Input error.\n"+optionName+" must be a positive numeric value.";}
	public static String  requireNonnegativeDoubleMessage(String optionName){
		return "Input error.\n"+optionName+" must be a nonnegative numeric value.";}
	public static String requireDoubleMessage(String optionName){
		return "Input error.\n"+optionName+" must be a numeric value.";}
	/**
	 * Two boolean forms: this one asks for 0 or 1, and requireBoolean2Message asks for F or T.
	 * Pick the one that matches how the option is written.
	 */
	public static String requireBooleanMessage(String optionName){
		return "Input error.\n"+optionName+" must be 0 or 1.";}
	public static String requireBoolean2Message(String optionName){
		return "Input error.\n"+optionName+" must be F or T.";}
	public static String requireIntegerMessage(String optionName){
		return "Input error.\n"+optionName+" must be an integer.";}
	/**
	 * The first version is an input error with a heading; the second,
	 * simulatorWarningMissingFileMessage, has no heading and points to the Run ALAMO tab. For
	 * "sim.exe" the first gives "Input error.\nThe simulator file sim.exe does not exist.".
	 */
	public static String simulatorMissingFileMessage(String simulatorfname){
		return "Input error.\nThe simulator file "+simulatorfname+" does not exist.";}
	public static String simulatorWarningMissingFileMessage(String simulatorfname){
		return "The simulator file "+simulatorfname+" was not found. Please add it in the Run ALAMO tab.";}
	/**
	 * The row number is printed exactly as passed, with no offset. The caller decides whether it
	 * counts from 0 or 1. almGenericErrorMessage(12) gives "Input error.\nRow 12 contains
	 * errors.".
	 */
	public static String almGenericErrorMessage(int line){
		return "Input error.\nRow "+line+" contains errors.";		
	}
	/**
	 * dataPointSectionErrorMessage(4, 3) gives "Input error.\nRow 4 contains errors.\nEach data
	 * point should be of size 3". This template ends without a period.
	 */
	public static String dataPointSectionErrorMessage(int line, int total){
		return "Input error.\nRow "+line+" contains errors.\nEach data point should be of size "+total;		
	}
	/**
	 * Both arguments are text, for example ("DATA", "NDATA") giving "Input error.\nThe DATA
	 * section should contain NDATA data points.".
	 */
	public static String dataSectionErrorMessage(String section, String option){
		return "Input error.\nThe "+section+" section should contain "+option+" data points.";		
	}
	/**
	 * outOfBoundsErrorMessage(2, 5) gives "...row 2, and column 5 must be in the range [XMIN,
	 * XMAX].". Like the other builders, it passes the numbers through unchanged.
	 */
	public static String outOfBoundsErrorMessage(int row, int column){
		return "Input error.\nThe value on row "+row+", and column "+column+" must be in the range [XMIN, XMAX].";		
	}
	public static String numberExceptionErrorMessage(int row, int column){
		return "Input error.\nThe value on row "+row+", and column "+column+" is not a numeric value.";		
	}
	/**
	 * emptyFieldErrorMessage("MAXTIME") gives "Input error.\nMAXTIME is empty.".
	 */
	public static String emptyFieldErrorMessage(String option){
		return "Input error.\n"+option+" is empty.";		
	}
	
	//*************************************TOOLTIP TEXT *********************************************//
    public static String ninputsTtext = "<html>Number of model input variables. NINPUTS must be a<br>positive "
    		+ "integer and defines the dimension of the vector x.</html>";
    public static String noutputsTtext = "<html>Number of model output variables. NOUTPUTS must be<br>a positive integer "
    		+ "and defines the dimension of the vector<br>z.</html>";
    public static String ndataTtext = "<html>Number of data points in a preexisting data set specified<br>by the "
    		+ "user. NDATA must be a nonnegative integer.</html>";
    public static String npredataTtext= "<html>Number of data points for which ALAMO will provide<br>predictions to the "
    		+ "user. At the end of the run, ALAMO<br>will calculate predictions using its best model at each of<br>the "
    				+ "NPREDATA data points. NPREDATA must be a<br>nonnegative integer.</html>";
    public static String nsampleTtext= "<html>Number of data points to be generated by sampling before<br>any model is built. These points will "
    		+ "be used for model<br>building along with the NDATA points specified by the<br>user. NSAMPLE must be a "
    		+ "nonnegative integer.</html>";
	public static String nvalsetsTtext ="<html>Number of data sets to be used for validation after model<br>generation. Validation "
			+ "of the model will be performed on<br>each data set separately. NVALSETS must be a nonnegative<br>integer.</html>";
	/**
	 * The longest sentence here describes NVALSETS defaulting to 1. nvalsampleTtext repeats the
	 * same rule for NVALSAMPLE.
	 */
	public static String nvaldataTtext="<html>Number of preexisting data points in each of the<br>NVALSETS data sets. "
			+ "These data points are not used<br>to develop the model but only to compute model errors at<br>the validation "
			+ "data points. NVALDATA must be an array<br>of NVALSETS nonnegative integers. If NVALDATA is<br>provided and NVALSETS has not already been specified<br>in the "
			+ "input file, ALAMO will assume that NVALSETS<br>equals 1.</html>";
	public static String nvalsampleTtext="<html>Number of data points to be sampled and added to each<br>of the NVALSETS data "
			+ "sets for validation. These data<br>points are not used to develop the model but only to compute<br>model errors at the "
			+ "validation data points. NVALSAMPLE<br>points are sampled randomly and added to the<br>validation data sets. The sampling "
			+ "facility requires that<br>the user provides a SIMULATOR. Validation can rely<br>exclusively on preexisting data (through "
			+ "the NVALDATA<br>option), exclusively on sampled data (through the NVALSAMPLE<br>option), or on any combination desired " 
			+ "by the<br>user. NVALSAMPLE must be an array of NVALSETS<br>nonnegative integers. If NVALSAMPLE is provided and<br>NVALSETS "
			+ "has not already been specified in the input<br>file, ALAMO will assume that NVALSETS equals 1.</html>";
	/**
	 * "0−1" uses a Unicode minus, as do the other 0-1 indicator tooltips that follow.
	 */
	public static String expfcnsTtext="<html>A 0−1 indicator. Exponential functions are considered as<br>basis functions if "
			+ "selected; otherwise, they are not considered.</html>";
	public static String linfcnsTtext="<html>A 0−1 indicator. Linear functions are considered as basis<br>functions if selected; "
			+ "otherwise, they are not considered.</html>";
	public static String logfcnsTtext="<html>A 0−1 indicator. Logarithmic functions are considered as<br>basis functions if "
			+ "selected; otherwise, they are not considered.<br>Natural logarithms are used.</html>";
	public static String sinfcnsTtext="<html>A 0−1 indicator. Sine functions are considered as basis<br>functions if selected; "
			+ "otherwise, they are not considered.</html>";
	public static String cosfcnsTtext="<html>A 0−1 indicator. Cosine functions are considered as basis<br>functions if selected; "
			+ "otherwise, they are not considered.</html>";
	public static String constantTtext="<html>A 0−1 indicator. A constant will be considered as a basis<br>function if selected; "
			+ "otherwise, it will not be considered.</html>";
	/**
	 * MONO, MULTI2, MULTI3 and RATIOS are described as nonnegative integer counts, matching
	 * requireNonnegativeIntegerMessage wording.
	 */
	public static String monoTtext="<html>Number of monomial powers to be considered as basis<br>functions. MONO must be a "
			+ "nonnegative integer.</html>";
	public static String multi2Ttext="<html>Number of pairwise combinations of powers to be considered<br>as basis functions. MULTI2 "
			+ "must be a nonnegative<br>integer.</html>";
	public static String multi3Ttext="<html>Number of three variable combinations of powers to be<br>considered as basis functions. MULTI3 "
			+ "must be a<br>nonnegative integer.</html>";
	public static String ratiosTtext="<html>Number of ratio combinations of powers to be considered<br>as basis functions. RATIOS must be a nonnegative "
			+ "integer.</html>";
	public static String monomialpowerTtext="<html>Row vector of monomial powers considered in basis<br>funtions; powers of 0 or 1 are "
			+ "not allowed.</html>";		
	public static String multi2powerTtext ="<html>Row vector of powers to be considered for pairwise<br>combinations in basis functions.<br>"
			+ "MULTI2.</html>";	
	public static String multi3powerTtext="<html>Row vector of powers to be considered for triplet<br>combinations in basis functions.<br>MULTI3.</html>";	
	public static String ratiopowerTtext="<html>Row vector of powers to be considered for ratios in basis<br>functions.</html>";
	
	/**
	 * SIMIN and SIMOUT are named here and described in siminTtext and simoutTtext.
	 */
	public static String simulatorTtext="<html>SIMULATOR is the name of the executable that ALAMO<br>can call in order to obtain function "
			+ "evaluations of the black<br>box. The simulator must be able to read file SIMIN and<br>write file SIMOUT. SIMIN is provided "
			+ "by ALAMO.</html>";		
	public static String maxsimTtext="<html>Maximum number of successive simulator failures allowed<br>before we quit. MAXSIM must be "
			+ "a non-negative integer.<br>If MAXSIM equals 0, ALAMO will continue calling the<br>simulator even in the case of repeated "
			+ "failures.</html>";	
	/**
	 * Mentions INITIALPOINTS, a keyword that has no field in the options sections above.
	 */
	public static String initializerTtext="<html>Technique to be used for sampling of the NSAMPLE<br>points (or INITIALPOINTS minus NDATA) at the beginning<br>of the algorithm. A nonzero "
			+ "value of NSAMPLE directs ALAMO<br>to use sampling according to the value of INITIALIZER and<br>requires the presence of a user-provided SIMULATOR. Possible<br>INITIALIZER values are: 1 (random); 3 (Faure).</html>";
	public static String samplerTtext="<html>Technique to be used for adaptive sampling. A value of<br>MAXITER different than 1 directs ALAMO to use adaptive<br>sampling according to the "
			+ "value of SAMPLER and<br>requires the presence of a user-provided SIMULATOR.<br>Possible SAMPLER values are: 1 (random sampler), 2<br>(SNOBFIT-DFO sampler), and 3 (Faure "
			+ "sampler).</html>";
	public static String siminTtext="<html>Name of input file for the simulator. ALAMO generates<br>this file.</html>";
	public static String simoutTtext="<html>Name of output file for the simulator. ALAMO expects<br>the simulator to provide this file after each call.</html>";	
	public static String presetTtext="<html>A value indicating that the simulator was not able to compute<br>a specific output variable at a specific point. This<br>value must be carefully chosen "
			+ "to be an otherwise not<br>realizable value for the output variables.</html>";
	public static String minpointsTtext="<html>At any stage of the adaptive sampling process, convergence<br>is assessed only if the simulator is able to "
			+ "compute<br>the output variables for at least MINPOINTS out of the<br>data points requested by ALAMO. MINPOINTS must be<br>a positive integer.</html>";	
	public static String tolrelmetricTtext="<html>Relative convergence tolerance for the chosen fitness metric<br>for the modeling of output variables. One per "
			+ "output<br>variable, space separated. Incremental model building will<br>stop if two consecutive iterations do not improve the chosen<br>"
			+ "metric by at least this amount.</html>";		
	public static String tolabsmetricTtext="<html>Absolute convergence tolerance for the chosen fitness metric<br>for the modeling of output variables. One per output<br>variable, "
			+ "space separated. Incremental model building will<br>stop if two consecutive iterations do not improve the chosen<br>metric by at least this amount.</html>";	
	public static String tolmeanerrorTtext="<html>Row vector of convergence tolerances for mean errors in<br>the modeling of output variables. One per "
			+ "output variable,<br>space separated. Incremental model building will<br>stop if TOLMEANERROR, TOLRELMETRIC, or<br>TOLABSMETRIC is satisfied.</html>";
	public static String tolmaxerrorTtext="<html>Absolute tolerance for the adaptive sampling procedure<br>to terminate during the modeling of output variables.<br>One per "
			+ "output variable, space separated. Adaptive<br>sampling will stop if the current model predictions and<br>measurements do not differ in magnitude "
			+ "by more than this amount.</html>";	
	public static String tolsseTtext="<html>Absolute tolerance on sum of square errors (SSE).<br>ALAMO will terminate if it finds a solution whose SSE<br>is "
			+ "within TOLSSE from the SSE of the full least squares<br>problem.</html>";
	public static String mipoptcaTtext="<html>Absolute convergence tolerance for mixed-integer<br>optimization problems. This must be "
			+ "a nonnegative scalar.</html>";	
	public static String mipoptcrTtext="<html>Relative convergence tolerance for mixed-integer<br>optimization problems. This must be "
			+ "a nonnegative scalar.</html>";	
	public static String xfactorTtext="<html>Row vector of scaling factors used to scale the input<br>variables. One per input "
			+ "variable, space separated.</html>";
	public static String xscalingTtext="<html>A 0−1 indicator. If selected and XFACTORS are not provided<br>in the input file, ALAMO "
			+ "sets XFACTORS equal to the<br>range of each input variable.</html>";	
	public static String scalezTtext="<html>A 0−1 indicator. If selected, outputs are scaled when solving<br>mixed-integer optimization problems; "
			+ "otherwise, they are<br>not scaled.</html>";		
	public static String maxtimeTtext="<html>Maximum total execution time allowed in seconds. This<br>time includes all steps of the "
			+ "algorithm, including time<br>to read problem, preprocess data, solve optimization<br>sub-problems, and print results.</html>";
	public static String maxiterTtext="<html>Maximum number of ALAMO iterations. Each iteration<br>begins with a model-building step. An "
			+ "adaptive sampling<br>step follows if MAXITER does not equal 1. If MAXITER<br>is set to a number less than or equal to 0, ALAMO will<br>enforce "
			+ "no limit on the number of iterations.</html>";	
	/**
	 * The numbered list 1 to 8 follows the same order as modelerValues and the metric labels bic
	 * through madp. For MODELER 6, index 5 of modelerValues is "SSEp". Reordering any one of these
	 * breaks the correspondence.
	 */
	public static String modelerTtext="<html>Fitness metric to be used for model building. Possible values are:<br>1. BIC: Bayesian information criterion,<br>2. Cp: "
			+ "Mallow’s Cp,<br>3. AICc: the corrected Akaike’s information criterion,<br>4. HQC: the Hannan-Quinn information criterion,<br>5. MSE: mean square error,<br>6. "
			+ "SSEp: the sum of square errors plus a penalty proportional to model size,<br>7. RIC: the risk information criterion, and<br>8. MADp: the maximum absolute deviation "
			+ "plus a penalty proportional to model size.<br>The deviation is expressed as absolute percent deviation from measurements that exceed<br>10<sup>−3</sup> in "
			+ "magnitude and as an absolute difference for small measurements.</html>";	
	/**
	 * MODELER=6 and MODELER=8 map to modelerValues[5] "SSEp" and modelerValues[7] "MADp",
	 * consistent with modelerTtext.
	 */
	public static String convpenTtext="<html>When MODELER is set to 6 or 8, a penalty consisting<br>of the sum of square errors (MODELER=6) or the<br>maximum absolute error (MODELER=8) and "
			+ "a term<br>penalizing model size is used for model building.<br>The size of the model is weighted by CONVPEN. If<br>CONVPEN=0, this metric reduces to the "
			+ "classical sum<br>of square errors (MODELER=6) or the maximum absolute<br>deviation (MODELER=8).</html>";	
	public static String grbfcnsTtext="<html>A 0−1 indicator. Gaussian radial basis functions centered<br>around the set of the user-specified NDATA "
			+ "points are<br>considered as basis functions if selected; otherwise, they are not<br>considered. These functions are deactivated if "
			+ "their textual<br>representation requires more than 128 characters (in<br>the case of too many input variables and/or data points).</html>";
	public static String rbfparamTtext="<html>Multiplicative constant used in the Gaussian radial basis functions.</html>";
	public static String screenerTtext="<html>Screening method used to reduce the number of poential<br>basis functions before optimization of the selected "
			+ "fitness<br>metric. Possible values are 0, 1 and 2, corresponding to no<br>screening, screening with the lasso, and screening with the<br>sure independence "
			+ "screener, respectively.</html>";
	/**
	 * Uses the HTML entity &frasl; for the fraction slash, which renders only because the text is
	 * inside html tags.
	 */
	public static String sismultTtext="<html>This parameter must be non-negative and is used to determine<br>the number of basis functions retained by the SIS screener.<br>The number of basis functions "
			+ "retained equals the floor of <br>SSISmult n&frasl;ln(n), where n is the number of measurements<br>available at the current ALAMO iteration.</html>";
	public static String maxtermsTtext="<html>Row vector of maximum terms allowed in the modeling<br>of output variables. One per output "
			+ "variable, space separated.<br> A −1 signals that no limit is imposed.</html>";
	public static String excludeTtext="<html>Row vector of 0/1 flags that specify which input variables,<br>if any, ALAMO should exclude during the model "
			+ "building<br>process. All input variables must be present in the data<br>but ALAMO will not include basis functions that involve<br>input "
			+ "variables for which EXCLUDE equals 1. This feature<br>does not apply to custom basis functions or RBFs.</html>";	
	public static String ignoreTtext="<html>Row vector of 0/1 flags that specify which output variables,<br>if any, ALAMO should ignore. All output variables<br>must be present in the data "
			+ "but ALAMO does not model<br>output variables for which IGNORE equals 1.</html>";
	public static String zisintTtext="<html>Row vector of 0/1 flags that specify which output variables,<br>if any, ALAMO should treat as integers. For "
			+ "integer<br>variables, ALAMO’s model will include the rounding<br>of a function to the nearest integer (equivalent to the nint<br>function in Fortran.)</html>";
	/**
	 * The five formats are listed in the same order as funformValues, so FUNFORM 5 maps to index
	 * 4, "EXCEL format" (written "Excel" here).
	 */
	public static String funformTtext="<html>A positive integer to specify the format for printing basis<br>functions and models found by ALAMO. Fortran intrinsics<br>"
			+ "used in custom basis functions are retained in Fortran format;<br>all other functions are translated based on the value<br>of FUNFORM. Possible values are:<br>1. FORTRAN format<br>2. "
			+ "GAMS format<br>3. BARON format<br>4. C format<br>5. Excel format<br>Note that a large number of digits may be printed in all<br>of these formats. In order to avoid problems reading these<br>strings "
			+ "into GAMS, the GAMS $offdigit option can be<br>used in the user’s GAMS file.</html>";
	public static String builderTtext="<html>A 0−1 indicator. If selected, a greedy heuristic builds a<br>model one "
			+ "variable at a time. This model is used as a starting<br>point for solving an integer programming formulation<br>according "
			+ "to the choice of MODELER. If an optimizer is<br>not available, the heuristic model will be the final model<br>to be returned.</html>";
	public static String linearerrorTtext="<html>A 0−1 indicator. If selected, a linear objective is used when<br>solving mixed-integer optimization problems; otherwise, a<br>squared "
			+ "error will be employed.</html>";
	public static String solvemipTtext="<html>A 0−1 indicator. An optimizer (GAMSSOLVER) will be<br>used to solve ALAMO’s MIPs/MIQPs if this option is set<br>to 1; "
			+ "if set to 0, no MIP/MIQP optimizer will be used even<br>if one is available.</html>";
	public static String ncustombasTtext="<html>Number of user-specified basis functions. NCUSTOMBAS<br>must be a nonnegative "
			+ "integer. If this option is utilized,<br>then a BEGIN CUSTOMBAS ... END CUSTOMBAS<br>section must be supplied to provide the algebraic expressions<br>of the user-specified "
			+ "basis functions.</html>";
	/**
	 * The section markers and dots are separated by br tags so the multi-line construct renders
	 * one item per line.
	 */
	public static String custombasTtext="<html>If the parameter NCUSTOMBAS is set, user-specified basis functions must be provided using<br>"
			+ "the construct:<br>BEGIN_CUSTOMBAS<br>.<br>.<br>.<br>END_CUSTOMBAS<br>where basis functions are provided one per line. The parser is not case sensitive and allows for<br>Fortran "
			+ "functional expression in terms of the input variable labels. The following functions are currently<br>accepted by the parser: addition, subtraction, multiplication, division, power (** and <sup>^</sup>), abs,<br>"
			+ "exp, log, log10, sqrt, sinh, cosh, tanh, sin, cos, tan, asin, acos, and atan. Other functions may be<br>expressed in terms of the preceding operators and functions, e.g., min(a, b) = (a+b)/2−|a−b|/2.</html>";
	public static String otheroptionsTtext="<html>Place all other options that are not listed in this page. See<br>the ALAMO manual for a complete list of ALAMO options</html>";
	public static String ntransTtext="<html>A nonnegative integer showing how many of the output<br>variables are to be obtained through transformations of<br>input/output "
			+ "variables. The last NTRANS of the output<br>variables are obtained through algebraic transformations<br>of the input variables and/or the first NOUTPUTS-<br>NTRANS output variables; "
			+ "their values should not be provided<br>in any DATA section or calculated by the simulator.</html>";
	public static String transformsTtext="<html>If the parameter NTRANS is set to a positive entry, NTRANS functions must be provided using<br>the "
			+ "construct:<br>BEGIN_TRANSFORMS<br>.<br>.<br>.<br>END_TRANSFORMS<br>where transformation functions are provided one per line. Line k of a TRANSFORMS section<br>provides an algebraic "
			+ "transformation that determines transformed output k which, in turn, corresponds<br>to output variable NOUTPUTS-NTRANS+k. The parser is not case sensitive and<br>allows for Fortran "
			+ "functional expression in terms of the input and output variable labels<br>The following functions are currently accepted by the parser: addition, subtraction,<br>multiplication, division, "
			+ "power (** and <sup>^</sup>), abs, exp, log, log10, sqrt,<br>sinh, cosh, tanh, sin, cos, tan, asin, acos, and atan. Other functions may be<br>expressed in terms of "
			+ "the preceding operators and functions, e.g., min(a, b) = (a+b)/2−|a−b|/2.</html>";
	public static String zminTtext="<html>Minimum values for output variables. One per output<br>variable, space separated. If this vector is specified, "
			+ "the<br>corresponding lower bounds on output variables are enforced.</html>";
	public static String zmaxTtext="<html>Maximum values for output variables. One per output<br>variable, space separated. If this vector is "
			+ "specified, the<br>corresponding upper bounds on output variables are enforced.</html>";	
	public static String extrapxminTtext="<html>Minimum values for safe extrapolation region. One per<br>input variable, space separated. If this vector is specified,<br>"
			+ "ZMIN and ZMAX are enforced over EXTRAPXMIN<br>to (EXTRAP)XMAX; otherwise, they are enforced over<br>XMIN to (EXTRAP)XMAX.</html>";
	public static String extrapxmaxTtext="<html>Maximum values for safe extrapolation region. One per<br>input variable, space separated. If this vector is specified,<br>"
			+ "ZMIN and ZMAX are enforced over (EXTRAP)XMIN to<br>EXTRAPXMAX; otherwise, they are enforced over<br>(EXTRAP)XMIN to XMAX.</html>";
	public static String crncustomTtext="<html>Number of custom constraints (other than bounds).<br>CRNCUSTOM must be a nonnegative integer.</html>";
	
	public static String printextrapTtext="<html>A 0/1 flag to signal printing of ALAMO's predictions<br>in the extrapolation region.  By default, PRINTEXTRAP is set to<br>0. "
			+ "If set to 1, ALAMO will report predicted values at points within<br>the region between EXTRAPXMIN to EXTRAPXMAX.  The reported points will<br>be generated randomly "
			+ "with approximately the same density as that of<br>input points within XMIN to XMAX that were used by ALAMO for model<br>determination (these points include points "
			+ "in the user-specified<br>preexisting data set and ALAMO-selected simulation set).</html>";
	
	/**
	 * The entity &le; renders as a less-than-or-equal sign inside the html text.
	 */
	public static String customconTtext="<html>If CRNCUSTOM is specified, the custom constraints themselves are described through a related<br>section:<br>BEGIN_CUSTOMCON<br>.<br>.<br>."
			+ "<br>END_CUSTOMCON<br>where, in each of CRNCUSTOM lines of this section, one would need to specify the output<br>variable index j associated with a custom constraint, followed by white space, "
			+ "followed by a<br>function g(x, z) expressed in terms of input and output variable labels. ALAMO will then<br>enforce the constraint g &le; 0 when building a model "
			+ "for output variable j.</html>";
	/**
	 * States a floor of 1e-5 for CRTOL. requirePositiveDoubleMessage alone does not express that
	 * lower bound.
	 */
	public static String crtolTtext="<html>Tolerance within which custom constraints must be satisfied.<br>CRTOL must be a real that is no smaller than 1e-5.<br>Bound and custom constraints will be satisfied within "
			+ "an<br>absolute tolerance equal to CRTOL.</html>";	
	public static String crninitialTtext="<html>Number of random bounding points at which constraints<br>are sampled initially. CRNINITIAL must be a nonnegative<br>integer.</html>";	
	public static String crmaxiterTtext="<html>Maximum allowed constrained regressions iterations.<br>Constraints are enforced on additional points during each<br>iteration. CRMAXITER must be a positive "
			+ "integer.</html>";
	public static String crnviolTtext="<html>Number of bounding points added per round per contraint<br>(bound or custom) in each iteration. CRNVIOL<br>must be a positive integer.</html>";	
	public static String crntrialsTtext="<html>Number of random trial bounding points per round of constrained<br>regression. CRNTRIALS must be a "
			+ "positive integer.</html>";	
	public static String ngroupsTtext="<html>Number of groups that must be constrained. NGROUPS<br>must be a nonnegative integer.</html>";	
	public static String groupsTtext="<html>If NGROUPS is specified, the groups themselves must be specified through a related section:<br>BEGIN_GROUPS<br>.<br>.<br>.<br>END_GROUPS<br>where, "
			+ "in each line of this section, one would need to specify information of the form<br>Group-id Member-type Member-indices <Powers><br>In this construct, each group is uniquely associated with a Group-id ranging from 1 to NGROUPS.<br>Each line "
			+ "must contain three required parameters (Group-id, Member-type, Member-indices); the<br>fourth parameter (Powers) is required only in the context of basis functions that involve powers.</html>";
	public static String groupconTtext="<html>Once the number of groups has been specified and each group has been described through the<br>GROUPS construct, group constraints can be specified through the GROUPCON section:<br>BEGIN_GROUPCON<br>.<br>.<br>.<br>END_GROUPCON<br>ALAMO permits different group constraints to be imposed on different output variables. Each<br>line of the GROUPCON section is dedicated to a group-output variable combination and has<br>the following information:<br>Group-id Output-id Constraint-type Integer-parameter</html>";
	//*************************************Menu options Item Description*********************************************//
	public static String plotyAxisTtext="<html>Select a variable<br>for the y axis</html>";
	public static String plotxAxisTtext="<html>Select a variable<br>for the x axis</html>";
	public static String solutionyAxisTtext="<html>Select an output<br>variable for the<br>y axis</html>";
	public static String solutionxAxisTtext="<html>Select an input<br>variable for the<br>x axis</html>";
	public static String solutionAxisTtext="<html>Select an output<br>variable</html>";
	public static String plotTypeTtext="<html>Select plot type</html>";
	/**
	 * The three plot type labels, listed in the order scatter, parity, residual.
	 */
	public static String scatterPlot="Scatter plot";
	public static String parityPlot="Parity plot";
	public static String residualPlot="Residual plot";
	/**
	 * Plain strings without html, so a Swing tooltip shows each one on a single line.
	 */
	public static String  selectVariableTtext = "Select an output variable to display its statistics";
	public static String  downloadlstFileTtext = "Download the listing file"; 
	public static String  downloadplotFileTtext = "Download the plot";
	public static String  copyplotFileTtext = "Copy the plot";	
	public static String fontsizeTtext="Select the application's default font size";
	public static String simulatordirTtext="Select the default directory for finding simulators (executable files)";
	public static String snobfitpathdirTtext ="Select the default path for SNOBFIT";
	public static String minqpathdirTtext="Select the default path for MINQ";
	public static String gamsdirTtext="Select the default path for GAMS";
	//*********************** TOOLTIP TITLES *******************************************************//	
	public static String basisFunctionsPanelTitle ="<html><b>Basis functions options</b></html>";
	public static String simulationPanelTitle ="<html><b>Simulation options</b></html>";
	public static String tolerancePanelTitle ="<html><b>Tolerance options</b></html>";
	public static String scalingPanelTitle ="<html><b>Scaling options</b></html>";
	public static String miscellaneousOptionsPanelTitle ="<html><b>Miscellaneous options</b></html>";
	public static String otherOptionsPanelTitle ="<html><b>Other options</b></html>";
	public static String constrainedregressionPanelTitle="<html><b>Constrained regression options</b></html>";
	//*********************** RUN ALAMO TAB *******************************************************//	
	public static String statisticsPanelTitle ="<html><b>Solution statistics</b></html>";
	public static String graphPanelTitle="<html><b>Model fitting</b></html>";
	public static String messagePanelTitle="<html><b>ALAMO termination message</b></html>";
	/**
	 * selectVariable is the visible prompt, and selectVariableTtext is the longer tooltip for the
	 * same control.
	 */
	public static String selectVariable="Select an output variable";
	public static String solfunction="Function";
	public static String modelsize="Model size";
	public static String error="Max abs error";
	public static String time="Time";
	/**
	 * Column headers in bold. The metric names below are plain text.
	 */
	public static String metric="<html><b>Metric</b></html>";
	public static String metricValue="<html><b>Value</b></html>";
	public static String sseolr="SSE OLR";
	public static String sse="SSE";
	/**
	 * Each validation label ends with a space, so concatenating a dataset number reads naturally,
	 * e.g. "SSE for validation dataset " + 2 gives "SSE for validation dataset 2".
	 */
	public static String sseValSet="SSE for validation dataset ";
	public static String rmse="RMSE";
	public static String rmseValSet="RMSE for validation dataset ";
	public static String r2="R2";
	public static String r2ValSet="R2 for validation dataset ";
	public static String r2adjusted="R2 adjusted";
	public static String r2adjustedValSet="R2 adjusted for validation dataset ";
	/**
	 * bic through madp follow the same order as modelerValues, so the index used for one can be
	 * used for the other.
	 */
	public static String bic="BIC";
	public static String cp="Cp";
	public static String aicc="AICc";
	public static String hqc="HQC";
	public static String mse="MSE";
	public static String ssep="SSEp";
	public static String ric="RIC";
	public static String madp="MADp";
	/**
	 * Reads "MAD adjusted" even though the matching metric label is "MADp".
	 */
	public static String madpValSet="MAD adjusted for validation dataset ";
	/**
	 * The trailing space lets a list of variable names follow directly. allVarsWithoutModel is the
	 * complete sentence for the case where no variable has a model.
	 */
	public static String varsWithoutModel="ALAMO did not find a model for variable(s) ";
	public static String allVarsWithoutModel="ALAMO did not find a model for any variable.";
	public static String alamoNoModelMessage="No model has been found for this output";

    public static String runALAMOButton="Run ALAMO";
    /**
     * Index i holds the name for MODELER value i+1: index 0 is "BIC" for MODELER 1, and index 7 is
     * "MADp" for MODELER 8. The array is mutable like the other fields, so writing to an element
     * changes it for every reader.
     */
    public static String[] modelerValues= {"BIC","Cp","AICc", "HQC", "MSE", "SSEp", "RIC", "MADp"};
    /**
     * Index i holds FUNFORM value i+1, from index 0 "FORTRAN format" to index 4 "EXCEL format".
     * There are five entries, matching the range 1 to 5 in funformError.
     */
    public static String[] funformValues= {"FORTRAN format","GAMS format", "BARON format", "C format", "EXCEL format"};
    
    public static String uploadButton = "Browse";
    /**
     * Three sizes that are independent of fontSize, so changing the font does not rescale them.
     */
    public static int textfieldSize = 10;
    public static int textareaRows = 8;
    public static int textareaColumns = 10;
    
    /**
     * Styled through html as underlined dark-blue text so it looks like a hyperlink. The
     * plain-text twins downloadlstFileTtext, downloadplotFileTtext and copyplotFileTtext carry the
     * same words without markup.
     */
    public static String downloadlstFile = "<html><font color=\"#000099\"><u>Download the listing file</u></font></html>";
    public static String downloadplotFile = "<html><font color=\"#000099\"><u>Download the plot</u></font></html>";
    public static String copyplotFile = "<html><font color=\"#000099\"><u>Copy the plot</u></font></html>";	
	/**
	 * A generic title with a question about saving a path to the preferences, matched to the path
	 * fields in the PREFERENCES MENU section.
	 */
	public static String confirmDialogTitle ="Confirmation";
	public static String confirmDialogMessage="Would you like to save this path to the user preferences?";

}
