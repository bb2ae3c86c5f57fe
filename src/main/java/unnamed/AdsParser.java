/*
 * Turns an ad server XML reply into top and bottom ads. parse stores the text and runs a SAX parse
 * in which AdsXmlHandler uses the static accessors below: it raises a flag at each src, link, id
 * or acu start tag and, at the end tag, appends the URL-decoded text to parsedValues, while acu
 * goes to AppMidlet.acu instead. Values therefore arrive in document order: setTopAd reads indices
 * 0 to 2 as source, link and id, and setBottomAd reads 3 to 5. Each source is either an image URL
 * loaded over HTTP or ad text, and the results go into midlet fields and static ready flags.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.lcdui.Image;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/*
 *              WHAT : parse the data and extract the required data from that data.
 */
final class AdsParser {
    private String xmlData;
    /**
     * Holds the decoded tag values in the order their end tags were seen; each position has a
     * fixed meaning used by setTopAd and setBottomAd.
     */
    private Vector parsedValues;
    private AppMidlet    midlet;
    /**
     * AdsXmlHandler sets these flags at a start tag and clears them at the end tag, so they tell
     * it which kind of value is being read.
     */
    private boolean readingSrc = false;
    private boolean readingLink = false;
    private boolean readingId = false;
    private boolean readingAcu = false;

    protected AdsParser(final AppMidlet midlet) {
        this.midlet = midlet;
    }

    protected final void parse(final String data) {
        parsedValues = null;
        parsedValues = new Vector();
        xmlData = new String(data);
        runParser();
    }

    /**
     * Reverses form URL encoding: '+' becomes a space, "%XY" becomes the byte with hex value XY,
     * and other characters are written as their low byte. For example, "a%41+b" gives "aA b".
     */
    public final synchronized String decodeUrl(final String s) {
        final ByteArrayOutputStream bytearray;

        int ii;
        int jj;
        int i;
        char ichr;

        bytearray = new ByteArrayOutputStream(s.length());
        i = 0;
        while (i < s.length()) {
            ichr = s.charAt(i);

            if (ichr == '+') {
                bytearray.write(' ');
            } else if (ichr == '%') {
                // read the two hex digits of the escape
                i++;
                // The two hex digits follow the '%', so i is moved onto the second digit and the
                // shared i++ below then moves past it.
                ii = Character.digit(s.charAt(i), 16);
                i++;
                jj = Character.digit(s.charAt(i), 16);

                // For example, "%2F" gives 2*16+15 = 47, the byte for '/'.
                bytearray.write((char)((ii << 4) + jj));
            } else {
                bytearray.write(ichr);
            }
            i++;
        }

        // The bytes become a String again using the platform's default character encoding.
        return bytearray.toString();
    }

