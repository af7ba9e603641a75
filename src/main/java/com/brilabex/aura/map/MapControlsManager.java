/*
 * Exposes the map engine's native functions to Java as static wrappers for zoom, rotation, tilt,
 * position, vehicle lock, pins, touch input, route display, the emulator and saved map state.
 * Nearly every wrapper puts one native call inside an ObjectHandler callback instead of calling it
 * directly. Setters and actions go through ObjectHandler.post. Queries either block on
 * execute().get with a fallback value or pass their result to a ResultListener through
 * execute(listener). Only nativeGetViewRotation and nativeIsMapFlying call their native method
 * directly on the caller's thread. Positions cross the boundary as the long from
 * LongPosition.toNativeLong and come back wrapped in new LongPosition objects, and the class keeps
 * no state of its own.
 */
package com.brilabex.aura.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.helper.ObjectHandler.ResultListener;
import com.brilabex.aura.helper.ObjectHandler.VoidCallback;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.quickmenu.items.reporting.ReportingItem;

public class MapControlsManager {

	/**
	 * Map profiles chosen through nativeSetMapProfile. For every constant, nValue equals its
	 * ordinal (0 through 7), but only nValue is sent to the native SetMapProfile.
	 */
	public enum EProfileType {
		EProfileBrowse(0),
		EProfileNavigate(1),
		EProfileEmbedded(2),
		EProfileRoute(3),
		EProfileDark(4),
		EProfileScout(5),
		EProfileStartup(6),
		EProfileTravelbook(7);

		/**
		 * This is the fixed code sent across the native boundary. It is separate from ordinal(),
		 * so reordering or inserting constants leaves the numbers the native side receives
		 * unchanged, while editing a number changes them.
		 */
		final int nValue;
		EProfileType (int val)
		{
			nValue = val;
		};
		public int getValue()
		{
			return nValue;
		}
	}

