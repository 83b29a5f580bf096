/*
 * Builds a plain-text option file in which each line is a keyword followed by its value. Callers
 * set values through the setters in any order and leave unwanted options null, then call
 * writeALMFile, which writes everything in one pass. The output order is fixed: scalar and array
 * options first, then the otherOptions lines, then sections bracketed by BEGIN_ and END_ markers
 * for transforms, data, prediction inputs, validation data, custom basis functions, constraints
 * and groups. Data rows are formatted by CSVRow.toString. Nothing is cleared after writing, so a
 * second call writes the same content again.
 */
package alamo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Each option is a nullable field, and null means the option is left out of the file, so the
 * setter calls alone decide what is written. The class has no getters; its only output is the
 * file.
 */
public class ALMWriter {
    //Define variables
    private Main parent;
    /**
     * Passed to FileWriter(String), which creates the file or truncates an existing one rather
     * than appending to it.
     */
    private String almFile;

    //Data and other table inputs
    private ArrayList<CSVRow> data;
    private ArrayList<CSVRow> predata;
    /**
     * Written only together with an nvaldata line, which also needs nvalsets and nvaldata to be
     * set.
     */
    private ArrayList<CSVRow> valdata;
    private ArrayList<String> custombas; //custom basis functions
    private ArrayList<String> transforms; //transforms
    private ArrayList<String> customcon; //custom constraints
    private ArrayList<String> groups; //groups
    private ArrayList<String> groupcon; //group constraints
    /**
     * Lines copied verbatim after the scalar options and before any section, so each entry must
     * already be complete keyword text.
     */
    private ArrayList<String> otherOptions;

    //Integer commands
    private Integer ninputs;
    private Integer noutputs;
    private Integer ndata;
    private Integer npredata;
    private Integer nsample;
    private Integer nvalsets;
    private Integer maxiter;
    private Integer expfcns;
    private Integer linfcns;
    private Integer logfcns;
    private Integer sinfcns;
    private Integer cosfcns;
    private Integer constant;
    private Integer modeler;
    private Integer print2file;
    private Integer maxsim;
    private Integer minpoints;
    private Integer xscaling;
    private Integer scalez;
    private Integer ncustombas;
    private Integer grbfcns;
    private Integer trace;
    private Integer builder;
    private Integer screener;
    private Integer initializer;
    private Integer sampler;
    private Integer linearerror;
    private Integer solvemip;
    private Integer funform;
    private Integer ntrans;
    private Integer crncustom;
    private Integer crninitial;
    private Integer crmaxiter;
    private Integer crnviol;
    private Integer crntrials;
    private Integer printextrap;
    private Integer ngroups;
    /**
     * Per-validation-set counts; only the first nvalsets entries are written, so each array needs
     * at least nvalsets elements.
     */
    private Integer[] nvaldata;
    private Integer[] nvalsample;

    //Double commands
    private Double[] xmin;
    private Double[] xmax;
    private Double[] xfactor;
    private Double maxtime;
    private Double rbfparam;
    private Double convpen;
    private Double preset;
    private Double mipoptca;
    private Double mipoptcr;
    private Double tolsse;
    private Double crtol;
    private Double sismult;

    //String commands
    private String monomialpower;
    private String multi2power;
    private String multi3power;
    private String ratiopower;
    private String simulator;
    private String scratch;
    private String tracefname;
    private String snobfitpath;
    private String minqpath;
    private String maxterms;
    private String exclude;
    private String ignore;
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
     * Each label is written followed by a single space, with no quoting or escaping.
     */
    private String[] xlabels;
    private String[] zlabels;

    /**
     * Only the path and parent are set here; every option starts out null, so writing straight
     * away produces an empty file.
     */
    public ALMWriter(String almFile, Main parent) {
        this.parent=parent;
        this.almFile=almFile;
    }

