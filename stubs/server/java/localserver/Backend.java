// Stands in for the app's backend (the /api/ part of the local server), which cannot be reached here: real rules over an in-memory store.
package localserver;

import com.google.gson.*;
import localserver.LocalServer.Req;
import localserver.LocalServer.Upload;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

import static localserver.LocalServer.obj;

/** One store and its rules; LocalServer.reset() replaces it with a fresh one built from the seed. */
final class Backend {

    private static final int OPEN = 0, ACCEPTED = 2, FINISHED = 3, CANCELLED = 4;
    private static final String[] STATUS_TEXT = {"جديد", "يوجد عروض", "تم قبول العرض", "منتهي", "ملغي"};
    private static final Gson SNAKE = new GsonBuilder().serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /** The non-transient fields are the account's JSON (UserItem; the Delegate JSON too, which ignores the extras). */
    static final class Account {
        int id;
        String name, phone, countryCode, email, image = "", gender, type, lat = "", lng = "";
        transient int jobId;
        transient String password, fcmToken;
    }

    /** The non-transient fields are the order's JSON as they are; the rest is added per viewer. */
    static final class Order {
        int id, customerId;
        transient int state;
        transient Integer delegateId;
        String address, details, time, fromLat, fromLng, toLat, toLng, placeId, placeName, placeImage;
        String delegateOffer, cancelReason, createdAt, updatedAt;
    }

    static final class Offer {
        final int id, orderId, delegateId;
        String offer;
        boolean accepted;

        Offer(int id, int orderId, int delegateId) {
            this.id = id;
            this.orderId = orderId;
            this.delegateId = delegateId;
        }
    }

    record Rating(int customerId, int delegateId, int rate, String message) { }

    /** A broken rule; its body is the answer. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient JsonObject body;

        Fail(int status, String... errors) {
            super(errors[0], null, false, false);
            body = obj("status", status, "message", errors[0], "errors", List.of(errors));
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Offer> offers = new ArrayList<>();
    private final List<Rating> ratings = new ArrayList<>();
    private final Map<Integer, Set<Integer>> wishlists = new HashMap<>();
    private final Map<String, Upload> images = new HashMap<>();

    Backend(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("delegates")) {
            Account a = SNAKE.fromJson(e, Account.class);
            a.id = accounts.size() + 1;
            a.type = "delegate";
            a.password = e.getAsJsonObject().get("password").getAsString();
            a.jobId = e.getAsJsonObject().get("job_id").getAsInt();
            accounts.put(a.id, a);
            images.put(a.image, new Upload(a.image, "image/png", LocalServer.png(96, a.image)));
        }
        accountRoutes();
        orderRoutes();
        otherRoutes();
    }

    String fcmToken(int accountId) {
        Account a = accounts.get(accountId);
        return a == null ? null : a.fcmToken;
    }

    String smsCode(String countryCode, String phone) {
        return smsCodes.get(phoneKey(countryCode, phone));
    }

    void addToWishList(int customerId, int delegateId) {
        wishlists.computeIfAbsent(customerId, k -> new LinkedHashSet<>()).add(delegateById(String.valueOf(delegateId)).id);
    }

    Upload image(String name) {
        return images.get(name);
    }

    /** The answer for one /api/ path, or null when there is no such endpoint. */
    JsonObject handle(String path, Req r) {
        Function<Req, JsonObject> route = routes.get(path);
        try {
            return route == null ? null : route.apply(r);
        } catch (Fail f) {
            return f.body;
        }
    }

