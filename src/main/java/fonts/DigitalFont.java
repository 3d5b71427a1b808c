/*
 * Loads a TrueType font from the classpath, either at its created size or derived to a given point
 * size. Each call reads the resource again, and any failure prints the stack trace and ends the
 * JVM.
 */
package fonts;

import java.awt.Font;
import java.io.InputStream;

public class DigitalFont {
  private static String fontPath="fonts/Digital Cmb.ttf";
  public static Font getInstance() {
    ClassLoader cl = DigitalFont.class.getClassLoader();
    try (InputStream is=cl.getResourceAsStream(fontPath)) {
      return Font.createFont(Font.TRUETYPE_FONT, is);
    } catch (Exception ioe){
      ioe.printStackTrace();
      System.exit(0);
      // Never reached after System.exit, but the compiler needs a return on this path.
      return null;
    }
  }
  
  public static Font getInstance(float size) {
    ClassLoader cl = DigitalFont.class.getClassLoader();
    try (InputStream is=cl.getResourceAsStream(fontPath)) {
      // Font.createFont makes a font of point size 1, so deriveFont(size) gives the usable size,
      // for example 45f for the display digits.
      Font font=Font.createFont(Font.TRUETYPE_FONT, is);
      return font.deriveFont(size);
    } catch (Exception ioe){
      ioe.printStackTrace();
      System.exit(0);
      return null;
    }
  }
}
