package com.callazo.michaeljacksonbiography.customui;

import android.view.View;

/**
 * Has no state; fix() is the only member.
 */
public class LayoutFixer {

    /**
     * Asks for another layout pass once the current one has run, so params changed during that
     * pass (as by a global layout listener) take effect.
     */
    public static void fix(final View view){
        // Posting queues the request on the view's message queue, so it runs after the current
        // pass has finished.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.requestLayout();
            }
        });
    }
}
