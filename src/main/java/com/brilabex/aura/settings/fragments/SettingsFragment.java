package com.brilabex.aura.settings.fragments;

import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.analytics.InfinarioAnalyticsLogger;
import com.brilabex.aura.analytics.providers.SettingsInfinarioProviderById;
import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.interfaces.BackPressedListener;
import com.brilabex.aura.settings.StyleablePreference;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.lang.reflect.Method;

/**
 * A settings screen built from a preference XML (argument "xml") with a title (argument "title").
 * It hosts the android.preference hierarchy in a support fragment: the screen is inflated through
 * its own PreferenceManager and bound to the list of the layout, rows of StyleablePreference are
 * styled each time they are shown, and changes of the shared preferences reach
 * onSharedPreferenceChanged while the screen is resumed.
 */
public class SettingsFragment extends AbstractScreenFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener, BackPressedListener {

    private static final String TAG = SettingsFragment.class.getSimpleName();

    private PreferenceManager mPreferenceManager;
    private ListView mList;
    private int mXmlId;
    private String mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            mXmlId = args.getInt("xml");
            mTitle = args.getString("title");
        }
        // Request codes from 100 on are left to the preferences, the screens use lower ones.
        mPreferenceManager = new PreferenceManager(getActivity(), 100);
        initPreferencesFromResource();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (ListView) view.findViewById(android.R.id.list);
        bindListView();
        ((NaviNativeActivity) getActivity()).registerBackPressedListener(this);
    }

    @Override
    protected void onSetupToolbar(SToolbar toolbar) {
        super.onSetupToolbar(toolbar);
        if (mTitle != null) {
            toolbar.setTitle(mTitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPreferenceManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        mPreferenceManager.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch("dispatchActivityStop");
    }

    @Override
    public void onDestroyView() {
        ((NaviNativeActivity) getActivity()).unregisterBackPressedListener(this);
        mList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes the dialogs that preferences of this screen still show.
        dispatch("dispatchActivityDestroy");
        super.onDestroy();
    }

    /**
     * Called for every change of the shared preferences while the screen is resumed; the screens
     * override it to keep their preferences consistent. Here: when debug mode was switched on
     * (settings_debug_inflate flips), the screen is built again with its debug section.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getString(R.string.settings_debug_inflate).equals(key)) {
            initPreferencesFromResource();
        }
    }

    /**
     * (Re)builds the screen from the XML of the "xml" argument, e.g. after the language changed,
     * binds the preferences and shows them when the view exists.
     */
    protected void initPreferencesFromResource() {
        if (mXmlId == 0) {
            return;
        }
        final PreferenceScreen screen = mPreferenceManager.inflateFromResource(getActivity(), mXmlId, null);
        try {
            final Method setPreferences = PreferenceManager.class.getDeclaredMethod("setPreferences", PreferenceScreen.class);
            setPreferences.setAccessible(true);
            setPreferences.invoke(mPreferenceManager, screen);
        } catch (Exception e) {
            CrashlyticsHelper.logException(TAG, "setPreferences", e);
        }
        bindPreferences();
        bindListView();
    }

    /**
     * Binds every preference of the screen: a list preference shows its chosen entry as summary.
     * The debug section (key settings_debug_category) is left out unless debug mode is on.
     * Screens that leave out preferences remove them before calling this.
     */
    protected void bindPreferences() {
        final PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            final Preference debugCategory = findPreferenceByKey(R.string.settings_debug_category);
            if (debugCategory != null && !SettingsManager.nativeIsDebugEnabled()) {
                screen.removePreference(debugCategory);
            }
            bindGroup(screen);
        }
    }

    private void bindGroup(PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            final Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                bindGroup((PreferenceGroup) preference);
            } else if (preference instanceof ListPreference) {
                final ListPreference listPreference = (ListPreference) preference;
                if (listPreference.getEntry() != null) {
                    listPreference.setSummary(listPreference.getEntry());
                }
                listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference changed, Object newValue) {
                        final int index = listPreference.findIndexOfValue(String.valueOf(newValue));
                        if (index >= 0) {
                            listPreference.setSummary(listPreference.getEntries()[index]);
                        }
                        return true;
                    }
                });
            }
        }
    }

    private void bindListView() {
        final PreferenceScreen screen = getPreferenceScreen();
        if (mList != null && screen != null) {
            screen.bind(mList);
            mList.setAdapter(new StylingAdapter(mList.getAdapter()));
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        try {
            final Method getPreferenceScreen = PreferenceManager.class.getDeclaredMethod("getPreferenceScreen");
            getPreferenceScreen.setAccessible(true);
            return (PreferenceScreen) getPreferenceScreen.invoke(mPreferenceManager);
        } catch (Exception e) {
            CrashlyticsHelper.logException(TAG, "getPreferenceScreen", e);
            return null;
        }
    }

    public Preference findPreference(CharSequence key) {
        return mPreferenceManager == null ? null : mPreferenceManager.findPreference(key);
    }

    /**
     * @param keyResId string resource holding the preference's key
     */
    public Preference findPreferenceByKey(@StringRes int keyResId) {
        return findPreference(getString(keyResId));
    }

    /**
     * Shows the summary on the preference whose key is the given string resource, e.g. the
     * chosen sound on the row of its category.
     */
    protected void setParentPrefSummary(String summary, @StringRes int parentKeyResId) {
        final Preference parent = findPreferenceByKey(parentKeyResId);
        if (parent != null) {
            parent.setSummary(summary);
        }
    }

    public void setTitle(String title) {
        mTitle = title;
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void performHomeAction() {
        logExitingToInfinario();
        super.performHomeAction();
    }

    @Override
    public boolean onBackPressed() {
        logExitingToInfinario();
        return false;
    }

    private void logExitingToInfinario() {
        InfinarioAnalyticsLogger.getInstance(getContext())
                .track("settings_browsing", new SettingsInfinarioProviderById(mXmlId, "exited"));
    }

    private void dispatch(String methodName) {
        try {
            final Method method = PreferenceManager.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(mPreferenceManager);
        } catch (Exception e) {
            CrashlyticsHelper.logException(TAG, methodName, e);
        }
    }

    /**
     * The screen's own adapter with each row of a StyleablePreference styled after it is bound.
     */
    private static class StylingAdapter implements ListAdapter {

        private final ListAdapter mAdapter;

        StylingAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view = mAdapter.getView(position, convertView, parent);
            final Object item = mAdapter.getItem(position);
            if (item instanceof StyleablePreference) {
                ((StyleablePreference) item).style(view);
            }
            return view;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
