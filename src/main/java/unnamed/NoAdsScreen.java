package unnamed;

import javax.microedition.lcdui.Form;

/*
 * Shown when the ad server has no ads to give
 */
final class NoAdsScreen extends Form {
    NoAdsScreen() {
        super("Ads");
        append("No ads are available now.");
        addCommand(AppMidlet.BACK);
        setCommandListener(TouchControls.app);
    }
}
