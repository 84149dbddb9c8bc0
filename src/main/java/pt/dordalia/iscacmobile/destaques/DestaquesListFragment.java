/*
 * Lists highlights in a RecyclerView and forwards a tapped item to the host activity, which must
 * implement listListener. The map is handed in through setList before the view is created;
 * onCreateView builds the adapter from it. The adapter reads entries by row position used as the
 * map key, so keys must run from 0 to size−1 in display order. Each row holder binds one item,
 * removes backslashes from its title and description, and picks an icon from its type.
 */
package pt.dordalia.iscacmobile.destaques;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.RecyclerViewDivider;

public class DestaquesListFragment extends Fragment {

    //lista de destaques
    private LinkedHashMap<Integer, Destaques> mDestaquesList;

    //recycler view
    private RecyclerView listaDestaques;

    //construtor sem argumentos
    public DestaquesListFragment() {
    }

    //referenciar o listener para a activity pai
    private listListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast checks the host contract when the fragment is attached, so a host that does not
        // implement listListener fails at once rather than on the first tap.
        try {
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's name in the message, which points to the host that is
            // missing listListener.
            throw new ClassCastException(activity.toString()
                    + " must implement listListener");
        }
    }

    //criar a interface
    public interface listListener {
        /**
         * Receives the item bound to the tapped row.
         */
        void itemClicked(Destaques destaque);
    }

    //inserir a lista como argumento
    public void setList(LinkedHashMap<Integer, Destaques> mDestaquesList) {
        // Must be called before onCreateView; with a null map, getItemCount throws a
        // NullPointerException when the list is laid out.
        this.mDestaquesList = mDestaquesList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recicler_view_geral, container, false);
        listaDestaques = (RecyclerView) view.findViewById(R.id.recyclerView_geral);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // a relayout.
        listaDestaques.setHasFixedSize(true);

        listaDestaques.addItemDecoration(new RecyclerViewDivider(getContext()));

        listaDestaques.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Builds the adapter from the map set through setList.
        updateUI();

        return view;
    }

    //atualiza a informação no recyclerview
    private void updateUI() {
        // A new adapter on each call, sharing the same map rather than a copy of it.
        DestaquesAdapter adapter = new DestaquesAdapter(mDestaquesList);
        listaDestaques.setAdapter(adapter);
    }

    //click para fora do fragmento (envia para a activity pai)
    public void onSelection(Destaques destaque) {
        // mListener is null between onDetach and the next onAttach, so a tap in that window is
        // dropped.
        if (mListener != null) mListener.itemClicked(destaque);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private class DestaquesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titulo;
        private TextView data;
        private TextView description;
        private TextView publicado;
        private ImageView tipoImage;

        private Destaques mDestaques;

        /**
         * Field initializers run before the constructor body, so both fonts exist when the views
         * below are styled; each holder loads its own pair.
         */
        private Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
        private Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

        public DestaquesHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);

            //titulo
            titulo = (TextView) itemView.findViewById(R.id.titulo_destaque);
            titulo.setTypeface(typeFaceBold);

            //publicado
            publicado = (TextView) itemView.findViewById(R.id.data_Publicado);
            publicado.setTypeface(typeFaceBold);

            //data
            data = (TextView) itemView.findViewById(R.id.data_destaque);
            data.setTypeface(typeFaceText);

            //imagem do tipo de destaque
            tipoImage = (ImageView) itemView.findViewById(R.id.imvTipo);

            //descrição
            description = (TextView) itemView.findViewById(R.id.content_destaque);
            description.setTypeface(typeFaceText);
        }

        //bind dos dados
        public void bindDestaque(Destaques destaque) {
            // Kept so onClick can pass this row's item to the activity.
            mDestaques = destaque;

            // replace drops every backslash, e.g. O\'Neil is shown as O'Neil.
            titulo.setText(destaque.getTitle().replace("\\", ""));
            data.setText(destaque.getData());
            description.setText(destaque.getDescription().replace("\\", ""));

            //carregar imagem do tipo
            if (destaque.getTipo().equals(getString(R.string.destaque_tipo_eventos))){
                tipoImage.setBackgroundResource(R.drawable.destaques_icon4);
            } else if (destaque.getTipo().equals(getString(R.string.destaque_tipo_noticias))){
                tipoImage.setBackgroundResource(R.drawable.destaques_icon5p);
            } else {
                tipoImage.setBackgroundResource(R.drawable.destaques_icon3);
            }

        }

        @Override
        public void onClick(View v) {
            // Passes the item last bound to this holder, which RecyclerView updates whenever it
            // reuses the row.
            onSelection(mDestaques);
        }
    }

    private class DestaquesAdapter extends RecyclerView.Adapter<DestaquesHolder> {
        private LinkedHashMap<Integer, Destaques> mDestaquesList;

        public DestaquesAdapter(LinkedHashMap<Integer, Destaques> mDestaquesList) {
            this.mDestaquesList = mDestaquesList;
        }

        @Override
        public DestaquesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_destaques, parent, false);
            return new DestaquesHolder(view);
        }

        @Override
        public void onBindViewHolder(DestaquesHolder holder, int position) {
            // position is boxed to an Integer key: row 2 shows the entry with key 2. A missing key
            // returns null, and bindDestaque then throws.
            Destaques destaque = mDestaquesList.get(position);
            holder.bindDestaque(destaque);
        }

        @Override
        public int getItemCount() {
            // Row count equals the number of map entries.
            return mDestaquesList.size();
        }
    }
}
