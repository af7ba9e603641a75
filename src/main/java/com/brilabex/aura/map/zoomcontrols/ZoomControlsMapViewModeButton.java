/*
 * Switches the map between 2D and 3D when the button is released. The icon shows the mode a tap
 * will switch to. While augmented reality is on, the switch is refused and a toast message is
 * shown instead. Each switch is logged to analytics.
 */
package com.brilabex.aura.map.zoomcontrols;

import android.content.Context;
import android.util.AttributeSet;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.ZoomMenuInfinarioProvider;
import com.brilabex.aura.helper.SToast;
import com.brilabex.aura.map.MapControlsManager;

@SuppressWarnings("unused")
public class ZoomControlsMapViewModeButton extends ZoomControlsBaseButton {

    public ZoomControlsMapViewModeButton(Context context) {
        super(context);
    }

    public ZoomControlsMapViewModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomControlsMapViewModeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getIconDrawableId() {
        // A 2D map shows the 3D icon, and a 3D map shows the 2D icon. Edit mode never calls the
        // native check and always shows the 3D icon.
        return isInEditMode() || MapControlsManager.nativeIsMapView2D() ? R.drawable.ic_3d : R.drawable.ic_2d;
    }

    @Override
    void onActionUpOrCancel() {
        Context context = getContext();
        // The early return leaves both the map mode and the icon unchanged.
        if (MapControlsManager.nativeIsAugmentedRealityEnabled()) {
            SToast.makeText(context, R.string.anui_realViewNavigation_zoomControls_2d_3d_toast, 1).show();
            return;
        }
        if (MapControlsManager.nativeIsMapView2D()) {
            InfinarioAnalyticsLogger.getInstance(context).track("Zoom menu actions", new ZoomMenuInfinarioProvider(context, "changed to 3D"));
            // The mode change runs asynchronously, so the icon is swapped to the new opposite mode
            // at once, without waiting to read the mode back.
            MapControlsManager.nativeSetMapView3DAsync();
            setIconImage(context, R.drawable.ic_2d);
        } else {
            InfinarioAnalyticsLogger.getInstance(context).track("Zoom menu actions", new ZoomMenuInfinarioProvider(context, "changed to 2D"));
            MapControlsManager.nativeSetMapView2DAsync();
            setIconImage(context, R.drawable.ic_3d);
        }
    }
}
