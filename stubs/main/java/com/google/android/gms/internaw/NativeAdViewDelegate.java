/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

/**
 * Binder interface of the view delegate that lays out a native ad's asset views.
 */
public interface NativeAdViewDelegate extends IInterface {
    void setAssetView(String assetName, IObjectWrapper view) throws RemoteException;

    IObjectWrapper getAssetView(String assetName) throws RemoteException;

    void attachView(IObjectWrapper view) throws RemoteException;

    void destroy() throws RemoteException;

    void addChildView(IObjectWrapper view, int index) throws RemoteException;
}
