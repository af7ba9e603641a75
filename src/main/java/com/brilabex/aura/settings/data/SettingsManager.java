package com.brilabex.aura.settings.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The core's settings (units, day and night, voice, sounds, fuel), the first-run state and the
 * About information, plus the app's own ways to rate the app and open the online help.
 */
public class SettingsManager {

	private static final String HELP_URL = "https://www.navigation.example/support";

	private static final List<OnLanguageChangeListener> sLanguageChangeListeners = new ArrayList<>();

	/**
	 * A core setting. The int is what the native side stores it under; keep the numbers stable.
	 */
	public enum ESettingsType {
		eTimeUnits(0),
		eDistanceUnits(1),
		eDayNight(2),
		eVoiceInstr(3),
		eBatteryBack(4),
		eFuelPreference(5);

		final int nValue;
		ESettingsType(int val)
		{
			nValue = val;
		}
		public int getValue()
		{
			return nValue;
		}
	}

	/**
	 * The warning a sound belongs to; eNone is no warning.
	 */
	public enum ESoundSettingsType {
		eNone(0),
		eSpeedCam(1),
		eSpeedLimit(2),
		eTraffic(3);

		final int nValue;
		ESoundSettingsType(int val)
		{
			nValue = val;
		}
		public int getValue()
		{
			return nValue;
		}
	}

	/**
	 * The map's colours. The eDayNight setting is the ordinal of the chosen constant, so keep the
	 * order.
	 */
	public enum EColorScheme {
		eAuto,
		eDay,
		eNight
	}

	public interface OnLanguageChangeListener {
		void onLanguageChanged(String language);
	}

	public static void registerOnLanguageChangeListener(OnLanguageChangeListener listener) {
		synchronized (sLanguageChangeListeners) {
			if (!sLanguageChangeListeners.contains(listener)) {
				sLanguageChangeListeners.add(listener);
			}
		}
	}

	public static void unregisterOnLanguageChangeListener(OnLanguageChangeListener listener) {
		synchronized (sLanguageChangeListeners) {
			sLanguageChangeListeners.remove(listener);
		}
	}

