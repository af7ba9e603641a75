package com.brilabex.aura.sos.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.resources.ResourceManager;

/**
 * The SOS screen: where the vehicle is, as an address and as coordinates to read out on the
 * phone, and a button that opens the dialler with the emergency number.
 */
public class SosFragment extends AbstractScreenFragment {

	private static final String TAG = "fragment_sos_tag";

	/**
	 * @return the SOS screen that is attached, else null
	 */
	public static SosFragment getSosFragment(FragmentManager fragmentManager) {
		return (SosFragment) fragmentManager.findFragmentByTag(TAG);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sos, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// the dashboard's layer lies above SOS's overlay layer: hidden while SOS shows
		Fragments.hideLayer(getActivity(), R.id.layer_dashboard);

		final TextView address = (TextView) view.findViewById(R.id.sosPositionAddress);
		final TextView coordinates = (TextView) view.findViewById(R.id.sosPositionCoordinates);
		// the current fix, else the last one the vehicle had
		final LongPosition position = PositionInfo.nativeHasValidPosition(false)
				? PositionInfo.nativeGetVehiclePosition(false)
				: PositionInfo.nativeGetLastValidPosition();
		if (position.isValid()) {
			final String addressText = PositionInfo.nativeGetPositionString(getContext(), position);
			address.setText(addressText == null ? "" : addressText);
			coordinates.setText(ResourceManager.nativeFormatPosition(position.getX(), position.getY()));
		} else {
			address.setText(ResourceManager.getCoreString(getContext(), R.string.sos_position_unknown));
			coordinates.setText("");
		}

		final String number = getString(R.string.sos_emergency_number);
		final Button call = (Button) view.findViewById(R.id.sosCallButton);
		call.setText(getString(R.string.sos_call_emergency, number));
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callEmergency(number);
			}
		});
	}

	/**
	 * Opens the dialler with the number filled in; the user places the call.
	 */
	private void callEmergency(String number) {
		final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			CrashlyticsHelper.logException(TAG, "no dialler", e);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Fragments.showLayer(getActivity(), R.id.layer_dashboard);
		// the screen that opened SOS takes taps again
		final BaseFragmentResultCallback callback = retrieveCallback(BaseFragmentResultCallback.class, false);
		if (callback != null) {
			callback.onFragmentFinished(true);
		}
	}
}
