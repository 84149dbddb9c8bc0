/*
 * Shows the contacts screen and hands each tapped contact to the host activity. onCreateView
 * inflates the layout, applies a bold typeface to the service headers and a text typeface to the
 * detail lines, and registers the fragment as click listener on each phone, e-mail, Skype and
 * service-hours view. onClick uses the view id to pick the service, reads the text shown in that
 * view and calls one of the on...Press methods. Each of those forwards to the activity through a
 * listener interface. The listeners are cast from the activity in onAttach and set to null in
 * onDetach, so a press only acts while the fragment is attached.
 */
package pt.dordalia.iscacmobile.contactos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import pt.dordalia.iscacmobile.R;

/**
 * The fragment is its own OnClickListener, so every clickable view shares one handler and is told
 * apart only by its view id in onClick.
 */
public class ContactosFragment extends Fragment implements View.OnClickListener{
    /**
     * These views are fields and not locals because onClick reads their text later; the service
     * headers are never clicked, so they stay local in onCreateView.
     */
    private TextView txtSGTlf, txtSATlf, txtBblTlf, txtCBSTlf, txtGESPTlf, txtGASTlf, txtGInfTlf, txtGRITlf, txtGRPMTlf;   //Tipo de letra e função para os telefones
    private TextView txtSGEmail, txtSAEmail, txtBblEmail, txtCBSEmail, txtGESPEmail, txtGASEmail, txtGAPEmail, txtGInfEmail, txtGRIEmail, txtGRPMEmail;     //Tipo de letra e função para os e-mails

    /**
     * Only seven services have a Skype view here; general services, social support and the GAP
     * entry have none.
     */
    private TextView txtSAcSky, txtBblSky, txtCBSSky, txtGESPSky, txtGInfSky, txtGRISky, txtGRPMSky;  //Tipo de letra e função para o Skype

    /**
     * GAP has no service-hours view, so its only clickable entry is the e-mail.
     */
    private TextView txtSGAtend, txtSAcAtend, txtBblAtend, txtCBSAtend, txtGESPAtend, txtGASAtend, txtGInfAtend, txtGRIAtend, txtGRPMAtend; //Atendimento

