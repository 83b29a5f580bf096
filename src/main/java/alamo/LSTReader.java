/*
 * Reads a line-oriented keyword input file into fields that the rest of the program fetches
 * through getters. The constructor makes a single pass over the file. Each non-blank line is split
 * on spaces, tabs and '=' signs, and its first token picks a branch. Some branches pull further
 * lines straight from the same reader, to fill vectors, label tables, numeric data blocks and
 * verbatim sections. Counts read earlier size or bound those later reads, so ninputs, noutputs,
 * nvalsets and the other counts must appear before the blocks that use them. Every line consumed
 * advances a progress figure sent to the parent, and a rejected value shows a modal dialog and
 * stops parsing with isError still true.
 */
package alamo;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Holds every setting and block parsed from one file. All state is filled in during construction
 * and afterwards only read through getters. Those getters hand out the internal lists, arrays and
 * strings themselves, so a caller that changes a returned list changes it for every other holder
 * of this reader.
 */
public class LSTReader {

    /**
     * Owner frame for every dialog shown while parsing, and the receiver of the integer progress
     * percentages sent after each line is consumed.
     */
    private Main parent;
    /**
     * Starts as true and becomes false only when the constructor reaches its last statement. Every
     * early return after a rejected value therefore leaves it true, and that is the only way a
     * caller learns that parsing stopped part way.
     */
    private boolean error;

    /**
     * Rows from the XDATA block, ndata of them, each ninputs input values followed by noutputs
     * output values.
     */
    private ArrayList<CSVRow> data;
    /**
     * Rows from the XPREDATA block, npredata of them, each holding ninputs values and no outputs.
     */
    private ArrayList<CSVRow> predata;
    /**
     * Rows from the XVALDATA block, nvaldataVal of them, each as wide as the rows in data.
     */
    private ArrayList<CSVRow> valdata;
    /**
     * Verbatim lines of each CUSTOM BASES block, bracketed by the marker strings BEGIN_CUSTOMBAS
     * and END_CUSTOMBAS. If the file has a second such block, a second bracketed run is appended
     * after the first.
     */
    private ArrayList<String> custombas;
    /**
     * Verbatim lines of the TRANSFORMS block, ntrans of them, between BEGIN_TRANSFORMS and
     * END_TRANSFORMS markers.
     */
    private ArrayList<String> transforms;
    /**
     * Verbatim lines of the CUSTOM CONSTRAINTS block, crncustom of them, between BEGIN_CUSTOMCON
     * and END_CUSTOMCON markers.
     */
    private ArrayList<String> customcon;
    /**
     * Lines between BEGIN_GROUPS and END_GROUPS, with both markers stored as the first and last
     * entries. The constructor requires ngroups + 2 entries in all.
     */
    private ArrayList<String> groups;
    /**
     * Lines between BEGIN_GROUPCON and END_GROUPCON, with both markers stored. No count is checked
     * against it.
     */
    private ArrayList<String> groupcon;

    /**
     * Scalar settings. The fields given an initializer here keep that value when their key never
     * appears: mono, multi2, multi3, ratios and ntrans stay 0, while linfcns and constant stay 1.
     * The rest stay at Java's default 0. Flag-like fields hold whatever Main.parseBooleanValue
     * returned, and the range-checked ones hold what Main.parseRangeIntegerValue accepted.
     */
    private int ninputs, noutputs, ndata, npredata, nsample,
            nvalsets, nvaldataVal, nvalsampleVal, mono = 0, multi2 = 0,
            multi3 = 0, ratios = 0, expfcns, linfcns = 1, logfcns,
            sinfcns, cosfcns, constant = 1, modeler, print2file, maxsim,
            minpoints, xscaling, scalez, ncustombas, grbfcns, trace,
            builder, backstepper, datalimitterms, numlimitbasis, screener,
            ncvf, initializer, sampler, linearerror, solvemip, funform,
            ntrans = 0, crncustom, crninitial, crmaxiter, crnviol, crntrials,
            printextrap, ngroups;

    /**
     * Per-input lower and upper bounds, each ninputs long, filled from the second and third
     * columns of the xlabels table. Both stay null if that table never appears.
     */
    private double[] xmin, xmax;

    /**
     * Boxed, so it stays null when no maxiter line appears, as distinct from an explicit value of
     * 0.
     */
    private Integer maxiter;

    /**
     * Per-set counts read after a bare nvaldata or nvalsample header line. Each array is nvalsets
     * long, and each stays null if its vector was never read.
     */
    private int[] nvaldata, nvalsample;

    /**
     * Boxed doubles that stay null when their key is absent, unlike the int fields, which fall
     * back to 0 or to their initializer.
     */
    private Double maxtime, rbfparam, convpen, preset, mipoptca, mipoptcr,
            tolsse, crtol, sismult;

    /**
     * Lists kept as text rather than arrays. The power lists, the per-input and per-output
     * vectors, and the columns of the xlabels and zlabels tables are each stored as one string of
     * space-separated tokens. Some of these are trimmed and some keep a leading space, depending
     * on the branch that built them.
     */
    private String monomialpower, multi2power, multi3power, ratiopower, xfactor,
            simulator, scratch, tracefname, snobfitpath, minqpath, maxterms,
            exclude, ignore, xisint, zisint, tolrelmetric, tolabsmetric,
            tolmeanerror, tolmaxerror, simin, simout, gams, gamssolver, zmin,
            zmax, extrapxmin, extrapxmax;

    /**
     * Names taken from the first column of the xlabels and zlabels tables, ninputs and noutputs
     * long respectively.
     */
    private String[] xlabels, zlabels;

