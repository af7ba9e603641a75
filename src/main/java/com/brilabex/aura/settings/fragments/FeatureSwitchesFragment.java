/*
 * Shows a settings screen titled with the feature switches string, whose content is a vertical,
 * divided list built entirely by FeatureSwitchesRecyclerAdapter. The toolbar title comes from
 * onSetupToolbar, and the list is wired up in onCreateView.
 */
package com.brilabex.aura.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.settings.model.FeatureSwitchesRecyclerAdapter;
import com.brilabex.aura.views.font_specials.SToolbar;
import com.brilabex.aura.views.helper.DividerItemDecoration;

public class FeatureSwitchesFragment extends AbstractScreenFragment {

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(R.string.feature_switches);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(com.anytics.config.R.id.action_context_bar, container, false);

        final Context context = getContext();

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.settingsRecycler);
        // A fixed size lets the RecyclerView skip measuring itself again when the adapter's
        // contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Draws the given drawable as a divider between the rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(context, com.anytics.config.R.style.Widget_AppCompat_ProgressBar_Horizontal)));
        // The adapter is created with no arguments, so it supplies the rows and switch state
        // itself.
        recyclerView.setAdapter(new FeatureSwitchesRecyclerAdapter());

        return view;
    }
}
