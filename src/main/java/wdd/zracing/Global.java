package wdd.zracing;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Display;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Static state shared across activities. LoadActivity fills piloto, bdd, display and context
 * before the other screens read them.
 */
public class Global {

    // Set Game Width and Height
    public static int GAME_SCREEN_WIDTH;
    public static int GAME_SCREEN_HEIGHT;
    public static Display display;

    // Global Game Play
    public static boolean GAME_PLAY;

    // Game Thread Sleep Time
    public static final int GAME_THREAD_FPS_SLEEP = (1000 / 60);

    // Images
    public static int ACCELERATOR = R.drawable.accelerator;
    public static int btFeedback = 30;

    // Sound Players
    public static MediaPlayer soundMusic, soundCarThread, soundPolThread;

    // Player actions
    public static final int CONTROL_RELEASED = 0;
    public static final int ACCELERATOR_PRESSED = 1;
    public static final int BREAKS_PRESSED = 2;
    /**
     * Holds one of CONTROL_RELEASED, ACCELERATOR_PRESSED or BREAKS_PRESSED.
     */
    public static int PLAYER_ACTION = CONTROL_RELEASED;

    public static double SENSORE_ACCELEROMETER_X = 0.0;

    public static Piloto piloto;

    public static int policiaBusted = 0;

    // google admob ids
    public static final String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static RewardedVideoAd rewardedVideoAd;

    // Contexto da aplicação
    public static Context context;

    // Moedas e distância
    public static int Pontos;
    public static int Distancia;

    public static Banco bdd;

    public static GoogleSignInAccount signedInAccount;

    /**
     * Casting before dividing keeps the fraction. With a width of 1080, a height of 1920 and a
     * length of 100, the result is 56.25; integer division would give 0. A height of zero yields
     * infinity.
     */
    public static float getProportionateHeight(float length) { // by height
        return (float) GAME_SCREEN_WIDTH / GAME_SCREEN_HEIGHT * length;
    }

    // Função que para todos os sons
    public static void stopSom(){
        // This mutes rather than stops, so the players keep running and playSom can restore music
        // with setVolume. All three players must already exist.
        soundCarThread.setVolume(0, 0);
        soundPolThread.setVolume(0, 0);
        soundMusic.setVolume(0, 0);
    }

    // Função que ativa o som da musica
    public static void playSom(){
        // Som de musica de fundo
        if (bdd.getSomI(2) != 0) soundMusic.setVolume(1, 1);
    }
}
