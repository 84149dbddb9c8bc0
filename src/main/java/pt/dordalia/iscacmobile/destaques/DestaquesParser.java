package pt.dordalia.iscacmobile.destaques;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads the highlights feed: a root element holding one element a highlight, with the child
 * elements titulo, descricao, data, tipo and imagem (the picture's address).
 */
public class DestaquesParser {

    /**
     * The highlights in feed order under the keys 0..n-1; an empty map for a feed with none.
     */
    public LinkedHashMap<Integer, Destaques> parse(InputStream in) throws XmlPullParserException, IOException {
        LinkedHashMap<Integer, Destaques> destaques = new LinkedHashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            HashMap<String, String> campos = new HashMap<>();
            for (int evento = parser.next(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
                if (evento == XmlPullParser.START_TAG && parser.getDepth() == 3) {
                    campos.put(parser.getName(), parser.nextText().trim());
                } else if (evento == XmlPullParser.END_TAG && parser.getDepth() == 2) {
                    destaques.put(destaques.size(), new Destaques(campo(campos, "titulo"), campo(campos, "descricao"),
                            campo(campos, "data"), campo(campos, "tipo"), campo(campos, "imagem")));
                    campos.clear();
                }
            }
        } finally {
            in.close();
        }
        return destaques;
    }

    private static String campo(HashMap<String, String> campos, String nome) {
        return campos.containsKey(nome) ? campos.get(nome) : "";
    }
}
