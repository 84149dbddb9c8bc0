/*
 * Checks the notices screens against the served feed: the list with three entries and their type
 * icons, the detail reached by a click, and the cases where the list warns and closes. Every start
 * of the list is followed by runTasks before any row or toast is read, except in the no-network
 * case.
 */
package pt.dordalia.iscacmobile.avisos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import standin.WsStandIn;

/** Job 4: the notices list from the feed, a notice's detail, and the harmless mistakes. */
public class AvisosTest extends AppTest {

    @Test
    public void listShowsTheFeedAndATapOpensTheNotice() {
        AvisosListActivity list = start(AvisosListActivity.class);
        runTasks();
        RecyclerView rows = list.findViewById(R.id.recyclerView_aviso);
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals("Calendário de exames da época de recurso", text(first, R.id.titulo_aviso));
        assertEquals("Licenciaturas, 1.º semestre", text(first, R.id.subtitulo_aviso));
        assertEquals("2026-12-10", text(first, R.id.data_aviso));
        assertEquals(R.drawable.avisos_icon4, background(first, R.id.imvTipo));
        assertEquals(R.drawable.avisos_icon3, background(rows.getChildAt(1), R.id.imvTipo));

        rows.getChildAt(1).performClick();
        // follow yields the screen the click started; the notice's fields are then read from
        // inside its fragment container.
        Activity detail = follow(list);
        assertTrue(detail instanceof AvisosDetailActivity);
        View shown = detail.findViewById(R.id.fragment_container);
        assertEquals("Horário de Natal da biblioteca", text(shown, R.id.txtTitulo));
        assertEquals("De 22 de dezembro a 2 de janeiro", text(shown, R.id.txtSubTitulo));
        assertTrue(text(shown, R.id.txtConteudo).startsWith("Durante a interrupção letiva"));
        assertEquals("Biblioteca", text(shown, R.id.txtServico));
        assertEquals("2026-12-07", text(shown, R.id.txtData));
    }

    @Test
    public void anEmptyOrBrokenFeedOrNoNetworkWarnsAndCloses() {
        // Two bodies are served in turn at the notices feed path, one with no notices and one cut
        // off mid-element. Each must end in the same no-data toast and a finishing activity.
        for (String feed : new String[]{"<avisos></avisos>", "<avisos><aviso><titulo>"}) {
            WsStandIn.serve("/feeds/avisos.xml", feed);
            AvisosListActivity empty = start(AvisosListActivity.class);
            runTasks();
            assertEquals(empty.getString(R.string.aviso_semDados), ShadowToast.getTextOfLatestToast());
            assertTrue(empty.isFinishing());
        }

        // With the network off, the warning and the finish are checked without runTasks.
        noNetwork();
        AvisosListActivity offline = start(AvisosListActivity.class);
        assertEquals(offline.getString(R.string.semRede), ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void leavingWhileTheFeedLoadsClosesItsDialogAndComingBackLoadsIt() {
        // The shared helper leaves the list while it loads and comes back; after that the three
        // notices must be listed.
        Activity list = leaveWhileLoadingAndComeBack(AvisosListActivity.class);
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerView_aviso)).getAdapter().getItemCount());
    }
}
