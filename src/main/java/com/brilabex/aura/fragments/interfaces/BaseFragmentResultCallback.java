package com.brilabex.aura.fragments.interfaces;

/**
 * Told when the screen it was handed to finishes, and whether it did its job.
 */
public interface BaseFragmentResultCallback extends FragmentResultCallback {

    void onFragmentFinished(boolean success);
}
