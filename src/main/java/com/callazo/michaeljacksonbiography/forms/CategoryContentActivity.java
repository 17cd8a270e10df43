package com.callazo.michaeljacksonbiography.forms;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.model.Biography.ContentParagraph;
import com.callazo.michaeljacksonbiography.model.Biography.ContentSection;
import com.callazo.michaeljacksonbiography.share.SelectionMenuCallback;
import com.callazo.michaeljacksonbiography.utils.AdBannerManager;
import com.callazo.michaeljacksonbiography.utils.AssetTextReader;
import com.callazo.michaeljacksonbiography.utils.ContentParser;
import com.callazo.michaeljacksonbiography.utils.DebugLog;
import com.callazo.michaeljacksonbiography.utils.SpannableTextBuilder;
import com.callazo.michaeljacksonbiography.customui.ContentBuilder;
import com.callazo.michaeljacksonbiography.ui.MJTitle;
import com.google.android.gms.ads.AdView;

/**
 * This activity displays content based on a title supplied to it when it was launched.
 * The raw content text is read by a text reader and parsed by a content parser, then the
 * section whose title matches is used to build the displayed content.
 */
public class CategoryContentActivity extends AppCompatActivity {

    /**
     * Title used to denote currently loaded content
     */
    private String pageTitle = "";


    /**
     * Currently loaded content section
     */
    private ContentSection currentSection = null;

    /**
     * Butterknife binding of the view for page title
     */
    @BindView(R.id.tv_categoryContent_title)
    MJTitle title;
    /***
     * Butterknife binding of the content text view
     */
    @BindView(R.id.tv_categoryContent_contentPP)
    TextView contentT;
    /***
     * Butterknife binding of view that holds content layout
     */
    @BindView(R.id.ll_categoryContent_contentLayout)
    LinearLayout contentLayout;

    /***
     * Ad banner view
     */
    AdView adView;
    /**
     * Created in onCreate alongside adView.
     */
    AdBannerManager adManager;

