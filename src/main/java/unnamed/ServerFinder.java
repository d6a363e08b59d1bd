/*
 * Loads the speed-test server list, chooses a server and fetches the client's own location, all
 * through blocking network calls that belong on a background thread. fetchServerList downloads and
 * parses the XML list, saves a copy to disk and falls back to a bundled raw resource when anything
 * in the online path throws. pickClosestServer needs the ClientInfo from fetchClientInfo: it sets
 * each server's distance, sorts the list nearest first and probes the servers in order until one
 * answers HTTP 200. The choice is left in the static currentServer, and the static search fields
 * carry the loop state.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServerFinder {

    /**
     * Set by pickClosestServer, first to the nearest server and then to the first one that answers
     * 200; null until that method runs.
     */
    private static ServerInfo currentServer;
    /**
     * Loop state for pickClosestServer, reset at the start of each call; afterwards serverIndex
     * points at the chosen server, or equals the list size when no probe answered 200.
     */
    private static boolean   searching   = true;
    private static int       serverIndex = 0;

    public static ServerInfo getCurrentServer() {
        return currentServer;
    }


    /**
     * Returns an ArrayList of ServerInfo, which is empty when both sources fail or list no usable
     * server.
     */
    public static ArrayList fetchServerList(Activity activity) {

        ArrayList<ServerInfo> servers = new ArrayList<>();

        try {
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            URL serverListUrl = new URL(SpeedTestConfig.serverListUrl());
            InputStream stream = serverListUrl.openStream();

            Document doc = documentBuilder.parse(stream);
            stream.close();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Keeps a copy of the downloaded list at serverListPath; if this write throws, control
            // also jumps to the bundled fallback.
            transformer.transform(new DOMSource(doc), new StreamResult(new File(SpeedTestConfig.serverListPath)));
            doc.getDocumentElement().normalize();
            NodeList nodeList = doc.getElementsByTagName("server");
            Log.d("ParseXmlUtil", "dkfja;kf ak! 8");

            int counts = nodeList.getLength();
            for (int s = 0; s < counts; s++)
            {
                // A missing or non-numeric id, lat or lon makes the parse throw, which abandons
                // the whole online list in favour of the bundled one.
                int id = Integer.parseInt(((Element) nodeList.item(s)).getAttribute("id"));
                String cc = ((Element) nodeList.item(s)).getAttribute("cc");
                String country = ((Element) nodeList.item(s)).getAttribute("country");
                String name = ((Element) nodeList.item(s)).getAttribute("name");
                String url = ((Element) nodeList.item(s)).getAttribute("url");
                String sponsor = ((Element) nodeList.item(s)).getAttribute("sponsor");
                double latitude = Double.parseDouble(((Element) nodeList.item(s)).getAttribute("lat"));
                double longitude = Double.parseDouble(((Element) nodeList.item(s)).getAttribute("lon"));

                ServerInfo serverInfo = new ServerInfo(id, cc, country, name, url, sponsor, latitude, longitude);
                // Servers whose url contains an underscore are left out, and the bundled list uses
                // the same filter.
                if (!serverInfo.url.contains("_")) {
                    servers.add(serverInfo);
                }
            }
        } catch (Exception e) {
            // The flag tells the manager's listener that the bundled list is in use, and clearing
            // drops any partial online results so the two sources are never mixed.
            SpeedTestConfig.usingBundledServers = true;
            servers.clear();

            int resId = activity.getResources().getIdentifier("ookla_servers", "raw", activity.getPackageName());
            Log.d("ParseXmlUtil", "obtain ookla servers txt file resource id = " + resId);

            InputStream inputStream = activity.getResources().openRawResource(resId);

            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder;
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document doc = documentBuilder.parse(inputStream);
                inputStream.close();
                doc.getDocumentElement().normalize();
                NodeList nodeList = doc.getElementsByTagName("server");
                int count = nodeList.getLength();
                for (int s = 0; s < count; s++)
                {
                    int id = Integer.parseInt(((Element) nodeList.item(s)).getAttribute("id"));
                    String cc = ((Element) nodeList.item(s)).getAttribute("cc");
                    String country = ((Element) nodeList.item(s)).getAttribute("country");
                    String name = ((Element) nodeList.item(s)).getAttribute("name");
                    String url = ((Element) nodeList.item(s)).getAttribute("url");
                    String sponsor = ((Element) nodeList.item(s)).getAttribute("sponsor");
                    double latitude = Double.parseDouble(((Element) nodeList.item(s)).getAttribute("lat"));
                    double longitude = Double.parseDouble(((Element) nodeList.item(s)).getAttribute("lon"));

                    ServerInfo serverInfo = new ServerInfo(id, cc, country, name, url, sponsor, latitude, longitude);
                    if (!serverInfo.url.contains("_")) {
                        servers.add(serverInfo);
                    }
                }
            } catch (Exception ex) {
                // A failure while reading the bundled list is only logged, and the servers added
                // before it are still returned.
                ex.printStackTrace();
            }
        }
        return servers;
    }


    /**
     * Expects a non-empty list of ServerInfo and a client whose latitude and longitude are numeric
     * strings; the list is sorted in place, and that same list is returned.
     */
    public static ArrayList pickClosestServer(ClientInfo client, ArrayList servers) {

        Location deviceLocation = new Location("android_device");
        deviceLocation.setLatitude(Double.parseDouble(client.latitude));
        deviceLocation.setLongitude(Double.parseDouble(client.longitude));

        for (int i = 0; i < servers.size(); i++)
        {
            // calculate and add to server pojo
            Location serverLocation = new Location("ookla_server");
            serverLocation.setLatitude(((ServerInfo) servers.get(i)).latitude);
            serverLocation.setLongitude(((ServerInfo) servers.get(i)).longitude);
            // distanceTo gives metres as a float, which is cut to whole metres here and to whole
            // kilometres below: 12345.6 m becomes 12345, and 12345 / 1000 gives 12.
            int distance = (int) (deviceLocation.distanceTo(serverLocation));
            ((ServerInfo) servers.get(i)).setDistance(distance / 1000);
        }

        // sort the server list, from near to far
        Collections.sort(servers, new DistanceComparator());
        // Resetting the search state makes every call start again from the nearest server.
        searching = true;
        serverIndex = 0;

        Log.d("ParseXmlUtil", "final auto server = " + ((ServerInfo) servers.get(serverIndex)).name);
        Log.d("ParseXmlUtil", "final auto server = " + ((ServerInfo) servers.get(serverIndex)).sponsor);

        // The nearest server is set up front, so there is a result even when no probe answers 200.
        currentServer = ((ServerInfo) servers.get(serverIndex));


        // try each server from nearest to farthest; if none answers, the nearest stays
        while(searching && serverIndex < servers.size())
        {
            String uploadURL = "";
            URL url = null;
            try {
                // derive the probe address from the server's upload url
                if (((ServerInfo) servers.get(serverIndex)).url.contains("upload.aspx"))
                {
                    // The upload page name is swapped for the random image file name, so the probe
                    // fetches that file from the same folder, for example .../speedtest/upload.php
                    // becomes .../speedtest/ plus randomImageName.
                    uploadURL = ((ServerInfo) servers.get(serverIndex)).url.replace("upload.aspx", SpeedTestConfig.randomImageName);
                }
                else if (((ServerInfo) servers.get(serverIndex)).url.contains("upload.php"))
                {
                    uploadURL = ((ServerInfo) servers.get(serverIndex)).url.replace("upload.php", SpeedTestConfig.randomImageName);
                }
                else if (((ServerInfo) servers.get(serverIndex)).url.contains("upload.jsp"))
                {
                    uploadURL = ((ServerInfo) servers.get(serverIndex)).url.replace("upload.jsp", SpeedTestConfig.randomImageName);
                }
                else if (((ServerInfo) servers.get(serverIndex)).url.contains("upload.asp"))
                {
                    // This test must come after upload.aspx, because upload.aspx also contains
                    // upload.asp and checking it first would leave a trailing x after the image
                    // name.
                    uploadURL = ((ServerInfo) servers.get(serverIndex)).url.replace("upload.asp", SpeedTestConfig.randomImageName);
                }

                url = new URL(uploadURL);

                long startTime = System.currentTimeMillis();
                HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
                // Only the connect step is limited, to 100 ms; no read timeout is set here, so
                // waiting for the response code uses the connection's default.
                httpConn.setConnectTimeout(100);
                int response = httpConn.getResponseCode();
                httpConn.disconnect();
                long endTime = System.currentTimeMillis();
                Log.d("ParseXmlUtil", "response time = " + (endTime - startTime) + "--> Server = " + ((ServerInfo) servers.get(serverIndex)).sponsor);
                Log.d("ParseXmlUtil", "response code = " + response);

                // Only HTTP 200 ends the search; any other code, a malformed URL or an I/O failure
                // such as a connect timeout moves on to the next server.
                if (response == 200) {
                    Log.d("ParseXmlUtil", "final auto server = " + ((ServerInfo) servers.get(serverIndex)).name);
                    Log.d("ParseXmlUtil", "final auto server = " + ((ServerInfo) servers.get(serverIndex)).sponsor);
                    currentServer = ((ServerInfo) servers.get(serverIndex));
                    searching = false;
                } else {
                    serverIndex++;
                }
            } catch (MalformedURLException | SocketTimeoutException ex) {
                serverIndex++;
            } catch (IOException e) {
                serverIndex++;
            }
        }
        return servers;
    }


    /**
     * Reads the ip, lat, lon and isp attributes of the first client element as strings; returns
     * null if the fetch or the parse throws, and pickClosestServer needs a non-null result.
     */
    public static ClientInfo fetchClientInfo() {

        ClientInfo client = null;
        try {
            URL url = new URL(SpeedTestConfig.configUrl());

            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            InputStream stream = url.openStream();
            Document doc = documentBuilder.parse(stream);
            stream.close();
            doc.getDocumentElement().normalize();
            NodeList clientNode = doc.getElementsByTagName("client");

            String ipAddress = ((Element) clientNode.item(0)).getAttribute("ip");
            String latitude = ((Element) clientNode.item(0)).getAttribute("lat");
            String longitude = ((Element) clientNode.item(0)).getAttribute("lon");
            String isp = ((Element) clientNode.item(0)).getAttribute("isp");

            client = new ClientInfo(ipAddress, latitude, longitude, isp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

}
