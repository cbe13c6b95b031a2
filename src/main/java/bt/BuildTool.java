package bt;

import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  This class provides various file system services
 *  that are useful for build tasks. <br>
 *  The service to perform is specified via the command line
 *  arguments of this program.
 */
public class BuildTool {

    /** The keys relavent for listFiles service are as follows: <br>
     *  -listFiles -root -output -include -exclude -caseSensitive -caseInsensitive -verbose -quiet -listArgs -newline
     */
    protected String[] listFiles_keys = 
    {"-listFiles", "-root", "-output", "-include", "-exclude", "-caseSensitive", "-caseInsensitive", "-verbose", "-quiet", "-listArgs", "-newline",};

    /** The keys relavent for listPackages service are as follows: <br>
     *  -listPackages -root -output -exclude -caseSensitive -caseInsensitive -verbose -quiet -listArgs -newline
     */
    protected String[] listPackages_keys = 
    {"-listPackages", "-root", "-output", "-exclude", "-caseSensitive", "-caseInsensitive", "-verbose", "-quiet", "-listArgs", "-newline",};

    /** The keys relavent for gut service are as follows: <br>
     *  -gut -root -extensions -strict -warn -verbose -quiet -listArgs
     */
    protected String[] gut_keys = 
    {"-gut", "-root", "-extensions", "-strict", "-warn", "-verbose", "-quiet", "-listArgs",};

    /** The keys relavent for exec service are as follows: <br>
     *  -verbose -quiet -listArgs -exec (in particular, everything after the "-exec" argument comprises the commandLine)
     */
    protected String[] exec_keys = 
    {"-verbose", "-quiet", "-listArgs", "-exec",};

    /** A matcher that make isMatch(s, strings) always return true */
    protected String[] matchAll = {""};

    /** A matcher that make isMatch(s, strings) always return false */
    protected String[] matchNone = new String[0];

    /** The current value assigned by assign_isMatchCaseSensitive(properties)
        and as subsequently used by isMatch(s, criteria). <br>
        The default value is true.
    */
    protected boolean isMatchCaseSensitive = true;

    /** The current value assigned by assign_printModeVerbose(properties).
        When false, non-essential output is suppressed.
    */
    protected boolean printModeVerbose = false;

    /** The current value assigned by assign_newline(properties)
        and as subsequently used by certain methods of this class such as toLines(vector).
        <br>
        Note that this default value is set based on the value of System.getProperty("line.separator")
        on the build platform.
    */
    protected String newline =  System.getProperty("line.separator");

    /**
     * Printed only in verbose mode, before the command echo.
     */
    protected String outputSeparator = "--------------------------------------------------";

    public static void main(String[] args) {
        int exitCode = 0;
        try {
            // exitCode is the subprocess exit value for -exec and 0 for the other services; any
            // Throwable maps to 1. Calling System.exit in finally makes this value the JVM exit
            // status in every case.
            exitCode = (new BuildTool()).doService(args);
        }
        catch (Throwable t) {
            exitCode = 1;
            System.err.println();
            System.err.println("BuildTool ABORTING due to the following error:");
            t.printStackTrace(System.err);
            Toolkit.getDefaultToolkit().beep();
        }
        finally { System.exit(exitCode); }
    }

    public BuildTool() { super(); }

    /**
     * This is the main method of this class where the specified service is identified and invoked.
     *
     * @param args
     * @return the exitCode of any exec'd processes
     * @throws IllegalArgumentException if args == null
     * @throws SecurityException if an error occurs (abort)
     * @throws IOException if an error occurs (abort)
     * @throws FileNotFoundException if an error occurs (abort)
     * @throws InterruptedException if an error occurs (abort)
     */
    public int doService(String[] args)
    throws IllegalArgumentException, SecurityException, IOException, FileNotFoundException, InterruptedException {
        if (args == null) throw new IllegalArgumentException("args == null");
        // Timing starts before argument parsing, so parsing is included in the reported execution
        // time.
        long processingStartTime = System.currentTimeMillis();        
        int exitCode = 0;
        Properties properties = parseArgs(includeThruExec(args));
        if (properties.containsKey("-listFiles")) {
            // checkKeys runs before any path is resolved, so an unknown switch fails before the
            // file system is touched. No key array holds another service's key, so a second
            // service switch is also rejected here.
            checkKeys(properties, listFiles_keys);
            File directoryRoot = extractDirectoryRoot(properties);
            File outputFile = extractFileOutput(properties);
            String[] include = extractInclude(properties);
            String[] exclude = extractExclude(properties);
            assign_isMatchCaseSensitive(properties);
            // This must run before printHeader, which reads printModeVerbose. Case sensitivity and
            // newline are set before the listing starts for the same reason.
            assign_printModeVerbose(properties);
            assign_newline(properties);
            printHeader(args, properties.containsKey("-listArgs"), processingStartTime);
            listSpecifiedFiles(directoryRoot, include, exclude, outputFile);
        }
        else if (properties.containsKey("-listPackages")) {
            checkKeys(properties, listPackages_keys);
            File directoryRoot = extractDirectoryRoot(properties);
            File outputFile = extractFileOutput(properties);
            String[] exclude = extractExclude(properties);
            assign_isMatchCaseSensitive(properties);
            assign_printModeVerbose(properties);
            assign_newline(properties);
            printHeader(args, properties.containsKey("-listArgs"), processingStartTime);
            listPackages(directoryRoot, exclude, outputFile);
        }
        else if (properties.containsKey("-gut")) {
            checkKeys(properties, gut_keys);
            File directoryRoot = extractDirectoryRoot(properties);
            String[] extensions = extractExtensions(properties);
            boolean strictMode = extractStrictMode(properties);
            assign_printModeVerbose(properties);
            printHeader(args, properties.containsKey("-listArgs"), processingStartTime);
            gut(directoryRoot, extensions, strictMode);
        }
        else if (properties.containsKey("-exec")) {
            // Only the switches before "-exec" are checked, so the command line may contain any
            // tokens.
            checkKeys(properties, exec_keys);
            // Taken from the full args, because properties holds only what precedes "-exec".
            String[] commandLine = extractCommandLine(args);
            assign_printModeVerbose(properties);
            printHeader(args, properties.containsKey("-listArgs"), processingStartTime);
            exitCode = exec(commandLine);
        }
        else throw new IllegalArgumentException("properties does not specify a recognized service");
        if (printModeVerbose) {
            long processingStopTime = System.currentTimeMillis();        
            System.out.println();
            System.out.println("stop: " + getTimeStamp(processingStopTime));
            System.out.println("execution time = " + (processingStopTime-processingStartTime) + " ms");
        }
        return exitCode;
    }


