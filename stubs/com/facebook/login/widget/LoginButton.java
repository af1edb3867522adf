/*
 * Stand-in for Facebook Login (facebook-login), a sign-in service that is not rebuilt here: a login
 * hands back at once the account that the system property facebook.login.account names (its access
 * token), or reports an error when none is set.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import java.util.ArrayList;
import java.util.List;

/** The Facebook login button: a click logs in through LoginManager. */
public class LoginButton extends Button {
    private List<String> permissions = new ArrayList<>();

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Facebook");
        setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions((android.app.Activity) null, permissions));
    }

    public void setReadPermissions(List<String> permissions) { this.permissions = new ArrayList<>(permissions); }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }
}
