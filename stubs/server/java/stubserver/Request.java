package stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: one call as a handler sees it (path relative to /api/, path parameters,
 * query parameters, body, bearer token and the user the token belongs to).
 */
public class Request {
    public final String method;
    /** Relative to the API root, decoded, without the query: "version/2/0". */
    public final String path;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final String body;
    /** The body as sent, byte for byte (uploads are binary). */
    public byte[] bytes = new byte[0];
    /** The token of "Authorization: bearer ...", or null. */
    public final String bearer;
    /** The token's user: -1 no valid token, 0 the anonymous client token, else a user id. */
    int userId = -1;

    Request(String method, String path, String rawQuery, String body, String bearer) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.bearer = bearer;
        // The app appends query strings without encoding them ("name= &p=1"): a value is taken as it
        // comes, '+' stays a plus, and a blank value counts as empty.
        if (rawQuery != null) parsePairs(rawQuery, false, query);
    }

    /** A path parameter of the route's pattern, e.g. param("id") for "version/2/{id}". */
    public String param(String name) {
        return pathParams.get(name);
    }

    /** A query parameter, trimmed; null when absent. */
    public String query(String name) {
        String value = query.get(name);
        return value == null ? null : value.trim();
    }

    /** A query parameter as a number, or the fallback when absent, blank or not a number. */
    public int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The body as form fields (application/x-www-form-urlencoded), as POST token sends them. */
    public Map<String, String> form() {
        Map<String, String> fields = new LinkedHashMap<>();
        parsePairs(body, true, fields);
        return fields;
    }

    /** The body parsed as JSON into the given type; null for an empty body. */
    public <T> T json(Class<T> type) {
        return StubServer.GSON.fromJson(body, type);
    }

    /** The signed-in user's id: 0 for the anonymous client token, -1 without a valid token. */
    public int userId() {
        return userId;
    }

    private static void parsePairs(String text, boolean form, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(decode(name, form), decode(value, form));
        }
    }

    /** Decodes %XX escapes; '+' is a space only in a form body. Text that is not valid escaping stays as it is. */
    static String decode(String text, boolean form) {
        try {
            return URLDecoder.decode(form ? text : text.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return text;
        }
    }
}
