/*
 * Runs the map screen for driving without a route. onCreate builds the quick-menu item list.
 * onViewCreated then wires the resume button and both quick menus, sets the navigation type and 3D
 * mode, locks vehicle auto-rotate and registers for lock/unlock events. A lock event switches the
 * map to the navigate profile. An unlock event closes the menus, switches to the browse profile
 * and enforces a minimum view distance. onCreate must run before setUpQuickMenu, because
 * setUpQuickMenu hands mQuickMenuItems to the inherited mQuickMenuView.
 */
package com.brilabex.aura.drive.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.anytics.config.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.fragments.AbstractScreenSearchFragment;
import com.brilabex.aura.generated.features.BrilabexFeatures;
import com.brilabex.aura.helper.EventReceivers.MapEventsReceiver;
import com.brilabex.aura.helper.interfaces.UnlockNaviListener;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.PositionInfo;
import com.brilabex.aura.quickmenu.QuickMenuClickListener;
import com.brilabex.aura.quickmenu.items.CancelRouteQuickMenuItemDriveNoRoute;
import com.brilabex.aura.quickmenu.items.DashCameraQuickMenuItem;
import com.brilabex.aura.quickmenu.items.HudQuickMenuItem;
import com.brilabex.aura.quickmenu.items.PedestrianNoRouteQuickMenuItem;
import com.brilabex.aura.quickmenu.items.QuickMenuItem;
import com.brilabex.aura.quickmenu.items.RouteInfoQuickMenuItemDriveNoRoute;
import com.brilabex.aura.quickmenu.items.SoundsQuickMenuItem;
import com.brilabex.aura.quickmenu.items.augmentedreality.AugmentedRealityNoRouteQuickMenuItem;
import com.brilabex.aura.quickmenu.items.reporting.ReportingItem;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.QuickMenuView;
import com.brilabex.aura.views.SResumeButton;

import java.util.ArrayList;
import java.util.List;

public class DriveNoRouteFragment extends AbstractScreenSearchFragment implements UnlockNaviListener{

    /**
     * Kept after setup so getSnackbarFriendlyView can return it as the anchor for snackbars.
     */
    private FloatingActionButton mQuickMenuButton;
    /**
     * Second bottom-sheet menu for reporting items, opened by the reporting button and closed
     * together with the main quick menu.
     */
    private QuickMenuView mReportingQuickMenuView;
    private List<QuickMenuItem> mQuickMenuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        // The items are built here, before any view exists, so the list is ready when
        // onViewCreated reaches setUpQuickMenu.
        createQuickMenuItems(activity);
        GuiUtils.showNavigationBar(activity);
    }

    /**
     * Builds seven items and passes them to the quick menu in this order; a new item must be added
     * here to appear in the menu.
     */
    private void createQuickMenuItems(Context context) {
        mQuickMenuItems = new ArrayList<>();
        mQuickMenuItems.add(new RouteInfoQuickMenuItemDriveNoRoute(context));
        mQuickMenuItems.add(new PedestrianNoRouteQuickMenuItem(context));
        mQuickMenuItems.add(new CancelRouteQuickMenuItemDriveNoRoute(context));
        mQuickMenuItems.add(new HudQuickMenuItem(context));
        mQuickMenuItems.add(new DashCameraQuickMenuItem(context));
        mQuickMenuItems.add(new SoundsQuickMenuItem(context));
        mQuickMenuItems.add(new AugmentedRealityNoRouteQuickMenuItem(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.id.decor_content_parent, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SResumeButton autoCloseButton = (SResumeButton) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.resumeButton);
        // Tapping resume re-locks vehicle auto-rotate, the same call made once when the view is
        // created.
        autoCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapControlsManager.nativeLockVehicleAutoRotateAsync();
            }
        });
        autoCloseButton.enableCountDown(true);
        setUpQuickMenu(view);
        initGreyLayer(view);

        MapControlsManager.nativeSetNaviTypeAsync(2);
        MapControlsManager.setNavi3DMode(getContext());

        // Paired with the unregister call in onDestroyView, so lock and unlock callbacks arrive
        // only while this view exists.
        MapEventsReceiver.registerUnlockNaviListener(this);

        MapControlsManager.nativeLockVehicleAutoRotateAsync();

        if (BrilabexFeatures.FEATURE_SPEEDUP) {
            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // The listener removes itself on its first call, so the map view is enabled once after
            // the first layout and not on every later layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AbstractFragment.removeOnGlobalLayoutListener(view, this);
                    PositionInfo.nativeEnableMapViewAsync();
                }
            });
        }
    }

    @Override
    protected void setUpQuickMenu(View view) {
        final Context context = getContext();
        mQuickMenuButton = (FloatingActionButton) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.quickMenuButton);
        mReportingQuickMenuView = (QuickMenuView) view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.reportingMenuBottomSheet);

        mQuickMenuView.init(mQuickMenuItems);
        mReportingQuickMenuView.init(ReportingItem.provideItems(context));

        mQuickMenuButton.setOnClickListener(new QuickMenuClickListener(mQuickMenuView, context, 0));
        view.findViewById(com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.reportingButton).setOnClickListener(
                new QuickMenuClickListener(mReportingQuickMenuView, context, 1));
    }

    @Override
    protected void closeQuickMenu() {
        // Also closes the reporting menu, so an unlock never leaves either sheet open.
        super.closeQuickMenu();
        mReportingQuickMenuView.close();
    }

    @Override
    protected boolean canShowTooltip() {
        return false;
    }

    @Override
    public void onLockNavi(Boolean isAutorotate) {
        // A lock returns the map to the navigate profile, undoing the browse profile set by
        // onUnlockNavi.
        MapControlsManager.nativeSetMapProfile(MapControlsManager.EProfileType.EProfileNavigate);
    }

    @Override
    public void onUnlockNavi(Boolean wasAutoRotate) {
        closeQuickMenu();
        MapControlsManager.nativeSetMapProfile(MapControlsManager.EProfileType.EProfileBrowse);
        // keep a minimum view distance while browsing the map
        float currentDistance = MapControlsManager.nativeGetViewDistance();
        // Example: a current distance of 1200 is raised to 1855. A distance of 2000 is left
        // unchanged.
        if (currentDistance < 1855.0F) {
            MapControlsManager.nativeSetZoomDistanceAsync(1855.0F);
        }
    }

    @Override
    public View getSnackbarFriendlyView() {
        return mQuickMenuButton;
    }

    @Override
    protected void fillFragmentBuilderParams(Fragments.FragmentBuilder builder) {
        // DriveWithRouteFragment uses the same tag when it falls back to this screen.
        builder.withTag("fragment_drive_no_route");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed after super.onDestroyView, ending the registration made in
        // onViewCreated.
        MapEventsReceiver.unregisterUnlockNaviListener(this);
    }
}
