/*
 * Hides a view upward while a POI detail bottom sheet is open. The sheet's slide offset, from 0
 * when collapsed to 1 when expanded, scales how far the child moves above its position. A state
 * callback is attached to the sheet on the first dependency change. Both the callback and the
 * slide path act only while the sheet is visible.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brilabex.aura.views.BaseButtonBottomSheetView;
import com.brilabex.aura.views.PoiDetailView;

public class PoiDetailViewHidingBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * At delta 1 the child moves up by 1.25 times its bottom coordinate, which takes it past the
     * top edge.
     */
    static final float HIDING_DISTANCE_MULTIPLIER = 1.25f;

    private BaseButtonBottomSheetView.BottomSheetOnStateChangedCallback mBottomSheetOnStateChangedCallback;

    public PoiDetailViewHidingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof PoiDetailView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final View child, View dependency) {
        final PoiDetailView poiDetailView = (PoiDetailView) dependency;
        // Created once, so the callback keeps the child and sheet from the first change.
        if (mBottomSheetOnStateChangedCallback == null) {
            mBottomSheetOnStateChangedCallback = new BaseButtonBottomSheetView.BottomSheetOnStateChangedCallback() {
                @Override
                public void onBottomSheetStateChanged(int newState) {
                    if (poiDetailView.isVisible()) {
                        switch (newState) {
                            // Settled states snap the child fully hidden or fully shown; dragging
                            // and settling states are left to the slide offset below.
                            case BottomSheetBehavior.STATE_EXPANDED:
                                translate(1.0f, child);
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                translate(0f, child);
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            poiDetailView.addOnStateChangedCallback(mBottomSheetOnStateChangedCallback);
        }
        if (poiDetailView.isVisible()) {
            translate(poiDetailView.getCurrentSlideOffset(), child);
            return true;
        }
        return false;
    }

    private void translate(float delta, View view) {
        // Top plus height is the bottom edge: top 40, height 200 and delta 0.5 give -(240 * 1.25 *
        // 0.5) = -150.
        view.setTranslationY(-(view.getTop() + view.getHeight()) * HIDING_DISTANCE_MULTIPLIER * delta);
    }
}
