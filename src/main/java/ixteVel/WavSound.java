/*
 * Plays a WAV file through a Java Media Framework Player. The file is turned into a URL, a player
 * is created for it, and a listener is attached that stops and closes the player at the end of the
 * media. The player is then realized, prefetched and started.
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

public class WavSound
{
	
	private URL url;
	
	 /**
	  * @uml.property  name="player"
	  */
	Player player;
	
	 /**
	  * @uml.property  name="logger"
	  */
	 public static Logger logger = Logger.getLogger(WavSound.class.toString());

	
	/**
	 * Each call creates a new player and overwrites the player field.
	 */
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
		try 
		{
			player = Manager.createPlayer(new MediaLocator(url));
		    	// The listener stops and closes the player that sent the end-of-media event, not the
		    	// one the field holds by then.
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
		    	logger.info("realizing");
			player.realize(); 
			player.prefetch();  
			logger.info("starting");
			player.start();
			logger.info("end starting");
		}
		catch(Exception ex)
		{
			// Any failure while creating or starting the player is only printed, so the caller
			// receives no signal.
			ex.printStackTrace();
		}
	}
	
	
	
}
