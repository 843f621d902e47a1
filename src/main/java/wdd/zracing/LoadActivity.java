/*
 * Splash screen that fills shared game state and tries to sign in to Google Play Games before
 * opening MainMenu. onCreate stores the display and app context in Global, creates Global.piloto
 * and Global.bdd, calls Banco's addSom, addAtual and addConquista for entries 1 to 7, then copies
 * the stored car and track into the pilot. The result of the silent sign-in, or of the sign-in
 * intent the button starts, decides whether pending achievements are unlocked. Both outcomes call
 * loadAct, which schedules the move to MainMenu. The load music plays through mp, which is muted
 * on pause, raised on resume and released in onDestroy.
 */
package wdd.zracing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoadActivity extends Activity implements View.OnClickListener {

    MediaPlayer mp;
    /**
     * onActivityResult compares requestCode with this value to pick out the sign-in result from
     * any other result.
     */
    private static final int RC_SIGN_IN = 9001;
    GoogleSignInClient signInClient;
    SignInButton signInButton;
    Button signOutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        // Load Google Play API
        new GoogleApiClient.Builder(getApplicationContext())
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .setViewForPopups(findViewById(android.R.id.content))
                .build();

        // Get the default display of the APP
        Global.display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // APP Context
        Global.context = getApplicationContext();

        signInClient = GoogleSignIn.getClient(
                this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                        .build()
        );

        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(this);
        signOutButton = findViewById(R.id.sign_out_button);
        signOutButton.setOnClickListener(this);

        // Media Player de Load Screen
        mp = MediaPlayer.create(this, R.raw.load);
        mp.setVolume(100, 100);
        mp.start();

        // Instanciar o piloto
        Global.piloto = new Piloto();
        // GaragemActivity reads Global.piloto and Global.bdd, so both must be set before that
        // screen opens. Banco must also exist before the getAtualI reads below.
        Global.bdd = new Banco();

        Global.bdd.addSom(1, 1);
        Global.bdd.addSom(2, 1);

        Global.bdd.addAtual();

        Global.bdd.addConquista(1);
        Global.bdd.addConquista(2);
        Global.bdd.addConquista(3);
        Global.bdd.addConquista(4);
        Global.bdd.addConquista(5);
        Global.bdd.addConquista(6);
        Global.bdd.addConquista(7);

        // These reads come after addAtual, so they run against the current-selection entry that
        // Banco was just asked to add.
        Global.piloto.setCarro(Global.bdd.getAtualI("carro"));
        Global.piloto.setPista(Global.bdd.getAtualI("pista"));

        if (!isSignedIn()) {
            signInSilently();
        }else{
            signInSilently();
        }

    }

    @Override
    public void onClick(View view) {
        // One listener serves both sign-in buttons and dispatches on the clicked view's id.
        if (view.getId() == R.id.sign_in_button) {
            startSignInIntent();
        } else if (view.getId() == R.id.sign_out_button) {
            signOut();
        }
    }

    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void startSignInIntent() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Results with any other request code pass through unhandled. On success the same steps
        // run as after a successful silent sign-in. On failure loadAct still runs and the sign-in
        // button becomes visible, so navigation never depends on signing in.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

            if (result.isSuccess()) {
                Global.signedInAccount = result.getSignInAccount();
                wellcome();
                verificaConquistas();
                loadAct();
                signOutButton.setVisibility(View.VISIBLE);
            } else {
                loadAct();
                signInButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * silentSignIn completes without showing any UI. The listener is registered with this
     * activity, so the Tasks API drops it when the activity stops and onComplete does not run
     * against a stopped screen.
     */
    private void signInSilently() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Global.signedInAccount = task.getResult();
                            wellcome();
                            verificaConquistas();
                            loadAct();
                            signOutButton.setVisibility(View.VISIBLE);
                        } else {
                            loadAct();
                            signInButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The completion listener is empty, so neither button's visibility changes after signing out.
     */
    private void signOut() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    /**
     * Places Play Games popups, such as achievement banners, at the top center of the screen for
     * the signed-in account.
     */
    private void wellcome() {
        Games.getGamesClient(this, Global.signedInAccount).setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Shows the profile text, then after 2300 ms starts MainMenu and finishes this activity so
     * Back does not return here. A sign-in result after the silent sign-in's failure calls this
     * again, so only the first call to run starts MainMenu.
     */
    protected void loadAct() {
        ((TextView) this.findViewById(R.id.textViewPerfil)).setText(R.string.perfil2);

        // The Handler is created on the main thread inside a sign-in callback, so run executes on
        // the UI thread where startActivity and finish are allowed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                Intent intent = new Intent(LoadActivity.this, MainMenu.class);
                startActivity(intent);
                finish();
            }
        }, 2300);
    }

    /**
     * Runs only while an account is signed in. Each of the seven entries that reads 1 has its
     * achievement unlocked and is then set to 2, so a later launch does not unlock it again.
     * Entries holding any other value are left alone.
     */
    protected void verificaConquistas() {

        if (isSignedIn()){

            if (Global.bdd.getConquistaI(1) == 1){

                // The unlock is sent first and the entry is marked 2 right after. If the app stops
                // between these two steps, the entry still reads 1 and the unlock is sent again
                // next time.
                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_300));
                Global.bdd.updConquista(1, 2);
            }

            if (Global.bdd.getConquistaI(2) == 1){

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_600));
                Global.bdd.updConquista(2, 2);
            }

            if (Global.bdd.getConquistaI(3) == 1){

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_1000));
                Global.bdd.updConquista(3, 2);
            }

            if (Global.bdd.getConquistaI(4) == 1){

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_policia));
                Global.bdd.updConquista(4, 2);
            }

            if (Global.bdd.getConquistaI(5) == 1){

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_3dias));
                Global.bdd.updConquista(5, 2);
            }

            if (Global.bdd.getConquistaI(6) == 1){

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_5dias));
                Global.bdd.updConquista(6, 2);
            }

            if (Global.bdd.getConquistaI(7) == 1){

                Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this)).unlock(getString(R.string.achievement_id_7dias));
                Global.bdd.updConquista(7, 2);
            }

        }
    }

    /**
     * This raises the volume of a player that is already started. Playback itself was begun in
     * onCreate.
     */
    @Override
    protected void onResume() {
        // Start and resume functions
        super.onResume();
        // Play Load Screen Music
        mp.setVolume(100, 100);
    }

    @Override
    protected void onPause() {
        // Stop and pause functions
        super.onPause();
        // Stop Load Screen Music
        mp.setVolume(0, 0);
    }

    @Override
    protected void onDestroy() {
        // Release functions
        super.onDestroy();

        // Stop Load Screen Music
        mp.setVolume(0, 0);
        // After release, mp cannot be used again. The setVolume call above runs while the player
        // is still valid.
        mp.release();
    }
}
