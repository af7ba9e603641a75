package com.brilabex.aura;

import android.os.Looper;
import android.os.SystemClock;

import com.brilabex.aura.helper.ObjectHandler;

import java.time.Duration;

import stub.core.StoreState;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the core thread and the UI thread run until the calls between them have settled.
 */
public final class CoreRun {

    private CoreRun() {
    }

    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ObjectHandler.postAndWait(new ObjectHandler.VoidCallback() {
                @Override
                public void getMethod() {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits 20 ms on Robolectric's clock and on the real one, which threads of their own run on. */
    public static void pause() {
        SystemClock.sleep(20);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets the clock run, a second at a time, until the core's downloads have ended (a minute at most). */
    public static void finishDownloads() {
        for (int i = 0; i < 60 && !StoreState.downloads.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }
}
