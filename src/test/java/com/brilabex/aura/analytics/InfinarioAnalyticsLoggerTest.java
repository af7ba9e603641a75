/*
 * Checks that an event tracked through the logger reaches the analytics SDK together with the
 * attributes its provider filled in. The SDK receives the event on the logger's own worker thread,
 * so the test polls for it.
 */
package com.brilabex.aura.analytics;

import android.app.Application;

import com.infinario.android.infinariosdk.Infinario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class InfinarioAnalyticsLoggerTest {

    @Test
    public void trackHandsTheProvidersAttributesToTheSdk() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A worker of its own: the singleton's worker of an earlier test may have been stopped.
        InfinarioAnalyticsLogger.onDestroy();
        InfinarioLoggerInterface logger = InfinarioAnalyticsLogger.getInstance(app);

        logger.track("Cancel route", new InfinarioAnalyticsLogger.AttributeProvider() {
            @Override
            public void fillAttributes(Map<String, Object> attributes) {
                attributes.put("source", "restore route dialog");
            }
        });

        Infinario.Event event = null;
        // At most 100 rounds of 20 ms, about two seconds, for the worker thread to hand the event
        // over.
        for (int i = 0; i < 100 && event == null; i++) {
            for (Infinario.Event tracked : Infinario.getInstance(app, null, null).getEvents()) {
                // A match needs both the event type and the attribute the provider wrote.
                if ("Cancel route".equals(tracked.type) && "restore route dialog".equals(tracked.properties.get("source"))) {
                    event = tracked;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull("the event and the provider's attributes reach the SDK from the logger's worker thread", event);
    }
}
