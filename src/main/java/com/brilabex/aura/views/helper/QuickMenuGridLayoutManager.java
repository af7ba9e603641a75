/*
 * Grid layout manager that always reverses its layout and reports the opposite of the real layout
 * direction, so items start from the other corner.
 */
package com.brilabex.aura.views.helper;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class QuickMenuGridLayoutManager extends GridLayoutManager {

    public QuickMenuGridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, true);
    }

    @Override
    protected boolean isLayoutRTL() {
        // reports the opposite of the actual layout direction
        return !super.isLayoutRTL();
    }
}
