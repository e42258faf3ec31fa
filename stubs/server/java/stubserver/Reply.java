package stubserver;

import java.util.Collections;

/**
 * Stand-in for the app's server: an HTTP status with a body. Handlers return one when the status is not
 * 200; a plain object or String return value becomes a 200 reply.
 */
public class Reply {
    public final int status;
    public final String body;

    public Reply(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with the data as compact JSON, or as it is when it is a String. */
    public static Reply of(Object data) {
        if (data instanceof Reply) return (Reply) data;
        if (data instanceof String) return new Reply(200, (String) data);
        return new Reply(200, StubServer.GSON.toJson(data));
    }

    /** Raw bytes sent instead of the text body (media files), or null. */
    public byte[] bytes;

    /** 200 with the bytes as they are. */
    public static Reply bytes(byte[] bytes) {
        Reply reply = new Reply(200, "");
        reply.bytes = bytes;
        return reply;
    }

    /** The status with the OAuth2-style body {"error":code}. */
    public static Reply error(int status, String code) {
        return new Reply(status, StubServer.GSON.toJson(Collections.singletonMap("error", code)));
    }
}
