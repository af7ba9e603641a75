/*
 * Teaser dialog with a fixed image, title, description and OK button. It records itself as seen in
 * preferences as soon as it is created and hides the dismiss button. The main and dismiss click
 * hooks both have empty bodies.
 */
package com.brilabex.aura.fragments;

import android.os.Bundle;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;

public class CountrySplitTeaserDialogFragment extends TeasingDialogFragment {

    public static CountrySplitTeaserDialogFragment newInstance() {
        return new CountrySplitTeaserDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recorded at creation, before any button is pressed, so the dialog counts as seen even if
        // it is left unanswered.
        saveDialogAsSeenToPrefs(R.string.country_split_teaser_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the dismiss button, leaving OK as the only visible action.
        UiUtils.makeViewVisible(view.findViewById(R.id.dismiss_button), false, true);
    }

    @Override
    protected int getImage() {
        return com.anytics.config.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
    }

    @Override
    protected int getTitle() {
        return R.string.anui_country_split_teaser_title;
    }

    @Override
    protected int getDescription() {
        return R.string.anui_country_split_teaser_description;
    }

    @Override
    protected int getMainButtonText() {
        return R.string.anui_button_ok;
    }

    @Override
    protected void onMainButtonClicked() {

    }

    @Override
    protected void onDismissButtonClicked() {

    }
}
