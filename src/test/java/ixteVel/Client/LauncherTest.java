/*
 * Drives the whole client through the TestApp helpers: starting the main window, preferences
 * written on exit and read back by the next MainFrame, the about, licence and link actions, and a
 * debug mode that traces the standard streams into windows. Most tests start their own frame with
 * start(). The debug test instead reloads Launcher in a fresh class loader, so that its static
 * set-up runs again with the debug property present.
 */
package ixteVel.Client;

import static ixteVel.Client.TestApp.*;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

import Common.I18NCommon;
import Common.Swing.JTableSorted;
import ixteVel.Client.Swing.DictionaryTabbedPane;
import ixteVel.Client.Swing.FilterPanel;
import ixteVel.Client.Swing.FlashCardPanel;
import ixteVel.Client.Swing.MainFrame;

public class LauncherTest
{
    @Test
    public void startOpensTheWindowWithEveryTabFilled() throws Exception
    {
        MainFrame frame = start();
        assertTrue(frame.isShowing());
        assertEquals(IConsts.APPICATION_TITLE, frame.getTitle());
        // By the time start returns, the splash screen has been disposed.
        assertFalse(Launcher.splashScreen.isDisplayable());
        JTabbedPane tabs = frame.getMainTabbedPane();
        assertEquals(8, tabs.getTabCount());
        assertEquals(I18N.LISTS, tabs.getTitleAt(5));
        // The dictionary line below expects this same count, 34, followed by the plural of the
        // character label.
        assertEquals(34, MainFrame.CHARACTER_NUMBER);
        FlashCardPanel cards = (FlashCardPanel) tab(frame, I18N.CHARACTER_TAB);
        // The character tab opens on the card with serial number 1.
        assertEquals("1", cards.getSerialNumber());
        assertEquals("\u4e00", cards.getFlashCard().getBigCharacter());
        assertTrue(texts(tab(frame, I18N.DICTIONARY)).contains("34 " + I18N.CHARACTER + "s"));
    }

