/*
 * Walks the course screens reached from the student hub: grades by year with coloured values and a
 * discipline detail, ECTS credits by year for the Bologna course, and the average in its three
 * layouts. Most tests navigate with open and openRow from hub("dordalia2150"). The lifecycle tests
 * instead build each next screen as an ActivityController, so they can pause, stop or recreate it
 * before or after runTasks lets its load finish. The enrolled-courses list is built straight from
 * an intent that carries the opcao extra.
 */
package pt.dordalia.iscacmobile.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.recursos.curso.historico.HistoricoCursosActivity;
import pt.dordalia.iscacmobile.recursos.curso.listagem_cursos.ListagemCursosActivity;
import pt.dordalia.iscacmobile.recursos.curso.media.MediaAritmeticaActivity;
import pt.dordalia.iscacmobile.recursos.curso.notas.HistoricoCursosNotasActivity;
import pt.dordalia.iscacmobile.recursos.curso.notas.NotasDetalhesActivity;

/** Job 10, the course: grades, ECTS credits and the average. */
public class CursoTest extends AppTest {

    @Test
    public void gradesByYearInTheirColoursThenADisciplinesDetail() {
        Activity courses = open(hub("dordalia2150"), R.id.txtRecNotas);
        assertEquals(2, list(courses, R.id.recyclerView_HistoricoCursos).getAdapter().getItemCount());

        Activity grades = openRow(courses, R.id.recyclerView_HistoricoCursos, 0);
        RecyclerView rows = list(grades, R.id.recyclerView_notas);
        // The thirteen rows mix year headers and grades. Row 0 is the "1º Ano" header and row 6
        // the "2º Ano" header, so rows 1 to 5 are the five grades of the first year.
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals("1º Ano", text(rows.getChildAt(0), R.id.notas_ano));
        assertEquals("2º Ano", text(rows.getChildAt(6), R.id.notas_ano));
        assertEquals("16", text(rows.getChildAt(1), R.id.nota_valor));
        // A passing 16 uses notasPositivas. A fail, whether a number at row 3 or the letter F at
        // row 4, is coloured with email_emprego.
        assertEquals(color(R.color.notasPositivas), textColor(rows.getChildAt(1), R.id.nota_valor));
        assertEquals(color(R.color.email_emprego), textColor(rows.getChildAt(3), R.id.nota_valor));
        assertEquals("F", text(rows.getChildAt(4), R.id.nota_valor));
        assertEquals(color(R.color.email_emprego), textColor(rows.getChildAt(4), R.id.nota_valor));

        // Row 3, the one coloured as a fail, opens Microeconomia with result 8, failed in the
        // resit season.
        Activity detail = openRow(grades, R.id.recyclerView_notas, 3);
        assertTrue(detail instanceof NotasDetalhesActivity);
        assertEquals("Microeconomia", text(detail, R.id.recursos_notasDet_txtDisciplina));
        assertEquals("Época de Recurso", text(detail, R.id.recursos_notasDet_txtEpoca));
        assertEquals("Reprovado", text(detail, R.id.recursos_notasDet_txtEstado));
        assertEquals("8", text(detail, R.id.recursos_notasDet_Resultado));
        click(detail, R.id.txtAjuda);
        assertEquals(AjudaActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditsOfBolognaCoursesByYearThenTheYearsDetail() {
        Activity courses = open(hub("dordalia2150"), R.id.txtRecCreditos);
        RecyclerView bologna = list(courses, R.id.recyclerView_HistoricoCursos);
        // Only one of the login's two courses is listed for credits.
        assertEquals(1, bologna.getAdapter().getItemCount());
        assertEquals("Licenciatura em Contabilidade e Auditoria", text(bologna.getChildAt(0), R.id.recursos_curso));

        Activity years = openRow(courses, R.id.recyclerView_HistoricoCursos, 0);
        RecyclerView rows = list(years, R.id.recyclerView_creditos_list);
        assertEquals(3, rows.getAdapter().getItemCount());
        // There are three academic years, and the row for 2025/2026 holds 17 credits.
        assertEquals("2025/2026", text(rows.getChildAt(1), R.id.creditos_list_cdlectivofmt));
        assertEquals("17", text(rows.getChildAt(1), R.id.creditos_list_valor));

        Activity detail = openRow(years, R.id.recyclerView_creditos_list, 0);
        // For 2024/2025 the counts are 23 enrolled, 12 approved, 6 failed and 5 other, and 12 + 6
        // + 5 = 23.
        assertEquals("2024/2025", text(detail, R.id.recursos_creditos_det_ano));
        assertEquals("4", text(detail, R.id.recursos_creditos_det_disc));
        assertEquals("23", text(detail, R.id.recursos_creditos_det_inscritos));
        assertEquals("12", text(detail, R.id.recursos_creditos_det_aprovados));
        assertEquals("6", text(detail, R.id.recursos_creditos_det_reprovados));
        assertEquals("5", text(detail, R.id.recursos_creditos_det_outros));
    }

    @Test
    public void averageIsTheFinalGradeOrTheEctsMeanOrNothing() {
        Activity courses = open(hub("dordalia2150"), R.id.txtRecMedia);
        Activity inProgress = openRow(courses, R.id.recyclerView_HistoricoCursos, 0);
        // The first course shows the ECTS layout, with a mean written with a decimal comma and two
        // places: 14,02.
        assertEquals(View.VISIBLE, inProgress.findViewById(R.id.recursos_media_layout_ects).getVisibility());
        assertEquals("14,02", text(inProgress, R.id.recursos_media_media));

        // The second course shows the completion layout, with final grade 15 and an end date,
        // instead of a mean.
        Activity finished = openRow(courses, R.id.recyclerView_HistoricoCursos, 1);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.recursos_media_layout_conclusao).getVisibility());
        assertEquals("15", text(finished, R.id.recursos_media_NotaFim));
        assertEquals("2014-07-15", text(finished, R.id.recursos_media_DataFim));

        // The second course of login dordalia3301 fits neither case, so only the no-data layout
        // shows.
        Activity other = openRow(open(hub("dordalia3301"), R.id.txtRecMedia), R.id.recyclerView_HistoricoCursos, 1);
        assertEquals(View.VISIBLE, other.findViewById(R.id.recursos_media_layout_semdados).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.recursos_media_layout_ects).getVisibility());
    }

    @Test
    public void upArrowOfAGradesDetailReturnsToTheCoursesGradesAsTheyWere() throws Exception {
        Activity grades = openRow(open(hub("dordalia2150"), R.id.txtRecNotas), R.id.recyclerView_HistoricoCursos, 0);
        AppCompatActivity detail = (AppCompatActivity) openRow(grades, R.id.recyclerView_notas, 3);

        // The first ImageButton inside the toolbar is taken as the up arrow.
        firstOf(detail.findViewById(R.id.toolbarGeral), ImageButton.class).performClick();
        assertEquals(HistoricoCursosNotasActivity.class.getName(),
                detail.getSupportParentActivityIntent().getComponent().getClassName());
        ActivityInfo parent = context().getPackageManager().getActivityInfo(grades.getComponentName(), 0);
        // Because the grades screen is declared single top, an up intent to it can reach the
        // existing instance instead of creating a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, parent.launchMode);
    }

    /** The screen that from opened last, set up, its load not yet run. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // setup takes the controller through create, start and resume with the intent that from's
        // shadow recorded.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Callers open a hub first, then build this screen directly; opcao carries the mode, such as
     * "CURSOPAGAMENTO" or "Notas".
     */
    private static ActivityController<ListagemCursosActivity> courseList(String opcao) {
        Intent intent = new Intent(context(), ListagemCursosActivity.class).putExtra(context().getString(R.string.opcao), opcao);
        return Robolectric.buildActivity(ListagemCursosActivity.class, intent).setup();
    }

    @Test
    public void leavingTheCoursesWhileTheyLoadShowsThemOnReturn() {
        RecursosBVActivity hub = hub("dordalia2150");
        click(hub, R.id.txtRecNotas);
        ActivityController<HistoricoCursosActivity> courses = next(hub, HistoricoCursosActivity.class);
        // The screen is paused, stopped and its state saved before its load has run. runTasks then
        // finishes the load while the screen is hidden.
        courses.pause().stop().saveInstanceState(new Bundle());
        runTasks();
        courses.restart().resume();
        assertEquals(2, list(courses.get(), R.id.recyclerView_HistoricoCursos).getAdapter().getItemCount());
        // After coming back the list is filled, and the latest dialog, the progress dialog, is no
        // longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turningTheScreenWhileTheCoursesLoadClosesTheirProgress() {
        RecursosBVActivity hub = hub("dordalia2150");
        click(hub, R.id.txtRecNotas);
        ActivityController<HistoricoCursosActivity> courses = next(hub, HistoricoCursosActivity.class);
        // At this point the latest dialog is the progress dialog shown while the courses load. It
        // must be gone right after recreate, before the load ends.
        Dialog loading = ShadowDialog.getLatestDialog();
        courses.recreate();
        assertFalse(loading.isShowing());
        runTasks();
        assertEquals(2, list(courses.get(), R.id.recyclerView_HistoricoCursos).getAdapter().getItemCount());
    }

    @Test
    public void theCoursesStayWhenTheScreenTurns() {
        RecursosBVActivity hub = hub("dordalia2150");
        click(hub, R.id.txtRecNotas);
        ActivityController<HistoricoCursosActivity> courses = next(hub, HistoricoCursosActivity.class);
        runTasks();
        // The screen is recreated after the load has finished; the title "Notas" comes back at
        // once, and both courses show after another runTasks.
        courses.recreate();
        assertEquals("Notas", text(courses.get(), R.id.recursos_historicocursos_titulo));
        runTasks();
        assertEquals(2, list(courses.get(), R.id.recyclerView_HistoricoCursos).getAdapter().getItemCount());
    }

    @Test
    public void aCoursesGradesStayWhenTheScreenTurns() {
        Activity courses = open(hub("dordalia2150"), R.id.txtRecNotas);
        list(courses, R.id.recyclerView_HistoricoCursos).getChildAt(0).performClick();
        ActivityController<HistoricoCursosNotasActivity> grades = next(courses, HistoricoCursosNotasActivity.class);
        runTasks();
        // Any load the recreated screen starts again is run before the 13 rows are counted.
        grades.recreate();
        runTasks();
        assertEquals(13, list(grades.get(), R.id.recyclerView_notas).getAdapter().getItemCount());
    }

    @Test
    public void aDisciplinesDetailStaysWhenTheScreenTurns() {
        Activity grades = openRow(open(hub("dordalia2150"), R.id.txtRecNotas), R.id.recyclerView_HistoricoCursos, 0);
        list(grades, R.id.recyclerView_notas).getChildAt(3).performClick();
        ActivityController<NotasDetalhesActivity> detail = next(grades, NotasDetalhesActivity.class);
        // No runTasks follows the recreate, so the discipline name must show without waiting for a
        // load.
        detail.recreate();
        assertEquals("Microeconomia", text(detail.get(), R.id.recursos_notasDet_txtDisciplina));
    }

    @Test
    public void theAverageStaysWhenTheScreenTurns() {
        Activity courses = open(hub("dordalia2150"), R.id.txtRecMedia);
        list(courses, R.id.recyclerView_HistoricoCursos).getChildAt(1).performClick();
        ActivityController<MediaAritmeticaActivity> average = next(courses, MediaAritmeticaActivity.class);
        runTasks();
        average.recreate();
        runTasks();
        assertEquals("15", text(average.get(), R.id.recursos_media_NotaFim));
    }

    @Test
    public void theEnrolledCoursesListShowsEachCoursesDebtAndAccount() {
        hub("dordalia2150");
        ActivityController<ListagemCursosActivity> courses = courseList("CURSOPAGAMENTO");
        runTasks();
        View row = list(courses.get(), R.id.recyclerView_cursos).getChildAt(0);
        assertEquals("Licenciatura em Contabilidade e Auditoria", text(row, R.id.recursos_curso));
        // The debt is shown with a decimal comma, and the account with a "Nº Conta :" prefix.
        assertEquals("230,00", text(row, R.id.recursos_divida));
        assertEquals("Nº Conta :21501", text(row, R.id.recursos_conta));
    }

    @Test
    public void theEnrolledCoursesStayWhenTheScreenTurns() {
        hub("dordalia2150");
        ActivityController<ListagemCursosActivity> courses = courseList("Notas");
        runTasks();
        courses.recreate();
        runTasks();
        // With opcao "Notas" one course is listed, and it is still listed after recreation.
        assertEquals(1, list(courses.get(), R.id.recyclerView_cursos).getAdapter().getItemCount());
    }
}
