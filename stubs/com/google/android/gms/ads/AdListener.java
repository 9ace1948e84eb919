package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener: the one callback Home overrides. */
public class AdListener {
    public void onAdClosed() {
    }
}
