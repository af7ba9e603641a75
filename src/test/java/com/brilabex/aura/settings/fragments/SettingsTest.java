/*
 * Reaches each settings screen through SettingsRun, acts on it as a user would, and then checks
 * the effect in CoreState, the default shared preferences, the shown views, or the intents,
 * dialogs, snackbars and toasts that Robolectric records. Each test builds a fresh
 * NaviNativeActivity. Some tests set CoreState fields before startApp so the app sees them from
 * launch, which is why CoreState is reset before every test. CoreRun.settle is called after the
 * actions whose results the following assertions read.
 */
package com.brilabex.aura.settings.fragments;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.settings.data.SettingsManager.ESoundSettingsType;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;

import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.search.HomeWorkHelper;
import com.brilabex.aura.settings.data.TwoListItemData;
import com.brilabex.aura.store.fragment.TTSVoiceComponentsFragment;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Several tests assign CoreState fields directly, so this reset keeps one test's values
        // from reaching the next.
        CoreState.reset();
    }

    /** Job 1: a warning sound picked on its settings screen reaches the core and the row's summary. */
    @Test
    public void aSoundPickedInTheSettingsReachesTheCore() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment sounds = SettingsRun.openFromMenu(activity, R.id.drawer_settings_sounds);
        String row = activity.getString(R.string.settings_sound_notifications_category_speedLimits);

        // The preference key here is a string resource, the same value SettingsRun compares with
        // each list item's getKey().
        SettingsRun.tap(sounds, row);
        RecyclerView list = (RecyclerView) SettingsRun.found(activity, SoundSettingsFragment.class.getName())
                .getView().findViewById(R.id.settingsRecycler);
        // Adapter position 4 is the row the test expects to carry the chime sound.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list must show at least five rows.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        CoreRun.settle();

        // Both CoreState maps are keyed by the numeric value of the sound type, so the lookup goes
        // through eSpeedLimit.getValue() and not the enum itself.
        assertEquals("chime", CoreState.selectedSound.get(ESoundSettingsType.eSpeedLimit.getValue()));
        assertEquals(Integer.valueOf(CoreState.WARN_SOUND), CoreState.warnMode.get(ESoundSettingsType.eSpeedLimit.getValue()));
        // The core stores the lower-case sound name, while the row summary shows the display name
        // with a capital letter.
        assertEquals("Chime", sounds.findPreference(row).getSummary());
        // The view holder is fetched again after the click, and its check icon must now have a
        // drawable.
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.check_icon)).getDrawable());
    }

    /** Job 2: About shows the core's facts and unlocks the debug section; feedback goes to a mail chooser with the info file. */
    @Test
    public void aboutUnlocksDebugAndFeedbackGoesToAMailChooser() throws Exception {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment info = SettingsRun.openFromMenu(activity, R.id.drawer_settings_app_info);
        // Before unlocking, the debug category is absent from the info screen altogether, not just
        // hidden.
        assertNull(info.findPreference(activity.getString(R.string.settings_debug_category)));

        SettingsRun.tap(info, "settings_info_about");
        ListView about = (ListView) SettingsRun.found(activity, AboutInfoFragment.class.getName())
                .getView().findViewById(android.R.id.list);
        // Each About row is a TwoListItemData pair, and getRight() is its value column. The test
        // expects the core's version text at position 1, the app name at 0 and the map content
        // summary at 3.
        assertTrue(((TwoListItemData) about.getItemAtPosition(1)).getRight().contains("core stand-in 1.0"));
        assertEquals(activity.getString(R.string.app_name), ((TwoListItemData) about.getItemAtPosition(0)).getRight());
        assertEquals("stand-in places, 3 speed cameras", ((TwoListItemData) about.getItemAtPosition(3)).getRight());
        // A format placeholder left unfilled would leave a '%' in a value, so every row's value is
        // checked for one. String.valueOf keeps a null value from failing the check with an
        // exception.
        for (int i = 0; i < about.getCount(); i++) {
            assertFalse("no TMC vendor", String.valueOf(((TwoListItemData) about.getItemAtPosition(i)).getRight()).contains("%"));
        }
        // The test expects five taps on row 0, followed by one tap on row 1, to switch debug mode
        // on.
        for (int i = 0; i < 5; i++) {
            about.performItemClick(about.getChildAt(0), 0, 0);
        }
        about.performItemClick(about.getChildAt(1), 1, 1);
        // The debug category appears later, not at once. The loop polls up to 250 times with 20 ms
        // sleeps, about 5 seconds at most, and the assertions below fail if the category never
        // appeared.
        for (int i = 0; i < 250 && info.findPreference(activity.getString(R.string.settings_debug_category)) == null; i++) {
            Thread.sleep(20);
            CoreRun.settle();
        }
        assertTrue(CoreState.debugEnabled);
        assertNotNull(info.findPreference(activity.getString(R.string.settings_debug_category)));

        // Going back leaves the About screen, so the next tap lands on the info settings list
        // again.
        activity.onBackPressed();
        CoreRun.settle();
        // An empty content.info is created under the map path before feedback is sent. The mail
        // below is expected to carry a stream extra, and that extra needs the file to exist.
        // mkdirs covers a map path whose folder does not exist yet.
        File infoFile = new File(ResourceManager.nativeGetMapPath(), "content.info");
        infoFile.getParentFile().mkdirs();
        infoFile.createNewFile();
        SettingsRun.tap(info, "settings_info_feedback");
        GiveUsFeedbackFragment feedback = (GiveUsFeedbackFragment) SettingsRun.found(activity, GiveUsFeedbackFragment.class.getName());
        ((EditText) feedback.getView().findViewById(R.id.feedbackEditText)).setText("Works well");
        ((Toolbar) feedback.getView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(com.apolo.ads.admobsdk.R.layout.abc_search_dropdown_item_icons_2line, 0);

        // The app starts a chooser, and the actual mail intent is wrapped inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail body starts with the text typed above and also contains a product line ending
        // in a newline.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Works well"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Product: " + activity.getString(R.string.app_name) + "\n"));
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Job 3: the own spoken warning can't be saved empty; the fuel picked is kept. */
    @Test
    public void ownWarningTextNeedsTextAndTheFuelPickedIsKept() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment sounds = SettingsRun.openFromMenu(activity, R.id.drawer_settings_sounds);
        SettingsRun.tap(sounds, activity.getString(R.string.settings_sound_notifications_category_traffic));
        RecyclerView list = (RecyclerView) SettingsRun.found(activity, SoundSettingsFragment.class.getName())
                .getView().findViewById(R.id.settingsRecycler);
        // Position 2 is the row the test expects to open the dialog for the user's own spoken
        // warning text.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        CoreRun.settle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // With the input still empty, the save button stays disabled, so an empty text can't be
        // saved.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.inputDialogEditText)).setText("Traffic ahead");
        // Typing any text enables the save button, which shows the dialog watches the edit field.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();
        // Saving stores the text under the traffic type and switches that type's warning mode to
        // custom text-to-speech.
        assertEquals("Traffic ahead", CoreState.customTTS.get(ESoundSettingsType.eTraffic.getValue()));
        assertEquals(Integer.valueOf(CoreState.WARN_CUSTOM_TTS), CoreState.warnMode.get(ESoundSettingsType.eTraffic.getValue()));
        // Opening the dialog again must prefill the saved text. The negative button then closes it
        // without changing anything.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        CoreRun.settle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("the text saved comes back", "Traffic ahead", ((EditText) dialog.findViewById(R.id.inputDialogEditText)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CoreRun.settle();

        // Two back presses step out of the warning screen and the sounds screen before the drawer
        // opens route planning.
        activity.onBackPressed();
        activity.onBackPressed();
        CoreRun.settle();
        SettingsFragment planning = SettingsRun.openFromMenu(activity, R.id.drawer_settings_route_planning);
        SettingsRun.tap(planning, activity.getString(R.string.settings_fuel_type));
        ListView fuels = (ListView) SettingsRun.found(activity, FuelSettingsFragment.class.getName())
                .getView().findViewById(R.id.listView);
        // Picking the fourth fuel row stores its index, 3, as an int under the fuel type key. A
        // default of -1 tells a missing value apart from index 0.
        fuels.performItemClick(fuels.getChildAt(3), 3, 3);
        CoreRun.settle();
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(activity).getInt(activity.getString(R.string.settings_fuel_type), -1));
    }

    /** Fuel type: the row picked shows its check mark, and still does when the screen opens again. */
    @Test
    public void theFuelPickedIsMarkedAndStaysMarked() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment planning = SettingsRun.openFromMenu(activity, R.id.drawer_settings_route_planning);
        SettingsRun.tap(planning, activity.getString(R.string.settings_fuel_type));
        ListView fuels = (ListView) SettingsRun.found(activity, FuelSettingsFragment.class.getName()).getView().findViewById(R.id.listView);
        // No settle follows the click: the check mark must be set right away by the list itself.
        fuels.performItemClick(fuels.getChildAt(3), 3, 3);
        // getChildAt(3) matches adapter position 3 only while the list is not scrolled, which
        // holds for a freshly opened screen.
        assertTrue(((CheckedTextView) fuels.getChildAt(3)).isChecked());
        assertNotNull(((CheckedTextView) fuels.getChildAt(3)).getCheckMarkDrawable());

        activity.onBackPressed();
        CoreRun.settle();
        // Reopening builds a new fuel fragment, so the list is looked up again. The check must
        // come back from the stored choice.
        SettingsRun.tap(planning, activity.getString(R.string.settings_fuel_type));
        fuels = (ListView) SettingsRun.found(activity, FuelSettingsFragment.class.getName()).getView().findViewById(R.id.listView);
        assertTrue(((CheckedTextView) fuels.getChildAt(3)).isChecked());
    }

    /** Job 7: a name that is no e-mail address is refused before the core's login; a good one is sent. */
    @Test
    public void loginRefusesABadEmailAndSendsAGoodOne() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment info = SettingsRun.openFromMenu(activity, R.id.drawer_settings_app_info);
        String details = activity.getString(R.string.account_login_details);
        TextView user = (TextView) SettingsRun.rowOf(info, "settings_account_user").findViewById(R.id.tv_account_user_id);
        // Compound drawables come in left, top, right, bottom order, so index 2 is the icon after
        // the name. With nobody logged in, it is null.
        assertNull(user.getCompoundDrawables()[2]);

        ((EditText) SettingsRun.rowOf(info, details).findViewById(R.id.loginName)).setText("not-a-mail");
        // The login button sits in its own row. The typed name must reach the login through the
        // preference, not through a shared view.
        SettingsRun.rowOf(info, "settings_account_login").findViewById(com.brilabex.traffic.R.id.button).performClick();
        CoreRun.settle();
        // A name without an e-mail form is refused with a toast, and CoreState.loginName stays
        // null, so the core's login is never reached.
        assertEquals(activity.getString(R.string.anui_account_invalidEmail), ShadowToast.getTextOfLatestToast());
        assertNull(CoreState.loginName);

        // rowOf asks the adapter for the row view on every call, so both fields are set on the
        // same returned row before the login button is clicked.
        View row = SettingsRun.rowOf(info, details);
        ((EditText) row.findViewById(R.id.loginName)).setText("driver@example.com");
        ((EditText) row.findViewById(R.id.loginPassword)).setText("secret");
        SettingsRun.rowOf(info, "settings_account_login").findViewById(com.brilabex.traffic.R.id.button).performClick();
        CoreRun.settle();
        // The accepted name reaches the core, and the user row then shows the same name.
        assertEquals("driver@example.com", CoreState.loginName);
        assertEquals("driver@example.com", ((TextView) SettingsRun.rowOf(info, "settings_account_user").findViewById(R.id.tv_account_user_id)).getText().toString());
    }

    /** Job 5: without a Dropbox token backup and restore stay off, and connecting shows its message. */
    @Test
    public void dropboxWithoutATokenShowsItsMessage() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment info = SettingsRun.openFromMenu(activity, R.id.drawer_settings_app_info);
        SettingsRun.tap(info, "settings_info_backup");
        View dropbox = SettingsRun.found(activity, DropboxSettingsFragment.class.getName()).getView();
        // With no token stored, the connect row offers to connect.
        assertEquals(activity.getString(R.string.anui_dropbox_connect),
                ((TextView) dropbox.findViewById(R.id.dropboxConnectText)).getText().toString());

        // Upload and download stay disabled until a token exists.
        assertFalse(dropbox.findViewById(R.id.dropboxUploadContainer).isEnabled());
        assertFalse(dropbox.findViewById(R.id.dropboxDownloadContainer).isEnabled());
        dropbox.findViewById(R.id.dropboxConnectContainer).performClick();
        CoreRun.settle();
        // Connecting without a token ends in the auth-failed toast, and no activity is started for
        // it.
        assertEquals(activity.getString(R.string.anui_dropbox_auth_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Job 6: the home-to-work alert time waits for its switch, starts at 8:00 and keeps the time picked. */
    @Test
    public void theHomeToWorkAlertTimeFollowsItsSwitchAndKeepsThePickedTime() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment traffic = SettingsRun.openFromMenu(activity, R.id.drawer_settings_traffic);
        String time = "settings_route_traffic_notifications_home_to_work_time";
        // The time row is disabled until its home-to-work switch is on, and it shows the default
        // 08:00 even while disabled.
        assertFalse(traffic.findPreference(time).isEnabled());
        assertEquals("08:00", traffic.findPreference(time).getSummary());

        // Tapping the switch row turns the switch on, which enables the time row.
        SettingsRun.tap(traffic, activity.getString(R.string.settings_route_traffic_notifications_home_to_work));
        assertTrue(traffic.findPreference(time).isEnabled());
        SettingsRun.tap(traffic, time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker is set to 7:15 and confirmed. The summary then pads the hour to two digits,
        // giving "07:15".
        picker.updateTime(7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CoreRun.settle();

        assertEquals("07:15", traffic.findPreference(time).getSummary());
        // The hour is stored as a plain int of its own. -1 would mean nothing was saved.
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(activity)
                .getInt(activity.getString(R.string.settings_route_traffic_notifications_home_to_work_hour), -1));
    }

    /** Dash cam: sound recording asks for the microphone; refused, the option goes off again and a snackbar leads to the app's permissions. */
    @Test
    public void recordingSoundRefusedTheMicrophoneGoesOffAgain() {
        CoreState.trialDaysLeft = 3; // the dash cam settings are open during the trial
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment dashCam = SettingsRun.openFromMenu(activity, R.id.drawer_settings_blackbox);
        String sound = activity.getString(R.string.settings_blackbox_record_sound);

        SettingsRun.tap(dashCam, sound);
        // Tapping the switch must first request the microphone permission. The request code is
        // reused to deliver the denial.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // The denial goes straight to the activity's permission callback, as the system would
        // deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        CoreRun.settle();

        // Once refused, the record-sound switch is unchecked again.
        assertFalse(((TwoStatePreference) dashCam.findPreference(sound)).isChecked());
        // The snackbar's text view is found through the decor view, because the snackbar is
        // attached to the window and not to the fragment.
        TextView snackbar = (TextView) activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.anui_permissions_sound_snackbar_text_dont_ask_again), snackbar.getText().toString());
    }

    /** Map settings: the zoom buttons start off, as the map has them; switched on, the map shows them. */
    @Test
    public void zoomButtonsSwitchedOnShowOnTheMap() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment map = SettingsRun.openFromMenu(activity, R.id.drawer_settings_map);
        String zoom = activity.getString(R.string.settings_map_zoom_controls);
        // The zoom controls option starts unchecked.
        assertFalse(((TwoStatePreference) map.findPreference(zoom)).isChecked());

        // The tap switches zoom controls on, and going back returns to the map fragment, which
        // must then show them.
        SettingsRun.tap(map, zoom);
        activity.onBackPressed();
        CoreRun.settle();

        // The map fragment is found by the tag "fragment_walk_map", and its zoom controls menu
        // must be visible.
        View zoomControls = activity.getSupportFragmentManager().findFragmentByTag("fragment_walk_map").getView()
                .findViewById(R.id.zoomControlsMenu);
        assertNotNull(zoomControls);
        assertEquals(View.VISIBLE, zoomControls.getVisibility());
    }

    /** Voice instructions switched off take the road numbers with them. */
    @Test
    public void roadNumbersGoOffWithTheVoiceInstructions() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment sounds = SettingsRun.openFromMenu(activity, R.id.drawer_settings_sounds);
        TwoStatePreference roadNumbers = (TwoStatePreference) sounds.findPreference(activity.getString(R.string.settings_sound_road_number));
        // Road numbers start on, so turning voice instructions off must change them.
        assertTrue(roadNumbers.isChecked());

        // Turning voice instructions off unchecks the road numbers and disables their row.
        SettingsRun.tap(sounds, activity.getString(R.string.settings_sound_voice_instructions));

        assertFalse(roadNumbers.isChecked());
        assertFalse(roadNumbers.isEnabled());
        // A second tap turns voice instructions on again. The road numbers must return checked,
        // which the message ties to the installed text-to-speech voice.
        SettingsRun.tap(sounds, activity.getString(R.string.settings_sound_voice_instructions));
        assertTrue("back with the installed text-to-speech voice", roadNumbers.isChecked());
    }

    /** Job 3: "get more voices" opens the store's list of text-to-speech voices. */
    @Test
    public void getMoreVoicesListsTheTextToSpeechVoices() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment sounds = SettingsRun.openFromMenu(activity, R.id.drawer_settings_sounds);
        SettingsRun.tap(sounds, activity.getString(R.string.settings_regional_voice));
        View tts = SettingsRun.found(activity, VoiceGetMoreFragment.class.getName()).getView().findViewById(R.id.more_tts);
        // The text-to-speech entry's title must be drawn in black. Its flag view needs a
        // background, because the sound icon on it is white.
        assertEquals(Color.BLACK, ((TextView) tts.findViewById(com.brilabex.traffic.R.id.title)).getCurrentTextColor());
        assertNotNull("the white sound icon lies on a colour", tts.findViewById(R.id.flag).getBackground());
        tts.performClick();
        CoreRun.settle();

        // The store fragment is tagged with its title, which is the core string for text-to-speech
        // voices, so the same string is used to find it.
        String title = ResourceManager.getCoreString(activity, R.string.anui_settings_voices_tts);
        RecyclerView voices = (RecyclerView) SettingsRun.found(activity, title).getView().findViewById(R.id.storeRecycler);
        assertTrue(SettingsRun.found(activity, title) instanceof TTSVoiceComponentsFragment);
        // The store list is expected to hold exactly one voice.
        assertEquals(1, voices.getAdapter().getItemCount());
    }

    /** Job 2: the acknowledgements and, in debug mode, the debug screens open from the app info and do their work. */
    @Test
    public void acknowledgementsAndTheDebugScreensOpenAndWork() throws Exception {
        // Debug mode is set before launch, so the debug rows exist on the info screen from the
        // start.
        CoreState.debugEnabled = true;
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment info = SettingsRun.openFromMenu(activity, R.id.drawer_settings_app_info);

        // The acknowledgements list is found by an id from another package's R class, and it must
        // hold at least one entry.
        SettingsRun.tap(info, "settings_info_acknowledgements");
        RecyclerView acknowledgements = (RecyclerView) SettingsRun.found(activity, AcknowledgementsFragment.class.getName())
                .getView().findViewById(com.apolo.ads.admobsdk.R.layout.abc_popup_menu_header_item_layout);
        assertTrue(acknowledgements.getAdapter().getItemCount() > 0);
        activity.onBackPressed();

        SettingsRun.tap(info, "settings_debug_feature_switches");
        RecyclerView switches = (RecyclerView) SettingsRun.found(activity, FeatureSwitchesFragment.class.getName())
                .getView().findViewById(R.id.settingsRecycler);
        // The switches list has one row per boolean field of BrilabexFeatures, and the test
        // expects these rows in declared-field order. The row of FEATURE_TRAFFIC_NOTIFICATIONS is
        // therefore the count of boolean fields declared before it. Fields a (boolean), b (int)
        // and c (boolean) before it would give row 2.
        int row = 0;
        for (Field field : BrilabexFeatures.class.getDeclaredFields()) {
            if (field.getName().equals("FEATURE_TRAFFIC_NOTIFICATIONS")) {
                break;
            }
            row += field.getType() == boolean.class ? 1 : 0;
        }
        // Scrolling alone does not lay the list out here. The explicit measure and layout, 1000 by
        // 2000 pixels, create the view holder for the row, and without them
        // findViewHolderForAdapterPosition would return null.
        switches.scrollToPosition(row);
        switches.measure(0, 0);
        switches.layout(0, 0, 1000, 2000);
        // The flag is a static field. Clicking twice checks each toggle and also leaves the flag
        // as it was for the tests that follow.
        boolean before = BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS;
        switches.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(!before, BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS);
        switches.findViewHolderForAdapterPosition(row).itemView.performClick();
        assertEquals(before, BrilabexFeatures.FEATURE_TRAFFIC_NOTIFICATIONS);
        activity.onBackPressed();

        SettingsRun.tap(info, "settings_debug_search");
        HomeWorkHelper homeWork = HomeWorkHelper.getInstance(activity);
        // Home is first marked as not to be shown, so the reset button has a visible effect to
        // undo.
        homeWork.setShouldShowHome(activity, false);
        SettingsRun.found(activity, SearchDebugSettingsFragment.class.getName()).getView()
                .findViewById(R.id.debugSettingsResetHomeWork).performClick();
        assertTrue(homeWork.shouldShowHome());
        activity.onBackPressed();

        SettingsRun.tap(info, "settings_debug_crash_simulation");
        // The low-memory button is only clicked. Getting through the click and the settle without
        // an exception is all this step checks.
        SettingsRun.found(activity, CrashSimulationDebugFragment.class.getName()).getView()
                .findViewById(R.id.debugSettingsTestLowMemory).performClick();
        activity.onBackPressed();
        CoreRun.settle();

        SettingsRun.tap(info, "settings_debug_views_playground");
        // The playground screen must be visible, not only added.
        assertTrue(SettingsRun.found(activity, ViewsPlaygroundFragment.class.getName()).isVisible());
    }

    /** Without a mail app the feedback can't be sent, which a toast says. */
    @Test
    public void feedbackWithoutAMailAppSaysSo() {
        NaviNativeActivity activity = SettingsRun.startApp();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, which here means no mail app.
        shadowOf(activity.getApplication()).checkActivities(true);
        SettingsFragment info = SettingsRun.openFromMenu(activity, R.id.drawer_settings_app_info);
        SettingsRun.tap(info, "settings_info_feedback");
        ((Toolbar) SettingsRun.found(activity, GiveUsFeedbackFragment.class.getName()).getView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(com.apolo.ads.admobsdk.R.layout.abc_search_dropdown_item_icons_2line, 0);

        // The missing mail client is reported with a toast instead of a crash.
        assertEquals(activity.getString(R.string.anui_settings_info_noMailClient), ShadowToast.getTextOfLatestToast());
    }

    /** Navigation: running in the background switched off takes the navigation notification with it. */
    @Test
    public void theNotificationGoesOffWithBackgroundRunning() {
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment navigation = SettingsRun.openFromMenu(activity, R.id.drawer_settings_navigation);
        TwoStatePreference notification = (TwoStatePreference) navigation.findPreference(
                activity.getString(R.string.settings_background_navigation_notification));
        // The navigation notification starts checked.
        assertTrue(notification.isChecked());

        // Turning background running off must uncheck and disable the notification option.
        SettingsRun.tap(navigation, activity.getString(R.string.settings_battery_background));

        assertFalse(notification.isChecked());
        assertFalse(notification.isEnabled());
    }

    /** The account row shows the logged-in user's name with the icon of the service used. */
    @Test
    public void theAccountRowShowsTheUserAndTheServiceIcon() {
        // Both values are set before launch, so the info screen reads a logged-in user when it is
        // built.
        CoreState.userName = "Jane Driver";
        CoreState.serviceLogged = 2;
        NaviNativeActivity activity = SettingsRun.startApp();
        SettingsFragment info = SettingsRun.openFromMenu(activity, R.id.drawer_settings_app_info);

        TextView user = (TextView) SettingsRun.rowOf(info, "settings_account_user").findViewById(R.id.tv_account_user_id);

        assertEquals("Jane Driver", user.getText().toString());
        // Index 2 is the icon after the name. Non-empty bounds mean it is drawn with a size, not
        // just attached.
        assertFalse(user.getCompoundDrawables()[2].getBounds().isEmpty());
    }
}