    @Test
    public void preferencesAreSavedOnExitAndRestoredAtTheNextStart() throws Exception
    {
        MainFrame frame = start();
        edt(() -> button(frame.getGeneralSettingsPanel(), I18N.CLASSICAL).doClick());
        DictionaryTabbedPane dictionary = (DictionaryTabbedPane) tab(frame, I18N.DICTIONARY);
        // The filter combo box is told apart from the other combo boxes by holding more than 30
        // items.
        edt(() -> find(dictionary, JComboBox.class, c -> c.getItemCount() > 30).setSelectedItem(I18N.RADICAL));
        edt(() -> button(dictionary, I18N.ONE_DIMENSION).doClick());
        // Moving view column 0 to position 3 must survive the restart, because the next frame
        // reports the index column at position 3.
        edt(() -> find(dictionary, JTableSorted.class, t -> true).getColumnModel().moveColumn(0, 3));
        FilterPanel filter = find(tab(frame, I18N.CHARACTER_TAB), FilterPanel.class, f -> true);
        // The range 5 to 20, combined with the radical filter, leaves 12 cards, which is the total
        // checked after the restart.
        edt(() -> {
            filter.setLowerIndexValue(5);
            filter.setUpperIndexValue(20);
            filter.getFilterComboBox().setSelectedItem(I18N.RADICAL);
        });
        Color color = new Color(200, 120, 40);
        chooseColor(frame, color);
        assertEquals(color, frame.getCurrentColor());

        int[] exitStatus = { -1 };
        // checkPermission allows every other permission, while checkExit records the status and
        // throws, so the exit action cannot end the test JVM.
        System.setSecurityManager(new SecurityManager()
        {
            public void checkPermission(Permission permission)
            {
            }

            public void checkExit(int status)
            {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try
        {
            // The SecurityException thrown from checkExit reaches the test wrapped as an
            // InvocationTargetException; reaching fail instead means exit was never called.
            action(frame, I18NCommon.EXIT);
            fail("the program did not exit");
        }
        catch (InvocationTargetException e)
        {
            assertEquals(0, exitStatus[0]);
        }
        finally
        {
            // Removing the manager here keeps later tests free of the exit hook, even when an
            // assertion above fails.
            System.setSecurityManager(null);
        }
        edt(() -> frame.dispose());

        // This frame is built directly rather than through start, so it sees only what the exit
        // action saved.
        MainFrame next = new MainFrame();
        assertFalse(next.isSimplifiedCharacterInBig());
        assertEquals(color, next.getCurrentColor());
        DictionaryTabbedPane nextDictionary = (DictionaryTabbedPane) tab(next, I18N.DICTIONARY);
        assertTrue(texts(nextDictionary).contains("16 " + I18N.CHARACTER + "s"));
        assertTrue(texts(nextDictionary).contains(I18N.TWO_DIMENSION));
        assertEquals(I18N.INDEX, find(nextDictionary, JTableSorted.class, t -> true).getColumnName(3));
        FlashCardPanel nextCards = (FlashCardPanel) tab(next, I18N.CHARACTER_TAB);
        FilterPanel nextFilter = find(nextCards, FilterPanel.class, f -> true);
        assertEquals(5, nextFilter.getLowerSerialNumber());
        assertEquals(20, nextFilter.getUpperSerialNumber());
        assertEquals(12, nextCards.getTotalCharacterNumber());
    }

    @Test
    public void aboutLicenceAndHome() throws Exception
    {
        MainFrame frame = start();
        String about = dialog(() -> frame.showAbout());
        assertTrue(about.contains(IConsts.APPICATION_TITLE));
        assertTrue(about.contains(Launcher.VERSION));
        String licence = dialog(() -> frame.licence());
        assertTrue(licence.startsWith(I18N.LICENCE));
        assertTrue(licence.contains("IxteVel 2.2"));

        // The test expects each opened link to be written as a line of this file in the HOME
        // directory. Deleting the file first means only links opened by this test are seen.
        File opened = new File(System.getenv("HOME"), "opened-links");
        opened.delete();
        action(frame, I18NCommon.HOME);
        waitFor(() -> opened.exists() && Files.readString(opened.toPath()).contains(IConsts.HOME_URL));

        opened.delete();
        FlashCardPanel cards = (FlashCardPanel) tab(frame, I18N.CHARACTER_TAB);
        JLabel typeLink = find(cards, JLabel.class, l -> l.getText() != null && l.getText().contains("<a href"));
        // A single primary-button press on the link label inside the card panel is enough to open
        // its target.
        edt(() -> typeLink.dispatchEvent(new MouseEvent(typeLink, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false,
                MouseEvent.BUTTON1)));
        waitFor(() -> opened.exists() && Files.readString(opened.toPath()).contains("classification.php"));
        // The pause gives any second opening time to arrive, so the one-line check shows the press
        // opened the link exactly once.
        Thread.sleep(1000);
        assertEquals(1, Files.readAllLines(opened.toPath()).size());
    }

    @Test
    public void debugOpensWindowsTracingStandardOutputAndError() throws Exception
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        System.setProperty("debug", "1");
        try
        {
            // freshLauncher loads Launcher anew so its static fields are built with debug set. The
            // logger belongs to that loader, so it is reached by reflection.
            Object logger = freshLauncher().loadClass("ixteVel.Client.Launcher").getField("logger").get(null);
            logger.getClass().getMethod("info", Object.class).invoke(logger, "traced log line");
            System.out.println("traced output");
            System.err.println("traced error");
        }
        finally
        {
            // Restoring the streams and clearing the property keeps the debug redirection from
            // leaking into other tests.
            System.setOut(out);
            System.setErr(err);
            System.clearProperty("debug");
        }
        // An empty task on the event thread lets pending updates to the trace windows finish
        // before their text is read.
        edt(() -> {});
        assertTrue(traceOf("System.out").contains("traced output"));
        // Log output lands in the standard output window, prefixed with the logger's class name.
        assertTrue(traceOf("System.out").contains("Launcher - traced log line"));
        assertTrue(traceOf("System.err").contains("traced error"));
    }

    /**
     * Finds the open frame with the given title and reads its text area on the event thread;
     * throws an AssertionError when no such window exists.
     */
    private static String traceOf(String title) throws Exception
    {
        for (Frame frame : Frame.getFrames())
            if (title.equals(frame.getTitle()))
                return edt(() -> find(frame, JTextArea.class, t -> true).getText());
        throw new AssertionError("no window " + title);
    }
}
