package pt.dordalia.iscacmobile.emprego;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Reads the job-offers feed: a root element holding one element an offer, with the child elements
 * referencia, entidade, tipooferta, areaservico, areaprofissional, destaque ("S" for a featured
 * offer), localizacao and link.
 */
public class EmpregoParser {

    /** pedido for the featured offers only. */
    private static final int PEDIDO_DESTAQUES = 1;

    /**
     * The offers in feed order under the keys 0..n-1: the featured ones for pedido 1, all of them
     * otherwise; an empty map when there are none.
     */
    public LinkedHashMap<Integer, Emprego> parse(InputStream in, Context context, int pedido) throws XmlPullParserException, IOException {
        LinkedHashMap<Integer, Emprego> ofertas = new LinkedHashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            HashMap<String, String> campos = new HashMap<>();
            for (int evento = parser.next(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
                if (evento == XmlPullParser.START_TAG && parser.getDepth() == 3) {
                    campos.put(parser.getName(), parser.nextText().trim());
                } else if (evento == XmlPullParser.END_TAG && parser.getDepth() == 2) {
                    if (pedido != PEDIDO_DESTAQUES || "S".equals(campos.get("destaque"))) {
                        ofertas.put(ofertas.size(), new Emprego(campo(campos, "referencia"), campo(campos, "entidade"),
                                campo(campos, "tipooferta"), campo(campos, "areaservico"), campo(campos, "areaprofissional"),
                                campo(campos, "destaque"), campo(campos, "localizacao"), campo(campos, "link")));
                    }
                    campos.clear();
                }
            }
        } finally {
            in.close();
        }
        return ofertas;
    }

    private static String campo(HashMap<String, String> campos, String nome) {
        return campos.containsKey(nome) ? campos.get(nome) : "";
    }
}
