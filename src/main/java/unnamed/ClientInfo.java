package unnamed;

/**
 * The client record of the speed-test configuration: this device's address, position and ISP.
 */
public class ClientInfo {

    public String ip;
    /**
     * Latitude and longitude stay strings; nothing here parses or range-checks them.
     */
    public String latitude;
    public String longitude;
    public String isp;

    public ClientInfo(String ip, String latitude, String longitude, String isp) {
        this.ip = ip;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isp = isp;
    }
}
