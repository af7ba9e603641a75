package com.brilabex.aura.navigate;

import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * Action control for a place on the route: the place is pinned on the map and, on confirm, added
 * to the route as a stop.
 */
class PoiOnRouteActionControlDelegate extends ActionControlDelegate {

    private final MapSelection mMapSelection;

    PoiOnRouteActionControlDelegate(ActionControlFragment fragmentContainer, MapSelection mapSelection) {
        super(fragmentContainer);
        mMapSelection = mapSelection;
    }

    @Override
    protected void setTitle(STextView textView) {
        textView.setCoreText(R.string.anui_actioncontrol_addToRoute);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        MapControlsManager.nativeShowPinAsync(mMapSelection);
    }

    @Override
    protected void handleOnClick() {
        super.handleOnClick();
        RouteManager.nativeTravelVia(mMapSelection);
    }
}
