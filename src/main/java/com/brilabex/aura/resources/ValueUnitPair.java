package com.brilabex.aura.resources;

/**
 * Two values the core answers together, a value and what it is counted in: a formatted speed and
 * its unit, or a flag and a number of days.
 */
public class ValueUnitPair<V, U> {

	private final V mValue;
	private final U mUnit;

	public ValueUnitPair(V value, U unit) {
		mValue = value;
		mUnit = unit;
	}

	public V getValue() {
		return mValue;
	}

	public U getUnit() {
		return mUnit;
	}
}
