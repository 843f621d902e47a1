/*
 * Builds the main menu screen. Its buttons open the race, track and garage screens, toggle music
 * and sound flags kept through the shared bdd object, and open the Play Games leaderboard or
 * achievements after Google sign-in. onCreate wires the listeners and starts three looping
 * MediaPlayer instances held in Global: engine and police at volume 0, and music at the stored
 * level. Sign-in results return through onActivityResult, which keeps the account in Global.
 * onResume refreshes the coin and record labels each time the menu comes back to the front.
 */
package wdd.zracing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

import static wdd.zracing.Global.*;

public class MainMenu extends Activity {
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can tell results
     * apart; only RC_SIGN_IN is acted on there.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    private Vibrator btVib;

    /**
     * Music volume read from the stored music flag; the toggle in this screen writes only 0 or 1,
     * which gives mute or full volume.
     */
    public int vmusica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the title bar and fullscreen
        // flags are set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        btVib = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        ImageButton btnStartRace = findViewById(R.id.btn_startrace);
        // Zero alpha hides the button's background so only its image shows.
        btnStartRace.getBackground().setAlpha(0);
        btnStartRace.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                GAME_PLAY = true;
                Log.i("btStart", "Recorde: "+bdd.getRecordeI());
                // A stored record of 0 is taken to mean no race has been run yet, so the player
                // goes to DicaActivity first; any nonzero record goes straight to GameActivity.
                // GAME_PLAY is set to true in both cases.
                if(bdd.getRecordeI()!=0){
                    Intent i = new Intent(MainMenu.this, GameActivity.class);
                    startActivity(i);}
                else{
                    Intent i = new Intent(MainMenu.this, DicaActivity.class);
                    startActivity(i);}

            }
        });

        ImageView btnPistas = findViewById(R.id.btn_pistas);
        btnPistas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                Intent i = new Intent(MainMenu.this, PistasActivity.class);
                startActivity(i);
            }
        });

        ImageView btnGaragem = findViewById(R.id.btn_garagem);
        btnGaragem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                Intent i = new Intent(MainMenu.this, GaragemActivity.class);
                startActivity(i);
            }
        });

        ImageView btnShowRanking = findViewById(R.id.show_ranking_menu);
        btnShowRanking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                // Both Play Games buttons work the same way: with no signed-in account the tap
                // only starts sign-in, and the player must tap again after signing in to open the
                // screen.
                if (isSignedIn()) {

                    showLeaderboard();
                } else {
                    startSignInIntent();
                }
            }
        });

        ImageView btnShowConquistas = findViewById(R.id.show_conquistas_menu);
        btnShowConquistas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                if (isSignedIn()) {

                    showAchievements();
                } else {
                    startSignInIntent();
                }
            }
        });

        final ImageView btn_musica = findViewById(R.id.btn_musica);
        // Flag index 2 holds the music setting; the icon is set from the stored value so it is
        // correct before the first tap.
        if(bdd.getSomI(2)!=0){
            btn_musica.setImageDrawable(getResources().getDrawable(R.drawable.musica_on));
        }else{
            btn_musica.setImageDrawable(getResources().getDrawable(R.drawable.musica_off));
        }
        btn_musica.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                // The toggle reads the stored flag rather than the icon, writes the opposite value
                // with updSom, and applies it to soundMusic at once.
                if(bdd.getSomI(2)!=0){
                    bdd.updSom(0,2);
                    soundMusic.setVolume(0,0);
                    btn_musica.setImageDrawable(getResources().getDrawable(R.drawable.musica_off));
                }else{
                    bdd.updSom(1,2);
                    soundMusic.setVolume(1,1);
                    btn_musica.setImageDrawable(getResources().getDrawable(R.drawable.musica_on));
                }
            }
        });

        final ImageView btn_som = findViewById(R.id.btn_som);
        if(bdd.getSomI(1)!=0){
            btn_som.setImageDrawable(getResources().getDrawable(R.drawable.som_on));
        }else{
            btn_som.setImageDrawable(getResources().getDrawable(R.drawable.som_off));
        }
        btn_som.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                btVib.vibrate(btFeedback);
                // Index 1 holds the sound-effects flag. Turning it off mutes both the engine and
                // police players; turning it on only stores the flag and changes the icon, and
                // leaves those players at their current volume.
                if(bdd.getSomI(1)!=0){
                    bdd.updSom(0,1);
                    soundCarThread.setVolume(0,0);
                    soundPolThread.setVolume(0,0);
                    btn_som.setImageDrawable(getResources().getDrawable(R.drawable.som_off));
                }else{
                    bdd.updSom(1,1);
                    btn_som.setImageDrawable(getResources().getDrawable(R.drawable.som_on));
                }
            }
        });

        // Both effect players start looping at volume 0 so they are already running. They are
        // created from the Global context rather than from this activity.
        soundCarThread = MediaPlayer.create(context, R.raw.motor1);
        soundCarThread.setVolume(0,0);
        soundCarThread.setLooping(true);
        soundCarThread.start();

        soundPolThread = MediaPlayer.create(context, R.raw.policia);
        soundPolThread.setVolume(0,0);
        soundPolThread.setLooping(true);
        soundPolThread.start();

        // Music loops at the stored level, so with the flag at 0 it plays silently, and the toggle
        // can later raise it with setVolume without restarting it.
        vmusica = bdd.getSomI(2);

        soundMusic = MediaPlayer.create(context, R.raw.yessum);
        soundMusic.setVolume(vmusica,vmusica);
        soundMusic.setLooping(true);
        soundMusic.start();

        TextView tvVersao = findViewById(R.id.textViewVersao);
        try {
            // Shows the app's versionName from the package manager; if the lookup fails, the label
            // is left empty.
            tvVersao.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersao.setText("");
        }

    }

    private boolean isSignedIn() {
        // Any account cached by GoogleSignIn counts as signed in; no token is checked here.
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void startSignInIntent() {
        // Uses the default games sign-in options; the result comes back in onActivityResult under
        // RC_SIGN_IN.
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    private void showLeaderboard() {
        // The leaderboard intent is fetched asynchronously and the screen opens only in the
        // success listener. No failure listener is attached, so a failed request shows nothing.
        Games.getLeaderboardsClient(MainMenu.this, GoogleSignIn.getLastSignedInAccount(MainMenu.this))
                .getLeaderboardIntent(getString(R.string.leaderboard_ranking_global))
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                    }
                });
    }

    private void showAchievements() {
        // Same pattern as showLeaderboard, for the achievements screen.
        Games.getAchievementsClient(MainMenu.this, GoogleSignIn.getLastSignedInAccount(MainMenu.this))
                .getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // On success the account is stored in Global's signedInAccount. On failure the status
            // message is shown in a dialog, falling back to the signin_other_error string when the
            // message is null or empty.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result.isSuccess()) {
                signedInAccount = result.getSignInAccount();
            } else {
                String message = result.getStatus().getStatusMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }
                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Global.stopSom();

        // The labels are refreshed here and not only in onCreate, so coins and a record earned in
        // other screens show when the menu comes back.
        final TextView textViewMoedas = findViewById(R.id.textViewMoedas);
        textViewMoedas.setText(bdd.getMoeda());

        final TextView textViewDistancia = findViewById(R.id.textViewDistancia);
        textViewDistancia.setText(bdd.getRecorde());


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
