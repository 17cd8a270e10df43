/*
 * Puts a string on the system clipboard or hands it to another app through a share chooser. The
 * two static methods are independent, and each needs a Context that can reach system services or
 * start activities.
 */
package com.callazo.michaeljacksonbiography.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

public class TextShareUtils {

    public static void copyText(Context context, String text){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareText(Context context, String text){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");

        // Wrapping the send intent in a chooser shows the app list with this title instead of
        // opening a default app.
        context.startActivity(Intent.createChooser(shareIntent, "Select App To Share With"));
    }
}
