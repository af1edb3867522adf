/*
 * Stand-in for Google Sign-In (play-services-auth), a sign-in service that is not rebuilt here: the
 * sign-in hands back the account that the system property google.signin.account names (its e-mail,
 * which also serves as its id token), or fails as a cancelled sign-in when none is set.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    static final String EXTRA_ACCOUNT = "google.signin.account";

    /** The intent the app starts for sign-in; it comes back as the result, with the account in it. */
    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        String account = System.getProperty(EXTRA_ACCOUNT);
        if (account != null && !account.isEmpty()) intent.putExtra(EXTRA_ACCOUNT, account);
        return intent;
    }

    public Task<Void> signOut() { return Tasks.forResult(null); }
}
