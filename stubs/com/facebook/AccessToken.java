/*
 * Stand-in for Facebook Login (facebook-login), a sign-in service that is not rebuilt here: a login
 * hands back at once the account that the system property facebook.login.account names (its access
 * token), or reports an error when none is set.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public static AccessToken getCurrentAccessToken() { return current; }

    public static void setCurrentAccessToken(AccessToken token) { current = token; }
}
