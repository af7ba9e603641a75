/*
 * Posts one payload per call to an Azure Event Hubs REST endpoint and signs each request with a
 * shared access signature. Subclasses supply the hub namespace, path, key name, key and expiry,
 * add their own headers in setConnectionProperties, and serialize the payload in writeData.
 * sendData buffers that output in memory, attaches device headers and the session id as partition
 * key, posts it, and retries on some failure codes. Nothing is sent when isConnected reports no
 * connection.
 */
package com.brilabex.traffic.utils.sender;

import android.os.SystemClock;
import android.util.Base64;

import com.gg.fb.perf.network.FirebasePerfUrlConnection;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.brilabex.identification.DeviceIdentification;
import com.brilabex.identification.Session;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * U is the payload type handed to writeData, while T is passed only to Sender.
 */
public abstract class AzureSender<T, U> extends Sender<T> {

    /**
     * Counts extra attempts after the first: the check retries++ < MAX_RETRIES passes for retries
     * 0, 1 and 2, so one request is tried at most four times.
     */
    private static final int MAX_RETRIES = 3;
    private final DeviceIdentification.DeviceData mDeviceData;

    public AzureSender(DeviceIdentification.DeviceData deviceData) {
        mDeviceData = deviceData;
    }

    /**
     * Returns null if the formatted address is malformed; the caller then fails on openConnection
     * and that attempt counts as response code 0. The setting "eventhub.address" (a system
     * property with the same two %s) points the sender at another event hub.
     */
    private URL getUrl(String eventHubServiceNamespace, String eventHubPath) {
        URL url = null;
        try {
            final String address = System.getProperty("eventhub.address", "https://%s.servicebus.windows.net/%s/messages");
            url = new URL(String.format(Locale.ENGLISH, address, eventHubServiceNamespace, eventHubPath));
        } catch (MalformedURLException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return url;
    }

    /**
     * The signed string is the URL-encoded host (not the path), a newline, and the expiry in whole
     * seconds, so an expiry of 90,500 ms gives 90. Its HMAC-SHA256 under the key is Base64-encoded
     * without line breaks, then URL-encoded into sig. Returns null for a null URL or when any step
     * throws.
     */
    private static String generateEventHubSharedAccessSignatureToken(URL serviceUrl, String keyName, String key, Date tokenExpiryDate) {
        String sharedAccessSignatureToken = null;
        if (serviceUrl != null) {
            try {
                Locale locale = Locale.ENGLISH;
                long tokenExpiryTimestamp = TimeUnit.MILLISECONDS.toSeconds(tokenExpiryDate.getTime());
                String resource = URLEncoder.encode(serviceUrl.getHost(), "UTF-8");
                String token = String.format(locale, "%s\n%d", resource, tokenExpiryTimestamp);
                Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
                // key.getBytes() and token.getBytes() both use the platform default charset.
                SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(), "HmacSHA256");
                sha256_HMAC.init(secret_key);
                String signature = Base64.encodeToString(sha256_HMAC.doFinal(token.getBytes()), Base64.NO_WRAP);
                sharedAccessSignatureToken = String.format(locale, "SharedAccessSignature sr=%s&sig=%s&se=%d&skn=%s", resource, URLEncoder.encode(signature, "UTF-8"), tokenExpiryTimestamp, keyName);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return sharedAccessSignatureToken;
    }

    protected abstract String getEventHubServiceNamespace();

    protected abstract String getEventHubKeyName();

    protected abstract String getEventHubKey();

    protected abstract Date getEventHubTokenExpiryDate();

    protected abstract String getEventHubPath();

    /**
     * Called after the common device headers are set, so a subclass can replace any of them.
     */
    protected abstract void setConnectionProperties(HttpURLConnection urlConnection);

    /**
     * The whole payload is written here before the connection's output stream is opened. An
     * IOException ends the attempt with code 0, which is not retried.
     */
    protected abstract void writeData(ByteArrayOutputStream byteArrayOutputStream, U data) throws IOException;

    /**
     * Header names are single letters, and each value comes from the device data given at
     * construction.
     */
    private static void setCommonProperties(HttpURLConnection urlConnection, DeviceIdentification.DeviceData deviceData) {
        urlConnection.setRequestProperty("d", deviceData.getDeviceId());
        urlConnection.setRequestProperty("a", deviceData.getAppId());
        urlConnection.setRequestProperty("v", deviceData.getAppVersion());
        urlConnection.setRequestProperty("l", deviceData.getLibVersion());
        urlConnection.setRequestProperty("p", deviceData.getPlatform());
        urlConnection.setRequestProperty("m", deviceData.getDeviceName());
        urlConnection.setRequestProperty("b", deviceData.getDeviceManufacturer());
        urlConnection.setRequestProperty("o", deviceData.getOsVersion());
        urlConnection.setRequestProperty("t", deviceData.getAdvertisingId());
    }

    /**
     * The partition key comes from the shared Session instance's session id.
     */
    protected final boolean sendData(U data) {
        return sendData(data, Session.getInstance());
    }

    protected final boolean sendData(U data, Session session) {
        return sendDataInternal(data, session);
    }

    /**
     * Returns true only when the hub answers 201 Created on some attempt.
     */
    private boolean sendDataInternal(U data, Session session) {
        if (!isConnected()) {
            return false;
        }
        boolean result = false;
        int retries = 0;
        boolean retry;
        do {
            retry = false;
            HttpURLConnection urlConnection = null;
            BufferedOutputStream bufferedOutputStream = null;
            // Stays 0 when anything in the try block throws, which fails the attempt and also
            // rules out a retry.
            int responseCode = 0;
            try {
                final URL url = getUrl(getEventHubServiceNamespace(), getEventHubPath());
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                final int timeout = 30 * 1000;
                urlConnection.setConnectTimeout(timeout);
                urlConnection.setReadTimeout(timeout);
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
                final String sharedAccessSignatureToken = generateEventHubSharedAccessSignatureToken(url, getEventHubKeyName(), getEventHubKey(), getEventHubTokenExpiryDate());
                urlConnection.setRequestProperty("Authorization", sharedAccessSignatureToken);
                urlConnection.setRequestProperty("BrokerProperties", String.format(Locale.ENGLISH, "{\"PartitionKey\":\"%s\"}", session.getSessionId()));
                // No response body is read, because only the status code decides the outcome.
                urlConnection.setDoInput(false);
                urlConnection.setDoOutput(true);
                setCommonProperties(urlConnection, mDeviceData);
                setConnectionProperties(urlConnection);
                final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                writeData(buffer, data);

                bufferedOutputStream = new BufferedOutputStream(urlConnection.getOutputStream());

                buffer.writeTo(bufferedOutputStream);

                bufferedOutputStream.flush();
                responseCode = urlConnection.getResponseCode();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                        return false;
                    }
                }
            }
            // Every other code, including other 2xx codes, counts as a failure.
            result = responseCode == HttpURLConnection.HTTP_CREATED;
            if (!result) {
                // Retries on codes below 400 and on 5xx, except 306, 501 and 505. Any 4xx and code
                // 0 stop the loop. For example, a first-attempt 503 retries, while 404 returns
                // false at once.
                retry = retries++ < MAX_RETRIES && responseCode != 0 && (responseCode < 400 || responseCode >= 500)
                        && responseCode != 306 && responseCode != 501 && responseCode != 505;
            }
            if (retry) {
                // Waits a fixed 5 seconds between attempts and blocks the calling thread
                // meanwhile.
                SystemClock.sleep(5000);
            }
        } while (retry);
        return result;
    }
}
