/*
 * Runs the same checks over three intro screens: the titulo text, Continue starting the section's
 * list, the contact link opening a mail chooser addressed to contactos_gInformEmail, and the help
 * link starting AjudaActivity with the section's title as an extra.
 */
package pt.dordalia.iscacmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.avisos.AvisosIntroActivity;
import pt.dordalia.iscacmobile.avisos.AvisosListActivity;
import pt.dordalia.iscacmobile.destaques.DestaquesIntroActivity;
import pt.dordalia.iscacmobile.destaques.DestaquesListActivity;
import pt.dordalia.iscacmobile.emprego.EmpregoIntroActivity;
import pt.dordalia.iscacmobile.emprego.EmpregoListUltimasActivity;

/** Job 3: the intro screens: their text, Continue, the contact e-mail and the help link. */
public class IntroTest extends AppTest {

    @Test
    public void introShowsItsTextAndLeadsToListMailAndHelp() {
        // Each row pairs an intro screen with the list its Continue button must start; texts
        // holds, at the same index, the section title given to help and the intro's heading.
        Class<?>[][] sections = {
                {AvisosIntroActivity.class, AvisosListActivity.class},
                {DestaquesIntroActivity.class, DestaquesListActivity.class},
                {EmpregoIntroActivity.class, EmpregoListUltimasActivity.class}};
        int[][] texts = {{R.string.title_activity_avisos, R.string.TituloAvisos},
                {R.string.title_activity_destaques, R.string.tituloDestaques},
                {R.string.title_activity_emprego, R.string.TituloEmprego}};
        for (int i = 0; i < sections.length; i++) {
            Activity intro = start(sections[i][0].asSubclass(Activity.class));
            assertEquals(intro.getString(texts[i][1]), ((TextView) intro.findViewById(R.id.titulo)).getText().toString());

            click(intro, R.id.btn_continuar);
            assertEquals(sections[i][1].getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

            click(intro, R.id.txtContacto);
            // The contact link goes through a chooser, so the mail intent is read from its
            // EXTRA_INTENT; it must be a mailto SENDTO whose scheme-specific part is the address
            // alone.
            Intent chooser = shadowOf(intro).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
            assertEquals(intro.getString(R.string.contactos_gInformEmail), mail.getData().getSchemeSpecificPart());

            click(intro, R.id.txtAjuda);
            Intent help = shadowOf(intro).getNextStartedActivity();
            assertEquals(AjudaActivity.class.getName(), help.getComponent().getClassName());
            // AjudaActivity gets the calling section from the intent_extra_ajuda extra, which must
            // equal that section's toolbar title.
            assertEquals(intro.getString(texts[i][0]), help.getStringExtra(intro.getString(R.string.intent_extra_ajuda)));
        }
    }
}
