/*
 * Stand-in for the location-sharing library's ticket (com.glympse.android.api, served by no
 * registry), with only what src/main/java/com/brilabex/aura/share/GlympseWrapper.java calls.
 */
package com.glympse.android.api;

/**
 * A live-location share: who sees it (through its invite link), for how long and with which
 * message and destination.
 */
public interface GTicket {

    /** Length of the share in milliseconds. */
    int getDuration();

    String getMessage();

    GPlace getDestination();

    /** The link the recipients open; null until the ticket is sent. */
    String getInviteUrl();

    /** When the share ends, in milliseconds of System.currentTimeMillis(); 0 until sent. */
    long getExpireTime();

    /** True from sending until the share expires. */
    boolean isActive();

    /** Ends the share now; false when it was not active. */
    boolean expire();
}
