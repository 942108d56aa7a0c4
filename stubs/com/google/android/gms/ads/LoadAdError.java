/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members
 * that this app calls. No ad is ever requested or served.
 */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
