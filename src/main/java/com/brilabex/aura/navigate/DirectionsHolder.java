package com.brilabex.aura.navigate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.DirectionStatus;
import com.brilabex.aura.route.data.InstructionsItem;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * Fills the direction plate of the navigation screen: the icon of the next manoeuvre, the distance
 * to it and the current instruction. The plate is hidden while there is no valid manoeuvre.
 */
public class DirectionsHolder {

    private final ViewGroup mDirectionPlate;
    private final LayoutInflater mInflater;
    private ImageView mIcon;
    private STextView mDistance;
    private STextView mInstruction;
    private DirectionStatus mLastStatus;

    public DirectionsHolder(ViewGroup directionPlate, Context context) {
        mDirectionPlate = directionPlate;
        mInflater = LayoutInflater.from(context);
        inflateContent();
        mDirectionPlate.setVisibility(View.GONE);
    }

    public void updateDirections(DirectionStatus status) {
        mLastStatus = status;
        if (!status.bValidPrimary) {
            mDirectionPlate.setVisibility(View.GONE);
            return;
        }

        mIcon.setImageResource(status.getPrimaryInstructionDrawable());
        mDistance.setText(ResourceManager.nativeFormatDistance(status.nDistance));
        // Without a new instruction the previous text stays.
        final InstructionsItem instruction = RouteSummary.nativeGetCurrentInstruction();
        if (instruction != null) {
            mInstruction.setText(instruction.getText());
        }
        mDirectionPlate.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the plate again with the resources of the new orientation and shows the last
     * direction in it.
     */
    public void onConfigurationChanged(int orientation) {
        final CharSequence instruction = mInstruction.getText();
        inflateContent();
        mInstruction.setText(instruction);
        if (mLastStatus != null) {
            updateDirections(mLastStatus);
        }
    }

    private void inflateContent() {
        mDirectionPlate.removeAllViews();
        final View content = mInflater.inflate(R.layout.layout_direction_plate, mDirectionPlate, true);
        mIcon = (ImageView) content.findViewById(R.id.directionIcon);
        mDistance = (STextView) content.findViewById(R.id.directionDistance);
        mInstruction = (STextView) content.findViewById(R.id.directionInstruction);
    }
}
