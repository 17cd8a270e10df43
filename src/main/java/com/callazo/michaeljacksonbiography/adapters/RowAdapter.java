/*
 * Feeds a RecyclerView timeline from a list of string rows, each a date, an event and an optional
 * note. getItemViewType picks a line type for each position, onCreateViewHolder hands that type to
 * TimeLineViewHolder to set up its marker, and onBindViewHolder fills the holder's two text views
 * from the row at that position.
 */
package com.callazo.michaeljacksonbiography.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.utils.SpannableTextBuilder;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.List;

public class RowAdapter extends RecyclerView.Adapter {
    private List<String[]> items;
    private Context context;
    private LayoutInflater inflater;

    public RowAdapter(List<String[]> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from both the position and the total count, and reaches
        // TimeLineViewHolder as viewType.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        bindTimelineItem((TimeLineViewHolder) v, position);
    }

    /**
     * Each row needs at least two entries, with index 0 as the date and index 1 as the event; a
     * third entry, when present, adds a note.
     */
    public void bindTimelineItem(TimeLineViewHolder holder, int position) {
        String [] row = this.items.get(position);

        holder.mDate.setText(row[0]);

        // Rows with a third column show it in italics below the bold event text
        if(row.length > 2){
            SpannableTextBuilder spannableTextBuilder = new SpannableTextBuilder();

            spannableTextBuilder.append(row[1], new StyleSpan(Typeface.BOLD));

            spannableTextBuilder.append("\n- ");

            spannableTextBuilder.append(row[2], new StyleSpan(Typeface.ITALIC));

            // For example, {"1970", "Event", "Note"} shows "Event\n- Note" with "Event" in bold
            // and "Note" in italics.
            holder.mMessage.setText(spannableTextBuilder.build());
        } else {
            holder.mMessage.setText(row[1]);
        }

    }

    public TimeLineViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = LayoutInflater.from(context);
        View mView = inflater.inflate(R.layout.item_timeline, parent, false);

        return new TimeLineViewHolder(mView, viewType);
    }

}
