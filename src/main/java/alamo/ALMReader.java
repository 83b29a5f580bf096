/*
 * Reads the keyword-per-line text configuration named by almFile into fields and shows a Swing
 * dialog for each rejected value, abandoning the parse in most cases. The constructor does all of
 * the work in one pass over a single BufferedReader. It cuts each line at '#', splits it on spaces
 * and tabs, and dispatches on the first token. Sections between BEGIN_ and END_ markers are read
 * by inner loops on the same reader, after which the outer loop resumes. Because reading is
 * strictly sequential, counts such as ninputs, noutputs, ntrans, nvalsets, ndata and the block
 * sizes must appear before the lines and sections that are sized or checked by them. Callers check
 * isError and then read the values through plain getters.
 */
package alamo;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Holds one parsed configuration. Every field is written only inside the constructor. The getters
 * hand out the stored lists and arrays themselves, so a caller that changes one changes what every
 * other caller of the same getter sees.
 */
public class ALMReader {

    /**
     * Supplies the owner frame for every dialog through getFrame and receives the loading
     * percentage after each physical line is read, so it has to be usable from the first line on.
     */
    private Main parent;
    /**
     * Starts out true in the constructor and is cleared only by the constructor's last statement.
     * Any early return after an error dialog therefore leaves it true.
     */
    private boolean error;

    /**
     * Rows of the BEGIN_DATA section in file order. Each row is ninputs + noutputs - ntrans values
     * wide, with the widths fixed by the counts known when the section is read.
     */
    private ArrayList<CSVRow> data;
    /**
     * Rows of the BEGIN_XPREDATA section, each exactly ninputs values wide.
     */
    private ArrayList<CSVRow> predata;
    /**
     * Rows of BEGIN_VALDATA, with all validation sets concatenated in file order. Their total must
     * equal the sum of the nvaldata entries.
     */
    private ArrayList<CSVRow> valdata;
    /**
     * Each raw text block holds its BEGIN_ marker string, then the trimmed lines found between the
     * markers, then its END_ marker. A section absent from the file leaves its list empty rather
     * than null.
     */
    private ArrayList<String> custombas;
    private ArrayList<String> transforms;
    private ArrayList<String> customcon;
    private ArrayList<String> groups;
    private ArrayList<String> groupcon;

    /**
     * Both counts must be read before any keyword or section sized by them. While either is still
     * 0, vectors tied to it come out empty, and any line that gives values for it is refused.
     */
    private int ninputs;
    private int noutputs;
    /**
     * Each array is allocated at the size ninputs has when its xmin or xmax line is reached. It
     * stays null when the file has no such line.
     */
    private double[] xmin;
    private double[] xmax;
    /**
     * Expected row counts for BEGIN_DATA and BEGIN_XPREDATA. Each section compares its row total
     * with its count after the end marker, so the count line has to come first.
     */
    private int ndata;
    private int npredata;
    /**
     * Only parsed and returned; nothing in this class compares it with a section.
     */
    private int nsample;
    /**
     * Number of validation sets. A single-valued nvaldata or nvalsample line read while this is
     * still 0 sets it to 1 implicitly.
     */
    private int nvalsets = 0;
    /**
     * Term counts paired with the monomialpower, multi2power, multi3power and ratiopower lines. If
     * a count is already above 0, the power line must match it; if it is still 0, the power line
     * sets it from the number of values it gives.
     */
    private int mono = 0;
    private int multi2 = 0;
    private int multi3 = 0;
    private int ratios = 0;
    /**
     * 0/1 switches for the basis-function families. linfcns and constant start at 1, so a file
     * that omits them leaves them on. expfcns, logfcns, sinfcns and cosfcns start at 0.
     */
    private int expfcns;
    private int linfcns = 1;
    private int logfcns;
    private int sinfcns;
    private int cosfcns;
    private int constant = 1;
    /**
     * Integer options checked in the constructor. A keyword absent from the file leaves its field
     * at 0. For modeler, minpoints, initializer, sampler, funform, crmaxiter, crnviol and
     * crntrials, 0 is outside the values the parser accepts from the file.
     */
    private int modeler;
    private int print2file;
    private int maxsim;
    private int minpoints;
    private int xscaling;
    private int scalez;
    private int ncustombas;
    private int grbfcns;
    private int trace;
    private int builder;
    private int screener;
    private int ncvf;
    private int initializer;
    private int sampler;
    private int linearerror;
    private int solvemip;
    private int funform;
    private int ntrans;
    private int crncustom;
    private int crninitial;
    private int crmaxiter;
    private int crnviol;
    private int crntrials;
    private int printextrap;
    private int ngroups;
    private int backstepper;

    /**
     * Read as 0/1 switches, the same way as the other flags.
     */
    private int datalimitterms;
    private int numlimitbasis;

    /**
     * Boxed, so an absent maxiter line leaves null, which is distinct from an explicit 0. Unlike
     * the other counts it takes any int through Integer.parseInt, including zero and negative
     * values.
     */
    private Integer maxiter;

    /**
     * One entry per validation set, allocated at nvalsets once that count is settled. Each stays
     * null until its own keyword line is read.
     */
    private int[] nvaldata;
    private int[] nvalsample;

    /**
     * These boxed doubles stay null when their keyword is absent. maxtime, mipoptca, mipoptcr,
     * crtol and sismult are limited to nonnegative values. rbfparam, convpen, preset and tolsse
     * take whatever Main.parseDoubleValue accepts.
     */
    private Double maxtime;
    private Double rbfparam;
    private Double convpen;
    private Double preset;
    private Double mipoptca;
    private Double mipoptcr;
    private Double tolsse;
    private Double crtol;

    private Double sismult;

