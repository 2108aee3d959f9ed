/*
 * Stand-in for the app's server (test and demo use only): the accounts and sessions of the
 * stand-in server. It is not the product's server and holds none of its data.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The users of {@code data/users.json}: login, password, user infos, catalogue accesses (the
 * secondary users a login may choose between, each with the catalogues it sees) and the lifetime of
 * their tokens. A login with the right password gets a token that expires after that lifetime.
 */
public final class Accounts {

    /** A token given out by a login. */
    public static final class Session {
        public final String token;
        public final JsonObject user;
        /** The chosen catalogue access, or null. */
        public final String secondaryUserId;
        public final long expiresAt;

        Session(String token, JsonObject user, String secondaryUserId, long expiresAt) {
            this.token = token;
            this.user = user;
            this.secondaryUserId = secondaryUserId;
            this.expiresAt = expiresAt;
        }

        /** The catalogue ids this session sees, or null when it sees all. */
        public List<Long> catalogIds() {
            JsonArray accesses = user.has("catalog_accesses") ? user.getAsJsonArray("catalog_accesses") : new JsonArray();
            for (JsonElement element : accesses) {
                JsonObject access = element.getAsJsonObject();
                if (secondaryUserId != null && secondaryUserId.equals(access.get("user_id").getAsString())) {
                    return ids(access.getAsJsonArray("catalog_ids"));
                }
            }
            return user.has("catalog_ids") ? ids(user.getAsJsonArray("catalog_ids")) : null;
        }

        private static List<Long> ids(JsonArray array) {
            List<Long> ids = new ArrayList<>();
            if (array != null) {
                for (JsonElement id : array) {
                    ids.add(id.getAsLong());
                }
            }
            return ids;
        }
    }

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public Accounts(Path dataDir) throws IOException {
        JsonObject content = JsonParser.parseString(
                Files.readString(dataDir.resolve("users.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement user : content.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
    }

    /** The user with this login (case ignored), or null. */
    public synchronized JsonObject user(String login) {
        if (login == null) {
            return null;
        }
        for (JsonObject user : users) {
            if (user.get("login").getAsString().equalsIgnoreCase(login.trim())) {
                return user;
            }
        }
        return null;
    }

    /** Whether the login exists and the password is its own. */
    public synchronized boolean check(String login, String password) {
        JsonObject user = user(login);
        return user != null && password != null && user.get("password").getAsString().equals(password);
    }

    /** A new token for checked credentials; null when they are wrong. */
    public Session login(String login, String password, String secondaryUserId) {
        if (!check(login, password)) {
            return null;
        }
        JsonObject user = user(login);
        long lifetimeSeconds = user.has("token_lifetime_seconds") ? user.get("token_lifetime_seconds").getAsLong() : 3600L;
        String secondary = secondaryUserId == null || secondaryUserId.isBlank() ? null : secondaryUserId.trim();
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), user, secondary,
                System.currentTimeMillis() + lifetimeSeconds * 1000L);
        sessions.put(session.token, session);
        return session;
    }

    /** The live session of a token, or null when it is unknown or expired. */
    public Session session(String token) {
        if (token == null) {
            return null;
        }
        Session session = sessions.get(token);
        if (session == null) {
            return null;
        }
        if (System.currentTimeMillis() >= session.expiresAt) {
            sessions.remove(token);
            return null;
        }
        return session;
    }

    /** Ends every session (tests: a token that expired). */
    public void expireAll() {
        sessions.clear();
    }

    /** Changes a user's password (tests: credentials that became wrong). */
    public synchronized void setPassword(String login, String password) {
        JsonObject user = user(login);
        if (user != null) {
            user.addProperty("password", password);
        }
    }
}
