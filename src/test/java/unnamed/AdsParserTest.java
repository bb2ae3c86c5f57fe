package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.Phone;

/** The rules by which the engine reads the ad server's answers. */
public class AdsParserTest {
    private final AppMidlet ads = new AppMidlet();

    @BeforeClass
    public static void start() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Phone.waitFor(() -> TouchControls.isTopVisible() && TouchControls.isBottomVisible());
    }

    private void parse(String topSrc, String bottomSrc) {
        new AdsParser(ads).parse("<Ads><src>" + topSrc + "</src><link>http%3A%2F%2Fa.example%2Ftop</link><id>7</id>"
            + "<src>" + bottomSrc + "</src><link>http%3A%2F%2Fa.example%2Fbottom</link><id>8</id></Ads>");
    }

    @Test
    public void aTextAdAndAnImageAd() {
        parse("Play+Gem+Rush", "http%3A%2F%2Fmaps1.adserver.example%2Fimages%2Fbanner.png");
        assertEquals("Play Gem Rush", ads.topAdText);
        assertNull(ads.topAdImage);
        assertEquals("http://a.example/top", ads.topAdLink);
        assertEquals("7", ads.topAdId);
        assertEquals(200, ads.bottomAdImage.getWidth());
        assertEquals("http://a.example/bottom", ads.bottomAdLink);
        assertEquals("8", ads.bottomAdId);
        assertTrue(AppMidlet.topAdReady && AppMidlet.bottomAdReady);
    }

    @Test
    public void anImageThatFailsGivesViewAdsAndAnEmptySrcTheDefaultAd() {
        parse("+", "http%3A%2F%2Fmaps1.adserver.example%2Fimages%2Fnone.png");
        assertSame(AppMidlet.defaultTopAd, ads.topAdImage);
        assertEquals(AppMidlet.defaultAdLink, ads.topAdLink);
        assertNull(ads.bottomAdImage);
        assertEquals("VIEW ADS", ads.bottomAdText);
        assertEquals("http://a.example/bottom", ads.bottomAdLink);
    }

    @Test
    public void aValueTheParserHandsOverInPiecesIsReadWhole() {
        new AdsParser(ads).parse("<Ads><src>Rock+&amp;+Roll</src><link>http%3A%2F%2Fa.example%2F%3Fa%3D1&amp;b%3D2</link><id>7</id></Ads>");
        assertEquals("Rock & Roll", ads.topAdText);
        assertEquals("http://a.example/?a=1&b=2", ads.topAdLink);
    }

    @Test
    public void tooFewValuesGiveNoAd() {
        new AdsParser(ads).parse("<Ads><src>Alone</src><link>http%3A%2F%2Fa.example</link></Ads>");
        assertFalse(AppMidlet.topAdReady);
        assertFalse(AppMidlet.bottomAdReady);
    }

    @Test
    public void decodeUrlTurnsPlusesAndEscapesBack() {
        assertEquals("a b/c=d", new AdsParser(ads).decodeUrl("a+b%2Fc%3dd"));
    }
}
