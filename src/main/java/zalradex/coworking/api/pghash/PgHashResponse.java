/*
 * Gson model whose single field is the nested "pghash" JSON object, parsed into a PaymentHashes
 * instance.
 */
package zalradex.coworking.api.pghash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PgHashResponse
{
    @SerializedName("pghash")
    @Expose
    private PaymentHashes pgHash;

    public PaymentHashes getPgHash()
    {
        return pgHash;
    }
}
