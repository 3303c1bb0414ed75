/*
 * Checks that each sound player sends a file's samples to the test sound output. Before each test,
 * `extractASound` puts the WAV under test in a temporary folder and clears that output. Each test
 * then plays a file and compares the output with the expected samples. The WAV tests expect the
 * samples of sound "7". The MP3 tests expect what `decoded` gets from the same file. The threaded
 * players are also awaited through a monitor.
 */
package ixteVel;

import static ixteVel.Client.TestApp.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.media.ControllerClosedEvent;
import javax.media.Player;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Test;

import ixteVel.Client.MP3Sound;
import ixteVel.Client.MP3SoundThreaded;

/**
 * Each sound player plays a file to the audio device, here ALSA's file device of the tests.
 */
public class PlayersTest
{
    /**
     * The WAV copied out of `sound.jar`, written again before each test.
     */
    File wav;
    /**
     * The samples that sound "7" must leave on the sound output.
     */
    byte[] samples;

    @Before
    public void extractASound() throws Exception
    {
        samples = soundOf("7");
        wav = new File(temporaryFolder("sound"), "s7.wav");
        try (java.util.zip.ZipFile jar = new java.util.zip.ZipFile(System.getProperty("resourcesPath") + "sound.jar"))
        {
            Files.write(wav.toPath(), jar.getInputStream(jar.getEntry("s7.wav")).readAllBytes());
        }
        // Deleted after the file is written, so the output left by an earlier test cannot satisfy
        // the next `awaitSound`.
        SOUND_OUTPUT.delete();
    }

    @Test
    public void wavSound2PlaysAWav() throws Exception
    {
        new WavSound2().play(wav);
        awaitSound(samples);
    }

    @Test
    public void wavSoundPlaysAWavThroughJmf() throws Exception
    {
        new WavSound().play(wav);
        awaitSound(samples);

        // A second phase plays twice through one `WavSound` and waits until both of its players
        // have closed.
        WavSound sound = new WavSound();
        // A concurrent set, since the controller listeners add to it on a JMF thread while the
        // test thread polls its size.
        Set<Player> closed = new CopyOnWriteArraySet<Player>();
        for (int play = 0; play < 2; play++)
        {
            sound.play(wav);
            // Read right after each play, so each listener is tied to the player that play
            // created.
            Player player = sound.player;
            player.addControllerListener(e -> {
                if (e instanceof ControllerClosedEvent)
                    closed.add(player);
            });
        }
        // Size 2 holds only if the two plays gave two distinct players and each of them sent a
        // `ControllerClosedEvent`.
        waitFor(() -> closed.size() == 2);
    }

    @Test
    public void wavSoundThreadedPlaysAWavThroughJmfAndNotifies() throws Exception
    {
        Runnable waiting = () -> {};
        // The lock is taken before playing, and `wait` releases it. A `notify` on `waiting` can
        // therefore only come once the test is waiting, and the test waits at most 10 seconds.
        synchronized (waiting)
        {
            new WavSoundThreaded(waiting).play(wav);
            waiting.wait(10000);
        }
        awaitSound(samples);
    }

    /** The samples that an MP3 decoder gives for the file, in the players' format. */
    private static byte[] decoded(File mp3) throws Exception
    {
        AudioInputStream stream = AudioSystem.getAudioInputStream(mp3);
        AudioFormat source = stream.getFormat();
        // Signed 16-bit little-endian PCM at the source's rate and channel count. A stereo file
        // has frames of 2 × 2 = 4 bytes.
        AudioFormat pcm = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, source.getSampleRate(), 16,
                source.getChannels(), source.getChannels() * 2, source.getSampleRate(), false);
        return AudioSystem.getAudioInputStream(pcm, stream).readAllBytes();
    }

    private static File mp3() throws Exception
    {
        File mp3 = new File(temporaryFolder("mp3"), "tone.mp3");
        // Copied out of the classpath, so the players and the decoder read a real file.
        Files.write(mp3.toPath(), PlayersTest.class.getResourceAsStream("/tone.mp3").readAllBytes());
        return mp3;
    }

    @Test
    public void mp3SoundPlaysAnMp3() throws Exception
    {
        File mp3 = mp3();
        new MP3Sound().play(mp3);
        awaitSound(decoded(mp3));
    }

    @Test
    public void mp3SoundThreadedPlaysAnMp3AndNotifies() throws Exception
    {
        MP3SoundThreaded player = new MP3SoundThreaded();
        File mp3 = mp3();
        // Same locking as the WAV threaded test, with the player object itself as the monitor.
        synchronized (player)
        {
            player.play(mp3);
            player.wait(10000);
        }
        awaitSound(decoded(mp3));
    }
}
