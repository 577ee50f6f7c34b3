/*
 * Subscription plan parsed from JSON, with id, title, description, price, coupon price and GST
 * value all kept as strings, plus two flags that callers set through setters. Prices stay as
 * unparsed text, so any arithmetic on them needs the caller to convert them first.
 */
package zalradex.coworking.api.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subscription
{
    @SerializedName("sub_id")
    @Expose
    private String subId;
    @SerializedName("sub_title")
    @Expose
    private String subTitle;
    @SerializedName("sub_desc")
    @Expose
    private String subDesc;
    @SerializedName("sub_price")
    @Expose
    private String subPrice;
    @SerializedName("coupon_price")
    @Expose
    private String couponPrice;
    @SerializedName("subscription_gst_value")
    @Expose
    private String subscriptionGstValue;

    private boolean selected;
    private boolean highlighted;

    public String getSubId()
    {
        return subId;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String getSubTitle()
    {
        return subTitle;
    }

    public void setHighlighted(boolean highlighted)
    {
        this.highlighted = highlighted;
    }

    public String getSubDesc()
    {
        return subDesc;
    }

    public String getSubPrice()
    {
        return subPrice;
    }

    public String getCouponPrice()
    {
        return couponPrice;
    }

    public String getSubscriptionGstValue()
    {
        return subscriptionGstValue;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }
}
