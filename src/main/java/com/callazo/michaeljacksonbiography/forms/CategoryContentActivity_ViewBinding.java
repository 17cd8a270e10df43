/*
 * Fills CategoryContentActivity's three bound view fields from a source view hierarchy and later
 * clears them. The constructor looks up each id as a required view of the given type, so a layout
 * lacking one of these ids fails while binding; unbind drops the fields and the held activity.
 */
package com.callazo.michaeljacksonbiography.forms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.ui.MJTitle;

public class CategoryContentActivity_ViewBinding implements Unbinder {
    private CategoryContentActivity target;

    public CategoryContentActivity_ViewBinding(CategoryContentActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_categoryContent_title, "field 'title'", MJTitle.class);
        target.contentT = Utils.findRequiredViewAsType(source, R.id.tv_categoryContent_contentPP, "field 'contentT'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_categoryContent_contentLayout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CategoryContentActivity target = this.target;
        // Because this.target is cleared on the first call, a second unbind call fails this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.contentT = null;
        target.contentLayout = null;
    }
}
