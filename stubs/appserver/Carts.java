package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The server stand-in's menus and carts: an outlet's menu with its offers, minimum order and the
 * user's loyalty card; a cart for each order being made (the user's, or a guest's by its id),
 * whose lines are a variant with its add-ons, checked against the menu; and the cart priced in
 * one place (price).
 */
class Carts {

    private final AppServer server;
    private final Map<Integer, Cart> carts = new HashMap<>();
    private int lastId;

    private static class Cart {
        int cartId;
        JsonObject user;
        JsonObject outlet;
        String order;
        Integer offerId;
        boolean loyalty;
        final List<Line> lines = new ArrayList<>();
    }

    private static class Line {
        int cartItemId;
        int skuId;
        int quantity = 1;
        Map<Integer, Integer> addons = new LinkedHashMap<>();
        Integer offerId;
    }

    Carts(AppServer server) {
        this.server = server;
        server.route("GET", "cart", request -> answer(cart(request)));
        server.route("POST", "cart/items", request -> change(request, cart -> add(cart, request.body.getAsJsonObject(), null)));
        server.route("POST", "cart/items/{cartItemId}/add", request -> change(request, cart -> step(cart, request, 1)));
        server.route("POST", "cart/items/{cartItemId}/subtract", request -> change(request, cart -> step(cart, request, -1)));
        server.route("POST", "cart/offers/{couponCode}/selection", request -> {
            JsonObject answer = new JsonObject();
            answer.add("cartWithLoyalty", change(request, cart -> {
                JsonObject offer = offer(cart, request.param("couponCode"));
                JsonObject body = request.body.getAsJsonObject();
                if (offer == null || !offer.has("selectionSkuIds")) {
                    throw new AppServer.ApiError(404, "OFFER101", "No such offer on an item");
                }
                if (!offer.getAsJsonArray("selectionSkuIds").contains(body.get("outletProductSkuId"))) {
                    throw new AppServer.ApiError(400, "OFFER102", "This item is not part of the offer");
                }
                cart.lines.removeIf(line -> line.offerId != null);
                setOffer(cart, offer.get("offerId").getAsInt());
                add(cart, body, cart.offerId);
            }));
            return answer;
        });
        server.route("POST", "cart/offers/{couponCode}", request -> offerAnswer(change(request, cart -> applyCoupon(cart, request.param("couponCode")))));
        server.route("DELETE", "cart/offers/{couponCode}", request -> offerAnswer(change(request, cart -> {
            JsonObject offer = offer(cart, null);
            if (offer == null || !offer.get("couponCode").getAsString().equalsIgnoreCase(request.param("couponCode"))) {
                throw new AppServer.ApiError(404, "OFFER106", "This coupon is not applied");
            }
            cart.offerId = null;
        })));
        server.route("POST", "cart/loyalty", request -> {
            server.users.require(request);
            return change(request, this::redeem);
        });
        server.route("DELETE", "cart/loyalty", request -> change(request, cart -> cart.loyalty = false));
    }

    private static JsonObject offerAnswer(JsonObject cartWithLoyalty) {
        JsonObject answer = new JsonObject();
        answer.add("cartWithLoyalty", cartWithLoyalty);
        return answer;
    }

    private JsonObject settings() {
        return server.data.getAsJsonObject("loyalty").getAsJsonObject("settings");
    }

    private String money(double amount) {
        return server.data.getAsJsonObject("configurations").get("currencySymbol").getAsString() + String.format(Locale.US, "%.2f", amount);
    }

    /**
     * The cart's offer, or none; an offer and redeemed points stand together only where the
     * loyalty program allows it.
     */
    private void setOffer(Cart cart, Integer offerId) {
        cart.offerId = offerId;
        cart.loyalty = cart.loyalty && (offerId == null || settings().get("canApplyWithOffer").getAsBoolean());
    }

