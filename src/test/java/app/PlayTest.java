package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 3: the game itself, and the rules of what the basket catches. */
public class PlayTest {
    private static DiamondCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
    }

    @Before
    public void play() throws Exception {
        if (!(Phone.current() instanceof DiamondCanvas)) {
            game = Phone.play();
        }
    }

    /** Drops an item of this type at x, low enough to land at once, with no other item about. */
    static void drop(DiamondCanvas game, int type, int x, int y) throws InterruptedException {
        // All other items are cleared, so only this one can land or be missed. The wait ends once
        // the game removes it, whichever happens.
        Slot item = new Slot(type, x, y, 0, 0);
        Phone.onEventThread(() -> {
            game.diamonds.removeAllElements();
            game.diamonds.addElement(item);
        });
        Phone.waitFor(() -> !game.diamonds.contains(item));
    }

    /** Drops an item of this type into the basket. */
    static void land(DiamondCanvas game, int type) throws InterruptedException {
        // 10 in from the basket's left edge and at y 285, low enough to land at once.
        drop(game, type, game.basketsprite.getX() + 10, 285);
    }

    @Test
    public void itemsFallTheBasketFollowsKeysAndDragsAndBackReturnsToTheMenu() throws Exception {
        Phone.waitFor(() -> !game.diamonds.isEmpty());
        Slot item = (Slot) game.diamonds.lastElement();
        int y = item.y;
        Phone.waitFor(() -> item.y > y);

        int x = game.basketsprite.getX();
        // Key 4 moves the basket 20 to the left, and right moves it 20 back.
        Phone.keys(Canvas.KEY_NUM4);
        Phone.waitFor(() -> game.basketsprite.getX() == x - 20);
        Phone.keys(-4);
        Phone.waitFor(() -> game.basketsprite.getX() == x);
        Phone.display().pointerDragged(230, 300);
        Phone.waitFor(() -> game.basketsprite.getX() == x + 1);

        Phone.keys(-7);
        assertTrue(Phone.current() instanceof GameCanvas);
    }

    @Test
    public void catchesScoreByTypeAndFillTheGauge() throws Exception {
        // Points by type; index 0 is unused. Every catch of types 1 to 5 adds 2 to the gauge.
        int[] points = {0, 5, 15, 100, 25, 50};
        for (int type = 1; type <= 5; type++) {
            int score = game.score;
            int gauge = game.gaugeHeight;
            land(game, type);
            assertEquals("type " + type, score + points[type], game.score);
            assertEquals(gauge + 2, game.gaugeHeight);
        }
    }

    @Test
    public void blackItemsAndMissedItemsTakeFromTheGauge() throws Exception {
        int score = game.score;
        int gauge = game.gaugeHeight;
        // A black item, type 6, takes 20; a miss then takes 1 more; neither changes the score.
        land(game, 6);
        assertEquals(gauge - 20, game.gaugeHeight);
        drop(game, 1, game.basketsprite.getX() > 120 ? 10 : 210, 300);
        assertEquals("a miss costs a little", gauge - 21, game.gaugeHeight);
        assertEquals(score, game.score);
    }

    @Test
    public void eachBagChangesTheBasket() throws Exception {
        int[] before = new int[1];
        // Reads the pixel at (5, 5) of the bag image; a bag caught has to change it.
        Images.bag.getRGB(before, 0, 1, 5, 5, 1, 1);
        land(game, 7);
        assertEquals(1, game.bagsCollected);
        int[] after = new int[1];
        Images.bag.getRGB(after, 0, 1, 5, 5, 1, 1);
        assertNotEquals(before[0], after[0]);
    }
}
