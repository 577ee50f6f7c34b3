/*
 * Gson model wrapping the "subscriptions" JSON array of Subscription objects; getSubscriptions
 * returns null when the key is missing.
 */
package zalradex.coworking.api.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionListResponse
{
    @SerializedName("subscriptions")
    @Expose
    private List<Subscription> subscriptions = null;

    public List<Subscription> getSubscriptions()
    {
        return subscriptions;
    }
}
