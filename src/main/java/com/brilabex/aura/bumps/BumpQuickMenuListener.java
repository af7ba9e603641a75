package com.brilabex.aura.bumps;

/**
 * Told which label the bump quick menu leaves selected when it closes; -1 when none.
 */
public interface BumpQuickMenuListener {

	void sendBumpLabel(int label);
}
