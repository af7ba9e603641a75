package com.brilabex.aura;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: Android blocks the GpsStatus listener only for apps that target an SDK later
 * than 30, while Robolectric blocks it on every platform later than 30. An app that targets an
 * older SDK, as this one, may register it.
 */
@Implements(LocationManager.class)
public class HostLocationManager extends ShadowLocationManager {

    private final List<GpsStatus.Listener> mGpsStatusListeners = new ArrayList<>();

    private static boolean isBlocked() {
        return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R;
    }

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (isBlocked()) {
            return super.addGpsStatusListener(listener);
        }
        mGpsStatusListeners.add(listener);
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (isBlocked()) {
            super.removeGpsStatusListener(listener);
        } else {
            mGpsStatusListeners.remove(listener);
        }
    }
}
