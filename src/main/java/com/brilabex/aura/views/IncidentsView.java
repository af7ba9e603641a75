/*
 * Builds a transient bottom bar, through BasePresentationView, that counts traffic incidents as
 * they are added. When the incidents-level feature is on, it also rates the average delay of
 * incidents near the last valid position. The constructor sets up the content layout and a square
 * of ±5000 position units around that position, and make picks the parent and sets a 10.5 s
 * duration. Each addIncident updates the title count; for incidents whose bounds meet the square,
 * it adds the delay and refreshes a free, medium or slow label.
 */
package com.brilabex.aura.views;

import android.support.design.widget.BaseTransientBottomBar;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.data.TrafficOverview;
import com.brilabex.aura.views.font_specials.STextView;
import com.brilabex.aura.views.helper.BasePresentationViewContentLayout;

public class IncidentsView extends BasePresentationView {
    private int mX1, mX2, mY1, mY2;
    private int mCounter = 0;
    /**
     * Number of overlapping incidents with a positive delay; getTrafficVal divides by it.
     */
    private int mNonEmptyCounter = 0;
    /**
     * Sum of the delays of overlapping incidents; a zero delay adds nothing and is not counted in
     * mNonEmptyCounter.
     */
    private int mTotalTime = 0;
    private String mFreeTraffic;
    private String mMediumTraffic;
    private String mSlowTraffic;
    /**
     * False when there is no valid last position; doOverlap then always returns false, and the
     * extra label never appears.
     */
    private final boolean mValid;

    private IncidentsView(ViewGroup parent,
                          View content,
                          BaseTransientBottomBar.ContentViewCallback contentViewCallback,
                          BasePresentationViewContentLayout.ButtonClickCallback callback) {
        super(parent, content, contentViewCallback);

        BasePresentationViewContentLayout layout = getContent();
        layout.getButton().setVisibility(View.VISIBLE);

        STextView subtitle = layout.getSubtitle();
        subtitle.setVisibility(View.VISIBLE);
        subtitle.setCoreText(R.string.anui_trafficTeasing_subtitle);

        layout.setClickOnWholeView();
        layout.setButtonClickCallback(callback);

        LongPosition lastValidPosition = PositionInfo.nativeGetLastValidPosition();
        mValid = lastValidPosition.isValid();

        if (mValid) {
            mX1 = lastValidPosition.getX() - 5000;
            mY1 = lastValidPosition.getY() - 5000;
            mX2 = lastValidPosition.getX() + 5000;
            mY2 = lastValidPosition.getY() + 5000;
        }

        // The label strings are looked up only with the feature on, which is the same condition
        // that guards their use in addIncident.
        if (BrilabexFeatures.FEATURE_INCIDENTS_LEVEL) {
            mFreeTraffic = ResourceManager.getCoreString("bmp.TrafficFree");
            mMediumTraffic = ResourceManager.getCoreString("bmp.TrafficMedium1");
            mSlowTraffic = ResourceManager.getCoreString("bmp.TrafficSlow");
        }
    }

    public static IncidentsView make(View view, BasePresentationViewContentLayout.ButtonClickCallback callback) {
        ViewGroup parent = findSuitableParent(view);
        final BasePresentationViewContentLayout contentLayout = makeContentLayout(parent);

        IncidentsView i =  new IncidentsView(parent, contentLayout, contentLayout, callback);
        i.setDuration(10500);
        return i;
    }

    public void addIncident(TrafficOverview traffic) {
        ++mCounter;

        // The title counts every incident, whether it overlaps or not.
        setText(String.format(ResourceManager.getCoreString(getContext(), R.string.anui_trafficTeasing_title), mCounter));

        if (BrilabexFeatures.FEATURE_INCIDENTS_LEVEL) {
            int[] bounds = traffic.mBounds;
            // The bounds are passed as x1 from index 0, y1 from index 3, x2 from index 2 and y2
            // from index 1.
            if (doOverlap(bounds[0], bounds[3], bounds[2], bounds[1])) {
                int delay = traffic.mDelay;
                mTotalTime += delay;
                if (delay > 0) {
                    ++mNonEmptyCounter;
                }

                // This check keeps getTrafficVal from dividing by zero.
                if (mNonEmptyCounter > 0) {
                    STextView extra = getContent().getExtra();
                    extra.setVisibility(View.VISIBLE);
                    extra.setText(getTrafficVal());
                }
            }
        }
    }

    private boolean doOverlap(int x1, int y1, int x2, int y2) {
        // Axis-aligned rectangle overlap with touching edges included: on both x and y, each box
        // must start no later than the other ends.
        return mValid && x1 <= mX2 && y1 <= mY2 && mX1 <= x2 && mY1 <= y2;
    }

    private CharSequence getTrafficVal() {
        // Average delay per delayed incident, divided by 60 with integer truncation. Example: a
        // total of 1500 over 2 incidents gives 750 / 60 = 12, the slow label; 600 over 1 gives 10,
        // medium; 5 or less gives free.
        int val = mTotalTime / mNonEmptyCounter / 60;
        return val <= 5 ? mFreeTraffic : ((val > 5 && val <= 10) ? mMediumTraffic : mSlowTraffic);
    }
}