    /**
     * Parses lstFile into this object's fields in one pass. It stops at the first rejected value
     * after showing a modal error dialog, and leaves the remaining fields at their defaults.
     * Exceptions that a branch does not catch leave the constructor, which declares throws
     * Exception.
     */
    public LSTReader(String lstFile, Main parent) throws Exception {
        this.parent = parent;
        // Set before any reading, so that every return below leaves the reader marked as failed.
        // Only the statement at the very end clears it.
        this.error = true;
        // All eight lists are created before reading starts. A getter for a block the file never
        // contains therefore returns an empty list rather than null.
        data = new ArrayList<>();
        predata = new ArrayList<>();
        valdata = new ArrayList<>();
        custombas = new ArrayList<>();
        transforms = new ArrayList<>();
        customcon = new ArrayList<>();
        groups = new ArrayList<>();
        groupcon = new ArrayList<>();
        
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(lstFile));
            String line;
            String[] rowData;
            // The total from Main.countLines is the denominator of the progress figure. Every line
            // read anywhere in this constructor bumps linesRead exactly once, including the lines
            // pulled inside the branches below, so the figure tracks the file position.
            int totalLines = Main.countLines(lstFile);
                    
            int linesRead = 0;
            double percentage;
            
            while ((line = br.readLine()) != null) {
                ++linesRead;
                percentage = 1.0 * linesRead / totalLines * 100.0;
                parent.updateLoadingPercentageLbl((int) percentage);
                
                // Blank or whitespace-only lines carry no key, so they are skipped before
                // splitting.
                if (line.isEmpty() || line.trim().isEmpty()) {
                    continue;
                }
                // Key and value may be separated by any run of spaces, tabs or '=' signs, so
                // "ninputs = 3", "ninputs=3" and "ninputs 3" all give [ninputs, 3]. A trimmed line
                // that starts with '=' yields an empty first token, which matches no key. There is
                // no final else, so a key that matches no branch is silently ignored.
                rowData = line.trim().split("[ \t=]+");

                if (rowData == null || rowData.length == 0) {
                    continue;
                } 
                
                // Each scalar branch reads the value from rowData[1]. ninputs later sizes the
                // xlabels table, the exclude and extrapxmin/extrapxmax vectors and the width of
                // every data row, so it must appear before all of them.
                if (rowData[0].equalsIgnoreCase("ninputs")) {
                    try {
                        this.ninputs = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        // The message text comes from DefaultValues and names the offending key.
                        // The dialog is modal under the parent's frame, so the return below runs
                        // only after the user dismisses it.
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.ninputs),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        // Returning here skips the statement that clears error, so the reader
                        // reports failure. The finally block still closes the file.
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("noutputs")) {
                    try {
                        // noutputs bounds the zlabels table, the ignore, zmin and zmax vectors and
                        // the output part of each data row, so it too must come before them.
                        this.noutputs = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.noutputs),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equals("initialpoints")){
                    continue;
                } else if (rowData[0].equalsIgnoreCase("ndata")) {
                    try {
                        // Zero is accepted here. With ndata 0 the XDATA loop adds no rows, and
                        // data stays empty.
                        this.ndata = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ndata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    } 
                } else if (rowData[0].equalsIgnoreCase("npredata")) {
                    try {
                        // Row count for the XPREDATA block, so it must precede that header.
                        this.npredata = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.npredata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nsample")) {
                    try {
                        // Stored only, for the getter; no other branch here reads it.
                        this.nsample = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nsample),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nvalsets")) {
                    try {
                        // Sizes the nvaldata and nvalsample arrays, so it must come before their
                        // vectors. With nvalsets 0, the first vector entry overflows the empty
                        // array and produces the vector error dialog.
                        this.nvalsets = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.nvalsets),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nvaldata")) {
                    // The same key has two forms. A line containing '=' gives the total
                    // nvaldataVal, while a bare header line starts a per-set vector on the
                    // following lines. The test looks at the raw line, so "nvaldata 10" written
                    // without '=' counts as a header and its 10 is ignored. This first parse has
                    // no dialog handler of its own.
                    if(line.contains("=")){
                        this.nvaldataVal = Main.parseNonnegativeIntegerValue(rowData[1]);
                        continue;
                    }
                    // The vector is read line by line until the running sum equals nvaldataVal, so
                    // the total must be read first. With nvalsets 2 and a total of 10, the line "4
                    // 6" gives a sum of 10 and stops; "4" and "6" on two lines work too. A bad
                    // number, more entries than nvalsets, or end of file all land in the catch and
                    // its dialog.
                    this.nvaldata = new int[nvalsets];
                    int counter = 0, sum = 0;
                    try {
                        do {
                            // Progress is advanced here as in the main loop, since these lines
                            // bypass the outer readLine.
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.nvaldata[counter] = Main.parseNonnegativeIntegerValue(s);
                                sum += this.nvaldata[counter++];
                            }
                        } while (sum != nvaldataVal);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvaldata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("nvalsample")) {
                    // Same two-form scheme as nvaldata, with nvalsampleVal as the target sum of
                    // the per-set vector.
                    if(line.contains("=")){
                        this.nvalsampleVal = Main.parseNonnegativeIntegerValue(rowData[1]);
                        continue;
                    }
                    // The per-set vector is read only when the total is positive. Otherwise the
                    // header line does nothing, and any count lines after it are split as ordinary
                    // key lines; for example "0 0" has first token 0, which matches no key, so
                    // those lines are dropped.
                    if (nvalsampleVal > 0) {
                        this.nvalsample = new int[nvalsets];
                        int counter = 0, sum = 0;
                        try {
                            do {
                                String nextLine = br.readLine().trim();
                                ++linesRead;
                                percentage = 1.0 * linesRead / totalLines * 100.0;
                                parent.updateLoadingPercentageLbl((int) percentage);
                        
                                rowData = nextLine.split("[ \t]+");
                                for (String s: rowData) {
                                    this.nvalsample[counter] = Main.parseNonnegativeIntegerValue(s);
                                    sum += this.nvalsample[counter++];
                                }
                            } while (sum != nvalsampleVal);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(parent.getFrame(),
                                    DefaultValues.requireNonnegativeIntegerVectorMessage(DefaultValues.nvalsample),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                } else if (rowData[0].equalsIgnoreCase("modeler")) {
                    try {
                        // The bounds 1 and 8 are passed to the shared range check. A value it
                        // rejects shows the dedicated modeler message rather than a generic one.
                        this.modeler = Main.parseRangeIntegerValue(rowData[1], 1, 8);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.modelerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxtime")) {
                    try {
                        // Boxed nonnegative double; it stays null if no maxtime line appears.
                        this.maxtime = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.maxtime),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxiter")) {
                    try {
                        // Parsed with Integer.parseInt, so any int is accepted, including 0 and
                        // negatives. Only a malformed number is caught here.
                        this.maxiter = Integer.parseInt(rowData[1]);
                    } catch (NumberFormatException e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireIntegerMessage(DefaultValues.maxiter),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("maxsim")) {
                    try {
                        // Zero is accepted, as with the other nonnegative counts.
                        this.maxsim = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.maxsim),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("minpoints")) {
                    try {
                        // Must be positive; 0 is rejected with the positive-integer message.
                        this.minpoints = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.minpoints),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("xscaling")) {
                    try {
                        // Flag keys go through Main.parseBooleanValue and keep its integer result,
                        // which is the form the int getters return.
                        this.xscaling = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.xscaling),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("scalez")) {
                    try {
                        this.scalez = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.scalez),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("mono")) {
                    try {
                        // mono, multi2, multi3 and ratios give the exact token counts that their
                        // power lists must reach. Each count therefore has to appear before its
                        // powers key, or the list is read against the field's default of 0.
                        this.mono = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.mono),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi2")) {
                    try {
                        this.multi2 = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi2),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi3")) {
                    try {
                        this.multi3 = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.multi3),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("ratios")) {                    
                    try {
                        this.ratios = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ratios),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("expfcns")) { 
                    try {
                        this.expfcns = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.expfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("linfcns")) { 
                    try {
                        this.linfcns = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.linfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("logfcns")) { 
                    try {
                        this.logfcns = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.logfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("sinfcns")) {
                    try {
                        this.sinfcns = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.sinfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }                     
                } else if (rowData[0].equalsIgnoreCase("cosfcns")) {
                    try {
                        this.cosfcns = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.cosfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }                     
                } else if (rowData[0].equalsIgnoreCase("constant")) {
                    try {
                        this.constant = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.constant),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }                     
                } else if (rowData[0].equalsIgnoreCase("monopowers")) {
                    // Lines after the header are read until exactly mono tokens have been
                    // gathered, and the tokens are joined with single spaces. With mono 3, the
                    // lines "1 2" and "3" give "1 2 3". The count is checked only after whole
                    // lines, so the tokens must land exactly on mono. Tokens are kept as text and
                    // not parsed; a read failure, or the end of the file reached before the count,
                    // is caught here.
                    try {                  
                        this.monomialpower = ""; 
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.monomialpower = this.monomialpower + " " + s;
                            }
                            counter += rowData.length;
                        } while (counter != mono);
                        // Removes the leading space left by the first concatenation onto the empty
                        // string.
                        this.monomialpower = this.monomialpower.trim();
                    } catch (IOException | NullPointerException e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.monomialpowerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("multi2powers")) {
                    // Same gathering scheme as monopowers, stopping when exactly multi2 tokens
                    // have been read.
                    try {
                        this.multi2power = ""; 
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.multi2power = this.multi2power + " " + s;
                            }
                            counter += rowData.length;
                        } while (counter != multi2);
                        // Trimmed for the same reason as the monomial list.
                        this.multi2power = this.multi2power.trim();
                    } catch (IOException | NullPointerException e) {
                        JOptionPane.showMessageDialog(parent.getFrame(),
                                DefaultValues.multi2powerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }                
                } else if (rowData[0].equalsIgnoreCase("multi3powers")) {
                    // Same gathering scheme, stopping when exactly multi3 tokens have been read.
                    try {
                        this.multi3power = ""; 
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.multi3power = this.multi3power + " " + s;
                            }
                            counter += rowData.length;
                        } while (counter != multi3);
                        this.multi3power = this.multi3power.trim();
                    } catch (IOException | NullPointerException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.multi3powerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }                
                } else if (rowData[0].equalsIgnoreCase("ratiopowers")) {                    
                    // Same gathering scheme, stopping when exactly ratios tokens have been read.
                    try {
                        this.ratiopower = ""; 
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.ratiopower = this.ratiopower + " " + s;
                            }
                            counter += rowData.length;
                        } while (counter != ratios);
                        this.ratiopower = this.ratiopower.trim();
                    } catch (IOException | NullPointerException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.ratiopowerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }                
                } else if (rowData[0].equalsIgnoreCase("simulator")) {                     
                    // The placeholder name mysim, in any case, is skipped and leaves simulator as
                    // it was.
                    if(rowData[1].equalsIgnoreCase("mysim")) {
                        continue;
                    }
                    try {
                        // The two bounds together require exactly two tokens, the key and the
                        // path, so a path containing a space splits into more tokens and goes to
                        // the error branch. The path token loses its first and last characters, so
                        // a quoted "run.exe" becomes run.exe.
                        if(rowData.length >= 2 && rowData.length <= 2) {
                            this.simulator = rowData[1].substring(1, rowData[1].length() - 1);
                            File f = new File(this.simulator);
                            // Only an existing regular file is kept. A nonexistent path or a
                            // directory sets simulator to null and shows a warning, and parsing
                            // then continues with the next line instead of returning.
                            if(f.exists() && !f.isDirectory()) { 
                                // the simulator file exists; keep its path
                            } else {
                                this.simulator = null;
                                JOptionPane.showMessageDialog(
                                        this.parent.getFrame(),
                                        DefaultValues.simulatorWarningMissingFileMessage(rowData[1].substring(1, rowData[1].length() - 1)),
                                        DefaultValues.inputError,
                                        JOptionPane.WARNING_MESSAGE);
                            }
                        } else {
                            throw new Exception();
                        }
                    } catch (Exception e) {
                        // Reached when the token count is wrong or the path token is too short to
                        // strip. At this point simulator holds no path from this line, so the
                        // message is built from its earlier value.
                        JOptionPane.showMessageDialog(
                                this.parent.getFrame(),
                                DefaultValues.simulatorMissingFileMessage(this.simulator),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ncustombas")) {
                    try {
                        // Line count of the CUSTOM BASES block, so it must come before that
                        // block's header.
                        this.ncustombas = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncustombas),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("grbfcns")) {                    
                    try {
                        // Flag stored through the same parse as the other function-type switches.
                        this.grbfcns = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.grbfcns),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                    
                } else if (rowData[0].equalsIgnoreCase("rbfparam")) {
                    try {
                        // Any double is accepted, with no sign restriction.
                        this.rbfparam = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.rbfparam),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("scratch")) {
                    // Stored as the raw second token with no check. Text after a space is lost,
                    // because the split already cut it off.
                    this.scratch = rowData[1];
                    continue;
                } else if (rowData[0].equalsIgnoreCase("builder")) {
                    try {
                        // Checked with the integer range 0 to 1 rather than parseBooleanValue, but
                        // the dialog uses the boolean message.
                        this.builder = Main.parseRangeIntegerValue(rowData[1],0,1);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.builder),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("backstepper")) {
                    try {
                        // Same 0-to-1 range check and message style as builder.
                        this.backstepper = Main.parseRangeIntegerValue(rowData[1],0,1);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBooleanMessage(DefaultValues.backstepper),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("datalimitterms")) {
                    try {
                        // Flag parsed like the other boolean-style settings.
                        this.datalimitterms = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.datalimitterms),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("numlimitbasis")) {
                    try {
                        // Flag parsed like the other boolean-style settings.
                        this.numlimitbasis = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.numlimitbasis),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("convpen")) {
                    try {
                        // Any double is accepted.
                        this.convpen = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.convpen),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("screener")) {  
                    try {
                        // Bounds 0 and 2 go to the range check, but a rejection shows the
                        // nonnegative-integer message.
                        this.screener = Main.parseRangeIntegerValue(rowData[1], 0, 2);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.screener),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("sismult")) {
                    try {
                        // Nonnegative double; it stays null when absent.
                        this.sismult = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.sismult),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ncvf") || rowData[0].equalsIgnoreCase("ncvl")) {                    
                    try {
                        this.ncvf = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ncvf),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                                        
                } else if (rowData[0].equalsIgnoreCase("initializer")) {
                    try {
                        // Bounds 1 and 3 go to the range check, and a rejection shows the
                        // initializer-specific message.
                        this.initializer = Main.parseRangeIntegerValue(rowData[1], 1, 3);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.initializerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }        
                } else if (rowData[0].equalsIgnoreCase("sampler")) {
                    try {
                        // Same 1-to-3 bounds as initializer, with its own message.
                        this.sampler = Main.parseRangeIntegerValue(rowData[1], 1, 3);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.samplerError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }   
                } else if (rowData[0].equalsIgnoreCase("snobfitpath")) {
                    // Raw second token, stored without any check on the path.
                    this.snobfitpath = rowData[1];               
                } else if (rowData[0].equalsIgnoreCase("minqpath")) {
                    // Raw second token, stored without any check on the path.
                    this.minqpath = rowData[1];
                } else if (rowData[0].equalsIgnoreCase("preset")) {
                    try {
                        // Any double is accepted.
                        this.preset = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.preset),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                
                } else if (rowData[0].equalsIgnoreCase("exclude")) {
                    // One flag per input. Lines are read until exactly ninputs flags have been
                    // collected, each converted by parseBooleanValue and joined with spaces. With
                    // ninputs 3, the lines "1 0" and "0" give three flags. Unlike the power lists,
                    // a bad token or end of file lands in the catch and shows the exclude dialog.
                    try {
                        this.exclude = "";
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.exclude = this.exclude + " " + Main.parseBooleanValue(s);
                            }
                            counter += rowData.length;
                        } while (counter != ninputs);
                        // Removes the leading separator added in front of the first flag.
                        this.exclude = this.exclude.trim();
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.excludeError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                
                } else if (rowData[0].equalsIgnoreCase("ignore")) {
                    // One flag per output, gathered until exactly noutputs have been read, using
                    // the same scheme as exclude.
                    try {
                        this.ignore = "";
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.ignore = this.ignore + " " + Main.parseBooleanValue(s);
                            }
                            counter += rowData.length;
                        } while (counter != noutputs);
                        this.ignore = this.ignore.trim();
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.ignoreError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("tolsse")) {
                    try {
                        // Any double is accepted.
                        this.tolsse = Main.parseDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireDoubleMessage(DefaultValues.tolsse),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("mipoptca")) {
                    try {
                        // Nonnegative double, boxed so that its absence shows as null.
                        this.mipoptca = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptca),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                   
                } else if (rowData[0].equalsIgnoreCase("mipoptcr")) {
                    try {
                        // Nonnegative double, boxed so that its absence shows as null.
                        this.mipoptcr = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.mipoptcr),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }    
                } else if (rowData[0].equalsIgnoreCase("linearerror")) {
                    try {
                        // Flag parsed like the other boolean-style settings.
                        this.linearerror = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.linearerror),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }    
                } else if (rowData[0].equalsIgnoreCase("simin")) {
                    // simin, simout and gams are stored as the raw second token without
                    // validation.
                    this.simin = rowData[1];
                    continue;
                } else if (rowData[0].equalsIgnoreCase("simout")) {
                    this.simout = rowData[1];
                    continue;
                } else if (rowData[0].equalsIgnoreCase("gams")) {
                    this.gams = rowData[1];
                    continue;
                } else if (rowData[0].equalsIgnoreCase("gamssolver")) {
                    // Raw second token; no continue is needed because nothing follows the chain in
                    // the loop body.
                    this.gamssolver = rowData[1];
                } else if (rowData[0].equalsIgnoreCase("solvemip")) {
                    try {
                        // Flag parsed like the other boolean-style settings.
                        this.solvemip = Main.parseBooleanValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.solvemip),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                    
                } else if (rowData[0].equalsIgnoreCase("funform")) {
                    try {
                        // Bounds 1 and 5 go to the range check, with a dedicated message on
                        // rejection.
                        this.funform = Main.parseRangeIntegerValue(rowData[1], 1, 5);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.funformError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ntrans")) {               
                    try {
                        // Line count of the TRANSFORMS block, so it must come before that block's
                        // header.
                        this.ntrans = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ntrans),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                
                } else if (rowData[0].equalsIgnoreCase("zmin")) {
                    // One double per output, gathered until exactly noutputs values have been
                    // read. Each value is parsed to check it, then stored back as text through
                    // string concatenation and joined with spaces.
                    try {
                        this.zmin = "";
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.zmin = this.zmin + " " + Main.parseDoubleValue(s);
                            }
                            counter += rowData.length;
                        } while (counter != noutputs);
                        this.zmin = this.zmin.trim();
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.zminError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                                
                } else if (rowData[0].equalsIgnoreCase("zmax")) {
                    // Same per-output scheme as zmin, stopping at exactly noutputs values.
                    try {
                        this.zmax = "";
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.zmax = this.zmax + " " + Main.parseDoubleValue(s);
                            }
                            counter += rowData.length;
                        } while (counter != noutputs);
                        this.zmax = this.zmax.trim();
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.zmaxError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                                
                } else if (rowData[0].equalsIgnoreCase("extrapxmin")) {
                    // One double per input, gathered until exactly ninputs values have been read,
                    // using the same scheme as zmin.
                    try {
                        this.extrapxmin = "";
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.extrapxmin = this.extrapxmin + " " + Main.parseDoubleValue(s);
                            }
                            counter += rowData.length;
                        } while (counter != ninputs);
                        this.extrapxmin = this.extrapxmin.trim();
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.extrapxminError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                                
                } else if (rowData[0].equalsIgnoreCase("extrapxmax")) {
                    // Same per-input scheme as extrapxmin.
                    try {
                        this.extrapxmax = "";
                        int counter = 0;
                        do {
                            String nextLine = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            rowData = nextLine.split("[ \t]+");
                            for (String s: rowData) {
                                this.extrapxmax = this.extrapxmax + " " + Main.parseDoubleValue(s);
                            }
                            counter += rowData.length;
                        } while (counter != ninputs);
                        this.extrapxmax = this.extrapxmax.trim();
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.extrapxmaxError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crncustom")) {
                    try {
                        // Line count of the CUSTOM CONSTRAINTS block, so it must precede that
                        // block's header.
                        this.crncustom = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crncustom),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                    
                } else if (rowData[0].equalsIgnoreCase("crtol")) {
                    try {
                        // Nonnegative double; it stays null when absent.
                        this.crtol = Main.parseNonnegativeDoubleValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeDoubleMessage(DefaultValues.crtol),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                    
                } else if (rowData[0].equalsIgnoreCase("crninitial")) {
                    try {
                        // Zero is accepted.
                        this.crninitial = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.crninitial),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("crmaxiter")) {
                    try {
                        // Must be positive, like crnviol and crntrials below.
                        this.crmaxiter = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.crmaxiter),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }     
                } else if (rowData[0].equalsIgnoreCase("crnviol")) {
                    try {
                        // Must be positive; 0 is rejected.
                        this.crnviol = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.crnviol),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                                         
                } else if (rowData[0].equalsIgnoreCase("crntrials")) {
                    try {
                        // Must be positive; 0 is rejected.
                        this.crntrials = Main.parsePositiveIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requirePositiveIntegerMessage(DefaultValues.crntrials),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }      
                } else if (rowData[0].equalsIgnoreCase("printextrap")) {                  
                    try {
                        // Unlike the other scalars, the flag sits on the line after the key, and
                        // that line is consumed here. Any token after the key on the key's own
                        // line is ignored. If the file ends instead, the failure lands in the
                        // catch and its dialog.
                        line = br.readLine().trim();
                        ++linesRead;
                        percentage = 1.0 * linesRead / totalLines * 100.0;
                        parent.updateLoadingPercentageLbl((int) percentage);
                        this.printextrap = Main.parseBooleanValue(line);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireBoolean2Message(DefaultValues.printextrap),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("ngroups")) {              
                    try {
                        // Expected entry count of the BEGIN_GROUPS block. It must come first;
                        // otherwise 0 is used in the group size check.
                        this.ngroups = Main.parseNonnegativeIntegerValue(rowData[1]);
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.requireNonnegativeIntegerMessage(DefaultValues.ngroups),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }                       
                } else if (rowData[0].equalsIgnoreCase("xlabels")) {
                    // Reads exactly ninputs following lines, one per input: label, lower bound,
                    // upper bound, integer flag and an optional factor. The label and bound arrays
                    // are created fresh each time this key appears, sized by ninputs at that
                    // moment. These lines split only on spaces and tabs, so '=' is not a separator
                    // here.
                    this.xlabels = new String[this.ninputs];
                    this.xmin = new double[this.ninputs];
                    this.xmax = new double[this.ninputs];
                    this.xisint = "";
                    this.xfactor = "";
                    for (int i = 0; i < ninputs; ++i) {
                        line = br.readLine().trim();
                        ++linesRead;
                        percentage = 1.0 * linesRead / totalLines * 100.0;
                        parent.updateLoadingPercentageLbl((int) percentage);
                        
                        rowData = line.split("[ \t]+");
                        // For example, "x1 0 10 0 2.5" gives label x1, xmin 0, xmax 10, integer
                        // flag 0 and factor 2.5. A row holding only a label has no second column,
                        // and the resulting index error shows the xmin dialog.
                        this.xlabels[i] = rowData[0];
                        
                        try {
                            this.xmin[i] = Main.parseDoubleValue(rowData[1]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireDoubleMessage(DefaultValues.xminName),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            this.xmax[i] = Main.parseDoubleValue(rowData[2]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireDoubleMessage(DefaultValues.xmaxName),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            // xisint and xfactor are built by putting a space before each value
                            // and are not trimmed afterwards, so each keeps a leading space.
                            this.xisint = this.xisint + " " + Main.parseBooleanValue(rowData[3]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireBoolean2Message(DefaultValues.xisint),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                  
                        // The factor column is optional. A row without it sets xfactor to null, so
                        // the final value depends on the last row read.
                        if (rowData.length > 4) {
                            try {
                                this.xfactor = this.xfactor + " " + Main.parseDoubleValue(rowData[4]);
                            } catch (Exception e) {
                                JOptionPane.showMessageDialog(this.parent.getFrame(),
                                        DefaultValues.requireDoubleMessage(DefaultValues.xfactor),
                                        DefaultValues.inputError,
                                        JOptionPane.ERROR_MESSAGE
                                );
                                return;
                            }
                        } else {
                            this.xfactor = null;
                        }
                    }
                } else if (rowData[0].equalsIgnoreCase("zlabels")) {
                    // One line per output with seven columns, in this order: label, tolmeanerror,
                    // tolrelmetric, tolabsmetric, maxterms, zisint, tolmaxerror. The chained
                    // assignment first resets all six text columns to empty strings; each column
                    // then gets a space-prefixed entry per row.
                    this.zlabels = new String[this.noutputs];
                    this.maxterms = this.zisint = this.tolrelmetric = this.tolabsmetric
                            = this.tolmeanerror = this.tolmaxerror = "";
                    for (int i = 0; i < noutputs; ++i) {
                        line = br.readLine().trim();
                        ++linesRead;
                        percentage = 1.0 * linesRead / totalLines * 100.0;
                        parent.updateLoadingPercentageLbl((int) percentage);
                        
                        rowData = line.split("[ \t]+");
                        this.zlabels[i] = rowData[0];
                        try {
                            this.tolmeanerror = this.tolmeanerror + " " + Main.parseDoubleValue(rowData[1]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireDoubleMessage(DefaultValues.tolmeanerror),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            this.tolrelmetric = this.tolrelmetric + " " + Main.parseDoubleValue(rowData[2]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireDoubleMessage(DefaultValues.tolrelmetric),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            this.tolabsmetric = this.tolabsmetric + " " + Main.parseDoubleValue(rowData[3]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireDoubleMessage(DefaultValues.tolabsmetric),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            // maxterms uses Integer.parseInt, so any int, including negatives,
                            // passes. Only a malformed number is caught here.
                            this.maxterms = this.maxterms + " " + Integer.parseInt(rowData[4]);
                        } catch (NumberFormatException e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireIntegerMessage(DefaultValues.tolabsmetric),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            this.zisint = this.zisint + " " + Main.parseBooleanValue(rowData[5]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireBoolean2Message(DefaultValues.zisint),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                        
                        try {
                            this.tolmaxerror = this.tolmaxerror + " " + Main.parseDoubleValue(rowData[6]);
                        } catch (Exception e) {
                            JOptionPane.showMessageDialog(this.parent.getFrame(),
                                    DefaultValues.requireDoubleMessage(DefaultValues.tolmaxError),
                                    DefaultValues.inputError,
                                    JOptionPane.ERROR_MESSAGE
                            );
                            return;
                        }
                    }
                } else if (rowData[0].equalsIgnoreCase("XDATA")) {
                    // Reads ndata rows of ninputs+noutputs numbers each, so those three counts
                    // must all be set before this header. A row may be spread over several lines,
                    // because counter carries across lines until the row is full. With ninputs 2
                    // and noutputs 1, the lines "0.1 0.2" and "3.0" make one row.
                    try {
                        int counter;
                        CSVRow temp;
                        for (int i = 0; i < ndata; ++i) {
                            counter = 0;
                            temp = new CSVRow(ninputs + noutputs);
                            while (counter < ninputs + noutputs) {
                                line = br.readLine().trim();
                                ++linesRead;
                                percentage = 1.0 * linesRead / totalLines * 100.0;
                                parent.updateLoadingPercentageLbl((int) percentage);
                        
                                String[] parts = line.split("[ \t]+");
                                for (String part: parts) {
                                    // Tokens go straight to Double.parseDouble, so a malformed
                                    // token raises NumberFormatException and shows the
                                    // data-section dialog.
                                    temp.setRowElement(Double.parseDouble(part), counter++);
                                }
                            }
                            this.data.add(temp);
                        }
                        if (ndata != data.size()) {
                            throw new Exception();
                        }
                    } catch (HeadlessException | IOException | NumberFormatException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.dataSectionErrorMessage(DefaultValues.datasection, DefaultValues.ndata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    } catch (Exception e){
                        // Any other exception, such as the one from a null line at end of file or
                        // a row count that does not match, is logged at SEVERE and ends the
                        // reading with error set.
                        Logger.getLogger(LSTReader.class.getName()).log(Level.SEVERE, null, e);
                        return;
                    }
                }else if (rowData[0].equalsIgnoreCase("XPREDATA")) {
                    // Same row-filling scheme as XDATA, but each row has only ninputs values, and
                    // npredata rows are read.
                    try {
                        int counter;
                        CSVRow temp;
                        for (int i = 0; i < npredata; ++i) {
                            counter = 0;
                            temp = new CSVRow(ninputs);
                            while (counter < ninputs) {
                                line = br.readLine().trim();
                                ++linesRead;
                                percentage = 1.0 * linesRead / totalLines * 100.0;
                                parent.updateLoadingPercentageLbl((int) percentage);
                                
                                String[] parts = line.split("[ \t]+");
                                for (String part: parts) {
                                    temp.setRowElement(Double.parseDouble(part), counter++);
                                }
                            }
                            this.predata.add(temp);
                        }
                        if (npredata != predata.size()) {
                            throw new Exception();
                        }
                    } catch (HeadlessException | IOException | NumberFormatException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.dataSectionErrorMessage(DefaultValues.xpredatasection, DefaultValues.npredata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    } catch (Exception e){
                        Logger.getLogger(LSTReader.class.getName()).log(Level.SEVERE, null, e);
                        return;
                    }
                }else if (rowData[0].equalsIgnoreCase("XVALDATA")) {
                    // Same row width as XDATA. The row count is the total nvaldataVal from the '='
                    // form of nvaldata, not the per-set vector.
                    try {
                        int counter;
                        CSVRow temp;
                        for (int i = 0; i < nvaldataVal; ++i) {
                            counter = 0;
                            temp = new CSVRow(ninputs + noutputs);
                            while (counter < ninputs + noutputs) {
                                line = br.readLine().trim();
                                ++linesRead;
                                percentage = 1.0 * linesRead / totalLines * 100.0;
                                parent.updateLoadingPercentageLbl((int) percentage);
                                
                                String[] parts = line.split("[ \t]+");
                                for (String part: parts) {
                                    temp.setRowElement(Double.parseDouble(part), counter++);
                                }
                            }
                            this.valdata.add(temp);
                        }
                        if (nvaldataVal != valdata.size()) {
                            throw new Exception();
                        }
                    } catch (HeadlessException | IOException | NumberFormatException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.dataSectionErrorMessage(DefaultValues.valdatasection, DefaultValues.nvaldata),
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    } catch (Exception e){
                        Logger.getLogger(LSTReader.class.getName()).log(Level.SEVERE, null, e);
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("CUSTOM") &&
                        rowData[1].equalsIgnoreCase("BASES")) {
                    // Both tokens are needed to tell this block from CUSTOM CONSTRAINTS. The next
                    // ncustombas lines are copied, trimmed, between the two marker strings; with
                    // ncustombas 0 the list gets only the markers.
                    this.custombas.add("BEGIN_CUSTOMBAS");
                    int i = 0;
                    try {
                        for (; i < ncustombas; ++i) {
                            line = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            // Lines are neither split nor checked, so a blank line inside the
                            // block is stored as an empty string and still counts toward
                            // ncustombas.
                            this.custombas.add(line);
                        }
                        this.custombas.add("END_CUSTOMBAS");
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.custombasError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("TRANSFORMS")) {
                    // The next ntrans lines are copied verbatim between the transform markers;
                    // with ntrans 0 only the markers are added.
                    this.transforms.add("BEGIN_TRANSFORMS");
                    int i = 0;
                    try {
                        for (; i < ntrans; ++i) {
                            line = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            this.transforms.add(line);
                        }
                        this.transforms.add("END_TRANSFORMS");
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.transformsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("CUSTOM") &&
                        rowData[1].equalsIgnoreCase("CONSTRAINTS")) {
                    // The next crncustom lines are copied verbatim between the constraint markers.
                    this.customcon.add("BEGIN_CUSTOMCON");
                    int i = 0;
                    try {
                        for (; i < crncustom; ++i) {
                            line = br.readLine().trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                        
                            this.customcon.add(line);
                        }
                        this.customcon.add("END_CUSTOMCON");
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.customconError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_GROUPS")) {
                    // Unlike the fixed-count blocks, lines are copied until an END_GROUPS line in
                    // any case or the end of the file. The closing marker is added either way.
                    this.groups.add("BEGIN_GROUPS");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            if (line.equalsIgnoreCase("END_GROUPS")) {
                                break;
                            }
                            this.groups.add(line);
                        }
                        this.groups.add("END_GROUPS");
                        // The list holds two markers plus the ngroups entries, so with ngroups 3
                        // it must hold 5 strings. Any other size shows the groups dialog and stops
                        // parsing.
                        if (ngroups + 2 != groups.size()) {
                            throw new Exception();
                        }
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.groupsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.groupsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }
                } else if (rowData[0].equalsIgnoreCase("BEGIN_GROUPCON")) {
                    // Same terminator scan as the groups block, ending at END_GROUPCON, but there
                    // is no count to check against. Read failures reuse the groups message.
                    this.groupcon.add("BEGIN_GROUPCON");
                    try {
                        while ((line = br.readLine()) != null) {
                            line = line.trim();
                            ++linesRead;
                            percentage = 1.0 * linesRead / totalLines * 100.0;
                            parent.updateLoadingPercentageLbl((int) percentage);
                            
                            if (line.equalsIgnoreCase("END_GROUPCON")) {
                                break;
                            }
                            this.groupcon.add(line);
                        }
                        this.groupcon.add("END_GROUPCON");
                    } catch (IOException e) {
                        JOptionPane.showMessageDialog(this.parent.getFrame(),
                                DefaultValues.groupsError,
                                DefaultValues.inputError,
                                JOptionPane.ERROR_MESSAGE
                        );
                        return;
                    }       
                }
            }
        } catch (FileNotFoundException e) {
            // An unread file leaves error set, like the early returns.
            return;
        } catch (IOException e) {
            return;
        } finally {
            // The finally closes the reader on every exit, including each early return from a
            // branch. A failure while closing is ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after the loop has run to the end of input without a rejected value.
        this.error = false;
    }

    /**
     * True when the constructor stopped at a rejected value. Fields that come after the failing
     * line in the file were never read, so callers should check this before using any other
     * getter.
     */
    public boolean isError() {
        return error;
    }

    public Main getParent() {
        return parent;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<CSVRow> getData() {
        return data;
    }

    public ArrayList<CSVRow> getPredata() {
        return predata;
    }

    public ArrayList<CSVRow> getValdata() {
        return valdata;
    }

    /**
     * Includes the BEGIN_CUSTOMBAS and END_CUSTOMBAS marker strings around each block's lines, so
     * its size is the line count plus two per block.
     */
    public ArrayList<String> getCustombas() {
        return custombas;
    }

    /**
     * Includes the transform marker strings around the copied lines.
     */
    public ArrayList<String> getTransforms() {
        return transforms;
    }

    public ArrayList<String> getCustomcon() {
        return customcon;
    }

    /**
     * Includes BEGIN_GROUPS and END_GROUPS as its first and last entries.
     */
    public ArrayList<String> getGroups() {
        return groups;
    }

    public ArrayList<String> getGroupcon() {
        return groupcon;
    }

    public int getNinputs() {
        return ninputs;
    }

    public int getNoutputs() {
        return noutputs;
    }

    /**
     * Null unless the xlabels table was read.
     */
    public double[] getXmin() {
        return xmin;
    }

    public double[] getXmax() {
        return xmax;
    }

    public int getNdata() {
        return ndata;
    }

    public int getNpredata() {
        return npredata;
    }

    public int getNsample() {
        return nsample;
    }

    public int getNvalsets() {
        return nvalsets;
    }

    /**
     * Total taken from the '=' form of nvaldata; it also sets the XVALDATA row count.
     */
    public int getNvaldataVal() {
        return nvaldataVal;
    }

    /**
     * Total from the '=' form of nvalsample. Zero means no per-set vector was read.
     */
    public int getNvalsampleVal() {
        return nvalsampleVal;
    }

    /**
     * Null when the file had no maxiter line.
     */
    public Integer getMaxiter() {
        return maxiter;
    }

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

    public int getExpfcns() {
        return expfcns;
    }

    /**
     * Returns 1 when the key is absent, because of the field initializer.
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
     * Returns 1 when the key is absent, because of the field initializer.
     */
    public int getConstant() {
        return constant;
    }

    public int getModeler() {
        return modeler;
    }

    public int getPrint2file() {
        return print2file;
    }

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

    /**
     * Null unless a bare nvaldata header line was followed by its vector.
     */
    public int[] getNvaldata() {
        return nvaldata;
    }

    /**
     * Null unless nvalsampleVal was positive when the header line was met.
     */
    public int[] getNvalsample() {
        return nvalsample;
    }

    public Double getMaxtime() {
        return maxtime;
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

    /**
     * Space-separated tokens with no leading space; null when no monopowers key appeared.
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
     * Space-prefixed factors, or null when the last row of the xlabels table had no fifth column.
     */
    public String getXfactor() {
        return xfactor;
    }

    /**
     * Null when the key was absent, named the placeholder mysim, or pointed at no existing regular
     * file.
     */
    public String getSimulator() {
        return simulator;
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

    public String getMaxterms() {
        return maxterms;
    }

    /**
     * Space-separated flags, one per input, trimmed.
     */
    public String getExclude() {
        return exclude;
    }

    public String getIgnore() {
        return ignore;
    }

    /**
     * Space-prefixed flags, one per input, in table order.
     */
    public String getXisint() {
        return xisint;
    }

    /**
     * Space-prefixed flags, one per output, in table order.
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
     * Space-separated values, one per output, trimmed.
     */
    public String getZmin() {
        return zmin;
    }

    public String getZmax() {
        return zmax;
    }

    public String getExtrapxmin() {
        return extrapxmin;
    }

    public String getExtrapxmax() {
        return extrapxmax;
    }

    /**
     * Null unless the xlabels table was read; the entries are in table order.
     */
    public String[] getXlabels() {
        return xlabels;
    }

    public String[] getZlabels() {
        return zlabels;
    }

    /**
     * Taken from the line after the printextrap key, not from the key's own line.
     */
    public int getPrintextrap() {
        return printextrap;
    }
}
