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

import static store.panda.server.Json.a;
import static store.panda.server.Json.i;
import static store.panda.server.Json.money;
import static store.panda.server.Json.o;
import static store.panda.server.Json.s;

final class Views {
    final Store st;
    final User u;
    final String cur, base;

    Views(Store st, User u, String currency, String base) {
        this.st = st;
        this.u = u;
        this.cur = currency != null ? currency : u != null ? u.currency : st.cfg.get("currency").getAsString();
        this.base = base;
        st.rate(cur);
    }

    String img(String color) {
        return base + "img/" + color + ".png";
    }

    /** A photo by the name the app sends: a file it uploaded (v2/utils/uploadImage) or a seed colour. */
    String photo(String name) {
        return name.startsWith("http") ? name : name.startsWith("upload-") ? base + "files/" + name : img(name);
    }

    JsonObject price(double rub) {
        return money(rub * st.rate(cur), cur);
    }

    static JsonObject points(double n) {
        return money(n, "POINT");
    }

    // ---- catalogue ----

    JsonObject category(Category c, boolean deep) {
        Category root = c;
        while (root.parent != null) root = st.cats.get(root.parent);
        List<JsonObject> subs = new ArrayList<>();
        if (deep) for (Category x : c.subs) subs.add(category(x, true));
        return o("id", c.id, "title", c.title, "icon", img(c.color), "type", "products", "insertions", false,
                "filtersAllowed", true, "hasSubcategories", !c.subs.isEmpty(), "rootCategoryName", root.title,
                "subcategories", subs);
    }

    JsonObject shop(Shop sh) {
        List<Review> rs = new ArrayList<>();
        Set<String> roots = new LinkedHashSet<>();
        for (Product p : st.products.values()) {
            if (!p.shop.equals(sh.id)) continue;
            rs.addAll(st.reviewsOf(p));
            Category c = st.cats.get(p.cat);
            while (c.parent != null) c = st.cats.get(c.parent);
            roots.add(c.id);
        }
        List<JsonObject> cs = new ArrayList<>();
        for (String id : roots) cs.add(category(st.cats.get(id), false));
        return o("id", sh.id, "title", sh.title, "rating", st.rating(rs), "icon", img(sh.color), "image", img(sh.color),
                "categories", cs, "favourite", u != null && u.favShops.contains(sh.id), "shareLink", base + "merchant/" + sh.id,
                "numberOfReviews", rs.size(), "isVerified", sh.verified);
    }

    JsonObject productSummary(Product p) {
        Variant first = p.variants.get(0);
        for (Variant v : p.variants) if (v.stock > 0) { first = v; break; }
        boolean money = p.price > 0;
        return o("id", p.id, "title", p.title, "image", img(p.color),
                "minPrice", money ? price(p.price) : points(p.points),
                "minDiscountPrice", money && p.discount > 0 ? price(Store.discounted(p)) : null,
                "minPoints", money ? null : points(p.points), "minDiscountPoints", money ? null : points(p.points),
                "defaultProductVariantId", first.id, "rating", st.rating(st.reviewsOf(p)), "ordersCount", p.orders,
                "soldOut", st.stock(p) == 0, "favourite", u != null && u.favProducts.contains(p.id), "discount", p.discount,
                "productForPoints", !money,
                "deliveryTimeInfo", p.fast ? o("text", "Fast delivery: 3-5 days", "icon", img("43A047")) : null);
    }

    List<JsonObject> products2(List<Product> ps) {
        List<JsonObject> l = new ArrayList<>();
        for (Product p : ps) l.add(productSummary(p));
        return l;
    }

