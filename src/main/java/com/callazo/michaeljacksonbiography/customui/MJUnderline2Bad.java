/*
 * Makes a plain View take the measured width of another view that XML names by id, as an underline
 * would. The id is read in the constructors that take attributes. Each measure finds that view
 * from the root and adds a listener that, on the next global layout, removes itself and copies the
 * reference's measured width into this view's layout params and minimum width.
 */
package com.callazo.michaeljacksonbiography.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.callazo.michaeljacksonbiography.R;

public class MJUnderline2Bad extends View {

    private View referencedView = null;
    private int referenceId;

    public MJUnderline2Bad(Context context) {
        // No attributes are read here, so referenceId stays 0 and the view never follows another.
        super(context);
    }

    public MJUnderline2Bad(Context context, AttributeSet attrs) {
        super(context, attrs);
        readReferenceId(attrs);
    }

    public MJUnderline2Bad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readReferenceId(attrs);
    }

    public MJUnderline2Bad(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        readReferenceId(attrs);
    }

    private void readReferenceId(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MJUnderline2Bad);
        referenceId = a.getResourceId(0, 0);
        a.recycle();
    }

    private void logMessage(String message) {
        Log.d("MJ Underline", message);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (referenceId != 0) {
            referencedView = getRootView().findViewById(referenceId);
            if (referencedView == null) {
                logMessage("REFERENCED VIEW IS NULL");
                logMessage("ROOT VIEW:: " + (getRootView() == null ? "NULL" : "NOT NULL"));
                return;
            }

            // Referenced view's not yet measured, so we can't grab its width.
            // Wait for a layout pass, then match its width once.
            final ViewTreeObserver viewTreeObserver = referencedView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // A reference 240 pixels wide sets this view's width to 240.
                    final int newWidth = referencedView.getMeasuredWidth();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        referencedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        referencedView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    // Once the width matches nothing is set, so the layout passes come to an end.
                    if (layoutParams.width == newWidth)
                        return;
                    layoutParams.width = newWidth;

                    // setLayoutParams requests another layout, which measures again and adds a
                    // fresh listener; the equality check above ends that cycle.
                    setLayoutParams(layoutParams);

                    // The minimum is kept equal too, since View's default measuring uses it as the
                    // suggested width.
                    setMinimumWidth(newWidth);

                }
            });
        }
    }
}
