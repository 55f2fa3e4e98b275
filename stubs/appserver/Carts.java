package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
                cart.offerId = offer.get("offerId").getAsInt();
                add(cart, body, cart.offerId);
            }));
            return answer;
        });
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
        for (JsonElement element : menu.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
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
        menu.add("loyaltyMenuCard", server.loyalty.menuCard(server.users.user(request)));
        return menu;
    }

    private JsonObject menuOf(JsonObject outlet) {
        return server.data.getAsJsonObject("menus").getAsJsonObject(outlet.get("menu").getAsString());
    }

    private JsonObject ordering(JsonObject outlet) {
        for (JsonElement element : server.data.getAsJsonArray("ordering")) {
            if (element.getAsJsonObject().get("outletId").equals(outlet.get("outletId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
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
     * The cart of the call: the user's, else the guest cart it names, else a new one. A cart made
     * for another outlet, service or locality starts again empty.
     */
    private synchronized Cart cart(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = server.users.user(request);
        Cart cart = request.param("cartId") == null ? null : carts.get(Integer.valueOf(request.param("cartId")));
        cart = cart != null && cart.user == null ? cart : null;
        for (Cart each : carts.values()) {
            cart = user != null && each.user != null && each.user.get("brandUserId").equals(user.get("brandUserId")) ? each : cart;
        }
        if (cart == null) {
            cart = new Cart();
            cart.cartId = ++lastId;
            carts.put(cart.cartId, cart);
        }
        cart.user = user == null ? cart.user : user;
        String order = request.param("outletId") + "/" + request.param("service") + "/" + request.param("locationId");
        if (!order.equals(cart.order)) {
            cart.outlet = null;
            for (JsonElement outlet : server.data.getAsJsonArray("outlets")) {
                cart.outlet = outlet.getAsJsonObject().get("outletId").getAsString().equals(request.param("outletId")) ? outlet.getAsJsonObject() : cart.outlet;
            }
            if (cart.outlet == null) {
                throw new AppServer.ApiError(404, "OUTLET102", "No such outlet for this service");
            }
            cart.order = order;
            cart.lines.clear();
            cart.offerId = null;
        }
        return cart;
    }

    /**
     * The priced cart of the call, as an order takes it.
     */
    synchronized JsonObject priced(AppServer.Request request) throws AppServer.ApiError {
        return price(cart(request));
    }

    /**
     * Empties the cart of the call, once its order is placed.
     */
    synchronized void empty(AppServer.Request request) throws AppServer.ApiError {
        Cart cart = cart(request);
        cart.lines.clear();
        cart.offerId = null;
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
     * One more or one less of a line, up to the item's maximum; a line of none leaves the cart.
     */
    private static void quantity(Cart cart, Line line, JsonObject item, int step) throws AppServer.ApiError {
        if (line.quantity + step > item.get("maximumQuantity").getAsInt()) {
            throw new AppServer.ApiError(400, "CART106", "At most " + item.get("maximumQuantity") + " of " + item.get("productName").getAsString());
        }
        line.quantity += step;
        if (line.quantity == 0) {
            cart.lines.remove(line);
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
        answer.add("cart", price(cart));
        if (cart.user != null) {
            JsonObject config = server.loyalty.config(cart.user);
            double rate = config.get("pointConversionRate").getAsDouble();
            JsonObject transaction = new JsonObject();
            transaction.addProperty("pointsToRedeem", Math.min(config.getAsJsonObject("userInfo").get("points").getAsLong(),
                    (long) (answer.getAsJsonObject("cart").get("payableAmount").getAsDouble() / rate)));
            transaction.addProperty("pointConversionRate", rate);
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
     * The outlet's taxes (taxType 0 a percentage, else a fixed amount) are on what is left.
     */
    private JsonObject price(Cart cart) {
        JsonObject offer = offer(cart, null);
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
        priced.addProperty("payableAmount", round(subTotal - discount + totalTax));
        priced.add("offers", offer);
        return priced;
    }
}
