/*
 * Stand-in for Google Sign-In (play-services-auth), a sign-in service that is not rebuilt here: the
 * sign-in hands back the account that the system property google.signin.account names (its e-mail,
 * which also serves as its id token), or fails as a cancelled sign-in when none is set.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) { this.email = email; }

    public String getId() { return email; }

    public String getIdToken() { return email; }

    public String getEmail() { return email; }

    public String getDisplayName() { return email.contains("@") ? email.substring(0, email.indexOf('@')) : email; }
}
