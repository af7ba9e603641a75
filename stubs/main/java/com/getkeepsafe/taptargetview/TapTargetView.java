package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for TapTargetView's com.getkeepsafe.taptargetview.TapTargetView (its served build
 * needs androidx, which doesn't mix with the support library used here). Shows the target plainly:
 * a dimmed overlay on the activity's decor view, a circle of the outer circle colour round the
 * target view and the title and description in a panel of that colour. A tap on the target circle
 * is a target click, a tap elsewhere cancels when the target is cancelable; by default both
 * dismiss the overlay.
 */
public class TapTargetView extends FrameLayout {

    /**
     * What happens on taps; by default a target click and a cancel dismiss the overlay.
     */
    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            view.dismiss(true);
        }

        public void onTargetCancel(TapTargetView view) {
            view.dismiss(false);
        }

        public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
        }
    }

    /** Alpha of the dim colour over the screen. */
    private static final int DIM_ALPHA = 0x99;

    private final TapTarget mTarget;
    private final Listener mListener;
    private final ViewGroup mParent;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTargetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTargetBounds = new Rect();
    private final float mTargetRadius;
    private boolean mDismissed;

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TapTargetView view = new TapTargetView(activity, decor, target, listener);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private TapTargetView(Context context, ViewGroup parent, TapTarget target, Listener listener) {
        super(context);
        mParent = parent;
        mTarget = target;
        mListener = listener != null ? listener : new Listener();
        mTargetRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, target.mTargetRadius, getResources().getDisplayMetrics());
        setWillNotDraw(false);
        setClickable(true);

        final int outerColor = color(target.mOuterCircleColorRes, Color.DKGRAY);
        final int dimColor = color(target.mDimColorRes, Color.BLACK);
        setBackgroundColor((dimColor & 0x00FFFFFF) | (DIM_ALPHA << 24));
        mCirclePaint.setColor(outerColor);
        if (target.mTransparentTarget) {
            // Cuts a hole through the overlay's own layer so the target view shows through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mTargetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            mTargetPaint.setColor(Color.WHITE);
        }

        final int textColor = color(target.mTextColorRes, Color.WHITE);
        final LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(outerColor);
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        panel.setPadding(padding, padding, padding, padding);

        final TextView title = new TextView(context);
        title.setText(target.mTitle);
        title.setTextColor(textColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, target.mTitleTextSize);
        panel.addView(title);

        final TextView description = new TextView(context);
        description.setText(target.mDescription);
        description.setTextColor(target.mDescriptionTextColorRes != 0 ? color(target.mDescriptionTextColorRes, textColor) : textColor);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, target.mDescriptionTextSize);
        panel.addView(description);

        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    private int color(int colorRes, int fallback) {
        return colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : fallback;
    }

    /**
     * Where the target view lies within the overlay; empty without a target view.
     */
    private void updateTargetBounds() {
        final View view = mTarget.mView;
        if (view == null || view.getWidth() == 0) {
            mTargetBounds.setEmpty();
            return;
        }
        final int[] viewLocation = new int[2];
        final int[] ownLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(ownLocation);
        final int left = viewLocation[0] - ownLocation[0];
        final int top = viewLocation[1] - ownLocation[1];
        mTargetBounds.set(left, top, left + view.getWidth(), top + view.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateTargetBounds();
        if (!mTargetBounds.isEmpty()) {
            canvas.drawCircle(mTargetBounds.exactCenterX(), mTargetBounds.exactCenterY(), mTargetRadius * 2, mCirclePaint);
            canvas.drawCircle(mTargetBounds.exactCenterX(), mTargetBounds.exactCenterY(), mTargetRadius, mTargetPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mDismissed) {
            updateTargetBounds();
            final float dx = event.getX() - mTargetBounds.exactCenterX();
            final float dy = event.getY() - mTargetBounds.exactCenterY();
            if (!mTargetBounds.isEmpty() && dx * dx + dy * dy <= mTargetRadius * mTargetRadius) {
                mListener.onTargetClick(this);
            } else if (mTarget.mCancelable) {
                mListener.onTargetCancel(this);
            }
        }
        return true;
    }

    /**
     * Removes the overlay and tells the listener; later calls do nothing.
     *
     * @param tappedTarget whether the target was tapped
     */
    public void dismiss(boolean tappedTarget) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mParent.removeView(this);
        mListener.onTargetDismissed(this, tappedTarget);
    }
}
