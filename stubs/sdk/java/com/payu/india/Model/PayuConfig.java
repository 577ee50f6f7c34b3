package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the PayU SDK's configuration: the environment, handed on as a Parcelable extra. */
public class PayuConfig implements Parcelable {

    private int environment;

    public PayuConfig() {
    }

    private PayuConfig(Parcel in) {
        environment = in.readInt();
    }

    /**
     * There is no getEnvironment to read the value back, unlike PayU's config.
     */
    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(environment);
    }

    public static final Creator<PayuConfig> CREATOR = new Creator<PayuConfig>() {
        @Override
        public PayuConfig createFromParcel(Parcel in) {
            return new PayuConfig(in);
        }

        @Override
        public PayuConfig[] newArray(int size) {
            return new PayuConfig[size];
        }
    };
}
