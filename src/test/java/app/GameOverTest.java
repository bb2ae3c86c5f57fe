/*
 * Plays real rounds through the headless phone to check how a game ends and what the end screen's
 * choices do. emptyTheGauge forces the gauge almost empty and lets a gem miss the basket. choose
 * moves right along Submit, Replay and Menu until the wanted label is drawn in colour 0, then
 * fires. The Submit test also reads the high-score store back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 5: four bags or an empty gauge end the game; Submit stores the score, Replay and Menu go on. */
public class GameOverTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
    }

    private static void emptyTheGauge(DiamondCanvas game) throws Exception {
        // With the gauge at 1, a single missed gem is enough to empty it.
        Phone.onEventThread(() -> game.gaugeHeight = 1);
        // Drops the gem in the half of the 240-wide screen where the basket is not.
        PlayTest.drop(game, 1, game.basketsprite.getX() > 120 ? 10 : 210, 300);
        Phone.waitFor(() -> Phone.current() instanceof ScoreCanvas);
    }

    /** Moves right through Submit / Replay / Menu to the item, and chooses it. */
    private static void choose(String item) throws Exception {
        // Colour 0 marks the chosen item; three right presses (-4) at most reach any of the three.
        for (int i = 0; i < 3 && Phone.drawn().get(item)[2] != 0; i++) {
            Phone.keys(-4);
        }
        Phone.keys(-5);
    }

    @Test
    public void theFourthBagOrAnEmptyGaugeEndsTheGame() throws Exception {
        DiamondCanvas game = Phone.play();
        // Starting at two bags, the third landing lets play go on and the fourth ends the game.
        Phone.onEventThread(() -> game.bagsCollected = 2);
        PlayTest.land(game, 7);
        assertTrue("three bags go on", Phone.current() instanceof DiamondCanvas);
        PlayTest.land(game, 7);
        Phone.waitFor(() -> Phone.current() instanceof ScoreCanvas);
        assertTrue(Phone.drawn().keySet().containsAll(Arrays.asList("Submit", "Replay", "Menu")));

        choose("Replay");
        assertTrue(Phone.current() instanceof DiamondCanvas);
        // Replay restarts on the same canvas with the bag count reset.
        assertEquals(0, game.bagsCollected);
        emptyTheGauge(game);
        choose("Menu");
        assertTrue(Phone.current() instanceof GameCanvas);
    }

    @Test
    public void submitStoresNameAndScoreButRefusesANoughtAndAnEmptyName() throws Exception {
        DiamondCanvas game = Phone.play();
        emptyTheGauge(game);
        choose("Submit");
        // A score of 0 is refused with an alert.
        assertEquals("0 Score can not be submitted.", ((Alert) Phone.current()).getString());
        Phone.command("OK");

        choose("Replay");
        PlayTest.land(game, 3);
        emptyTheGauge(game);
        choose("Submit");
        Form form = (Form) Phone.current();
        // OK with the name left empty is refused too.
        Phone.command("OK");
        assertEquals("Please enter your name to save", ((Alert) Phone.current()).getString());
        Phone.command("OK");
        ((TextField) form.get(0)).setString("Ann");
        Phone.command("OK");
        assertTrue(Phone.current() instanceof GameCanvas);

        HighScoreStore store = new HighScoreStore();
        store.load();
        // Only Ann is stored, because the zero score never was.
        assertEquals(Arrays.asList("Ann"), Arrays.asList(store.names_sorted));
        assertEquals(100, HighScoreStore.scores[0]);
    }
}