    /**
     * Cuts args right after "-exec", so the tokens of the command line, which may themselves start
     * with "-", are never parsed as switch keys. "-exec" itself is kept so that parseArgs still
     * records it. Example: {"-quiet", "-exec", "javac", "-g"} becomes {"-quiet", "-exec"}. When
     * "-exec" is absent, the same array is returned.
     */
    protected String[] includeThruExec(String[] args) {
        if (args == null) throw new IllegalArgumentException("args == null");
        int k = 0;
        while ((k < args.length) && !args[k].equals("-exec")) k++;
        if (k == args.length) return args;
        String[] s = new String[k+1];
        for (int i = 0; i < s.length; i++) s[i] = args[i];
        return s;
    }

    /**
     * @param properties
     * @return
     * @throws IllegalArgumentException if it extracts a blank String (i.e. if no value was assigned for the specified key)
     * @throws IllegalArgumentException if properties == null
     */
    protected File extractDirectoryRoot(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        return toDirectory(getPropertyMandatory("-root", properties));
    }

    /**
     * @param properties
     * @return
     * @throws IllegalArgumentException if it extracts a blank String (i.e. if no value was assigned for the specified key)
     * @throws IllegalArgumentException if properties == null
     */
    protected File extractFileOutput(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        return toFile(getPropertyMandatory("-output", properties));
    }

    /**
     * @param properties
     * @return
     * @throws IllegalArgumentException if properties == null
     */
    protected String[] extractInclude(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        if (!properties.containsKey("-include")) return matchAll;
        // A bare "-include" is stored as "", which toTokens rejects as blank. "-include ," gives
        // no tokens, so no file passes the include test.
        return toTokens(properties.getProperty("-include"), ",", false);
    }

    /**
     * @param properties
     * @return
     * @throws IllegalArgumentException if properties == null
     */
    protected String[] extractExclude(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        if (!properties.containsKey("-exclude")) return matchNone;
        return toTokens(properties.getProperty("-exclude"), ",", false);
    }

    /**
     * @param properties
     * @return
     * @throws IllegalArgumentException if properties == null
     */
    protected String[] extractExtensions(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        // Returns null rather than matchAll; null makes gut skip the extension check altogether.
        if (!properties.containsKey("-extensions")) return null;
        return toTokens(properties.getProperty("-extensions"), ",", false);
    }

    /**
     * @param properties
     * @return true if strict mode is to be used, false if warn mode is to be used, true if neither was specified.
     * @throws IllegalArgumentException if properties == null
     * @throws IllegalArgumentException if both were specified
     */
    protected boolean extractStrictMode(Properties properties) {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        boolean containsStrict = properties.containsKey("-strict");
        boolean containsWarn = properties.containsKey("-warn");
        if (containsStrict && containsWarn) throw new IllegalArgumentException("properties specified both -strict and -warn");
        if (containsStrict && !containsWarn) return true;
        if (!containsStrict && containsWarn) return false;
        // When neither switch is given, strict mode applies.
        return true;
    }

    /** If the element "-exec" is found in args, then everything <br>
     *  that follows that element is returned as the command line. <br> <br>
     *
     *  @param args
     *  @return
     *  @throws IllegalArgumentException if args == null, if "-exec" is absent or if nothing follows it
     */
    protected String[] extractCommandLine(String[] args)
    throws IllegalArgumentException {
        if (args == null) throw new IllegalArgumentException("args == null");
        int k = 0;
        while ((k < args.length) && !args[k].equals("-exec")) k++;
        if (k == args.length) throw new IllegalArgumentException("failed to find an element of args equal to -exec");
        if (k == (args.length-1))
            throw new IllegalArgumentException("there is no command line following -exec)");
        int offset = k+1;
        String[] commandLine = new String[args.length-offset];
        for (int i = 0; i < commandLine.length; i++) commandLine[i] = args[i+offset];
        return commandLine;
    }

    /** Assigns isMatchCaseSensitive from properties. <br>
     *  The assigned value is used by isMatch(s, strings)
     * @param properties
     */
    protected void assign_isMatchCaseSensitive(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        boolean specifiedCaseSensitive = properties.containsKey("-caseSensitive");
        boolean specifiedCaseInsensitive = properties.containsKey("-caseInsensitive");
        if (specifiedCaseSensitive && specifiedCaseInsensitive)
            throw new IllegalArgumentException("properties specified both -caseSensitive and -caseInsensitive");
        // When neither switch is given, the field keeps its current value, which is true by
        // default.
        if (specifiedCaseSensitive && !specifiedCaseInsensitive) isMatchCaseSensitive = true;
        else if (!specifiedCaseSensitive && specifiedCaseInsensitive) isMatchCaseSensitive = false;
    }

    /** Assigns printModeVerbose from properties.
     * @param properties
     */
    protected void assign_printModeVerbose(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        boolean specifiedVerbose = properties.containsKey("-verbose");
        boolean specifiedQuiet = properties.containsKey("-quiet");
        if (specifiedVerbose && specifiedQuiet)
            throw new IllegalArgumentException("properties specified both -verbose and -quiet");
        // When neither switch is given, the field keeps its current value, which is false by
        // default.
        if (specifiedVerbose && !specifiedQuiet) printModeVerbose = true;
        else if (!specifiedVerbose && specifiedQuiet) printModeVerbose = false;
    }

