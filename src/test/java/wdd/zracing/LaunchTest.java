/*
 * Follows LoadActivity from a fresh install: it seeds the database defaults, plays its music,
 * offers sign-in, and after 2300 ms starts MainMenu and finishes. Signing in through the button,
 * or with a stored account, unlocks the achievements already earned and marks them as sent;
 * signing out forgets the account. The last test writes progress, relaunches, and checks that the
 * menu, garage and track screens read it back.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Set;

public class LaunchTest extends ZRacingTest {

    @Test
    public void launchSeedsTheGameAndOpensTheMenuAfter2300ms() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        // Both sound flags, the current car and the current track are seeded to 1, and all seven
        // awards to 0.
        assertTrue(shadowOf(load.mp).isReallyPlaying());
        assertEquals(1, Global.bdd.getSomI(1));
        assertEquals(1, Global.bdd.getSomI(2));
        assertEquals(1, Global.bdd.getAtualI("carro"));
        assertEquals(1, Global.bdd.getAtualI("pista"));
        for (int i = 1; i <= 7; i++) assertEquals(0, Global.bdd.getConquistaI(i));
        // With no account, the sign-in button shows and the profile text is perfil2.
        assertEquals(View.VISIBLE, load.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(load.getString(R.string.perfil2), text(load, R.id.textViewPerfil));

        // Nothing has started at 2000 ms; by 2300 ms the load screen is finishing and MainMenu has
        // been started.
        idle(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        idle(300);
        assertTrue(load.isFinishing());
        MainMenu menu = next(MainMenu.class).get();

        // A fresh menu shows no coins, a record of 0Km, and version 1.0.
        assertEquals("0", text(menu, R.id.textViewMoedas));
        assertEquals("0Km", text(menu, R.id.textViewDistancia));
        assertEquals("1.0", text(menu, R.id.textViewVersao));
    }

    @Test
    public void signInAfterACancelledOneSendsPendingAchievementsAndOpensOneMenu() {
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Awards 1 and 4 earned while signed out are stored as 1, waiting to be sent.
        Global.bdd.updConquista(1, 1);
        Global.bdd.updConquista(4, 1);

        // A cancelled result leaves no account; the second try returns OK, unlocks exactly the
        // achievements of the awards stored as 1, raises them to 2, and leaves award 2 at 0.
        click(load, R.id.sign_in_button);
        IntentForResult signIn = shadowOf(load).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(9001, signIn.requestCode);
        shadowOf(load).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertNull(Global.signedInAccount);

        click(load, R.id.sign_in_button);
        shadowOf(load).receiveResult(shadowOf(load).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account());
        assertNotNull(Global.signedInAccount);
        assertEquals(Set.of(load.getString(R.string.achievement_id_300), load.getString(R.string.achievement_id_policia)),
                AchievementsClient.unlocked);
        assertEquals(2, Global.bdd.getConquistaI(1));
        assertEquals(2, Global.bdd.getConquistaI(4));
        assertEquals(0, Global.bdd.getConquistaI(2));
        assertEquals(View.VISIBLE, load.findViewById(R.id.sign_out_button).getVisibility());

        // Earlier starts are cleared so that the final check proves only one MainMenu follows the
        // sign-in and the 2300 ms timer.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        idle(2300);
        next(MainMenu.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aStoredAccountSignsInSilentlyAndSignOutForgetsIt() {
        // The account is stored before launch, so LoadActivity signs in without the button and
        // hides it.
        signIn();
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();

        assertNotNull(Global.signedInAccount);
        assertEquals(View.GONE, load.findViewById(R.id.sign_in_button).getVisibility());
        // Sign-out clears the last signed-in account, and the timer still opens exactly one menu.
        click(load, R.id.sign_out_button);
        assertNull(GoogleSignIn.getLastSignedInAccount(load));

        idle(2300);
        next(MainMenu.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void progressIsReadBackAfterARestart() {
        // Progress is written straight through Banco and Global.piloto: 250 coins, a 420 Km
        // record, cars 2 and 3, track 3, car 2 and track 3 current, both sounds off, and award 1
        // sent.
        launch();
        Global.bdd.updMoeda(250);
        Global.bdd.updRecorde(1, 1, 420);
        Global.bdd.addCarro(2);
        Global.bdd.addCarro(3);
        Global.bdd.addPista(3);
        Global.piloto.setCarro(2);
        Global.piloto.setPista(3);
        Global.bdd.updSom(0, 1);
        Global.bdd.updSom(0, 2);
        Global.bdd.updConquista(1, 2);

        // A second launch reads everything back: the totals, both sound icons off, the car and
        // track as drawables, and award 1 still at 2.
        MainMenu menu = launch().get();
        assertEquals("250", text(menu, R.id.textViewMoedas));
        assertEquals("420Km", text(menu, R.id.textViewDistancia));
        assertEquals(R.drawable.musica_off, image(menu, R.id.btn_musica));
        assertEquals(R.drawable.som_off, image(menu, R.id.btn_som));
        assertEquals(R.drawable.player_car2, Global.piloto.getCarro());
        assertEquals(R.drawable.road3, Global.piloto.getPista());
        assertEquals(2, Global.bdd.getConquistaI(1));

        // The garage marks the current car 2 as selected and shows the owned car 3 plain; the
        // track screen marks track 3.
        click(menu, R.id.btn_garagem);
        GaragemActivity garagem = next(GaragemActivity.class).get();
        assertEquals(R.drawable.player_car2_select, image(garagem, R.id.carro2));
        assertEquals(R.drawable.player_car3, image(garagem, R.id.carro3));
        click(menu, R.id.btn_pistas);
        assertEquals(R.drawable.road3_select, image(next(PistasActivity.class).get(), R.id.pista3));
    }
}
