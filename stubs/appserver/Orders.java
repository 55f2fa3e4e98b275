package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import paymentgateway.PaymentGateway;

/**
 * The server stand-in's orders: the users' delivery addresses, the ways to pay an order, orders
 * placed from the priced cart (checked against the outlet's minimum, the address's locality, the
 * offer's payment rule and, online, the gateway's answer), and the questions asked about an order
 * with the answers given.
 */
class Orders {

    private final AppServer server;
    private final Map<JsonElement, JsonArray> addresses = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Set<String> transactions = new HashSet<>();
    private int lastAddressId;

    Orders(AppServer server) {
        this.server = server;
        server.route("GET", "users/addresses", request -> {
            JsonObject answer = new JsonObject();
            answer.add("addresses", addresses(server.users.require(request)));
            return answer;
        });
        server.route("POST", "users/addresses", this::addAddress);
        server.route("GET", "orders/paymentModes", request -> server.data.get("orderPaymentModes"));
        server.route("POST", "orders", this::place);
        server.route("GET", "orders/{billNumber}/feedback", request -> {
            order(request);
            return server.data.get("feedbackQuestions");
        });
        server.route("POST", "orders/{billNumber}/feedback", this::feedback);
    }

    private synchronized JsonArray addresses(JsonObject user) {
        return addresses.computeIfAbsent(user.get("brandUserId"), id -> new JsonArray());
    }

    private static JsonObject find(JsonArray list, String field, JsonElement value) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get(field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * An address in a locality of the data file.
     */
    private synchronized JsonObject addAddress(AppServer.Request request) throws AppServer.ApiError {
        JsonArray saved = addresses(server.users.require(request));
        JsonObject body = request.body.getAsJsonObject();
        if (AppServer.text(body, "address").isEmpty()) {
            throw new AppServer.ApiError(400, "ADDRESS101", "Enter the address");
        }
        if (find(server.data.getAsJsonArray("localities"), "locationId", body.get("locationId")) == null) {
            throw new AppServer.ApiError(404, "ADDRESS102", "No such locality");
        }
        JsonObject address = new JsonObject();
        address.addProperty("addressId", ++lastAddressId);
        address.add("locationId", body.get("locationId"));
        address.addProperty("address", AppServer.text(body, "address"));
        saved.add(address);
        return address;
    }

    /**
     * The order of the call's cart, which is then emptied.
     */
    private synchronized JsonObject place(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = server.users.require(request);
        JsonObject body = request.body.getAsJsonObject();
        JsonObject cart = server.carts.priced(request);
        if (cart.getAsJsonArray("cartItems").size() == 0) {
            throw new AppServer.ApiError(400, "ORDER101", "The cart is empty");
        }
        JsonElement minimum = find(server.data.getAsJsonArray("ordering"), "outletId", cart.get("outletId")).get("minimumOrderAmount");
        if (cart.get("subTotal").getAsDouble() < minimum.getAsDouble()) {
            throw new AppServer.ApiError(400, "ORDER102", "The minimum order is " + minimum);
        }
        JsonObject address = find(addresses(user), "addressId", body.get("addressId"));
        if ("2".equals(request.param("service")) && (address == null || !address.get("locationId").getAsString().equals(request.param("locationId")))) {
            throw new AppServer.ApiError(400, "ORDER103", "Choose an address in this locality");
        }
        JsonObject mode = find(server.data.getAsJsonArray("orderPaymentModes"), "id", body.get("paymentModeId"));
        if (mode == null) {
            throw new AppServer.ApiError(400, "ORDER104", "No such payment mode");
        }
        boolean online = mode.get("online").getAsBoolean();
        JsonElement offer = cart.get("offers");
        if (offer != null && !offer.isJsonNull() && offer.getAsJsonObject().get("paymentValidation").getAsString().equals(online ? "OFFLINE" : "ONLINE")) {
            throw new AppServer.ApiError(400, "ORDER105", "The offer that you have applied is not applicable on this payment mode");
        }
        String transaction = AppServer.text(body, "transactionId");
        if (online && (!PaymentGateway.isPaid(transaction) || !transactions.add(transaction))) {
            throw new AppServer.ApiError(402, "ORDER106", "The payment did not go through");
        }
        JsonObject order = new JsonObject();
        order.addProperty("billNumber", "TAP" + (1001 + orders.size()));
        order.addProperty("currentState", "Placed");
        order.add("brandUserId", user.get("brandUserId"));
        order.add("outletId", cart.get("outletId"));
        order.addProperty("orderTypeId", request.param("service"));
        order.add("orderItems", cart.get("cartItems"));
        order.add("taxes", cart.get("taxes"));
        order.add("offer", offer);
        order.add("subtotal", cart.get("subTotal"));
        order.add("totalDiscount", cart.get("totalDiscount"));
        order.add("payableAmount", cart.get("payableAmount"));
        if (!AppServer.text(body, "bringChangeFor").isEmpty()) {
            order.addProperty("orderComment", "Bring change for " + AppServer.text(body, "bringChangeFor"));
        }
        JsonObject customer = new JsonObject();
        customer.add("name", user.get("userFullName"));
        customer.add("address", address == null ? null : address.get("address"));
        order.add("orderCustomer", customer);
        JsonObject payment = new JsonObject();
        payment.add("paymentModeId", mode.get("id"));
        payment.add("displayName", mode.get("displayName"));
        payment.add("amount", cart.get("payableAmount"));
        order.add("orderPayments", new JsonArray());
        order.getAsJsonArray("orderPayments").add(payment);
        JsonObject state = new JsonObject();
        state.add("state", order.get("currentState"));
        state.addProperty("time", System.currentTimeMillis());
        order.add("orderStates", new JsonArray());
        order.getAsJsonArray("orderStates").add(state);
        orders.put(order.get("billNumber").getAsString(), order);
        long redeemed = cart.get("loyaltyDiscountPoint").getAsLong();
        if (redeemed > 0) {
            server.loyalty.add(user, -redeemed, "Redeemed on order " + order.get("billNumber").getAsString());
        }
        server.carts.empty(request);
        return order;
    }

    /**
     * The user's own order of the call.
     */
    private synchronized JsonObject order(AppServer.Request request) throws AppServer.ApiError {
        JsonObject order = orders.get(request.param("billNumber"));
        if (order == null || !order.get("brandUserId").equals(server.users.require(request).get("brandUserId"))) {
            throw new AppServer.ApiError(404, "ORDER107", "No such order");
        }
        return order;
    }

    /**
     * Once per order: one of its options for each question, by question id.
     */
    private synchronized JsonObject feedback(AppServer.Request request) throws AppServer.ApiError {
        JsonObject order = order(request);
        if (order.has("feedback")) {
            throw new AppServer.ApiError(409, "FEEDBACK102", "The feedback on this order is already in");
        }
        JsonObject answers = request.body.getAsJsonObject();
        for (JsonElement element : server.data.getAsJsonArray("feedbackQuestions")) {
            JsonObject question = element.getAsJsonObject();
            if (find(question.getAsJsonArray("options"), "optionID", answers.get(question.get("questionId").getAsString())) == null) {
                throw new AppServer.ApiError(400, "FEEDBACK101", "Answer: " + question.get("questionText").getAsString());
            }
        }
        order.add("feedback", answers);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        return answer;
    }
}
