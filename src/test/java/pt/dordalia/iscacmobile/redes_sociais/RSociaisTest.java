/*
 * Walks from the social networks intro to the list of five networks and checks the intent each row
 * starts. A row gives the network's web address while its app is absent, and the app's own link
 * once Robolectric's package manager reports the package installed. It falls back to the web
 * address when the installed app cannot handle the link. Without a network, a tap starts nothing
 * and only shows a toast.
 */
package pt.dordalia.iscacmobile.redes_sociais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pt.dordalia.iscacmobile.AppTest;
import pt.dordalia.iscacmobile.R;

/** Job 8: the intro, the five networks, each opened in its app or in the browser. */
public class RSociaisTest extends AppTest {

    /**
     * Clicks a row of the networks list and returns the next intent the activity started, or null
     * when nothing was started.
     */
    private static Intent tap(Activity activity, int row) {
        list(activity, R.id.recyclerView_geral).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNetworkOpensInItsAppWhenInstalledElseInTheBrowser() {
        RSociaisIntroActivity intro = start(RSociaisIntroActivity.class);
        assertEquals(intro.getString(R.string.titulo_rsociais), ((TextView) intro.findViewById(R.id.titulo)).getText().toString());
        click(intro, R.id.btn_continuar);
        Activity networks = follow(intro);

        RecyclerView rows = list(networks, R.id.recyclerView_geral);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Icons are in row order and are checked against the RedesSociais names array, so that
        // array must list the networks in the same order.
        int[] icons = {R.drawable.facebook, R.drawable.you_tube, R.drawable.twitter, R.drawable.linkedin, R.drawable.instagram};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(networks.getResources().getStringArray(R.array.RedesSociais)[i],
                    ((TextView) rows.getChildAt(i).findViewById(R.id.rsociaisNome)).getText().toString());
            assertEquals(icons[i], background(rows.getChildAt(i), R.id.rsociaisIcon));
        }

        // No Facebook package is installed yet, so the row opens the web address.
        assertEquals(networks.getString(R.string.alternativa_facebook), tap(networks, 0).getData().toString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = networks.getString(R.string.package_facebook);
        shadowOf(networks.getPackageManager()).installPackage(facebook);
        assertEquals(networks.getString(R.string.action_facebook), tap(networks, 0).getData().toString());

        PackageInfo youtube = new PackageInfo();
        youtube.packageName = networks.getString(R.string.package_youtube);
        shadowOf(networks.getPackageManager()).installPackage(youtube);
        Intent video = tap(networks, 1);
        assertEquals(networks.getString(R.string.action_youtube), video.getData().toString());
        // The YouTube intent is also pinned to the app's package.
        assertEquals(youtube.packageName, video.getPackage());
        // Instagram (row 4) has no installed app, so its intent carries no package.
        assertNull(tap(networks, 4).getPackage());
    }

    @Test
    public void withoutNetworkATapOnlyWarns() {
        Activity networks = start(RSociaisListActivity.class);
        // The network is cut after the list is built, so only the tap meets the missing
        // connection.
        noNetwork();
        assertNull(tap(networks, 2));
        assertEquals(networks.getString(R.string.semRede), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInstalledAppThatCannotOpenTheLinkFallsBackToTheBrowser() {
        Activity networks = start(RSociaisListActivity.class);
        // As on a device: an intent that nothing handles throws; a browser opens the web link
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(networks.getString(R.string.alternativa_twitter)));
        // Only the web link gets a resolver. The Twitter app intent resolves to nothing, so with
        // checkActivities on, starting it throws and the row must retry with the web address.
        shadowOf(networks.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = networks.getString(R.string.package_twitter);
        shadowOf(networks.getPackageManager()).installPackage(twitter);

        assertEquals(web.getData(), tap(networks, 2).getData());
    }
}
