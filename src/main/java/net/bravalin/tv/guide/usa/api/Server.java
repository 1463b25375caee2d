package net.bravalin.tv.guide.usa.api;

/**
 * Credentials of the vendor apps host. The key is read from the "tvguide.server_key" setting and is
 * empty unless a run sets it; none is built in.
 */
public class Server {

    /**
     * The Authorization header value, "Bearer " followed by the key.
     */
    public static String server_key(){
        return "Bearer " + System.getProperty("tvguide.server_key", "");
    }
}
