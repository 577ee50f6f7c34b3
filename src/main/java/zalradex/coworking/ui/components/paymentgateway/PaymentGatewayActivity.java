/*
 * Runs a PayU checkout and reports it to the backend as a fixed chain of callbacks. setupViews
 * calls initPayment, which reads the booking or credit purchase from the intent extras and the
 * user from Preferences, computes the amount and asks the presenter for hashes.
 * onPaymentHashesReceived then starts PayUBaseActivity for request code 100. onActivityResult
 * parses the PayU reply into payuResponse and paymentSucceeded and always logs the transaction.
 * onPaymentResultReceived files the order only when the payment succeeded, and
 * onPaymentStatusReceived stores the new credit count and opens HomeActivity.
 */
package zalradex.coworking.ui.components.paymentgateway;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.india.Payu.Payu;
import com.payu.payuui.Activity.PayUBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import zalradex.coworking.R;
import zalradex.coworking.api.credits.CreditsResponse;
import zalradex.coworking.api.pghash.PaymentHashes;
import zalradex.coworking.databinding.PaymentGatewayBinding;
import zalradex.coworking.model.payment.PaymentRequest;
import zalradex.coworking.model.reservation.Reservation;
import zalradex.coworking.ui.base.BaseActivity;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.Preferences;

public class PaymentGatewayActivity extends BaseActivity implements ApiContract, PaymentGatewayContract.PaymentView {

  private static final String logTag = PaymentGatewayActivity.class.getSimpleName();
  private PaymentGatewayBinding binding;
  private PaymentGatewayPresenter presenter;
  private PaymentParams paymentParams;
  private PayuConfig payuConfig;

  private int environment;

  private int subscriptionAmount;
  private int couponAmount;
  /**
   * payableAmount is the subscription minus the coupon.
   */
  private int payableAmount;
  /**
   * Holds the GST extra already divided by 100, so an extra of "18" is stored as 0.18.
   */
  private Double gstAmount;

  /**
   * Filled by initPayment and reused later: the cafe fields go into both the transaction log and
   * the order, while amount and transactionId must stay the values sent for hashing and to PayU.
   */
  private String subscriptionType, cafeId, cafeBookingDate, cafeBookingTime, listType, requiredHackCredits,
        userName, userEmail, userPhone, userId, payuResponse, transactionId, userCredentials,
            amount, personsCount;

  /**
   * Chooses between a credit purchase and a café booking, both for the extras read and for the
   * flag passed to HomeActivity at the end.
   */
  private boolean isBuyCredits;
  /**
   * Set only in onActivityResult when the PayU status contains "success"; nothing resets it, and
   * both later callbacks read it.
   */
  private boolean paymentSucceeded = false;

  /**
   * Wraps the user, the raw PayU reply or a fallback note, and the booking slot into a
   * Reservation; the backend reply arrives in onPaymentResultReceived.
   */
  private void requestPayment(String userId, String userEmail, String transactionResponse,
                              String paCafeId, String bookingDate, String bookingTime) {
    Reservation reservation = new Reservation();
    reservation.setUserId(userId);
    reservation.setEmail(userEmail);
    reservation.setTransactionLog(transactionResponse);
    reservation.setCafeId(paCafeId);
    reservation.setReserveDate(bookingDate);
    reservation.setReserveTime(bookingTime);
    presenter.submitTransactionLog(reservation);
  }

  /**
   * Builds the order from the stored purchase fields plus the PayU reply; the reply to
   * requestPaymentOrder arrives in onPaymentStatusReceived. Each getInt or getString throws when
   * its key is absent, so one missing key skips the order request and only logs the message.
   */
  private void submitPaymentStatus(String data) {

    PaymentRequest paymentRequest = new PaymentRequest();
    // convert result string to JSON object
    try {
      // payu_response comes to onActivityResult

      JSONObject payuJson = new JSONObject(data);
      paymentRequest.setUserId(userId);
      paymentRequest.setSubscriptionModelId(subscriptionType);
      paymentRequest.setListTypeId(listType);
      paymentRequest.setOrderAmount(String.valueOf(amount));
      paymentRequest.setCafeId(cafeId);
      paymentRequest.setReserveDate(cafeBookingDate);
      paymentRequest.setReserveTime(cafeBookingTime);
      paymentRequest.setTxnId(transactionId);
      paymentRequest.setPersonsCount(personsCount);
      paymentRequest.setCreditsRequired(requiredHackCredits);
      // from response payu_json
      paymentRequest.setPaymentId(String.valueOf(payuJson.getInt("id")));
      paymentRequest.setStatus(payuJson.getString("status"));
      paymentRequest.setError(payuJson.getString("error_code"));
      paymentRequest.setErrorMessage(payuJson.getString("Error_Message"));
      paymentRequest.setGatewayType(payuJson.getString("PG_TYPE"));
      String paymentMode = payuJson.getString("mode");
      paymentRequest.setMode(paymentMode);
      String cardNumber="", bankRefNum="";
      // For modes containing "NB" the card number and bank reference are sent as empty strings
      // instead of being read from the reply.
      if(paymentMode.contains("NB")) {
          paymentRequest.setCardNumber(cardNumber);
          paymentRequest.setBankRefNum(bankRefNum);
      }
      else {
        cardNumber = payuJson.getString("card_no");
        paymentRequest.setCardNumber(cardNumber);

        bankRefNum = payuJson.getString("bank_ref_no");
        paymentRequest.setBankRefNum(bankRefNum);
      }

      presenter.requestPaymentOrder(paymentRequest);

    }catch (Exception e) {
      Logger.error(logTag, e.getMessage());
    }
  }

