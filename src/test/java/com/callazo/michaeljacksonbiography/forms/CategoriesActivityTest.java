/*
 * Robolectric tests of the home button, the categories header and the category titles. Views are
 * found by walking the decor view for a given class. The main looper is stepped by hand so an
 * animation's start and its end can be observed separately. CategoriesActivity.isVisible is a
 * static flag shared across tests, so it is reset after each one to keep one test's
 * CategoriesActivity from affecting the next.
 */
package com.callazo.michaeljacksonbiography.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.model.Biography;
import com.callazo.michaeljacksonbiography.ui.DiagonalLayout;
import com.callazo.michaeljacksonbiography.ui.HomeButton;
import com.callazo.michaeljacksonbiography.ui.MJCategoryTitle;
import com.callazo.michaeljacksonbiography.utils.AssetTextReader;
import com.callazo.michaeljacksonbiography.utils.ContentParser;
import com.callazo.michaeljacksonbiography.utils.DisplayHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @After
    public void resetVisibility() {
        CategoriesActivity.isVisible = false;
    }

    /**
     * Depth-first collection in child order. A matching ViewGroup is added but not searched
     * further, so any matches nested inside it are not collected.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static <T extends View> List<T> find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type, new ArrayList<T>());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the home button and runs the main looper until its icon's rotation has started.
     */
    private static Animation startRotation(Activity activity) {
        // get(0) takes the first HomeButton in tree order and throws if the screen has none.
        HomeButton home = find(activity, HomeButton.class).get(0);
        home.performClick();
        // The animation is set on the icon by the click, so this must come after performClick.
        // Before the click getAnimation returns null.
        Animation rotation = home.findViewById(R.id.iv_customHomeButton_img).getAnimation();
        // Running one task at a time stops as soon as the rotation starts, before the rest of the
        // rotation and anything triggered at its end can run.
        while (!rotation.hasStarted()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return rotation;
    }

    @Test
    public void homeButtonRotatesThenLeavesForCategories() {
        FunFactActivity funFact = Robolectric.buildActivity(FunFactActivity.class).setup().get();
        Animation rotation = startRotation(funFact);
        // Just after the rotation starts, the screen has not finished yet. Leaving waits for the
        // animation to end.
        assertFalse(funFact.isFinishing());

        // idle() runs every due task, so the rotation completes and the screen then finishes and
        // starts CategoriesActivity, as the next assertions check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(rotation.hasEnded());
        assertTrue(funFact.isFinishing());
        Intent started = shadowOf(funFact).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void homeButtonIgnoresClicksDuringTheRotationAndKeepsVisibleCategories() {
        // Builds CategoriesActivity first so it is already open. In that case the home button only
        // finishes the content screen and starts nothing, which the last assertions check.
        Robolectric.buildActivity(CategoriesActivity.class).setup();
        Intent fromCategories = new Intent().putExtra("title", "Albums");
        CategoryContentActivity content =
                Robolectric.buildActivity(CategoryContentActivity.class, fromCategories).setup().get();
        Animation rotation = startRotation(content);
        // A second click during the rotation must not restart it, so the start time must stay the
        // same.
        long startTime = rotation.getStartTime();
        find(content, HomeButton.class).get(0).performClick();
        assertEquals(startTime, rotation.getStartTime());

        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(content.isFinishing());
        assertNull(shadowOf(content).getNextStartedActivity());
    }

    @Test
    public void categoriesShowSizedHeaderAndOneTitlePerContentSection() {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DiagonalLayout header = find(activity, DiagonalLayout.class).get(0);
        Point screen = DisplayHelper.getScreenSize(activity);
        // The header is 30% of the screen height, truncated. For example, a 1280px screen gives
        // (int)(1280*30/100f) = 384. The int product is taken before the float division.
        assertEquals((int) (screen.y * 30 / 100f), header.getHeight());
        // Made in code, with no attributes, the header keeps its own size
        assertEquals(0, new DiagonalLayout(activity).getMinimumHeight());

        // Reparses the same asset the screen read, so the expected titles come from the data and
        // are not hard-coded. The titles must appear in section order.
        ContentParser parser = new ContentParser(new AssetTextReader().readCfFile(activity));
        parser.parse();
        List<MJCategoryTitle> titles = find(activity, MJCategoryTitle.class);
        Biography.ContentSection[] sections = parser.getSections();
        assertEquals(sections.length, titles.size());
        for (int i = 0; i < sections.length; i++) {
            TextView title = titles.get(i).findViewById(R.id.tv_customCategoryTitle_lifeAndCareer);
            assertEquals(sections[i].getTitle(), title.getText().toString());
        }
        TextView first = titles.get(0).findViewById(R.id.tv_customCategoryTitle_lifeAndCareer);
        // Only the first title is checked for the opaque 0xC62828 highlight, on both its text
        // color and the background of its v_customCategoryTitle_view.
        assertEquals(0xFFC62828, first.getCurrentTextColor());
        assertEquals(0xFFC62828, ((ColorDrawable) titles.get(0).findViewById(R.id.v_customCategoryTitle_view)
                .getBackground()).getColor());
    }

    @Test
    public void tappingATitleOpensItsContent() {
        CategoriesActivity activity = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // The second title (index 1) is Albums, as the last assertion shows. The touch goes to its
        // ripple layout, not to the title view itself.
        View ripple = find(activity, MJCategoryTitle.class).get(1).findViewById(R.id.mrl_customCategoryTitle_layout);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50ms later at the same point make a tap. idle() then runs whatever the
        // tap posted before the started intent is checked.
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Albums", started.getStringExtra("title"));
    }
}
