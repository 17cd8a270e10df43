package com.callazo.michaeljacksonbiography.forms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.utils.AdBannerManager;
import com.google.android.gms.ads.AdView;

/**
 * Categories activity. Shows the categories layout with a banner ad at the bottom.
 */
public class CategoriesActivity extends AppCompatActivity {
    /**
     * True while this activity exists, set in onCreate and cleared in onDestroy
     */
    public static boolean isVisible = false;

    /***
     * Ad banner view
     */
    AdView adView;
    /**
     * Created in onCreate; holds the banner view so the manager can load ads into it.
     */
    AdBannerManager adManager;

    /***
     * On create
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById below, or the ad view lookup finds nothing.
        setContentView(R.layout.activity_categories);
        isVisible = true;

        /**
         * Initialise adview and request an ad
         */
        adView = findViewById(R.id.adView_categoriesActivity_bottom);
        adManager = new AdBannerManager(this, adView);
        adManager.loadAd();
    }

    /**
     * On destroy
     */
    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the flag is already false while teardown runs.
        isVisible = false;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * On pause
     */
    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, and resumed in onResume only after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    /**
     * On resume. Resumes the ad view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
