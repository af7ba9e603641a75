/*
 * Horizontal strip inflated from layout_demo_teasing whose button starts a demonstration through
 * DemoManager. After starting it, the strip removes itself from its parent, so one tap dismisses
 * it. An 8 dp padding is applied each time it is attached.
 */
package com.brilabex.aura.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.route.DemoManager;

public class DemoTeasingView extends LinearLayout
{
    public DemoTeasingView(Context context)
    {
        // Constructors chain to the three-argument one, so init runs once.
        this(context, null);
    }

    public DemoTeasingView(final Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DemoTeasingView(final Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context)
    {
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.layout_demo_teasing, this);

        findViewById(R.id.demoTeasingButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the parent is not a ViewGroup, the demo still starts but the view stays in
                // place.
                DemoManager.nativeDemonstrateStartAsync(0, context);

                final ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(DemoTeasingView.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // 8 dp is converted to pixels for the screen density; set on every attach, it replaces any
        // padding given in XML.
        final int paddingPixels = (int) UiUtils.dpToPixels(getContext().getResources(), 8);
        setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
    }
}
