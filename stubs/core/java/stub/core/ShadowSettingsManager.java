/*
 * These Robolectric methods take the named class's static calls in tests and keep their state in
 * fields of the shared CoreState, so a setter's effect shows through the matching getter, with
 * RouteState, StoreState, Places and ShadowConnectionManager read for a few answers. The map is
 * blocked only while a map needing a licence is on trial with no days left. The automatic colour
 * scheme is day from 6 to before 20 o'clock by the local clock. A warning type with no stored mode
 * counts as a plain sound, and an empty or null TTS text switches it to the default voice. The
 * online-services and speed-camera calls answer at once through NetworkEventsReceiver.
 */
package stub.core;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.NetworkEventsReceiver;
import com.brilabex.aura.settings.data.AboutEntry;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.data.SoundEntry;
import com.brilabex.aura.settings.data.VoiceEntry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

/**
 * The core stand-in's part of SettingsManager: the settings kept in CoreState.settings, the warning
 * sounds, the voice and language taken from the device's locale, and the About facts.
 */
@Implements(className = "com.brilabex.aura.settings.data.SettingsManager", isInAndroidSdk = false)
public class ShadowSettingsManager {

    /** The hours of the day (from, to) the automatic colour scheme counts as day. */
    private static final int DAY_FROM_HOUR = 6;
    private static final int DAY_TO_HOUR = 20;

    @Implementation
    protected static boolean[] ShowFirstRunWizard() {
        return new boolean[] {CoreState.firstRun, licenceBlocksMap(), RouteState.isUnfinished()};
    }

    private static boolean licenceBlocksMap() {
        return CoreState.mapNeedsLicence && CoreState.trial && CoreState.trialDaysLeft <= 0;
    }

    @Implementation
    protected static void SetFirstRun(boolean firstRun) {
        CoreState.firstRun = firstRun;
    }

    @Implementation
    protected static void CheckLicence() {
        CoreState.licenceChecked = true;
    }

    @Implementation
    protected static void FlushSettings() {
        CoreState.settingsFlushed = true;
    }

    /** The online services start; with a network the client is set up at once (no A/B tests). */
    @Implementation
    protected static void StartOnlineServices() {
        CoreState.onlineServicesStarted = true;
        if (ShadowConnectionManager.IsConnected()) {
            NetworkEventsReceiver.onInitClientDone(new HashSet<>());
        } else {
            NetworkEventsReceiver.onInitClientError();
        }
    }

    @Implementation
    protected static boolean IsInitClientDone() {
        return CoreState.onlineServicesStarted && ShadowConnectionManager.IsConnected();
    }

    @Implementation
    protected static boolean CanShowMap() {
        return !licenceBlocksMap();
    }

    // ---- voice and language

    /** Picks the text-to-speech voice of the device's language. */
    @Implementation
    protected static void AutodetectVoice() {
        CoreState.voiceLocale = Locale.getDefault();
    }

    /** The voice picked, else the first voice installed (its id ends in its language); null when none is. */
    @Implementation
    protected static VoiceEntry GetSelectedVoice() {
        final Locale locale = CoreState.voiceLocale;
        if (locale == null) {
            final StoreState.Node voice = StoreState.firstInstalledVoice();
            return voice == null ? null : new VoiceEntry(new Locale(voice.id.substring(voice.id.indexOf('_') + 1))
                    .getDisplayLanguage(CoreState.language), voice.title, "", voice.id, StoreState.VOICES_TTS.equals(voice.parent));
        }
        return new VoiceEntry(locale.getDisplayLanguage(CoreState.language), "Text-to-speech",
                locale.getCountry(), "tts_" + locale.toString(), true);
    }

    @Implementation
    protected static String GetSelectedLanguage() {
        return CoreState.language.getDisplayLanguage(CoreState.language);
    }

    @Implementation
    protected static String GetSelectedLanguageIso() {
        return CoreState.language.getLanguage();
    }

    @Implementation
    protected static String GetIsoByLanguageFile() {
        return CoreState.language.toString();
    }

    @Implementation
    protected static void SetUserMail(String mail) {
        CoreState.userMail = mail;
    }

    // ---- settings

    @Implementation
    protected static int GetUpdateNumber() {
        return CoreState.mapUpdates;
    }

    @Implementation
    protected static void ResetUpdateNumber() {
        CoreState.mapUpdates = 0;
        MapEventsReceiver.onMapUpdateCount(0);
    }

    @Implementation
    protected static void SetSettings(int type, int value) {
        CoreState.settings.put(type, value);
    }

    @Implementation
    protected static int GetSettings(int type) {
        final Integer value = CoreState.settings.get(type);
        return value != null ? value : 0;
    }

    /** The automatic scheme is night outside the day hours of the clock. */
    @Implementation
    protected static boolean IsNightModeOn(int colorScheme) {
        final SettingsManager.EColorScheme scheme = SettingsManager.EColorScheme.values()[colorScheme];
        switch (scheme) {
            case eNight:
                return true;
            case eDay:
                return false;
            default:
                final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                return hour < DAY_FROM_HOUR || hour >= DAY_TO_HOUR;
        }
    }