    /**
     * A coupon typed by the user: one of the menu's, not an offer on an item, still valid, on a
     * cart that reaches its minimum.
     */
    private void applyCoupon(Cart cart, String couponCode) throws AppServer.ApiError {
        JsonObject offer = offer(cart, couponCode);
        if (offer == null) {
            throw new AppServer.ApiError(404, "OFFER103", "There is no coupon " + couponCode);
        }
        if (offer.has("selectionSkuIds")) {
            throw new AppServer.ApiError(400, "OFFER104", "Pick the item for " + offer.get("offerName").getAsString() + " on the menu");
        }
        if (!applies(offer, null)) {
            throw new AppServer.ApiError(400, "OFFER105", "This coupon has expired");
        }
        double minimum = offer.get("minimumSubTotal").getAsDouble();
        if (price(cart, null).get("subTotal").getAsDouble() < minimum) {
            throw new AppServer.ApiError(400, "OFFER107", "This coupon is for orders of " + money(minimum) + " or more");
        }
        setOffer(cart, offer.get("offerId").getAsInt());
    }

    /**
     * The user's points off the cart, from the loyalty minimum up and while there are some.
     */
    private void redeem(Cart cart) throws AppServer.ApiError {
        JsonObject settings = settings();
        if (!settings.get("enabled").getAsBoolean()) {
            throw new AppServer.ApiError(400, "LOYALTY102", "The loyalty program is off");
        }
        JsonObject priced = price(cart, null);
        if (priced.get("subTotal").getAsDouble() < settings.get("minimumTransactionAmount").getAsDouble()) {
            throw new AppServer.ApiError(400, "LOYALTY103", "The minimum order amount to redeem " + settings.get("pointName").getAsString()
                    + " is " + money(settings.get("minimumTransactionAmount").getAsDouble()));
        }
        if (redeemable(cart.user, priced.get("payableAmount").getAsDouble() + priced.get("loyaltyDiscountAmount").getAsDouble()) == 0) {
            throw new AppServer.ApiError(400, "LOYALTY104", "There are no " + settings.get("pointName").getAsString() + " to redeem");
        }
        cart.loyalty = true;
        cart.offerId = settings.get("canApplyWithOffer").getAsBoolean() ? cart.offerId : null;
    }

    /**
     * The points of the user's balance that an amount can take, at the program's rate.
     */
    private long redeemable(JsonObject user, double amount) {
        JsonObject config = server.loyalty.config(user);
        return Math.min(config.getAsJsonObject("userInfo").get("points").getAsLong(),
                (long) (amount / config.get("pointConversionRate").getAsDouble()));
    }

    /**
     * An offer applies until it expires (validTill, ms), and on the payment modes it names, when
     * the mode is known.
     */
    private static boolean applies(JsonObject offer, String paymentMode) {
        String validation = offer.get("paymentValidation").getAsString();
        return (!offer.has("validTill") || offer.get("validTill").getAsLong() > System.currentTimeMillis())
                && (paymentMode == null || validation.equals("ALL") || validation.equals(paymentMode));
    }

    private interface Change {
        void apply(Cart cart) throws AppServer.ApiError;
    }

    private synchronized JsonObject change(AppServer.Request request, Change change) throws AppServer.ApiError {
        Cart cart = cart(request);
        change.apply(cart);
        return answer(cart);
    }

