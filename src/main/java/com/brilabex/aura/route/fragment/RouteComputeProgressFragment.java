package com.brilabex.aura.route.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brilabex.aura.fragments.AbstractScreenFragment;
import com.brilabex.aura.helper.interfaces.RouteEventsListenerAdapter;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.route.data.RouteData;
import com.brilabex.aura.views.font_specials.SToolbar;

import java.util.ArrayList;

/**
 * Screen that follows the route computation: while the core computes, mComputing is set and a
 * progress indicator replaces the toolbar title. Tapping the indicator stops the computation;
 * the routes found so far are then kept and the computation counts as canceled.
 */
public abstract class RouteComputeProgressFragment extends AbstractScreenFragment {

	/**
	 * True from the start-progress event until the computation finishes or fails.
	 */
	protected boolean mComputing = false;

	private boolean mCanceled = false;
	private ProgressBar mProgressBar;

	private final RouteEventsListenerAdapter mComputeProgressListener = new RouteEventsListenerAdapter() {
		@Override
		public void onStartComputingProgress() {
			mComputing = true;
			mCanceled = false;
			showProgressBar();
			refreshMenu();
		}

		@Override
		public void onRouteComputeFinishedAll(ArrayList<RouteData> routes) {
			onComputeEnded();
		}

		@Override
		public void onRouteComputeError(String error) {
			onComputeEnded();
		}
	};

	@Override
	protected void onSetupToolbar(SToolbar toolbar) {
		super.onSetupToolbar(toolbar);

		// The screen's menu lives in its toolbar: its items go to onOptionsItemSelected and it is
		// prepared by onPrepareOptionsMenu, as an options menu would be.
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return onOptionsItemSelected(item);
			}
		});

		mProgressBar = new ProgressBar(toolbar.getContext());
		mProgressBar.setIndeterminate(true);
		mProgressBar.setVisibility(View.GONE);
		mProgressBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelComputing();
			}
		});
		Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
		toolbar.addView(mProgressBar, params);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mComputeProgressListener.register();
		refreshMenu();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mComputeProgressListener.unregister();
		mProgressBar = null;
	}

	/**
	 * Stops the running computation; the routes computed so far are kept.
	 */
	protected void cancelComputing() {
		if (mComputing) {
			mCanceled = true;
			RouteManager.nativeStopComputing();
		}
	}

	/**
	 * True when the last computation was stopped by the user.
	 */
	protected boolean isCanceled() {
		return mCanceled;
	}

	protected void showProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	protected void hideProgressBar() {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	private void onComputeEnded() {
		mComputing = false;
		hideProgressBar();
		refreshMenu();
	}

	/**
	 * Prepares the toolbar menu again, so the items that depend on mComputing follow it.
	 */
	private void refreshMenu() {
		if (mToolbar != null) {
			onPrepareOptionsMenu(mToolbar.getMenu());
		}
	}
}
