/*
 * Builds and shows the About screens. The constructor loads a logo and prepares two text blocks,
 * product and company, by splitting fixed strings on '~' and '!' and rejoining the pieces one per
 * line. showInfo picks a block, and showForm builds a new Form with that text, a website hyperlink
 * and a Back command, then hands it to the midlet. The same object listens for both form and item
 * commands: Back returns through the midlet, and the hyperlink's Open command opens the website
 * through the midlet, showing an alert when that fails.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;

/*
 * Displays About Menu Information
 */

final class AboutScreen implements CommandListener, ItemCommandListener {
    private AppMidlet   midlet;
    private Image logo;
    /**
     * This is the URL the Open command actually opens, while the hyperlink displays
     * defaultWebsite, so changing one does not change the other.
     */
    protected String  website  = "http://www.company.example";
    private String  defaultWebsite    = "http://www.company.example";
    private StringItem            websiteItem;
    private String  productInfo = "";
    private String  companyInfo   = "";
    private Form    form;
    private Command backCommand;
    private Command openCommand;

    public AboutScreen(final AppMidlet midlet) {
        // A failure while loading the logo jumps to the outer catch before the text is built, so
        // productInfo and companyInfo stay empty strings.
        try {
            this.midlet = midlet;
            logo = Image.createImage("/newMigitalEngine/migitallogo.png");

            if (logo == null) {
                logo = Image.createImage(109, 38);
            }
            try {
                //about product information start
                productInfo = AppMidlet.productName + " ~ " +
                        "Licensed Version " +
                        AppMidlet.extra + " ~ " +
                        "Example Software Ltd. ~ " +
                        " ~ copyright(c)2006-2013 " +
                        "~ All Rights Reserved ~ ";
                // Each '~' marks a line break, so the segments between separators appear as
                // separate lines in the form.
                productInfo = joinLines(AppMidlet.split(productInfo, "~"));

                //about company information start
                companyInfo = "Example Software Ltd. " +
                        "! Email: info@company.example " +
                        "! Sales: sales@company.example " +
                        "!  Support: support@company.example " +
                        "!  ! Phone: +1-555-0100 " +
                        "! Fax: +1-555-0101 " +
                        "!  copyright(c)2006-2013 " +
                        "! All Rights Reserved ! ";
                companyInfo = joinLines(AppMidlet.split(companyInfo, "!"));
            } catch (Exception e) {
                System.out.println(
                        "setaboutsubMenu Exception in set_MenuString_about_sub = " +
                        e);
            }
        } catch (Exception e) {
            System.out.println("Exception in about = " + e);
        }
    }

    /**
     * Appends a newline after every element, so {"A", "B"} gives "A\nB\n" and an empty array gives
     * an empty string.
     */
    private static String joinLines(final String[] lines) {
        String result = "";
        for (int i = 0; i < lines.length; i ++) {
            result += lines[i] + "\n";
        }
        return result;
    }

    private void showAlert(final String message) {
        final Alert alert;

        try {
            // FOREVER disables the timeout, so the alert stays until the user dismisses it.
            alert = new Alert("", message, null, AlertType.INFO);
            alert.setTimeout(Alert.FOREVER);
            alert.addCommand(Alert.DISMISS_COMMAND);
            midlet.show(alert);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public final void commandAction(final Command c, final Item item) {
        final String web;

        // Only the item labelled "Website :" reacts, so this label must match the one set in
        // showForm exactly.
        if (c == openCommand && item.getLabel().equals("Website :")) {
            web = website;
            try {
                // A website that does not start with "http:" is ignored without any message.
                if (!web.startsWith("http:")) {
                    return;
                }
                midlet.openUrl(web);
            } catch (final SecurityException e) {
                showAlert("Unable to establish Connection !");
            } catch (final Exception e) {
                showAlert("Unable to establish Connection !");
            }
        }
    }

    public final void commandAction(final Command c, final Displayable d) {
        if (c == backCommand) {
            try {
                midlet.goBack();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * Creates a fresh Form and fresh commands on every call. The identity checks in both
     * commandAction methods therefore compare against the objects from the latest call.
     */
    private void showForm(final String title, final String info) {
        form = new Form(title);
        websiteItem = new StringItem("Website :", defaultWebsite, Item.HYPERLINK);

        backCommand = new Command("Back", Command.BACK, 0);
        openCommand = new Command("Open", Command.BACK, 1);
        form.addCommand(backCommand);
        // Only the company screen shows the logo, and the title string decides this, so it must
        // match the title passed by showInfo.
        if (title.equals("About Company")) {
            form.append(logo);
        }
        form.append("\n" + info);

        form.append(websiteItem);
        websiteItem.setDefaultCommand(openCommand);
        websiteItem.setItemCommandListener(this);
        form.setCommandListener(this);
        midlet.show(form);
    }

    /**
     * A value of 0 shows the product text and 1 shows the company text; any other value shows
     * nothing.
     */
    protected final void showInfo(final int into) {
        if (into == 0) {
            showForm("About Product", productInfo);
        } else if (into == 1) {
            showForm("About Company", companyInfo);
        }
    }
}
