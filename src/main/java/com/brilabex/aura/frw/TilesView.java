/*
 * Draws an animated map with a vehicle marker fixed at the view's center. The map is a 25×40 grid
 * of background tiles, foreground tiles drawn over the vehicle, and sprites that animate in once
 * the camera passes their trigger x. A Viewport decides which tiles are visible: visible tiles
 * load bitmaps and the rest release theirs into one shared pool. Animations come from a Sequence's
 * chained Steps, each built by passing this view to the step. When a step's animator ends the next
 * step starts, and when a sequence runs out the view advances to the following sequence and tells
 * the OnReadyListener. setSequence must be called before the view is first sized, because
 * onSizeChanged reads the current sequence's initial position.
 */
package com.brilabex.aura.frw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;
import java.util.HashSet;

public class TilesView extends View {

    /**
     * Callbacks to the owner. onReady fires after the initial tile loads complete.
     * onSequenceFinished passes true only when no sequence follows the one that just ended.
     */
    interface OnReadyListener {
        void onReady();
        void onSequenceFinished(boolean lastSequence);
    }

    private Paint mBitmapPaint;

    private Paint mGroundPaint;
    private Paint mSeaPaint;

    /**
     * Shared by every tile. The pool is rebuilt, along with all tiles and sprites, whenever init
     * runs again.
     */
    private Pools.Pool<Bitmap> mBitmapPool;
    /**
     * Used for tile loads after the initial placement; it only repaints, so each finished load
     * shows up on the next frame.
     */
    private Tile.OnBitmapLoadedListener mBitmapListener = new Tile.OnBitmapLoadedListener() {
        @Override
        public void onBitmapLoadStarted(Tile tile) { }

        @Override
        public void onBitmapLoadFinished(Tile tile) {
            invalidate();
        }
    };

    private Bitmap mVehicleCircleBitmap;
    private Bitmap mVehicleArrowBitmap;

    /**
     * Indexed [row][column]. Row i is drawn at y = i * TILE_SIZE and column j at x = j *
     * TILE_SIZE, in map coordinates before the viewport offset is subtracted.
     */
    private Tile[][] mBgTiles = new Tile[25][40];
    /**
     * Drawn after the vehicle, so these tiles cover it where they overlap.
     */
    private Tile[] mFgTiles;
    private Sprite[] mSprites;

    private OnReadyListener mListener;

    private Viewport mViewport;

    /**
     * The animator of the step currently playing; isRunning and stop work on this one only.
     */
    private Animator mAnimator;
    private AnimatorSet mBackAnimator;

    private Sequence mCurrentSequence;
    private Step mCurrentStep;

    /**
     * Factor applied to the whole canvas around its center in onDraw; computed once in initScale.
     */
    private float mCanvasScale = 1;

    private float mRotation = 0;
    /**
     * Rebuilt in full by rotateVehicle; onDraw uses it as is for the arrow bitmap.
     */
    private Matrix mVehicleArrowMatrix = new Matrix();
    private float mGlobalSpeedMultiplier = 1;

    private boolean mIsRegionUsa;

    /**
     * Set once the final sequence finishes, either by playing through or through skip.
     */
    private boolean mEndReached;
    /**
     * One-shot flag: onSequenceFinished clears it before calling next, so it starts at most one
     * following sequence.
     */
    private boolean mShouldExecuteNextSequenceAutomatically;

    /**
     * Unbounded pool. The capacity only sizes the deque at first, because ArrayDeque grows as
     * needed. acquire and release lock the same monitor, so they can be called from different
     * threads.
     */
    private static class BitmapPool implements Pools.Pool<Bitmap> {

        private ArrayDeque<Bitmap> mBitmaps;

        public BitmapPool(int capacity) {
            mBitmaps = new ArrayDeque<>(capacity);
        }

        /**
         * Returns null when the pool is empty, so callers must be ready to allocate a new bitmap.
         */
        @Override
        public synchronized Bitmap acquire() {
            return mBitmaps.poll();
        }

