/*
 * Runs the two command-line tools on files built in temporary folders, then checks the files they
 * write. `HexaToDecimal` is called in process with input and output paths. `RenameSound` runs in a
 * separate JVM, so its working directory can be set and its exit code checked.
 */
package ixteVel;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import ixteVel.Client.TestApp;

/**
 * The two command-line tools, run as their users run them.
 */
public class ToolsTest
{
    @Test
    public void hexaToDecimalWritesDecimalCellsToTheOutputFile() throws Exception
    {
        File folder = TestApp.temporaryFolder("hexa");
        File in = new File(folder, "in.txt");
        File out = new File(folder, "out.html");
        // 0x4E2D = 4·4096 + 14·256 + 2·16 + 13 = 20013. In the same way, 0x6587 = 25991 and 0x5B57
        // = 23383.
        Files.writeString(in.toPath(), "0x4E2D 0x6587\n0x5B57\n");
        HexaToDecimal.main(new String[] { in.getPath(), out.getPath() });
        // Each input line gives one output line, and each hex number gives one cell with an empty
        // title. The numeric reference has no closing semicolon.
        assertEquals(" <td title=\"\">&#20013</td> <td title=\"\">&#25991</td>\n <td title=\"\">&#23383</td>\n",
                Files.readString(out.toPath()));
    }

    @Test
    public void renameSoundRenumbersTheSoundsInTheOrderOfTheIndex() throws Exception
    {
        // The space in "son chinois" is part of the layout the tool is run against.
        File root = new File(TestApp.temporaryFolder("rename"), "son chinois");
        for (String folder : new String[] { "allWav", "tmp", "targetWav" })
            new File(root, folder).mkdirs();
        Files.writeString(new File(root, "allWav/s7.wav").toPath(), "seven");
        Files.writeString(new File(root, "allWav/s3.wav").toPath(), "three");
        Files.writeString(new File(root, "index.txt").toPath(), "1\t7\n2 \t 3\n");
        // The tool runs two folders below the folder holding "son chinois", and must find its
        // files from there.
        File workingDirectory = new File(root.getParentFile(), "a/b");
        workingDirectory.mkdirs();

        // A separate JVM on the same classpath, because a working directory can only be set for a
        // new process.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), RenameSound.class.getName())
                .directory(workingDirectory).inheritIO().start();
        assertEquals(0, process.waitFor());
        assertEquals("seven", Files.readString(new File(root, "targetWav/s1.wav").toPath()));
        assertEquals("three", Files.readString(new File(root, "targetWav/s2.wav").toPath()));
        // The source stays in `allWav`, so the sounds are copied, not moved.
        assertTrue(new File(root, "allWav/s7.wav").exists());
    }
}
