/*
 * Abstract holder for the platform-dependent parts of running ALAMO: executable file names, the
 * examples directory, and builders for the run, locate and kill commands. Subclasses fill the
 * protected name fields in their constructors and implement the three abstract operations, and
 * callers then read the values through the getters. The ALAMO name can be replaced at any time
 * through setALAMOExec. The subclasses shown here read alamoExec each time they build a run
 * command, so a later change takes effect on the next run.
 */
package alamo;

import java.io.File;
import java.io.IOException;

/**
 * Class to handle OS-specific values
 */
public abstract class OSSpecificValues {
    /**
     * Name or path of the ALAMO executable; set by the subclass constructor and possibly replaced
     * later by setALAMOExec.
     */
    protected String alamoExec;
    protected String example2ExecFilename;
    protected String example3ExecFilename;
    protected String example4ExecFilename;
    protected String example5ExecFilename;
    protected String example6ExecFilename;
    private String examplesDir;

    /**
     * Creates a new {@code OSSpecificValues}
     */
    public OSSpecificValues() {
        // Relative path joined with the platform separator, e.g. examples/exes on UNIX and
        // examples\exes on Windows.
        examplesDir = "examples" + File.separator + "exes";
    }

    /**
     * Handles the straightforward command on the terminal to run ALAMO
     *
     * @param almFile ALM input file
     * @param uniqueID name of temporary folder run
     * @return OS command
     */
    public abstract String[] runALAMOCommand(String almFile, String uniqueID);

    /**
     * Handles the straightforward command on the terminal to find the ALAMO executable
     *
     * @return OS command
     */
    public abstract String[] findAlamoExecDirCommand();

    /**
     * Handles the straightforward command on the terminal to kill ALAMO
     *
     * @param uniqueID name of temporary folder run
     * @throws IOException
     */
    public abstract void killAlamo(String uniqueID) throws IOException;

    /**
     * Gets the ALAMO executable name
     *
     * @return ALAMO executable name
     */
    public String getAlamoExec() {
        return alamoExec;
    }

    /**
     * Gets the second test problem executable name
     *
     * @return executable name
     */
    public String getExample2ExecFilename() {
        return example2ExecFilename;
    }

    /**
     * Gets the third test problem executable name
     *
     * @return executable name
     */
    public String getExample3ExecFilename() {
        return example3ExecFilename;
    }

    /**
     * Gets the fourth test problem executable name
     *
     * @return executable name
     */
    public String getExample4ExecFilename() {
        return example4ExecFilename;
    }

    /**
     * Gets the fifth test problem executable name
     *
     * @return executable name
     */
    public String getExample5ExecFilename() {
        return example5ExecFilename;
    }

    /**
     * Gets the sixth test problem executable name
     *
     * @return executable name
     */
    public String getExample6ExecFilename() {
        return example6ExecFilename;
    }

    /**
     * Gets the test problems executables directory location
     *
     * @return executables directory location
     */
    public String getExamplesDir() {
        return examplesDir;
    }

    /**
     * Sets the ALAMO executable name
     *
     * @param alamoExec ALAMO executable name
     */
    public void setALAMOExec(String alamoExec) {
        // The run commands shown here wrap this value in double quotes, so a path containing
        // spaces stays a single argument.
        this.alamoExec = alamoExec;
    }
}
