// Stand-in for Google Play services' GoogleSignInAccount: an account by its e-mail, carried in the
// sign-in screen's result under EXTRA.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    public static final String EXTRA = "googleSignInAccount";

    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }
}
