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
package alamo;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

/**
 * Holds the Swing components and the validated data that are shared by two stages: writing the
 * input file in `runALAMO`, and parsing the listing file inside the background worker.
 */
public class Main implements Runnable, ActionListener {

	/**
	 * Passed to the `SolutionPanel` constructor as the owning `Main` instance once a run has been
	 * parsed.
	 */
	private final Main classitem;
	private JFrame frame;
	private JMenuItem saveMenuItemLST, printLSTMenuItem;
	/**
	 * `runALAMO` selects index 3 of this pane on success, then replaces the tab titled
	 * `DefaultValues.viewResults` with a scroll pane around the new solution panel.
	 */
	private final ValidationTabbedPane tabbedPane = new ValidationTabbedPane(this);
	private JTable excelTable;
	private JTextField noutputsTextfield, npredataTextfield, nvalsetsTextfield, nvaldataTextfield, nvalsampleTextfield;
	/**
	 * Set after each parsed run to ninputs + noutputs + 1. The solution step then reads totCols -
	 * 1 header names from row 0 of `excelTable`; for 2 inputs and 1 output that is 3 names.
	 */
	private int totCols=0;
	/**
	 * Static, so it is shared by all instances. It becomes true only after a listing with quality
	 * metrics and at least one modeled output is parsed, and every error path sets it back to
	 * false. The LST save and print menu items are enabled or disabled alongside it.
	 */
	private static boolean executed=false;

        // validated data used when writing the ALAMO input file
        private ArrayList<CSVRow> validatedData;
        /**
         * Rows written between `BEGIN_XPREDATA` and `END_XPREDATA`, one `toString()` line each.
         */
        private ArrayList<CSVRow> validatedXpredata;
        /**
         * Rows written between `BEGIN_VALDATA` and `END_VALDATA` when validation sets and
         * `nvaldataval` are present.
         */
        private ArrayList<CSVRow> validatedValdata;
        /**
         * Column labels: the first ninputs entries name inputs, and the next noutputs entries name
         * outputs. The parser looks outputs up by these names at index ninputs + i.
         */
        private ArrayList<String> validatedHeader;
        /**
         * Per-input lower bounds, indexed 0..ninputsVal-1 and written on the `xmin` line.
         */
        private ArrayList<Double> validatedXmin;
        /**
         * Per-input upper bounds, indexed like `validatedXmin` and written on the `xmax` line.
         */
        private ArrayList<Double> validatedXmax;
        
        /**
         * Replaced on every successful run so that the results tab shows the newest solution
         * panel.
         */
        private JScrollPane paramPanelScrollbar;
        /**
         * Rebuilt after every successful parse from the metric arrays gathered in the worker.
         */
        private SolutionPanel solutionPanel;
        
        /**
         * The `ndata` keyword and the `BEGIN_DATA` block are written only when this is above zero.
         */
        private int ndataval;
        /**
         * Gates both the `npredata` keyword and the `BEGIN_XPREDATA` block.
         */
        private int npredataval;
        /**
         * Written as `nsample` only when positive.
         */
        private int nsampleval;
        /**
         * Written as `nvalsets` when positive. It also sizes the per-validation-set metric arrays
         * and the number of extra metric lines read per output.
         */
        private int nvalsetval;
        /**
         * Space-separated per-set counts, written after `NVALDATA`. The worker overwrites it with
         * the trimmed text of `nvaldataTextfield`.
         */
        private String nvaldataval;
        /**
         * Written after `NVALSAMPLE` when non-null and non-empty, and only inside a run with
         * validation sets.
         */
        private String nvalsampleval;
        /**
         * Count written after `NTRANS`. The lines in the block come from `transformsval`, whatever
         * its size.
         */
        private int ntransval;
        private ArrayList<String> transformsval;
	/**
	 * Output window shown while the command runs. Its Close and Stop buttons are toggled on every
	 * finishing path.
	 */
	private JFrame runALAMOFrame = new JFrame();
	private JTextArea alamoOutputTextArea;
	private JButton alamoOutputStopButton;
	private JButton alamoOutputCloseButton;

        /**
         * Reused for two processes: first the synchronous executable lookup, then the actual run
         * started inside the worker.
         */
        private Process runALAMOpl;
        /**
         * Checked only after the run process exits, and reset to false when that case is handled
         * so the next run starts clean.
         */
        private boolean alamoKilled = false;
        
        /**
         * Per-run id that prefixes every temp file name, so concurrent or successive runs do not
         * share files.
         */
        private String uniqueID;
        /**
         * Accumulates the names of files produced by each run; the list keeps growing across
         * calls.
         */
        private ArrayList<String> filesToDelete;
        
        private OSSpecificValues targetedOS;

        /**
         * Number of input columns. It selects the label, bound and data columns for both writing
         * and parsing.
         */
        private int ninputsVal;
        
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
    