    /**
     * Vector options are kept as single space-joined strings of re-rendered numbers; for example,
     * a 2 in a double list is stored as 2.0. File names and paths are kept as the single token
     * given. All of them stay null when their keyword is absent.
     */
    private String monomialpower;
    private String multi2power;
    private String multi3power;
    private String ratiopower;
    private String xfactor;
    private String simulator;
    private String scratch;
    private String tracefname;
    private String snobfitpath;
    private String minqpath;
    private String maxterms;
    private String exclude;
    private String ignore;
    private String xisint;
    private String zisint;
    private String tolrelmetric;
    private String tolabsmetric;
    private String tolmeanerror;
    private String tolmaxerror;
    private String simin;
    private String simout;
    private String gams;
    private String gamssolver;
    private String zmin;
    private String zmax;
    private String extrapxmin;
    private String extrapxmax;

    /**
     * Labels are stored exactly as written, one per input or per output. They stay null when their
     * line is absent.
     */
    private String[] xlabels;
    private String[] zlabels;

    /**
     * Parses the whole file during construction. A bad value shows a modal error dialog and
     * returns, leaving isError true. A missing simulator file only shows a warning, and parsing
     * continues. Callers must not rely on any field before checking isError.
     */
    public ALMReader(String almFile, Main parent) {
        this.parent = parent;
        error = true;
        // The lists are created before reading, so getters return empty lists rather than null for
        // sections the file does not contain.
        data = new ArrayList<CSVRow>();
        predata = new ArrayList<CSVRow>();
        valdata = new ArrayList<CSVRow>();
        custombas = new ArrayList<String>();
        transforms = new ArrayList<String>();
        customcon = new ArrayList<String>();
        groups = new ArrayList<String>();
        groupcon = new ArrayList<String>();
        BufferedReader br = null;
        String line;
        // Counts every physical line read, including continuation lines and section bodies read by
        // the inner loops. It drives the progress percentage and is the line number passed to
        // almGenericErrorMessage and dataPointSectionErrorMessage.
        int linesRead = 0;

        try {
            br = new BufferedReader(new FileReader(almFile));
            // Used only as the denominator of the progress percentage.
            int totalLines = Main.countLines(almFile);

            while ((line = br.readLine()) != null) {
                // calculate loading percentage bar
                linesRead++;
                double percentage = (1.0 * linesRead) / totalLines * 100;
                parent.updateLoadingPercentageLbl((int) percentage);
                // continue reading the file
                if (line.isEmpty()) { // skip empty lines
                    continue;
                }
                // This tests the raw line, so a '!' after leading whitespace is not caught here.
                // Such a line then splits into an empty first token and matches no keyword.
                if (line.startsWith("!")) { // skip lines starting with "!"
                    continue;
                }
                if (line.trim().isEmpty()) { // skip lines that are blank (only whitespace)
                    continue;
                }
                // Everything from the first '#' onward is cut. For example, 'ninputs 3 # three'
                // becomes 'ninputs 3 '. A line that held only a comment becomes empty and matches
                // no keyword below.
                if (line.contains("#")) {
                    line = line.substring(0, line.indexOf("#")); // remove comments
                }
                // split drops trailing empty strings, so blanks left behind by comment removal add
                // no tokens. Leading blanks do produce an empty first token, which matches no
                // keyword, so an indented keyword line is passed over without any message.
                String[] rowData = line.split("[ \t]+"); // split on tabs and/or spaces

                // nvars is an alias. The value must be a positive integer. A keyword with no value
                // makes rowData[1] throw an index exception, which the catch turns into the same
                // dialog.
                if (rowData[0].equalsIgnoreCase("ninputs")
                        || rowData[0].equalsIgnoreCase("nvars")) {
                    try {
                        // nvars is accepted as an alias of ninputs
                        ninputs = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.ninputs),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("noutputs")) {
                    try {
                        noutputs = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.noutputs),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xmin")) {
                    // xmin may span several lines. A '&' token moves reading to the next line,
                    // resuming at that line's first token. With ninputs 3, the lines 'xmin 0 1 &'
                    // and '5' give {0, 1, 5}. Tokens after the last needed value are ignored.
                    // Running out of tokens throws an index exception, and end of file makes line
                    // null; the catch below handles both.
                    try {
                        int numparts = 0;
                        // Sized from the ninputs read so far. If ninputs is still 0, the loop
                        // never runs and xmin becomes an empty array without any error.
                        xmin = new double[ninputs];
                        for (int i = 1; numparts < ninputs;) {
                            if (rowData[i].equals("&")) { // continue line
                                // Continuation lines bypass the outer loop, so '#' text is not cut
                                // from them and blank lines are not skipped. The linesRead count and the
                                // progress label are advanced here so that line numbers stay
                                // right.
                                line = br.readLine();
                                linesRead++;
                                percentage = (1.0 * linesRead) / totalLines * 100;
                                parent.updateLoadingPercentageLbl((int) percentage);
                                rowData = line.split("[ \t]+");
                                // Reset to 0, not 1, because a continuation line has no keyword in
                                // front of its values.
                                i = 0;
                                // the continued line must start with a number
                                Main.parseDoubleValue(rowData[0]);
                            } else {
                                xmin[numparts] = Main.parseDoubleValue(rowData[i]);
                                i++;
                                numparts++;
                            }
                        }
                        if (numparts != ninputs) {
                            throw new Exception();
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.xminError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xmax")) {
                    // Same multi-line scan as xmin, with the same '&' continuation and token
                    // rules. It fills xmax and reports failures with its own message.
                    try {
                        int numparts = 0;
                        xmax = new double[ninputs];
                        for (int i = 1; numparts < ninputs;) {
                            if (rowData[i].equals("&")) { // continue line
                                line = br.readLine();
                                linesRead++;
                                percentage = (1.0 * linesRead) / totalLines * 100;
                                parent.updateLoadingPercentageLbl((int) percentage);
                                rowData = line.split("[ \t]+");
                                i = 0;
                                // the continued line must start with a number
                                Main.parseDoubleValue(rowData[0]);
                            } else {
                                xmax[numparts] = Main.parseDoubleValue(rowData[i]);
                                i++;
                                numparts++;
                            }
                        }
                        if (numparts != ninputs) {
                            throw new Exception();
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.xmaxError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equals("initialpoints")) {
                    // initialpoints is ignored
                    continue;
                } else if (rowData[0].equalsIgnoreCase("ndata")) {
                    try {
                        // ndata, npredata and nsample accept 0 and above. The first two are
                        // compared later with the row totals of their sections.
                        ndata = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ndata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("npredata")) {
                    try {
                        npredata = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.npredata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nsample")) {
                    try {
                        nsample = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nsample),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nvalsets")
                        || rowData[0].equalsIgnoreCase("nvalsections")) {
                    try {
                        // nvalsections sets the same count. Read it before any nvaldata or
                        // nvalsample line that gives more than one value; otherwise that line is
                        // refused.
                        nvalsets = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nvalsets),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nvaldata")) {
                    try {
                        // With no set count yet, a single value implies one set, and several
                        // values are refused. For example, with no nvalsets line, 'nvaldata 40'
                        // gives nvalsets 1 and nvaldata {40}, while 'nvaldata 40 20' is an error
                        // unless 'nvalsets 2' came first.
                        if (nvalsets == 0) {
                            if (rowData.length - 1 == 1) {
                                nvalsets = 1;
                            } else {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.nvaldataError,
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        } else {
                            // Once nvalsets is known, the number of values must equal it exactly.
                            // Extra or missing values both lead to nvaldataError.
                            if (rowData.length - 1 != nvalsets) {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.nvaldataError,
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        // Allocated only after the count check passes. A parse failure in the loop
                        // reaches the vector message in the catch below, not nvaldataError.
                        nvaldata = new int[nvalsets];
                        for (int i = 0; i < nvalsets; i++) {
                            nvaldata[i] = Main.parseNonnegativeIntegerValue(rowData[i + 1]);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvaldata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nvalsample")) {
                    try {
                        // Same rule as nvaldata, sharing the same nvalsets. Whichever of the two
                        // lines comes first may fix nvalsets at 1, and the other must then give
                        // exactly one value.
                        if (nvalsets == 0) {
                            if (rowData.length - 1 == 1) {
                                nvalsets = 1;
                            } else {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.nvalsampleError,
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        } else {
                            if (rowData.length - 1 != nvalsets) {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.nvalsampleError,
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                        nvalsample = new int[nvalsets];
                        for (int i = 0; i < nvalsets; i++) {
                            nvalsample[i] = Main.parseNonnegativeIntegerValue(rowData[i + 1]);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvalsample),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("modeler")) {
                    try {
                        // Accepted only within the bounds 1 and 8 passed to
                        // Main.parseRangeIntegerValue. Any other value gives modelerError.
                        modeler = Main.parseRangeIntegerValue(rowData[1], 1, 8);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.modelerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxtime")) {
                    try {
                        maxtime = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxiter")) {
                    try {
                        // Plain Integer.parseInt, so zero and negative values pass. A bad or
                        // missing value is handled here.
                        maxiter = Integer.parseInt(rowData[1]);
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireIntegerMessage(DefaultValues.maxiter),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxsim")) {
                    try {
                        maxsim = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.maxsim),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("minpoints")) {
                    try {
                        // Must be positive, so an explicit 0 is refused with the positive-integer
                        // message.
                        minpoints = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.minpoints),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xfactor")
                        || rowData[0].equalsIgnoreCase("xfactors")) {
                    // xfactor and xfactors are processed the same way
                    try {
                        // xfactors is an alias. Exactly ninputs values are required. For example,
                        // with ninputs 2, 'xfactor 1 10' is stored as '1.0 10.0'.
                        if (rowData.length - 1 != ninputs) {
                            throw new Exception();
                        }
                        // Reset before appending, so a repeated line replaces the earlier value
                        // instead of extending it. The leading space added by the first append is
                        // removed by trim.
                        xfactor = "";
                        for (int i = 0; i < ninputs; i++) {
                            double factor = Main.parseDoubleValue(rowData[i + 1]);
                            xfactor += " " + factor;
                        }
                        xfactor = xfactor.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.xfactorError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xscaling")) {
                    try {
                        // xscaling, scalez and print_to_file are 0/1 switches checked through the
                        // range bounds 0 and 1.
                        xscaling = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.xscaling),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("scalez")) {
                    try {
                        scalez = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.scalez),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("print_to_file")) {
                    try {
                        print2file = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.print2file),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("mono")) {
                    try {
                        // Term counts accept 0 and up. A nonzero count set here must be matched
                        // exactly by the number of values on the corresponding power line if that
                        // line comes later.
                        mono = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.mono),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi2")) {
                    try {
                        multi2 = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi2),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi3")) {
                    try {
                        multi3 = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi3),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ratios")) {
                    try {
                        ratios = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ratios),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("expfcns")) {
                    try {
                        expfcns = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.expfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("linfcns")) {
                    try {
                        // Each basis-function switch takes only 0 or 1. linfcns and constant can
                        // be turned off here from their default of 1.
                        linfcns = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.linfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("logfcns")) {
                    try {
                        logfcns = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.logfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("sinfcns")) {
                    try {
                        sinfcns = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.sinfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("cosfcns")) {
                    try {
                        cosfcns = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.cosfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("constant")) {
                    try {
                        constant = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.constant),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("monomialpower")) {
                    try {
                        monomialpower = "";
                        // When mono is already above 0, the number of values must match it. For
                        // example, 'mono 2' followed by 'monomialpower 1 2' stores '1.0 2.0'.
                        if (mono > 0) {
                            if (rowData.length - 1 == mono) {
                                for (int i = 0; i < mono; i++) {
                                    // Uses Double.parseDouble directly, so any Java double literal
                                    // is accepted and re-rendered by Double.toString. For example,
                                    // 1e-1 is stored as 0.1.
                                    monomialpower += " " + Double.parseDouble(rowData[i + 1]);
                                }
                            } else {
                                throw new Exception();
                            }
                        } else {
                            // With mono still 0, the count comes from the line, so 'monomialpower
                            // 1 2 3' sets mono to 3. A line with no values is refused. A mono line
                            // read afterwards would overwrite the derived count.
                            if (rowData.length - 1 < 1) {
                                throw new Exception();
                            }
                            mono = rowData.length - 1;
                            for (int i = 0; i < mono; i++) {
                                monomialpower += " " + Double.parseDouble(rowData[i + 1]);
                            }
                        }
                        monomialpower = monomialpower.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.monomialpowerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi2power")) {
                    try {
                        multi2power = "";
                        // Same match-or-set rule as monomialpower, applied to multi2 and
                        // multi2power.
                        if (multi2 > 0) {
                            if (rowData.length - 1 == multi2) {
                                for (int i = 0; i < multi2; i++) {
                                    multi2power += " " + Double.parseDouble(rowData[i + 1]);
                                }
                            } else {
                                throw new Exception();
                            }
                        } else {
                            if (rowData.length - 1 < 1) {
                                throw new Exception();
                            }
                            multi2 = rowData.length - 1;
                            for (int i = 0; i < multi2; i++) {
                                multi2power += " " + Double.parseDouble(rowData[i + 1]);
                            }
                        }
                        multi2power = multi2power.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.multi2powerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi3power")) {
                    try {
                        multi3power = "";
                        // Same match-or-set rule, applied to multi3 and multi3power.
                        if (multi3 > 0) {
                            if (rowData.length - 1 == multi3) {
                                for (int i = 0; i < multi3; i++) {
                                    multi3power += " " + Double.parseDouble(rowData[i + 1]);
                                }
                            } else {
                                throw new Exception();
                            }
                        } else {
                            if (rowData.length - 1 < 1) {
                                throw new Exception();
                            }
                            multi3 = rowData.length - 1;
                            for (int i = 0; i < multi3; i++) {
                                multi3power += " " + Double.parseDouble(rowData[i + 1]);
                            }
                        }
                        multi3power = multi3power.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.multi3powerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ratiopower")) {
                    try {
                        ratiopower = "";
                        // Same match-or-set rule, applied to ratios and ratiopower.
                        if (ratios > 0) {
                            if (rowData.length - 1 == ratios) {
                                for (int i = 0; i < ratios; i++) {
                                    ratiopower += " " + Double.parseDouble(rowData[i + 1]);
                                }
                            } else {
                                throw new Exception();
                            }
                        } else {
                            if (rowData.length - 1 < 1) {
                                throw new Exception();
                            }
                            ratios = rowData.length - 1;
                            for (int i = 0; i < ratios; i++) {
                                ratiopower += " " + Double.parseDouble(rowData[i + 1]);
                            }
                        }
                        ratiopower = ratiopower.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.ratiopowerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("simulator")) {
                    try {
                        // Exactly one token is allowed, so a simulator name containing spaces
                        // splits into several tokens and is refused with the generic line-numbered
                        // message.
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        simulator = rowData[1];
                        // The simulator is resolved against the folder that holds the
                        // configuration file, not the process's working directory.
                        String workingFolder = Paths.get(almFile).getParent().toString();
                        File f = new File(workingFolder + File.separator + simulator);
                        // A missing file or a directory only warns. simulator is set back to null
                        // and parsing continues, whereas the other checks in this loop return.
                        if (!f.exists() || f.isDirectory()) {
                            // the simulator file is missing next to the .alm file
                            simulator = null;
                            JOptionPane.showMessageDialog(parent.getFrame(),
                                    DefaultValues.simulatorWarningMissingFileMessage(rowData[1]),
                                    DefaultValues.inputError,
                                    JOptionPane.WARNING_MESSAGE);
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xlabels")
                        || rowData[0].equalsIgnoreCase("xlabel")) {
                    try {
                        // xlabel is an alias. The number of labels must equal ninputs, so ninputs
                        // has to be read first.
                        if (rowData.length - 1 != ninputs) {
                            throw new Exception();
                        }
                        xlabels = new String[ninputs];
                        for (int i = 0; i < ninputs; i++) {
                            xlabels[i] = rowData[i + 1];
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.xLabelsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("zlabels")
                        || rowData[0].equalsIgnoreCase("zlabel")) {
                    try {
                        // zlabel is an alias. The number of labels must equal noutputs, so
                        // noutputs has to be read first.
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        zlabels = new String[noutputs];
                        for (int i = 0; i < noutputs; i++) {
                            zlabels[i] = rowData[i + 1];
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.zLabelsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ncustombas")) {
                    try {
                        // Compared with the body line count of BEGIN_CUSTOMBAS once that section
                        // ends, so this line must come before the section.
                        ncustombas = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncustombas),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("grbfcns")) {
                    try {
                        // Another 0/1 switch.
                        grbfcns = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.grbfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("rbfparam")) {
                    try {
                        // Any value accepted by Main.parseDoubleValue. There is no sign check,
                        // unlike maxtime.
                        rbfparam = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.rbfparam),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("scratch")) {
                    try {
                        // Exactly one token is allowed. As with the other path and name keywords,
                        // a value containing spaces splits into several tokens and is refused with
                        // the generic line-numbered message.
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        scratch = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("trace")) {
                    try {
                        // 0/1 switch. tracefname is read independently of it.
                        trace = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.trace),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tracefname")) {
                    try {
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        tracefname = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("builder")) {
                    try {
                        // builder, backstepper, datalimitterms and numlimitbasis are all read as
                        // 0/1 switches.
                        builder = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.builder),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("backstepper")) {
                    try {
                        backstepper = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.backstepper),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                } else if (rowData[0].equalsIgnoreCase("datalimitterms")) {
                    try {
                        datalimitterms = Main.parseRangeIntegerValue(rowData[1], 0, 1);

                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.datalimitterms),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("numlimitbasis")) {
                    try {
                        numlimitbasis = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.numlimitbasis),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("convpen")) {
                    try {
                        // Any value accepted by Main.parseDoubleValue.
                        convpen = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.convpen),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("screener")) {
                    try {
                        // The bounds 0 and 2 allow three settings, unlike the 0/1 switches nearby.
                        screener = Main.parseRangeIntegerValue(rowData[1], 0, 2);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.screener),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("sismult")) {
                    try {
                        // Must be nonnegative.
                        sismult = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.sismult),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ncvf")
                        || rowData[0].equalsIgnoreCase("ncvl")) {
                    try {
                        // ncvl is accepted as an alias of ncvf. The value must be 0 or above.
                        ncvf = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncvf),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("initializer")) {
                    try {
                        // initializer and sampler each accept values between the bounds 1 and 3.
                        initializer = Main.parseRangeIntegerValue(rowData[1], 1, 3);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.initializerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("sampler")) {
                    try {
                        sampler = Main.parseRangeIntegerValue(rowData[1], 1, 3);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.samplerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("snobfitpath")) {
                    try {
                        // snobfitpath and minqpath are single tokens stored as written. No
                        // existence check is made, unlike simulator.
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        snobfitpath = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("minqpath")) {
                    try {
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        minqpath = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("preset")) {
                    try {
                        // Any value accepted by Main.parseDoubleValue.
                        preset = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.preset),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxterms")) {
                    try {
                        maxterms = "";
                        // One integer per output, parsed with Integer.parseInt, so a value like
                        // 2.5 is refused. For example, two outputs with 'maxterms 10 8' stores '10
                        // 8'.
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            maxterms += " " + Integer.parseInt(rowData[i + 1]);
                        }
                        maxterms = maxterms.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.maxtermsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("exclude")) {
                    try {
                        exclude = "";
                        // exclude and xisint take one 0/1 flag per input, and ignore and zisint
                        // take one per output. For example, with ninputs 3, 'exclude 0 1 0' stores
                        // '0 1 0'.
                        if (rowData.length - 1 != ninputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < ninputs; i++) {
                            exclude += " " + Main.parseRangeIntegerValue(rowData[i + 1], 0, 1);
                        }
                        exclude = exclude.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.excludeError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ignore")) {
                    try {
                        ignore = "";
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            ignore += " " + Main.parseRangeIntegerValue(rowData[i + 1], 0, 1);
                        }
                        ignore = ignore.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.ignoreError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xisint")) {
                    try {
                        xisint = "";
                        if (rowData.length - 1 != ninputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < ninputs; i++) {
                            xisint += " " + Main.parseRangeIntegerValue(rowData[i + 1], 0, 1);
                        }
                        xisint = xisint.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.xisintError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("zisint")) {
                    try {
                        zisint = "";
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            zisint += " " + Main.parseRangeIntegerValue(rowData[i + 1], 0, 1);
                        }
                        zisint = zisint.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.zisintError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tolrelmetric")) {
                    try {
                        tolrelmetric = "";
                        // The four tolerance vectors each need one double per output, stored in
                        // Double.toString form and space-joined.
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            tolrelmetric += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        tolrelmetric = tolrelmetric.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.tolrelmetricError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tolabsmetric")) {
                    try {
                        tolabsmetric = "";
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            tolabsmetric += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        tolabsmetric = tolabsmetric.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.tolabsmetricError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tolmeanerror")) {
                    try {
                        tolmeanerror = "";
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            tolmeanerror += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        tolmeanerror = tolmeanerror.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.tolmeanerrorError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tolmaxerror")) {
                    try {
                        tolmaxerror = "";
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            tolmaxerror += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        tolmaxerror = tolmaxerror.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.tolmaxError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tolsse")) {
                    try {
                        // A scalar double, unlike the per-output tolerance vectors above.
                        tolsse = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.tolsse),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("mipoptca")) {
                    try {
                        // mipoptca and mipoptcr must be nonnegative.
                        mipoptca = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptca),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("mipoptcr")) {
                    try {
                        mipoptcr = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptcr),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("linearerror")) {
                    try {
                        linearerror = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.linearerror),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("simin")) {
                    try {
                        // simin, simout, gams and gamssolver each take exactly one token stored as
                        // written. gamsmiqcpsolver is an alias of gamssolver.
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        simin = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;

                    }
                } else if (rowData[0].equalsIgnoreCase("simout")) {
                    try {
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        simout = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;

                    }
                } else if (rowData[0].equalsIgnoreCase("gams")) {
                    try {
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        gams = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;

                    }
                } else if (rowData[0].equalsIgnoreCase("gamssolver")
                        || rowData[0].equalsIgnoreCase("gamsmiqcpsolver")) {
                    try {
                        if (rowData.length - 1 != 1) {
                            throw new Exception();
                        }
                        gamssolver = rowData[1];
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;

                    }
                } else if (rowData[0].equalsIgnoreCase("solvemip")) {
                    try {
                        // 0/1 switch.
                        solvemip = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.solvemip),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("funform")) {
                    try {
                        // Accepted only within the bounds 1 and 5. Anything else gives
                        // funformError.
                        funform = Main.parseRangeIntegerValue(rowData[1], 1, 5);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.funformError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ntrans")) {
                    try {
                        // ntrans narrows the row width of BEGIN_DATA and BEGIN_VALDATA and sets
                        // the expected size of BEGIN_TRANSFORMS, so it must come before those
                        // sections.
                        ntrans = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("zmin")) {
                    try {
                        zmin = "";
                        // zmin and zmax take one double per output.
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            zmin += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        zmin = zmin.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.zminError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("zmax")) {
                    try {
                        zmax = "";
                        if (rowData.length - 1 != noutputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < noutputs; i++) {
                            zmax += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        zmax = zmax.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.zmaxError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("extrapxmin")) {
                    try {
                        extrapxmin = "";
                        // extrapxmin and extrapxmax take one double per input, stored
                        // space-joined.
                        if (rowData.length - 1 != ninputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < ninputs; i++) {
                            extrapxmin += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        extrapxmin = extrapxmin.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.extrapxminError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("extrapxmax")) {
                    try {
                        extrapxmax = "";
                        if (rowData.length - 1 != ninputs) {
                            throw new Exception();
                        }
                        for (int i = 0; i < ninputs; i++) {
                            extrapxmax += " " + Double.parseDouble(rowData[i + 1]);
                        }
                        extrapxmax = extrapxmax.trim();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.extrapxmaxError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crncustom")) {
                    try {
                        // Expected body line count of BEGIN_CUSTOMCON, so it must be read before
                        // that section.
                        crncustom = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crncustom),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crtol")) {
                    try {
                        // Must be nonnegative.
                        crtol = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.crtol),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crninitial")) {
                    try {
                        // crninitial may be 0. crmaxiter, crnviol and crntrials below must be
                        // positive.
                        crninitial = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crninitial),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crmaxiter")) {
                    try {
                        crmaxiter = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.crmaxiter),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crnviol")) {
                    try {
                        crnviol = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.crnviol),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crntrials")) {
                    try {
                        crntrials = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.crntrials),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("printextrap")) {
                    try {
                        // 0/1 switch.
                        printextrap = Main.parseRangeIntegerValue(rowData[1], 0, 1);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.printextrap),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ngroups")) {
                    try {
                        // Expected body line count of BEGIN_GROUPS. BEGIN_GROUPCON is not compared
                        // with any count.
                        ngroups = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ngroups),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_DATA")) {
                    // The marker must stand alone on its line. For example, 'BEGIN_DATA 5' is
                    // refused with the current line number.
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    try {
                        // The section is consumed here on the same reader, so after END_DATA the
                        // outer loop resumes at the following line. Lines are trimmed but '#' text
                        // is not cut. With a nonzero row width, a blank line fails number parsing
                        // and aborts the load. If the file ends without END_DATA, the loop stops
                        // and the row count is still checked.
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_DATA")) {
                                break;
                            }
                            String[] parts = line.split("[ \t]+");
                            // The row width excludes the ntrans columns. For example, ninputs 2,
                            // noutputs 1 and ntrans 0 give rows of 3 values; with ntrans 1, each
                            // row holds 2.
                            CSVRow row = new CSVRow(ninputs + noutputs - ntrans);
                            int numparts = 0;
                            for (int i = 0; numparts < ninputs + noutputs - ntrans;) {
                                // A '&' continues the row on the next line, as with xmin. Reaching
                                // END_DATA in the middle of a row is an error. Too few tokens
                                // raise an index exception, which the general catch below reports.
                                if (parts[i].equals("&")) { // continue line
                                    // At end of file readLine returns null and trim throws. The
                                    // general catch below reports that with the current line
                                    // number.
                                    line = br.readLine().trim();
                                    if (line.equalsIgnoreCase("END_DATA")) {
                                        throw new Exception();
                                    }
                                    // calculate loading percentage bar
                                    linesRead++;
                                    percentage = (1.0 * linesRead) / totalLines * 100;
                                    parent.updateLoadingPercentageLbl((int) percentage);
                                    // continue reading the file
                                    parts = line.split("[ \t]+");
                                    i = 0;
                                } else {
                                    // Values beyond the row width on the same line are never read.
                                    row.setRowElement(Double.parseDouble(parts[i]), numparts);
                                    i++;
                                    numparts++;
                                }
                            }
                            if (numparts != ninputs + noutputs - ntrans) {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.dataPointSectionErrorMessage(linesRead, ninputs + noutputs),
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }

                            data.add(row);
                        }

                    } catch (HeadlessException | IOException | NumberFormatException ex) {
                        // Number-format and I/O failures, and a HeadlessException from the dialog
                        // machinery, get the generic message with the line reached.
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    } catch (Exception ex) {
                        // Catches the rest: END_DATA in the middle of a row, index overruns from
                        // short rows, and null lines at end of file.
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Checked after the section ends, so an ndata line placed later in the file
                    // comes too late. For example, ndata 10 with 9 rows read aborts here.
                    if (ndata != data.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.dataSectionErrorMessage(DefaultValues.datasection, DefaultValues.ndata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_XPREDATA")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_XPREDATA")) {
                                break;
                            }
                            String[] parts = line.split("[ \t]+");
                            // There is no '&' continuation here. Each row must hold exactly
                            // ninputs tokens on one line, and extra or missing tokens are refused
                            // with the line number.
                            if (parts.length != ninputs) {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.dataPointSectionErrorMessage(linesRead, ninputs),
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            CSVRow row = new CSVRow(ninputs);
                            for (int i = 0; i < parts.length; i++) {
                                row.setRowElement(Double.parseDouble(parts[i]), i);
                            }
                            predata.add(row);
                        }
                    } catch (HeadlessException | IOException | NumberFormatException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // npredata must equal the number of rows read, so it has to be set before this
                    // section.
                    if (npredata != predata.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.dataSectionErrorMessage(DefaultValues.xpredatasection, DefaultValues.npredata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_VALDATA")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_VALDATA")) {
                                break;
                            }
                            String[] parts = line.split("[ \t]+");
                            // Each validation row must hold exactly ninputs + noutputs - ntrans
                            // tokens on a single line, with no continuation.
                            if (parts.length != ninputs + noutputs - ntrans) {
                                JOptionPane.showMessageDialog(parent.getFrame(),
                                        DefaultValues.dataPointSectionErrorMessage(linesRead, ninputs + noutputs),
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                            CSVRow row = new CSVRow(ninputs + noutputs - ntrans);
                            for (int i = 0; i < parts.length; i++) {
                                row.setRowElement(Double.parseDouble(parts[i]), i);
                            }
                            valdata.add(row);
                        }
                    } catch (HeadlessException | IOException | NumberFormatException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Sums the per-set sizes; for example, nvaldata {40, 20} requires 60 rows. The
                    // loop reads nvaldata, so when nvalsets is above 0 an nvaldata line with a
                    // value per set must come earlier in the file; without one the section fails.
                    int totalsets = 0;
                    boolean missing = nvalsets > 0 && (nvaldata == null || nvaldata.length < nvalsets);
                    for (int i = 0; !missing && i < nvalsets; i++) {
                        totalsets += nvaldata[i];
                    }
                    if (missing || totalsets != valdata.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.dataSectionErrorMessage(DefaultValues.valdatasection, DefaultValues.nvaldata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_CUSTOMBAS")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The markers are stored in the list together with the body, so the list's
                    // size is the body line count plus 2.
                    custombas.add("BEGIN_CUSTOMBAS");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_CUSTOMBAS")) {
                                break;
                            }
                            // Lines are kept trimmed but otherwise raw. Blank lines and '#' lines
                            // are included, and each one counts toward ncustombas.
                            custombas.add(line);
                        }
                        // The end marker is added even when the file ended without END_CUSTOMBAS.
                        custombas.add("END_CUSTOMBAS");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // For example, ncustombas 3 requires exactly 3 body lines, giving a size of 5.
                    // The list is never cleared, so a second BEGIN_CUSTOMBAS block appends to it
                    // and then fails this check.
                    if (ncustombas + 2 != custombas.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.custombasError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_TRANSFORMS")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Same layout as the custom-basis block. Its body length is checked against
                    // ntrans, which also narrows the data rows.
                    transforms.add("BEGIN_TRANSFORMS");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_TRANSFORMS")) {
                                break;
                            }
                            transforms.add(line);
                        }
                        transforms.add("END_TRANSFORMS");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // ntrans + 2 entries are expected: the body lines plus the two markers.
                    if (ntrans + 2 != transforms.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.transformsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_CUSTOMCON")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Collected like the custom-basis block, with its size checked against
                    // crncustom.
                    customcon.add("BEGIN_CUSTOMCON");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_CUSTOMCON")) {
                                break;
                            }
                            customcon.add(line);
                        }
                        customcon.add("END_CUSTOMCON");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // crncustom + 2 entries are expected: the constraint lines plus the two
                    // markers.
                    if (crncustom + 2 != customcon.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.customconError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_GROUPS")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Collected like the other text blocks, with its size checked against ngroups.
                    groups.add("BEGIN_GROUPS");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_GROUPS")) {
                                break;
                            }
                            groups.add(line);
                        }
                        groups.add("END_GROUPS");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // ngroups + 2 entries are expected: the group lines plus the two markers.
                    if (ngroups + 2 != groups.size()) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.groupsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_GROUPCON")) {
                    if (rowData.length != 1) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Collected like the other text blocks, but no count is compared afterwards,
                    // so any number of lines is kept.
                    groupcon.add("BEGIN_GROUPCON");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            // calculate loading percentage bar
                            linesRead++;
                            percentage = (1.0 * linesRead) / totalLines * 100;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            // continue reading the file
                            if (line.equalsIgnoreCase("END_GROUPCON")) {
                                break;
                            }
                            groupcon.add(line);
                        }
                        groupcon.add("END_GROUPCON");
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.almGenericErrorMessage(linesRead),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }
            }

        } catch (FileNotFoundException ex) {
            // An unread file leaves error set, like the early returns.
            return;
        } catch (IOException ex) {
            return;
        } finally {
            // Runs on every exit from the try, including the early returns after error dialogs, so
            // the reader is closed on those paths too.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    // ignored
                }
            }
        }
        // Reached only after the loop finishes. The early returns, the I/O exceptions above
        // included, skip it.
        error = false;
    }

    /**
     * Read right after construction. When it is true, values read before the failing line are set
     * and everything after it is still at its default.
     */
    public boolean isError() {
        return error;
    }

    /**
     * Returns the list itself, with rows in file order and each row ninputs + noutputs - ntrans
     * wide.
     */
    public ArrayList<CSVRow> getData() {
        return data;
    }

    /**
     * The same Main instance passed to the constructor.
     */
    public Main getParent() {
        return parent;
    }

    /**
     * The positive count given by ninputs or nvars, or 0 when the file had neither.
     */
    public int getNinputs() {
        return ninputs;
    }

    /**
     * The positive count from noutputs, or 0 when absent.
     */
    public int getNoutputs() {
        return noutputs;
    }

    /**
     * The declared count, which matched the BEGIN_DATA row total if that section was read.
     */
    public int getNdata() {
        return ndata;
    }

    public int getNpredata() {
        return npredata;
    }

    public int getNsample() {
        return nsample;
    }

    /**
     * null when the file had no maxiter line.
     */
    public Integer getMaxiter() {
        return maxiter;
    }

    /**
     * This may be a count derived from the number of monomialpower values rather than from a mono
     * line.
     */
    public int getMono() {
        return mono;
    }

    public int getMulti2() {
        return multi2;
    }

    public int getMulti3() {
        return multi3;
    }

    public int getRatios() {
        return ratios;
    }

    /**
     * 0 unless the file switched it on.
     */
    public int getExpfcns() {
        return expfcns;
    }

    /**
     * 1 unless the file switched it off.
     */
    public int getLinfcns() {
        return linfcns;
    }

    public int getLogfcns() {
        return logfcns;
    }

    public int getSinfcns() {
        return sinfcns;
    }

    public int getCosfcns() {
        return cosfcns;
    }

    /**
     * 1 unless the file switched it off.
     */
    public int getConstant() {
        return constant;
    }

    /**
     * null when the file had no maxtime line.
     */
    public Double getMaxtime() {
        return maxtime;
    }

    /**
     * null when no xmin line was read. Otherwise its length is the ninputs known at that line.
     */
    public double[] getXmin() {
        return xmin;
    }

    /**
     * Same rule as getXmin, applied to xmax.
     */
    public double[] getXmax() {
        return xmax;
    }

    /**
     * Space-joined doubles such as '1.0 2.0', or null when there was no line.
     */
    public String getMonomialpower() {
        return monomialpower;
    }

    public String getMulti2power() {
        return multi2power;
    }

    public String getMulti3power() {
        return multi3power;
    }

    public String getRatiopower() {
        return ratiopower;
    }

    /**
     * null both when the keyword is absent and when the named file was not found beside the
     * configuration file.
     */
    public String getSimulator() {
        return simulator;
    }

    /**
     * null unless a label line with exactly ninputs labels was read.
     */
    public String[] getXlabels() {
        return xlabels;
    }

    public String[] getZlabels() {
        return zlabels;
    }

    /**
     * Rows in file order, or an empty list when the section is absent.
     */
    public ArrayList<CSVRow> getPredata() {
        return predata;
    }

    /**
     * All validation sets concatenated in file order.
     */
    public ArrayList<CSVRow> getValdata() {
        return valdata;
    }

    /**
     * This may be 1 from an implied single set rather than from an nvalsets line.
     */
    public int getNvalsets() {
        return nvalsets;
    }

    /**
     * null unless an nvaldata line was read.
     */
    public int[] getNvaldata() {
        return nvaldata;
    }

    /**
     * null unless an nvalsample line was read.
     */
    public int[] getNvalsample() {
        return nvalsample;
    }

    public int getModeler() {
        return modeler;
    }

    public int getPrint2file() {
        return print2file;
    }

    /**
     * Returns the same field as getMaxsim.
     */
    public int getMaxsimVal() {
        return maxsim;
    }

    /**
     * Includes the BEGIN_CUSTOMBAS and END_CUSTOMBAS marker strings as its first and last entries,
     * or is empty when the section is absent.
     */
    public ArrayList<String> getCustombas() {
        return custombas;
    }

    /**
     * Same marker layout, with BEGIN_TRANSFORMS and END_TRANSFORMS.
     */
    public ArrayList<String> getTransforms() {
        return transforms;
    }

    /**
     * Same marker layout, with BEGIN_CUSTOMCON and END_CUSTOMCON.
     */
    public ArrayList<String> getCustomcon() {
        return customcon;
    }

    /**
     * Same marker layout, with BEGIN_GROUPS and END_GROUPS.
     */
    public ArrayList<String> getGroups() {
        return groups;
    }

    /**
     * Same marker layout, with BEGIN_GROUPCON and END_GROUPCON. Its length was not checked against
     * any count.
     */
    public ArrayList<String> getGroupcon() {
        return groupcon;
    }

    /**
     * ninputs space-joined doubles, or null.
     */
    public String getXfactor() {
        return xfactor;
    }

    /**
     * Returns the same field as getMaxsimVal.
     */
    public int getMaxsim() {
        return maxsim;
    }

    public int getMinpoints() {
        return minpoints;
    }

    public int getXscaling() {
        return xscaling;
    }

    public int getScalez() {
        return scalez;
    }

    public int getNcustombas() {
        return ncustombas;
    }

    public int getGrbfcns() {
        return grbfcns;
    }

    public int getTrace() {
        return trace;
    }

    public int getBuilder() {
        return builder;
    }

    public int getBackstepper() {
        return backstepper;
    }

    public int getDatalimitterms() {
        return datalimitterms;
    }
    
    public int getNumlimitbasis() {
        return numlimitbasis;
    }

    /**
     * One of 0, 1 or 2 when given; 0 when absent.
     */
    public int getScreener() {
        return screener;
    }

    public int getNcvf() {
        return ncvf;
    }

    public int getInitializer() {
        return initializer;
    }

    public int getSampler() {
        return sampler;
    }

    public int getLinearerror() {
        return linearerror;
    }

    public int getSolvemip() {
        return solvemip;
    }

    public int getFunform() {
        return funform;
    }

    /**
     * 0 when absent, which leaves the data rows at their full ninputs + noutputs width.
     */
    public int getNtrans() {
        return ntrans;
    }

    public int getCrncustom() {
        return crncustom;
    }

    public int getCrninitial() {
        return crninitial;
    }

    public int getCrmaxiter() {
        return crmaxiter;
    }

    public int getCrnviol() {
        return crnviol;
    }

    public int getCrntrials() {
        return crntrials;
    }

    public int getNgroups() {
        return ngroups;
    }

    public Double getRbfparam() {
        return rbfparam;
    }

    public Double getConvpen() {
        return convpen;
    }

    public Double getPreset() {
        return preset;
    }

    public Double getMipoptca() {
        return mipoptca;
    }

    public Double getMipoptcr() {
        return mipoptcr;
    }

    public Double getTolsse() {
        return tolsse;
    }

    public Double getCrtol() {
        return crtol;
    }

    public Double getSismult() {
        return sismult;
    }

    public String getScratch() {
        return scratch;
    }

    public String getTracefname() {
        return tracefname;
    }

    public String getSnobfitpath() {
        return snobfitpath;
    }

    public String getMinqpath() {
        return minqpath;
    }

    /**
     * noutputs space-joined integers, or null.
     */
    public String getMaxterms() {
        return maxterms;
    }

    public String getExclude() {
        return exclude;
    }

    public String getIgnore() {
        return ignore;
    }

    /**
     * ninputs space-joined 0/1 flags, or null.
     */
    public String getXisint() {
        return xisint;
    }

    /**
     * noutputs space-joined 0/1 flags, or null.
     */
    public String getZisint() {
        return zisint;
    }

    public String getTolrelmetric() {
        return tolrelmetric;
    }

    public String getTolabsmetric() {
        return tolabsmetric;
    }

    public String getTolmeanerror() {
        return tolmeanerror;
    }

    public String getTolmaxerror() {
        return tolmaxerror;
    }

    public String getSimin() {
        return simin;
    }

    public String getSimout() {
        return simout;
    }

    public String getGams() {
        return gams;
    }

    public String getGamssolver() {
        return gamssolver;
    }

    /**
     * noutputs space-joined doubles, or null.
     */
    public String getZmin() {
        return zmin;
    }

    public String getZmax() {
        return zmax;
    }

    /**
     * ninputs space-joined doubles, or null.
     */
    public String getExtrapxmin() {
        return extrapxmin;
    }

    public String getExtrapxmax() {
        return extrapxmax;
    }

    /**
     * 0 unless the file set printextrap to 1.
     */
    public int getPrintextrap() {
        return printextrap;
    }

}
