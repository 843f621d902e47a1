/*
 * Checks the garage and the track screen: an item stays locked until the record reaches its
 * threshold, is then sold for coins, and once owned is selected with a tap. The screen marks the
 * stored choice; buying keeps the screen open, and selecting closes it without charging.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShopTest extends ZRacingTest {

    @Test
    public void garageUnlocksByRecordSellsForCoinsSelectsAndMarksTheStoredCar() {
        MainMenu menu = launch().get();
        // With a record of 200 and 299 coins, car 1 is selected, car 2 is for sale and car 3 is
        // locked; tapping shows the unlock or price text.
        Global.bdd.updRecorde(1, 1, 200);
        Global.bdd.updMoeda(299);

        click(menu, R.id.btn_garagem);
        GaragemActivity garagem = next(GaragemActivity.class).get();
        assertEquals("299", text(garagem, R.id.textViewMoedasGaragem));
        assertEquals("200Km", text(garagem, R.id.textViewDistanciaGaragem));
        assertEquals(R.drawable.player_car1_select, image(garagem, R.id.carro1));
        assertEquals(R.drawable.player_car2_buy, image(garagem, R.id.carro2));
        assertEquals(R.drawable.bloqueado, image(garagem, R.id.carro3));
        click(garagem, R.id.carro3);
        assertEquals(garagem.getString(R.string.car3_km), text(garagem, R.id.textViewSobre));
        click(garagem, R.id.carro2);
        assertEquals(garagem.getString(R.string.car2_buy), text(garagem, R.id.textViewSobre));

        // One more coin makes 300, which buys car 2 and leaves 0, so car 2 costs 300.
        Global.bdd.updMoeda(1);
        click(garagem, R.id.carro2);
        assertEquals(0, Global.bdd.getMoedaI());
        assertTrue(Global.bdd.getCarroI(2));
        // Buying keeps the garage open; a second tap stores car 2 as current, sets the player's
        // drawable, and closes the garage.
        assertEquals(R.drawable.player_car2, image(garagem, R.id.carro2));
        assertFalse(garagem.isFinishing());
        click(garagem, R.id.carro2);
        assertEquals(2, Global.bdd.getAtualI("carro"));
        assertEquals(R.drawable.player_car2, Global.piloto.getCarro());
        assertTrue(garagem.isFinishing());

        // On reopening, car 1 is plain and car 2 is selected; tapping the owned car again closes
        // the garage without touching the 300 coins.
        click(menu, R.id.btn_garagem);
        garagem = next(GaragemActivity.class).get();
        assertEquals(R.drawable.player_car1, image(garagem, R.id.carro1));
        assertEquals(R.drawable.player_car2_select, image(garagem, R.id.carro2));
        Global.bdd.updMoeda(300);
        click(garagem, R.id.carro2);
        assertTrue(garagem.isFinishing());
        assertEquals(300, Global.bdd.getMoedaI());
        // Car 6 is set without buying it and is still shown as selected, so the mark follows the
        // stored choice only.
        Global.piloto.setCarro(6);
        click(menu, R.id.btn_garagem);
        assertEquals(R.drawable.player_car6_select, image(next(GaragemActivity.class).get(), R.id.carro6));
    }

    @Test
    public void tracksUnlockByRecordSellForCoinsAndTheStoredTrackIsMarked() {
        MainMenu menu = launch().get();
        // With a record of 300 and 99 coins, track 1 is selected, track 2 is for sale and track 3
        // is locked.
        Global.bdd.updRecorde(1, 1, 300);
        Global.bdd.updMoeda(99);

        click(menu, R.id.btn_pistas);
        PistasActivity pistas = next(PistasActivity.class).get();
        assertEquals("99", text(pistas, R.id.textViewMoedasPistas));
        assertEquals("300Km", text(pistas, R.id.textViewDistanciaPistas));
        assertEquals(R.drawable.road1_select, image(pistas, R.id.pista1));
        assertEquals(R.drawable.road2_buy, image(pistas, R.id.pista2));
        assertEquals(R.drawable.bloqueado, image(pistas, R.id.pista3));
        // Tapping a locked track names its 600 Km threshold, and tapping one for sale names its
        // price of 100 coins.
        click(pistas, R.id.pista3);
        assertEquals("Você deve passar\ndos 600Km para\nliberar esta pista para compra", text(pistas, R.id.textViewSobre));
        click(pistas, R.id.pista2);
        assertEquals("Você precisa de\n100 moedas para\ncomprar esta pista", text(pistas, R.id.textViewSobre));

        // 99 + 1 = 100 coins buys track 2 and leaves 0; a second tap selects it and closes the
        // screen.
        Global.bdd.updMoeda(1);
        click(pistas, R.id.pista2);
        assertEquals(0, Global.bdd.getMoedaI());
        assertTrue(Global.bdd.getPistaI(2));
        assertEquals(R.drawable.road2, image(pistas, R.id.pista2));
        click(pistas, R.id.pista2);
        assertEquals(2, Global.bdd.getAtualI("pista"));
        assertEquals(R.drawable.road2, Global.piloto.getPista());
        assertTrue(pistas.isFinishing());

        click(menu, R.id.btn_pistas);
        pistas = next(PistasActivity.class).get();
        assertEquals(R.drawable.road2_select, image(pistas, R.id.pista2));
        // Selecting the owned, already selected track 2 closes the screen and keeps all 100 coins.
        Global.bdd.updMoeda(100);
        click(pistas, R.id.pista2);
        assertTrue(pistas.isFinishing());
        assertEquals(100, Global.bdd.getMoedaI());
    }
}
