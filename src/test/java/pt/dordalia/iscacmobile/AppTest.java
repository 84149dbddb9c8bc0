package pt.dordalia.iscacmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pt.dordalia.iscacmobile.recursos.RecursosBVActivity;
import standin.WsStandIn;

/**
 * Base of the screen tests: the stand-in server serves, AsyncTasks run when runTasks() says so,
 * and the first run is already done unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Holds the AsyncTasks' background work. None of it runs until runTasks.
     */
    protected PausedExecutorService executor;

    @BeforeClass
    public static void serve() throws Exception {
        WsStandIn.start();
    }

    @Before
    public void setUpTasks() {
        executor = new PausedExecutorService();
        // Sends AsyncTask background work to the paused executor, so each test decides when it
        // runs.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // commit, not apply, so the flag is written before any screen reads it. FirstRunTest
        // clears it again.
        prefs().edit().putBoolean(context().getString(R.string.shared_prefs_inicializado), true).commit();
    }

    @After
    public void resetStandIn() {
        WsStandIn.reset();
        // Drops any background work a test left unrun.
        executor.shutdownNow();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences prefs() {
        // Name and mode 0 (MODE_PRIVATE) must match the app's own preferences file, or the app
        // does not see the flag.
        return context().getSharedPreferences("Configuracao", 0);
    }

    /** Runs the background work of the AsyncTasks, then what they post to the main thread. */
    protected void runTasks() {
        // Work posted to the main thread may start another task, so this repeats until no
        // background work is queued.
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    protected static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, EstadoRede.isNetworkAvailable returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and
        // show.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** The activity the given one started last, started in turn as Android would. */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity also removes the intent it returns. It is null when nothing was
        // started, and launch then fails.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that the intent names. */
    protected static Activity launch(Intent next) {
        try {
            // The intent is passed on, so the started screen gets its extras.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            // A class named in an intent but absent fails the test.
            throw new AssertionError(e);
        }
    }

    /** The first view of the given class under root, in layout order. */
    protected static <T extends View> T firstOf(View root, Class<T> type) {
        // Depth-first, parent before children, root included. Null when no view matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list, laid out tall enough that every row has its view. */
    protected static RecyclerView list(Activity activity, int id) {
        // Lets pending main-thread updates reach the list before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(id);
        // Exactly 480 by 4000 px. Only rows that fit in 4000 px get a view, and openRow's
        // getChildAt relies on that.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    /** The student hub after the terms screen, for this login, with its profile loaded. */
    protected RecursosBVActivity hub(String login) {
        // Starts the hub with the login under the "user" extra.
        Intent fromTerms = new Intent(context(), RecursosBVActivity.class).putExtra("user", login);
        RecursosBVActivity hub = start(RecursosBVActivity.class, fromTerms);
        // Lets the profile load before the hub is handed back.
        runTasks();
        return hub;
    }

    protected static int color(int id) {
        return ContextCompat.getColor(context(), id);
    }

    /** The drawable resource that the view's background was made from. */
    protected static int background(View parent, int id) {
        // Compared against R.drawable ids in assertions.
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }

    protected static int textColor(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getCurrentTextColor();
    }

    /** Taps the view, then starts the screen it opens and lets that screen load. */
    protected Activity open(Activity from, int id) {
        click(from, id);
        Activity next = follow(from);
        runTasks();
        return next;
    }

    /** Taps row n of the list, then starts the screen it opens and lets that screen load. */
    protected Activity openRow(Activity from, int listId, int n) {
        // Child index equals row position only while the list is unscrolled, which a fresh layout
        // gives.
        list(from, listId).getChildAt(n).performClick();
        Activity next = follow(from);
        runTasks();
        return next;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs what the click posted to the main thread before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many of the dialogs shown so far are still showing. */
    protected static int showing() {
        int showing = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also lists dialogs already dismissed, hence the isShowing check.
            showing += dialog.isShowing() ? 1 : 0;
        }
        return showing;
    }

    /**
     * Opens the list, leaves it while its feed loads (its dialog closes), comes back and lets it
     * load, with no dialog left showing; gives the screen.
     */
    protected <T extends Activity> T leaveWhileLoadingAndComeBack(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Stopping the screen must close the loading dialog.
        screen.pause().stop();
        assertFalse(loading.isShowing());

        // Restart and resume, as when coming back from another screen. runTasks lets the load
        // finish.
        screen.restart().resume();
        runTasks();
        // No dialog, old or new, may be left showing.
        assertEquals(0, showing());
        return screen.get();
    }
}
