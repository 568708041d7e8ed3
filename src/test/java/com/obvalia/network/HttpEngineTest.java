/*
 * Exercises HttpEngine through PostTask, against the class's server and a local JDK HttpServer.
 * The first test waits until HostScheduler and DispatchCenter both report the server's host, then
 * checks that a relative path is sent there. The second test signs in and posts to a server that
 * records headers, query and body and answers 500. It then stops that server and posts again,
 * expecting an exception error. post() runs a task with body {"id":7} and polls the main looper
 * until its callback fills the result.
 */
package com.obvalia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alvevel.business.app.AppInstance;
import com.obvalia.utils.helper.AppHelper;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import app.MainThread;
import app.SignIn;
import app.StandInServer;
import standin.AppServer;

/**
 * The host scheduling picks the configured server; a post goes out with the app's headers and the signed-in user's header
 * fields; HTTP and network errors reach the caller as errors.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /**
     * The callback stores task.m_result in a one-element array so the lambda can hand it out; the
     * poll ends once it is set.
     */
    private static HttpEngine.Result post(String url) throws Exception {
        HttpEngine.Result[] result = new HttpEngine.Result[1];
        new PostTask(url, AppInstance.getAppComponent().getHttpEngine(), new JSONObject().put("id", 7),
                task -> result[0] = task.m_result).execute();
        MainThread.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void afterTheHostSchedulingARequestGoesToTheConfiguredServer() throws Exception {
        String host = URI.create(server.url()).getAuthority();
        MainThread.idleUntil(() -> host.equals(HostScheduler.getCurHost()) && host.equals(DispatchCenter.getCurHost()));

        HttpEngine.Result result = post("/base/dispatch/domain/get");
        // A relative path gets the /klian prefix: /base/dispatch/domain/get is sent to
        // server.url() + /klian/base/dispatch/domain/get.
        assertTrue(result.mUrl, result._succ && result.mUrl.startsWith(server.url() + "/klian/base/dispatch/domain/get"));
    }

    @Test
    public void aPostCarriesTheAppsHeadersAndA500OrAnUnreachableHostReachesTheCallerAsAnError() throws Exception {
        // Signing in puts the token and mid into the body that is checked below.
        SignIn.logIn(server, "13800000081");
        // A host that fails every request and keeps what it got.
        Headers[] headers = new Headers[1];
        String[] request = new String[2];
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        failing.createContext("/", exchange -> {
            headers[0] = exchange.getRequestHeaders();
            request[0] = exchange.getRequestURI().getRawQuery();
            request[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A length of -1 sends the 500 with no body, and close then ends the exchange.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        String url = "http://localhost:" + failing.getAddress().getPort() + "/ugc/anything";

        HttpEngine.Result result = post(url);
        assertFalse(result._succ);
        assertEquals(500, result._errorCode);
        assertTrue(result.errMsg(), result.errMsg().contains("500"));
        // h-src must match the app type. The other headers are only checked for presence.
        assertEquals(String.valueOf(AppHelper.sAppType), headers[0].getFirst("h-src"));
        assertNotNull(headers[0].getFirst("app-ver"));
        assertNotNull(headers[0].getFirst("plf-trace-id"));
        assertTrue(request[0], request[0].contains("sign="));
        JSONObject body = new JSONObject(request[1]);
        // The body keeps the caller's id 7 and gains the signed-in user's token and mid, the mid
        // under h_m.
        assertEquals(7, body.getInt("id"));
        assertEquals(server.userByPhone("13800000081").token, body.getString("token"));
        assertEquals(server.userByPhone("13800000081").mid, body.getLong("h_m"));

        // stop(0) closes at once, so the same URL now fails to connect. The result is
        // kErrorException instead of an HTTP code.
        failing.stop(0);
        result = post(url);
        assertFalse(result._succ);
        assertEquals(HttpEngine.Result.kErrorException, result._errorCode);
        assertFalse(result.errMsg().isEmpty());
    }
}
