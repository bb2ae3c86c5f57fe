package app;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 9: while on, the game's events play their sound and vibrate; while off, they do not. */
public class SoundTest {
    private static final List<String> played = new CopyOnWriteArrayList<>();

    /** Hears each of the game's sounds end. */
    private static void listen(SoundPlayer sounds) throws Exception {
        for (Field field : SoundPlayer.class.getDeclaredFields()) {
            field.setAccessible(true);
            String name = field.getName();
            ((Player) field.get(sounds)).addPlayerListener((player, event, data) -> played.add(name));
        }
    }

    @Test
    public void soundAndVibrationFollowTheirOptions() throws Exception {
        GameCanvas menu = Phone.startToMenu("stubs/ads.txt");
        listen(menu.sounds);
        DiamondCanvas game = Phone.play();
        PlayTest.land(game, 1);
        PlayTest.land(game, 6);
        PlayTest.land(game, 7);
        Thread.sleep(500);
        assertEquals("off, nothing sounds", List.of(), played);
        assertEquals("off, nothing vibrates", 0, Phone.Motor.vibrations);

        Phone.keys(-7);
        Phone.touch("OPTIONS");
        Phone.keys(-2, -5, -2, -5, -2, -2, -2, -5);
        game = Phone.play();
        PlayTest.land(game, 1);
        PlayTest.land(game, 6);
        PlayTest.land(game, 7);
        Phone.onEventThread(() -> ((DiamondCanvas) Phone.current()).gaugeHeight = 199);
        PlayTest.land(game, 1);
        Phone.waitFor(() -> Phone.current() instanceof ScoreCanvas);
        Phone.keys(-5);
        Phone.onEventThread(() -> ((DiamondCanvas) Phone.current()).bagsCollected = 3);
        PlayTest.land(game, 7);
        Phone.waitFor(() -> Phone.current() instanceof ScoreCanvas);
        // the host at times plays the second catch's sound too: each of the five must be heard
        Phone.waitFor(() -> played.containsAll(List.of("catchPlayer", "negativeItemPlayer", "bombPlayer",
            "levelCompletePlayer", "gameOverPlayer")));
        assertEquals("catch, black, bag, catch and level, bag and game over", 7, Phone.Motor.vibrations);
    }
}
