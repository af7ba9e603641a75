package com.brilabex.aura.navigate;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.map.data.map_selection.MapSelection;

/**
 * Screen over the map with one action to confirm or dismiss, e.g. switching to the scout route or
 * adding a place on the route. Arguments: "mode" (MODE_SCOUT or MODE_POI_ON_ROUTE), for a place
 * also "mapsel" and "icon_drawable_res". It is opened on the back stack, so closing it returns to
 * navigation.
 */
public class ActionControlFragment extends AbstractScreenFragment implements BackPressedListener {

    public static final int MODE_SCOUT = 0;
    public static final int MODE_POI_ON_ROUTE = 1;

    private ActionControlDelegate mDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args.getInt("mode", MODE_SCOUT) == MODE_POI_ON_ROUTE) {
            mDelegate = new PoiOnRouteActionControlDelegate(this, (MapSelection) args.getParcelable("mapsel"));
        } else {
            mDelegate = new ScoutActionControlDelegate(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_action_control, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView icon = (ImageView) view.findViewById(R.id.actionControlIcon);
        final int iconRes = getArguments().getInt("icon_drawable_res", 0);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }

        mDelegate.onViewCreated(view);

        final FragmentActivity activity = getActivity();
        if (activity instanceof NaviNativeActivity) {
            ((NaviNativeActivity) activity).registerBackPressedListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final FragmentActivity activity = getActivity();
        if (activity instanceof NaviNativeActivity) {
            ((NaviNativeActivity) activity).unregisterBackPressedListener(this);
        }
    }

    @Override
    public boolean onBackPressed() {
        return mDelegate.cancel();
    }

    /**
     * Leaves the screen; the screen under it comes back.
     */
    void close() {
        performHomeAction();
    }
}
