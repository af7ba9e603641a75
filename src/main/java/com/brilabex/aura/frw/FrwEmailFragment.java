/*
 * Shows the first-run screen that asks for an email address and an optional name, held in portrait
 * while resumed. Its education text comes from an HTML string, and each link in it is swapped for
 * a span that opens a web page in a bottom sheet when the device is online. Confirm validates the
 * address, stores it and sends it with the name before moving on, while skip moves on directly.
 * Both paths log an analytics action event, noting whether the email field was cleared and a name
 * was given. Both then replace this screen with FrwFragment, passing along the region flag from
 * this fragment's arguments.
 */
package com.brilabex.aura.frw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.anytics.config.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.analytics.AnalyticsInterface;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.InfinarioLoggerInterface;
import com.brilabex.aura.analytics.BrilabexAnalyticsLogger;
import com.brilabex.aura.analytics.providers.AppStateInfinarioProvider;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.network.AccountManager;
import com.brilabex.aura.network.ConnectionManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.views.font_specials.SButton;
import com.brilabex.aura.views.font_specials.SClearableEditText;
import com.brilabex.aura.views.font_specials.SEditText;

import java.util.Map;

public class FrwEmailFragment extends AbstractScreenFragment {

	private SClearableEditText mEmailTextView;
	private TextInputLayout mEmailHintView;
	private EditText mNameTextView;
	private TextInputLayout mNameHintView;

