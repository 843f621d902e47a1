// Stand-in for Google Play services' GoogleApiClient: the builder accepts what it is given and
// builds a client that connects to nothing.
package com.google.android.gms.common.api;

import android.content.Context;
import android.view.View;

public class GoogleApiClient {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(String api) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public Builder setViewForPopups(View view) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
