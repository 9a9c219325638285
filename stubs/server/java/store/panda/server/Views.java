// JSON shapes of the backend replacement (stubs/server): the app's model classes (ProductSummary, Product, Shop,
// Category, Review, CheckoutInfo, Order, OrderDetails, UserProfile ...) computed from Store state for one user and
// currency.
package store.panda.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import store.panda.server.Store.CartItem;
import store.panda.server.Store.Category;
import store.panda.server.Store.Line;
import store.panda.server.Store.Order;
import store.panda.server.Store.Product;
import store.panda.server.Store.Purchase;
import store.panda.server.Store.Review;
import store.panda.server.Store.Shop;
import store.panda.server.Store.User;
import store.panda.server.Store.Variant;

import static store.panda.server.Json.array;
import static store.panda.server.Json.integer;
import static store.panda.server.Json.money;
import static store.panda.server.Json.object;
import static store.panda.server.Json.string;

final class Views {
    final Store store;
    final User user;
    final String currency, base;

    Views(Store store, User user, String currency, String base) {
        this.store = store;
        this.user = user;
        this.currency = currency != null ? currency : user != null ? user.currency : store.settings.get("currency").getAsString();
        this.base = base;
        store.rate(this.currency);
    }

    String img(String color) {
        return base + "img/" + color + ".png";
    }

    /** A photo by the name the app sends: a file it uploaded (v2/utils/uploadImage) or a seed colour. */
    String photo(String name) {
        return name.startsWith("http") ? name : name.startsWith("upload-") ? base + "files/" + name : img(name);
    }

    JsonObject price(double rub) {
        return money(rub * store.rate(currency), currency);
    }

    static JsonObject points(double n) {
        return money(n, "POINT");
    }

    // ---- catalogue ----

    JsonObject category(Category c, boolean deep) {
        Category root = c;
        while (root.parent != null) root = store.cats.get(root.parent);
        List<JsonObject> subs = new ArrayList<>();
        if (deep) for (Category x : c.subs) subs.add(category(x, true));
        return object("id", c.id, "title", c.title, "icon", img(c.color), "type", "products", "insertions", false,
                "filtersAllowed", true, "hasSubcategories", !c.subs.isEmpty(), "rootCategoryName", root.title,
                "subcategories", subs);
    }

    JsonObject shop(Shop sh) {
        List<Review> rs = new ArrayList<>();
        Set<String> roots = new LinkedHashSet<>();
        for (Product p : store.products.values()) {
            if (!p.shop.equals(sh.id)) continue;
            rs.addAll(store.reviewsOf(p));
            Category c = store.cats.get(p.cat);
            while (c.parent != null) c = store.cats.get(c.parent);
            roots.add(c.id);
        }
        List<JsonObject> cs = new ArrayList<>();
        for (String id : roots) cs.add(category(store.cats.get(id), false));
        return object("id", sh.id, "title", sh.title, "rating", store.rating(rs), "icon", img(sh.color), "image", img(sh.color),
                "categories", cs, "favourite", user != null && user.favShops.contains(sh.id), "shareLink", base + "merchant/" + sh.id,
                "numberOfReviews", rs.size(), "isVerified", sh.verified);
    }

    JsonObject productSummary(Product p) {
        Variant first = p.variants.get(0);
        for (Variant v : p.variants) if (v.stock > 0) { first = v; break; }
        boolean money = p.price > 0;
        return object("id", p.id, "title", p.title, "image", img(p.color),
                "minPrice", money ? price(p.price) : points(p.points),
                "minDiscountPrice", money && p.discount > 0 ? price(Store.discounted(p)) : null,
                "minPoints", money ? null : points(p.points), "minDiscountPoints", money ? null : points(p.points),
                "defaultProductVariantId", first.id, "rating", store.rating(store.reviewsOf(p)), "ordersCount", p.orders,
                "soldOut", store.stock(p) == 0, "favourite", user != null && user.favProducts.contains(p.id), "discount", p.discount,
                "productForPoints", !money,
                "deliveryTimeInfo", p.fast ? object("text", "Fast delivery: 3-5 days", "icon", img("43A047")) : null);
    }

