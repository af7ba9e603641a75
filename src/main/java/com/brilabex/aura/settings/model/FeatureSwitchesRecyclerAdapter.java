/*
 * The constructor scans the feature class once and caches a snapshot of each boolean field's name,
 * display title and value. Binding reads only that snapshot. A row tap flips the cached value and
 * pushes the new value into the static field, so the list and the field stay in step without
 * re-reading the class.
 */
package com.brilabex.aura.settings.model;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.generated.features.BrilabexFeatures;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one switch row per boolean field of BrilabexFeatures, read by reflection, and writes toggles
 * straight back to that field.
 */
public class FeatureSwitchesRecyclerAdapter extends RecyclerView.Adapter<FeatureSwitchesRecyclerAdapter.ViewHolder> {
    /**
     * One entry per boolean field, in the order getDeclaredFields returned them; adapter positions
     * index straight into this list.
     */
    private final List<SimpleFeature> mBrilabexFeaturesList;

    public FeatureSwitchesRecyclerAdapter() {
        Field[] declaredFields = BrilabexFeatures.class.getDeclaredFields();
        mBrilabexFeaturesList = new ArrayList<>();
        for (Field f : declaredFields) {
            // Only primitive boolean fields become rows; fields of any other type, including
            // Boolean, are skipped.
            if (f.getType().equals(boolean.class)) {
                String name = f.getName();
                // Example: a field named FEATURE_SPEED_ALERT becomes "feature speed alert" and
                // then "speed alert".
                String title = name.replaceAll("_", " ").toLowerCase().replace("feature ", "");
                // Capitalises only the first character, so "speed alert" is shown as "Speed
                // alert".
                String prettyName = title.substring(0, 1).toUpperCase().concat(title.substring(1));
                try {
                    // The null receiver reads the field as a static; a field that cannot be read
                    // is logged and gets no row.
                    mBrilabexFeaturesList.add(new SimpleFeature(name, prettyName, f.getBoolean(null)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder view = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_settings_switch_list_item, parent, false));
        view.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch widget is flipped directly so the row changes at once, without
                // waiting for a rebind.
                view.mSwitchCompat.toggle();
                SimpleFeature simpleFeature = mBrilabexFeaturesList.get(view.getAdapterPosition());
                // The cached flag is flipped before the write below, so the field receives the new
                // state rather than the old one.
                simpleFeature.isOn = !simpleFeature.isOn;
                try {
                    // The field is looked up again by its raw name and written as a static. A
                    // failure is only logged, leaving the switch and the cached flag already
                    // flipped.
                    BrilabexFeatures.class.getField(simpleFeature.feature).setBoolean(null, simpleFeature.isOn);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SimpleFeature item = mBrilabexFeaturesList.get(position);
        holder.mTitle.setText(item.prettyName);
        // Binding reads the cached flag, not the field itself, so a recycled row shows the last
        // state set through this adapter.
        holder.mSwitchCompat.setChecked(item.isOn);
    }

    @Override
    public int getItemCount() {
        return mBrilabexFeaturesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mTitle;
        final SwitchCompat mSwitchCompat;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mSwitchCompat = (SwitchCompat) itemView.findViewById(R.id.switchCompat);
        }
    }

    private static class SimpleFeature {
        final String feature;
        final String prettyName;
        boolean isOn;

        SimpleFeature(String feature, String prettyName, boolean isOn) {
            this.feature = feature;
            this.prettyName = prettyName;
            this.isOn = isOn;
        }
    }
}
