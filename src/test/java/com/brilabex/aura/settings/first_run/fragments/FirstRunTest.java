package com.brilabex.aura.settings.first_run.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.frw.FrwEmailFragment;
import com.brilabex.aura.frw.FrwFragment;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
        StoreState.installed.clear();
        CoreState.firstRun = true;
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
    }

    static NaviNativeActivity start() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    static Fragment find(NaviNativeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void press(NaviNativeActivity activity, String dialogTag, int which) {
        Dialog dialog = ((DialogFragment) find(activity, dialogTag)).getDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        CoreRun.settle();
    }

    @Test
    public void firstRunFindsTheCountryDownloadsItAsksForTheMailAndEndsOnTheMap() {
        NaviNativeActivity activity = start();
        Fragment startScreen = find(activity, "fragment_frw_start_tag");
        assertTrue(startScreen instanceof FirstRunWizardStartFragment);
        assertNull(find(activity, "fragment_walk_map"));
        ModernViewSwitcher animator = (ModernViewSwitcher) startScreen.getView().findViewById(R.id.proceed_animator);
        assertEquals("the country page", 1, animator.getCurrentIndex());
        assertEquals("Czechia", ((TextView) animator.findViewById(R.id.detected_country)).getText().toString());

        animator.performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);

        assertTrue(StoreState.isInstalled("cze"));
        assertTrue(find(activity, "fragment_frw_email_tag") instanceof FrwEmailFragment);
        find(activity, "fragment_frw_email_tag").getView().findViewById(R.id.skipButton).performClick();
        CoreRun.settle();

        Fragment frw = find(activity, "fragment_frw_downloading_tag");
        assertTrue(frw instanceof FrwFragment);
        frw.getView().findViewById(R.id.nextButton).performClick();
        CoreRun.settle();

        assertNull(find(activity, "fragment_frw_downloading_tag"));
        assertTrue(find(activity, "fragment_walk_map") instanceof MapFragment);
        assertFalse(CoreState.firstRun);
    }
}
