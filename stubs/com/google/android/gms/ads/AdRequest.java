package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest: an ad request with nothing in it, as no ad server is reached here. */
public class AdRequest {
}
