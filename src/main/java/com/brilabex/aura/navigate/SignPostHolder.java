package com.brilabex.aura.navigate;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.data.SignpostItem;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * Fills the signpost plate of the navigation screen with the signposts ahead, one row each (at
 * most MAX_SIGNPOSTS), in the colours of the real sign. An empty list hides the plate.
 */
public class SignPostHolder {

    private static final int MAX_SIGNPOSTS = 2;

    private final ViewGroup mSignpostPlate;
    private final LayoutInflater mInflater;
    private SignpostItem[] mSignpostItems = new SignpostItem[0];

    public SignPostHolder(ViewGroup signpostPlate, Context context) {
        mSignpostPlate = signpostPlate;
        mInflater = LayoutInflater.from(context);
        mSignpostPlate.setVisibility(View.GONE);
    }

    public void updateSignPostItems(SignpostItem[] items) {
        mSignpostItems = items;
        mSignpostPlate.removeAllViews();
        final int count = Math.min(items.length, MAX_SIGNPOSTS);
        for (int i = 0; i < count; i++) {
            mSignpostPlate.addView(createRow(items[i]));
        }
        mSignpostPlate.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the rows again with the resources of the new orientation.
     */
    public void onConfigurationChanged(int orientation) {
        updateSignPostItems(mSignpostItems);
    }

    private View createRow(SignpostItem item) {
        final View row = mInflater.inflate(R.layout.layout_signpost_item, mSignpostPlate, false);
        // The core gives the sign's colours as ABGR.
        final int textColor = UiUtils.ABGRtoARGB(item.getTextColor());
        row.setBackgroundColor(UiUtils.ABGRtoARGB(item.getBackgroundColor()));
        setText((STextView) row.findViewById(R.id.signpostRoadNumber), item.getRoadNumber(), textColor);
        setText((STextView) row.findViewById(R.id.signpostExitNumber), item.getExitNumber(), textColor);
        setText((STextView) row.findViewById(R.id.signpostText), item.getText(), textColor);
        return row;
    }

    /**
     * A part the sign does not have (empty text) is hidden.
     */
    private static void setText(STextView view, String text, int color) {
        view.setText(text);
        view.setTextColor(color);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
