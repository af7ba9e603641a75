package stub.core;

import android.os.Handler;
import android.os.Looper;

import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.EventReceivers.ComponentEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.StoreBaseEventsReceiver;
import com.brilabex.aura.store.data.OfflineMapEntry;
import com.brilabex.aura.store.data.StoreEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The core stand-in's part of ComponentManager: the map store of StoreState. Lists need a network
 * and are sent to the listeners of ComponentEventsReceiver and of StoreBaseEventsReceiver; "preselected-maps" is the map of the
 * country the vehicle is in (or was last in), "-2" the catalogue's countries. An install queues a
 * download: the app hears that it waits, then on the core's thread one download at a time goes on
 * in quarters, one every STEP_MS of the core's clock, each with its progress, and at its end that
 * it finished and, unless it was an update, that the map was added. Uninstalling a package that
 * downloads, or cancelling all downloads, stops it and drops the part downloaded; an uninstall
 * removes an installed package at once. A package in StoreState.updates is updated by installing
 * it again; the list of updates gives a region within its country's entry.
 */
@Implements(className = "com.brilabex.aura.network.ComponentManager", isInAndroidSdk = false)
public class ShadowComponentManager {

    static final String LIST_PRESELECTED = "preselected-maps";
    static final String LIST_COUNTRIES = "-2";
    private static final int PROGRESS_STEP = 25;
    static final long STEP_MS = 1000;
    private static final Runnable STEP = ShadowComponentManager::step;
    private static Handler sCore;

    @Implementation
    protected static boolean Install(String id, int index, int parentIndex) {
        final StoreState.Node node = StoreState.node(id);
        if (node == null || !StoreState.KIND_COMPONENT.equals(node.kind)
                || StoreState.isInstalled(id) && !StoreState.updates.contains(id)
                || StoreState.downloads.containsKey(id) || !ShadowConnectionManager.IsConnected()) {
            return false;
        }
        synchronized (StoreState.class) {
            StoreState.downloads.put(id, 0L);
        }
        ComponentEventsReceiver.onInstallWaiting(id);
        ComponentEventsReceiver.onDownloadProgressUpdated(id, (short) 0, node.size, 0L);
        if (sCore == null || sCore.getLooper() != Looper.myLooper()) {
            sCore = new Handler(Looper.myLooper());
        }
        sCore.removeCallbacks(STEP);
        sCore.postDelayed(STEP, STEP_MS);
        return true;
    }

    /** The next quarter of the first download; at its end the package is installed. */
    private static void step() {
        final StoreState.Node node;
        final long done;
        final boolean first;
        boolean added = false;
        synchronized (StoreState.class) {
            if (StoreState.downloads.isEmpty()) {
                return;
            }
            node = StoreState.node(StoreState.downloads.keySet().iterator().next());
            done = Math.min(node.size, StoreState.downloads.get(node.id) + node.size * PROGRESS_STEP / 100);
            StoreState.downloads.put(node.id, done);
            first = done == node.size && !node.isVoice() && StoreState.installedCount() == 0;
            if (done == node.size) {
                StoreState.downloads.remove(node.id);
                added = StoreState.installed.add(node.id);
                StoreState.updates.remove(node.id);
            }
        }
        ComponentEventsReceiver.onDownloadProgressUpdated(node.id, (short) (done * 100 / node.size), node.size, done);
        if (done == node.size) {
            ComponentEventsReceiver.onInstallFinished(node.id);
            if (added) {
                ComponentEventsReceiver.onMapAdded(StoreState.toOfflineMap(node));
            }
            if (first) {
                ComponentEventsReceiver.onMapsAvailabilityChanged(true);
            }
        }
        if (!StoreState.downloads.isEmpty()) {
            sCore.postDelayed(STEP, STEP_MS);
        }
    }

    @Implementation
    protected static boolean Uninstall(String id, int index, int parentIndex) {
        final boolean last;
        synchronized (StoreState.class) {
            if (StoreState.downloads.remove(id) != null) {
                last = false;
            } else if (!StoreState.installed.remove(id)) {
                return false;
            } else {
                last = StoreState.installedCount() == 0;
            }
        }
        ComponentEventsReceiver.onUninstallFinished(id);
        if (last) {
            ComponentEventsReceiver.onMapsAvailabilityChanged(false);
        }
        return true;
    }

    /** Stops every download; each is dropped as if it had never started. */
    @Implementation
    protected static void CancelAllDownloads() {
        final List<String> cancelled;
        synchronized (StoreState.class) {
            cancelled = new ArrayList<>(StoreState.downloads.keySet());
            StoreState.downloads.clear();
        }
        for (String id : cancelled) {
            ComponentEventsReceiver.onUninstallFinished(id);
        }
    }

    @Implementation
    protected static boolean RequestList(String listId) {
        if (!ShadowConnectionManager.IsConnected()) {
            return false;
        }
        final List<StoreState.Node> nodes = new ArrayList<>();
        if (LIST_PRESELECTED.equals(listId)) {
            final String country = countryOfVehicle();
            if (country != null) {
                for (StoreState.Node node : StoreState.catalogue()) {
                    if (!StoreState.KIND_FOLDER.equals(node.kind) && country.equals(node.iso)) {
                        nodes.add(node);
                    }
                }
            }
        } else if (LIST_COUNTRIES.equals(listId)) {
            for (StoreState.Node node : StoreState.catalogue()) {
                if (!node.iso.isEmpty() && node.iso.equals(StoreState.countryIso(node.iso))) {
                    nodes.add(node);
                }
            }
        } else {
            nodes.addAll(StoreState.children(listId));
        }
        sendList(nodes);
        return true;
    }

