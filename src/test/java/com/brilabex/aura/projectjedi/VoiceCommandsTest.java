/*
 * Robolectric tests of the voice command screen, driven the way a user reaches it. Before each
 * test, setUp clears the static stub core state, places the vehicle and starts the navigation
 * activity. openVoice then opens the screen from the drawer menu and its settings list, and say
 * feeds a recognized phrase to the newest shadow speech recognizer. The checks cover fragments by
 * tag, RouteState, toasts and the mic's drawable. openVoice has to run before say, because say
 * reaches only a recognizer the screen has already created.
 */
package com.brilabex.aura.projectjedi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.Router;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteTest;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import stub.core.CoreState;
import stub.core.RouteState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceCommandsTest {

    /**
     * The voice fragment is registered under its class name, so this tag finds it in the fragment
     * manager; a null lookup means the screen has closed.
     */
    private static final String TAG = VoiceInputFragment.class.getName();

    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        // CoreState is static and shared across tests, so it is cleared before anything else reads
        // it.
        CoreState.reset();
        // The vehicle is placed before the activity is built, so the app starts with a position
        // already known.
        CoreState.setVehicle(50.0755, 14.4378, 0, 5);
        mActivity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
    }

    /** The menu's "Voice commands" entry, then its one row. */
    private VoiceInputFragment openVoice() {
        ((NavigationView) mActivity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.drawer_settings_voice_commands, 0);
        // The settings fragment must be attached before it can be looked up by
        // "fragment_settings_tag".
        CoreRun.settle();
        ListView rows = (ListView) mActivity.getSupportFragmentManager().findFragmentByTag("fragment_settings_tag").getView().findViewById(android.R.id.list);
        // performItemClick needs a row view, so one is built from the adapter for position 0 with
        // no recycled view, along with that row's id.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        CoreRun.settle();
        // Returns null if the row did not open the voice screen; callers that go on to use getView
        // would then fail there.
        return (VoiceInputFragment) mActivity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private static void say(String phrase) {
        Bundle results = new Bundle();
        // putStringArrayList takes an ArrayList, so the phrase is wrapped as a one-entry mutable
        // list, matching a recognizer that heard exactly one candidate.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(phrase)));
        // getLatestSpeechRecognizer targets the most recently created recognizer, so after a retry
        // the phrase reaches the new one rather than the destroyed first one.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // Runs the main-looper tasks the result posted, so the fragment has reacted before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sayingSearchClosesTheScreenAndOpensTheSearch() {
        openVoice();

        // The phrase is upper case, and the assertions below expect it to match the search command
        // all the same.
        say("SEARCH");
        CoreRun.settle();

        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
        Fragment search = mActivity.getSupportFragmentManager().findFragmentByTag("full_text_search_home_work_fav");
        assertTrue(search instanceof FullTextSearchFragment);
        // The search must be the fragment on the overlay layer, not merely present somewhere in
        // the manager.
        assertSame(search, Fragments.findFragmentForLayer(mActivity, R.id.layer_overlay));
        assertTrue(search.getArguments().getBoolean("arg_was_started_from_voice_commands"));
    }

    @Test
    public void goHomeWithoutAHomePlaceDoesNothing() {
        openVoice();

        say("Go home");
        // Commands act after a delay (see the cancel test), so 1.5 s of looper time passes first;
        // without it the checks would pass merely because nothing had run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        CoreRun.settle();

        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
        assertTrue(RouteState.points.isEmpty());
    }

    @Test
    public void goToWorkShowsTheRouteWithoutTheSettingsOverIt() {
        // A work memo exists before the phrase is said, unlike the home case above, which is why a
        // route is computed here.
        RouteTest.addMemo(MemoItem.EMemoType.memoWork, RouteTest.OLD_TOWN_SQUARE, "Work");
        openVoice();

        say("Go to work");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        CoreRun.settle();

        assertFalse(RouteState.points.isEmpty());
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag("fragment_navigate_car_tag"));
        // The dashboard layer being empty shows the settings were taken down and do not cover the
        // route.
        assertNull(Fragments.findFragmentForLayer(mActivity, R.id.layer_dashboard));
    }

    @Test
    public void sayingCancelRouteCancelsTheRouteAfterAMoment() {
        // Builds a valid route directly through the route data and Router, so the voice command
        // has something to cancel.
        RouteNavigateData route = RouteNavigateData.getInstance(mActivity);
        route.clearRouteWaypoints(mActivity);
        route.insertNewWaypoint(0, MapSelection.createSelectionFromPosition(new LongPosition(CoreState.fromDegrees(50.0900, 14.4000))), mActivity);
        new Router(route).computeRoute(0, RouteManager.RouteComputeMode.MODE_CAR, false, new Router.ComputeRouteListenerAdapter());
        CoreRun.settle();
        assertTrue(RouteManager.nativeExistValidRoute());
        openVoice();

        say("cancel route");
        CoreRun.settle();
        // Right after the phrase the route still exists; only the delayed task cancels it.
        assertTrue("the phrase stays on screen for a moment", RouteManager.nativeExistValidRoute());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        CoreRun.settle();

        assertFalse(RouteManager.nativeExistValidRoute());
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
    }

    @Test
    public void anUnknownPhraseOrANetworkErrorOffersARetry() {
        VoiceInputFragment fragment = openVoice();
        // Kept so the retry can be shown to create a new recognizer and destroy this one.
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        say("make me a sandwich");

        assertEquals(mActivity.getString(R.string.anui_voice_command_no_match), ShadowToast.getTextOfLatestToast());
        ImageView mic = (ImageView) fragment.getView().findViewById(R.id.voiceInputMic);
        // getCreatedFromResId shows which drawable resource the mic now holds: ic_retry after a
        // miss, ic_mic while listening.
        assertEquals(R.drawable.ic_retry, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertNotNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));

        mic.performClick();
        assertEquals(R.drawable.ic_mic, shadowOf(mic.getDrawable()).getCreatedFromResId());
        assertTrue(ShadowSpeechRecognizer.getLatestSpeechRecognizer() != first);
        assertTrue("the first recognizer is let go", shadowOf(first).isDestroyed());

        // a network failure says so and offers the retry too
        mic.performClick();
        // The network error code takes the same retry path as an unmatched phrase, but the toast
        // text is different.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mActivity.getString(R.string.anui_monetization_offline_title), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_retry, shadowOf(mic.getDrawable()).getCreatedFromResId());

        mActivity.onBackPressed();
        CoreRun.settle();
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
        assertTrue("the last recognizer goes with the screen", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
    }

    /** The retry the mic turns into after an unknown phrase looks unlike the listening mic. */
    @Test
    public void theRetryLooksUnlikeTheListeningMic() {
        ImageView mic = (ImageView) openVoice().getView().findViewById(R.id.voiceInputMic);
        // Sampled before any phrase, while the mic is in its listening look.
        int listening = centreColour(mic);

        say("make me a sandwich");

        assertNotEquals(listening, centreColour(mic));
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its own size and reads the middle pixel; for a 96
     * by 96 view that is pixel (48, 48). The view must already be laid out, because createBitmap
     * throws on a zero width or height.
     */
    private static int centreColour(ImageView image) {
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        return bitmap.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Test
    public void theSoundsRowTurnsVoiceInstructionsOnAndClosesTheScreen() {
        VoiceInputFragment fragment = openVoice();
        RecyclerView rows = (RecyclerView) fragment.getView().findViewById(R.id.voiceInputRecycler);
        // The recycler gets no layout pass from the test window, so it is measured and laid out by
        // hand to 1000 by 2000; without this, findViewHolderForAdapterPosition finds no holder.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);

        // Position 3 is the sounds row this test is named for.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        CoreRun.settle();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(mActivity)
                .getBoolean(mActivity.getString(R.string.settings_sound_voice_instructions), false));
        // The toast uses a custom layout, so its text is read from the toastInfoText view rather
        // than from the toast itself.
        android.widget.TextView toast = (android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastInfoText);
        // the stand-in's trial is over: the setting is stored, the toast says the voice stays muted
        assertEquals(mActivity.getString(R.string.anui_quickMenu_sounds_toast_voiceMuted), toast.getText().toString());
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
