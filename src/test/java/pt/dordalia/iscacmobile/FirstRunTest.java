/*
 * Drives the first-run screen that MainActivity opens once the prefs are cleared. Entrar checks
 * the version against WsStandIn and turns to page 1 only when that check allows it, and Continuar
 * marks the first run done and returns to MainActivity. No network, a server that does not answer,
 * or a recreation during the check each leave the pager on page 0.
 */
package pt.dordalia.iscacmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.primeiroInicio.FirstTimeActivity;
import standin.WsStandIn;

/** Job 1: the first-run pager, Entrar with the version check, then Continuar. */
public class FirstRunTest extends AppTest {

    @Before
    public void freshInstall() {
        // Clears the flag that AppTest's setup stored, so that MainActivity opens
        // FirstTimeActivity.
        prefs().edit().clear().commit();
    }

    private FirstTimeActivity firstRun() {
        Activity first = follow(start(MainActivity.class));
        assertTrue(first instanceof FirstTimeActivity);
        return (FirstTimeActivity) first;
    }

    private static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.ViewPager)).getCurrentItem();
    }

    @Test
    public void sameVersionGoesToPageTwoAndContinuarOpensHome() {
        FirstTimeActivity activity = firstRun();
        assertEquals(0, page(activity));

        click(activity, R.id.btn_entrar);
        // The version check runs as an AsyncTask, so the page changes only after runTasks lets it
        // finish.
        runTasks();
        assertEquals(1, page(activity));

        click(activity, R.id.btn_continuar);
        // Continuar must set shared_prefs_inicializado, finish this screen and start MainActivity,
        // which stays open because the flag is now set.
        assertTrue(prefs().getBoolean(activity.getString(R.string.shared_prefs_inicializado), false));
        assertTrue(activity.isFinishing());
        Activity home = follow(activity);
        assertTrue(home instanceof MainActivity);
        assertFalse(home.isFinishing());
    }

    @Test
    public void newVersionAlertsAndGoesOnOnlyWhenTheUpgradeIsNotRequired() {
        // With only the version raised, an alert shows but the pager still moves to page 1; adding
        // upgrade "S" shows a new alert and keeps it on page 0.
        WsStandIn.set("versao", "2.1.0");
        FirstTimeActivity optional = firstRun();
        click(optional, R.id.btn_entrar);
        runTasks();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(1, page(optional));

        // versao is still 2.1.0 here, because WsStandIn is reset only after each test.
        WsStandIn.set("upgrade", "S");
        FirstTimeActivity required = firstRun();
        click(required, R.id.btn_entrar);
        runTasks();
        assertTrue(ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, page(required));
    }

    @Test
    public void withoutNetworkEntrarOnlyWarns() {
        FirstTimeActivity activity = firstRun();
        noNetwork();
        click(activity, R.id.btn_entrar);
        runTasks();
        assertEquals(activity.getString(R.string.semRede), ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServerThatDoesNotAnswerOnlyWarns() throws Exception {
        FirstTimeActivity activity = firstRun();
        // With the server stopped the check fails, and the test expects the same semRede toast as
        // with no network, the loading dialog closed and page 0; the finally block restarts the
        // server for later tests.
        WsStandIn.stop();
        try {
            click(activity, R.id.btn_entrar);
            runTasks();
        } finally {
            WsStandIn.start();
        }
        assertEquals(activity.getString(R.string.semRede), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, page(activity));
    }

    @Test
    public void rotatingWhileTheVersionIsCheckedDropsTheCheckAndEntrarWorksAfter() {
        ActivityController<FirstTimeActivity> screen = Robolectric.buildActivity(FirstTimeActivity.class).setup();
        click(screen.get(), R.id.btn_entrar);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Recreating the screen while the check is still queued must close its loading dialog and
        // leave the page alone when the task ends; a second Entrar on the new instance then works.
        screen.recreate();
        runTasks();
        assertFalse(loading.isShowing());
        assertEquals(0, page(screen.get()));

        click(screen.get(), R.id.btn_entrar);
        runTasks();
        assertEquals(1, page(screen.get()));
    }
}
