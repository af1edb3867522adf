/*
 * Stand-in for Facebook Login (facebook-login), a sign-in service that is not rebuilt here: a login
 * hands back the account that the system property facebook.login.account names (its access token),
 * or reports an error when none is set, after the call returns, as the SDK's activity result does.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() { return instance; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) { logIn(); }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) { logIn(); }

    public void logOut() { AccessToken.setCurrentAccessToken(null); }

    void logIn() {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        if (callback == null) return;
        String account = System.getProperty("facebook.login.account");
        if (account == null || account.isEmpty()) {
            callback.onError(new FacebookException("No Facebook account on this device"));
            return;
        }
        AccessToken token = new AccessToken(account, account);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token));
    }
}
