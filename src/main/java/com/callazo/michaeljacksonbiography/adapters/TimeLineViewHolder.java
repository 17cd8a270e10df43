/*
 * Holds the date text, event text and timeline marker of one timeline row, and sets up the
 * marker's line for the view type chosen by RowAdapter.
 */
package com.callazo.michaeljacksonbiography.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.michaeljacksonbiography.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_itemTimeline_date)
    TextView mDate;
    @BindView(R.id.tv_itemTimeline_event)
    TextView mMessage;
    @BindView(R.id.time_marker)
    TimelineView mTimelineView;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Binding must come first, because mTimelineView is null until ButterKnife.bind fills it.
        mTimelineView.initLine(viewType);

    }
}
