/*
 * Offers three entries for getting more voices: standard, TTS and funny. onCreateView passes each
 * included row to setupMoreButton, which sets its title and icons and attaches a click listener
 * chosen by type. The standard and TTS rows open a components list on the dashboard layer for a
 * given list id, while the funny row opens the marketplace for a product id. When the view is
 * destroyed, any ComponentsFragmentResultCallback is told the screen finished.
 */
package com.brilabex.aura.settings.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.ComponentsFragmentResultCallback;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.fragment.ComponentsFragment;
import com.brilabex.aura.store.fragment.MarketPlaceFragment;
import com.brilabex.aura.store.fragment.TTSVoiceComponentsFragment;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VoiceGetMoreFragment extends AbstractScreenFragment {

	/**
	 * Also sent as the "source" argument to the marketplace screen.
	 */
	private static final String TAG = "VoiceGetMoreFragment";

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);
		toolbar.setTitle(R.string.anui_settings_voices_get_more);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_voice_get_more, container, false);

		setupMoreButton(rootView.findViewById(R.id.more_tts), MoreType.TTS);
		setupMoreButton(rootView.findViewById(R.id.more_standard), MoreType.STANDARD);
		setupMoreButton(rootView.findViewById(R.id.more_funny), MoreType.FUNNY);

		return rootView;
	}

	/**
	 * SOURCE retention makes this a compile-time check only; at runtime the types are plain ints.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({MoreType.STANDARD, MoreType.TTS, MoreType.FUNNY})
	private @interface MoreType {
		int STANDARD = 0;
		int TTS = 1;
		int FUNNY = 2;
	}

	/**
	 * rootView here is the included row, not the fragment's root. Its summary is hidden and its
	 * action icon cleared, so only the title and a white sounds icon show.
	 */
	private void setupMoreButton(View rootView, @MoreType int type) {
		Context context = rootView.getContext();
		STextView titleView = rootView.findViewById(com.brilabex.traffic.R.id.title);
		rootView.findViewById(R.id.summary).setVisibility(View.GONE);
		ImageView flagView = rootView.findViewById(R.id.flag);
		ImageView iconView = rootView.findViewById(R.id.action_icon);

		View.OnClickListener onClickListener;
		int titleId;
		switch (type) {
			case MoreType.STANDARD:
				titleId = R.string.anui_settings_voices_standard;
				onClickListener = getDownloadListener(ResourceManager.getCoreString(context, titleId), "manage-voices-nontts", false);
				break;
			case MoreType.TTS:
				titleId = R.string.anui_settings_voices_tts;
				onClickListener = getDownloadListener(ResourceManager.getCoreString(context, titleId), "manage-voices-tts", true);
				break;
			case MoreType.FUNNY:
				titleId = R.string.anui_settings_voices_funny;
				onClickListener = getStoreListener(ResourceManager.getCoreString(context, titleId), "funny-voices");
				break;
			// An unknown type leaves the row unconfigured and without a click listener.
			default: return;
		}
		titleView.setCoreText(titleId);
		flagView.setImageDrawable(UiUtils.getVectorDrawableWithTint(context, R.drawable.ic_sounds_on, UiUtils.getColor(context, R.color.white)));
		iconView.setImageDrawable(null);
		rootView.setOnClickListener(onClickListener);
	}

	private View.OnClickListener getDownloadListener(String title, String mapListId, boolean isTTS) {
		// The activity is looked up at click time, so a click after the fragment has left its
		// activity does nothing.
		return view -> {
			Activity activity = getActivity();
			if (activity != null) {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("map_list_id", mapListId);
				// The title doubles as the fragment tag. isTTS picks TTSVoiceComponentsFragment
				// over ComponentsFragment, and both receive the title and list id in their bundle.
				Fragments.getBuilder(activity, R.id.layer_dashboard)
						.withTag(title)
						.forClass(isTTS ? TTSVoiceComponentsFragment.class : ComponentsFragment.class)
						.setData(bundle)
						.addToBackStack(true)
						.setCallback(retrieveCallback(ComponentsFragmentResultCallback.class, false))
						.add();
			}
		};
	}

	private View.OnClickListener getStoreListener(String title, String productId) {
		// Unlike the download listener, no result callback is attached to the marketplace
		// fragment.
		return view -> {
			Activity activity = getActivity();
			if (activity != null) {
				Bundle bundle = new Bundle();
				bundle.putString("title", title);
				bundle.putString("product_id", productId);
				bundle.putString("source", TAG);
				Fragments.getBuilder(activity, R.id.layer_dashboard)
						.withTag(title)
						.forClass(MarketPlaceFragment.class)
						.setData(bundle)
						.addToBackStack(true)
						.add();
			}
		};
	}

	@Override
	public void onDestroyView() {
		// Notified with true before the superclass teardown runs.
		ComponentsFragmentResultCallback callback = retrieveCallback(ComponentsFragmentResultCallback.class);
		if (callback != null)
			callback.onFragmentFinished(true);
		super.onDestroyView();
	}
}
