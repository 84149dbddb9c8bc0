/*
 * Checks the hub's other entries after logging in as dordalia2150. One test covers the contact
 * information screen's fields. The other covers the help link, the contact mail, the legal notice
 * dialog and the avisos entry.
 */
package pt.dordalia.iscacmobile.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.recursos.perfil.inf_contactos.InfContactosActivity;

/** Job 10, the hub: contact information, help, contact e-mail, legal notice and "avisos". */
public class HubTest extends AppTest {

    @Test
    public void contactInformationShowsAddressPhonesAndEmail() {
        Activity contactos = open(hub("dordalia2150"), R.id.txtInfCont);
        assertTrue(contactos instanceof InfContactosActivity);
        assertEquals("Rua da Sofia, 120", text(contactos, R.id.txtinfConMorada));
        assertEquals("3000-389 Coimbra", text(contactos, R.id.txtinfConCodPos));
        assertEquals("239000111", text(contactos, R.id.txtinfConTelefone));
        assertEquals("912345678", text(contactos, R.id.txtinfConTlm));
        assertEquals("ana.marques@example.pt", text(contactos, R.id.txtinfConEmail));
    }

    @Test
    public void helpMailLegalNoticeAndAvisos() {
        RecursosBVActivity hub = hub("dordalia2150");
        click(hub, R.id.txtAjuda);
        Intent help = shadowOf(hub).getNextStartedActivity();
        assertEquals(AjudaActivity.class.getName(), help.getComponent().getClassName());
        // The help screen receives the login screen's title as its help extra, which names the
        // section it starts with open.
        assertEquals(hub.getString(R.string.title_activity_login), help.getStringExtra(hub.getString(R.string.intent_extra_ajuda)));

        click(hub, R.id.txtContacto);
        // The mail intent is wrapped under EXTRA_INTENT, and its address must be
        // contactos_gInformEmail.
        Intent mail = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(hub.getString(R.string.contactos_gInformEmail), mail.getData().getSchemeSpecificPart());

        click(hub, R.id.txtAvisoLegal);
        // The legal notice appears as a dialog on the hub, not as a new screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        click(hub, R.id.txtRecAvisos);
        // Tapping the avisos entry shows a toast reading "avisos".
        assertEquals("avisos", ShadowToast.getTextOfLatestToast());
    }
}
