/*
 * Builds the game's fonts once, when the class is first used; five monospace fonts are requested
 * but only the bold medium one is kept, in menuFont, which both menus use for button labels.
 */
package app;

import javax.microedition.lcdui.Font;

/**
 * Font manager for the game
 */
final class Fonts {
  public static int refreshTicks = 0;

  public static Font menuFont;

  static {
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    // Option labels
    String[] soundOnLabels = {
        "Sound: On", "Vibration: On"
    };
    String[] soundOffLabels = {
        "Sound: Off", "Vibration: Off"
    };
  }
}
