package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.games.LeaderboardsClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

public class RaceTest extends ZRacingTest {

    @Test
    public void firstRaceCrashesUnder10KmPaysOnePointAndSubmitsTheNewRecord() throws Exception {
        ActivityController<MainMenu> menu = launch();
        signIn();

        ActivityController<GameActivity> game = race(menu.get());

        int distancia = Global.Distancia;
        assertTrue(distancia > 0 && distancia < 10);
        assertEquals(1, Global.Pontos);
        assertEquals(1, Global.bdd.getMoedaI());
        assertEquals(distancia, Global.bdd.getRecordeI());
        assertEquals(Long.valueOf(distancia), LeaderboardsClient.best.get(menu.get().getString(R.string.leaderboard_ranking_global)));

        idle(1900);
        assertFalse(game.get().isFinishing());
        idle(100);
        assertTrue(game.get().isFinishing());
        game.pause().stop().destroy();
        FimActivity fim = next(FimActivity.class).get();
        assertEquals("1", text(fim, R.id.textViewMoedas));
        assertEquals(distancia + "Km", text(fim, R.id.textViewDistancia));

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
        Global.bdd.updRecorde(1, 1, 1000);

        race(menu);

        assertEquals(1000, Global.bdd.getRecordeI());
        assertEquals(1, Global.bdd.getMoedaI());
        assertTrue(LeaderboardsClient.best.isEmpty());
    }

    @Test
    public void isOnlineFollowsTheHostsNetwork() {
        launch();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(game.isOnline());
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(game.isOnline());
        network.setActiveNetworkInfo(null);
        assertFalse(game.isOnline());
    }
}
