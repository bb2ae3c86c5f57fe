package unnamed;

/*
 * What the engine tells the ad server of the handset
 */
final class DeviceInfo {
    // the IMEI, as the platform gives it; empty where it gives none
    static final String imei = System.getProperty("com.nokia.mid.imei") == null ? "" : System.getProperty("com.nokia.mid.imei");
}
