package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import app.GameCanvas;
import app.Phone;

/** Job 12: About Product and About Company, the website opened with Open, and Back. */
public class AboutTest {
    private static Form about(int view) throws Exception {
        Phone.touch("OPTIONS");
        Phone.keys(-2, -2, -2, -2, -5);
        List views = (List) Phone.current();
        assertEquals("About Company", views.getString(1));
        Phone.select(view);
        return (Form) Phone.current();
    }

    @Test
    public void aboutProductAndAboutCompanyWithTheWebsiteAndBack() throws Exception {
        Phone.startToMenu("stubs/ads.txt");
        Form product = about(0);
        assertEquals("About Product", product.getTitle());
        String text = ((StringItem) product.get(0)).getText();
        assertTrue(text, text.contains("Diamond Mines") && text.contains("Licensed Version 1.0"));
        Phone.command("Back");
        assertTrue(Phone.current() instanceof GameCanvas);
        assertTrue("the main menu again", Phone.drawn().containsKey("PLAY"));

        Form company = about(1);
        assertEquals("About Company", company.getTitle());
        assertTrue(company.get(0) instanceof ImageItem);
        // MicroEmulator 2.0.4 never focuses a StringItem, so it shows no item command: choose the link as a phone does
        Method choose = Item.class.getDeclaredMethod("select");
        choose.setAccessible(true);
        assertEquals("Website :", company.get(2).getLabel());
        choose.invoke(company.get(2));
        Phone.waitFor(() -> Phone.opened.contains("http://www.company.example"));
        Phone.command("Back");
        assertTrue(Phone.current() instanceof GameCanvas);
    }
}
