package com.brilabex.aura.frw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * A picture placed on the tile map (a speed camera, a ship...). It stays invisible (alpha 0)
 * until the vehicle passes its trigger x; then its action animates it in.
 */
class Sprite {

    interface OnTriggerAction {
        void onTriggered(Sprite sprite);
    }

    private final String mPath;
    private final int mTriggerX;
    private final OnTriggerAction mAction;
    private final Paint mPaint;

    private int mX;
    private int mY;
    private Bitmap mBitmap;
    private boolean mTriggered;

    Sprite(String path, int x, int y, int triggerX, OnTriggerAction action) {
        mPath = path;
        mX = x;
        mY = y;
        mTriggerX = triggerX;
        mAction = action;
        mPaint = Utils.createBitmapPaint();
        mPaint.setAlpha(0);
    }

    void loadBitmap(Context context) {
        mBitmap = Utils.loadBitmap(context, mPath);
    }

    Bitmap getBitmap() {
        return mBitmap;
    }

    int getX() {
        return mX;
    }

    void setX(int x) {
        mX = x;
    }

    int getY() {
        return mY;
    }

    void setY(int y) {
        mY = y;
    }

    Paint getPaint() {
        return mPaint;
    }

    int getTriggerX() {
        return mTriggerX;
    }

    boolean isTriggered() {
        return mTriggered;
    }

    /**
     * Marks the sprite as triggered and runs its action once.
     */
    void trigger() {
        mTriggered = true;
        mAction.onTriggered(this);
    }
}
