/*
 * Lists the Bluetooth devices paired with this phone. If the adapter is on when the view is
 * created, the list loads at once. Otherwise the progress bar shows an error and a receiver waits
 * for the adapter to turn on. The floating button opens the system Bluetooth settings and sets a
 * flag so the list reloads on return.
 */
package com.brilabex.aura.settings.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.settings.model.SmartBluetoothDevicesListRecyclerAdapter;
import com.brilabex.aura.views.SmartProgressBar;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerItemDecoration;

public class SmartBluetoothDeviceListSettingsFragment extends AbstractScreenFragment
{
	private SmartBluetoothDevicesListRecyclerAdapter mDataAdapter;
	private BluetoothAdapter mBluetoothAdapter;
	private SmartProgressBar mSmartProgressBar;
	private BroadcastReceiver mBroadcastReceiver;
	private FloatingActionButton mFloatingActionButton;
	/**
	 * Set when the user leaves for the system Bluetooth settings; onResume reloads once and then
	 * clears it.
	 */
	private boolean mHandleOnResume;
	private View mDevicesListHeader;

	@Override
	protected void onSetupToolbar(SToolbar sToolbar)
	{
		super.onSetupToolbar(sToolbar);

		sToolbar.setTitle(R.string.anui_smart_bluetooth_settings_paired_devices);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_smart_bluetooth_settings, container, false);

		final Activity activity = getActivity();

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		mSmartProgressBar = (SmartProgressBar)view.findViewById(R.id.smartProgressBar);
		// The progress bar's action asks the Bluetooth adapter to switch on, which the state
		// receiver below then picks up.
		mSmartProgressBar.setActionCallback(() -> mBluetoothAdapter.enable());
		mFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.fab);
		mFloatingActionButton.setOnClickListener((View v) -> {
			startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
			mHandleOnResume = true;
		});
		mDevicesListHeader = view.findViewById(R.id.devicesListHeader);

		final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.settingsRecycler);

		recyclerView.setHasFixedSize(true);

		recyclerView.setLayoutManager(new LinearLayoutManager(activity));

		recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(activity, com.anytics.config.R.style.Widget_AppCompat_ProgressBar_Horizontal)));

		mDataAdapter = new SmartBluetoothDevicesListRecyclerAdapter(activity);
		recyclerView.setAdapter(mDataAdapter);

		// A null adapter means the device has no Bluetooth, so it takes the error branch just like
		// a disabled adapter.
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())
		{
			loadData();
		}
		else
		{
			mSmartProgressBar.stopAndShowError();
			mBroadcastReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					final String action = intent.getAction();

					if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
					{
						// A missing extra falls back to ERROR, which never equals STATE_ON. Only a
						// switch to on reloads the list; turning off and intermediate states are
						// ignored.
						final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

						if (state == BluetoothAdapter.STATE_ON)
						{
							loadData();
							mSmartProgressBar.stop();
						}
					}
				}
			};
			// Registered on the activity only in this branch, so the field stays null when
			// Bluetooth was already on.
			activity.registerReceiver(mBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}

		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Reloads only after a visit to the system settings, and only if Bluetooth is on by then;
		// otherwise the flag stays set for the next resume.
		if (mHandleOnResume && mBluetoothAdapter != null && mBluetoothAdapter.isEnabled())
		{
			loadData();
			mHandleOnResume = false;
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// The null check matches the conditional registration, and clearing the field prevents a
		// second unregister.
		if (mBroadcastReceiver != null)
		{
			getActivity().unregisterReceiver(mBroadcastReceiver);
			mBroadcastReceiver = null;
		}
	}

	public void loadData()
	{
		// Clear, add, then notify: the list is rebuilt from the bonded set on each call, so
		// repeated loads never duplicate devices.
		mDataAdapter.clear();

		mDataAdapter.addAll(mBluetoothAdapter.getBondedDevices());

		mDataAdapter.notifyDataSetChanged();

		showViews();
	}

	private void showViews()
	{
		// Header and button stay visible once the first load succeeds, while the button's 400 ms
		// animation replays on every call.
		mDevicesListHeader.setVisibility(View.VISIBLE);
		mFloatingActionButton.setVisibility(View.VISIBLE);

		Animation animShow = AnimationUtils.loadAnimation(getContext(), com.anytics.config.R.attr.layout_constraintGuide_begin);
		animShow.setDuration(400);
		mFloatingActionButton.startAnimation(animShow);
	}
}
