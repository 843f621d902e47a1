/*
 * End-of-run screen that shows the coins and distance the run left in Global and offers three ways
 * on: RewardActivity, a new run, or going back. Each time it resumes, onResume compares the run's
 * distance and the police flag with award thresholds and calls addConquista. addConquista reads
 * the award row through Global.bdd, marks it, unlocks the matching Play Games achievement when a
 * Google account is signed in, and opens ConquistasActivity. Going back or restarting zeroes
 * Global.Distancia and Global.Pontos before the next screen.
 */
package wdd.zracing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;

public class FimActivity extends Activity {

    /**
     * Request code that onActivityResult matches to pick out a sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * These are static so other screens can read them. Each award's screen gets its own conqImagem
     * and conqTexto with its intent, since several may start before the first is created.
     */
    public static int moedas;
    public static int conqImagem, conqTexto;
    private TextView msg;
    private ImageView showVideoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fim);

        showVideoButton = findViewById(R.id.show_video_button);
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves for RewardActivity without zeroing Global.Distancia or Global.Pontos,
                // unlike the other two buttons.
                Intent startRewardActivity = new Intent(FimActivity.this,RewardActivity.class);
                startActivity(startRewardActivity);
                FimActivity.this.finish();
            }
        });

        findViewById(R.id.btFim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the same reset of distance and points runs.
                FimActivity.this.onBackPressed();
            }
        });

        findViewById(R.id.btReiniciar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset must happen before GameActivity starts. GameActivity.fim ends a run as
                // soon as Global.Distancia is above zero, so a leftover 450 would close the new
                // game on its first touch or sensor event.
                Global.GAME_PLAY=true;Global.Distancia=0;Global.Pontos=0;
                Intent intent = new Intent(FimActivity.this,GameActivity.class);
                startActivity(intent);
                FimActivity.this.finish();
            }
        });
        ((TextView) findViewById(R.id.textViewMoedas)).setText(""+Global.Pontos);
        ((TextView) findViewById(R.id.textViewDistancia)).setText(Global.Distancia+"Km");
        // Copies the run's points before any button can zero Global.Pontos.
        moedas= Global.Pontos;
    }

    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == RC_SIGN_IN) {
            // On success the account is stored in Global.signedInAccount. On failure a dialog
            // shows the status message, or signin_other_error when that message is null or empty.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
            if (result.isSuccess()) {
                Global.signedInAccount = result.getSignInAccount();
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
    public void addConquista(String conq){
        // One intent object serves every block, but conq can equal only one key, so each call
        // starts at most one award screen.
        Intent conquista = new Intent(FimActivity.this,ConquistasActivity.class);
        // These defaults stay in place when no block matches.
        conqImagem=R.drawable.transparente;
        conqTexto=R.string.app_name;
        // Row 1 must still be 0. If an account is signed in, the achievement is unlocked and the
        // row set to 2; otherwise the row is set to 1. Either nonzero value keeps this block from
        // running again, so a row set to 1 is not unlocked later by this method.
        if(conq.equals("300")&&Global.bdd.getConquistaI(1)==0) {
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_300));
                Global.bdd.updConquista(1, 2);
            }else {
                Global.bdd.updConquista(1,1);
            }
            conqImagem=R.drawable.zr_trophy_300;
            conqTexto=R.string.cq300;
            // The row is written before the screen starts, so the onResume that follows when the
            // award screen closes finds it nonzero and shows nothing again.
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
        // The remaining blocks follow the same pattern with rows 2 to 7, each with its own
        // achievement id, trophy image and text.
        if(conq.equals("600")&&Global.bdd.getConquistaI(2)==0) {
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_600));
                Global.bdd.updConquista(2, 2);
            }else {
                Global.bdd.updConquista(2,1);
            }
            conqImagem=R.drawable.zr_trophy_600;
            conqTexto=R.string.cq600;
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
        if(conq.equals("1000")&&Global.bdd.getConquistaI(3)==0) {
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_1000));
                Global.bdd.updConquista(3, 2);
            }else {
                Global.bdd.updConquista(3,1);
            }
            conqImagem=R.drawable.zr_trophy_1000;
            conqTexto=R.string.cq1000;
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
        if(conq.equals("policia")&&Global.bdd.getConquistaI(4)==0){
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_policia));
                Global.bdd.updConquista(4, 2);
            }else {
                Global.bdd.updConquista(4,1);
            }
            conqImagem=R.drawable.zr_trophy_policia;
            conqTexto=R.string.cqpolicia;
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
        if(conq.equals("3dias")&&Global.bdd.getConquistaI(5)==0){
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_3dias));
                Global.bdd.updConquista(5, 2);
            }else {
                Global.bdd.updConquista(5,1);
            }
            conqImagem=R.drawable.zr_trophy_3dias;
            conqTexto=R.string.cq3dias;
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
        if(conq.equals("5dias")&&Global.bdd.getConquistaI(6)==0){
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_5dias));
                Global.bdd.updConquista(6, 2);
            }else {
                Global.bdd.updConquista(6,1);
            }
            conqImagem=R.drawable.zr_trophy_5dias;
            conqTexto=R.string.cq5dias;
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
        if(conq.equals("7dias")&&Global.bdd.getConquistaI(7)==0){
            if (isSignedIn()) {
                Games.getAchievementsClient(FimActivity.this,GoogleSignIn.getLastSignedInAccount(FimActivity.this))
                        .unlock(getString(R.string.achievement_id_7dias));
                Global.bdd.updConquista(7, 2);
            }else {
                Global.bdd.updConquista(7,1);
            }
            conqImagem=R.drawable.zr_trophy_7dias;
            conqTexto=R.string.cq7dias;
            startActivity(conquista.putExtra("conqImagem", conqImagem).putExtra("conqTexto", conqTexto));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        Global.stopSom();
        // The checks are independent, so a first run of 1200 calls addConquista for 300, 600 and
        // 1000 and stacks three award screens. onResume runs again as each one closes, but the
        // stored flags stop repeats.
        if (Global.Distancia >= 300){
            addConquista("300");
        }
        if (Global.Distancia>=600){
            addConquista("600");
        }
        if (Global.Distancia>=1000){
            addConquista("1000");
        }
        // Only the value 1 counts for the police award.
        if(Global.policiaBusted==1) {
            addConquista("policia");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity, and zeroes the run totals for whatever
        // screen starts next.
        Global.Distancia=0;Global.Pontos=0;
    }
}
