/*
 * Shows one notice in full. It styles the toolbar in the notices color with a custom title label,
 * rebuilds an Avisos from the intent extras, and places a detail fragment in the container. The
 * extras are filled by the list screen's itemClicked, so the keys read here correspond to the keys
 * written there.
 */
package pt.dordalia.iscacmobile.avisos;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;

public class AvisosDetailActivity extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geral);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(
                    new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.avisos)));

            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            // The built-in title is cleared so that only the custom label, with its icon at the
            // right end, shows. The drawable padding of 8 is in pixels.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_avisos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_avisos, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);

        }

        // Any extra missing from the intent comes back as null and is stored that way in the
        // notice.
        Avisos aviso = new Avisos(getIntent().getStringExtra(getString(R.string.aviso_parser_titulo)),
                getIntent().getStringExtra(getString(R.string.aviso_parser_subtitulo)),
                getIntent().getStringExtra(getString(R.string.aviso_parser_descricao)),
                getIntent().getStringExtra(getString(R.string.aviso_parser_data)),
                getIntent().getStringExtra(getString(R.string.aviso_parser_tipo)),
                getIntent().getStringExtra("servico"));

        AvisosDetails_fragment detalhe = new AvisosDetails_fragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The notice is handed to the fragment by setter before commit, so it is in place when the
        // fragment's onStart fills its views.
        detalhe.setInfo(aviso);
        ft.replace(R.id.fragment_container, detalhe);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }
}