	/**
	 * Called by the core when it has switched its language; the listeners hear it on the UI thread.
	 */
	private static void onLanguageChanged(final String language) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final List<OnLanguageChangeListener> listeners;
				synchronized (sLanguageChangeListeners) {
					listeners = new ArrayList<>(sLanguageChangeListeners);
				}
				for (OnLanguageChangeListener listener : listeners) {
					listener.onLanguageChanged(language);
				}
			}
		});
	}

	/**
	 * Opens the app's page in the store app, or in the browser when no store app is there.
	 */
	public static void rateApp(Context context) {
		final String packageName = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * Opens the online help in the browser.
	 */
	public static void help(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HELP_URL)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Keeps the voice the core chose, so the settings show it without asking the core: its name as
	 * the voice setting's text and whether it is a text-to-speech voice.
	 */
	public static void saveSelectedVoiceToSharedPreferences(Context context, VoiceEntry voiceEntry) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(context.getString(R.string.settings_regional_voice), voiceEntry.getLanguage() + " (" + voiceEntry.getPersonName() + ")")
				.putBoolean(context.getString(R.string.settings_regional_voice_is_tts), voiceEntry.isTTS())
				.apply();
	}

	public static void saveSelectedLanguageToSharedPreferences(Context context, String language) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(context.getString(R.string.settings_regional_language), language)
				.apply();
	}

	/**
	 * The listener gets which first screen is due: [0] the first-run wizard, [1] the licence-expired
	 * screen, [2] the restore of an unfinished route.
	 */
	public static void nativeShowFirstRunWizardAsync(final ResultListener<boolean[]> listener) {
		ObjectHandler<boolean[]> objectHandler = new ObjectHandler<boolean[]>(new Callback<boolean[]>() {
			@Override
			public boolean[] getMethod() {
				return ShowFirstRunWizard();
			}
		});
		objectHandler.execute(listener);
	}

	public static void nativeSetFirstRunAsync(final boolean firstRun) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetFirstRun(firstRun);
			}
		});
	}

	public static void nativeCheckLicenceAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				CheckLicence();
			}
		});
	}

	public static void nativeFlushSettingsAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				FlushSettings();
			}
		});
	}

	public static void nativeStartOnlineServicesAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				StartOnlineServices();
			}
		});
	}

	public static boolean nativeIsInitClientDone() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsInitClientDone();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Whether a map may be shown, that is whether the licence allows it.
	 */
	public static boolean nativeCanShowMap() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return CanShowMap();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Waits until the core has picked the voice that fits the device's language.
	 */
	public static void nativeAutodetectVoice() {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				AutodetectVoice();
			}
		});
	}

	/**
	 * May return null when no voice is selected.
	 */
	public static VoiceEntry nativeGetSelectedVoice() {
		ObjectHandler<VoiceEntry> obj = new ObjectHandler<VoiceEntry>(new Callback<VoiceEntry>() {
			@Override
			public VoiceEntry getMethod() {
				return GetSelectedVoice();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The name of the core's language, or null.
	 */
	public static String nativeGetSelectedLanguage() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetSelectedLanguage();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The ISO code of the core's language, or null.
	 */
	public static String nativeGetSelectedLanguageIso() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetSelectedLanguageIso();
			}
		});
		return obj.execute().get(null);
	}

	/**
	 * The locale of the core's language file, or null.
	 */
	public static String nativeGetIsoByLanguageFile() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetIsoByLanguageFile();
			}
		});
		return obj.execute().get(null);
	}

	public static void nativeSetUserMailAsync(final String mail) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetUserMail(mail);
			}
		});
	}

	/**
	 * The number of map updates waiting.
	 */
	public static int nativeGetUpdateNumber() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetUpdateNumber();
			}
		});
		return obj.execute().get(0);
	}

	/**
	 * The number of map updates waiting.
	 */
	public static void nativeGetUpdateNumberAsync(final ResultListener<Integer> listener) {
		ObjectHandler<Integer> objectHandler = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetUpdateNumber();
			}
		});
		objectHandler.execute(listener);
	}

	public static void nativeResetUpdateNumberAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ResetUpdateNumber();
			}
		});
	}

	public static void nativeSetSettingsAsync(final ESettingsType type, final int value) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetSettings(type.getValue(), value);
			}
		});
	}

	/**
	 * A switch is stored as 1 for on and 0 for off.
	 */
	public static void nativeSetSettingsAsync(ESettingsType type, boolean value) {
		nativeSetSettingsAsync(type, value ? 1 : 0);
	}

	public static int nativeGetSettings(final ESettingsType type) {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetSettings(type.getValue());
			}
		});
		return obj.execute().get(0);
	}

	/**
	 * Whether the map is drawn in night colours with the given scheme; for eAuto the core decides.
	 */
	public static boolean nativeIsNightModeOn(final EColorScheme colorScheme) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsNightModeOn(colorScheme.ordinal());
			}
		});
		return obj.execute().get(false);
	}

	public static boolean nativeIsMuted() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsMuted();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Mutes the sound when it is on and turns it on when it is muted.
	 */
	public static void nativeChangeMuteAsync() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				ChangeMute();
			}
		});
	}

	/**
	 * Never null; an empty array when the core has no sounds.
	 */
	public static SoundEntry[] nativeGetSounds() {
		ObjectHandler<SoundEntry[]> obj = new ObjectHandler<SoundEntry[]>(new Callback<SoundEntry[]>() {
			@Override
			public SoundEntry[] getMethod() {
				return GetSounds();
			}
		});
		return obj.execute().get(new SoundEntry[0]);
	}

	/**
	 * The folder of the sound chosen for the warning; "" when none is known.
	 */
	public static String nativeGetSelectedSound(final ESoundSettingsType type) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetSelectedSound(type.getValue());
			}
		});
		return obj.execute().get("");
	}

	/**
	 * The user's own text spoken for the warning, "" when none is set; null when the warning has no
	 * spoken text.
	 */
	public static String nativeGetCustomTTS(final ESoundSettingsType type) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetCustomTTS(type.getValue());
			}
		});
		return obj.execute().get(null);
	}

	public static boolean nativeIsDefaultTTSEnabled(final ESoundSettingsType type) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsDefaultTTSEnabled(type.getValue());
			}
		});
		return obj.execute().get(false);
	}

	public static boolean nativeIsTTSEnabled(final ESoundSettingsType type) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsTTSEnabled(type.getValue());
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Plays a sound sample, or speaks the text when tts is true.
	 */
	public static void nativePlayWarnSampleAsync(final String sample, final boolean tts) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				PlayWarnSample(sample, tts);
			}
		});
	}

	/**
	 * Makes the warning spoken: "" speaks the default text, anything else is the user's text.
	 */
	public static void nativeSetTTSSoundAsync(final String text, final ESoundSettingsType type) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetTTSSound(text, type.getValue());
			}
		});
	}

	/**
	 * Sets the sound of the warning and waits until the core has it.
	 */
	public static void nativeSetSound(final String folder, final ESoundSettingsType type) {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				SetSound(folder, type.getValue());
			}
		});
	}

	/**
	 * Asks for the newest speed cameras and waits until the request is made.
	 */
	public static void nativeUpdateSpeedCams() {
		ObjectHandler.postAndWait(new VoidCallback() {
			@Override
			public void getMethod() {
				UpdateSpeedCams();
			}
		});
	}

	/**
	 * May return null when the core gives no answer.
	 */
	public static AboutEntry nativeGetAboutInfo() {
		ObjectHandler<AboutEntry> obj = new ObjectHandler<AboutEntry>(new Callback<AboutEntry>() {
			@Override
			public AboutEntry getMethod() {
				return GetAboutInfo();
			}
		});
		return obj.execute().get(null);
	}

	public static boolean nativeIsDebugEnabled() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsDebugEnabled();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Turns the debug mode on; true when it is on.
	 */
	public static boolean nativeEnableDebugMode() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return EnableDebugMode();
			}
		});
		return obj.execute().get(false);
	}

	/**
	 * Turns the debug mode on when the text is the core's debug code; true when it was.
	 */
	public static boolean nativeEnableDebugMode(final String code) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return EnableDebugModeByCode(code);
			}
		});
		return obj.execute().get(false);
	}

	private static native boolean[] ShowFirstRunWizard();
	private static native void SetFirstRun(boolean firstRun);
	private static native void CheckLicence();
	private static native void FlushSettings();
	private static native void StartOnlineServices();
	private static native boolean IsInitClientDone();
	private static native boolean CanShowMap();
	private static native void AutodetectVoice();
	private static native VoiceEntry GetSelectedVoice();
	private static native String GetSelectedLanguage();
	private static native String GetSelectedLanguageIso();
	private static native String GetIsoByLanguageFile();
	private static native void SetUserMail(String mail);
	private static native int GetUpdateNumber();
	private static native void ResetUpdateNumber();
	private static native void SetSettings(int type, int value);
	private static native int GetSettings(int type);
	private static native boolean IsNightModeOn(int colorScheme);
	private static native boolean IsMuted();
	private static native void ChangeMute();
	private static native SoundEntry[] GetSounds();
	private static native String GetSelectedSound(int warnType);
	private static native String GetCustomTTS(int warnType);
	private static native boolean IsDefaultTTSEnabled(int warnType);
	private static native boolean IsTTSEnabled(int warnType);
	private static native void PlayWarnSample(String sample, boolean tts);
	private static native void SetTTSSound(String text, int warnType);
	private static native void SetSound(String folder, int warnType);
	private static native void UpdateSpeedCams();
	private static native AboutEntry GetAboutInfo();
	private static native boolean IsDebugEnabled();
	private static native boolean EnableDebugMode();
	private static native boolean EnableDebugModeByCode(String code);
}
