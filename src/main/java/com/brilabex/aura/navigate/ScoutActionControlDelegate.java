/*
 * Drives the action panel that offers a switch to a scout route. When the view is created, it
 * grays out the map, shows the scout part using the panel height as a margin, and forces a 2D
 * view, first noting whether the map was in 3D. Confirming logs an analytics event and requests
 * the scout route switch. Cancelling logs a dismissal event instead. Both paths then restore color
 * and, when needed, the 3D view.
 */
package com.brilabex.aura.navigate;

import android.os.Bundle;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.AnalyticsInterface;
import com.brilabex.aura.analytics.BrilabexAnalyticsLogger;
import com.brilabex.aura.feature.system.LowSystemFeature;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.font_specials.STextView;

class ScoutActionControlDelegate extends ActionControlDelegate {

    /**
     * Set in onViewCreated before 2D is forced, so resetView returns to 3D only if the map was in
     * 3D beforehand.
     */
    private boolean mWasIn3D;

    ScoutActionControlDelegate(ActionControlFragment fragmentContainer) {
        super(fragmentContainer);
    }

    @Override
    protected void setTitle(STextView textView) {
        textView.setCoreText(R.string.anui_actioncontrol_switchToBetter);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);

        // Passed as the last margin argument, with the other three margins zero.
        int panelHeight = root.getResources().getDimensionPixelSize(com.anytics.config.R.dimen.highlight_alpha_material_colored);

        MapControlsManager.nativeSetGrayScaleAsync(true);
        MapControlsManager.nativeShowScoutPartWithMarginAsync(0, 0, 0, panelHeight);

        // Must be read before the 2D switch below, or it would always report 2D.
        mWasIn3D = !MapControlsManager.nativeIsMapView2D();
        MapControlsManager.nativeSetMapView2DAsync(true);
    }

    @Override
    protected void handleOnClick() {
        super.handleOnClick();

        Bundle bundle = new Bundle();
        bundle.putString("eventName", "scout_compute_confirm");
        bundle.putSerializable("eventType", LowSystemFeature.EEventType.ETNone);
        BrilabexAnalyticsLogger.logEvent(mContainer.getContext(), AnalyticsInterface.EventType.SCOUT_COMPUTE, bundle);

        RouteManager.nativeSwitchScoutRouteAsync();

        resetView();
    }

    @Override
    public boolean cancel() {
        Bundle bundle = new Bundle();
        bundle.putString("eventName", "scout_compute_alternatives_dissmissed");
        bundle.putSerializable("eventType", LowSystemFeature.EEventType.ETNone);
        BrilabexAnalyticsLogger.logEvent(mContainer.getContext(), AnalyticsInterface.EventType.SCOUT_COMPUTE, bundle);

        resetView();

        return super.cancel();
    }

    private void resetView() {
        MapControlsManager.nativeSetGrayScaleAsync(false);
        if (mWasIn3D) {
            MapControlsManager.nativeSetMapView3DAsync();
        }
    }
}
