/*
 * Has no Builder, which the library uses to make requests.
 */
package com.google.android.gms.ads;

/** Stand-in for the ads library's ad request (plain ad stand-in: no ad network). */
public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
}
