/*
 * A preference row that, when tapped, clears the fragment back stack and then adds a
 * FavoritesFragment into the overlay container under a fixed tag, recorded on the back stack. It
 * has no stored value and passes all three constructors straight to IconTextPreference.
 */
package com.brilabex.aura.settings.preferences.smart_bluetooth;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.favorites.fragment.FavoritesFragment;
import com.brilabex.aura.settings.preferences.IconTextPreference;

public class SetAddressesPreference extends IconTextPreference {

    public SetAddressesPreference(final Context context) {
        super(context);
    }

    public SetAddressesPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SetAddressesPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onClick() {
        // The cast requires the preference's context to be an Activity; the null check only covers
        // a missing context.
        final Activity activity = (Activity) getContext();
        if (activity != null) {
            // The back stack is cleared before the add, so the favorites fragment becomes its only
            // entry.
            Fragments.clearBackStack(activity, true);
            Fragments.getBuilder(activity, R.id.layer_overlay)
                    .forClass(FavoritesFragment.class)
                    .withTag("fragment_favorites_tag")
                    .addToBackStack(true)
                    .add();
        }
    }
}
