/*
 * Checks, for a student whose records are all empty, that each resources screen reached from the
 * hub shows its no-data view and, where a string is listed, the matching no-data text. The
 * financial statement is two taps deep and is checked on its own. The credits and average tests
 * also start the second screen of each flow directly.
 */
package pt.dordalia.iscacmobile.recursos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.recursos.curso.creditos.Creditos1Activity;
import pt.dordalia.iscacmobile.recursos.curso.media.MediaAritmeticaActivity;

/** A student with no records: each screen shows its no-data text. */
public class SemDadosTest extends AppTest {

    @Test
    public void everyListShowsItsNoDataText() {
        RecursosBVActivity hub = hub("dordalia4012");
        // Each row holds the hub entry to open, the no-data view that must be visible, and the
        // string it must show, or 0 where only visibility is checked.
        int[][] screens = {
                {R.id.txtRecNotas, R.id.recursos_historicocursos_semDados, R.string.info_indisponivel_notas},
                {R.id.txtRecCreditos, R.id.recursos_historicocursos_semDados, R.string.info_indisponivel_ects},
                {R.id.txtRecMedia, R.id.recursos_historicocursos_semDados, R.string.info_indisponivel_media},
                {R.id.txtRecRefMB, R.id.txt_CCSemDados, 0},
                {R.id.txtRecExtFinan, R.id.recursos_planos_pagamento_semDados, 0}};
        for (int[] screen : screens) {
            Activity shown = open(hub, screen[0]);
            assertEquals(View.VISIBLE, shown.findViewById(screen[1]).getVisibility());
            if (screen[2] != 0) {
                assertEquals(hub.getString(screen[2]), text(shown, screen[1]));
            }
        }
        // The statement is reached through the financial situation screen, so it stays out of the
        // table.
        Activity statement = open(open(hub, R.id.txtRecSitFinanc), R.id.recursos_SitFinanc_Extrato);
        assertEquals(View.VISIBLE, statement.findViewById(R.id.recursos_extFinanc_semDados).getVisibility());
    }

    @Test
    public void creditsOfAnEmptyHistoryShowTheNoDataText() {
        // The credits list is opened from the hub first, and then Creditos1Activity is started on
        // its own.
        open(hub("dordalia4012"), R.id.txtRecCreditos);
        Activity credits = start(Creditos1Activity.class);
        // The visibility is read only after runTasks(), so the check sees the screen once its
        // queued work has run.
        runTasks();
        assertEquals(View.VISIBLE, credits.findViewById(R.id.recursos_creditos_list_semDados).getVisibility());
    }

    @Test
    public void averageOfAnEmptyHistoryShowsTheNoDataText() {
        open(hub("dordalia4012"), R.id.txtRecMedia);
        Activity average = start(MediaAritmeticaActivity.class);
        runTasks();
        assertEquals(View.VISIBLE, average.findViewById(R.id.recursos_cursos_Media_semDados).getVisibility());
    }
}