        /**
         * Rejects null without touching the deque. For any other bitmap, offer on an ArrayDeque
         * adds it and returns true.
         */
        @Override
        public boolean release(Bitmap instance) {
            if (instance == null)
                return false;
            synchronized (this) {
                return mBitmaps.offer(instance);
            }
        }
    }

    public TilesView(Context context) {
        super(context);
        init();
    }

    public TilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TilesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TilesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds all paints, the pool, tiles and sprites from scratch. setIsRegionUsa calls it again,
     * so every earlier tile and sprite is replaced.
     */
    private void init() {
        mGroundPaint = new Paint();
        mGroundPaint.setStyle(Paint.Style.FILL);
        mGroundPaint.setColor(0xffe6f0f5);
        mSeaPaint = new Paint();
        mSeaPaint.setStyle(Paint.Style.FILL);
        mSeaPaint.setColor(0xff84bfde);
        mBitmapPaint = Utils.createBitmapPaint();
        mBitmapPool = new BitmapPool(70);
        initTiles();
        initScale();
    }

    /**
     * Scale = density / 3, then multiplied by the screen size bucket over the normal bucket.
     * Example: density 2 on a normal screen gives 2/3 * 2/2 ≈ 0.667. Density 3 on a large screen
     * gives 1 * 3/2 = 1.5.
     */
    private void initScale() {
        mCanvasScale = getResources().getDisplayMetrics().density / 3;
        final int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // A value of 0 means the size is undefined. The multiplier is skipped in that case so the
        // scale does not collapse to zero.
        if (screenSize != 0)
            mCanvasScale *= (float) screenSize / Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    /**
     * Loads the two vehicle bitmaps, creates every background, foreground and sprite object, and
     * starts loading the sprite bitmaps. Background tiles are not loaded here; only preload and
     * loadOrRelease load them, depending on the viewport.
     */
    private void initTiles() {
        final Context context = getContext();
        mVehicleCircleBitmap = Utils.loadBitmap(context, Utils.makeSpritesPath("car_circle.png"));
        mVehicleArrowBitmap = Utils.loadBitmap(context, Utils.makeSpritesPath("car_arrow.png"));

        final HashSet<String> groundPaths = Utils.createReplaceableGroundBitmapPaths();
        final HashSet<String> seaPaths = Utils.createReplaceableSeaBitmapPaths();

        for (int i = 0; i < 25; ++i) {
            for (int j = 0; j < 40; ++j) {
                final String path = Utils.makeBgPath(i, j);
                // Tiles whose path is in the replaceable ground or sea set get a fill paint.
                // onDraw paints a flat rectangle in that color while such a tile has no bitmap.
                if (groundPaths.contains(path))
                    mBgTiles[i][j] = new Tile(i, j, path, true, mGroundPaint, mBitmapPool);
                else if (seaPaths.contains(path))
                    mBgTiles[i][j] = new Tile(i, j, path, true, mSeaPaint, mBitmapPool);
                else
                    mBgTiles[i][j] = new Tile(i, j, path, mBitmapPool);
            }
        }

        // Each entry is built from its row and column, the same order as the background grid.
        mFgTiles = new Tile[]{
                //fg
                new Tile(5, 29, Utils.makeFgPath(5, 29), mBitmapPool),
                new Tile(5, 30, Utils.makeFgPath(5, 30), mBitmapPool),
                new Tile(5, 31, Utils.makeFgPath(5, 31), mBitmapPool),
                new Tile(5, 32, Utils.makeFgPath(5, 32), mBitmapPool),
                new Tile(5, 33, Utils.makeFgPath(5, 33), mBitmapPool),
                new Tile(6, 28, Utils.makeFgPath(6, 28), mBitmapPool),
                new Tile(6, 29, Utils.makeFgPath(6, 29), mBitmapPool),
                new Tile(6, 30, Utils.makeFgPath(6, 30), mBitmapPool),
                new Tile(6, 31, Utils.makeFgPath(6, 31), mBitmapPool),
                new Tile(6, 32, Utils.makeFgPath(6, 32), mBitmapPool),
                new Tile(6, 33, Utils.makeFgPath(6, 33), mBitmapPool),
                new Tile(7, 28, Utils.makeFgPath(7, 28), mBitmapPool),
                new Tile(7, 29, Utils.makeFgPath(7, 29), mBitmapPool),
                new Tile(7, 30, Utils.makeFgPath(7, 30), mBitmapPool),
                new Tile(7, 31, Utils.makeFgPath(7, 31), mBitmapPool),
                new Tile(8, 26, Utils.makeFgPath(8, 26), mBitmapPool),
                new Tile(8, 27, Utils.makeFgPath(8, 27), mBitmapPool),
                new Tile(8, 28, Utils.makeFgPath(8, 28), mBitmapPool),
                new Tile(8, 29, Utils.makeFgPath(8, 29), mBitmapPool),
                new Tile(8, 30, Utils.makeFgPath(8, 30), mBitmapPool),
                new Tile(9, 22, Utils.makeFgPath(9, 22), mBitmapPool),
                new Tile(9, 23, Utils.makeFgPath(9, 23), mBitmapPool),
                new Tile(9, 24, Utils.makeFgPath(9, 24), mBitmapPool),
                new Tile(9, 25, Utils.makeFgPath(9, 25), mBitmapPool),
                new Tile(9, 26, Utils.makeFgPath(9, 26), mBitmapPool),
                new Tile(9, 27, Utils.makeFgPath(9, 27), mBitmapPool),
                new Tile(9, 22, Utils.makeFgPath(9, 22), mBitmapPool),
                new Tile(9, 23, Utils.makeFgPath(9, 23), mBitmapPool),
                new Tile(9, 24, Utils.makeFgPath(9, 24), mBitmapPool),
                new Tile(9, 25, Utils.makeFgPath(9, 25), mBitmapPool),
                new Tile(9, 26, Utils.makeFgPath(9, 26), mBitmapPool),
                new Tile(9, 27, Utils.makeFgPath(9, 27), mBitmapPool),
                new Tile(10, 21, Utils.makeFgPath(10, 21), mBitmapPool),
                new Tile(10, 22, Utils.makeFgPath(10, 22), mBitmapPool),
                new Tile(10, 23, Utils.makeFgPath(10, 23), mBitmapPool),
                new Tile(10, 24, Utils.makeFgPath(10, 24), mBitmapPool),
                new Tile(10, 25, Utils.makeFgPath(10, 25), mBitmapPool),
                new Tile(11, 20, Utils.makeFgPath(11, 20), mBitmapPool),
                new Tile(11, 21, Utils.makeFgPath(11, 21), mBitmapPool),
                new Tile(11, 22, Utils.makeFgPath(11, 22), mBitmapPool),
                new Tile(12, 19, Utils.makeFgPath(12, 19), mBitmapPool),
                new Tile(12, 20, Utils.makeFgPath(12, 20), mBitmapPool),
                new Tile(12, 21, Utils.makeFgPath(12, 21), mBitmapPool),
                new Tile(12, 22, Utils.makeFgPath(12, 22), mBitmapPool),
                new Tile(15, 9, Utils.makeFgPath(15, 9), mBitmapPool),
                new Tile(16, 9, Utils.makeFgPath(16, 9), mBitmapPool),
                new Tile(17, 9, Utils.makeFgPath(17, 9), mBitmapPool),
                new Tile(18, 9, Utils.makeFgPath(18, 9), mBitmapPool),
                new Tile(18, 8, Utils.makeFgPath(18, 8), mBitmapPool),
                new Tile(19, 5, Utils.makeFgPath(19, 5), mBitmapPool),
                new Tile(19, 9, Utils.makeFgPath(19, 9), mBitmapPool),
                new Tile(20, 5, Utils.makeFgPath(20, 5), mBitmapPool),
        };

        // mIsRegionUsa is read while these are built, so a region change only takes effect through
        // the rebuild that setIsRegionUsa triggers.
        mSprites = new Sprite[] {
            new Sprite(Utils.makeSpritesPath("traffic.png"), 2628, 4385, 2200, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInSprite(sprite);
                }
            }),
            new Sprite(Utils.makeSpritesPath(mIsRegionUsa ? "speedcam_usa.png" : "speedcam.png"), 2988, 3506, 2900, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInAndDropSprite(sprite);
                }
            }),
            new Sprite(Utils.makeSpritesPath("police.png"), 3426, 4092, 3000, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInAndDropSprite(sprite);
                }
            }),
            new Sprite(Utils.makeSpritesPath(mIsRegionUsa ? "speedcam_usa.png" : "speedcam.png"), 3504, 3865, 3100, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInOutAndDropSprite(sprite);
                }
            }),
            new Sprite(Utils.makeSpritesPath("police.png"), 3672, 3698, 3200, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInAndDropSprite(sprite);
                }
            }),
            new Sprite(Utils.makeSpritesPath("green_lane.png"), 4435, 3436, 4000, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInAndOutSprite(sprite);
                }
            }),
            new Sprite(Utils.makeSpritesPath("SHIP.png"), 6635, 1899, 6200, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {

                    // The offsets are taken from the sprite's position when it triggers, giving a
                    // 200-unit diagonal drift over 2 seconds. Example: a sprite at (6635, 1899)
                    // moves from (6535, 1799) to (6735, 1999).
                    final int startX = sprite.getX() - 100;
                    final int endX = sprite.getX() + 100;
                    final int startY = sprite.getY() - 100;
                    final int endY = sprite.getY() + 100;

                    // The animated value is not read; only the fraction drives the motion. Alpha
                    // is forced to 255 on every frame.
                    final ValueAnimator animator = ValueAnimator.ofInt(0, 255);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            sprite.setX(MathUtils.lerp(startX, endX, animation.getAnimatedFraction()));
                            sprite.setY(MathUtils.lerp(startY, endY, animation.getAnimatedFraction()));
                            sprite.getPaint().setAlpha(255);
                            invalidate();
                        }
                    });
                    animator.setDuration(2000);
                    animator.start();
                }
            }),
            new Sprite(Utils.makeSpritesPath("parking.png"), 9270, 1066, 8500, new Sprite.OnTriggerAction() {
                @Override
                public void onTriggered(Sprite sprite) {
                    alphaInOutAndDropSprite(sprite);
                }
            }),
        };

        for (Sprite sprite : mSprites) {
            sprite.loadBitmap(context);
        }
    }

    /**
     * A new Viewport is built for every size change and the camera is then put back at the
     * sequence's initial point. mCurrentSequence must already be set or this throws.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewport = new Viewport(w, h, mCanvasScale);
        initTo(mCurrentSequence.getInitialX(), mCurrentSequence.getInitialY(), mCurrentSequence.getInitialRotation());
    }

    /**
     * Places the camera so that the given map point sits at the view center, preloads every
     * visible tile, and sets the arrow rotation without a redraw. onReady is sent through a
     * tracking listener instead of being called directly.
     */
    private void initTo(int centeredX, int centeredY, float rotation) {
        final int x = offsetX(centeredX);
        final int y = offsetY(centeredY);
        mViewport.translateTo(x, y);

        // Each load adds its tile when it starts and removes it when it finishes. onReady fires
        // whenever the set drops back to empty.
        final HashSet<Tile> tilesInFlight = new HashSet<>();
        final Tile.OnBitmapLoadedListener initBitmapListener = new Tile.OnBitmapLoadedListener() {
            @Override
            public void onBitmapLoadStarted(Tile tile) {
                tilesInFlight.add(tile);
            }

            @Override
            public void onBitmapLoadFinished(Tile tile) {
                tilesInFlight.remove(tile);
                if (tilesInFlight.isEmpty()) {
                    invalidate();
                    if (mListener != null) {
                        mListener.onReady();
                    }
                }
            }
        };

        final Context context = getContext();

        for (int i = 0; i < 25; ++i) {
            for (int j = 0; j < 40; ++j) {
                preload(context, mBgTiles[i][j], initBitmapListener);
            }
        }

        for (Tile tile : mFgTiles) {
            preload(context, tile, initBitmapListener);
        }

        // No redraw is requested here; the tracking listener repaints once the loads are done.
        rotateVehicle(rotation, false);
    }

    /**
     * Resets to the sequence's first step, so the next call to next() starts this sequence from
     * the beginning.
     */
    public void setSequence(Sequence sequence) {
        mCurrentStep = sequence.getFirstStep();
        mCurrentSequence = sequence;
    }

    /**
     * Rebuilds all tiles and sprites so the region-dependent speed camera images are picked up.
     */
    public void setIsRegionUsa(boolean isRegionUsa) {
        mIsRegionUsa = isRegionUsa;
        init();
    }

    public void setOnReadyListener(OnReadyListener listener) {
        mListener = listener;
    }

    /**
     * Moves the camera so the given map point sits at the center. It then loads visible tiles,
     * returns hidden tiles' bitmaps to the pool, and triggers sprites whose trigger x the center
     * has passed.
     */
    void translateTo(int centeredX, int centeredY) {
        final int x = offsetX(centeredX);
        final int y = offsetY(centeredY);
        mViewport.translateTo(x, y);

        final Context context = getContext();

        for (int i = 0; i < 25; ++i) {
            for (int j = 0; j < 40; ++j) {
                loadOrRelease(context, mBgTiles[i][j], mBitmapListener);
            }
        }

        for (Tile tile : mFgTiles) {
            loadOrRelease(context, tile, mBitmapListener);
        }

        for (Sprite sprite : mSprites) {
            // isTriggered keeps each sprite from firing more than once. The test is strict, so a
            // center exactly on the trigger x does not fire it.
            if (!sprite.isTriggered() && centeredX > sprite.getTriggerX()) {
                sprite.trigger();
            }
        }

        invalidate();
    }

    /**
     * Stops running animations, sets all values for step animations
     * @param centeredX centered image's x translate
     * @param centeredY centered image's y translate
     * @param rotation vehicle rotation
     */
    public void skip(int centeredX, int centeredY, float rotation) {
        // Both animators lose their listeners before being cancelled. This stops the step chain
        // from continuing while the view jumps to the final state.
        stop();
        stopBack();
        translateTo(centeredX, centeredY);
        rotateVehicle(rotation, true);

        // Walks to the last sequence and then to its last step, so the state matches a fully
        // finished run.
        Sequence sequence = mCurrentSequence;
        while (sequence.hasNext())
            sequence = sequence.getNext();

        Step step = sequence.getFirstStep();
        while (step.hasNextStep())
            step = step.getNextStep();

        mCurrentStep = step;
        mCurrentSequence = sequence;

        // The current sequence is now the last one, so this always sets mEndReached and reports
        // onSequenceFinished(true).
        onSequenceFinished();
    }

    public boolean next() {
        return next(false);
    }

    /**
     * Plays the current step. It returns false without doing anything if a step animator is
     * running and force is false. Any back animation is stopped either way.
     */
    private boolean next(boolean force) {
        stopBack();
        if (isRunning() && !force) return false;
        executeStep(mCurrentStep);
        return true;
    }

    /**
     * Listeners are removed first because cancel also ends the animator, and the end callback
     * would otherwise start the next step.
     */
    public void stop() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
        }
    }

    private void stopBack() {
        if (isBacking()) {
            mBackAnimator.removeAllListeners();
            mBackAnimator.cancel();
        }
    }

    private boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    private boolean isBacking() {
        return mBackAnimator != null && mBackAnimator.isRunning();
    }

    /**
     * The arrow is centered on the view center, rotated about that point, then squashed to half
     * height about the same point. The post-operations apply in that order. Requires mViewport, so
     * it can only be used after the first size change.
     */
    void rotateVehicle(float rotation, boolean invalidate) {
        mRotation = rotation;
        mVehicleArrowMatrix.reset();
        mVehicleArrowMatrix.postTranslate(mViewport.getCenterX() - mVehicleArrowBitmap.getWidth() / 2.f,
                                          mViewport.getCenterY() - mVehicleArrowBitmap.getHeight() / 2.f);
        mVehicleArrowMatrix.postRotate(rotation, mViewport.getCenterX(), mViewport.getCenterY());
        mVehicleArrowMatrix.postScale(1, 0.5f, mViewport.getCenterX(), mViewport.getCenterY());
        if (invalidate)
            invalidate();
    }

    /**
     * Fades the sprite in over 500 ms, holds it for a 500 ms start delay, then fades it out over
     * 500 ms: 1.5 s in all.
     */
    private void alphaInAndOutSprite(Sprite sprite) {
        final ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sprite.getPaint().setAlpha((int)animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                final ValueAnimator animator2 = ValueAnimator.ofInt(255, 0);
                animator2.setStartDelay(500);
                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        sprite.getPaint().setAlpha((int)animation.getAnimatedValue());
                        invalidate();
                    }
                });
                animator2.setDuration(500);
                animator2.start();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Fades in over 500 ms and leaves the sprite fully opaque.
     */
    private void alphaInSprite(Sprite sprite) {
        final ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sprite.getPaint().setAlpha((int)animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Fades in over 500 ms while sliding down from 200 units above its current y. Example: y 3506
     * starts at 3306 and ends at 3506.
     */
    private void alphaInAndDropSprite(Sprite sprite) {
        final int startY = sprite.getY() - 200;
        final int endY = sprite.getY();

        final ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sprite.setY(MathUtils.lerp(startY, endY, animation.getAnimatedFraction()));
                sprite.getPaint().setAlpha((int)animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Same drop and fade-in as alphaInAndDropSprite, followed by a 500 ms hold and a 500 ms
     * fade-out.
     */
    private void alphaInOutAndDropSprite(Sprite sprite) {
        final int startY = sprite.getY() - 200;
        final int endY = sprite.getY();

        final ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sprite.setY(MathUtils.lerp(startY, endY, animation.getAnimatedFraction()));
                sprite.getPaint().setAlpha((int)animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                final ValueAnimator animator2 = ValueAnimator.ofInt(255, 0);
                animator2.setStartDelay(500);
                animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        sprite.getPaint().setAlpha((int)animation.getAnimatedValue());
                        invalidate();
                    }
                });
                animator2.setDuration(500);
                animator2.start();
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Moves to the next sequence or marks the end. mListener is called without a null check here,
     * so a listener must be set before any sequence can finish.
     */
    private void onSequenceFinished() {
        if (mCurrentSequence.hasNext()) {
            // setSequence runs before the listener call, so the listener already sees the new
            // sequence as current.
            setSequence(mCurrentSequence.getNext());
            mListener.onSequenceFinished(false);
            if (mShouldExecuteNextSequenceAutomatically) {
                mShouldExecuteNextSequenceAutomatically = false;
                next();
            }
        } else {
            mEndReached = true;
            mListener.onSequenceFinished(true);
        }
    }

    public void setSpeed(float speed) {
        mGlobalSpeedMultiplier = speed;
    }

    /**
     * Combines a fixed base of 0.35 with the step's and the global multipliers. Example: local 2
     * with global 1 gives 0.7.
     */
    float getSpeed(float localSpeedMultiplier) {
        return 0.35f * localSpeedMultiplier * mGlobalSpeedMultiplier;
    }

    /**
     * Base 350, divided by the global multiplier, so a faster speed gives a smaller value.
     * Example: global 2 gives 175. A global of 0 makes the float division infinite, and the int
     * cast turns that into Integer.MAX_VALUE.
     */
    int getRotationSpeed() {
        return (int)(350 / mGlobalSpeedMultiplier);
    }

    /**
     * Inverse of offsetX: returns the map x that is currently at the view center.
     */
    int getXTranslation() {
        return mViewport.getX() + mViewport.getCenterX();
    }

    int getYTranslation() {
        return mViewport.getY() + mViewport.getCenterY();
    }

    float getVehicleRotation() {
        return mRotation;
    }

    public boolean isEndReached() { return mEndReached; }

    /**
     * Loads only tiles the viewport contains and leaves hidden tiles alone, so only visible loads
     * report to the tracking listener.
     */
    private void preload(Context context, Tile tile, Tile.OnBitmapLoadedListener initBitmapListener) {
        if (mViewport.containsTile(tile))
            tile.loadBitmap(context, initBitmapListener);
    }

    /**
     * Hidden tiles give their bitmaps back, so memory follows the visible area.
     */
    private void loadOrRelease(Context context, Tile tile, Tile.OnBitmapLoadedListener bitmapListener) {
        if (mViewport.containsTile(tile))
            tile.loadBitmap(context, bitmapListener);
        else
            tile.releaseBitmap();
    }

    private int offsetY(int y) {
        return y - mViewport.getCenterY();
    }

    /**
     * Converts a centered map x into the viewport's left edge. Example: center x 1000 with a view
     * center of 540 gives 460.
     */
    private int offsetX(int x) {
        return x - mViewport.getCenterX();
    }

    /**
     * Chains steps through end callbacks, so each step starts only after the previous animator
     * ends. mCurrentStep and mAnimator are set after start, so isRunning and stop see the step now
     * playing.
     */
    private void executeStep(final Step step) {
        final Animator animator = step.execute(this);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (step.hasNextStep()) {
                    executeStep(step.getNextStep());
                } else {
                    onSequenceFinished();
                }
            }
        });
        animator.start();
        mCurrentStep = step;
        mAnimator = animator;
    }

    /**
     * Draws in layers: background tiles, vehicle circle, rotated arrow, foreground tiles, then
     * sprites. Each layer covers the ones before it, and every position is in map coordinates
     * minus the viewport origin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scaling about the canvas center keeps the vehicle, which sits at the viewport center, in
        // the same place on screen.
        if (mCanvasScale != 1)
            canvas.scale(mCanvasScale, mCanvasScale, canvas.getWidth() / 2.f, canvas.getHeight() / 2.f);
        final int viewportX = mViewport.getX(), viewportY = mViewport.getY();

        // A tile with no bitmap yet is either filled with its ground or sea color, or skipped,
        // leaving the area empty.
        for (int i = 0; i < 25; ++i) {
            for (int j = 0; j < 40; ++j) {
                final Tile tile = mBgTiles[i][j];
                final Bitmap bitmap = tile.getBitmap();
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, j * Viewport.TILE_SIZE - viewportX, i * Viewport.TILE_SIZE - viewportY, mBitmapPaint);
                } else if (tile.shouldReplaceBitmapWithColorRect()) {
                    canvas.drawRect(j * Viewport.TILE_SIZE - viewportX,
                            i * Viewport.TILE_SIZE - viewportY,
                            j * Viewport.TILE_SIZE - viewportX + Viewport.TILE_SIZE,
                            i * Viewport.TILE_SIZE - viewportY + Viewport.TILE_SIZE,
                            tile.getPaint());
                }
            }
        }

        if (mVehicleCircleBitmap != null)
            canvas.drawBitmap(mVehicleCircleBitmap,
                              mViewport.getCenterX() - mVehicleCircleBitmap.getWidth() / 2.f,
                              mViewport.getCenterY() - mVehicleCircleBitmap.getHeight() / 2.f,
                              mBitmapPaint);
        if (mVehicleArrowBitmap != null)
            canvas.drawBitmap(mVehicleArrowBitmap, mVehicleArrowMatrix, mBitmapPaint);

        // The row index gives y and the column index gives x, as in the background loop.
        for (Tile tile : mFgTiles) {
            final Bitmap bitmap = tile.getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap,
                        tile.getIndexY() * Viewport.TILE_SIZE - viewportX,
                        tile.getIndexX() * Viewport.TILE_SIZE - viewportY,
                        mBitmapPaint);
            }
        }

        // Each sprite is drawn with its own paint, so the alpha set by its trigger animation
        // applies.
        for (Sprite sprite : mSprites) {
            final Bitmap bitmap = sprite.getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, sprite.getX() - viewportX, sprite.getY() - viewportY, sprite.getPaint());
            }
        }
    }

    /**
     * Stops both animators without letting their end callbacks fire, so no step keeps running
     * after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        stopBack();
    }
}
