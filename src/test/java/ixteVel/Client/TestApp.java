package ixteVel.Client;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.prefs.Preferences;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.sound.sampled.AudioSystem;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ixteVel.Client.Swing.MainFrame;

/**
 * Test helper: starts the program as its users do and drives its Swing components.
 */
public final class TestApp
{
    /** The list folder of the program under test; a test may write lists there before start. */
    public static final File LISTS = temporaryFolder("lists");
    /** Where the ALSA file device of the tests writes what is played. */
    public static final File SOUND_OUTPUT = new File(System.getenv("HOME"), "../alsa-out.raw");

    private TestApp()
    {
    }

    public static File temporaryFolder(String prefix)
    {
        try
        {
            return Files.createTempDirectory(prefix).toFile();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Launcher.main with no saved preferences, over the LISTS folder.
     */
    public static MainFrame start() throws Exception
    {
        Preferences.userNodeForPackage(MainFrame.class).clear();
        Launcher.LIST_DIRECTORY = LISTS.getPath() + "/";
        Launcher.main(new String[0]);
        return Launcher.mainFrame;
    }

    /**
     * Loads Launcher again in a class loader of its own, so that its static block reads the system
     * properties as they are now.
     */
    public static ClassLoader freshLauncher() throws Exception
    {
        List<URL> urls = new ArrayList<URL>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
            urls.add(new File(path).toURI().toURL());
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(loader);
        try
        {
            Class.forName("ixteVel.Client.Launcher", true, loader);
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(context);
        }
        return loader;
    }

    public static void edt(Runnable runnable) throws Exception
    {
        SwingUtilities.invokeAndWait(runnable);
    }

    public static <T> T edt(Callable<T> callable) throws Exception
    {
        AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                result.set(callable.call());
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Performs the frame's action registered under this key. */
    public static void action(MainFrame frame, String key) throws Exception
    {
        edt(() -> frame.getAction(key).actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, key)));
    }

    /**
     * Runs the step on the event thread, waits for the modal dialog it opens and closes it.
     * Returns the dialog's title and texts.
     */
    public static String dialog(Runnable step) throws Exception
    {
        List<Window> before = Arrays.asList(Window.getWindows());
        SwingUtilities.invokeLater(step);
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end)
        {
            for (Window window : Window.getWindows())
            {
                if (window instanceof JDialog && window.isShowing() && !before.contains(window))
                {
                    JDialog dialog = (JDialog) window;
                    String text = edt(() -> dialog.getTitle() + "\n" + texts(dialog));
                    edt(() -> dialog.dispose());
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /** A left click on the cell of the table, selected first as the pointer would. */
    public static void clickCell(JTable table, int row, int column) throws Exception
    {
        Rectangle cell = table.getCellRect(row, column, true);
        edt(() -> {
            table.changeSelection(row, column, false, false);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, false,
                    MouseEvent.BUTTON1));
        });
    }

    /**
     * Opens the contextual menu of the component, in its main tab, and chooses Add to the list.
     * Returns the message that follows.
     */
    public static String addWithMenu(MainFrame frame, JComponent component, int x, int y) throws Exception
    {
        edt(() -> {
            for (Component tab : frame.getMainTabbedPane().getComponents())
                if (SwingUtilities.isDescendingFrom(component, tab))
                    frame.getMainTabbedPane().setSelectedComponent(tab);
            component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, true,
                    MouseEvent.BUTTON3));
        });
        JPopupMenu menu = find(frame.getLayeredPane(), JPopupMenu.class, m -> m.getInvoker() == component && m.isShowing());
        JMenuItem add = find(menu, JMenuItem.class, m -> I18N.ADD_CHARACTER_TO_LIST.equals(m.getText()));
        return dialog(() -> {
            menu.setVisible(false);
            add.doClick();
        });
    }

    /** The texts of the labels, buttons, text components and option panes under the root. */
    public static String texts(Component root)
    {
        StringBuilder text = new StringBuilder();
        for (Component c : all(root, Component.class, x -> true))
        {
            if (c instanceof JOptionPane && ((JOptionPane) c).getMessage() instanceof String)
                text.append(((JOptionPane) c).getMessage()).append('\n');
            if (c instanceof JLabel)
                text.append(((JLabel) c).getText()).append('\n');
            if (c instanceof JTextComponent)
                text.append(((JTextComponent) c).getText()).append('\n');
            if (c instanceof AbstractButton)
                text.append(((AbstractButton) c).getText()).append('\n');
        }
        return text.toString();
    }

    public static <T> List<T> all(Component root, Class<T> type, Predicate<T> test)
    {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root) && test.test(type.cast(root)))
            found.add(type.cast(root));
        if (root instanceof Container)
            for (Component child : ((Container) root).getComponents())
                found.addAll(all(child, type, test));
        return found;
    }

    public static <T> T find(Component root, Class<T> type, Predicate<T> test)
    {
        List<T> found = all(root, type, test);
        if (found.isEmpty())
            throw new AssertionError("no " + type.getSimpleName() + " found");
        return found.get(0);
    }

    public static AbstractButton button(Component root, String text)
    {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** The component of the main tab with this title. */
    public static Component tab(MainFrame frame, String title)
    {
        return frame.getMainTabbedPane().getComponentAt(frame.getMainTabbedPane().indexOfTab(title));
    }

    /** The samples of the sound of this character in sound.jar. */
    public static byte[] soundOf(String serialNumber) throws Exception
    {
        try (ZipFile jar = new ZipFile(Launcher.RESOURCES_PATH + "sound.jar"))
        {
            ZipEntry entry = jar.getEntry("s" + serialNumber + ".wav");
            return AudioSystem.getAudioInputStream(new BufferedInputStream(jar.getInputStream(entry))).readAllBytes();
        }
    }

    /** Waits until the audio device has received exactly these samples. */
    public static void awaitSound(byte[] samples) throws Exception
    {
        waitFor(() -> SOUND_OUTPUT.exists() && Arrays.equals(samples, Files.readAllBytes(SOUND_OUTPUT.toPath())));
    }

    /** Colour: picks this colour in the colour dialog and presses OK. */
    public static void chooseColor(MainFrame frame, Color color) throws Exception
    {
        AtomicReference<Boolean> done = new AtomicReference<Boolean>(false);
        SwingUtilities.invokeLater(() -> {
            frame.newColor();
            done.set(true);
        });
        waitFor(() -> showing(JColorChooser.class) != null);
        JColorChooser chooser = showing(JColorChooser.class);
        edt(() -> {
            chooser.setColor(color);
            button(SwingUtilities.getWindowAncestor(chooser), "OK").doClick();
        });
        waitFor(() -> done.get());
    }

    /** The first component of this type in a showing window, or null. */
    public static <T> T showing(Class<T> type)
    {
        for (Window window : Window.getWindows())
            if (window.isShowing() && !all(window, type, c -> true).isEmpty())
                return find(window, type, c -> true);
        return null;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception
    {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }
}
