/*
 * Checks the highlights list and its detail screen. The list shows three kinds, told apart by
 * their icons. A click opens the detail, which loads its picture with Picasso, so the helper lets
 * real time and the main looper run until the content box shows. Further tests cover an empty
 * feed, a picture that cannot be had, and leaving while the feed loads.
 */
package pt.dordalia.iscacmobile.destaques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import standin.WsStandIn;

/** Job 5: the highlights list with its three kinds, and a highlight's detail with its picture. */
public class DestaquesTest extends AppTest {

    /** The detail's content box, once Picasso has answered for its picture (or after 5 s). */
    private static View waitForThePicture(Activity detail) throws InterruptedException {
        View box = detail.findViewById(R.id.lBox);
        // Each turn sleeps 50 ms of real time and moves the looper clock 100 ms, so a full 100
        // turns advance the looper by 10 s in all.
        for (int wait = 0; wait < 100 && box.getVisibility() != View.VISIBLE; wait++) {
            Thread.sleep(50);
            // Picasso delivers its results in batches, 200 ms apart on the looper clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The box is returned whether or not it became visible; callers assert its visibility
        // themselves.
        return box;
    }

    @Test
    public void listShowsEachKindAndTheDetailLoadsItsPicture() throws Exception {
        DestaquesListActivity list = start(DestaquesListActivity.class);
        runTasks();
        RecyclerView rows = list.findViewById(R.id.recyclerView_geral);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Estudantes premiados no concurso de ideias de negócio",
                ((TextView) rows.getChildAt(0).findViewById(R.id.titulo_destaque)).getText().toString());
        // The three rows must carry three different icons, one per kind, compared as background
        // resource ids.
        assertEquals(R.drawable.destaques_icon5p, background(rows.getChildAt(0), R.id.imvTipo));
        assertEquals(R.drawable.destaques_icon4, background(rows.getChildAt(1), R.id.imvTipo));
        assertEquals(R.drawable.destaques_icon3, background(rows.getChildAt(2), R.id.imvTipo));

        rows.getChildAt(1).performClick();
        Activity detail = follow(list);
        assertTrue(detail instanceof DestaquesDetailsActivity);
        View box = waitForThePicture(detail);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Once the box shows, the loading indicator must be gone and the image view must already
        // hold a drawable.
        assertEquals(View.GONE, detail.findViewById(R.id.loading).getVisibility());
        assertNotNull(((ImageView) detail.findViewById(R.id.img)).getDrawable());
        assertEquals("Jornadas de Contabilidade e Fiscalidade",
                ((TextView) detail.findViewById(R.id.txtTitulo)).getText().toString());
    }

    @Test
    public void anEmptyFeedWarnsAndCloses() {
        WsStandIn.serve("/feeds/destaques.xml", "<destaques/>");
        DestaquesListActivity list = start(DestaquesListActivity.class);
        runTasks();
        assertEquals(list.getString(R.string.destaque_semDados), ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeHadStillShowsTheText() throws Exception {
        // The only highlight points at an image that cannot be fetched. The detail must still
        // reveal its text box, hide the loader and show the description.
        WsStandIn.serve("/feeds/destaques.xml", "<destaques><destaque><titulo>Semana aberta</titulo>"
                + "<descricao>Visitas guiadas aos laboratórios.</descricao><data>2026-12-01</data><tipo>Evento</tipo>"
                + "<imagem>https://mobile-ws.example/imagens/semana-aberta.png</imagem></destaque></destaques>");
        DestaquesListActivity list = start(DestaquesListActivity.class);
        runTasks();
        list(list, R.id.recyclerView_geral).getChildAt(0).performClick();
        Activity detail = follow(list);
        assertEquals(View.VISIBLE, waitForThePicture(detail).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.loading).getVisibility());
        assertEquals("Visitas guiadas aos laboratórios.", ((TextView) detail.findViewById(R.id.txtConteudo)).getText().toString());
    }

    @Test
    public void leavingWhileTheFeedLoadsClosesItsDialogAndComingBackLoadsIt() {
        // After leaving and coming back, all three highlights are listed.
        Activity list = leaveWhileLoadingAndComeBack(DestaquesListActivity.class);
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recyclerView_geral)).getAdapter().getItemCount());
    }
}
