package com.brilabex.aura.search.fragment;

import com.brilabex.aura.fragments.interfaces.FragmentResultCallback;

/**
 * Told by a search result screen when the user goes back to search, with the text the search field
 * should show again.
 */
public interface FTSResultFragmentResultCallback extends FragmentResultCallback {

	void onFTSResultFragmentResult(String prefilledText);
}
