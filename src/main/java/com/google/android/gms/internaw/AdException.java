/*
 * Exception type that can be created either bare or around a causing throwable.
 */
package com.google.android.gms.internaw;

public final class AdException extends BaseAdException {
    public AdException() {}

    public AdException(Throwable th) {
        super(th);
    }
}
