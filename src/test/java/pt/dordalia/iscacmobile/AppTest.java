package pt.dordalia.iscacmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.WsStandIn;

/**
 * Base of the screen tests: the stand-in server serves, AsyncTasks run when runTasks() says so,
 * and the first run is already done unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected PausedExecutorService executor;

    @BeforeClass
    public static void serve() throws Exception {
        WsStandIn.start();
    }

    @Before
    public void setUpTasks() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        prefs().edit().putBoolean(context().getString(R.string.shared_prefs_inicializado), true).commit();
    }

    @After
    public void resetStandIn() {
        WsStandIn.reset();
        executor.shutdownNow();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static android.content.SharedPreferences prefs() {
        return context().getSharedPreferences("Configuracao", 0);
    }

    /** Runs the background work of the AsyncTasks, then what they post to the main thread. */
    protected void runTasks() {
        do {
            executor.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.hasQueuedTasks());
    }

    protected static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(context(), type));
    }

    /** The activity the given one started last, started in turn as Android would. */
    protected static Activity follow(Activity from) {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity that the intent names. */
    protected static Activity launch(Intent next) {
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
