/*
 * Shows Bluetooth devices as a checkable list and saves the MAC addresses of the checked devices
 * in the default SharedPreferences. The constructor loads the saved address set into a private
 * working set. addAll marks each incoming device as checked when its address is in that set. A row
 * click toggles the item and updates the set and the check icon, stores the device name when
 * exactly one address is selected, logs the count, enables or disables BluetoothAclReceiver, and
 * writes the set back. clear and addAll do not notify the adapter, so the caller must do that
 * after filling the list.
 */
package com.brilabex.aura.settings.model;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.connectivity.bluetooth.BluetoothAclReceiver;
import com.brilabex.aura.resources.ResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SmartBluetoothDevicesListRecyclerAdapter extends RecyclerView.Adapter<SmartBluetoothDevicesListRecyclerAdapter.ViewHolder> {

    /**
     * Title shown for devices with a null or empty name: the localized "unknown" string with its
     * first character upper-cased, so "unknown" becomes "Unknown"; it is "" when the resource is
     * empty.
     */
    private final String mUnknownName;
    private final List<BluetoothDeviceListItem> mBluetoothDeviceList = new ArrayList<>();
    /**
     * Working set of selected MAC addresses. Clicks change it, and each click writes a copy of it
     * back to the preferences.
     */
    private final Set<String> mSelectedBluetoothDevicesMACSet;
    private final SharedPreferences mSharedPreferences;
    private final String mSharedPreferencesListSetKey;
    private final String mSharedPreferencesCheckedNameKey;


    public SmartBluetoothDevicesListRecyclerAdapter(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mSharedPreferencesListSetKey = context.getString(R.string.settings_smart_bluetooth_devices_list_set);
        mSharedPreferencesCheckedNameKey = context.getString(R.string.settings_smart_bluetooth_checked_device_name);
        // Copied into a new HashSet so clicks change a private set rather than the instance the
        // preferences return; it starts empty when nothing has been saved yet.
        mSelectedBluetoothDevicesMACSet = new HashSet<>(mSharedPreferences.getStringSet(mSharedPreferencesListSetKey, new HashSet<>()));
        String unknownName = ResourceManager.getCoreString(context, R.string.anui_text_unknown);
        mUnknownName = !TextUtils.isEmpty(unknownName) ? unknownName.substring(0, 1).toUpperCase() + unknownName.substring(1) : "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_settings_list_item_with_subtitle, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are looked up by position and carry their own checked flag, which was set in
        // addAll or by an earlier click.
        final BluetoothDeviceListItem bluetoothDeviceListItem = mBluetoothDeviceList.get(position);
        final BluetoothDevice bluetoothDevice = bluetoothDeviceListItem.getBluetoothDevice();

        final String bluetoothDeviceName = bluetoothDevice.getName();

        holder.title.setText(TextUtils.isEmpty(bluetoothDeviceName) ? mUnknownName : bluetoothDeviceName);
        holder.subtitle.setText(bluetoothDevice.getAddress());

        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a row is checked.
        holder.check.setVisibility(bluetoothDeviceListItem.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mBluetoothDeviceList.size();
    }

    /**
     * Does not notify the RecyclerView; the caller must call a notify method before the next
     * layout.
     */
    public void clear() {
        mBluetoothDeviceList.clear();
    }

    /**
     * Appends without removing duplicates. The checked state comes only from whether the device
     * address is in the saved set, so devices saved earlier show as checked when they are listed
     * again.
     */
    public void addAll(Collection<BluetoothDevice> bluetoothDeviceSet) {
        for(BluetoothDevice bluetoothDevice : bluetoothDeviceSet) {
            final boolean checked = mSelectedBluetoothDevicesMACSet.contains(bluetoothDevice.getAddress());
            mBluetoothDeviceList.add(new BluetoothDeviceListItem(bluetoothDevice, checked));
        }
    }

    /**
     * Pairs a device with the checked flag that onBindViewHolder renders and onClick toggles.
     */
    private class BluetoothDeviceListItem {

        private final BluetoothDevice mBluetoothDevice;
        private boolean mChecked;

        BluetoothDeviceListItem(BluetoothDevice bluetoothDevice, boolean checked) {
            mBluetoothDevice = bluetoothDevice;

            mChecked = checked;
        }

        BluetoothDevice getBluetoothDevice() {
            return mBluetoothDevice;
        }

        public void setChecked(boolean checked) {
            mChecked = checked;
        }

        public boolean isChecked() {
            return mChecked;
        }
    }

    /**
     * Each holder is the click listener for its own row, so the adapter position is read at click
     * time rather than fixed at bind time.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected final TextView title;
        protected final TextView subtitle;
        protected final ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            check = itemView.findViewById(R.id.check_icon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final Context context = v.getContext();
            // A click during a layout change may report NO_POSITION or an index past the list; it
            // is ignored.
            final int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= mBluetoothDeviceList.size()) {
                return;
            }
            final BluetoothDeviceListItem bluetoothDeviceListItem = mBluetoothDeviceList.get(position);
            // The flag is toggled first and then drives both the set update and the icon, which is
            // changed directly without a notify call.
            bluetoothDeviceListItem.setChecked(!bluetoothDeviceListItem.isChecked());

            if (bluetoothDeviceListItem.isChecked()) {
                mSelectedBluetoothDevicesMACSet.add(bluetoothDeviceListItem.getBluetoothDevice().getAddress());
                check.setVisibility(View.VISIBLE);
            } else {
                mSelectedBluetoothDevicesMACSet.remove(bluetoothDeviceListItem.getBluetoothDevice().getAddress());
                check.setVisibility(View.INVISIBLE);
            }

            // Kept in a final local because the anonymous AttributeProvider below must capture it.
            final int selectedBluetoothDevicesMACSetSize = mSelectedBluetoothDevicesMACSet.size();

            // When exactly one address is selected, the first checked item in the current list
            // supplies the stored name. If that address belongs to a device not in the list,
            // nothing is written, and getName may store null.
            if (selectedBluetoothDevicesMACSetSize == 1) { // one checked
                for(BluetoothDeviceListItem bluetoothDevice : mBluetoothDeviceList) {
                    if (bluetoothDevice.isChecked()) {
                        mSharedPreferences.edit().putString(mSharedPreferencesCheckedNameKey, bluetoothDevice.getBluetoothDevice().getName()).apply();
                        break;
                    }
                }
            }

            InfinarioAnalyticsLogger.getInstance(context).track("Bluetooth settings",
                    new InfinarioAnalyticsLogger.AttributeProvider() {
                @Override
                public void fillAttributes(Map<String, Object> attributes) {
                    attributes.put("number of paired devices", selectedBluetoothDevicesMACSetSize);
                }
            });

            // Called before the set is persisted; the receiver state depends only on whether the
            // in-memory set is empty.
            setReceiver(context);

            // a copy is stored, otherwise later changes compare equal to the cached set and are not persisted
            mSharedPreferences.edit().putStringSet(mSharedPreferencesListSetKey, new HashSet<>(mSelectedBluetoothDevicesMACSet)).apply();
        }

        /**
         * Enables BluetoothAclReceiver while at least one address is selected and disables it when
         * none are. DONT_KILL_APP keeps the app process running while the component state changes.
         */
        private void setReceiver(Context context) {
            if (mSelectedBluetoothDevicesMACSet.isEmpty()) {
                context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(context, BluetoothAclReceiver.class),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            } else {
                context.getPackageManager().setComponentEnabledSetting(
                        new ComponentName(context, BluetoothAclReceiver.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
        }

    }
}
