/*
 * Supplies the Windows values: the executable name alamo.exe and commands run through cmd /c.
 * These commands start ALAMO from the temporary directory, locate it with where, and force-stop a
 * running instance by the pid it left in its scratch folder.
 */
package alamo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Class to handle specific values for Windows
 */
public class WindowsSpecificValues extends OSSpecificValues {
    public WindowsSpecificValues() {
        super();
        alamoExec = "alamo.exe";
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
        // Same shape as the UNIX command: e.g. with tmpdir C:\Temp, file run.alm and id 7 the
        // script is cd "C:\Temp" && "alamo.exe" "C:\Temp\run.alm" almscr7, with the scratch
        // folder relative to the temp directory; the quotes keep a path with spaces one argument.
        return new String[]{"cmd", "/c", "cd \"" + System.getProperty("java.io.tmpdir") + "\" && " +
                "\"" + alamoExec + "\" \"" + System.getProperty("java.io.tmpdir") + File.separator +
                almFile + "\" " + "almscr" + uniqueID};
    }

    /**
     * Handles the straightforward command on the terminal to find the ALAMO executable
     *
     * @return OS command
     */
    @Override
    public String[] findAlamoExecDirCommand() {
        // where lists each alamo.exe it finds in the current directory and on PATH, one per line,
        // and exits nonzero when there is none.
        return new String[]{"cmd", "/c", "where alamo.exe && exit"};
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
            // only a numeric pid is passed to taskkill
            if (pid.matches("\\d+")) {
                // exec(String) splits this text on whitespace and runs taskkill without a shell;
                // /F forces termination and /T also ends the processes ALAMO started.
                Runtime.getRuntime().exec("taskkill /F /T /pid " + pid);
            }
        }
    }
}
