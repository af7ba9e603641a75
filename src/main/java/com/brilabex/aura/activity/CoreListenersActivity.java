package com.brilabex.aura.activity;

import com.brilabex.aura.activity.utils.FragmentMethodsActivity;

/**
 * The activity level that holds the state which the core's events keep up to date.
 */
public abstract class CoreListenersActivity extends FragmentMethodsActivity {

    private boolean mRestoringRoute;

    public void setRestoringRoute(boolean restoringRoute) {
        mRestoringRoute = restoringRoute;
    }

    public boolean isRestoringRoute() {
        return mRestoringRoute;
    }
}