    private void accountRoutes() {
        routes.put("users/sendsms", r -> {
            String cc = required(r, "country_code"), phone = required(r, "phone");
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            smsCodes.put(phoneKey(cc, phone), code);
            System.out.println("[localserver] SMS to +" + digits(cc) + " " + phone + ": verification code " + code);
            return ok("message", "تم إرسال كود التفعيل");
        });
        routes.put("users/check-code", r -> {
            String key = phoneKey(r.get("country_code"), r.get("phone"));
            if (r.get("verify_code") == null || !r.get("verify_code").equals(smsCodes.get(key))) {
                return obj("status", 422, "message", "الكود غير صحيح", "errors", "الكود غير صحيح");
            }
            verified.add(key);
            return ok("message", "تم التحقق من رقم الهاتف");
        });
        routes.put("users/register", this::register);
        routes.put("users/login", r -> login(r, "user", "phone"));
        routes.put("delegates/login", r -> login(r, "delegate", "email"));
        routes.put("users/logout", r -> {
            account(r, null);
            tokens.remove(r.get("token"));
            return ok("message", "تم تسجيل الخروج");
        });
        routes.put("users/account/update-password", r -> {
            Account a = account(r, null);
            String password = required(r, "password");
            if (password.length() < 6) throw new Fail(422, "كلمة المرور يجب ألا تقل عن 6 أحرف");
            if (!password.equals(r.get("confirm_password"))) throw new Fail(422, "كلمتا المرور غير متطابقتين");
            a.password = password;
            return ok("message", "تم تغيير كلمة المرور");
        });
        for (String type : new String[]{"user", "delegate"}) {
            routes.put(type.equals("user") ? "users/update-token" : "delegates/account/update-token", r -> {
                account(r, type).fcmToken = required(r, "fcm_token");
                return ok("message", "تم الحفظ");
            });
        }
        routes.put("delegates/update-location", r -> {
            Account d = account(r, "delegate");
            d.lat = coordinate(r, "lat");
            d.lng = coordinate(r, "lng");
            return ok("message", "تم تحديث الموقع");
        });
    }

    private JsonObject register(Req r) {
        List<String> errors = new ArrayList<>();
        List.of("phone", "country_code", "email", "name", "password", "password_confirm", "gender").stream()
                .filter(f -> blank(r.get(f))).forEach(f -> errors.add("الحقل " + f + " مطلوب"));
        String phone = r.get("phone"), key = phoneKey(r.get("country_code"), phone), password = r.get("password");
        if (!blank(password) && password.length() < 6) errors.add("كلمة المرور يجب ألا تقل عن 6 أحرف");
        if (!blank(password) && !password.equals(r.get("password_confirm"))) errors.add("كلمتا المرور غير متطابقتين");
        if (!blank(phone) && accounts.values().stream().anyMatch(a -> samePhone(a.phone, phone))) errors.add("رقم الهاتف مسجل من قبل");
        if (!blank(phone) && !verified.contains(key)) errors.add("لم يتم التحقق من رقم الهاتف");
        if (!errors.isEmpty()) throw new Fail(422, errors.toArray(new String[0]));
        Account a = fromParams(r, List.of("phone", "country_code", "email", "name", "gender"), Account.class);
        a.id = accounts.size() + 1;
        a.type = "user";
        a.password = password;
        Upload up = r.files().get("image");
        if (up != null && up.bytes().length > 0) {
            String name = up.fileName(), ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            a.image = "user_" + a.id + "_" + Long.toHexString(System.nanoTime()) + ext.toLowerCase(Locale.ROOT);
            images.put(a.image, new Upload(a.image, up.contentType(), up.bytes()));
        }
        accounts.put(a.id, a);
        verified.remove(key);
        return session(a, "تم التسجيل بنجاح");
    }

    private JsonObject login(Req r, String type, String by) {
        String id = r.get(by), password = r.get("password");
        return accounts.values().stream()
                .filter(a -> a.type.equals(type) && a.password.equals(password)
                        && (by.equals("phone") ? samePhone(a.phone, id) : a.email.equalsIgnoreCase(String.valueOf(id))))
                .findFirst().map(a -> session(a, "تم تسجيل الدخول"))
                .orElseThrow(() -> new Fail(401, by.equals("phone") ? "رقم الهاتف أو كلمة المرور غير صحيحة"
                        : "البريد الإلكتروني أو كلمة المرور غير صحيحة"));
    }

