/*
 * Plays races on GameRenderer with frames driven by hand and a GL that does nothing, then checks
 * how a run ends: the point paid, the record stored and submitted, the end screen's timing, the
 * police catch, a double hit, and the network check.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class RaceTest extends ZRacingTest {

    @Test
    public void firstRaceCrashesUnder10KmPaysOnePointAndSubmitsTheNewRecord() throws Exception {
        ActivityController<MainMenu> menu = launch();
        signIn();

        ActivityController<GameActivity> game = race(menu.get());

        // Holding the accelerator in a first race crashes under 10 Km and pays 1 point; while
        // signed in, the new record is stored and submitted to leaderboard_ranking_global.
        int distancia = Global.Distancia;
        assertTrue(distancia > 0 && distancia < 10);
        assertEquals(1, Global.Pontos);
        assertEquals(1, Global.bdd.getMoedaI());
        assertEquals(distancia, Global.bdd.getRecordeI());
        assertEquals(Long.valueOf(distancia), LeaderboardsClient.best.get(menu.get().getString(R.string.leaderboard_ranking_global)));

        // GameActivity finishes 2000 ms after the crash, not at 1900, and once destroyed it no
        // longer listens to the sensor.
        idle(1900);
        assertFalse(game.get().isFinishing());
        idle(100);
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
        assertFalse(shadowOf((SensorManager) game.get().getSystemService(Context.SENSOR_SERVICE)).hasListener(game.get()));
        // The end screen shows the run's points and distance.
        FimActivity fim = next(FimActivity.class).get();
        assertEquals("1", text(fim, R.id.textViewMoedas));
        assertEquals(distancia + "Km", text(fim, R.id.textViewDistancia));

        // btFim finishes the end screen and clears the run; on resume the menu shows the stored
        // coin and record.
        click(fim, R.id.btFim);
        assertTrue(fim.isFinishing());
        assertEquals(0, Global.Distancia + Global.Pontos);
        menu.pause().resume();
        assertEquals("1", text(menu.get(), R.id.textViewMoedas));
        assertEquals(distancia + "Km", text(menu.get(), R.id.textViewDistancia));
    }

    @Test
    public void aRaceShortOfTheRecordGoesStraightToTheGameAndIsNotSubmitted() throws Exception {
        MainMenu menu = launch().get();
        signIn();
        // With a record of 1000, startRace skips the tip screen, and the shorter run keeps the
        // record unchanged and submits nothing, though its point is still paid.
        Global.bdd.updRecorde(1, 1, 1000);

        race(menu);

        assertEquals(1000, Global.bdd.getRecordeI());
        assertEquals(1, Global.bdd.getMoedaI());
        assertTrue(LeaderboardsClient.best.isEmpty());
    }

    /**
     * Past 6 Km the police drive into view even behind a car at full speed. A release anywhere
     * lets the car coast, and the police catch it. Frames are padded to 16 ms, not slept on top.
     */
    @Test
    public void policeJoinPast6KmAndCatchACoastingCar() throws Exception {
        // pontuacao 7 puts the run past 6 Km, and carSpeed 0.02 stands for full speed.
        ActivityController<GameActivity> game = startRace(launch().get());
        GameRenderer renderer = renderer(game.get());
        set(renderer, "pontuacao", 7f);
        set(renderer, "carSpeed", 0.02f);
        // glClear sleeps 12 ms as frame work: with padding to 16 ms, 50 frames stay under 50 × 28
        // ms, while sleeping 16 ms on top of the work would take 12 + 16 = 28 ms a frame.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glClear")) Thread.sleep(12);
                    return null;
                });
        // A press at the bottom edge, as in race, holds the accelerator; the first frame runs
        // before timing starts.
        touch(game.get(), MotionEvent.ACTION_DOWN);
        renderer.onDrawFrame(gl);
        long start = System.nanoTime();
        for (int frame = 0; frame < 50; frame++) {
            renderer.onDrawFrame(gl);
        }
        assertTrue("16 ms a frame, not 16 ms on top of its work", System.nanoTime() - start < 50 * 28_000_000L);
        // polDistancia rising past -1 shows the police have closed in.
        assertTrue((float) field(renderer, "polDistancia") > -1f);

        // A release at the top of the screen lets the car coast; within 100 frames the police end
        // the run, paying 1 point.
        game.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        for (int frame = 0; Global.GAME_PLAY && frame < 100; frame++) {
            renderer.onDrawFrame(GL);
        }
        assertEquals(1, Global.policiaBusted);
        assertEquals(1, Global.Pontos);
        assertEquals(1, Global.bdd.getMoedaI());
    }

    @Test
    public void twoCarsHittingInOneFramePayTheRunOnce() throws Exception {
        // Two objects in lane 2 at position 2 both hit the car in the same frame.
        ActivityController<GameActivity> game = startRace(launch().get());
        GameRenderer renderer = renderer(game.get());
        for (int n = 1; n <= 2; n++) {
            set(renderer, "objAtivo" + n, 1);
            set(renderer, "objCurrentPos" + n, 2f);
            set(renderer, "objCurrentFaixa" + n, 2f);
        }
        // The run ends and the balance is 1, not 2, so the run is paid once.
        renderer.onDrawFrame(GL);
        assertFalse(Global.GAME_PLAY);
        assertEquals(1, Global.bdd.getMoedaI());
    }

    @Test
    public void isOnlineFollowsTheHostsNetwork() {
        // The activity is only created, since isOnline needs no running race.
        launch();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // A connecting network counts as online; a disconnected network or none at all does not.
        assertTrue(game.isOnline());
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(game.isOnline());
        network.setActiveNetworkInfo(null);
        assertFalse(game.isOnline());
    }
}
