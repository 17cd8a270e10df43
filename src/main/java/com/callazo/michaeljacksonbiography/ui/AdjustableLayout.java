package com.callazo.michaeljacksonbiography.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.customui.LayoutFixer;
import com.callazo.michaeljacksonbiography.utils.DisplayHelper;

/**
 * Sizes itself as a percentage of the screen, read from the AdjustableLayout styleable; a
 * percentage of 0 or absent leaves that dimension untouched.
 */
public class AdjustableLayout extends RelativeLayout {

    private String logTag  = "ADJUSTABLE LAYOUT";
    /**
     * Used to avoid the global layout listener applying the height multiple times
     */
    private boolean layoutApplied = false;

    private AdjustableLayout self = this;

    public  AdjustableLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public AdjustableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public AdjustableLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public AdjustableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        // defStyleRes is accepted but never passed to super, so it has no effect on styling.
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void logMessage(String message){
        Log.d(logTag, message);
    }

    public void applyAttributes(AttributeSet attrs) {
        Point screen = DisplayHelper.getScreenSize(getContext());
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AdjustableLayout);
        /** Values are percentages of the screen size
         * e.g. value = 70 is 70% of screen
         */

        // TODO: WHY THE REVERSE ??
        int newWidthPercentage = typedArray.getInteger(1, 0);
        // Index 0 is read as height and index 1 as width; these indices must match the attribute
        // order in R.styleable.AdjustableLayout.
        int newHeightPercentage = typedArray.getInteger(0, 0);
        typedArray.recycle();


        // A view made in code has no attributes to build params from, so it gets wrap_content ones.
        RelativeLayout.LayoutParams params = attrs == null
                ? new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : generateLayoutParams(attrs);
        int width, height;

        if (newWidthPercentage != 0) {
            // Integer math truncates, e.g. 70% of a 1080px-wide screen gives 756; the width is
            // only a minimum, not a fixed size.
            width = (newWidthPercentage * screen.x) / 100;
            logMessage("NEW WIDTH :: "+width);
            setMinimumWidth(width);
        }

        if (newHeightPercentage != 0) {
            // Float math avoids overflow-free truncation early, e.g. 70% of 1920 gives 1344.
            height = (int) ((float) screen.y * newHeightPercentage / 100f);
            final int h = height;

            // Add a listener so we don't lose our layoutParams
            ViewTreeObserver observer = getViewTreeObserver();
            // The parent may replace these layout params when the view is attached, so the height
            // is written again after the first layout pass.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Only apply once
                    if (!layoutApplied){
                        // layoutApplied keeps this from running twice even if another layout event
                        // arrives before the listener is removed.
                        getLayoutParams().height = h;
                        layoutApplied = true;
                        // removeOnGlobalLayoutListener exists only above API 15; older versions
                        // need the deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            self.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        else
                            self.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });

            logMessage("NEW HEIGHT :: "+height);
            // params is built from attrs, so any other layout attributes in the XML are kept
            // alongside the new height.
            params.height = height;
            setMinimumHeight(height);
            setLayoutParams(params);
            LayoutFixer.fix(this);

        }

    }
}
