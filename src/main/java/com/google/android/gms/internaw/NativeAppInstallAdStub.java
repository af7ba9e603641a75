/*
 * Server-side dispatcher for the app-install ad interface. Each incoming code calls one abstract
 * getter or action, writes a no-exception marker and then serializes the result into the reply
 * parcel. Codes 2 through 19 each map to one method. Among them, codes 14, 15 and 16 read a Bundle
 * argument from the request, and code 12 calls destroy. Any code that neither the base dispatcher
 * nor this switch handles returns false. Because code 1 is not in the switch, it falls through to
 * that default unless the base handles it.
 */
package com.google.android.gms.internaw;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

import java.util.List;

public abstract class NativeAppInstallAdStub extends BaseStub implements NativeAppInstallAd {
    public NativeAppInstallAdStub() {
        attachInterface(this, "com.google.android.gms.adw.internal.formats.client.INativeAppInstallAd");
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Base handling runs first, so its codes override any case below.
        if (dispatchTransaction(i, parcel, parcel2, i2)) {
            return true;
        }
        // This single variable holds the result of every string-returning getter (headline, body,
        // call to action, store, price, adapter class name), because each case writes it right
        // away.
        String headline;
        switch (i) {
            case 2:
                IObjectWrapper adWrapper = getAdWrapper();
                // The exception marker has to come before the result, since the caller reads the
                // status first and only then the value.
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adWrapper);
                return true;
            case 3:
                headline = getHeadline();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 4:
                List images = getImages();
                parcel2.writeNoException();
                // writeList serializes each element with the parcel's generic value writer, so the
                // list's elements must be types that Parcel can write.
                parcel2.writeList(images);
                return true;
            case 5:
                headline = getBody();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 6:
                NativeAdImage adImage = getAdImage();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adImage);
                return true;
            case 7:
                headline = getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 8:
                double starRating = getStarRating();
                parcel2.writeNoException();
                parcel2.writeDouble(starRating);
                return true;
            case 9:
                headline = getStore();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 10:
                headline = getPrice();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            case 11:
                Bundle extras = getExtras();
                parcel2.writeNoException();
                // The Bundle goes through ParcelHelper rather than writeBundle, so it has to be
                // read back with the matching ParcelHelper call.
                ParcelHelper.writeParcelable(parcel2, extras);
                return true;
            case 12:
                destroy();
                parcel2.writeNoException();
                return true;
            case 13:
                VideoController videoController = getVideoController();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, videoController);
                return true;
            case 14:
                // The Bundle argument is decoded with Bundle.CREATOR from the request parcel
                // before the abstract method is called.
                performClick(ParcelHelper.readParcelable(parcel, Bundle.CREATOR));
                parcel2.writeNoException();
                return true;
            case 15:
                boolean recordImpression = recordImpression(ParcelHelper.readParcelable(parcel, Bundle.CREATOR));
                parcel2.writeNoException();
                // The boolean result goes after the exception marker, so a caller reads the status
                // first and then this flag.
                ParcelHelper.writeBoolean(parcel2, recordImpression);
                return true;
            case 16:
                reportTouchEvent(ParcelHelper.readParcelable(parcel, Bundle.CREATOR));
                parcel2.writeNoException();
                return true;
            case 17:
                NativeAdOverlay adOverlay = getAdOverlay();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adOverlay);
                return true;
            case 18:
                IObjectWrapper secondaryWrapper = getSecondaryWrapper();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, secondaryWrapper);
                return true;
            case 19:
                headline = getMediationAdapterClassName();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            // Codes outside 2 to 19 are not handled, and false lets the framework report that.
            default:
                return false;
        }
    }
}
