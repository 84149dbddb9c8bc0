package pt.dordalia.iscacmobile.emprego;

import android.content.Context;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import pt.dordalia.iscacmobile.utils.LeituraFeed;

/**
 * Reads the job-offers feed, whose fields are referencia, entidade, tipooferta, areaservico,
 * areaprofissional, destaque ("S" for a featured offer), localizacao and link.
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
        for (HashMap<String, String> campos : LeituraFeed.entradas(in)) {
            // With pedido 1, an entry whose destaque is absent (get gives null) or anything but
            // exactly "S" is skipped. Any other pedido keeps every entry.
            if (pedido != PEDIDO_DESTAQUES || "S".equals(campos.get("destaque"))) {
                // Keys come from size(), so skipped entries leave no gap. The second entry, if it
                // is the only featured one, gets key 0.
                ofertas.put(ofertas.size(), new Emprego(LeituraFeed.campo(campos, "referencia"),
                        LeituraFeed.campo(campos, "entidade"), LeituraFeed.campo(campos, "tipooferta"),
                        LeituraFeed.campo(campos, "areaservico"), LeituraFeed.campo(campos, "areaprofissional"),
                        LeituraFeed.campo(campos, "destaque"), LeituraFeed.campo(campos, "localizacao"),
                        LeituraFeed.campo(campos, "link")));
            }
        }
        return ofertas;
    }
}