    /** Assigns newline from properties
     *  and as subsequently used by certain methods of this class such as toLines(vector).
     * @param properties
     */
    protected void assign_newline(Properties properties)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        if (!properties.containsKey("-newline")) return;
        // newline affects the output files and also the lists that toLines prints in verbose mode.
        newline = properties.getProperty("-newline");
        // The value is the literal text typed on the command line, such as a backslash followed by
        // n. Only these three forms are accepted.
        if (newline.equals("\\n")) newline = "\n"; else
        if (newline.equals("\\r")) newline = "\r"; else
        if (newline.equals("\\r\\n")) newline = "\r\n"; else {
            throw new IllegalArgumentException("properties specified an unsupported value for -newline");
        }
    }

    protected void printHeader(String[] args, boolean doListArgs, long processingStartTime)
    throws IllegalArgumentException {
        if (args == null) throw new IllegalArgumentException("args == null");
        if (printModeVerbose) {
            System.out.println();
            System.out.println(outputSeparator);
        }
        if (doListArgs) {
            System.out.println();
            System.out.println("Below are listed the individual elements of args, one per line.");
            System.out.println("Each is encased with double quotes so as to delimit any leading/trailing whitespace.");
            System.out.println("THEREFORE, THE FIRST AND LAST DOUBLE QUOTES ARE NOT PART OF THE VALUES.");
            for (int i = 0; i < args.length; i++)
                System.out.println("args[" + i + "] = \"" + args[i] + "\"");
        }
        System.out.println();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                // Two spaces go before a switch and one before a value, so each key stays grouped
                // with its value: "-listFiles  -root src  -output out.txt".
                if (isSwitchKey(args[i])) System.out.print("  ");
                else System.out.print(" ");
            }
            System.out.print(args[i]);
        }
        System.out.println();
        if (printModeVerbose) {
            System.out.println();
            System.out.println("start: " + getTimeStamp(processingStartTime));
        }
    }

    /** The keys and values are the String instances specified by args. <br>
     *  Interpretation/verification of keys and values is not performed here.
     * @param args
     */
    protected Properties parseArgs(String[] args) {
        if (args == null) throw new IllegalArgumentException("args == null");
        Properties properties = new Properties();
        int i = 0;
        while (i < args.length) {
            String key = args[i];
            if (!isSwitchKey(key))
                throw new IllegalArgumentException("format error: args[" + i + "] = " + key + " is not switch key");
            // Each key may appear only once; a repeated key is rejected instead of letting the
            // later value replace the earlier one.
            if (properties.containsKey(key)) throw new IllegalArgumentException("format error: args[" + i + "] = " + key + " has already been specified as a key");
            String value = null;
            int k = i+1;
            // A non-switch token after a key is its value. Assigning i = k skips over that value,
            // and the i++ below then moves on to the next key. Because every token starting with
            // "-" counts as a key, a value can never start with "-".
            if ((k < args.length) && !isSwitchKey(args[k])) value = args[i = k];
            // A key with no following value is stored as "", since Properties cannot hold null
            // values; callers test such flags with containsKey.
            if (value == null) properties.put(key, "");
            else properties.put(key, value);
            i++;
        }
        return properties;
    }

    /** Returns true iff <code>(s != null)</code>, <code>(s.length() > 0)</code>, and <code>(s.charAt(0) == '-')</code>.
     * @param s
     * @return
     */
    protected boolean isSwitchKey(String s) {
        // Any token starting with "-" is a key, including "-" alone and negative numbers such as
        // "-1".
        return (s != null) && s.startsWith("-");
    }

    /** Checks to see that each element of properties.keys() <br>
     *  is contained in keysAllowed.
     * @param properties
     * @param keysAllowed
     * @throws IllegalArgumentException if one or more elements fail this check
     */
    protected void checkKeys(Properties properties, String[] keysAllowed)
    throws IllegalArgumentException {
        if (properties == null) throw new IllegalArgumentException("properties == null");
        if (keysAllowed == null) throw new IllegalArgumentException("keysAllowed == null");
        Enumeration<?> keys = properties.keys();
        while (keys.hasMoreElements()) {
            // The cast holds because parseArgs only stores String keys.
            String key = (String) keys.nextElement();
            if (!contains(keysAllowed, key))
                throw new IllegalArgumentException("properties contains key = " + key + " which is not an element of keysAllowed");
        }
    }

    /** Returns the value corresponding to key. <br>
     *   @throws IllegalArgumentException if isBlank(key)
     *           is true or if properties does not contain key.
     * @param key
     * @param properties
     * @return
     */
    protected String getPropertyMandatory(String key, Properties properties)
    throws IllegalArgumentException {
        if (isBlank(key)) throw new IllegalArgumentException("key is blank");
        if (properties == null) throw new IllegalArgumentException("properties == null");
        String s = properties.getProperty(key);
        // A key given without a value yields "", not null, so only an absent key fails here.
        // toDirectory or toFile then rejects the blank value.
        if (s == null) throw new IllegalArgumentException("properties does not contain key = " + key);
        return s;
    }

    /**
     * Returns a time stamp of the format<br>
     * yyyy-MM-ddTHH:mm:ss.SSSZ, <br>
     * where T denotes the constant date/time separator <br>
     * and Z will be +hhmm or -hhmm, the offset between GMT and localtime.
     * @param timeInMilliseconds
     * @return
     */
    protected String getTimeStamp(long timeInMilliseconds) {
        Date date = new Date(timeInMilliseconds);
        DateFormat dateFormat = getDateFormat();
        return dateFormat.format(date);
    }
    
    /**
     * @return <code>(new SimpleDateFormat(pattern))</code>,
     *        where pattern == yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    protected DateFormat getDateFormat() {
        // 'T' is quoted so it is emitted literally, and Z gives the zone offset, such as +0100. A
        // new SimpleDateFormat is made on each call because SimpleDateFormat is not thread-safe.
        String pattern = "yyyy-MM-dd" + "'T'" + "HH:mm:ss.SSS" + "Z";
        return new SimpleDateFormat(pattern);
    }

    /**
     * This method performes the listFiles service.
     *
     * @param directoryRoot
     * @param include
     * @param exclude
     * @param outputFile
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IOException
     */
    protected void listSpecifiedFiles(File directoryRoot, String[] include, String[] exclude, File outputFile) 
    throws IllegalArgumentException, SecurityException, IOException {
        int capacity = 1024;
        Vector<String> filesToList = new Vector<String>(capacity);
        Vector<String> filesNotDueToIncludeCriteria = new Vector<String>();
        Vector<String> filesNotDueToExcludeCriteria = new Vector<String>();
        Vector<String> directoriesEncountered = new Vector<String>();
        Vector<String> filesNonnormal = new Vector<String>();
        if (printModeVerbose) {
            System.out.println();
            System.out.println("Directories being searched:");
        }
        File[] file = listTree(directoryRoot);
        for (int i = 0; i < file.length; i++) {
            String path = stripRootPath(file[i], directoryRoot);
            if (file[i].isFile()) {
                // include and exclude are substring tests against the path relative to
                // directoryRoot. A file is listed only if it matches some include token and no
                // exclude token. Without -include, matchAll lets every file through.
                if (isMatch(path, include)) {
                    if (isMatch(path, exclude)) filesNotDueToExcludeCriteria.addElement(path); 
                    else filesToList.addElement(path);
                } else filesNotDueToIncludeCriteria.addElement(path);
            } else if (file[i].isDirectory()) directoriesEncountered.addElement(path); 
            else filesNonnormal.addElement(path);
        }
        // Written even when nothing matched, leaving an empty file, and written before any
        // warnings are printed.
        writeStringToFile(toLines(filesToList, null), outputFile);
        if (printModeVerbose) {
            if (filesToList.size() <= 0) {
                System.out.println();
                System.out.println("WARNING: directoryRoot = " + directoryRoot.getPath() + " contains no matching files");
            }
            if (filesNotDueToIncludeCriteria.size() > 0) {
                System.out.println();
                System.out.println("WARNING: the following file(s) failed the include criteria:");
                System.out.print(toLines(filesNotDueToIncludeCriteria, "\t"));
            }
            if (filesNotDueToExcludeCriteria.size() > 0) {
                System.out.println();
                System.out.println("WARNING: the following file(s) failed the exclude criteria:");
                System.out.print(toLines(filesNotDueToExcludeCriteria, "\t"));
            }
            System.out.println();
            // This count includes directoryRoot itself, which listTree adds first.
            System.out.println("Note: the number of subdirectories that was encountered during this search = " + directoriesEncountered.size());
            if (filesNonnormal.size() > 0) {
                System.out.println();
                System.out.println("WARNING: the following nonnormal file(s) were encountered:");
                System.out.print(toLines(filesNonnormal, "\t"));
            }
        }
    }

    /**
     *  This method creates a file named outputFile which contains a list (alphabetized) of Java <br>
     *  packages that are contained in the directory (scanned recursively) whose path is specified by rootDirectory.
     * @param rootDirectory
     * @param exclude
     * @param outputFile
     * @throws IllegalArgumentException
     * @throws SecurityException
     * @throws IOException
     */
    protected void listPackages(File rootDirectory, String[] exclude, File outputFile)
    throws IllegalArgumentException, SecurityException, IOException {
        StringBuffer sb = new StringBuffer(16384);
        if (printModeVerbose) {
            System.out.println();
            System.out.println("The directory being examined for Java source files in the default (unnamed) package:");
        }
        File[] file = getJavaSourceFiles(rootDirectory, exclude);
        if (file.length > 0) {
            sb.append("# --------------------------------------------------").append(newline);
            sb.append("# Java source files in the default (unnamed) package:").append(newline);
            sb.append("# --------------------------------------------------").append(newline);
            sb.append(newline);
            for (int i = 0; i < file.length; i++) {
                sb.append(file[i].getPath()).append(newline);
            }
        }
        if (printModeVerbose) {
            System.out.println();
            System.out.println("Directories being examined for Java packages:");
        }
        file = getJavaPackages(rootDirectory, exclude);
        if (file.length > 0) {
            // The two blank lines separate the sections only when the default-package section was
            // written.
            if (sb.length() > 0) {
                sb.append(newline);
                sb.append(newline);
            }
            sb.append("# --------------------------------------------------").append(newline);
            sb.append("# Named Java packages:").append(newline);
            sb.append("# --------------------------------------------------").append(newline);
            sb.append(newline);
            for (int i = 0; i < file.length; i++) {
                // A package name is the path relative to rootDirectory with separators turned into
                // dots. Example: "src/com/x/util" under root "src" gives "com.x.util".
                sb.append(stripRootPath(file[i], rootDirectory).replace(File.separatorChar, '.')).append(newline);
            }
        }
        // Unlike listFiles, no output file is written when nothing was found, so an existing
        // outputFile keeps its old contents.
        if (sb.length() > 0) writeStringToFile(sb.toString(), outputFile); 
        else if (printModeVerbose) {
            System.out.println();
            System.out.println("WARNING: that directory tree contains no Java packages (nor default package source files)");
        }
    }

    /**
     * This method deletes all interior files and directories of the
     * (rootDirectory) directory tree; rootDirectory itself is kept.
     * @throws IllegalStateException if strictMode && (the directory tree contains one or more non matching files) 
     * @throws IOException if one or more files or directories could not be deleted
     */
    protected void gut(File rootDirectory, String[] extensions, boolean strictMode)
    throws IllegalArgumentException, SecurityException, IOException, IllegalStateException {
        if (printModeVerbose) {
            System.out.println();
            System.out.println("Directories to be gutted (and then deleted when empty):");
        }
        File[] file = listTree(rootDirectory);

        if (extensions != null) {
            Vector<File> filesNotMeetingCriteria = new Vector<File>();
            for (int i = 0; i < file.length; i++) {
                // Everything that is not a directory, nonnormal entries included, must match one
                // of extensions. When extensions is null this check is skipped and every file is
                // deleted.
                if (!file[i].isDirectory() && !hasExtension(file[i], extensions)) {
                    filesNotMeetingCriteria.addElement(file[i]);
                }
            }
            // Strict mode throws before anything is deleted, so a rejected tree is left untouched.
            // In warn mode the non-matching files are listed and then deleted with the rest.
            if (filesNotMeetingCriteria.size() > 0) {
                if (strictMode) throw new IllegalStateException(
                        "" + filesNotMeetingCriteria.size() + " file(s) with non-matching extensions are contained inside " + rootDirectory.getAbsolutePath());
                System.err.println();
                System.err.println("WARNING: the following file(s) with non-matching extensions are contained inside" + rootDirectory.getAbsolutePath() + ":");
                for (int i = 0; i < filesNotMeetingCriteria.size(); i++) {
                    File f = filesNotMeetingCriteria.elementAt(i);
                    System.err.println("\t" + f.getAbsolutePath());
                }
                System.err.println("THESE WILL BE DELETED ALONG WITH THE MATCHING FILES");
            }
        }

        // delete all the files, nonnormal entries included; a failed delete is counted and
        // reported once every other entry has been tried
        int failedDeletes = 0;
        for (int i = 0; i < file.length; i++) {
            if (!file[i].isDirectory() && !file[i].delete()) failedDeletes++;
        }
        // delete the resultant empty directories, deepest first (index 0 is rootDirectory)
        for (int i = file.length-1; i > 0; i--) {
            if (file[i].isDirectory() && !file[i].delete()) failedDeletes++;
        }
        if (failedDeletes > 0) throw new IOException("" + failedDeletes + " file(s) or directories could not be deleted inside " + rootDirectory.getAbsolutePath());
    }

    /** This method uses Runtime.exec(commandLine). <br>
     *  The standard output and error streams of the subprocess are drained <br>
     *     by dedicated StreamDrainer threads, so that the subprocess <br>
     *     does not block on full output buffers. <br>
     *  This thread waits for the process to complete and for both drainers to finish. <br> <br>
     *
     *  commandLine is a 1 or more element String array, <br>
     *     passed as is to the underlying runtime. <br> <br>
     *
     *  @param commandLine
     *  @return exitValue of the executed process
     * @throws IllegalArgumentException if (commandLine == null) || (commandLine.length == 0);
     * @throws SecurityException if problem occurs when using Runtime.exec (abort)
     * @throws NullPointerException if problem occurs when using Runtime.exec (abort)
     * @throws IOException if problem occurs (abort)
     * @throws InterruptedException if problem occurs (abort)
     * @throws RuntimeException if either drainer encountered a Throwable
     */
    protected int exec(String[] commandLine)
    throws IllegalArgumentException, SecurityException, NullPointerException, IOException, InterruptedException, RuntimeException {
      if (commandLine == null) throw new IllegalArgumentException("commandLine == null");
      if (commandLine.length == 0) throw new IllegalArgumentException("commandLine.length == 0");
      Process process = Runtime.getRuntime().exec(commandLine);

      // One header object is shared by both drainers, so the header is printed once, before
      // whichever line of output arrives first.
      OutputHeader outputHeader = new OutputHeader(printModeVerbose);
      // Both drainers are started before waitFor, so the subprocess never stalls on a full output
      // or error pipe while this thread is blocked.
      StreamDrainer inDrainer = new StreamDrainer(process.getInputStream(), System.out, outputHeader);
      Thread inThread = new Thread(inDrainer, "BuildTool_InStreamDrainer");
      inThread.setPriority(Thread.NORM_PRIORITY);
      inThread.start();

      StreamDrainer errDrainer = new StreamDrainer(process.getErrorStream(), System.err, outputHeader);
      Thread errThread = new Thread(errDrainer, "BuildTool_ErrStreamDrainer");
      errThread.setPriority(Thread.NORM_PRIORITY);
      errThread.start();

      process.waitFor();
      // waitFor covers only the process. The joins make sure both drainers have printed all
      // remaining output and recorded any Throwable before it is read below.
      inThread.join();
      errThread.join();

      Throwable throwable = inDrainer.getThrowable();
      // A drainer failure is reported only after the process has ended, and it is thrown instead
      // of returning the exit value.
      if (throwable != null) throw new RuntimeException("inDrainer encountered a Throwable with this message: " + throwable.getMessage());
      throwable = errDrainer.getThrowable();
      if (throwable != null) throw new RuntimeException("errDrainer encountered a Throwable with this message: " + throwable.getMessage());
      return process.exitValue();
    }

    /**
     *  Shared between the StreamDrainers of one exec call, so that a header <br>
     *    (a blank line, followed by "output:" in verbose mode) is printed <br>
     *    only once, right before the first line of subprocess output.
     */
    protected static class OutputHeader {

        protected final boolean printModeVerbose;

        /** If this field's value is true, then the header has not been printed yet. */
        protected boolean shouldPrint = true;

        protected OutputHeader(boolean printModeVerbose) {
            this.printModeVerbose = printModeVerbose;
        }

        /**
         * Synchronized because both drainer threads call it. The header always goes to System.out,
         * even when the first line comes from the error stream. After the first call shouldPrint
         * is false, so later calls do nothing.
         */
        protected synchronized void checkIfShouldPrint() {
            if (shouldPrint) {
                System.out.println();
                if (printModeVerbose) System.out.println("output:");
                shouldPrint = false;
            }
        }
    }

    /**
     *  This class provides a strategy whereby the specified InputStream <br>
     *     (which is presumed to be generated by another process) is <br>
     *     directly redirected to the specified PrintStream, <br>
     *     thus effectively draining the InputStream. <br> <br>
     *
     *  The client (the invoking thread) should join the thread running <br>
     *   this StreamDrainer to ensure that all of its data has been handled.
     */
    protected static class StreamDrainer implements Runnable {

        protected final InputStream in;
        protected final PrintStream ps;
        protected final OutputHeader outputHeader;

        /** If throwable != null, its value is whatever was most recently set by setThrowable(throwable).
         *   It is permissible to set its value to null via setThrowable(null) at any time. */
        protected Throwable throwable = null;

        /**
         * @param in
         * @param ps
         * @param outputHeader
         * @throws IllegalArgumentException if (in == null) || (ps == null) || (outputHeader == null)
         */
        protected StreamDrainer(InputStream in, PrintStream ps, OutputHeader outputHeader) throws IllegalArgumentException {
            if (in == null) throw new IllegalArgumentException("in == null");
            if (ps == null) throw new IllegalArgumentException("ps == null");
            if (outputHeader == null) throw new IllegalArgumentException("outputHeader == null");
            this.in = in;
            this.ps = ps;
            this.outputHeader = outputHeader;
        }

        /** Upon normal return or an abort (abnormal) return, the inner reader will be completly closed. */
        public void run() {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(in));
                // readLine strips line terminators and println appends the platform separator, so
                // output is re-emitted line by line with this JVM's line endings. A final line
                // without a terminator still gets one.
                String s = reader.readLine();
                while (s != null) {
                    outputHeader.checkIfShouldPrint();
                    ps.println(s);
                    s = reader.readLine();
                }
            }
            catch (Throwable t) { setThrowable(t); }
            finally {
                // A failure while closing replaces any Throwable recorded while reading, because
                // setThrowable keeps only the most recent value.
                try { if (reader != null) reader.close(); } catch (Throwable t1) { setThrowable(t1); }
            }
        }

        /**
         * Synchronized so that a value set on a drainer thread is seen by the thread that reads
         * it.
         */
        protected synchronized Throwable getThrowable() { return throwable; }
        protected synchronized void setThrowable(Throwable throwable) { this.throwable = throwable; }

    }



    /**
     * Returns a File array of File instances representing
     * the extant ".java" Files that are directly contained in
     * (as opposed to nested inside) the specified directory
     * and whose paths do not match exclude.
     *
     * @param directory
     * @param exclude
     * @return
     * @throws IllegalArgumentException if directory == null, does not exist or is not a directory
     * @throws IllegalArgumentException if (exclude == null)
     * @throws SecurityException if File.list throws SecurityException
     * @throws IOException if the directory could not be listed
     */
    protected File[] getJavaSourceFiles(File directory, String[] exclude)
    throws IllegalArgumentException, SecurityException, IOException {
        File[] files = listDirectory(directory);
        Vector<File> vector = new Vector<File>(files.length);
        for (int i = 0; i < files.length; i++) {
            // exclude is tested against the path as built from directory, including the root path
            // given on the command line.
            if (isJavaSourceFile(files[i]) && !isMatch(files[i].getPath(), exclude)) vector.addElement(files[i]);
        }
        return toFileArray(vector);
    }

    /**
     * Returns a File array of File instances such that each java package (as indicated by java source files
     *         being directly contained by the directory in question) is represented as a File instance. <br>
     *  Note that the supplied directory itself is not included, even if it directly contains java source files. <br>
     *  Subdirectories (recursively) of the supplied directory are included <br>
     *         if (and only if) they directly contain at least one java source file not matching exclude. <br>
     *  Subdirectories whose paths match exclude are not searched.
     *
     * @param directory
     * @param exclude
     * @return
     * @throws IllegalArgumentException if directory == null, does not exist or is not a directory
     * @throws IllegalArgumentException if exclude == null
     * @throws SecurityException
     * @throws IOException
     */
    protected File[] getJavaPackages(File directory, String[] exclude)
    throws IllegalArgumentException, SecurityException, IOException {
        File[] files = listDirectory(directory);
        Vector<File> acc = new Vector<File>(256);
        for (int i = 0; i < files.length; i++) {
            // A subdirectory whose path matches exclude is neither recorded nor searched.
            if (files[i].isDirectory() && !isMatch(files[i].getPath(), exclude)) getJavaPackages(files[i], acc, exclude);
        }
        return toFileArray(acc);
    }

    /**
     * @param directory
     * @param acc
     * @param exclude
     * @throws IllegalArgumentException if acc == null
     * @throws IllegalArgumentException if exclude == null
     * @throws SecurityException
     * @throws IOException
     */
    protected void getJavaPackages(File directory, Vector<File> acc, String[] exclude)
    throws IllegalArgumentException, SecurityException, IOException {
        if (acc == null) throw new IllegalArgumentException("packages == null");
        File[] files = listDirectory(directory);
        boolean isContainedJavaSourceFile = false;
        int i = 0;
        // listDirectory returns directories last, so scanning for source files can stop at the first directory
        while (i < files.length) {
            // Scanning stops at the first non-excluded source file or the first directory. The
            // loop below starts from that index and skips the remaining non-directories.
            if (isJavaSourceFile(files[i]) && !isMatch(files[i].getPath(), exclude)) {
                isContainedJavaSourceFile = true;
                break;
            } else if (files[i].isDirectory()) break;
            else i++;
        }
        // The directory is recorded before its subdirectories are searched, so packages come
        // parent first, with siblings in case-insensitive alphabetical order.
        if (isContainedJavaSourceFile) acc.addElement(directory);
        while (i < files.length) {
            if (files[i].isDirectory() && !isMatch(files[i].getPath(), exclude)) getJavaPackages(files[i], acc, exclude);
            i++;
        }
    }

    /**
     * @param file
     * @return true iff file is not a directory and its name ends with ".java" (ignoring case)
     * @throws IllegalArgumentException if <code>file == null</code>
     * @throws SecurityException if file.isDirectory() throws SecurityException
     */
    protected boolean isJavaSourceFile(File file) throws IllegalArgumentException, SecurityException {
        if (file == null) throw new IllegalArgumentException("file == null");
        if (file.isDirectory()) return false;
        return hasSuffix(file.getName(), ".java", true);
    }

    /**
     * @param file
     * @return true iff file is not a directory and its name ends with ".class" (ignoring case)
     * @throws IllegalArgumentException if (file == null)
     * @throws SecurityException if file.isDirectory() throws SecurityException
     */
    protected boolean isJavaClassFile(File file) throws IllegalArgumentException, SecurityException {
        if (file == null) throw new IllegalArgumentException("file == null");
        if (file.isDirectory()) return false;
        return hasSuffix(file.getName(), ".class", true);
    }

    /**
     * Returns the specified path as a File object. <br>
     * @return File representation of specified path
     * @throws IllegalArgumentException if (file.isDirectory() == false)
     * @throws IllegalArgumentException if (isBlank(path) == true)
     * @throws IllegalArgumentException if (file.exists() == false)
     */
    protected File toDirectory(String path) throws IllegalArgumentException {
        if (isBlank(path)) throw new IllegalArgumentException("directoryPath is blank");
        File directory = new File(path);
        if (!directory.exists())
            throw new IllegalArgumentException("The supplied directory path (which resolves to " + directory.getAbsolutePath() + ") is a non-existent path");
        if (!directory.isDirectory())
            throw new IllegalArgumentException("The supplied directory path (which resolves to " + directory.getAbsolutePath() + ") is not a directory");
        return directory;
    }

    /**
     * Returns the specified path as a File object. <br>
     * @return File representation of specified path
     * @throws IllegalArgumentException if (file.isDirectory() == true)
     * @throws IllegalArgumentException if (isBlank(path) == true)
     */
    protected File toFile(String path) throws IllegalArgumentException {
        if (isBlank(path)) throw new IllegalArgumentException("filePath is blank");
        File file = new File(path);
        // A nonexistent path is accepted; the file is created when it is written.
        if (file.exists() && file.isDirectory()) throw new IllegalArgumentException("filePath (which resolves to " + file.getAbsolutePath() + ") is a directory");
        return file;
    }

    protected File[] listTree(File directory)
    throws IllegalArgumentException, SecurityException, IOException {
        int capacity = 1024;
        Vector<File> vector = new Vector<File>(capacity);
        listTree(directory, vector);
        return toFileArray(vector);
    }

    protected void listTree(File directory, Vector<File> fileList)
    throws IllegalArgumentException, SecurityException, IOException {
        if (directory == null) throw new IllegalArgumentException("directory == null");
        if (!directory.exists()) throw new IllegalArgumentException("directory = " + directory.getPath() + " does not exist");
        if (!directory.isDirectory()) throw new IllegalArgumentException("directory = " + directory.getPath() + " is not a file system directory");
        if (fileList == null) throw new IllegalArgumentException("fileList == null");
        // Because directory is added before its contents, index 0 of listTree(directory) is always
        // directory itself; gut relies on this.
        fileList.addElement(directory);
        File[] files = listDirectory(directory);
        int i = 0;
        while ((i < files.length) && !files[i].isDirectory()) fileList.addElement(files[i++]);
        while (i < files.length) listTree(files[i++], fileList);
    }

    /**
     * Returns the elements of the specified directory (whether directory, file, or other) as a File array. <br>
     * Normal files come first, then other (nonnormal) entries, then directories; <br>
     * each group is ordered alphabetically (case-insensitively) by name.
     * @param directory
     * @return directory in the form of a File array
     * @throws IllegalArgumentException if directory == null, does not exist or is not a directory
     * @throws SecurityException if File.list throws SecurityException
     * @throws IOException if File.list returns null
     */
    protected File[] listDirectory(File directory)
    throws IllegalArgumentException, SecurityException, IOException {
        if (directory == null) throw new IllegalArgumentException("directory == null");
        if (!directory.exists()) throw new IllegalArgumentException("directory = " + directory.getPath() + " does not exist");
        if (!directory.isDirectory()) throw new IllegalArgumentException("directory = " + directory.getPath() + " is not a file system directory");
        // In verbose mode every directory visited is printed; this produces the lists that follow
        // the callers' headings.
        if (printModeVerbose) System.out.println("\t" + directory.getPath());
        String[] s = directory.list();
        // File.list returns null when the directory cannot be read; that case is turned into an
        // IOException.
        if (s == null) throw new IOException("Failed to get a list of the Files inside the " + directory.getPath() +
                " directory (the listFiles method returned null, which here indicates that an I/O problem occurred)");
        File[] files = new File[s.length];
        for (int i = 0; i < files.length; i++)
            files[i] = new File(directory, s[i]);
        Vector<File> files_file = new Vector<File>(files.length);
        Vector<File> files_other = new Vector<File>(files.length);
        Vector<File> files_directory = new Vector<File>(files.length);
        // Every entry goes into exactly one of the three vectors, so the copies below refill files
        // exactly.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) insertAlphabeticly(files[i], files_file);
            else if (files[i].isDirectory()) insertAlphabeticly(files[i], files_directory);
            else insertAlphabeticly(files[i], files_other);
        }
        int k = 0;
        for (int i = 0; i < files_file.size(); i++) files[k++] = files_file.elementAt(i);
        for (int i = 0; i < files_other.size(); i++) files[k++] = files_other.elementAt(i);
        for (int i = 0; i < files_directory.size(); i++) files[k++] = files_directory.elementAt(i);
        return files;
    }

    /**
     *  This method creates a new file whose byte count is <code>(s.length())</code>. <br>
     *  In contrast to a normal FileWriter instance, this method does not make any newline injections. <br>
     *  In case that the specified file already exists when this method is called, its contents will be supplanted by s. <br>
     *  An IllegalArgumentException will be thrown if (s == null) || (file == null) or if s contains any chars with value > 255. <br>
     * @throws IllegalArgumentException in the 3 cases listed above.
     * @throws SecurityException
     * @throws FileNotFoundException
     * @throws IOException
     */
    protected void writeStringToFile(String s, File file)
    throws IllegalArgumentException, SecurityException, FileNotFoundException, IOException {
        if (s == null) throw new IllegalArgumentException("s == null");
        if (file == null) throw new IllegalArgumentException("file == null");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // DataOutputStream.writeBytes keeps only the low 8 bits of each char, so any char
            // above 255 is rejected here instead of being written as a different byte. The check
            // runs before the stream is opened, so a rejected s leaves an existing file as it was.
            if (c > 255) throw new IllegalArgumentException(
                "s has at least one out of range char (first one is " + c + " (int value = " + (int) c + "), at index i = " + i);
        }
        DataOutputStream out = null;
        // Opening the FileOutputStream truncates an existing file. A missing parent directory
        // makes it throw FileNotFoundException.
        try { out = new DataOutputStream(new FileOutputStream(file)); out.writeBytes(s); }
        finally { if (out != null) out.close(); }
    }

    /**
     * @param fileList
     * @return
     * @throws IllegalArgumentException if (fileList == null)
     */
    protected File[] toFileArray(Vector<File> fileList)
    throws IllegalArgumentException {
        if (fileList == null) throw new IllegalArgumentException("fileList == null");
        File[] fileArray = new File[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) fileArray[i] = fileList.elementAt(i);
        return fileArray;
    }

    /**
     * @param file
     * @param rootDirectory
     * @return the suffix of file's path whose prefix is rootDirectory's path. Possibly the empty String, if both paths are equal
     * @throws IllegalArgumentException if (file == null) || (rootDirectory == null) || (path.startsWith(rootDirectory.getPath()) == false)
     */
    protected String stripRootPath(File file, File rootDirectory)
    throws IllegalArgumentException {
        if (file == null) throw new IllegalArgumentException("file == null");
        if (rootDirectory == null) throw new IllegalArgumentException("rootDirectory == null");
        String path = file.getPath();
        String rootPath = rootDirectory.getPath();
        if (!path.startsWith(rootPath))
            throw new IllegalArgumentException("file's path = " + path + " indicates that it is not contained inside rootDirectory whose path = " + rootPath);
        if (path.length() == rootPath.length()) return ""; 
        // The +1 skips the separator after rootPath. Example: root "src" and file "src/a/B.java"
        // give "a/B.java"; rootDirectory itself gives "". Every File here is built by new
        // File(directory, name), which keeps the root path as its prefix.
        return path.substring(rootPath.length()+1);
    }

    /**
     * @param file
     * @return true if and only if there exists j s.t. file.getName() ends with extensions[j] (ignoring case)
     * @throws IllegalArgumentException if (file == null) || (extensions == null)
     */
    protected boolean hasExtension(File file, String[] extensions)
    throws IllegalArgumentException {
        if (file == null) throw new IllegalArgumentException("file == null");
        if (extensions == null) throw new IllegalArgumentException("extensions == null");
        String fileName = file.getName();
        // The test is a plain suffix test with no dot required: "java" also matches "Foojava", and
        // ".JAVA" matches "A.java".
        for (int i = 0; i < extensions.length; i++)
            if (hasSuffix(fileName, extensions[i], true)) return true;
        return false;
    }

    /** Returns true if and only if text ends with suffix. i.e. if and only if
     * <code>(text.regionMatches(ignoreCase, (text.length() - suffix.length()), suffix, 0, suffix.length()) == true)</code>.
     * @throws IllegalArgumentException if either input argument is null
     */
    protected boolean hasSuffix(String text, String suffix, boolean ignoreCase)
    throws IllegalArgumentException {
        if (text == null) throw new IllegalArgumentException("s == null");
        if (suffix == null) throw new IllegalArgumentException("suffix == null");
        // If suffix is longer than text, the start offset is negative and regionMatches returns
        // false. An empty suffix always matches.
        return text.regionMatches(ignoreCase, (text.length()-suffix.length()), suffix, 0, suffix.length());
    }

    /** Returns true if (text == null) or if every character of text is whitespace
     *   (as determined by Character.isWhitespace).
     */
    protected boolean isBlank(String text) {
        if (text == null) return true;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return false;
        }
        return true;
    }

    /** Returns true iff there exists j s.t. (s.indexOf(strings[j]) != -1). <br>
     *  The current value of isMatchCaseSensitive determines whether 'matching' is case sensitive or not.
     * @throws IllegalArgumentException if ((s == null) || (strings == null)) or if any element of strings is null
     */
    protected boolean isMatch(String s, String[] strings)
    throws IllegalArgumentException {
        if (s == null) throw new IllegalArgumentException("s == null");
        if (strings == null) throw new IllegalArgumentException("criteria == null");
        // In case-insensitive mode, both s and each criterion are lowercased. An empty criterion,
        // as in matchAll, matches every s because indexOf("") is 0. An empty array, as in
        // matchNone, matches nothing.
        s = isMatchCaseSensitive ? s : s.toLowerCase();
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] == null) throw new IllegalArgumentException("criteria[] == null");
            String s1 = isMatchCaseSensitive ? strings[i] : strings[i].toLowerCase();
            if (s.indexOf(s1) != -1) return true;
        }
        return false;
    }

    /**
     * This method concatenates the elements of vector, following each element by newline.
     *   If prefix is non-null, then it is inserted right in front of each element.
     * @throws IllegalArgumentException if vector is null.
     */
    protected String toLines(Vector<?> vector, String prefix)
    throws IllegalArgumentException {
        if (vector == null) throw new IllegalArgumentException("vector == null");
        // The capacity assumes about 32 chars per line; it only sizes the buffer.
        StringBuffer sb = new StringBuffer(32*vector.size());
        for (int i = 0; i < vector.size(); i++) {
            if (prefix != null) sb.append(prefix);
            sb.append(vector.elementAt(i)).append(newline);
        }
        return sb.toString();
    }

    /** Returns a String array of the tokens of s, in order, as produced by
     *  <code>new StringTokenizer(s, delimiters, returnDelims)</code>. <br>
     *  Note that StringTokenizer does not produce empty tokens.
     * @param s the input string to be split
     * @param delimiters
     * @param returnDelims whether the delimiters are also returned as tokens
     * @return String array of the tokens of s
     * @throws IllegalArgumentException if isBlank(s)
     * @throws IllegalArgumentException if isBlank(delimiters)
     */
    protected String[] toTokens(String s, String delimiters, boolean returnDelims)
    throws IllegalArgumentException {
        if (isBlank(s)) throw new IllegalArgumentException("s is blank");
        if (isBlank(delimiters)) throw new IllegalArgumentException("delimiters is blank");
        // Adjacent or trailing delimiters yield no empty tokens: "a,,b," gives {"a", "b"}. A value
        // made only of delimiters, such as ",", passes the blank check but gives an empty array.
        StringTokenizer tokenizer = new StringTokenizer(s, delimiters, returnDelims);
        String[] tokens = new String[tokenizer.countTokens()];
        for (int i = 0; i < tokens.length; i++) tokens[i] = tokenizer.nextToken();
        return tokens;
    }

    /** Returns true if value equals array[j] (or both are null) for any j, else false
     * @param array
     * @param value
     * @return
     * @throws IllegalArgumentException if (array == null)
     */
    protected boolean contains(Object[] array, Object value)
    throws IllegalArgumentException {
        if (array == null) throw new IllegalArgumentException("array == null");
        for (int i = 0; i < array.length; i++) {
            // A null value is compared by identity, so equals is never called on null.
            if (value == null) {if (array[i] == null) return true;}
            else {if (value.equals(array[i])) return true;}
        }
        return false;
    }

    /**
     *  This method maintains an alphabetical ordering on list by file.getName().toLowerCase(). <br>
     *  file is inserted before the first element whose lowercased name is greater than its own,
     *     or appended if there is none.
     */
    protected void insertAlphabeticly(File file, Vector<File> list)
    throws IllegalArgumentException {
        if (file == null) throw new IllegalArgumentException("file == null");
        if (list == null) throw new IllegalArgumentException("list == null");
        String fileName = file.getName().toLowerCase();
        for (int i = 0; i < list.size(); i++) {
            // Insertion happens before the first strictly greater name, so names equal after
            // lowercasing keep their arrival order. Each insert scans the list, so sorting n
            // entries costs up to about n*n/2 comparisons.
            if (fileName.compareTo(list.elementAt(i).getName().toLowerCase()) < 0) {
                list.insertElementAt(file, i);
                return;
            }
        }
        list.addElement(file);
    }

}
