package com.brilabex.aura.helper.interfaces;

/**
 * Progress of an adapter that loads its items in the background.
 */
public interface LoadingStateListener {
	public void onLoadingStarted();

	/**
	 * The first items have arrived while loading goes on.
	 */
	public void onFirstNonEmptyTick();

	public void onLoadingFinished(boolean isAdapterEmpty);

	public void onLoadingError();

	public void onNoItemsLoaded();
}
