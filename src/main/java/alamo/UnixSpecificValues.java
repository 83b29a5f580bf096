/*
 * Supplies the UNIX values: the executable name alamo and commands run through /bin/sh. These
 * commands start ALAMO from the temporary directory, locate it with which, and stop a running
 * instance by the pid it left in its scratch folder.
 */
package alamo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Class to handle specific values for UNIX
 */
public class UnixSpecificValues extends OSSpecificValues {
    public UnixSpecificValues() {
        super();
        alamoExec = "alamo";
        example2ExecFilename = "e2.exe";
        example3ExecFilename = "e3.exe";
        example4ExecFilename = "e4.exe";
        example5ExecFilename = "e5.exe";
        example6ExecFilename = "e6.exe";
    }

    /**
     * Handles the straightforward command on the terminal to run ALAMO
     *
     * @param almFile ALM input file
     * @param uniqueID name of temporary folder run
     * @return OS command
     */
    @Override
    public String[] runALAMOCommand(String almFile, String uniqueID) {
        // The cd into the temp directory makes the scratch name almscr plus uniqueID relative to
        // it; e.g. with tmpdir /tmp, file run.alm and id 7 the script is cd "/tmp" && "alamo"
        // "/tmp/run.alm" almscr7. The quotes keep a path with spaces one argument.
        return new String[]{"/bin/sh", "-c", "cd \"" +
                System.getProperty("java.io.tmpdir") + "\" && " +
                "\"" + alamoExec + "\" \"" + System.getProperty("java.io.tmpdir") +
                File.separator + almFile + "\" " +
                "almscr" + uniqueID};
    }

    /**
     * Handles the straightforward command on the terminal to find the ALAMO executable
     *
     * @return OS command
     */
    @Override
    public String[] findAlamoExecDirCommand() {
        // which prints the path of the first alamo found on PATH and exits nonzero when there is
        // none.
        return new String[]{"/bin/sh", "-c", "which alamo && exit"};
    }

    /**
     * Handles the straightforward command on the terminal to kill ALAMO
     *
     * @param uniqueID name of temporary folder run
     * @throws IOException
     */
    @Override
    public void killAlamo(String uniqueID) throws IOException {
        // get ALAMO's pid
        File source = new File(System.getProperty("java.io.tmpdir") + File.separator +
                "almscr" + uniqueID + File.separator + "alamopid");

        // ALAMO is still running?
        if (source.exists()) {
            // Only the first line of the pid file is read.
            BufferedReader sourceBuffer = new BufferedReader(new FileReader(source));
            String pid = sourceBuffer.readLine();
            sourceBuffer.close();
            pid = pid.trim();
            // only a numeric pid is passed to the shell
            if (pid.matches("\\d+")) {
                // kill given no signal option sends SIGTERM.
                Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", "kill " + pid});
            }
        }
    }
}
