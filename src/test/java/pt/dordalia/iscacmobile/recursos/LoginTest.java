/*
 * Walks the way into the student area: intro, login form, terms screen, then the hub, whose
 * profile load fills in the student's name and number. logIn drives each screen in turn and calls
 * runTasks once at the end. Other tests cover an unknown login, a hub left or recreated while its
 * profile loads, and an intro tapped with no network.
 */
package pt.dordalia.iscacmobile.recursos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.recursos.login.LoginActivity;

/** Job 10, the way in: intro, login, terms, then the hub with the student's name and number. */
public class LoginTest extends AppTest {

    /** From the Recursos intro to the hub, typing the login. */
    private RecursosBVActivity logIn(String login) {
        Activity intro = start(RecursosIntroActivity.class);
        click(intro, R.id.btn_continuar);
        Activity loginScreen = follow(intro);
        assertTrue(loginScreen instanceof LoginActivity);
        ((EditText) loginScreen.findViewById(R.id.etUtilizador)).setText(login);
        ((EditText) loginScreen.findViewById(R.id.etPassword)).setText("segredo");
        click(loginScreen, R.id.btn_entrar);
        // The login screen finishes itself after submitting, and follow then picks up the terms
        // screen it started.
        assertTrue(loginScreen.isFinishing());
        Activity terms = follow(loginScreen);
        assertTrue(terms instanceof Validar_entrada);
        // Ticking the first checkbox on the terms screen is enough to move on to the hub; no
        // button is pressed.
        firstOf(terms.getWindow().getDecorView(), CheckBox.class).performClick();
        RecursosBVActivity hub = (RecursosBVActivity) follow(terms);
        // The name and number come from the hub's profile load, so runTasks must run before they
        // are read.
        runTasks();
        return hub;
    }

    @Test
    public void aKnownLoginReachesTheHubWithNameAndNumber() {
        RecursosBVActivity hub = logIn("dordalia2150");
        assertEquals("Ana Sofia Marques", ((TextView) hub.findViewById(R.id.recursos_nome_user)).getText().toString());
        assertEquals("2150", ((TextView) hub.findViewById(R.id.recursos_num_user)).getText().toString());
    }

    @Test
    public void anUnknownLoginWarnsAndGoesHome() {
        RecursosBVActivity hub = logIn("dordalia9999");
        // The toast quotes the login exactly as typed. The hub then starts the main screen and
        // finishes.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Não foram encontrados dados para o aluno nº dordalia9999"));
        Intent home = shadowOf(hub).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theHubLeftOrTurnedWhileItsProfileLoadsStillShowsIt() {
        // The hub is built straight from an intent with the "user" extra, which skips the intro,
        // login and terms screens.
        Intent fromTerms = new Intent(context(), RecursosBVActivity.class).putExtra("user", "dordalia2150");
        ActivityController<RecursosBVActivity> left = Robolectric.buildActivity(RecursosBVActivity.class, fromTerms).setup();
        // State is saved between pause and stop, then runTasks finishes the profile load while the
        // hub is hidden.
        left.pause().saveInstanceState(new Bundle()).stop();
        runTasks();
        left.start().resume();
        assertEquals("2150", ((TextView) left.get().findViewById(R.id.recursos_num_user)).getText().toString());

        ActivityController<RecursosBVActivity> turned = Robolectric.buildActivity(RecursosBVActivity.class, fromTerms).setup();
        turned.recreate();
        // Right after recreate one dialog is showing, the profile load's progress dialog; once
        // runTasks has run, none is.
        assertEquals(1, showing());
        runTasks();
        assertEquals("2150", ((TextView) turned.get().findViewById(R.id.recursos_num_user)).getText().toString());
        assertEquals(0, showing());
    }

    @Test
    public void withoutNetworkTheIntroOnlyWarns() {
        Activity intro = start(RecursosIntroActivity.class);
        noNetwork();
        click(intro, R.id.btn_continuar);
        assertEquals(intro.getString(R.string.semRede), ShadowToast.getTextOfLatestToast());
        // Without network the intro starts no screen at all.
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }
}
