package com.dalnovex.market.testing;

import shopserver.ShopServer;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Starts the stand-in backend once per JVM and points the app at it: the JVM's HTTP proxy
 * settings bring every host the code names to the server, and the location setting puts the
 * device at a place the seed data knows (unless the caller set one already).
 */
public final class Backend {

    private static ShopServer server;

    private Backend() {
    }

    public static synchronized ShopServer server() {
        if (server == null) {
            try {
                server = ShopServer.start(System.out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            httpsOverHttp();
            setDefault("location.latitude", "30.5440");
            setDefault("location.longitude", "114.3260");
            setDefault("location.province", "湖北省");
            setDefault("location.city", "武汉市");
            setDefault("location.district", "武昌区");
            setDefault("location.street", "中南路");
            setDefault("location.address", "湖北省武汉市武昌区中南路");
        }
        return server;
    }

    private static void setDefault(String name, String value) {
        if (System.getProperty(name) == null) {
            System.setProperty(name, value);
        }
    }

    /**
     * The server speaks no TLS: https URLs the code names (uploads, the QR code) are fetched over
     * plain http, so that the proxy settings bring them to the server too.
     */
    private static void httpsOverHttp() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier start in this JVM
        }
    }
}
