// Stand-in for Play Games' GamesClient: there are no popups to place, so the gravity is accepted.
package com.google.android.gms.games;

public class GamesClient {
    public void setGravityForPopups(int gravity) {
    }
}
