/*
 * Links a middle-screen view to two siblings. The resume button's horizontal offset from its
 * default becomes the child's vertical translation. The zoom controls menu fades the child out
 * when it opens and back in when it closes. The fade callback is created and attached on the first
 * zoom menu change only, and later zoom changes return false.
 */
package com.brilabex.aura.views.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.anytics.config.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.zoomcontrols.ZoomControlsMenu;
import com.brilabex.aura.views.SResumeButton;

public class MiddleScreenLayoutWalkWithRouteBehavior extends CoordinatorLayout.Behavior<View> {
    private ZoomControlsMenu.OnStateChangedCallback mOnStateChangedCallback;
    /**
     * Protected so that subclasses can check the lock state; it is set when layoutDependsOn sees
     * the button.
     */
    protected SResumeButton mSResumeButton;
    /**
     * The fade length passed to both fade helpers, read once from resources.
     */
    private final int mDefaultFadeDuration;

    public MiddleScreenLayoutWalkWithRouteBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultFadeDuration = context.getResources().getInteger(R.color.background_floating_material_dark);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof SResumeButton) {
            mSResumeButton = (SResumeButton) dependency;
            return true;
        } else {
            return dependency instanceof ZoomControlsMenu;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final View child, View dependency) {
        boolean result;
        if (dependency instanceof SResumeButton) {
            float resumeDefaultTranslationX = ((SResumeButton) dependency).getDefaultOffsetTranslationX();
            float delta;
            if (!UiUtils.isRtl(parent)) {
                // Left-to-right subtracts the default from the current value, and right-to-left
                // does the reverse. For example, default 200 and current 140 in left-to-right move
                // the child up by 60.
                delta = dependency.getTranslationX() - resumeDefaultTranslationX;
            } else {
                delta = resumeDefaultTranslationX - dependency.getTranslationX();
            }
            child.setTranslationY(delta);

            result = true;
        }
        else if (dependency instanceof ZoomControlsMenu && mOnStateChangedCallback == null) {
            mOnStateChangedCallback = new ZoomControlsMenu.OnStateChangedCallback() {
                @Override
                public void onOpen() {
                    // The callback keeps the child captured at the first change, so it always
                    // fades that same view.
                    UiUtils.fadeOutView(child, mDefaultFadeDuration, null, false);
                }

                @Override
                public void onClose() {
                    UiUtils.fadeInView(child, mDefaultFadeDuration);
                }
            };
            ZoomControlsMenu zoomControlsMenu = (ZoomControlsMenu) dependency;
            zoomControlsMenu.setOnStateChangedCallback(mOnStateChangedCallback);
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }
}
