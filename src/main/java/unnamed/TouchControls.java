/*
 * Serves the game's canvases as a static facade over the ad banners. The constructor builds the
 * AppMidlet and the AdsClient, and it must run before any member that reads app or client. init
 * turns the engine on and starts loading on a background thread, and refresh later reloads only
 * the top ads. layout records the screen width and the rows where the banners are anchored, and
 * sizes each banner from its current image. visible gates the size getters, painting and
 * openTop/openBottom, so a hidden banner reports zero size and ignores presses. The First/Second
 * methods are aliases of the Top/Bottom ones, at index 0 and 1 of the shared arrays.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.StartMidlet;

/*
 * The ad engine as the game's screens call it: the top ("first") banner and the
 * bottom ("second") one, which of them is selected, and the engine's own screens.
 */
public final class TouchControls {
    /**
     * Package-visible, because NoAdsScreen uses it as its command listener.
     */
    static AppMidlet app;
    private static AdsClient client;
    private static boolean enabled;
    /**
     * Only drawn as a frame by paint; removeAds clears both.
     */
    private static final boolean[] selected = new boolean[2];
    /**
     * Set by layout or by setTopSize/setBottomSize, and reported only while the banner is visible.
     */
    private static final int[] width = new int[2];
    private static final int[] height = new int[2];
    private static int screenWidth, topY, bottomY;
    /**
     * Used for text banners, and it sets their height in layout.
     */
    private static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public TouchControls(final StartMidlet midlet, final Displayable game) {
        app = new AppMidlet(midlet, game);
        client = new AdsClient(app);
    }

    // Starts the engine when the splash ends: the ads on, the game current, the first ads loading
    public static void init() {
        enabled = true;
        // Makes the game current and clears the showing flag.
        app.goBack();
        // true also loads the free apps' ads.
        load(true);
    }

    private static void load(final boolean all) {
        // The loading runs on its own thread, off the caller's. With all set, the second and third
        // ads load before the top ads, one after the other.
        new Thread() {
            public void run() {
                if (all) {
                    client.loadSecondThirdAds();
                }
                client.loadTopAds();
            }
        }.start();
    }

    public static void refresh() {
        if (enabled) {
            // Does nothing once removeAds has turned the engine off.
            load(false);
        }
    }