    /**
     * Each of these five is the host activity seen through one interface; they are null before
     * onAttach and after onDetach.
     */
    private callSkypeListener skypeListener;
    private callSkypeListener2 skypeListener2;
    private enviarEmailListener emailListener;
    private fazerChamadaListener telefoneListener;
    private atendimentoListener atendeListener;

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)    {
/* Associar o Layout a este respetivo fragmento e definir a exibição dos dados */

        View view = inflater.inflate(R.layout.fragment_contactos, container, false);

        //Definir os tipos de letra
        Typeface typeFaceBold = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.bold));
        // Both typefaces come from asset paths held in string resources; getActivity() is non-null
        // here because onCreateView runs only after onAttach.
        Typeface typeFaceText = Typeface.createFromAsset(getActivity().getAssets(), getString(R.string.text));

        //Tipo de letra para os serviços da Elescola
        //A título de exemplo o serviço de serviços gerias tem no seu identificador o prefixo "SG"
        TextView txtSG = (TextView) view.findViewById(R.id.txtSG);
        // The header views are only styled; they take no listener and change no state.
        txtSG.setTypeface(typeFaceBold);

        TextView txtSA = (TextView) view.findViewById(R.id.txtSAc);
        txtSA.setTypeface(typeFaceBold);

        TextView txtBbl = (TextView) view.findViewById(R.id.txtBibl);
        txtBbl.setTypeface(typeFaceBold);

        TextView txtCBS = (TextView) view.findViewById(R.id.txtCBS);
        txtCBS.setTypeface(typeFaceBold);

        TextView txtGESP = (TextView) view.findViewById(R.id.txtGESP);
        txtGESP.setTypeface(typeFaceBold);

        TextView txtGAS = (TextView) view.findViewById(R.id.txtGAS);
        txtGAS.setTypeface(typeFaceBold);

        TextView txtGAP = (TextView) view.findViewById(R.id.txtGAP);
        txtGAP.setTypeface(typeFaceBold);

        TextView txtGInf = (TextView) view.findViewById(R.id.txtInf);
        txtGInf.setTypeface(typeFaceBold);

        TextView txtGRI = (TextView) view.findViewById(R.id.txtGRI);
        txtGRI.setTypeface(typeFaceBold);

        TextView txtGRPM = (TextView) view.findViewById(R.id.txtGRPM);
        txtGRPM.setTypeface(typeFaceBold);

        //Função e tipo de letra para os telefones
        txtSGTlf = (TextView) view.findViewById(R.id.txtSGTLF);
        // Each clickable view is styled and then given this fragment as listener; a view that is
        // styled but never registered does nothing on tap.
        txtSGTlf.setTypeface(typeFaceText);
        txtSGTlf.setOnClickListener(this);

        txtSATlf = (TextView) view.findViewById(R.id.txtSAcTLF);
        txtSATlf.setTypeface(typeFaceText);
        txtSATlf.setOnClickListener(this);

        txtBblTlf = (TextView) view.findViewById(R.id.txtBiblTLF);
        txtBblTlf.setTypeface(typeFaceText);
        txtBblTlf.setOnClickListener(this);

        txtCBSTlf = (TextView) view.findViewById(R.id.txtCBSTLF);
        txtCBSTlf.setTypeface(typeFaceText);
        txtCBSTlf.setOnClickListener(this);

        txtGESPTlf = (TextView) view.findViewById(R.id.txtGESPTLF);
        txtGESPTlf.setTypeface(typeFaceText);
        txtGESPTlf.setOnClickListener(this);

        txtGASTlf = (TextView) view.findViewById(R.id.txtGASTLF);
        txtGASTlf.setTypeface(typeFaceText);
        txtGASTlf.setOnClickListener(this);

        txtGInfTlf = (TextView) view.findViewById(R.id.txtInfTLF);
        txtGInfTlf.setTypeface(typeFaceText);
        txtGInfTlf.setOnClickListener(this);

        txtGRITlf = (TextView) view.findViewById(R.id.txtGRITLF);
        txtGRITlf.setTypeface(typeFaceText);
        txtGRITlf.setOnClickListener(this);

        txtGRPMTlf = (TextView) view.findViewById(R.id.txtGRPMTLF);
        txtGRPMTlf.setTypeface(typeFaceText);
        txtGRPMTlf.setOnClickListener(this);

        //Função e tipo de letra para os fax
        TextView txtSGFx = (TextView) view.findViewById(R.id.txtSGFx);
        // The fax line is styled but gets no click listener, so tapping it does nothing.
        txtSGFx.setTypeface(typeFaceText);

        //Função e tipo de letra para os e-mails
        txtSGEmail = (TextView) view.findViewById(R.id.txtSGEmail);
        txtSGEmail.setTypeface(typeFaceText);
        txtSGEmail.setOnClickListener(this);

        txtSAEmail = (TextView) view.findViewById(R.id.txtSAcEmail);
        txtSAEmail.setTypeface(typeFaceText);
        txtSAEmail.setOnClickListener(this);

        txtBblEmail = (TextView) view.findViewById(R.id.txtBiblEmail);
        txtBblEmail.setTypeface(typeFaceText);
        txtBblEmail.setOnClickListener(this);

        txtCBSEmail = (TextView) view.findViewById(R.id.txtCBSEmail);
        txtCBSEmail.setTypeface(typeFaceText);
        txtCBSEmail.setOnClickListener(this);

        txtGESPEmail = (TextView) view.findViewById(R.id.txtGESPEmail);
        txtGESPEmail.setTypeface(typeFaceText);
        txtGESPEmail.setOnClickListener(this);

        txtGASEmail = (TextView) view.findViewById(R.id.txtGASEmail);
        txtGASEmail.setTypeface(typeFaceText);
        txtGASEmail.setOnClickListener(this);

        txtGAPEmail = (TextView) view.findViewById(R.id.txtGAPEmail);
        txtGAPEmail.setTypeface(typeFaceText);
        txtGAPEmail.setOnClickListener(this);

        txtGInfEmail = (TextView) view.findViewById(R.id.txtInfEmail);
        txtGInfEmail.setTypeface(typeFaceText);
        txtGInfEmail.setOnClickListener(this);

        txtGRIEmail = (TextView) view.findViewById(R.id.txtGRIEmail);
        txtGRIEmail.setTypeface(typeFaceText);
        txtGRIEmail.setOnClickListener(this);

        txtGRPMEmail = (TextView) view.findViewById(R.id.txtGRPMEmail);
        txtGRPMEmail.setTypeface(typeFaceText);
        txtGRPMEmail.setOnClickListener(this);

        //Função e tipo de letra para o Skype
        txtSAcSky = (TextView) view.findViewById(R.id.txtSAcSky);
        txtSAcSky.setTypeface(typeFaceText);
        txtSAcSky.setOnClickListener(this);

        txtBblSky = (TextView) view.findViewById(R.id.txtBiblSky);
        txtBblSky.setTypeface(typeFaceText);
        txtBblSky.setOnClickListener(this);

        txtCBSSky = (TextView) view.findViewById(R.id.txtCBSSky);
        txtCBSSky.setTypeface(typeFaceText);
        txtCBSSky.setOnClickListener(this);

        txtGESPSky = (TextView) view.findViewById(R.id.txtGESPSky);
        txtGESPSky.setTypeface(typeFaceText);
        txtGESPSky.setOnClickListener(this);

        txtGInfSky = (TextView) view.findViewById(R.id.txtInfSky);
        txtGInfSky.setTypeface(typeFaceText);
        txtGInfSky.setOnClickListener(this);

        txtGRISky = (TextView) view.findViewById(R.id.txtGRISky);
        txtGRISky.setTypeface(typeFaceText);
        txtGRISky.setOnClickListener(this);

        txtGRPMSky = (TextView) view.findViewById(R.id.txtGRPMSky);
        txtGRPMSky.setTypeface(typeFaceText);
        txtGRPMSky.setOnClickListener(this);

        //Função e tipo de letra para o Atendimento
        txtSGAtend = (TextView) view.findViewById(R.id.txtSGAtend);
        txtSGAtend.setTypeface(typeFaceText);
        txtSGAtend.setOnClickListener(this);

        txtSAcAtend = (TextView) view.findViewById(R.id.txtSAcAtend);
        txtSAcAtend.setTypeface(typeFaceText);
        txtSAcAtend.setOnClickListener(this);

        txtBblAtend = (TextView) view.findViewById(R.id.txtBiblAtend);
        txtBblAtend.setTypeface(typeFaceText);
        txtBblAtend.setOnClickListener(this);

        txtCBSAtend = (TextView) view.findViewById(R.id.txtCBSAtend);
        txtCBSAtend.setTypeface(typeFaceText);
        txtCBSAtend.setOnClickListener(this);

        txtGESPAtend = (TextView) view.findViewById(R.id.txtGESPAtend);
        txtGESPAtend.setTypeface(typeFaceText);
        txtGESPAtend.setOnClickListener(this);

        txtGASAtend = (TextView) view.findViewById(R.id.txtGASAtend);
        txtGASAtend.setTypeface(typeFaceText);
        txtGASAtend.setOnClickListener(this);

        txtGInfAtend = (TextView) view.findViewById(R.id.txtInfAtend);
        txtGInfAtend.setTypeface(typeFaceText);
        txtGInfAtend.setOnClickListener(this);

        txtGRIAtend = (TextView) view.findViewById(R.id.txtGRIAtend);
        txtGRIAtend.setTypeface(typeFaceText);
        txtGRIAtend.setOnClickListener(this);

        txtGRPMAtend = (TextView) view.findViewById(R.id.txtGRPMAtend);
        txtGRPMAtend.setTypeface(typeFaceText);
        txtGRPMAtend.setOnClickListener(this);

        // The fields assigned above stay valid while this view exists, and onClick relies on them.
        return view;
    }

    //Chamar onClick obrigatório para o OnClickListener
    @Override
    public void onClick(View v) {

        // Matches on the tapped view's id; an id with no case falls through the switch and nothing
        // happens.
        switch (v.getId()){
            // The number is taken from the text displayed in the view and trimmed, so the layout
            // text must be exactly what the dialer should receive, apart from surrounding spaces.
            case R.id.txtSGTLF: onTelefonePress(txtSGTlf.getText().toString().trim());break;
            case R.id.txtSGEmail: onEmailPress(txtSGEmail.getText().toString().trim());break;
            // The topic passed is the array entry itself. The activity compares it with equals
            // against entries 1 to 9 of the same array and appends the matching entry to entry 0.
            // Index 1 here therefore yields entry 0 followed by entry 1, and the indices used in
            // onClick must stay aligned with that array.
            case R.id.txtSGAtend: onAtendePress(getString(R.string.contactos_servicosGerais),
                    getResources().getStringArray(R.array.servicoAtendimento)[1]);break;

            case R.id.txtSAcTLF: onTelefonePress(txtSATlf.getText().toString().trim());break;
            case R.id.txtSAcEmail: onEmailPress(txtSAEmail.getText().toString().trim());break;
            // Uses the second Skype path, where the activity checks the network and whether the
            // Skype package is installed before starting the call.
            case R.id.txtSAcSky: onSkypePress2(getContext(), txtSAcSky.getText().toString().trim());break;
            case R.id.txtSAcAtend: onAtendePress(getString(R.string.contactos_servicosAcademicos),
                    getResources().getStringArray(R.array.servicoAtendimento)[2]);  break;

            case R.id.txtBiblTLF: onTelefonePress(txtBblTlf.getText().toString().trim());break;
            case R.id.txtBiblEmail: onEmailPress(txtBblEmail.getText().toString().trim());break;
            case R.id.txtBiblSky: onSkypePress2(getContext(), txtBblSky.getText().toString().trim());break;
            case R.id.txtBiblAtend: onAtendePress(getString(R.string.contactos_biblioteca),
                    getResources().getStringArray(R.array.servicoAtendimento)[3]);break;

            case R.id.txtCBSTLF: onTelefonePress(txtCBSTlf.getText().toString().trim());break;
            case R.id.txtCBSEmail: onEmailPress(txtCBSEmail.getText().toString().trim());break;
            // Every service uses the same trailing pattern: call its press method, then break, so
            // no case falls into the next.
            case R.id.txtCBSSky: onSkypePress2(getContext(), txtCBSSky.getText().toString().trim()); break;
            case R.id.txtCBSAtend: onAtendePress(getString(R.string.contactos_cbschool),
                    getResources().getStringArray(R.array.servicoAtendimento)[4]);break;

            case R.id.txtGESPTLF: onTelefonePress(txtGESPTlf.getText().toString().trim());break;
            case R.id.txtGESPEmail: onEmailPress(txtGESPEmail.getText().toString().trim());break;
            case R.id.txtGESPSky: onSkypePress2(getContext(), txtGESPSky.getText().toString().trim());break;
            case R.id.txtGESPAtend: onAtendePress(getString(R.string.contactos_gesp),
                    getResources().getStringArray(R.array.servicoAtendimento)[5]);break;

            case R.id.txtGASTLF: onTelefonePress(txtGASTlf.getText().toString().trim());break;
            case R.id.txtGASEmail: onEmailPress(txtGASEmail.getText().toString().trim());break;
            // Social support has phone, e-mail and hours only; no Skype case exists for it.
            case R.id.txtGASAtend: onAtendePress(getString(R.string.contactos_gaSocial),
                    getResources().getStringArray(R.array.servicoAtendimento)[6]);break;

            // GAP has only an e-mail case, matching the single GAP listener set up in
            // onCreateView.
            case R.id.txtGAPEmail: onEmailPress(txtGAPEmail.getText().toString().trim());break;

            case R.id.txtInfTLF: onTelefonePress(txtGInfTlf.getText().toString().trim());break;
            case R.id.txtInfEmail: onEmailPress(txtGInfEmail.getText().toString().trim());break;
            // This service alone uses onSkypePress, so the activity just fires an ACTION_VIEW
            // intent for a skype: URI without the network or install checks. If no app handles it,
            // the activity logs the failure.
            case R.id.txtInfSky: onSkypePress(txtGInfSky.getText().toString().trim());break;
            case R.id.txtInfAtend: onAtendePress(getString(R.string.contactos_gInform),
                    getResources().getStringArray(R.array.servicoAtendimento)[7]);break;

            case R.id.txtGRITLF: onTelefonePress(txtGRITlf.getText().toString().trim());break;
            case R.id.txtGRIEmail: onEmailPress(txtGRIEmail.getText().toString().trim());break;
            case R.id.txtGRISky: onSkypePress2(getContext(), txtGRISky.getText().toString().trim());break;
            case R.id.txtGRIAtend: onAtendePress(getString(R.string.contactos_gRelInter),
                    getResources().getStringArray(R.array.servicoAtendimento)[8]);break;

            case R.id.txtGRPMTLF: onTelefonePress(txtGRPMTlf.getText().toString().trim());break;
            case R.id.txtGRPMEmail: onEmailPress(txtGRPMEmail.getText().toString().trim());break;
            case R.id.txtGRPMSky: onSkypePress2(getContext(), txtGRPMSky.getText().toString().trim());break;
            // The last service uses index 9, the highest index that the activity's atendimento
            // method compares against.
            case R.id.txtGRPMAtend: onAtendePress(getString(R.string.contactos_gRelPubMark),
                    getResources().getStringArray(R.array.servicoAtendimento)[9]);break;
        }
    }

    /**
     * The host must implement all five interfaces. A failed cast is rethrown as ClassCastException
     * during attach, so a wrong host fails as soon as the fragment is added and not on the first
     * tap.
     */
    @Override
    public void onAttach(Activity activity) {
/* Este método de ciclo de vida actualiza a função da Activity que tenha
    o fragmento e garante a implementação da atividade anteriormente definida */

        super.onAttach(activity);

        // The casts run in order, so a host lacking a later interface still fails here even when
        // the earlier casts succeeded.
        try {
            emailListener = (enviarEmailListener) activity;
            telefoneListener = (fazerChamadaListener) activity;
            skypeListener = (callSkypeListener) activity;
            skypeListener2 = (callSkypeListener2) activity;
            atendeListener = (atendimentoListener) activity;
        } catch (ClassCastException e) {
            // The message always names enviarEmailListener, whichever of the five casts actually
            // failed.
            throw new ClassCastException(activity.toString() + " must implement enviarEmailListener");
        }
    }

    /**
     * Clearing all five listeners keeps a late click from calling into an activity that no longer
     * hosts this fragment; the press methods check for null and simply return.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // After this the e-mail press is a no-op until the fragment is attached again.
        emailListener = null;   //Remover o listener do e-mail
        telefoneListener = null;    //Remover o listener da chamada
        skypeListener = null;
        skypeListener2 = null;
        atendeListener = null;
    }

    //Interfaces personalizados para enviar o email, efetuar chamada telefónica, efetuar chamada pelo Skype, e receber a informação de atendimento
    public interface enviarEmailListener {
        /**
         * Receives the trimmed address from the view; the activity builds the mailto-style URI
         * from it and shows a chooser.
         */
        void enviarEmail(String mail);
    }

    /**
     * Public, so it can also be called directly; with no attached listener the e-mail is silently
     * dropped.
     */
    public void onEmailPress(String mail) {
/* A função de enviar o e-mail é realizada através do interface, verificando
    de seguida a existência do listener e enviando-o depois para a Activity */

        if (emailListener != null) {
            // The address is passed unchanged; encoding is left to the receiver.
            emailListener.enviarEmail(mail);
        }
    }

    public interface fazerChamadaListener {
        /**
         * Receives the displayed number; the activity prefixes it and opens the dialer with
         * ACTION_DIAL, which does not place the call by itself.
         */
        void fazerChamada(String phoneNO);
    }

    /**
     * Only forwards when attached; otherwise the press is ignored without any message.
     */
    public void onTelefonePress(String numero) {
/* A função de efetuar a chamada telefónica é realizada através do mesmo interface,
    verificando de seguida a existência do listener e enviando o contacto depois para a Activity */

        if (telefoneListener != null) {
            // The number is passed as read from the view, with no validation here.
            telefoneListener.fazerChamada(numero);
        }
    }

    /**
     * The first Skype path: the receiver gets only the user name, with no Context.
     */
    public interface callSkypeListener {
        void callSkype(String skype);
    }

    /**
     * Used only by the informatics Skype case in onClick.
     */
    public void onSkypePress(String skype) {
/* A função de inicialização de uma chamada Skype é executada com um interface,
    enviando o utilizador do Skype para a Activity */

        if (skypeListener != null) {
            // Forwards the user name only; any failure is handled on the activity side.
            skypeListener.callSkype(skype);
        }
    }

    /**
     * The second Skype path also passes a Context, which the receiver uses to look up the package
     * manager and start activities.
     */
    public interface callSkypeListener2 {
        void initiateSkypeUri(Context myContext, String skype);
    }

    /**
     * Used by every Skype case in onClick except the informatics one.
     */
    public void onSkypePress2(Context myContext, String skype) {
/* É realizado o mesmo processo acima mencionado mas desta vez o contexto do fragmento
    é enviado como parâmetro para a Activity */

        if (skypeListener2 != null) {
            // The context forwarded is read from getContext() at call time, after the null check
            // on the listener.
            skypeListener2.initiateSkypeUri(getContext(), skype);
        }
    }

    /**
     * The first argument becomes the dialog title and the second selects the hours text.
     */
    public interface atendimentoListener {
        void atendimento(String nome, String topico);
    }

    /**
     * Forwards the service name and its hours-array entry; without a listener the press does
     * nothing.
     */
    public void onAtendePress(String nomeTopico, String topico) {

        if (atendeListener != null) {
            // The pair is passed through as is; the matching against the hours array happens in
            // the activity.
            atendeListener.atendimento(nomeTopico, topico);
        }
    }

    /**
     * Shows the no-network string as a short toast using the fragment's context.
     */
    private void mensagemSemRede() {
        /*Mensagem de rede inexistente */
        Toast.makeText(getContext(), R.string.semRede, Toast.LENGTH_SHORT).show();
    }
}