    /** The product screen's Product: ProductSummary plus variants, parameters, shop, description and ratings. */
    JsonObject product(Product p) {
        JsonObject j = productSummary(p);
        List<Review> rs = st.reviewsOf(p);
        List<JsonObject> variants = new ArrayList<>();
        List<String> extra = new ArrayList<>();
        for (Variant v : p.variants) {
            variants.add(o("id", v.id, "sku", "SKU-" + v.id, "icon", img(color(p, v)), "images", List.of(img(color(p, v))),
                    "parameters", variantParams(p, v), "inventories", List.of(stock(p, v))));
        }
        for (String c : p.colors) extra.add(img(colorOf(p, c)));
        double rd = 0, rl = 0;
        int nd = 0, nl = 0;
        for (Review r : rs) {
            rd += r.rDesc;
            rl += r.rDel;
            if (r.rDesc > 0) nd++;
            if (r.rDel > 0) nl++;
        }
        j.add("variants", Json.arr(variants));
        j.add("parameters", Json.arr(params(p, -1, -1)));
        j.add("videoReview", new JsonArray());
        j.addProperty("reviewsCount", rs.size());
        j.addProperty("sku", "SKU-" + p.id);
        j.addProperty("description", p.text);
        j.addProperty("descriptionHtml", "<p>" + p.text + "</p>");
        j.add("shop", shop(st.shops.get(p.shop)));
        j.addProperty("shareLink", base + "product/" + p.id);
        j.add("extraImages", Json.arr(extra));
        if (nd > 0) j.addProperty("raitingOfDescription", Math.round(rd / nd * 10) / 10.0);
        if (nl > 0) j.addProperty("raitingOfDelivery", Math.round(rl / nl * 10) / 10.0);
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
                colors.add(o("id", "color-" + k, "title", p.colors.get(k), "smallImage", img(c), "color", "#" + c));
            }
        }
        for (int k = 0; k < p.sizes.size(); k++) {
            if (size < 0 || size == k) sizes.add(o("id", "size-" + p.sizes.get(k), "title", p.sizes.get(k)));
        }
        if (!colors.isEmpty()) l.add(o("id", "color", "title", "Colour", "values", colors));
        if (!sizes.isEmpty()) {
            l.add(o("id", "size", "title", "Size", "values", sizes, "productParametrInfo",
                    o("title", "Size chart", "content", List.of("Measure the chest at its widest point."), "hasExternalContent", true)));
        }
        return l;
    }

    List<JsonObject> variantParams(Product p, Variant v) {
        return params(p, p.colors.isEmpty() ? -1 : v.color, p.sizes.isEmpty() ? -1 : v.size);
    }

    /** WarehouseStock of one variant: prices, stock and the shop's delivery options. */
    JsonObject stock(Product p, Variant v) {
        Shop sh = st.shops.get(p.shop);
        List<JsonObject> ships = new ArrayList<>();
        for (JsonElement d : a(st.seed, "deliveries")) ships.add(delivery(d.getAsJsonObject(), 0));
        boolean money = p.price > 0;
        return o("price", money ? price(p.price) : points(p.points), "discountPrice", money && p.discount > 0 ? price(Store.discounted(p)) : null,
                "points", money ? null : points(p.points), "discountPoints", money ? null : points(p.points),
                "warehouseName", sh.title + " warehouse, " + sh.city, "inventory", v.stock, "warehouseId", "w-" + sh.id,
                "shipments", ships, "discount", money ? p.discount : 0);
    }

    /** DeliveryOption, dated from a given moment (0 = now). */
    JsonObject delivery(JsonObject d, long from) {
        long t = from == 0 ? System.currentTimeMillis() : from;
        long min = t + i(d, "min", 1) * 86400000L, max = t + i(d, "max", 1) * 86400000L;
        return o("id", s(d, "id"), "title", s(d, "title"), "shippingName", s(d, "shippingName"),
                "dueDateMin", Json.date(min), "dueDateMax", Json.date(max),
                "dueDateMaxFormatted", "until " + new SimpleDateFormat("d MMMM", Locale.US).format(new Date(max)),
                "price", price(Json.d(d, "price", 0)), "daysCountMin", i(d, "min", 1), "daysCountMax", i(d, "max", 1));
    }

    JsonObject review(Review r) {
        Product p = st.products.get(r.product);
        List<String> photos = new ArrayList<>();
        for (String c : r.photos) photos.add(photo(c));
        User author = null;
        for (User x : st.users) if (x.id.equals(r.user)) author = x;
        return o("id", r.id, "moderated", true, "authorImage", author != null && author.avatar != null ? author.avatar : img("BDBDBD"),
                "authorFullName", author == null ? r.author : (author.firstName + " " + author.lastName).trim().isEmpty() ? "Customer"
                        : (author.firstName + " " + author.lastName).trim(),
                "review", r.text, "createdDate", Json.date(r.created), "photos", photos, "productId", p.id,
                "productImage", img(p.color), "productName", p.title, "isMyReview", u != null && u.id.equals(r.user),
                "likesCount", r.likes.size(), "isLiked", u != null && r.likes.contains(u.id),
                "isReported", u != null && r.reports.contains(u.id), "rating", r.rating,
                "ratingOfDescription", r.rDesc, "ratingOfDelivery", r.rDel);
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
        for (Shop sh : st.shops.values()) {
            List<JsonObject> items = new ArrayList<>();
            for (CartItem it : u.cart) if (st.products.get(it.product).shop.equals(sh.id)) items.add(cartProduct(it));
            if (items.isEmpty()) continue;
            List<JsonObject> ds = new ArrayList<>();
            for (JsonElement d : a(st.seed, "deliveries")) ds.add(delivery(d.getAsJsonObject(), 0));
            shops.add(o("shop", shop(sh), "products", items, "deliveryInfo", ds));
        }
        double[] t = st.sums(u);
        int selected = 0, all = 0, orders = 0;
        for (CartItem it : u.cart) {
            all += it.amount;
            if (it.selected) {
                selected += it.amount;
                orders++;
            }
        }
        double total = t[0] - t[4] + t[2];
        JsonObject totals = o("currency", cur, "productsSum", price(t[0]), "originalProductsSum", price(t[0] - t[4]),
                "deliverySum", price(t[2]), "originalDeliverySum", price(t[2]), "discountsSum", price(t[1] - t[0] + t[4]),
                "totalSum", price(total), "originalTotalSum", price(total), "startingOriginalTotalSum", price(t[1]),
                "numberOfProducts", selected, "realNumberOfProducts", all, "pointsProductsSum", points(t[3]),
                "pointsRewardSum", points(Math.floor(t[0] * i(st.cfg, "rewardPercent", 0) / 100)),
                "price", Math.round(total * st.rate(cur) * 100) / 100.0);
        return o("address", u.addresses.isEmpty() ? null : u.addresses.get(0), "creditCards", u.cards, "shops", shops,
                "cartTotals", totals, "numberOfOrders", orders, "timestamp", u.cartStamp,
                "minimumAmount", price(t[0] > 0 && t[0] < st.minOrderSum(u) ? st.minOrderSum(u) : 0), "isEnoughtPoints", t[3] <= u.points,
                "userPoints", u.points, "nativePayAvaliable", true);
    }

    JsonObject cartProduct(CartItem it) {
        Product p = st.products.get(it.product);
        Variant v = st.variant(p, it.variant);
        double unit = Store.discounted(p);
        JsonObject single = it.forPoints ? points(p.points) : price(unit);
        JsonObject total = it.forPoints ? points(p.points * it.amount) : price(unit * it.amount);
        return o("id", it.id, "cartItemId", it.id, "parameters", variantParams(p, v), "selected", it.selected,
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
        JsonObject d = st.seedItem("statuses", "code", code);
        return o("statusCode", code, "status", s(d, "title"), "backgroundColor", s(d, "color"));
    }

    JsonObject protection(Order o) {
        String state = o.prolonged ? "activated" : Store.protectionAvailable(o) ? "available" : "notAvailable";
        int days = i(st.cfg, "protectionDays", 30);
        return o("state", state, "title", "Buyer protection",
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
        return o("numberOfItems", n, "sum", sum == 0 && pts > 0 ? points(pts) : money(sum + o.deliveryPrice, o.currency));
    }

    boolean mayReview(Order o) {
        return o.status.equals("delivered") || o.status.equals("closed");
    }

    /** The app offers a review also while the parcel waits to be confirmed: the review then confirms it (forceDelivered). */
    boolean offersReview(Order o) {
        return mayReview(o) || o.status.equals("shipped") || o.status.equals("atThePostOffice");
    }

    Review reviewOf(Order o, Line l) {
        for (Review r : st.reviews) if (r.product.equals(l.product) && r.orderId == o.id && r.user.equals(o.user)) return r;
        return null;
    }

    /** Order, the list entry of a purchase. */
    JsonObject order(Order o) {
        boolean reviewable = false;
        for (Line l : o.lines) reviewable |= offersReview(o) && reviewOf(o, l) == null;
        Product first = st.products.get(o.lines.get(0).product);
        return o("id", o.id, "created_at", Json.date(o.p.created), "totals", totals(o), "status", status(o.status),
                "address", o.address, "image", img(first.color), "protection", protection(o), "mayLeaveReview", reviewable,
                "canMarkAsDelivered", o.status.equals("shipped") || o.status.equals("atThePostOffice"),
                "deliveryInfo", delivery(st.delivery(o.delivery), o.p.created), "pendingState", false);
    }

    JsonObject orderItem(Order o, Line l) {
        Product p = st.products.get(l.product);
        Variant v = st.variant(p, l.variant);
        Review r = reviewOf(o, l);
        return o("singleItemprice", money(l.unit, l.currency), "totalPrice", money(l.unit * l.amount, l.currency),
                "review", r == null ? null : review(r), "deliveryInfo", delivery(st.delivery(o.delivery), o.p.created),
                "parameters", variantParams(p, v), "productVariantId", v.id, "productId", p.id, "title", p.title,
                "amount", l.amount, "isPositiveStatusForReview", offersReview(o) || o.status.equals("paid") || o.status.equals("approved"), "image", img(color(p, v)),
                "mayLeaveReview", offersReview(o) && r == null, "productForPoints", l.forPoints);
    }

    /** OrderDetails: the order with items, shop, dispute, tracking and address. */
    JsonObject orderDetails(Order o) {
        JsonObject j = order(o);
        List<JsonObject> items = new ArrayList<>();
        for (Line l : o.lines) items.add(orderItem(o, l));
        Shop sh = st.shops.get(o.shop);
        boolean mayOpen = o.dispute == null && Store.disputable(o);
        List<JsonObject> reasons = new ArrayList<>();
        for (JsonElement e : a(st.seed, "discussionReasons")) {
            JsonObject d = e.getAsJsonObject();
            reasons.add(o("state", mayOpen ? "enabled" : "disabled", "type", s(d, "type"), "title", s(d, "title"),
                    "subtitle", s(d, "subtitle"), "button", o("type", "support", "title", "Write to support", "enabled", true)));
        }
        JsonObject a = o.address;
        j.add("items", Json.arr(items));
        j.add("shopInfo", o("title", sh.title, "icon", img(sh.color), "id", sh.id));
        j.add("discussion", o.dispute == null ? o("status", "empty", "refundPrice", totals(o).get("sum")) : dispute(o));
        j.addProperty("trackingNumber", o.track);
        j.addProperty("mayOpenDiscussion", mayOpen);
        j.addProperty("dueReviewDate", Json.date(o.p.created + 60 * 86400000L));
        j.add("rawAddress", o("phone", s(a, "phone"), "zipcode", s(a, "index"), "name", (s(a, "firstName") + " " + s(a, "lastName")).trim(),
                "streetAddress1", s(a, "street") + " " + Json.s(a, "houseNumber"), "streetAddress2", s(a, "flat"),
                "state", s(a, "region"), "country", s(a, "country"), "city", s(a, "city")));
        j.add("discussionReasonList", Json.arr(reasons));
        if (o.status.equals("refunded") || "customer_win".equals(st.disputeStatus(o.dispute))) j.add("refundPrice", totals(o).get("sum"));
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
        return o("id", p.id, "createAt", Json.date(p.created), "declinableTill", open ? Json.date(p.declinableTill) : null, "orders", l);
    }

    JsonObject dispute(Order o) {
        Store.Dispute d = o.dispute;
        String status = st.disputeStatus(d);
        boolean won = status.equals("customer_win");
        List<String> images = new ArrayList<>();
        for (String c : d.images) images.add(photo(c));
        long closedAt = d.created + i(st.cfg, "disputeHours", 72) * 3600000L;
        // the app opens a dispute by this id through GET v2/order/discussion/{orderId}: the order's id
        return o("id", String.valueOf(o.id), "createAt", Json.date(d.created), "comment", d.comment, "reason", d.reason,
                "images", images, "requestMoneyOnly", false, "status", status, "viewed", d.viewed, "email", d.email,
                "refundPrice", totals(o).get("sum"), "refundAt", won ? Json.date(closedAt) : null,
                "closedAt", won ? Json.date(closedAt) : null,
                "operatorComment", won ? "The shop did not answer in time, the money is returned." : null);
    }

    /** ShipmentTracking: status history of the order as service events. */
    JsonObject track(Order o) {
        List<JsonObject> events = new ArrayList<>();
        Shop sh = st.shops.get(o.shop);
        JsonObject d = st.delivery(o.delivery);
        for (java.util.Map.Entry<String, Long> e : o.times.entrySet()) {
            JsonObject sd = st.seedItem("statuses", "code", e.getKey());
            boolean far = e.getKey().equals("atThePostOffice") || e.getKey().equals("delivered");
            events.add(0, o("eventTime", Json.date(e.getValue()), "description", s(sd, "text"),
                    "location", far ? s(o.address, "city") : sh.city, "serviceName", s(d, "shippingName")));
        }
        JsonObject a = o.address;
        // one row a day, numbered Monday 1 to Sunday 7 as the app numbers today
        List<JsonObject> hours = new ArrayList<>();
        for (int k = 1; k <= 7; k++) {
            hours.add(o("weekdayName", java.time.DayOfWeek.of(k).getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH),
                    "weekdayNumber", k, "workTime", k <= 5 ? "08:00-20:00" : "Closed"));
        }
        return o("address", s(a, "fullAddress"), "shippingName", s(d, "shippingName"), "deliveryInfo", delivery(d, o.p.created),
                "deliveryStat", o("minDeliveryDays", i(d, "min", 1), "maxDeliveryDays", i(d, "max", 1)),
                "status", status(o.status), "events", events, "trackingNumber", o.track,
                "rawAddress", orderDetails(o).get("rawAddress"),
                "postOffice", o.status.equals("atThePostOffice") ? o("title", "Post office, " + s(a, "city"),
                        "address", s(a, "city") + ", " + s(a, "street"), "index", s(a, "index") == null ? "" : s(a, "index"), "phones", List.of("+7 800 000-00-00"),
                        "coordinates", o("lat", 55.75, "lon", 37.62), "openingHours", hours) : null);
    }

    // ---- user ----

    JsonObject user() {
        JsonObject counters = counters(); // moves a prepared archive on first, so its status and url agree
        boolean ready = !u.personalData.equals("NOT_REQUESTED") && !u.personalData.equals("PREPARING");
        return o("id", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                "avatar", u.avatar, "promocode", u.promocode, "phone", u.phone,
                "webimCrc", Integer.toHexString((u.id + u.phone).hashCode()), "pointsForRegistration", i(st.cfg, "pointsForRegistration", 0),
                "protectionProlongationDays", i(st.cfg, "protectionDays", 30), "minOrdersSumForPoints", price(i(st.cfg, "minOrderSum", 0)),
                "counters", counters, "promocodeMessage", o("title", "Your promo code " + u.promocode,
                        "text", "A friend who enters it gets " + i(st.cfg, "pointsForRegistration", 0) + " points, and so do you."),
                "locale", u.locale, "country", u.country, "currency", u.currency,
                "destroyUserMessage", o("text", "Your account, " + u.points + " points and order history will be deleted."),
                "personalData", o("status", u.personalData, "url", ready ? base + "files/personal-" + u.id + ".json" : null,
                        "secondsLeft", ready ? Math.max(0, 7 * 86400 - (System.currentTimeMillis() - u.personalDataAt) / 1000) : null),
                "personalDataRequestMessage", o("text", "An archive of your data will be ready within a day."));
    }

    JsonObject counters() {
        int active = 0, discussions = 0, unseen = 0;
        for (Purchase p : st.purchasesOf(u)) {
            for (Order o : p.orders) {
                if (!Store.closed(o)) active++;
                if (o.dispute != null && !o.dispute.viewed) discussions++;
            }
        }
        int unseenOrders = 0;
        for (JsonObject n : notifications("orders")) if (!n.get("isViewed").getAsBoolean()) unseenOrders++;
        for (JsonObject n : notifications(null)) if (!n.get("isViewed").getAsBoolean()) unseen++;
        if (u.personalData.equals("PREPARING") && System.currentTimeMillis() - u.personalDataAt > st.step()) {
            u.personalData = "NOT_VIEWED";
        }
        // Counters holds counts: personalData is 1 while a prepared archive is not yet viewed
        return o("orders", active, "notifications", unseen, "points", u.points, "discussions", discussions, "supportMessages", 0,
                "personalData", u.personalData.equals("NOT_VIEWED") ? 1 : 0,
                "ordersNotifications", unseenOrders, "promosNotifications", unseen - unseenOrders);
    }

    /** Notification history: order status changes ("orders") and running promotions ("promos"). */
    List<JsonObject> notifications(String type) {
        List<JsonObject> l = new ArrayList<>();
        if (type == null || type.equals("orders")) {
            for (Purchase p : st.purchasesOf(u)) {
                for (Order o : p.orders) {
                    for (java.util.Map.Entry<String, Long> e : o.times.entrySet()) {
                        JsonObject sd = st.seedItem("statuses", "code", e.getKey());
                        l.add(note("orders", o.id + "-" + e.getKey(), "order", String.valueOf(o.id),
                                s(sd, "title") + ": order ", img(st.products.get(o.lines.get(0).product).color), e.getValue()));
                    }
                }
            }
        }
        if (type == null || type.equals("promos")) {
            for (JsonElement e : a(st.seed, "promos")) {
                JsonObject p = e.getAsJsonObject();
                // a promotion opens its collection of products (PromoNotification: promoId, screenTitle)
                JsonObject n = note("promos", "promo-" + s(p, "id"), "insertionBanner", s(p, "id"), s(p, "title") + ": " + s(p, "description"),
                        img(s(p, "color")), st.started);
                n.getAsJsonObject("content").addProperty("promoId", s(p, "id"));
                n.getAsJsonObject("content").addProperty("screenTitle", s(p, "title"));
                l.add(n);
            }
        }
        l.sort((x, y) -> y.get("createdAt").getAsString().compareTo(x.get("createdAt").getAsString()));
        return l;
    }

    private JsonObject note(String type, String id, String screen, String target, String message, String image, long at) {
        Long seen = u.seenAt.get(type);
        return o("id", id, "type", type, "targetScreen", screen, "message", message, "image", image,
                "createdAt", Json.date(at), "isViewed", seen != null && seen >= at,
                "content", o("type", screen, "id", target, "title", message));
    }

    // ---- help ----

    JsonObject helpPage(JsonObject page, boolean deep) {
        List<JsonObject> items = new ArrayList<>();
        if (deep) for (JsonElement e : a(page, "items")) items.add(helpPage(e.getAsJsonObject(), false));
        List<JsonObject> blocks = new ArrayList<>();
        if (s(page, "text") != null) blocks.add(o("type", "text", "content", s(page, "text")));
        for (JsonElement e : a(page, "blocks")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            // media blocks name server files (img/..., files/...) relative to the base
            for (String k : new String[]{"content", "preview"}) if (!"text".equals(s(b, "type")) && s(b, k) != null) b.addProperty(k, base + s(b, k));
            blocks.add(b);
        }
        return o("id", s(page, "id"), "title", s(page, "title"), "showSupportIcon", true,
                "items", page.has("items") ? items : null, "blocks", blocks, "canMarkAsUsefull", !u.rewarded.contains("help-" + s(page, "id")));
    }

    /** The size chart of a size value as a small SVG, base64-encoded (SvgIcon.svg). */
    static String sizeSvg(String size, String text) {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"240\" height=\"40\"><text x=\"4\" y=\"26\" font-size=\"16\">"
                + size + ": " + text + "</text></svg>";
        return Base64.getEncoder().encodeToString(svg.getBytes(StandardCharsets.UTF_8));
    }
}
