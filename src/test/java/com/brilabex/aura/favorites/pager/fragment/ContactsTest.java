/*
 * Tests the contacts tab in Favourites against a fake contacts provider registered under the real
 * contacts authority. openContacts walks from the map to the tab, and answerPermission answers the
 * contacts permission request through the activity the way the system does. The tests cover four
 * cases: a granted list with its address picker leading to route selection, a denied answer with a
 * retry that asks again, and a never-ask-again path that opens the app's settings and reads the
 * grant on resume. await polls with settle for work finished off the main thread. mController is
 * kept so a test can pause and resume the activity.
 */
package com.brilabex.aura.favorites.pager.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.brilabex.aura.CoreRun;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.route.fragment.RouteSelectionBaseFragment;
import com.brilabex.aura.search.model.data.FavoritesItem;
import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.core.CoreState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone's contacts, as Android's contacts provider answers for postal addresses. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes whatever projection the caller asks for, so every row must have
            // exactly that many columns: here three, read as contact id, display name and postal
            // address. MatrixCursor.addRow throws if a row's length differs from the column count.
            MatrixCursor contacts = new MatrixCursor(projection);
            // Two rows share id 1, giving one contact two addresses; the tests expect both of them
            // in the address picker.
            contacts.addRow(new Object[]{1L, "Anna Novak", "Staromestske namesti 1\nPrague"});
            contacts.addRow(new Object[]{1L, "Anna Novak", "Karluv most\nPrague"});
            // A contact whose address is null; the tests expect only the first contact to be
            // listed, so this one must not appear.
            contacts.addRow(new Object[]{2L, "Bob Smith", null});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes are not served: they report nothing found and nothing
            // changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private ActivityController<NaviNativeActivity> mController;
    private NaviNativeActivity mActivity;

    @Before
    public void setUp() {
        CoreState.reset();
        // Registered before the activity is built, so contact queries made at startup already
        // reach this provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // setup() takes the activity through create, start and resume; the controller is kept for
        // the later pause and resume.
        mController = Robolectric.buildActivity(NaviNativeActivity.class).setup();
        mActivity = mController.get();
        CoreRun.settle();
    }

    /** The map's favourites button, then the contacts tab. */
    private View openContacts() {
        mActivity.findViewById(R.id.notification_template_big_media_narrow).performClick();
        CoreRun.settle();
        Fragment favorites = mActivity.getSupportFragmentManager().findFragmentByTag("fragment_favorites_tag");
        ((TabLayout) favorites.getView().findViewById(R.id.favoritesTabs)).getTabAt(2).select();
        CoreRun.settle();
        // Returns the parent of the denied layout, the page container that also holds the list and
        // the progress bar.
        return (View) favorites.getView().findViewById(R.id.permissionDeniedLayout).getParent();
    }

    private void answerPermission(boolean granted) {
        // Robolectric records the last permission request; asserting it exists proves that opening
        // the tab asked for contacts.
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertNotNull("contacts permission asked", request);
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        if (granted) {
            // The grant is recorded at app level before the answer is dispatched, so a later
            // permission check agrees with the result the page receives.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        // As the system answers: through the activity, which then takes the next request.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The dispatch method is not public, so it is called by reflection; passing the recorded
        // request code lets the activity hand the result to the fragment that asked.
        ReflectionHelpers.callInstanceMethod(Activity.class, mActivity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        CoreRun.settle();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only enabled rows are collected, so header or disabled rows are left out; each
            // enabled item must be a FavoritesItem or the cast fails.
            if (list.getAdapter().isEnabled(i)) {
                names.add(((FavoritesItem) list.getItemAtPosition(i)).getDisplayName());
            }
        }
        return names;
    }

    /** The contacts' lookup runs on a background thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of settle plus a 20 ms sleep, roughly two seconds, then the condition
        // is asserted once more so a timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            CoreRun.settle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aGrantedPermissionListsContactsWithAddressesAndAPickedAddressIsDrivenTo() throws InterruptedException {
        View page = openContacts();
        answerPermission(true);
        final ListView list = (ListView) page.findViewById(android.R.id.list);
        assertEquals(List.of("Anna Novak"), names(list));
        assertFalse(page.findViewById(R.id.smartProgressBar).isShown());

        // The listed contact is the last row; the click passes its position and an id of 0.
        int anna = list.getCount() - 1;
        list.performItemClick(list.getChildAt(anna), anna, 0);
        CoreRun.settle();
        // The address chooser is the most recently shown dialog; findList returns the first
        // ListView in its view tree.
        ListView addresses = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, addresses.getCount());
        // Picks the second of the contact's two addresses, index 1, without a row view.
        addresses.performItemClick(null, 1, 0);

        // The tag is read only after a fragment is found in the base layer, so polling does not
        // throw while the layer is still empty.
        await(() -> Fragments.findFragmentForLayer(mActivity, R.id.layer_base) != null
                && "fragment_route_selection_tag".equals(Fragments.findFragmentForLayer(mActivity, R.id.layer_base).getTag()));
        // Compares exact classes, so a subclass of the active route selection class would not
        // pass.
        assertTrue(Fragments.findFragmentForLayer(mActivity, R.id.layer_base).getClass() == RouteSelectionBaseFragment.getActiveRouteSelectionClass());
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView reached, or null when the tree has
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void aDeniedPermissionShowsItsRetryViewWhichAsksAgain() {
        // With the rationale flag on, the retry button asks for the permission again; the
        // never-ask-again test leaves it off and gets the settings screen instead.
        shadowOf(mActivity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        View page = openContacts();
        answerPermission(false);
        View denied = page.findViewById(R.id.permissionDeniedLayout);
        assertEquals(View.VISIBLE, denied.getVisibility());

        ShadowActivity.PermissionsRequest first = shadowOf(mActivity).getLastRequestedPermission();
        denied.findViewById(R.id.permissionDeniedButton).performClick();
        // Compared by identity: a different recorded request proves the click asked anew.
        assertTrue(first != shadowOf(mActivity).getLastRequestedPermission());
        answerPermission(true);

        assertEquals(View.GONE, denied.getVisibility());
        assertEquals(List.of("Anna Novak"), names((ListView) page.findViewById(android.R.id.list)));
    }

    @Test
    public void afterNeverAskAgainTheRetryViewOpensTheAppsSettingsAndReadsTheGrantOnReturn() {
        View page = openContacts();
        answerPermission(false);
        View denied = page.findViewById(R.id.permissionDeniedLayout);

        denied.findViewById(R.id.permissionDeniedButton).performClick();
        // The intent the retry button started, here the app's details screen in system settings.
        Intent settings = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The grant happens outside the app, as in settings; pause and resume then mimic
        // returning, and the assertions need the page to read the grant on resume.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        mController.pause().resume();
        CoreRun.settle();
        assertEquals(View.GONE, denied.getVisibility());
        assertEquals(List.of("Anna Novak"), names((ListView) page.findViewById(android.R.id.list)));
    }
}
