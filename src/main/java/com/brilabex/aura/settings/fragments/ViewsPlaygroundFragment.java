/*
 * Gives a test screen where two seek bars set the pixel size of a frame and a switch toggles the
 * frame's background. Both seek bars and the switch report to this fragment, which rebuilds the
 * frame's layout params on every progress change.
 */
package com.brilabex.aura.settings.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;

public class ViewsPlaygroundFragment extends AbstractScreenFragment implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_views_playground, container, false);
    }

    private FrameLayout mPlaygroundFrame;
    private View mPlaygroundView;
    private SeekBar mHeightSeek;
    private SeekBar mWidthSeek;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPlaygroundFrame = view.findViewById(R.id.playground_frame);
        mPlaygroundView = view.findViewById(R.id.playground_view);

        mHeightSeek = view.findViewById(R.id.playground_height);
        mHeightSeek.setOnSeekBarChangeListener(this);

        mWidthSeek = view.findViewById(R.id.playground_width);
        mWidthSeek.setOnSeekBarChangeListener(this);

        SwitchCompat bgSwitch = view.findViewById(R.id.playground_bg_switch);
        bgSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both bars share this listener, so it rereads both progress values instead of using the
        // argument. Each unit is three pixels: width 50 and height 20 give a 150 by 60 pixel
        // frame.
        mPlaygroundFrame.setLayoutParams(new LinearLayout.LayoutParams(mWidthSeek.getProgress() * 3, mHeightSeek.getProgress() * 3));
        mPlaygroundFrame.requestLayout();
        // The inner view is asked to lay out again as well, so it adapts to the new frame size.
        mPlaygroundView.requestLayout();
    }

    /**
     * Required by the seek bar listener interface; nothing is needed at touch start or end.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On shows white at alpha 0x55; off uses alpha 0, a fully transparent background.
        if (isChecked) {
            mPlaygroundFrame.setBackgroundColor(Color.parseColor("#55FFFFFF"));
        } else {
            mPlaygroundFrame.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
    }

}
