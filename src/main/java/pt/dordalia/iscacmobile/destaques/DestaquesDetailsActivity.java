package pt.dordalia.iscacmobile.destaques;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import pt.dordalia.iscacmobile.R;

/**
 * Rebuilds a Destaques from Intent extras and shows it in a detail fragment. The extra keys must
 * match the ones DestaquesListActivity.itemClicked writes, or every field arrives as null.
 */
public class DestaquesDetailsActivity extends AppCompatActivity {

    //onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //definir o conteudo
        setContentView(R.layout.activity_geral);

        //definir atributos da toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        setSupportActionBar(toolbar);

        // The action bar can be null if the theme supplies none; all toolbar styling is skipped
        // then, and the screen still loads.
        if (getSupportActionBar() != null) {

            //colocar a seta "back" na toolbar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // cor de fundo na toolbar
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.destaques)));

            //definição de atributos no titulo
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

            // The built-in title is cleared so that only the custom toolbarTitle TextView shows
            // the label, with its own typeface and trailing drawable.
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_activity_destaques));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_destaques, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }



        //construir o destaque detalhado
        Destaques destaque = new Destaques(
                getIntent().getStringExtra(getString(R.string.destaque_parser_titulo)),
                getIntent().getStringExtra(getString(R.string.destaque_parser_descricao)),
                getIntent().getStringExtra(getString(R.string.destaque_parser_data)),
                getIntent().getStringExtra(getString(R.string.destaque_parser_tipo)),
                getIntent().getStringExtra(getString(R.string.destaque_parser_imagem))
        );

        //criar o fragmento detalhe
        DestaquesDetails_fragment detalhe = new DestaquesDetails_fragment();

        //abrir o gestor de fragmentos
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        //passar a informação do evento selecionado
        detalhe.setInfo(destaque);

        // adicionar fragmento de detalhe no FrameLayout primário
        ft.replace(R.id.fragment_container, detalhe);

        //animação na transição
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);

        //terminar transição
        ft.commit();
    }
}
