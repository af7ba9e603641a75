/*
 * Stand-in for the location-sharing library's factory (com.glympse.android.api, served by no
 * registry), with only what src/main/java/com/brilabex/aura/share/GlympseWrapper.java calls.
 * Nothing is sent anywhere: tickets are created, timed and expired locally, and the invite link
 * carries a locally made code.
 */
package com.glympse.android.api;

import android.content.Context;

import java.security.SecureRandom;

/**
 * Hands out local implementations of the client, ticket and place: a started client sends a ticket
 * at most once, giving it an invite link and an expiry of send time plus duration, and expire()
 * moves that expiry to now.
 */
public final class GlympseFactory {

    private static final String INVITE_HOST = "https://glympse.com/";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private GlympseFactory() {
    }

    /**
     * The context, server and API key are ignored here, unlike the library, which uses them to
     * reach the sharing service.
     */
    public static GGlympse createGlympse(Context context, String server, String apiKey) {
        return new LocalGlympse();
    }

    public static GTicket createTicket(int durationMs, String message, GPlace destination) {
        return new LocalTicket(durationMs, message, destination);
    }

    public static GPlace createPlace(double latitude, double longitude, String name) {
        return new LocalPlace(latitude, longitude, name);
    }

    private static final class LocalGlympse implements GGlympse {
        private final SecureRandom mRandom = new SecureRandom();
        private boolean mStarted;
        private String mNickname;

        @Override
        public void start() {
            mStarted = true;
        }

        @Override
        public void stop() {
            mStarted = false;
        }

        @Override
        public boolean isStarted() {
            return mStarted;
        }

        @Override
        public void setNickname(String nickname) {
            mNickname = nickname;
        }

        @Override
        public String getNickname() {
            return mNickname;
        }

        @Override
        public boolean sendTicket(GTicket ticket) {
            if (!mStarted || !(ticket instanceof LocalTicket) || ticket.getInviteUrl() != null) {
                return false;
            }
            // An invite code of the form XXXX-XXXX.
            final StringBuilder code = new StringBuilder(9);
            for (int i = 0; i < 8; i++) {
                if (i == 4) {
                    code.append('-');
                }
                code.append(CODE_CHARS.charAt(mRandom.nextInt(CODE_CHARS.length())));
            }
            ((LocalTicket) ticket).send(INVITE_HOST + code, System.currentTimeMillis());
            return true;
        }
    }

    private static final class LocalTicket implements GTicket {
        private final int mDuration;
        private final String mMessage;
        private final GPlace mDestination;
        private String mInviteUrl;
        private long mExpireTime;

        LocalTicket(int duration, String message, GPlace destination) {
            mDuration = duration;
            mMessage = message;
            mDestination = destination;
        }

        void send(String inviteUrl, long now) {
            mInviteUrl = inviteUrl;
            mExpireTime = now + mDuration;
        }

        @Override
        public int getDuration() {
            return mDuration;
        }

        @Override
        public String getMessage() {
            return mMessage;
        }

        @Override
        public GPlace getDestination() {
            return mDestination;
        }

        @Override
        public String getInviteUrl() {
            return mInviteUrl;
        }

        @Override
        public long getExpireTime() {
            return mExpireTime;
        }

        @Override
        public boolean isActive() {
            return mInviteUrl != null && System.currentTimeMillis() < mExpireTime;
        }

        @Override
        public boolean expire() {
            if (!isActive()) {
                return false;
            }
            mExpireTime = System.currentTimeMillis();
            return true;
        }
    }

    private static final class LocalPlace implements GPlace {
        private final double mLatitude;
        private final double mLongitude;
        private final String mName;

        LocalPlace(double latitude, double longitude, String name) {
            mLatitude = latitude;
            mLongitude = longitude;
            mName = name;
        }

        @Override
        public double getLatitude() {
            return mLatitude;
        }

        @Override
        public double getLongitude() {
            return mLongitude;
        }

        @Override
        public String getName() {
            return mName;
        }
    }
}
