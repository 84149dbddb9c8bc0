/*
 * Covers the job offers. In the featured list, a click inserts a details row under an offer and a
 * second click removes it. The mail about an offer goes to the placement office, and the full list
 * is reached from a button. Further tests serve a feed with no featured offer, make unhandled
 * intents throw, and leave both lists while they load.
 */
package pt.dordalia.iscacmobile.emprego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import standin.WsStandIn;

/** Job 6: featured offers, all offers, an offer's details and the e-mail about it. */
public class EmpregoTest extends AppTest {

    @Test
    public void featuredOffersExpandToTheirDetailsAndInfoWritesAnEmail() {
        EmpregoListUltimasActivity latest = start(EmpregoListUltimasActivity.class);
        runTasks();
        RecyclerView rows = latest.findViewById(R.id.recyclerView_emprego);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Contabilidade", text(rows.getChildAt(0), R.id.empregoEntidade));
        assertEquals("Coimbra", text(rows.getChildAt(0), R.id.emprego_area_servico));
        assertEquals(R.drawable.emprego_icon3, background(rows.getChildAt(0), R.id.empregoIcon));
        assertEquals(R.drawable.emprego_icon4, background(rows.getChildAt(1), R.id.empregoIcon));

        // Clicking the offer at row 1 adds one row, so the count goes from 2 to 3, and the details
        // sit at index 2, just below it.
        rows.getChildAt(1).performClick();
        rows = list(latest, R.id.recyclerView_emprego);
        assertEquals(3, rows.getAdapter().getItemCount());
        View details = rows.getChildAt(2);
        assertEquals("E2026-103", text(details, R.id.emprego_referencia_id));
        assertTrue(text(details, R.id.emprego_AP_descricao).startsWith("Técnico comercial"));

        // The subject joins the reference, " - " and the offer's area, giving "E2026-103 - Gestão
        // comercial".
        details.findViewById(R.id.emprego_info).performClick();
        Intent mail = shadowOf(latest).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(latest.getString(R.string.contactos_gespEmail), mail.getData().getSchemeSpecificPart());
        assertEquals("E2026-103 - Gestão comercial", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // A second click on the same offer removes its details row again.
        rows.getChildAt(1).performClick();
        assertEquals(2, list(latest, R.id.recyclerView_emprego).getAdapter().getItemCount());

        latest.findViewById(R.id.emprego_ultimas_todas).performClick();
        Activity all = follow(latest);
        assertTrue(all instanceof EmpregoListTodasActivity);
        runTasks();
        // The full list uses a RecyclerView with the recyclerView_ajuda id and holds four offers.
        assertEquals(4, ((RecyclerView) all.findViewById(R.id.recyclerView_ajuda)).getAdapter().getItemCount());
    }

    @Test
    public void noFeaturedOfferGivesItsToast() {
        // The single offer has destaque N, so nothing counts as featured and the no-data toast
        // appears.
        WsStandIn.serve("/feeds/emprego.xml", "<ofertas><oferta><referencia>X1</referencia><destaque>N</destaque></oferta></ofertas>");
        EmpregoListUltimasActivity latest = start(EmpregoListUltimasActivity.class);
        runTasks();
        assertEquals(latest.getString(R.string.emprego_destaque_semDados), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoWithNoMailAppOpensTheChooserInsteadOfCrashing() {
        // As on a device: an intent that nothing handles throws; the system's chooser is always there
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only ACTION_CHOOSER is given a resolver, so a mail intent started directly finds no
        // handler.
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
        EmpregoListUltimasActivity latest = start(EmpregoListUltimasActivity.class);
        runTasks();
        list(latest, R.id.recyclerView_emprego).getChildAt(0).performClick();
        // With row 0 expanded, its details are at index 1, and that row holds the info button.
        list(latest, R.id.recyclerView_emprego).getChildAt(1).findViewById(R.id.emprego_info).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(latest).getNextStartedActivity().getAction());
    }

    @Test
    public void leavingTheFeaturedOffersWhileTheyLoadClosesTheDialogAndComingBackLoadsThem() {
        Activity list = leaveWhileLoadingAndComeBack(EmpregoListUltimasActivity.class);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView_emprego)).getAdapter().getItemCount());
    }

    @Test
    public void leavingAllOffersWhileTheyLoadClosesTheDialogAndComingBackLoadsThem() {
        // After coming back, the full list shows all four offers.
        Activity list = leaveWhileLoadingAndComeBack(EmpregoListTodasActivity.class);
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recyclerView_ajuda)).getAdapter().getItemCount());
    }
}
