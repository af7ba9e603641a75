/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamiw.IObjectWrapper;

import java.util.List;

/**
 * Binder interface of a loaded native app install ad; NativeAppInstallAdStub serves it with
 * transaction codes 2 to 19 in the order below.
 */
public interface NativeAppInstallAd extends IInterface {
    IObjectWrapper getAdWrapper() throws RemoteException;

    String getHeadline() throws RemoteException;

    List getImages() throws RemoteException;

    String getBody() throws RemoteException;

    NativeAdImage getAdImage() throws RemoteException;

    String getCallToAction() throws RemoteException;

    double getStarRating() throws RemoteException;

    String getStore() throws RemoteException;

    String getPrice() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    void destroy() throws RemoteException;

    VideoController getVideoController() throws RemoteException;

    void performClick(Bundle params) throws RemoteException;

    boolean recordImpression(Bundle params) throws RemoteException;

    void reportTouchEvent(Bundle params) throws RemoteException;

    NativeAdOverlay getAdOverlay() throws RemoteException;

    IObjectWrapper getSecondaryWrapper() throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;
}
