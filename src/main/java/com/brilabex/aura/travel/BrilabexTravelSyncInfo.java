package com.brilabex.aura.travel;

import io.realm.RealmObject;

/**
 * The one row kept in Realm once the user's trips have been synced: when that was. Its presence
 * tells that the user's account is linked.
 */
public class BrilabexTravelSyncInfo extends RealmObject {

    private long mLastSyncTime;

    public BrilabexTravelSyncInfo() {
    }

    public BrilabexTravelSyncInfo(long lastSyncTime) {
        mLastSyncTime = lastSyncTime;
    }

    public long getLastSyncTime() {
        return mLastSyncTime;
    }
}
