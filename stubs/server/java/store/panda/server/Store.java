// State of the backend replacement (stubs/server): the catalogue read from seed.json plus users, sessions, carts,
// orders, reviews and the rest, all in memory; every change of state goes through here.
package store.panda.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static store.panda.server.Json.array;
import static store.panda.server.Json.integer;
import static store.panda.server.Json.object;
import static store.panda.server.Json.string;

final class Store {
    static final String[] FLOW = {"paid", "approved", "shipped", "atThePostOffice"};

    static final class Category {
        String id, title, color, parent;
        final List<Category> subs = new ArrayList<>();
    }

    static final class Shop {
        String id, title, color, city;
        boolean verified, brand;
    }

    static final class Product {
        String id, title, cat, shop, color, text;
        double price;
        int discount, points, orders;
        boolean fast;
        List<String> colors, sizes, tags;
        final List<Variant> variants = new ArrayList<>();
    }

    static final class Variant {
        String id;
        int color, size, stock;
    }

    static final class Review {
        String id, product, user, author, text;
        int rating, descriptionRating, deliveryRating;
        long created, orderId;
        List<String> photos = new ArrayList<>();
        final Set<String> likes = new HashSet<>(), reports = new HashSet<>();
    }

    static final class CartItem {
        String id, product, variant, delivery, promoId;
        int amount;
        boolean selected = true, forPoints;
    }

    static final class User {
        String id, token, firstName = "", lastName = "", email, password, phone, avatar, promocode, country, currency, locale,
                pushToken, personalData = "NOT_REQUESTED";
        long personalDataAt, discountAt, cartStamp = System.currentTimeMillis();
        boolean emailOn = true, smsOn = true, pushOn = true;
        int points, split, analytics;
        final List<CartItem> cart = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>(), cards = new ArrayList<>(), bonus = new ArrayList<>(), events = new ArrayList<>();
        final LinkedHashSet<String> favProducts = new LinkedHashSet<>(), favShops = new LinkedHashSet<>();
        final LinkedList<String> viewed = new LinkedList<>(), queries = new LinkedList<>();
        final Set<String> usedCodes = new HashSet<>(), rewarded = new HashSet<>(), achViewed = new HashSet<>(), social = new HashSet<>();
        final Map<String, Long> achAt = new HashMap<>(), seenAt = new HashMap<>();

        boolean registered() {
            return phone != null || email != null || !social.isEmpty();
        }
    }

    static final class Line {
        String product, variant, currency;
        int amount;
        double unit;
        boolean forPoints;
    }

    static final class Purchase {
        long id, created, declinableTill;
        String user;
        final List<Order> orders = new ArrayList<>();
    }

    static final class Order {
        long id, paidAt;
        double deliveryPrice;
        Purchase purchase;
        String shop, user, delivery, status = "new", track, currency;
        JsonObject address;
        boolean prolonged;
        Dispute dispute;
        final List<Line> lines = new ArrayList<>();
        final Map<String, Long> times = new LinkedHashMap<>();
    }

    static final class Dispute {
        long id, created;
        String reason, comment, email;
        List<String> images = new ArrayList<>();
        boolean viewed;
    }

