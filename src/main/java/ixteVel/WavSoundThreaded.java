/*
 * Plays a WAV file with a Java Media Framework Player on a separate thread, then wakes whoever is
 * waiting on the Runnable given at construction. play converts the file to a URL and starts a
 * maximum-priority thread that runs run. run creates the player, adds an end-of-media listener
 * that stops and closes it, and realizes and starts it.
 */
package ixteVel;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;

import org.apache.log4j.Logger;

public class WavSoundThreaded implements Runnable
{
	
	 /**
	  * @uml.property  name="t"
	  * @uml.associationEnd  
	  */
	private Thread t;

	 /**
	  * @uml.property  name="playThreaded"
	  * @uml.associationEnd
	  */
	private Runnable playThreaded;
	
	private URL url;
	
	 /**
	  * @uml.property  name="player"
	  */
	Player player;
	
	 /**
	  * @uml.property  name="logger"
	  */
	 public static Logger logger = Logger.getLogger(WavSoundThreaded.class.toString());

	
	public WavSoundThreaded(Runnable play)
	{
		logger.info("in WavSound");
		playThreaded = play;
	}
	
	public void play(File wavFile)
	{
		try
		{
		        this.url = wavFile.toURL();
		}
		catch(MalformedURLException e)
		{
			logger.error("MalformedURLException error");
		    throw new RuntimeException(e);
		}
		t = new Thread(this);
		t.setPriority(Thread.MAX_PRIORITY);
		t.start();
	}

    	public void run()
	{
    		try 
    		{
    			player = Manager.createPlayer(new MediaLocator(url));
		    	player.addControllerListener(new ControllerListener()
			{
		    		public void controllerUpdate(ControllerEvent ce)
		    		{
		    			if (ce instanceof EndOfMediaEvent)
		    			{
		    				ce.getSourceController().stop();
		    				ce.getSourceController().close();
		    			}
		    		}
		        });
			player.realize(); 
			player.start();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
    		logger.info("before notifying");
		// The notify runs even when playback setup failed, because it sits outside the try. It has
		// to be inside a block synchronized on that same object, and it wakes only one thread
		// waiting on it.
		synchronized(playThreaded)
		{
			playThreaded.notify();
		}
	}
	
}
