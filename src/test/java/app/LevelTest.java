/*
 * Checks that a full gauge ends the level, and that Next starts the next level running.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4: a full gauge completes the level; Next goes on at the next one. */
public class LevelTest {
    @Test
    public void aFullGaugeShowsTheLevelScreenAndNextGoesOnAtTheNextLevel() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        DiamondCanvas game = Phone.play();

        // From 196, one landing reaches 198, which is not yet full; a second landing fills it.
        Phone.onEventThread(() -> game.gaugeHeight = 196);
        PlayTest.land(game, 1);
        assertEquals("a gauge of 198 is not full", 1, game.level);
        assertTrue(Phone.current() instanceof DiamondCanvas);
        PlayTest.land(game, 1);
        Phone.waitFor(() -> Phone.current() instanceof ScoreCanvas);
        assertEquals(2, game.level);
        assertTrue(Phone.drawn().keySet().containsAll(java.util.Arrays.asList("Next", "Menu", "Score: 10")));

        Phone.keys(-5);
        assertTrue(Phone.current() instanceof DiamondCanvas);
        // The next level starts with the gauge at 135.
        assertEquals("the next level starts on a gauge 5 lower", 135, game.gaugeHeight);
        Phone.waitFor(() -> !game.diamonds.isEmpty());
        Slot item = (Slot) game.diamonds.lastElement();
        int y = item.y;
        // A gem falling shows that the new level actually runs.
        Phone.waitFor(() -> item.y > y);
    }
}
