/*
 * A heading view that inflates custom_mj_title, made of a text and an underline. It can take its
 * text and color from attributes, and its text can be replaced later through setTitle. Here the
 * MJTitle styleable is read with index 1 as text and index 0 as color, the reverse of
 * MJCategoryTitle's order. The same color, black by default, is applied to the text and the
 * underline.
 */
package com.callazo.michaeljacksonbiography.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callazo.michaeljacksonbiography.R;

public class MJTitle extends RelativeLayout {

    public MJTitle(Context context) {
        super(context);
        init(null);
    }

    public MJTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MJTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MJTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private TextView    titleView;
    private View        underlineView;

    private void init(AttributeSet attrs) {
        LayoutInflater   inflater =   (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_mj_title, this);

        titleView      = findViewById(R.id.customMjTv_title);
        underlineView  = findViewById(R.id.customMjTv_underlineView);

        if (attrs != null){
            TypedArray  a = getContext().obtainStyledAttributes(attrs, R.styleable.MJTitle);
            String title = "";

            // A null or empty text leaves the title the inflated layout supplies.
            if ( a.getText(1) != null)
                title = a.getText(1).toString();

            // When attributes are present but no color is set, the text and underline are both
            // painted black.
            int color = a.getColor(0, Color.BLACK);

            if (!title.equals(""))
                titleView.setText(title);

            titleView.setTextColor(color);
            underlineView.setBackgroundColor(color);

            a.recycle();
        }
    }

    /**
     * Works after construction because every constructor inflates the layout. It changes only the
     * text; the color set from attributes stays.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
}