    @Implementation
    protected static boolean IsMuted() {
        return CoreState.muted;
    }

    @Implementation
    protected static void ChangeMute() {
        CoreState.muted = !CoreState.muted;
    }

    // ---- warning sounds

    @Implementation
    protected static SoundEntry[] GetSounds() {
        final SoundEntry[] entries = new SoundEntry[CoreState.sounds.size()];
        for (int i = 0; i < entries.length; i++) {
            final String[] sound = CoreState.sounds.get(i);
            entries[i] = new SoundEntry(sound[0], sound[1], false);
        }
        return entries;
    }

    @Implementation
    protected static String GetSelectedSound(int warnType) {
        final String folder = CoreState.selectedSound.get(warnType);
        return folder != null ? folder : "";
    }

    /** No text is spoken for "no warning". */
    @Implementation
    protected static String GetCustomTTS(int warnType) {
        if (warnType == SettingsManager.ESoundSettingsType.eNone.getValue()) {
            return null;
        }
        final String text = CoreState.customTTS.get(warnType);
        return text != null ? text : "";
    }

    @Implementation
    protected static boolean IsDefaultTTSEnabled(int warnType) {
        return warnMode(warnType) == CoreState.WARN_DEFAULT_TTS;
    }

    @Implementation
    protected static boolean IsTTSEnabled(int warnType) {
        return warnMode(warnType) != CoreState.WARN_SOUND;
    }

    private static int warnMode(int warnType) {
        final Integer mode = CoreState.warnMode.get(warnType);
        return mode != null ? mode : CoreState.WARN_SOUND;
    }

    /** Nothing is heard here; the sample played is kept for a run to see. */
    @Implementation
    protected static void PlayWarnSample(String sample, boolean tts) {
        if (!CoreState.muted) {
            CoreState.lastPlayedSample = new Object[] {sample, tts};
        }
    }

    @Implementation
    protected static void SetTTSSound(String text, int warnType) {
        if (text == null || text.isEmpty()) {
            CoreState.warnMode.put(warnType, CoreState.WARN_DEFAULT_TTS);
        } else {
            CoreState.warnMode.put(warnType, CoreState.WARN_CUSTOM_TTS);
            CoreState.customTTS.put(warnType, text);
        }
    }

    @Implementation
    protected static void SetSound(String folder, int warnType) {
        CoreState.warnMode.put(warnType, CoreState.WARN_SOUND);
        CoreState.selectedSound.put(warnType, folder);
    }

    /** The stand-in has no speed camera server: the cameras are up to date. */
    @Implementation
    protected static void UpdateSpeedCams() {
        NetworkEventsReceiver.onSpeedCamsUpToDate();
    }

    // ---- About, debug

    /** The core's own facts from CoreState.about, the rest from the device and the app. */
    @Implementation
    protected static AboutEntry GetAboutInfo() {
        final Application app = RuntimeEnvironment.getApplication();
        final DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        String appVersion;
        try {
            appVersion = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = null;
        }
        final String swVersion = appVersion != null
                ? appVersion + " (" + CoreState.about.get("SwVersion") + ")" : CoreState.about.get("SwVersion");
        // The speed cameras are those of the place data, so their version is the data's.
        int cameras = 0;
        for (Places.Place place : Places.all()) {
            if ("speed_camera".equals(place.category)) {
                cameras++;
            }
        }
        final Runtime runtime = Runtime.getRuntime();
        final long freeMb = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024);
        return new AboutEntry(
                swVersion,
                CoreState.about.get("BuildName"),
                CoreState.about.get("MapVersion"),
                CoreState.about.get("MapVersion") + ", " + cameras + " speed cameras",
                freeMb + " MB",
                Build.MANUFACTURER + " " + Build.MODEL,
                Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID),
                CoreState.about.get("Compatibility"),
                CoreState.about.get("GLVendor"),
                CoreState.about.get("GLRenderer"),
                CoreState.about.get("GLVersion"),
                CoreState.about.get("PixelFormat"),
                CoreState.about.get("DepthFormat"),
                CoreState.about.get("Samples"),
                metrics.widthPixels + "x" + metrics.heightPixels,
                CoreState.about.get("ExpirationDate"),
                CoreState.about.get("Hash"),
                CoreState.about.get("BranchName"),
                CoreState.about.get("Date"));
    }

    @Implementation
    protected static boolean IsDebugEnabled() {
        return CoreState.debugEnabled;
    }

    @Implementation
    protected static boolean EnableDebugMode() {
        CoreState.debugEnabled = true;
        return true;
    }

    @Implementation
    protected static boolean EnableDebugModeByCode(String code) {
        if (CoreState.debugCode != null && CoreState.debugCode.equals(code)) {
            CoreState.debugEnabled = true;
            return true;
        }
        return false;
    }
}
