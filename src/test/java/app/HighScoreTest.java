/*
 * Writes records straight into the game's record store, then checks that the score screen draws
 * the four highest, highest first.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Job 6: the stored scores, highest first, four at most. */
public class HighScoreTest {
    /**
     * Writes a record as a UTF name followed by an int score.
     */
    private static void store(String name, int score) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(name);
        out.writeInt(score);
        RecordStore store = RecordStore.openRecordStore("DiamondMines", true);
        store.addRecord(bytes.toByteArray(), 0, bytes.size());
        store.closeRecordStore();
    }

    @Test
    public void noRecordThenTheTopFourHighestFirstAndBack() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.touch("HIGH SCORE");
        assertTrue(Phone.current() instanceof ScoreCanvas);
        assertTrue(Phone.drawn().containsKey("NO RECORD"));

        store("Cy", 40);
        store("Ann", 300);
        store("Eve", 5);
        store("Bo", 120);
        store("Dee", 75);
        Map<String, int[]> drawn = Phone.drawn();
        List<String> names = new ArrayList<>(drawn.keySet());
        names.retainAll(Arrays.asList("Ann", "Bo", "Cy", "Dee", "Eve"));
        // Sorts the drawn names by their y, which gives the order they appear on screen.
        names.sort((a, b) -> drawn.get(a)[1] - drawn.get(b)[1]);
        // Eve's 5 is the lowest of the five scores and is left out.
        assertEquals(Arrays.asList("Ann", "Bo", "Dee", "Cy"), names);
        assertTrue(drawn.containsKey("300"));

        Phone.keys(-7);
        assertTrue(Phone.current() instanceof GameCanvas);
    }
}
