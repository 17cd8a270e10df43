/*
 * A clickable category heading that inflates custom_category_title, with a ripple layout, a title
 * text and an underline. When attributes are given, index 0 of the MJCategoryTitle styleable
 * supplies the text and index 1 a color. The color is applied to both the text and the underline.
 * Clicking the ripple layout starts CategoryContentActivity and passes the title's current text as
 * the "title" extra.
 */
package com.callazo.michaeljacksonbiography.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.forms.CategoryContentActivity;
import com.callazo.michaeljacksonbiography.utils.DebugLog;

/**
 * Clickable category title
 * Does ripple effect
 */
public class MJCategoryTitle extends RelativeLayout {

    private MaterialRippleLayout rippleLayout;
    private TextView titleView;
    private View underline;

    public MJCategoryTitle(Context context) {
        super(context);
        init(null);
    }

    public MJCategoryTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MJCategoryTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MJCategoryTitle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_category_title, this);
        rippleLayout = findViewById(R.id.mrl_customCategoryTitle_layout);
        titleView = findViewById(R.id.tv_customCategoryTitle_lifeAndCareer);
        underline = findViewById(R.id.v_customCategoryTitle_view);

        // A title was given ?
        // initialize if yes
        if (attrs != null){
            TypedArray a      = getContext().obtainStyledAttributes(attrs, R.styleable.MJCategoryTitle);

            String      title = "";
            // A missing text attribute leaves title empty, and an empty title keeps whatever text
            // the inflated layout already has.
            if (a.getText(0) != null)
            title = a.getText(0).toString();
            // Black is used whenever any attributes are present but no color is set, so the
            // layout's own text color is replaced in that case too.
            int color = a.getColor(1, Color.BLACK);

            if (!title.equals(""))
                titleView.setText(title);

            titleView.setTextColor( color );
            underline.setBackgroundColor(color);

            a.recycle();
        }

        // The listener sits on the ripple child, not on this view, so clicks are handled where the
        // ripple effect is drawn.
        rippleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the extra carries whatever the title shows
                // when it is tapped.
                Intent intent = new Intent(getContext(), CategoryContentActivity.class);
                // pass the intent to activity that displays this
                intent.putExtra("title", titleView.getText());
                DebugLog.log("TITLE :: "+titleView.getText());
                getContext().startActivity(intent);
            }
        });
    }
}
