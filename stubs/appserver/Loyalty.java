package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The server stand-in's loyalty program: its settings from the data file, and each user's points,
 * counted from their transactions there. Points expire pointValidityDays after the last earned.
 */
class Loyalty {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private final AppServer server;

    Loyalty(AppServer server) {
        this.server = server;
        server.route("GET", "loyalty/config", request -> config(server.users.require(request)));
        server.route("GET", "loyalty/history", request -> history(server.users.require(request), request));
    }

    private JsonObject loyalty() {
        return server.data.getAsJsonObject("loyalty");
    }

    /**
     * The user's transactions, oldest first, each with the balance after it.
     */
    private synchronized List<JsonObject> transactions(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : loyalty().getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            if (transaction.get("brandUserId").equals(user.get("brandUserId"))) {
                list.add(transaction.deepCopy());
            }
        }
        list.sort(Comparator.comparingLong(transaction -> transaction.get("transactionDate").getAsLong()));
        long balance = 0;
        for (JsonObject transaction : list) {
            balance += transaction.get("points").getAsLong();
            transaction.addProperty("remainingPoints", balance);
        }
        return list;
    }

    /**
     * Adds a transaction of the user's, as an order that earns or redeems points does.
     */
    synchronized void add(JsonObject user, long points, String description) {
        JsonObject transaction = new JsonObject();
        transaction.add("brandUserId", user.get("brandUserId"));
        transaction.addProperty("transactionDate", System.currentTimeMillis());
        transaction.addProperty("description", description);
        transaction.addProperty("points", points);
        loyalty().getAsJsonArray("transactions").add(transaction);
    }

    JsonObject config(JsonObject user) {
        JsonObject answer = loyalty().getAsJsonObject("settings").deepCopy();
        long points = 0;
        long lastEarned = 0;
        for (JsonObject transaction : transactions(user)) {
            points = transaction.get("remainingPoints").getAsLong();
            if (transaction.get("points").getAsLong() > 0) {
                lastEarned = transaction.get("transactionDate").getAsLong();
            }
        }
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("points", points);
        userInfo.addProperty("expiryDate", points > 0 ? lastEarned + answer.get("pointValidityDays").getAsLong() * DAY : 0);
        answer.add("userInfo", userInfo);
        return answer;
    }

    /**
     * The loyalty card of the menu, the member's (with their points) or a guest's, from the
     * settings' templates; none when the program is off.
     */
    JsonObject menuCard(JsonObject user) {
        JsonObject settings = loyalty().getAsJsonObject("settings");
        if (!settings.get("enabled").getAsBoolean()) {
            return null;
        }
        JsonObject card = loyalty().getAsJsonObject("menuCards").getAsJsonObject(user == null ? "guest" : "member").deepCopy();
        long points = user == null ? 0 : config(user).getAsJsonObject("userInfo").get("points").getAsLong();
        String worth = server.data.getAsJsonObject("configurations").get("currencySymbol").getAsString()
                + String.format(Locale.US, "%.2f", points * settings.get("pointConversionRate").getAsDouble());
        for (String field : new String[]{"title", "subtitle"}) {
            card.addProperty(field, card.get(field).getAsString().replace("{points}", String.valueOf(points))
                    .replace("{pointName}", settings.get("pointName").getAsString()).replace("{worth}", worth));
        }
        return card;
    }

    /**
     * Page page (from 1) of the user's transactions, newest first, and how many there are.
     */
    private JsonObject history(JsonObject user, AppServer.Request request) throws AppServer.ApiError {
        int page = number(request, "page");
        int pageSize = number(request, "pageSize");
        List<JsonObject> list = transactions(user);
        Collections.reverse(list);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) {
            rows.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", list.size());
        answer.add("remainingPointsToBeShown", loyalty().getAsJsonObject("settings").get("showRemainingPoints"));
        answer.add("transactions", rows);
        return answer;
    }

    private static int number(AppServer.Request request, String name) throws AppServer.ApiError {
        try {
            int number = Integer.parseInt(request.param(name));
            if (number >= 1) {
                return number;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new AppServer.ApiError(400, "LOYALTY101", name + " must be a whole number from 1");
    }
}
