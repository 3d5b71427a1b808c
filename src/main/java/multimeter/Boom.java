package multimeter;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Transparency;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JWindow;

import languages.UILanguage;

import utils.AppletSoundList;
import utils.MyBackground;
import utils.PlaySound;

/*
  Boom is the class that manages the explosion effect of the multimeter
  when the error resulting from the bad parameter selection is visible
 */
public
class Boom
    extends JWindow {
  /**
   * Both paths are classpath resources. The sound path is used by both PlaySound and
   * AppletSoundList.
   */
  String bgImagePath = "images/flames.gif";
  String explosionSound = "sounds/explode.wav";
  private String msgString;
  Multimeter mult;
  boolean standAlone;
  // applet only
  AppletSoundList soundList;

  public Boom(JApplet applet,
              Multimeter _mult,
              UILanguage language,
              boolean isStandAlone) {
    mult = _mult;
    msgString = language.boom_msg;

    // Loads through MyBackground's class loader, so the image must sit on the same classpath.
    ClassLoader cl=MyBackground.class.getClassLoader();
    try {
      InputStream isBg=cl.getResourceAsStream(bgImagePath);
      // The GIF is copied into a screen-compatible translucent image before it becomes the label
      // icon. Any IOException ends the JVM.
      BufferedImage bgImage = convertImage(ImageIO.read(isBg));
      isBg.close();
      JLabel lbl = new JLabel("");
      lbl.setIcon(new ImageIcon(bgImage));
      add(lbl);
      lbl.setBackground(Color.WHITE);
      lbl.setBounds(0, 0, bgImage.getWidth(), bgImage.getHeight());
      lbl.setOpaque(true);
      // The window is sized to the image, so the flames exactly cover it.
      setSize(bgImage.getWidth(), bgImage.getHeight());
    }
    catch(IOException ioe) {
      ioe.printStackTrace();
      System.exit(0);
    }

    // With a null layout, the label keeps the bounds set above.
    getContentPane().setLayout(null);
    setVisible(false);
    setAlwaysOnTop(true);
    // Fixed screen coordinates, not relative to the multimeter.
    setLocation(204, 225);

    // Standalone only
    standAlone = true;

    // Applet only
    if (!isStandAlone) {
      // we start preloading the sound before it is needed, so it plays
      // immediately when the multimeter blows.
      startLoadingSounds(applet);
    }

    // Pressing anywhere on the flames starts the WaitDialog and hides this window.
    MouseClick mouseClick = new MouseClick();
    addMouseListener(mouseClick);
  }

  private void startLoadingSounds(JApplet applet) {
    // This is the only place standAlone becomes false. From here on, explode() plays the preloaded
    // clip instead of PlaySound.
    standAlone = false;
    soundList = new AppletSoundList(applet, applet.getCodeBase());
    soundList.startLoading(explosionSound);
  }

  // When Boom blows:
  public void explode() {
    setVisible(true);

    // soundList is only created in the non-standalone case, which is exactly when the else branch
    // runs.
    if (standAlone) {
      PlaySound playsound = new PlaySound(explosionSound);
      playsound.start();
    }
    else {
      AudioClip onceClip = soundList.getClip(explosionSound);
      onceClip.play();
    }
  }

  // When the explosion-disabled-multimeter-screen is clicked:
  class MouseClick
      extends MouseAdapter {
    public void mousePressed(MouseEvent e) {
      // The WaitDialog gets the fuse message and the multimeter it will act on.
      WaitDialog wait = new WaitDialog(msgString, mult);
      wait.go();
      setVisible(false);
    }

    public void mouseReleased(MouseEvent e) {}

  }

  // This method returns a buffered image with the contents of an image
  private BufferedImage convertImage(BufferedImage in) {

    // Create a buffered image with a format that's compatible with the screen
    BufferedImage bimage = null;
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice gd = ge.getDefaultScreenDevice();
    GraphicsConfiguration gc = gd.getDefaultConfiguration();
    // TRANSLUCENT keeps the GIF's transparent pixels when it is painted.
    bimage = gc.createCompatibleImage(in.getWidth(),
                                      in.getHeight(),
                                      Transparency.TRANSLUCENT);

    // Copy image to buffered image
    Graphics2D g = bimage.createGraphics();

    // Paint the image onto the buffered image
    g.drawImage(in, 0, 0, null);
    // Frees the Graphics created on bimage; the image keeps what was drawn.
    g.dispose();

    return bimage;
  }

}
