/*
 * Feeds inline XML to the three feed parsers and checks that entries come out keyed 0..n-1 in feed
 * order, that field text is trimmed, that a field an entry lacks reads as "", and that
 * EmpregoParser with pedido 1 keeps only entries whose destaque is exactly "S".
 */
package pt.dordalia.iscacmobile;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import org.junit.Test;

import pt.dordalia.iscacmobile.avisos.Avisos;
import pt.dordalia.iscacmobile.avisos.AvisosParser;
import pt.dordalia.iscacmobile.destaques.Destaques;
import pt.dordalia.iscacmobile.destaques.DestaquesParser;
import pt.dordalia.iscacmobile.emprego.Emprego;
import pt.dordalia.iscacmobile.emprego.EmpregoParser;

/** The feed parsers' rules: keys 0..n-1 in feed order, a missing field is empty, the featured filter. */
public class FeedParsersTest extends AppTest {

    /**
     * Wraps the XML as UTF-8 bytes; LeituraFeed closes the stream once it has read it.
     */
    private static InputStream feed(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void entriesKeepFeedOrderAndMissingFieldsAreEmpty() throws Exception {
        // The first aviso has titulo " A " (to test trimming) and tipo but no servico, and the
        // second has servico but no tipo, so each entry is missing one field.
        LinkedHashMap<Integer, Avisos> avisos = new AvisosParser().parse(feed("<avisos>"
                + "<aviso><titulo> A </titulo><tipo>Aviso</tipo></aviso>"
                + "<aviso><titulo>B</titulo><servico>Biblioteca</servico></aviso></avisos>"), context());
        assertEquals("[0, 1]", avisos.keySet().toString());
        assertEquals("A", avisos.get(0).getTitle());
        assertEquals("", avisos.get(0).getServico());
        assertEquals("Biblioteca", avisos.get(1).getServico());
        assertEquals("", avisos.get(1).getTipo());

        LinkedHashMap<Integer, Destaques> destaques = new DestaquesParser().parse(feed(
                "<destaques><destaque><titulo>C</titulo><tipo>Evento</tipo></destaque></destaques>"));
        assertEquals("Evento", destaques.get(0).getTipo());
        assertEquals("", destaques.get(0).getImagem());
    }

    @Test
    public void pedidoOneKeepsOnlyTheFeaturedOffers() throws Exception {
        String xml = "<ofertas><oferta><referencia>R1</referencia><destaque>N</destaque></oferta>"
                + "<oferta><referencia>R2</referencia><destaque>S</destaque></oferta>"
                + "<oferta><referencia>R3</referencia></oferta></ofertas>";
        // R1 has destaque "N" and R3 has none, so only R2 passes the filter, and it is numbered 0
        // because keys count only kept entries.
        LinkedHashMap<Integer, Emprego> featured = new EmpregoParser().parse(feed(xml), context(), 1);
        assertEquals("[0]", featured.keySet().toString());
        assertEquals("R2", featured.get(0).getReferencia());

        // Any pedido other than 1, here 2, skips the filter, so all three offers come back and
        // R3's absent destaque reads as "".
        LinkedHashMap<Integer, Emprego> all = new EmpregoParser().parse(feed(xml), context(), 2);
        assertEquals("[0, 1, 2]", all.keySet().toString());
        assertEquals("R3", all.get(2).getReferencia());
        assertEquals("", all.get(2).getDestaque());
    }
}
