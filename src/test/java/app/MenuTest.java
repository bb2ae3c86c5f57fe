/*
 * Checks the main menu's focus cycle by keys: items, then the top banner, then the bottom banner,
 * then back to the last item. It also checks choosing by fire and by touch, and that FREE APPS
 * appears once its ads load. KEY_NUM8 and -2 move down, while KEY_NUM2 and -1 move up.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.TouchControls;

/** Job 2: the main menu, by keys and by touch, with the banners above and below it. */
public class MenuTest {
    @Test
    public void upAndDownMoveThroughItemsAndBannersAndFireOrATouchChooses() throws Exception {
        GameCanvas game = Phone.startToMenu("stubs/ads.txt");
        Phone.waitFor(() -> TouchControls.isTopVisible() && TouchControls.isBottomVisible());
        OptionMenu menu = game.menu;
        // The menu opens with no item chosen and the top banner selected.
        assertEquals(-1, menu.selectedIndex);
        assertTrue("the menu opens on the top banner", TouchControls.isTopSelected());

        Phone.keys(Canvas.KEY_NUM8);
        assertEquals(0, menu.selectedIndex);
        assertFalse(TouchControls.isTopSelected());
        Phone.keys(-2, -1);
        assertEquals(0, menu.selectedIndex);
        Phone.keys(Canvas.KEY_NUM2);
        assertTrue(TouchControls.isTopSelected());
        // From the top banner, up goes to the bottom banner before wrapping to the items.
        Phone.keys(-1);
        assertTrue(TouchControls.isBottomSelected());
        assertFalse(TouchControls.isTopSelected());
        Phone.keys(-1);
        assertFalse(TouchControls.isBottomSelected());
        assertEquals("past the banners, up wraps to the last item", 4, menu.selectedIndex);

        // Two ups from item 4 reach item 2, and fire opens HIGH SCORE.
        Phone.keys(-1, -1, Canvas.KEY_NUM5);
        assertTrue("HIGH SCORE", Phone.current() instanceof ScoreCanvas);
        Phone.keys(-7);
        Phone.touch("HELP");
        assertTrue(Phone.current() instanceof HelpCanvas);
        Phone.keys(-7);
        Phone.touch(5, 200);
        assertEquals("a touch beside the items chooses none", -1, menu.selectedIndex);
        assertTrue(Phone.current() instanceof GameCanvas);
        Phone.touch("OPTIONS");
        assertTrue(Phone.drawn().containsKey("SOUND OFF"));

        Phone.waitFor(TouchControls::hasFreeApps);
        Phone.keys(-1, -1, -5);
        assertTrue("FREE APPS once the engine has them", Phone.drawn().containsKey("FREE APPS"));

        // Parses a one-ad answer, so the bottom banner is no longer visible.
        Phone.topAdOnly();
        Phone.keys(-1);
        // The last index is now 5, because FREE APPS has added an item.
        assertEquals("with no bottom banner, up wraps from the top one to the last item", 5, menu.selectedIndex);
        assertFalse(TouchControls.isTopSelected());
    }
}
