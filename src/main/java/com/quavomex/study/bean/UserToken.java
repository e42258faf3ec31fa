package com.quavomex.study.bean;

import com.quavomex.study.base.AppConfigBase;

/**
 * The OAuth2 token the server issues, kept in preferences. A client token has no refresh token; a
 * signed-in user's has one.
 */
public class UserToken extends AppConfigBase {
    private String access_token;
    private String token_type;
    private long expires_in;
    private String refresh_token;

    /**
     * "" when no token is stored.
     */
    public static String getAccessToken() {
        UserToken token = getObject(UserToken.class);
        return token == null || token.access_token == null ? "" : token.access_token;
    }

    /**
     * null when no token is stored.
     */
    public static String getRefreshToken() {
        UserToken token = getObject(UserToken.class);
        return token == null ? null : token.refresh_token;
    }
}
