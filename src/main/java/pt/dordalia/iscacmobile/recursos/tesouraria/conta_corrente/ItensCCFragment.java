/*
 * Lists the current-account items that ItensCCActivity stores on the application's user. The view
 * has a header with the first item's entity and fixed-proportion column titles, then a
 * RecyclerView whose adapter reads that same user map on every count and bind. Rows alternate two
 * background colors and switch text color once their date has passed. When the map is empty, the
 * list is hidden and a no-data text is shown instead. No arguments are passed, so the items must
 * be stored before the view is created.
 */
package pt.dordalia.iscacmobile.recursos.tesouraria.conta_corrente;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.application.MyApplication;
import pt.dordalia.iscacmobile.domain.User;

public class ItensCCFragment extends Fragment
{
    private User user;
    private Typeface typeFaceText, typeFaceBold;

    /**
     * Configured in onCreateView; definirCampos then either gives it an adapter or hides it.
     */
    private RecyclerView ReferenciasList;

    Integer mCurso;

    public  static ItensCCFragment newInstance() {
        return  new ItensCCFragment();
    }

    public ItensCCFragment(){}


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_recursos_ref_mb_list, container, false);
        ReferenciasList = (RecyclerView) view.findViewById(R.id.recyclerView_refMB);
        // Declares that the RecyclerView's own size does not depend on its content, so a change in
        // item count needs no relayout of the list itself.
        ReferenciasList.setHasFixedSize(true);
        ReferenciasList.setLayoutManager(new LinearLayoutManager(getActivity()));
        definirCampos(view);
        return view;
    }

    private void definirCampos(View view)
    {
        if (view != null)
        {
            user = ((MyApplication) getActivity().getApplication()).getCurrentUser();
            typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));
            typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));

            TextView titulo = (TextView) view.findViewById(R.id.recursos_refMB_titulo);
            titulo.setTypeface(typeFaceText);

            TextView ano = (TextView) view.findViewById(R.id.recursos_refMB_ano);
            ano.setTypeface(typeFaceBold);

            TextView ref = (TextView) view.findViewById(R.id.recursos_refMB_entidade);
            ref.setTypeface(typeFaceText);
            TextView txtRef = (TextView) view.findViewById(R.id.recursos_refMB_entidadeValor);
            txtRef.setTypeface(typeFaceBold);

            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            TextView txtrefMBSubtitulo1 = (TextView) view.findViewById(R.id.txt_refMBSubtitulo1);
            TextView txtrefMBSubtitulo2 = (TextView) view.findViewById(R.id.txt_refMBSubtitulo2);
            TextView txtrefMBSubtitulo3 = (TextView) view.findViewById(R.id.txt_refMBSubtitulo3);
            TextView txtrefMBSubtitulo4 = (TextView) view.findViewById(R.id.txt_refMBSubtitulo4);

            // Header columns take 21, 34, 27 and 18 percent of the screen width, 100 in total. On
            // a 1080-pixel screen, integer division gives 226, 367, 291 and 194 pixels, which sum
            // to 1078.
            txtrefMBSubtitulo1.setWidth((screenWidth * 21) / 100);
            txtrefMBSubtitulo2.setWidth((screenWidth * 34) / 100);
            txtrefMBSubtitulo3.setWidth((screenWidth * 27) / 100);
            txtrefMBSubtitulo4.setWidth((screenWidth * 18) / 100);

            if (!user.getItensCC().isEmpty())
            {
                // Only the item under key 0 supplies the header entity; the other items' entities
                // are not shown anywhere.
                txtRef.setText(user.getItensCC().get(0).getEntidade());
                ano.setText(" ");

                ReferenciasAdapter adapter = new ReferenciasAdapter();
                ReferenciasList.setAdapter(adapter);
                user = ((MyApplication) getActivity().getApplication()).getCurrentUser();

            }
            else
                {
                // With an empty map the no-data text takes the place of the list, which is left
                // without an adapter.
                TextView semDados = (TextView) view.findViewById(R.id.recursos_refMB_semDados);
                semDados.setVisibility(View.VISIBLE);
                ReferenciasList.setVisibility(View.GONE);

            }
        }

    }

    private class ReferenciasAdapter extends RecyclerView.Adapter<ReferenciasHolder>
    {

        public ReferenciasAdapter()
        {
        }

        @Override
        public ReferenciasHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_recursos_ref_mb_2, parent, false);
            return new ReferenciasHolder(view);
        }

        @Override
        public void onBindViewHolder(ReferenciasHolder holder, int position)
        {
            holder.bindReferencias(position);
        }

        @Override
        public int getItemCount()
        {
            // Read on every call, so the count follows whatever map is on the user at that moment.
            return user.getItensCC().size();
        }
    }

    private class ReferenciasHolder extends RecyclerView.ViewHolder
    {
        private TextView txtData, txtDescricao, txtValor, txtReferencia;
        private LinearLayout layout;

        public ReferenciasHolder(View itemView)
        {
            super(itemView);
            txtData = (TextView) itemView.findViewById(R.id.mb_data);
            txtDescricao = (TextView)itemView.findViewById(R.id.mb_descricao);
            txtReferencia = (TextView)itemView.findViewById(R.id.mb_referencia);
            txtValor = (TextView) itemView.findViewById(R.id.mb_valor);
            layout = (LinearLayout) itemView.findViewById(R.id.refMB_recyclerView_2);
        }

        public void bindReferencias(int position)
        {

            // Even positions get fundoCxTexto_BrancoTransp and odd ones get linha_divisoria, so
            // rows 0, 1, 2 come out light, dark, light.
            layout.setBackgroundColor(ContextCompat.getColor(getContext(), (position% 2 == 0) ? R.color.fundoCxTexto_BrancoTransp : R.color.linha_divisoria));
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Row columns use 20, 38, 27 and 15 percent, also 100 in total but split differently
            // from the header. On a 1080-pixel screen they are 216, 410, 291 and 162 pixels.
            txtData.setWidth((screenWidth * 20) / 100);
            txtData.setText(user.getItensCC().get(position).getData());

            txtDescricao.setWidth((screenWidth * 38) / 100);
            txtDescricao.setText(user.getItensCC().get(position).getDescricao());

            txtReferencia.setWidth((screenWidth * 27) / 100);
            txtReferencia.setText(user.getItensCC().get(position).getReferencia());

            txtValor.setWidth((screenWidth * 15) / 100);
            txtValor.setText(user.getItensCC().get(position).getValor());

            // The item's date text has to be in year-month-day form. Otherwise parse throws, the
            // catch prints the trace, and the four text colors are not set for this bind.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
            Date dataVencimento;

            String vdata=user.getItensCC().get(position).getData();
            try {
                dataVencimento = simpledateformat.parse(vdata);
                // A parsed date falls at local midnight, so on the day itself the current time is
                // already after it and the row turns dividarefMB. Dates still ahead keep the login
                // color.
                txtData.setTextColor(ContextCompat.getColor(getContext(), new Date().after(dataVencimento) ? R.color.dividarefMB : R.color.login));
                txtDescricao.setTextColor(ContextCompat.getColor(getContext(), new Date().after(dataVencimento) ? R.color.dividarefMB : R.color.login));
                txtReferencia.setTextColor(ContextCompat.getColor(getContext(), new Date().after(dataVencimento) ? R.color.dividarefMB : R.color.login));
                txtValor.setTextColor(ContextCompat.getColor(getContext(), new Date().after(dataVencimento) ? R.color.dividarefMB : R.color.login));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }
}
