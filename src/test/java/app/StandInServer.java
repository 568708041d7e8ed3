/*
 * Starts the server at most once per class copy and sets the URL property on every call, including
 * calls that reuse the running server; synchronized keeps two callers from both starting one.
 */
package app;

import standin.AppServer;

/**
 * Starts the stand-in server once per Robolectric sandbox (each sandbox has its own copy of this class) and points the
 * app's "app.server.url" setting at it before each test class, so the app talks to the server that the test reads.
 */
public final class StandInServer {
    private static AppServer server;

    private StandInServer() {
    }

    public static synchronized AppServer start() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start();
        }
        System.setProperty("app.server.url", server.url());
        return server;
    }
}
