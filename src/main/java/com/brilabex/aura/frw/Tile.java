/*
 * Holds one grid cell's bitmap, which is decoded in the background from a named file into a bitmap
 * taken from a shared pool, and is handed back to that pool on release. loadBitmap sets a loading
 * flag before the decode and clears it afterwards, and notifies an optional listener at both
 * points. Tiles flagged for a color rectangle never load a bitmap.
 */
package com.brilabex.aura.frw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.support.v4.util.Pools;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

class Tile {

    /**
     * Shared by every tile, with one thread per available processor. On four cores, at most four
     * tiles decode at once and the rest wait in the queue.
     */
    private static final ThreadPoolExecutor sPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    private final int mIndexX;
    private final int mIndexY;

    private final String mBitmapFilename;
    private final boolean mReplaceBitmapWithColorRect;
    private final Paint mPaint;

    private Bitmap mBitmap;
    private boolean mLoading;
    private Pools.Pool<Bitmap> mBitmapPool;

    public Tile(int indexX, int indexY, String bitmapFilename, Pools.Pool<Bitmap> bitmapPool) {
        this(indexX, indexY, bitmapFilename, false, null, bitmapPool);
    }

    public Tile(int indexX, int indexY, String bitmapFilename,
                boolean replaceBitmapWithColorRect, Paint paint, Pools.Pool<Bitmap> bitmapPool) {
        mIndexX = indexX;
        mIndexY = indexY;
        mBitmapFilename = bitmapFilename;
        mReplaceBitmapWithColorRect = replaceBitmapWithColorRect;
        mPaint = paint;
        mBitmapPool = bitmapPool;
    }

    public void loadBitmap(final Context context, final OnBitmapLoadedListener listener) {
        // Returns early if a bitmap is already held, if the tile is a color-rect tile, or if a
        // load is in progress, so repeated calls start no duplicate task.
        if (mBitmap == null && !mReplaceBitmapWithColorRect && !mLoading) {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    mLoading = true;
                    if (listener != null) {
                        listener.onBitmapLoadStarted(Tile.this);
                    }
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    // Pools.Pool.acquire returns null when the pool is empty. That null or the
                    // pooled bitmap goes to Utils.loadBitmap with the filename.
                    final Bitmap bitmap = mBitmapPool.acquire();
                    return Utils.loadBitmap(context, mBitmapFilename, bitmap);
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    // Runs on the main thread, so the bitmap and cleared flag are set before the
                    // listener is told.
                    mBitmap = bitmap;
                    mLoading = false;
                    if (listener != null) {
                        listener.onBitmapLoadFinished(Tile.this);
                    }
                }
            }.executeOnExecutor(sPool);
        }
    }

    /**
     * Returns the bitmap to the pool for another tile's load to acquire. Clearing the field makes
     * getBitmap return null and lets a later loadBitmap reload.
     */
    public void releaseBitmap() {
        if (mBitmap != null) {
            mBitmapPool.release(mBitmap);
            mBitmap = null;
        }
    }

    public int getIndexX() {
        return mIndexX;
    }

    public int getIndexY() {
        return mIndexY;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public boolean shouldReplaceBitmapWithColorRect() {
        return mReplaceBitmapWithColorRect;
    }

    public Paint getPaint() {
        return mPaint;
    }

    interface OnBitmapLoadedListener {

        void onBitmapLoadStarted(Tile tile);

        void onBitmapLoadFinished(Tile tile);

    }

}
