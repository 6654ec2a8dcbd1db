/*
 * Tests that an XmlHttpClient POST reaches a local HTTP server and that the reply comes back
 * parsed into an operation. Each test sets status and reply, which the server's handler reads on
 * every exchange. post builds a client with silenced logging, sends to /accounts on the server's
 * port, and idles the main looper before the test reads the operation. The handler records what
 * arrived in received, so tests can check the request that was sent.
 */
package com.cybenor.blocks.xhclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cybenor.blocks.logging.LoggingSupport;
import com.cybenor.blocks.xhclient.parsing.JSONParser;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmlHttpClientTest {
    private HttpServer server;
    private int status = 200;
    private String reply;
    /**
     * Holds the method, URI and trimmed body, joined by spaces, as in "POST /accounts
     * {"user":"ana"}".
     */
    private String received;

    static class Operation extends JsonHttpOperation {
        JSONObject json;

        @Override
        public void processResponse(Object parsed) {
            // Stays null unless a parsed reply is handed over, so the failure test can assert null
            // here.
            json = (JSONObject) parsed;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, which post reads back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, so a non-ASCII reply is
            // not cut short.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Operation post(String body) {
        LoggingSupport quiet = new LoggingSupport() {
            public void logLine(String tag, String line) { }
            public void logThrowable(String tag, Throwable throwable) { }
        };
        XmlHttpClient client = new XmlHttpClient(RuntimeEnvironment.getApplication(), quiet, false, true, null, false, false, false, false);
        Operation operation = new Operation();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/accounts";
        client.invokeOperation("accounts", url, XmlHttpClient.POST_METHOD, false,
                new JsonHttpOperation.JsonRequestInformation(body), operation, new HashMap<>(), (name, info) -> name, true);
        // Runs the work queued on the main looper, so the operation is complete before post
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return operation;
    }

    @Test
    public void sendsTheRequestAndParsesTheJsonReply() throws Exception {
        reply = "{\"accounts\":[{\"id\":\"1\",\"balance\":10.5},{\"id\":\"2\",\"balance\":3}]}";
        Operation operation = post("{\"user\":\"ana\"}");

        assertEquals("POST /accounts {\"user\":\"ana\"}", received);
        assertFalse(operation.hasError());
        JSONArray accounts = operation.json.getJSONArray("accounts");
        assertEquals(2, accounts.length());
        assertEquals(10.5, accounts.getJSONObject(0).getDouble("balance"), 0);
    }

    @Test
    public void xmlReplyBecomesJsonElements() throws Exception {
        reply = "<accounts>\n  <account id=\"1\">Checking</account>\n  <account id=\"2\">Savings</account>\n  <owner>Ana</owner>\n</accounts>";
        JSONObject accounts = post("{}").json.getJSONObject("accounts");

        assertEquals("Ana", accounts.getString("owner"));
        // Both account elements collect into one array, with the attribute kept as "id" and the
        // element text as "content".
        JSONArray list = accounts.getJSONArray("account");
        assertEquals("2", list.getJSONObject(1).getString("id"));
        assertEquals("Savings", list.getJSONObject(1).getString("content"));
    }

    @Test
    public void failedStatusOrBadBodyGivesTheParserAnError() {
        // Each exchange reads status and reply afresh, so one test can send a failing reply and
        // then a malformed one.
        status = 500;
        reply = "{\"error\":\"down\"}";
        Operation failed = post("{}");
        assertTrue(failed.hasError());
        assertNull(failed.json);

        status = 200;
        reply = "{not json";
        assertTrue(post("{}").hasError());
    }

    @Test
    public void putArrayWritesAnArrayOfAnyLength() throws Exception {
        // a direct call: no request is built with putArray today
        JSONObject json = new JSONObject();
        // A single-element list still becomes an array (["1"]), and an empty list becomes [].
        JSONParser.putArray(json, "one", new ArrayList<>(Arrays.asList("1")));
        JSONParser.putArray(json, "none", new ArrayList<>());
        assertEquals("{\"one\":[\"1\"],\"none\":[]}", json.toString());
    }
}
