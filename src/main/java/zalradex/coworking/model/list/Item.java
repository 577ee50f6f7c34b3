/*
 * List entry model pairing a title with an int icon value; it extends BaseObservable and marks
 * only the title getter @Bindable for data binding layouts.
 */
package zalradex.coworking.model.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class Item extends BaseObservable {
    private String title;
    private int icon;

    public Item(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getTitle() {
        return title;
    }
}
