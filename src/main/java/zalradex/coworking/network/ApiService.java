/*
 * Declares the server endpoints as a Retrofit interface whose implementation RetrofitProvider
 * generates at runtime. Each method builds one HTTP request and returns an RxJava 2 Observable
 * that emits the Gson-parsed response once and completes, or errors on a transport failure or a
 * non-2xx status. GET methods carry arguments as @Query parameters, @FormUrlEncoded POSTs as
 * url-encoded @Field pairs, plain POSTs as a JSON @Body, and the single @Multipart POST as @Part
 * sections. Every method takes the HK-API header as its last argument.
 */
package zalradex.coworking.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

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

/**
 * Paths with a leading slash resolve against the host root of the base URL; those without one
 * (showcoupon, resendotp, subscriptionlist) resolve against the base URL's path. Under the default
 * base URL, whose path is just "/", both forms give the same address.
 */
public interface ApiService {

    /**
     * A query-only GET: the arguments become ?list_type_id=…&version=… and the request has no
     * body.
     */
    @GET("/hackusersandroid/hacklocations")
    Observable<LocationList> getHackLocations(@Query("list_type_id") String id, @Query("version") String version, @Header("HK-API") String key);

    /**
     * Three filter values plus the version, all in the query string, so null arguments are simply
     * left out of the URL.
     */
    @GET("/hackusersandroid/hacklist")
    Observable<CafeListResponse> getHackList(@Query("cafe_city_id") String cityId, @Query("cafe_area_id") String locationId, @Query("list_type_id") String listId, @Query("version") String version, @Header("HK-API") String key);

    /**
     * hack_credits travels as a string query value, not as a number.
     */
    @GET("/hackusersandroid/hacklistidinfo")
    Observable<CafeDetailsWrapper> getHackListInfo(@Query("cafeid") String cafeId, @Query("hack_list_types_id") String hackId, @Query("hack_credits") String count, @Query("version") String version, @Header("HK-API") String key);

    @FormUrlEncoded
    @POST("hackusersandroid/showcoupon")
    Observable<Coupon> showCoupon(@Field("order_id") String orderId, @Field("credit_id") String creditId, @Field("version") String version, @Header("HK-API") String key);

    /**
     * Eight form fields plus the header, all Strings. ApiManager passes them in this exact order,
     * so reordering parameters here would silently swap values between fields.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/bookingbyCredit")
    Observable<CreditInfo> bookByCredit(@Field("user_id") String userId, @Field("cafe_id") String cafeId, @Field("reserve_date") String reserveDate,
                                        @Field("reserve_time") String reserveTime, @Field("hack_list_types_id") String hackId,
                                        @Field("hack_credits_required") String creditCount, @Field("no_of_persons") String personCount, @Field("version") String version, @Header("HK-API") String key);
    @FormUrlEncoded
    @POST("/hackusersandroid/generatehash")
    Observable<PgHashResponse> generateHash(@Field("key") String key, @Field("txnid") String txnid, @Field("amount") String amount, @Field("productinfo") String productInfo,
                                            @Field("firstname") String firstname, @Field("email") String email, @Field("phone") String phone,
                                            @Field("surl") String surl, @Field("furl") String furl, @Field("user_credentials") String userCreds,
                                            @Field("udf1") String udf1, @Field("udf2") String udf2, @Field("udf3") String udf3,
                                            @Field("udf4") String udf4, @Field("udf5") String udf5, @Field("offerKey") String offerKey,
                                            @Field("cardBin") String cardBin, @Header("HK-API") String hkApi);

    /**
     * page is an int written into the query as its decimal text, for example page=2.
     */
    @GET("/hackusersandroid/topcis")
    Observable<TopicList> getTopics(@Query("user_id") String userId, @Query("page") int page, @Header("HK-API") String key);

    /**
     * A GET that carries topic_id as its only query parameter.
     */
    @GET("/hackusersandroid/deletetopic")
    Observable<ResultMessage> deleteTopic(@Query("topic_id") String topicId, @Header("HK-API") String key);

