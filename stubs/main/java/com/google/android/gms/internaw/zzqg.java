/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

import java.util.List;

/**
 * Proxy of a remote INativeAppInstallAd; codes and reply layouts match NativeAppInstallAdStub.
 */
public final class zzqg extends zzeu implements zzqe {
    zzqg(IBinder remote) {
        super(remote, "com.google.android.gms.adw.internal.formats.client.INativeAppInstallAd");
    }

    private String readString(int code) throws RemoteException {
        Parcel reply = transactWithReply(code, zzbe());
        String value = reply.readString();
        reply.recycle();
        return value;
    }

    private IBinder readBinder(int code) throws RemoteException {
        Parcel reply = transactWithReply(code, zzbe());
        IBinder value = reply.readStrongBinder();
        reply.recycle();
        return value;
    }

    private Parcel withBundle(Bundle params) {
        Parcel data = zzbe();
        ParcelHelper.writeParcelable(data, params);
        return data;
    }

    @Override
    public final IObjectWrapper getAdWrapper() throws RemoteException {
        return IObjectWrapper.zza.zzaq(readBinder(2));
    }

    @Override
    public final String getHeadline() throws RemoteException {
        return readString(3);
    }

    @Override
    public final List getImages() throws RemoteException {
        Parcel reply = transactWithReply(4, zzbe());
        List images = reply.readArrayList(getClass().getClassLoader());
        reply.recycle();
        return images;
    }

    @Override
    public final String getBody() throws RemoteException {
        return readString(5);
    }

    @Override
    public final NativeAdImage getAdImage() throws RemoteException {
        return NativeAdImage.asInterface(readBinder(6));
    }

    @Override
    public final String getCallToAction() throws RemoteException {
        return readString(7);
    }

    @Override
    public final double getStarRating() throws RemoteException {
        Parcel reply = transactWithReply(8, zzbe());
        double rating = reply.readDouble();
        reply.recycle();
        return rating;
    }

    @Override
    public final String getStore() throws RemoteException {
        return readString(9);
    }

    @Override
    public final String getPrice() throws RemoteException {
        return readString(10);
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        Parcel reply = transactWithReply(11, zzbe());
        Bundle extras = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return extras;
    }

    @Override
    public final void destroy() throws RemoteException {
        zzb(12, zzbe());
    }

    @Override
    public final VideoController getVideoController() throws RemoteException {
        return VideoController.asInterface(readBinder(13));
    }

    @Override
    public final void performClick(Bundle params) throws RemoteException {
        zzb(14, withBundle(params));
    }

    @Override
    public final boolean recordImpression(Bundle params) throws RemoteException {
        Parcel reply = transactWithReply(15, withBundle(params));
        boolean recorded = reply.readInt() != 0;
        reply.recycle();
        return recorded;
    }

    @Override
    public final void reportTouchEvent(Bundle params) throws RemoteException {
        zzb(16, withBundle(params));
    }

    @Override
    public final NativeAdOverlay getAdOverlay() throws RemoteException {
        return NativeAdOverlay.asInterface(readBinder(17));
    }

    @Override
    public final IObjectWrapper getSecondaryWrapper() throws RemoteException {
        return IObjectWrapper.zza.zzaq(readBinder(18));
    }

    @Override
    public final String getMediationAdapterClassName() throws RemoteException {
        return readString(19);
    }
}
