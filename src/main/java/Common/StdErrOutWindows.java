/*
 * Replaces the program's standard output and error streams with streams that copy every write. The
 * original stream still receives the bytes, and a read-only text area in its own window gets the
 * same text appended. The windows are created and shown by the constructor itself.
 */
package Common;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Two windows that show, as it is written, what the program sends to standard output and to
 * standard error. The text still reaches the original streams.
 */
public class StdErrOutWindows
{
    public StdErrOutWindows()
    {
        // The argument System.out is evaluated before setOut runs, so the new stream holds on to
        // the previous one. Autoflush is on.
        System.setOut(new PrintStream(new WindowStream("System.out", System.out, 0), true));
        // The error window is placed at y 320. Both frames are 300 high, so this leaves a 20 pixel
        // gap below the output window.
        System.setErr(new PrintStream(new WindowStream("System.err", System.err, 320), true));
    }

    private static class WindowStream extends OutputStream
    {
        private final JTextArea textArea = new JTextArea();
        private final PrintStream original;

        WindowStream(String title, PrintStream original, int y)
        {
            this.original = original;
            textArea.setEditable(false);
            JFrame frame = new JFrame(title);
            frame.getContentPane().add(new JScrollPane(textArea));
            frame.setBounds(0, y, 600, 300);
            frame.setVisible(true);
        }

        public void write(int b)
        {
            // Single bytes go through the array path, so both paths share the same copying and
            // display.
            write(new byte[] { (byte) b }, 0, 1);
        }

        public void write(byte[] b, int off, int len)
        {
            original.write(b, off, len);
            final String text = new String(b, off, len);
            // Writes can come from any thread, so the append is queued to the Swing event thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    textArea.append(text);
                }
            });
        }
    }
}
