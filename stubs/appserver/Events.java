package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import paymentgateway.PaymentGateway;

/**
 * The server stand-in's events: the events of the data file with the tickets left after what is
 * sold and booked, and the users' bookings, made waiting for payment, paid, and cancelled.
 */
class Events {

    static final int PENDING = 1;
    static final int BOOKED = 2;
    static final int CANCELLED = 5;
    private final AppServer server;
    private final JsonArray bookings;

    Events(AppServer server) {
        this.server = server;
        bookings = server.data.getAsJsonArray("bookings").deepCopy();
        server.route("GET", "events", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement event : server.data.getAsJsonArray("events")) {
                answer.add(event(event.getAsJsonObject()));
            }
            return answer;
        });
        server.route("GET", "events/{eventId}", request -> event(find(request.param("eventId"))));
        server.route("GET", "bookings", request -> {
            JsonObject user = server.users.require(request);
            JsonArray answer = new JsonArray();
            synchronized (bookings) {
                for (int i = bookings.size() - 1; i >= 0; i--) {
                    JsonObject booking = bookings.get(i).getAsJsonObject();
                    if (booking.get("brandUserId").equals(user.get("brandUserId")) && status(booking) != PENDING) {
                        answer.add(answer(booking, user));
                    }
                }
            }
            return answer;
        });
        server.route("POST", "bookings", this::book);
        server.route("GET", "bookings/{bookingId}", request -> {
            JsonObject user = server.users.require(request);
            return answer(booking(request, user), user);
        });
        server.route("GET", "bookings/{bookingId}/paymentModes", request -> {
            JsonObject user = server.users.require(request);
            return paymentModes(answer(booking(request, user), user));
        });
        server.route("POST", "bookings/{bookingId}/pay", this::pay);
        server.route("POST", "bookings/{bookingId}/cancel", request -> {
            JsonObject user = server.users.require(request);
            synchronized (bookings) {
                JsonObject booking = booking(request, user);
                if (status(booking) != BOOKED || !find(booking.get("eventId").getAsString()).get("canCancel").getAsBoolean()) {
                    throw new AppServer.ApiError(409, "EVENT105", "This booking can't be cancelled");
                }
                booking.addProperty("status", CANCELLED);
                return answer(booking, user);
            }
        });
    }

    private JsonObject find(String eventId) throws AppServer.ApiError {
        JsonObject event = server.find("events", "eventId", eventId);
        if (event == null) {
            throw new AppServer.ApiError(404, "EVENT404", "No such event");
        }
        return event;
    }

    private static int status(JsonObject booking) {
        return booking.get("status").getAsInt();
    }

    /**
     * Tickets of a type left: its capacity less those sold and booked; -1 without a capacity.
     */
    private int ticketsLeft(JsonObject type) {
        if (!type.has("capacity")) {
            return -1;
        }
        int left = type.get("capacity").getAsInt() - type.get("sold").getAsInt();
        String typeId = type.get("ticketTypeId").getAsString();
        synchronized (bookings) {
            for (JsonElement booking : bookings) {
                JsonObject tickets = booking.getAsJsonObject().getAsJsonObject("tickets");
                if (status(booking.getAsJsonObject()) == BOOKED && tickets.has(typeId)) {
                    left -= tickets.get(typeId).getAsInt();
                }
            }
        }
        return left;
    }

    /**
     * An event as the app reads it: each ticket type's tickets left, diff (all tickets left, -1
     * without a limit) and why it can't be booked.
     */
    private JsonObject event(JsonObject event) {
        JsonObject answer = event.deepCopy();
        int diff = 0;
        for (JsonElement type : answer.getAsJsonArray("ticketTypes")) {
            int left = ticketsLeft(type.getAsJsonObject());
            type.getAsJsonObject().addProperty("ticketsLeft", left);
            diff = left == -1 || diff == -1 ? -1 : diff + left;
        }
        answer.addProperty("diff", diff);
        answer.addProperty("errorMessage", diff == 0 ? "Sold out" : "");
        return answer;
    }

    private JsonObject booking(AppServer.Request request, JsonObject user) throws AppServer.ApiError {
        synchronized (bookings) {
            for (JsonElement booking : bookings) {
                JsonObject found = booking.getAsJsonObject();
                if (found.get("bookingId").getAsString().equals(request.param("bookingId"))
                        && found.get("brandUserId").equals(user.get("brandUserId"))) {
                    return found;
                }
            }
        }
        throw new AppServer.ApiError(404, "EVENT404", "No such booking");
    }

    /**
     * A booking as the app reads it: its event, the tickets and their sum, and whom it is for.
     */
    private JsonObject answer(JsonObject booking, JsonObject user) throws AppServer.ApiError {
        JsonObject event = find(booking.get("eventId").getAsString());
        int count = 0;
        int total = 0;
        for (JsonElement type : event.getAsJsonArray("ticketTypes")) {
            JsonElement booked = booking.getAsJsonObject("tickets").get(type.getAsJsonObject().get("ticketTypeId").getAsString());
            if (booked != null) {
                count += booked.getAsInt();
                total += (int) (booked.getAsInt() * type.getAsJsonObject().get("basePrice").getAsDouble());
            }
        }
        JsonObject userDetails = new JsonObject();
        userDetails.add("name", user.get("userFullName"));
        userDetails.add("mobile", user.get("userMobile"));
        userDetails.add("email", user.get("userEmail"));
        JsonObject answer = new JsonObject();
        answer.add("bookingId", booking.get("bookingId"));
        answer.add("status", booking.get("status"));
        answer.addProperty("noOfTickets", count);
        answer.addProperty("totalAmount", total);
        answer.add("eventDetails", event(event));
        answer.add("userDetails", userDetails);
        return answer;
    }

    /**
     * The ways to pay a booking: nothing to choose but free when it costs nothing.
     */
    private JsonArray paymentModes(JsonObject booking) {
        if (booking.get("totalAmount").getAsInt() == 0) {
            JsonObject free = new JsonObject();
            free.addProperty("id", 0);
            free.addProperty("displayName", "Free");
            free.addProperty("online", false);
            JsonArray answer = new JsonArray();
            answer.add(free);
            return answer;
        }
        return server.data.getAsJsonArray("paymentModes");
    }

    /**
     * Checks each ticket type's count against the tickets left.
     */
    private void checkLeft(JsonObject event, JsonObject tickets) throws AppServer.ApiError {
        for (JsonElement element : event.getAsJsonArray("ticketTypes")) {
            JsonObject type = element.getAsJsonObject();
            JsonElement count = tickets.get(type.get("ticketTypeId").getAsString());
            int left = ticketsLeft(type);
            if (count != null && left != -1 && count.getAsInt() > left) {
                throw new AppServer.ApiError(409, "EVENT102", "Only " + left + " " + type.get("ticketName").getAsString() + " ticket(s) are available");
            }
        }
    }

    private Object book(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = server.users.require(request);
        JsonObject body = request.body.getAsJsonObject();
        JsonObject event = find(body.get("eventId").getAsString());
        JsonObject tickets = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("tickets").entrySet()) {
            boolean known = false;
            for (JsonElement type : event.getAsJsonArray("ticketTypes")) {
                known |= type.getAsJsonObject().get("ticketTypeId").getAsString().equals(entry.getKey());
            }
            if (known && entry.getValue().getAsInt() > 0) {
                tickets.add(entry.getKey(), entry.getValue());
            }
        }
        if (tickets.size() == 0) {
            throw new AppServer.ApiError(400, "EVENT101", "Choose at least one ticket");
        }
        synchronized (bookings) {
            checkLeft(event, tickets);
            JsonObject booking = new JsonObject();
            booking.addProperty("bookingId", bookings.size() + 1);
            booking.add("brandUserId", user.get("brandUserId"));
            booking.add("eventId", event.get("eventId"));
            booking.addProperty("status", PENDING);
            booking.add("tickets", tickets);
            bookings.add(booking);
            return answer(booking, user);
        }
    }

    /**
     * Pays a booking waiting for payment with one of its payment modes; an online one only when
     * the gateway says its transaction was paid. The tickets must still be left.
     */
    private Object pay(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = server.users.require(request);
        JsonObject body = request.body.getAsJsonObject();
        synchronized (bookings) {
            JsonObject booking = booking(request, user);
            if (status(booking) != PENDING) {
                throw new AppServer.ApiError(409, "EVENT103", "This booking is not waiting for payment");
            }
            JsonObject mode = null;
            for (JsonElement offered : paymentModes(answer(booking, user))) {
                if (offered.getAsJsonObject().get("id").equals(body.get("paymentModeId"))) {
                    mode = offered.getAsJsonObject();
                }
            }
            if (mode == null) {
                throw new AppServer.ApiError(400, "EVENT106", "This payment mode can't pay this booking");
            }
            JsonElement transaction = body.get("transactionId");
            if (mode.get("online").getAsBoolean() && (transaction == null || !PaymentGateway.isPaid(transaction.getAsString()))) {
                throw new AppServer.ApiError(402, "EVENT104", "The payment was not received");
            }
            checkLeft(find(booking.get("eventId").getAsString()), booking.getAsJsonObject("tickets"));
            booking.addProperty("status", BOOKED);
            return answer(booking, user);
        }
    }
}
