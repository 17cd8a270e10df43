/*
 * Replaces a TextView's text-selection menu with a copy-and-share menu. install makes the view
 * selectable and attaches a callback bound to it. When the menu is shown, onPrepareActionMode
 * strips cut, paste and the built-in replace and share items, and onActionItemClicked copies or
 * shares the selected substring through TextShareUtils.
 */
package com.callazo.michaeljacksonbiography.share;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.callazo.michaeljacksonbiography.R;

public class SelectionMenuCallback implements ActionMode.Callback {
    private TextView textView;
    private Context context;

    public SelectionMenuCallback(Context context, TextView safeCopyTextView) {

        this.textView = safeCopyTextView;
        this.context = context;

    }

    /**
     * For example, start 12 and end 5 give substring(5, 12), the same seven characters as a
     * forward drag.
     */
    private String getSelectedText(TextView selectFlaggedTextView){

        // A selection dragged backwards starts after its end.
        return selectFlaggedTextView.getText().toString().substring(
                Math.min(selectFlaggedTextView.getSelectionStart(), selectFlaggedTextView.getSelectionEnd()),
                Math.max(selectFlaggedTextView.getSelectionStart(), selectFlaggedTextView.getSelectionEnd())
        );
    }

    /**
     * The callback keeps the activity as its Context for the copy and share calls.
     */
    public static void install(Activity activity, TextView safeCopyTextView){
        safeCopyTextView.setTextIsSelectable(true);
        safeCopyTextView.setCustomSelectionActionModeCallback(
                new SelectionMenuCallback(activity, safeCopyTextView)
        );
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

        // Cut and paste are removed at every platform level; the M-and-later branch also drops
        // replace and the built-in share.
        menu.removeItem(android.R.id.cut);
        menu.removeItem(android.R.id.paste);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            menu.removeItem(android.R.id.replaceText);
            menu.removeItem(android.R.id.shareText);

        } else if (menu.findItem(R.id.menu_share) == null) {
            // Older platforms have no built-in share action for selected text; it is added once,
            // though the menu is prepared again and again.
            menu.add(Menu.NONE, R.id.menu_share, 7, "Share").setIcon(android.R.drawable.ic_menu_share)
                    .setAlphabeticShortcut('s')
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {
            // Sharing leaves the selection mode open, whereas copying ends it with mode.finish().
            case R.id.menu_share:

                TextShareUtils.shareText(context, getSelectedText(textView));
                break;
            case android.R.id.copy:
                // Copy string
                TextShareUtils.copyText(context, getSelectedText(textView));
                mode.finish();
                break;
            default:
                // Returning false leaves any other item, such as select-all, to the default
                // handling.
                result = false;
                break;
        }

        return result;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
