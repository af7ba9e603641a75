package stub.core;

import com.brilabex.aura.helper.EventReceivers.BubbleEventsReceiver;
import com.brilabex.aura.helper.EventReceivers.WndEventsReceiver;
import com.brilabex.aura.map.data.map_selection.MapSelection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The core stand-in's part of WndManager. The stand-in runs no countdown of its own, so a screen
 * closes automatically only when a run tells the app through WndEventsReceiver.onAutoClose.
 */
@Implements(className = "com.brilabex.aura.views.helper.WndManager", isInAndroidSdk = false)
public class ShadowWndManager {

    @Implementation
    protected static void CanShowToast(boolean canShow) {
        CoreState.canShowToast = canShow;
    }

    @Implementation
    protected static void ResetAutoCloseTimer() {
        WndEventsReceiver.onAutoCloseReset();
    }

    @Implementation
    protected static int GetUserVisibleAutoCloseThreshold() {
        return CoreState.autoCloseSeconds;
    }

    /** The pin goes and its bubble with it. */
    @Implementation
    protected static void ClearMapSelection() {
        CoreState.pin = MapSelection.EMPTY;
        BubbleEventsReceiver.onHideBubble();
    }

    /** The language, navigation type and trial state, as "key=value" pairs. */
    @Implementation
    protected static String GetLogParams() {
        return "lang=" + CoreState.language.getLanguage()
                + ",navi=" + (CoreState.naviType == CoreState.NAVI_CAR ? "car" : "pedestrian")
                + ",trial=" + (CoreState.trial ? CoreState.trialDaysLeft : -1);
    }
}
