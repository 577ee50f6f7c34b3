package com.payu.india.Model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the PayU SDK's payment parameters (billing is not rebuilt): the values the app
 * sets, handed to PayUBaseActivity as a Parcelable extra.
 */
public class PaymentParams implements Parcelable {

    private final Bundle values;

    public PaymentParams() {
        values = new Bundle();
    }

    private PaymentParams(Parcel in) {
        values = in.readBundle(PaymentParams.class.getClassLoader());
    }

    public void setKey(String key) { values.putString("key", key); }
    public void setAmount(String amount) { values.putString("amount", amount); }
    public void setProductInfo(String productInfo) { values.putString("productinfo", productInfo); }
    public void setFirstName(String firstName) { values.putString("firstname", firstName); }
    public void setEmail(String email) { values.putString("email", email); }
    public void setPhone(String phone) { values.putString("phone", phone); }
    public void setTxnId(String txnId) { values.putString("txnid", txnId); }
    public void setSurl(String surl) { values.putString("surl", surl); }
    public void setFurl(String furl) { values.putString("furl", furl); }
    public void setUdf1(String udf1) { values.putString("udf1", udf1); }
    public void setUdf2(String udf2) { values.putString("udf2", udf2); }
    public void setUdf3(String udf3) { values.putString("udf3", udf3); }
    public void setUdf4(String udf4) { values.putString("udf4", udf4); }
    public void setUdf5(String udf5) { values.putString("udf5", udf5); }
    public void setOfferKey(String offerKey) { values.putString("offer_key", offerKey); }
    public void setCardBin(String cardBin) { values.putString("card_bin", cardBin); }
    public void setUserCredentials(String userCredentials) { values.putString("user_credentials", userCredentials); }

    /**
     * Only the amount and transaction id can be read back; PayU's class has a getter for each
     * field.
     */
    public String getAmount() { return values.getString("amount"); }
    public String getTxnId() { return values.getString("txnid"); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        @Override
        public PaymentParams createFromParcel(Parcel in) {
            return new PaymentParams(in);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
