/*
 * Stand-in for the location-sharing library's client (com.glympse.android.api, served by no
 * registry), with only what src/main/java/com/brilabex/aura/share/GlympseWrapper.java calls.
 */
package com.glympse.android.api;

/**
 * The client of the sharing service: started once, it sends tickets under the user's nickname.
 */
public interface GGlympse {

    void start();

    void stop();

    boolean isStarted();

    void setNickname(String nickname);

    String getNickname();

    /**
     * Sends the ticket: from now on it is active for its duration and has an invite link.
     *
     * @return false when the client is not started or the ticket was sent already
     */
    boolean sendTicket(GTicket ticket);
}
