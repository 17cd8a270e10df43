/*
 * Robolectric tests that CategoryContentActivity turns one section of the content asset into
 * views. Plain paragraphs become TextViews, and a paragraph holding a table or a list becomes a
 * RecyclerView timeline. Each test opens the screen with a title extra, idles the looper and reads
 * the children of the content LinearLayout. ContentBuilder is also called directly with markup it
 * cannot read.
 */
package com.callazo.michaeljacksonbiography.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.customui.ContentBuilder;
import com.callazo.michaeljacksonbiography.share.SelectionMenuCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryContentActivityTest {

    /** Opens the screen as MJCategoryTitle does, with the title as a CharSequence extra. */
    private LinearLayout open(CharSequence title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryContentActivity.class);
        // A null title leaves the extra out entirely, which is the case
        // withoutATitleNothingIsBuilt covers.
        if (title != null) {
            intent.putExtra("title", title);
        }
        CategoryContentActivity activity =
                Robolectric.buildActivity(CategoryContentActivity.class, intent).setup().get();
        // Runs the work posted during setup before the test reads any children.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.ll_categoryContent_contentLayout);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Checks that exactly one StyleSpan overlaps the first occurrence of part, that it has the
     * given style and that it covers exactly that range. If part is missing, indexOf returns -1
     * and the assertions fail.
     */
    private static void assertStyled(CharSequence text, String part, int style) {
        Spanned spanned = (Spanned) text;
        int start = text.toString().indexOf(part);
        StyleSpan[] spans = spanned.getSpans(start, start + part.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(style, spans[0].getStyle());
        assertEquals(start, spanned.getSpanStart(spans[0]));
        assertEquals(start + part.length(), spanned.getSpanEnd(spans[0]));
    }

    /**
     * Reading a row by position works only for rows that are laid out, because RecyclerView holds
     * children only for the rows it shows.
     */
    private static View row(RecyclerView timeline, int position, int id) {
        return timeline.getChildAt(position).findViewById(id);
    }

    @Test
    public void showsTheMatchingSectionWithHeadingsAndTableTimeline() {
        LinearLayout content = open("life and career");
        View screen = content.getRootView();
        assertEquals("life and career", text(screen.findViewById(R.id.customMjTv_title)));

        // Child 0 is the intro text, 1 and 3 are titled paragraphs, 4 is the timeline, and child 2
        // is not inspected.
        assertEquals(5, content.getChildCount());
        // An untitled paragraph gets two leading newlines and keeps the asset's CRLF ending. A
        // titled paragraph gets three newlines, the title, then two more newlines.
        assertEquals("\n\nMichael Joseph Jackson was born on 29 August 1958 in Gary, Indiana.\r\n",
                text(content.getChildAt(0)));
        TextView jackson5 = (TextView) content.getChildAt(1);
        assertTrue(text(jackson5).startsWith("\n\n\nThe Jackson 5\n\nWith four of his brothers"));
        assertStyled(jackson5.getText(), "The Jackson 5", Typeface.BOLD);
        assertTrue(jackson5.getCustomSelectionActionModeCallback() instanceof SelectionMenuCallback);
        assertEquals("\n\n\nTimeline\n\nSome dates from his life.", text(content.getChildAt(3)));

        RecyclerView timeline = (RecyclerView) content.getChildAt(4);
        assertEquals(4, timeline.getAdapter().getItemCount());
        assertEquals("1958", text(row(timeline, 0, R.id.tv_itemTimeline_date)));
        assertEquals("Born in Gary, Indiana", text(row(timeline, 0, R.id.tv_itemTimeline_event)));
        TextView noted = (TextView) row(timeline, 1, R.id.tv_itemTimeline_event);
        // The event and its note share one TextView: the note follows on a new line after "- ",
        // with the event in bold and the note in italic.
        assertEquals("First Jackson 5 single on Motown\n- I Want You Back", text(noted));
        assertStyled(noted.getText(), "First Jackson 5 single on Motown", Typeface.BOLD);
        assertStyled(noted.getText(), "I Want You Back", Typeface.ITALIC);
    }

    @Test
    public void listParagraphBecomesATimelineOfItsLines() {
        LinearLayout content = open("Albums");

        // Child 1 is the Studio albums text and child 2 the timeline built from the list's six
        // lines. Child 0 is not inspected.
        assertEquals(3, content.getChildCount());
        assertEquals("\n\n\nStudio albums\n\nSix albums from 1979 to 2001.", text(content.getChildAt(1)));
        RecyclerView timeline = (RecyclerView) content.getChildAt(2);
        assertEquals(6, timeline.getAdapter().getItemCount());
        // Each list line is split into a date, kept with its parentheses, and the event text.
        assertEquals("(1979)", text(row(timeline, 0, R.id.tv_itemTimeline_date)));
        assertEquals("Off the Wall", text(row(timeline, 0, R.id.tv_itemTimeline_event)));
        assertEquals("(2001)", text(row(timeline, 5, R.id.tv_itemTimeline_date)));
    }

    @Test
    public void paragraphWithALessThanSignButNoTableOrListIsPlainText() {
        LinearLayout content = open("Awards");

        // A "<" in prose does not by itself make the paragraph markup: it stays one TextView with
        // its text unchanged.
        assertEquals(3, content.getChildCount());
        assertTrue(text(content.getChildAt(2)).startsWith("\n\n\nThe Thriller video\n\nIn 2009"));
        assertTrue(text(content.getChildAt(2)).endsWith("ran < 5 minutes.\r\n"));
    }

    @Test
    public void withoutATitleNothingIsBuilt() {
        // Without a title no section matches, and the content layout stays empty without any
        // error.
        assertEquals(0, open(null).getChildCount());
    }

    @Test
    public void unreadableMarkupGivesNoView() {
        // A row with fewer than two cells, and markup with neither a table nor a list
        assertNull(new ContentBuilder(RuntimeEnvironment.getApplication(),
                "<table><tr><td>Year</td><td>Event</td></tr><tr><td>1958</td></tr></table>").createView());
        // For markup with neither a table nor a list, createView returns null instead of throwing.
        assertNull(new ContentBuilder(RuntimeEnvironment.getApplication(), "<p>text</p>").createView());
    }
}
