/*
 * Holds the hash strings the server returns, one per payment operation, as Gson reads them. Each
 * field is tied to its JSON key only by its SerializedName value: renaming the Java field is
 * harmless, but changing the annotation string breaks the mapping. A key missing from the reply
 * leaves its getter returning null, so callers must check a hash before using it.
 */
package zalradex.coworking.api.pghash;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the payment hashes under "pghash".
 */
public class PaymentHashes {

    /**
     * Expose also keeps the field when Gson is built with excludeFieldsWithoutExposeAnnotation;
     * without it the field would be skipped in that mode.
     */
    @SerializedName("payment_hash")
    @Expose
    private String paymentHash;
    @SerializedName("vas_for_mobile_sdk_hash")
    @Expose
    private String vasForMobileSdkHash;
    @SerializedName("payment_related_details_for_mobile_sdk_hash")
    @Expose
    private String paymentRelatedDetailsForMobileSdkHash;
    @SerializedName("emi_amount_according_to_interest_hash")
    @Expose
    private String emiAmountAccordingToInterestHash;
    @SerializedName("verify_payment_hash")
    @Expose
    private String verifyPaymentHash;
    @SerializedName("delete_card_hash")
    @Expose
    private String deleteCardHash;
    @SerializedName("edit_card_hash")
    @Expose
    private String editCardHash;
    @SerializedName("save_card_hash")
    @Expose
    private String saveCardHash;
    @SerializedName("merchant_ibibo_codes_hash")
    @Expose
    private String merchantIbiboCodesHash;

    public String getPaymentHash() {
        return paymentHash;
    }

    public String getVasForMobileSdkHash() {
        return vasForMobileSdkHash;
    }

    public String getPaymentRelatedDetailsForMobileSdkHash() {
        return paymentRelatedDetailsForMobileSdkHash;
    }

    public String getEmiAmountAccordingToInterestHash() {
        return emiAmountAccordingToInterestHash;
    }

    public String getVerifyPaymentHash() {
        return verifyPaymentHash;
    }

    public String getDeleteCardHash() {
        return deleteCardHash;
    }

    public String getEditCardHash() {
        return editCardHash;
    }

    public String getSaveCardHash() {
        return saveCardHash;
    }

    public String getMerchantIbiboCodesHash() {
        return merchantIbiboCodesHash;
    }
}
