package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's accounts: the users of the data file and those who sign up, checked by
 * the checksum of their password, and the sessions that logins open.
 */
class Users {

    private final AppServer server;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    Users(AppServer server) {
        this.server = server;
        server.route("GET", "users/exists", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", find(request.param("username")) != null);
            return answer;
        });
        server.route("POST", "users/login", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonObject user = find(body.get("userName").getAsString());
            if (user == null) {
                throw new AppServer.ApiError(404, "LOGIN103", "No account for this user");
            }
            if (!user.get("userChecksum").getAsString().equals(body.get("userChecksum").getAsString())) {
                throw new AppServer.ApiError(401, "LOGIN104", "Invalid Password");
            }
            if (!user.get("verified").getAsBoolean()) {
                throw new AppServer.ApiError(403, "LOGIN105", "The account is not verified");
            }
            return login(user);
        });
    }

    /**
     * The user with this mobile number or e-mail, or null.
     */
    JsonObject find(String username) {
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (username != null && (username.equals(user.get("userMobile").getAsString())
                    || username.equalsIgnoreCase(user.get("userEmail").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Opens a session for the user: the profile and the session token.
     */
    JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"brandUserId", "userFullName", "userMobile", "userEmail"}) {
            profile.add(field, user.get(field));
        }
        JsonObject answer = new JsonObject();
        answer.add("userVerifiedModel", profile);
        answer.addProperty("sessionToken", token);
        return answer;
    }

    /**
     * The user whose session the call carries, or null.
     */
    JsonObject user(AppServer.Request request) {
        return request.session == null ? null : sessions.get(request.session);
    }

    /**
     * The user whose session the call carries; a call without one is refused.
     */
    JsonObject require(AppServer.Request request) throws AppServer.ApiError {
        JsonObject user = user(request);
        if (user == null) {
            throw new AppServer.ApiError(401, "AUTH401", "Please log in");
        }
        return user;
    }
}
