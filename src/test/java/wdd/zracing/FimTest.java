/*
 * Opens FimActivity with Distancia and Pontos preset the way a finished race leaves them, then
 * follows the screens it starts: one achievement screen per new award, the restart, and the
 * rewarded video. Banco stores each award as 1 when it is earned while signed out, and as 2 once
 * it has been unlocked on the games service while signed in.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.AchievementsClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

public class FimTest extends ZRacingTest {

    /** The end screen that GameActivity opens once GameRenderer.finish has stored the run. */
    static FimActivity fim(int distancia, int pontos) {
        // Presetting the globals skips the race itself, so no points from this run reach the coin
        // balance before the end screen opens.
        Global.Distancia = distancia;
        Global.Pontos = pontos;
        return Robolectric.buildActivity(FimActivity.class).setup().get();
    }

    /**
     * Takes the next started screen as a ConquistasActivity, checks its trophy and text, and
     * checks that it is still open at 2900 ms and finishing at 3000 ms.
     */
    static void assertAward(int trophy, int texto) {
        ConquistasActivity conquista = next(ConquistasActivity.class).get();
        assertEquals(trophy, image(conquista, R.id.conquistaImg));
        assertEquals(conquista.getString(texto), text(conquista, R.id.textViewConquista));
        idle(2900);
        assertFalse(conquista.isFinishing());
        idle(100);
        assertTrue(conquista.isFinishing());
    }

    @Test
    public void eachAwardIsGivenOnceWithItsOwnTrophyAndRestartBeginsAtZero() {
        launch();
        // A police catch earns award 4 in the same run that earns award 1 for 300 Km, so both
        // award screens queue up.
        Global.policiaBusted = 1;
        FimActivity fim = fim(300, 30);
        assertEquals("30", text(fim, R.id.textViewMoedas));
        assertEquals("300Km", text(fim, R.id.textViewDistancia));
        assertEquals(1, Global.bdd.getConquistaI(1));
        assertEquals(1, Global.bdd.getConquistaI(4));
        // Both screens start in one onResume; the last started shows first.
        assertAward(R.drawable.zr_trophy_policia, R.string.cqpolicia);
        assertAward(R.drawable.zr_trophy_300, R.string.cq300);

        // Restart finishes the end screen, starts GameActivity with GAME_PLAY set, and clears the
        // run's distance and points.
        click(fim, R.id.btReiniciar);
        assertTrue(fim.isFinishing());
        started(GameActivity.class);
        assertTrue(Global.GAME_PLAY);
        assertEquals(0, Global.Distancia + Global.Pontos);

        // While signed in, 600 Km stores award 2 as 2 and unlocks only its achievement; awards 1
        // and 4, still stored as 1, are not sent from this screen.
        signIn();
        fim(600, 60);
        assertEquals(2, Global.bdd.getConquistaI(2));
        assertEquals(Set.of(fim.getString(R.string.achievement_id_600)), AchievementsClient.unlocked);
        assertAward(R.drawable.zr_trophy_600, R.string.cq600);

        // A second 600 Km run starts no achievement screen, because award 2 is already stored.
        fim = fim(600, 60);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // addConquista with a key unlocks the matching achievement directly.
        fim.addConquista("5dias");
        fim.addConquista("7dias");
        assertTrue(AchievementsClient.unlocked.containsAll(Set.of(
                fim.getString(R.string.achievement_id_5dias), fim.getString(R.string.achievement_id_7dias))));
    }

    @Test
    public void aRewardedVideoPaysTheRunsPointsAgainAndClearsTheRun() {
        // A run of 50 Km and 5 points with no race behind it, so any coins that appear come from
        // the reward.
        ActivityController<MainMenu> menu = launch();
        FimActivity fim = fim(50, 5);

        // The video button finishes the end screen; the rewarded video loads, pays and closes
        // during setup, so the balance of 5 is the reward alone.
        click(fim, R.id.show_video_button);
        assertTrue(fim.isFinishing());
        assertTrue(next(RewardActivity.class).get().isFinishing());
        assertEquals(5, Global.bdd.getMoedaI());
        // RewardActivity clears the run when it finishes.
        assertEquals(0, Global.Distancia + Global.Pontos);

        // The garage's video pays FimActivity.moedas again, still 5, and the balance shown is
        // reread on resume: 5 + 5 = 10.
        click(menu.get(), R.id.btn_garagem);
        ActivityController<GaragemActivity> garagem = next(GaragemActivity.class);
        assertEquals("5", text(garagem.get(), R.id.textViewMoedasGaragem));
        click(garagem.get(), R.id.show_video_button_garagem);
        next(RewardActivity.class);
        garagem.pause().resume();
        assertEquals("10", text(garagem.get(), R.id.textViewMoedasGaragem));
    }
}