		if (crntrialsVal != null) {
		    writer.println();
		    writer.println("crntrials " + crntrialsVal);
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
			runALAMOpl = Runtime.getRuntime().exec(targetedOS.runALAMOCommand("e" + uniqueID, uniqueID));
			
			// Only standard output is read, line by line, until the process closes it.
			BufferedReader reader = new BufferedReader(new InputStreamReader(runALAMOpl.getInputStream()));	

			alamoOutputTextArea.setText("");

			String linee;
			// Each line is appended and the caret is moved to the end, so the text area scrolls to
			// the newest output.
			while((linee = reader.readLine()) != null) {

			    alamoOutputTextArea.append(linee + "\n");
			    int len = alamoOutputTextArea.getDocument().getLength();
			    alamoOutputTextArea.setCaretPosition(len);

			    alamoOutputTextArea.requestFocusInWindow();

			    // get rid of whitespace from beginning and the end of the string
			    linee = linee.trim();
			    // Each known termination line, matched exactly after trimming, shows its
			    // `DefaultValues` message and resets the run state. The worker then returns
			    // immediately, before `waitFor()` and without parsing any listing.
			    if (linee.equals("ALAMO terminated with termination code 72")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode72, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
	
			    if (linee.equals("ALAMO terminated with termination code 76")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode76, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

			    if (linee.equals("ALAMO terminated with termination code 79")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode79, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

			    if (linee.equals("ALAMO terminated with termination code 86")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode86, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
    
			    if (linee.equals("ALAMO terminated with termination code 95")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode95, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

				
			    if (linee.equals("ALAMO terminated with termination code 126")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode126, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }
				
			    if (linee.equals("ALAMO terminated with termination code 127")) {
				JOptionPane.showMessageDialog(frame, DefaultValues.terminationcode127, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
				executed = false;
				saveMenuItemLST.setEnabled(false);
				printLSTMenuItem.setEnabled(false);
				alamoOutputCloseButton.setEnabled(true);
				alamoOutputStopButton.setEnabled(false);
				return true;
			    }

				
			    if (linee.equals("No basis functions are numerically acceptable.  Terminating with null model(s).")) {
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
			runALAMOpl.waitFor();
			if (runALAMOpl.exitValue() == 157){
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
			    int tempLine = getLineNumberForWholeLine(output, "Quality metrics for output " + validatedHeader.get(ninputs + i));
			    if(tempLine == -1 || output.get(tempLine + 2).trim().equals(DefaultValues.alamoNoModelMessage)) {
				if (ignorevars == null)
				    ignorevars = new int[noutputs];
				ignorevars[i] = 1;
				ignoredCounter++;
			    }
			    if(ignorevars == null || ignorevars != null && ignorevars[i] == 0) {
				// The model text is whatever follows " with " on the first line containing " with
				// <name> = ". For example, "... with z = 2 * x1" yields "z = 2 * x1".
				String temps = output.get(getLineNumber(output, " with " + validatedHeader.get(ninputs + i) + " = "));
				String[] parts = temps.split(" with ");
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
			    if(ignorevars == null || ignorevars != null && ignorevars[i] == 0) {
				String errorString = output.get(getLineNumber(output, "Maximum absolute errors") + 1).trim();
				int counter2 = 2;
				while (true) {
				    String temps = output.get(getLineNumber(output, "Maximum absolute errors") + counter2++).trim();
				    if(temps.trim().isEmpty() || temps.trim().length() < 2)
					break;

				    errorString += " " + temps;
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
			int tempLine;

			// Metrics are read from fixed offsets after each output's header, starting two lines
			// below it, in this order: SSE OLR, SSE, per-set SSE, RMSE, per-set RMSE, R2, adjusted
			// R2, per-set R2/adjusted R2 pairs, model size, BIC, Cp, AICc, HQC, MSE, SSEp, RIC,
			// MADp, per-set MADp. With 1 validation set, RMSE is at offset 5.
			for (int i = 0; i < noutputs; i++) {
			    if(ignorevars == null || ignorevars != null && ignorevars[i] == 0) {
				tempLine = getLineNumberForWholeLine(output, "Quality metrics for output " + validatedHeader.get(ninputs + i));
						
				int counter = 2;
				String temps = output.get(tempLine + counter++);
				// `String.split` drops trailing empty strings, so the last element is the last
				// non-empty space-separated field of the line.
				String[] parts = temps.split(" ");
				sseolr[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				sse[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					temps = output.get(tempLine + counter++);
					parts = temps.split(" ");
					sseValSets[i][j] = parts[parts.length - 1];
				    }
				}

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				rmse[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					temps = output.get(tempLine + counter++);
					parts = temps.split(" ");
					rmseValSets[i][j] = parts[parts.length - 1];
				    }
				}

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				r2[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				r2adjusted[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					temps = output.get(tempLine + counter++);
					parts = temps.split(" ");
					r2ValSets[i][j] = parts[parts.length - 1];

					temps = output.get(tempLine + counter++);
					parts = temps.split(" ");
					r2adjustedValSets[i][j] = parts[parts.length - 1];
				    }
				}

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				modelsize[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				bic[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				cp[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				aicc[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				hqc[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				mse[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				ssep[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				ric[i] = parts[parts.length - 1];

				temps = output.get(tempLine + counter++);
				parts = temps.split(" ");
				madp[i] = parts[parts.length - 1];

				if (nvalsetval > 0) {
				    for (int j = 0; j < nvalsetval; j++) {
					temps = output.get(tempLine + counter++);
					parts = temps.split(" ");
					madpValSets[i][j] = parts[parts.length - 1];
				    }
				}
			    }
			}

			// Takes the second-to-last space-separated token of the execution time line, skipping
			// its final word.
			String temps = output.get(getLineNumber(output, "Total execution time"));
			String[] parts = temps.split(" ");
			String time = parts[parts.length - 2];

			totCols = ninputsVal + Integer.parseInt(noutputsTextfield.getText()) + 1;

			// Total validation rows: the first nvalsets counts from the valdata field plus the
			// valsample count. For example, 2 sets, "5 3" and a sample of "4" give 12.
			int nvaldata=0;
			if (!nvalsetsTextfield.getText().isEmpty()) {
			    int nvaldatanum = Integer.parseInt(nvalsetsTextfield.getText());
			    if (!nvaldataTextfield.getText().isEmpty()) {
				nvaldataval = nvaldataTextfield.getText().trim();
				String[] parts2 = nvaldataval.split(" ");
				for (int row=0; row<nvaldatanum; row++) {
				    nvaldata += Integer.parseInt(parts2[row]);
				}
			    }
			    if (!nvalsampleTextfield.getText().isEmpty()) {
				nvaldata += Integer.parseInt(nvalsampleTextfield.getText().trim());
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
			    temps = output.get(zmodelLine++).trim();
			    parts = temps.split("[ \t]+");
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
			    temps = output.get(zmodelLine++).trim();
			    // section header lines are skipped without counting as a data point
			    if(temps.contains("-- Validation section")) {
				// Decrementing before `continue` cancels the loop increment, so the next data line
				// fills the same row index.
				row--;
				continue;
			    }
	
			    parts = temps.split("[ \t]+");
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
				temps = output.get(zpredictionLine++).trim();
				parts = temps.split("[ \t]+");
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
			    temps = output.get(getLineNumber(output, "NUMEXTRAPDATA"));
			    parts = temps.split(" +");
			    numextrapdata = Integer.parseInt(parts[2]);

			    if(numextrapdata > 0) {

				transformation = new double[numextrapdata][ninputs + noutputs];

				ztransformationLine = getLineNumber(output, "(for each data point: xextrap, zextrap):") + 1;
				for (row = 0; row < numextrapdata; row++) {
				    temps = output.get(ztransformationLine++).trim();
				    parts = temps.split("[ \t]+");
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
			File file2 = new File(System.getProperty("java.io.tmpdir") + File.separator + "results" + uniqueID + ".lst");
			Main.copyDirectory(file, file2);
			file.delete();

			return true;    
		    }

	    // Runs on the event thread after `doInBackground`. `get()` rethrows any exception from the
	    // background work as an `ExecutionException`, which is only logged. The main window is
	    // re-enabled in both cases.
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
		}
	    }
		};
		
		// Before the worker starts, a lookup command runs synchronously, and the first line of its
		// output is taken as the executable location.
		runALAMOpl = Runtime.getRuntime().exec(targetedOS.findAlamoExecDirCommand());

		
		BufferedReader reader = new BufferedReader(new InputStreamReader(runALAMOpl.getInputStream()));	


		
		String linee = reader.readLine();
		// With no output from the lookup, a not-found dialog is shown, the output window is
		// hidden, and the method returns without starting the worker.
		if ( null==linee ) {
		    JOptionPane.showMessageDialog(frame, DefaultValues.alamoNotFound, DefaultValues.executionError, JOptionPane.ERROR_MESSAGE);
		    executed = false;
		    saveMenuItemLST.setEnabled(false);
		    printLSTMenuItem.setEnabled(false);
		    alamoOutputCloseButton.setEnabled(true);
		    alamoOutputStopButton.setEnabled(false);
		    runALAMOFrame.setVisible(false);
		    return;
		}
		// The path is stored before `execute()`, so it is already set when the worker calls
		// `runALAMOCommand`.
		targetedOS.setALAMOExec(linee);
		
		// `execute()` returns at once; `runALAMO` finishes while the run continues in the
		// background.
		worker.execute();

	} catch (IOException ex) {
		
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
}
