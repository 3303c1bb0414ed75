/*
 * Plays an MP3 file to the end on the caller's thread. play opens the file with AudioSystem, which
 * needs a Java Sound provider able to read and decode MP3. It asks for a 16-bit signed
 * little-endian PCM version of the stream and copies that in 4096-byte chunks to a SourceDataLine
 * until the input ends. Checked audio exceptions are rethrown as RuntimeException, so a failed
 * playback stops the caller.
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

public class MP3Sound implements ISound
{
	private final String SOUND_EXTENSION = ".mp3";
    public static  Logger logger = Logger.getLogger(MP3Sound.class.toString());        // Log4j instance for logging

	
	public MP3Sound()
	{
		
	}
	
    public void play(File mp3)
    {
        AudioInputStream stream = getAudioInputStream(mp3);// This stream is not decoded by the MP3 decoder

        // The target keeps the source rate and channel count and changes only the encoding to
        // 16-bit signed PCM.
        AudioFormat targetFormat = getAudioFormat(stream);// PCM format required by the decoder
        
        // This wraps the raw stream; reading from it yields decoded PCM, and rawplay closes both
        // streams.
        AudioInputStream inputMPEGStream = AudioSystem.getAudioInputStream(targetFormat, stream);// Fill the stream with decoded
                                                                   // data
        rawplay(targetFormat, inputMPEGStream, stream);
    }
    
    public void play(AudioInputStream audio)
    {
        
    }
    
    public String getSoundExtension()
	{
		return SOUND_EXTENSION;
	}
	
	
    private AudioInputStream getAudioInputStream(File mp3)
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
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        return stream;
    }

    private AudioFormat getAudioFormat(AudioInputStream stream)
    {
        AudioFormat sourceFormat = stream.getFormat();    
        
        // Example: a stereo 44100 Hz source gives frames of 2 × 2 = 4 bytes at 44100 frames per
        // second; the final false selects little-endian byte order.
        AudioFormat targetFormat = new AudioFormat(
                AudioFormat.Encoding.PCM_SIGNED, sourceFormat.getSampleRate(),
                16, sourceFormat.getChannels(),
                sourceFormat.getChannels() * 2, sourceFormat.getSampleRate(),false);       
        return targetFormat;
    }

    private void rawplay(AudioFormat targetFormat, AudioInputStream din, AudioInputStream stream)
    {
        byte[] data = new byte[4096];
        SourceDataLine line;
        try
        {
            line = getLine(targetFormat);
            if (line != null)
            {
                // Start
                line.start();
                int nBytesRead = 0;
                while (nBytesRead != -1)
                {
                    nBytesRead = din.read(data, 0, data.length);
                    // read returns -1 only at the end of the stream, so a 0-byte read just loops
                    // again.
                    if (nBytesRead != -1)
                        line.write(data, 0, nBytesRead);
                }
                // Stop
                line.drain();
                line.stop();
                line.close();
                din.close();
            }
            stream.close();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    private SourceDataLine getLine(AudioFormat audioFormat)
    {
        SourceDataLine res = null;
        DataLine.Info info = new DataLine.Info(SourceDataLine.class,
                audioFormat);
        try
        {
            res = (SourceDataLine) AudioSystem.getLine(info);
            // The line is opened here in the target format and started later by rawplay.
            res.open(audioFormat);
        }
        catch (LineUnavailableException e)
        {
            throw new RuntimeException(e);
        }
        return res;
    }


}