    private synchronized void runParser() {
        try {
            SAXParserFactory spf;
            SAXParser sp;
            // Get an instance of the DefaultHandler and call parse() with it
            final AdsXmlHandler  dh;
            final byte[] dataByte;

            final InputStream      isr;
            final InputSource inputSrc;

            spf = SAXParserFactory.newInstance();
            sp = spf.newSAXParser();
            dh = new AdsXmlHandler(this);

            dataByte = xmlData.getBytes();
            isr = new ByteArrayInputStream(dataByte);
            inputSrc = new InputSource(isr);

            // Cleared so that positions start at 0 whenever runParser is called.
            parsedValues.removeAllElements();

            // Clearing these flags keeps a src, link or id flag left set by an earlier failed
            // parse from claiming the first value.
            readingSrc = false;
            readingLink = false;
            readingId = false;

            sp.parse(inputSrc, dh);

            // These run only after a successful parse. If parsing throws, the catch skips both, so
            // the ready flags keep their earlier values.
            setTopAd();
            setBottomAd();

        } catch (final Exception e) {
            System.out.println("Exception in characters Stautus parser " + e);
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    private void setTopAd() {
        final Image imgTop;
        String imageName;

        try {
            // Cleared first, so the flag stays false when fewer than three values arrived.
            AppMidlet.topAdReady = false;
            if (parsedValues.size() < 3) {
                return;
            }
            imageName = parsedValues.elementAt(0).toString();
            // The id is trimmed, while the link is stored exactly as decoded.
            midlet.topAdId = parsedValues.elementAt(2).toString().trim();

            // There are three cases: an http image URL, a text of two or more characters, or
            // anything else, such as an empty or one-character value, which falls back to the
            // default ad.
            if (imageName.startsWith("http:")) {
                imgTop = loadImage(imageName);

                // if not able to fetch images from the url then
                // show a text ad instead
                if (imgTop == null) {
                    midlet.topAdImage = null;
                    midlet.topAdText = "VIEW ADS";
                    AppMidlet.topAdReady = true;
                    midlet.topAdLink = parsedValues.elementAt(1).toString();
                    return;

                } else {
                    midlet.topAdImage = imgTop;
                    AppMidlet.topAdReady = true;
                    midlet.topAdLink = parsedValues.elementAt(1).toString();
                    return;
                }
            } else if (!imageName.startsWith("http:") &&
                    imageName.length() > 1) // if its textual
            {
                midlet.topAdImage = null;
                midlet.topAdText = imageName;
                AppMidlet.topAdReady = true;
                midlet.topAdLink = parsedValues.elementAt(1).toString();
                return;

            } else // if nothing found then set the default one
            {
                midlet.topAdImage = AppMidlet.defaultTopAd;
                AppMidlet.topAdReady = true;
                midlet.topAdLink = AppMidlet.defaultAdLink;
            }
        } catch (Exception e) {
            // Any exception, such as one from the image load, falls back to the default image and
            // link but still marks the ad ready.
            midlet.topAdImage = AppMidlet.defaultTopAd;
            AppMidlet.topAdReady = true;
            midlet.topAdLink = AppMidlet.defaultAdLink;
            System.out.println("Exception in setTopAdd " + e.toString());
        }
    }

    private void setBottomAd() {
        final Image imgBottom;

        String imageName;

        try {
            // The bottom ad uses the second triple, so six values are needed. With three to five
            // values the top ad can be set while this flag stays false.
            AppMidlet.bottomAdReady = false;

            if (parsedValues.size() < 6) {
                return;
            }

            imageName = parsedValues.elementAt(3).toString();
            midlet.bottomAdId = parsedValues.elementAt(5).toString().trim();

            if (imageName.startsWith("http:")) {
                imgBottom = loadImage(imageName);
                // if not able to fetch images from the url then
                if (imgBottom == null) {
                    // show a text ad instead
                    midlet.bottomAdImage = null;
                    midlet.bottomAdText = "VIEW ADS";
                    AppMidlet.bottomAdReady = true;
                    midlet.bottomAdLink = parsedValues.elementAt(4).toString();
                    return;
                } else {
                    midlet.bottomAdImage = imgBottom;
                    AppMidlet.bottomAdReady = true;
                    midlet.bottomAdLink = parsedValues.elementAt(4).toString();
                    return;
                }
            } else if (!imageName.startsWith("http:") &&
                    imageName.length() > 1) { // if its textual
                midlet.bottomAdImage = null;
                midlet.bottomAdText = imageName;
                AppMidlet.bottomAdReady = true;
                midlet.bottomAdLink = parsedValues.elementAt(4).toString();
                return;

            } else { // if nothing found then set the default one
                midlet.bottomAdImage = AppMidlet.defaultBottomAd;
                midlet.bottomAdLink = AppMidlet.defaultAdLink;
                AppMidlet.bottomAdReady = true;
            }
        } catch (Exception e) {
            midlet.bottomAdImage = AppMidlet.defaultBottomAd;
            midlet.bottomAdLink = AppMidlet.defaultAdLink;
            AppMidlet.bottomAdReady = true;
            System.out.println("Exception in setBottomAdd " + e.toString());
        }
    }

    /**
     * Returns null instead of throwing when the open fails, when the status is neither 200 nor
     * 302, and on read errors. A 302 is followed once to its Location header, and that second
     * response is passed straight to readImage.
     */
    private synchronized Image loadImage(final String url) throws IOException {
        Image image;
        HttpConnection conn;
        String actualURL;
        InputConnection inputcon;

        conn = null;

        try {
            inputcon = (InputConnection)Connector.open(url);
        } catch (final Exception e) {
            return null;
        }
        try {
            // to fech actual Add Image URL
            conn = (HttpConnection)inputcon;

            if (conn.getResponseCode() == HttpConnection.HTTP_MOVED_TEMP) {
                actualURL = conn.getHeaderField("Location");

                System.out.println("Actual URL :" + actualURL);
                conn.close();
                inputcon = (InputConnection)Connector.open(actualURL);
                conn = (HttpConnection)inputcon;

                image = readImage(conn);

                if (conn != null) {
                    conn.close();
                    conn = null;
                }
                return image;
            } else if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
                image = readImage(conn);

                if (conn != null) {
                    conn.close();
                    conn = null;
                }
                return image;

            } else {
                if (conn != null) {
                    conn.close();
                }
                return null;
            }
        } catch (final Exception e) {
            if (conn != null) {
                conn.close();
            }
            return null;
        }
    }

    /**
     * Reads exactly Content-Length bytes and decodes them as an image. If the length is unknown,
     * getLength returns -1 and allocating the array throws; like any read or decode error, this
     * yields null. The connection and stream are closed in every case.
     */
    private static Image readImage(final HttpConnection conn) throws IOException {
        DataInputStream  is;
        byte[]  data;
        Image image;
        int len;

        is = null;
        image = null;
        try {
            len = (int)conn.getLength();

            data = new byte[len];
            is = new DataInputStream(conn
                    .openInputStream());
            is.readFully(data);
            image = Image.createImage(data, 0, data.length);
        } catch (final Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.close();
            }
            if (is != null) {
                is.close();
            }
        }
        return image;
    }

    /**
     * These static accessors let AdsXmlHandler read and set this parser's private flags and
     * values.
     */
    static void setReadingSrc(final AdsParser adsParser, final boolean flag) {
        adsParser.readingSrc = flag;
    }

    static void setReadingLink(final AdsParser adsParser, final boolean flag) {
        adsParser.readingLink = flag;
    }

    static void setReadingId(final AdsParser adsParser, final boolean flag) {
        adsParser.readingId = flag;
    }

    static void setReadingAcu(final AdsParser adsParser, final boolean flag) {
        adsParser.readingAcu = flag;
    }

    static boolean isReadingSrc(final AdsParser adsParser) {
        return adsParser.readingSrc;
    }

    /**
     * Decodes a value and appends it. If decoding throws, the value is logged and skipped, and
     * every later value then lands one position earlier.
     */
    static void addValue(final AdsParser adsParser, final String val) {
        final String s;
        try {
            s = adsParser.decodeUrl(val);
            adsParser.parsedValues.addElement(s);
        } catch (final Exception e) {
            System.out.println(
                    "Exception in  addInVector -----------    = " + e);
        }
    }

	static boolean isReadingLink(final AdsParser adsParser) {
        return adsParser.readingLink;
    }

    static boolean isReadingId(final AdsParser adsParser) {
        return adsParser.readingId;
    }

    static boolean isReadingAcu(final AdsParser adsParser) {
        return adsParser.readingAcu;
    }
}
