// Stand-in for Play Games' AchievementsClient: keeps the unlocked achievement ids in memory; an
// unlock without an account is dropped. The achievements intent is for the host's screen.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class AchievementsClient {
    public static final Set<String> unlocked = new HashSet<>();

    private final GoogleSignInAccount account;

    AchievementsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void unlock(String id) {
        if (account != null) {
            unlocked.add(id);
        }
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.success(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }
}
