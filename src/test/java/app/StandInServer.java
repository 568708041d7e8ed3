package app;

import java.io.File;

import standin.AppServer;

/** Starts the stand-in server once per test JVM and points the app's "app.server.url" setting at it. */
public final class StandInServer {
    private static AppServer server;

    private StandInServer() {
    }

    public static synchronized AppServer start() throws Exception {
        if (server == null) {
            server = new AppServer();
            server.start();
            File dir = new File("target");
            dir.mkdirs();
            server.trustOnThisDevice(dir);
            System.setProperty("app.server.url", "https://" + server.domain());
        }
        return server;
    }
}