    // seconds between two loads of the banners
    public static int getRefreshInterval() {
        return 30;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isOverlayShown() {
        return app.showing;
    }

    public static boolean hasFreeApps() {
        return enabled && app.secondThirdAds.topAdLink != null;
    }

    public static void showFreeApps() {
        app.showFreeApps();
    }

    public static boolean canRemoveAds() {
        return enabled;
    }

    // REMOVE ADS: the engine goes off, and its banners with it
    public static void removeAds() {
        enabled = false;
        // visible already hides both banners once enabled is false; clearing the selections as
        // well means no stale frame or selection is left.
        setTopSelected(false);
        setBottomSelected(false);
    }

    // ABOUT
    public static void showAbout() {
        app.showAbout();
    }

    public static Displayable getExitScreen() {
        return app.getExitScreen();
    }

    public static void show(final Displayable d) {
        app.show(d);
    }

    public static void setCurrent(final Displayable d) {
        app.display.setCurrent(d);
    }

    public static String getPlatform() {
        final String platform = System.getProperty("microedition.platform");
        return platform == null ? "" : platform;
    }

    // The top banner stands at top, the bottom one ends at bottom; each is as large as its ad
    public static void layout(final int w, final int h, final int top, final int bottom) {
        // Sizes come from the images present now; an ad that arrives later changes nothing until
        // layout runs again. Example: with no image, a 240-wide screen and a 14-pixel font, a
        // banner is 240 by 20.
        screenWidth = w;
        topY = top;
        bottomY = bottom;
        for (int ad = 0; ad < 2; ad++) {
            final Image image = app.image(ad);
            width[ad] = image == null ? w : image.getWidth();
            height[ad] = image == null ? font.getHeight() + 6 : image.getHeight();
        }
    }

    // The ready flags are shared with the free apps' ads: a banner shows once its own ad is there too
    private static boolean visible(final int ad) {
        // Besides the ready flag, the banner also needs a link and the engine on, so an ad with no
        // link stays hidden.
        return enabled && (ad == 0 ? AppMidlet.topAdReady : AppMidlet.bottomAdReady) && app.link(ad) != null;
    }

    public static boolean isTopVisible() {
        return visible(0);
    }

    public static boolean hasFirst() {
        return isTopVisible();
    }

    public static boolean isBottomVisible() {
        return visible(1);
    }

    public static boolean hasSecond() {
        return isBottomVisible();
    }

    public static boolean isReady() {
        // True if either banner can show.
        return isTopVisible() || isBottomVisible();
    }

    public static int getTopWidth() {
        return visible(0) ? width[0] : 0;
    }

    public static int getFirstWidth() {
        return getTopWidth();
    }

    public static int getTopHeight() {
        return visible(0) ? height[0] : 0;
    }

    public static int getFirstHeight() {
        return getTopHeight();
    }

    public static int getBottomWidth() {
        return visible(1) ? width[1] : 0;
    }

    public static int getSecondWidth() {
        return getBottomWidth();
    }

    public static int getBottomHeight() {
        return visible(1) ? height[1] : 0;
    }

    public static int getSecondHeight() {
        return getBottomHeight();
    }

    public static void setTopSize(final int w, final int h) {
        // layout overwrites these sizes when it runs again.
        width[0] = w;
        height[0] = h;
    }

    public static void setFirstSize(final int w, final int h) {
        setTopSize(w, h);
    }

    public static void setBottomSize(final int w, final int h) {
        width[1] = w;
        height[1] = h;
    }

    public static void setSecondSize(final int w, final int h) {
        setBottomSize(w, h);
    }

    private static void paint(final Graphics g, final int ad) {
        if (!visible(ad)) {
            return;
        }
        // Centred horizontally: with a screen 240 wide and a banner 200 wide, x is 20. The top
        // banner starts at topY, and the bottom one ends at bottomY, so with bottomY 320 and
        // height 50 its y is 270.
        final int x = (screenWidth - width[ad]) / 2;
        final int y = ad == 0 ? topY : bottomY - height[ad];
        // The caller's clip is saved here and restored at the end, so the banner's clip does not
        // leak into the game's own drawing.
        final int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
        g.setClip(x, y, width[ad], height[ad]);
        final Image image = app.image(ad);
        if (image != null) {
            g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.setColor(0x202060);
            g.fillRect(x, y, width[ad], height[ad]);
            g.setColor(0xffffff);
            g.setFont(font);
            // The text is centred on the screen and sits 3 pixels down, inside the 6 pixels that
            // layout adds to the font height.
            g.drawString(app.text(ad), screenWidth / 2, y + 3, Graphics.TOP | Graphics.HCENTER);
        }
        // Two nested one-pixel rectangles draw a 2-pixel frame inside the banner's bounds.
        if (selected[ad]) {
            g.setColor(0xffcc00);
            g.drawRect(x, y, width[ad] - 1, height[ad] - 1);
            g.drawRect(x + 1, y + 1, width[ad] - 3, height[ad] - 3);
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public static void paintTop(final Graphics g) {
        paint(g, 0);
    }

    public static void paintFirst(final Graphics g) {
        paintTop(g);
    }

    public static void paintBottom(final Graphics g) {
        paint(g, 1);
    }

    public static void paintSecond(final Graphics g) {
        paintBottom(g);
    }

    public static void paint(final Graphics g) {
        // Draws the top banner, then the bottom one; each call checks its own visibility.
        paintTop(g);
        paintBottom(g);
    }

    public static void setTopSelected(final boolean on) {
        selected[0] = on;
    }

    public static void setFirstSelected(final boolean on) {
        setTopSelected(on);
    }

    public static boolean isTopSelected() {
        return selected[0];
    }

    public static boolean isFirstSelected() {
        return isTopSelected();
    }

    public static void setBottomSelected(final boolean on) {
        selected[1] = on;
    }

    public static void setSecondSelected(final boolean on) {
        setBottomSelected(on);
    }

    public static boolean isBottomSelected() {
        return selected[1];
    }

    public static boolean isSecondSelected() {
        return isBottomSelected();
    }

    // Opens an ad: the device is asked to open its link, and the click is told to the ad server
    static void open(final AppMidlet ads, final int ad) {
        // The link is read before the thread starts, so the click report names the ad that was
        // pressed, even if a reload changes the fields later.
        final String link = ads.link(ad);
        try {
            // The URL is opened through the main instance, which holds the MIDlet; the free apps'
            // instance has none. A failure is only printed, and the click is still reported.
            app.openUrl(link);
        } catch (final Exception e) {
            System.out.println("In open: " + e);
        }
        new Thread() {
            public void run() {
                // The ids come from the instance passed in, so a free app reports its own id; ad 0
                // takes the top id, and any other index the bottom one.
                client.updateAdsClick(link, ad == 0 ? ads.topAdId : ads.bottomAdId, AppMidlet.duc, AppMidlet.version);
            }
        }.start();
    }

    public static void openTop() {
        // A press does nothing while the top banner is hidden.
        if (isTopVisible()) {
            open(app, 0);
        }
    }

    public static void pressFirst() {
        openTop();
    }

    public static void openBottom() {
        if (isBottomVisible()) {
            open(app, 1);
        }
    }

    public static void pressSecond() {
        openBottom();
    }
}
