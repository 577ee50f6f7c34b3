/*
 * View click listener that captures a list position at construction and, on each click, forwards
 * that position and the clicked view to a ClickCallback.
 */
package zalradex.coworking.ui.listener;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        void onItemClick(int position, View v);
    }

    final ClickCallback callback;
    final int position;
}
