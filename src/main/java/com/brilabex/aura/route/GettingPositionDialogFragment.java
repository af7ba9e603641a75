/*
 * Shows a cancelable dialog while a position is being obtained, inflating its layout and starting
 * an animation on its icon once the view exists. A caller supplies the listener through
 * getInstance, and cancelling the dialog reports button id 0 to that listener unless the view has
 * already been destroyed, which clears it.
 */
package com.brilabex.aura.route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractDialogFragment;

public class GettingPositionDialogFragment extends AbstractDialogFragment {

    /**
     * Set only by getInstance and never put in the arguments bundle, so it is null in any instance
     * created another way.
     */
    protected GettingPositionDialogListener mGettingPositionDialogListener;

    public interface GettingPositionDialogListener {
        void onButtonClick(int buttonId);
    }

    public static GettingPositionDialogFragment getInstance(
            GettingPositionDialogListener gettingPositionDialogListener) {
        GettingPositionDialogFragment fragment = new GettingPositionDialogFragment();
        fragment.mGettingPositionDialogListener = gettingPositionDialogListener;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets a back press or outside touch cancel the dialog, which runs onCancel.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.getting_position_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startIconAnimation(view);
    }

    protected void startIconAnimation(View view) {
        // Returns quietly when the view or its icon is missing, so no animation starts.
        if (view == null) {
            return;
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.gettingPositionIcon);
        if (imageView != null) {
            final Animation rotation = AnimationUtils.loadAnimation(view.getContext(),
                    com.anytics.config.R.attr.layout_constraintWidth_min);
            imageView.startAnimation(rotation);
        }
    }

    @Override
    public void onDestroyView() {
        // Once cleared here, a later cancel reaches no listener.
        mGettingPositionDialogListener = null;
        super.onDestroyView();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (mGettingPositionDialogListener != null) {
            // Cancellation is reported as button id 0.
            mGettingPositionDialogListener.onButtonClick(0);
        }
        super.onCancel(dialog);
    }
}
