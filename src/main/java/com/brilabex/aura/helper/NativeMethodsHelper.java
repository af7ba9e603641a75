package com.brilabex.aura.helper;

/**
 * Ties between the app and the native core.
 */
public class NativeMethodsHelper {

	/**
	 * Marks a listener whose events come from the native core.
	 */
	public interface CoreEventListener {
	}
}
