/*
 * Shows a vertical RecyclerView of social-network names and reports the tapped name to the host
 * activity. The host passes in the names through setList before the view is created. onCreateView
 * sets up the list, and updateUI wraps that array in an RSociaisAdapter. Each RSociaisHolder shows
 * one name in bold with an icon chosen by matching the name against the RedesSociais string array,
 * and a tap goes through onSelection to the host's itemClicked.
 */
package pt.dordalia.iscacmobile.redes_sociais;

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

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.RecyclerViewDivider;

public class RSociaisListFragment extends Fragment {
    
    /**
     * Supplied by setList and not saved in a Bundle. It must be non-null when onCreateView runs,
     * because the adapter reads its length.
     */
    private String[] mRSociaisList;
    private listListener mListener;
    private RecyclerView listaRSociais;

    //interface
    public interface listListener {
        void itemClicked(String rSociais);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast is checked at attach time, so a host without listListener fails immediately
            // with a message that names the interface.
            mListener = (listListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement listListener");
        }
    }

    //set list
    public void setList(String[] mRSociaisList){this.mRSociaisList = mRSociaisList;}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //view por defeito para o generic
        View view = inflater.inflate(R.layout.fragment_recicler_view_geral, container, false);

        listaRSociais = (RecyclerView) view.findViewById(R.id.recyclerView_geral);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        listaRSociais.setHasFixedSize(true); //para criar o tamnaho baseado num tamnho fixo
        listaRSociais.addItemDecoration(new RecyclerViewDivider(getContext())); //fica com uma linha divisoria
        listaRSociais.setLayoutManager(new LinearLayoutManager(getActivity())); //para organizar a lista verticalmente

        updateUI();

        return view;
    }

    private void updateUI(){

        //chama o adapter
        RSociaisAdapter adapter = new RSociaisAdapter(mRSociaisList);
        // A new adapter is set each time the view is created, holding the array reference as it
        // stands at that moment.
        listaRSociais.setAdapter(adapter);
    }

    public void onSelection(String rSociais) {

        // mListener is null after onDetach, so late taps are ignored.
        if (mListener != null) {
            mListener.itemClicked(rSociais);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }



    //holder
    private class RSociaisHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Stores the name from the last bind, so onClick reports the row the holder currently
         * shows.
         */
        private String mRSociais;
        /**
         * Field initializers run before the constructor body, so the bold face already exists when
         * the name view is styled; it is loaded from assets once per holder.
         */
        private Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
        private TextView rsociaisNome;
        private ImageView rsociaisIcon;

        public RSociaisHolder(View itemView) {
            super(itemView);

            // The whole row is clickable, not just the name text.
            itemView.setOnClickListener(this);

            //ir buscar a TextViews que tem de receber a data
            rsociaisNome = (TextView) itemView.findViewById(R.id.rsociaisNome);
            rsociaisNome.setTypeface(typeFaceBold);
            rsociaisIcon = (ImageView) itemView.findViewById(R.id.rsociaisIcon);
        }

        /**
         * Picks the icon by comparing the name with RedesSociais entries 0 to 4; for example, the
         * name equal to entry 1 gets R.drawable.you_tube. A name that matches none of them leaves
         * the view's existing background unchanged.
         */
        public void bindRedeSocial(String rSociais) {

            //setar dados
            mRSociais = rSociais;
            rsociaisNome.setText(rSociais);

            //colocar imagens locais

            if(rSociais.equals(getActivity().getResources().getStringArray(R.array.RedesSociais)[0])){ //fb

                rsociaisIcon.setBackgroundResource(R.drawable.facebook);

            }else if(rSociais.equals(getActivity().getResources().getStringArray(R.array.RedesSociais)[1])){ //youTube

                rsociaisIcon.setBackgroundResource(R.drawable.you_tube);

            }else if(rSociais.equals(getActivity().getResources().getStringArray(R.array.RedesSociais)[2])){//tw

                rsociaisIcon.setBackgroundResource(R.drawable.twitter);

            }else if(rSociais.equals(getActivity().getResources().getStringArray(R.array.RedesSociais)[3])){ //li

                rsociaisIcon.setBackgroundResource(R.drawable.linkedin);

            }else if(rSociais.equals(getActivity().getResources().getStringArray(R.array.RedesSociais)[4])){//in

                rsociaisIcon.setBackgroundResource(R.drawable.instagram);

            }

        }

        //deteccao quando se clica no itens
        @Override
        public void onClick(View v) {
            // Sends the name rather than the adapter position, and the host matches it against the
            // same string array.
            onSelection(mRSociais); //nome da rede social escolhida
        }
    }

    //adaptador
    private class RSociaisAdapter extends RecyclerView.Adapter<RSociaisHolder> {

        private String[] mRSociaisList;

        public RSociaisAdapter(String[] mRSociaisList) {
            // Keeps the array it was given, so later setList calls on the fragment do not reach
            // this adapter.
            this.mRSociaisList = mRSociaisList;
        }

        @Override
        public RSociaisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //chama a LayoutInflater para inflate um view e passa-o ao holder
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_rsociais, parent, false);

            //envia o return para o holder
            return new RSociaisHolder(view);
        }

        @Override
        public void onBindViewHolder(RSociaisHolder holder, int position) {

            //passar o conteudo para o holder
            String redeSocial = mRSociaisList[position];
            holder.bindRedeSocial(redeSocial);
        }

        @Override
        public int getItemCount() {
            //numero de redes sociais na lista
            return mRSociaisList.length;
        }
    }

}
