/*
 * Shows the downloaded notices in a vertical RecyclerView with dividers and reports a tapped
 * notice to its host activity through listListener. The host must pass the map through setList
 * before the fragment resumes, since each onResume builds a new adapter over it. Holders read the
 * fonts that onCreateView loads into fields. A row click goes from AvisosHolder to onSelection and
 * then to the listener.
 */
package pt.dordalia.iscacmobile.avisos;

import android.app.Activity;
import android.content.Intent;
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
import pt.dordalia.iscacmobile.recursos.login.LoginActivity;
import pt.dordalia.iscacmobile.utils.RecyclerViewDivider;

public class AvisosListFragment extends Fragment implements View.OnClickListener {

    private listListener mListener;
    private Typeface typeFaceBold, typeFaceText;
    private LinkedHashMap<Integer, Avisos> mAvisosList;
    private RecyclerView listaAvisos;

    public AvisosListFragment() {}

    /**
     * Implemented by the host activity, as onAttach requires.
     */
    public interface listListener {
        void itemClicked(Avisos aviso);
    }

    /**
     * If the activity lacks the interface, this fails at attach time with the host's name in the
     * message, rather than on the first tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement listListener");
        }
    }

    public void setList(LinkedHashMap<Integer, Avisos> mAvisosList) {
        this.mAvisosList = mAvisosList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aviso_list, container, false);

        typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
        typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

        listaAvisos = (RecyclerView) view.findViewById(R.id.recyclerView_aviso);
        // Rows do not change the RecyclerView's own size, which lets it skip layout passes when
        // the adapter content changes.
        listaAvisos.setHasFixedSize(true);

        listaAvisos.addItemDecoration(new RecyclerViewDivider(getContext()));
        listaAvisos.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Starts the login screen for any view that has this fragment set as its click listener.
     */
    @Override
    public void onClick(View v) {
        Intent login = new Intent(getActivity(), LoginActivity.class);
        startActivity(login);
    }

    /**
     * A fresh adapter on every resume, so the list shows the map last passed to setList.
     */
    private void updateUI() {
        AvisosAdapter adapter = new AvisosAdapter(mAvisosList);
        listaAvisos.setAdapter(adapter);
    }

    /**
     * Does nothing once the fragment is detached, because onDetach clears the listener.
     */
    public void onSelection(Avisos aviso) {
        if (mListener != null) {
            mListener.itemClicked(aviso);
        }
    }

    private class AvisosAdapter extends RecyclerView.Adapter<AvisosHolder> {

        private LinkedHashMap<Integer, Avisos> mAvisosList;

        public AvisosAdapter(LinkedHashMap<Integer, Avisos> mAvisosList) {
            this.mAvisosList = mAvisosList;
        }

        @Override
        public AvisosHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_avisos, parent, false);
            return new AvisosHolder(view);
        }

        @Override
        public void onBindViewHolder(AvisosHolder holder, int position) {
            // The map is looked up by key, so its keys must be exactly 0 to size-1 in display
            // order. For example, with keys 0, 1 and 2, position 1 shows the second notice.
            Avisos aviso = mAvisosList.get(position);
            holder.bindAvisos(aviso);
        }

        @Override
        public int getItemCount() {
            return mAvisosList.size();
        }
    }

    private class AvisosHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Avisos mAvisos;
        private TextView titulo, subtitulo, data;
        private ImageView tipoImage;

        /**
         * The holder registers itself as the row's click listener and sets the fonts once here, so
         * bindAvisos only changes text and icon.
         */
        public AvisosHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            titulo = (TextView) itemView.findViewById(R.id.titulo_aviso);
            titulo.setTypeface(typeFaceBold);

            subtitulo = (TextView) itemView.findViewById(R.id.subtitulo_aviso);
            subtitulo.setTypeface(typeFaceText);

            data = (TextView) itemView.findViewById(R.id.data_aviso);
            data.setTypeface(typeFaceText);

            tipoImage = (ImageView) itemView.findViewById(R.id.imvTipo);
        }

        public void bindAvisos(Avisos aviso) {
            mAvisos = aviso;

            titulo.setText(aviso.getTitle().replace("\\", ""));
            subtitulo.setText(aviso.getSubTitle().replace("\\", ""));
            data.setText(aviso.getData());
            // A type equal to the aviso_tipo_aviso1 string gets avisos_icon4, and any other type
            // gets avisos_icon3.
            tipoImage.setBackgroundResource(aviso.getTipo().equals(getString(R.string.aviso_tipo_aviso1)) ? R.drawable.avisos_icon4 : R.drawable.avisos_icon3);
        }

        @Override
        public void onClick(View v) {
            onSelection(mAvisos);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
