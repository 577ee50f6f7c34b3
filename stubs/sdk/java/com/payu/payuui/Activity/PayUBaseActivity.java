package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.india.Model.PaymentParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the PayU payment screen (billing is not rebuilt). It answers at once, with no
 * screen, through setResult: a "payu_response" JSON whose status is "failure" (unpaid). Only a
 * test's own call to answerPaid(true) makes it answer "success" with a payment id, mode, card and
 * bank reference.
 */
public class PayUBaseActivity extends Activity {

    private static boolean paid;
    private static int lastPaymentId;

    /** Makes the gateway answer paid (true) or unpaid (false, the default). For tests only. */
    public static void answerPaid(boolean answerPaid) {
        // Static, so it holds for every later payment until it is set back.
        paid = answerPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaymentParams params = getIntent().getParcelableExtra("payment_params");
        JSONObject response = new JSONObject();
        try {
            response.put("id", ++lastPaymentId)
                    .put("txnid", params.getTxnId())
                    .put("amount", params.getAmount())
                    .put("status", paid ? "success" : "failure")
                    .put("PG_TYPE", "stand-in")
                    .put("error_code", paid ? "E000" : "E001")
                    .put("Error_Message", paid ? "No Error" : "Not paid: billing stand-in");
            if (paid) {
                // A paid answer always reports the same mode and card number and uses the payment
                // id as the bank reference, whereas PayU reports those of the actual payment.
                response.put("mode", "CC")
                        .put("card_no", "XXXXXXXXXXXX0000")
                        .put("bank_ref_no", String.valueOf(lastPaymentId));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setResult(paid ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("payu_response", response.toString()));
        finish();
    }
}
