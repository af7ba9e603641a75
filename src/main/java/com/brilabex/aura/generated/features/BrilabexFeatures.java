package com.brilabex.aura.generated.features;

/**
 * Feature switches. They are public, static and not final, so that the debug screen's feature
 * list can read and flip them at run time.
 */
public class BrilabexFeatures {

	// The splash screen disables the map view; only the screens' speed-up path enables it again.
	public static boolean FEATURE_SPEEDUP = true;
	public static boolean FEATURE_DEMO_IN_NAVI = false;
	public static boolean FEATURE_DEMO_IN_SEARCH = false;
	public static boolean FEATURE_SIMPLE_LANE_ASSIST = false;
	public static boolean FEATURE_INCIDENTS = false;
	public static boolean FEATURE_INCIDENTS_LEVEL = false;
	public static boolean FEATURE_HIDE_MONETIZATION_IN_TRIAL = false;
	// The other route selection screen is the old one (OldRouteSelectionFragment).
	public static boolean FEATURE_ROUTE_SELECTION_BOTTOM_SHEET = true;
	public static boolean FEATURE_NIGHTLY_STATISTICS_TO_BRILABEX_SERVER = false;
	public static boolean FEATURE_FULL_TEXT_SEARCH_RESULT_PROTOTYPE = false;
	public static boolean FEATURE_FULL_TEXT_SEARCH_VOICE_RECOGNITION = false;
	public static boolean FEATURE_SEARCH_AUTOCOMPLETE = false;
	public static boolean FEATURE_NEW_DOWNLOAD_MAP_FLOW = false;
	public static boolean FEATURE_TRAFFIC_NOTIFICATIONS = true;
	public static boolean FEATURE_TRAVEL_SYNC = false;
}
