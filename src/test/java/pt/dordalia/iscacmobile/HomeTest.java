/*
 * Checks MainActivity's buttons: each of the seven section buttons starts its own screen, whose
 * toolbar shows the matching title, and Fechar finishes the activity and ends the process with
 * status 0.
 */
package pt.dordalia.iscacmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;

import pt.dordalia.iscacmobile.ajuda.AjudaActivity;
import pt.dordalia.iscacmobile.avisos.AvisosIntroActivity;
import pt.dordalia.iscacmobile.contactos.ContactosActivity;
import pt.dordalia.iscacmobile.destaques.DestaquesIntroActivity;
import pt.dordalia.iscacmobile.emprego.EmpregoIntroActivity;
import pt.dordalia.iscacmobile.recursos.RecursosIntroActivity;
import pt.dordalia.iscacmobile.redes_sociais.RSociaisIntroActivity;

/** Job 2: the home screen's buttons. */
public class HomeTest extends AppTest {

    @Test
    public void eachButtonOpensItsSection() {
        MainActivity home = start(MainActivity.class);
        // The three arrays are parallel, so index i pairs a button with the screen it must start
        // and the toolbar title that screen shows.
        int[] buttons = {R.id.btnLogin, R.id.btnEmprego, R.id.btnDestaques, R.id.btnAvisos,
                R.id.btnContactos, R.id.btnRedes_sociais, R.id.btnAjuda};
        Class<?>[] screens = {RecursosIntroActivity.class, EmpregoIntroActivity.class, DestaquesIntroActivity.class,
                AvisosIntroActivity.class, ContactosActivity.class, RSociaisIntroActivity.class, AjudaActivity.class};
        int[] titles = {R.string.title_recursos, R.string.title_activity_emprego, R.string.title_activity_destaques,
                R.string.title_activity_avisos, R.string.title_activity_contactos, R.string.title_activity_rsociais,
                R.string.title_activity_ajuda};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The intent is actually started, so the title is read from the opened screen's own
            // toolbar.
            Activity screen = launch(next);
            assertEquals(home.getString(titles[i]), ((TextView) screen.findViewById(R.id.toolbarTitle)).getText().toString());
        }
    }

    @Test
    public void fecharEndsTheApp() {
        MainActivity home = start(MainActivity.class);
        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException carrying its status; the empty checkPermission lets the other
        // permission checks pass, including setting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.findViewById(R.id.btnFechar).performClick();
            // Reached only when the click returns without calling System.exit.
            fail("System.exit was not called");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored in finally so that later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }
}