    List<JsonObject> productSummaries(List<Product> ps) {
        List<JsonObject> l = new ArrayList<>();
        for (Product p : ps) l.add(productSummary(p));
        return l;
    }

    /** The product screen's Product: ProductSummary plus variants, parameters, shop, description and ratings. */
    JsonObject product(Product p) {
        JsonObject j = productSummary(p);
        List<Review> rs = store.reviewsOf(p);
        List<JsonObject> variants = new ArrayList<>();
        List<String> extra = new ArrayList<>();
        for (Variant v : p.variants) {
            variants.add(object("id", v.id, "sku", "SKU-" + v.id, "icon", img(color(p, v)), "images", List.of(img(color(p, v))),
                    "parameters", variantParams(p, v), "inventories", List.of(stock(p, v))));
        }
        for (String c : p.colors) extra.add(img(colorOf(p, c)));
        double descriptionSum = 0, deliverySum = 0;
        int descriptionCount = 0, deliveryCount = 0;
        for (Review r : rs) {
            descriptionSum += r.descriptionRating;
            deliverySum += r.deliveryRating;
            if (r.descriptionRating > 0) descriptionCount++;
            if (r.deliveryRating > 0) deliveryCount++;
        }
        j.add("variants", Json.arr(variants));
        j.add("parameters", Json.arr(params(p, -1, -1)));
        j.add("videoReview", new JsonArray());
        j.addProperty("reviewsCount", rs.size());
        j.addProperty("sku", "SKU-" + p.id);
        j.addProperty("description", p.text);
        j.addProperty("descriptionHtml", "<p>" + p.text + "</p>");
        j.add("shop", shop(store.shops.get(p.shop)));
        j.addProperty("shareLink", base + "product/" + p.id);
        j.add("extraImages", Json.arr(extra));
        if (descriptionCount > 0) j.addProperty("raitingOfDescription", Math.round(descriptionSum / descriptionCount * 10) / 10.0);
        if (deliveryCount > 0) j.addProperty("raitingOfDelivery", Math.round(deliverySum / deliveryCount * 10) / 10.0);
        return j;
    }

    /** Colour of a variant's picture: the product colour for the first colour, a shade of it for the others. */
    static String color(Product p, Variant v) {
        return p.colors.isEmpty() ? p.color : colorOf(p, p.colors.get(v.color));
    }

    static String colorOf(Product p, String name) {
        int k = p.colors.indexOf(name);
        if (k <= 0) return p.color;
        int rgb = Integer.parseInt(p.color, 16), shift = 0x30 * k;
        int r = Math.max(0, (rgb >> 16) - shift), g = Math.max(0, ((rgb >> 8) & 255) - shift), b = Math.min(255, (rgb & 255) + shift);
        return String.format("%02X%02X%02X", r, g, b);
    }

    /** ProductParameter list: all values (colour, size), or only the ones of one variant. */
    List<JsonObject> params(Product p, int color, int size) {
        List<JsonObject> l = new ArrayList<>();
        List<JsonObject> colors = new ArrayList<>(), sizes = new ArrayList<>();
        for (int k = 0; k < p.colors.size(); k++) {
            if (color < 0 || color == k) {
                String c = colorOf(p, p.colors.get(k));
                colors.add(object("id", "color-" + k, "title", p.colors.get(k), "smallImage", img(c), "color", "#" + c));
            }
        }
        for (int k = 0; k < p.sizes.size(); k++) {
            if (size < 0 || size == k) sizes.add(object("id", "size-" + p.sizes.get(k), "title", p.sizes.get(k)));
        }
        if (!colors.isEmpty()) l.add(object("id", "color", "title", "Colour", "values", colors));
        if (!sizes.isEmpty()) {
            l.add(object("id", "size", "title", "Size", "values", sizes, "productParametrInfo",
                    object("title", "Size chart", "content", List.of("Measure the chest at its widest point."), "hasExternalContent", true)));
        }
        return l;
    }

    List<JsonObject> variantParams(Product p, Variant v) {
        return params(p, p.colors.isEmpty() ? -1 : v.color, p.sizes.isEmpty() ? -1 : v.size);
    }

