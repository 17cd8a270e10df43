/*
 * Draws a white triangle over the lower-left part of the layout after its children are drawn, so
 * the bottom edge looks cut on a diagonal. Sizing still comes from AdjustableLayout, because every
 * constructor here goes through its constructors, which apply the percentage attributes.
 */
package com.callazo.michaeljacksonbiography.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

public class DiagonalLayout extends AdjustableLayout {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Path clipPath = new Path();

    public DiagonalLayout(Context context) {
        super(context);
    }

    public DiagonalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiagonalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiagonalLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the triangle lands on top of them.
        super.dispatchDraw(canvas);

        paint.setXfermode(clearMode);
        // calculate and set the required path
        clipPath.reset();
        // The triangle starts on the left edge at 70% of the height, runs to the bottom-right
        // corner and back to the bottom-left corner; for a height of 200 it starts at y = 140.
        clipPath.moveTo(0, (float) (getHeight() - (getHeight() * 0.3)));
        clipPath.lineTo(getWidth(), getHeight());
        clipPath.lineTo(0, getHeight());
        clipPath.close();

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.WHITE);

        // The CLEAR paint wipes the triangle's pixels first, then the white paint fills the same
        // path.
        canvas.drawPath(clipPath, paint);
        canvas.drawPath(clipPath, p);
        paint.setXfermode(null);
    }
}
