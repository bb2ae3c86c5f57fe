package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.Phone;

/** Job 13: REMOVE ADS takes the banners away, and the menus offer only what needs no ads. */
public class RemoveAdsTest {
    private static List<String> drawn() {
        return new ArrayList<>(Phone.drawn().keySet());
    }

    @Test
    public void removeAdsTakesTheBannersAndWhatNeedsThemAway() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.waitFor(() -> TouchControls.hasFreeApps() && TouchControls.isReady());
        Phone.touch("OPTIONS");
        Phone.keys(-2, -2, -2, -5);
        assertFalse(TouchControls.isEnabled());
        assertEquals(Arrays.asList("SOUND OFF", "VIBRATION OFF", "ABOUT", "BACK"), drawn());

        Phone.keys(-2, -2, -2, -5);
        assertEquals(Arrays.asList("PLAY", "OPTIONS", "HIGH SCORE", "HELP", "EXIT"), drawn());
        Phone.touch("EXIT");
        assertEquals("with the engine off, EXIT still asks", "Exit", Phone.current().getTitle());
    }
}
