package ixteVel.Server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ixteVel.Client.I18N;
import ixteVel.Client.Launcher;
import ixteVel.Client.Model.SoundThreadedOneTime;
import ixteVel.Client.Swing.MainFrame;

import org.apache.log4j.Logger;

/**
 * Class to handle char sound.
 * <br>
 * 
 * 
 */
public class Sound {
	/**
	 * The jar is opened under Launcher.RESOURCES_PATH; each entry named "s", a number and the
	 * sound extension holds one sound.
	 */
	private static final String SOUND_JAR = "sound.jar"; //$NON-NLS-1$
	public static Logger logger = Logger.getLogger(Sound.class.toString());

	MainFrame mainFrame;
	/**
	 * Name of <b>one</b> sound file entry in the sound jar: "s", the number and the sound extension.
	 */
	String soundFileName;
	/**
	 * List of the filenames found inside the jar file. Is set at constructor time and used
	 * afterward.
	 */
	private List<String> soundFileNames;
	private ZipFile soundJar;

	/**
	 * Sound constructor.
	 * 
	 * @param mainFrame MainFrame
	 */
	public Sound(MainFrame mainFrame) {
		this.mainFrame = mainFrame;
		// Launcher.sound must already be set, because buildSoundFileName reads its extension.
		// Until update() is called, the entry for number "1" is the one played.
		soundFileName = buildSoundFileName("1"); //$NON-NLS-1$
		soundJar = getSoundJar();
		// When no jar can be read, soundJar is null and this list is empty, so soundExist() is
		// always false and sound() plays nothing.
		soundFileNames = getSoundFileNames(soundJar);
	}

	/**
	 * Gets the files name in the sound jar file.
	 * 
	 * @param jar ZipFile
	 * @return List of filenames.
	 */
	private List<String> getSoundFileNames(final ZipFile jar) {
		List<String> list = new LinkedList<String>();
		if (null != jar) {
			Enumeration<? extends ZipEntry> e = jar.entries();
			while (e.hasMoreElements()) {
				// ZipEntry.toString() gives the full entry name, so only entries at the jar root
				// can match a built name such as "s12" plus the extension.
				list.add(e.nextElement().toString());
			}
		}
		return list;
	}

	private ZipFile getSoundJar() {
		ZipFile jar = null;
		try {
			jar = new ZipFile(Launcher.RESOURCES_PATH + SOUND_JAR);
		} catch (IOException e) {
			// no readable sound jar: null is returned and no sound is listed
		}
		return jar;
	}

	/**
	 * Prononce un caractère.
	 */
	public void soundOneTime() {
		if (MainFrame.FULL) {
			// nothing to check
		} else { // regarde si l'index en cours se trouve dans la partie gratuite
			// The serial number must parse as a decimal integer, or new Integer throws
			// NumberFormatException.
			String sl = mainFrame.getSerialNumber();
			Integer l = new Integer(sl);
			Integer freeMax = new Integer(700);
			// 0-700 is free. > 700 is for the full version only.
			if (l.compareTo(freeMax) > 0) {
				return;
			}
		}

		SoundThreadedOneTime s = new SoundThreadedOneTime(this);
		s.playOneTime();
	}

	/**
	 * Sets the sound filename according to the number param.
	 * <br>
	 * 
	 * @param number String
	 */
	public void update(final String number) {
		setSoundFileName(buildSoundFileName(number));
	}

	/**
	 * Builds a sound file name.
	 * <br>
	 * 
	 * @param number String
	 * @return String
	 */
	public static String buildSoundFileName(final String number) {
		StringBuilder sb = new StringBuilder();
		// Example: number "12" with the extension ".wav" gives "s12.wav".
		sb.append("s").append(number).append(Launcher.sound.getSoundExtension()); //$NON-NLS-1$
		return sb.toString();
	}

	/**
	 * Tells if soundFileName exists in soundFileNames (zipfile).
	 * <br>
	 * 
	 * @return boolean
	 */
	public boolean soundExist() {
		if (soundFileNames.contains(soundFileName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gets the sound file name and plays it.
	 * <br>
	 */
	public void sound() {
		InputStream is = null;
		// The sound action stays disabled while the entry is extracted and played.
		this.mainFrame.enableAction(I18N.SOUND, false);

		// normalement, on ne devrait pas sortir sans avoir rencontré soundExist() avant....
		if (soundExist()) {
			ZipEntry ze = soundJar.getEntry(soundFileName);
			File toPlay = null;

			try {
				is = soundJar.getInputStream(ze);
				toPlay = writeSoundFile(is);
			} catch (IOException e) {
				this.mainFrame.enableAction(I18N.SOUND, true);
				throw new RuntimeException(e);
			}
			Launcher.sound.play(toPlay);
			// The extracted file is deleted as soon as play returns.
			toPlay.delete();

		}
		this.mainFrame.enableAction(I18N.SOUND, true);

	}

	/**
	 * Writes a sound file.
	 * <br>Closes param stream.
	 * 
	 * @param is InputStream
	 * @return File
	 */
	public File writeSoundFile(InputStream is) {
		// lire dans le.jar, et la jouer ensuite
		// normalement l'input stream contient déjà le fichier audio, il suffit de l'enregistrer
		// dans un fichier nommé *.wav puis de le lire puissuite
		File localSound = null;
		FileOutputStream fos = null;
		// Every call writes to this same file and overwrites the previous extraction.
		localSound = new File(Launcher.RESOURCES_PATH + "sound.wav"); //$NON-NLS-1$
		try {
			fos = new FileOutputStream(localSound);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}

		try {
			byte buffer[] = new byte[4096];
			int bytesRead;
			// read returns -1 only at end of stream and may fill less than the buffer, so only
			// bytesRead bytes are written each time.
			while ((bytesRead = is.read(buffer, 0, buffer.length)) > -1) {
				fos.write(buffer, 0, bytesRead);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			try {
				// The given stream is closed here, so the caller must not use it again.
				is.close();
				fos.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return localSound;
	}

	public void setSoundFileName(String soundFileName) {
		this.soundFileName = soundFileName;
	}

	public String getSoundFileName() {
		return soundFileName;
	}

}
