/*
 * Builds styled text in two steps. append grows a plain StringBuilder and, for each styled piece,
 * records the offset where it began; build copies the text into a SpannableStringBuilder and sets
 * each recorded span over its range.
 */
package com.callazo.michaeljacksonbiography.utils;

import android.text.ParcelableSpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class SpannableTextBuilder {

    private StringBuilder text = new StringBuilder();
    private List<SpanSegment> segments = new ArrayList<>();


    private class SpanSegment{

        private final ParcelableSpan[] spans;
        private final String text;
        private final int start;

        public SpanSegment(String text, int start, ParcelableSpan ... spans){

            this.spans = spans;
            this.text = text;
            this.start = start;
        }

        public void applyTo(SpannableStringBuilder builder) {

            if(builder != null){
                for(ParcelableSpan span: spans){

                    // With INCLUSIVE_EXCLUSIVE, text later inserted at the segment's start takes
                    // the style, but text inserted at its end does not.
                    builder.setSpan(span, start, start + text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

        }
    }

    public SpannableStringBuilder build(){

        SpannableStringBuilder builder = new SpannableStringBuilder(
                text.toString()
        );

        for(SpanSegment spanSegment: segments){
            spanSegment.applyTo(builder);

        }


        return builder;
    }

    public SpannableTextBuilder append(String string, ParcelableSpan... spans){

        // The offset is taken before appending. For example, bold "Event" covers 0–5, unstyled
        // "\n- " records nothing, and italic "Note" starts at 8 and covers 8–12.
        if(spans != null && spans.length > 0){
            segments.add(
                    new SpanSegment(string, text.length(), spans)
            );
        }

        text.append(string);

        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
