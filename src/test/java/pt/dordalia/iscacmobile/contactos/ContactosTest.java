/*
 * Taps each kind of contact on the contacts screen and checks what follows. A phone gives a dial
 * intent, and an e-mail gives a SENDTO intent wrapped as the extra of another intent. A Skype name
 * depends on whether the Skype package is installed, and the hours open a dialog. A second test
 * turns the network off before tapping a Skype name.
 */
package pt.dordalia.iscacmobile.contactos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;

/** Job 7: a tap on a phone, an e-mail, a Skype name or the hours. */
public class ContactosTest extends AppTest {

    @Test
    public void phoneMailSkypeAndHours() {
        ContactosActivity contactos = start(ContactosActivity.class);

        click(contactos, R.id.txtSAcTLF);
        Intent dial = shadowOf(contactos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI is "tel:" plus the number exactly as the view shows it, so any formatting
        // in that text reaches the dialer.
        assertEquals("tel:" + text(contactos, R.id.txtSAcTLF), dial.getData().toString());

        click(contactos, R.id.txtBiblEmail);
        // The started intent carries the real SENDTO intent under EXTRA_INTENT; its
        // scheme-specific part must equal the address shown on screen.
        Intent mail = shadowOf(contactos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(text(contactos, R.id.txtBiblEmail), mail.getData().getSchemeSpecificPart());

        // Skype not installed: a warning and its store page
        click(contactos, R.id.txtGRISky);
        assertEquals("É necessário ter o Skype instalado.", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.skype.raider", shadowOf(contactos).getNextStartedActivity().getData().toString());

        PackageInfo skype = new PackageInfo();
        skype.packageName = "com.skype.raider";
        shadowOf(contactos.getPackageManager()).installPackage(skype);
        click(contactos, R.id.txtGRISky);
        // Once the package is registered, the call intent is read from the application's shadow
        // rather than the activity's, and it must target the Skype package.
        Intent call = shadowOf(contactos.getApplication()).getNextStartedActivity();
        assertEquals("skype:" + text(contactos, R.id.txtGRISky), call.getData().toString());
        assertEquals("com.skype.raider", call.getComponent().getPackageName());

        click(contactos, R.id.txtCBSAtend);
        AlertDialog hours = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(contactos.getString(R.string.contactos_cbschool), shadowOf(hours).getTitle().toString());
        String[] atendimento = contactos.getResources().getStringArray(R.array.servicoAtendimento);
        // The message is the first and fifth entries of servicoAtendimento joined directly, with
        // no separator between them.
        assertEquals(atendimento[0] + atendimento[4], shadowOf(hours).getMessage().toString());
        assertTrue(hours.isShowing());
    }

    @Test
    public void skypeWithoutNetworkOnlyWarns() {
        ContactosActivity contactos = start(ContactosActivity.class);
        noNetwork();
        click(contactos, R.id.txtSAcSky);
        assertEquals(contactos.getString(R.string.semRede), ShadowToast.getTextOfLatestToast());
        // No activity is started at all, neither a call nor the store page.
        assertEquals(null, shadowOf(contactos).getNextStartedActivity());
    }
}
