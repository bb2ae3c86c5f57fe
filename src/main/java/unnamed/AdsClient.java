/*
 * Talks to the ad server over HTTP. Each method builds a query URL, mostly from static fields of
 * AppMidlet and DeviceInfo, and sends it through an HttpFetcher. The two ad loaders route the
 * reply by its content: the text "Nodata" switches the display to a NoAdsScreen, a reply starting
 * with "<Ads>" goes to the matching AdsParser, and anything else is dropped. updateAcu and
 * updateAdsClick send log requests and only print the reply, while getAdsInfo returns its reply
 * trimmed.
 */
package unnamed;

/*
 * Responsible for getting Ads from Server
 */

final class AdsClient {
    private AppMidlet midlet;
    /**
     * The two ad requests each have their own fetcher, and httpFetcher is shared by the logging
     * and info calls.
     */
    private HttpFetcher topAdsFetcher;
    private HttpFetcher bottomAdsFetcher;
    private HttpFetcher httpFetcher;
    private String adsUrl = "";

    /** Creates a new instance of AdsClient */
    AdsClient(final AppMidlet midlet) {
        this.midlet = midlet;
        topAdsFetcher = new HttpFetcher();
        bottomAdsFetcher = new HttpFetcher();
        httpFetcher = new HttpFetcher();
    }

    // fetches the top and bottom ads and hands the xml to the ads parser
    protected final void loadTopAds() {
        String result;
        // Asks for two ads sized to the current screen. Unlike the URL in loadSecondThirdAds, this
        // one also carries buildno and extra.
        adsUrl = "http://maps1.adserver.example/Java/V3/AdsReq.aspx?" +
                "Duc=" + AppMidlet.duc.trim() + "&PID=" + AppMidlet.pid.trim() + "&W=" +
                AppMidlet.screenWidth + "&H=" + AppMidlet.screenHeight + "&TotAds=2" + "&AdsId=" + AppMidlet.adsId +
                "&SessionId=" + AppMidlet.sessionId + "&IMEI=" + DeviceInfo.imei +
                "&b=" + AppMidlet.bParam + "&version=" + AppMidlet.version +
                "&buildno=" + AppMidlet.buildNo + "&extra=" + AppMidlet.extra;

        try {
            System.out.println("ADS URL: " + adsUrl);
            result = topAdsFetcher.fetch(adsUrl);
            System.out.println("TOP Bottom Res: " + result);
            // Trimming first lets a reply with surrounding whitespace or line breaks still match.
            if (result.trim().equals("Nodata")) {
                TouchControls.app.display.setCurrent(new NoAdsScreen());
                return;
            }
            if (!result.trim().startsWith("<Ads>")) {
                return;
            }
            // This is the midlet's own parser, which fills the midlet's top and bottom ad fields.
            midlet.adsParser.parse(result);
        } catch (Exception e) {
            System.out.println("In getTop_BottomADS: " + e);
        }
    }

    // fetches the second and third ads and hands the xml to their parser
    protected final void loadSecondThirdAds() {
        String result;
        adsUrl = "http://maps1.adserver.example/Java/V3/AdsReq.aspx?" +
                "Duc=" + AppMidlet.duc.trim() + "&PID=" + AppMidlet.pid.trim() + "&W=" +
                AppMidlet.screenWidth + "&H=" + AppMidlet.screenHeight + "&TotAds=2" + "&AdsId=" + AppMidlet.adsId +
                "&SessionId=" + AppMidlet.sessionId + "&IMEI=" + DeviceInfo.imei +
                "&b=" + AppMidlet.bParam + "&version=" + AppMidlet.version;

        try {
            result = bottomAdsFetcher.fetch(adsUrl);
            if (result.trim().equals("Nodata")) {
                TouchControls.app.display.setCurrent(new NoAdsScreen());
                return;
            }
            if (!result.trim().startsWith("<Ads>")) {
                return;
            }
            // The reply goes to the parser held by secondThirdAds rather than to midlet.adsParser.
            midlet.secondThirdAds.adsParser.parse(result);
        } catch (Exception e) {
            System.out.println("In getSecond_ThirdAds: " + e);
        }
    }

    /**
     * Reports counts for an ad target to the logging endpoint. Only target is trimmed; all other
     * parameters go into the URL as given, and failures are only printed.
     */
    protected final void updateAcu(String target,
            String offSet,
            String duc,
            String successCount,
            String totalSent,
            String cVersion) {
        try {
            String res;
            String req;

            req = "http://maps1.adserver.example/Java/V3/AcuLog.aspx?offset=" +
                    offSet + "&DUC=" + duc + "&Target=" +
                    target.trim() + "&total=" + totalSent + "&success=" +
                    successCount + "&version=" + cVersion;

            res = httpFetcher.fetch(req);
            System.out.println("Update ACU Response" + res);
        } catch (Exception e) {
            System.out.println("In updateACU: " + e);
        }
    }

    protected final void updateAdsClick(String target,
            String offSet,
            String adsDuc,
            String cVersion) {
        try {
            String res;
            String req;

            // Same request pattern as updateAcu, without the count parameters.
            req = "http://maps1.adserver.example/Java/V3/AdsClick.aspx?offset=" +
                    offSet + "&DUC=" + adsDuc + "&Target=" +
                    target.trim() + "&version=" + cVersion;

            res = httpFetcher.fetch(req);
            System.out.println("Update ACU Response" + req + "-->" + res);
        } catch (Exception e) {
            System.out.println("In updateAdsClick: " + e);
        }
    }

    /**
     * Unlike the other calls this one has no catch, so an exception from the fetch reaches the
     * caller.
     */
    protected final String getAdsInfo() {
        String res = "";

        res = httpFetcher.fetch(
                "http://maps1.adserver.example/java/v3/adsInfo.aspx");
        System.out.println("Ads Info: " + res.trim());

        return res.trim();
    }
}
