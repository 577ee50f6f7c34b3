package com.payu.india.Payu;

import android.content.Context;

/** Stand-in for the PayU SDK's set-up call; the stand-in gateway needs no context. */
public class Payu {

    /**
     * Empty, so it keeps no context, unlike PayU's set-up.
     */
    public static void setInstance(Context context) {
    }
}