    final JsonObject seed, settings;
    final long started = System.currentTimeMillis();
    long seq = 1000;
    final Map<String, Category> cats = new LinkedHashMap<>();
    final List<Category> roots = new ArrayList<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<Review> reviews = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<Long, Purchase> purchases = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> queryCounts = new HashMap<>();
    final Map<String, User> bindings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        for (JsonElement e : array(seed, "categories")) roots.add(category(e.getAsJsonObject(), null));
        for (JsonElement e : array(seed, "shops")) {
            JsonObject j = e.getAsJsonObject();
            Shop sh = new Shop();
            sh.id = string(j, "id");
            sh.title = string(j, "title");
            sh.color = string(j, "color");
            sh.city = string(j, "city");
            sh.verified = Json.isTrue(j, "verified");
            sh.brand = Json.isTrue(j, "brand");
            shops.put(sh.id, sh);
        }
        for (JsonElement e : array(seed, "products")) {
            JsonObject j = e.getAsJsonObject();
            Product p = new Product();
            p.id = string(j, "id");
            p.title = string(j, "title");
            p.cat = string(j, "category");
            p.shop = string(j, "shop");
            p.color = string(j, "color");
            p.text = string(j, "text");
            p.price = Json.decimal(j, "price", 0);
            p.discount = integer(j, "discount", 0);
            p.points = integer(j, "points", 0);
            p.orders = integer(j, "orders", 0);
            p.fast = Json.isTrue(j, "fast");
            p.colors = strings(j, "colors");
            p.sizes = strings(j, "sizes");
            p.tags = strings(j, "tags");
            int stock = integer(j, "stock", 0);
            List<String> missing = strings(j, "missing"); // "colour-size" index pairs the shop does not make
            for (int c = 0; c < Math.max(1, p.colors.size()); c++) {
                for (int z = 0; z < Math.max(1, p.sizes.size()); z++) {
                    if (missing.contains(c + "-" + z)) continue;
                    Variant v = new Variant();
                    v.id = p.id + "-" + c + "-" + z;
                    v.color = c;
                    v.size = z;
                    v.stock = stock;
                    p.variants.add(v);
                }
            }
            products.put(p.id, p);
        }
        for (JsonElement e : array(seed, "reviews")) {
            JsonObject j = e.getAsJsonObject();
            Review r = new Review();
            r.id = "r" + (++seq);
            r.product = string(j, "product");
            r.author = string(j, "author");
            r.text = string(j, "text");
            r.rating = r.descriptionRating = r.deliveryRating = integer(j, "rating", 5);
            r.created = started - integer(j, "days", 1) * 86400000L;
            for (int k = 0; k < integer(j, "photos", 0); k++) r.photos.add(products.get(r.product).color);
            reviews.add(r);
        }
    }

    private Category category(JsonObject j, Category parent) {
        Category c = new Category();
        c.id = string(j, "id");
        c.title = string(j, "title");
        c.color = string(j, "color");
        c.parent = parent == null ? null : parent.id;
        cats.put(c.id, c);
        for (JsonElement e : array(j, "sub")) c.subs.add(category(e.getAsJsonObject(), c));
        return c;
    }

    static List<String> strings(JsonObject j, String k) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : array(j, k)) l.add(e.getAsString());
        return l;
    }

    static PandaServer.ApiError err(int code, String msg) {
        return new PandaServer.ApiError(400, code, msg);
    }

    long next() {
        return ++seq;
    }

    long step() {
        String p = System.getProperty("panda.server.statusStepSeconds");
        return (p != null ? Long.parseLong(p) : integer(settings, "statusStepSeconds", 60)) * 1000L;
    }

    /** The minimum products sum of a buyer's first order (RUB; none once an order is paid); tests may set it with -Dpanda.server.minOrderSum. */
    int minOrderSum(User u) {
        String p = System.getProperty("panda.server.minOrderSum");
        return metric(u, "orders") > 0 ? 0 : p != null ? Integer.parseInt(p) : integer(settings, "minOrderSum", 0);
    }

    // ---- users and sessions ----

    User newUser() {
        User u = new User();
        u.id = "u" + next();
        u.country = string(settings, "country");
        u.currency = string(settings, "currency");
        u.locale = string(settings, "locale");
        // the A/B split a new user falls into; settings "split" (set by a test) pins it
        u.split = settings.has("split") ? integer(settings, "split", 1) : Math.floorMod(u.id.hashCode(), 100) + 1;
        u.promocode = ("P" + Long.toString(seq * 7919, 36)).toUpperCase();
        users.add(u);
        return u;
    }

    String login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x));
        u.token = hex.toString();
        tokens.put(u.token, u);
        return u.token;
    }

    /** A guest signs in as an existing user: the guest's cart joins the user's cart. */
    User switchTo(User guest, User u) {
        if (guest != null && guest != u) {
            for (CartItem it : guest.cart) {
                CartItem have = find(u, it.variant, it.forPoints);
                if (have == null) u.cart.add(it);
                else have.amount += it.amount;
            }
            guest.cart.clear();
            u.cartStamp = System.currentTimeMillis();
        }
        return u;
    }

    void remove(User u) {
        users.remove(u);
        tokens.values().removeIf(x -> x == u);
    }

    User byPhone(String phone) {
        for (User u : users) if (u.phone != null && digits(u.phone).equals(digits(phone))) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    /** The phone-verification stand-in's token: hex SHA-256 of "libverify-stand-in:" + the phone's digits. */
    static String verifyToken(String phone) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256")
                    .digest(("libverify-stand-in:" + digits(phone)).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : h) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkVerified(String phone, String token) {
        if (digits(phone).length() < 5) throw err(0, "Enter a valid phone number");
        if (token == null || !token.equals(verifyToken(phone))) throw err(0, "The phone number was not verified");
    }

    void checkPhoneFree(User self, String phone) {
        User other = byPhone(phone);
        if (other != null && other != self) throw err(201, "This phone number is already registered");
    }

    /** A guest turning into a registered user gets the registration points once. */
    void registered(User u) {
        if (u.registered() && u.rewarded.add("registration")) {
            addPoints(u, integer(settings, "pointsForRegistration", 0), "Points for registration");
        }
    }

    void addPoints(User u, int points, String message) {
        if (points == 0) return;
        u.points += points;
        u.bonus.add(0, object("id", "b" + next(), "message", message, "dateTime", Json.date(System.currentTimeMillis()),
                "earnPoints", Math.max(points, 0), "spendPoints", Math.max(-points, 0)));
    }

    // ---- catalogue ----

    double rate(String currency) {
        for (JsonElement e : array(seed, "currencies")) {
            if (string(e.getAsJsonObject(), "code").equals(currency)) return Json.decimal(e.getAsJsonObject(), "rate", 1);
        }
        throw err(0, "Unknown currency " + currency);
    }

    static double discounted(Product p) {
        return Math.round(p.price * (100 - p.discount)) / 100.0;
    }

    List<Review> reviewsOf(Product p) {
        List<Review> l = new ArrayList<>();
        for (Review r : reviews) if (r.product.equals(p.id) && r.reports.size() < 3) l.add(r);
        return l;
    }

    double rating(List<Review> rs) {
        double sum = 0;
        for (Review r : rs) sum += r.rating;
        return rs.isEmpty() ? 0 : Math.round(sum / rs.size() * 10) / 10.0;
    }

    int stock(Product p) {
        int n = 0;
        for (Variant v : p.variants) n += v.stock;
        return n;
    }

    Product product(String id) {
        Product p = id == null ? null : products.get(id);
        if (p == null) throw new PandaServer.ApiError(404, 0, "No such product: " + id);
        return p;
    }

    Variant variant(Product p, String id) {
        for (Variant v : p.variants) if (v.id.equals(id)) return v;
        return p.variants.get(0);
    }

    boolean inCategory(Product p, String catId) {
        for (String c = p.cat; c != null; c = cats.get(c).parent) if (c.equals(catId)) return true;
        return false;
    }

    JsonObject delivery(String id) {
        for (JsonElement e : array(seed, "deliveries")) if (string(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return array(seed, "deliveries").get(0).getAsJsonObject();
    }

    JsonObject seedItem(String list, String key, String value) {
        for (JsonElement e : array(seed, list)) if (value != null && value.equals(string(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    // ---- cart ----

    CartItem find(User u, String variant, boolean forPoints) {
        for (CartItem it : u.cart) if (it.variant.equals(variant) && it.forPoints == forPoints) return it;
        return null;
    }

    /** PATCH v2/cart/: inc, dec, set, select, unselect, changeDelivery (ChangeCartParams). */
    void changeCart(User u, JsonObject q) {
        String op = string(q, "operation");
        if (op == null) throw err(0, "operation is required");
        String shop = string(q, "shopId"), variantId = string(q, "productVariantId"), productId = string(q, "productId");
        if (op.equals("select") || op.equals("unselect")) {
            for (CartItem it : u.cart) {
                boolean match = variantId != null ? it.variant.equals(variantId)
                        : shop == null || products.get(it.product).shop.equals(shop);
                if (match) it.selected = op.equals("select");
            }
            u.cartStamp = System.currentTimeMillis();
            return;
        }
        if (productId == null && variantId != null) productId = variantId.split("-")[0];
        Product p = product(productId);
        Variant v = variantId == null ? p.variants.get(0) : variant(p, variantId);
        boolean forPoints = p.price == 0 || string(q, "pointsPrice") != null;
        CartItem it = find(u, v.id, forPoints);
        if (it == null) {
            if (!op.equals("inc") && !op.equals("set")) throw err(0, "The product is not in the cart");
            it = new CartItem();
            it.id = "c" + next();
            it.product = p.id;
            it.variant = v.id;
            it.forPoints = forPoints;
            it.promoId = string(q, "promoId");
            it.delivery = string(delivery(string(q, "deliveryVariantId")), "id");
            u.cart.add(it);
        }
        int amount = op.equals("inc") ? it.amount + 1 : op.equals("dec") ? it.amount - 1
                : op.equals("set") ? integer(q, "amount", it.amount) : it.amount;
        if (op.equals("changeDelivery")) it.delivery = string(delivery(string(q, "deliveryVariantId")), "id");
        if (amount > v.stock) {
            if (it.amount == 0) u.cart.remove(it);
            throw err(400, v.stock == 0 ? "The product is out of stock" : "Only " + v.stock + " left in stock");
        }
        if (amount <= 0) u.cart.remove(it);
        else it.amount = amount;
        u.cartStamp = System.currentTimeMillis();
    }

    /** DELETE v2/cart/productsV2: the listed items (cart item, variant or product ids), or all selected ones. */
    void removeFromCart(User u, List<String> ids) {
        u.cart.removeIf(it -> ids == null || ids.isEmpty() ? it.selected
                : ids.contains(it.id) || ids.contains(it.variant) || ids.contains(it.product));
        u.cartStamp = System.currentTimeMillis();
    }

    boolean discountActive(User u) {
        return u.discountAt > 0 && discountLeft(u) > 0;
    }

    long discountLeft(User u) {
        return discountLength() - (System.currentTimeMillis() - u.discountAt) / 1000;
    }

    /** Seconds a personal discount lasts: settings discountSeconds, else discountHours. */
    long discountLength() {
        return settings.has("discountSeconds") ? integer(settings, "discountSeconds", 0) : integer(settings, "discountHours", 24) * 3600L;
    }

    /** Money and points of the selected cart items, in RUB; [products, original, delivery, points, personal discount]. */
    double[] sums(User u) {
        double[] sums = new double[5];
        Set<String> shopsWithDelivery = new HashSet<>();
        for (CartItem it : u.cart) {
            if (!it.selected) continue;
            Product p = products.get(it.product);
            if (it.forPoints) {
                sums[3] += p.points * it.amount;
            } else {
                sums[0] += discounted(p) * it.amount;
                sums[1] += p.price * it.amount;
            }
            if (shopsWithDelivery.add(p.shop + "/" + it.delivery)) sums[2] += Json.decimal(delivery(it.delivery), "price", 0);
        }
        if (discountActive(u)) sums[4] = Math.round(sums[0] * integer(settings, "discountPercent", 0)) / 100.0;
        return sums;
    }

    // ---- orders ----

    /** POST v2/order/: one order per selected cart item (the app shows and reviews an order as its one product); cards and wallet tokens pay at once. */
    Purchase placeOrder(User u, JsonObject q) {
        long stamp = (long) Json.decimal(q, "timestamp", 0);
        List<CartItem> items = new ArrayList<>();
        for (CartItem it : u.cart) if (it.selected) items.add(it);
        if (items.isEmpty()) throw err(105, "The cart is empty");
        if (stamp != u.cartStamp) throw err(101, "The cart has changed, please check it again");
        if (u.addresses.isEmpty()) throw err(0, "Add a delivery address");
        double[] sum = sums(u);
        if (sum[0] > 0 && sum[0] < minOrderSum(u)) {
            throw err(102, "The minimum order sum is " + minOrderSum(u) + " RUB");
        }
        if (sum[3] > u.points) throw err(103, "Not enough points");
        String card = string(q, "creditCardId");
        if (card != null && cards(u, card) == null) throw err(104, "Unknown card");
        for (CartItem it : items) {
            Variant v = variant(products.get(it.product), it.variant);
            if (v.stock < it.amount) throw err(400, products.get(it.product).title + " is out of stock");
        }
        Purchase pu = new Purchase();
        pu.id = next();
        pu.user = u.id;
        pu.created = System.currentTimeMillis();
        pu.declinableTill = pu.created + integer(settings, "declineHours", 2) * 3600000L;
        for (CartItem it : items) {
            Product p = products.get(it.product);
            // the delivery of a shop's parcel is paid once, as the cart sums it: with the first order it carries
            boolean paid = pu.orders.stream().anyMatch(x -> x.shop.equals(p.shop) && x.delivery.equals(it.delivery));
            Order o = new Order();
            o.id = next();
            o.purchase = pu;
            o.shop = p.shop;
            o.user = u.id;
            o.delivery = it.delivery;
            o.deliveryPrice = paid ? 0 : Json.decimal(delivery(it.delivery), "price", 0) * rate(u.currency);
            o.currency = u.currency;
            o.address = u.addresses.get(0).deepCopy();
            o.times.put("new", pu.created);
            pu.orders.add(o);
            orders.put(o.id, o);
            Line l = new Line();
            l.product = p.id;
            l.variant = it.variant;
            l.amount = it.amount;
            l.forPoints = it.forPoints;
            l.currency = it.forPoints ? "POINT" : u.currency;
            l.unit = it.forPoints ? p.points : discounted(p) * rate(u.currency) * (discountActive(u) ? 1 - integer(settings, "discountPercent", 0) / 100.0 : 1);
            o.lines.add(l);
            variant(p, it.variant).stock -= it.amount;
            p.orders += it.amount;
        }
        purchases.put(pu.id, pu);
        u.cart.removeAll(items);
        if (sum[3] > 0) addPoints(u, -(int) sum[3], "Points spent on order " + pu.id);
        u.cartStamp = System.currentTimeMillis();
        if (card != null || string(q, "androidPaymentToken") != null || string(q, "samsungPaymentToken") != null || sum[0] - sum[4] + sum[2] == 0) pay(pu);
        return pu;
    }

    void pay(Purchase pu) {
        for (Order o : pu.orders) {
            if (o.status.equals("new")) {
                o.status = "paid";
                o.paidAt = System.currentTimeMillis();
                o.times.put("paid", o.paidAt);
            }
        }
    }

    /** Paid orders move on with time: approved, shipped, at the post office (one status step each). */
    Order advance(Order o) {
        int at = Arrays.asList(FLOW).indexOf(o.status);
        if (at < 0 || o.paidAt == 0) return o;
        long step = step();
        int target = (int) Math.min(FLOW.length - 1, step == 0 ? FLOW.length - 1 : (System.currentTimeMillis() - o.paidAt) / step);
        for (int k = at + 1; k <= target; k++) {
            o.status = FLOW[k];
            o.times.put(FLOW[k], o.paidAt + k * step);
            if (FLOW[k].equals("shipped")) o.track = "PN" + o.id + "RU";
        }
        return o;
    }

    List<Purchase> purchasesOf(User u) {
        List<Purchase> l = new ArrayList<>();
        for (Purchase p : purchases.values()) {
            if (p.user.equals(u.id)) {
                for (Order o : p.orders) advance(o);
                l.add(0, p);
            }
        }
        return l;
    }

    Order order(User u, String id) {
        Order o = null;
        try {
            o = orders.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || !o.user.equals(u.id)) throw new PandaServer.ApiError(404, 0, "No such order: " + id);
        return advance(o);
    }

    static boolean closed(Order o) {
        return Arrays.asList("delivered", "closed", "declined", "refunded").contains(o.status);
    }

    static boolean disputable(Order o) {
        return o.paidAt > 0 && !o.status.equals("declined") && !o.status.equals("refunded");
    }

    static boolean protectionAvailable(Order o) {
        return !o.prolonged && (o.status.equals("shipped") || o.status.equals("atThePostOffice"));
    }

    void delivered(User u, Order o) {
        if (!o.status.equals("shipped") && !o.status.equals("atThePostOffice")) {
            throw err(0, "Only a shipped order can be marked as delivered");
        }
        o.status = "delivered";
        o.times.put("delivered", System.currentTimeMillis());
        double money = 0;
        for (Line l : o.lines) if (!l.forPoints) money += l.unit * l.amount / rate(l.currency);
        addPoints(u, (int) (money * integer(settings, "rewardPercent", 0) / 100), "Points for order " + o.id);
    }

    void refund(User u, List<Long> ids) {
        if (ids.isEmpty()) throw err(0, "No orders to cancel");
        for (Long id : ids) {
            Order o = order(u, String.valueOf(id));
            boolean early = o.status.equals("new") || o.status.equals("paid") || o.status.equals("approved");
            if (!early || System.currentTimeMillis() > o.purchase.declinableTill) {
                throw new PandaServer.ApiError(400, 700, "Order " + o.id + " can no longer be cancelled");
            }
        }
        for (Long id : ids) {
            Order o = orders.get(id);
            o.status = o.paidAt > 0 ? "refunded" : "declined";
            o.times.put(o.status, System.currentTimeMillis());
            for (Line l : o.lines) {
                variant(products.get(l.product), l.variant).stock += l.amount;
                if (l.forPoints) addPoints(u, (int) l.unit * l.amount, "Points returned for order " + o.id);
            }
        }
    }

    String disputeStatus(Dispute d) {
        return d == null ? "empty" : System.currentTimeMillis() - d.created > integer(settings, "disputeHours", 72) * 3600000L
                ? "customer_win" : "open";
    }

    JsonObject cards(User u, String id) {
        for (JsonObject c : u.cards) if (string(c, "id").equals(id)) return c;
        return null;
    }

    JsonObject address(User u, String id) {
        for (JsonObject a : u.addresses) if (string(a, "id").equals(id)) return a;
        throw err(0, "No such address: " + id);
    }

    // ---- counters ----

    int metric(User u, String metric) {
        switch (metric) {
            case "orders":
                int n = 0;
                for (Purchase p : purchasesOf(u)) for (Order o : p.orders) if (o.paidAt > 0) n++;
                return n;
            case "reviews":
                int r = 0;
                for (Review x : reviews) if (u.id.equals(x.user)) r++;
                return r;
            case "favourites":
                return u.favProducts.size();
            default:
                return !u.firstName.isEmpty() && u.email != null && u.phone != null ? 1 : 0;
        }
    }

    /** Achievements reached now get their date and points once. */
    void achievements(User u) {
        for (JsonElement e : array(seed, "achievements")) {
            JsonObject d = e.getAsJsonObject();
            if (metric(u, string(d, "metric")) >= integer(d, "goal", 1) && !u.achAt.containsKey(string(d, "key"))) {
                u.achAt.put(string(d, "key"), System.currentTimeMillis());
                addPoints(u, integer(d, "points", 0), "Achievement: " + string(d, "title"));
            }
        }
    }
}
