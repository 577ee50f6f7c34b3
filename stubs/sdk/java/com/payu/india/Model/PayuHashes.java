package com.payu.india.Model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the PayU SDK's hashes: the ones the app's backend computed, handed to
 * PayUBaseActivity as a Parcelable extra.
 */
public class PayuHashes implements Parcelable {

    private final Bundle values;

    public PayuHashes() {
        values = new Bundle();
    }

    private PayuHashes(Parcel in) {
        values = in.readBundle(PayuHashes.class.getClassLoader());
    }

    /**
     * There are only setters; PayU's class also has getters for each hash, and here the values can
     * be read back only through the parcel.
     */
    public void setPaymentHash(String hash) { values.putString("payment_hash", hash); }
    public void setVasForMobileSdkHash(String hash) { values.putString("vas_for_mobile_sdk_hash", hash); }
    public void setPaymentRelatedDetailsForMobileSdkHash(String hash) { values.putString("payment_related_details_for_mobile_sdk_hash", hash); }
    public void setEmiAmountAccordingToInterestHash(String hash) { values.putString("emi_amount_according_to_interest_hash", hash); }
    public void setVerifyPaymentHash(String hash) { values.putString("verify_payment_hash", hash); }
    public void setDeleteCardHash(String hash) { values.putString("delete_card_hash", hash); }
    public void setEditCardHash(String hash) { values.putString("edit_card_hash", hash); }
    public void setSaveCardHash(String hash) { values.putString("save_card_hash", hash); }
    public void setMerchantIbiboCodesHash(String hash) { values.putString("merchant_ibibo_codes_hash", hash); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    public static final Creator<PayuHashes> CREATOR = new Creator<PayuHashes>() {
        @Override
        public PayuHashes createFromParcel(Parcel in) {
            return new PayuHashes(in);
        }

        @Override
        public PayuHashes[] newArray(int size) {
            return new PayuHashes[size];
        }
    };
}
