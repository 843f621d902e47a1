/*
 * Checks MainMenu: it rereads coins and record on every resume; its music and effects buttons flip
 * the Banco flag, the player's volume and the icon together; and ranking and achievements go
 * through sign-in first when there is no account.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends ZRacingTest {

    @Test
    public void menuShowsCoinsAndRecordChangedElsewhereWhenItComesBack() {
        ActivityController<MainMenu> menu = launch();
        Global.bdd.updMoeda(35);
        Global.bdd.updRecorde(1, 1, 120);

        // Values changed after the menu opened show only once a pause and resume reread them.
        menu.pause().resume();
        assertEquals("35", text(menu.get(), R.id.textViewMoedas));
        assertEquals("120Km", text(menu.get(), R.id.textViewDistancia));
        assertEquals("1.0", text(menu.get(), R.id.textViewVersao));
    }

    @Test
    public void musicAndEffectsTogglesFlipTheFlagTheVolumeAndTheIcon() {
        MainMenu menu = launch().get();

        // Music is sound flag 2 and drives Global.soundMusic between volume 0 and 1.
        click(menu, R.id.btn_musica);
        assertEquals(0, Global.bdd.getSomI(2));
        assertEquals(0f, shadowOf(Global.soundMusic).getLeftVolume(), 0);
        assertEquals(R.drawable.musica_off, image(menu, R.id.btn_musica));
        click(menu, R.id.btn_musica);
        assertEquals(1, Global.bdd.getSomI(2));
        assertEquals(1f, shadowOf(Global.soundMusic).getLeftVolume(), 0);
        assertEquals(R.drawable.musica_on, image(menu, R.id.btn_musica));

        // The car sound's volume is raised first, so turning effects off shows up as a drop to 0;
        // effects are sound flag 1.
        Global.soundCarThread.setVolume(1, 1);
        click(menu, R.id.btn_som);
        assertEquals(0, Global.bdd.getSomI(1));
        assertEquals(0f, shadowOf(Global.soundCarThread).getLeftVolume(), 0);
        assertEquals(R.drawable.som_off, image(menu, R.id.btn_som));
        click(menu, R.id.btn_som);
        assertEquals(1, Global.bdd.getSomI(1));
        assertEquals(R.drawable.som_on, image(menu, R.id.btn_som));
    }

    @Test
    public void rankingAndAchievementsAskForSignInThenOpenTheirScreens() {
        MainMenu menu = launch().get();

        // Signed out, the ranking button starts sign-in with request code 9001, and a cancelled
        // result shows the signin_other_error dialog.
        click(menu, R.id.show_ranking_menu);
        IntentForResult signIn = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(9001, signIn.requestCode);
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(menu.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // An OK result from the sign-in that the achievements button started stores the account.
        click(menu, R.id.show_conquistas_menu);
        signIn = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        shadowOf(menu).receiveResult(signIn.intent, Activity.RESULT_OK, account());
        assertNotNull(Global.signedInAccount);

        // Once signed in, each button opens its own screen directly, with request codes 9004 and
        // 9003, and no sign-in.
        click(menu, R.id.show_ranking_menu);
        assertEquals(9004, shadowOf(menu).getNextStartedActivityForResult().requestCode);
        click(menu, R.id.show_conquistas_menu);
        assertEquals(9003, shadowOf(menu).getNextStartedActivityForResult().requestCode);
    }
}
