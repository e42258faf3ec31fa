package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: OAuth2 tokens. POST token issues them for the grants
 * client_credentials (anonymous: no refresh token), password and refresh_token; the table here tells
 * which user a bearer token belongs to and whether it has expired.
 */
public class TokenApi {
    /** Lifetime of an access token, in seconds (the reply's expires_in). */
    public static final int LIFETIME_SECONDS = 3600;

    /** The reply, in the app's UserToken field names. */
    static class TokenReply {
        String access_token;
        String token_type = "bearer";
        int expires_in = LIFETIME_SECONDS;
        /** left out of the anonymous client token */
        String refresh_token;
    }

    private static class AccessToken {
        final int userId;
        long expiresAt;

        AccessToken(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, AccessToken> accessTokens = new HashMap<>();
    /** refresh token -> user id. A refresh token stays usable after a refresh, so that parallel
     * requests that all met a 401 can all refresh. */
    private final Map<String, Integer> refreshTokens = new HashMap<>();

    TokenApi(StubServer server) {
        this.store = server.store();
        server.post("token", StubServer.Access.OPEN, this::token);
    }

    private Object token(Request request) {
        Map<String, String> form = request.form();
        if (!store.isClient(form.get("client_id"), form.get("client_secret"))) {
            return Reply.error(400, "invalid_client");
        }
        String grantType = form.get("grant_type");
        if ("client_credentials".equals(grantType)) {
            return issue(0);
        }
        if ("password".equals(grantType)) {
            Store.User user = store.findLogin(form.get("username"), form.get("password"));
            return user == null ? Reply.error(400, "invalid_grant") : issue(user.userId);
        }
        if ("refresh_token".equals(grantType)) {
            Integer userId = refreshTokens.get(form.get("refresh_token"));
            return userId == null || store.findUser(userId) == null ? Reply.error(400, "invalid_grant") : issue(userId);
        }
        return Reply.error(400, "unsupported_grant_type");
    }

    /** A new access token for the user (0 = anonymous client), with a refresh token for a user; SignInApi
     * signs in a QQ / WeChat user with it. */
    TokenReply issue(int userId) {
        TokenReply reply = new TokenReply();
        reply.access_token = newToken();
        accessTokens.put(reply.access_token, new AccessToken(userId, System.currentTimeMillis() + LIFETIME_SECONDS * 1000L));
        if (userId != 0) {
            reply.refresh_token = newToken();
            refreshTokens.put(reply.refresh_token, userId);
        }
        return reply;
    }

    /** The user of a live access token: 0 for the client token, -1 when missing, unknown or expired. */
    int userIdOf(String bearer) {
        AccessToken token = bearer == null ? null : accessTokens.get(bearer);
        if (token == null || token.expiresAt <= System.currentTimeMillis()) return -1;
        return token.userId;
    }

    void expireAll() {
        long now = System.currentTimeMillis();
        for (AccessToken token : accessTokens.values()) token.expiresAt = now;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b));
        return text.toString();
    }
}
