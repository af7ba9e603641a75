/*
 * Stand-in for an internal class of the renamed Play Services library (no registry serves it),
 * written from its users in src/main/java/com/google/android/gms/internaw.
 */
package com.google.android.gms.internaw;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: each call is written into a parcel that starts with the
 * interface descriptor and is sent through the remote IBinder.
 */
public class BaseProxy implements IInterface {
    private final IBinder mRemote;
    private final String mDescriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        mRemote = remote;
        mDescriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    /**
     * A fresh parcel holding the interface token the stub checks.
     */
    protected final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(mDescriptor);
        return data;
    }

    /**
     * Sends the call and returns the reply, positioned after the exception marker; the data parcel
     * is recycled, the caller recycles the reply.
     */
    protected final Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Sends the call, waits for it and checks the exception marker; both parcels are recycled.
     */
    protected final void transactWithoutReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
