/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only the members
 * that this app calls. No ad is ever requested or served.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner of the given width in dp, at the standard banner height of 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The SDK works this height out from the device, but this stub always gives 50 and ignores
        // the context.
        return new AdSize(width, 50);
    }

    /** A banner of the given width in dp whose height is left to the ad (0). */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }
}
