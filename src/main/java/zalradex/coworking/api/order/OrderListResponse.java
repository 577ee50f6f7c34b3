/*
 * Gson model wrapping the "orderlist" JSON array of Order objects; the list is null when that key
 * is absent.
 */
package zalradex.coworking.api.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse
{
    @SerializedName("orderlist")
    @Expose
    private List<Order> orderList = null;

    public List<Order> getOrderList()
    {
        return orderList;
    }
}
