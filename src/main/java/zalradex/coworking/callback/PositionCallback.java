/*
 * Callback that receives a single int position when one is chosen.
 */
package zalradex.coworking.callback;

public interface PositionCallback
{
    void onPositionSelected(int position);
}