    /**
     * ResponseBody here is the app's own type from its api.response package, parsed by Gson, not
     * OkHttp's raw body.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/like")
    Observable<ResponseBody> likeTopic(@Field("topic_id") String topicId, @Field("user_id") String userId, @Header("HK-API") String key);

    /**
     * Shares its path with getComments; the POST method alone separates posting from reading.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/comments")
    Observable<ResponseWithMessage> postComment(@Field("topic_id") String topicId, @Field("user_id") String userId, @Field("comment") String comment, @Header("HK-API") String key);

    /**
     * The sender's email is a form field, so the request needs no user id.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/support")
    Observable<StatusMessageResponse> sendSupport(@Field("subject") String subject, @Field("message") String message, @Field("email") String email, @Field("version") String version, @Header("HK-API") String key);

    /**
     * The same path as postComment, but fetched with GET and topic_id in the query.
     */
    @GET("/hackusersandroid/comments")
    Observable<CommentList> getComments(@Query("topic_id") String topicId, @Header("HK-API") String key);

    @Multipart
    @POST("/hackusersandroid/topic")
    Observable<ResponseWithMessage> postTopic(@Part MultipartBody.Part image, @Part("description") RequestBody description, @Part("user_id") RequestBody userId, @Header("HK-API") String key);

    @POST("/hackusersandroid/userlogin")
    Observable<LoginResponse> login(@Body SignUpForm form, @Header("HK-API") String key);

    /**
     * mobileVerify and resendOtp share the MobileUpdate body and the OtpResponse result.
     */
    @POST("/hackusersandroid/mobileverify")
    Observable<OtpResponse> mobileVerify(@Body MobileUpdate update, @Header("HK-API") String key);

    @POST("hackusersandroid/resendotp")
    Observable<OtpResponse> resendOtp(@Body MobileUpdate update, @Header("HK-API") String key);

    /**
     * logPayment and newOrder both return CreditsResponse from different paths.
     */
    @POST("/hackusersandroid/paymentlog")
    Observable<CreditsResponse> logPayment(@Body Reservation reservation, @Header("HK-API") String key);

    @POST("/hackusersandroid/userregistration")
    Observable<RegisterResponse> register(@Body Profile profile, @Header("HK-API") String key);

    @POST("/hackusersandroid/neworder")
    Observable<CreditsResponse> newOrder(@Body PaymentRequest request, @Header("HK-API") String key);

    @GET("/hackusersandroid/offerstab")
    Observable<OfferCategoriesResponse> getOffers(@Query("version") String version, @Header("HK-API") String key);

    @GET("/hackusersandroid/offerslist")
    Observable<OffersResponse> getOffersList(@Query("id") String id, @Query("version") String version, @Header("HK-API") String key);

    @FormUrlEncoded
    @POST("/hackusersandroid/checkemail")
    Observable<StatusMessage> checkEmail(@Field("user_email") String email, @Field("version") String version, @Header("HK-API") String key);

    /**
     * reserved_date is forwarded in whatever format the caller supplies.
     */
    @GET("/hackusersandroid/cafestatus")
    Observable<CafeStatus> getCafeStatus(@Query("cafeid") String cafeId, @Query("reserved_date") String reservedDate, @Query("version") String version, @Header("HK-API") String key);

    /**
     * user_pic is a plain form field, so the picture must already be encoded as text.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/userpic")
    Observable<EmptyResponse> uploadUserPic(@Field("user_id") String userId, @Field("user_pic") String image, @Header("HK-API") String key);

    /**
     * Sends only os, with no version field.
     */
    @GET("/hackusersandroid/version")
    Observable<VersionInfo> getVersion(@Query("os") String os, @Header("HK-API") String key);

    /**
     * planId is sent as hack_list_types_id.
     */
    @GET("hackusersandroid/subscriptionlist")
    Observable<SubscriptionListResponse> getSubscriptions(@Query("hack_list_types_id") String planId, @Query("version") String version, @Header("HK-API") String key);

    /**
     * A read done as a form POST, with user_id in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/bookingslist")
    Observable<BookingsList> getBookings(@Field("user_id") String userId, @Header("HK-API") String key);

    @FormUrlEncoded
    @POST("/hackusersandroid/orderlist")
    Observable<OrderListResponse> getOrderList(@Field("user_id") String userId, @Field("version") String version, @Header("HK-API") String key);

    @FormUrlEncoded
    @POST("/hackusersandroid/bookinginfo")
    Observable<BookingInfoList> getBookingInfo(@Field("credit_id") String creditId, @Field("version") String version, @Header("HK-API") String key);

    /**
     * credit_id and version are form fields, as in getBookingInfo.
     */
    @FormUrlEncoded
    @POST("/hackusersandroid/checkin")
    Observable<MessageResponse> checkIn(@Field("credit_id") String creditId, @Field("version") String version, @Header("HK-API") String key);
}
