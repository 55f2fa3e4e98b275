package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's accounts: the users of the data file and those who sign up, checked by
 * the checksum of their password, the sessions that logins open, their profiles, and the one-time
 * codes that would go out by SMS, which are written to the server's log instead.
 */
class Users {

    private final AppServer server;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    // the code last sent to each user name, with its purpose: {purpose, code}
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();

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
        server.route("POST", "users/register", request -> {
            JsonObject body = request.body.getAsJsonObject();
            check(body, null);
            JsonObject user = new JsonObject();
            user.addProperty("brandUserId", server.data.getAsJsonArray("users").size() + 1);
            for (String field : new String[]{"userFullName", "userMobile", "userEmail", "userChecksum"}) {
                user.addProperty(field, AppServer.text(body, field));
            }
            user.addProperty("verified", false);
            server.data.getAsJsonArray("users").add(user);
            return done();
        });
        server.route("POST", "users/otp", request -> {
            JsonObject body = request.body.getAsJsonObject();
            String username = AppServer.text(body, "userName");
            if (find(username) == null) {
                throw new AppServer.ApiError(404, "LOGIN103", "No account for this user");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(username, new String[]{AppServer.text(body, "otpPurpose"), code});
            AppServer.log("one-time code for " + username + " (" + AppServer.text(body, "otpPurpose") + "): " + code);
            return done();
        });
        server.route("POST", "users/otp/verify", request -> {
            JsonObject user = checkCode(request.body.getAsJsonObject(), "VERIFY");
            user.addProperty("verified", true);
            return login(user);
        });
        server.route("POST", "users/password", request -> {
            JsonObject body = request.body.getAsJsonObject();
            if (AppServer.text(body, "userChecksum").isEmpty()) {
                throw new AppServer.ApiError(400, "REGISTER102", "Enter a password");
            }
            checkCode(body, "FORGOT").addProperty("userChecksum", AppServer.text(body, "userChecksum"));
            return done();
        });
        server.route("GET", "users/profile", request -> profile(require(request)));
        server.route("PUT", "users/profile", request -> {
            JsonObject user = require(request);
            JsonObject body = request.body.getAsJsonObject();
            check(body, user);
            // the password's checksum is salted with the mobile number: a new number comes with a
            // checksum for it, made from the same password as the one the old checksum holds
            if (!AppServer.text(body, "userMobile").equals(user.get("userMobile").getAsString())) {
                if (!user.get("userChecksum").getAsString().equals(AppServer.text(body, "userChecksum"))) {
                    throw new AppServer.ApiError(401, "LOGIN104", "Enter your password to change the mobile number");
                }
                user.addProperty("userChecksum", AppServer.text(body, "newUserChecksum"));
            }
            for (String field : new String[]{"userFullName", "userMobile", "userEmail"}) {
                user.addProperty(field, AppServer.text(body, field));
            }
            return profile(user);
        });
    }

    private static JsonObject done() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        return answer;
    }

    /**
     * A profile needs a name, a ten-digit mobile number and an e-mail that no other account has.
     */
    private void check(JsonObject body, JsonObject user) throws AppServer.ApiError {
        if (AppServer.text(body, "userFullName").isEmpty() || !AppServer.text(body, "userMobile").matches("\\d{10}")
                || !AppServer.text(body, "userEmail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new AppServer.ApiError(400, "REGISTER102", "Enter a name, a 10-digit mobile number and an e-mail");
        }
        for (String field : new String[]{"userMobile", "userEmail"}) {
            JsonObject other = find(AppServer.text(body, field));
            if (other != null && other != user) {
                throw new AppServer.ApiError(409, "REGISTER101", "An account already has this mobile number or e-mail");
            }
        }
    }

    /**
     * The user whose last code, sent for this purpose, the call carries; the code is then used up.
     */
    private JsonObject checkCode(JsonObject body, String purpose) throws AppServer.ApiError {
        String username = AppServer.text(body, "userName");
        String[] sent = codes.get(username);
        if (sent == null || !sent[0].equals(purpose) || !sent[1].equals(AppServer.text(body, "otp"))) {
            throw new AppServer.ApiError(400, "OTP101", "Invalid code");
        }
        codes.remove(username);
        return find(username);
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
        JsonObject answer = new JsonObject();
        answer.add("userVerifiedModel", profile(user));
        answer.addProperty("sessionToken", token);
        return answer;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"brandUserId", "userFullName", "userMobile", "userEmail"}) {
            profile.add(field, user.get(field));
        }
        return profile;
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
