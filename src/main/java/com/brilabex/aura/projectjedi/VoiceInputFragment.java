/*
 * Presents a voice-command screen that listens for one spoken phrase and maps it, or a tap on a
 * matching list item, to search, driving home or to work, toggling voice instructions, cancelling
 * the route or closing. Starting recognition in onViewCreated begins the flow; the
 * SpeechRecognizer then calls back into this class, and onResults compares the top result with the
 * phrase lists built by getCommandsList. Each action ends in performHomeAction, several after a
 * 1500 ms delay. The shared flags mIsListening, retryPending, backClicked and trackError decide
 * when a new session may start and which analytics events are sent.
 */
package com.brilabex.aura.projectjedi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.drive.HomeWorkDriveUtils;
import com.brilabex.aura.favorites.fragment.SelectLocationResultCallbackNew;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.helper.tracker.VoiceCommandsTracker;
import com.brilabex.aura.license.LicenseInfo;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.search.fragment.FullTextSearchFragment;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.VoiceInputView;
import com.brilabex.aura.views.animation.RevealTransition;
import com.brilabex.aura.views.font_specials.STextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VoiceInputFragment extends AbstractScreenFragment implements RecognitionListener, BackPressedListener {

	/**
	 * Recreated for every listening session and destroyed in onDestroyView.
	 */
	private SpeechRecognizer mSpeechRecognizer;
	/**
	 * Running loudness extremes seen in onRmsChanged, used to scale the visualizer; both start at
	 * 0, so the range always spans zero.
	 */
	private float mRmsMax = 0;
	private float mRmsMin = 0;
	/**
	 * True from onReadyForSpeech until onError or onResults; the mic tap and onStop check it.
	 */
	private boolean mIsListening = false;
	/**
	 * Set after an error or an unmatched phrase so the next mic tap is tracked as "retry".
	 */
	private boolean retryPending = false;
	/**
	 * Starts true and is cleared once a command runs, so performHomeAction tracks "back" only when
	 * the screen closes without a command.
	 */
	private boolean backClicked = true;
	/**
	 * When false, the next onError is not tracked; onError sets it back to true.
	 */
	private boolean trackError = true;
	private RecyclerView mRecycler;
	private WeakReference<VoiceInputView> mVoiceInputView;
	private ImageView mImageView;
	private STextView mHintView;
	/**
	 * Six phrase arrays indexed 0 search, 1 home, 2 work, 3 sounds, 4 cancel route, 5 close, the
	 * same order as the adapter positions.
	 */
	private ArrayList<String[]> mCommands;
	private String mFoundPattern ="";
	private VoiceCommandsTracker mVoiceCommandsTracker;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than in onViewCreated because onViewCreated tracks "displayed" right
		// away.
		mVoiceCommandsTracker = new VoiceCommandsTracker(getContext());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_voice_input, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mVoiceCommandsTracker.trackAction("displayed");
		// Built before recognition starts, because onResults indexes this list.
		mCommands = getCommandsList();
		((NaviNativeActivity)getActivity()).registerBackPressedListener(this);

		mImageView = (ImageView)view.findViewById(R.id.voiceInputMic);
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first tap after a failure counts as a retry; retryPending is set again
				// by the next error or unmatched phrase.
				if (retryPending){
					mVoiceCommandsTracker.trackAction("retry");
					retryPending = false;
				}
				// Resets the retry icon that onError or an unmatched result set.
				mImageView.setImageResource(R.drawable.ic_mic);
				// Guards against starting a second session while one is ready for speech.
				if (!mIsListening) {
					startVoiceRecognition();
				}
			}
		});
		mHintView = (STextView) view.findViewById(R.id.voiceInputHint);

		mRecycler = (RecyclerView) view.findViewById(R.id.voiceInputRecycler);
		// Picks the column count for the current orientation; onConfigurationChanged repeats this
		// when it changes.
		setRecyclerManager(getResources().getConfiguration().orientation);

		VoiceAdapter adapter = new VoiceAdapter(getContext(), new VoiceAdapter.ItemClickListener() {
				@Override
				public void itemClicked(int position) {
					// A tapped command counts as a chosen action, so the closing performHomeAction
					// does not track "back" and a later recognizer error is not tracked.
					backClicked = false;
					trackError = false;
					switch (position) {
						case 0:
							mVoiceCommandsTracker.trackAction("tap - search");
							goToFTSSearch();
							break;
						case 1:
							navigateToHome();
							mVoiceCommandsTracker.trackAction("tap - home");
							break;
						case 2:
							mVoiceCommandsTracker.trackAction("tap - work");
							navigateToWork();
							break;
						case 3:
							// No tracking here; setSounds tracks "tap - sounds on" or "tap -
							// sounds off" because buttonClicked is true.
							toggleSounds(true);
							break;
						case 4:
							mVoiceCommandsTracker.trackAction("tap - cancel route");
							cancelRoute();
							break;
						case 5:
							mVoiceCommandsTracker.trackAction("tap - close");
							performHomeAction();
							break;
						default:
							break;
					}
				}
		});
		mRecycler.setAdapter(adapter);
		// Listening starts as soon as the screen appears, without a tap.
		startVoiceRecognition();
		// Held weakly; onRmsChanged skips the volume update once the view has been collected.
		mVoiceInputView = new WeakReference<>((VoiceInputView) view.findViewById(R.id.voiceInputVisualizer));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		setRecyclerManager(newConfig.orientation);
	}

	private void setRecyclerManager(int orientation) {
		// One column in portrait, three in landscape or any other orientation.
		int spanCount = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 1 : 3;

		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
		mRecycler.setLayoutManager(layoutManager);
	}

	private void navigateToHome() {
		navigate(MemoManager.nativeGetHome());
	}

	private void navigateToWork() {
		navigate(MemoManager.nativeGetWork());
	}

	/**
	 * Routes from the last valid position to the memo's position after 1500 ms, closing this
	 * screen first. Nothing happens if the memo is null or there is no last valid position.
	 */
	private void navigate(final MemoItem memoItem) {
		if (memoItem != null) {
			boolean hasLastValidPosition = PositionInfo.nativeHasLastValidPosition();
			if (hasLastValidPosition) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						performHomeAction();
						FragmentActivity activity = getActivity();
						if (activity != null) {
							// The settings screen it was opened from closes too, so the route shows.
							Fragments.clearBackStack(activity, true);
							MapSelection mapSelection = MapSelection.createSelectionFromPosition(PositionInfo.nativeGetLastValidPosition());
							HomeWorkDriveUtils.computeRoute(activity, mapSelection, MapSelection.createSelectionFromPosition(memoItem.getLongPosition()), "Voice Commands");
						}
					}
				}, 1500);
			}
		}
	}

	private void goToFTSSearch() {

		// Passed on as HAS_INSTALLED_MAP, true for one or more installed maps.
		final int installedCount = ComponentManager.nativeGetInstalledMapCount();

		RevealTransition revealTransition = null;
		// The reveal is only built on API 21 and above; older devices get a null transition.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			final DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			// Radius grows from 10 to the larger screen side, starting at the screen centre; for
			// 1080x1920 that is centre (540, 960) and radius 1920.
			int mBigRadius = Math.max(displaymetrics.heightPixels,displaymetrics.widthPixels);
			revealTransition = new RevealTransition(new Point(displaymetrics.widthPixels / 2, displaymetrics.heightPixels / 2), 10, mBigRadius, 500);
		}

		Bundle b = new Bundle();
		b.putBoolean("HAS_INSTALLED_MAP", installedCount > 0);
		b.putBoolean("start_voice_search", true);
		b.putBoolean("arg_was_started_from_voice_commands",true);
		// Closes this screen before the search fragment replaces the overlay content.
		performHomeAction();

		Fragments.getBuilder(getActivity(), R.id.layer_overlay)
				.forClass(FullTextSearchFragment.class)
				.withTag("full_text_search_home_work_fav")
				.addToBackStack(true)
				.setTransition(revealTransition)
				.setData(b)
				.setCallback(retrieveCallback(SelectLocationResultCallbackNew.class, false))
				.replace();
	}

	private void toggleSounds(boolean buttonClicked) {
		// Reads the stored voice-instruction flag, defaulting to false when absent, and inverts
		// it; an unset preference therefore turns sounds on.
		boolean newState = !PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(getActivity().getResources().getString(R.string.settings_sound_voice_instructions), false);
		setSounds(newState, buttonClicked);
	}

	/**
	 * Writes the new state both to the native settings and to the shared preference, so the next
	 * toggleSounds reads the value just set.
	 */
	private void setSounds(boolean enabled, boolean buttonClicked) {
		Activity activity = getActivity();
		if (activity != null) {

			SettingsManager.nativeSetSettingsAsync(SettingsManager.ESettingsType.eVoiceInstr, enabled);
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(activity.getResources().getString(R.string.settings_sound_voice_instructions), enabled).apply();

			// Unmutes whenever the native side is muted, for both the on and off cases.
			if (SettingsManager.nativeIsMuted()) {
				SettingsManager.nativeChangeMuteAsync();
			}

			if (enabled) {
				// On an expired trial the voice-muted toast is shown instead of sounds-on, though
				// the setting is still saved as enabled.
				if ((boolean)LicenseInfo.nativeIsTrial().getValue() && (boolean) LicenseInfo.nativeIsTrialExpired().getValue()) {
					GuiUtils.showInfoToast(activity, R.drawable.ic_sounds_alerts, R.string.anui_quickMenu_sounds_toast_voiceMuted);
				} else {
					GuiUtils.showInfoToast(activity, R.drawable.ic_sounds_on, R.string.anui_quickMenu_sounds_soundsOn);
				}
				// buttonClicked selects the "tap -" or "speech -" analytics label.
				mVoiceCommandsTracker.trackAction(buttonClicked ? "tap - sounds on" : "speech - sounds on");
			} else {
				mVoiceCommandsTracker.trackAction(buttonClicked ? "tap - sounds off" : "speech - sounds off");
				GuiUtils.showInfoToast(activity, R.drawable.ic_sounds_off, R.string.anui_quickMenu_sounds_soundsOff);
			}
			performHomeAction();
		}
	}

	/**
	 * Cancels the route and closes the screen after 1500 ms.
	 */
	private void cancelRoute(){
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				RouteSummary.nativeCancelRouteAsync();
				performHomeAction();
			}
		}, 1500);
	}

	public void startVoiceRecognition() {
		Context context = getContext();
		// A new recognizer is created for each session and the previous one is destroyed first.
		if (mSpeechRecognizer != null) {
			mSpeechRecognizer.destroy();
		}
		mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
		mSpeechRecognizer.setRecognitionListener(this);

		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Passes this app's package as the calling package, and the language from the voice_locale
		// string resource.
		intent.putExtra("calling_package",context.getPackageName());
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getResources().getString(R.string.voice_locale));
		mSpeechRecognizer.startListening(intent);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only an active session is stopped; the recognizer itself is released in onDestroyView.
		if (mIsListening){
			mSpeechRecognizer.stopListening();
		}
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		mIsListening = true;
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		// Widens the running range; for example with max 10 and min -2, a level of 6 gives a
		// volume of 1 + 0.3 * 6 / 12 = 1.15.
		if (mRmsMax < rmsdB) {
			mRmsMax = rmsdB;
		}

		if (mRmsMin > rmsdB) {
			mRmsMin = rmsdB;
		}
		VoiceInputView view = mVoiceInputView.get();
		if (view != null) {
			view.setVolume(1 + 0.3F * rmsdB / (mRmsMax - mRmsMin));
		}
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onEndOfSpeech() {
	}

	@Override
	public void onError(int error) {
		String errorMessage = null;
		int toastMessage = -1;
		if (trackError)
			mVoiceCommandsTracker.trackAction("error");
		switch (error) {
			case 1:
				errorMessage = "Network operation timed out.";
				toastMessage = R.string.anui_monetization_offline_title;
				break;
			case 2:
				errorMessage = "Other network related errors.";
				toastMessage = R.string.anui_monetization_offline_title;
				break;
			case 3:
				errorMessage = "Audio recording error.";
				break;
			case 4:
				errorMessage = "Server sends error status.";
				toastMessage = R.string.anui_monetization_offline_title;
				break;
			case 5:
				errorMessage = "Other client side errors.";
				toastMessage = R.string.anui_monetization_offline_title;
				break;
			case 6:
				errorMessage = "No speech input";
				break;
			case 7:
				errorMessage = "No recognition result matched.";
				break;
			case 8:
				errorMessage = "RecognitionService busy.";
				break;
			case 9:
				errorMessage = "Insufficient permissions";
				break;
		}
		Context context = getContext();
		// A toast takes precedence over logging; with no context the message is logged instead,
		// and unknown codes produce neither.
		if (context != null && toastMessage != -1) {
			SToast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
		} else if (errorMessage != null) {
			Log.d("DEVELOP", "onError: " + errorMessage);
		}
		// Every error switches the mic to the retry icon and ends the session, so the next tap
		// restarts recognition.
		retryPending =true;
		mImageView.setImageResource(R.drawable.ic_retry);

		mIsListening = false;
		trackError = true;
	}

	@Override
	public void onResults(final Bundle results) {
		// Cleared first, so a mic tap can start a new session whatever the outcome below.
		mIsListening = false;
		if (results != null) {
			ArrayList<String> voiceInput = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			Context context = getContext();
			// Only the top-ranked result is used; null, empty or detached cases leave the screen
			// as it is.
			if (voiceInput != null && !voiceInput.isEmpty() && context != null) {
				String recognizedWord = voiceInput.get(0);
				mHintView.setText(recognizedWord);
				backClicked = false;
				// Home and work are checked before search, so a phrase present in several lists
				// runs the first match in this order.
				if (compareVoice(recognizedWord, mCommands.get(1))) {
					mVoiceCommandsTracker.trackAction("speech - home");
					navigateToHome();
				} else if (compareVoice(recognizedWord, mCommands.get(2))) {
					mVoiceCommandsTracker.trackAction("speech - work");
					navigateToWork();
				} else if (compareVoice(recognizedWord, mCommands.get(0))) {
					mVoiceCommandsTracker.trackAction("speech - search");
					goToFTSSearch();
				} else if (compareVoice(recognizedWord, mCommands.get(3))) {
					toggleSounds(false);
				} else if (compareVoice(recognizedWord, mCommands.get(4))) {
					mVoiceCommandsTracker.trackAction("speech - cancel route");
					cancelRoute();
				} else if (compareVoice(recognizedWord, mCommands.get(5))) {
					mVoiceCommandsTracker.trackAction("speech - close");
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							performHomeAction();
						}
					}, 1500);
				}
				else {
					// An unmatched phrase is treated like an error: retry icon, "error" tracked
					// and a no-match toast.
					retryPending = true;
					mImageView.setImageResource(R.drawable.ic_retry);
					mVoiceCommandsTracker.trackAction("error");
					SToast.makeText(getContext(), R.string.anui_voice_command_no_match, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
		// Shows the interim best guess in the hint while the user is still speaking.
		ArrayList<String> voiceInput = partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (voiceInput != null && !voiceInput.isEmpty() && mHintView != null) {
			mHintView.setText(voiceInput.get(0));
		}
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}

	@Override
	public void performHomeAction() {
		// Clearing trackError keeps an onError caused by closing from being tracked as "error".
		if (backClicked) {
			mVoiceCommandsTracker.trackAction("back");
			backClicked = true;
			trackError = false;
		}
		super.performHomeAction();
	}

	@Override
	public boolean onBackPressed() {
		mVoiceCommandsTracker.trackAction("back");
		trackError = false;
		return false;
	}

	@Override
	public void onDestroyView() {
		((NaviNativeActivity)getActivity()).unregisterBackPressedListener(this);
		if (mSpeechRecognizer != null) {
			mSpeechRecognizer.destroy();
			mSpeechRecognizer = null;
		}
		super.onDestroyView();
	}


	/**
	 * Matches only when the whole recognized text equals one pattern, ignoring case; for example
	 * "Home" matches "home", but a longer sentence containing it does not.
	 */
	private boolean compareVoice(String recognizedText, String[] commandsPattern) {
		boolean patternFound = false;

		for (String pattern : commandsPattern) {
			if (recognizedText.equalsIgnoreCase(pattern)) {
				mFoundPattern = pattern;
				patternFound = true;
				break;
			}
		}
		if (!patternFound) {
			mFoundPattern = "";
		}
		return 	patternFound;
	}


	/**
	 * Returns the six phrase arrays in command order; home and work each have three accepted
	 * phrases, the rest one.
	 */
	private ArrayList<String[]> getCommandsList(){
		ArrayList<String[]> temp = new ArrayList<>();
		Resources resources = getResources();
		String controlLanguage = getString(R.string.voice_locale);
		String englishLanguage = getString(R.string.backup_voice_locale);
		// check if phone language is controlled
		if (controlLanguage.equals(englishLanguage)) {
			//commands in controlled language
			// 0
			String[] arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.backup_voice_label_search);
			temp.add(0, arrayString);

			// 1
			arrayString = new String[3];
			arrayString[0] = resources.getString(R.string.backup_voice_label_home);
			arrayString[1] = resources.getString(R.string.backup_voice_home_2);
			arrayString[2] = resources.getString(R.string.backup_voice_home_3);
			temp.add(1, arrayString);

			// 2
			arrayString = new String[3];
			arrayString[0] = resources.getString(R.string.backup_voice_label_work);
			arrayString[1] = resources.getString(R.string.backup_voice_work_2);
			arrayString[2] = resources.getString(R.string.backup_voice_work_3);
			temp.add(2, arrayString);

			// 3
			arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.backup_voice_sounds_2);
			temp.add(3, arrayString);

			// 4
			arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.backup_voice_label_cancelRoute);
			temp.add(4, arrayString);

			// 5
			arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.backup_voice_label_close);
			temp.add(5, arrayString);

		} else {
			// no controlled language
			//commands and aliases in phone language
			// 0
			String[] arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.voice_label_search);
			temp.add(0, arrayString);

			// 1
			arrayString = new String[3];
			arrayString[0] = resources.getString(R.string.voice_label_home);
			arrayString[1] = resources.getString(R.string.voice_home_2);
			arrayString[2] = resources.getString(R.string.voice_home_3);
			temp.add(1, arrayString);

			// 2
			arrayString = new String[3];
			arrayString[0] = resources.getString(R.string.voice_label_work);
			arrayString[1] = resources.getString(R.string.voice_work_2);
			arrayString[2] = resources.getString(R.string.voice_work_3);
			temp.add(2, arrayString);

			// 3
			arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.voice_sounds_2);
			temp.add(3, arrayString);

			// 4
			arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.voice_label_cancelRoute);
			temp.add(4, arrayString);

			// 5
			arrayString = new String[1];
			arrayString[0] = resources.getString(R.string.voice_label_close);
			temp.add(5, arrayString);
		}
		return temp;
	}

}
