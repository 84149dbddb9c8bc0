/*
 * Supplies the first-run pager's two pages and builds a new fragment each time the
 * FragmentStatePagerAdapter asks for one; any position other than 0 gives Continuar_Fragment.
 */
package pt.dordalia.iscacmobile.primeiroInicio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The two first-run pages: 0 Entrar_Fragment, 1 Continuar_Fragment.
 */
public class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new Entrar_Fragment();
        }
        return new Continuar_Fragment();
    }

    @Override
    public int getCount() {
        // With the count fixed at 2, the pager only asks for positions 0 and 1.
        return 2;
    }
}
