package com.brilabex.aura.hud;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.EventReceivers.RouteEventsReceiver;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.interfaces.DirectionChangeListener;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.resources.ValueUnitPair;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.DirectionStatus;

/**
 * Head-up display: the speed and, on a route, the next manoeuvre and the distance to it, large and
 * light on black, mirrored top to bottom so that its reflection in the windscreen reads upright
 * when the phone lies on the dashboard with its top towards the windscreen. The screen stays on
 * while it is shown; back leaves it.
 */
public class HUDFragment extends AbstractScreenFragment implements DirectionChangeListener {

    private static final long SPEED_UPDATE_INTERVAL_MS = 1000L;

    private final Handler mHandler = new Handler();
    private View mDirectionGroup;
    private ImageView mDirectionIcon;
    private TextView mDistanceText;
    private TextView mSpeedText;
    private TextView mSpeedUnitText;
    private boolean mResumed;

    private final Runnable mSpeedUpdate = new Runnable() {
        @Override
        public void run() {
            PositionInfo.nativeGetCurrentVehicleSpeedAsync(new ResultListener<Double>() {
                @Override
                public void onResult(Double speed) {
                    // negative speeds come from a bad fix and are shown as zero
                    ResourceManager.nativeFormatSpeedWithUnitsAsync(Math.max(0d, speed), new ResultListener<ValueUnitPair<String, String>>() {
                        @Override
                        public void onResult(ValueUnitPair<String, String> formatted) {
                            if (mResumed) {
                                mSpeedText.setText(formatted.getValue());
                                mSpeedUnitText.setText(formatted.getUnit());
                            }
                        }
                    });
                }
            });
            mHandler.postDelayed(this, SPEED_UPDATE_INTERVAL_MS);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hud, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDirectionGroup = view.findViewById(R.id.hudDirectionGroup);
        mDirectionIcon = (ImageView) view.findViewById(R.id.hudDirectionIcon);
        mDistanceText = (TextView) view.findViewById(R.id.hudDistance);
        mSpeedText = (TextView) view.findViewById(R.id.hudSpeed);
        mSpeedUnitText = (TextView) view.findViewById(R.id.hudSpeedUnit);

        // the reflection in the windscreen turns the picture upside down
        view.findViewById(R.id.hudContent).setScaleY(-1f);
        view.setKeepScreenOn(true);
        mDirectionGroup.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        RouteEventsReceiver.registerDirectionChangeListener(this);
        RouteManager.nativeExistValidRouteAsync(new ResultListener<Boolean>() {
            @Override
            public void onResult(Boolean hasRoute) {
                if (mResumed && hasRoute) {
                    // the core sends the current manoeuvre again as a direction change
                    RouteManager.nativeUpdateDirectionAsync();
                }
            }
        });
        mHandler.post(mSpeedUpdate);
    }

    @Override
    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mSpeedUpdate);
        RouteEventsReceiver.unregisterDirectionChangeListener(this);
        super.onPause();
    }

    @Override
    public void onDirectionChange(DirectionStatus directionStatus) {
        if (!mResumed) {
            return;
        }
        final int icon = directionStatus.getPrimaryInstructionDrawable();
        if (icon == 0) {
            mDirectionGroup.setVisibility(View.INVISIBLE);
        } else {
            mDirectionIcon.setImageResource(icon);
            mDistanceText.setText(ResourceManager.nativeFormatDistance(directionStatus.nDistance));
            mDirectionGroup.setVisibility(View.VISIBLE);
        }
    }
}
