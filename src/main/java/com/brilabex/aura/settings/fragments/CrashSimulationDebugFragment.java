/*
 * Debug screen whose single button calls the hosting activity's onLowMemory directly. This lets
 * the app's low-memory handling run on demand without real memory pressure from the system.
 */
package com.brilabex.aura.settings.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.anytics.config.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.views.font_specials.SToolbar;

public class CrashSimulationDebugFragment extends AbstractScreenFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.id.checkbox, container, false);
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        // The title is set before the base toolbar setup runs.
        toolbar.setTitle(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.string.crash_simulation);
        super.onSetupToolbar(toolbar);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button testLowMemoryButton = view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.debugSettingsTestLowMemory);
        testLowMemoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A direct call on the activity, so only the app's own onLowMemory code runs and
                // the system itself frees nothing.
                getActivity().onLowMemory();
            }
        });
    }
}
