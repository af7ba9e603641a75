package com.brilabex.aura.navigate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.viewgroup.ActionControlViewSwitcher;

/**
 * One action control of the car navigation screen: a tappable panel (icon and title) in its own
 * container of the action-control switcher. A subclass decides when the panel slides in and what a
 * tap does; the panel slides out again after the tap.
 */
abstract class ActionControlHolder {

    protected final ActionControlViewSwitcher mSwitcher;
    protected final ViewGroup mContainer;

    ActionControlHolder(ActionControlViewSwitcher switcher, View container) {
        mSwitcher = switcher;
        mContainer = (ViewGroup) container;
        inflateContent();
    }

    protected abstract int getIconResId();

    protected abstract int getTitleResId();

    /**
     * Runs on a tap on the panel, after it started to slide out.
     */
    protected abstract void onActionClicked();

    /**
     * Stops the events that show the panel; called when the holder is dropped.
     */
    protected abstract void unregisterListeners();

    protected void show() {
        mSwitcher.show(mContainer);
    }

    protected void hide() {
        mSwitcher.hide(mContainer);
    }

    /**
     * Inflates the panel again with the resources of the new configuration.
     */
    public void onConfigurationChanged() {
        inflateContent();
    }

    public void destroy() {
        unregisterListeners();
        hide();
    }

    private void inflateContent() {
        mContainer.removeAllViews();
        final View content = LayoutInflater.from(mContainer.getContext()).inflate(R.layout.layout_action_control_item, mContainer, true);
        ((ImageView) content.findViewById(R.id.actionControlIcon)).setImageResource(getIconResId());
        ((STextView) content.findViewById(R.id.actionControlTitle)).setCoreText(getTitleResId());
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                onActionClicked();
            }
        });
    }
}