    /**
     * This is the method that does the tasks of reading the content, parsing it and displaying
     * the content. It will first read the raw text content from the text reader. It then uses a
     * content parser object to parse that text into a formatted structure. That structure is
     * then processed and content built.
     * <p>
     * Paragraphs with tables or lists are handled differently from those without.
     */
    private void showContent() {
        /**
         * Read content
         */
        AssetTextReader assetTextReader = new AssetTextReader();
        // Every call rereads and reparses the whole content; only the section matching pageTitle
        // is shown.
        String content = assetTextReader.readCfFile(this);
        /**
         * Parse content
         */
        ContentParser contentParser = new ContentParser(content);
        contentParser.parse();

        DebugLog.log("CONTENT READ :: " + content);
        /***
         * Get content
         */
        ContentSection[] sections = contentParser.getSections();
        // With no title extra pageTitle stays "", so nothing is built and only a debug line is
        // logged.
        if (!pageTitle.equals("")) {
            /***
             * Display content from object
             */
            title.setTitle(pageTitle);
            for (ContentSection section : sections) {
                // Titles are compared ignoring case. Only the first matching section is shown,
                // because the loop breaks after it.
                if (section.getTitle().toLowerCase().equals(pageTitle.toLowerCase())) {
                    currentSection = section;
                    // A section with no paragraphs is shown as one HTML string (see the else
                    // branch).
                    if (section.getParagraphs().length > 0) {
                        ContentParagraph[] contentParagraphs = section.getParagraphs();
                        // Counts the paragraphs already added, so every paragraph after the first
                        // starts with blank lines.
                        int i = 0;
                        for (ContentParagraph contentParagraph : contentParagraphs) {
                            // Only a "<table>" or "<ul>" tag routes the paragraph to the table or
                            // list path; any other "<" stays plain text.
                            if (contentParagraph.getContent().contains("<table>") || contentParagraph.getContent().contains("<ul>")) {
                                /**
                                 * Paragraph holds a table or a list
                                 */

                                String element, tableContent;
                                String[] tableText;

                                // If the text has "<table>", the split uses that tag; otherwise it
                                // uses "<ul>". The text before the tag becomes the intro.
                                if (contentParagraph.getContent().contains("<table>")) {
                                    element = "<table>";
                                    tableText = contentParagraph.getContent().split("<table>");
                                } else {
                                    element = "<ul>";
                                    tableText = contentParagraph.getContent().split("<ul>");
                                }
                                /**
                                 * Build paragraph heading
                                 * Build paragraph text
                                 * Add to view
                                 */
                                SpannableTextBuilder paragraphSB = new SpannableTextBuilder();

                                if (i != 0) {
                                    paragraphSB.append("\n\n\n");
                                }
                                paragraphSB.append(contentParagraph.getTitle(), new StyleSpan(Typeface.BOLD));
                                // The intro is added only if something is left after trimming and
                                // removing newlines, so an empty intro adds no stray blank lines.
                                if (!tableText[0].trim().replace("\n", "").isEmpty()) {
                                    paragraphSB.append("\n\n");
                                    paragraphSB.append(tableText[0].trim());
                                }

                                TextView contentTV = new TextView(CategoryContentActivity.this);
                                contentTV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                contentTV.setGravity(Gravity.CENTER);
                                contentTV.setTextIsSelectable(true);
                                SelectionMenuCallback.install(CategoryContentActivity.this, contentTV);

                                contentTV.setText(paragraphSB.build());

                                /**
                                 * Add to view
                                 */
                                contentLayout.addView(contentTV);

                                // The split removed the tag, so it is put back in front of the
                                // remainder. For example, "Intro<table>..." gives "<table>..." for
                                // ContentBuilder.
                                tableContent = element + tableText[1];

                                /**
                                 * Build paragraph table or list.
                                 */

                                View tableView = new ContentBuilder(CategoryContentActivity.this, tableContent).createView();
                                // ContentBuilder may return null; in that case only the heading
                                // and intro are shown.
                                if (tableView != null) {
                                    contentLayout.addView(tableView);
                                }
                            } else {
                                /**
                                 * Build paragraph heading
                                 * Build paragraph text
                                 * Add to view
                                 */
                                SpannableTextBuilder paragraphSB = new SpannableTextBuilder();

                                if (i != 0) {
                                    paragraphSB.append("\n\n\n");
                                }
                                paragraphSB.append(contentParagraph.getTitle(), new StyleSpan(Typeface.BOLD));
                                paragraphSB.append("\n\n");
                                paragraphSB.append(contentParagraph.getContent());

                                TextView contentTV = new TextView(CategoryContentActivity.this);
                                contentTV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                                contentTV.setGravity(Gravity.CENTER);
                                contentTV.setTextIsSelectable(true);
                                SelectionMenuCallback.install(CategoryContentActivity.this, contentTV);

                                contentTV.setText(paragraphSB.build());

                                /**
                                 * Add to view
                                 */
                                contentLayout.addView(contentTV);
                            }
                            i++;
                        }
                    } else {
                        /**
                         * Content only has single string content
                         */
                        TextView contentTV = new TextView(CategoryContentActivity.this);
                        contentTV.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                        contentTV.setGravity(Gravity.CENTER);
                        contentTV.setTextIsSelectable(true);
                        SelectionMenuCallback.install(CategoryContentActivity.this, contentTV);
                        // From API 24 (N) fromHtml takes a mode flag; older releases use the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentTV.setText(Html.fromHtml(section.getContent(), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            contentTV.setText(Html.fromHtml(section.getContent()));
                        }
                        contentLayout.addView(contentTV);
                    }
                    break;
                }
            }
        } else {
            // Reached only when no title extra was passed, or it was empty.
            Log.d("MJ BIO APP", "BUNDLE TITLE IS EMPTY");
        }
    }

    /***
     * On create method
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_form);
        ButterKnife.bind(this);
        // The title must be read before showContent runs, since that method only builds content
        // when pageTitle is not empty.
        if (getIntent().hasExtra("title")) {
            pageTitle = getIntent().getStringExtra("title");
            DebugLog.log("TITLE IN FINAL ACTIVITY :: " + getIntent().getStringExtra("title"));
        } else {
            DebugLog.log("NO TITLE EXTRA FOUND!");
        }
        /**
         * Initialise adview.
         */
        adView = findViewById(R.id.adView_categoryContentActivity_bottom);
        adManager = new AdBannerManager(this, adView);
        adManager.loadAd();
        // Called last, so the views are bound by ButterKnife before content is added to
        // contentLayout.
        showContent();
    }

    /**
     * On Destroy
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * On pause
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    /***
     * On activity resume
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }
}