    /**
     * Writes every non-null option in a fixed order and returns nothing. An IOException shows a
     * dialog and is not reported back to the caller.
     */
    public void writeALMFile() {
        PrintWriter pw;
        try {
            // Only this FileWriter construction can raise the IOException caught below.
            // PrintWriter methods do not throw IOException; they record write errors internally,
            // and this method never checks them.
            pw = new PrintWriter(new FileWriter(almFile));
            if (ninputs!=null) {
                pw.println("ninputs "+ninputs);
            }
            if (noutputs!=null) {
                pw.println("noutputs "+noutputs);
            }
            // Array format example: xmin {0.0, 1.5} is written as "xmin 0.0 1.5 ", with a trailing
            // space before the line break.
            if (xmin!=null) {
                pw.print("xmin ");
                for (Double xmin1 : xmin) {
                    pw.print(xmin1.toString()+" ");
                }
                pw.println();
            }
            if (xmax!=null) {
                pw.print("xmax ");
                for (Double xmax1 : xmax) {
                    pw.print(xmax1.toString()+" ");
                }
                pw.println();
            }
            if (ndata!=null) {
                pw.println("ndata "+ndata);
            }
            if (npredata!=null) {
                pw.println("npredata "+npredata);
            }
            if (nsample!=null) {
                pw.println("nsample "+nsample);
            }
            if (nvalsets!=null) {
                pw.println("nvalsets "+nvalsets);
            }
            if (maxsim!=null) {
                pw.println("maxsim "+maxsim);
            }
            if (minpoints!=null) {
                pw.println("minpoints "+minpoints);
            }
            if (xfactor!=null) {
                pw.print("xfactor ");
                for (Double xfactor1 : xfactor) {
                    pw.print(xfactor1.toString()+" ");
                }
                pw.println();
            }
            if (xscaling!=null) {
                pw.println("xscaling "+xscaling);
            }
            if (scalez!=null) {
                pw.println("scalez "+scalez);
            }
            if (xlabels!=null) {
                pw.print("xlabels ");
                for (String xlabel : xlabels) {
                    pw.print(xlabel+" ");
                }
                pw.println();
            }
            if (zlabels!=null) {
                pw.print("zlabels ");
                for (String zlabel : zlabels) {
                    pw.print(zlabel+" ");
                }
                pw.println();
            }
            // The loop is bounded by nvalsets, not by the array length. nvalsets must therefore be
            // non-null, or unboxing throws NullPointerException, and must not exceed the array
            // length. Example: with nvalsets 2 and {10, 20, 30}, the line is "nvalsample 10 20 ".
            if (nvalsample!=null) {
                pw.print("nvalsample ");
                for(int i=0;i<nvalsets;i++) {
                    pw.print(nvalsample[i]+" ");
                }
                pw.println();
            }
            if (expfcns!=null) {
                pw.println("expfcns "+expfcns);
            }
            if (linfcns!=null) {
                pw.println("linfcns "+linfcns);
            }
            if (logfcns!=null) {
                pw.println("logfcns "+logfcns);
            }
            if (sinfcns!=null) {
                pw.println("sinfcns "+sinfcns);
            }
            if (cosfcns!=null) {
                pw.println("cosfcns "+cosfcns);
            }
            if (constant!=null) {
                pw.println("constant "+constant);
            }
            if (monomialpower!=null) {
                pw.println("monomialpower "+monomialpower);
            }
            if (multi2power!=null) {
                pw.println("multi2power "+multi2power);
            }
            if (multi3power!=null) {
                pw.println("multi3power "+multi3power);
            }
            if (ratiopower!=null) {
                pw.println("ratiopower "+ratiopower);
            }
            if (ncustombas!=null) {
                pw.println("ncustombas "+ncustombas);
            }
            if (grbfcns!=null) {
                pw.println("grbfcns "+grbfcns);
            }
            // Doubles joined by string concatenation use Double.toString, so 0.5 prints as "0.5"
            // and 1e-7 prints as "1.0E-7".
            if (rbfparam!=null) {
                pw.println("rbfparam "+rbfparam);
            }
            if (scratch!=null) {
                pw.println("scratch "+scratch);
            }
            if (trace!=null) {
                pw.println("trace "+trace);
            }
            if (tracefname!=null) {
                pw.println("tracefname "+tracefname);
            }
            if (modeler!=null) {
                pw.println("modeler "+modeler);
            }
            if (builder!=null) {
                pw.println("builder "+builder);
            }
            if (convpen!=null) {
                pw.println("convpen "+convpen);
            }
            if (screener!=null) {
                pw.println("screener "+screener);
            }
            if (initializer!=null) {
                pw.println("initializer "+initializer);
            }
            if (sampler!=null) {
                pw.println("sampler "+sampler);
            }
            if (snobfitpath!=null) {
                pw.println("snobfitpath "+snobfitpath);
            }
            if (minqpath!=null) {
                pw.println("minqpath "+minqpath);
            }
            if (simulator!=null) {
                pw.println("simulator "+simulator);
            }
            if (preset!=null) {
                pw.println("preset "+preset);
            }
            if (maxtime!=null) {
                pw.println("maxtime "+maxtime);
            }
            if (maxiter!=null) {
                pw.println("maxiter "+maxiter);
            }
            if (maxterms!=null) {
                pw.println("maxterms "+maxterms);
            }
            if (exclude!=null) {
                pw.println("exclude "+exclude);
            }
            if (ignore!=null) {
                pw.println("ignore "+ignore);
            }
            if (zisint!=null) {
                pw.println("zisint "+zisint);
            }
            if (tolrelmetric!=null) {
                pw.println("tolrelmetric "+tolrelmetric);
            }
            if (tolabsmetric!=null) {
                pw.println("tolabsmetric "+tolabsmetric);
            }
            if (tolmeanerror!=null) {
                pw.println("tolmeanerror "+tolmeanerror);
            }
            if (tolmaxerror!=null) {
                pw.println("tolmaxerror "+tolmaxerror);
            }
            if (tolsse!=null) {
                pw.println("tolsse "+tolsse);
            }
            if (mipoptca!=null) {
                pw.println("mipoptca "+mipoptca);
            }
            if (mipoptcr!=null) {
                pw.println("mipoptcr "+mipoptcr);
            }
            if (linearerror!=null) {
                pw.println("linearerror "+linearerror);
            }
            if (simin!=null) {
                pw.println("simin "+simin);
            }
            if (simout!=null) {
                pw.println("simout "+simout);
            }
            if (gams!=null) {
                pw.println("gams "+gams);
            }
            if (gamssolver!=null) {
                pw.println("gamssolver "+gamssolver);
            }
            if (solvemip!=null) {
                pw.println("solvemip "+solvemip);
            }
            // The keyword written is print_to_file, which differs from the field name.
            if (print2file!=null) {
                pw.println("print_to_file "+print2file);
            }
            if (funform!=null) {
                pw.println("funform "+funform);
            }
            // Written after all the scalar keywords above, so these lines always sit between the
            // options and the BEGIN_ sections.
            if (otherOptions!=null) {
                for(int i=0;i<otherOptions.size();i++) {
                    pw.println(otherOptions.get(i));
                }
            }
            // Written only when both the count and the list are set. The count comes from ntrans
            // as given and is not derived from transforms.size(), so the two can disagree.
            if ((ntrans!=null)&&(transforms!=null)) {
                pw.println("ntrans "+ntrans);
                pw.println("BEGIN_TRANSFORMS");
                for (int i = 0; i < transforms.size(); i++) {
                    pw.println(transforms.get(i));
                }
                pw.println("END_TRANSFORMS");
            }
            // One line per CSVRow; for example, a row {1.0, 2.0} becomes "1.0 2.0 ".
            if (data!=null) {
                pw.println("BEGIN_DATA");
                for (int i=0;i<data.size();i++){
                    pw.println(data.get(i).toString());
                }
                pw.println("END_DATA");
            }
            // Prediction-input rows use the XPREDATA markers and have the same row format as the
            // main data.
            if (predata!=null) {
                pw.println("BEGIN_XPREDATA");
                for (int i=0;i<predata.size();i++){
                    pw.println(predata.get(i).toString());
                }
                pw.println("END_XPREDATA");
            }
            // The nvaldata count line is written just before the validation rows. As with
            // nvalsample, nvalsets and nvaldata must both be set and nvaldata must hold at least
            // nvalsets entries, or this block throws a runtime exception.
            if (valdata!=null) {
                pw.print("nvaldata ");
                for(int i=0;i<nvalsets;i++) {
                    pw.print(nvaldata[i]+" ");
                }
                pw.println();
                pw.println("BEGIN_VALDATA");
                for (int i=0;i<valdata.size();i++){
                    pw.println(valdata.get(i).toString());
                }
                pw.println("END_VALDATA");
            }
            // Needs both ncustombas and the list of expressions. The count written is the field
            // value, not custombas.size().
            if ((ncustombas!=null)&&(custombas!=null)) {
                pw.println("ncustombas "+ncustombas);
                pw.println("BEGIN_CUSTOMBAS");
                for (int i = 0; i < custombas.size(); i++) {
                    pw.println(custombas.get(i));
                }
                pw.println("END_CUSTOMBAS");
            }
            // These four bounds are strings and are written verbatim, after the data sections.
            if(zmin!=null) {
                pw.println("zmin "+zmin);
            }
            if(zmax!=null) {
                pw.println("zmax "+zmax);
            }
            if(extrapxmin!=null) {
                pw.println("extrapxmin "+extrapxmin);
            }
            if(extrapxmax!=null) {
                pw.println("extrapxmax "+extrapxmax);
            }
            // The crncustom setter alone already produces this count line, whether or not a
            // constraint list has been set.
            if(crncustom!=null) {
                pw.println("crncustom "+crncustom);
            }                       
            // The constraint section needs the count and the list together; customcon without
            // crncustom writes nothing. The count line is already written above.
            if((crncustom!=null)&&(customcon!=null)) {
                pw.println("BEGIN_CUSTOMCON");
                for (int i = 0; i < customcon.size(); i++) {
                    pw.println(customcon.get(i));
                }
                pw.println("END_CUSTOMCON");
            }
            // Constraint-related scalars are written after the custom constraint section, each
            // only when set.
            if(crtol!=null) {
                pw.println("crtol "+crtol);
            }
            if(crninitial!=null) {
                pw.println("crninitial "+crninitial);
            }
            if(crmaxiter!=null) {
                pw.println("crmaxiter "+crmaxiter);
            }
            if(crnviol!=null) {
                pw.println("crnviol "+crnviol);
            }
            if(sismult!=null) {
                pw.println("sismult "+sismult);
            }
            if(crntrials!=null) {
                pw.println("crntrials "+crntrials);
            }
            if (printextrap!=null) {
                pw.println("printextrap "+printextrap);
            }
            // ngroups alone is enough to produce this count line.
            if (ngroups!=null) {
                pw.println("ngroups "+ngroups);
            }
            // The group section needs both ngroups and groups. Each group string is copied
            // unchanged onto its own line.
            if (ngroups!=null&&groups!=null) {
                pw.println("BEGIN_GROUPS");
                for (int i = 0; i < groups.size(); i++) {
                    pw.println(groups.get(i));
                }
                pw.println("END_GROUPS");
            }
            // Gated on ngroups even though it writes no count of its own, so groupcon set without
            // ngroups is silently left out.
            if ((ngroups!=null)&&(groupcon!=null)) {
                pw.println("BEGIN_GROUPCON");
                for (int i = 0; i < groupcon.size(); i++) {
                    pw.println(groupcon.get(i));
                }
                pw.println("END_GROUPCON");
            }
            // Flushes buffered text and releases the file. A runtime exception in any step above
            // skips this call, so buffered output may never reach the file.
            pw.close();
        } catch (IOException ex) {
            // The title and message come from DefaultValues, and execution then returns normally,
            // so callers cannot tell from the return whether the file was written.
            JOptionPane.showMessageDialog(parent.getFrame(), DefaultValues.almwritefileErrorMessage, DefaultValues.almwritefileErrorTitle, JOptionPane.ERROR_MESSAGE);
        }
    }
    //Set options
    public void setParent(Main parent) {
        // Replaces the frame owner used for the error dialog; it can be changed between writes.
        this.parent = parent;
    }

