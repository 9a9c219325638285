// Route table of the backend replacement (stubs/server): every PandaApi/ApiService path the app calls, each answer
// computed from Store state and the request; also the pages (payment, card binding, documents, files) answers link to.
package store.panda.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import store.panda.server.PandaServer.ApiError;
import store.panda.server.PandaServer.Req;
import store.panda.server.Store.Category;
import store.panda.server.Store.Dispute;
import store.panda.server.Store.Line;
import store.panda.server.Store.Order;
import store.panda.server.Store.Product;
import store.panda.server.Store.Purchase;
import store.panda.server.Store.Review;
import store.panda.server.Store.Shop;
import store.panda.server.Store.User;

import static store.panda.server.Json.array;
import static store.panda.server.Json.integer;
import static store.panda.server.Json.object;
import static store.panda.server.Json.string;
import static store.panda.server.Store.err;

final class Api {
    private final PandaServer server;
    private final Store store;
    final Map<String, byte[]> uploads = new HashMap<>();

    Api(PandaServer server) {
        this.server = server;
        this.store = server.store;
    }

    private Views views(Req r) {
        return new Views(store, r.user, r.param("currency"), r.base);
    }

    private Views views(Req r, User u) {
        return new Views(store, u, null, r.base);
    }

    /** UserToken / DeleteAccountResponse: the session's token and profile. */
    private JsonObject session(Req r, User u) {
        return object("token", u.token, "user", views(r, u).user());
    }

