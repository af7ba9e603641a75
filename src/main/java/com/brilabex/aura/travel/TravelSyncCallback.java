package com.brilabex.aura.travel;

/**
 * Told on the main thread when a travel sync started by BrilabexTravelDownloader has finished.
 */
public interface TravelSyncCallback {

    /**
     * @param syncResult one of BrilabexTravelDownloader's SYNC_* results
     */
    void onTravelSyncCompleted(int syncResult);
}
