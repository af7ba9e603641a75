/*
 * Keeps one shared cache of the saved home and work memo items read from MemoManager, the user's
 * show-home and show-work preferences, and a route duration result for each target. refreshHome
 * and refreshWork replace a cached item and drop its stored duration and computing flag whenever
 * the item is deleted or its position changes. computeRouteDuration starts a native async
 * computation, with at most one running per target, and updateRouteDuration later files the result
 * under whichever target's position matches its destination. Colors, tints and a subtitle string
 * are read from resources once, in the constructor.
 */
package com.brilabex.aura.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.CrashlyticsHelper;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.helper.interfaces.RouteDurationListener.RouteDurationResult;
import com.brilabex.aura.map.MapControlsManager;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.route.RouteManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HomeWorkHelper {

	/**
	 * Created lazily by getInstance and then shared by all callers for the life of the process.
	 */
	private static HomeWorkHelper sHomeWorkHelper;

	private MemoItem mHome;
	private MemoItem mWork;
	private boolean mShouldShowHome;
	private boolean mShouldShowWork;
	private RouteDurationResult mHomeDurationResult;
	private RouteDurationResult mWorkDurationResult;
	/**
	 * Each flag is true while a requested duration computation for that target has not yet been
	 * matched by a result, a move, a deletion or clearComputing.
	 */
	private AtomicBoolean mHomeComputing = new AtomicBoolean(false);
	private AtomicBoolean mWorkComputing = new AtomicBoolean(false);

	private final int mNoneTrafficColor;
	private final int mMediumTrafficColor;
	private final int mHighTrafficColor;

	private final String mTrafficDelayedSubtitle;

	private final ColorStateList mMemoSetIconBgTint;
	private final ColorStateList mMemoNotSetIconBgTint;

	private final int mMemoSetIconTint;
	private final int mMemoNotSetIconTint;

	private HomeWorkHelper(Context context) {
		// Fills the two show flags from preferences before any other field is set.
		update(context);
		mTrafficDelayedSubtitle = ResourceManager.getCoreString(context, R.string.anui_search_fts_subtitle_duration_with_delay);

		mNoneTrafficColor = UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.notification_bg_low_normal);
		mMediumTrafficColor = UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.notification_bg_low);
		mHighTrafficColor = UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.notification_action_background);

		mMemoSetIconBgTint = ColorStateList.valueOf(UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material));
		mMemoNotSetIconBgTint = ColorStateList.valueOf(UiUtils.getColor(context, R.color.wild_sand));

		mMemoSetIconTint = UiUtils.getColor(context, R.color.white);
		mMemoNotSetIconTint = UiUtils.getColor(context, com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; the application context
	 * is stored so the instance does not keep the caller's Activity.
	 */
	public static synchronized HomeWorkHelper getInstance(Context context) {
		if (sHomeWorkHelper == null) {
			sHomeWorkHelper = new HomeWorkHelper(context.getApplicationContext());
		}
		return sHomeWorkHelper;
	}

	private void update(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as true, so both shortcuts are offered until the user turns them
		// off.
		mShouldShowHome = sp.getBoolean("PREFERENCES_SHOULD_SHOW_HOME", true);
		mShouldShowWork = sp.getBoolean("PREFERENCES_SHOULD_SHOW_WORK", true);
	}

	public void refreshHome() {
		MemoItem memoItem = MemoManager.nativeGetHome();
		if (shouldResetDuration(mHome, memoItem)) {
			mHomeDurationResult = null;
			mHomeComputing.set(false);
		}
		mHome = memoItem;
	}

	public void refreshWork() {
		MemoItem memoItem = MemoManager.nativeGetWork();
		if (shouldResetDuration(mWork, memoItem)) {
			mWorkDurationResult = null;
			mWorkComputing.set(false);
		}
		mWork = memoItem;
	}

	/**
	 * Example: an old home and a new home at a different LongPosition gives true, the same
	 * position gives false, and null for both gives false, so a cached duration survives only
	 * while the target stays put.
	 */
	private boolean shouldResetDuration(MemoItem oldItem, MemoItem newItem) {
		boolean somethingDeleted = newItem == null && oldItem != null;
		boolean somethingChanged = newItem != null && (oldItem == null || !newItem.getLongPosition().equals(oldItem.getLongPosition()));
		return somethingDeleted || somethingChanged;
	}

	/**
	 * If home and work share one position, the home result is the one returned.
	 */
	public RouteDurationResult getDurationResult(LongPosition destination) {
		if (isHome(destination)) {
			return mHomeDurationResult;
		} else if (isWork(destination)) {
			return mWorkDurationResult;
		}

		return null;
	}

	public MemoItem getHome() {
		return mHome;
	}

	public MemoItem getWork() {
		return mWork;
	}

	/**
	 * Refreshes home first, then shows it if the user has not hidden it or a home is saved, and
	 * either no home is saved or nativeGetPointsDistance gives -1 or more than 1000; a home 500
	 * away is hidden.
	 */
	public boolean shouldShowHome() {
		refreshHome();

		boolean shouldShowUserInput = mHome != null || mShouldShowHome;
		long distance;
		return shouldShowUserInput && (mHome != null && ((distance = MapControlsManager.nativeGetPointsDistance(mHome.getLongPosition())) == -1 || distance > 1000) || mHome == null);
	}

	/**
	 * A saved work within 1000 is hidden; otherwise it is also hidden when a home exists and
	 * either the work distance was -1 or home is more than 1000 away. Example: work 5000 away and
	 * home 200 away shows work, while home 3000 away hides it.
	 */
	public boolean shouldShowWork() {
		boolean shouldShowWork = true;
		refreshWork();
		boolean shouldShowUserInput = mWork != null || mShouldShowWork;
		if (!shouldShowUserInput) {
			return false;
		}
		if (mWork == null) {
			return shouldShowWork;
		}
		long distance = MapControlsManager.nativeGetPointsDistance(mWork.getLongPosition());
		if (distance == -1 || distance > 1000) {
			refreshHome();
			if (mHome != null && (distance == -1 || MapControlsManager.nativeGetPointsDistance(mHome.getLongPosition()) > 1000))
				shouldShowWork = false;
		} else {
			shouldShowWork = false;
		}

		return shouldShowWork;
	}

	public void setShouldShowHome(Context context, boolean shouldShowHome) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putBoolean("PREFERENCES_SHOULD_SHOW_HOME", shouldShowHome)
				.apply();
		// apply() writes in the background, so the field is set at once for reads that follow
		// immediately.
		mShouldShowHome = shouldShowHome;
	}

	public void setShouldShowWork(Context context, boolean shouldShowWork) {
		PreferenceManager.getDefaultSharedPreferences(context)
				.edit()
				.putBoolean("PREFERENCES_SHOULD_SHOW_WORK", shouldShowWork)
				.apply();
		mShouldShowWork = shouldShowWork;
	}

	public boolean isHome(LongPosition destination) {
		return mHome != null && destination.equals(mHome.getLongPosition());
	}

	public boolean isWork(LongPosition destination) {
		return mWork != null && destination.equals(mWork.getLongPosition());
	}

	/**
	 * Computations still running are forgotten; their results are not heard once search is left.
	 */
	public void clearComputing() {
		mHomeComputing.set(false);
		mWorkComputing.set(false);
	}

	/**
	 * Both checks run without else, so a position shared by home and work stores the result for
	 * both and clears both flags.
	 */
	public void updateRouteDuration(RouteDurationResult result) {
		LongPosition destination = result.getDestination();

		if (isHome(destination)) {
			mHomeDurationResult = result;
			mHomeComputing.set(false);
		}

		if (isWork(destination)) {
			mWorkDurationResult = result;
			mWorkComputing.set(false);
		}
	}

	public void computeRouteDuration(LongPosition destination) {
		if (isHome(destination)) {
			// Allows only one computation per target. The flag is cleared when updateRouteDuration
			// gets a result at the matching position, when the target is moved or deleted, or when
			// search is left.
			if (!mHomeComputing.compareAndSet(false, true)) {
				return;
			}
		} else if (isWork(destination)) {
			if (!mWorkComputing.compareAndSet(false, true)) {
				return;
			}
		} else {
			// A destination that matches neither target is logged and its computation is still
			// requested, with no flag guarding it.
			CrashlyticsHelper.logException("HomeWorkHelper", "", new IllegalStateException("Computing duration for route that is neither home, nor work"));
		}

		RouteManager.nativeComputeRouteDurationAsync(destination);
	}

	/**
	 * The getters below return values fixed at construction and never change afterwards.
	 */
	public int getNoneTrafficColor() {
		return mNoneTrafficColor;
	}

	public int getMediumTrafficColor() {
		return mMediumTrafficColor;
	}

	public int getHighTrafficColor() {
		return mHighTrafficColor;
	}

	public String getTrafficDelayedSubtitle() {
		return mTrafficDelayedSubtitle;
	}

	public ColorStateList getMemoSetIconBgTint() {
		return mMemoSetIconBgTint;
	}

	public ColorStateList getMemoNotSetIconBgTint() {
		return mMemoNotSetIconBgTint;
	}

	public int getMemoSetIconTint() {
		return mMemoSetIconTint;
	}

	public int getMemoNotSetIconTint() {
		return mMemoNotSetIconTint;
	}

}
