/*
 * Entry point whose constructor builds the display, the welcome canvas and the TouchControls
 * engine, lays the touch buttons out for a fixed 240 by 320 screen and shows the welcome canvas;
 * startApp only prints a message.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.TouchControls;

public class StartMidlet extends MIDlet {
  public Display display;
  public WelcomeCanvas mainScreen;
  private TouchControls engine;
  public void startApp() {
    System.out.println("----111engine updates");
  }

  public StartMidlet() {
    System.gc();
    display = Display.getDisplay(this);
    mainScreen = new WelcomeCanvas(this);
    engine = new TouchControls(this,mainScreen.game);
    TouchControls.layout(240, 320, 2,300);
    show(mainScreen);
  }

  public void pauseApp() {
  }

  /**
   * notifyDestroyed is called directly, and any exception it throws is swallowed.
   */
  public void destroyApp(boolean t) {
    try {
      System.gc();
      notifyDestroyed();
    } catch (Exception ex) {}
  }

  public final void showExitScreen() {
    display.setCurrent(TouchControls.getExitScreen());
  }

  public final void showAbout() {
    TouchControls.showAbout();
  }

  public static void removeAds() {
    TouchControls.removeAds();
  }

  public final void show(Displayable d) {
    display.setCurrent(d);
  }
}