    @Implementation
    protected static boolean RequestListByIsoCodes(String[] isoCodes) {
        if (!ShadowConnectionManager.IsConnected()) {
            return false;
        }
        final Set<String> codes = new HashSet<>();
        for (String code : isoCodes) {
            codes.add(code.toLowerCase(Locale.ROOT));
        }
        final List<StoreState.Node> nodes = new ArrayList<>();
        for (StoreState.Node node : StoreState.catalogue()) {
            if (!StoreState.KIND_FOLDER.equals(node.kind) && codes.contains(node.iso.toLowerCase(Locale.ROOT))) {
                nodes.add(node);
            }
        }
        sendList(nodes);
        return true;
    }

    /** The top of the store, or with checkUpdates the installed packages that have a newer version. */
    @Implementation
    protected static boolean InvokeManageMaps(boolean checkUpdates) {
        if (!ShadowConnectionManager.IsConnected()) {
            return false;
        }
        if (checkUpdates) {
            final List<StoreState.Node> updatable = new ArrayList<>();
            for (StoreState.Node node : StoreState.catalogue()) {
                final StoreState.Node parent = node.parent != null ? StoreState.node(node.parent) : null;
                final StoreState.Node listed = parent != null && StoreState.KIND_GROUP.equals(parent.kind) ? parent : node;
                if (StoreState.isInstalled(node.id) && StoreState.updates.contains(node.id) && !updatable.contains(listed)) {
                    updatable.add(listed);
                }
            }
            sendList(updatable);
        } else {
            sendList(StoreState.children(null));
        }
        return true;
    }

    @Implementation
    protected static void CancelRequest() {
        StoreState.requestRunning = false;
    }

    @Implementation
    protected static int GetInstalledMapCount() {
        return StoreState.installedCount();
    }

    @Implementation
    protected static OfflineMapEntry[] GetMapsComponents() {
        final List<OfflineMapEntry> maps = new ArrayList<>();
        final Map<String, OfflineMapEntry> countries = new HashMap<>();
        for (StoreState.Node node : StoreState.catalogue()) {
            if (!StoreState.isInstalled(node.id) || node.isVoice()) {
                continue;
            }
            final StoreState.Node parent = node.parent != null ? StoreState.node(node.parent) : null;
            if (parent != null && StoreState.KIND_GROUP.equals(parent.kind)) {
                // The regions of a country are listed under the country's entry.
                OfflineMapEntry country = countries.get(parent.id);
                if (country == null) {
                    country = new OfflineMapEntry(parent.iso, parent.title, 0L);
                    countries.put(parent.id, country);
                    maps.add(country);
                }
                country.addRegion(StoreState.toOfflineMap(node));
            } else {
                maps.add(StoreState.toOfflineMap(node));
            }
        }
        return maps.toArray(new OfflineMapEntry[maps.size()]);
    }

    /** Removes every package of the country (or region) with this code. */
    @Implementation
    protected static boolean DeleteMapComponent(String iso) {
        final List<String> removed = new ArrayList<>();
        final boolean last;
        synchronized (StoreState.class) {
            for (Iterator<String> it = StoreState.installed.iterator(); it.hasNext(); ) {
                final StoreState.Node node = StoreState.node(it.next());
                if (node != null && (node.iso.equalsIgnoreCase(iso) || StoreState.countryIso(node.iso).equalsIgnoreCase(iso))) {
                    it.remove();
                    removed.add(node.id);
                }
            }
            last = !removed.isEmpty() && StoreState.installedCount() == 0;
        }
        for (String id : removed) {
            ComponentEventsReceiver.onUninstallFinished(id);
        }
        if (last) {
            ComponentEventsReceiver.onMapsAvailabilityChanged(false);
        }
        return !removed.isEmpty();
    }

    /** With a network the client is set up at once (no A/B tests). */
    @Implementation
    protected static void RequestInitClient() {
        if (ShadowConnectionManager.IsConnected()) {
            NetworkEventsReceiver.onInitClientDone(new HashSet<>());
        } else {
            NetworkEventsReceiver.onInitClientError();
        }
    }

    /** The codes of the packages on the device and of the countries they belong to. */
    @Implementation
    protected static String[] GetInstalledIsoCodes() {
        final Set<String> codes = new LinkedHashSet<>();
        for (StoreState.Node node : StoreState.catalogue()) {
            if (StoreState.isInstalled(node.id) && !node.isVoice()) {
                codes.add(node.iso);
                codes.add(StoreState.countryIso(node.iso));
            }
        }
        return codes.toArray(new String[codes.size()]);
    }

    private static void sendList(List<StoreState.Node> nodes) {
        StoreState.requestRunning = true;
        final ArrayList<StoreEntry> entries = new ArrayList<>();
        for (StoreState.Node node : nodes) {
            entries.add(StoreState.toEntry(node));
        }
        StoreState.requestRunning = false;
        ComponentEventsReceiver.onListLoaded(entries, false);
        StoreBaseEventsReceiver.onListLoaded(entries, false);
    }

    /** The core's code of the country of the vehicle's fix (or last fix); null when unknown. */
    private static String countryOfVehicle() {
        long position = CoreState.vehiclePosition;
        if (!new LongPosition(position).isValid()) {
            position = CoreState.lastValidPosition;
        }
        if (!new LongPosition(position).isValid()) {
            return null;
        }
        return StoreState.countryAt(position);
    }
}
