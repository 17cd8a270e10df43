/*
 * Tests MJTextView2Bad and MJUnderline2Bad, views whose referencedView attribute names another
 * view by id. Each test builds an attribute set that points at an id and adds the views to a bare
 * RelativeLayout. It then drives measure, layout and the global layout callback by hand, so the
 * number of passes is exactly what the test runs.
 */
package com.callazo.michaeljacksonbiography.customui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.callazo.michaeljacksonbiography.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The views are kept out of a window, so each layout pass and its global layout callbacks run
 * here one at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferencedViewTest {

    /**
     * JUnit creates a new instance for each test method, so these views start fresh every time.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final RelativeLayout root = new RelativeLayout(context);
    private final View reference = new View(context);

    private AttributeSet referencing(String id) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.referencedView, "@id/" + id).build();
    }

    /** Puts the view below a 300px-wide reference with id fun_fact_image. */
    private void placeBelowReference(View view) {
        reference.setId(R.id.fun_fact_image);
        // 300px wide and 10px tall. The view under test is WRAP_CONTENT wide, so a width of 300 on
        // it can only come from the reference.
        root.addView(reference, new LayoutParams(300, 10));
        root.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, 4));
    }

    /** One layout pass, then the global layout callbacks that follow it. */
    private void layOut() {
        // EXACTLY 1000 on both axes gives the root a fixed 1000x1000px size, whatever its children
        // are.
        int spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        root.measure(spec, spec);
        root.layout(0, 0, 1000, 1000);
        // Views outside a window each hold their own tree observer, so only listeners registered
        // on the reference's observer run here.
        reference.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void aReferenceMissingFromTheWindowIsSkippedWhenMeasuring() {
        // measure(0, 0) passes UNSPECIFIED specs. The test passes as long as neither view throws
        // when menu_share cannot be found from it.
        new MJTextView2Bad(context, referencing("menu_share")).measure(0, 0);
        new MJUnderline2Bad(context, referencing("menu_share")).measure(0, 0);
    }

    @Test
    public void underlineTakesTheReferenceWidthThenRequestsNoMoreLayout() {
        MJUnderline2Bad underline = new MJUnderline2Bad(context, referencing("fun_fact_image"));
        placeBelowReference(underline);

        // The first pass and callback give the underline the reference width; the second pass
        // applies it. The assertions then check that it is 300 wide and that no layout request is
        // left pending.
        layOut();
        layOut();

        assertEquals(300, underline.getWidth());
        assertFalse(underline.isLayoutRequested());
    }

    @Test
    public void textViewLeavesNoGlobalLayoutListenerBehind() {
        MJTextView2Bad text = new MJTextView2Bad(context, referencing("fun_fact_image"));
        text.setText("Thriller");
        placeBelowReference(text);

        // Three rounds of requestLayout and layout give the view three chances to register a
        // listener. Afterwards the observer's listener list must still be empty.
        for (int i = 0; i < 3; i++) {
            text.requestLayout();
            layOut();
        }

        // mOnGlobalLayoutListeners is a hidden framework field, read by reflection. Its size is
        // the number of listeners still registered on the reference's observer.
        Object listeners = ReflectionHelpers.getField(reference.getViewTreeObserver(), "mOnGlobalLayoutListeners");
        assertEquals(0, (int) ReflectionHelpers.callInstanceMethod(listeners, "size"));
    }
}
