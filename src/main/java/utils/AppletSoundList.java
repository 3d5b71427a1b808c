package utils;

import java.applet.AudioClip;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JApplet;

/**
 * Loads audio clips through the applet, relative to a base URL, each on its own thread.
 */
public class AppletSoundList {
	private JApplet applet;
	private URL baseURL;
	private Hashtable<String, FutureTask<AudioClip>> loaders = new Hashtable<String, FutureTask<AudioClip>>();

	public AppletSoundList(JApplet applet, URL baseURL) {
		this.applet = applet;
		this.baseURL = baseURL;
	}

	public void startLoading(final String relativeURL) {
		FutureTask<AudioClip> loader = new FutureTask<AudioClip>(new Callable<AudioClip>() {
			public AudioClip call() {
				return applet.getAudioClip(baseURL, relativeURL);
			}
		});
		loaders.put(relativeURL, loader);
		new Thread(loader).start();
	}

	/**
	 * Waits for the clip when it is still loading.
	 */
	public AudioClip getClip(String relativeURL) {
		try {
			return loaders.get(relativeURL).get();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
}
