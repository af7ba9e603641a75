/*
 * Pages through tutorial slides, each pairing a core string id with a drawable resource. setItems
 * copies the list and shows the first slide. The left and right buttons move the current index by
 * one through showItem, which ignores out-of-range indexes and hides whichever button has no
 * neighbouring slide.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class TutorialView extends RelativeLayout {

    private final List<Slide> mSlides = new ArrayList<>();
    private View mLeftButton;
    private View mRightButton;
    private TextView mTextView;
    private ImageView mImageView;

    private int mCurrentPosition;

    public TutorialView(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tutorial, this, true);
        mTextView = (TextView) view.findViewById(R.id.tutorialText);
        mImageView = (ImageView) view.findViewById(R.id.tutorialImage);

        mLeftButton = view.findViewById(R.id.tutorialLeftButton);
        mRightButton = view.findViewById(R.id.tutorialRightButton);
        mLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItem(mCurrentPosition - 1);
            }
        });
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItem(mCurrentPosition + 1);
            }
        });
    }

    /**
     * The slide references are copied into the view's own list, so later changes to the caller's
     * list do not affect paging. An empty list makes showItem(0) return early, which leaves the
     * previous text, image and position on screen.
     */
    public void setItems(List<Slide> slided) {
        mSlides.clear();
        mSlides.addAll(slided);

        showItem(0);
    }

    private void showItem(int position) {
        // This check turns clicks at either end into no-ops; for example, with 3 slides at
        // position 2, a right click asks for 3 and returns.
        if (position < 0 || position >= mSlides.size()) {
            return;
        }

        Slide slide = mSlides.get(position);
        mCurrentPosition = position;

        mTextView.setText(ResourceManager.getCoreString(getContext(), slide.text));
        mImageView.setImageResource(slide.image);

        // With 3 slides, position 0 shows only the right button, 1 shows both, and 2 shows only
        // the left; a single slide hides both.
        UiUtils.makeViewVisible(mLeftButton, mCurrentPosition > 0);
        UiUtils.makeViewVisible(mRightButton, mCurrentPosition < mSlides.size() - 1);
    }

    public static class Slide {

        public final int text;
        public final int image;

        public Slide(int text, int image) {
            this.text = text;
            this.image = image;
        }
    }
}