    /** WarehouseStock of one variant: prices, stock and the shop's delivery options. */
    JsonObject stock(Product p, Variant v) {
        Shop sh = store.shops.get(p.shop);
        List<JsonObject> ships = new ArrayList<>();
        for (JsonElement d : array(store.seed, "deliveries")) ships.add(delivery(d.getAsJsonObject(), 0));
        boolean money = p.price > 0;
        return object("price", money ? price(p.price) : points(p.points), "discountPrice", money && p.discount > 0 ? price(Store.discounted(p)) : null,
                "points", money ? null : points(p.points), "discountPoints", money ? null : points(p.points),
                "warehouseName", sh.title + " warehouse, " + sh.city, "inventory", v.stock, "warehouseId", "w-" + sh.id,
                "shipments", ships, "discount", money ? p.discount : 0);
    }

    /** DeliveryOption, dated from a given moment (0 = now). */
    JsonObject delivery(JsonObject d, long from) {
        long t = from == 0 ? System.currentTimeMillis() : from;
        long min = t + integer(d, "min", 1) * 86400000L, max = t + integer(d, "max", 1) * 86400000L;
        return object("id", string(d, "id"), "title", string(d, "title"), "shippingName", string(d, "shippingName"),
                "dueDateMin", Json.date(min), "dueDateMax", Json.date(max),
                "dueDateMaxFormatted", "until " + new SimpleDateFormat("d MMMM", Locale.US).format(new Date(max)),
                "price", price(Json.decimal(d, "price", 0)), "daysCountMin", integer(d, "min", 1), "daysCountMax", integer(d, "max", 1));
    }

    JsonObject review(Review r) {
        Product p = store.products.get(r.product);
        List<String> photos = new ArrayList<>();
        for (String c : r.photos) photos.add(photo(c));
        User author = null;
        for (User x : store.users) if (x.id.equals(r.user)) author = x;
        return object("id", r.id, "moderated", true, "authorImage", author != null && author.avatar != null ? author.avatar : img("BDBDBD"),
                "authorFullName", author == null ? r.author : (author.firstName + " " + author.lastName).trim().isEmpty() ? "Customer"
                        : (author.firstName + " " + author.lastName).trim(),
                "review", r.text, "createdDate", Json.date(r.created), "photos", photos, "productId", p.id,
                "productImage", img(p.color), "productName", p.title, "isMyReview", user != null && user.id.equals(r.user),
                "likesCount", r.likes.size(), "isLiked", user != null && r.likes.contains(user.id),
                "isReported", user != null && r.reports.contains(user.id), "rating", r.rating,
                "ratingOfDescription", r.descriptionRating, "ratingOfDelivery", r.deliveryRating);
    }

    List<JsonObject> reviews(List<Review> rs) {
        List<JsonObject> l = new ArrayList<>();
        for (Review r : rs) l.add(review(r));
        return l;
    }

    // ---- cart ----

    /** CheckoutInfo (the PandaApi cart), used both as data.cart and at the top level. */
    JsonObject cart() {
        List<JsonObject> shops = new ArrayList<>();
        for (Shop sh : store.shops.values()) {
            List<JsonObject> items = new ArrayList<>();
            for (CartItem it : user.cart) if (store.products.get(it.product).shop.equals(sh.id)) items.add(cartProduct(it));
            if (items.isEmpty()) continue;
            List<JsonObject> ds = new ArrayList<>();
            for (JsonElement d : array(store.seed, "deliveries")) ds.add(delivery(d.getAsJsonObject(), 0));
            shops.add(object("shop", shop(sh), "products", items, "deliveryInfo", ds));
        }
        double[] sums = store.sums(user);
        int selected = 0, all = 0, orders = 0;
        for (CartItem it : user.cart) {
            all += it.amount;
            if (it.selected) {
                selected += it.amount;
                orders++;
            }
        }
        double total = sums[0] - sums[4] + sums[2];
        JsonObject totals = object("currency", currency, "productsSum", price(sums[0]), "originalProductsSum", price(sums[0] - sums[4]),
                "deliverySum", price(sums[2]), "originalDeliverySum", price(sums[2]), "discountsSum", price(sums[1] - sums[0] + sums[4]),
                "totalSum", price(total), "originalTotalSum", price(total), "startingOriginalTotalSum", price(sums[1]),
                "numberOfProducts", selected, "realNumberOfProducts", all, "pointsProductsSum", points(sums[3]),
                "pointsRewardSum", points(Math.floor(sums[0] * integer(store.settings, "rewardPercent", 0) / 100)),
                "price", Math.round(total * store.rate(currency) * 100) / 100.0);
        return object("address", user.addresses.isEmpty() ? null : user.addresses.get(0), "creditCards", user.cards, "shops", shops,
                "cartTotals", totals, "numberOfOrders", orders, "timestamp", user.cartStamp,
                "minimumAmount", price(sums[0] > 0 && sums[0] < store.minOrderSum(user) ? store.minOrderSum(user) : 0), "isEnoughtPoints", sums[3] <= user.points,
                "userPoints", user.points, "nativePayAvaliable", true);
    }

