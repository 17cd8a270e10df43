/*
 * Paints its text with a vertical two-colour gradient. When XML gives it a reference id, it also
 * shifts its left margin so its centre lines up with the middle of that view's measured width. The
 * id is read once in applyStyle. Each measure looks the view up from the root and adds a one-shot
 * global-layout listener, which sets the margin after layout, when both widths are known.
 */
package com.callazo.michaeljacksonbiography.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callazo.michaeljacksonbiography.R;

public class MJTextView2Bad extends TextView {
    private View referencedView = null;
    /**
     * 0 means no reference; onMeasure then only measures.
     */
    private int referenceId = 0;

    public MJTextView2Bad(Context context) {
        super(context);
        applyStyle(null);
    }

    public MJTextView2Bad(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(attrs);
    }

    public MJTextView2Bad(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(attrs);
    }

    private void applyStyle(AttributeSet attrs) {

        final int color1 = Color.BLACK;
        final int color2 = Color.WHITE;

        LinearGradient topGradient = new LinearGradient(
                0, 0, 0, 30,
                new int[]{color1, color1},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);

        LinearGradient bottomGradient = new LinearGradient(
                0, 30, 0, 60,
                new int[]{color2, color2},
                new float[]{0, 1},
                Shader.TileMode.CLAMP);

        ComposeShader composeShader = new ComposeShader(topGradient, bottomGradient, PorterDuff.Mode.CLEAR);

        // Forty colours with null positions are spread evenly from y = 0 to one line height. The
        // first twenty are black and the last twenty white, so the change falls near the middle of
        // that span. CLAMP keeps the text white below it.
        LinearGradient lineGradient = new LinearGradient(0, 0, 0, getLineHeight(),
                new int[]{
                        color1, color1, color1, color1,
                        color1, color1, color1, color1,
                        color1, color1, color1, color1,
                        color1, color1, color1, color1,
                        color1, color1, color1, color1,
                        color2, color2, color2, color2,
                        color2, color2, color2, color2,
                        color2, color2, color2, color2,
                        color2, color2, color2, color2,
                        color2, color2, color2, color2
                },
                null,
                Shader.TileMode.CLAMP);

        // getLineHeight is taken now, from the text size the constructor's attributes set; nothing
        // shown rebuilds the shader later.
        getPaint().setShader(lineGradient);

        if (attrs != null) {
            // Read the id of the referenced view
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MJTextView2Bad);

            // Resource id of the referenced view, or 0 when the attribute is absent.
            referenceId = a.getResourceId(0, 0);
            a.recycle();
        }
    }

    private void logMessage(String message) {
        Log.d("MJ TextView", message);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (referenceId != 0) {
            // Looked up from the root on every measure. If the view isn't found, this pass ends
            // here and no listener is added.
            referencedView = getRootView().findViewById(referenceId);
            if (referencedView == null) {
                logMessage("REFERENCED VIEW IS NULL");
                logMessage("ROOT VIEW:: " + (getRootView() == null ? "NULL" : "NOT NULL"));
                return;
            }

            // Referenced view's not yet measured, so we can't grab its width.
            // Wait for a layout pass, then center this view below it.
            final ViewTreeObserver viewTreeObserver = referencedView.getViewTreeObserver();
            // A new listener is added on every measure; it removes itself on its first callback.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        referencedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        referencedView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    int referenceCenter = referencedView.getMeasuredWidth() / 2;

                    // For a reference 300 pixels wide and this view 100 wide: 150 - 50 = 100. The
                    // margin counts from the parent's left edge, so the centres meet when the
                    // reference starts at that edge. Text wider than the reference gives a
                    // negative margin.
                    final int newMargin = referenceCenter - getMeasuredWidth() / 2;

                    // The cast needs a RelativeLayout parent; any other params type throws
                    // ClassCastException.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    // Setting the params requests a layout, so only a changed margin is set; else
                    // each layout would measure and set it again, endlessly.
                    if (layoutParams.leftMargin != newMargin) {
                        layoutParams.leftMargin = newMargin;
                        setLayoutParams(layoutParams);
                    }

                }
            });
        }
    }
}
