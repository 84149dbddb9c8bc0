/*
 * Wraps each operation of one SOAP service in a blocking Java method that sends a request and
 * turns the reply rows into app data. Every method builds the same request shape. An "input"
 * SoapObject holds the three static service fields plus the method's own parameters. It is wrapped
 * in a SoapObject named after the operation and sent in a SOAP 1.1 envelope over HttpsTransportSE
 * to serv, porto and urls, using the shared timeout. The reply is cast to a Vector of SoapObject
 * rows and copied field by field into a domain object, a list of String maps, a LinkedHashMap
 * keyed 0..n-1, or a single string or int. Instances keep no state, so the methods can be called
 * in any order. IOException and XmlPullParserException are caught and printed, so on those
 * failures the caller gets the result as first created (an empty list or map, a blank object, ""
 * or 0).
 */
package pt.dordalia.iscacmobile.ws;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpsTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import pt.dordalia.iscacmobile.domain.Curso;
import pt.dordalia.iscacmobile.domain.Cursos_Creditos_Detalhe;
import pt.dordalia.iscacmobile.domain.Disciplina;
import pt.dordalia.iscacmobile.domain.User;

/**
 * Has no instance fields; every setting it reads is static and shared by all instances, and each
 * method builds its own request objects and transport, so calls do not share mutable state.
 */
public class connection {

    private static String url = "https://mobile-ws.example/service.php";
    private static String url1 = "http://mobile-ws.example/service.php";

    /**
     * Path on the host that every HttpsTransportSE posts to; together with serv and porto it fixes
     * the endpoint for all operations at once.
     */
    private static String urls = "/service.php";
    /**
     * Host name passed to every transport; changing it moves every operation to another server.
     */
    private static String serv = "mobile-ws.example";
    /**
     * Port passed to every HttpsTransportSE; 443 is the standard HTTPS port.
     */
    private static int porto = 443;
    /**
     * Handed to each transport; a reply slower than this ends in an IOException, which every
     * method catches, so the caller receives the empty result instead of an error.
     */
    private static int timeout = 3000; // Milisegundos 3000 -- são 3 segundos.


    //namespace
    private static String namespace = "uri:mobile";

    // user do web service
    private static String userlogin = "YOUR_WS_USER";
    /**
     * Together with userlogin and ipclient, added as the first three properties of every request's
     * input object, before any per-call parameter.
     */
    private static String userpass = "YOUR_WS_PASSWORD";
    /**
     * Sent as ipclient in every request; the value is fixed here and not read from the device.
     */
    private static String ipclient = "127.0.0.1";

    //informacao dos alunos
    //metodo web service que da a informacao do aluno
    public utilizador getuserreginfo(String login){

        // Returned as constructed if the call fails or the reply has no rows, so callers must cope
        // with a utilizador whose number and name were never set.
        utilizador user = new utilizador();
        // The action string is the namespace value, a '#', then the operation name; every method
        // here builds its action this way.
        String SOAP_ACTION = "uri:mobile#infoaluno";
        String METHOD_NAME = "infoaluno";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        // The three service fields come first and the login argument follows; the server reads
        // them all from the single input child.
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("login", login);

        // The outer object carries the operation name in the shared namespace; its only child is
        // the input object built above.
        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        // Registers u as the outgoing body of the envelope that the transport will serialize.
        e.setOutputSoapObject(u);
        // With implicitTypes on, ksoap2 writes no xsi:type attributes on the parameters, so they
        // go out as plain elements.
        e.implicitTypes = true;
        e.bodyOut = u;
        // Sets the envelope's encodingStyle to ksoap2's XSI namespace constant; every method in
        // this class uses the same setting.
        e.encodingStyle = SoapEnvelope.XSI;

        // A new transport is created for each call from host, port, path and timeout; nothing is
        // pooled or reused between methods.
        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        // With debug on, ksoap2 keeps the raw request and response text on this transport object,
        // which is dropped when the method returns.
        https.debug = true;

        // Given to setXmlVersionTag, so the transport writes this text before the envelope in
        // place of its default XML declaration.
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);
        try {
            // Blocks until the reply arrives or the timeout passes. On Android this must run off
            // the main thread, because network I/O there raises NetworkOnMainThreadException,
            // which the catches below do not handle.
            https.call(SOAP_ACTION, e);

            // getResponse throws SoapFault, a subclass of IOException, when the server returns a
            // SOAP fault, so faults end in the catch below. The raw cast expects a Vector whose
            // elements are SoapObject rows; any other reply shape raises ClassCastException, which
            // is not caught here.
            Vector<SoapObject> response = (Vector) e.getResponse();
            // Each row overwrites both fields, so with several rows the last one wins, and with
            // none the user stays as constructed.
            for(SoapObject soapObject : response) {
                // getProperty by name needs the field in every row; ksoap2 throws a
                // RuntimeException for an unknown name, and the two catches here do not cover it.
                user.setNumber(soapObject.getProperty("naluno").toString());
                user.setName(soapObject.getProperty("nome").toString());
            }
        } catch (IOException e1) {
            // The failure is only printed; the method still returns user, so the caller cannot
            // tell a failed call from an empty reply.
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return user;
    }

