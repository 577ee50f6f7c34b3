/*
 * Wraps every ApiService endpoint in a lazily created singleton. Each call adds the fixed API key
 * and, on most calls, the app version, then hands the Retrofit Observable to applySchedulers.
 * applySchedulers races a connectivity guard against the request with amb, runs the subscription
 * on the RxJava io scheduler and delivers results on the Android main thread. The ApiService comes
 * from RetrofitProvider once, in the constructor, and all calls share it. Callers only need
 * getInstance(), then an endpoint method, then subscribe.
 */
package zalradex.coworking.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import zalradex.coworking.ZalraDexApplication;
import zalradex.coworking.custom.error.NoInternetException;
import zalradex.coworking.bookinginfo.BookingInfoList;
import zalradex.coworking.bookings.BookingsList;
import zalradex.coworking.cafe.CafeDetailsWrapper;
import zalradex.coworking.cafelist.CafeListResponse;
import zalradex.coworking.cafestatus.CafeStatus;
import zalradex.coworking.comment.CommentList;
import zalradex.coworking.coupon.Coupon;
import zalradex.coworking.credits.CreditInfo;
import zalradex.coworking.api.empty.EmptyResponse;
import zalradex.coworking.location.LocationList;
import zalradex.coworking.data.api.login.LoginResponse;
import zalradex.coworking.api.message.MessageResponse;
import zalradex.coworking.api.offercategories.OfferCategoriesResponse;
import zalradex.coworking.api.offers.OffersResponse;
import zalradex.coworking.api.order.OrderListResponse;
import zalradex.coworking.api.otp.OtpResponse;
import zalradex.coworking.api.credits.CreditsResponse;
import zalradex.coworking.api.pghash.PgHashResponse;
import zalradex.coworking.data.api.register.RegisterResponse;
import zalradex.coworking.api.response.ResponseBody;
import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.resultmessage.ResultMessage;
import zalradex.coworking.api.status.StatusMessageResponse;
import zalradex.coworking.statusmessage.StatusMessage;
import zalradex.coworking.api.subscription.SubscriptionListResponse;
import zalradex.coworking.topic.TopicList;
import zalradex.coworking.version.VersionInfo;
import zalradex.coworking.model.mobile.MobileUpdate;
import zalradex.coworking.model.payment.PaymentRequest;
import zalradex.coworking.model.profile.Profile;
import zalradex.coworking.model.reservation.Reservation;
import zalradex.coworking.model.signup.SignUpForm;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.NetworkUtils;

/**
 * Holds no per-request state: the three fields are set once in the constructor and only read
 * afterwards, so one instance serves every caller.
 */
public class ApiManager implements ApiContract {
    /**
     * Created on the first getInstance() call and kept for the life of the process; nothing resets
     * it.
     */
    private static ApiManager instance;

    private ApiService service;
    /**
     * Sent as the version query or form field only on calls whose ApiService method declares one;
     * topic, comment, login, registration, payment, booking-list and version-check calls send
     * none.
     */
    private String appVersion;
    /**
     * Attached to every request as the HK-API header; it is decoded once at construction rather
     * than per call.
     */
    private String apiKey;

    private ApiManager() {
        apiKey = NetworkUtils.decode("glsyyzIKNRWWYZ");
        // The first access here also makes RetrofitProvider build the HTTP client and service if
        // that has not happened yet.
        service = RetrofitProvider.getService();
        appVersion = "1.5.9";
    }

    // Fails at once when offline; otherwise never emits, so the request wins the amb.
    private <T> Observable<T> networkGuard() {
        // Connectivity is read when applySchedulers runs, that is when an endpoint method is
        // called, not when the Observable is subscribed. An Observable that is kept and subscribed
        // later, or resubscribed, keeps the answer from that moment.
        if (NetworkUtils.isNetworkAvailable(ZalraDexApplication.getInstance())) {
            return Observable.never();
        } else {
            // The error source is subscribed first inside amb and fails synchronously, so it wins
            // before the request Observable is ever subscribed and no HTTP call goes out;
            // subscribers get NoInternetException in onError.
            return Observable.error(new NoInternetException());
        }
    }

