/*
 * Drives the app from launch to its first real screen under Robolectric. MainActivity is built
 * with a launcher intent, and the intent it fires is replayed to build the next activity. The
 * decor view is then walked for visible text and pictures and drawn into a PNG. The 360x640dp
 * xhdpi qualifiers set the window size, and native graphics mode makes the drawing produce real
 * pixels.
 */
package com.callazo.michaeljacksonbiography;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not part of the test suite: launches MainActivity as the launcher
 * would, opens the activity it starts from that intent, prints what the screen shows and saves a
 * picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The next started intent names the screen to open. Loading its class by name means this
        // code never has to say which activity MainActivity forwards to.
        Intent started = shadowOf(main).getNextStartedActivity();
        Class<? extends Activity> screenClass =
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the same intent keeps any extras the target activity reads from it.
        Activity screen = Robolectric.buildActivity(screenClass, started).setup().get();
        // Runs the tasks posted to the main looper during setup, so the printed tree and the
        // picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screenClass.getSimpleName());
        print(root);

        // The bitmap matches the decor view's laid-out size. At xhdpi (density 2), 360x640dp gives
        // 720x1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path resolves against the working directory, so a target folder must exist
        // there. Try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * Depth-first walk that prints one line per visible text or picture view, in child order. An
     * invisible or gone view hides its whole subtree, because the return comes before its children
     * are visited.
     */
    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text prints nothing. Because of the else, a view that matched as
        // text is never also checked as an image.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText().toString().trim());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // A view without an id prints no name. getResourceEntryName gives the id's short name,
            // for example fun_fact_image.
            String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            System.out.println("  picture:" + id + " " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
