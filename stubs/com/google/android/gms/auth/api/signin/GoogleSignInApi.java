// Stand-in for Google Play services' GoogleSignInApi: reads the account that the host's sign-in
// screen put into its result and keeps it as the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : (GoogleSignInAccount) data.getSerializableExtra(GoogleSignInAccount.EXTRA);
        if (account != null) {
            GoogleSignIn.lastSignedInAccount = account;
        }
        return new GoogleSignInResult(new Status(""), account);
    }
}
