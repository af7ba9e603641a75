/*
 * Tests the first-run wizard: the start page detects a country from the stub vehicle position, a
 * wifi warning dialog and a mail page follow, then a download page that ends either on the map or
 * back on the licence-expired screen. setUp resets stub core and store state, empties the
 * installed set, marks a first run and places the vehicle where the start page is expected to
 * detect Czechia. The static helpers start, find and press, and the chains
 * chooseTheCountryAndSkipTheMail and runTheWizardToItsEnd, walk the pages in order. Every click is
 * followed by CoreRun.settle before the next lookup by fragment tag.
 */
package com.brilabex.aura.settings.first_run.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.frw.FrwEmailFragment;
import com.brilabex.aura.frw.FrwFragment;
import com.brilabex.aura.map.fragment.MapFragment;
import com.brilabex.aura.store.fragment.MultiSelectComponentsFragment;
import com.brilabex.aura.views.viewgroup.ModernViewSwitcher;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import stub.core.CoreState;
import stub.core.StoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() {
        CoreState.reset();
        StoreState.reset();
        // An empty installed set makes the wizard treat the detected country as missing and
        // download it; tests that need it present add "cze" afterwards.
        StoreState.installed.clear();
        CoreState.firstRun = true;
        // This position is what the start page turns into the detected country, asserted as
        // "Czechia" in the first test.
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
    }

    /**
     * setup runs the activity through create, start and resume; settling afterwards lets the first
     * wizard fragment attach before any lookup.
     */
    static NaviNativeActivity start() {
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        return activity;
    }

    /**
     * Returns null when no fragment with that tag is added, which the tests use to assert that a
     * screen is absent.
     */
    static Fragment find(NaviNativeActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fails with a NullPointerException when no fragment has the dialog tag, and with a
     * ClassCastException when the dialog is not an appcompat AlertDialog.
     */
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
        // The map is not added while the wizard runs.
        assertNull(find(activity, "fragment_walk_map"));
        ModernViewSwitcher animator = (ModernViewSwitcher) startScreen.getView().findViewById(R.id.proceed_animator);
        // Page 1 of the switcher shows the detected country; the offline test expects page 2
        // (retry) and the no-fix test expects page 2 (choose).
        assertEquals("the country page", 1, animator.getCurrentIndex());
        assertEquals("Czechia", ((TextView) animator.findViewById(R.id.detected_country)).getText().toString());

        animator.performClick();
        CoreRun.settle();
        // Accepting the wifi warning leads on to the mail page.
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);

        assertTrue(find(activity, "fragment_frw_email_tag") instanceof FrwEmailFragment);
        find(activity, "fragment_frw_email_tag").getView().findViewById(R.id.skipButton).performClick();
        CoreRun.settle();
        // Downloads complete only when finishDownloads is called, so the install check must come
        // after it.
        CoreRun.finishDownloads();
        assertTrue(StoreState.isInstalled("cze"));

        Fragment frw = find(activity, "fragment_frw_downloading_tag");
        assertTrue(frw instanceof FrwFragment);
        frw.getView().findViewById(R.id.nextButton).performClick();
        CoreRun.settle();

        assertNull(find(activity, "fragment_frw_downloading_tag"));
        assertTrue(find(activity, "fragment_walk_map") instanceof MapFragment);
        // The first-run flag is cleared only once Continue has taken the wizard to the map.
        assertFalse(CoreState.firstRun);
    }

    /** Continue pressed while the map tiles behind it still load: the wizard ends on the map when they come in. */
    @Test
    public void continuePressedBeforeTheTilesHaveLoadedEndsOnTheMap() throws Exception {
        // With the country already installed, the download page can go on without finishDownloads.
        StoreState.installed.add("cze");
        // Reads the static sPool of Tile by reflection, to get at the executor that loads the
        // wizard's map tiles.
        Field field = Class.forName("com.brilabex.aura.frw.Tile").getDeclaredField("sPool");
        field.setAccessible(true);
        ThreadPoolExecutor tileLoads = (ThreadPoolExecutor) field.get(null);
        CountDownLatch slowDisk = new CountDownLatch(1);
        // Fills every core thread with a task that blocks on the latch, so tile loads submitted
        // afterwards have no idle core thread and wait until countDown.
        for (int i = 0; i < tileLoads.getCorePoolSize(); i++) {
            tileLoads.execute(() -> {
                try {
                    slowDisk.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the pool thread still sees the interruption.
                    Thread.currentThread().interrupt();
                }
            });
        }
        NaviNativeActivity activity = start();
        chooseTheCountryAndSkipTheMail(activity);
        // Continue is pressed while the tile loads are still held up.
        find(activity, "fragment_frw_downloading_tag").getView().findViewById(R.id.nextButton).performClick();
        CoreRun.settle();

        // Releases the blockers, then waits until no task runs and the queue is empty; the final
        // settle delivers the loaded tiles to the main thread.
        slowDisk.countDown();
        while (tileLoads.getActiveCount() > 0 || !tileLoads.getQueue().isEmpty()) {
            Thread.sleep(10);
        }
        CoreRun.settle();

        assertTrue(find(activity, "fragment_walk_map") instanceof MapFragment);
    }

    /** Starts with the licence expired and presses Enter code on the expired screen. */
    static NaviNativeActivity startExpiredAndEnterCode() {
        // With no first run but a map that needs a licence, start lands on the expired screen,
        // whose Enter code button reopens the wizard.
        CoreState.firstRun = false;
        CoreState.mapNeedsLicence = true;
        NaviNativeActivity activity = start();
        find(activity, "fragment_frw_license_expired_tag").getView().findViewById(R.id.enterCodeButton).performClick();
        CoreRun.settle();
        return activity;
    }

    /**
     * Expects the start page to show the country page, which the setUp position gives; it leaves
     * the activity on the download page.
     */
    static void chooseTheCountryAndSkipTheMail(NaviNativeActivity activity) {
        ((ModernViewSwitcher) find(activity, "fragment_frw_start_tag").getView().findViewById(R.id.proceed_animator)).performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        find(activity, "fragment_frw_email_tag").getView().findViewById(R.id.skipButton).performClick();
        CoreRun.settle();
    }

    /** Chooses the country, skips the mail, lets the download finish and presses Continue. */
    static void runTheWizardToItsEnd(NaviNativeActivity activity) {
        chooseTheCountryAndSkipTheMail(activity);
        CoreRun.finishDownloads();
        find(activity, "fragment_frw_downloading_tag").getView().findViewById(R.id.nextButton).performClick();
        CoreRun.settle();
    }

    /** The wizard holds the phone upright and lets it turn again at the end, also when the screen went off on the way. */
    @Test
    public void theWizardLetsThePhoneTurnAgainAtTheEndAfterTheScreenWentOffOnEachPage() {
        // Keeps the controller so pause and resume can stand in for the screen going off on each
        // page.
        ActivityController<NaviNativeActivity> controller = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        CoreRun.settle();
        NaviNativeActivity activity = controller.get();
        controller.pause().resume();
        // Portrait is requested while the wizard shows, and it survives the first pause and
        // resume.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        find(activity, "fragment_frw_start_tag").getView().findViewById(R.id.proceed_animator).performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        controller.pause().resume();
        find(activity, "fragment_frw_email_tag").getView().findViewById(R.id.skipButton).performClick();
        CoreRun.settle();
        CoreRun.finishDownloads();
        controller.pause().resume();
        find(activity, "fragment_frw_downloading_tag").getView().findViewById(R.id.nextButton).performClick();
        CoreRun.settle();

        assertTrue(find(activity, "fragment_walk_map") instanceof MapFragment);
        // Unspecified means the phone may turn again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void enterCodeOnTheExpiredLicenceRunsTheWizardBackToTheExpiredScreen() {
        NaviNativeActivity activity = startExpiredAndEnterCode();

        runTheWizardToItsEnd(activity);

        // A wizard started from Enter code goes back to the expired screen instead of the map.
        assertNull(find(activity, "fragment_walk_map"));
        assertTrue(find(activity, "fragment_frw_license_expired_tag") instanceof FirstRunWizardLicenseExpiredFragment);
    }

    @Test
    public void inTheWizardThatEnterCodeStartsAnEdgeSwipeOpensNoMenu() {
        NaviNativeActivity activity = startExpiredAndEnterCode();

        DrawerLayout drawer = activity.getDrawerLayout();
        long down = SystemClock.uptimeMillis();
        // Sends eleven events 20 ms apart: DOWN at i = 0, MOVE for 1 to 9, UP at 10. x starts 1 px
        // from the left edge and grows by width/12 per step, so with a width of 1200 it runs from
        // 1 to 1001; y stays at mid-height.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action, 1 + i * drawer.getWidth() / 12f, drawer.getHeight() / 2f, 0);
            drawer.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling one second lets any drawer settle animation finish, so a drawer that had started
        // to open would count as visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoreRun.settle();

        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // The wizard's start page stays visible, not covered by a menu.
        assertTrue(find(activity, "fragment_frw_start_tag").isVisible());
    }

    @Test
    public void enterCodeWithTheCountryInstalledEndsOnTheExpiredScreen() {
        // Installed beforehand, so Continue is pressed without finishDownloads.
        StoreState.installed.add("cze");
        NaviNativeActivity activity = startExpiredAndEnterCode();

        chooseTheCountryAndSkipTheMail(activity);
        find(activity, "fragment_frw_downloading_tag").getView().findViewById(R.id.nextButton).performClick();
        CoreRun.settle();

        assertTrue(find(activity, "fragment_frw_license_expired_tag") instanceof FirstRunWizardLicenseExpiredFragment);
    }

    @Test
    public void aFirstRunWithTheLicenceOverEndsOnTheExpiredScreenWithTheMenuLocked() {
        CoreState.mapNeedsLicence = true;
        NaviNativeActivity activity = start();

        runTheWizardToItsEnd(activity);

        assertNull(find(activity, "fragment_walk_map"));
        assertTrue(find(activity, "fragment_frw_license_expired_tag") instanceof FirstRunWizardLicenseExpiredFragment);
        // The drawer is locked closed on the expired screen.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.getDrawerLayout().getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void theMailMustBeAnAddress() {
        NaviNativeActivity activity = start();
        ModernViewSwitcher animator = (ModernViewSwitcher) find(activity, "fragment_frw_start_tag").getView().findViewById(R.id.proceed_animator);
        animator.performClick();
        CoreRun.settle();
        press(activity, "wifi_warning", DialogInterface.BUTTON_POSITIVE);
        Fragment mail = find(activity, "fragment_frw_email_tag");
        TextInputLayout layout = (TextInputLayout) mail.getView().findViewById(R.id.emailInputLayout);
        TextView address = (TextView) layout.findViewById(com.brilabex.traffic.R.id.email);
        View confirm = mail.getView().findViewById(R.id.frw_email_confirm);

        // An empty field already gives the invalid-mail error.
        confirm.performClick();
        CoreRun.settle();
        assertEquals(activity.getString(R.string.anui_frw_email_invalid), String.valueOf(layout.getError()));
        // Clearing the error first proves that the next click sets it again.
        layout.setError(null);
        address.setText("driver@");
        confirm.performClick();
        CoreRun.settle();
        assertEquals(activity.getString(R.string.anui_frw_email_invalid), String.valueOf(layout.getError()));
        // After an invalid address the mail page stays and no mail is stored.
        assertSame(mail, find(activity, "fragment_frw_email_tag"));
        assertNull(CoreState.userMail);

        // A full address moves on to the download page and is stored in the core state.
        address.setText("driver@example.com");
        confirm.performClick();
        CoreRun.settle();
        assertTrue(find(activity, "fragment_frw_downloading_tag") instanceof FrwFragment);
        assertEquals("driver@example.com", CoreState.userMail);
    }

    @Test
    public void offlineTheWizardOffersARetryThatFindsTheCountryOnceOnline() {
        // Keeps the current network info so it can be put back later; a null active network makes
        // the start page open on its retry page.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NaviNativeActivity activity = start();
        ModernViewSwitcher animator = (ModernViewSwitcher) find(activity, "fragment_frw_start_tag").getView().findViewById(R.id.proceed_animator);
        assertEquals("the retry page", 2, animator.getCurrentIndex());

        // Once back online, clicking retry finds the country and switches to the country page.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        animator.performClick();
        CoreRun.settle();
        assertEquals("the country page", 1, animator.getCurrentIndex());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null; it reaches toolbars that have no id.
     */
    static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutAFixTheCountryIsChosenFromTheCatalogue() {
        // Resetting again drops the vehicle set in setUp, so there is no position fix; firstRun is
        // set again after the reset.
        CoreState.reset();
        CoreState.firstRun = true;
        NaviNativeActivity activity = start();
        ModernViewSwitcher animator = (ModernViewSwitcher) find(activity, "fragment_frw_start_tag").getView().findViewById(R.id.proceed_animator);
        assertEquals("the choose page", 2, animator.getCurrentIndex());
        animator.performClick();
        CoreRun.settle();

        // The country catalogue is tagged with the localized manage-maps string.
        Fragment countries = find(activity, activity.getString(R.string.anui_settings_map_manage));
        RecyclerView list = (RecyclerView) countries.getView().findViewById(R.id.storeRecycler);
        // The catalogue lists 8 entries; clicking child 2 and then the toolbar's first action ends
        // with only "aut" installed, as the last assertion checks.
        assertEquals(8, list.getAdapter().getItemCount());
        list.getChildAt(2).performClick();
        CoreRun.settle();
        Toolbar toolbar = findView(countries.getView(), Toolbar.class);
        // Runs the toolbar's first menu item by its id, since the item is found by position rather
        // than by a known id.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        CoreRun.settle();

        assertTrue(find(activity, "fragment_frw_email_tag") instanceof FrwEmailFragment);
        CoreRun.finishDownloads();
        assertEquals(new HashSet<>(Arrays.asList("aut")), StoreState.installed);
    }

    @Test
    public void aCountryOfRegionsIsChosenRegionByRegion() {
        CoreState.setVehicle(48.14, 11.58, 0, 5); // Munich
        NaviNativeActivity activity = start();
        ModernViewSwitcher animator = (ModernViewSwitcher) find(activity, "fragment_frw_start_tag").getView().findViewById(R.id.proceed_animator);
        assertEquals("Germany", ((TextView) animator.findViewById(R.id.detected_country)).getText().toString());
        animator.performClick();
        CoreRun.settle();

        // A country made of regions opens a multi-select fragment tagged with the country name.
        Fragment regions = find(activity, "Germany");
        assertTrue(regions instanceof MultiSelectComponentsFragment);
        RecyclerView list = (RecyclerView) regions.getView().findViewById(R.id.storeRecycler);
        // Germany lists 3 entries; picking the first and confirming ends with the two region
        // packages "deu03" and "deu04" installed.
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        CoreRun.settle();
        Toolbar toolbar = findView(regions.getView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        CoreRun.settle();

        assertTrue(find(activity, "fragment_frw_email_tag") instanceof FrwEmailFragment);
        CoreRun.finishDownloads();
        assertEquals(new HashSet<>(Arrays.asList("deu03", "deu04")), StoreState.installed);
    }
}
