/*
 * Stand-in for the renamed Play Services GCM network manager (no registry serves it), with only
 * what src/main/java/com/brilabex/aura/connectivity/JobSchedulerService.java uses.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of a service that runs scheduled tasks. Without Play Services no scheduler binds to it
 * and no task is ever run.
 */
public abstract class GcmTaskService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Nothing is delivered through starts either; the service stops itself.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
