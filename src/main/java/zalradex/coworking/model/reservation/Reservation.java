/*
 * Gson payload for a reservation request: user id, email, transaction log, cafe id, and the
 * reserved date and time, all as Strings. It has setters only, so values leave the object solely
 * through serialization, and the date and time are sent in whatever text form the caller sets.
 */
package zalradex.coworking.model.reservation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reservation Api Model class
 */

public class Reservation {

    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_email")
    private String email;
    /**
     * The "transactionlog" key is one lowercase word.
     */
    @Expose
    @SerializedName("transactionlog")
    private String transactionLog ;
    @Expose
    @SerializedName("cafe_id")
    private String cafeId;
    @Expose
    @SerializedName("reserve_date")
    private String reserveDate;
    @Expose
    @SerializedName("reserve_time")
    private String reserveTime;



    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTransactionLog(String transactionLog) {
        this.transactionLog = transactionLog;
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
}
