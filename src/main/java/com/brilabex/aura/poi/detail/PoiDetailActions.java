package com.brilabex.aura.poi.detail;

/**
 * What the user chose to do with a place shown in a POI detail sheet.
 */
public enum PoiDetailActions {
	ACTION_DRIVE_TO,
	ACTION_TRAVEL_VIA,
	ACTION_SET_AS_START,
	ACTION_DEMONSTRATE,
	ACTION_SETTING_HOME_WORK
}
