/*
 * Sizes a RelativeLayout to percentages of the screen size that DisplayHelper reports. Each
 * constructor passes its attributes to applyAttributes, which reads them once. A width percentage
 * becomes a minimum width. A height percentage becomes the height of the view's layout params and
 * its minimum height, and is written again into the params on the first global layout.
 */
package com.callazo.michaeljacksonbiography.customui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.utils.DisplayHelper;

/**
 * This layout sizes itself to a percentage of the screen,
 * even with android:layout_width="wrap_content".
 *
 * The height is applied again on the first layout pass through a globalLayoutListener.
 */
public class AdjustableLayout2 extends RelativeLayout {

    private String tag = "ADJUSTABLE LAYOUT";
    /**
     * Guards the global-layout listener so it writes the height into the params only once.
     */
    private boolean laidOut = false;
    /**
     * Refers to this view inside the anonymous listener, where "this" means the listener itself.
     */
    private AdjustableLayout2 layoutView = this;

    public AdjustableLayout2(Context context) {
        super(context);
        // With no attribute set, both percentages read as 0 below, so no size is applied.
        applyAttributes(null);
    }

    public AdjustableLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public AdjustableLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public AdjustableLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }


    private void logMessage(String message) {
        Log.d(tag, message);
    }

    /**
     * Reads the width and height percentages and applies them
     */
    public void applyAttributes(AttributeSet attrs) {

        Point screenSize = DisplayHelper.getScreenSize(getContext());

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AdjustableLayout2);

        // Index 1 of R.styleable.AdjustableLayout2 is read as the width and index 0 as the height.
        // An absent attribute gives 0, which turns sizing off on that axis.
        int widthPercentage = a.getInteger(1, 0);
        int heightPercentage = a.getInteger(0, 0);
        a.recycle();

        // A view made in code has no attributes to build params from, so it gets wrap_content ones.
        RelativeLayout.LayoutParams layoutParams = attrs == null
                ? new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : generateLayoutParams(attrs);

        if (widthPercentage != 0) {
            // Integer arithmetic: 50% of a 1080-pixel-wide screen gives 50 * 1080 / 100 = 540.
            // Only a minimum is set, so the view can still grow wider than that.
            final int newWidth = widthPercentage * screenSize.x / 100;
            logMessage("NEW WIDTH :: " + newWidth);
            setMinimumWidth(newWidth);
        }

        if (heightPercentage != 0) {
            // Float division, then truncation: 33% of 1920 gives 633.6, which becomes 633.
            final int newHeight = (int) (heightPercentage * (float)(screenSize.y) / 100);
            // Add a listener to do this later
            final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!laidOut) {
                        // By the first layout the parent has attached its own params, which may
                        // not be the ones set below, so the height is written onto whatever params
                        // the view now holds.
                        getLayoutParams().height = newHeight;
                        laidOut = true;
                        // removeOnGlobalLayoutListener exists only from API 16; older versions
                        // need the older spelling.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            layoutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                    }
                }
            });

            logMessage("NEW HEIGHT :: " + newHeight);
            // These params are set in the constructor, before the view has a parent, which is why
            // the listener above sets the height again later.
            layoutParams.height = newHeight;
            setMinimumHeight(newHeight);
            setLayoutParams(layoutParams);
            LayoutFixer.fix(this);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Wraps the RelativeLayout params in AdjustableLayoutParams, both for children and for
        // this view's own params in applyAttributes.
        return new AdjustableLayoutParams(super.generateLayoutParams(attrs));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return super.generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return false;
    }

    /**
     * Adds no fields; it only copies RelativeLayout params through the copy constructor marked for
     * KITKAT.
     */
    public class AdjustableLayoutParams extends LayoutParams {

        @TargetApi(Build.VERSION_CODES.KITKAT)
        public AdjustableLayoutParams(LayoutParams source) {
            super(source);
        }

    }
}
