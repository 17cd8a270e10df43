/*
 * Fills and clears the three view fields of a TimeLineViewHolder. The constructor looks up each
 * view in the row by id and assigns it, and unbind drops the views again.
 */
package com.callazo.michaeljacksonbiography.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.michaeljacksonbiography.R;
import com.github.vipulasri.timelineview.TimelineView;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  private TimeLineViewHolder target;

  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the error that is raised when the id is missing
    // from the layout.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_itemTimeline_date, "field 'mDate'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_itemTimeline_event, "field 'mMessage'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
  }

  @Override
  public void unbind() {
    TimeLineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.mDate = null;
    target.mMessage = null;
    target.mTimelineView = null;
  }
}
