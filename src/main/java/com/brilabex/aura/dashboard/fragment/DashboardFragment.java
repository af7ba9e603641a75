package com.brilabex.aura.dashboard.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.dashboard.DashboardGridView;
import com.brilabex.aura.dashboard.DashboardPlugin;
import com.brilabex.aura.dashboard.DashboardPluginAdapter;
import com.brilabex.aura.dashboard.plugins.NavigateToPhotoDashPlugin;
import com.brilabex.aura.dashboard.plugins.SosDashPlugin;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.fragments.interfaces.BaseFragmentResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard: a grid of plugin tiles. A tap runs the tile's plugin; a plugin that locks the
 * dashboard disables the tiles until the screen it opened reports, as this fragment's result
 * callback, that it finished.
 */
public class DashboardFragment extends AbstractScreenFragment implements BaseFragmentResultCallback, AdapterView.OnItemClickListener {

	private DashboardGridView mGridView;
	private DashboardPluginAdapter mAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dashboard, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final List<DashboardPlugin> plugins = new ArrayList<>();
		plugins.add(new SosDashPlugin());
		plugins.add(new NavigateToPhotoDashPlugin());

		mAdapter = new DashboardPluginAdapter(getContext(), plugins);
		mGridView = (DashboardGridView) view.findViewById(R.id.dashboardGrid);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final DashboardPlugin plugin = mAdapter.getItem(position);
		if (plugin.shouldLockDashboard()) {
			setLocked(true);
		}
		plugin.performAction(this);
	}

	/**
	 * The screen a plugin opened has finished: the tiles take taps again.
	 */
	@Override
	public void onFragmentFinished(boolean success) {
		setLocked(false);
	}

	private void setLocked(boolean locked) {
		if (mGridView != null) {
			mGridView.setEnabled(!locked);
		}
	}
}
