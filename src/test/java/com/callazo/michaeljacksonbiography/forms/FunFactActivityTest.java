/*
 * Robolectric tests of FunFactActivity, which shows one fact from the hotspots asset, sometimes
 * with a still image or a GIF next to a share button. Because a launch may show any fact, showFact
 * rebuilds the activity until the wanted kind of picture appears. The tests then check the share
 * button's intent and saved file, and the text selection menu that SelectionMenuCallback builds.
 */
package com.callazo.michaeljacksonbiography.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.share.SelectionMenuCallback;
import com.callazo.michaeljacksonbiography.utils.AssetTextReader;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.droidsonroids.gif.GifImageView;

@RunWith(RobolectricTestRunner.class)
public class FunFactActivityTest {

    /**
     * Opens the screen until it shows a fact whose picture is of that class (null: no picture).
     */
    private FunFactActivity showFact(Class<? extends ImageView> pictureClass) {
        // Tries up to 200 fresh launches. If a kind never appears, the test fails with an
        // AssertionError instead of looping forever.
        for (int i = 0; i < 200; i++) {
            FunFactActivity activity = Robolectric.buildActivity(FunFactActivity.class).setup().get();
            ImageView picture = picture(activity);
            // The class must match exactly, so a GifImageView, which is a subclass of ImageView,
            // never satisfies a request for ImageView.
            if (pictureClass == null ? picture == null : picture != null && picture.getClass() == pictureClass) {
                return activity;
            }
        }
        throw new AssertionError("never shown: " + pictureClass);
    }

    private ImageView picture(FunFactActivity activity) {
        LinearLayout content = activity.findViewById(R.id.ll_funFactActivity_contentLayout);
        // With fewer than two children the fact has no picture. Otherwise child 1 is a
        // RelativeLayout holding the picture first and the share button second.
        return content.getChildCount() < 2 ? null
                : (ImageView) ((RelativeLayout) content.getChildAt(1)).getChildAt(0);
    }

    private String shownText(FunFactActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_funFactActivity_funFactText)).getText().toString();
    }

    @Test
    public void showsPlainImageAndGifFactsFromTheAsset() {
        FunFactActivity anyScreen = showFact(null);
        // Facts in the asset are separated by "#". The text of a fact without a picture equals one
        // entry exactly.
        List<String> facts = Arrays.asList(new AssetTextReader().readHotspotsFile(anyScreen).split("#"));
        assertTrue(facts.contains(shownText(anyScreen)));

        for (Class<? extends ImageView> kind : Arrays.asList(ImageView.class, GifImageView.class)) {
            FunFactActivity activity = showFact(kind);
            String text = shownText(activity);
            // For a fact with a picture, the shown text is the part before the <image or <gif tag
            // plus two newlines. Trimming drops those newlines, so the asset entry must be that
            // text followed directly by the tag.
            assertTrue(text.endsWith("\n\n"));
            String tag = kind == ImageView.class ? "<image" : "<gif";
            assertTrue(facts.stream().anyMatch(fact -> fact.startsWith(text.trim() + tag)));
            ImageView picture = picture(activity);
            assertEquals(R.id.fun_fact_image, picture.getId());
            assertNotNull(picture.getDrawable());
            RelativeLayout frame = (RelativeLayout) picture.getParent();
            ImageView shareButton = (ImageView) frame.getChildAt(1);
            assertTrue(shareButton.hasOnClickListeners());
            // The share button is lined up with the picture's right edge through an ALIGN_RIGHT
            // rule on fun_fact_image.
            assertEquals(R.id.fun_fact_image, ((RelativeLayout.LayoutParams) shareButton.getLayoutParams())
                    .getRule(RelativeLayout.ALIGN_RIGHT));
        }
    }

    @Test
    public void shareButtonSavesThePictureAndOpensTheChooser() throws Exception {
        assertSharedAs(showFact(ImageView.class), "image/png", "png", R.drawable.fact_thriller);
        assertSharedAs(showFact(GifImageView.class), "image/gif", "gif", R.drawable.fact_moonwalk);
    }

    /**
     * Clicks the share button, then checks two things. The chooser must wrap an ACTION_SEND of the
     * given type, and the streamed file must be named <drawable id>.<extension> and hold exactly
     * the raw resource's bytes.
     */
    private void assertSharedAs(FunFactActivity activity, String mimeType, String extension, int drawable)
            throws Exception {
        ImageView picture = picture(activity);
        ((RelativeLayout) picture.getParent()).getChildAt(1).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(mimeType, send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file name is the numeric resource id plus the extension, png for a still image and
        // gif for a GIF.
        assertTrue(stream.getPath().endsWith(drawable + "." + extension));
        try (InputStream raw = activity.getResources().openRawResource(drawable)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(Paths.get(stream.getPath())));
        }
    }

    @Test
    public void selectionMenuCopiesAndSharesTheSelectedText() {
        FunFactActivity activity = showFact(null);
        TextView text = activity.findViewById(R.id.tv_funFactActivity_funFactText);
        // The custom selection callback only matters because the text can be selected.
        assertTrue(text.isTextSelectable());
        ActionMode.Callback callback = text.getCustomSelectionActionModeCallback();
        assertTrue(callback instanceof SelectionMenuCallback);

        // Selects the first 7 characters, and the expected string is taken from the same range.
        Selection.setSelection((Spannable) text.getText(), 0, 7);
        String selected = text.getText().toString().substring(0, 7);
        ActionMode mode = text.startActionMode(callback);
        Menu menu = mode.getMenu();
        // Fills the menu with the standard text items. onPrepareActionMode must cut them down to
        // Copy alone.
        for (int id : new int[]{android.R.id.cut, android.R.id.copy, android.R.id.paste,
                android.R.id.replaceText, android.R.id.shareText}) {
            menu.add(Menu.NONE, id, Menu.NONE, "item");
        }
        callback.onPrepareActionMode(mode, menu);
        assertEquals(1, menu.size());
        assertEquals(android.R.id.copy, menu.getItem(0).getItemId());

        assertTrue(callback.onActionItemClicked(mode, menu.getItem(0)));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(selected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A selection dragged backwards, its start after its end
        Selection.setSelection((Spannable) text.getText(), 7, 0);
        callback.onActionItemClicked(mode, menu.getItem(0));
        assertEquals(selected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The Share item that SelectionMenuCallback adds below API 23
        assertTrue(callback.onActionItemClicked(mode, menu.add(Menu.NONE, R.id.menu_share, 7, "Share")));
        // Share opens a chooser whose text/plain intent carries the selected text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(selected, send.getStringExtra(Intent.EXTRA_TEXT));

        // An item the callback does not handle returns false, which leaves it to the system.
        assertFalse(callback.onActionItemClicked(mode, menu.add(Menu.NONE, android.R.id.selectAll, 0, "All")));
    }
}
