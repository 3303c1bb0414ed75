package ixteVel.Client;

import java.io.File;

import javax.sound.sampled.AudioInputStream;

/**
 * interface for Sound modules
 *
 */
public interface ISound {       

    /**
     * To play a sound
     * 
     * @param soundFile the sound file to play
     */
    public void play(File soundFile);

    /**
     * To play a sound
     * 
     * @param sound the sound to play
     */
    public void play(AudioInputStream sound);

    /**
     * @return the preferred extension of audio files
     */
    public String getSoundExtension();
}