    public void setAlmFile(String almFile) {
        this.almFile = almFile;
    }

    /**
     * Stores the caller's list itself, with no copy, so changes the caller makes before
     * writeALMFile runs show up in the file.
     */
    public void setData(ArrayList<CSVRow> data) {
        this.data = data;
    }

    public void setPredata(ArrayList<CSVRow> predata) {
        this.predata = predata;
    }

    public void setValdata(ArrayList<CSVRow> valdata) {
        this.valdata = valdata;
    }

    public void setCustombas(ArrayList<String> custombas) {
        this.custombas = custombas;
    }

    /**
     * Used only when ntrans is also set.
     */
    public void setTransforms(ArrayList<String> transforms) {
        this.transforms = transforms;
    }

    /**
     * Used only when crncustom is also set.
     */
    public void setCustomcon(ArrayList<String> customcon) {
        this.customcon = customcon;
    }

    /**
     * Used only when ngroups is also set.
     */
    public void setGroups(ArrayList<String> groups) {
        this.groups = groups;
    }

    /**
     * Ignored unless ngroups is set, even though no group count is written with this section.
     */
    public void setGroupcon(ArrayList<String> groupcon) {
        this.groupcon = groupcon;
    }

    /**
     * Each entry becomes one line of the file with no keyword added.
     */
    public void setOtherOptions(ArrayList<String> otherOptions) {
        this.otherOptions = otherOptions;
    }

