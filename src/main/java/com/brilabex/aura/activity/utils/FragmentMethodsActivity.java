/*
 * Creates, adds and replaces fragments in a given container, and pops the back stack. The
 * class-based calls build the fragment through its no-arg constructor, give it arguments and a
 * result callback, and then use the same transaction and commit steps as the instance-based calls.
 * Every commit allows state loss. The activity also tracks whether it is paused and whether a
 * back-stack clear is running, for callers to read.
 */
package com.brilabex.aura.activity.utils;

import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Transition;

import com.brilabex.aura.BrilabexMain;
import com.brilabex.aura.fragments.AbstractFragment;
import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;
import com.brilabex.aura.helper.CrashlyticsHelper;

/**
 * The fragment transactions behind {@link Fragments}: each screen sits in one of the activity's
 * layers (R.id.layer_base, layer_overlay, layer_dashboard, layer_top_overlay).
 */
public abstract class FragmentMethodsActivity extends BrilabexMain {

    private static final String TAG = "FragmentMethodsActivity";

    /**
     * Starts true, so the activity counts as paused until the first onResume.
     */
    private boolean mPaused = true;
    /**
     * True only while popBackStackImmediate runs inside clearBackStack; callers read it through
     * clearBackStackRunning.
     */
    private boolean mClearBackStackRunning;

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    protected void onPause() {
        mPaused = true;
        super.onPause();
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void addFragment(@IdRes int layer, Fragment fragment, String tag, boolean addToBackStack,
                            @AnimRes int enterAnimation, @AnimRes int exitAnimation) {
        final FragmentTransaction transaction = beginTransaction(enterAnimation, exitAnimation);
        transaction.add(layer, fragment, tag);
        commit(transaction, tag, addToBackStack);
    }

    public void replaceFragment(@IdRes int layer, Fragment fragment, String tag, boolean addToBackStack,
                                @AnimRes int enterAnimation, @AnimRes int exitAnimation, Transition transition) {
        // A transition is set only when one is given; null leaves the fragment's enter transition
        // as it was.
        if (transition != null) {
            fragment.setEnterTransition(transition);
        }
        final FragmentTransaction transaction = beginTransaction(enterAnimation, exitAnimation);
        transaction.replace(layer, fragment, tag);
        commit(transaction, tag, addToBackStack);
    }

    public void addFragment(@IdRes int layer, Class<? extends AbstractFragment> fragmentClass, String tag,
                            boolean addToBackStack, Bundle data, FragmentResultCallback callback,
                            @AnimRes int enterAnimation, @AnimRes int exitAnimation) {
        final Fragment fragment = newFragment(fragmentClass, data, callback);
        // newFragment has already logged any creation failure; in that case nothing is added.
        if (fragment != null) {
            addFragment(layer, fragment, tag, addToBackStack, enterAnimation, exitAnimation);
        }
    }

    public void replaceFragment(@IdRes int layer, Class<? extends AbstractFragment> fragmentClass, String tag,
                                boolean addToBackStack, Bundle data, FragmentResultCallback callback,
                                @AnimRes int enterAnimation, @AnimRes int exitAnimation) {
        final Fragment fragment = newFragment(fragmentClass, data, callback);
        if (fragment != null) {
            replaceFragment(layer, fragment, tag, addToBackStack, enterAnimation, exitAnimation, null);
        }
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * @return the fragment shown last in the layer, or null
     */
    public Fragment findFragmentForLayer(@IdRes int layer) {
        return getSupportFragmentManager().findFragmentById(layer);
    }

    /**
     * Pops the back stack down to the entry of the tag (bit 1 of the flags pops that entry too), or
     * the whole back stack when the tag is null.
     *
     * @return true when something was popped, or queued to be popped after the state was saved
     */
    public boolean clearBackStack(String tag, boolean allowStateLoss, int flags) {
        final FragmentManager manager = getSupportFragmentManager();
        // A null tag always pops inclusively, which clears everything. Otherwise only the
        // INCLUSIVE bit of flags is kept: flags 1 pops the tagged entry too, flags 0 stops just
        // above it, and other bits are dropped.
        final int popFlags = tag == null ? FragmentManager.POP_BACK_STACK_INCLUSIVE
                : flags & FragmentManager.POP_BACK_STACK_INCLUSIVE;
        // Once the state is saved, the pop is only queued, and only when the caller accepts losing
        // state and the back stack is not empty; otherwise the method returns false and pops
        // nothing.
        if (manager.isStateSaved()) {
            if (!allowStateLoss || manager.getBackStackEntryCount() == 0) {
                return false;
            }
            manager.popBackStack(tag, popFlags);
            return true;
        }
        // Reset in finally, so an exception thrown by the pop cannot leave the flag set to true.
        mClearBackStackRunning = true;
        try {
            // Returns false when the tag is not on the back stack.
            return manager.popBackStackImmediate(tag, popFlags);
        } finally {
            mClearBackStackRunning = false;
        }
    }

    public boolean clearBackStackRunning() {
        return mClearBackStackRunning;
    }

    private FragmentTransaction beginTransaction(@AnimRes int enterAnimation, @AnimRes int exitAnimation) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Animations are set only when at least one is given; the same pair is used for pop enter
        // and pop exit, so going back plays the same animations as going forward.
        if (enterAnimation != 0 || exitAnimation != 0) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation, enterAnimation, exitAnimation);
        }
        return transaction;
    }

    private void commit(FragmentTransaction transaction, String tag, boolean addToBackStack) {
        if (addToBackStack) {
            // The fragment's tag doubles as the back stack entry's name, which is what
            // clearBackStack matches against.
            transaction.addToBackStack(tag);
        }
        // Allowing state loss lets screens be placed even after the state was saved, though such a
        // change can be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newFragment(Class<? extends AbstractFragment> fragmentClass, Bundle data,
                                 FragmentResultCallback callback) {
        try {
            // Needs a public no-arg constructor; any failure is caught, logged and returned as
            // null.
            final AbstractFragment fragment = fragmentClass.newInstance();
            // A null data becomes an empty Bundle, so every fragment built here has non-null
            // arguments.
            fragment.setArguments(data == null ? new Bundle() : data);
            fragment.registerResultCallback(callback);
            return fragment;
        } catch (Exception e) {
            CrashlyticsHelper.logException(TAG, "can not create " + fragmentClass.getName(), e);
            return null;
        }
    }
}
