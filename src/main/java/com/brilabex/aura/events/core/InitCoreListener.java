package com.brilabex.aura.events.core;

/**
 * Told once the native core has started.
 */
public interface InitCoreListener {
    void onInitCoreDone();
}
