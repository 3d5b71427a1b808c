package utils;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays a classpath WAV once on its own thread. Without an audio device the error is printed and
 * the thread ends.
 */
public class PlaySound extends Thread {
	private String path;

	public PlaySound(String path) {
		this.path = path;
	}

	public void run() {
		ClassLoader cl = PlaySound.class.getClassLoader();
		try (AudioInputStream ais = AudioSystem.getAudioInputStream(
				new BufferedInputStream(cl.getResourceAsStream(path)))) {
			Clip clip = AudioSystem.getClip();
			clip.open(ais);
			clip.start();
			// drain blocks until the clip has played
			clip.drain();
			clip.close();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
