/*
 * Stand-in for the renamed Play Services library's IObjectWrapper (no registry serves it), with
 * only what src/main/java/com/google/android/gms/internaw uses.
 */
package com.google.android.gms.dynamiw;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internaw.zzeu;
import com.google.android.gms.internaw.zzev;

/**
 * Binder handle of an object (a view, a context) passed between the app and the ad code.
 */
public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamiw.IObjectWrapper";

    /**
     * Stub side under the library's short names; zzaq turns a binder into the interface.
     */
    abstract class zza extends zzev implements IObjectWrapper {
        public zza() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object when it lives in this process, otherwise a
         * proxy.
         */
        public static IObjectWrapper zzaq(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IObjectWrapper ? (IObjectWrapper) local : new zza.Proxy(binder);
        }

        private static final class Proxy extends zzeu implements IObjectWrapper {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }
        }
    }

    /**
     * The same stub under its plain name.
     */
    abstract class Stub extends zza {
        public static IObjectWrapper asInterface(IBinder binder) {
            return zzaq(binder);
        }
    }
}
