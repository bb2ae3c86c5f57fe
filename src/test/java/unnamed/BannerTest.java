package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.GameCanvas;
import app.Phone;

/** Job 10: the banners on the game's screens, opened by key and by touch, refreshed from time to time. */
public class BannerTest {
    private static final List<String> ADS = Arrays.asList("Word Quest - try it now", "Chess Master");

    private static boolean shown() {
        return Phone.drawn().keySet().containsAll(ADS);
    }

    private static void clicked(String link) throws InterruptedException {
        Phone.waitFor(() -> Phone.opened.contains(link)
            && Phone.ads.clicks.stream().anyMatch(query -> query.contains("Target=" + link)));
    }

    @Test
    public void theBannersShowEverywhereOpenByKeyAndTouchAndRefresh() throws Exception {
        GameCanvas menu = Phone.startToMenu("stubs/ads.txt");
        Phone.waitFor(() -> TouchControls.isTopVisible() && TouchControls.isBottomVisible());
        assertTrue(shown());
        Phone.keys(-5);
        clicked("http://www.gamestudio.example/wordquest");
        Phone.touch(120, 310);
        clicked("http://www.gamestudio.example/chess");

        for (String screen : Arrays.asList("HELP", "HIGH SCORE", "PLAY")) {
            Phone.touch(screen);
            Phone.waitFor(() -> !(Phone.current() instanceof GameCanvas));
            assertTrue(screen, shown());
            Phone.keys(-7);
        }

        for (int tick = 0; tick < TouchControls.getRefreshInterval() * 2; tick++) {
            menu.tick();
        }
        Phone.waitFor(() -> Phone.drawn().containsKey("Gem Rush - play free!")
            && TouchControls.getBottomWidth() == 200 && !shown());
    }
}