    JsonObject cartProduct(CartItem it) {
        Product p = store.products.get(it.product);
        Variant v = store.variant(p, it.variant);
        double unit = Store.discounted(p);
        JsonObject single = it.forPoints ? points(p.points) : price(unit);
        JsonObject total = it.forPoints ? points(p.points * it.amount) : price(unit * it.amount);
        return object("id", it.id, "cartItemId", it.id, "parameters", variantParams(p, v), "selected", it.selected,
                "currentDeliveryInfoId", it.delivery, "productForPoints", it.forPoints, "productVariantId", v.id,
                "productId", p.id, "title", p.title, "amount", it.amount, "image", img(color(p, v)),
                "singleItemprice", single, "totalPrice", total, "mayLeaveReview", false, "discount", it.forPoints ? 0 : p.discount,
                "availableAmount", v.stock, "warehouseId", "w-" + p.shop,
                "startingTotalPrice", it.forPoints ? total : price(p.price * it.amount),
                "totalDiscountPrice", it.forPoints ? null : price((p.price - unit) * it.amount), "promoId", it.promoId,
                "inventories", List.of(stock(p, v)));
    }

    // ---- orders ----

    JsonObject status(String code) {
        JsonObject d = store.seedItem("statuses", "code", code);
        return object("statusCode", code, "status", string(d, "title"), "backgroundColor", string(d, "color"));
    }

    JsonObject protection(Order o) {
        String state = o.prolonged ? "activated" : Store.protectionAvailable(o) ? "available" : "notAvailable";
        int days = integer(store.settings, "protectionDays", 30);
        return object("state", state, "title", "Buyer protection",
                "subtitle", o.prolonged ? "Extended by " + days + " days" : state.equals("available")
                        ? "Extend the protection by " + days + " days" : "Protection is active until delivery");
    }

    JsonObject totals(Order o) {
        int n = 0;
        double sum = 0, pts = 0;
        for (Line l : o.lines) {
            n += l.amount;
            if (l.forPoints) pts += l.unit * l.amount;
            else sum += l.unit * l.amount;
        }
        return object("numberOfItems", n, "sum", sum == 0 && pts > 0 ? points(pts) : money(sum + o.deliveryPrice, o.currency));
    }

    boolean mayReview(Order o) {
        return o.status.equals("delivered") || o.status.equals("closed");
    }

    /** The app offers a review also while the parcel waits to be confirmed: the review then confirms it (forceDelivered). */
    boolean offersReview(Order o) {
        return mayReview(o) || o.status.equals("shipped") || o.status.equals("atThePostOffice");
    }

    Review reviewOf(Order o, Line l) {
        for (Review r : store.reviews) if (r.product.equals(l.product) && r.orderId == o.id && r.user.equals(o.user)) return r;
        return null;
    }

