// Small working replacement for the timeline library's TimelineView, which no registry here
// serves: a vertical line through a round marker. The first row draws no line above its marker,
// the last none below it, and a lone row neither.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    static final int NORMAL = 0, BEGIN = 1, END = 2, ONLY_ONE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawStartLine = true, drawEndLine = true;

    /**
     * Marker and line attributes from XML are ignored here; the library reads them.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLY_ONE;
        if (position == 0) return BEGIN;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        drawStartLine = viewType == NORMAL || viewType == END;
        drawEndLine = viewType == NORMAL || viewType == BEGIN;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, y = getHeight() / 2f, radius = Math.min(x, y) / 2;
        if (drawStartLine) canvas.drawLine(x, 0, x, y - radius, paint);
        if (drawEndLine) canvas.drawLine(x, y + radius, x, getHeight(), paint);
        canvas.drawCircle(x, y, radius, paint);
    }
}
