/*
 * Robolectric tests of app startup and of the ad banner on each content screen. ShadowAdView
 * replaces AdView, so loadAd, pause, resume and destroy only set flags. The helper reads those
 * flags after driving an activity through its lifecycle with ActivityController.
 */
package com.callazo.michaeljacksonbiography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callazo.michaeljacksonbiography.forms.CategoriesActivity;
import com.callazo.michaeljacksonbiography.forms.CategoryContentActivity;
import com.callazo.michaeljacksonbiography.forms.FunFactActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdView.class)
public class MainActivityTest {

    @Test
    public void launchShowsMainLayoutAndStartsFunFact() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start, postCreate, resume and visible, so any activity MainActivity
        // starts during them is recorded by its shadow.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout passed to
        // setContentView.
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // MainActivity forwards to FunFactActivity yet stays alive: isFinishing being false shows
        // finish was not called during setup.
        assertEquals(FunFactActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachScreenDrivesItsAdBannerWithItsLifecycle() {
        assertAdFollowsLifecycle(FunFactActivity.class, R.id.adView_funFactActivity_bottom);
        assertAdFollowsLifecycle(CategoriesActivity.class, R.id.adView_categoriesActivity_bottom);
        assertAdFollowsLifecycle(CategoryContentActivity.class, R.id.adView_categoryContentActivity_bottom);
    }

    /**
     * Checks one screen's AdView: setup loads it, pause sets the paused flag, resume clears it,
     * and destroyed becomes true only on destroy. Shadow.extract returns the ShadowAdView bound to
     * the real view, so its fields reflect the calls the activity made.
     */
    private void assertAdFollowsLifecycle(Class<? extends Activity> screen, int adViewId) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        ShadowAdView ad = Shadow.extract((AdView) controller.get().findViewById(adViewId));
        assertTrue(ad.loaded);
        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);
        assertFalse(ad.destroyed);
        // Finishes teardown in the order the framework uses. Because destroyed stayed false
        // through the pause and resume above, it can only have been set here.
        controller.pause().stop().destroy();
        assertTrue(ad.destroyed);
    }
}