    /** Order, the list entry of a purchase. */
    JsonObject order(Order o) {
        boolean reviewable = false;
        for (Line l : o.lines) reviewable |= offersReview(o) && reviewOf(o, l) == null;
        Product first = store.products.get(o.lines.get(0).product);
        return object("id", o.id, "created_at", Json.date(o.purchase.created), "totals", totals(o), "status", status(o.status),
                "address", o.address, "image", img(first.color), "protection", protection(o), "mayLeaveReview", reviewable,
                "canMarkAsDelivered", o.status.equals("shipped") || o.status.equals("atThePostOffice"),
                "deliveryInfo", delivery(store.delivery(o.delivery), o.purchase.created), "pendingState", false);
    }

    JsonObject orderItem(Order o, Line l) {
        Product p = store.products.get(l.product);
        Variant v = store.variant(p, l.variant);
        Review r = reviewOf(o, l);
        return object("singleItemprice", money(l.unit, l.currency), "totalPrice", money(l.unit * l.amount, l.currency),
                "review", r == null ? null : review(r), "deliveryInfo", delivery(store.delivery(o.delivery), o.purchase.created),
                "parameters", variantParams(p, v), "productVariantId", v.id, "productId", p.id, "title", p.title,
                "amount", l.amount, "isPositiveStatusForReview", offersReview(o) || o.status.equals("paid") || o.status.equals("approved"), "image", img(color(p, v)),
                "mayLeaveReview", offersReview(o) && r == null, "productForPoints", l.forPoints);
    }

    /** OrderDetails: the order with items, shop, dispute, tracking and address. */
    JsonObject orderDetails(Order o) {
        JsonObject j = order(o);
        List<JsonObject> items = new ArrayList<>();
        for (Line l : o.lines) items.add(orderItem(o, l));
        Shop sh = store.shops.get(o.shop);
        boolean mayOpen = o.dispute == null && Store.disputable(o);
        List<JsonObject> reasons = new ArrayList<>();
        for (JsonElement e : array(store.seed, "discussionReasons")) {
            JsonObject d = e.getAsJsonObject();
            reasons.add(object("state", mayOpen ? "enabled" : "disabled", "type", string(d, "type"), "title", string(d, "title"),
                    "subtitle", string(d, "subtitle"), "button", object("type", "support", "title", "Write to support", "enabled", true)));
        }
        JsonObject a = o.address;
        j.add("items", Json.arr(items));
        j.add("shopInfo", object("title", sh.title, "icon", img(sh.color), "id", sh.id));
        j.add("discussion", o.dispute == null ? object("status", "empty", "refundPrice", totals(o).get("sum")) : dispute(o));
        j.addProperty("trackingNumber", o.track);
        j.addProperty("mayOpenDiscussion", mayOpen);
        j.addProperty("dueReviewDate", Json.date(o.purchase.created + 60 * 86400000L));
        j.add("rawAddress", object("phone", string(a, "phone"), "zipcode", string(a, "index"), "name", (string(a, "firstName") + " " + string(a, "lastName")).trim(),
                "streetAddress1", string(a, "street") + " " + Json.string(a, "houseNumber"), "streetAddress2", string(a, "flat"),
                "state", string(a, "region"), "country", string(a, "country"), "city", string(a, "city")));
        j.add("discussionReasonList", Json.arr(reasons));
        if (o.status.equals("refunded") || "customer_win".equals(store.disputeStatus(o.dispute))) j.add("refundPrice", totals(o).get("sum"));
        return j;
    }

    /** Purchase with the orders shown of it; declinableTill (the app offers to cancel and to change the address by it) while one is not finished. */
    JsonObject purchase(Purchase p, List<Order> shown) {
        List<JsonObject> l = new ArrayList<>();
        boolean open = false;
        for (Order o : shown) {
            l.add(order(o));
            open |= !Store.closed(o);
        }
        return object("id", p.id, "createAt", Json.date(p.created), "declinableTill", open ? Json.date(p.declinableTill) : null, "orders", l);
    }