  // PayU related methods

  private void initPayment() {
    Payu.setInstance(this);
    paymentParams = new PaymentParams();

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      subscriptionType = bundle.getString("subscription_type");
      subscriptionAmount = Integer.parseInt(bundle.getString("subscription_amount"));
      couponAmount = Integer.parseInt(bundle.getString("coupon_amount"));
      gstAmount = Double.valueOf(bundle.getString("subscription_gst_amount")) / 100d;
      personsCount = bundle.getString("persons_count");
      requiredHackCredits = bundle.getString("required_hack_credits");
      isBuyCredits = bundle.getBoolean("is_buy_credits");
      // A credit purchase has no café slot, so the cafe fields are blanked and the list type is
      // fixed to "3"; a booking reads them from the extras.
      if(isBuyCredits) {
        cafeId =  "";
        cafeBookingDate = "";
        cafeBookingTime = "";
        listType = String.valueOf(3);
      }
      else {
        cafeId = bundle.getString("hack_cafe_id");
        listType = bundle.getString("hack_cafe_list_type");
        cafeBookingDate = bundle.getString("cafe_booking_date");
        cafeBookingTime = bundle.getString("cafe_booking_time");
      }
    }
    // Example: subscription 500, coupon 100, GST "18" gives payableAmount 400 and amount = 400 +
    // 400 × 0.18 + 100 = 572.0, which String.valueOf turns into "572.0".
    payableAmount = subscriptionAmount - couponAmount;
    amount= String.valueOf(payableAmount + (payableAmount * gstAmount) + couponAmount);

    // PayU's environment - production or test
    environment =  0;
    userName = Preferences.getInstance().getString("userName");
    userEmail = Preferences.getInstance().getString("userEmailId");
    userPhone = Preferences.getInstance().getString("userPhoneNumber");
    userId = Preferences.getInstance().getString("userId");
    // Joins the user id, Build.ID and the current time in milliseconds, so each launch gets a
    // different transaction id.
    transactionId = userId + Build.ID + System.currentTimeMillis();

    paymentParams.setKey("YOUR_PAYU_KEY");
    paymentParams.setAmount(amount); // pass as string
    paymentParams.setProductInfo("Hack Credit");
    paymentParams.setFirstName(userName);
    paymentParams.setEmail(userEmail);
    paymentParams.setPhone(userPhone);
    paymentParams.setTxnId(transactionId);
    paymentParams.setSurl("https://app.example/payu/success.php");
    paymentParams.setFurl("https://app.example/payu/failure.php");

    // optional parameters
    paymentParams.setUdf1("");
    paymentParams.setUdf2("");
    paymentParams.setUdf3("");
    paymentParams.setUdf4("");
    paymentParams.setUdf5("");
    paymentParams.setOfferKey("");
    paymentParams.setCardBin("");
    userCredentials = "YOUR_PAYU_KEY:" + userEmail;
    paymentParams.setUserCredentials(userCredentials);

    payuConfig = new PayuConfig();
    payuConfig.setEnvironment(environment);

