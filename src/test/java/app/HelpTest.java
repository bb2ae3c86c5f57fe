/*
 * Checks that the help text scrolls by 25 per key, follows drags both ways, and returns to the
 * menu on -7.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 8: the help text, scrolled by keys and by dragging, and Back. */
public class HelpTest {
    @Test
    public void theHelpTextScrollsByKeysAndDragsAndBackReturns() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.touch("HELP");
        assertTrue(Phone.current() instanceof HelpCanvas);
        assertTrue(Phone.drawn().keySet().stream().anyMatch(line -> line.startsWith("Collect the falling gems")));

        // -2 scrolls down by 25, and KEY_NUM2 scrolls back to 0.
        Phone.keys(-2);
        assertEquals(25, ScrollingText.scrollPos);
        Phone.keys(Canvas.KEY_NUM2);
        assertEquals(0, ScrollingText.scrollPos);
        // A drag 50 pixels upward moves the text on.
        Phone.display().pointerPressed(120, 200);
        Phone.display().pointerDragged(120, 150);
        Phone.settle();
        assertTrue("dragged up, the text moves on", ScrollingText.scrollPos > 25);
        int scrolled = ScrollingText.scrollPos;
        Phone.display().pointerDragged(120, 250);
        Phone.settle();
        assertTrue("dragged down, it moves back", ScrollingText.scrollPos < scrolled);
        Phone.keys(-7);
        assertTrue(Phone.current() instanceof GameCanvas);
    }
}
