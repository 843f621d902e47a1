package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host: starts each screen the app starts, with the app's own intents, and moves the
 * clock. Static state outlives a test in Robolectric, so each test begins signed out at rest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ZRacingTest {

    @Before
    public void reset() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        AchievementsClient.unlocked.clear();
        LeaderboardsClient.best.clear();
        Global.signedInAccount = null;
        Global.Distancia = 0;
        Global.Pontos = 0;
        Global.policiaBusted = 0;
        Global.PLAYER_ACTION = Global.CONTROL_RELEASED;
        Global.SENSORE_ACCELEROMETER_X = 0;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next screen that the app asked for, checking that it is of the given type. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the next screen that the app asked for, as the host would. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** LoadActivity as the launcher starts it, through to the MainMenu it opens. */
    static ActivityController<MainMenu> launch() {
        Robolectric.buildActivity(LoadActivity.class).setup();
        idle(2300);
        return next(MainMenu.class);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The host's sign-in screen returning this account. */
    static Intent account() {
        return new Intent().putExtra(GoogleSignInAccount.EXTRA, new GoogleSignInAccount("piloto@zracing.test"));
    }

    static void signIn() {
        Auth.GoogleSignInApi.getSignInResultFromIntent(account());
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void touch(Activity activity, int action) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, Global.display.getHeight() - 1, 0));
    }

    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    static Object field(Object object, String name) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    static void set(Object object, String name, Object value) throws ReflectiveOperationException {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    /**
     * Starts a race from the menu and plays the GL thread: the player holds the accelerator until
     * a crash or the police end the run. Returns the race screen after the release that follows
     * the end.
     */
    static ActivityController<GameActivity> race(MainMenu menu) throws ReflectiveOperationException {
        ActivityController<GameActivity> game = startRace(menu);
        GameRenderer renderer = renderer(game.get());
        touch(game.get(), MotionEvent.ACTION_DOWN);
        for (int frame = 0; Global.GAME_PLAY && frame < 1000; frame++) {
            renderer.onDrawFrame(GL);
        }
        touch(game.get(), MotionEvent.ACTION_UP);
        return game;
    }

    /** Starts a race from the menu, through the tip screen while there is no record. */
    static ActivityController<GameActivity> startRace(MainMenu menu) throws ReflectiveOperationException {
        click(menu, R.id.btn_startrace);
        if (Global.bdd.getRecordeI() == 0) {
            touch(next(DicaActivity.class).get(), MotionEvent.ACTION_DOWN);
        }
        ActivityController<GameActivity> game = next(GameActivity.class);
        GameRenderer renderer = renderer(game.get());
        renderer.onSurfaceCreated(GL, null);
        renderer.onSurfaceChanged(GL, 1080, 1920);
        return game;
    }

    static GameRenderer renderer(GameActivity game) throws ReflectiveOperationException {
        return (GameRenderer) field(field(game, "gameView"), "renderer");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
