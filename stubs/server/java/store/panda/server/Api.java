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

import static store.panda.server.Json.a;
import static store.panda.server.Json.i;
import static store.panda.server.Json.o;
import static store.panda.server.Json.s;
import static store.panda.server.Store.err;

final class Api {
    private final PandaServer s;
    private final Store st;
    final Map<String, byte[]> uploads = new HashMap<>();

    Api(PandaServer s) {
        this.s = s;
        this.st = s.store;
    }

    private Views v(Req r) {
        return new Views(st, r.user, r.q("currency"), r.base);
    }

    private Views v(Req r, User u) {
        return new Views(st, u, null, r.base);
    }

    /** UserToken / DeleteAccountResponse: the session's token and profile. */
    private JsonObject session(Req r, User u) {
        return o("token", u.token, "user", v(r, u).user());
    }

    /** A list page: items[offset, offset + limit) under the given key, with total and the offset to ask next (the app's paging stops once it reaches total). */
    private static JsonObject page(Req r, List<?> all, String key) {
        int offset = Math.max(0, r.qi("offset", 0)), limit = Math.max(0, r.qi("limit", 20));
        List<?> part = all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit));
        return o(key, new ArrayList<>(part), "offset", Math.min(offset, all.size()) + part.size(), "total", all.size());
    }

    /** Two model classes for one path: the nested form under key plus the same fields at the top level. */
    private static JsonObject both(String key, JsonObject value) {
        JsonObject j = value.deepCopy();
        j.add(key, value);
        return j;
    }

    void register() {
        // ---- session and profile ----
        s.open("POST", "v2/user/temp", r -> {
            User u = st.newUser();
            st.login(u);
            return session(r, u);
        });
        s.route("GET", "v2/user", r -> session(r, r.user));
        s.route("DELETE", "v2/user", r -> {
            st.tokens.remove(r.token);
            if (!r.user.registered()) st.remove(r.user);
            User guest = st.newUser();
            st.login(guest);
            return session(r, guest);
        });
        s.route("POST", "v2/user/destroy", r -> {
            st.remove(r.user);
            st.purchases.values().removeIf(p -> p.user.equals(r.user.id));
            st.orders.values().removeIf(o -> o.user.equals(r.user.id));
            st.reviews.removeIf(x -> r.user.id.equals(x.user));
            User guest = st.newUser();
            st.login(guest);
            return session(r, guest);
        });
        s.route("POST", "v2/user", r -> {
            User u = r.user;
            if (r.parts.isEmpty() && r.files.isEmpty()) {
                settings(r);
            } else {
                profile(r, u);
            }
            st.registered(u);
            st.achievements(u);
            return session(r, u);
        });
        s.route("POST", "v2/user/loginByEmail", r -> {
            String email = r.need("email", "login"), password = r.need("password");
            User u = st.byEmail(email);
            if (u != null && !password.equals(u.password)) throw err(0, "Wrong e-mail or password");
            if (u == null) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(0, "Enter a valid e-mail");
                if (password.length() < 6) throw err(0, "The password must have at least 6 characters");
                u = r.user.registered() ? st.switchTo(r.user, st.newUser()) : r.user;
                u.email = email;
                u.password = password;
                st.registered(u);
            } else {
                st.switchTo(r.user, u);
            }
            st.login(u);
            return session(r, u);
        });
        s.route("POST", "v2/user/loginByPhone", r -> {
            String phone = r.need("phone");
            Store.checkVerified(phone, r.f("libverifyToken", "verificationToken", "verifyToken", "token"));
            User u = st.byPhone(phone);
            if (u == null) {
                u = r.user.registered() ? st.switchTo(r.user, st.newUser()) : r.user;
                u.phone = phone;
                st.registered(u);
            } else {
                st.switchTo(r.user, u);
            }
            st.login(u);
            return session(r, u);
        });
        s.route("POST", "v2/user/registrationByPhone", r -> {
            String phone = r.need("phone");
            Store.checkVerified(phone, r.f("libverifyToken", "verificationToken", "verifyToken", "token"));
            st.checkPhoneFree(null, phone);
            User u = r.user.registered() ? st.switchTo(r.user, st.newUser()) : r.user;
            u.phone = phone;
            profile(r, u);
            st.registered(u);
            st.achievements(u);
            st.login(u);
            return session(r, u);
        });
        s.route("POST", "v2/user/loginBySocialNetwork", r -> {
            String key = r.need("socialNetwork") + ":" + r.need("token"), email = r.f("email");
            User u = null;
            for (User x : st.users) if (x.social.contains(key)) u = x;
            if (u == null) {
                if (email != null && st.byEmail(email) != null) throw err(150, email);
                u = r.user.registered() ? st.switchTo(r.user, st.newUser()) : r.user;
                u.email = email;
                u.social.add(key);
                st.registered(u);
            } else {
                st.switchTo(r.user, u);
            }
            st.login(u);
            return session(r, u);
        });
        s.route("POST", "v2/user/registration/verifyLoginExisting", r -> {
            String phone = r.need("phone", "login");
            st.checkPhoneFree(r.user, phone);
            return o("phone", phone, "exists", false);
        });
        s.route("PATCH", "v2/user/changePhone", r -> {
            String phone = r.need("phone");
            Store.checkVerified(phone, r.f("libverifyToken", "verificationToken", "verifyToken", "token"));
            st.checkPhoneFree(r.user, phone);
            r.user.phone = phone;
            st.registered(r.user);
            st.achievements(r.user);
            return o("success", true, "phone", phone, "user", v(r).user());
        });
        s.route("POST", "v2/user/recovery", r -> {
            String login = r.need("email", "phone", "login");
            User u = login.contains("@") ? st.byEmail(login) : st.byPhone(login);
            if (u == null) throw err(0, "No account is registered with " + login);
            return o("success", true, "message", "Instructions to restore access were sent to " + login);
        });
        s.route("POST", "v2/user/registerPushToken", r -> {
            r.user.pushToken = r.need("pushToken", "token");
            return o("registered", true, "pushToken", r.user.pushToken, "timezone", r.f("timezone"));
        });
        s.route("GET", "v2/user/counters", r -> o("counters", v(r).counters()));
        s.route("PATCH", "v2/user/counters", r -> {
            if ("true".equals(r.q("markPersonalDataAsViewed")) && r.user.personalData.equals("NOT_VIEWED")) {
                r.user.personalData = "VIEWED";
            }
            JsonObject j = session(r, r.user);
            j.add("counters", v(r).counters());
            return j;
        });
        s.route("POST", "v2/user/requestPersonalData", r -> {
            if (r.user.personalData.equals("PREPARING")) throw err(0, "The archive is already being prepared");
            r.user.personalData = "PREPARING";
            r.user.personalDataAt = System.currentTimeMillis();
            return session(r, r.user);
        });
        s.route("GET", "v2/user/counters/ordersWithAvailableProtectionProlongation", r -> {
            int n = 0;
            for (Purchase p : st.purchasesOf(r.user)) for (Order o : p.orders) if (Store.protectionAvailable(o)) n++;
            return o("count", n, "total", n);
        });
        s.route("GET", "v2/user/settings", this::userSettings);
        s.route("PATCH", "v2/user/settings/notifications", r -> {
            User u = r.user;
            if (r.f("isMarketingEmailsEnabled") != null) u.emailOn = Json.b(r.body, "isMarketingEmailsEnabled");
            if (r.f("isMarketingSMSEnabled") != null) u.smsOn = Json.b(r.body, "isMarketingSMSEnabled");
            if (r.f("isMarketingPushEnabled") != null) u.pushOn = Json.b(r.body, "isMarketingPushEnabled");
            return userSettings(r);
        });
        s.route("GET", "v2/user/achievements", this::achievements);
        s.route("POST", "v2/user/achievements/{badgeKey}", r -> {
            if (st.seedItem("achievements", "key", r.v(0)) == null) throw new ApiError(404, 0, "No such achievement: " + r.v(0));
            r.user.achViewed.add(r.v(0));
            return achievements(r);
        });
        s.route("POST", "v2/user/promocode", this::promocode);
        s.route("POST", "v2/user/share", r -> social(r, "share"));
        s.route("POST", "v2/user/socialGroupInvite", r -> social(r, "subscribe_for_social_networks"));
        s.route("POST", "v2/user/discount", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement k : a(r.body, "keys")) {
                if (!k.getAsString().equals("discount")) continue;
                if (r.user.discountAt == 0) r.user.discountAt = System.currentTimeMillis();
                int percent = i(st.cfg, "discountPercent", 0);
                if (st.discountActive(r.user)) {
                    l.add(o("id", "discount", "title", "Your personal discount " + percent + "%", "secondsLeft", st.discountLeft(r.user),
                            "displayDuration", st.discountLength(), "percent", percent, "initSince", 0));
                }
            }
            return o("list", l);
        });

        // ---- cards and addresses ----
        s.route("GET", "v2/user/creditCards", r -> o("creditCards", r.user.cards));
        s.route("POST", "v2/user/creditCards", r -> {
            String id = "bind" + st.next();
            st.bindings.put(id, r.user);
            return o("id", id, "paymentLink", r.base + "cards/bind/" + id);
        });
        s.route("DELETE", "v2/user/creditCards", r -> {
            List<String> ids = Store.strings(r.body, "ids");
            if (ids.isEmpty()) throw err(0, "No cards to delete");
            r.user.cards.removeIf(c -> ids.contains(s(c, "id")));
            return o("creditCards", r.user.cards);
        });
        s.route("GET", "v2/user/deliveryProfiles", this::addresses);
        s.route("POST", "v2/user/deliveryProfiles", r -> saveAddress(r, null));
        s.route("PATCH", "v2/user/deliveryProfiles", r -> saveAddress(r, st.address(r.user, r.need("id", "code"))));
        s.route("DELETE", "v2/user/deliveryProfiles", r -> {
            List<String> ids = Store.strings(r.body, "ids");
            if (ids.isEmpty()) throw err(0, "No addresses to delete");
            r.user.addresses.removeIf(x -> ids.contains(s(x, "id")));
            r.user.cartStamp = System.currentTimeMillis();
            return addresses(r);
        });
        s.route("GET", "v2/deliveryAddress/search", this::addressSuggestions);

        // ---- catalogue ----
        s.route("GET", "v2/main", r -> {
            List<JsonObject> l = new ArrayList<>();
            l.add(forYou(r));
            for (Category c : st.roots) l.add(v(r).category(c, true));
            return o("categories", l);
        });
        s.route("GET", "v2/categories/brands", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (Category c : st.roots) {
                if (brands(c.id).isEmpty()) continue;
                JsonObject j = v(r).category(c, false);
                j.addProperty("id", "brands-" + c.id);
                j.addProperty("type", "adverts");
                j.addProperty("insertions", true);
                l.add(j);
            }
            return o("categories", l);
        });
        s.route("GET", "v3/catalog", r -> {
            String id = r.q("categoryId");
            boolean points = "true".equals(r.q("forPoints"));
            List<Category> cs = id == null || id.isEmpty() || id.equals("rootAllProducts") ? st.roots : category(id).subs;
            List<JsonObject> l = new ArrayList<>();
            // the top level opens with the personal feed (insertion blocks and products), as the main page's first tab
            if (cs == st.roots && !points) l.add(forYou(r));
            for (Category c : cs) {
                if (!points || st.products.values().stream().anyMatch(p -> p.price == 0 && st.inCategory(p, c.id))) {
                    l.add(v(r).category(c, true));
                }
            }
            List<JsonObject> brands = new ArrayList<>();
            for (Shop sh : st.shops.values()) if (sh.brand) brands.add(v(r).shop(sh));
            return o("categories", l, "suggestions", popular(), "brands", o("list", brands, "viewBrandsButton", o("title", "All brands")));
        });
        s.route("GET", "v3/products/{id}", r -> {
            Product p = st.product(r.v(0));
            r.user.viewed.remove(p.id);
            r.user.viewed.addFirst(p.id);
            if (r.user.viewed.size() > 20) r.user.viewed.removeLast();
            JsonObject j = v(r).product(p);
            if (r.q("promoId") != null) j.addProperty("promoId", r.q("promoId"));
            return both("product", j);
        });
        s.route("GET", "v2/products/{id}/sizes", r -> {
            Product p = st.product(r.v(0));
            List<JsonObject> l = new ArrayList<>();
            JsonObject chart = st.seed.getAsJsonObject("sizeChart");
            for (String z : p.sizes) {
                l.add(o("id", "size-" + z, "title", z, "svg", Views.sizeSvg(z, chart.has(z) ? chart.get(z).getAsString() : "")));
            }
            return o("sizes", l);
        });
        s.route("GET", "v2/products/{id}/similar", r -> {
            Product p = st.product(r.v(0));
            List<Product> l = new ArrayList<>(st.products.values());
            l.removeIf(x -> x == p || !st.inCategory(x, root(p.cat)));
            l.sort(Comparator.comparing((Product x) -> !x.cat.equals(p.cat)).thenComparing(x -> Math.abs(x.price - p.price)));
            return o("list", v(r).products2(l), "total", l.size(), "offset", l.size());
        });
        s.route("GET", "v2/productsV3", r -> {
            String q = r.q("searchQuery") == null ? "" : r.q("searchQuery").trim().toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && r.qi("offset", 0) == 0) {
                r.user.queries.remove(q);
                r.user.queries.addFirst(q);
                if (r.user.queries.size() > 10) r.user.queries.removeLast();
                st.queryCounts.merge(q, 1, Integer::sum);
            }
            return productPage(r, select(r));
        });
        s.route("GET", "v2/filtersV2", r -> {
            Views v = v(r);
            // the price bounds are those the price is chosen within: the request's other filters, not its price range
            return o("allFilters", filters(v, select(r, false), false), "pointsFilters", filters(v, select(r, false), true));
        });
        s.route("GET", "v2/products/adverts", this::adverts);
        s.route("GET", "v3/products/adverts", this::adverts);
        s.route("GET", "v2/search/dashboard", r -> {
            List<Product> last = new ArrayList<>();
            for (String id : r.user.viewed) last.add(st.products.get(id));
            return o("lastProducts", v(r).products2(last), "lastQueries", r.user.queries, "popularQueries", popular());
        });
        s.route("GET", "v2/search/hints", r -> {
            String q = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
            Set<String> hints = new LinkedHashSet<>();
            if (!q.isEmpty()) {
                List<String> words = new ArrayList<>(popular());
                for (Product p : st.products.values()) {
                    words.add(p.title);
                    words.addAll(p.tags);
                }
                for (Category c : st.cats.values()) words.add(c.title);
                for (Shop sh : st.shops.values()) words.add(sh.title);
                // the brand search asks for type=brands: brand names only
                if ("brands".equals(r.q("type"))) words.removeIf(w -> st.shops.values().stream().noneMatch(sh -> sh.brand && sh.title.equals(w)));
                words.sort(Comparator.comparing((String w) -> !w.toLowerCase(Locale.ROOT).startsWith(q)));
                for (String w : words) if (w.toLowerCase(Locale.ROOT).contains(q) && hints.size() < 10) hints.add(w.toLowerCase(Locale.ROOT));
            }
            return o("hints", hints);
        });
        s.route("GET", "v2/products/search/splitNumber", r -> o("split", r.user.split));
        s.route("GET", "v2/shop/{shopId}", r -> both("shop", v(r).shop(shop(r.v(0)))));
        s.open("POST", "v2/utils/convertUrlByCategory", r -> {
            String slug = lastSegment(r.need("urlPath"));
            for (Category c : st.cats.values()) {
                if (c.id.equals(slug) || slugOf(c.title).equals(slug)) return o("category", v(r).category(c, true));
            }
            throw new ApiError(404, 0, "No category for " + r.f("urlPath"));
        });
        s.open("POST", "v2/utils/convertUrlByShop", r -> {
            String slug = lastSegment(r.need("urlPath"));
            for (Shop sh : st.shops.values()) {
                if (sh.id.equals(slug) || slugOf(sh.title).equals(slug)) return o("shop", v(r).shop(sh));
            }
            throw new ApiError(404, 0, "No shop for " + r.f("urlPath"));
        });
        s.open("GET", "v2/utils/countries", this::countries);
        s.open("GET", "v3/utils/countries", this::countries);
        s.route("GET", "v2/utils/docs", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a(st.seed, "docs")) {
                l.add(o("title", s(e.getAsJsonObject(), "title"), "url", r.base + "page/" + s(e.getAsJsonObject(), "page")));
            }
            return o("docs", l);
        });
        s.route("POST", "v2/utils/uploadImage", r -> {
            if (r.files.isEmpty()) throw err(0, "No image in the request");
            String id = "upload-" + st.next();
            uploads.put(id, r.files.values().iterator().next());
            return o("image", r.base + "files/" + id, "id", id);
        });
        s.route("POST", "v2/analytics", r -> {
            JsonArray l = null;
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (e.getValue().isJsonArray()) l = e.getValue().getAsJsonArray();
            if (l == null) (l = new JsonArray()).add(r.body);
            for (JsonElement e : l) if (e.isJsonObject()) r.user.events.add(e.getAsJsonObject());
            r.user.analytics += l.size();
            return o("accepted", l.size(), "total", r.user.analytics);
        });
        s.route("GET", "v2/promos", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a(st.seed, "promos")) {
                JsonObject p = e.getAsJsonObject();
                l.add(o("id", s(p, "id"), "image", v(r).img(s(p, "color")), "startDate", Json.date(st.started - 86400000L),
                        "endDate", Json.date(st.started + i(p, "days", 7) * 86400000L), "interval", i(p, "interval", 24) * 3600,
                        "maxCount", i(p, "maxCount", 1)));
            }
            return o("promos", l);
        });

        // ---- favourites ----
        s.route("POST", "v2/favourite", r -> favourite(r, true));
        s.route("DELETE", "v2/favourite", r -> favourite(r, false));
        s.route("GET", "v3/favourite/products", r -> {
            List<Product> l = new ArrayList<>();
            for (String id : r.user.favProducts) l.add(0, st.products.get(id));
            return productPage(r, l);
        });
        s.route("GET", "v2/favourite/shops", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (String id : r.user.favShops) l.add(0, v(r).shop(st.shops.get(id)));
            return page(r, l, "shops");
        });

        // ---- cart and orders ----
        s.route("GET", "v2/cart", r -> both("cart", v(r).cart()));
        s.route("PATCH", "v2/cart", r -> {
            st.changeCart(r.user, r.body);
            return both("cart", v(r).cart());
        });
        s.route("DELETE", "v2/cart/productsV2", r -> {
            st.removeFromCart(r.user, Store.strings(r.body, "productsIds"));
            return both("cart", v(r).cart());
        });
        s.route("POST", "v2/order", r -> {
            Purchase pu = st.placeOrder(r.user, r.body);
            boolean paid = pu.orders.get(0).paidAt > 0;
            JsonObject j = v(r).order(pu.orders.get(0));
            j.addProperty("purchaseId", pu.id);
            j.addProperty("paymentLink", r.base + (paid ? "payment/success?purchaseId=" + pu.id : "payment/" + pu.id));
            return j;
        });
        s.route("POST", "v2/order/refund", r -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : a(r.body, "orderIdList")) ids.add(e.getAsLong());
            st.refund(r.user, ids);
            return o("success", true, "cancelled", ids);
        });
        s.route("PATCH", "v2/order/decline/{purchaseId}", r -> {
            Purchase pu = purchase(r, r.v(0));
            List<Long> ids = new ArrayList<>();
            for (Order o : pu.orders) ids.add(o.id);
            st.refund(r.user, ids);
            return o("success", true, "cancelled", ids);
        });
        s.route("POST", "v2/orders/{purchaseId}/changeAddress", r -> {
            List<Order> l = purchase(r, r.v(0)).orders;
            return changeAddress(r, l);
        });
        s.route("POST", "v2/orders/changeAddress", r -> {
            // the checkout's address list: the chosen address is the one the cart shows and the next order goes to
            JsonObject a = st.address(r.user, r.need("deliveryProfileId", "id"));
            r.user.addresses.remove(a);
            r.user.addresses.add(0, a);
            r.user.cartStamp = System.currentTimeMillis();
            return o("success", true);
        });
        s.route("GET", "v2/orders", r -> {
            String status = r.q("status") == null ? "all" : r.q("status");
            List<JsonObject> l = new ArrayList<>();
            for (Purchase p : st.purchasesOf(r.user)) {
                List<Order> kept = new ArrayList<>();
                for (Order o : p.orders) {
                    boolean match = status.equals("active") ? !Store.closed(o) : status.equals("closed") ? Store.closed(o)
                            : !status.equals("ordersWithAvailableProtectionProlongation") || Store.protectionAvailable(o);
                    if (match) kept.add(o);
                }
                if (!kept.isEmpty()) l.add(v(r).purchase(p, kept));
            }
            return page(r, l, "purchases");
        });
        s.route("GET", "v2/orders/{orderId}", r -> both("order", v(r).orderDetails(st.order(r.user, r.v(0)))));
        s.route("PATCH", "v2/orders/{orderId}/delivered", r -> {
            Order o = st.order(r.user, r.v(0));
            st.delivered(r.user, o);
            st.achievements(r.user);
            return both("order", v(r).orderDetails(o));
        });
        s.route("PATCH", "v2/orders/{orderId}/prolongateProtection", r -> {
            Order o = st.order(r.user, r.v(0));
            if (!Store.protectionAvailable(o)) throw err(0, "The protection of this order cannot be extended");
            o.prolonged = true;
            return both("order", v(r).orderDetails(o));
        });
        s.route("GET", "v2/orders/{orderId}/track", r -> v(r).track(st.order(r.user, r.v(0))));

        // ---- disputes ----
        s.route("POST", "v2/order/discussion/{orderId}", r -> {
            Order o = st.order(r.user, r.v(0));
            if (o.dispute != null) throw err(0, "A dispute is already open for this order");
            if (!Store.disputable(o)) throw err(0, "A dispute can be opened only for a paid order");
            Dispute d = new Dispute();
            d.id = st.next();
            d.created = System.currentTimeMillis();
            d.reason = r.need("reason");
            d.comment = r.f("comment", "text");
            d.email = r.f("email") != null ? r.f("email") : r.user.email;
            for (String k : new String[]{"photoProduct", "photoProductDefect", "photoProductLabel", "photoPostPackageLabel",
                    "photoPackageBarcode", "photos", "images"}) {
                d.images.addAll(Store.strings(r.body, k));
            }
            o.dispute = d;
            return o("discussion", v(r).dispute(o));
        });
        s.route("GET", "v2/order/discussion/{orderId}", r -> {
            Order o = st.order(r.user, r.v(0));
            if (o.dispute == null) throw new ApiError(404, 0, "No dispute for order " + o.id);
            o.dispute.viewed = true;
            return both("discussion", v(r).dispute(o));
        });
        s.route("GET", "v2/order/discussion", r -> {
            String status = r.q("status") == null ? "all" : r.q("status");
            List<JsonObject> l = new ArrayList<>();
            for (Purchase p : st.purchasesOf(r.user)) {
                for (Order o : p.orders) {
                    if (o.dispute == null) continue;
                    boolean open = st.disputeStatus(o.dispute).equals("open");
                    if (status.equals("all") || status.equals("active") == open) {
                        l.add(o("discussion", v(r).dispute(o), "productItem", v(r).orderItem(o, o.lines.get(0))));
                    }
                }
            }
            return page(r, l, "discussions");
        });

        // ---- reviews ----
        s.route("GET", "v2/reviews/filters", r -> o("filters", a(st.seed, "reviewFilters")));
        s.route("GET", "v2/reviews/myV2", this::myReviews);
        s.route("DELETE", "v2/reviews/my", r -> {
            Review x = myReview(r, r.q("reviewId"));
            st.reviews.remove(x);
            return o("success", true, "reviewId", x.id);
        });
        s.route("GET", "v2/reviews/{productId}/featured", r -> {
            List<Review> all = sorted(st.reviewsOf(st.product(r.v(0))));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a(st.seed, "reviewFilters")) {
                List<Review> part = new ArrayList<>(all);
                part.removeIf(reviewFilter(s(e.getAsJsonObject(), "id")).negate());
                if (!part.isEmpty() && l.size() < 3) {
                    l.add(o("reviews", v(r).reviews(part.subList(0, Math.min(3, part.size()))), "filter", e));
                }
            }
            return o("list", l);
        });
        s.route("GET", "v2/reviews/{productId}", r -> reviewPage(r, st.reviewsOf(st.product(r.v(0)))));
        s.route("GET", "v2/reviews/shop/{shopId}", r -> {
            Shop sh = shop(r.v(0));
            List<Review> l = new ArrayList<>();
            for (Product p : st.products.values()) if (p.shop.equals(sh.id)) l.addAll(st.reviewsOf(p));
            return reviewPage(r, l);
        });
        s.route("POST", "v2/reviews/{productId}", this::writeReview);
        s.route("POST", "v2/reviews/{reviewId}/edit", r -> {
            Review x = myReview(r, r.v(0));
            fillReview(r, x);
            return both("review", v(r).review(x));
        });
        s.route("POST", "v2/reviews/{reviewId}/report", r -> {
            Review x = review(r.v(0));
            if (x.user != null && x.user.equals(r.user.id)) throw err(0, "You cannot report your own review");
            x.reports.add(r.user.id);
            return both("review", v(r).review(x));
        });
        s.route("POST", "v2/reviews/{reviewId}/like", r -> {
            Review x = review(r.v(0));
            if (!x.likes.remove(r.user.id)) x.likes.add(r.user.id);
            return both("review", v(r).review(x));
        });

        // ---- points ----
        s.route("GET", "v2/bonus/products", r -> {
            List<Product> l = new ArrayList<>(st.products.values());
            l.removeIf(p -> p.price > 0);
            return productPage(r, l);
        });
        s.route("GET", "v2/bonus/history", r -> page(r, r.user.bonus, "bonuses"));
        s.route("GET", "v2/bonus/needToShowReviewsDialog", r -> {
            for (Purchase p : st.purchasesOf(r.user)) {
                for (Order o : p.orders) {
                    for (Line l : o.lines) {
                        if (v(r).mayReview(o) && v(r).reviewOf(o, l) == null) {
                            return o("needToShowDialog", true, "orderId", String.valueOf(o.id), "product", v(r).product(st.products.get(l.product)));
                        }
                    }
                }
            }
            return o("needToShowDialog", false, "orderId", "");
        });
        s.route("GET", "v2/bonus/info", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a(st.seed, "rewardedActions")) {
                JsonObject j = e.getAsJsonObject().deepCopy();
                if (s(j, "type").equals("invite_friends")) j.getAsJsonObject("message").addProperty("promocode", r.user.promocode);
                l.add(j);
            }
            return o("conditionsForObtaining", s(st.seed, "bonusConditions"), "actions", l);
        });

        // ---- help and notifications ----
        s.route("GET", "v2/info/help", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a(st.seed, "help")) l.add(v(r).helpPage(e.getAsJsonObject(), true));
            return o("items", l);
        });
        s.route("GET", "v2/info/help/{id}", r -> o("items", List.of(v(r).helpPage(helpPage(r.v(0)), true))));
        s.route("GET", "v2/info/statuses", r -> o("items", List.of(v(r).helpPage(helpPage("statuses"), true))));
        s.route("GET", "v2/info/{infoPageId}", r -> o("items", List.of(v(r).helpPage(helpPage(r.v(0)), true))));
        s.route("POST", "v2/info/feedback/{pageId}", r -> {
            JsonObject page = helpPage(r.v(0));
            if (r.q("usefull") != null) r.user.rewarded.add("help-" + r.v(0));
            return o("items", List.of(v(r).helpPage(page, true)));
        });
        s.route("GET", "v2/info/help/search", r -> {
            String q = r.q("query") == null ? "" : r.q("query").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> items = new ArrayList<>();
            if (!q.isEmpty()) searchHelp(a(st.seed, "help"), q, items);
            return o("search", o("items", items, "showSupportIcon", true));
        });
        s.route("GET", "v3/user/notification/history/{type}", r -> {
            if (!r.v(0).equals("promos") && !r.v(0).equals("orders")) throw new ApiError(404, 0, "No such notification type: " + r.v(0));
            return page(r, v(r).notifications(r.v(0)), "notifications");
        });
        s.route("PATCH", "v3/user/notification/history/markAsViewed", r -> {
            String type = r.f("type", "notificationType", "value");
            for (String t : new String[]{"promos", "orders"}) if (type == null || type.equals(t)) r.user.seenAt.put(t, System.currentTimeMillis());
            return o("counters", v(r).counters());
        });
    }

    // ---- profile helpers ----

    private void profile(Req r, User u) {
        if (r.f("firstName") != null) u.firstName = r.f("firstName").trim();
        if (r.f("lastName") != null) u.lastName = r.f("lastName").trim();
        String email = r.f("email");
        if (email != null && !email.isEmpty()) {
            User other = st.byEmail(email);
            if (other != null && other != u) throw err(200, "This e-mail is already registered");
            u.email = email;
        }
        String now = r.f("newPassword");
        if (now != null) {
            if (u.password != null && !u.password.equals(r.f("currentPassword"))) throw err(0, "The current password is wrong");
            if (now.length() < 6) throw err(0, "The password must have at least 6 characters");
            u.password = now;
        }
        byte[] avatar = r.files.get("avatar");
        if (avatar != null) {
            String id = "upload-" + st.next();
            uploads.put(id, avatar);
            u.avatar = r.base + "files/" + id;
        }
    }

    private void settings(Req r) {
        User u = r.user;
        String country = r.f("country"), currency = r.f("currency"), locale = r.f("locale");
        if (country != null) {
            JsonObject c = st.seedItem("countries", "code", country);
            if (c == null) throw err(0, "Unknown country " + country);
            u.country = country;
            if (Json.b(r.body, "currencyByCountry")) u.currency = s(c, "currency");
        }
        if (currency != null) {
            st.rate(currency);
            u.currency = currency;
        }
        if (locale != null) {
            if (st.seedItem("languages", "code", locale) == null) throw err(0, "Unknown language " + locale);
            u.locale = locale;
        }
        u.cartStamp = System.currentTimeMillis();
    }

    private JsonObject userSettings(Req r) {
        List<JsonObject> countries = new ArrayList<>(), currencies = new ArrayList<>();
        for (JsonElement e : a(st.seed, "countries")) countries.add(o("code", s(e.getAsJsonObject(), "code"), "countryCode", s(e.getAsJsonObject(), "code"), "title", s(e.getAsJsonObject(), "title")));
        for (JsonElement e : a(st.seed, "currencies")) currencies.add(o("code", s(e.getAsJsonObject(), "code"), "currencyTitle", s(e.getAsJsonObject(), "title")));
        User u = r.user;
        return o("countries", countries, "country", u.country, "currencies", currencies, "currency", u.currency,
                "languages", a(st.seed, "languages"), "locale", u.locale,
                "notifications", o("isMarketingEmailsEnabled", u.emailOn, "isMarketingSMSEnabled", u.smsOn, "isMarketingPushEnabled", u.pushOn));
    }

    private JsonObject countries(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a(st.seed, "countries")) {
            JsonObject c = e.getAsJsonObject();
            l.add(o("callingCode", i(c, "callingCode", 0), "countryCode", s(c, "code"), "code", s(c, "code"), "title", s(c, "title")));
        }
        return o("countries", l, "country", r.user != null ? r.user.country : s(st.cfg, "country"));
    }

    private JsonObject achievements(Req r) {
        User u = r.user;
        st.achievements(u);
        List<JsonObject> all = new ArrayList<>(), promoted = new ArrayList<>();
        for (JsonElement e : a(st.seed, "achievements")) {
            JsonObject d = e.getAsJsonObject();
            String key = s(d, "key");
            Long at = u.achAt.get(key);
            JsonObject j = o("key", key, "enabled", at != null, "imageEnabled", v(r).img(s(d, "color")), "imageDisabled", v(r).img("BDBDBD"),
                    "imageDisabledAlt", v(r).img("E0E0E0"), "title", s(d, "title"), "descriptionEnabled", "Done: " + s(d, "text"),
                    "descriptionDisabled", s(d, "text"), "points", i(d, "points", 0), "dateOfReceipt", at == null ? null : Json.date(at),
                    "isViewed", u.achViewed.contains(key), "progress", Math.min(100, st.metric(u, s(d, "metric")) * 100 / i(d, "goal", 1)));
            all.add(j);
            if (at == null && promoted.size() < 2) promoted.add(j);
        }
        return o("achievements", all, "promotedAchievements", promoted);
    }

    private JsonObject promocode(Req r) {
        User u = r.user;
        String code = r.need("promocode", "code").toUpperCase(Locale.ROOT);
        if (!u.registered()) throw err(0, "Log in to use a promo code");
        if (u.usedCodes.contains(code)) throw err(0, "You have already used this promo code");
        JsonObject known = st.seedItem("promocodes", "code", code);
        User owner = null;
        for (User x : st.users) if (code.equals(x.promocode)) owner = x;
        String message;
        if (known != null) {
            st.addPoints(u, i(known, "points", 0), "Promo code " + code);
            message = s(known, "message");
        } else if (owner == u) {
            throw err(0, "This is your own promo code: share it with friends");
        } else if (owner != null) {
            if (u.rewarded.contains("invited")) throw err(0, "You have already used a friend's promo code");
            int bonus = i(st.cfg, "pointsForRegistration", 0); // what the shared code promises (the app's share text)
            st.addPoints(u, bonus, "Friend's promo code " + code);
            st.addPoints(owner, bonus, "A friend used your promo code");
            u.rewarded.add("invited");
            message = bonus + " points were added to you and your friend.";
        } else {
            throw err(0, "Unknown promo code " + code);
        }
        u.usedCodes.add(code);
        return o("user", v(r).user(), "message", message);
    }

    private JsonObject social(Req r, String type) {
        String network = r.need("network", "socialNetwork");
        int points = i(st.seed.getAsJsonObject("socialBonus"), type, 0);
        boolean first = r.user.rewarded.add(type + ":" + network);
        if (first) st.addPoints(r.user, points, (type.equals("share") ? "Shared in " : "Joined the group in ") + network);
        return o("user", v(r).user(), "message", first ? points + " points were added, thank you!" : "Thank you! Points for " + network + " were already given.");
    }

    private JsonObject favourite(Req r, boolean add) {
        String product = r.f("productId"), shop = r.f("shopId");
        if (product != null) {
            st.product(product);
            if (add) r.user.favProducts.add(product);
            else r.user.favProducts.remove(product);
            st.achievements(r.user);
        } else if (shop != null) {
            shop(shop);
            if (add) r.user.favShops.add(shop);
            else r.user.favShops.remove(shop);
        } else {
            throw err(0, "productId or shopId is required");
        }
        return o("success", true, "favourite", add, "productId", product, "shopId", product == null ? shop : null);
    }

    // ---- addresses ----

    private JsonObject addresses(Req r) {
        return o("addresses", r.user.addresses, "deliveryProfile", r.user.addresses.isEmpty() ? null : r.user.addresses.get(0),
                "user", v(r).user());
    }

    private static final String[][] ADDRESS = {{"firstName"}, {"lastName"}, {"fathersName"}, {"email"}, {"phone"}, {"phoneCode"},
            {"country"}, {"region"}, {"city"}, {"street"}, {"houseNumber", "building"}, {"housing", "block"},
            {"structure"}, {"flat", "apartments"}, {"index"}, {"floor"}};

    private JsonObject saveAddress(Req r, JsonObject old) {
        User u = r.user;
        JsonObject a = old == null ? o("id", "a" + st.next()) : old;
        for (String[] k : ADDRESS) if (r.f(k) != null) a.addProperty(k[0], r.f(k).trim());
        for (String[] k : new String[][]{{"firstName", "first name"}, {"lastName", "last name"}, {"phone", "phone number"},
                {"city", "city"}, {"street", "street"}, {"houseNumber", "house number"}}) {
            if (s(a, k[0]) == null || s(a, k[0]).isEmpty()) throw err(0, "Fill in the " + k[1]);
        }
        if (!u.registered()) {
            User byPhone = st.byPhone(s(a, "phone")), byEmail = s(a, "email") == null ? null : st.byEmail(s(a, "email"));
            if (byPhone != null && byPhone != u) throw err(101, "A user with this phone number exists, please log in");
            if (byEmail != null && byEmail != u) throw err(100, "A user with this e-mail exists, please log in");
            u.phone = s(a, "phone");
            u.email = s(a, "email");
            u.firstName = s(a, "firstName");
            u.lastName = s(a, "lastName");
            st.registered(u);
        }
        StringBuilder full = new StringBuilder();
        for (String k : new String[]{"index", "country", "region", "city", "street", "houseNumber", "housing", "flat"}) {
            if (s(a, k) != null && !s(a, k).isEmpty()) full.append(full.length() > 0 ? ", " : "").append(s(a, k));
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
        String type = r.q("type") == null ? "city" : r.q("type");
        String[] parts = (r.q("query") == null ? "" : r.q("query")).split(",");
        String typed = parts[parts.length - 1].trim().toLowerCase(Locale.ROOT);
        String[] levels = {"country", "region", "city", "street"};
        Set<String> seen = new LinkedHashSet<>();
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a(st.seed, "places")) {
            JsonObject p = e.getAsJsonObject();
            List<String> streets = type.equals("street") || type.equals("index") ? Store.strings(p, "streets") : List.of("");
            for (String street : streets) {
                JsonObject c = o("country", s(p, "country"), "region", s(p, "region"), "city", s(p, "city"), "index", s(p, "index"));
                if (!street.isEmpty()) c.addProperty("street", street);
                boolean ok = true;
                for (int k = 0; k < parts.length - 1 && k < levels.length; k++) {
                    String want = parts[k].trim().toLowerCase(Locale.ROOT), have = s(c, levels[k]);
                    ok &= want.isEmpty() || have != null && have.toLowerCase(Locale.ROOT).equals(want);
                }
                String value = s(c, type.equals("index") ? "street" : type);
                if (ok && value != null && value.toLowerCase(Locale.ROOT).contains(type.equals("index") ? "" : typed) && seen.add(c.toString())) {
                    l.add(c);
                }
            }
        }
        return o("addresses", l);
    }

    private JsonObject changeAddress(Req r, List<Order> orders) {
        JsonObject a = st.address(r.user, r.need("deliveryProfileId", "id"));
        int n = 0;
        for (Order o : orders) {
            if (o.status.equals("new") || o.status.equals("paid") || o.status.equals("approved")) {
                o.address = a.deepCopy();
                n++;
            }
        }
        if (n == 0) throw err(0, "The address of these orders can no longer be changed");
        return o("success", true, "changed", n);
    }

    private Purchase purchase(Req r, String id) {
        Purchase p = null;
        try {
            p = st.purchases.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (p == null || !p.user.equals(r.user.id)) throw new ApiError(404, 0, "No such purchase: " + id);
        for (Order o : p.orders) st.advance(o);
        return p;
    }

    // ---- catalogue helpers ----

    private Category category(String id) {
        Category c = st.cats.get(id);
        if (c == null) throw new ApiError(404, 0, "No such category: " + id);
        return c;
    }

    private Shop shop(String id) {
        Shop sh = st.shops.get(id);
        if (sh == null) throw new ApiError(404, 0, "No such shop: " + id);
        return sh;
    }

    private String root(String cat) {
        Category c = st.cats.get(cat);
        while (c.parent != null) c = st.cats.get(c.parent);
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
        List<String> l = new ArrayList<>(st.queryCounts.keySet());
        l.sort(Comparator.comparing((String q) -> -st.queryCounts.get(q)));
        for (String q : Store.strings(st.cfg, "popularQueries")) if (!l.contains(q)) l.add(q);
        return l.subList(0, Math.min(8, l.size()));
    }

    private List<Shop> brands(String rootId) {
        List<Shop> l = new ArrayList<>();
        for (Shop sh : st.shops.values()) {
            if (sh.brand && st.products.values().stream().anyMatch(p -> p.shop.equals(sh.id) && st.inCategory(p, rootId))) l.add(sh);
        }
        return l;
    }

    private double money(Product p) {
        return p.price > 0 ? Store.discounted(p) : 0;
    }

    /** Products chosen by a block rule of the seed. */
    private List<Product> pick(String rule) {
        List<Product> l = new ArrayList<>(st.products.values());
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
                l.sort(Comparator.comparing((Product p) -> -st.rating(st.reviewsOf(p))));
                break;
            default:
                l.sort(Comparator.comparing((Product p) -> -p.orders));
        }
        l.removeIf(p -> st.stock(p) == 0);
        return l;
    }

    /** The personal feed's category: adverts (insertion blocks between products), id "best". */
    private JsonObject forYou(Req r) {
        return o("id", "best", "title", "For you", "icon", v(r).img("FFB300"), "type", "adverts", "insertions", true,
                "filtersAllowed", false, "hasSubcategories", false, "rootCategoryName", "For you", "subcategories", List.of());
    }

    /** The productsV3 query: category, shop, promo, search text, price range, flags, boolean filters, collection, sort. */
    private List<Product> select(Req r) {
        return select(r, true);
    }

    /** The query, with its price range or without it. */
    private List<Product> select(Req r, boolean price) {
        List<Product> l = new ArrayList<>(st.products.values());
        String cat = r.q("categoryId"), query = r.q("searchQuery"), promo = r.q("promoId"), shop = r.q("shopId");
        // a promotion's banner names it by advertId (the notification history opens it so): its products, as by promoId
        boolean advert = r.q("advertId") != null || r.q("insertionType") != null;
        if (promo == null && st.seedItem("promos", "id", r.q("advertId")) != null) {
            promo = r.q("advertId");
            advert = false;
        }
        if (cat != null && !cat.isEmpty() && !cat.equals("best") && !cat.equals("rootAllProducts")) {
            if (cat.equals("points")) l.removeIf(p -> p.price > 0);
            else l.removeIf(p -> !st.inCategory(p, category(cat).id));
        }
        if (shop != null) l.removeIf(p -> !p.shop.equals(shop(shop).id));
        if (promo != null) {
            JsonObject pr = st.seedItem("promos", "id", promo);
            JsonObject block = st.seedItem("blocks", "id", promo);
            if (pr == null && block == null) throw new ApiError(404, 0, "No such promotion: " + promo);
            List<Product> chosen = pr != null ? new ArrayList<>() : pick(s(block, "pick"));
            if (pr != null) for (String id : Store.strings(pr, "products")) chosen.add(st.products.get(id));
            l.retainAll(chosen);
        }
        if (advert) {
            JsonObject block = st.seedItem("blocks", "id", r.q("advertId"));
            if (block == null) block = st.seedItem("blocks", "type", r.q("insertionType"));
            if (block == null) throw new ApiError(404, 0, "No such collection: " + r.q("advertId"));
            // a collection lists its products in its rule's order, as its block on the feed shows them
            List<Product> picked = pick(s(block, "pick"));
            l.retainAll(picked);
            l.sort(Comparator.comparing(picked::indexOf));
        }
        if (query != null && !query.trim().isEmpty()) {
            String q = query.trim().toLowerCase(Locale.ROOT);
            for (String word : q.split("\\s+")) {
                l.removeIf(p -> !(p.title + " " + String.join(" ", p.tags) + " " + st.cats.get(p.cat).title + " "
                        + st.shops.get(p.shop).title).toLowerCase(Locale.ROOT).contains(word));
            }
        }
        double rate = st.rate(v(r).cur);
        for (String bound : new String[]{"priceFrom", "priceTo"}) {
            if (r.q(bound) == null) continue;
            JsonObject b;
            try {
                b = JsonParser.parseString(r.q(bound)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw err(0, bound + " must be {\"currency\":..,\"price\":..}");
            }
            double limit = Json.d(b, "price", 0) / st.rate(s(b, "currency") == null ? v(r).cur : s(b, "currency")) * rate;
            boolean from = bound.equals("priceFrom");
            if (price) l.removeIf(p -> p.price == 0 || (from ? Math.floor(money(p) * rate) < Math.floor(limit) : Math.floor(money(p) * rate) > limit));
        }
        if ("true".equals(r.q("hasDiscount"))) l.removeIf(p -> p.discount == 0);
        if ("true".equals(r.q("fastDelivery"))) l.removeIf(p -> !p.fast);
        if ("true".equals(r.q("highRating"))) l.removeIf(p -> st.rating(st.reviewsOf(p)) < 4.5);
        if (r.q("filter") != null) {
            JsonObject f;
            try {
                f = JsonParser.parseString(r.q("filter")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw err(0, "filter must be {\"key\":[\"id\"],..}");
            }
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                Set<String> wanted = new LinkedHashSet<>(Store.strings(f, e.getKey()));
                l.removeIf(p -> java.util.Collections.disjoint(wanted, e.getKey().equals("size") ? p.sizes : p.colors));
            }
        }
        String sort = r.q("sort") == null ? ("best".equals(cat) ? "orders_desc" : "") : r.q("sort");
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
        JsonObject j = page(r, v(r).products2(all), "list");
        String q = r.q("searchQuery");
        j.addProperty("qId", "q" + Integer.toHexString((r.user.id + q + r.q("categoryId")).hashCode()));
        j.addProperty("shuffle", r.qi("shuffle", 0));
        if (q != null) {
            j.addProperty("realQuery", q.trim());
            Set<String> cats = new LinkedHashSet<>();
            for (Product p : all) cats.add(p.cat);
            List<JsonObject> cs = new ArrayList<>();
            for (String c : cats) cs.add(v(r).category(st.cats.get(c), false));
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
        for (String c : colors) bools.add(o("id", c, "key", "color", "title", c));
        for (String z : sizes) bools.add(o("id", z, "key", "size", "title", "Size " + z));
        return o("priceFilter", o("priceFrom", points ? Views.points(min) : v.price(min), "priceTo", points ? Views.points(max) : v.price(max)),
                "booleanFilters", bools, "currency", points ? "POINT" : v.cur);
    }

    /** BoolFilterResponse: the insertions (blocks polymorphic on "type") of an adverts category or of one collection. */
    private JsonObject adverts(Req r) {
        Views v = v(r);
        List<JsonObject> l = new ArrayList<>();
        String cat = r.q("categoryId") == null ? "best" : r.q("categoryId");
        if (r.q("insertionType") != null || r.q("advertId") != null) {
            for (Product p : select(r)) l.add(o("type", "product", "content", v.productSummary(p)));
        } else if (cat.startsWith("brands-")) {
            String root = category(cat.substring(7)).id;
            for (Shop sh : brands(root)) l.add(o("type", "brand", "content", v.shop(sh)));
            for (Product p : pick("orders")) {
                if (st.shops.get(p.shop).brand && st.inCategory(p, root)) l.add(o("type", "product", "content", v.productSummary(p)));
            }
        } else {
            List<Product> ps = select(r);
            List<JsonObject> blocks = new ArrayList<>();
            if (st.discountActive(r.user)) blocks.add(discountInfo(r));
            for (JsonElement e : a(st.seed, "blocks")) {
                JsonObject b = block(v, e.getAsJsonObject());
                if (b != null) blocks.add(b);
            }
            // the blocks go between the products of the main page's feed only (forMain=true); the category's catalog lists products
            if (!"true".equals(r.q("forMain"))) blocks.clear();
            for (int k = 0, b = 0; k < ps.size() || b < blocks.size(); k++) {
                if (k % 4 == 0 && b < blocks.size()) l.add(blocks.get(b++));
                if (k < ps.size()) l.add(o("type", "product", "content", v.productSummary(ps.get(k))));
            }
        }
        JsonObject j = page(r, l, "list");
        j.addProperty("qId", "a" + Integer.toHexString((r.user.id + cat).hashCode()));
        return j;
    }

    private JsonObject block(Views v, JsonObject b) {
        String type = s(b, "type"), id = s(b, "id");
        if (s(b, "promo") != null) {
            JsonObject p = st.seedItem("promos", "id", s(b, "promo"));
            return o("type", type, "content", o("id", s(p, "id"), "promoId", s(p, "id"), "title", s(p, "title"), "image", v.img(s(p, "color")),
                    "background", "#" + s(p, "color"), "description", s(p, "description")));
        }
        List<Product> ps = pick(s(b, "pick"));
        if (ps.isEmpty()) return null;
        List<JsonObject> top = v.products2(ps.subList(0, Math.min(6, ps.size())));
        JsonObject more = o("title", "See all");
        switch (type) {
            case "review":
                for (Product p : ps) {
                    for (Review x : sorted(st.reviewsOf(p))) {
                        if (x.rating == 5) return o("type", type, "content", o("product", v.productSummary(p), "review", v.review(x)));
                    }
                }
                return null;
            case "best_shops":
                List<JsonObject> shops = new ArrayList<>();
                for (Shop sh : st.shops.values()) {
                    List<Product> own = new ArrayList<>(ps);
                    own.removeIf(p -> !p.shop.equals(sh.id));
                    if (!own.isEmpty()) shops.add(o("shop", v.shop(sh), "products", v.products2(own.subList(0, Math.min(3, own.size())))));
                }
                return o("type", type, "content", o("promoId", id, "title", s(b, "title"), "list", shops));
            case "product_of_an_hour":
                long period = i(b, "seconds", 3600);
                return o("type", type, "content", o("promoId", id, "title", s(b, "title"), "list", top.subList(0, 1),
                        "secondsLeft", period - (System.currentTimeMillis() / 1000) % period, "initSince", 0));
            case "fast_delivery":
                return o("type", type, "content", o("title", s(b, "title"), "list", top, "viewProductsButton", more));
            default:
                return o("type", type, "content", o("promoId", id, "title", s(b, "title"), "list", top, "viewProductsButton", more));
        }
    }

    private JsonObject discountInfo(Req r) {
        int percent = i(st.cfg, "discountPercent", 0);
        return o("type", "discount_info", "content", o("title", "Your personal discount " + percent + "%",
                "secondsLeft", st.discountLeft(r.user), "button", o("title", "Go shopping"),
                "description", o("title", "Personal discount", "text", "The discount applies to every order until the timer ends."),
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
        all.removeIf(reviewFilter(r.q("filter") != null ? r.q("filter") : r.q("filterId")).negate());
        return page(r, v(r).reviews(all), "reviews");
    }

    private Review review(String id) {
        for (Review x : st.reviews) if (x.id.equals(id)) return x;
        throw new ApiError(404, 0, "No such review: " + id);
    }

    private Review myReview(Req r, String id) {
        if (id == null) throw err(0, "reviewId is required");
        Review x = review(id);
        if (!r.user.id.equals(x.user)) throw err(0, "This is not your review");
        return x;
    }

    private void fillReview(Req r, Review x) {
        x.rating = i(r.body, "rating", x.rating);
        if (x.rating < 1 || x.rating > 5) throw err(0, "The rating must be from 1 to 5");
        x.rDesc = Math.max(0, Math.min(5, i(r.body, "ratingOfDescription", x.rating)));
        x.rDel = Math.max(0, Math.min(5, i(r.body, "ratingOfDelivery", x.rating)));
        if (r.f("comment") != null) x.text = r.f("comment");
        if (r.body.has("photos")) x.photos = Store.strings(r.body, "photos");
    }

    private JsonObject writeReview(Req r) {
        User u = r.user;
        Product p = st.product(r.v(0));
        String orderId = r.f("orderId");
        Order found = null;
        for (Purchase pu : st.purchasesOf(u)) {
            for (Order o : pu.orders) {
                boolean has = o.lines.stream().anyMatch(l -> l.product.equals(p.id));
                if (has && (orderId == null || orderId.equals(String.valueOf(o.id))) && (found == null || v(r).mayReview(o))) found = o;
            }
        }
        if (found == null) throw err(0, "You can review only products you have ordered");
        if (!v(r).mayReview(found)) {
            if (Json.b(r.body, "forceDelivered")) st.delivered(u, found);
            else throw err(0, "You can review the product once the order is delivered");
        }
        for (Line l : found.lines) if (l.product.equals(p.id) && v(r).reviewOf(found, l) != null) throw err(0, "You have already reviewed this product");
        Review x = new Review();
        x.id = "r" + st.next();
        x.product = p.id;
        x.user = u.id;
        x.author = (u.firstName + " " + u.lastName).trim();
        x.orderId = found.id;
        x.created = System.currentTimeMillis();
        x.text = "";
        fillReview(r, x);
        st.reviews.add(x);
        st.achievements(u);
        return both("review", v(r).review(x));
    }

    private JsonObject myReviews(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (Purchase pu : st.purchasesOf(r.user)) {
            for (Order o : pu.orders) {
                for (Line line : o.lines) {
                    Product p = st.products.get(line.product);
                    if (v(r).mayReview(o) && v(r).reviewOf(o, line) == null) {
                        l.add(o("type", 0, "futureReview", o("productId", p.id, "orderId", String.valueOf(o.id), "productTitle", p.title,
                                "productImage", v(r).img(p.color), "productTotalPrice", Json.money(line.unit * line.amount, line.currency))));
                    }
                }
            }
        }
        for (Review x : sorted(st.reviews)) if (r.user.id.equals(x.user)) l.add(o("type", 1, "publishedReview", v(r).review(x)));
        return page(r, l, "reviews");
    }

    // ---- help helpers ----

    private JsonObject helpPage(String id) {
        if (id.equals("statuses")) {
            List<JsonObject> blocks = new ArrayList<>();
            for (JsonElement e : a(st.seed, "statuses")) {
                blocks.add(o("type", "text", "content", s(e.getAsJsonObject(), "title") + ": " + s(e.getAsJsonObject(), "text")));
            }
            return o("id", "statuses", "title", "Order statuses", "blocks", blocks);
        }
        JsonObject p = findHelp(a(st.seed, "help"), id);
        if (p == null) p = st.seedItem("infoPages", "id", id);
        if (p == null) throw new ApiError(404, 0, "No such page: " + id);
        return p;
    }

    private static JsonObject findHelp(JsonArray pages, String id) {
        for (JsonElement e : pages) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(s(p, "id"))) return p;
            JsonObject sub = findHelp(a(p, "items"), id);
            if (sub != null) return sub;
        }
        return null;
    }

    private static void searchHelp(JsonArray pages, String q, List<JsonObject> out) {
        for (JsonElement e : pages) {
            JsonObject p = e.getAsJsonObject();
            String title = s(p, "title"), text = s(p, "text") == null ? "" : s(p, "text");
            if (title.toLowerCase(Locale.ROOT).contains(q) || text.toLowerCase(Locale.ROOT).contains(q)) {
                out.add(o("id", Integer.parseInt(s(p, "id")), "title", marked(title, q), "subTitle", marked(text, q)));
            }
            searchHelp(a(p, "items"), q, out);
        }
    }

    /** HelpSearchTextBlock: the text with the positions of the query in it (end is the match's last character, as the app reads it). */
    private static JsonObject marked(String text, String q) {
        List<JsonObject> found = new ArrayList<>();
        String low = text.toLowerCase(Locale.ROOT);
        for (int k = low.indexOf(q); k >= 0; k = low.indexOf(q, k + q.length())) found.add(o("start", k, "end", k + q.length() - 1));
        return o("string", text, "suggests", found);
    }

    // ---- pages outside /api/ ----

    /** HTML pages, files and redirects ("redirect:" + target) the API answers link to. */
    Object page(Req r, String[] seg) {
        String path = String.join("/", seg), id = seg.length > 1 ? seg[1] : "";
        if (path.equals("push/send") && r.method.equals("POST")) return s.push.send(r);
        if (path.equals("payment/success") || path.equals("payment/fail")) {
            return html(path.endsWith("success") ? "Payment complete" : "Payment cancelled", "");
        }
        if (seg[0].equals("payment") && st.purchases.containsKey(parseId(id))) {
            Purchase pu = st.purchases.get(parseId(id));
            if (seg.length == 3 && seg[2].equals("pay")) {
                st.pay(pu);
                return "redirect:/payment/success?purchaseId=" + pu.id;
            }
            StringBuilder rows = new StringBuilder();
            for (Order o : pu.orders) rows.append("<p>Order ").append(o.id).append(": ").append(st.advance(o).status).append("</p>");
            return html("Payment for purchase " + pu.id, rows + "<p><a id=\"pay\" href=\"/payment/" + pu.id + "/pay\">Pay</a> "
                    + "<a id=\"cancel\" href=\"/payment/fail?purchaseId=" + pu.id + "\">Cancel</a></p>");
        }
        if (path.startsWith("cards/bind/") && st.bindings.containsKey(seg[2])) {
            User u = st.bindings.get(seg[2]);
            String number = Store.digits(r.q("number")), due = r.q("dueDate") == null ? "" : r.q("dueDate");
            boolean bad = number.length() < 12 || number.length() > 19 || !due.matches("\\d\\d/\\d\\d");
            if (seg.length == 3 || bad) { // a bad number is shown the form again, with what to enter
                return html("Link a card", (seg.length == 3 ? "" : "<p id=\"error\">Enter the card number and MM/YY</p>")
                        + "<form action=\"/cards/bind/" + seg[2] + "/save\"><input name=\"number\" placeholder=\"Card number\">"
                        + "<input name=\"dueDate\" placeholder=\"MM/YY\"><button type=\"submit\">Link</button></form>");
            }
            st.bindings.remove(seg[2]);
            String cardId = "card" + st.next();
            u.cards.add(o("id", cardId, "number", "**** " + number.substring(number.length() - 4), "dueDate", due,
                    "backgroundColor", "#3949AB", "icon", r.base + "img/" + (number.startsWith("4") ? "1A237E" : "E65100") + ".png", "type", 0));
            return "redirect:/profile/binding?cardId=" + cardId;
        }
        if (seg[0].equals("files") && uploads.containsKey(id)) return uploads.get(id);
        for (User u : st.users) {
            if (path.equals("files/personal-" + u.id + ".json") && !u.personalData.equals("NOT_REQUESTED")) {
                if (u.personalData.equals("NOT_VIEWED")) u.personalData = "VIEWED";
                List<JsonObject> ps = new ArrayList<>();
                Views v = v(r, u);
                for (Purchase p : st.purchasesOf(u)) ps.add(v.purchase(p, p.orders));
                return o("user", v.user(), "addresses", u.addresses, "purchases", ps, "favourites", u.favProducts);
            }
        }
        JsonObject doc = st.seedItem("docs", "page", id);
        if (seg[0].equals("page") && doc != null) return html(s(doc, "title"), "<p>" + s(doc, "title") + " of the shop.</p>");
        if (seg[0].equals("product") && st.products.containsKey(id)) return html(st.products.get(id).title, st.products.get(id).text);
        if (seg[0].equals("merchant") && st.shops.containsKey(id)) return html(st.shops.get(id).title, st.shops.get(id).city);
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
