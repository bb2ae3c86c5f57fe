package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

import app.GameCanvas;
import app.Phone;

/** Job 11: FREE APPS lists the further ads, each of which opens. */
public class FreeAppsTest {
    @Test
    public void freeAppsListsTheFurtherAdsAndOpensThem() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.waitFor(() -> TouchControls.hasFreeApps() && TouchControls.isReady());
        Phone.touch("OPTIONS");
        Phone.keys(-1, -1, -5);
        Phone.touch("FREE APPS");
        List apps = (List) Phone.current();
        assertEquals(2, apps.size());
        assertEquals("Gem Rush - play free!", apps.getString(0));
        assertTrue("the image ad", apps.getImage(1) != null);

        Phone.select(1);
        String link = "http://www.gamestudio.example/puzzles";
        Phone.waitFor(() -> Phone.opened.contains(link)
            && Phone.ads.clicks.stream().anyMatch(query -> query.contains("Target=" + link)));
        assertTrue("the click reports the free app's id (the ad server's second ad), not the bottom banner's",
            Phone.ads.clicks.stream().anyMatch(query -> query.startsWith("offset=2&") && query.contains("Target=" + link)));
        Phone.command("Back");
        assertTrue(Phone.current() instanceof GameCanvas);
    }
}
