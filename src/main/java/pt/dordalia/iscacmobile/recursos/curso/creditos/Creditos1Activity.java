package pt.dordalia.iscacmobile.recursos.curso.creditos;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.Curso;
import pt.dordalia.iscacmobile.domain.Cursos_Creditos;
import pt.dordalia.iscacmobile.domain.Cursos_Creditos_Detalhe;
import pt.dordalia.iscacmobile.domain.User;
import pt.dordalia.iscacmobile.recursos.RecursosInfUserGeralFragment;
import pt.dordalia.iscacmobile.ws.connection;

/**
 * Recursos - Créditos
 */

public class Creditos1Activity extends AppCompatActivity implements Creditos1Fragment.listListener {

    //variaveis
    private User user; // objecto user
    /**
     * Index into the user's course history, taken from the intent; defaults to 0 when the extra is
     * missing.
     */
    private Integer curso;// indice do curso seleccionado
    private FragmentManager fm; //Gestor de fragments

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recursos_pessoal);

        // recebe a toolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarGeral);
        Typeface typeFaceText = Typeface.createFromAsset(getAssets(), getString(R.string.text));

        setSupportActionBar(toolbar);
        // definir os estilos
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.login)));
            TextView label = (TextView) findViewById(R.id.toolbarTitle);
            getSupportActionBar().setTitle(null);
            label.setText(getString(R.string.title_recursos));
            label.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.barra_login, 0);
            label.setCompoundDrawablePadding(8);
            label.setTypeface(typeFaceText);
        }

        // receber o parametro enviado pela classe caller
        curso = getIntent().getIntExtra(getString(R.string.recursos_extra_curso), 0);
        // recebe o gestor de fragmentos
        fm = getSupportFragmentManager();
        // Poe o fragment visivel
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // Header fragment is only added on first creation; after recreation the restored one is
        // reused.
        if (fragment == null) {
            fragment = RecursosInfUserGeralFragment.newInstance();
            fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        //obter dados
        getData();

    }

    /**
     * Obtem as os dados do web service
     */
    private void getData() {

        //recebe objecto user
        user = ((MyApplication) getApplication()).getCurrentUser();
        //recebe a class que acede a rede
        connection c = new connection();
        // limpa dados de anteriores chamadas
        user.setCursos(null);
        // são recebidos varios dados ao mesmo tempo para um array list de maps temporario;
        // um histórico sem este curso (vazio) fica com a lista vazia
        ArrayList<HashMap<String, String>> linhas = new ArrayList<>();
        if (user.getHistoricoCursos().containsKey(curso)) {
            linhas = c.historicocursoscreditos(user.getNumero(), user.getHistoricoCursos().get(curso).getCdcurso());
        }

        // array list para guardar os valores para passar para dentro do objecto user
        LinkedHashMap<Integer, Curso> temp = new LinkedHashMap<>();
        // repetir para o tamanho do array list
        int j = 0;
        // Rows are keyed 0,1,2… in arrival order, so the map keys equal list positions used by the
        // adapter.
        for (int i = 0; i < linhas.size(); i++) {
            // cria
            Curso cur = new Curso(linhas.get(i).get("cdcurso"),
                    linhas.get(i).get("nmcurso"),
                    linhas.get(i).get("cdlectivo"),
                    linhas.get(i).get("cdlectivofmt"),
                    linhas.get(i).get("nr_cre_curso"));

            // recebe o ano lectivo do registo
            String cdlectivo = linhas.get(i).get("cdlectivo");

            // Valida se ano lectivo igual ao do user
            if (cdlectivo.equals(user.getAnoLectivoActual())) {
                // Guarda se existir ano lectivo para comparação
                user.setCursoSelecionado(linhas.get(i).get("nmcurso"));
                // When several rows match the current year, the last matching row wins.
                user.setCodigocurso(linhas.get(i).get("cdcurso"));
            }

            // put curso na lista intermedia para passar ao objecto user
            temp.put(j, cur);
            // incrementa contador
            j++;
        }

        // put a lista de cursos interior para ser aposta no objecto user
        user.setCursos(temp);



        // repetir para o tamanho do array list
        for (int k = 0; k < user.getCursos().size(); k++) {

            // criar novo objecto creditos
            Cursos_Creditos cs = new Cursos_Creditos();
            // Relies on rows in linhas and keys in getCursos lining up one to one, since
            // both come from the same loop above.
            cs.setCreditosAprov(linhas.get(k).get("nr_cre_apr"));

            // criar um novo detalhe de creditos
            Cursos_Creditos_Detalhe detalhecreditos = new Cursos_Creditos_Detalhe();
            //criar nova lista de Cursos_Creditos_Detalhe
            LinkedHashMap<Integer, Cursos_Creditos_Detalhe> detalhesporcurso = new LinkedHashMap<>();

            //put no detalhe cada um dos dados
            detalhecreditos.setAno(linhas.get(k).get("cdlectivo"));
            // Each course gets exactly one detail entry, stored under key 0.
            detalhecreditos.setCreditosTotaisAno(linhas.get(k).get("nr_credito"));
            detalhecreditos.setCreditosInscritos(linhas.get(k).get("nr_cre_ins"));
            detalhecreditos.setCreditosAprovados(linhas.get(k).get("nr_cre_apr"));
            detalhecreditos.setCreditosReprovados(linhas.get(k).get("nr_cre_rep"));
            detalhecreditos.setCreditosOutros(linhas.get(k).get("nr_cre_out"));
            detalhecreditos.setCreditosDisciplinas(linhas.get(k).get("nr_discip"));

            // put no lista
            detalhesporcurso.put(0, detalhecreditos);
            // put a lista no objecto creditos
            cs.setCreditosDetalhe(detalhesporcurso);
            // put o objecto creditos no curso
            user.getCursos().get(k).setCreditos(cs);

        }

        //chama o criar lista
        setLista();
    }


    /**
     * Replaces rather than adds, so repeated calls leave a single list fragment in
     * fragment_container2.
     */
    private void setLista() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Creditos1Fragment lista = new Creditos1Fragment();
        ft.replace(R.id.fragment_container2, lista);
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.commit();
    }

    @Override
    public void itemClicked(Integer curso) {
        Intent myIntent = new Intent(this, CreditosDetalheActivity.class);
        myIntent.putExtra(getString(R.string.recursos_extra_curso), curso);
        startActivity(myIntent);
    }
}
