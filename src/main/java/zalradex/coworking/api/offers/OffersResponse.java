/*
 * Gson model wrapping the "offers_list" JSON array; getOffersList returns null when the reply has
 * no such key.
 */
package zalradex.coworking.api.offers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponse
{
    @SerializedName("offers_list")
    @Expose
    private List<CategoryOfferModel> offersList = null;

    public List<CategoryOfferModel> getOffersList()
    {
        return offersList;
    }
}