    /**
     * Calls anolectivoactual, which takes no per-user value, and returns the cd_lectivo text of
     * the last reply row, or "" if the call fails or no rows come back.
     */
    public String getanolectivo(){

        String SOAP_ACTION = "uri:mobile#anolectivoactual";
        String METHOD_NAME_ANO = "anolectivoactual";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        // Only the three service fields are sent; this operation has no student or course filter.
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_ANO);
        u.addProperty("input", input);
        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);
        // Starts as "" so that a failed call or an empty reply yields an empty string rather than
        // null.
        String ano = "";
        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response) {
                // Logs each row's value under the tag teste before keeping it; with several rows
                // only the last one survives in ano.
                Log.d("teste", soapObject.getProperty("cd_lectivo").toString());
                ano =  soapObject.getProperty("cd_lectivo").toString();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return ano;
    }

    //verscao alternativa
    public utilizador getuserreginfo2(String login){

        // The result follows the same rules as in getuserreginfo: the last row's naluno and nome
        // win, and the object is returned untouched on failure.
        utilizador user = new utilizador();
        String SOAP_ACTION = "uri:mobile#infoaluno";
        String METHOD_NAME = "infoaluno";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("login", "demo00001");

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);
        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response) {
                user.setNumber(soapObject.getProperty("naluno").toString());
                user.setName(soapObject.getProperty("nome").toString());
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return user;
    }

    /**
     * Sends the same anolectivoactual request and applies the same last-row rule as getanolectivo,
     * returning "" on failure.
     */
    public String getanolectivo2(){

        String SOAP_ACTION = "uri:mobile#anolectivoactual";
        String METHOD_NAME_ANO = "anolectivoactual";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_ANO);
        u.addProperty("input", input);
        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);
        String ano = "";
        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response) {
                Log.d("teste", soapObject.getProperty("cd_lectivo").toString());
                ano =  soapObject.getProperty("cd_lectivo").toString();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return ano;
    }

    //informacao dos alunos
    //metodo web service cursos inscritos
    public ArrayList<HashMap<String,String>>  cursosinscritos(String naluno){

        // One map per reply row, in reply order; the list is empty if the call fails or returns no
        // rows.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String,String>>();
        String SOAP_ACTION = "uri:mobile#cursosinscritos";
        String METHOD_NAME_curso = "cursosinscritos";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        // The student number goes under the property name nstudent, the name used by every
        // student-scoped operation here.
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        // Same host, port, path and timeout as every other method; changing serv, porto, urls or
        // timeout affects all operations together.
        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);

        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            // For a SOAP 1.1 envelope, ksoap2 sends the action string as the SOAPAction HTTP
            // header.
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response)

            {
                // A fresh map per row keeps rows independent; its keys equal the reply field names
                // cdcurso, nome, cdlectivo and cdlectivofmt.
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("cdcurso",soapObject.getProperty("cdcurso").toString());
                map.put("nome", soapObject.getProperty("nome").toString());
                map.put("cdlectivo", soapObject.getProperty("cdlectivo").toString());
                map.put("cdlectivofmt", soapObject.getProperty("cdlectivofmt").toString());


                linhas.add(map);

            }
        } catch (IOException e1) {
            // Printed only; linhas is still the empty list created above, since no row is added
            // before the call succeeds.
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;
    }

    //metodo cursos inscritos respectivos creditos
    public ArrayList<HashMap<String,String>>  cursosinscritoscreditos(String naluno){

        // Same list-of-maps shape as cursosinscritos, but each map carries the credit counters and
        // holds the course name under nmcurso rather than nome.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String,String>>();
        String SOAP_ACTION = "uri:mobile#cursosinscritoscreditos";
        String METHOD_NAME_curso = "cursosinscritoscreditos";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;


        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response)

            {
                // All eleven values are copied as text under keys equal to the reply field names,
                // so counters such as nr_credito must be parsed before any arithmetic.
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("cdcurso",soapObject.getProperty("cdcurso").toString());
                map.put("nmcurso", soapObject.getProperty("nmcurso").toString());
                map.put("cdlectivo", soapObject.getProperty("cdlectivo").toString());
                map.put("cdlectivofmt", soapObject.getProperty("cdlectivofmt").toString());
                map.put("nr_discip", soapObject.getProperty("nr_discip").toString());
                map.put("nr_credito", soapObject.getProperty("nr_credito").toString());
                map.put("nr_cre_ins", soapObject.getProperty("nr_cre_ins").toString());
                map.put("nr_cre_apr", soapObject.getProperty("nr_cre_apr").toString());
                map.put("nr_cre_rep", soapObject.getProperty("nr_cre_rep").toString());
                map.put("nr_cre_out", soapObject.getProperty("nr_cre_out").toString());
                map.put("nr_cre_curso", soapObject.getProperty("nr_cre_curso").toString());


                linhas.add(map);

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;
    }


    //informacao detalhada do aluno global
    public User infoalunoglobal(String nstudent) {

        // Filled from the infoalunoglobal reply; its fields keep whatever User's constructor set
        // if the call fails or no row comes back.
        User user = new User();

        String SOAP_ACTION = "uri:mobile#infoalunoglobal";
        String METHOD_NAME= "infoalunoglobal";
        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        // Unlike getuserreginfo, this operation is keyed by the student number, sent as nstudent,
        // not by a login.
        input.addProperty("nstudent", nstudent);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            // Every row overwrites all seven contact fields, so only the last row's values remain.
            for (SoapObject soapObject : response) {
                user.setMorada(soapObject.getProperty("morada").toString());
                // The reply field cdpostal is stored through setCodPostal; the other reply names
                // match their setters directly.
                user.setCodPostal(soapObject.getProperty("cdpostal").toString());
                user.setSubpostal(soapObject.getProperty("subpostal").toString());
                user.setDspostal(soapObject.getProperty("dspostal").toString());
                user.setTelemovel(soapObject.getProperty("telemovel").toString());
                user.setTelefone(soapObject.getProperty("telefone").toString());
                user.setEmail(soapObject.getProperty("email").toString());
            }//end foreach

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return user;

    }//end infoalunoglobal

    //Referencias por pagar
    public ArrayList<HashMap<String, String>> referenciasporpagar (String naluno){

        // Each map describes one reference row; the list keeps reply order and is empty on
        // failure.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#referenciasporpagar";
        String METHOD_NAME_curso = "referenciasporpagar";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;


        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)

            {
                HashMap<String, String> map = new HashMap<String, String>();
                // The reply's descricao is stored under the key prestacao, so readers of these
                // maps must ask for prestacao, not descricao.
                map.put("prestacao", soapObject.getProperty("descricao").toString());
                map.put("datafim", soapObject.getProperty("datafim").toString());
                map.put("valor", soapObject.getProperty("valor").toString());
                map.put("referencia", soapObject.getProperty("referencia").toString());
                map.put("entidade", soapObject.getProperty("entidade").toString());

                linhas.add(map);

            }
        } catch (IOException e1) {
            // On failure the empty list is returned, the same as for a student with no rows.
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;

    }//end referencias por pagar

    //Referencias pagas
    public ArrayList<HashMap<String, String>> referenciaspagas(String naluno) {

        // Same request shape and map keys as referenciasporpagar; only the operation name differs.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#referenciaspagas";
        String METHOD_NAME_curso = "referenciaspagas";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;


        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)

            {
                HashMap<String, String> map = new HashMap<String, String>();
                // descricao is again stored as prestacao, matching the keys produced by
                // referenciasporpagar.
                map.put("prestacao", soapObject.getProperty("descricao").toString());
                map.put("datafim", soapObject.getProperty("datafim").toString());
                map.put("valor", soapObject.getProperty("valor").toString());
                map.put("referencia", soapObject.getProperty("referencia").toString());
                map.put("entidade", soapObject.getProperty("entidade").toString());

                linhas.add(map);

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;

    }//end referencias pagas


    //Historico Disciplinas aprovadas aprovadas
    public LinkedHashMap<Integer, Disciplina> disciplinasaprovadas(String naluno, String cd_curso_sel, String cdlectivo){

        // LinkedHashMap keyed by the counter i, so keys run 0..n-1 in reply order and iteration
        // follows that order.
        LinkedHashMap<Integer, Disciplina> disciplinas = new LinkedHashMap<Integer, Disciplina>();
        String SOAP_ACTION = "uri:mobile#disciplinasaprovadas";
        String METHOD_NAME_curso = "disciplinasaprovadas";

        //parametro
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);
        // Filters by student, cdlectivo and cdcurso, written in this order inside input.
        input.addProperty("cdlectivo", cdlectivo);
        input.addProperty("cdcurso", cd_curso_sel);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);


        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //input
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);
            // i is the next key to use; it is local, so each call starts its keys at 0.
            int i=0;

            Vector<SoapObject> response = (Vector) e.getResponse();
            // This method, dividatotalcc and historicocursosdisciplinas are the only ones that
            // test the response for null before looping; a null reply leaves the map empty.
            if (response != null){
                for (SoapObject soapObject : response){

                    Disciplina disciplina = new Disciplina();
                    // Display text built from a_s_cur: a value of "2" becomes "2º Ano". The raw
                    // value is also kept through setAno_s_cur.
                    disciplina.setAno(soapObject.getProperty("a_s_cur").toString() + "º Ano");
                    disciplina.setAno_s_cur(soapObject.getProperty("a_s_cur").toString());
                    disciplina.setDisciplina(soapObject.getProperty("disciplina").toString());
                    // Dates, epoch and grade are copied exactly as the service sends them, with no
                    // parsing or formatting.
                    disciplina.setDataInscricao(soapObject.getProperty("dt_inscri").toString());
                    disciplina.setTurma(soapObject.getProperty("turma").toString());
                    disciplina.setEpoca(soapObject.getProperty("ds_avalia").toString());
                    disciplina.setDataAvaliacao(soapObject.getProperty("dt_avalia").toString());
                    disciplina.setDataLancamento(soapObject.getProperty("dtlancamento").toString());
                    disciplina.setNota(soapObject.getProperty("nr_not_fin").toString());

                     // Stored under the current i, then i is incremented so the next row takes the
                     // following key.
                     disciplinas.put(i, disciplina);
                    i++;

                }

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return disciplinas;

    }//end historicodisciplinas


    //contar los creditos cursos por historico
    public String countcredits(String nstudent, String cdcurso, String cdlectivo) {

        String SOAP_ACTION = "uri:mobile#countcredits";
        String METHOD_NAME = "countcredits";

        //parametros
        String credito="";
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", nstudent);
        input.addProperty("cdcurso", cdcurso);
        // The order here is student, cdcurso, cdlectivo, while disciplinasaprovadas adds cdlectivo
        // before cdcurso.
        input.addProperty("cdlectivo", cdlectivo);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;


        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            // Each row overwrites credito, so with several rows only the last credits value is
            // returned.
            for(SoapObject creditObject : response) {
                credito =  creditObject.getProperty("credits").toString();
            }
        }

        catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return credito;
    }


    //nects por ano lectivo
    public LinkedHashMap<Integer, Cursos_Creditos_Detalhe> nectsanolectivo(String nstudent, String cdcurso, String cdlectivo) {

        // One Cursos_Creditos_Detalhe per reply row, keyed 0..n-1 in reply order; the map is empty
        // on failure.
        LinkedHashMap<Integer, Cursos_Creditos_Detalhe> n = new LinkedHashMap<Integer, Cursos_Creditos_Detalhe>();

        String SOAP_ACTION = "uri:mobile#nectsanolectivo";
        String METHOD_NAME = "nectsanolectivo";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", nstudent);
        input.addProperty("cdcurso", cdcurso);
        input.addProperty("cdlectivo", cdlectivo);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            int i=0;
            for(SoapObject soapObject : response) {
                Cursos_Creditos_Detalhe cdd = new Cursos_Creditos_Detalhe();
                // cd_lectivo feeds setAno, nr_credito the yearly total and nr_discip the subject
                // credits; each reply field goes to exactly one setter, all as text.
                cdd.setAno(soapObject.getProperty("cd_lectivo").toString());
                cdd.setCreditosAprovados(soapObject.getProperty("nr_cre_apr").toString());
                cdd.setCreditosInscritos(soapObject.getProperty("nr_cre_ins").toString());
                cdd.setCreditosOutros(soapObject.getProperty("nr_cre_out").toString());
                cdd.setCreditosReprovados(soapObject.getProperty("nr_cre_rep").toString());
                cdd.setCreditosTotaisAno(soapObject.getProperty("nr_credito").toString());
                cdd.setCreditosDisciplinas(soapObject.getProperty("nr_discip").toString());
                n.put(i, cdd);
                i++;
            }

        }

        catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return n;
    }


    //obter media
    public int calculomedia(String nstudent, String cdcurso) {

        String SOAP_ACTION = "uri:mobile#calculomedia";
        String METHOD_NAME = "calculomedia";
        // fim stays 0 if the call fails; otherwise it is set from the weighted average below.
        int fim = 0;



        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", nstudent);
        input.addProperty("cdcurso", cdcurso);
        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();

            // Running float totals: totalects sums the credits and soma sums grade times credits;
            // both start at 0 on each call.
            float totalects = 0 ;
            float soma = 0 ;
            int c = 0;
            // f counts the rows seen, and the check below uses it to decide whether to divide at
            // all.
            int f = 0;
            for(SoapObject soapObject : response) {

                // Both fields must parse as floats. Float.parseFloat throws NumberFormatException
                // for text such as a decimal comma or an empty string, and that exception is not
                // caught here.
                String nr_not_fin = soapObject.getProperty("nr_not_fin").toString();
                String ects = soapObject.getProperty("nr_credito").toString();

                totalects = totalects + Float.parseFloat(ects);

                // media ponderada pelos creditos ECTS
                soma = soma + (Float.parseFloat(nr_not_fin)*Float.parseFloat(ects));
                c++;
                f++;
            }

            // Example: a grade of 14 with 6 credits and a grade of 16 with 3 credits give soma =
            // 84 + 48 = 132 and totalects = 9. The quotient 132/9 = 14.67 rounds to 15. With no
            // rows f is 0 and the result is 0 without dividing.
            if(f>0){

                // Math.round on a float returns an int and rounds halves up, so 14.5 becomes 15.
                // If rows exist but all credits are 0, both totals are 0, 0/0 is NaN, and
                // Math.round(NaN) returns 0.
                fim = Math.round(soma/totalects);

            }else{
                fim = 0;
            }
        }

        catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return fim;
    }//end obter media


    /**
     * Asks dividatotalcc for the student's per-course debt rows and returns one Curso for each,
     * keyed 0..n-1 in reply order. contacorrente sends the same operation but returns plain maps.
     */
    public LinkedHashMap<Integer, Curso> dividatotalcc(String naluno) {

        LinkedHashMap<Integer, Curso> cursos = new LinkedHashMap<Integer, Curso>();
        String SOAP_ACTION = "uri:mobile#dividatotalcc";
        String METHOD_NAME = "dividatotalcc";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;


        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);
            int i=0;

            Vector<SoapObject> response = (Vector) e.getResponse();
            if (response != null){
                for( SoapObject soapObject : response)

                {
                    Curso curso = new Curso();
                    // nr_conta goes to setContacorrente; cd_curso, nm_curso and divida_total fill
                    // the code, name and debt, all as text.
                    curso.setContacorrente(soapObject.getProperty("nr_conta").toString());
                    curso.setCodigo(soapObject.getProperty("cd_curso").toString() );
                    curso.setCurso(soapObject.getProperty("nm_curso").toString() );
                    curso.setDivida(soapObject.getProperty("divida_total").toString());

                    // Keys follow reply order because i advances once per stored row.
                    cursos.put(i, curso);
                    i++;
                }

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return cursos;
    }


    //referencia relativa a conta
    public ArrayList<HashMap<String, String>> referenciaporconta (String conta){

        // One map per reference row for a single account; the list is empty on failure.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#referenciaporconta";
        String METHOD_NAME = "referenciaporconta";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        // The only filter is the account, sent as conta; no student number goes with this request.
        input.addProperty("conta", conta);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)

            {
                // Nine keys, named exactly as the reply fields, including planospag and divida;
                // all values stay text.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("conta", soapObject.getProperty("conta").toString());
                map.put("vl_total", soapObject.getProperty("vl_total").toString());
                map.put("ds_item", soapObject.getProperty("ds_item").toString());
                map.put("referencia_fmt", soapObject.getProperty("referencia_fmt").toString());
                map.put("dt_lim_pag", soapObject.getProperty("dt_lim_pag").toString());
                map.put("vlc_pago", soapObject.getProperty("vlc_pago").toString());
                map.put("entidade", soapObject.getProperty("entidade").toString());
                map.put("planospag", soapObject.getProperty("planospag").toString());
                map.put("divida", soapObject.getProperty("divida").toString());

                linhas.add(map);

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;

    }//end referenciaporconta

    //Planopagamento
    public ArrayList<HashMap<String, String>> Planopagamento (String nstudent){

        // One map per payment plan of the student, in reply order; the list is empty on failure.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#planopagamento";
        String METHOD_NAME = "planopagamento";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", nstudent);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response){

                HashMap<String, String> map = new HashMap<String, String>();

                // These four fields are copied before the state and the remaining dates and totals
                // after it; HashMap keeps no order, so the sequence of puts does not matter.
                map.put("id", soapObject.getProperty("id").toString());
                map.put("nr_conta", soapObject.getProperty("nr_conta").toString());
                map.put("nr_plano", soapObject.getProperty("nr_plano").toString());
                map.put("dt_registo", soapObject.getProperty("dt_registo").toString());

                // Turns the state code into a Portuguese label, so "1" becomes "Activo" and "3"
                // becomes "Concluído". Matching uses String equality, so a code outside "0" to
                // "7", or one with spaces, matches no case; that map then has no estado key and
                // get("estado") returns null.
                switch (soapObject.getProperty("estado").toString()) {
                    case "0": map.put("estado", "Proposto");
                        break;
                    case "1": map.put("estado", "Activo");
                        break;
                    case "2": map.put("estado", "Incumprimento");
                        break;
                    case "3": map.put("estado", "Concluído");
                        break;
                    case "4": map.put("estado", "Rejeitado");
                        break;
                    case "5": map.put("estado", "Cancelado");
                        break;
                    case "6": map.put("estado", "Expirado");
                        break;
                    case "7": map.put("estado", "Substituído");
                        break;
                }

                // Copied as text without regard to the state, so every row's map has all three
                // date keys whatever the plan's estado.
                map.put("dt_autorizacao", soapObject.getProperty("dt_autorizacao").toString());
                map.put("dt_cancelado", soapObject.getProperty("dt_cancelado").toString());
                map.put("dt_rejeitado", soapObject.getProperty("dt_rejeitado").toString());
                map.put("vl_total", soapObject.getProperty("vl_total").toString());
                map.put("nr_prestacao", soapObject.getProperty("nr_prestacao").toString());

                linhas.add(map);

            }//end foreach

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return linhas;

    }//end Planopagamento


    //Referenciasplanopagamento
    public ArrayList<HashMap<String, String>> Referenciasplanopagamento (String idplano){

        // Lists the instalment references of one plan; idplano is the only filter besides the
        // service fields.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#referenciasplanopagamento";
        String METHOD_NAME = "referenciasplanopagamento";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("idplano", idplano);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)
            {
                // Nine fields per instalment, with keys equal to the reply names; liquidada and
                // limite stay text, so any yes/no or date test is left to the reader.
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("id", soapObject.getProperty("id").toString());
                map.put("nrplano", soapObject.getProperty("nrplano").toString());
                map.put("nrprestacao", soapObject.getProperty("nrprestacao").toString());
                map.put("dtvencimento", soapObject.getProperty("dtvencimento").toString());
                map.put("liquidada", soapObject.getProperty("liquidada").toString());
                map.put("referencia", soapObject.getProperty("referencia").toString());
                map.put("entidade", soapObject.getProperty("entidade").toString());
                map.put("valor", soapObject.getProperty("valor").toString());
                map.put("limite", soapObject.getProperty("limite").toString());

                linhas.add(map);

            }//end foreach


            } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return linhas;

    }//end Referenciasplanopagamento


    //referenciaspgdetalhe
    public ArrayList<HashMap<String, String>> Referenciaspgdetalhe (String nrconta, String idreferencia){

        // Detail lines of one reference, filtered by account and reference id together; the list
        // is empty on failure.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#referenciaspgdetalhe";
        String METHOD_NAME = "referenciaspgdetalhe";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nrconta", nrconta);
        input.addProperty("idreferencia", idreferencia);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response){

                HashMap<String, String> map = new HashMap<String, String>();

                // Four text fields per line; valor and vlpago are kept as received, so comparing
                // them needs parsing first.
                map.put("item", soapObject.getProperty("item").toString());
                map.put("valor", soapObject.getProperty("valor").toString());
                map.put("descricao", soapObject.getProperty("descricao").toString());
                map.put("vlpago", soapObject.getProperty("vlpago").toString());

                linhas.add(map);

            }//end foreach

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return linhas;

    }//end Referenciaspgdetalhe


    //contacorrente
    public ArrayList<HashMap<String, String>> contacorrente (String naluno){

        // Returns the rows of the dividatotalcc operation as maps instead of Curso objects.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        // Uses the dividatotalcc operation, so this method and dividatotalcc send the same request
        // for a given student.
        String SOAP_ACTION = "uri:mobile#dividatotalcc";
        String METHOD_NAME = "dividatotalcc";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)
            {

                HashMap<String, String> map = new HashMap<String, String>();
                // Keys drop the underscores of the reply names, so nr_conta becomes nrconta and
                // divida_total becomes dividatotal. cd_estado, which dividatotalcc does not read,
                // is kept here as cdestado.
                map.put("nrconta", soapObject.getProperty("nr_conta").toString());
                map.put("cdcurso", soapObject.getProperty("cd_curso").toString());
                map.put("nmcurso", soapObject.getProperty("nm_curso").toString());
                map.put("cdestado", soapObject.getProperty("cd_estado").toString());
                map.put("dividatotal", soapObject.getProperty("divida_total").toString());

                linhas.add(map);

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;

    }//end contacorrente


    //dividarefmb
    public ArrayList<HashMap<String, String>> dividarefmb (String nrconta){

        // One map per reference row of one account; the list is empty on failure.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#dividarefmb";
        String METHOD_NAME = "dividarefmb";

        //parametro
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        // The nrconta argument is sent under the property name conta, as in referenciaporconta.
        input.addProperty("conta", nrconta);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)
            {
                HashMap<String, String> map = new HashMap<String, String>();
                // Five text fields per row, each stored under the same name as the reply field.
                map.put("descricao", soapObject.getProperty("descricao").toString());
                map.put("referencia", soapObject.getProperty("referencia").toString());
                map.put("valor", soapObject.getProperty("valor").toString());
                map.put("data", soapObject.getProperty("data").toString());
                map.put("entidade", soapObject.getProperty("entidade").toString());

                linhas.add(map);
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {e1.printStackTrace();}

        return linhas;

    }//end dividarefmb


    //metodo web service historico cursos
    public ArrayList<HashMap<String, String>> historicocursos (String naluno){

        // One map per course in the student's history, in reply order; the list is empty on
        // failure.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#historicocursos";
        String METHOD_NAME = "historicocursos";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;
        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for (SoapObject soapObject : response)

            {
                HashMap<String, String> map = new HashMap<String, String>();
                // Six fields, including the final grade notafim and the approved credit total, all
                // kept as text.
                map.put("cdcurso",soapObject.getProperty("cdcurso").toString());
                map.put("nmcurso", soapObject.getProperty("nmcurso").toString());
                map.put("cdbolonha", soapObject.getProperty("cdbolonha").toString());
                map.put("totalcreditosaprov", soapObject.getProperty("totalcreditosaprov").toString());
                map.put("datafim", soapObject.getProperty("datafim").toString());
                map.put("notafim", soapObject.getProperty("notafim").toString());

                linhas.add(map);

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;
    }

    //historicocursoscreditos
    public ArrayList<HashMap<String, String>> historicocursoscreditos(String naluno, String cdcurso) {

        // Same eleven keys as cursosinscritoscreditos, with the rows limited to one course through
        // cdcurso.
        ArrayList<HashMap<String, String>> linhas = new ArrayList<HashMap<String, String>>();
        String SOAP_ACTION = "uri:mobile#historicocursoscreditos";
        String METHOD_NAME_curso = "historicocursoscreditos";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);
        input.addProperty("cdcurso", cdcurso);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);
        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response)


            {
                // A fresh map per row; keys equal the reply names, so code reading
                // cursosinscritoscreditos maps can read these too.
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("cdcurso",soapObject.getProperty("cdcurso").toString());
                map.put("nmcurso", soapObject.getProperty("nmcurso").toString());
                map.put("cdlectivo", soapObject.getProperty("cdlectivo").toString());
                map.put("cdlectivofmt", soapObject.getProperty("cdlectivofmt").toString());
                map.put("nr_discip", soapObject.getProperty("nr_discip").toString());
                map.put("nr_credito", soapObject.getProperty("nr_credito").toString());
                map.put("nr_cre_ins", soapObject.getProperty("nr_cre_ins").toString());
                map.put("nr_cre_apr", soapObject.getProperty("nr_cre_apr").toString());
                map.put("nr_cre_rep", soapObject.getProperty("nr_cre_rep").toString());
                map.put("nr_cre_out", soapObject.getProperty("nr_cre_out").toString());
                map.put("nr_cre_curso", soapObject.getProperty("nr_cre_curso").toString());


                linhas.add(map);


            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1)

        {
            e1.printStackTrace();
        }

        return linhas;
    }


    //Historico Disciplinas de cursos por codigo
    public LinkedHashMap<Integer, Disciplina> historicocursosdisciplinas (String naluno, String cd_curso_sel) {

        // Same Disciplina mapping as disciplinasaprovadas, but filtered only by student and
        // course, without a cdlectivo.
        LinkedHashMap<Integer, Disciplina> disciplinas = new LinkedHashMap<Integer, Disciplina>();
        String SOAP_ACTION = "uri:mobile#historicocursosdisciplinas";
        String METHOD_NAME_curso = "historicocursosdisciplinas";

        //parametro
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", naluno);
        input.addProperty("cdcurso", cd_curso_sel);

        SoapObject u = new SoapObject(namespace, METHOD_NAME_curso);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //input
        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;


        HttpsTransportSE https = new HttpsTransportSE(serv, porto, urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);

        try {
            https.call(SOAP_ACTION, e);
            int i=0;

            Vector<SoapObject> response = (Vector) e.getResponse();
            // A null reply leaves the map empty, as in disciplinasaprovadas.
            if (response != null){
                for (SoapObject soapObject : response){

                    Disciplina disciplina = new Disciplina();
                    // Same display text as in disciplinasaprovadas: "1" becomes "1º Ano".
                    disciplina.setAno(soapObject.getProperty("a_s_cur").toString() + "º Ano");
                    disciplina.setAno_s_cur(soapObject.getProperty("a_s_cur").toString());
                    disciplina.setDisciplina(soapObject.getProperty("disciplina").toString());
                    disciplina.setDataInscricao(soapObject.getProperty("dt_inscri").toString());
                    disciplina.setTurma(soapObject.getProperty("turma").toString());
                    disciplina.setEpoca(soapObject.getProperty("ds_avalia").toString());
                    disciplina.setDataAvaliacao(soapObject.getProperty("dt_avalia").toString());
                    disciplina.setDataLancamento(soapObject.getProperty("dtlancamento").toString());
                    disciplina.setNota(soapObject.getProperty("nr_not_fin").toString());

                    // Keys 0..n-1 follow reply order.
                    disciplinas.put(i, disciplina);
                    i++;

                }

            }

        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return disciplinas;

    }//end Historico Disciplinas


    //obter media em ects
    public String calculomediaects(String nstudent, String cdcurso) {

        // Unlike calculomedia, the average arrives from the service as text in mediaects; nothing
        // is computed here.
        String SOAP_ACTION = "uri:mobile#calculomediaects";
        String METHOD_NAME = "calculomediaects";


        //parametros
        SoapObject input = new SoapObject(namespace, "input");
        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        input.addProperty("ipclient", ipclient);
        input.addProperty("nstudent", nstudent);
        input.addProperty("cdcurso", cdcurso);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);
        // Stays "" on failure or an empty reply; otherwise it holds the last row's mediaects.
        String xMedia ="";

        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response)
            {

                xMedia = soapObject.getProperty("mediaects").toString();

            }




        } catch (IOException e1) {
            e1.printStackTrace();

        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return xMedia;
    }


    //Informacao da versao
    public ArrayList<HashMap<String,String>>  getinfoversao(){

        // List of version rows, each map holding versao, upgrade and urlplaystore as text; the
        // list is empty on failure.
        ArrayList<HashMap<String, String>> versaoArray = new ArrayList<HashMap<String,String>>();
        String SOAP_ACTION = "uri:mobile#infoversao";
        String METHOD_NAME = "infoversao";

        //parametros
        SoapObject input = new SoapObject(namespace, "input");

        input.addProperty("userlogin", userlogin);
        input.addProperty("userpass", userpass);
        // Only the service fields are sent; the version query depends on no student.
        input.addProperty("ipclient", ipclient);

        SoapObject u = new SoapObject(namespace, METHOD_NAME);
        u.addProperty("input", input);

        //WS call
        SoapSerializationEnvelope e = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        e.setOutputSoapObject(u);
        e.implicitTypes = true;
        e.bodyOut = u;
        e.encodingStyle = SoapEnvelope.XSI;

        HttpsTransportSE https = new HttpsTransportSE(serv,porto,urls, timeout);
        https.debug = true;

        String xmlQueryHeader = "<!--?xml version='1.0' encoding= 'UTF-8' ?-->";
        https.setXmlVersionTag(xmlQueryHeader);
        try {
            https.call(SOAP_ACTION, e);

            Vector<SoapObject> response = (Vector) e.getResponse();
            for(SoapObject soapObject : response) {
                // A new map per row, so repeated rows stay separate entries in reply order.
                HashMap<String, String> xversao = new HashMap<String, String>();
                xversao.put("versao", soapObject.getProperty("versao").toString());
                xversao.put("upgrade", soapObject.getProperty("upgrade").toString());
                xversao.put("urlplaystore", soapObject.getProperty("urlplaystore").toString());
                versaoArray.add(xversao);

            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XmlPullParserException e1) {
            e1.printStackTrace();
        }

        return  versaoArray;
    }


}
