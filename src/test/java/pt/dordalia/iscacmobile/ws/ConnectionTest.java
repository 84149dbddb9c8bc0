/*
 * Calls the connection web-service client directly against WsStandIn, which is started once for
 * the whole class, and checks each parsed result. It covers a student's record, the academic year,
 * grades and course history keyed from 0, and the credit-weighted mean. It also covers payment
 * plans and their lines, single-row and multi-row replies, and the empty results given when the
 * server does not answer.
 */
package pt.dordalia.iscacmobile.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pt.dordalia.iscacmobile.domain.Disciplina;
import standin.WsStandIn;

/** The web-service layer as the screens call it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    /**
     * One client serves every test; all of them rely on WsStandIn running, which serve() ensures
     * before any test.
     */
    private final connection c = new connection();

    @BeforeClass
    public static void serve() throws Exception {
        WsStandIn.start();
    }

    @Test
    public void studentIsFoundByLoginOrLeftBlank() {
        utilizador found = c.getuserreginfo("dordalia2150");
        assertEquals("2150", found.getNumber());
        assertEquals("Ana Sofia Marques", found.getName());

        utilizador unknown = c.getuserreginfo("dordalia9999");
        // An unknown login still gives a record, whose number is blank after trimming rather than
        // null.
        assertTrue(unknown.getNumber().trim().isEmpty());
        assertEquals("202627", c.getanolectivo());
    }

    @Test
    public void gradesGiveTheirStates() {
        LinkedHashMap<Integer, Disciplina> year = c.disciplinasaprovadas("2150", "9147", "202425");
        assertEquals(4, year.size());
        // Keys are row positions from 0, so get(0) is the first discipline of the year, not a
        // discipline id.
        assertEquals("Aprovado", year.get(0).getEstado());
        assertEquals("16", year.get(0).getNota());
        assertEquals("Reprovado", year.get(2).getEstado());
        assertEquals("Faltou", year.get(3).getEstado());
        // A missed exam gives F as its grade.
        assertEquals("F", year.get(3).getNota());

        // the whole history comes by curricular year, keys 0..n-1
        LinkedHashMap<Integer, Disciplina> all = c.historicocursosdisciplinas("2150", "9147");
        assertEquals(10, all.size());
        assertEquals("1", all.get(0).getAno_s_cur());
        assertEquals("1º Ano", all.get(4).getAno());
        assertEquals("3", all.get(9).getAno_s_cur());
    }

    @Test
    public void meanIsWeightedByTheCreditsOfPassedDisciplines() {
        // (16+12+11+14+15+17)*6 + 13*5 = 575 over 41 ECTS
        assertEquals(14, c.calculomedia("2150", "9147"));
        assertEquals("14,02", c.calculomediaects("2150", "9147"));
        assertEquals(0, c.calculomedia("4012", "9147"));
    }

    @Test
    public void paymentPlansShowTheirStateTotalAndInstalments() {
        ArrayList<HashMap<String, String>> plans = c.Planopagamento("2150");
        assertEquals(2, plans.size());
        assertEquals("Activo", plans.get(0).get("estado"));
        assertEquals("3", plans.get(0).get("nr_prestacao"));
        assertEquals("304,15", plans.get(0).get("vl_total"));
        assertEquals("Concluído", plans.get(1).get("estado"));
        assertEquals("Cancelado", c.Planopagamento("3301").get(0).get("estado"));

        // These are the lines of one instalment; the next check changes only the first argument,
        // to an instalment of another account.
        ArrayList<HashMap<String, String>> items = c.Referenciaspgdetalhe("21501", "11");
        assertEquals(2, items.size());
        assertEquals("Juros de mora", items.get(1).get("descricao"));
        // an instalment of another account gives nothing
        assertTrue(c.Referenciaspgdetalhe("33011", "11").isEmpty());
    }

    @Test
    public void oneRowAndSeveralRows() {
        ArrayList<HashMap<String, String>> version = c.getinfoversao();
        assertEquals(1, version.size());
        assertEquals("2.0.0", version.get(0).get("versao"));

        ArrayList<HashMap<String, String>> accounts = c.contacorrente("2150");
        assertEquals(2, accounts.size());
        assertEquals("230,00", accounts.get(0).get("dividatotal"));
        assertEquals("0,00", accounts.get(1).get("dividatotal"));
        // A student without course history gets an empty list, not null.
        assertTrue(c.historicocursos("4012").isEmpty());
    }

    @Test
    public void aServerThatDoesNotAnswerGivesEmptyResults() throws Exception {
        WsStandIn.stop();
        try {
            assertTrue(c.getuserreginfo("dordalia2150").getNumber().trim().isEmpty());
            assertTrue(c.historicocursos("2150").isEmpty());
            assertTrue(c.getinfoversao().isEmpty());
        } finally {
            WsStandIn.start();
        }
    }
}
