/*
 * Gson model wrapping the "offer_categories" JSON array as a list; the list stays null when that
 * key is missing from the reply.
 */
package zalradex.coworking.api.offercategories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfferCategoriesResponse
{
    @SerializedName("offer_categories")
    @Expose
    private List<LoyaltyItem> offerCategories = null;

    public List<LoyaltyItem> getOfferCategories()
    {
        return offerCategories;
    }
}
