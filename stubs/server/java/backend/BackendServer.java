/*
 * Stand-in for the app's backend: a small in-memory replacement of the server behind
 * RetrofitProvider's base URL, for the tests and the start. It answers the calls of
 * network/ApiService under /hackusersandroid/ and is seeded from stubs/server/seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    private static final String PREFIX = "/hackusersandroid/";
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, JsonObject> venues = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Topic> topics = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private int topicCount;

    private static class User {
        String id, token, email, mobile, password, firstName, lastName, pic, socialId, gender;
        int credits;
    }

    private static class Booking {
        String creditId, orderId, userId, venueId, date, time, persons, couponCode, couponPrice;
        boolean checkedIn;
    }

    private static class Topic {
        String id, userId, description, image, createdAt;
        Set<String> likes = new HashSet<>();
        List<String[]> comments = new ArrayList<>();
    }

    /** Loads stubs/server/seed.json (relative to the project root) and listens on 127.0.0.1. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer() throws IOException {
        byte[] data = Files.readAllBytes(Paths.get("stubs", "server", "seed.json"));
        seed = gson.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement venue : seed.getAsJsonArray("venues")) {
            venues.put(str(venue.getAsJsonObject(), "id"), venue.getAsJsonObject());
        }
        // The default executor handles one exchange at a time, so the state needs no locks.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to the mobile, as its text messages show it; null when none was sent. */
    public String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    /** Publishes the app's current version and its update status, as the backend's admin does. */
    public void publishVersion(String version, String updateStatus) {
        seed.addProperty("version", version);
        seed.addProperty("update_status", updateStatus);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/uploads/") && uploads.containsKey(path.substring(9))) {
            String type = URLConnection.guessContentTypeFromName(path);
            send(exchange, 200, type == null ? "application/octet-stream" : type, uploads.get(path.substring(9)));
            return;
        }
        int status = 200;
        Object reply;
        try {
            if (exchange.getRequestHeaders().getFirst("HK-API") == null) {
                status = 401;
                reply = message("HK-API header missing");
            } else {
                String endpoint = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
                reply = route(exchange.getRequestMethod() + " " + endpoint, params(exchange));
                if (reply == null) {
                    status = 404;
                    reply = message("no such call");
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = message(String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Object route(String call, Map<String, String> p) {
        switch (call) {
            case "GET version":
                return object("version", str(seed, "version"), "update_status", str(seed, "update_status"));
            case "POST checkemail":
                return message(userByEmail(p.get("user_email")) == null ? "user not found" : "user exists");
            case "POST userlogin":
                return login(p);
            case "POST mobileverify":
            case "POST resendotp":
                if (userByMobile(p.get("user_mobile")) != null) return message("mobile number exist");
                String code = String.valueOf(1000 + RANDOM.nextInt(9000));
                codes.put(p.get("user_mobile"), code);
                return object("message", "success", "otp", code);
            case "POST userregistration":
                return register(p);
            case "POST userpic":
                if (users.containsKey(p.get("user_id"))) users.get(p.get("user_id")).pic = p.get("user_pic");
                return new JsonObject();
            case "GET hacklocations":
                return locations(p.get("list_type_id"));
            case "GET hacklist":
                return venueList(p);
            case "GET hacklistidinfo":
                JsonObject venue = venues.get(p.get("cafeid"));
                if (venue == null) return message("cafe not found");
                return object("cafedetails", object("cafeinfo", venueInfo(venue), "sliders", venue.get("images"),
                        "summaries", venue.get("summaries")));
            case "GET cafestatus":
                return object("cafestatus", isOpen(venues.get(p.get("cafeid")), p.get("reserved_date")));
            case "GET subscriptionlist":
                return plans(p.get("hack_list_types_id"));
            case "POST bookingbyCredit":
                return bookByCredit(p);
            case "POST bookingslist":
                List<JsonObject> list = new ArrayList<>();
                for (Booking b : bookings) if (b.userId.equals(p.get("user_id"))) list.add(0, bookingJson(b));
                return object("bookingslist", list);
            case "POST bookinginfo":
                return bookingInfo(booking(p.get("credit_id"), null));
            case "POST checkin":
                return checkIn(booking(p.get("credit_id"), null));
            case "POST showcoupon":
                return coupon(booking(p.get("credit_id"), p.get("order_id")));
            case "POST generatehash":
                return object("pghash", hashes(p));
            case "POST paymentlog":
                records.add(object("user_id", p.get("user_id"), "transactionlog", p.get("transactionlog")));
                User payer = users.get(p.get("user_id"));
                return object("message", "logged", "credits", payer == null ? null : String.valueOf(payer.credits));
            case "POST neworder":
                return newOrder(p);
            case "POST orderlist":
                return orderList(p.get("user_id"));
            case "GET topcis":
                return topicPage(p.get("user_id"), p.get("page"));
            case "POST like":
                return like(topics.get(p.get("topic_id")), p.get("user_id"));
            case "GET deletetopic":
                return message(topics.remove(p.get("topic_id")) == null ? "Topic not found" : "Post deleted");
            case "GET comments":
                return comments(topics.get(p.get("topic_id")));
            case "POST comments":
                return addComment(topics.get(p.get("topic_id")), p.get("user_id"), p.get("comment"));
            case "POST topic":
                return addTopic(p);
            case "GET offerstab":
                JsonArray categories = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("offer_categories")) {
                    categories.add(object("id", str(c.getAsJsonObject(), "id"), "name", str(c.getAsJsonObject(), "name")));
                }
                return object("offer_categories", categories);
            case "GET offerslist":
                JsonArray offers = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("offer_categories")) {
                    if (str(c.getAsJsonObject(), "id").equals(p.get("id"))) offers = c.getAsJsonObject().getAsJsonArray("offers");
                }
                return object("offers_list", offers);
            case "POST support":
                records.add(object("subject", p.get("subject"), "message", p.get("message"), "email", p.get("email")));
                return message("success");
            default:
                return null;
        }
    }

    // Accounts

    private JsonObject login(Map<String, String> p) {
        User user = userByEmail(p.get("user_email"));
        if (user == null) return message("user not found");
        String source = p.get("auth_source");
        boolean accepted = "login".equals(source)
                ? user.password != null && user.password.equals(sha512(p.get("user_password")))
                : "gplogin".equals(source) || "fblogin".equals(source);
        if (!accepted) return message("invalid credentials");
        user.token = new BigInteger(130, RANDOM).toString(32);
        return object("message", "login success", "user_id", user.id, "token", user.token, "user_email", user.email,
                "user_mobile", user.mobile, "credits", user.credits);
    }

    private JsonObject register(Map<String, String> p) {
        String email = p.get("user_email");
        if (email == null || email.trim().isEmpty()) return message("email required");
        if (userByEmail(email) != null) return message("email already registered");
        if (userByMobile(p.get("user_mobile")) != null) return message("mobile number exist");
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.token = new BigInteger(130, RANDOM).toString(32);
        user.email = email.trim();
        user.mobile = p.get("user_mobile");
        user.password = p.get("user_password") == null ? null : sha512(p.get("user_password"));
        user.firstName = p.get("user_fname");
        user.lastName = p.get("user_lname");
        user.pic = p.get("user_pic");
        user.socialId = p.get("user_social_id");
        user.gender = p.get("user_gender");
        users.put(user.id, user);
        return object("message", "user registered", "token", user.token, "user_id", Integer.parseInt(user.id));
    }

    private User userByEmail(String email) {
        for (User u : users.values()) if (email != null && email.trim().equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    // Venues and plans

    private JsonObject locations(String listType) {
        JsonArray cities = new JsonArray();
        for (JsonElement c : seed.getAsJsonArray("cities")) {
            JsonObject city = c.getAsJsonObject();
            for (JsonObject venue : venues.values()) {
                if (str(venue, "list_type_id").equals(listType) && str(venue, "city_id").equals(str(city, "id"))) {
                    cities.add(object("id", str(city, "id"), "name", str(city, "name"), "sublocations", city.get("areas")));
                    break;
                }
            }
        }
        return cities.size() == 0 ? new JsonObject() : object("locations", cities);
    }

    private JsonObject venueList(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        String area = p.get("cafe_area_id");
        for (JsonObject v : venues.values()) {
            if (str(v, "list_type_id").equals(p.get("list_type_id")) && str(v, "city_id").equals(p.get("cafe_city_id"))
                    && (area == null || area.isEmpty() || str(v, "area_id").equals(area))) {
                list.add(object("cafe_id", str(v, "id"), "cafe_name", str(v, "name"), "cafe_image", firstImage(v),
                        "cafe_open_time", str(v, "open_time"), "cafe_close_time", str(v, "close_time"),
                        "cafe_address", str(v, "address")));
            }
        }
        return list.isEmpty() ? message("error") : object("message", "success", "cafe_list", list);
    }

    private JsonObject venueInfo(JsonObject v) {
        StringBuilder amenities = new StringBuilder();
        for (JsonElement a : v.getAsJsonArray("amenities")) {
            amenities.append(amenities.length() == 0 ? "" : "_HACK_69_").append(a.getAsString());
        }
        return object("cafe_name", str(v, "name"), "cafe_open_time", str(v, "open_time"),
                "cafe_close_time", str(v, "close_time"), "cafe_amenities", amenities.toString(),
                "hack_list_type_id", str(v, "list_type_id"), "hack_credits_required", str(v, "credits_per_person"),
                "cafe_address", str(v, "address"), "cafe_phone", str(v, "phone"),
                "cafe_latitude", str(v, "latitude"), "cafe_longitude", str(v, "longitude"));
    }

    private String firstImage(JsonObject v) {
        JsonArray images = v.getAsJsonArray("images");
        return images.size() == 0 ? "" : images.get(0).getAsString();
    }

    /** Open on a date from today on that is not one of the venue's closed weekdays. */
    private boolean isOpen(JsonObject venue, String date) {
        if (venue == null || date == null) return false;
        try {
            LocalDate day = LocalDate.parse(date);
            return !day.isBefore(LocalDate.now())
                    && !venue.getAsJsonArray("closed_days").contains(new JsonPrimitive(day.getDayOfWeek().name()));
        } catch (RuntimeException e) {
            return false;
        }
    }

    private JsonArray plansOf(String listType) {
        for (JsonElement t : seed.getAsJsonArray("list_types")) {
            if (str(t.getAsJsonObject(), "id").equals(listType)) return t.getAsJsonObject().getAsJsonArray("plans");
        }
        return new JsonArray();
    }

    private JsonObject plan(String subId) {
        for (JsonElement t : seed.getAsJsonArray("list_types")) {
            for (JsonElement plan : t.getAsJsonObject().getAsJsonArray("plans")) {
                if (str(plan.getAsJsonObject(), "sub_id").equals(subId)) return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /** The plans of a list type; the credits a plan buys stay on the server. */
    private JsonObject plans(String listType) {
        JsonArray list = new JsonArray();
        for (JsonElement plan : plansOf(listType)) {
            JsonObject shown = new JsonObject();
            for (Map.Entry<String, JsonElement> e : plan.getAsJsonObject().entrySet()) {
                if (!e.getKey().equals("credits")) shown.add(e.getKey(), e.getValue());
            }
            list.add(shown);
        }
        return object("subscriptions", list);
    }

    // Bookings, payment and orders

    private JsonObject bookByCredit(Map<String, String> p) {
        User user = users.get(p.get("user_id"));
        if (user == null) return object("message", "user not found", "credits", 0);
        JsonObject venue = venues.get(p.get("cafe_id"));
        Matcher number = Pattern.compile("\\d+").matcher(String.valueOf(p.get("hack_credits_required")));
        if (venue == null || !number.find()) return object("message", "invalid booking", "credits", user.credits);
        int required = Integer.parseInt(number.group());
        if (user.credits < required) return object("message", "insufficient credits", "credits", user.credits);
        user.credits -= required;
        // The F&B coupon follows the plan that covers this many people.
        JsonArray plans = plansOf(str(venue, "list_type_id"));
        int persons = toInt(p.get("no_of_persons"), 1);
        int tier = Math.min(persons <= 1 ? 0 : persons <= 9 ? 1 : 2, plans.size() - 1);
        book(user, p.get("cafe_id"), p.get("reserve_date"), p.get("reserve_time"), String.valueOf(persons), "",
                tier < 0 ? "0" : str(plans.get(tier).getAsJsonObject(), "coupon_price"));
        return object("message", "booking success", "credits", user.credits);
    }

    private void book(User user, String venueId, String date, String time, String persons, String orderId, String couponPrice) {
        Booking b = new Booking();
        b.creditId = String.valueOf(bookings.size() + 1);
        b.orderId = orderId;
        b.userId = user.id;
        b.venueId = venueId;
        b.date = date;
        b.time = time;
        b.persons = persons;
        b.couponPrice = couponPrice;
        bookings.add(b);
    }

    private Booking booking(String creditId, String orderId) {
        for (Booking b : bookings) {
            if (b.creditId.equals(creditId) || (orderId != null && !orderId.isEmpty() && orderId.equals(b.orderId))) return b;
        }
        return null;
    }

    private JsonObject bookingJson(Booking b) {
        JsonObject venue = venues.get(b.venueId);
        return object("credit_id", b.creditId, "orders_id", b.orderId, "cafe_details", object("cafeinfo", venueInfo(venue)),
                "reserved_date", b.date, "reserved_time", b.time, "check_in_status", b.checkedIn,
                "thumb_image", firstImage(venue));
    }

    private JsonObject bookingInfo(Booking b) {
        JsonArray list = new JsonArray();
        if (b != null) {
            JsonObject info = bookingJson(b);
            info.addProperty("hack_list_type_id", str(venues.get(b.venueId), "list_type_id"));
            info.addProperty("hack_wifi_password", str(venues.get(b.venueId), "wifi_password"));
            list.add(info);
        }
        return object("bookinginfo", list);
    }

    private JsonObject checkIn(Booking b) {
        if (b == null) return message("booking not found");
        if (b.checkedIn) return message("already checked in");
        if (!LocalDate.now().toString().equals(b.date)) return message("check-in is only open on " + b.date);
        b.checkedIn = true;
        return message("checkin success");
    }

    private JsonObject coupon(Booking b) {
        if (b == null) return message("booking not found");
        if (b.couponCode == null) b.couponCode = String.format("HK%s%06d", b.creditId, RANDOM.nextInt(1000000));
        return object("couponcode", b.couponCode, "couponprice", b.couponPrice);
    }

    /** SHA-512 hashes of the payment gateway's formulas, with the seed's salt. */
    private JsonObject hashes(Map<String, String> p) {
        String key = p.get("key"), salt = str(seed, "payment_salt"), credentials = p.get("user_credentials");
        return object("payment_hash", sha512(key, p.get("txnid"), p.get("amount"), p.get("productinfo"),
                        p.get("firstname"), p.get("email"), p.get("udf1"), p.get("udf2"), p.get("udf3"), p.get("udf4"),
                        p.get("udf5"), "", "", "", "", "", salt),
                "vas_for_mobile_sdk_hash", sha512(key, "vas_for_mobile_sdk", "default", salt),
                "payment_related_details_for_mobile_sdk_hash",
                sha512(key, "payment_related_details_for_mobile_sdk", credentials, salt),
                "emi_amount_according_to_interest_hash",
                sha512(key, "getEmiAmountAccordingToInterest", p.get("amount"), salt),
                "verify_payment_hash", sha512(key, "verify_payment", p.get("txnid"), salt),
                "delete_card_hash", sha512(key, "delete_user_card", credentials, salt),
                "edit_card_hash", sha512(key, "edit_user_card", credentials, salt),
                "save_card_hash", sha512(key, "save_user_card", credentials, salt),
                "merchant_ibibo_codes_hash", sha512(key, "get_merchant_ibibo_codes", "default", salt));
    }

    /** A paid order: list type "3" buys the plan's credits, any other books the venue. */
    private JsonObject newOrder(Map<String, String> p) {
        User user = users.get(p.get("user_id"));
        if (user == null) return object("message", "user not found", "credits", "0");
        String balance = String.valueOf(user.credits);
        JsonObject plan = plan(p.get("subscription_model_id"));
        boolean buysCredits = "3".equals(p.get("list_type_id"));
        if (!String.valueOf(p.get("status")).contains("success")) return object("message", "payment failed", "credits", balance);
        if (plan == null || (!buysCredits && !venues.containsKey(p.get("cafe_id")))) {
            return object("message", "invalid order", "credits", balance);
        }
        String orderNumber = String.valueOf(1001 + orders.size());
        int credits = buysCredits ? plan.get("credits").getAsInt() : 0;
        user.credits += credits;
        orders.add(object("user_id", user.id, "order_number", orderNumber, "order_price", p.get("order_amount"),
                "credits_purchased", String.valueOf(credits), "order_date", LocalDateTime.now().format(STAMP)));
        if (!buysCredits) {
            book(user, p.get("cafe_id"), p.get("reserve_date"), p.get("reserve_time"), p.get("persons_count"),
                    orderNumber, str(plan, "coupon_price"));
        }
        return object("message", "success", "credits", String.valueOf(user.credits));
    }

    private JsonObject orderList(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) if (str(order, "user_id").equals(userId)) list.add(0, order);
        Collections.sort(list, (a, b) -> str(b, "order_date").compareTo(str(a, "order_date")));
        return object("orderlist", list);
    }

    // Board

    private JsonObject userInfo(String userId) {
        User user = users.get(userId);
        return object("user_fname", user == null ? null : user.firstName, "user_pic", user == null ? null : user.pic);
    }

    private JsonObject topicPage(String userId, String page) {
        List<Topic> newest = new ArrayList<>(topics.values());
        Collections.reverse(newest);
        int from = toInt(page, 0) * PAGE_SIZE;
        if (from < 0 || from >= newest.size()) return message("error");
        List<JsonObject> list = new ArrayList<>();
        for (Topic t : newest.subList(from, Math.min(from + PAGE_SIZE, newest.size()))) {
            list.add(object("topic_id", t.id, "user_id", t.userId, "description", t.description,
                    "user_info", userInfo(t.userId), "image", t.image, "likes", t.likes.size(),
                    "comments", t.comments.size(), "created_at", t.createdAt, "isLike", t.likes.contains(userId)));
        }
        return object("message", "success", "topics", list);
    }

    private JsonObject like(Topic topic, String userId) {
        if (topic == null || !users.containsKey(userId)) return object("response", "topic or user not found");
        if (topic.likes.remove(userId)) return object("response", "Like removed");
        topic.likes.add(userId);
        return object("response", "Like added");
    }

    private JsonObject comments(Topic topic) {
        if (topic == null || topic.comments.isEmpty()) return message("no comments");
        List<JsonObject> list = new ArrayList<>();
        for (String[] c : topic.comments) list.add(object("user_info", userInfo(c[0]), "comment", c[1]));
        return object("message", "success", "comments", list);
    }

    private JsonObject addComment(Topic topic, String userId, String comment) {
        if (topic == null) return message("topic not found");
        if (!users.containsKey(userId)) return message("user not found");
        if (comment == null || comment.trim().isEmpty()) return message("comment is empty");
        topic.comments.add(new String[]{userId, comment});
        return object("message", "success", "response", "Comment added");
    }

    private JsonObject addTopic(Map<String, String> p) {
        if (!users.containsKey(p.get("user_id"))) return object("message", "error", "response", "user not found");
        String description = p.get("description");
        if ((description == null || description.trim().isEmpty()) && p.get("image") == null) {
            return object("message", "error", "response", "post is empty");
        }
        Topic topic = new Topic();
        topic.id = String.valueOf(++topicCount);
        topic.userId = p.get("user_id");
        topic.description = description;
        topic.image = p.get("image");
        topic.createdAt = LocalDateTime.now().format(STAMP);
        topics.put(topic.id, topic);
        return object("message", "success", "response", "Post created");
    }

    // Wire helpers

    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), p);
        if (exchange.getRequestMethod().equals("GET")) return p;
        byte[] body = read(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else if (body.length > 0) {
            JsonObject json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return p;
    }

    private static void form(String encoded, Map<String, String> p) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
    }

    /** Parts with a file name are stored and passed on as the URL they are served at. */
    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String stored = (uploads.size() + 1) + "-" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(stored, bytes);
                p.put(name.group(1), url() + "uploads/" + stored);
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject object(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    private JsonObject message(String text) {
        return object("message", text);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(Objects.toString(s, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String sha512(String... fields) {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) values[i] = fields[i] == null ? "" : fields[i];
        try {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(String.join("|", values).getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
