package com.brilabex.aura.navigate;

import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * What one mode of the action control screen does: it titles the panel, prepares the map when the
 * panel is shown, and acts on confirm or cancel. Both close the screen.
 */
abstract class ActionControlDelegate {

    /**
     * The screen that shows the panel.
     */
    protected final ActionControlFragment mContainer;

    ActionControlDelegate(ActionControlFragment fragmentContainer) {
        mContainer = fragmentContainer;
    }

    protected abstract void setTitle(STextView textView);

    /**
     * Titles the panel and wires its confirm and cancel buttons.
     */
    public void onViewCreated(View root) {
        setTitle((STextView) root.findViewById(R.id.actionControlTitle));
        root.findViewById(R.id.actionControlConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnClick();
            }
        });
        root.findViewById(R.id.actionControlCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * The user confirmed the action; overrides act after calling this.
     */
    protected void handleOnClick() {
        mContainer.close();
    }

    /**
     * The user dismissed the panel (cancel button or back).
     *
     * @return true, the dismissal is handled
     */
    public boolean cancel() {
        mContainer.close();
        return true;
    }
}
