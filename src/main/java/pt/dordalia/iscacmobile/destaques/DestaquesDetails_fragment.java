/*
 * Shows one highlight in detail: an image loaded with Picasso, plus the title, description and
 * date with custom fonts. setInfo must be called before the fragment starts, because onStart reads
 * the stored item without a null check. onStart finds the views, starts the image load and fills
 * the text. The download flag is shared between onStart, the Picasso callbacks and onDestroy, so a
 * load still running when the fragment is destroyed is cancelled.
 */
package pt.dordalia.iscacmobile.destaques;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import pt.dordalia.iscacmobile.R;

public class DestaquesDetails_fragment extends Fragment {

    /**
     * Supplied through setInfo and read only in onStart.
     */
    private Destaques destaque;
    private ImageView img;
    private Picasso picasso;
    /**
     * True from the start of an image load until either callback runs; onDestroy reads it to
     * decide whether to cancel.
     */
    private boolean download;

    //construtor sem argumentos
    public DestaquesDetails_fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_destaque_detalhe, container, false);
    }

    /**
     * Runs on every start, so view lookups, the image load and the text binding repeat each time
     * the fragment becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        // getView is null when no view was created, and then nothing here runs, leaving img and
        // picasso unset.
        if (view != null) {
            //tipos de letra
            Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
            Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

            //declarar as views
            img = (ImageView) view.findViewById(R.id.img);
            TextView titulo = (TextView) view.findViewById(R.id.txtTitulo);
            TextView conteudo = (TextView) view.findViewById(R.id.txtConteudo);
            TextView data = (TextView) view.findViewById(R.id.txtData);
            TextView publicado = (TextView) view.findViewById(R.id.data_Publicado);
            // Declared final so the anonymous callback below can capture it.
            final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
            final LinearLayout lBox = (LinearLayout) view.findViewById(R.id.lBox);

            //carregar a imagem
            picasso = Picasso.with(img.getContext());
            // Set before load() because Picasso can call onSuccess before into() returns when the
            // image is already in memory; setting the flag afterwards would leave it true.
            download = true;
            // The progress spinner is swapped for the content box once the image load ends, on
            // success or on error, so the text shows even without its image.
            picasso.load(destaque.getImagem()).into(img, new Callback() {
                @Override
                public void onSuccess() {
                    loading.setVisibility(View.GONE);
                    lBox.setVisibility(View.VISIBLE);
                    download = false;
                }

                @Override
                public void onError() {
                    loading.setVisibility(View.GONE);
                    lBox.setVisibility(View.VISIBLE);
                    download = false;
                }
            });

            //colocar texto
            titulo.setText(destaque.getTitle());
            titulo.setTypeface(typeFaceBold);
            conteudo.setText(destaque.getDescription());
            conteudo.setTypeface(typeFaceText);
            data.setText(destaque.getData());
            data.setTypeface(typeFaceText);
            // Only the font is set here; the label's text comes from the layout.
            publicado.setTypeface(typeFaceBold);
        }
    }

    /**
     * Must run before onStart; the hosting activity calls it right after creating the fragment and
     * before committing it.
     */
    public void setInfo(Destaques destaque) {
        this.destaque = destaque;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // False when no load is pending or onStart never ran with a view, so the possibly unset
        // picasso and img are not touched.
        if (download) {
            Log.d("cancel", "cancel called");
            picasso.cancelRequest(img);
        }

    }
}
