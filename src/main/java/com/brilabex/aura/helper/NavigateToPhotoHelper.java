package com.brilabex.aura.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.route.RouteSummary;
import com.brilabex.aura.route.data.RouteNavigateData;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Navigate to a photo: the user picks a photo, the place it was taken at is read from its EXIF
 * GPS tags, and route selection opens with that place as the destination.
 */
public class NavigateToPhotoHelper {

	private static final String TAG = NavigateToPhotoHelper.class.getSimpleName();
	private static final String PICKER_FRAGMENT_TAG = "fragment_navigate_to_photo_picker";
	private static final int REQUEST_PICK_PHOTO = 0x70;
	/** Units of a LongPosition coordinate in one degree. */
	private static final double POSITION_UNITS_PER_DEGREE = 100000.0;

	/**
	 * Opens the system's photo picker. The answer goes to a small fragment of the activity, so it
	 * arrives even when the calling screen has closed meanwhile.
	 */
	public static void choosePhoto(Fragment fragment) {
		fragment.getActivity().getSupportFragmentManager()
				.beginTransaction()
				.add(new PhotoPickerFragment(), PICKER_FRAGMENT_TAG)
				.commitAllowingStateLoss();
	}

	/**
	 * Where the photo was taken, or null when it carries no position (or cannot be read).
	 */
	static LongPosition readPhotoPosition(Context context, Uri photo) {
		try (InputStream in = context.getContentResolver().openInputStream(photo)) {
			if (in == null) {
				return null;
			}
			final float[] latLong = new float[2];
			if (readExif(context, in).getLatLong(latLong)) {
				return new LongPosition((int) Math.round(latLong[1] * POSITION_UNITS_PER_DEGREE),
						(int) Math.round(latLong[0] * POSITION_UNITS_PER_DEGREE));
			}
		} catch (IOException | SecurityException e) {
			CrashlyticsHelper.logException(TAG, "cannot read the photo's EXIF data", e);
		}
		return null;
	}

	/**
	 * Before Android 7 ExifInterface reads files only, so the photo is copied to the cache first.
	 */
	private static ExifInterface readExif(Context context, InputStream in) throws IOException {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return new ExifInterface(in);
		}
		final File copy = File.createTempFile("photo", ".jpg", context.getCacheDir());
		try {
			try (OutputStream out = new FileOutputStream(copy)) {
				final byte[] buffer = new byte[16 * 1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
			}
			return new ExifInterface(copy.getAbsolutePath());
		} finally {
			copy.delete();
		}
	}

	/**
	 * The photo's place becomes the only waypoint, reached from the current position; a route
	 * being computed is cancelled first.
	 */
	static void navigateTo(FragmentActivity activity, LongPosition position) {
		RouteSummary.nativeCancelRouteAsync();
		final RouteNavigateData routeData = RouteNavigateData.getInstance(activity);
		routeData.clearRouteWaypoints(activity);
		routeData.insertNewWaypoint(0, MapSelection.createSelectionFromPosition(position), activity);

		final Bundle bundle = new Bundle();
		bundle.putString("source", "navigate to photo");

		Fragments.clearBackStack(activity, "fragment_route_selection_tag", true);
		Fragments.getBuilder(activity, R.id.layer_base)
				.forClass(RouteSelectionBaseFragment.getActiveRouteSelectionClass())
				.withTag("fragment_route_selection_tag")
				.setData(bundle)
				.replace();
	}

	/**
	 * Starts the picker and takes its answer; it removes itself once the answer is in.
	 */
	public static class PhotoPickerFragment extends Fragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (savedInstanceState == null) {
				final Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
						.setType("image/*")
						.addCategory(Intent.CATEGORY_OPENABLE);
				try {
					startActivityForResult(pick, REQUEST_PICK_PHOTO);
				} catch (ActivityNotFoundException e) {
					CrashlyticsHelper.logException(TAG, "no app to pick a photo with", e);
					remove();
				}
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode != REQUEST_PICK_PHOTO) {
				return;
			}
			final FragmentActivity activity = getActivity();
			remove();
			if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
				return;
			}
			final LongPosition position = readPhotoPosition(activity, data.getData());
			if (position == null || !position.isValid()) {
				SToast.makeText(activity, R.string.navigate_to_photo_no_position, Toast.LENGTH_LONG).show();
			} else {
				navigateTo(activity, position);
			}
		}

		private void remove() {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}
}
