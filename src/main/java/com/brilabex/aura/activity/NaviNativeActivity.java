package com.brilabex.aura.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.helper.BrilabexHelper;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.utils.GuiUtils;
import com.brilabex.aura.views.SplashScreenFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: starts the core, shows the splash and then the first screen that the core asks
 * for, in the activity's layers.
 */
public class NaviNativeActivity extends CoreListenersActivity implements SplashScreenFragment.OnSplashScreenListener {

    private static final String TAG_SPLASH = "fragment_splash_tag";

    private final List<BackPressedListener> mBackPressedListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_native);

        SplashScreenFragment splash = (SplashScreenFragment) getSupportFragmentManager().findFragmentByTag(TAG_SPLASH);
        if (savedInstanceState == null) {
            splash = new SplashScreenFragment();
            splash.show(getSupportFragmentManager(), TAG_SPLASH);
        }
        if (splash != null) {
            splash.setOnSplashScreenListener(this);
        }
        BrilabexHelper.nativeInitCoreAsync(getFilesDir().getAbsolutePath());
    }

    @Override
    public void onSplashScreenDone() {
        SettingsManager.nativeShowFirstRunWizardAsync(new ObjectHandler.ResultListener<boolean[]>() {
            @Override
            public void onResult(boolean[] firstScreen) {
                showFirstScreen(firstScreen);
            }
        });
    }

    /**
     * @param firstScreen the core's answer: [0] the first-run wizard is due, [1] the licence has
     *                    expired, [2] an unfinished route can be restored
     */
    private void showFirstScreen(boolean[] firstScreen) {
        if (isFinishing()) {
            return;
        }
        setRestoringRoute(firstScreen != null && firstScreen.length > 2 && firstScreen[2]);
        final SplashScreenFragment splash = (SplashScreenFragment) getSupportFragmentManager().findFragmentByTag(TAG_SPLASH);
        if (splash != null) {
            splash.dismissAllowingStateLoss();
        }
    }

    public void registerBackPressedListener(BackPressedListener listener) {
        if (!mBackPressedListeners.contains(listener)) {
            mBackPressedListeners.add(listener);
        }
    }

    public void unregisterBackPressedListener(BackPressedListener listener) {
        mBackPressedListeners.remove(listener);
    }

    /**
     * The newest listener is asked first; when none handles the press, the back stack is popped,
     * and with an empty back stack the user is asked whether to leave.
     */
    @Override
    public void onBackPressed() {
        final List<BackPressedListener> listeners = new ArrayList<>(mBackPressedListeners);
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).onBackPressed()) {
                return;
            }
        }
        final FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            GuiUtils.showExitDialog(this);
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view.getContext(), view.getWindowToken());
        }
    }

    public static void hideKeyboard(IBinder windowToken) {
        hideKeyboard(BrilabexMain.getInstance(), windowToken);
    }

    private static void hideKeyboard(Context context, IBinder windowToken) {
        if (context != null && windowToken != null) {
            final InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            final InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