    public void setNinputs(Integer ninputs) {
        this.ninputs = ninputs;
    }

    public void setNoutputs(Integer noutputs) {
        this.noutputs = noutputs;
    }

    /**
     * The array is stored by reference, so later edits to its elements are written out.
     */
    public void setXmin(Double[] xmin) {
        this.xmin = xmin;
    }

    public void setXmax(Double[] xmax) {
        this.xmax = xmax;
    }

    public void setXfactor(Double[] xfactor) {
        this.xfactor = xfactor;
    }

    public void setNdata(Integer ndata) {
        this.ndata = ndata;
    }

    public void setNpredata(Integer npredata) {
        this.npredata = npredata;
    }

    public void setNsample(Integer nsample) {
        this.nsample = nsample;
    }

    /**
     * Also bounds the nvalsample and nvaldata loops, so it must be set whenever either of those
     * arrays or valdata is set.
     */
    public void setNvalsets(Integer nvalsets) {
        this.nvalsets = nvalsets;
    }

    public void setMaxiter(Integer maxiter) {
        this.maxiter = maxiter;
    }

    public void setExpfcns(Integer expfcns) {
        this.expfcns = expfcns;
    }

    public void setLinfcns(Integer linfcns) {
        this.linfcns = linfcns;
    }

    public void setLogfcns(Integer logfcns) {
        this.logfcns = logfcns;
    }

