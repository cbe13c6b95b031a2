/*
 * Exercises BuildTool.doService end to end against a small source tree that makeTree rebuilds
 * before each test. Every test passes the shared root and output paths as arguments through run,
 * then checks the exit code, the written file via outputLines or outputText, the tree left behind,
 * or the exception thrown.
 */
package bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the services as main joins them, through doService, on a temporary tree.
 */
public class BuildToolTest {

    /**
     * The rule makes a fresh folder per test and removes it afterwards, so a gutted tree or a
     * leftover out.txt never reaches another test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    protected String root;
    protected String output;

    /** Makes src/Main.java, src/com/x/A.java, src/com/x/util/B.java, src/com/x/test/T.java, src/notes.txt */
    @Before
    public void makeTree() throws IOException {
        File src = temp.newFolder("src");
        for (String path : new String[] {"Main.java", "com/x/A.java", "com/x/util/B.java", "com/x/test/T.java", "notes.txt"}) {
            File file = new File(src, path);
            // Creates nested folders such as com/x/util first, since Files.write does not create
            // missing parents.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "x".getBytes(StandardCharsets.US_ASCII));
        }
        root = src.getPath();
        // out.txt sits beside src, not inside it, so listing root never finds it.
        output = new File(temp.getRoot(), "out.txt").getPath();
    }

    protected int run(String... args) throws Exception {
        return new BuildTool().doService(args);
    }

    protected List<String> outputLines() throws IOException {
        return Files.readAllLines(new File(output).toPath(), StandardCharsets.US_ASCII);
    }

    /**
     * Keeps the line terminators, which outputLines drops, so exact endings and empty output can
     * be compared.
     */
    protected String outputText() throws IOException {
        return new String(Files.readAllBytes(new File(output).toPath()), StandardCharsets.US_ASCII);
    }

    @Test
    public void listFilesWritesIncludedFilesLessExcluded() throws Exception {
        // Trace: include .java keeps four files, exclude util,test drops B and T, leaving two
        // root-relative paths with forward slashes.
        assertEquals(0, run("-listFiles", "-root", root, "-output", output, "-include", ".java", "-exclude", "util,test"));
        assertEquals(Arrays.asList("Main.java", "com/x/A.java"), outputLines());
    }

    @Test
    public void listPackagesWritesDefaultPackageThenNamedPackages() throws Exception {
        // Indexes follow the fixed layout: Main.java by full path at index 4, named packages from
        // index 11, and com.x.test gone through the exclude.
        run("-listPackages", "-root", root, "-output", output, "-exclude", "test");
        List<String> lines = outputLines();
        assertEquals("# Java source files in the default (unnamed) package:", lines.get(1));
        assertEquals(new File(root, "Main.java").getPath(), lines.get(4));
        assertEquals("# Named Java packages:", lines.get(8));
        assertEquals(Arrays.asList("com.x", "com.x.util"), lines.subList(11, lines.size()));
    }

    @Test
    public void listPackagesExcludeIgnoresWorkingFolder() throws Exception {
        // The tree lies under target in the working folder, so every file path starts with the
        // excluded absolute path, yet com.x must still be listed.
        File src = new File(Files.createTempDirectory(new File("target").toPath(), "pk").toFile(), "src");
        new File(src, "com/x").mkdirs();
        Files.write(new File(src, "com/x/A.java").toPath(), "x".getBytes(StandardCharsets.US_ASCII));
        run("-listPackages", "-root", src.getPath(), "-output", output, "-exclude", new File("").getAbsolutePath());
        assertEquals("com.x", outputLines().get(4));
    }

    @Test
    public void gutStrictRefusesAndWarnDeletesAll() throws Exception {
        try {
            // notes.txt lacks the .java extension, so strict mode must throw, and the checks after
            // show nothing was deleted.
            run("-gut", "-root", root, "-extensions", ".java", "-strict");
            fail("-strict accepted notes.txt");
        } catch (IllegalStateException expected) {
        }
        assertTrue(new File(root, "com/x/A.java").exists());
        assertTrue(new File(root, "notes.txt").exists());
        // Warn mode removes everything, notes.txt included, but leaves the root directory in
        // place.
        run("-gut", "-root", root, "-extensions", ".java", "-warn");
        assertTrue(new File(root).isDirectory());
        assertEquals(0, new File(root).list().length);
    }

    @Test
    public void execReturnsSubprocessExitCode() throws Exception {
        // The child's exit code 3 comes back unchanged; this needs sh on the PATH.
        assertEquals(3, run("-quiet", "-exec", "sh", "-c", "exit 3"));
    }

    /**
     * Only IllegalArgumentException counts; any other exception fails the test.
     */
    protected void assertRejected(String... args) throws Exception {
        try {
            run(args);
            fail("accepted " + Arrays.toString(args));
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void badArgumentsAreRejected() throws Exception {
        // Cases in order: stray value, repeated option, include with gut, two commands, no
        // command, verbose with quiet, strict with warn, no root, root without its value.
        assertRejected("value", "-listFiles", "-root", root, "-output", output);
        assertRejected("-listFiles", "-root", root, "-root", root, "-output", output);
        assertRejected("-gut", "-root", root, "-include", ".java");
        assertRejected("-listFiles", "-listPackages", "-root", root, "-output", output);
        assertRejected("-root", root, "-output", output);
        assertRejected("-listFiles", "-root", root, "-output", output, "-verbose", "-quiet");
        assertRejected("-gut", "-root", root, "-strict", "-warn");
        assertRejected("-listFiles", "-output", output);
        assertRejected("-listFiles", "-root", "-output", output);
        // Every rejection comes before anything is written or deleted.
        assertFalse(new File(output).exists());
        assertTrue(new File(root, "notes.txt").exists());
    }

    @Test
    public void newlineTakesItsFormsAndRefusesOthers() throws Exception {
        // The escaped two-character form \r becomes one carriage return after the single name; \t
        // is refused.
        run("-listFiles", "-root", root, "-output", output, "-include", "notes", "-newline", "\\r");
        assertEquals("notes.txt\r", outputText());
        assertRejected("-listFiles", "-root", root, "-output", output, "-newline", "\\t");
    }

    @Test
    public void caseInsensitiveMatchesOtherCase() throws Exception {
        // Matching is case-sensitive by default, so MAIN finds nothing and the file is empty.
        run("-listFiles", "-root", root, "-output", output, "-include", "MAIN");
        assertEquals("", outputText());
        run("-listFiles", "-root", root, "-output", output, "-include", "MAIN", "-caseInsensitive");
        assertEquals(Arrays.asList("Main.java"), outputLines());
    }
}
