package pt.dordalia.iscacmobile.avisos;

import android.content.Context;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.R;
import pt.dordalia.iscacmobile.utils.LeituraFeed;

/**
 * Reads the notices feed, whose fields are named by the aviso_parser_* strings (titulo,
 * subtitulo, descricao, data, tipo, servico).
 */
public class AvisosParser {

    /**
     * The notices in feed order under the keys 0..n-1; an empty map for a feed with none.
     */
    public LinkedHashMap<Integer, Avisos> parse(InputStream in, Context context) throws XmlPullParserException, IOException {
        // LinkedHashMap keeps insertion order, so iteration follows the feed's order.
        LinkedHashMap<Integer, Avisos> avisos = new LinkedHashMap<>();
        for (HashMap<String, String> campos : LeituraFeed.entradas(in)) {
            // size() before the put is the next key: first notice 0, second 1. A field the entry
            // lacks becomes "" through campo.
            avisos.put(avisos.size(), new Avisos(
                    LeituraFeed.campo(campos, context.getString(R.string.aviso_parser_titulo)),
                    LeituraFeed.campo(campos, context.getString(R.string.aviso_parser_subtitulo)),
                    LeituraFeed.campo(campos, context.getString(R.string.aviso_parser_descricao)),
                    LeituraFeed.campo(campos, context.getString(R.string.aviso_parser_data)),
                    LeituraFeed.campo(campos, context.getString(R.string.aviso_parser_tipo)),
                    LeituraFeed.campo(campos, context.getString(R.string.aviso_parser_servico))));
        }
        return avisos;
    }
}
