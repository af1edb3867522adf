/*
 * Stand-in for Facebook Login (facebook-login), a sign-in service that is not rebuilt here: a login
 * hands back at once the account that the system property facebook.login.account names (its access
 * token), or reports an error when none is set.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) { this.accessToken = accessToken; }

    public AccessToken getAccessToken() { return accessToken; }
}
