/*
 * Stand-in for the location-sharing library's place (com.glympse.android.api, served by no
 * registry), with only what src/main/java/com/brilabex/aura/share/GlympseWrapper.java calls.
 */
package com.glympse.android.api;

/**
 * A named point given in degrees.
 */
public interface GPlace {

    double getLatitude();

    double getLongitude();

    String getName();
}