	private String mEmail;
	/**
	 * Holds the orientation the activity requested before onResume forced portrait. onDestroyView
	 * puts it back.
	 */
	private int mPreviousOrientation;
	/**
	 * Reported in the action analytics event to tell whether the user used the field's clear
	 * control.
	 */
	private boolean mEmailRemoved;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Records that the screen was shown. showNext logs the matching action event under the
		// same event name.
		InfinarioAnalyticsLogger.getInstance(getActivity()).track("FRW Email", new AppStateInfinarioProvider(getActivity()) {
			@Override
			public void fillAttributes(Map<String, Object> params) {
				super.fillAttributes(params);
				params.put("status", "screen shown");
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.id.search_mag_icon, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		Activity activity = getActivity();
		mPreviousOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onPause() {
		getActivity().setRequestedOrientation(mPreviousOrientation);
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		getActivity().setRequestedOrientation(mPreviousOrientation);
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View convertView, Bundle savedInstanceState) {
		super.onViewCreated(convertView, savedInstanceState);

		//setup education text
		TextView educateTextView = (TextView) convertView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.frwEducationTextView);
		setTextViewHTML(educateTextView);

		//setup edit text
		mEmailHintView = (TextInputLayout) convertView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.emailInputLayout);
		mNameHintView = (TextInputLayout) convertView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.nameInputLayout);
		mEmailTextView = (SClearableEditText) mEmailHintView.findViewById(com.brilabex.traffic.R.id.email);
		mNameTextView = (SEditText) mNameHintView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.name);
		SButton mConfirm = (SButton) convertView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.frw_email_confirm);

		// The GO key only hides the keyboard and consumes the action. It does not submit, so the
		// confirm button still has to be pressed.
		mEmailTextView.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_GO) {
				NaviNativeActivity.hideKeyboard(v.getWindowToken());
				return true;
			}
			return false;
		});

		// Only the clear control sets this flag. Deleting the text by hand leaves it false.
		mEmailTextView.setOnClearListener(()-> mEmailRemoved = true);

		//setup confirm button
		mConfirm.setOnClickListener(v -> {
			// checkEmail stores the validated address in mEmail on success, so both native calls
			// after it receive exactly what was checked.
			if (checkEmail(mEmailTextView, mEmailHintView)) {
				SettingsManager.nativeSetUserMailAsync(mEmail);
				AccountManager.nativeSendUserMailAsync(mEmail, mNameTextView.getText().toString(), "frw");
				showNext(true);
			}
		});

		//setup skip button
		convertView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.skipButton).setOnClickListener(view -> showNext(false));
	}

	private Spanned getEducationText() {
		String education = ResourceManager.getCoreString(getContext(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_email_educate);

		// On API 24 and later, the mode argument is required. FROM_HTML_MODE_LEGACY keeps the
		// parsing of the older single-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(education, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(education);
		}
	}

	// Replaces a URL span with one that shows the privacy policy in a bottom sheet when online
	private void makeLinkClickable(Spannable strBuilder, URLSpan span) {
		// Start, end and flags are read before the old span is removed, so the replacement covers
		// exactly the same characters with the same behaviour.
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			@Override
			@SuppressLint("SetJavaScriptEnabled")
			public void onClick(View view) {
				FragmentActivity activity = getActivity();
				if (activity != null) {
					// Without a connection the page could not load, so a toast is shown instead of
					// an empty sheet.
					boolean networkConnected = ConnectionManager.isConnectedOrConnecting(activity);
					if (networkConnected) {
						BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(view.getContext());
						View bottomSheetDialogView = activity.getLayoutInflater().inflate(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.layout.frw_education_dialog, null);
						WebView webview = (WebView) bottomSheetDialogView.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.frw_education_webview);
						// A plain WebViewClient keeps link navigation inside this WebView instead
						// of passing it to another app.
						webview.setWebViewClient(new WebViewClient());
						webview.getSettings().setJavaScriptEnabled(true);
						String url = "https://www.navigation.example/company/privacy-policy";
						webview.loadUrl(url);
						bottomSheetDialog.setContentView(bottomSheetDialogView);
						bottomSheetDialog.show();
					}
					else {
						SToast.makeText(activity, com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_error_offline, Toast.LENGTH_LONG).show();
					}
				}
			}
		};
		// Removing the original URLSpan leaves only the custom click handler on that text.
		// Otherwise a tap would also trigger the span's own link opening.
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}

	private void setTextViewHTML(TextView text) {
		CharSequence sequence = getEducationText();
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
		// Every URL span over the whole text is replaced, so each link in the education text opens
		// the in-app sheet.
		URLSpan[] urls = strBuilder.getSpans(0, (sequence).length(), URLSpan.class);
		for (URLSpan span : urls) {
			makeLinkClickable(strBuilder, span);
		}
		text.setText(strBuilder);
		// Without LinkMovementMethod, the ClickableSpans would not react to taps.
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Empty text and text that fails the platform email pattern both show the error and leave
	 * mEmail null. Only a match stores the address and returns true.
	 */
	private boolean checkEmail(TextView email, TextInputLayout emailInputLayout) {
		boolean valid = false;
		String strEmail = email.getText().toString();
		if (!TextUtils.isEmpty(strEmail)) {
			if (!Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
				showEmailError(emailInputLayout);
			} else {
				mEmail = strEmail;
				valid = true;
			}
		} else {
			showEmailError(emailInputLayout);
		}
		return valid;
	}

	private void showEmailError(TextInputLayout emailInputLayout) {
		emailInputLayout.setError(ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_email_invalid));
		// Clearing mEmail keeps an address that passed an earlier check from being used after a
		// later check fails.
		mEmail = null;
	}

	private void showNext(final boolean emailEntered) {
		// Does nothing once the fragment is detached, because the activity lookups and the
		// fragment transaction below need an attached activity.
		if (isAdded()) {
			Bundle params = new Bundle();
			params.putString("screenName", "FRW - Promotion");
			BrilabexAnalyticsLogger.logEvent(getActivity(), AnalyticsInterface.EventType.FRW, params);

			final InfinarioLoggerInterface infinarioLogger = InfinarioAnalyticsLogger.getInstance(getActivity());
			final String frwName = mNameTextView.getText().toString();
			// The name is read on the skip path too. A name typed before skipping is still
			// reported and passed to updateName.
			final boolean nameEntered = !TextUtils.isEmpty(frwName);
			infinarioLogger.track("FRW Email", new AppStateInfinarioProvider(getActivity())  {
				@Override
				public void fillAttributes(Map<String, Object> params) {
					super.fillAttributes(params);
					params.put("status", "action taken");
					params.put("action", emailEntered ? "email entered" : "skipped");
					params.put("email removed", mEmailRemoved);
					params.put("name entered", nameEntered);
				}
			});

			if (emailEntered) {
				// emailEntered is true only on the confirm path after checkEmail passed, so mEmail
				// is non-null here.
				infinarioLogger.updateEmail(getActivity(), mEmail);
			}
			if (nameEntered) {
				infinarioLogger.updateName(getActivity(), frwName);
			}

			Bundle data = getArguments();
			Bundle bundle = new Bundle();
			bundle.putString("title",
					ResourceManager.getCoreString(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.anui_frw_welcome));
			// The region flag is copied only when this fragment received arguments. Otherwise
			// FrwFragment gets just the title.
			if (data != null) {
				bundle.putBoolean("is_region_usa", data.getBoolean("is_region_usa"));
			}
			// Replaces whatever occupies the dashboard layer with FrwFragment, tagged so it can be
			// found later.
			Fragments.getBuilder(getActivity(), com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.layer_dashboard)
					.forClass(FrwFragment.class)
					.withTag("fragment_frw_downloading_tag")
					.setData(bundle).replace();
		}
	}
}