    /**
     * The outlet's menu as the menu screen opens on it; an offer on an item lists the variants
     * to pick from.
     */
    JsonObject menu(JsonObject outlet, AppServer.Request request) {
        JsonObject menu = menuOf(outlet).deepCopy();
        menu.add("outletId", outlet.get("outletId"));
        menu.add("outletName", outlet.get("outletName"));
        menu.add("minimumOrderAmount", ordering(outlet).get("minimumOrderAmount"));
        JsonArray offers = new JsonArray();
        for (JsonElement element : menu.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!applies(offer, null)) {
                continue;
            }
            offers.add(offer);
            offer.addProperty("selectionBased", offer.has("selectionSkuIds"));
            JsonArray skus = new JsonArray();
            for (JsonElement id : offer.has("selectionSkuIds") ? offer.getAsJsonArray("selectionSkuIds") : new JsonArray()) {
                JsonObject[] found = find(menu.getAsJsonArray("categories"), id.getAsInt());
                JsonObject sku = found[1].deepCopy();
                sku.add("productSkuName", found[0].get("productName"));
                skus.add(sku);
            }
            offer.add("productSkuList", skus);
        }
        menu.add("offers", offers);
        menu.add("loyaltyMenuCard", server.loyalty.menuCard(server.users.user(request)));
        return menu;
    }

    private JsonObject menuOf(JsonObject outlet) {
        return server.data.getAsJsonObject("menus").getAsJsonObject(outlet.get("menu").getAsString());
    }

    private JsonObject ordering(JsonObject outlet) {
        return server.find("ordering", "outletId", outlet.get("outletId").getAsString());
    }

    /**
     * The item and the variant of a SKU id in the categories (or add-on groups), or nulls.
     */
    private static JsonObject[] find(JsonArray categories, int skuId) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            JsonObject[] found = category.has("childCategory") ? find(category.getAsJsonArray("childCategory"), skuId) : new JsonObject[2];
            for (JsonElement item : category.has("productItem") ? category.getAsJsonArray("productItem") : new JsonArray()) {
                for (JsonElement sku : item.getAsJsonObject().getAsJsonArray("productSkuList")) {
                    if (sku.getAsJsonObject().get("outletProductSkuId").getAsInt() == skuId) {
                        found = new JsonObject[]{item.getAsJsonObject(), sku.getAsJsonObject()};
                    }
                }
            }
            if (found[0] != null) {
                return found;
            }
        }
        return new JsonObject[2];
    }

    private static JsonArray groups(JsonObject sku) {
        return sku.has("addons") ? sku.getAsJsonArray("addons") : new JsonArray();
    }

    /**
     * The cart of the call: the guest cart it names, which a user who has logged in takes over in
     * place of their earlier one, else the user's, else a new one. A cart made for another outlet,
     * service or locality starts again empty.
     */
    private synchronized Cart cart(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = server.users.user(request);
        Cart cart = request.param("cartId") == null ? null : carts.get(Integer.valueOf(request.param("cartId")));
        cart = cart != null && cart.user == null ? cart : null;
        for (Cart each : new ArrayList<>(carts.values())) {
            if (user != null && each.user != null && each.user.get("brandUserId").equals(user.get("brandUserId"))) {
                if (cart == null) {
                    cart = each;
                } else {
                    carts.remove(each.cartId);
                }
            }
        }
        if (cart == null) {
            cart = new Cart();
            cart.cartId = ++lastId;
            carts.put(cart.cartId, cart);
        }
        cart.user = user == null ? cart.user : user;
        String order = request.param("outletId") + "/" + request.param("service") + "/" + request.param("locationId");
        if (!order.equals(cart.order)) {
            cart.outlet = server.find("outlets", "outletId", request.param("outletId"));
            if (cart.outlet == null) {
                throw new AppServer.ApiError(404, "OUTLET102", "No such outlet for this service");
            }
            cart.order = order;
            cart.lines.clear();
            cart.offerId = null;
            cart.loyalty = false;
        }
        return cart;
    }

    /**
     * The priced cart of the call, as an order takes it.
     */
    synchronized JsonObject priced(AppServer.Request request) throws AppServer.ApiError {
        return price(cart(request), null);
    }

    /**
     * Empties the cart of the call, once its order is placed.
     */
    synchronized void empty(AppServer.Request request) throws AppServer.ApiError {
        Cart cart = cart(request);
        cart.lines.clear();
        cart.offerId = null;
        cart.loyalty = false;
    }

    /**
     * A line of the variant with its add-ons, each group within its minimum and maximum; the
     * same line again adds one to it.
     */
    private void add(Cart cart, JsonObject body, Integer offerId) throws AppServer.ApiError {
        Line line = new Line();
        line.cartItemId = ++lastId;
        line.skuId = body.get("outletProductSkuId").getAsInt();
        line.offerId = offerId;
        JsonObject[] found = find(menuOf(cart.outlet).getAsJsonArray("categories"), line.skuId);
        if (found[0] == null) {
            throw new AppServer.ApiError(404, "CART101", "This item is not on the menu");
        }
        for (JsonElement element : body.getAsJsonArray("addons")) {
            line.addons.merge(element.getAsJsonObject().get("outletProductSkuId").getAsInt(), element.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
        }
        int known = 0;
        for (JsonElement element : groups(found[1])) {
            JsonObject group = element.getAsJsonObject();
            int count = 0;
            for (JsonElement addon : group.getAsJsonArray("productItem")) {
                int quantity = line.addons.getOrDefault(addon.getAsJsonObject().getAsJsonArray("productSkuList").get(0).getAsJsonObject().get("outletProductSkuId").getAsInt(), 0);
                if (quantity < 0 || quantity > addon.getAsJsonObject().get("maximumQuantity").getAsInt()) {
                    throw new AppServer.ApiError(400, "CART102", "Too many of " + addon.getAsJsonObject().get("productName").getAsString());
                }
                count += quantity;
                known += quantity > 0 ? 1 : 0;
            }
            int max = group.get("max").getAsInt();
            if (count < group.get("min").getAsInt() || (max != -1 && count > max)) {
                throw new AppServer.ApiError(400, "CART103", "Choose from " + group.get("min") + " to " + max + " in " + group.get("categoryName").getAsString());
            }
        }
        if (known != line.addons.size()) {
            throw new AppServer.ApiError(400, "CART104", "An add-on is not offered with this item");
        }
        for (Line same : cart.lines) {
            if (same.skuId == line.skuId && same.addons.equals(line.addons) && String.valueOf(same.offerId).equals(String.valueOf(offerId))) {
                quantity(cart, same, found[0], 1);
                return;
            }
        }
        cart.lines.add(line);
    }

    private void step(Cart cart, AppServer.Request request, int step) throws AppServer.ApiError {
        for (Line line : cart.lines) {
            if (String.valueOf(line.cartItemId).equals(request.param("cartItemId"))) {
                quantity(cart, line, find(menuOf(cart.outlet).getAsJsonArray("categories"), line.skuId)[0], step);
                return;
            }
        }
        throw new AppServer.ApiError(404, "CART105", "No such line in the cart");
    }

    /**
     * One more or one less of a line, up to the item's maximum; a line of none leaves the cart,
     * and an emptied cart keeps no offer and no points.
     */
    private static void quantity(Cart cart, Line line, JsonObject item, int step) throws AppServer.ApiError {
        if (line.quantity + step > item.get("maximumQuantity").getAsInt()) {
            throw new AppServer.ApiError(400, "CART106", "At most " + item.get("maximumQuantity") + " of " + item.get("productName").getAsString());
        }
        line.quantity += step;
        if (line.quantity == 0) {
            cart.lines.remove(line);
        }
        if (cart.lines.isEmpty()) {
            cart.offerId = null;
            cart.loyalty = false;
        }
    }

    /**
     * The menu's offer with the coupon code, or without one, the offer the cart has.
     */
    private JsonObject offer(Cart cart, String couponCode) {
        for (JsonElement element : menuOf(cart.outlet).getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (couponCode == null ? offer.get("offerId").getAsInt() == (cart.offerId == null ? -1 : cart.offerId)
                    : offer.get("couponCode").getAsString().equalsIgnoreCase(couponCode)) {
                return offer;
            }
        }
        return null;
    }

    /**
     * The priced cart with the loyalty program and the points the user could take off it.
     */
    private JsonObject answer(Cart cart) {
        JsonObject answer = new JsonObject();
        JsonObject priced = price(cart, null);
        answer.add("cart", priced);
        if (cart.user != null) {
            JsonObject config = server.loyalty.config(cart.user);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("pointsToRedeem", redeemable(cart.user, priced.get("payableAmount").getAsDouble() + priced.get("loyaltyDiscountAmount").getAsDouble()));
            transaction.add("pointConversionRate", config.get("pointConversionRate"));
            answer.add("loyaltyConfig", config);
            answer.add("userTransactionData", transaction);
        }
        return answer;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /**
     * The cart as the app reads it. A line costs its variant and add-ons times its quantity. The
     * cart's offer applies when the rest of the cart reaches its minimum: a coupon takes its
     * percentage off the subtotal, an offer on an item sells the picked line at the offer's price.
     * The outlet's taxes (taxType 0 a percentage, else a fixed amount) are on what is left. An
     * offer past its validity, or not for the payment mode (ONLINE or OFFLINE, null while not
     * chosen), does not apply. Redeemed points, from the loyalty minimum up, take their worth off
     * the payable amount.
     */
    private JsonObject price(Cart cart, String paymentMode) {
        JsonObject offer = offer(cart, null);
        offer = offer != null && applies(offer, paymentMode) ? offer : null;
        JsonArray items = new JsonArray();
        JsonObject selected = null;
        double subTotal = 0;
        for (Line line : cart.lines) {
            JsonObject[] found = find(menuOf(cart.outlet).getAsJsonArray("categories"), line.skuId);
            double unit = found[1].get("productSkuPrice").getAsDouble();
            JsonArray addons = new JsonArray();
            for (Map.Entry<Integer, Integer> entry : line.addons.entrySet()) {
                JsonObject[] addon = find(groups(found[1]), entry.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("outletProductSkuId", entry.getKey());
                row.add("itemName", addon[0].get("productName"));
                row.addProperty("itemQuantity", entry.getValue());
                row.addProperty("itemTotalPrice", addon[1].get("productSkuPrice").getAsDouble() * entry.getValue());
                unit += row.get("itemTotalPrice").getAsDouble();
                addons.add(row);
            }
            JsonObject item = new JsonObject();
            item.addProperty("cartItemId", line.cartItemId);
            item.addProperty("outletProductSkuId", line.skuId);
            item.add("itemName", found[0].get("productName"));
            if (found[0].getAsJsonArray("productSkuList").size() > 1) {
                item.add("itemVariantName", found[1].get("productSkuName"));
            }
            item.add("itemPrice", found[1].get("productSkuPrice"));
            item.addProperty("itemQuantity", line.quantity);
            item.addProperty("itemTotalPrice", round(unit * line.quantity));
            item.add("addons", addons);
            selected = line.offerId != null && line.offerId.equals(cart.offerId) ? item : selected;
            subTotal += unit * line.quantity;
            items.add(item);
        }
        double discount = 0;
        if (offer != null && offer.has("selectionSkuIds")) {
            if (selected != null && subTotal - selected.get("itemTotalPrice").getAsDouble() >= offer.get("minimumSubTotal").getAsDouble()) {
                double offered = offer.get("offerPrice").getAsDouble() * selected.get("itemQuantity").getAsInt();
                discount = selected.get("itemTotalPrice").getAsDouble() - offered;
                selected.addProperty("offeredPrice", offered);
                selected.add("itemOffers", new JsonArray());
                selected.getAsJsonArray("itemOffers").add(offer);
            } else {
                offer = null;
            }
        } else if (offer != null && subTotal >= offer.get("minimumSubTotal").getAsDouble()) {
            discount = subTotal * offer.get("discountPercent").getAsDouble() / 100;
        } else {
            offer = null;
        }
        JsonArray taxes = new JsonArray();
        double totalTax = 0;
        for (JsonElement element : ordering(cart.outlet).getAsJsonArray("taxes")) {
            JsonObject tax = element.getAsJsonObject().deepCopy();
            double value = tax.get("taxValue").getAsDouble();
            tax.addProperty("taxAmount", round(tax.get("taxType").getAsInt() == 0 ? (subTotal - discount) * value / 100 : items.size() == 0 ? 0 : value));
            totalTax += tax.get("taxAmount").getAsDouble();
            taxes.add(tax);
        }
        JsonObject priced = new JsonObject();
        priced.addProperty("cartId", cart.cartId);
        priced.add("outletId", cart.outlet.get("outletId"));
        priced.add("brandUserId", cart.user == null ? null : cart.user.get("brandUserId"));
        priced.add("cartItems", items);
        priced.add("taxes", taxes);
        priced.addProperty("subTotal", round(subTotal));
        priced.addProperty("totalDiscount", round(discount));
        priced.addProperty("totalTaxAmount", round(totalTax));
        double payable = round(subTotal - discount + totalTax);
        long points = cart.loyalty && cart.user != null && subTotal >= settings().get("minimumTransactionAmount").getAsDouble() ? redeemable(cart.user, payable) : 0;
        double loyalty = round(points * settings().get("pointConversionRate").getAsDouble());
        priced.addProperty("loyaltyDiscountPoint", points);
        priced.addProperty("loyaltyDiscountAmount", loyalty);
        priced.addProperty("payableAmount", round(payable - loyalty));
        priced.add("offers", offer);
        return priced;
    }
}
