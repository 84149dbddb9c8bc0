package pt.dordalia.iscacmobile.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the school's feeds: a root element holding one element an entry, whose child elements
 * are the entry's fields.
 */
public class LeituraFeed {

    /** The entries in feed order, each as its fields' names and trimmed texts. */
    public static List<HashMap<String, String>> entradas(InputStream in) throws XmlPullParserException, IOException {
        List<HashMap<String, String>> entradas = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take it from the document or its default.
            parser.setInput(in, null);
            HashMap<String, String> campos = new HashMap<>();
            for (int evento = parser.next(); evento != XmlPullParser.END_DOCUMENT; evento = parser.next()) {
                // Root is depth 1, an entry 2, its fields 3. nextText reads the field's text and
                // stops on the field's end tag. It throws if the field has child elements.
                if (evento == XmlPullParser.START_TAG && parser.getDepth() == 3) {
                    // A field repeated within one entry keeps its last text.
                    campos.put(parser.getName(), parser.nextText().trim());
                } else if (evento == XmlPullParser.END_TAG && parser.getDepth() == 2) {
                    entradas.add(campos);
                    // A fresh map, so the entries do not share one. An entry with no fields is
                    // still added, as an empty map.
                    campos = new HashMap<>();
                }
            }
        } finally {
            // The stream is closed on success and on a parse error alike. The error still reaches
            // the caller.
            in.close();
        }
        return entradas;
    }

    /** The field's text, or "" when the entry lacks it. */
    public static String campo(HashMap<String, String> campos, String nome) {
        return campos.containsKey(nome) ? campos.get(nome) : "";
    }
}
