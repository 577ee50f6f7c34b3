/*
 * Gson payload describing one payment and the reservation it pays for, filled through setters only
 * and read back only by serialization. Every value, amounts and counts included, is a String, so
 * whatever text a caller sets is sent unchanged, and unset fields stay null. The @Expose marks
 * matter only when the Gson instance is built to exclude fields without them.
 */
package zalradex.coworking.model.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment Request
 */

public class PaymentRequest {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("subscription_model_id")
    private String subscriptionModelId;

    @Expose
    @SerializedName("list_type_id")
    private String listTypeId;

    /**
     * The amount is kept as text, so its format, such as decimal places, is decided entirely by
     * the caller.
     */
    @Expose
    @SerializedName("order_amount")
    private String orderAmount;

    @Expose
    @SerializedName("cafe_id")
    private String cafeId;

    @Expose
    @SerializedName("reserve_date")
    private String reserveDate;

    @Expose
    @SerializedName("reserve_time")
    private String reserveTime;

    /**
     * Sent as "txnid", one lowercase word with no underscore.
     */
    @Expose
    @SerializedName("txnid")
    private String txnId;

    /**
     * This key is camelCase, unlike the snake_case keys around it; Gson matches names exactly, so
     * the casing here must be kept as is.
     */
    @Expose
    @SerializedName("paymentId")
    private String paymentId;

    @Expose
    @SerializedName("mode")
    private String mode;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("bank_ref_num")
    private String bankRefNum;

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_Message")
    private String errorMessage;

    @Expose
    @SerializedName("cardnum")
    private String cardNumber;

    /**
     * Like "error_Message" above, "pg_TYPE" keeps its mixed case in the JSON exactly as written.
     */
    @Expose
    @SerializedName("pg_TYPE")
    private String gatewayType;

    @Expose
    @SerializedName("persons_count")
    private String personsCount;

    /**
     * creditsRequired goes out under the "hack_credits_required" key, so the Java name and the
     * JSON name differ.
     */
    @Expose
    @SerializedName("hack_credits_required")
    private String creditsRequired ;



    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubscriptionModelId(String subscriptionModelId) {
        this.subscriptionModelId = subscriptionModelId;
    }

    public void setListTypeId(String listTypeId) {
        this.listTypeId = listTypeId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setCafeId(String cafeId) {
        this.cafeId = cafeId;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBankRefNum(String bankRefNum) {
        this.bankRefNum = bankRefNum;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setGatewayType(String gatewayType) {
        this.gatewayType = gatewayType;
    }

    public void setPersonsCount(String personsCount) {
        this.personsCount = personsCount;
    }

    public void setCreditsRequired(String creditsRequired) {
        this.creditsRequired = creditsRequired;
    }
}
