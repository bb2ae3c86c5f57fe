package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.GameCanvas;
import app.Phone;

/** Job 10: when the ad server has no ads, the engine says so, and Back goes on to the menu. */
public class NoAdsTest {
    @Test
    public void nodataShowsTheNoAdsScreen() throws Exception {
        File none = File.createTempFile("no-ads", ".txt");
        none.deleteOnExit();
        Phone.start(none.getPath());
        Phone.waitFor(() -> Phone.current() instanceof NoAdsScreen);
        Thread.sleep(1000);
        Phone.command("Back");
        assertTrue(Phone.current() instanceof GameCanvas);
        assertFalse(TouchControls.isReady());
    }
}
