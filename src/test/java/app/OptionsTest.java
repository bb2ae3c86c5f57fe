/*
 * Checks that the options menu toggles sound and vibration in its labels and in Settings, and that
 * BACK returns to the main menu. -2 moves down, -1 moves up and -5 fires.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import unnamed.TouchControls;

/** Job 7: the options toggle sound and vibration, and BACK returns to the menu. */
public class OptionsTest {
    @Test
    public void soundAndVibrationToggleAndBackReturns() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.waitFor(() -> TouchControls.isTopVisible() && TouchControls.isBottomVisible());
        Phone.touch("OPTIONS");
        assertTrue(Phone.drawn().keySet().containsAll(
            Arrays.asList("SOUND OFF", "VIBRATION OFF", "REMOVE ADS", "ABOUT", "BACK")));

        // Down, then fire, toggles sound on; firing again turns it off.
        Phone.keys(-2, -5);
        assertTrue(Settings.soundOn);
        assertTrue(Phone.drawn().containsKey("SOUND ON"));
        Phone.keys(-5);
        assertFalse(Settings.soundOn);
        assertTrue(Phone.drawn().containsKey("SOUND OFF"));
        Phone.keys(-2, -5);
        assertTrue(Settings.vibrationOn);
        assertTrue(Phone.drawn().containsKey("VIBRATION ON"));

        // A touch on an options label leaves the canvas as it is and starts no main-menu item.
        Phone.touch("SOUND OFF");
        assertTrue("a touch on the options starts no item of the main menu", Phone.current() instanceof GameCanvas);
        Phone.keys(-1, -1, -5);
        assertTrue(Phone.drawn().containsKey("PLAY"));

        Phone.touch("OPTIONS");
        Phone.topAdOnly();
        Phone.keys(-1);
        // With only the top banner, up from it goes to BACK, and fire then shows the main menu.
        assertFalse("with no bottom banner, up leaves the top one for BACK", TouchControls.isTopSelected());
        Phone.keys(-5);
        assertTrue(Phone.drawn().containsKey("PLAY"));
    }
}