	/**
	 * Fire-and-forget zoom step. Nothing is returned, so a caller cannot learn from this method
	 * when or whether the step was applied.
	 */
	public static void nativeZoomOutAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				ZoomOut();
			}
		});
	}
	
	public static void nativeZoomInAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				ZoomIn();
			}
		});
	}
	
	/**
	 * The quick variants call their own native functions, QuickZoomIn and QuickZoomOut, instead of
	 * ZoomIn and ZoomOut. Any difference in behaviour is decided on the native side.
	 */
	public static void nativeQuickZoomInAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				QuickZoomIn();
			}
		});
	}
	
	public static void nativeQuickZoomOutAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				QuickZoomOut();
			}
		});
	}
	
	/**
	 * The distance is captured as a final float and passed unchanged to SetZoomDistance when the
	 * callback runs.
	 */
	public static void nativeSetZoomDistanceAsync(final float distance)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				SetZoomDistance(distance);
			}
		});
	}
	
	/**
	 * Unlike every other wrapper here, this uses ObjectHandler.postAndWait rather than post. Keep
	 * that in mind before switching it to post, since callers may rely on the stop having been
	 * handled.
	 */
	public static void nativeZoomStop() {
		ObjectHandler.postAndWait(new VoidCallback()
		{
			@Override
			public void getMethod() {
				ZoomStop();
			}
		});
	}
	
	/**
	 * Both factor wrappers call the same native SetViewDistanceByFactor and differ only in the
	 * boolean. False here applies the factor to the view distance, while
	 * nativeSetWantedDistanceByFactorAsync passes true for the bWanted parameter.
	 */
	public static void nativeSetViewDistanceByFactorAsync(final float scaleFactor)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				SetViewDistanceByFactor(scaleFactor, false);
			}
		});
	}
	
	public static void nativeSetWantedDistanceByFactorAsync(final float scaleFactor)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				SetViewDistanceByFactor(scaleFactor, true);
			}
		});
	}
	
	/**
	 * The no-argument form always requests an animated switch by passing true to the overload
	 * below. setNavi3DMode relies on this form.
	 */
	public static void nativeSetMapView2DAsync()
	{
		nativeSetMapView2DAsync(true);
	}
	
	public static void nativeSetMapView2DAsync(final boolean animate)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				SetMapView2D(animate);
			}
		});
	}
	
	/**
	 * Blocking query. False is passed to get as the fallback, so a missing result reads the same
	 * as a genuine 3D view.
	 */
	public static boolean nativeIsMapView2D() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsMapView2D();
			}
		});
		return obj.execute().get(false);
	}
	
	/**
	 * Null is the fallback here, so callers must handle a null string as well as whatever
	 * GetNewestMapTypeAndVersion returns.
	 */
	public static String nativeGetNewestTypeAndVersion() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>() {
			@Override
			public String getMethod() {
				return GetNewestMapTypeAndVersion();
			}
		});
		return obj.execute().get(null);
	}
	
	public static void nativeSetMapView3DAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				SetMapView3D();
			}
		});
	}
	
	public static void nativeLockVehicleAutoRotateAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				LockVehicleAutoRotate();
			}
		});
	}
	
	public static void nativeLockVehicleAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				LockVehicle();
			}
		});
	}
	
	public static void nativeUnlockVehicleAsync()
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				UnlockVehicle();
			}
		});
	}
	
	/**
	 * Synchronous form of the lock query with a false fallback. nativeIsVehicleLockedAsync below
	 * runs the same native call but delivers the Boolean to a listener instead of returning it.
	 */
	public static boolean nativeIsVehicleLocked()
	{
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>()
		{
			@Override
			public Boolean getMethod() {
				return IsVehicleLocked();
			}
		});
		return obj.execute().get(false);
	}
	
	public static void nativeIsVehicleLockedAsync(final ResultListener<Boolean> listener)
	{
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>()
		{
			@Override
			public Boolean getMethod() {
				return IsVehicleLocked();
			}
		});
		objectHandler.execute(listener);
	}
	
	/**
	 * The fallback is 1, not 0, so a caller cannot tell a real state of 1 from a missing result.
	 */
	public static int nativeGetVehicleLockedState() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetVehicleLockedState();
			}
		});
		return obj.execute().get(1);
	}
	
	/**
	 * All four arguments are captured and read only when the callback runs. The type is converted
	 * with getValue and the position with toNativeLong at that point, so both must be non-null or
	 * the callback throws after this method has already returned.
	 */
	public static void nativeReportIncidentAsync(final ReportingItem.IncidentItemType type, 
			final LongPosition position, final boolean wasDriving, final int accuracy)
	{
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				ReportIncident(type.getValue(), position.toNativeLong(), wasDriving, accuracy);
			}
		});
	}
	
	/**
	 * Null fallback; callers must expect null as well as any ISO code the native side returns.
	 */
	public static String nativeGetActualPositionCountryIso()
	{
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>()
		{
			@Override
			public String getMethod() {
				return GetActualPositionCountryIso();
			}
		});
		return obj.execute().get(null);
	}
	
	/**
	 * Calls GetViewRotation directly on the calling thread, bypassing ObjectHandler, so there is
	 * no fallback value; the async form below goes through a handler.
	 */
	public static float nativeGetViewRotation() {
		return GetViewRotation();
	}
	
	public static void nativeGetViewRotationAsync(final ResultListener<Float> listener) {
		ObjectHandler<Float> objectHandler = new ObjectHandler<Float>(new Callback<Float>() {
			@Override
			public Float getMethod() {
				return GetViewRotation();
			}
		});
		objectHandler.execute(listener);
	}
	
	/**
	 * The three rotation setters each forward the float unchanged to their own native function:
	 * SetViewRotation here, then SetWantedRotation and AddUserRotation.
	 */
	public static void nativeSetViewRotationAsync(final float fRotation) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				SetViewRotation(fRotation);
			}
		});
	}
	
	public static void nativeSetWantedRotationAsync(final float fRotation) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				SetWantedRotation(fRotation);
			}
		});
	}
	
	public static void nativeAddUserRotationAsync(final float fAngle) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				AddUserRotation(fAngle);
			}
		});
	}
	
	/**
	 * Reads the user tilt through GetViewUserTilt, with 0f as the fallback. The two tilt setters
	 * below call SetWantedUserTilt and AddUserTilt with the value unchanged.
	 */
	public static float nativeGetViewTilt() {
		ObjectHandler<Float> obj = new ObjectHandler<Float>(new Callback<Float>(){
			@Override
			public Float getMethod() {
				return GetViewUserTilt();
			}
		});
		return obj.execute().get(0f);
	}
	
	public static void nativeSetWantedTiltAsync(final float fTilt) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				SetWantedUserTilt(fTilt);
			}
		});
	}
	
	public static void nativeAddUserTiltAsync(final float fTilt) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				AddUserTilt(fTilt);
			}
		});
	}
	
	/**
	 * The position is converted with toNativeLong and passed to GetDistanceFromVehicle. The
	 * fallback of -1L cannot be mistaken for a distance of zero.
	 */
	public static long nativeGetPointsDistance(final LongPosition longPosition) {
		ObjectHandler<Long> obj = new ObjectHandler<Long>(new Callback<Long>() {
			@Override
			public Long getMethod() {
				return GetDistanceFromVehicle(longPosition.toNativeLong());
			}
		});
		return obj.execute().get(-1L);
	}
	
	public static void nativeGetPointsDistanceAsync(final LongPosition longPosition,
			final ResultListener<Long> listener) {
		ObjectHandler<Long> objectHandler = new ObjectHandler<Long>(new Callback<Long>() {
			@Override
			public Long getMethod() {
				return GetDistanceFromVehicle(longPosition.toNativeLong());
			}
		});
		objectHandler.execute(listener);
	}
	
	public static String nativeGetCurrentStreetName() {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>(){
			@Override
			public String getMethod() {
				return GetCurrentStreetName();
			}
		});
		return obj.execute().get(null);
	}
	
	public static void nativeGetCurrentStreetNameAsync(final ResultListener<String> listener) {
		ObjectHandler<String> obj = new ObjectHandler<String>(new Callback<String>(){
			@Override
			public String getMethod() {
				return GetCurrentStreetName();
			}
		});
		obj.execute(listener);
	}
	
	/**
	 * Both travel-mode queries fall back to false. If no result arrives, nativeIsPedestrian and
	 * nativeIsCar both report false.
	 */
	public static boolean nativeIsPedestrian() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsPedestrian();
			}
		});
		return obj.execute().get(false);
	}
	
	public static boolean nativeIsCar() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsCar();
			}
		});
		return obj.execute().get(false);
	}
	
	public static void nativeIsCarAsync(final ResultListener<Boolean> listener) {
		ObjectHandler<Boolean> objectHandler = new ObjectHandler<Boolean>(new Callback<Boolean>() {
			@Override
			public Boolean getMethod() {
				return IsCar();
			}
		});
		objectHandler.execute(listener);
	}
	
	/**
	 * The navigation type is a raw int passed to SetNaviType without checking.
	 */
	public static void nativeSetNaviTypeAsync(final int type) {
		ObjectHandler.post(new VoidCallback() {
			
			@Override
			public void getMethod() {
				SetNaviType(type);
			}
		});
	}
	
	/**
	 * Shorthand with both margins set to 0.
	 */
	public static void nativeShowPinAsync(MapSelection mapSel)
	{
		nativeShowPinAsync(mapSel, 0, 0);
	}
	
	/**
	 * A null selection is swapped for MapSelection.EMPTY before the callback captures it, so a
	 * null argument shows whatever EMPTY holds instead of throwing. The position, navigation
	 * selection type and data are read from the selection only when the callback runs.
	 */
	public static void nativeShowPinAsync(MapSelection mapSel, final int marginTop, final int marginBottom)
	{
		final MapSelection sel = mapSel == null ? MapSelection.EMPTY : mapSel;
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				ShowPin(sel.getPosition().toNativeLong(),
						sel.getNavSelType(), sel.getData(), marginTop, marginBottom);
			}
		});
	}
	
	public static void nativeAutoslidePinAsync(final int marginTop, final int marginBottom) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				AutoSlidePin(marginTop, marginBottom);
			}
		});
	}
	
	/**
	 * Null is handled as in nativeShowPinAsync. The three extra ints are forwarded in order, and
	 * selType lands in the native parameter named nPoiOrder.
	 */
	public static void nativeShowCategoryPinAsync(MapSelection mapSel, 
			final int category, final int color, final int selType)
	{
		final MapSelection sel = mapSel == null ? MapSelection.EMPTY : mapSel;
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				ShowCategoryPin(sel.getPosition().toNativeLong(), sel.getNavSelType(),
						sel.getData(), category, color, selType);
			}
		});
	}
	
	/**
	 * Unlike the pin wrappers, this has no EMPTY substitution. mapSel must be non-null, with a
	 * position, by the time the callback runs.
	 */
	public static void nativeSetCustomStart(final MapSelection mapSel) {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				SetCustomStart(mapSel.getPosition().toNativeLong());
			}
		});
	}
	
	/**
	 * Posts RemoveCustomStart with no arguments.
	 */
	public static void nativeRemoveCustomStart() {
		ObjectHandler.post(new VoidCallback() {
			@Override
			public void getMethod() {
				RemoveCustomStart();
			}
		});
	}
	
	/**
	 * The native call returns a raw long, which is wrapped in a new LongPosition.
	 * LongPosition.Invalid is the fallback, so callers should check isValid before use.
	 */
	public static LongPosition nativeGetCustomStartPosition() {
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>() {
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetCustomStartPosition());
			}
		});
		return obj.execute().get(LongPosition.Invalid);
    }
	
	/**
	 * GetPinPosition returns a ready-made MapSelection object from native code, with
	 * MapSelection.EMPTY as the fallback.
	 */
	public static MapSelection nativeGetPinPosition() {
		ObjectHandler<MapSelection> obj = new ObjectHandler<MapSelection>(new Callback<MapSelection> () {
			@Override
			public MapSelection getMethod() {
				return GetPinPosition();
			}
		});
		return obj.execute().get(MapSelection.EMPTY);
	}
	
	public static LongPosition nativeGetViewPosition() {
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>() {
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetViewPosition());
			}
		});
		return obj.execute().get(LongPosition.Invalid);
	}
	
	/**
	 * Blocking search-position query with an Invalid fallback. The async form below builds the
	 * same LongPosition but hands it to the listener.
	 */
	public static LongPosition nativeGetSearchPosition()
	{
		ObjectHandler<LongPosition> obj = new ObjectHandler<LongPosition>(new Callback<LongPosition>()
		{
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetSearchPosition());
			}
		});
		return obj.execute().get(LongPosition.Invalid);
	}
	
	public static void nativeGetSearchPositionAsync(final ResultListener<LongPosition> listener)
	{
		ObjectHandler<LongPosition> objectHandler = new ObjectHandler<LongPosition>(new Callback<LongPosition>()
		{
			@Override
			public LongPosition getMethod() {
				return new LongPosition(GetSearchPosition());
			}
		});
		objectHandler.execute(listener);
	}
	
	/**
	 * The validity check happens inside the callback. An invalid position is dropped silently with
	 * no error, while a null one throws when the callback runs.
	 */
	public static void nativeSetViewPositionAsync(final LongPosition longPosition)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				if(longPosition.isValid())
					SetViewPosition(longPosition.toNativeLong());
			}
		});
	}
	
	/**
	 * Same guard as nativeSetViewPositionAsync, but calls SetWantedPosition.
	 */
	public static void nativeSetWantedPositionAsync(final LongPosition longPosition)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				if(longPosition.isValid())
					SetWantedPosition(longPosition.toNativeLong());
			}
		});
	}
	
	/**
	 * The velocity argument is forwarded as-is to FinishFly, whose parameter is named
	 * acceleration.
	 */
	public static void nativeFinishMapFlyAsync(final float velocity) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				FinishFly(velocity);
			}
		});
	}
	
	public static void nativeStopMapFlyAsync() {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				StopFly();
			}
		});
	}
	
	/**
	 * Direct native call on the caller's thread like nativeGetViewRotation, with no ObjectHandler
	 * and no fallback.
	 */
	public static boolean nativeIsMapFlying() {
		return IsFlying();
	}
	
	/**
	 * Turns a swipe into start and end screen points. The end is the target point; the start is
	 * the target minus the distance. Each coordinate is cut to an int by truncation toward zero.
	 * Example: target (300.7, 500.2) with distance (20.5, -10.0) gives start (280, 510) and end
	 * (300, 500).
	 */
	public static void nativeMoveMapOnSwipeAsync(final float pointTargetX, final float pointTargetY, 
			final float distanceX, final float distanceY)
	{
		ObjectHandler.post(new VoidCallback()
		{
			@Override
			public void getMethod() {
				MoveMapOnSwipe ((int)(pointTargetX - distanceX),
						(int)(pointTargetY - distanceY), (int) pointTargetX, (int) pointTargetY);
			}
		});
	}
	
	/**
	 * The four margins are forwarded in left, top, right, bottom order to ShowRouteWithMargin.
	 */
	public static void nativeShowRouteWithMarginAsync(final int left, final int top, final int right, final int bottom) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				ShowRouteWithMargin(left, top, right, bottom);
			}
		});
	}
	
	/**
	 * Blocking call that forwards the map rectangle and then the window top and bottom margins,
	 * returning the native boolean. Because false is the fallback, a failed area display and a
	 * missing result look the same.
	 */
	public static boolean nativeShowMapArea(final int left, final int top, final int right, final int bottom, 
			final int marginTop, final int marginBottom)
	{
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>()
		{
			@Override
			public Boolean getMethod() {
				return ShowMapArea(left, top, right, bottom, marginTop, marginBottom);
			}
		});
		return obj.execute().get(false);
	}
	
	/**
	 * Same margin order as nativeShowRouteWithMarginAsync, but calls ShowScoutPartWithMargin.
	 */
	public static void nativeShowScoutPartWithMarginAsync(final int left, final int top, final int right, final int bottom) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				ShowScoutPartWithMargin(left, top, right, bottom);
			}
		});
	}
	
	public static void nativeSetViewDistanceAsync(final float fDistance) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				SetViewDistance(fDistance);
			}
		});
	}
	
	/**
	 * Falls back to 0f, which callers cannot tell apart from a real zero distance.
	 */
	public static float nativeGetViewDistance() {
		ObjectHandler<Float> obj = new ObjectHandler<Float>(new Callback<Float>(){
			@Override
			public Float getMethod() {
				return GetViewDistance();
			}
		});
		return obj.execute().get(0f);
	}
	
	/**
	 * Touch coordinates are passed as floats, unlike MoveMapOnSwipe, which receives ints. Each
	 * event is posted as its own callback.
	 */
	public static void nativeOnMapClickAsync(final float x, final float y) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				OnMapClick(x, y);
			}
		});
	}
	
	public static void nativeOnActionUpAsync(final float x, final float y) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				OnActionUp(x, y);
			}
		});
	}
	
	public static void nativeOnActionMoveAsync(final float x, final float y) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				OnActionMove(x, y);
			}
		});
	}
	
	/**
	 * Shorthand that marks the touch as primary.
	 */
	public static void nativeOnActionDownAsync(final float x, final float y) {
		nativeOnActionDownAsync(x, y, true);
	}
	
	public static void nativeOnActionDownAsync(final float x, final float y, final boolean primary) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				OnActionDown(x, y, primary);
			}
		});
	}
	
	public static void nativeOnActionCancelAsync() {
		ObjectHandler.post(new VoidCallback() {
			
			@Override
			public void getMethod() {
				OnActionCancel();
			}
		});
	}
	
	/**
	 * The route index is forwarded without any range check.
	 */
	public static void nativeOnRouteBubbleClickAsync(final int nRouteIndex) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				OnRouteBubbleClick(nRouteIndex);
			}
		});
	}
	
	/**
	 * Blocking start of the emulator from the named file. False means either that the native start
	 * failed or that no result arrived.
	 */
	public static boolean nativeEmulatorStart(final String strFileName) {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>(){
			@Override
			public Boolean getMethod() {
				return EmulatorStart(strFileName);
			}
		});
		return obj.execute().get(false);
	}
	
	public static void nativeEmulatorStopAsync() {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				EmulatorStop();
			}
		});
	}
	
	/**
	 * The file name is captured as given. Null or empty names are not checked on the Java side.
	 */
	public static void nativeEmulatorRecordAsync(final String strFileName) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				EmulatorRecord(strFileName);
			}
		});
	}
	
	public static void nativePlayLastInstructionAsync() {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				PlayLastInstruction();
			}
		});
	}
	
	/**
	 * A null position is replaced by LongPosition.InvalidNativeLong, so the state can be saved
	 * without a position. The native side receives that marker instead of a real position.
	 */
	public static void nativeSaveMapStateAsync(final LongPosition longPosition){
		ObjectHandler.post(new VoidCallback() {
			
			@Override
			public void getMethod() {
				SaveMapState(longPosition != null ? longPosition.toNativeLong() : LongPosition.InvalidNativeLong);
			}
		});
	}
	
	/**
	 * Takes no argument; the position is whatever SaveMapState last stored on the native side.
	 */
	public static void nativeRestoreMapStateAsync(){
		ObjectHandler.post(new VoidCallback() {
			
			@Override
			public void getMethod() {
				RestoreMapState();
			}
		});
	}
	
	/**
	 * Reads a boolean preference whose key is the string resource
	 * settings_display_navigation_mode, defaulting to false. True forces an animated 2D view
	 * through the no-argument overload. False, including a preference that was never set, selects
	 * 3D.
	 */
	public static void setNavi3DMode(Context context)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean force2D = preferences.getBoolean(context.getString(R.string.settings_display_navigation_mode), false);
		if (force2D)
		{
			nativeSetMapView2DAsync();
		}
		else
		{
			nativeSetMapView3DAsync();
		}
	}
	
	/**
	 * Forwards the flag to SetGrayScale unchanged.
	 */
	public static void nativeSetGrayScaleAsync(final boolean turnOn) {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				SetGrayScale(turnOn);
			}
		});
	}
	
	/**
	 * A null type returns early without any native call. execute() is called with neither get nor
	 * a listener, so the Void result is discarded.
	 */
	public static void nativeSetMapProfile(final EProfileType type) {
		if (type == null) {
			return;
		}
		
		ObjectHandler<Void> obj = new ObjectHandler<Void>(new Callback<Void>(){
			@Override
			public Void getMethod() {
				SetMapProfile(type.getValue());
				return null;
			}
		});
		obj.execute();
	}
	
	/**
	 * Same pattern as nativeSetMapProfile, but with no null guard because an int cannot be null.
	 * The model number is passed unchanged.
	 */
	public static void nativeSetVehicleModel(final int model)
	{
		ObjectHandler<Void> obj = new ObjectHandler<Void>(new Callback<Void>() {			
			@Override
			public Void getMethod() {
				SetVehicleModel(model);
				return null;
			}
		});
		obj.execute();
	}
	
	/**
	 * The fallback is 1, so a missing result and a real filter value of 1 look the same.
	 */
	public static int nativeGetPoiFilter() {
		ObjectHandler<Integer> obj = new ObjectHandler<Integer>(new Callback<Integer>() {
			@Override
			public Integer getMethod() {
				return GetPoiFilter();
			}
		});
		return obj.execute().get(1);
	}
	
	/**
	 * Posts RefreshRouteBubble with no arguments.
	 */
	public static void nativeRefreshRouteBubbleAsync() {
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				RefreshRouteBubble();
			}
		});
	}
	
	/**
	 * Forwards the flag to SetVoiceInstructionsEnabled unchanged.
	 */
	public static void nativeSetVoiceInstructionsEnabledAsync(final boolean enabled) {
		ObjectHandler.post(new VoidCallback() {
			
			@Override
			public void getMethod() {
				SetVoiceInstructionsEnabled(enabled);
			}
		});
	}
	
	/**
	 * The matching query below, nativeIsRouteSelectionMapClickEnabled, blocks and falls back to
	 * false.
	 */
	public static void nativeSetRouteSelectionMapClickEnabledAsync(final boolean enabled) {
		ObjectHandler.post(new VoidCallback() {
			
			@Override
			public void getMethod() {
				SetRouteSelectionMapClickEnabled(enabled);
			}
		});
	}
	
	public static boolean nativeIsRouteSelectionMapClickEnabled() {
		ObjectHandler<Boolean> obj = new ObjectHandler<Boolean>(new Callback<Boolean>() {		
			@Override
			public Boolean getMethod() {
				return IsRouteSelectionMapClickEnabled();
			}
		});
		return obj.execute().get(false);
	}
	
	public static void nativeSetAugmentedRealityAsync(final boolean enabled) {		
		ObjectHandler.post(new VoidCallback() {			
			@Override
			public void getMethod() {
				SetAugmentedReality(enabled);				
			}
		});
	}	
	
	/**
	 * Both augmented-reality queries get a new handler from the private factory. The sync form
	 * falls back to false; the async form passes the result to the listener.
	 */
	public static boolean nativeIsAugmentedRealityEnabled() {
		return isAugmentedRealityEnabled().execute().get(false);     	
	}

	public static void nativeIsAugmentedRealityEnabledAsync(final ResultListener<Boolean> listener) {
		isAugmentedRealityEnabled().execute(listener);
	}  
	
	/**
	 * Shared factory that builds a new ObjectHandler on each call and caches nothing, so every
	 * query runs IsAugmentedRealityEnabled again.
	 */
	private static ObjectHandler<Boolean> isAugmentedRealityEnabled() {
		return new ObjectHandler<Boolean>(new Callback<Boolean>() {			
			@Override
			public Boolean getMethod() {
				return IsAugmentedRealityEnabled();
			} 
        });
	} 		
	
	//native methods
	private static native void SetMapView3D();
	/**
	 * Native entry points backing the wrappers above. Each is private, so callers reach the map
	 * engine only through the static wrappers.
	 */
	private static native void LockVehicleAutoRotate();
	private static native void LockVehicle();
	private static native void UnlockVehicle();
	private static native boolean IsVehicleLocked();
    private static native int GetVehicleLockedState();
	private static native boolean IsCar();
	private static native void SetGrayScale( boolean turnOn );
	private static native void SetMapProfile( int nProfile );
	private static native void SetVehicleModel( int model );
	private static native int GetPoiFilter();
	private static native void RefreshRouteBubble();
	private static native void SetViewDistance( float fDistance );
	private static native float GetViewDistance();
	private static native boolean EmulatorStart( String strFileName );
	private static native void EmulatorStop();
	private static native void EmulatorRecord( String strFileName );
	private static native void ZoomStop();
	private static native void ZoomIn();
	private static native void ZoomOut();
	private static native void QuickZoomIn();
	private static native void QuickZoomOut();
	private static native void SetZoomDistance( float fDistance );
	private static native void SetVoiceInstructionsEnabled(boolean enabled);
	private static native String GetNewestMapTypeAndVersion();
	/**
	 * The boolean chooses between the two factor wrappers: false for the view distance, true for
	 * the wanted distance.
	 */
	private static native void SetViewDistanceByFactor( float fScaleFactor, boolean bWanted );
	private static native void PlayLastInstruction();
	private static native void SetMapView2D( boolean isSet );
	private static native boolean IsMapView2D();

	private static native void	SetViewRotation( float rotation );
	private static native float	GetViewRotation();
	private static native void  SetWantedRotation( float rotation );
	private static native void	AddUserRotation( float fAngle );
	private static native float GetViewUserTilt();
	private static native void SetWantedUserTilt( float fTilt );
	private static native void AddUserTilt( float fTilt );

	/**
	 * Every long position parameter or return value in these declarations uses the encoding
	 * produced by LongPosition.toNativeLong.
	 */
	private static native void SetViewPosition(long  nLongPos);
	private static native void SetWantedPosition(long  nLongPosition);
	private static native void FinishFly(float acceleration);
	private static native void StopFly();
	private static native boolean IsFlying();
    /**
     * Takes int screen points, already truncated by nativeMoveMapOnSwipeAsync.
     */
    private static native void MoveMapOnSwipe(int startX, int startY, int endX, int endY);
    private static native void ShowRouteWithMargin(int nLeftMargin, int nTopMargin, int nRightMargin, int nBottomMargin);
    private static native boolean ShowMapArea(int nMapLeft, int nMapTop, int nMapRight, int nMapBottom,
												int nWindowTopMargin, int nWindowBottomMargin);
    private static native long GetViewPosition();
	private static native long GetSearchPosition();
	private static native void SetNaviType(int naviType);
	private static native long GetDistanceFromVehicle(long longPosition);
	private static native String GetCurrentStreetName();
	private static native boolean IsPedestrian();
	private static native void ShowScoutPartWithMargin(int nLeftMargin, int nTopMargin, int nRightMargin, int nBottomMargin);
	private static native void OnMapClick(float x, float y);
	private static native void OnActionUp(float x, float y);
	private static native void OnActionMove(float x, float y);
	private static native void OnActionDown(float x, float y, boolean primary);
	private static native void OnActionCancel();
    private static native void OnRouteBubbleClick(int nRouteIndex);
	private static native void ShowPin(long longPosition, int nSelType, long nSelValue, int marginTop, int marginBottom);
	/**
	 * The final parameter, nPoiOrder, receives the selType argument of nativeShowCategoryPinAsync.
	 */
	private static native void ShowCategoryPin(long longPosition,
						int nSelType, long nSelValue, int nPoiCategory, int nPoiColor, int nPoiOrder);
	private static native void AutoSlidePin(int marginTop, int marginBottom);
	private static native void SetCustomStart(long longPosition);
	private static native void RemoveCustomStart();
	private static native long GetCustomStartPosition();
    /**
     * Returns a Java MapSelection object rather than a long, so native code must build the object
     * itself.
     */
    private static native MapSelection GetPinPosition();
	/**
	 * Receives LongPosition.InvalidNativeLong when the wrapper was given a null position.
	 */
	private static native void SaveMapState(long nPosition);
	private static native void RestoreMapState();
	private static native void ReportIncident(int incidentType, long nPosition, boolean wasDriving, int accuracy);
	private static native String GetActualPositionCountryIso();
	private static native void SetAugmentedReality(boolean enabled);  
	private static native boolean IsAugmentedRealityEnabled();
	private static native void SetRouteSelectionMapClickEnabled(boolean enabled);
	private static native boolean IsRouteSelectionMapClickEnabled();
}