    private JsonObject session(Account a, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.id);
        return ok("message", message, "user", userJson(a), "token", token);
    }

    private void orderRoutes() {
        routes.put("users/orders/add", this::addOrder);
        routes.put("users/orders/new", this::customerOrders);
        routes.put("users/orders/offers", r -> {
            Order o = order(r, account(r, "user"));
            return ok("data", offers.stream().filter(f -> f.orderId == o.id).map(this::offerJson).toList());
        });
        routes.put("users/orders/choose-offer", r -> {
            Account c = account(r, "user");
            Order o = order(r, c);
            if (o.state != OPEN) throw new Fail(422, "لا يمكن اختيار عرض لهذا الطلب");
            String offerId = required(r, "offer_id");
            Offer f = offers.stream().filter(x -> x.orderId == o.id && String.valueOf(x.id).equals(offerId))
                    .findFirst().orElseThrow(() -> new Fail(404, "العرض غير موجود"));
            f.accepted = true;
            o.delegateId = f.delegateId;
            o.delegateOffer = f.offer;
            o.state = ACCEPTED;
            o.updatedAt = now();
            return ok("message", "تم قبول العرض");
        });
        routes.put("users/orders/cancel", this::cancel);
        routes.put("delegates/orders", r -> {
            account(r, "delegate");
            return ok("data", newestFirst(o -> o.state == OPEN, o -> "0"));
        });
        routes.put("delegates/order", this::makeOffer);
        routes.put("delegates/myorders", r -> delegateOrders(r, false));
        routes.put("delegates/finishedorders", r -> delegateOrders(r, true));
        routes.put("technicans/orders/finish", r -> {
            Account d = account(r, "delegate");
            Order o = order(r, null);
            if (!Objects.equals(o.delegateId, d.id)) throw new Fail(403, "هذا الطلب ليس لك");
            if (o.state != ACCEPTED) throw new Fail(422, "لا يمكن إنهاء هذا الطلب");
            o.state = FINISHED;
            o.updatedAt = now();
            return ok("message", "تم إنهاء الطلب");
        });
    }

    private JsonObject addOrder(Req r) {
        Account c = account(r, "user");
        List<String> fields = List.of("address", "details", "time", "from_lat", "from_lng", "to_lat", "to_lng", "place_id", "place_name");
        List<String> errors = new ArrayList<>();
        fields.stream().filter(f -> blank(r.get(f))).forEach(f -> errors.add("الحقل " + f + " مطلوب"));
        if (!errors.isEmpty()) throw new Fail(422, errors.toArray(new String[0]));
        List.of("from_lat", "from_lng", "to_lat", "to_lng").forEach(f -> coordinate(r, f));
        Order o = fromParams(r, fields, Order.class);
        o.id = orders.size() + 1;
        o.customerId = c.id;
        o.state = OPEN;
        o.placeImage = r.get("place_image") == null ? "" : r.get("place_image");
        o.createdAt = o.updatedAt = now();
        orders.add(0, o);
        return ok("message", "تم إرسال الطلب", "data", orderJson(o, customerStatus(o)));
    }

    private JsonObject customerOrders(Req r) {
        Account c = account(r, "user");
        return ok("data", newestFirst(o -> o.customerId == c.id, this::customerStatus));
    }

    private JsonObject cancel(Req r) {
        Order o = order(r, account(r, "user"));
        if (o.state >= FINISHED) throw new Fail(422, "لا يمكن إلغاء هذا الطلب");
        o.state = CANCELLED;
        o.cancelReason = r.get("reason");
        o.updatedAt = now();
        return ok("message", "تم إلغاء الطلب");
    }

    private JsonObject makeOffer(Req r) {
        Account d = account(r, "delegate");
        Order o = order(r, null);
        if (o.state != OPEN) throw new Fail(422, "الطلب لم يعد متاحاً للعروض");
        String value = required(r, "offer");
        if (!value.matches("\\d{1,9}(\\.\\d{1,3})?") || Double.parseDouble(value) <= 0) {
            throw new Fail(422, "قيمة العرض يجب أن تكون رقماً موجباً");
        }
        Offer f = offers.stream().filter(x -> x.orderId == o.id && x.delegateId == d.id).findFirst().orElse(null);
        if (f == null) offers.add(f = new Offer(offers.size() + 1, o.id, d.id));
        f.offer = value;
        o.updatedAt = now();
        return ok("message", "تم إرسال العرض", "data", offerJson(f));
    }

    private JsonObject delegateOrders(Req r, boolean done) {
        Account d = account(r, "delegate");
        return ok("data", newestFirst(o -> Objects.equals(o.delegateId, d.id) && o.state == (done ? FINISHED : ACCEPTED),
                o -> done ? "3" : "1"));
    }

    private void otherRoutes() {
        routes.put("users/rating/add", r -> {
            Account c = account(r, "user"), d = delegateById(required(r, "delegate_id"));
            String rate = required(r, "rate");
            if (!rate.matches("[1-5]")) throw new Fail(422, "التقييم يجب أن يكون من 1 إلى 5");
            ratings.add(new Rating(c.id, d.id, Integer.parseInt(rate), r.get("message") == null ? "" : r.get("message")));
            return ok("message", "تم إرسال التقييم");
        });
        routes.put("ratings", r -> {
            Account a = account(r, null);
            boolean delegate = a.type.equals("delegate");
            return ok("data", ratings.stream().filter(x -> (delegate ? x.delegateId() : x.customerId()) == a.id).reduce((x, y) -> y)
                    .map(x -> obj("data", obj("rate", String.valueOf(x.rate()), "feed_back", x.message()),
                            "user", userJson(accounts.get(delegate ? x.customerId() : x.delegateId())))).orElse(null));
        });
        routes.put("users/wishlist", r -> {
            Account c = account(r, "user");
            return ok("data", wishlists.getOrDefault(c.id, Set.of()).stream().map(accounts::get).map(d -> obj("technician_id", d.id,
                    "job_id", d.jobId, "name", d.name, "image", r.base() + "public/" + d.image, "rate",
                    (float) ratings.stream().filter(x -> x.delegateId() == d.id).mapToInt(Rating::rate).average().orElse(0))).toList());
        });
        routes.put("users/wishlist/delete", r -> {
            Set<Integer> wishlist = wishlists.getOrDefault(account(r, "user").id, new HashSet<>());
            if (!wishlist.remove(delegateById(required(r, "technician_id")).id)) throw new Fail(422, "غير موجود في المفضلة");
            return ok("message", "تم الحذف من المفضلة");
        });
    }

    private Account account(Req r, String type) {
        Integer id = r.get("token") == null ? null : tokens.get(r.get("token"));
        if (id == null) throw new Fail(401, "يجب تسجيل الدخول أولاً");
        Account a = accounts.get(id);
        if (type != null && !type.equals(a.type)) throw new Fail(403, "هذه العملية غير متاحة لهذا الحساب");
        return a;
    }

    /** The order named by order_id; with an owner, only that customer's. */
    private Order order(Req r, Account owner) {
        String id = required(r, "order_id");
        Order o = orders.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "الطلب غير موجود"));
        if (owner != null && o.customerId != owner.id) throw new Fail(403, "هذا الطلب ليس لك");
        return o;
    }

    private Account delegateById(String id) {
        return accounts.values().stream().filter(a -> a.type.equals("delegate") && String.valueOf(a.id).equals(id))
                .findFirst().orElseThrow(() -> new Fail(404, "المندوب غير موجود"));
    }

    private static String required(Req r, String name) {
        if (blank(r.get(name))) throw new Fail(422, "الحقل " + name + " مطلوب");
        return r.get(name);
    }

    private static String coordinate(Req r, String name) {
        String v = required(r, name);
        try {
            if (Math.abs(Double.parseDouble(v)) <= 180) return v;
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new Fail(422, "الحقل " + name + " يجب أن يكون إحداثياً صحيحاً");
    }

    private static <T> T fromParams(Req r, List<String> keys, Class<T> type) {
        JsonObject picked = new JsonObject();
        keys.forEach(k -> picked.addProperty(k, r.get(k)));
        return SNAKE.fromJson(picked, type);
    }

    private String customerStatus(Order o) {
        return o.state != OPEN ? String.valueOf(o.state) : offers.stream().anyMatch(f -> f.orderId == o.id) ? "1" : "0";
    }

    private List<JsonObject> newestFirst(Predicate<Order> filter, Function<Order, String> status) {
        return orders.stream().filter(filter).map(o -> orderJson(o, status.apply(o))).toList();
    }

    private JsonObject orderJson(Order o, String statusId) {
        Account d = o.delegateId == null ? null : accounts.get(o.delegateId);
        JsonObject j = SNAKE.toJsonTree(o).getAsJsonObject();
        j.add("delegate_id", LocalServer.el(d == null ? null : String.valueOf(d.id)));
        j.add("delegate", d == null ? JsonNull.INSTANCE : userJson(d));
        j.add("user", userJson(accounts.get(o.customerId)));
        j.addProperty("status_id", statusId);
        j.addProperty("status", STATUS_TEXT[Integer.parseInt(customerStatus(o))]);
        j.addProperty("finished", o.state == FINISHED ? 1 : 0);
        return j;
    }

    private JsonObject offerJson(Offer f) {
        return obj("id", f.id, "order_id", f.orderId, "offer", f.offer, "accept", f.accepted ? "1" : "0",
                "delegate", userJson(accounts.get(f.delegateId)));
    }

    private static JsonObject userJson(Account a) {
        return SNAKE.toJsonTree(a).getAsJsonObject();
    }

    private static JsonObject ok(Object... keysAndValues) {
        JsonObject answer = obj("status", 200);
        obj(keysAndValues).entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        return answer;
    }

    private static String phoneKey(String countryCode, String phone) {
        return digits(countryCode) + ":" + digits(phone).replaceFirst("^0+", "");
    }

    private static boolean samePhone(String a, String b) {
        return !digits(b).isEmpty() && phoneKey("", a).equals(phoneKey("", b));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
