/*
 * Fills FunFactActivity's content layout and fact text view from a source view hierarchy, then
 * releases them in unbind, in the same construct-then-unbind order as the other binding class.
 */
package com.callazo.michaeljacksonbiography.forms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.michaeljacksonbiography.R;

public class FunFactActivity_ViewBinding implements Unbinder {
    private FunFactActivity target;

    public FunFactActivity_ViewBinding(FunFactActivity target, View source) {
        this.target = target;

        // The quoted field name only shows up in the error raised when the id is absent or the
        // view has another type.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.ll_funFactActivity_contentLayout, "field 'contentLayout'", LinearLayout.class);
        target.funFactText = Utils.findRequiredViewAsType(source, R.id.tv_funFactActivity_funFactText, "field 'funFactText'", TextView.class);
    }

    @Override
    public void unbind() {
        FunFactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.funFactText = null;
    }
}
