package ixteVel.Client.Model;

import ixteVel.Server.Sound;

import org.apache.log4j.Logger;

/**
 * Thread to emit the sound of the current card. Sound is played 1 time
 * */
public class SoundThreadedOneTime extends Thread {

	Sound sound;
	public static Logger logger = Logger.getLogger(SoundThreadedOneTime.class
			.toString());

	public SoundThreadedOneTime(Sound sound) {
		this.sound = sound;
	}

	/**
	 * Runs the sound on its own thread. Like any Thread, this can be called only once per
	 * instance.
	 */
	public void playOneTime() {
		this.start();
	}

	public void run() {
		sound.sound();

	}

}
