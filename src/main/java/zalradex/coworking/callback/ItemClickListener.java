/*
 * Callback that takes a clicked view together with an int position.
 */
package zalradex.coworking.callback;

import android.view.View;

public interface ItemClickListener
{
    void onItemClick(View v, int pos);
}
