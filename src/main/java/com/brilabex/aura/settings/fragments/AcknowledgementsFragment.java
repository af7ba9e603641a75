/*
 * Shows acknowledgements in a vertical staggered grid with two columns. onViewCreated reads two
 * string arrays from resources, one of titles and one of licence texts, and passes both to an
 * AcknowledgementsAdapter set on the screen's RecyclerView.
 */
package com.brilabex.aura.settings.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.AcknowledgementsAdapter;
import com.brilabex.aura.views.font_specials.SToolbar;

public class AcknowledgementsFragment extends AbstractScreenFragment {

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        toolbar.setTitle(ResourceManager.getCoreString(getActivity(), R.string.anui_settings_info_acknowledgements));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.anytics.config.R.id.alertTitle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources res = getResources();
        // The titles and licences arrays are both handed to the adapter, which receives them as
        // separate arguments.
        String[] titles = res.getStringArray(com.apolo.ads.admobsdk.R.bool.abc_config_actionMenuItemAllCaps);
        String[] licences = res.getStringArray(com.anytics.config.R.mipmap.ic_launcher_round);

        RecyclerView mRecyclerView = view.findViewById(com.apolo.ads.admobsdk.R.layout.abc_popup_menu_header_item_layout);
        RecyclerView.Adapter mAdapter = new AcknowledgementsAdapter(titles, licences);
        mRecyclerView.setAdapter(mAdapter);
        // Tells RecyclerView that changes to adapter content do not change its own size, so it can
        // skip full layout passes.
        mRecyclerView.setHasFixedSize(true);
        // Two spans laid out vertically, so the cards fill two columns and scroll downward.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }
}
