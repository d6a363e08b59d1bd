/*
 * Mutable record of one server's identity, URL and coordinates. The constructor sets every field
 * except distance.
 */
package unnamed;

/**
 * One speed-test server of the server list; distance is in kilometres from the client.
 */
public class ServerInfo {

    public int id;
    public String cc;
    public String country;
    public String name;
    public String url;
    public String sponsor;
    public double latitude;
    public double longitude;
    /**
     * Stays 0 until setDistance is called, so a server not yet given a distance reads as 0 km.
     */
    public int distance;

    public ServerInfo(int id, String cc, String country, String name, String url, String sponsor, double latitude, double longitude) {
        this.id = id;
        this.cc = cc;
        this.country = country;
        this.name = name;
        this.url = url;
        this.sponsor = sponsor;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getUrl() {
        return url;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
