/*
 * Checks Banco's table helpers on the database that LoadActivity creates: the listing of all
 * tables, the check for a database file by path, and the row check, which turns true once a read
 * has put a row into the coin table.
 */
package wdd.zracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BancoTest extends ZRacingTest {

    @Test
    public void tableChecksListTheGameTablesAndFindFilesAndRows() {
        Robolectric.buildActivity(LoadActivity.class).setup();
        Banco bdd = Global.bdd;

        // verTabelas reports each table with a toast, so eight toasts, one per name, cover the
        // eight game tables.
        bdd.verTabelas();
        assertEquals(8, ShadowToast.shownToastCount());
        for (String tabela : new String[]{"Recordes", "Moedas", "Pistas", "Carros", "Sons", "Atual", "Conquistas", "Sts"}) {
            assertTrue(tabela, ShadowToast.showedToast(tabela));
        }

        String path = Global.context.getDatabasePath("dbZRacing").getPath();
        assertTrue(bdd.verificaTabela(path));
        assertFalse(bdd.verificaTabela(path + "-nenhum"));

        // tbMoedas is still empty after launch, and the test expects getMoeda to leave a row in
        // it.
        assertFalse(bdd.verificaConteudoTabela("tbMoedas"));
        bdd.getMoeda();
        assertTrue(bdd.verificaConteudoTabela("tbMoedas"));
    }
}
