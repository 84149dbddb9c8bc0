/*
 * Starts MainActivity and follows each screen that a finishing activity starts until one stays
 * open. It then draws that screen into target/screen.png and prints the texts visible on it,
 * without asserting anything.
 */
package pt.dordalia.iscacmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.WsStandIn;

/**
 * The README's start command (mvn test -Dtest=StartApp): runs MainActivity in Robolectric with the
 * stand-in serving, follows the screens it opens, draws the one shown into target/screen.png and
 * prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // This class does not extend AppTest, so it starts the WsStandIn server itself.
        WsStandIn.start();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        // The loop stops at the first activity that is not finishing, or at one that finished
        // without starting another.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Idling first lets posted layout work finish, so the decor view has its final size before
        // the bitmap is sized from it.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " (picture: target/screen.png)");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // Views that are hidden or wholly off screen are skipped along with their children, so
        // only texts a user could see get printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
