/*
 * Toggles a quick menu bottom sheet when a view is clicked. Collapsed, hidden or settling sheets
 * expand, and expanded or dragging ones collapse. An optional floating action button is hidden
 * while the sheet expands and shown again while it collapses. Each opening is tracked under a log
 * type derived from the menu type, with a "locked" attribute added.
 */
package com.brilabex.aura.quickmenu;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.QuickMenuInfinarioProvider;
import com.brilabex.aura.analytics.providers.RouteInfoInfinarioProvider;
import com.brilabex.aura.views.QuickMenuView;

import java.util.Map;

public class QuickMenuClickListener implements View.OnClickListener {

	private final BottomSheetBehavior mSheetBehavior;
	private final Context mContext;
	private final int mMenuType;
	private final FloatingActionButton mFabReference;

    public QuickMenuClickListener(QuickMenuView quickMenuView, Context context, int menuType) {
		// Delegates with a null button, so the later hide and show calls are skipped.
		this(quickMenuView, context, menuType, null);
    }

	public QuickMenuClickListener(QuickMenuView quickMenuView, Context context, int menuType, FloatingActionButton anchoredFabToHide) {
		// The behaviour is fetched once here, so the listener keeps acting on the sheet the view
		// had when the listener was built.
		mSheetBehavior = quickMenuView.getSheetBehavior();
		mContext = context;
		mMenuType = menuType;
		mFabReference = anchoredFabToHide;
	}

	@Override
	public void onClick(View v) {

        final int currentState = mSheetBehavior.getState();
		switch (currentState) {
			case BottomSheetBehavior.STATE_COLLAPSED:
			case BottomSheetBehavior.STATE_HIDDEN:
			// Settling counts as closed, so a tap during the animation always ends in an expanded
			// sheet.
			case BottomSheetBehavior.STATE_SETTLING:
				if (mFabReference != null) {
					mFabReference.hide();
				}
				mSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				InfinarioAnalyticsLogger.getInstance(mContext).track(QuickMenuInfinarioProvider.getOpenStateLogType(mMenuType), new RouteInfoInfinarioProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributes) {
                        super.fillAttributes(attributes);
                        // getLockedState comes from RouteInfoInfinarioProvider and adds the lock
                        // state to the attributes the parent already filled.
                        attributes.put("locked", getLockedState());
                    }
                });
				break;
			// A state not listed in either group falls through the switch and the click does
			// nothing.
			case BottomSheetBehavior.STATE_EXPANDED:
			case BottomSheetBehavior.STATE_DRAGGING:
				if (mFabReference != null) {
					mFabReference.show();
				}
				mSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				break;
		}
	}
}
