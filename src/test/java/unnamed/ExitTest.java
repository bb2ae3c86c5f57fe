package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import app.GameCanvas;
import app.Phone;
import app.StartMidlet;

/** Job 14: EXIT asks; going back returns to the menu, confirming ends the game. */
public class ExitTest {
    @Test
    public void exitAsksThenBackReturnsAndYesEnds() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.touch("EXIT");
        assertEquals("Exit", Phone.current().getTitle());
        Phone.command("Back");
        assertTrue(Phone.current() instanceof GameCanvas);
        Phone.touch("EXIT");
        Phone.command("Yes");
        Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof StartMidlet));
    }
}
