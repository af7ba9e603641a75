/*
 * Empty final class that implements FirebaseApp.zzb and adds no members.
 */
package com.gg.fb.internal;

import com.gg.fb.FirebaseApp;

public final class FirebaseAppListener implements FirebaseApp.zzb {
}
