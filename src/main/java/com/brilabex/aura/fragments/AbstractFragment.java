package com.brilabex.aura.fragments;

import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.views.font_specials.SToolbar;

/**
 * Base of the app's screens: sets up the toolbar of the screen's layout (the view with id
 * toolbar), closes the screen on the home action and keeps the callback that the screen hands its
 * result to.
 */
public abstract class AbstractFragment extends Fragment {

    private FragmentResultCallback mResultCallback;

    /**
     * The screen's toolbar, null when its layout has none.
     */
    protected SToolbar mToolbar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar(view);
    }

    /**
     * Sets up the toolbar found under the view, as a screen that inflates its layout again needs.
     */
    protected void setUpToolbar(View view) {
        final View toolbar = view.findViewById(R.id.toolbar);
        if (toolbar instanceof SToolbar) {
            mToolbar = (SToolbar) toolbar;
            onSetupToolbar(mToolbar);
        }
    }

    /**
     * Called from onViewCreated with the screen's toolbar: adds the menu of getToolbarMenu and
     * makes the navigation button (an up arrow unless the layout gives another icon) perform the home action. Overrides call super first and then set
     * their title and listeners.
     */
    protected void onSetupToolbar(SToolbar toolbar) {
        final int menu = getToolbarMenu();
        if (menu != 0) {
            toolbar.inflateMenu(menu);
        }
        if (toolbar.getNavigationIcon() == null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performHomeAction();
            }
        });
    }

    /**
     * The title a screen shows in its toolbar, 0 for none.
     */
    protected @StringRes int getToolbarTitle() {
        return 0;
    }

    /**
     * The menu that onSetupToolbar adds to the toolbar, 0 for none.
     */
    protected @MenuRes int getToolbarMenu() {
        return 0;
    }

    /**
     * Leaves the screen, as the toolbar's home button does: hides the keyboard and pops the back
     * stack down to and including the screen's entry (entries are named by the fragment tag), or
     * removes the screen when it was not added to the back stack. Nothing happens once the state
     * of the activity is saved.
     */
    public void performHomeAction() {
        NaviNativeActivity.hideKeyboard(getView());
        final FragmentManager manager = getFragmentManager();
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        final String tag = getTag();
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        manager.beginTransaction().remove(this).commit();
    }

    /**
     * The root of the screen's layout.
     */
    public View getRootView() {
        return getView();
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public void registerResultCallback(FragmentResultCallback callback) {
        mResultCallback = callback;
    }

    /**
     * @return the registered callback when it is of the given type, else null
     */
    public <T extends FragmentResultCallback> T retrieveCallback(Class<T> callbackClass) {
        return retrieveCallback(callbackClass, false);
    }

    /**
     * @param fallbackToParent when no callback of the type is registered, the parent fragment or
     *                         the activity is given if it is of that type
     */
    public <T extends FragmentResultCallback> T retrieveCallback(Class<T> callbackClass, boolean fallbackToParent) {
        if (callbackClass.isInstance(mResultCallback)) {
            return callbackClass.cast(mResultCallback);
        }
        if (fallbackToParent) {
            if (callbackClass.isInstance(getParentFragment())) {
                return callbackClass.cast(getParentFragment());
            }
            if (callbackClass.isInstance(getActivity())) {
                return callbackClass.cast(getActivity());
            }
        }
        return null;
    }

    /**
     * A screen in the top overlay covers the layers under it only while maximized.
     */
    public boolean isMaximized() {
        return true;
    }
}
