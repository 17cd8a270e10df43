/*
 * Shows the main layout, then at once starts FunFactActivity from onCreate, so opening this screen
 * puts the fun-fact screen above it on the back stack.
 */
package com.callazo.michaeljacksonbiography;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.callazo.michaeljacksonbiography.forms.FunFactActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startActivity(new Intent(
                this, FunFactActivity.class
        ));
    }
}
