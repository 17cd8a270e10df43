/*
 * A home button that inflates custom_home_button into itself and spins its icon with the
 * rotate_menu_btn animation when clicked. When the spin ends, it finishes the hosting activity if
 * the context is an Activity, then starts CategoriesActivity unless that activity's static
 * isVisible flag is set. Two flags share the work: animating blocks extra clicks while the spin
 * runs, and animationStarted makes sure the end listener is attached only once to the single
 * shared Animation. A boolean attribute can swap in a white icon.
 */
package com.callazo.michaeljacksonbiography.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.forms.CategoriesActivity;

/**
 * HomeButton Custom View
 */
public class HomeButton extends RelativeLayout{

    /**
     * Each constructor calls setup after super, so the child views exist before any click can
     * happen.
     */
    public HomeButton(Context context) {
        super(context);
        setup(null);
    }

    public HomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public HomeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(attrs);
    }

    private ImageView icon;
    /**
     * animating is set true in onAnimationStart and false in onAnimationEnd. animationStarted only
     * guards listener registration and is never reset.
     */
    private boolean animating = false,
            animationStarted = false;


    private void setup(AttributeSet attrs){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_home_button, this);

        icon = findViewById(R.id.iv_customHomeButton_img);

        // One Animation instance is loaded per button and reused for every click, so one listener
        // is enough for all later spins.
        final Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_menu_btn);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                log("CLICKED");
                // A click while a spin is running only logs and does nothing else.
                if (!animating) {
                    log("ANIMATION HAS ENDED");
                    icon.startAnimation(rotation);
                    if (!animationStarted) {
                        rotation.setAnimationListener(new Animation.AnimationListener() {
                            // The host is finished first. CategoriesActivity is started only when
                            // isVisible is false, so when that flag is true only finish runs.
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Animation has ended
                                animating = false;
                                // close the current activity
                                // if it's a member of the activity
                                if (getContext() instanceof  Activity)
                                    ((Activity) getContext()).finish();
                                // launch the main activity
                                // if only we're not already there
                                if (!CategoriesActivity.isVisible)
                                getContext().startActivity(new Intent(getContext(), CategoriesActivity.class));

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationStart(Animation animation) {
                                animating = true;
                            }
                        });
                        // After this, later clicks restart the same animation and rely on the
                        // listener already attached.
                        animationStarted = true;
                    }
                } else {
                    log("ANIMATION HAS NOT ENDED");
                }
            }
        });


        // Does the user want to use white-colored home icon ?
        if (attrs != null){
            // Reads index 0 of the MJCategoryTitle styleable as a boolean. True swaps in the white
            // menu drawable; false or missing keeps the icon from the inflated layout.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MJCategoryTitle);
            if (a != null && a.getBoolean(0, false))
                icon.setImageResource(R.drawable.ic_menu_white);
            a.recycle();
        }
    }

    private void log(String msg) {
        Log.d("HOME BUTTON VIEW", msg);
    }

}