    JsonObject dispute(Order o) {
        Store.Dispute d = o.dispute;
        String status = store.disputeStatus(d);
        boolean won = status.equals("customer_win");
        List<String> images = new ArrayList<>();
        for (String c : d.images) images.add(photo(c));
        long closedAt = d.created + integer(store.settings, "disputeHours", 72) * 3600000L;
        // the app opens a dispute by this id through GET v2/order/discussion/{orderId}: the order's id
        return object("id", String.valueOf(o.id), "createAt", Json.date(d.created), "comment", d.comment, "reason", d.reason,
                "images", images, "requestMoneyOnly", false, "status", status, "viewed", d.viewed, "email", d.email,
                "refundPrice", totals(o).get("sum"), "refundAt", won ? Json.date(closedAt) : null,
                "closedAt", won ? Json.date(closedAt) : null,
                "operatorComment", won ? "The shop did not answer in time, the money is returned." : null);
    }

    /** ShipmentTracking: status history of the order as service events. */
    JsonObject track(Order o) {
        List<JsonObject> events = new ArrayList<>();
        Shop sh = store.shops.get(o.shop);
        JsonObject d = store.delivery(o.delivery);
        for (java.util.Map.Entry<String, Long> e : o.times.entrySet()) {
            JsonObject sd = store.seedItem("statuses", "code", e.getKey());
            boolean far = e.getKey().equals("atThePostOffice") || e.getKey().equals("delivered");
            events.add(0, object("eventTime", Json.date(e.getValue()), "description", string(sd, "text"),
                    "location", far ? string(o.address, "city") : sh.city, "serviceName", string(d, "shippingName")));
        }
        JsonObject a = o.address;
        // one row a day, numbered Monday 1 to Sunday 7 as the app numbers today
        List<JsonObject> hours = new ArrayList<>();
        for (int k = 1; k <= 7; k++) {
            hours.add(object("weekdayName", java.time.DayOfWeek.of(k).getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH),
                    "weekdayNumber", k, "workTime", k <= 5 ? "08:00-20:00" : "Closed"));
        }
        return object("address", string(a, "fullAddress"), "shippingName", string(d, "shippingName"), "deliveryInfo", delivery(d, o.purchase.created),
                "deliveryStat", object("minDeliveryDays", integer(d, "min", 1), "maxDeliveryDays", integer(d, "max", 1)),
                "status", status(o.status), "events", events, "trackingNumber", o.track,
                "rawAddress", orderDetails(o).get("rawAddress"),
                "postOffice", o.status.equals("atThePostOffice") ? object("title", "Post office, " + string(a, "city"),
                        "address", string(a, "city") + ", " + string(a, "street"), "index", string(a, "index") == null ? "" : string(a, "index"), "phones", List.of("+7 800 000-00-00"),
                        "coordinates", object("lat", 55.75, "lon", 37.62), "openingHours", hours) : null);
    }

    // ---- user ----

    JsonObject user() {
        JsonObject counters = counters(); // moves a prepared archive on first, so its status and url agree
        boolean ready = !user.personalData.equals("NOT_REQUESTED") && !user.personalData.equals("PREPARING");
        return object("id", user.id, "firstName", user.firstName, "lastName", user.lastName, "email", user.email,
                "avatar", user.avatar, "promocode", user.promocode, "phone", user.phone,
                "webimCrc", Integer.toHexString((user.id + user.phone).hashCode()), "pointsForRegistration", integer(store.settings, "pointsForRegistration", 0),
                "protectionProlongationDays", integer(store.settings, "protectionDays", 30), "minOrdersSumForPoints", price(integer(store.settings, "minOrderSum", 0)),
                "counters", counters, "promocodeMessage", object("title", "Your promo code " + user.promocode,
                        "text", "A friend who enters it gets " + integer(store.settings, "pointsForRegistration", 0) + " points, and so do you."),
                "locale", user.locale, "country", user.country, "currency", user.currency,
                "destroyUserMessage", object("text", "Your account, " + user.points + " points and order history will be deleted."),
                "personalData", object("status", user.personalData, "url", ready ? base + "files/personal-" + user.id + ".json" : null,
                        "secondsLeft", ready ? Math.max(0, 7 * 86400 - (System.currentTimeMillis() - user.personalDataAt) / 1000) : null),
                "personalDataRequestMessage", object("text", "An archive of your data will be ready within a day."));
    }

    JsonObject counters() {
        int active = 0, discussions = 0, unseen = 0;
        for (Purchase p : store.purchasesOf(user)) {
            for (Order o : p.orders) {
                if (!Store.closed(o)) active++;
                if (o.dispute != null && !o.dispute.viewed) discussions++;
            }
        }
        int unseenOrders = 0;
        for (JsonObject n : notifications("orders")) if (!n.get("isViewed").getAsBoolean()) unseenOrders++;
        for (JsonObject n : notifications(null)) if (!n.get("isViewed").getAsBoolean()) unseen++;
        if (user.personalData.equals("PREPARING") && System.currentTimeMillis() - user.personalDataAt > store.step()) {
            user.personalData = "NOT_VIEWED";
        }
        // Counters holds counts: personalData is 1 while a prepared archive is not yet viewed
        return object("orders", active, "notifications", unseen, "points", user.points, "discussions", discussions, "supportMessages", 0,
                "personalData", user.personalData.equals("NOT_VIEWED") ? 1 : 0,
                "ordersNotifications", unseenOrders, "promosNotifications", unseen - unseenOrders);
    }

    /** Notification history: order status changes ("orders") and running promotions ("promos"). */
    List<JsonObject> notifications(String type) {
        List<JsonObject> l = new ArrayList<>();
        if (type == null || type.equals("orders")) {
            for (Purchase p : store.purchasesOf(user)) {
                for (Order o : p.orders) {
                    for (java.util.Map.Entry<String, Long> e : o.times.entrySet()) {
                        JsonObject sd = store.seedItem("statuses", "code", e.getKey());
                        l.add(note("orders", o.id + "-" + e.getKey(), "order", String.valueOf(o.id),
                                string(sd, "title") + ": order ", img(store.products.get(o.lines.get(0).product).color), e.getValue()));
                    }
                }
            }
        }
        if (type == null || type.equals("promos")) {
            for (JsonElement e : array(store.seed, "promos")) {
                JsonObject p = e.getAsJsonObject();
                // a promotion opens its collection of products (PromoNotification: promoId, screenTitle)
                JsonObject n = note("promos", "promo-" + string(p, "id"), "insertionBanner", string(p, "id"), string(p, "title") + ": " + string(p, "description"),
                        img(string(p, "color")), store.started);
                n.getAsJsonObject("content").addProperty("promoId", string(p, "id"));
                n.getAsJsonObject("content").addProperty("screenTitle", string(p, "title"));
                l.add(n);
            }
        }
        l.sort((x, y) -> y.get("createdAt").getAsString().compareTo(x.get("createdAt").getAsString()));
        return l;
    }

    private JsonObject note(String type, String id, String screen, String target, String message, String image, long at) {
        Long seen = user.seenAt.get(type);
        return object("id", id, "type", type, "targetScreen", screen, "message", message, "image", image,
                "createdAt", Json.date(at), "isViewed", seen != null && seen >= at,
                "content", object("type", screen, "id", target, "title", message));
    }

    // ---- help ----

    JsonObject helpPage(JsonObject page, boolean deep) {
        List<JsonObject> items = new ArrayList<>();
        if (deep) for (JsonElement e : array(page, "items")) items.add(helpPage(e.getAsJsonObject(), false));
        List<JsonObject> blocks = new ArrayList<>();
        if (string(page, "text") != null) blocks.add(object("type", "text", "content", string(page, "text")));
        for (JsonElement e : array(page, "blocks")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            // media blocks name server files (img/..., files/...) relative to the base
            for (String k : new String[]{"content", "preview"}) if (!"text".equals(string(b, "type")) && string(b, k) != null) b.addProperty(k, base + string(b, k));
            blocks.add(b);
        }
        return object("id", string(page, "id"), "title", string(page, "title"), "showSupportIcon", true,
                "items", page.has("items") ? items : null, "blocks", blocks, "canMarkAsUsefull", !user.rewarded.contains("help-" + string(page, "id")));
    }

    /** The size chart of a size value as a small SVG, base64-encoded (SvgIcon.svg). */
    static String sizeSvg(String size, String text) {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"240\" height=\"40\"><text x=\"4\" y=\"26\" font-size=\"16\">"
                + size + ": " + text + "</text></svg>";
        return Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8));
    }
}
