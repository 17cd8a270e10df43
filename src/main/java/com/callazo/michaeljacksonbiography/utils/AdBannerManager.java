/*
 * Requests a banner ad for a given AdView: loadAd builds a default AdRequest with no extra
 * settings and hands it to the view to load.
 */
package com.callazo.michaeljacksonbiography.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdBannerManager {

    private Activity activity;
    private AdView adView;

    public AdBannerManager(Activity activity, AdView adView){

        this.adView = adView;
        this.activity = activity;
    }

    public void loadAd(){

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }
}
