/*
 * Shows one MonetizationFeature in a modal dialog. newInstance flattens the feature's title, text,
 * image URL, icon and tracking code, together with a source string, into fragment arguments.
 * onCreateDialog rebuilds the view from those arguments, loads the image with Picasso and logs a
 * "Monetization detail" analytics event. Because all data lives in arguments, the dialog can be
 * rebuilt when the system recreates the fragment. The single OK button just closes the dialog.
 */
package com.brilabex.aura.monetization.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.squareup.picasso.Picasso;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.fragments.AbstractDialogFragment;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.monetization.MonetizationFeature;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.Map;

public class FeatureDialogFragment extends AbstractDialogFragment {

    /**
     * These argument keys must match the ones onCreateDialog reads back.
     */
    public static FeatureDialogFragment newInstance(MonetizationFeature feature, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("feature_title", feature.getTitle());
        bundle.putString("feature_text", feature.getText());
        bundle.putString("feature_image_url", feature.getImageUrl());
        bundle.putInt("feature_icon", feature.getIcon());
        bundle.putString("feature_code", feature.getTrackingCode());
        bundle.putString("source", source);

        FeatureDialogFragment fragment = new FeatureDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Null root because the AlertDialog supplies the parent, so layout params on the layout's
        // root element are not applied.
        View view = inflater.inflate(R.layout.monetization_feature_detail_dialog, null);
        final STextView titleView = view.findViewById(R.id.title);
        STextView textView = view.findViewById(R.id.text);
        ImageView imageView = view.findViewById(R.id.image);
        ImageView iconView = view.findViewById(R.id.icon);

        final Bundle arguments = getArguments();

        final String featureName = arguments.getString("feature_title");
        titleView.setText(featureName);
        // Feature text is rendered from HTML, the same way as in the feature list rows.
        textView.setText(Html.fromHtml(arguments.getString("feature_text")));

        iconView.setImageDrawable(UiUtils.getVectorDrawable(activity, arguments.getInt("feature_icon")));

        // The image loads asynchronously into the view after the dialog is built.
        Picasso.with(activity)
                .load(arguments.getString("feature_image_url"))
                .into(imageView);

        // Logged every time onCreateDialog runs, so a recreated dialog logs a second event.
        InfinarioAnalyticsLogger.getInstance(activity)
                .track("Monetization detail", new InfinarioAnalyticsLogger.AttributeProvider() {
                    @Override
                    public void fillAttributes(Map<String, Object> attributesMap) {
                        attributesMap.put("feature name", arguments.getString("feature_code"));
                        attributesMap.put("screen id", arguments.getString("source"));
                    }
                });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, getTheme());
        builder.setView(view);
        // The listener is empty because AlertDialog dismisses itself after the positive button is
        // clicked.
        builder.setPositiveButton(ResourceManager.getCoreString(activity, R.string.anui_button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        return builder.create();
    }

}
