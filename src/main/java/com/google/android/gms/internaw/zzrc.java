/*
 * Marker Binder interface that declares no callbacks of its own.
 */
package com.google.android.gms.internaw;

import android.os.IInterface;

public interface zzrc extends IInterface {
}
