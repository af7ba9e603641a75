/*
 * Runs the event hub sender against a local JDK HttpServer and checks what arrives. The test
 * starts the server on a free loopback port and routes http URLs through Android's HTTP stack. It
 * sets the device id and points the eventhub.address property, a pattern with two %s slots, at the
 * server. After one send it compares the path, body and partition header, and compares the
 * Authorization header with a signature recomputed from the host, expiry and key.
 */
package com.brilabex.traffic.utils.sender;

import android.provider.Settings;
import android.util.Base64;

import com.brilabex.identification.DeviceIdentification;
import com.brilabex.identification.Session;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The sender posts to an event hub that a setting points at this machine; the post is signed for
 * the host, the expiry and the key.
 */
@RunWith(RobolectricTestRunner.class)
public class AzureSenderTest {

    /**
     * Created by the test itself; tearDown stops it when set.
     */
    private HttpServer mServer;

    @After
    public void tearDown() {
        // Cleared so no later test posts to this test's closed port.
        System.clearProperty("eventhub.address");
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    /**
     * The host's part: on a device, URL connections go through Android's own HTTP stack, which the
     * JVM's stack differs from (it can't read the answer of a post made with doInput off).
     */
    private static void useAndroidsHttpStack() {
        // URL.setURLStreamHandlerFactory throws an Error when called a second time in one JVM, so
        // the host.http property records that it was done and later calls skip it.
        if (System.getProperty("host.http") == null) {
            System.setProperty("host.http", "android");
            // Only http gets the okhttp handler; returning null leaves every other protocol to the
            // default handlers.
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new com.android.okhttp.HttpHandler() : null);
        }
    }

    /** The event hub of this test: one namespace, one key, text payloads. */
    private static final class TextSender extends AzureSender<String, String> {

        TextSender() {
            super(DeviceIdentification.getDeviceData(RuntimeEnvironment.getApplication()));
        }

        boolean send(String text) {
            return sendData(text);
        }

        @Override
        protected boolean isConnected() {
            // Reports a connection whatever the device's network state is.
            return true;
        }

        @Override
        protected String getEventHubServiceNamespace() {
            // The namespace and path fill the two %s slots of the address, giving the path
            // /traffic/events/messages checked below.
            return "traffic";
        }

        @Override
        protected String getEventHubKeyName() {
            return "sender";
        }

        @Override
        protected String getEventHubKey() {
            return "secret-key";
        }

        @Override
        protected Date getEventHubTokenExpiryDate() {
            // The expiry in milliseconds; the signature carries whole seconds, 1700000000123 /
            // 1000 = 1700000000, so the trailing 123 ms must be dropped.
            return new Date(1700000000123L);
        }

        @Override
        protected String getEventHubPath() {
            return "events";
        }

        @Override
        protected void setConnectionProperties(HttpURLConnection urlConnection) {
        }

        @Override
        protected void writeData(ByteArrayOutputStream byteArrayOutputStream, String data) throws IOException {
            // The body is the text's UTF-8 bytes, which the handler decodes the same way to
            // compare.
            byteArrayOutputStream.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void thePostCarriesTheSignatureForItsInputs() throws Exception {
        final Map<String, String> received = new HashMap<>();
        // Port 0 lets the system pick a free port, read back at 347; backlog 0 takes the default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            received.put("path", exchange.getRequestURI().getPath());
            received.put("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
            received.put("partition", exchange.getRequestHeaders().getFirst("BrokerProperties"));
            try (InputStream body = exchange.getRequestBody()) {
                received.put("body", new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
            // 201 with length -1 answers with no body.
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        mServer.start();
        useAndroidsHttpStack();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        System.setProperty("eventhub.address", "http://127.0.0.1:" + mServer.getAddress().getPort() + "/%s/%s/messages");

        assertTrue(new TextSender().send("jam on the ring road"));

        assertEquals("/traffic/events/messages", received.get("path"));
        assertEquals("jam on the ring road", received.get("body"));
        // The partition key is the current session id in a small JSON object.
        assertEquals("{\"PartitionKey\":\"" + Session.getInstance().getSessionId() + "\"}", received.get("partition"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("secret-key".getBytes(), "HmacSHA256"));
        // The string to sign is the host, a newline and the expiry in seconds, signed with
        // HMAC-SHA256 and Base64 without line breaks. It is URL-encoded in the header, since
        // Base64 may hold +, / and =.
        String signature = Base64.encodeToString(mac.doFinal("127.0.0.1\n1700000000".getBytes()), Base64.NO_WRAP);
        assertEquals("SharedAccessSignature sr=127.0.0.1&sig=" + URLEncoder.encode(signature, "UTF-8")
                + "&se=1700000000&skn=sender", received.get("authorization"));
    }
}