    /** A list page: items[offset, offset + limit) under the given key, with total and the offset to ask next (the app's paging stops once it reaches total). */
    private static JsonObject page(Req r, List<?> all, String key) {
        int offset = Math.max(0, r.intParam("offset", 0)), limit = Math.max(0, r.intParam("limit", 20));
        List<?> part = all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit));
        return object(key, new ArrayList<>(part), "offset", Math.min(offset, all.size()) + part.size(), "total", all.size());
    }

    /** Two model classes for one path: the nested form under key plus the same fields at the top level. */
    private static JsonObject both(String key, JsonObject value) {
        JsonObject j = value.deepCopy();
        j.add(key, value);
        return j;
    }

    void register() {
        // ---- session and profile ----
        server.open("POST", "v2/user/temp", r -> {
            User u = store.newUser();
            store.login(u);
            return session(r, u);
        });
        server.route("GET", "v2/user", r -> session(r, r.user));
        server.route("DELETE", "v2/user", r -> {
            store.tokens.remove(r.token);
            if (!r.user.registered()) store.remove(r.user);
            User guest = store.newUser();
            store.login(guest);
            return session(r, guest);
        });
        server.route("POST", "v2/user/destroy", r -> {
            store.remove(r.user);
            store.purchases.values().removeIf(p -> p.user.equals(r.user.id));
            store.orders.values().removeIf(o -> o.user.equals(r.user.id));
            store.reviews.removeIf(x -> r.user.id.equals(x.user));
            User guest = store.newUser();
            store.login(guest);
            return session(r, guest);
        });
        server.route("POST", "v2/user", r -> {
            User u = r.user;
            if (r.parts.isEmpty() && r.files.isEmpty()) {
                settings(r);
            } else {
                profile(r, u);
            }
            store.registered(u);
            store.achievements(u);
            return session(r, u);
        });
        server.route("POST", "v2/user/loginByEmail", r -> {
            String email = r.need("email", "login"), password = r.need("password");
            User u = store.byEmail(email);
            if (u != null && !password.equals(u.password)) throw err(0, "Wrong e-mail or password");
            if (u == null) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(0, "Enter a valid e-mail");
                if (password.length() < 6) throw err(0, "The password must have at least 6 characters");
                u = r.user.registered() ? store.switchTo(r.user, store.newUser()) : r.user;
                u.email = email;
                u.password = password;
                store.registered(u);
            } else {
                store.switchTo(r.user, u);
            }
            store.login(u);
            return session(r, u);
        });
        server.route("POST", "v2/user/loginByPhone", r -> {
            String phone = r.need("phone");
            Store.checkVerified(phone, r.field("libverifyToken", "verificationToken", "verifyToken", "token"));
            User u = store.byPhone(phone);
            if (u == null) {
                u = r.user.registered() ? store.switchTo(r.user, store.newUser()) : r.user;
                u.phone = phone;
                store.registered(u);
            } else {
                store.switchTo(r.user, u);
            }
            store.login(u);
            return session(r, u);
        });
        server.route("POST", "v2/user/registrationByPhone", r -> {
            String phone = r.need("phone");
            Store.checkVerified(phone, r.field("libverifyToken", "verificationToken", "verifyToken", "token"));
            store.checkPhoneFree(null, phone);
            User u = r.user.registered() ? store.switchTo(r.user, store.newUser()) : r.user;
            u.phone = phone;
            profile(r, u);
            store.registered(u);
            store.achievements(u);
            store.login(u);
            return session(r, u);
        });
        server.route("POST", "v2/user/loginBySocialNetwork", r -> {
            String key = r.need("socialNetwork") + ":" + r.need("token"), email = r.field("email");
            User u = null;
            for (User x : store.users) if (x.social.contains(key)) u = x;
            if (u == null) {
                if (email != null && store.byEmail(email) != null) throw err(150, email);
                u = r.user.registered() ? store.switchTo(r.user, store.newUser()) : r.user;
                u.email = email;
                u.social.add(key);
                store.registered(u);
            } else {
                store.switchTo(r.user, u);
            }
            store.login(u);
            return session(r, u);
        });
        server.route("POST", "v2/user/registration/verifyLoginExisting", r -> {
            String phone = r.need("phone", "login");
            store.checkPhoneFree(r.user, phone);
            return object("phone", phone, "exists", false);
        });
        server.route("PATCH", "v2/user/changePhone", r -> {
            String phone = r.need("phone");
            Store.checkVerified(phone, r.field("libverifyToken", "verificationToken", "verifyToken", "token"));
            store.checkPhoneFree(r.user, phone);
            r.user.phone = phone;
            store.registered(r.user);
            store.achievements(r.user);
            return object("success", true, "phone", phone, "user", views(r).user());
        });
        server.route("POST", "v2/user/recovery", r -> {
            String login = r.need("email", "phone", "login");
            User u = login.contains("@") ? store.byEmail(login) : store.byPhone(login);
            if (u == null) throw err(0, "No account is registered with " + login);
            return object("success", true, "message", "Instructions to restore access were sent to " + login);
        });
        server.route("POST", "v2/user/registerPushToken", r -> {
            r.user.pushToken = r.need("pushToken", "token");
            return object("registered", true, "pushToken", r.user.pushToken, "timezone", r.field("timezone"));
        });
        server.route("GET", "v2/user/counters", r -> object("counters", views(r).counters()));
        server.route("PATCH", "v2/user/counters", r -> {
            if ("true".equals(r.param("markPersonalDataAsViewed")) && r.user.personalData.equals("NOT_VIEWED")) {
                r.user.personalData = "VIEWED";
            }
            JsonObject j = session(r, r.user);
            j.add("counters", views(r).counters());
            return j;
        });
        server.route("POST", "v2/user/requestPersonalData", r -> {
            if (r.user.personalData.equals("PREPARING")) throw err(0, "The archive is already being prepared");
            r.user.personalData = "PREPARING";
            r.user.personalDataAt = System.currentTimeMillis();
            return session(r, r.user);
        });
        server.route("GET", "v2/user/counters/ordersWithAvailableProtectionProlongation", r -> {
            int n = 0;
            for (Purchase p : store.purchasesOf(r.user)) for (Order o : p.orders) if (Store.protectionAvailable(o)) n++;
            return object("count", n, "total", n);
        });
        server.route("GET", "v2/user/settings", this::userSettings);
        server.route("PATCH", "v2/user/settings/notifications", r -> {
            User u = r.user;
            if (r.field("isMarketingEmailsEnabled") != null) u.emailOn = Json.isTrue(r.body, "isMarketingEmailsEnabled");
            if (r.field("isMarketingSMSEnabled") != null) u.smsOn = Json.isTrue(r.body, "isMarketingSMSEnabled");
            if (r.field("isMarketingPushEnabled") != null) u.pushOn = Json.isTrue(r.body, "isMarketingPushEnabled");
            return userSettings(r);
        });
        server.route("GET", "v2/user/achievements", this::achievements);
        server.route("POST", "v2/user/achievements/{badgeKey}", r -> {
            if (store.seedItem("achievements", "key", r.pathValue(0)) == null) throw new ApiError(404, 0, "No such achievement: " + r.pathValue(0));
            r.user.achViewed.add(r.pathValue(0));
            return achievements(r);
        });
        server.route("POST", "v2/user/promocode", this::promocode);
        server.route("POST", "v2/user/share", r -> social(r, "share"));
        server.route("POST", "v2/user/socialGroupInvite", r -> social(r, "subscribe_for_social_networks"));
        server.route("POST", "v2/user/discount", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement k : array(r.body, "keys")) {
                if (!k.getAsString().equals("discount")) continue;
                if (r.user.discountAt == 0) r.user.discountAt = System.currentTimeMillis();
                int percent = integer(store.settings, "discountPercent", 0);
                if (store.discountActive(r.user)) {
                    l.add(object("id", "discount", "title", "Your personal discount " + percent + "%", "secondsLeft", store.discountLeft(r.user),
                            "displayDuration", store.discountLength(), "percent", percent, "initSince", 0));
                }
            }
            return object("list", l);
        });

        // ---- cards and addresses ----
        server.route("GET", "v2/user/creditCards", r -> object("creditCards", r.user.cards));
        server.route("POST", "v2/user/creditCards", r -> {
            String id = "bind" + store.next();
            store.bindings.put(id, r.user);
            return object("id", id, "paymentLink", r.base + "cards/bind/" + id);
        });
        server.route("DELETE", "v2/user/creditCards", r -> {
            List<String> ids = Store.strings(r.body, "ids");
            if (ids.isEmpty()) throw err(0, "No cards to delete");
            r.user.cards.removeIf(c -> ids.contains(string(c, "id")));
            return object("creditCards", r.user.cards);
        });
        server.route("GET", "v2/user/deliveryProfiles", this::addresses);
        server.route("POST", "v2/user/deliveryProfiles", r -> saveAddress(r, null));
        server.route("PATCH", "v2/user/deliveryProfiles", r -> saveAddress(r, store.address(r.user, r.need("id", "code"))));
        server.route("DELETE", "v2/user/deliveryProfiles", r -> {
            List<String> ids = Store.strings(r.body, "ids");
            if (ids.isEmpty()) throw err(0, "No addresses to delete");
            r.user.addresses.removeIf(x -> ids.contains(string(x, "id")));
            r.user.cartStamp = System.currentTimeMillis();
            return addresses(r);
        });
        server.route("GET", "v2/deliveryAddress/search", this::addressSuggestions);

        // ---- catalogue ----
        server.route("GET", "v2/main", r -> {
            List<JsonObject> l = new ArrayList<>();
            l.add(forYou(r));
            for (Category c : store.roots) l.add(views(r).category(c, true));
            return object("categories", l);
        });
        server.route("GET", "v2/categories/brands", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Category c : store.roots) {
                if (brands(c.id).isEmpty()) continue;
                JsonObject j = views(r).category(c, false);
                j.addProperty("id", "brands-" + c.id);
                j.addProperty("type", "adverts");
                j.addProperty("insertions", true);
                l.add(j);
            }
            return object("categories", l);
        });
        server.route("GET", "v3/catalog", r -> {
            String id = r.param("categoryId");
            boolean points = "true".equals(r.param("forPoints"));
            List<Category> cs = id == null || id.isEmpty() || id.equals("rootAllProducts") ? store.roots : category(id).subs;
            List<JsonObject> l = new ArrayList<>();
            // the top level opens with the personal feed (insertion blocks and products), as the main page's first tab
            if (cs == store.roots && !points) l.add(forYou(r));
            for (Category c : cs) {
                if (!points || store.products.values().stream().anyMatch(p -> p.price == 0 && store.inCategory(p, c.id))) {
                    l.add(views(r).category(c, true));
                }
            }
            List<JsonObject> brands = new ArrayList<>();
            for (Shop sh : store.shops.values()) if (sh.brand) brands.add(views(r).shop(sh));
            return object("categories", l, "suggestions", popular(), "brands", object("list", brands, "viewBrandsButton", object("title", "All brands")));
        });
        server.route("GET", "v3/products/{id}", r -> {
            Product p = store.product(r.pathValue(0));
            r.user.viewed.remove(p.id);
            r.user.viewed.addFirst(p.id);
            if (r.user.viewed.size() > 20) r.user.viewed.removeLast();
            JsonObject j = views(r).product(p);
            if (r.param("promoId") != null) j.addProperty("promoId", r.param("promoId"));
            return both("product", j);
        });
        server.route("GET", "v2/products/{id}/sizes", r -> {
            Product p = store.product(r.pathValue(0));
            List<JsonObject> l = new ArrayList<>();
            JsonObject chart = store.seed.getAsJsonObject("sizeChart");
            for (String z : p.sizes) {
                l.add(object("id", "size-" + z, "title", z, "svg", Views.sizeSvg(z, chart.has(z) ? chart.get(z).getAsString() : "")));
            }
            return object("sizes", l);
        });
        server.route("GET", "v2/products/{id}/similar", r -> {
            Product p = store.product(r.pathValue(0));
            List<Product> l = new ArrayList<>(store.products.values());
            l.removeIf(x -> x == p || !store.inCategory(x, root(p.cat)));
            l.sort(Comparator.comparing((Product x) -> !x.cat.equals(p.cat)).thenComparing(x -> Math.abs(x.price - p.price)));
            return object("list", views(r).productSummaries(l), "total", l.size(), "offset", l.size());
        });
        server.route("GET", "v2/productsV3", r -> {
            String q = r.param("searchQuery") == null ? "" : r.param("searchQuery").trim().toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && r.intParam("offset", 0) == 0) {
                r.user.queries.remove(q);
                r.user.queries.addFirst(q);
                if (r.user.queries.size() > 10) r.user.queries.removeLast();
                store.queryCounts.merge(q, 1, Integer::sum);
            }
            return productPage(r, select(r));
        });
        server.route("GET", "v2/filtersV2", r -> {
            Views v = views(r);
            // the price bounds are those the price is chosen within: the request's other filters, not its price range
            return object("allFilters", filters(v, select(r, false), false), "pointsFilters", filters(v, select(r, false), true));
        });
        server.route("GET", "v2/products/adverts", this::adverts);
        server.route("GET", "v3/products/adverts", this::adverts);
        server.route("GET", "v2/search/dashboard", r -> {
            List<Product> last = new ArrayList<>();
            for (String id : r.user.viewed) last.add(store.products.get(id));
            return object("lastProducts", views(r).productSummaries(last), "lastQueries", r.user.queries, "popularQueries", popular());
        });
        server.route("GET", "v2/search/hints", r -> {
            String q = r.param("query") == null ? "" : r.param("query").trim().toLowerCase(Locale.ROOT);
            Set<String> hints = new LinkedHashSet<>();
            if (!q.isEmpty()) {
                List<String> words = new ArrayList<>(popular());
                for (Product p : store.products.values()) {
                    words.add(p.title);
                    words.addAll(p.tags);
                }
                for (Category c : store.cats.values()) words.add(c.title);
                for (Shop sh : store.shops.values()) words.add(sh.title);
                // the brand search asks for type=brands: brand names only
                if ("brands".equals(r.param("type"))) words.removeIf(w -> store.shops.values().stream().noneMatch(sh -> sh.brand && sh.title.equals(w)));
                words.sort(Comparator.comparing((String w) -> !w.toLowerCase(Locale.ROOT).startsWith(q)));
                for (String w : words) if (w.toLowerCase(Locale.ROOT).contains(q) && hints.size() < 10) hints.add(w.toLowerCase(Locale.ROOT));
            }
            return object("hints", hints);
        });
        server.route("GET", "v2/products/search/splitNumber", r -> object("split", r.user.split));
        server.route("GET", "v2/shop/{shopId}", r -> both("shop", views(r).shop(shop(r.pathValue(0)))));
        server.open("POST", "v2/utils/convertUrlByCategory", r -> {
            String slug = lastSegment(r.need("urlPath"));
            for (Category c : store.cats.values()) {
                if (c.id.equals(slug) || slugOf(c.title).equals(slug)) return object("category", views(r).category(c, true));
            }
            throw new ApiError(404, 0, "No category for " + r.field("urlPath"));
        });
        server.open("POST", "v2/utils/convertUrlByShop", r -> {
            String slug = lastSegment(r.need("urlPath"));
            for (Shop sh : store.shops.values()) {
                if (sh.id.equals(slug) || slugOf(sh.title).equals(slug)) return object("shop", views(r).shop(sh));
            }
            throw new ApiError(404, 0, "No shop for " + r.field("urlPath"));
        });
        server.open("GET", "v2/utils/countries", this::countries);
        server.open("GET", "v3/utils/countries", this::countries);
        server.route("GET", "v2/utils/docs", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : array(store.seed, "docs")) {
                l.add(object("title", string(e.getAsJsonObject(), "title"), "url", r.base + "page/" + string(e.getAsJsonObject(), "page")));
            }
            return object("docs", l);
        });
        server.route("POST", "v2/utils/uploadImage", r -> {
            if (r.files.isEmpty()) throw err(0, "No image in the request");
            String id = "upload-" + store.next();
            uploads.put(id, r.files.values().iterator().next());
            return object("image", r.base + "files/" + id, "id", id);
        });
        server.route("POST", "v2/analytics", r -> {
            JsonArray l = null;
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (e.getValue().isJsonArray()) l = e.getValue().getAsJsonArray();
            if (l == null) (l = new JsonArray()).add(r.body);
            for (JsonElement e : l) if (e.isJsonObject()) r.user.events.add(e.getAsJsonObject());
            r.user.analytics += l.size();
            return object("accepted", l.size(), "total", r.user.analytics);
        });
        server.route("GET", "v2/promos", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : array(store.seed, "promos")) {
                JsonObject p = e.getAsJsonObject();
                l.add(object("id", string(p, "id"), "image", views(r).img(string(p, "color")), "startDate", Json.date(store.started - 86400000L),
                        "endDate", Json.date(store.started + integer(p, "days", 7) * 86400000L), "interval", integer(p, "interval", 24) * 3600,
                        "maxCount", integer(p, "maxCount", 1)));
            }
            return object("promos", l);
        });

        // ---- favourites ----
        server.route("POST", "v2/favourite", r -> favourite(r, true));
        server.route("DELETE", "v2/favourite", r -> favourite(r, false));
        server.route("GET", "v3/favourite/products", r -> {
            List<Product> l = new ArrayList<>();
            for (String id : r.user.favProducts) l.add(0, store.products.get(id));
            return productPage(r, l);
        });
        server.route("GET", "v2/favourite/shops", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.user.favShops) l.add(0, views(r).shop(store.shops.get(id)));
            return page(r, l, "shops");
        });

        // ---- cart and orders ----
        server.route("GET", "v2/cart", r -> both("cart", views(r).cart()));
        server.route("PATCH", "v2/cart", r -> {
            store.changeCart(r.user, r.body);
            return both("cart", views(r).cart());
        });
        server.route("DELETE", "v2/cart/productsV2", r -> {
            store.removeFromCart(r.user, Store.strings(r.body, "productsIds"));
            return both("cart", views(r).cart());
        });
        server.route("POST", "v2/order", r -> {
            Purchase pu = store.placeOrder(r.user, r.body);
            boolean paid = pu.orders.get(0).paidAt > 0;
            JsonObject j = views(r).order(pu.orders.get(0));
            j.addProperty("purchaseId", pu.id);
            j.addProperty("paymentLink", r.base + (paid ? "payment/success?purchaseId=" + pu.id : "payment/" + pu.id));
            return j;
        });
        server.route("POST", "v2/order/refund", r -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : array(r.body, "orderIdList")) ids.add(e.getAsLong());
            store.refund(r.user, ids);
            return object("success", true, "cancelled", ids);
        });
        server.route("PATCH", "v2/order/decline/{purchaseId}", r -> {
            Purchase pu = purchase(r, r.pathValue(0));
            List<Long> ids = new ArrayList<>();
            for (Order o : pu.orders) ids.add(o.id);
            store.refund(r.user, ids);
            return object("success", true, "cancelled", ids);
        });
        server.route("POST", "v2/orders/{purchaseId}/changeAddress", r -> {
            List<Order> l = purchase(r, r.pathValue(0)).orders;
            return changeAddress(r, l);
        });
        server.route("POST", "v2/orders/changeAddress", r -> {
            // the checkout's address list: the chosen address is the one the cart shows and the next order goes to
            JsonObject a = store.address(r.user, r.need("deliveryProfileId", "id"));
            r.user.addresses.remove(a);
            r.user.addresses.add(0, a);
            r.user.cartStamp = System.currentTimeMillis();
            return object("success", true);
        });
        server.route("GET", "v2/orders", r -> {
            String status = r.param("status") == null ? "all" : r.param("status");
            List<JsonObject> l = new ArrayList<>();
            for (Purchase p : store.purchasesOf(r.user)) {
                List<Order> kept = new ArrayList<>();
                for (Order o : p.orders) {
                    boolean match = status.equals("active") ? !Store.closed(o) : status.equals("closed") ? Store.closed(o)
                            : !status.equals("ordersWithAvailableProtectionProlongation") || Store.protectionAvailable(o);
                    if (match) kept.add(o);
                }
                if (!kept.isEmpty()) l.add(views(r).purchase(p, kept));
            }
            return page(r, l, "purchases");
        });
        server.route("GET", "v2/orders/{orderId}", r -> both("order", views(r).orderDetails(store.order(r.user, r.pathValue(0)))));
        server.route("PATCH", "v2/orders/{orderId}/delivered", r -> {
            Order o = store.order(r.user, r.pathValue(0));
            store.delivered(r.user, o);
            store.achievements(r.user);
            return both("order", views(r).orderDetails(o));
        });
        server.route("PATCH", "v2/orders/{orderId}/prolongateProtection", r -> {
            Order o = store.order(r.user, r.pathValue(0));
            if (!Store.protectionAvailable(o)) throw err(0, "The protection of this order cannot be extended");
            o.prolonged = true;
            return both("order", views(r).orderDetails(o));
        });
        server.route("GET", "v2/orders/{orderId}/track", r -> views(r).track(store.order(r.user, r.pathValue(0))));

        // ---- disputes ----
        server.route("POST", "v2/order/discussion/{orderId}", r -> {
            Order o = store.order(r.user, r.pathValue(0));
            if (o.dispute != null) throw err(0, "A dispute is already open for this order");
            if (!Store.disputable(o)) throw err(0, "A dispute can be opened only for a paid order");
            Dispute d = new Dispute();
            d.id = store.next();
            d.created = System.currentTimeMillis();
            d.reason = r.need("reason");
            d.comment = r.field("comment", "text");
            d.email = r.field("email") != null ? r.field("email") : r.user.email;
            for (String k : new String[]{"photoProduct", "photoProductDefect", "photoProductLabel", "photoPostPackageLabel",
                    "photoPackageBarcode", "photos", "images"}) {
                d.images.addAll(Store.strings(r.body, k));
            }
            o.dispute = d;
            return object("discussion", views(r).dispute(o));
        });
        server.route("GET", "v2/order/discussion/{orderId}", r -> {
            Order o = store.order(r.user, r.pathValue(0));
            if (o.dispute == null) throw new ApiError(404, 0, "No dispute for order " + o.id);
            o.dispute.viewed = true;
            return both("discussion", views(r).dispute(o));
        });
        server.route("GET", "v2/order/discussion", r -> {
            String status = r.param("status") == null ? "all" : r.param("status");
            List<JsonObject> l = new ArrayList<>();
            for (Purchase p : store.purchasesOf(r.user)) {
                for (Order o : p.orders) {
                    if (o.dispute == null) continue;
                    boolean open = store.disputeStatus(o.dispute).equals("open");
                    if (status.equals("all") || status.equals("active") == open) {
                        l.add(object("discussion", views(r).dispute(o), "productItem", views(r).orderItem(o, o.lines.get(0))));
                    }
                }
            }
            return page(r, l, "discussions");
        });

        // ---- reviews ----
        server.route("GET", "v2/reviews/filters", r -> object("filters", array(store.seed, "reviewFilters")));
        server.route("GET", "v2/reviews/myV2", this::myReviews);
        server.route("DELETE", "v2/reviews/my", r -> {
            Review x = myReview(r, r.param("reviewId"));
            store.reviews.remove(x);
            return object("success", true, "reviewId", x.id);
        });
        server.route("GET", "v2/reviews/{productId}/featured", r -> {
            List<Review> all = sorted(store.reviewsOf(store.product(r.pathValue(0))));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : array(store.seed, "reviewFilters")) {
                List<Review> part = new ArrayList<>(all);
                part.removeIf(reviewFilter(string(e.getAsJsonObject(), "id")).negate());
                if (!part.isEmpty() && l.size() < 3) {
                    l.add(object("reviews", views(r).reviews(part.subList(0, Math.min(3, part.size()))), "filter", e));
                }
            }
            return object("list", l);
        });
        server.route("GET", "v2/reviews/{productId}", r -> reviewPage(r, store.reviewsOf(store.product(r.pathValue(0)))));
        server.route("GET", "v2/reviews/shop/{shopId}", r -> {
            Shop sh = shop(r.pathValue(0));
            List<Review> l = new ArrayList<>();
            for (Product p : store.products.values()) if (p.shop.equals(sh.id)) l.addAll(store.reviewsOf(p));
            return reviewPage(r, l);
        });
        server.route("POST", "v2/reviews/{productId}", this::writeReview);
        server.route("POST", "v2/reviews/{reviewId}/edit", r -> {
            Review x = myReview(r, r.pathValue(0));
            fillReview(r, x);
            return both("review", views(r).review(x));
        });
        server.route("POST", "v2/reviews/{reviewId}/report", r -> {
            Review x = review(r.pathValue(0));
            if (x.user != null && x.user.equals(r.user.id)) throw err(0, "You cannot report your own review");
            x.reports.add(r.user.id);
            return both("review", views(r).review(x));
        });
        server.route("POST", "v2/reviews/{reviewId}/like", r -> {
            Review x = review(r.pathValue(0));
            if (!x.likes.remove(r.user.id)) x.likes.add(r.user.id);
            return both("review", views(r).review(x));
        });

        // ---- points ----
        server.route("GET", "v2/bonus/products", r -> {
            List<Product> l = new ArrayList<>(store.products.values());
            l.removeIf(p -> p.price > 0);
            return productPage(r, l);
        });
        server.route("GET", "v2/bonus/history", r -> page(r, r.user.bonus, "bonuses"));
        server.route("GET", "v2/bonus/needToShowReviewsDialog", r -> {
            for (Purchase p : store.purchasesOf(r.user)) {
                for (Order o : p.orders) {
                    for (Line l : o.lines) {
                        if (views(r).mayReview(o) && views(r).reviewOf(o, l) == null) {
                            return object("needToShowDialog", true, "orderId", String.valueOf(o.id), "product", views(r).product(store.products.get(l.product)));
                        }
                    }
                }
            }
            return object("needToShowDialog", false, "orderId", "");
        });
        server.route("GET", "v2/bonus/info", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : array(store.seed, "rewardedActions")) {
                JsonObject j = e.getAsJsonObject().deepCopy();
                if (string(j, "type").equals("invite_friends")) j.getAsJsonObject("message").addProperty("promocode", r.user.promocode);
                l.add(j);
            }
            return object("conditionsForObtaining", string(store.seed, "bonusConditions"), "actions", l);
        });

        // ---- help and notifications ----
        server.route("GET", "v2/info/help", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : array(store.seed, "help")) l.add(views(r).helpPage(e.getAsJsonObject(), true));
            return object("items", l);
        });
        server.route("GET", "v2/info/help/{id}", r -> object("items", List.of(views(r).helpPage(helpPage(r.pathValue(0)), true))));
        server.route("GET", "v2/info/statuses", r -> object("items", List.of(views(r).helpPage(helpPage("statuses"), true))));
        server.route("GET", "v2/info/{infoPageId}", r -> object("items", List.of(views(r).helpPage(helpPage(r.pathValue(0)), true))));
        server.route("POST", "v2/info/feedback/{pageId}", r -> {
            JsonObject page = helpPage(r.pathValue(0));
            if (r.param("usefull") != null) r.user.rewarded.add("help-" + r.pathValue(0));
            return object("items", List.of(views(r).helpPage(page, true)));
        });
        server.route("GET", "v2/info/help/search", r -> {
            String q = r.param("query") == null ? "" : r.param("query").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> items = new ArrayList<>();
            if (!q.isEmpty()) searchHelp(array(store.seed, "help"), q, items);
            return object("search", object("items", items, "showSupportIcon", true));
        });
        server.route("GET", "v3/user/notification/history/{type}", r -> {
            if (!r.pathValue(0).equals("promos") && !r.pathValue(0).equals("orders")) throw new ApiError(404, 0, "No such notification type: " + r.pathValue(0));
            return page(r, views(r).notifications(r.pathValue(0)), "notifications");
        });
        server.route("PATCH", "v3/user/notification/history/markAsViewed", r -> {
            String type = r.field("type", "notificationType", "value");
            for (String t : new String[]{"promos", "orders"}) if (type == null || type.equals(t)) r.user.seenAt.put(t, System.currentTimeMillis());
            return object("counters", views(r).counters());
        });
    }

    // ---- profile helpers ----

    private void profile(Req r, User u) {
        if (r.field("firstName") != null) u.firstName = r.field("firstName").trim();
        if (r.field("lastName") != null) u.lastName = r.field("lastName").trim();
        String email = r.field("email");
        if (email != null && !email.isEmpty()) {
            User other = store.byEmail(email);
            if (other != null && other != u) throw err(200, "This e-mail is already registered");
            u.email = email;
        }
        String now = r.field("newPassword");
        if (now != null) {
            if (u.password != null && !u.password.equals(r.field("currentPassword"))) throw err(0, "The current password is wrong");
            if (now.length() < 6) throw err(0, "The password must have at least 6 characters");
            u.password = now;
        }
        byte[] avatar = r.files.get("avatar");
        if (avatar != null) {
            String id = "upload-" + store.next();
            uploads.put(id, avatar);
            u.avatar = r.base + "files/" + id;
        }
    }

    private void settings(Req r) {
        User u = r.user;
        String country = r.field("country"), currency = r.field("currency"), locale = r.field("locale");
        if (country != null) {
            JsonObject c = store.seedItem("countries", "code", country);
            if (c == null) throw err(0, "Unknown country " + country);
            u.country = country;
            if (Json.isTrue(r.body, "currencyByCountry")) u.currency = string(c, "currency");
        }
        if (currency != null) {
            store.rate(currency);
            u.currency = currency;
        }
        if (locale != null) {
            if (store.seedItem("languages", "code", locale) == null) throw err(0, "Unknown language " + locale);
            u.locale = locale;
        }
        u.cartStamp = System.currentTimeMillis();
    }

    private JsonObject userSettings(Req r) {
        List<JsonObject> countries = new ArrayList<>(), currencies = new ArrayList<>();
        for (JsonElement e : array(store.seed, "countries")) countries.add(object("code", string(e.getAsJsonObject(), "code"), "countryCode", string(e.getAsJsonObject(), "code"), "title", string(e.getAsJsonObject(), "title")));
        for (JsonElement e : array(store.seed, "currencies")) currencies.add(object("code", string(e.getAsJsonObject(), "code"), "currencyTitle", string(e.getAsJsonObject(), "title")));
        User u = r.user;
        return object("countries", countries, "country", u.country, "currencies", currencies, "currency", u.currency,
                "languages", array(store.seed, "languages"), "locale", u.locale,
                "notifications", object("isMarketingEmailsEnabled", u.emailOn, "isMarketingSMSEnabled", u.smsOn, "isMarketingPushEnabled", u.pushOn));
    }

    private JsonObject countries(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : array(store.seed, "countries")) {
            JsonObject c = e.getAsJsonObject();
            l.add(object("callingCode", integer(c, "callingCode", 0), "countryCode", string(c, "code"), "code", string(c, "code"), "title", string(c, "title")));
        }
        return object("countries", l, "country", r.user != null ? r.user.country : string(store.settings, "country"));
    }

    private JsonObject achievements(Req r) {
        User u = r.user;
        store.achievements(u);
        List<JsonObject> all = new ArrayList<>(), promoted = new ArrayList<>();
        for (JsonElement e : array(store.seed, "achievements")) {
            JsonObject d = e.getAsJsonObject();
            String key = string(d, "key");
            Long at = u.achAt.get(key);
            JsonObject j = object("key", key, "enabled", at != null, "imageEnabled", views(r).img(string(d, "color")), "imageDisabled", views(r).img("BDBDBD"),
                    "imageDisabledAlt", views(r).img("E0E0E0"), "title", string(d, "title"), "descriptionEnabled", "Done: " + string(d, "text"),
                    "descriptionDisabled", string(d, "text"), "points", integer(d, "points", 0), "dateOfReceipt", at == null ? null : Json.date(at),
                    "isViewed", u.achViewed.contains(key), "progress", Math.min(100, store.metric(u, string(d, "metric")) * 100 / integer(d, "goal", 1)));
            all.add(j);
            if (at == null && promoted.size() < 2) promoted.add(j);
        }
        return object("achievements", all, "promotedAchievements", promoted);
    }

    private JsonObject promocode(Req r) {
        User u = r.user;
        String code = r.need("promocode", "code").toUpperCase(Locale.ROOT);
        if (!u.registered()) throw err(0, "Log in to use a promo code");
        if (u.usedCodes.contains(code)) throw err(0, "You have already used this promo code");
        JsonObject known = store.seedItem("promocodes", "code", code);
        User owner = null;
        for (User x : store.users) if (code.equals(x.promocode)) owner = x;
        String message;
        if (known != null) {
            store.addPoints(u, integer(known, "points", 0), "Promo code " + code);
            message = string(known, "message");
        } else if (owner == u) {
            throw err(0, "This is your own promo code: share it with friends");
        } else if (owner != null) {
            if (u.rewarded.contains("invited")) throw err(0, "You have already used a friend's promo code");
            int bonus = integer(store.settings, "pointsForRegistration", 0); // what the shared code promises (the app's share text)
            store.addPoints(u, bonus, "Friend's promo code " + code);
            store.addPoints(owner, bonus, "A friend used your promo code");
            u.rewarded.add("invited");
            message = bonus + " points were added to you and your friend.";
        } else {
            throw err(0, "Unknown promo code " + code);
        }
        u.usedCodes.add(code);
        return object("user", views(r).user(), "message", message);
    }

    private JsonObject social(Req r, String type) {
        String network = r.need("network", "socialNetwork");
        int points = integer(store.seed.getAsJsonObject("socialBonus"), type, 0);
        boolean first = r.user.rewarded.add(type + ":" + network);
        if (first) store.addPoints(r.user, points, (type.equals("share") ? "Shared in " : "Joined the group in ") + network);
        return object("user", views(r).user(), "message", first ? points + " points were added, thank you!" : "Thank you! Points for " + network + " were already given.");
    }

    private JsonObject favourite(Req r, boolean add) {
        String product = r.field("productId"), shop = r.field("shopId");
        if (product != null) {
            store.product(product);
            if (add) r.user.favProducts.add(product);
            else r.user.favProducts.remove(product);
            store.achievements(r.user);
        } else if (shop != null) {
            shop(shop);
            if (add) r.user.favShops.add(shop);
            else r.user.favShops.remove(shop);
        } else {
            throw err(0, "productId or shopId is required");
        }
        return object("success", true, "favourite", add, "productId", product, "shopId", product == null ? shop : null);
    }

    // ---- addresses ----

    private JsonObject addresses(Req r) {
        return object("addresses", r.user.addresses, "deliveryProfile", r.user.addresses.isEmpty() ? null : r.user.addresses.get(0),
                "user", views(r).user());
    }

    private static final String[][] ADDRESS = {{"firstName"}, {"lastName"}, {"fathersName"}, {"email"}, {"phone"}, {"phoneCode"},
            {"country"}, {"region"}, {"city"}, {"street"}, {"houseNumber", "building"}, {"housing", "block"},
            {"structure"}, {"flat", "apartments"}, {"index"}, {"floor"}};

    private JsonObject saveAddress(Req r, JsonObject old) {
        User u = r.user;
        JsonObject a = old == null ? object("id", "a" + store.next()) : old;
        for (String[] k : ADDRESS) if (r.field(k) != null) a.addProperty(k[0], r.field(k).trim());
        for (String[] k : new String[][]{{"firstName", "first name"}, {"lastName", "last name"}, {"phone", "phone number"},
                {"city", "city"}, {"street", "street"}, {"houseNumber", "house number"}}) {
            if (string(a, k[0]) == null || string(a, k[0]).isEmpty()) throw err(0, "Fill in the " + k[1]);
        }
        if (!u.registered()) {
            User byPhone = store.byPhone(string(a, "phone")), byEmail = string(a, "email") == null ? null : store.byEmail(string(a, "email"));
            if (byPhone != null && byPhone != u) throw err(101, "A user with this phone number exists, please log in");
            if (byEmail != null && byEmail != u) throw err(100, "A user with this e-mail exists, please log in");
            u.phone = string(a, "phone");
            u.email = string(a, "email");
            u.firstName = string(a, "firstName");
            u.lastName = string(a, "lastName");
            store.registered(u);
        }
        StringBuilder full = new StringBuilder();
        for (String k : new String[]{"index", "country", "region", "city", "street", "houseNumber", "housing", "flat"}) {
            if (string(a, k) != null && !string(a, k).isEmpty()) full.append(full.length() > 0 ? ", " : "").append(string(a, k));
        }
        a.addProperty("fullAddress", full.toString());
        if (old == null) u.addresses.add(0, a);
        u.cartStamp = System.currentTimeMillis();
        JsonObject j = addresses(r);
        j.add("deliveryProfile", a);
        return j;
    }

    /** Suggestions for the address form: query "Country, Region, City, Street" where the last part is being typed. */
    private JsonObject addressSuggestions(Req r) {
        String type = r.param("type") == null ? "city" : r.param("type");
        String[] parts = (r.param("query") == null ? "" : r.param("query")).split(",");
        String typed = parts[parts.length - 1].trim().toLowerCase(Locale.ROOT);
        String[] levels = {"country", "region", "city", "street"};
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : array(store.seed, "places")) {
            JsonObject p = e.getAsJsonObject();
            List<String> streets = type.equals("street") || type.equals("index") ? Store.strings(p, "streets") : List.of("");
            for (String street : streets) {
                JsonObject c = object("country", string(p, "country"), "region", string(p, "region"), "city", string(p, "city"), "index", string(p, "index"));
                if (!street.isEmpty()) c.addProperty("street", street);
                boolean ok = true;
                for (int k = 0; k < parts.length - 1 && k < levels.length; k++) {
                    String want = parts[k].trim().toLowerCase(Locale.ROOT), have = string(c, levels[k]);
                    ok &= want.isEmpty() || have != null && have.toLowerCase(Locale.ROOT).equals(want);
                }
                String value = string(c, type.equals("index") ? "street" : type);
                if (ok && value != null && value.toLowerCase(Locale.ROOT).contains(type.equals("index") ? "" : typed) && seen.add(c.toString())) {
                    l.add(c);
                }
            }
        }
        return object("addresses", l);
    }

    private JsonObject changeAddress(Req r, List<Order> orders) {
        JsonObject a = store.address(r.user, r.need("deliveryProfileId", "id"));
        int n = 0;
        for (Order o : orders) {
            if (o.status.equals("new") || o.status.equals("paid") || o.status.equals("approved")) {
                o.address = a.deepCopy();
                n++;
            }
        }
        if (n == 0) throw err(0, "The address of these orders can no longer be changed");
        return object("success", true, "changed", n);
    }

    private Purchase purchase(Req r, String id) {
        Purchase p = null;
        try {
            p = store.purchases.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (p == null || !p.user.equals(r.user.id)) throw new ApiError(404, 0, "No such purchase: " + id);
        for (Order o : p.orders) store.advance(o);
        return p;
    }

    // ---- catalogue helpers ----

    private Category category(String id) {
        Category c = store.cats.get(id);
        if (c == null) throw new ApiError(404, 0, "No such category: " + id);
        return c;
    }

    private Shop shop(String id) {
        Shop sh = store.shops.get(id);
        if (sh == null) throw new ApiError(404, 0, "No such shop: " + id);
        return sh;
    }

    private String root(String cat) {
        Category c = store.cats.get(cat);
        while (c.parent != null) c = store.cats.get(c.parent);
        return c.id;
    }

    private static String slugOf(String title) {
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    private static String lastSegment(String path) {
        String[] p = path.split("[/?#]");
        for (int k = p.length - 1; k >= 0; k--) if (!p[k].isEmpty()) return p[k];
        return "";
    }

    private List<String> popular() {
        List<String> l = new ArrayList<>(store.queryCounts.keySet());
        l.sort(Comparator.comparing((String q) -> -store.queryCounts.get(q)));
        for (String q : Store.strings(store.settings, "popularQueries")) if (!l.contains(q)) l.add(q);
        return l.subList(0, Math.min(8, l.size()));
    }

    private List<Shop> brands(String rootId) {
        List<Shop> l = new ArrayList<>();
        for (Shop sh : store.shops.values()) {
            if (sh.brand && store.products.values().stream().anyMatch(p -> p.shop.equals(sh.id) && store.inCategory(p, rootId))) l.add(sh);
        }
        return l;
    }

    private double money(Product p) {
        return p.price > 0 ? Store.discounted(p) : 0;
    }

    /** Products chosen by a block rule of the seed. */
    private List<Product> pick(String rule) {
        List<Product> l = new ArrayList<>(store.products.values());
        switch (rule) {
            case "discount":
                l.removeIf(p -> p.discount == 0);
                l.sort(Comparator.comparing((Product p) -> -p.discount));
                break;
            case "points":
                l.removeIf(p -> p.price > 0);
                break;
            case "fast":
                l.removeIf(p -> !p.fast);
                break;
            case "rating":
                l.sort(Comparator.comparing((Product p) -> -store.rating(store.reviewsOf(p))));
                break;
            default:
                l.sort(Comparator.comparing((Product p) -> -p.orders));
        }
        l.removeIf(p -> store.stock(p) == 0);
        return l;
    }

    /** The personal feed's category: adverts (insertion blocks between products), id "best". */
    private JsonObject forYou(Req r) {
        return object("id", "best", "title", "For you", "icon", views(r).img("FFB300"), "type", "adverts", "insertions", true,
                "filtersAllowed", false, "hasSubcategories", false, "rootCategoryName", "For you", "subcategories", List.of());
    }

    /** The productsV3 query: category, shop, promo, search text, price range, flags, boolean filters, collection, sort. */
    private List<Product> select(Req r) {
        return select(r, true);
    }

    /** The query, with its price range or without it. */
    private List<Product> select(Req r, boolean price) {
        List<Product> l = new ArrayList<>(store.products.values());
        String cat = r.param("categoryId"), query = r.param("searchQuery"), promo = r.param("promoId"), shop = r.param("shopId");
        // a promotion's banner names it by advertId (the notification history opens it so): its products, as by promoId
        boolean advert = r.param("advertId") != null || r.param("insertionType") != null;
        if (promo == null && store.seedItem("promos", "id", r.param("advertId")) != null) {
            promo = r.param("advertId");
            advert = false;
        }
        if (cat != null && !cat.isEmpty() && !cat.equals("best") && !cat.equals("rootAllProducts")) {
            if (cat.equals("points")) l.removeIf(p -> p.price > 0);
            else l.removeIf(p -> !store.inCategory(p, category(cat).id));
        }
        if (shop != null) l.removeIf(p -> !p.shop.equals(shop(shop).id));
        if (promo != null) {
            JsonObject pr = store.seedItem("promos", "id", promo);
            JsonObject block = store.seedItem("blocks", "id", promo);
            if (pr == null && block == null) throw new ApiError(404, 0, "No such promotion: " + promo);
            List<Product> chosen = pr != null ? new ArrayList<>() : pick(string(block, "pick"));
            if (pr != null) for (String id : Store.strings(pr, "products")) chosen.add(store.products.get(id));
            l.retainAll(chosen);
        }
        if (advert) {
            JsonObject block = store.seedItem("blocks", "id", r.param("advertId"));
            if (block == null) block = store.seedItem("blocks", "type", r.param("insertionType"));
            if (block == null) throw new ApiError(404, 0, "No such collection: " + r.param("advertId"));
            // a collection lists its products in its rule's order, as its block on the feed shows them
            List<Product> picked = pick(string(block, "pick"));
            l.retainAll(picked);
            l.sort(Comparator.comparing(picked::indexOf));
        }
        if (query != null && !query.trim().isEmpty()) {
            String q = query.trim().toLowerCase(Locale.ROOT);
            for (String word : q.split("\\s+")) {
                l.removeIf(p -> !(p.title + " " + String.join(" ", p.tags) + " " + store.cats.get(p.cat).title + " "
                        + store.shops.get(p.shop).title).toLowerCase(Locale.ROOT).contains(word));
            }
        }
        double rate = store.rate(views(r).currency);
        for (String bound : new String[]{"priceFrom", "priceTo"}) {
            if (r.param(bound) == null) continue;
            JsonObject b;
            try {
                b = JsonParser.parseString(r.param(bound)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw err(0, bound + " must be {\"currency\":..,\"price\":..}");
            }
            double limit = Json.decimal(b, "price", 0) / store.rate(string(b, "currency") == null ? views(r).currency : string(b, "currency")) * rate;
            boolean from = bound.equals("priceFrom");
            if (price) l.removeIf(p -> p.price == 0 || (from ? Math.floor(money(p) * rate) < Math.floor(limit) : Math.floor(money(p) * rate) > limit));
        }
        if ("true".equals(r.param("hasDiscount"))) l.removeIf(p -> p.discount == 0);
        if ("true".equals(r.param("fastDelivery"))) l.removeIf(p -> !p.fast);
        if ("true".equals(r.param("highRating"))) l.removeIf(p -> store.rating(store.reviewsOf(p)) < 4.5);
        if (r.param("filter") != null) {
            JsonObject f;
            try {
                f = JsonParser.parseString(r.param("filter")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw err(0, "filter must be {\"key\":[\"id\"],..}");
            }
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                Set<String> wanted = new LinkedHashSet<>(Store.strings(f, e.getKey()));
                l.removeIf(p -> java.util.Collections.disjoint(wanted, e.getKey().equals("size") ? p.sizes : p.colors));
            }
        }
        String sort = r.param("sort") == null ? ("best".equals(cat) ? "orders_desc" : "") : r.param("sort");
        switch (sort) {
            case "price_acs":
                l.sort(Comparator.comparing(this::money));
                break;
            case "price_desc":
                l.sort(Comparator.comparing((Product p) -> -money(p)));
                break;
            case "orders_desc":
                l.sort(Comparator.comparing((Product p) -> -p.orders));
                break;
            case "pandao_discount_desc":
                l.sort(Comparator.comparing((Product p) -> -p.discount));
                break;
            default:
        }
        return l;
    }

    /** LocationResponse (SearchResult of ProductSummary) / ProductList. */
    private JsonObject productPage(Req r, List<Product> all) {
        JsonObject j = page(r, views(r).productSummaries(all), "list");
        String q = r.param("searchQuery");
        j.addProperty("qId", "q" + Integer.toHexString((r.user.id + q + r.param("categoryId")).hashCode()));
        j.addProperty("shuffle", r.intParam("shuffle", 0));
        if (q != null) {
            j.addProperty("realQuery", q.trim());
            Set<String> cats = new LinkedHashSet<>();
            for (Product p : all) cats.add(p.cat);
            List<JsonObject> cs = new ArrayList<>();
            for (String c : cats) cs.add(views(r).category(store.cats.get(c), false));
            j.add("searchCategories", Json.arr(cs));
        }
        return j;
    }

    /** FiltersData: price range and colour/size filters of the products the other parameters select. */
    private JsonObject filters(Views v, List<Product> l, boolean points) {
        l.removeIf(p -> points == p.price > 0);
        double min = Double.MAX_VALUE, max = 0;
        Set<String> colors = new LinkedHashSet<>(), sizes = new LinkedHashSet<>();
        for (Product p : l) {
            double m = points ? p.points : money(p);
            min = Math.min(min, m);
            max = Math.max(max, m);
            colors.addAll(p.colors);
            sizes.addAll(p.sizes);
        }
        if (l.isEmpty()) min = 0;
        List<JsonObject> bools = new ArrayList<>();
        for (String c : colors) bools.add(object("id", c, "key", "color", "title", c));
        for (String z : sizes) bools.add(object("id", z, "key", "size", "title", "Size " + z));
        return object("priceFilter", object("priceFrom", points ? Views.points(min) : v.price(min), "priceTo", points ? Views.points(max) : v.price(max)),
                "booleanFilters", bools, "currency", points ? "POINT" : v.currency);
    }

    /** BoolFilterResponse: the insertions (blocks polymorphic on "type") of an adverts category or of one collection. */
    private JsonObject adverts(Req r) {
        Views v = views(r);
        List<JsonObject> l = new ArrayList<>();
        String cat = r.param("categoryId") == null ? "best" : r.param("categoryId");
        if (r.param("insertionType") != null || r.param("advertId") != null) {
            for (Product p : select(r)) l.add(object("type", "product", "content", v.productSummary(p)));
        } else if (cat.startsWith("brands-")) {
            String root = category(cat.substring(7)).id;
            for (Shop sh : brands(root)) l.add(object("type", "brand", "content", v.shop(sh)));
            for (Product p : pick("orders")) {
                if (store.shops.get(p.shop).brand && store.inCategory(p, root)) l.add(object("type", "product", "content", v.productSummary(p)));
            }
        } else {
            List<Product> ps = select(r);
            List<JsonObject> blocks = new ArrayList<>();
            if (store.discountActive(r.user)) blocks.add(discountInfo(r));
            for (JsonElement e : array(store.seed, "blocks")) {
                JsonObject b = block(v, e.getAsJsonObject());
                if (b != null) blocks.add(b);
            }
            // the blocks go between the products of the main page's feed only (forMain=true); the category's catalog lists products
            if (!"true".equals(r.param("forMain"))) blocks.clear();
            for (int k = 0, b = 0; k < ps.size() || b < blocks.size(); k++) {
                if (k % 4 == 0 && b < blocks.size()) l.add(blocks.get(b++));
                if (k < ps.size()) l.add(object("type", "product", "content", v.productSummary(ps.get(k))));
            }
        }
        JsonObject j = page(r, l, "list");
        j.addProperty("qId", "a" + Integer.toHexString((r.user.id + cat).hashCode()));
        return j;
    }

    private JsonObject block(Views v, JsonObject b) {
        String type = string(b, "type"), id = string(b, "id");
        if (string(b, "promo") != null) {
            JsonObject p = store.seedItem("promos", "id", string(b, "promo"));
            return object("type", type, "content", object("id", string(p, "id"), "promoId", string(p, "id"), "title", string(p, "title"), "image", v.img(string(p, "color")),
                    "background", "#" + string(p, "color"), "description", string(p, "description")));
        }
        List<Product> ps = pick(string(b, "pick"));
        if (ps.isEmpty()) return null;
        List<JsonObject> top = v.productSummaries(ps.subList(0, Math.min(6, ps.size())));
        JsonObject more = object("title", "See all");
        switch (type) {
            case "review":
                for (Product p : ps) {
                    for (Review x : sorted(store.reviewsOf(p))) {
                        if (x.rating == 5) return object("type", type, "content", object("product", v.productSummary(p), "review", v.review(x)));
                    }
                }
                return null;
            case "best_shops":
                List<JsonObject> shops = new ArrayList<>();
                for (Shop sh : store.shops.values()) {
                    List<Product> own = new ArrayList<>(ps);
                    own.removeIf(p -> !p.shop.equals(sh.id));
                    if (!own.isEmpty()) shops.add(object("shop", v.shop(sh), "products", v.productSummaries(own.subList(0, Math.min(3, own.size())))));
                }
                return object("type", type, "content", object("promoId", id, "title", string(b, "title"), "list", shops));
            case "product_of_an_hour":
                long period = integer(b, "seconds", 3600);
                return object("type", type, "content", object("promoId", id, "title", string(b, "title"), "list", top.subList(0, 1),
                        "secondsLeft", period - (System.currentTimeMillis() / 1000) % period, "initSince", 0));
            case "fast_delivery":
                return object("type", type, "content", object("title", string(b, "title"), "list", top, "viewProductsButton", more));
            default:
                return object("type", type, "content", object("promoId", id, "title", string(b, "title"), "list", top, "viewProductsButton", more));
        }
    }

    private JsonObject discountInfo(Req r) {
        int percent = integer(store.settings, "discountPercent", 0);
        return object("type", "discount_info", "content", object("title", "Your personal discount " + percent + "%",
                "secondsLeft", store.discountLeft(r.user), "button", object("title", "Go shopping"),
                "description", object("title", "Personal discount", "text", "The discount applies to every order until the timer ends."),
                "initSince", 0));
    }

    // ---- reviews helpers ----

    private static List<Review> sorted(List<Review> l) {
        List<Review> c = new ArrayList<>(l);
        c.sort(Comparator.comparing((Review x) -> -x.created));
        return c;
    }

    private static Predicate<Review> reviewFilter(String id) {
        String[] stars = {"oneStar", "twoStars", "threeStars", "fourStars", "fiveStars"};
        for (int k = 0; k < stars.length; k++) {
            int n = k + 1;
            if (stars[k].equals(id)) return x -> x.rating == n;
        }
        if ("withPhotos".equals(id)) return x -> !x.photos.isEmpty();
        return x -> true;
    }

    private JsonObject reviewPage(Req r, List<Review> l) {
        List<Review> all = sorted(l);
        all.removeIf(reviewFilter(r.param("filter") != null ? r.param("filter") : r.param("filterId")).negate());
        return page(r, views(r).reviews(all), "reviews");
    }

    private Review review(String id) {
        for (Review x : store.reviews) if (x.id.equals(id)) return x;
        throw new ApiError(404, 0, "No such review: " + id);
    }

    private Review myReview(Req r, String id) {
        if (id == null) throw err(0, "reviewId is required");
        Review x = review(id);
        if (!r.user.id.equals(x.user)) throw err(0, "This is not your review");
        return x;
    }

    private void fillReview(Req r, Review x) {
        x.rating = integer(r.body, "rating", x.rating);
        if (x.rating < 1 || x.rating > 5) throw err(0, "The rating must be from 1 to 5");
        x.descriptionRating = Math.max(0, Math.min(5, integer(r.body, "ratingOfDescription", x.rating)));
        x.deliveryRating = Math.max(0, Math.min(5, integer(r.body, "ratingOfDelivery", x.rating)));
        if (r.field("comment") != null) x.text = r.field("comment");
        if (r.body.has("photos")) x.photos = Store.strings(r.body, "photos");
    }

    private JsonObject writeReview(Req r) {
        User u = r.user;
        Product p = store.product(r.pathValue(0));
        String orderId = r.field("orderId");
        Order found = null;
        for (Purchase pu : store.purchasesOf(u)) {
            for (Order o : pu.orders) {
                boolean has = o.lines.stream().anyMatch(l -> l.product.equals(p.id));
                if (has && (orderId == null || orderId.equals(String.valueOf(o.id))) && (found == null || views(r).mayReview(o))) found = o;
            }
        }
        if (found == null) throw err(0, "You can review only products you have ordered");
        if (!views(r).mayReview(found)) {
            if (Json.isTrue(r.body, "forceDelivered")) store.delivered(u, found);
            else throw err(0, "You can review the product once the order is delivered");
        }
        for (Line l : found.lines) if (l.product.equals(p.id) && views(r).reviewOf(found, l) != null) throw err(0, "You have already reviewed this product");
        Review x = new Review();
        x.id = "r" + store.next();
        x.product = p.id;
        x.user = u.id;
        x.author = (u.firstName + " " + u.lastName).trim();
        x.orderId = found.id;
        x.created = System.currentTimeMillis();
        x.text = "";
        fillReview(r, x);
        store.reviews.add(x);
        store.achievements(u);
        return both("review", views(r).review(x));
    }

    private JsonObject myReviews(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (Purchase pu : store.purchasesOf(r.user)) {
            for (Order o : pu.orders) {
                for (Line line : o.lines) {
                    Product p = store.products.get(line.product);
                    if (views(r).mayReview(o) && views(r).reviewOf(o, line) == null) {
                        l.add(object("type", 0, "futureReview", object("productId", p.id, "orderId", String.valueOf(o.id), "productTitle", p.title,
                                "productImage", views(r).img(p.color), "productTotalPrice", Json.money(line.unit * line.amount, line.currency))));
                    }
                }
            }
        }
        for (Review x : sorted(store.reviews)) if (r.user.id.equals(x.user)) l.add(object("type", 1, "publishedReview", views(r).review(x)));
        return page(r, l, "reviews");
    }

    // ---- help helpers ----

    private JsonObject helpPage(String id) {
        if (id.equals("statuses")) {
            List<JsonObject> blocks = new ArrayList<>();
            for (JsonElement e : array(store.seed, "statuses")) {
                blocks.add(object("type", "text", "content", string(e.getAsJsonObject(), "title") + ": " + string(e.getAsJsonObject(), "text")));
            }
            return object("id", "statuses", "title", "Order statuses", "blocks", blocks);
        }
        JsonObject p = findHelp(array(store.seed, "help"), id);
        if (p == null) p = store.seedItem("infoPages", "id", id);
        if (p == null) throw new ApiError(404, 0, "No such page: " + id);
        return p;
    }

    private static JsonObject findHelp(JsonArray pages, String id) {
        for (JsonElement e : pages) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(string(p, "id"))) return p;
            JsonObject sub = findHelp(array(p, "items"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    private static void searchHelp(JsonArray pages, String q, List<JsonObject> out) {
        for (JsonElement e : pages) {
            JsonObject p = e.getAsJsonObject();
            String title = string(p, "title"), text = string(p, "text") == null ? "" : string(p, "text");
            if (title.toLowerCase(Locale.ROOT).contains(q) || text.toLowerCase(Locale.ROOT).contains(q)) {
                out.add(object("id", Integer.parseInt(string(p, "id")), "title", marked(title, q), "subTitle", marked(text, q)));
            }
            searchHelp(array(p, "items"), q, out);
        }
    }

    /** HelpSearchTextBlock: the text with the positions of the query in it (end is the match's last character, as the app reads it). */
    private static JsonObject marked(String text, String q) {
        List<JsonObject> found = new ArrayList<>();
        String low = text.toLowerCase(Locale.ROOT);
        for (int k = low.indexOf(q); k >= 0; k = low.indexOf(q, k + q.length())) found.add(object("start", k, "end", k + q.length() - 1));
        return object("string", text, "suggests", found);
    }

    // ---- pages outside /api/ ----

    /** HTML pages, files and redirects ("redirect:" + target) the API answers link to. */
    Object page(Req r, String[] seg) {
        String path = String.join("/", seg), id = seg.length > 1 ? seg[1] : "";
        if (path.equals("push/send") && r.method.equals("POST")) return server.push.send(r);
        if (path.equals("payment/success") || path.equals("payment/fail")) {
            return html(path.endsWith("success") ? "Payment complete" : "Payment cancelled", "");
        }
        if (seg[0].equals("payment") && store.purchases.containsKey(parseId(id))) {
            Purchase pu = store.purchases.get(parseId(id));
            if (seg.length == 3 && seg[2].equals("pay")) {
                store.pay(pu);
                return "redirect:/payment/success?purchaseId=" + pu.id;
            }
            StringBuilder rows = new StringBuilder();
            for (Order o : pu.orders) rows.append("<p>Order ").append(o.id).append(": ").append(store.advance(o).status).append("</p>");
            return html("Payment for purchase " + pu.id, rows + "<p><a id=\"pay\" href=\"/payment/" + pu.id + "/pay\">Pay</a> "
                    + "<a id=\"cancel\" href=\"/payment/fail?purchaseId=" + pu.id + "\">Cancel</a></p>");
        }
        if (path.startsWith("cards/bind/") && store.bindings.containsKey(seg[2])) {
            User u = store.bindings.get(seg[2]);
            String number = Store.digits(r.param("number")), due = r.param("dueDate") == null ? "" : r.param("dueDate");
            boolean bad = number.length() < 12 || number.length() > 19 || !due.matches("\\d\\d/\\d\\d");
            if (seg.length == 3 || bad) { // a bad number is shown the form again, with what to enter
                return html("Link a card", (seg.length == 3 ? "" : "<p id=\"error\">Enter the card number and MM/YY</p>")
                        + "<form action=\"/cards/bind/" + seg[2] + "/save\"><input name=\"number\" placeholder=\"Card number\">"
                        + "<input name=\"dueDate\" placeholder=\"MM/YY\"><button type=\"submit\">Link</button></form>");
            }
            store.bindings.remove(seg[2]);
            String cardId = "card" + store.next();
            u.cards.add(object("id", cardId, "number", "**** " + number.substring(number.length() - 4), "dueDate", due,
                    "backgroundColor", "#3949AB", "icon", r.base + "img/" + (number.startsWith("4") ? "1A237E" : "E65100") + ".png", "type", 0));
            return "redirect:/profile/binding?cardId=" + cardId;
        }
        if (seg[0].equals("files") && uploads.containsKey(id)) return uploads.get(id);
        for (User u : store.users) {
            if (path.equals("files/personal-" + u.id + ".json") && !u.personalData.equals("NOT_REQUESTED")) {
                if (u.personalData.equals("NOT_VIEWED")) u.personalData = "VIEWED";
                List<JsonObject> ps = new ArrayList<>();
                Views v = views(r, u);
                for (Purchase p : store.purchasesOf(u)) ps.add(v.purchase(p, p.orders));
                return object("user", v.user(), "addresses", u.addresses, "purchases", ps, "favourites", u.favProducts);
            }
        }
        JsonObject doc = store.seedItem("docs", "page", id);
        if (seg[0].equals("page") && doc != null) return html(string(doc, "title"), "<p>" + string(doc, "title") + " of the shop.</p>");
        if (seg[0].equals("product") && store.products.containsKey(id)) return html(store.products.get(id).title, store.products.get(id).text);
        if (seg[0].equals("merchant") && store.shops.containsKey(id)) return html(store.shops.get(id).title, store.shops.get(id).city);
        if (path.equals("profile/binding")) return html("Card linked", "");
        throw new ApiError(404, 404, "Not found: /" + path);
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>";
    }
}
