package zalradex.coworking.model.list;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class Item extends BaseObservable {
    private String title;
    private int count;

    public Item(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Bindable
    public String getTitle() {
        return title;
    }
}
