/*
 * Builds a dialog from resource ids supplied by subclasses: an image (optionally tinted and
 * resized), a title, a description and two buttons. onViewCreated fills these views and routes
 * both buttons through one click listener. That listener calls the subclass hook matching the
 * clicked view, then dismisses the dialog. Subclasses provide the resources and both click hooks.
 * They may also override how each button is set up, or record the dialog as seen in the default
 * shared preferences.
 */
package com.brilabex.aura.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.design.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.font_specials.SButton;
import com.brilabex.aura.views.font_specials.STextView;

public abstract class TeasingDialogFragment extends ModernDialogFragment {
    @Override
    protected void onViewCreated(ScrollView rootView, Bundle savedInstanceState) {
        ImageView image = (ImageView) rootView.findViewById(R.id.image);
        @ColorRes
        int tint = getTint();
        // A tint of 0, the default returned by getTint, means no tint: the image resource is set
        // as is and keeps its layout size.
        if (tint != 0) {
            // Tinted images are forced to 96 dp square; at a display density of 2.0 that is 192
            // pixels for both height and width.
            int sizeInPx = (int) UiUtils.dpToPixels(rootView.getResources(), 96.0F);
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.height = sizeInPx;
            layoutParams.width = sizeInPx;
            image.setLayoutParams(layoutParams);
            image.setImageDrawable(UiUtils.getVectorDrawableWithColorResTint(
                    rootView.getContext(), getImage(), getTint()));
        } else {
            image.setImageResource(getImage());
        }

        STextView title = (STextView) rootView.findViewById(com.brilabex.traffic.R.id.title);
        title.setCoreText(getTitle());

        STextView description = (STextView) rootView.findViewById(
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.description);
        description.setCoreText(getDescription());

        // One listener serves both buttons, and the switch picks the subclass hook by the clicked
        // view's id.
        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case com.brilabex.traffic.R.id.button:
                        onMainButtonClicked();
                        break;
                    case com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.dismiss_button:
                        onDismissButtonClicked();
                        break;
                }

                // Runs after either hook, and also for a view id matching neither case, so every
                // click closes the dialog. The state-loss variant still dismisses if the host's
                // state has already been saved.
                dismissAllowingStateLoss();
            }
        };

        SButton mainButton = (SButton) rootView.findViewById(com.brilabex.traffic.R.id.button);
        setMainButton(mainButton, buttonClickListener);

        SButton dismissButton = (SButton) rootView.findViewById(
                com.offlinegps.streetviews.offlinenavigation.offline.maps.R.id.dismiss_button);
        setDismissButton(dismissButton, buttonClickListener);
    }

    /**
     * Only attaches the shared listener, so the button keeps the text from its layout; an override
     * that skips this call leaves the button without the dismiss behaviour.
     */
    protected void setDismissButton(SButton dismissButton, View.OnClickListener buttonClickListener) {
        dismissButton.setOnClickListener(buttonClickListener);
    }

    protected void setMainButton(SButton mainButton, View.OnClickListener buttonClickListener) {
        // The subclass's string resource is resolved to text first, then passed through
        // ResourceManager before it is shown on the button.
        mainButton.setText(ResourceManager.getCoreString(getString(getMainButtonText())));
        mainButton.setOnClickListener(buttonClickListener);
    }

    @DrawableRes
    protected abstract int getImage();

    @ColorRes
    protected int getTint() {
        return 0;
    }

    @StringRes
    protected abstract int getTitle();

    @StringRes
    protected abstract int getDescription();

    @StringRes
    protected abstract int getMainButtonText();

    protected abstract void onMainButtonClicked();

    protected abstract void onDismissButtonClicked();

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return com.anytics.config.R.id.action_mode_bar;
    }

    /**
     * The preference key is the resolved text of the given string resource, not its numeric id.
     * The stored value is always true, and apply writes it asynchronously.
     */
    protected void saveDialogAsSeenToPrefs(@StringRes int dialogTextRes) {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putBoolean(getString(dialogTextRes), true)
                .apply();
    }
}
