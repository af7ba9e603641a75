package com.brilabex.aura.fragments.interfaces;

/**
 * A search screen that observes the route data (RouteNavigateData.registerObserver).
 */
public interface SearchInterface {
}
