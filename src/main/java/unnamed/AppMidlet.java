/*
 * Gives the ad engine its hold on the MIDlet: the constructor reads the JAD properties into static
 * fields for the ad requests, loads a default banner image, and builds the About list and the Exit
 * form, both handled by commandAction. Two instances work together: the full one holds the top and
 * bottom banners, and a bare one made with the no-argument constructor holds the second and third
 * ads for the FREE APPS list. Both are read by index through image, text and link. show and goBack
 * switch the display between the engine's screens and the game and keep the showing flag in step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import app.StartMidlet;

/*
 * The engine's hold on the MIDlet: its display and the engine's screens,
 * the ads it shows, and the values it sends to the ad server.
 */
final class AppMidlet implements CommandListener {
    /**
     * The constructor fills these once, and turns each missing JAD property into an empty string,
     * so none is null after it has run; sessionId is the start time in milliseconds.
     */
    static String productName, version, duc, pid, adsId, bParam, buildNo, extra, sessionId;
    static String acu = "";
    static int screenWidth, screenHeight;
    /**
     * Static, so one pair of flags serves both the banner instance and the free apps' instance.
     */
    static boolean topAdReady, bottomAdReady;
    static Image defaultTopAd, defaultBottomAd;
    static String defaultAdLink = "http://www.company.example";
    /**
     * commandAction tests Back by identity (c == BACK), so a screen must add this very instance; a
     * new Command with the same label would not be recognised.
     */
    static final Command BACK = new Command("Back", Command.BACK, 0);

    Display display;
    AdsParser adsParser = new AdsParser(this);
    AppMidlet secondThirdAds;
    Image topAdImage, bottomAdImage;
    String topAdText, bottomAdText, topAdLink, bottomAdLink, topAdId, bottomAdId;
    /**
     * True while one of the engine's screens is current: show sets it, goBack clears it, and
     * TouchControls.isOverlayShown reports it.
     */
    boolean showing;

    private StartMidlet midlet;
    private Displayable game;
    private AboutScreen about;
    private List aboutMenu, freeApps;
    private Form exitScreen;

    // holds the second and third ads
    AppMidlet() {
    }

    /**
     * midlet is stored first because property reads through it, and the screen size is taken from
     * the game's Displayable as it stands at this moment.
     */
    AppMidlet(final StartMidlet midlet, final Displayable game) {
        this.midlet = midlet;
        this.game = game;
        display = Display.getDisplay(midlet);
        secondThirdAds = new AppMidlet();
        productName = property("MIDlet-Name");
        version = property("MIDlet-Version");
        duc = property("Duc");
        pid = property("PID");
        adsId = property("AdsId");
        bParam = property("b");
        buildNo = property("buildno");
        extra = property("extra");
        sessionId = String.valueOf(System.currentTimeMillis());
        screenWidth = game.getWidth();
        screenHeight = game.getHeight();
        // If the image fails to load, the error is only printed and both defaults stay null.
        try {
            // The top and bottom defaults share this one Image object.
            defaultTopAd = defaultBottomAd = Image.createImage("/newMigitalEngine/migitallogo.png");
        } catch (final Exception e) {
            System.out.println("In default ad: " + e);
        }
        about = new AboutScreen(this);
        aboutMenu = new List("About", List.IMPLICIT, new String[] {"About Product", "About Company"}, null);
        exitScreen = new Form("Exit");
        exitScreen.append("Do you want to exit?");
        exitScreen.addCommand(new Command("Yes", Command.OK, 1));
        listen(aboutMenu);
        listen(exitScreen);
    }

    private String property(final String name) {
        final String value = midlet.getAppProperty(name);
        // An absent property becomes an empty string, never null.
        return value == null ? "" : value;
    }

    private void listen(final Displayable d) {
        d.addCommand(BACK);
        d.setCommandListener(this);
    }

    /**
     * Splits on every occurrence of the separator and keeps empty pieces; for example,
     * split("a,,b,", ",") gives "a", "", "b", "", and a text with no separator gives a single
     * piece.
     */
    static String[] split(final String text, final String separator) {
        final Vector parts = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf(separator, start)) != -1) {
            parts.addElement(text.substring(start, end));
            start = end + separator.length();
        }
        parts.addElement(text.substring(start));
        final String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /**
     * Index 0 selects the top ad, and any other index the bottom one; text and link follow the
     * same rule.
     */
    final Image image(final int ad) {
        return ad == 0 ? topAdImage : bottomAdImage;
    }

    final String text(final int ad) {
        return ad == 0 ? topAdText : bottomAdText;
    }

    final String link(final int ad) {
        return ad == 0 ? topAdLink : bottomAdLink;
    }

    final void show(final Displayable d) {
        showing = true;
        display.setCurrent(d);
    }

    final void goBack() {
        showing = false;
        display.setCurrent(game);
    }

    final void openUrl(final String url) throws ConnectionNotFoundException {
        midlet.platformRequest(url);
    }

    final Displayable getExitScreen() {
        return exitScreen;
    }

    final void showAbout() {
        show(aboutMenu);
    }

    final void showFreeApps() {
        // A new list is built on each call, so it reflects the free apps' ads as they are now.
        freeApps = new List("FREE APPS", List.IMPLICIT);
        // The loop stops at the first ad with no link, so a missing second ad leaves one entry and
        // a missing first leaves the list empty. An ad with an image shows the image with empty
        // text; an ad without one shows its text.
        for (int ad = 0; ad < 2 && secondThirdAds.link(ad) != null; ad++) {
            final Image image = secondThirdAds.image(ad);
            freeApps.append(image == null ? secondThirdAds.text(ad) : "", image);
        }
        // Adds Back and this listener, so a choice in the list reaches commandAction.
        listen(freeApps);
        show(freeApps);
    }

    /**
     * Back is checked first, so it returns to the game from every engine screen. Any other command
     * on the Exit form (its Yes) ends the app, and the select command of an implicit list goes to
     * About or opens the chosen free app.
     */
    public final void commandAction(final Command c, final Displayable d) {
        if (c == BACK) {
            goBack();
        } else if (d == exitScreen) {
            midlet.destroyApp(true);
        } else if (d == aboutMenu) {
            // Passes 0 for the first entry and 1 for the second.
            about.showInfo(aboutMenu.getSelectedIndex());
        } else if (d == freeApps) {
            TouchControls.open(secondThirdAds, freeApps.getSelectedIndex());
        }
    }
}
