/*
 * Robolectric shadow that replaces AdView's loading and lifecycle calls with flag updates. Each
 * @Implementation method stands in for the real one on every AdView, in tests that list this
 * shadow in @Config.
 */
package com.callazo.michaeljacksonbiography;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * Records what the activities ask of their ad banner.
 */
@Implements(AdView.class)
public class ShadowAdView extends ShadowView {
    /**
     * The fields are public so tests can read them directly. resume clears paused, while loaded
     * and destroyed are never reset.
     */
    public boolean loaded, paused, destroyed;

    @Implementation
    protected void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    @Implementation
    protected void pause() {
        paused = true;
    }

    @Implementation
    protected void resume() {
        paused = false;
    }

    @Implementation
    protected void destroy() {
        destroyed = true;
    }
}
