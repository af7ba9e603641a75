package com.brilabex.aura.helper;

import android.support.transition.TransitionManager;
import android.view.ViewGroup;

/**
 * Animates the next layout change of a view group, through the support transition library.
 */
public class TransitionManagerCompat {

	public static void beginDelayedTransition(ViewGroup sceneRoot) {
		TransitionManager.beginDelayedTransition(sceneRoot);
	}
}
