package com.brilabex.aura.settings.fragments;

import android.preference.Preference;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * The user's way to the settings in the tests: start the app, pick a settings entry of the menu,
 * tap rows of the settings list.
 */
final class SettingsRun {

    private SettingsRun() {
    }

    static NaviNativeActivity startApp() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    /** Picks the menu entry and answers the settings screen it opened. */
    static SettingsFragment openFromMenu(NaviNativeActivity activity, int drawerItemId) {
        NavigationView menu = (NavigationView) activity.findViewById(R.id.navigation_view);
        menu.getMenu().performIdentifierAction(drawerItemId, 0);
        CoreRun.settle();
        SettingsFragment screen = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_settings_tag");
        assertNotNull(screen);
        return screen;
    }

    /** The row of the preference as the settings list shows it. */
    static View rowOf(SettingsFragment screen, String key) {
        ListView list = (ListView) screen.getView().findViewById(android.R.id.list);
        int position = positionOf(list, key);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row of the preference in the settings list. */
    static void tap(SettingsFragment screen, String key) {
        ListView list = (ListView) screen.getView().findViewById(android.R.id.list);
        int position = positionOf(list, key);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        CoreRun.settle();
    }

    private static int positionOf(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return i;
            }
        }
        fail("no row " + key);
        return -1;
    }

    static Fragment found(NaviNativeActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }
}
