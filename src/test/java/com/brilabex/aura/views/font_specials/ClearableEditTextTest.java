/*
 * Checks that the email field's clear icon empties the text only when the field has focus. setUp
 * resets the shared core state, starts the navigation activity and puts the email fragment on the
 * dashboard layer, settling after each step, then keeps the field. Each test sets text and focus,
 * taps just inside the right padding with tapAtRightEdge, and reads the text back.
 */
package com.brilabex.aura.views.font_specials;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.frw.FrwEmailFragment;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ClearableEditTextTest {

    private SClearableEditText mEmail;

    @Before
    public void setUp() {
        // CoreState is static and outlives each test, so it is reset before the activity starts,
        // or one test's state leaks into the next.
        CoreState.reset();
        NaviNativeActivity activity = Robolectric.buildActivity(NaviNativeActivity.class).setup().get();
        CoreRun.settle();
        Fragments.getBuilder(activity, R.id.layer_dashboard).forClass(FrwEmailFragment.class)
                .withTag("fragment_frw_email_tag").setData(new Bundle()).replace();
        CoreRun.settle();
        mEmail = activity.findViewById(com.brilabex.traffic.R.id.email);
    }

    @Test
    public void tappingTheClearIconClearsTheText() {
        // Focus comes first, because the other test shows an unfocused field ignores a tap at this
        // spot.
        mEmail.requestFocus();
        mEmail.setText("me@example.org");

        tapAtRightEdge();

        assertEquals("", mEmail.getText().toString());
    }

    /** Unfocused, the field shows no icon: a tap where it would be only starts editing. */
    @Test
    public void aTapWhereTheHiddenIconWouldBeKeepsTheText() {
        mEmail.setText("me@example.org");
        mEmail.clearFocus();
        // Guards the premise: if focus stayed on the field, this test would only repeat the
        // focused case.
        org.junit.Assert.assertFalse(mEmail.hasFocus());

        tapAtRightEdge();

        assertEquals("me@example.org", mEmail.getText().toString());
    }

    private void tapAtRightEdge() {
        // The last pixel column before the right padding begins: with width 300 and right padding
        // 40, x is 300 - 40 - 1 = 259.
        float x = mEmail.getWidth() - mEmail.getPaddingRight() - 1;
        float y = mEmail.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time and are 50 ms apart, a short tap sent straight to the
        // field rather than through its parents.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        mEmail.dispatchTouchEvent(down);
        mEmail.dispatchTouchEvent(up);
    }
}
