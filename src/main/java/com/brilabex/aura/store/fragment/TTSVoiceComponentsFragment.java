package com.brilabex.aura.store.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.store.data.ComponentEntry;

/**
 * The store list of text-to-speech voices. Such a voice speaks through the device's speech
 * engine, so once one is installed the user is offered to get the engine's voice data too.
 */
public class TTSVoiceComponentsFragment extends ComponentsFragment {

	@Override
	protected void onComponentInstalled(ComponentEntry entry) {
		final View view = getView();
		if (view == null) {
			return;
		}
		Snackbar.make(view, ResourceManager.getCoreString(view.getContext(), R.string.anui_settings_voice_tts_data), Snackbar.LENGTH_LONG)
				.setAction(ResourceManager.getCoreString(view.getContext(), R.string.anui_button_download), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
						} catch (ActivityNotFoundException e) {
							// no speech engine on the device offers voice data
						}
					}
				})
				.show();
	}
}
