package com.brilabex.aura.fragments;

import android.support.v4.app.Fragment;

import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;

/**
 * Base of the app's screens: keeps the callback that the screen hands its result to.
 */
public abstract class AbstractFragment extends Fragment {

    private FragmentResultCallback mResultCallback;

    public void registerResultCallback(FragmentResultCallback callback) {
        mResultCallback = callback;
    }

    /**
     * @return the registered callback when it is of the given type, else null
     */
    public <T extends FragmentResultCallback> T retrieveCallback(Class<T> callbackClass) {
        return retrieveCallback(callbackClass, true);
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