    public void setSinfcns(Integer sinfcns) {
        this.sinfcns = sinfcns;
    }

    public void setCosfcns(Integer cosfcns) {
        this.cosfcns = cosfcns;
    }

    public void setConstant(Integer constant) {
        this.constant = constant;
    }

    public void setModeler(Integer modeler) {
        this.modeler = modeler;
    }

    /**
     * Controls the line written under the print_to_file keyword.
     */
    public void setPrint2file(Integer print2file) {
        this.print2file = print2file;
    }

    public void setMaxsim(Integer maxsim) {
        this.maxsim = maxsim;
    }

    public void setMinpoints(Integer minpoints) {
        this.minpoints = minpoints;
    }

    public void setXscaling(Integer xscaling) {
        this.xscaling = xscaling;
    }

    public void setScalez(Integer scalez) {
        this.scalez = scalez;
    }

    /**
     * Controls both the standalone count line and, together with custombas, the BEGIN_CUSTOMBAS
     * section.
     */
    public void setNcustombas(Integer ncustombas) {
        this.ncustombas = ncustombas;
    }

    public void setGrbfcns(Integer grbfcns) {
        this.grbfcns = grbfcns;
    }

    public void setTrace(Integer trace) {
        this.trace = trace;
    }

    public void setBuilder(Integer builder) {
        this.builder = builder;
    }

    public void setScreener(Integer screener) {
        this.screener = screener;
    }

    public void setInitializer(Integer initializer) {
        this.initializer = initializer;
    }

    public void setSampler(Integer sampler) {
        this.sampler = sampler;
    }

    public void setLinearerror(Integer linearerror) {
        this.linearerror = linearerror;
    }

    public void setSolvemip(Integer solvemip) {
        this.solvemip = solvemip;
    }

    public void setFunform(Integer funform) {
        this.funform = funform;
    }

    /**
     * Has no effect on its own; the transforms section is written only when the transforms list is
     * also set.
     */
    public void setNtrans(Integer ntrans) {
        this.ntrans = ntrans;
    }

    /**
     * Produces a count line on its own and, together with customcon, the constraint section.
     */
    public void setCrncustom(Integer crncustom) {
        this.crncustom = crncustom;
    }

