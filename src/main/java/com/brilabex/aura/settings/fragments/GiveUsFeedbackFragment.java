/*
 * Collects free-text feedback and hands it to the system chooser as an email, with diagnostic
 * lines appended below the user's text. Tapping the toolbar's send item builds the body, starts
 * the chooser and then clears the back stack. The body combines the native about info, Build
 * fields, a root check, the app and system languages and the account name; setProperty drops any
 * entry whose value is null or empty. If a content.info file exists in the map directory, it is
 * attached through a FileProvider URI. The keyboard is shown after the first layout pass and
 * hidden when the view is destroyed.
 */
package com.brilabex.aura.settings.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SettingsInfinarioProviderByName;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.network.AccountManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.AboutEntry;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.MissingResourceException;

public class GiveUsFeedbackFragment extends AbstractScreenFragment implements
		BackPressedListener {

	/**
	 * Placeholder for language and account values that cannot be read.
	 */
	private static final String NOT_AVAILABLE = "N/A";
	/**
	 * Assigned in onCreateView and read by the layout listener, generateEmailBody and
	 * onDestroyView, so those run only after the view exists.
	 */
	private EditText mFeedbackEditText;

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);

		toolbar.setTitle(R.string.anui_settings_info_your_feedback);

		toolbar.inflateMenu(com.apolo.ads.admobsdk.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle);

		toolbar.setOnMenuItemClickListener(item -> {
			// Unmatched menu items report false, meaning not handled.
			boolean menuItemHandled = true;

			switch (item.getItemId()) {
				case com.apolo.ads.admobsdk.R.layout.abc_search_dropdown_item_icons_2line:
					Activity activity = getActivity();
					sendFeedback(activity, generateEmailBody());
					// The back stack is cleared as soon as the chooser is started, so the screen
					// closes whether or not an email is actually sent.
					Fragments.clearBackStack(activity, true);
					break;

				default:
					menuItemHandled = false;
					break;
			}

			return menuItemHandled;
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View actionView = inflater.inflate(com.anytics.config.R.id.action_container, container, false);
		mFeedbackEditText = (EditText) actionView.findViewById(R.id.feedbackEditText);
		((NaviNativeActivity) getActivity()).registerBackPressedListener(this);

		return actionView;
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so focus and the keyboard are requested once,
				// on the first layout, when the field is attached.
				AbstractFragment.removeOnGlobalLayoutListener(view, this);
				mFeedbackEditText.requestFocus();
				NaviNativeActivity.showKeyboard(mFeedbackEditText);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
		NaviNativeActivity.hideKeyboard(mFeedbackEditText);
	}

	private String generateEmailBody() {
		final StringBuilder stringBuilder = new StringBuilder();
		final AboutEntry aboutEntryInfo = SettingsManager.nativeGetAboutInfo();
		// Trimmed so stray blank lines do not push the separator down; an empty text still
		// produces the separator and the property lines.
		final String userFeedbackText = mFeedbackEditText.getText().toString().trim();
		stringBuilder.append(userFeedbackText).append("\n\n");
		stringBuilder.append("------------------------------------------------").append("\n");

		// Lines appear in this fixed order, and any entry with a null or empty value is skipped,
		// so the number of lines varies.
		setProperty(stringBuilder, "Product", ResourceManager.getCoreString("%product%"));
		setProperty(stringBuilder, "Version", aboutEntryInfo.getSwVersion());
		setProperty(stringBuilder, "Build", aboutEntryInfo.getBuildName());
		setProperty(stringBuilder, "Device", aboutEntryInfo.getDeviceName());
		setProperty(stringBuilder, "Device code", aboutEntryInfo.getDeviceID());
		setProperty(stringBuilder, "Android", getAndroidVersionAndName());
		setProperty(stringBuilder, "Android build number", getAndroidBuildNumber());
		setProperty(stringBuilder, "Rooted", isRooted());
		setProperty(stringBuilder, "Map version", aboutEntryInfo.getMapVersion());

		setProperty(stringBuilder, "Git branch", aboutEntryInfo.getBranchName());
		setProperty(stringBuilder, "GL Vendor", aboutEntryInfo.getGLVendor());
		setProperty(stringBuilder, "GL Rendered", aboutEntryInfo.getGLRenderer());
		setProperty(stringBuilder, "GL Version", aboutEntryInfo.getGLVersion());
		setProperty(stringBuilder, "Resolution", aboutEntryInfo.getResolution());
		setProperty(stringBuilder, "SpeedCam Update", aboutEntryInfo.getSpeedcamsVersion());

		setProperty(stringBuilder, "App Language", getAppLanguage());
		setProperty(stringBuilder, "System Language", getSystemLanguage());

		setProperty(stringBuilder, "User email", getUserEmail());

		return stringBuilder.toString();
	}

	private void setProperty(final StringBuilder stringBuilder, String title, String info) {
		// TextUtils.isEmpty treats null and "" alike, so a missing value yields no line rather
		// than a bare label.
		if (!TextUtils.isEmpty(info)) {
			stringBuilder.append(title).append(": ").append(info).append("\n");
		}
	}

	/**
	 * Builds, for a release "X" and SDK_INT n, the text "X (NAME), API n" by scanning every public
	 * constant in Build.VERSION_CODES for one equal to n; if none matches, only the release string
	 * is returned.
	 */
	private String getAndroidVersionAndName() {
		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(Build.VERSION.RELEASE);
		final Field[] fields = Build.VERSION_CODES.class.getFields();
		for (Field field : fields) {
			String fieldName = field.getName();
			int fieldValue = -1;
			try {
				// The fields are static, so the instance argument is ignored; a field that cannot
				// be read keeps -1 and so never matches.
				fieldValue = field.getInt(new Object());
			} catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
				e.printStackTrace();
			}
			// If several constants share the running level, each one is appended in turn.
			if (fieldValue == Build.VERSION.SDK_INT) {
				stringBuilder.append(" (").append(fieldName).append("), ");
				stringBuilder.append("API ").append(fieldValue);
			}
		}

		return stringBuilder.toString();
	}

	private String getAndroidBuildNumber() {
		// The full build fingerprint serves as the build number; "unknown" is used only when it is
		// null or empty.
		String buildNumber = Build.FINGERPRINT;
		final String unknownInformation = "unknown";
		if (TextUtils.isEmpty(buildNumber)) {
			buildNumber = unknownInformation;
		}

		return buildNumber;
	}

	/**
	 * Returns "Yes" at the first hit in this order: test-keys in the build tags, the superuser app
	 * file, an su binary at one of several fixed paths, or a which lookup for su that prints a
	 * line; otherwise "No".
	 */
	private String isRooted() {
		// get from build info
		String buildTags = Build.TAGS;
		if (buildTags != null && buildTags.contains("test-keys")) {
			return "Yes";
		}
		// check if /system/app/Superuser.apk is present
		File file = new File("/system/app/Superuser.apk");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/sbin/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/system/bin/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/system/xbin/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/data/local/xbin/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/data/local/bin/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/system/sd/xbin/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/system/bin/failsafe/su");
		if (file.exists()) {
			return "Yes";
		}

		file = new File("/data/local/su");
		if (file.exists()) {
			return "Yes";
		}

		File suBin = new File("/su/bin/su");
		if (suBin.exists()) {
			return "Yes";
		}

		// which prints the path of su when it finds it and nothing otherwise, so any first output
		// line counts as found; if the command cannot start, or any Throwable occurs, the result
		// is "No".
		String[] uselessCommand = { "/system/xbin/which", "su" };
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(uselessCommand);
			BufferedReader in = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			return in.readLine() == null ? "No" : "Yes";
		} catch (Throwable throwable) {
			return "No";
		} finally {
			if (process != null) {
				// Running in finally, this ends the child process on every path, including the
				// early return after one line is read.
				process.destroy();
			}
		}
	}

	/**
	 * The native ISO code, lowercased; N/A when the native call returns null.
	 */
	private String getAppLanguage() {
		final String isoCode = SettingsManager.nativeGetSelectedLanguageIso();
		if (isoCode != null) {
			return isoCode.toLowerCase();
		} else {
			return NOT_AVAILABLE;
		}
	}

	private String getSystemLanguage() {
		final Locale defaultLocale = Locale.getDefault();
		String language = "";
		try {
			// getISO3Language throws MissingResourceException when the locale has no three-letter
			// code; the fallback then uses the two-letter code, or N/A if that is empty.
			language = defaultLocale.getISO3Language().toLowerCase();
		} catch (MissingResourceException ignored) {
			language = defaultLocale.getLanguage();
			if (TextUtils.isEmpty(language)) {
				language = NOT_AVAILABLE;
			}
		}

		return language;
	}

	/**
	 * The native account user name is what gets reported as the user's email; N/A when it is null
	 * or empty.
	 */
	public String getUserEmail() {
		String userName = AccountManager.nativeGetUserName();
		if (TextUtils.isEmpty(userName)) {
			userName = NOT_AVAILABLE;
		}

		return userName;
	}

	private void sendFeedback(Context context, final String sendingText) {
		final Intent mailFeedbackIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		mailFeedbackIntent.setType("message/rfc822");
		// The subject is the software version, then " - ", then the localized feedback title.
		mailFeedbackIntent.putExtra(Intent.EXTRA_SUBJECT,
				SettingsManager.nativeGetAboutInfo().getSwVersion() + " - " +
				ResourceManager.getCoreString(context, R.string.anui_settings_info_feedback));

		mailFeedbackIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources()
				.getString(R.string.feedback_mail)
		});

		mailFeedbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Body text is added only when non-empty; generateEmailBody always includes at least the
		// separator line.
		if (!TextUtils.isEmpty(sendingText)) {
			mailFeedbackIntent.putExtra(android.content.Intent.EXTRA_TEXT, sendingText);
		}

		Uri attachmentUri = getAttachmentFileUri(context);
		if (attachmentUri != null) {
			mailFeedbackIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
			// The read grant lets the chosen mail app open the content URI of the attachment.
			mailFeedbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}

		try {
			startActivity(Intent.createChooser(mailFeedbackIntent,
					ResourceManager.getCoreString(context, R.string.anui_settings_info_sendMail_chooser)));
		} catch (android.content.ActivityNotFoundException ex) {
			SToast.makeText(context, R.string.anui_settings_info_noMailClient, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns null when the file is absent, when the FileProvider returns null or when it throws
	 * (the exception is ignored); the email is then sent without an attachment.
	 */
	private Uri getAttachmentFileUri(Context context) {
		File ausbcFile = new File(ResourceManager.nativeGetMapPath(), "content.info");
		if (ausbcFile.exists()) {
			try {
				Uri attachmentUri = FileProvider.getUriForFile(context,
						"com.off.navigation.offlinemaps.gps.fileprovider",
						ausbcFile);
				if (attachmentUri != null) {
					return attachmentUri;
				}
			} catch (Exception ignored) { }
		}

		return null;
	}

	@Override
	public void performHomeAction() {
		logExitingToInfinario();
		super.performHomeAction();
	}

	@Override
	public boolean onBackPressed() {
		logExitingToInfinario();
		return false;
	}

	/**
	 * Both the home action and the back key go through here, so every exit sends the same event
	 * keyed by this class name.
	 */
	private void logExitingToInfinario() {
		InfinarioAnalyticsLogger.getInstance(getContext())
				.track("settings_browsing",
						new SettingsInfinarioProviderByName(getClass().getName(), "exited"));
	}

}
