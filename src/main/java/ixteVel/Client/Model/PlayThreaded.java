/*
 * Background thread that steps a flash card panel through cards until the panel reports no next
 * card or playing stops, then resets the panel's playing state, action and tab enabling.
 */
package ixteVel.Client.Model;

import ixteVel.Client.Swing.FlashCardPanel;

import org.apache.log4j.Logger;

/**
 * Thread to play
 * */
public class PlayThreaded extends Thread {

	// Approximate sound duration in milliseconds
	private static final int SOUND_DURATION = 1500;
	FlashCardPanel flashCardPanel;
	public static Logger logger = Logger.getLogger(PlayThreaded.class
			.toString());

	public PlayThreaded(FlashCardPanel flashCardPanel) {
		this.flashCardPanel = flashCardPanel;
		setPriority(Thread.MAX_PRIORITY);
	}

	public void play() {
		this.start();
	}

	public void run() {

		int playTime = flashCardPanel.getPlayTime();
		while (flashCardPanel.nextAllowed() && flashCardPanel.isPlaying()) {

			if (!flashCardPanel.autoSoundActivated()) {
				flashCardPanel.delay(playTime);
			} else {
				flashCardPanel.sound();

				int soundDelay = 0;
				// With auto sound the wait is shortened by the approximate sound length: playTime
				// 2000 gives a 500 ms delay, while 1000 gives 0.
				if (playTime > SOUND_DURATION) {
					soundDelay = playTime - SOUND_DURATION;
				}
				flashCardPanel.delay(soundDelay);
			}

			flashCardPanel.nextWithoutSound();
		}

		flashCardPanel.setPlaying(false);
		flashCardPanel.updateAction();
		flashCardPanel.setTabbedPaneEnabled(true);

	}

}
