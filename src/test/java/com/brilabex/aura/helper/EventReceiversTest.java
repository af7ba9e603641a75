/*
 * Runs eight receivers through one pattern: register a listener that records what it hears, send
 * the event through send(), and expect exactly one entry tagged @ui. The listener is then
 * unregistered and the same event must produce nothing. heard() tags each entry with the thread it
 * ran on. send() runs the event through ObjectHandler.postAndWait, asserts that nothing was heard
 * yet, and only then idles the main looper, so a recorded entry proves both the deferred delivery
 * and the thread. mHeard is the only state shared between the listeners and the assertions.
 */
package com.brilabex.aura.helper;

import android.os.Looper;

import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.LicenseEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.StoreBaseEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.WndEventsReceiver;
import com.brilabex.aura.helper.interfaces.AutoCloseListener;
import com.brilabex.aura.helper.interfaces.CompassListener;
import com.brilabex.aura.helper.interfaces.ComponentsListenerAdapter;
import com.brilabex.aura.helper.interfaces.ConnectionChangeListener;
import com.brilabex.aura.helper.interfaces.LicenseListener;
import com.brilabex.aura.helper.interfaces.MapBubbleListener;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.helper.interfaces.StoreBaseListener;
import com.brilabex.aura.map.data.BubbleInfo;
import com.brilabex.aura.store.data.StoreEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The core reports its events from its own thread; every receiver hands them to the registered
 * listeners on the UI thread, later, and stops once a listener is unregistered.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReceiversTest {

    /**
     * Filled by listeners on the main looper and read after idle() on the test thread. Each send()
     * clears it first, so every result holds only that one event.
     */
    private final List<String> mHeard = new ArrayList<>();

    private void heard(String event) {
        // Suffix @ui when the listener runs on the main looper, @other otherwise. For example,
        // rotation 90 delivered on the UI thread gives "rotation 90.0@ui".
        mHeard.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "@ui" : "@other"));
    }

    /** Sends the event from the core thread, checks it was not heard inline, then lets the UI run. */
    private List<String> send(final Runnable event) {
        mHeard.clear();
        // postAndWait returns once the callback has run, which makes the empty check after it
        // meaningful: anything delivered inline would already be in mHeard.
        ObjectHandler.postAndWait(new ObjectHandler.VoidCallback() {
            @Override
            public void getMethod() {
                event.run();
            }
        });
        // Fails if any listener was called synchronously from the sending thread.
        assertEquals(new ArrayList<String>(), mHeard);
        // Runs the main looper's queued tasks, which is where the deliveries are expected to
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns a copy, so the result stays independent of the clear() in later calls.
        return new ArrayList<>(mHeard);
    }

    @Test
    public void eachReceiverDeliversOnTheUiThreadUntilUnregistered() {
        CompassListener compass = rotation -> heard("rotation " + rotation);
        MapEventsReceiver.registerCompassListener(compass);
        // 90f is appended as a float, hence "90.0" in the expected entry.
        assertEquals(List.of("rotation 90.0@ui"), send(() -> MapEventsReceiver.onRotationChanged(90f)));
        MapEventsReceiver.unregisterCompassListener(compass);
        // After unregistering, the same event still runs but reaches no listener, so the result is
        // an empty list.
        assertEquals(List.of(), send(() -> MapEventsReceiver.onRotationChanged(90f)));

        RouteEventsListenerAdapter route = new RouteEventsListenerAdapter() {
            @Override
            public void onRouteComputeError(String error) {
                heard("error " + error);
            }
        };
        // Adapter listeners register and unregister themselves, unlike the lambdas passed to the
        // receivers' static register methods.
        route.register();
        assertEquals(List.of("error far@ui"), send(() -> RouteEventsReceiver.onRouteComputeError("far")));
        route.unregister();
        assertEquals(List.of(), send(() -> RouteEventsReceiver.onRouteComputeError("far")));

        ConnectionChangeListener connection = connected -> heard("connected " + connected);
        NetworkEventsReceiver.registerConnectionChangeListener(connection);
        assertEquals(List.of("connected false@ui"), send(() -> NetworkEventsReceiver.onConnectionChanged(false)));
        NetworkEventsReceiver.unregisterConnectionChangeListener(connection);
        assertEquals(List.of(), send(() -> NetworkEventsReceiver.onConnectionChanged(false)));

        ComponentsListenerAdapter components = new ComponentsListenerAdapter() {
            @Override
            public void onInstallFinished(String id) {
                heard("installed " + id);
            }
        };
        components.register();
        assertEquals(List.of("installed cze@ui"), send(() -> ComponentEventsReceiver.onInstallFinished("cze")));
        components.unregister();
        assertEquals(List.of(), send(() -> ComponentEventsReceiver.onInstallFinished("cze")));

        MapBubbleListener bubble = new MapBubbleListener() {
            @Override
            public void onShowBubble(BubbleInfo bubbleInfo) {
            }

            @Override
            public void onHideBubble() {
                heard("hide");
            }

            @Override
            public void onMoveBubble(Boolean orientationChange) {
            }
        };
        BubbleEventsReceiver.registerMapBubbleListener(bubble);
        // Only onHideBubble records anything, so the bubble listener hears nothing from other
        // bubble events.
        assertEquals(List.of("hide@ui"), send(BubbleEventsReceiver::onHideBubble));
        BubbleEventsReceiver.unregisterMapBubbleListener(bubble);
        assertEquals(List.of(), send(BubbleEventsReceiver::onHideBubble));

        AutoCloseListener autoClose = new AutoCloseListener() {
            @Override
            public void onAutoClose(Integer tick, Boolean showCountdown) {
                heard("tick " + tick);
            }

            @Override
            public void onAutoCloseReset() {
            }
        };
        WndEventsReceiver.registerAutoCloseListener(autoClose);
        // Only the tick is recorded. The showCountdown value true is passed but not checked.
        assertEquals(List.of("tick 3@ui"), send(() -> WndEventsReceiver.onAutoClose(3, true)));
        WndEventsReceiver.unregisterAutoCloseListener(autoClose);
        assertEquals(List.of(), send(() -> WndEventsReceiver.onAutoClose(3, true)));

        LicenseListener license = () -> heard("licence");
        LicenseEventsReceiver.registerLicenseListener(license);
        assertEquals(List.of("licence@ui"), send(LicenseEventsReceiver::onLicenseUpdated));
        LicenseEventsReceiver.unregisterLicenseListener(license);
        assertEquals(List.of(), send(LicenseEventsReceiver::onLicenseUpdated));

        StoreBaseListener store = new StoreBaseListener() {
            @Override
            public void onListLoaded(ArrayList<StoreEntry> entries, Boolean isUpdateRequired) {
                heard("list " + entries.size());
            }

            @Override
            public void onStoreMessage(String message) {
            }

            @Override
            public void onConnectionChanged(Boolean connected) {
            }
        };
        StoreBaseEventsReceiver.registerEventsListener(store);
        // An empty entry list gives size 0, hence "list 0@ui". isUpdateRequired is false and is
        // not checked.
        assertEquals(List.of("list 0@ui"), send(() -> StoreBaseEventsReceiver.onListLoaded(new ArrayList<StoreEntry>(), false)));
        StoreBaseEventsReceiver.unregisterEventsListener(store);
        assertEquals(List.of(), send(() -> StoreBaseEventsReceiver.onListLoaded(new ArrayList<StoreEntry>(), false)));
    }
}
