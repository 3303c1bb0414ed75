/*
 * Plays MP3 files on background threads, decoding each one to 16-bit signed little-endian PCM and
 * writing it to a SourceDataLine. Each play call starts a new thread that locks this object,
 * stores the file and calls run. Because run, rawplay and getLine also lock this object, playbacks
 * on one instance run one after another instead of mixing. When a playback ends, run calls notify
 * on this object, which wakes one thread waiting on it.
 */
package ixteVel.Client;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.apache.log4j.Logger;

public class MP3SoundThreaded implements Runnable
{
    /**
     * Only written inside the block that holds this object's lock, and read there by run.
     */
    private File mp3;
    /**
     * Only the most recently started playback thread is kept; earlier ones keep running.
     */
    private Thread thread;
    private Runnable playThreaded; // The object which will be notified when ending playing mp3 file

    public static  Logger logger = Logger.getLogger(MP3SoundThreaded.class.toString());        // Log4j instance for logging
    
    public MP3SoundThreaded()
    {
        // The notify at the end of run goes to this object, so a caller waiting for playback to
        // end must wait on this same instance.
        playThreaded = this;
    }
    
    /**
     * Every call starts a fresh thread at maximum priority and replaces the thread field. The
     * thread sets the mp3 field under this object's monitor, so each playback plays its own file.
     */
    public void play(File mp3)
    {
        // Inside the lambda, this is the enclosing player, so a second play on the same instance
        // blocks here until the first playback returns from run.
        thread = new Thread(() -> { synchronized (this) { this.mp3 = mp3; run(); } });
        thread.setPriority(Thread.MAX_PRIORITY );
        thread.start();     
    }
    
    public synchronized void run()
    {        
        AudioInputStream stream = null;
        try
        {
            stream = AudioSystem.getAudioInputStream(mp3.toURL());
        }
        catch (UnsupportedAudioFileException e)
        {
            throw new RuntimeException(e);
        }
        catch (IOException e )
        {
            throw new RuntimeException(e);
        }
        
        AudioFormat sourceFormat = null;
        AudioFormat targetFormat = null;
        AudioInputStream din = null;
        // Play now !

        sourceFormat = stream.getFormat();

        targetFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,
                sourceFormat.getSampleRate(), 16, sourceFormat.getChannels(),
                sourceFormat.getChannels() * 2, sourceFormat.getSampleRate(),
                false);
        // Reading from din gives decoded PCM; rawplay closes din and run closes the raw stream.
        din = AudioSystem.getAudioInputStream(targetFormat, stream);
        try
        {
            rawplay(targetFormat, din);
            stream.close();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        // Notify the waiting object that playing has ended
        
        logger.info("before notification");
        // notify wakes at most one thread that is in wait() on this object; a thread that starts
        // waiting after this point is not woken.
        synchronized (playThreaded)
        {
            playThreaded.notify();            
        }
        logger.info("after notification");
    }

    private synchronized void rawplay(AudioFormat targetFormat, AudioInputStream din)
            throws IOException
    {
        byte[] data = new byte[4096];

        SourceDataLine line = null;

        line = getLine(targetFormat);
        if (line != null)
        {
            // Start
            line.start();
            int nBytesRead = 0;
            while (nBytesRead != -1)
            {
                nBytesRead = din.read(data, 0, data.length);
                if (nBytesRead != -1)
                    line.write(data, 0, nBytesRead);
            }
            // Stop
            line.drain();
            line.stop();
            line.close();
            din.close();
        }
    }

    private synchronized SourceDataLine getLine(AudioFormat audioFormat)
    {
        SourceDataLine res = null;
        DataLine.Info info = new DataLine.Info(SourceDataLine.class,
                audioFormat);
        try
        {
            res = (SourceDataLine) AudioSystem.getLine(info);
            res.open(audioFormat);
        }
        catch (LineUnavailableException e)
        {
            throw new RuntimeException(e);
        }
        return res;
    }
}
