package pt.dordalia.iscacmobile.avisos;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.R;

/**
 * Reads the notices feed: a root element holding one element a notice, whose child elements are
 * named by the aviso_parser_* strings (titulo, subtitulo, descricao, data, tipo, servico).
 */
public class AvisosParser {

    /**
     * The notices in feed order under the keys 0..n-1; an empty map for a feed with none.
     */
    public LinkedHashMap<Integer, Avisos> parse(InputStream in, Context context) throws XmlPullParserException, IOException {
        LinkedHashMap<Integer, Avisos> avisos = new LinkedHashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            HashMap<String, String> campos = new HashMap<>();
            for (int evento = parser.next(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
                if (evento == XmlPullParser.START_TAG && parser.getDepth() == 3) {
                    campos.put(parser.getName(), parser.nextText().trim());
                } else if (evento == XmlPullParser.END_TAG && parser.getDepth() == 2) {
                    avisos.put(avisos.size(), new Avisos(campo(campos, context, R.string.aviso_parser_titulo),
                            campo(campos, context, R.string.aviso_parser_subtitulo),
                            campo(campos, context, R.string.aviso_parser_descricao),
                            campo(campos, context, R.string.aviso_parser_data),
                            campo(campos, context, R.string.aviso_parser_tipo),
                            campo(campos, context, R.string.aviso_parser_servico)));
                    campos.clear();
                }
            }
        } finally {
            in.close();
        }
        return avisos;
    }

    private static String campo(HashMap<String, String> campos, Context context, int nome) {
        String valor = campos.get(context.getString(nome));
        return valor == null ? "" : valor;
    }
}
