package com.brilabex.aura.travel;

import android.content.Context;
import android.os.AsyncTask;

import com.brilabex.aura.helper.AsyncTaskHelper;
import com.brilabex.aura.travel.api.BrilabexTravelTripDetail;
import com.brilabex.aura.utils.RealmUtils;

import java.util.List;

import io.realm.Realm;

/**
 * Syncs the trips of the user's travel account into Realm: the trips fetched replace the stored
 * ones and a BrilabexTravelSyncInfo row records the sync. The work runs in the background; the
 * callback hears the result on the main thread.
 */
public class BrilabexTravelDownloader {

    public static final int SYNC_OK = 0;
    /** No user is signed in to the travel service; nothing was changed. */
    public static final int SYNC_NOT_SIGNED_IN = 1;
    /** The Realm could not be opened; nothing was changed. */
    public static final int SYNC_ERROR = 2;

    public static void performSync(final Context context, final TravelSyncCallback callback) {
        final Context appContext = context.getApplicationContext();
        AsyncTaskHelper.execute(new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return sync(appContext);
            }

            @Override
            protected void onPostExecute(Integer result) {
                callback.onTravelSyncCompleted(result);
            }
        });
    }

    private static int sync(Context context) {
        final List<BrilabexTravelTripDetail> trips = fetchTrips();
        if (trips == null) {
            return SYNC_NOT_SIGNED_IN;
        }
        final Realm realm = RealmUtils.getRealm(context);
        if (realm == null) {
            return SYNC_ERROR;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(BrilabexTravelTripDetail.class);
                for (BrilabexTravelTripDetail trip : trips) {
                    realm.copyToRealm(trip);
                }
                realm.delete(BrilabexTravelSyncInfo.class);
                realm.copyToRealm(new BrilabexTravelSyncInfo(System.currentTimeMillis()));
            }
        });
        realm.close();
        return SYNC_OK;
    }

    /**
     * The trips of the signed-in user's travel account; null when nobody is signed in. The
     * travel service answers only to a user signed in to it, and this build has no sign-in to
     * it, so nobody is ever signed in.
     */
    private static List<BrilabexTravelTripDetail> fetchTrips() {
        return null;
    }
}
