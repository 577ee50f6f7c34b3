/*
 * Order record parsed from JSON, with number, price, credits and date kept as strings, plus two
 * transient fields that Gson skips: a status text that bound views observe, and a quantity.
 */
package zalradex.coworking.api.order;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order extends BaseObservable
{
    @SerializedName("order_number")
    @Expose
    private String orderNumber;
    @SerializedName("order_price")
    @Expose
    private String orderPrice;
    @SerializedName("credits_purchased")
    @Expose
    private String creditsPurchased;
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    private transient String statusText;
    /**
     * Because Gson skips transient fields, a parsed order keeps this initializer value of 1 until
     * setQuantity changes it.
     */
    private transient int quantity = 1;

    @Bindable
    public String getStatusText()
    {
        return statusText;
    }

    /**
     * Raises no change notification, unlike setStatusText, so bound views are not told about the
     * new value.
     */
    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
        // notifyChange reports every bindable property as changed, so views bound to getStatusText
        // refresh.
        notifyChange();
    }

    public String getOrderNumber()
    {
        return orderNumber;
    }

    public String getOrderPrice()
    {
        return orderPrice;
    }

    public String getCreditsPurchased()
    {
        return creditsPurchased;
    }

    public String getOrderDate()
    {
        return orderDate;
    }

    public int getQuantity()
    {
        return quantity;
    }
}
