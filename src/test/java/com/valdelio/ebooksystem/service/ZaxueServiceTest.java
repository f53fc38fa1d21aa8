/*
 * Checks ZaxueService against a local HttpServer that listens on a port the system picks. The
 * handler records the request path and the Cookie header, then answers with a fixed JSON discovery
 * payload. The endpoint reaches the service through the zaxue.api.endpoint system property. The
 * cached static api client is cleared after the property is set and again after it is removed, so
 * each test builds a client that reads the current value. The test blocks on the returned
 * Observable and asserts both what was sent and how the JSON maps onto DiscoveryData.
 */
package com.valdelio.ebooksystem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valdelio.ebooksystem.model.discovery.DiscoveryData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ZaxueServiceTest {

    private HttpServer server;
    /**
     * The handler runs on the server's thread while the assertions run on the test thread, so
     * volatile makes the recorded values visible to the test.
     */
    private volatile String requestUri;
    private volatile String requestCookie;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks the system for any free port, and a backlog of 0 uses the default. The real
        // port is read back from getAddress when the property is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requestUri = exchange.getRequestURI().toString();
                requestCookie = exchange.getRequestHeaders().getFirst("Cookie");
                byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"title\":\"推荐\",\"column_type\":\"course\","
                        + "\"data\":[{\"type\":\"course\",\"detail\":{\"title\":\"第一课\",\"type\":\"video\"}}]}]}")
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                // The declared length is the UTF-8 byte count of the body, not its character
                // count, because each Chinese character in it takes three bytes.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        // The property must be set before resetClient clears the client, so the client built by
        // the next service call picks up this server's port.
        System.setProperty("zaxue.api.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
        resetClient();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        System.clearProperty("zaxue.api.endpoint");
        resetClient();
    }

    /** The client is built once per process; a test that changes the endpoint starts a new one. */
    private static void resetClient() throws Exception {
        Field api = ZaxueService.class.getDeclaredField("api");
        api.setAccessible(true);
        // api is a static field, so the instance argument is null. Setting the field to null makes
        // the next ZaxueService call build a new client.
        api.set(null, null);
    }

    @Test
    public void requestGoesToTheSetEndpointWithTheAppCookiesAndFillsTheModel() {
        DiscoveryData data = ZaxueService.getDiscoveryData().toBlocking().first();

        assertEquals("/index.php?c=bq_index_ctrl&m=index&channel_id=channel-5d005d31be1c1", requestUri);
        assertTrue(requestCookie, requestCookie.contains("zaxue_app_name=zaxue_android"));
        assertEquals(0, data.getCode());
        assertEquals("推荐", data.getData().get(0).getTitle());
        // The course title sits two data levels down, inside detail, and is read through
        // getTitleX.
        assertEquals("第一课", data.getData().get(0).getData().get(0).getDetail().getTitleX());
    }
}
