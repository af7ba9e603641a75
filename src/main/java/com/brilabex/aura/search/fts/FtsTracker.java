package com.brilabex.aura.search.fts;

import android.content.Context;

import com.brilabex.aura.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Keeps the record of each chosen search result in the app's Realm, and marks the last one when
 * the user navigates to it, so that where the drive really ends can be added to it.
 */
public class FtsTracker {

    public static void trackSearchResult(Context context, final SearchTrackingData data) {
        if (data == null) {
            return;
        }
        final Realm realm = RealmUtils.getRealm(context);
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealm(data);
                }
            });
            realm.close();
        }
    }

    /**
     * The user navigates to the last recorded result; nothing happens when there is none.
     */
    public static void setLastResultNavigatingAndWantsFinalPosition(Context context) {
        final Realm realm = RealmUtils.getRealm(context);
        if (realm != null) {
            final RealmResults<SearchTrackingData> results = realm.where(SearchTrackingData.class).findAll();
            if (!results.isEmpty()) {
                final SearchTrackingData last = results.get(results.size() - 1);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm r) {
                        last.setNavigating(true);
                    }
                });
            }
            realm.close();
        }
    }
}