    /**
     * The guard is the receiver of ambWith, so it is subscribed before the request; that order is
     * what lets an offline error win without starting the call. subscribeOn(io) moves the
     * subscription, and with it the blocking Retrofit execution, off the caller's thread, and
     * observeOn moves every signal to the main thread for UI code. Online, amb simply forwards the
     * request's single response and completion.
     */
    private <T> Observable<T> applySchedulers(Observable<T> observable) {
        return this.<T>networkGuard().ambWith(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Built lazily on the first call and returned unchanged after that; the first caller pays for
     * RetrofitProvider building the HTTP client.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * id is sent as the list_type_id query parameter.
     */
    public Observable<LocationList> getHackLocations(String id) {
        return applySchedulers(service.getHackLocations(id, appVersion, apiKey));
    }

    /**
     * page is sent as is; no version accompanies this call.
     */
    public Observable<TopicList> getTopics(String userId, int page) {
        return applySchedulers(service.getTopics(userId, page, apiKey));
    }

    /**
     * orderId and creditId go out as the form fields order_id and credit_id.
     */
    public Observable<Coupon> showCoupon(String orderId, String creditId) {
        return applySchedulers(service.showCoupon(orderId, creditId, appVersion, apiKey));
    }

    /**
     * cityId, locationId and listId become the cafe_city_id, cafe_area_id and list_type_id query
     * parameters, in that order.
     */
    public Observable<CafeListResponse> getHackList(String cityId, String locationId, String listId) {
        return applySchedulers(service.getHackList(cityId, locationId, listId, appVersion, apiKey));
    }

    /**
     * Arguments pass through by position: listTypeId becomes hack_list_types_id, credits becomes
     * hack_credits_required and persons becomes no_of_persons. All are strings, so any date, time
     * or number formatting is up to the caller.
     */
    public Observable<CreditInfo> bookByCredit(String userId, String cafeId, String reserveDate,
                                               String reserveTime, String listTypeId,
                                               String credits, String persons) {
        return applySchedulers(service
                .bookByCredit(userId, cafeId, reserveDate, reserveTime, listTypeId, credits, persons, appVersion, apiKey));
    }

    /**
     * The key parameter is a form field named key, separate from the apiKey header appended last.
     * The seventeen fields are posted in the listed order, and no version is sent.
     */
    public Observable<PgHashResponse> generateHash(String key, String txnid, String amount,
                                                   String productInfo, String firstName, String email,
                                                   String phone, String surl, String furl,
                                                   String userCredentials, String udf1, String udf2,
                                                   String udf3, String udf4, String udf5,
                                                   String offerKey, String cardBin) {
        return applySchedulers(service
                .generateHash(key, txnid, amount,
                        productInfo, firstName, email,
                        phone, surl, furl,
                        userCredentials, udf1, udf2,
                        udf3, udf4, udf5,
                        offerKey, cardBin, apiKey));
    }

    /**
     * The caller must build all three parts; the image part carries its own field name.
     */
    public Observable<ResponseWithMessage> postTopic(MultipartBody.Part part, RequestBody description, RequestBody userId) {
        return applySchedulers(service.postTopic(part, description, userId, apiKey));
    }

    /**
     * The form object is serialized to a JSON body by the Gson converter.
     */
    public Observable<LoginResponse> login(SignUpForm form) {
        return applySchedulers(service.login(form, apiKey));
    }

    public Observable<OtpResponse> mobileVerify(MobileUpdate update) {
        return applySchedulers(service.mobileVerify(update, apiKey));
    }

    public Observable<CreditsResponse> logPayment(Reservation reservation) {
        return applySchedulers(service.logPayment(reservation, apiKey));
    }

    public Observable<RegisterResponse> register(Profile profile) {
        return applySchedulers(service.register(profile, apiKey));
    }

    /**
     * Resolves to the same CreditsResponse type as logPayment, but from a different endpoint.
     */
    public Observable<CreditsResponse> newOrder(PaymentRequest request) {
        return applySchedulers(service.newOrder(request, apiKey));
    }

    public Observable<OfferCategoriesResponse> getOffers() {
        return applySchedulers(service.getOffers(appVersion, apiKey));
    }

    /**
     * email is posted as user_email.
     */
    public Observable<StatusMessage> checkEmail(String email) {
        return applySchedulers(service.checkEmail(email, appVersion, apiKey));
    }

    /**
     * day is sent as reserved_date, and its format is passed through untouched.
     */
    public Observable<CafeStatus> getCafeStatus(String cafeId, String day) {
        return applySchedulers(service.getCafeStatus(cafeId, day, appVersion, apiKey));
    }

    /**
     * hackId maps to hack_list_types_id and count to hack_credits.
     */
    public Observable<CafeDetailsWrapper> getHackListInfo(String cafeId, String hackId, String count) {
        return applySchedulers(service.getHackListInfo(cafeId, hackId, count, appVersion, apiKey));
    }

    public Observable<OtpResponse> resendOtp(MobileUpdate update) {
        return applySchedulers(service.resendOtp(update, apiKey));
    }

    /**
     * id is sent as hack_list_types_id.
     */
    public Observable<SubscriptionListResponse> getSubscriptions(String id) {
        return applySchedulers(service.getSubscriptions(id, appVersion, apiKey));
    }

    public Observable<ResponseBody> likeTopic(String topicId, String userId) {
        return applySchedulers(service.likeTopic(topicId, userId, apiKey));
    }

    public Observable<StatusMessageResponse> sendSupport(String subject, String message, String email) {
        return applySchedulers(service.sendSupport(subject, message, email, appVersion, apiKey));
    }

    public Observable<OrderListResponse> getOrderList(String userId) {
        return applySchedulers(service.getOrderList(userId, appVersion, apiKey));
    }

    /**
     * photo travels as the plain form field user_pic rather than as a multipart file, so it must
     * already be text.
     */
    public Observable<EmptyResponse> uploadUserPic(String userId, String photo) {
        return applySchedulers(service.uploadUserPic(userId, photo, apiKey));
    }

    public Observable<ResponseWithMessage> postComment(String topicId, String userId, String comment) {
        return applySchedulers(service.postComment(topicId, userId, comment, apiKey));
    }

    /**
     * A read done as a form POST with user_id in the body and no version.
     */
    public Observable<BookingsList> getBookings(String userId) {
        return applySchedulers(service.getBookings(userId, apiKey));
    }

    public Observable<BookingInfoList> getBookingInfo(String creditId) {
        return applySchedulers(service.getBookingInfo(creditId, appVersion, apiKey));
    }

    /**
     * creditId is posted as credit_id together with the version.
     */
    public Observable<MessageResponse> checkIn(String creditId) {
        return applySchedulers(service.checkIn(creditId, appVersion, apiKey));
    }

    public Observable<OffersResponse> getOffersList(String id) {
        return applySchedulers(service.getOffersList(id, appVersion, apiKey));
    }

    /**
     * The only check that sends os; it carries no version.
     */
    public Observable<VersionInfo> getVersion(String os) {
        return applySchedulers(service.getVersion(os, apiKey));
    }

    public Observable<CommentList> getComments(String topicId) {
        return applySchedulers(service.getComments(topicId, apiKey));
    }

    /**
     * Goes out as a GET with topic_id in the query.
     */
    public Observable<ResultMessage> deleteTopic(String topicId) {
        return applySchedulers(service.deleteTopic(topicId, apiKey));
    }
}
