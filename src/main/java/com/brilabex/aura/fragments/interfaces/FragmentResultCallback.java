package com.brilabex.aura.fragments.interfaces;

/**
 * Marker of the objects that a screen hands its result to.
 */
public interface FragmentResultCallback {
}
