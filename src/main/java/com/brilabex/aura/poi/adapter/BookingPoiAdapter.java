/*
 * Provides a booking variant of the image-rating POI adapter. The adapter only swaps in its own
 * view holder. That holder shapes the rendering it inherits by overriding a few hooks: it hides
 * the votes count, returns a fixed placeholder resource and supplies a static table of eleven
 * resource ids as its rating images. The drawing itself is done by ImageRatingPoiAdapter and
 * ImageRatingViewHolder, which call these hooks.
 */
package com.brilabex.aura.poi.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.anytics.config.R;
import com.brilabex.aura.helper.interfaces.LoadingStateListener;

public class BookingPoiAdapter extends ImageRatingPoiAdapter {

    /**
     * Every BookingViewHolder shares these eleven resource ids. getRatingImages returns this array
     * itself, not a copy, so writing into the returned array changes it for all holders.
     */
    private static int[] RATING_IMAGES = {R.style.Base_Theme_AppCompat_Light, R.style.Base_V21_Theme_AppCompat,
            R.style.Base_V21_Theme_AppCompat_Dialog, R.style.Base_V21_Theme_AppCompat_Light,
            R.style.Base_V21_Theme_AppCompat_Light_Dialog, R.style.Base_V21_ThemeOverlay_AppCompat_Dialog,
            R.style.Base_Widget_AppCompat_ActionBar_TabText, R.style.Base_Widget_AppCompat_ActionBar_TabView,
            R.style.Base_Widget_AppCompat_ActionButton, R.style.Base_Widget_AppCompat_ActionButton_CloseMode,
            R.style.Base_Widget_AppCompat_ActionButton_Overflow};

    public BookingPoiAdapter(Context context, long searchViewRef, String selectedLanguage, LoadingStateListener listener) {
        super(context, searchViewRef, selectedLanguage, listener);
    }

    @Override
    protected ViewHolder createViewHolder(View view, Resources res, String selectedLanguage) {
        return new BookingViewHolder(view, res, selectedLanguage);
    }

    public static class BookingViewHolder extends ImageRatingViewHolder {

        public BookingViewHolder(Resources res, String selectedLanguage) {
            super(res, selectedLanguage);
        }

        public BookingViewHolder(View view, Resources res, String selectedLanguage) {
            super(view, res, selectedLanguage);
        }

        public BookingViewHolder(Resources res) {
            super(res);
        }

        @Override
        public boolean showVotesCount() {
            return false;
        }

        @Override
        public int getImagePlaceHolder() {
            return R.style.Base_Widget_AppCompat_Button;
        }

        @Override
        protected int[] getRatingImages() {
            return RATING_IMAGES;
        }
    }
}
