package app;

import java.awt.Graphics2D;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

import adserver.AdServer;
import unnamed.TouchControls;

/** The game as a player has it: StartMidlet in MicroEmulator's Headless host, its ads from the ad server stand-in. */
public final class Phone {
    public static AdServer ads;
    /** The links the game asked the device to open. */
    public static final List<String> opened = new CopyOnWriteArrayList<>();
    /**
     * The text the emulator logs on platformRequest; what follows it is the link, gathered into
     * opened.
     */
    private static final String OPEN = "MIDlet requests that the device handle the following URL: ";

    /** The device's vibration motor: it counts how often it runs. */
    public static final class Motor extends J2SEDevice {
        /**
         * volatile because the emulator's thread counts and the test's thread reads.
         */
        public static volatile int vibrations;

        public boolean vibrate(int duration) {
            vibrations++;
            return true;
        }
    }

    /** Starts the game with the ads of the given list. */
    public static void start(String adList) throws Exception {
        // Port 0 lets the system choose a free port. The proxy properties send every HTTP
        // connection of the game to it, so the game's URLs can stay as they are.
        ads = new AdServer(0, new File(adList));
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(ads.port()));
        Message.addListener((level, title, text, error) -> {
            if (text.startsWith(OPEN)) {
                opened.add(text.substring(OPEN.length()));
            }
        });
        // The system class loader makes the MIDlet's classes the same as the tests', so static
        // fields such as TouchControls' or Settings' read here are the running game's.
        Headless.main(new String[] {"-d", "app/phone.xml", "--appclassloader", "system",
            "app.StartMidlet", "--propertiesjad", "target/DiamondMines.jad"});
        waitFor(() -> current() != null);
    }

    /** Starts the game and waits out the splash until the main menu shows. */
    public static GameCanvas startToMenu(String adList) throws Exception {
        start(adList);
        waitFor(() -> current() instanceof GameCanvas);
        return (GameCanvas) current();
    }

    /** Chooses PLAY on the main menu, and waits for the game. */
    public static DiamondCanvas play() throws InterruptedException {
        touch("PLAY");
        waitFor(() -> current() instanceof DiamondCanvas);
        return (DiamondCanvas) current();
    }

    /** The ad engine reads an answer that holds one ad: the top banner shows, the bottom one no more. */
    public static void topAdOnly() throws Exception {
        // The fields are not public, hence the reflection. The answer holds one ad, so only the
        // top banner keeps a link.
        Field engine = TouchControls.class.getDeclaredField("app");
        engine.setAccessible(true);
        Object app = engine.get(null);
        Field parser = app.getClass().getDeclaredField("adsParser");
        parser.setAccessible(true);
        Method parse = parser.getType().getDeclaredMethod("parse", String.class);
        parse.setAccessible(true);
        parse.invoke(parser.get(app), "<Ads><src>Gem+Rush</src><link>http%3A%2F%2Fa.example</link><id>1</id></Ads>");
        settle();
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Does this on the host's event thread, between two paints, and waits till it is done. */
    public static void onEventThread(Runnable action) throws InterruptedException {
        // The lock is held from before callSerially until wait releases it, so the notify cannot
        // come before the wait. 5000 ms bounds a stuck event thread.
        Object done = new Object();
        synchronized (done) {
            display().getDisplay().callSerially(() -> {
                action.run();
                synchronized (done) {
                    done.notify();
                }
            });
            done.wait(5000);
        }
    }

    /** Lets the host's event thread do all that is queued, and what that queues. */
    public static void settle() throws InterruptedException {
        // callSerially runs after what is queued before it; three rounds also let through what
        // that work queues in turn.
        for (int i = 0; i < 3; i++) {
            onEventThread(() -> { });
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 20 s, then settles so repaints from the change are done
        // too.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 20 s in vain; the screen is " + current());
            }
            Thread.sleep(20);
        }
        settle();
    }

    public static void keys(int... codes) throws InterruptedException {
        // Each key is pressed, released and settled before the next, so its effects come in order.
        for (int code : codes) {
            display().keyPressed(code);
            display().keyReleased(code);
            settle();
        }
    }

    public static void touch(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** Chooses the command of the current screen that bears this label. */
    public static void command(String label) throws InterruptedException {
        Vector<?> commands = display().getCurrentUI().getCommandsUI();
        for (Object ui : commands) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, current());
                settle();
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + current());
    }

    /** Chooses the entry of the current list. */
    public static void select(int entry) throws InterruptedException {
        // Selecting and then sending SELECT_COMMAND is what an IMPLICIT list does on a choice.
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
        list.setSelectedIndex(entry, true);
        display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
        settle();
    }

    /** The texts the current screen draws, each with where it stands and its colour: x, y, rgb. */
    public static Map<String, int[]> drawn() {
        Map<String, int[]> drawn = new LinkedHashMap<>();
        // Painted into an image of its own; a text is recorded even where the paint cuts it off.
        J2SEMutableImage image = new J2SEMutableImage(240, 320);
        Graphics2D graphics = (Graphics2D) image.getImage().getGraphics();
        graphics.setClip(0, 0, 240, 320);
        display().paint(new J2SEDisplayGraphics(graphics, image) {
            public void drawString(String text, int x, int y, int anchor) {
                // The translation makes x and y screen coordinates. A text drawn twice keeps the
                // place of its last drawing.
                drawn.put(text, new int[] {x + getTranslateX(), y + getTranslateY(), getColor()});
                super.drawString(text, x, y, anchor);
            }
        });
        return drawn;
    }

    /** Touches the text the current screen draws. */
    public static void touch(String text) throws InterruptedException {
        int[] at = drawn().get(text);
        if (at == null) {
            throw new AssertionError(text + " is not on " + current());
        }
        // 2 pixels in from the text's anchor point, so the touch lands on the text.
        touch(at[0] + 2, at[1] + 2);
    }
}
