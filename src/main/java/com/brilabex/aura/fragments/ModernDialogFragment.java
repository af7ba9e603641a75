package com.brilabex.aura.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Dialog without a title whose content, the layout of getLayoutId, scrolls. On a configuration
 * change the content is inflated again (it may differ per orientation): subclasses save what
 * must survive in onConfigurationChangedSaveInstance and get it back in onViewCreated.
 */
public abstract class ModernDialogFragment extends DialogFragment {

    private ScrollView mRootView;

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Sets up the freshly inflated content.
     *
     * @param savedInstanceState the state saved by onConfigurationChangedSaveInstance when the
     *                           content is inflated again, else the fragment's saved state
     */
    protected abstract void onViewCreated(ScrollView rootView, Bundle savedInstanceState);

    /**
     * Saves what the content shows before it is inflated again for a new configuration.
     */
    protected void onConfigurationChangedSaveInstance(ScrollView rootView, Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = new ScrollView(inflater.getContext());
        mRootView.setFillViewport(true);
        inflater.inflate(getLayoutId(), mRootView, true);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(mRootView, savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRootView != null) {
            final Bundle state = new Bundle();
            onConfigurationChangedSaveInstance(mRootView, state);
            mRootView.removeAllViews();
            LayoutInflater.from(mRootView.getContext()).inflate(getLayoutId(), mRootView, true);
            onViewCreated(mRootView, state);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }
}
