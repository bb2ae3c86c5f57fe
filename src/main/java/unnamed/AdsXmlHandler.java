package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/*
 *	        WHAT : This class for finding type of xml tag.
 *	             HOW : if you find particular tag in the your xml then return the apropriate  action.
 */

final class AdsXmlHandler extends DefaultHandler {

    private AdsParser parser;
    private StringBuffer text = new StringBuffer(); // the data of the element read now, which may come in several chunks

    /** Creates a new instance of xmlhandler. */
    AdsXmlHandler(final AdsParser p) {
        parser = p;
    }

    /**
     * startElement like <x> ..data..</x>.
     * @param namespaceURI namespace URI
     * @param lName local name
     * @param qName qualified name, checked against the ad tags
     * @param atts is attributes
     */
    public final void startElement(final String namespaceURI, final String lName,
                                   final String qName, final Attributes atts) {
        // Reset at every start tag, so for nested elements only the text after the innermost start
        // tag is kept. Tag names match in any case.
        text.setLength(0);
        if (qName.toLowerCase().trim().equals("src")) {
            AdsParser.setReadingSrc(parser, true);

        } else if (qName.toLowerCase().trim().equals("link")) {
            AdsParser.setReadingLink(parser, true);

        } else if (qName.toLowerCase().trim().equals("id")) {
            AdsParser.setReadingId(parser, true);
        } else if (qName.toLowerCase().trim().equals("acu")) {
            AdsParser.setReadingAcu(parser, true);
        }
    }

    /**
     * Find the data between <x> and </x>.
     * @param ch character
     * @param length of  data
     * @param start data start
     */
    public final void characters(final char ch[], final int start, final int length) {
        // The parser may deliver one element's text in several chunks. They are joined here until
        // the end tag.
        text.append(ch, start, length);
    }

    /**
     * endElement </x>: keeps the whole data of the ad tag.
     * @param namespaceURI namespace URI
     * @param lName local name
     * @param qName qualified name
     */
    public final void endElement(final String namespaceURI, final String lName, final String qName) {
	final String s = text.toString();

        // One flag is consumed per end tag, checked in the order src, link, id, acu. The first end
        // tag after a start tag closes it, even a nested child's.
        if (AdsParser.isReadingSrc(parser)) {
            AdsParser.addValue(parser, s);
            AdsParser.setReadingSrc(parser, false);
        } else if (AdsParser.isReadingLink(parser)) {
            AdsParser.addValue(parser, s);
            AdsParser.setReadingLink(parser, false);
        } else if (AdsParser.isReadingId(parser)) {
            AdsParser.addValue(parser, s);
            AdsParser.setReadingId(parser, false);
        } else if (AdsParser.isReadingAcu(parser)) {
            // acu is decoded and stored on the midlet, not added to the list, so it does not shift
            // the value positions.
            AppMidlet.acu = parser.decodeUrl(s);
            AdsParser.setReadingAcu(parser, false);
        }
    }
}
