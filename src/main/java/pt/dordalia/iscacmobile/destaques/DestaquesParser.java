package pt.dordalia.iscacmobile.destaques;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.utils.LeituraFeed;

/**
 * Reads the highlights feed, whose fields are titulo, descricao, data, tipo and imagem (the
 * picture's address).
 */
public class DestaquesParser {

    /**
     * The highlights in feed order under the keys 0..n-1; an empty map for a feed with none.
     */
    public LinkedHashMap<Integer, Destaques> parse(InputStream in) throws XmlPullParserException, IOException {
        // Insertion order is kept, so iterating gives the highlights as they came in the feed.
        LinkedHashMap<Integer, Destaques> destaques = new LinkedHashMap<>();
        for (HashMap<String, String> campos : LeituraFeed.entradas(in)) {
            // size() before the put is the next key, so keys run 0..n-1 with no gap. A missing
            // field, imagem included, comes back as "".
            destaques.put(destaques.size(), new Destaques(LeituraFeed.campo(campos, "titulo"),
                    LeituraFeed.campo(campos, "descricao"), LeituraFeed.campo(campos, "data"),
                    LeituraFeed.campo(campos, "tipo"), LeituraFeed.campo(campos, "imagem")));
        }
        return destaques;
    }
}
