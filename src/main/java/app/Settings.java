/*
 * Static settings shared across the app: fonts, the sound and vibration flags, and menuLabels,
 * whose array GameCanvas replaces each time it builds a menu.
 */
package app;

import javax.microedition.lcdui.Font;

public final class Settings {
	
    public static Font smallFont = Font.getFont(Font.FACE_SYSTEM,
	                                        Font.STYLE_PLAIN, Font.SIZE_SMALL);

	
     public static String[] menuLabels = {
										"Play",
										"Scores",
										"App Power !",
	    								"About",
	                                  	"Help",
	                                  }; 
	 public static int width = 240; 
	 /**
	  * Both start false, so the first options list shows SOUND OFF and VIBRATION OFF.
	  */
	 public static boolean soundOn = false;
	 public static boolean vibrationOn = false;
     public static Font boldFont = Font.getFont(Font.FACE_MONOSPACE,
	                                        Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	                                        
     public static Font normalFont = Font.getFont(Font.FACE_MONOSPACE,
	                                        Font.STYLE_PLAIN, Font.SIZE_MEDIUM);                                  
}
