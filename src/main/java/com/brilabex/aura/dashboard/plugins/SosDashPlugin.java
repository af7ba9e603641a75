/*
 * Dashboard entry for the SOS screen: tapping it places a SosFragment over the overlay layer with
 * fade animations and a back-stack entry, unless the fragment manager already holds one.
 */
package com.brilabex.aura.dashboard.plugins;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.dashboard.DashboardPlugin;
import com.brilabex.aura.dashboard.fragment.DashboardFragment;
import com.brilabex.aura.sos.fragment.SosFragment;

public class SosDashPlugin extends DashboardPlugin {

	@Override
	protected int getPluginImage() {
		return R.drawable.ic_dashboard_sos;
	}

	@Override
	protected int getPluginLabel() {
		return R.string.anui_dashboard_sos;
	}

	@Override
	public void performAction(DashboardFragment f) {
		// Skipping when a SosFragment is already found keeps repeated taps from stacking duplicate
		// SOS screens.
		if(SosFragment.getSosFragment(f.getFragmentManager()) == null) {
			Fragments.getBuilder(f.getActivity(), R.id.layer_overlay)
					.forClass(SosFragment.class)
					.withTag("fragment_sos_tag")
					.addToBackStack(true)
					.setCallback(f)
					.setAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
					.replace();
		}
	}
}
