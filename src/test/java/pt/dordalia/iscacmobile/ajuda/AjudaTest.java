/*
 * Exercises the help screen under Robolectric by reading its RecyclerView rows after each click.
 * One test starts the screen with no extras and clicks rows to grow and shrink the list. The other
 * passes the notices screen's title as the help extra and expects that section to be open from the
 * start.
 */
package pt.dordalia.iscacmobile.ajuda;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;

/** Job 9: the help sections expand and collapse; opened from a section, that one starts open. */
public class AjudaTest extends AppTest {

    @Test
    public void fromHomeAllClosedAndATapOpensAndClosesASection() {
        AjudaActivity ajuda = start(AjudaActivity.class);
        RecyclerView rows = list(ajuda, R.id.recyclerView_ajuda);
        assertEquals(6, rows.getAdapter().getItemCount());

        // The list is looked up again after every click before its count or children are read,
        // because expanding a section changes the rows. Here one click takes the count from 6 to
        // 7.
        rows.getChildAt(2).performClick();
        rows = list(ajuda, R.id.recyclerView_ajuda);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals(ajuda.getString(R.string.tituloDestaques), text(rows.getChildAt(3), R.id.titulo));

        rows.getChildAt(6).performClick();
        rows = list(ajuda, R.id.recyclerView_ajuda);
        assertEquals("v2.0.0 2017", text(rows.getChildAt(7), R.id.corpo1));

        // A second click on row 2 still ends at 7 rows; only the count is checked, not which
        // sections are open.
        rows.getChildAt(2).performClick();
        assertEquals(7, list(ajuda, R.id.recyclerView_ajuda).getAdapter().getItemCount());
    }

    @Test
    public void openedFromASectionThatSectionStartsOpen() {
        Intent fromAvisos = new Intent(context(), AjudaActivity.class)
                .putExtra(context().getString(R.string.intent_extra_ajuda), context().getString(R.string.title_activity_avisos));
        AjudaActivity ajuda = start(AjudaActivity.class, fromAvisos);
        RecyclerView rows = list(ajuda, R.id.recyclerView_ajuda);
        assertEquals(7, rows.getAdapter().getItemCount());
        assertEquals(ajuda.getString(R.string.TituloAvisos), text(rows.getChildAt(4), R.id.titulo));
    }
}
