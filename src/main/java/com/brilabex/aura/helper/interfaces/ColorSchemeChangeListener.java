/*
 * Tracks and broadcasts color scheme changes: ColorScheme keeps the current scheme and caches
 * whether native settings treat it as night mode, and ColorSchemeBroadcastDelegate wraps a local
 * broadcast receiver that forwards the color scheme action to a ColorSchemeBroadcastReceiver.
 * Unregister relies on the context and receiver saved by register.
 */
package com.brilabex.aura.helper.interfaces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brilabex.aura.helper.NativeMethodsHelper;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.data.SettingsManager.EColorScheme;

public interface ColorSchemeChangeListener extends NativeMethodsHelper.CoreEventListener {
	public static final String ACTION_COLOR_SCHEME_CHANGED = "color_scheme_changed";
	
	public void onColorSchemeChanged(EColorScheme colorScheme);
	
	public static class ColorScheme {
		private EColorScheme mColorScheme;
		/**
		 * Null means not yet computed; it is cleared whenever the scheme changes and recomputed on
		 * demand.
		 */
		private Boolean mCachedIsNight;
		
		public ColorScheme() {
			// The native day/night setting is used as an index into EColorScheme.values(), so it
			// must be a valid ordinal.
			this(EColorScheme.values()[SettingsManager.nativeGetSettings(SettingsManager.ESettingsType.eDayNight)]);
		}
		
		public ColorScheme(EColorScheme colorScheme) {
			mColorScheme = colorScheme;
		}

		public boolean isNightScheme() {
			if (mCachedIsNight == null) {
				mCachedIsNight = SettingsManager.nativeIsNightModeOn(mColorScheme);
			}
			return mCachedIsNight.booleanValue();
		}

		/**
		 * Returns true if the scheme differs, or if it is the same but its native night state no
		 * longer matches the cache.
		 */
		public boolean setColorScheme(EColorScheme colorScheme) {
			boolean isChanged = !mColorScheme.equals(colorScheme);
			if (isChanged) {
				mColorScheme = colorScheme;
				mCachedIsNight = null;
			} else {
				// Same scheme: still a change if its night state differs from the cached one
				if (isNightScheme() != (mCachedIsNight = SettingsManager.nativeIsNightModeOn(colorScheme))) {
					isChanged = true;
				}
			}
			return isChanged;
		}

		public EColorScheme getColorScheme() {
			return mColorScheme;
		}
	}
	
	public static class ColorSchemeBroadcastDelegate {
		/**
		 * Static and shared by every delegate; it admits only the color scheme action.
		 */
		private static final IntentFilter mIntentFilter = new IntentFilter(ACTION_COLOR_SCHEME_CHANGED);
		
		private BroadcastReceiver mBroadcastReceiver;
		private Context mContext;

		/**
		 * Each call replaces the stored receiver and context, so an earlier registration can no
		 * longer be unregistered through this delegate.
		 */
		public ColorSchemeBroadcastDelegate register(final Context context, final ColorSchemeBroadcastReceiver receiver) {
			mBroadcastReceiver = new BroadcastReceiver() {
				
				@Override
				public void onReceive(Context context, Intent intent) {
					if (ACTION_COLOR_SCHEME_CHANGED.equals(intent.getAction())) {
						receiver.onColorSchemeChanged();
					}
				}
			};
			mContext = context;
			
			LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, mIntentFilter);
			
			return this;
		}
		
		public void unregister() {
			LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
		}
		
	}
	
	public static interface ColorSchemeBroadcastReceiver {
		public void onColorSchemeChanged();
	}

}