    // Repeats the key, transaction id, amount, product info, user details, URLs and credentials
    // set on paymentParams; the hashes must match what PayU receives, so a value changed in one
    // place must change in the other.
    presenter.requestPaymentHash("YOUR_PAYU_KEY", transactionId, String.valueOf(amount), "Hack Credit",
            userName, userEmail, userPhone, "https://app.example/payu/success.php",
        "https://app.example/payu/failure.php", userCredentials, "", "",
            "", "", "", "", "");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_pg;
  }

  @Override
  protected void setupViews(Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this, getLayoutId());
    binding.setActivity(this);
    // initPayment calls the presenter, so initPresenter must already have run.
    initPayment();
    showProgress(getString(R.string.progress_loading));
  }

  @Override
  protected void initPresenter() {
    presenter = new PaymentGatewayPresenter();
    presenter.attachView(this);
    attachPresenter(presenter);
  }

  @Override
  public void onPaymentResultReceived(CreditsResponse result) {
    // The log reply itself is not inspected; only the flag from onActivityResult decides between
    // filing the order and closing with a failure message.
    if(paymentSucceeded)
      submitPaymentStatus(payuResponse);
    else {
      showMessage(getString(R.string.transaction_failed));
      onBackPressed();
    }
  }

  @Override
  public void onPaymentHashesReceived(PaymentHashes paymentHashes) {
    // Copies each server-generated hash into the SDK's PayuHashes before launching the PayU
    // screen.
    PayuHashes payuHashes = new PayuHashes();
    payuHashes.setPaymentHash(paymentHashes.getPaymentHash());
    payuHashes.setVasForMobileSdkHash(paymentHashes.getVasForMobileSdkHash());
    payuHashes.setPaymentRelatedDetailsForMobileSdkHash(paymentHashes.
        getPaymentRelatedDetailsForMobileSdkHash());
    payuHashes.setEmiAmountAccordingToInterestHash(paymentHashes.getEmiAmountAccordingToInterestHash());
    payuHashes.setVerifyPaymentHash(paymentHashes.getVerifyPaymentHash());
    payuHashes.setDeleteCardHash(paymentHashes.getDeleteCardHash());
    payuHashes.setEditCardHash(paymentHashes.getEditCardHash());
    payuHashes.setSaveCardHash(paymentHashes.getSaveCardHash());
    payuHashes.setMerchantIbiboCodesHash(paymentHashes.getMerchantIbiboCodesHash());

    Intent intent = new Intent(this, PayUBaseActivity.class);
    intent.putExtra("payuConfig", payuConfig);
    intent.putExtra("payment_params", paymentParams);
    intent.putExtra("payu_hashes", payuHashes);
    // Request code 100 must match the check in onActivityResult; otherwise the reply is logged
    // only as a request and result code pair.
    startActivityForResult(intent, 100);
  }

  @Override
  public void onPaymentStatusReceived(CreditsResponse creditsResponse) {
    hideProgress();
    // Credits are saved when the backend message contains "success", but the user is sent home
    // only if the PayU payment also succeeded; every other case falls through to the failure
    // message.
    if(creditsResponse.getMessage().contains("success")) {
      Preferences.getInstance().putInt("userHackCount", Integer.parseInt(creditsResponse.getCredits()));
      if(paymentSucceeded) {
        showMessage(getString(R.string.transaction_success));
        Intent intent = new Intent(this, HomeActivity.class);
        // Tells HomeActivity which list to open: orders after buying credits, bookings after
        // reserving a café.
        if(isBuyCredits)
          intent.putExtra("is_my_orders", true);
        else
          intent.putExtra("is_my_bookings", true);

        startActivity(intent);
        onBackPressed();
        // Skips the shared failure path below after HomeActivity has started and this screen has
        // closed.
        return;
      }
    }
    showMessage(getString(R.string.transaction_failed));
    onBackPressed();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    String userId, userEmail, transactionLog;
    // Only the request started in onPaymentHashesReceived carries a PayU reply; any other code is
    // logged as text such as "5 : -1".
    if (requestCode == 100) {
      if (data != null) {
        Log.i("PaymentGateway", "PayU result received");
        // Kept in a field because submitPaymentStatus parses it again after the log reply. A reply
        // that is not JSON or lacks status leaves paymentSucceeded false.
        payuResponse = data.getStringExtra("payu_response");

        try{
          JSONObject payuJSON = new JSONObject(payuResponse);
          String status = payuJSON.getString("status");
          if(status.contains("success")) {
            paymentSucceeded = true;
          }

        }catch (JSONException e){
          e.printStackTrace();
        }

        userId = this.userId;
        userEmail = this.userEmail;
        transactionLog = payuResponse;

      } else {
        userId = this.userId;
        userEmail = this.userEmail;
        // Without data the log carries the could_not_receive_data text and the payment counts as
        // failed.
        transactionLog = getString(R.string.could_not_receive_data);
      }
    } else {
      userId = this.userId;
      userEmail = this.userEmail;
      transactionLog = requestCode + " : " + resultCode;
    }

    // Reached on every branch, so each return from PayU is logged before any order decision.
    requestPayment(userId, userEmail, transactionLog, cafeId, cafeBookingDate, cafeBookingTime);

  }
}
