/*
 * Hosts the first-run pager and receives the button presses of both fragments. A value of 1 moves
 * the pager to page 1. Any other value records in the "Configuracao" preferences that the first
 * run is done, starts MainActivity and closes this screen.
 */
package pt.dordalia.iscacmobile.primeiroInicio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import pt.dordalia.iscacmobile.MainActivity;
import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.viewPager.CustomViewPager;

public class FirstTimeActivity extends AppCompatActivity implements Entrar_Fragment.btListener, Continuar_Fragment.btListener {
    private ViewPager viewPager;
    private static final String PREF_NAME="Configuracao";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firsttime);

        viewPager = (CustomViewPager) findViewById(R.id.ViewPager);
        FragmentStatePagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        // Pages up to two away from the current one stay attached while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onFragmentInteraction(int frag){
        // Entrar_Fragment passes 1, so its press only pages forward; Continuar_Fragment passes 0,
        // which ends the first run.
        if (frag == 1){

            viewPager.setCurrentItem(frag);
        }
        else {
            SharedPreferences preferences = this.getSharedPreferences(PREF_NAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(getString(R.string.shared_prefs_inicializado), true);
            // commit writes the flag synchronously, so it is stored before MainActivity starts.
            edit.commit();
            Intent myIntent = new Intent(FirstTimeActivity.this, MainActivity.class);
            startActivity(myIntent);

            // Finishing removes this screen, so pressing back in MainActivity does not return to
            // it.
            finish();
        }
    }
}
