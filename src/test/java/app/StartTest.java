package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Job 1: the welcome splash, then the main menu. */
public class StartTest {
    @Test
    public void theLogoWithTheSiteLineThenTheSplashThenTheMainMenu() throws Exception {
        Phone.start("stubs/ads.txt");
        assertTrue(Phone.current() instanceof WelcomeCanvas);
        assertTrue(Phone.drawn().containsKey("www.gamestudio.example"));
        Phone.waitFor(() -> !Phone.drawn().containsKey("www.gamestudio.example"));
        assertTrue("the splash follows the logo", Phone.current() instanceof WelcomeCanvas);

        Phone.waitFor(() -> Phone.current() instanceof GameCanvas);
        List<String> items = new ArrayList<>(Phone.drawn().keySet());
        items.retainAll(Arrays.asList("PLAY", "OPTIONS", "HIGH SCORE", "HELP", "EXIT"));
        assertEquals(Arrays.asList("PLAY", "OPTIONS", "HIGH SCORE", "HELP", "EXIT"), items);
    }
}
