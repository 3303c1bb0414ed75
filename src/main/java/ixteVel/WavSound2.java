package ixteVel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

import ixteVel.Client.ISound;

import org.apache.log4j.Logger;

/**
 * Loads the whole file into memory, then writes it to a SourceDataLine on the calling thread. play
 * returns only after the line has drained.
 */
public class WavSound2 implements ISound
{
	private final String SOUND_EXTENSION = ".wav";
	private AudioFormat format;
	private byte[] samples;
	
	 /**
	  * @uml.property  name="logger"
	  */
	 public static Logger logger = Logger.getLogger(WavSound2.class.toString());

	
	public void play(File wavFile)
	{
		try (AudioInputStream ais = AudioSystem.getAudioInputStream(wavFile))
		{
			format = ais.getFormat();
			samples = getSamples(ais);
		} 
		catch (UnsupportedAudioFileException e)
		{
			throw new RuntimeException(e);
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		// samples is kept in a field, so getSamples() returns the last sound played.
		ByteArrayInputStream bais = new ByteArrayInputStream(getSamples());
		playSamples(bais);
	}

	public void play(AudioInputStream ais)
	{
		format = ais.getFormat();
		samples = getSamples(ais);
		ByteArrayInputStream bais = new ByteArrayInputStream(getSamples());
		
		playSamples(bais);
	}

	
	private void playSamples(InputStream samplesStream)
	{
		// Calculate the number of bytes needed to hold 1/10 of a second of audio data.
		int bufferSize = format.getFrameSize() * Math.round(format.getSampleRate() / 10);
		byte[] buffer = new byte[bufferSize];		
		
		// Establish a data line that can be used for playback.
		SourceDataLine line = null;
		try
		{
			// Passing in just the format asks for any line supporting this format.
			line = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format));
			line.open(format, bufferSize);
		}
		catch(LineUnavailableException ex)
		{
			throw new RuntimeException(ex);
		}
		catch (IllegalArgumentException ex1)
		{
			logger.info(" IllegalArgumentException");
			return;
		}
		line.start();
		
		// Pass the data to the line for playback, one buffer at a time.
		int bytesRead = 0;
		try
		{
			while(bytesRead != -1)
			{
				// read returns -1 at the end; a zero-byte read just loops again.
				bytesRead = samplesStream.read(buffer, 0, buffer.length);
				if(bytesRead != -1)
				{
					line.write(buffer, 0, bytesRead);
				}
			}
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Wait for the data still in the line to finish playing back before closing it.
		line.drain();
		
		line.close();
	}
	
	public byte[] getSamples()
	{
		return samples;
	}
	
	public String getSoundExtension()
	{
		return SOUND_EXTENSION;
	}
	
	
	
	private byte[] getSamples(AudioInputStream ais)
	{
		// Create an array to hold the samples.
		byte[] rawAudioData = new byte[(int)(ais.getFrameLength() * format.getFrameSize())];		
		DataInputStream dis = new DataInputStream(ais);
		try
		{
			dis.readFully(rawAudioData);
		} 
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return rawAudioData;
	}
}