    public void setCrninitial(Integer crninitial) {
        this.crninitial = crninitial;
    }

    public void setCrmaxiter(Integer crmaxiter) {
        this.crmaxiter = crmaxiter;
    }

    public void setCrnviol(Integer crnviol) {
        this.crnviol = crnviol;
    }

    public void setCrntrials(Integer crntrials) {
        this.crntrials = crntrials;
    }

    /**
     * Gates three outputs: its own count line, the groups section and the group-constraint
     * section.
     */
    public void setNgroups(Integer ngroups) {
        this.ngroups = ngroups;
    }

    /**
     * Written only inside the validation block, which runs only when valdata is set.
     */
    public void setNvaldata(Integer[] nvaldata) {
        this.nvaldata = nvaldata;
    }

    /**
     * Read only up to nvalsets entries when writing.
     */
    public void setNvalsample(Integer[] nvalsample) {
        this.nvalsample = nvalsample;
    }

    public void setMaxtime(Double maxtime) {
        this.maxtime = maxtime;
    }

    public void setRbfparam(Double rbfparam) {
        this.rbfparam = rbfparam;
    }

    public void setConvpen(Double convpen) {
        this.convpen = convpen;
    }

    public void setPreset(Double preset) {
        this.preset = preset;
    }

    public void setMipoptca(Double mipoptca) {
        this.mipoptca = mipoptca;
    }

    public void setMipoptcr(Double mipoptcr) {
        this.mipoptcr = mipoptcr;
    }

    public void setTolsse(Double tolsse) {
        this.tolsse = tolsse;
    }

    public void setCrtol(Double crtol) {
        this.crtol = crtol;
    }

    public void setSismult(Double sismult) {
        this.sismult = sismult;
    }

    public void setMonomialpower(String monomialpower) {
        this.monomialpower = monomialpower;
    }

    public void setMulti2power(String multi2power) {
        this.multi2power = multi2power;
    }

    public void setMulti3power(String multi3power) {
        this.multi3power = multi3power;
    }

    public void setRatiopower(String ratiopower) {
        this.ratiopower = ratiopower;
    }

    public void setSimulator(String simulator) {
        this.simulator = simulator;
    }

    public void setScratch(String scratch) {
        this.scratch = scratch;
    }

    public void setTracefname(String tracefname) {
        this.tracefname = tracefname;
    }

    public void setSnobfitpath(String snobfitpath) {
        this.snobfitpath = snobfitpath;
    }

    public void setMinqpath(String minqpath) {
        this.minqpath = minqpath;
    }

    public void setMaxterms(String maxterms) {
        this.maxterms = maxterms;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public void setIgnore(String ignore) {
        this.ignore = ignore;
    }

    public void setZisint(String zisint) {
        this.zisint = zisint;
    }

    public void setTolrelmetric(String tolrelmetric) {
        this.tolrelmetric = tolrelmetric;
    }

    public void setTolabsmetric(String tolabsmetric) {
        this.tolabsmetric = tolabsmetric;
    }

    public void setTolmeanerror(String tolmeanerror) {
        this.tolmeanerror = tolmeanerror;
    }

    public void setTolmaxerror(String tolmaxerror) {
        this.tolmaxerror = tolmaxerror;
    }

    public void setSimin(String simin) {
        this.simin = simin;
    }

    public void setSimout(String simout) {
        this.simout = simout;
    }

    public void setGams(String gams) {
        this.gams = gams;
    }

    public void setGamssolver(String gamssolver) {
        this.gamssolver = gamssolver;
    }

    public void setZmin(String zmin) {
        this.zmin = zmin;
    }

    public void setZmax(String zmax) {
        this.zmax = zmax;
    }

    public void setExtrapxmin(String extrapxmin) {
        this.extrapxmin = extrapxmin;
    }

    public void setExtrapxmax(String extrapxmax) {
        this.extrapxmax = extrapxmax;
    }

    public void setXlabels(String[] xlabels) {
        this.xlabels = xlabels;
    }

    public void setZlabels(String[] zlabels) {
        this.zlabels = zlabels;
    }

    /**
     * Written near the end of the file, after the constraint options and before the group lines.
     */
    public void setPrintextrap(Integer printextrap) {
        this.printextrap = printextrap;
    }
    
    
}
