/*
 * Robolectric tests of teaser dialogs whose main button depends on what is installed. The
 * Tripomatic teaser offers the store when its app is missing and opens the app when it is present.
 * The in-car teaser hides its main button and offers only OK. The country split teaser appears on
 * the first visit to the maps screen with an update, and not on the second. show() puts a
 * DialogFragment up under a tag and returns its dialog. install() registers a package together
 * with a launcher activity in the shadow package manager. Each test begins from a reset CoreState
 * and a new activity.
 */
package com.brilabex.aura.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.connectivity.incar.ConnectedTeasingDialogFragment;
import com.brilabex.aura.dashboard.plugins.TripomaticDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeasersTest {

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /**
     * Returns the dialog only after settle, because the dialog exists once the fragment
     * transaction has run.
     */
    private Dialog show(DialogFragment teaser, String tag) {
        teaser.show(mActivity.getSupportFragmentManager(), tag);
        CoreRun.settle();
        return teaser.getDialog();
    }

    /**
     * Registers the package info plus an activity answering the MAIN/LAUNCHER filter, so the app
     * can be found as launchable, not only as installed.
     */
    private void install(String packageName) {
        ShadowPackageManager pm = shadowOf(mActivity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        // The launcher component is packageName + ".Main", for example com.tripomatic.Main.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void anAppNotInstalledIsOfferedInTheStoreWithItsCampaign() {
        Dialog dialog = show(TripomaticDialogFragment.newInstance(), "tripomatic");
        TextView main = (TextView) dialog.findViewById(com.brilabex.traffic.R.id.button);
        // Without the app installed, the main button carries the download label.
        assertEquals(mActivity.getString(R.string.anui_tripomatic_download), main.getText().toString());

        main.performClick();
        CoreRun.settle();

        // The store intent is the next activity the application was asked to start. Its data is a
        // market URL whose referrer is the Uri-encoded campaign string.
        Intent store = shadowOf(mActivity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tripomatic&referrer=" + android.net.Uri.encode("utm_source=brilabex-navi&utm_campaign=dashboard"),
                store.getDataString());
        // The dialog is expected to close as the store opens.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anInstalledAppIsOpenedAndTheInCarTeaserOnlySaysOk() {
        install("com.tripomatic");
        Dialog dialog = show(TripomaticDialogFragment.newInstance(), "tripomatic");
        TextView main = (TextView) dialog.findViewById(com.brilabex.traffic.R.id.button);
        // With the package installed the label switches to open. The click then launches that
        // package and records tripomatic_opened in the default shared preferences.
        assertEquals(mActivity.getString(R.string.anui_tripomatic_open), main.getText().toString());
        main.performClick();
        CoreRun.settle();
        Intent open = shadowOf(mActivity.getApplication()).getNextStartedActivity();
        assertEquals("com.tripomatic", open.getComponent().getPackageName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(mActivity).getBoolean("tripomatic_opened", false));

        install("com.brilabex.incar");
        Dialog inCar = show(ConnectedTeasingDialogFragment.newInstance(), ConnectedTeasingDialogFragment.TAG);
        // Once its app is installed, the in-car teaser's main button is GONE, leaving
        // dismiss_button labelled OK.
        assertEquals(View.GONE, inCar.findViewById(com.brilabex.traffic.R.id.button).getVisibility());
        TextView ok = (TextView) inCar.findViewById(R.id.dismiss_button);
        assertEquals(mActivity.getString(R.string.anui_button_ok), ok.getText().toString());
        // The seen flag is checked before OK is pressed, so showing the teaser alone must record
        // it.
        assertTrue("the in-car teaser is remembered as seen", PreferenceManager.getDefaultSharedPreferences(mActivity)
                .getBoolean(mActivity.getString(R.string.connectivity_info_dialog), false));
        ok.performClick();
        CoreRun.settle();
        assertFalse(inCar.isShowing());
    }

    @Test
    public void theCountrySplitTeaserShowsOnTheFirstVisitWithAnUpdateOnly() {
        android.os.Bundle update = new android.os.Bundle();
        update.putBoolean("fragment_has_update", true);
        // Two visits with the same update bundle: the first must show the teaser and the second
        // must not, so the teaser has to remember that it was shown.
        for (int visit = 0; visit < 2; visit++) {
            // nothing in the app offers a map update yet: the maps screen is opened as its update
            // notice would open it
            com.brilabex.aura.activity.utils.Fragments.getBuilder(mActivity, R.id.layer_dashboard)
                    .forClass(com.brilabex.aura.managemaps.fragment.OfflineManageMapsFragment.class)
                    .withTag("fragment_manage_maps_offline").addToBackStack(true).setData(update).add();
            CoreRun.settle();

            DialogFragment teaser = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("CountrySplitTeaserDialogFragment");
            if (visit == 0) {
                TextView title = (TextView) teaser.getDialog().findViewById(com.brilabex.traffic.R.id.title);
                assertEquals(mActivity.getString(R.string.anui_country_split_teaser_title), title.getText().toString());
                // After the teaser's button, back is pressed so that the next pass adds the maps
                // screen anew.
                teaser.getDialog().findViewById(com.brilabex.traffic.R.id.button).performClick();
                CoreRun.settle();
                mActivity.onBackPressed();
                CoreRun.settle();
            } else {
                // On the second visit no fragment holds the teaser's tag.
                assertEquals(null, teaser);
            }
        }
    }
}
