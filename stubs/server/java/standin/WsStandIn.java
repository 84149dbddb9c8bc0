/*
 * Stand-in for the school's server, which cannot be had here. It answers the SOAP calls of
 * pt.dordalia.iscacmobile.ws.connection at https://mobile-ws.example/service.php, each computed
 * from the tables in stubs/server/data for the parameters sent, and serves the files in
 * stubs/server/www (feeds and images) to GET. It listens on 127.0.0.1:443; the JVM finds it
 * through -Djdk.net.hosts.file=stubs/hosts and trusts the certificate that the build makes
 * (-Dstandin.keystore, -Djavax.net.ssl.trustStore). JDK only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class WsStandIn {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final File DIR = new File(System.getProperty("standin.dir", "stubs/server"));

    private static HttpsServer server;
    private static final Map<String, String> settings = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    private WsStandIn() { }

    /** Starts the server, unless this JVM already runs one on the port. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/stubs/server.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ws-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", WsStandIn::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Changes a value of geral.tsv (versao, upgrade, anolectivo...) until reset(). */
    public static synchronized void set(String key, String value) {
        settings.put(key, value);
    }

    /** Serves content at path in place of the file in www/ until reset(). */
    public static synchronized void serve(String path, String content) {
        files.put(path, content.getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized void reset() {
        settings.clear();
        files.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                soap(exchange);
            } else {
                file(exchange);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        synchronized (WsStandIn.class) {
            body = files.get(path);
        }
        File file = new File(new File(DIR, "www"), path);
        if (body == null && file.isFile() && !path.contains("..")) {
            body = Files.readAllBytes(file.toPath());
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = path.endsWith(".xml") ? "text/xml; charset=utf-8"
                    : path.endsWith(".png") ? "image/png" : "application/octet-stream";
            send(exchange, 200, type, body);
        }
    }

    private static void soap(HttpExchange exchange) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
        Element call = firstChild(firstChild(envelope, "Body"), null);
        Map<String, String> p = new HashMap<>();
        Element input = call == null ? null : firstChild(call, "input");
        for (Node n = input == null ? null : input.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                p.put(n.getLocalName(), n.getTextContent());
            }
        }
        String method = call == null ? "" : call.getLocalName();
        List<Map<String, String>> rows;
        try {
            rows = answer(method, p);
        } catch (IllegalArgumentException e) {
            String fault = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Client</faultcode><faultstring>"
                    + escape(e.getMessage()) + "</faultstring></SOAP-ENV:Fault>";
            send(exchange, 500, "text/xml; charset=utf-8", envelope(fault));
            return;
        }
        StringBuilder xml = new StringBuilder();
        xml.append("<ns1:").append(method).append("Response xmlns:ns1=\"uri:mobile\"><return>");
        for (Map<String, String> row : rows) {
            xml.append("<item>");
            for (Map.Entry<String, String> field : row.entrySet()) {
                xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                        .append("</").append(field.getKey()).append('>');
            }
            xml.append("</item>");
        }
        xml.append("</return></ns1:").append(method).append("Response>");
        send(exchange, 200, "text/xml; charset=utf-8", envelope(xml.toString()));
    }

    /** The rows that the method gives for these parameters. */
    static List<Map<String, String>> answer(String method, Map<String, String> p) throws IOException {
        String aluno = p.get("nstudent");
        String ano = setting("anolectivo");
        List<Map<String, String>> out = new ArrayList<>();
        switch (method) {
            case "infoaluno":
                for (Map<String, String> a : table("alunos", r -> r.get("login").equals(p.get("login")))) {
                    out.add(row(a, "naluno", "nome"));
                }
                return out;
            case "anolectivoactual":
                out.add(row("cd_lectivo", ano));
                return out;
            case "infoalunoglobal":
                for (Map<String, String> a : table("alunos", r -> r.get("naluno").equals(aluno))) {
                    out.add(row(a, "morada", "cdpostal", "subpostal", "dspostal", "telemovel", "telefone", "email"));
                }
                return out;
            case "historicocursos":
                for (Map<String, String> c : cursos(aluno)) {
                    Map<String, String> r = row(c, "cdcurso", "nmcurso", "cdbolonha");
                    r.put("totalcreditosaprov", String.valueOf(creditos(disciplinas(aluno, c.get("cdcurso"), null), 10, 20)));
                    r.putAll(row(c, "datafim", "notafim"));
                    out.add(r);
                }
                return out;
            case "cursosinscritos":
            case "cursosinscritoscreditos":
                for (Map<String, String> c : cursos(aluno)) {
                    if (!disciplinas(aluno, c.get("cdcurso"), ano).isEmpty()) {
                        if (method.equals("cursosinscritos")) {
                            Map<String, String> r = row(c, "cdcurso");
                            r.put("nome", c.get("nmcurso"));
                            r.put("cdlectivo", ano);
                            r.put("cdlectivofmt", formatoAno(ano));
                            out.add(r);
                        } else {
                            out.add(creditosAno(aluno, c, ano));
                        }
                    }
                }
                return out;
            case "historicocursoscreditos":
            case "nectsanolectivo":
                for (Map<String, String> c : cursos(aluno)) {
                    if (!c.get("cdcurso").equals(p.get("cdcurso"))) {
                        continue;
                    }
                    for (String lectivo : anos(disciplinas(aluno, c.get("cdcurso"), null))) {
                        if (method.equals("historicocursoscreditos")) {
                            out.add(creditosAno(aluno, c, lectivo));
                        } else if (lectivo.equals(p.get("cdlectivo"))) {
                            Map<String, String> r = creditosAno(aluno, c, lectivo);
                            r.put("cd_lectivo", lectivo);
                            out.add(row(r, "cd_lectivo", "nr_cre_apr", "nr_cre_ins", "nr_cre_out", "nr_cre_rep", "nr_credito", "nr_discip"));
                        }
                    }
                }
                return out;
            case "disciplinasaprovadas":
            case "historicocursosdisciplinas":
                List<Map<String, String>> ds = disciplinas(aluno, p.get("cdcurso"),
                        method.equals("disciplinasaprovadas") ? p.get("cdlectivo") : null);
                ds.sort(Comparator.comparing((Map<String, String> d) -> Integer.parseInt(d.get("a_s_cur")))
                        .thenComparing(d -> d.get("cdlectivo")));
                for (Map<String, String> d : ds) {
                    out.add(row(d, "a_s_cur", "disciplina", "dt_inscri", "turma", "ds_avalia", "dt_avalia", "dtlancamento", "nr_not_fin"));
                }
                return out;
            case "countcredits":
                out.add(row("credits", String.valueOf(creditos(disciplinas(aluno, p.get("cdcurso"), p.get("cdlectivo")), 10, 20))));
                return out;
            case "calculomedia":
                for (Map<String, String> d : disciplinas(aluno, p.get("cdcurso"), null)) {
                    if (Integer.parseInt(d.get("nr_not_fin")) >= 10) {
                        out.add(row(d, "nr_not_fin", "nr_credito"));
                    }
                }
                return out;
            case "calculomediaects":
                BigDecimal soma = BigDecimal.ZERO;
                int ects = 0;
                for (Map<String, String> d : disciplinas(aluno, p.get("cdcurso"), null)) {
                    int nota = Integer.parseInt(d.get("nr_not_fin"));
                    if (nota >= 10) {
                        int credito = Integer.parseInt(d.get("nr_credito"));
                        soma = soma.add(BigDecimal.valueOf((long) nota * credito));
                        ects += credito;
                    }
                }
                if (ects > 0) {
                    out.add(row("mediaects", dinheiro(soma.divide(BigDecimal.valueOf(ects), 2, RoundingMode.HALF_UP))));
                }
                return out;
            case "dividatotalcc":
                for (Map<String, String> c : table("contas", r -> r.get("naluno").equals(aluno))) {
                    BigDecimal divida = BigDecimal.ZERO;
                    for (Map<String, String> ref : referencias(c.get("nr_conta"), "N")) {
                        divida = divida.add(valor(ref.get("valor")));
                    }
                    Map<String, String> r = row(c, "nr_conta", "cd_curso", "nm_curso", "cd_estado");
                    r.put("divida_total", dinheiro(divida));
                    out.add(r);
                }
                return out;
            case "dividarefmb":
                for (Map<String, String> ref : referencias(p.get("conta"), "N")) {
                    Map<String, String> r = row(ref, "descricao", "referencia", "valor");
                    r.put("data", ref.get("datafim"));
                    r.put("entidade", ref.get("entidade"));
                    out.add(r);
                }
                return out;
            case "referenciaporconta":
                List<Map<String, String>> refs = referencias(p.get("conta"), null);
                BigDecimal total = BigDecimal.ZERO;
                for (Map<String, String> ref : refs) {
                    total = total.add(valor(ref.get("valor")));
                }
                for (Map<String, String> ref : refs) {
                    boolean pago = ref.get("pago").equals("S");
                    Map<String, String> r = row("conta", p.get("conta"));
                    r.put("vl_total", dinheiro(total));
                    r.put("ds_item", ref.get("descricao"));
                    r.put("referencia_fmt", ref.get("referencia"));
                    r.put("dt_lim_pag", ref.get("datafim"));
                    r.put("vlc_pago", pago ? ref.get("valor") : "0,00");
                    r.put("entidade", ref.get("entidade"));
                    r.put("planospag", table("planos", x -> x.get("nr_conta").equals(p.get("conta"))).isEmpty() ? "N" : "S");
                    r.put("divida", pago ? "0,00" : ref.get("valor"));
                    out.add(r);
                }
                return out;
            case "referenciasporpagar":
            case "referenciaspagas":
                boolean pagas = method.equals("referenciaspagas");
                for (Map<String, String> c : table("contas", r -> r.get("naluno").equals(aluno))) {
                    for (Map<String, String> ref : referencias(c.get("nr_conta"), pagas ? "S" : "N")) {
                        if (!pagas || ref.get("cdlectivo").equals(ano)) {
                            out.add(row(ref, "descricao", "datafim", "valor", "referencia", "entidade"));
                        }
                    }
                }
                return out;
            case "planopagamento":
                for (Map<String, String> pl : table("planos", r -> r.get("naluno").equals(aluno))) {
                    BigDecimal totalPlano = BigDecimal.ZERO;
                    List<Map<String, String>> prestacoes = table("prestacoes", r -> r.get("idplano").equals(pl.get("id")));
                    for (Map<String, String> pr : prestacoes) {
                        totalPlano = totalPlano.add(valorPrestacao(pr.get("id")));
                    }
                    Map<String, String> r = row(pl, "id", "nr_conta", "nr_plano", "dt_registo", "estado", "dt_autorizacao", "dt_cancelado", "dt_rejeitado");
                    r.put("vl_total", dinheiro(totalPlano));
                    r.put("nr_prestacao", String.valueOf(prestacoes.size()));
                    out.add(r);
                }
                return out;
            case "referenciasplanopagamento":
                for (Map<String, String> pr : table("prestacoes", r -> r.get("idplano").equals(p.get("idplano")))) {
                    Map<String, String> r = row(pr, "id");
                    r.put("nrplano", table("planos", x -> x.get("id").equals(pr.get("idplano"))).get(0).get("nr_plano"));
                    r.putAll(row(pr, "nrprestacao", "dtvencimento", "liquidada", "referencia", "entidade"));
                    r.put("valor", dinheiro(valorPrestacao(pr.get("id"))));
                    r.put("limite", pr.get("limite"));
                    out.add(r);
                }
                return out;
            case "referenciaspgdetalhe":
                for (Map<String, String> pr : table("prestacoes", r -> r.get("id").equals(p.get("idreferencia")))) {
                    boolean daConta = !table("planos", x -> x.get("id").equals(pr.get("idplano"))
                            && x.get("nr_conta").equals(p.get("nrconta"))).isEmpty();
                    if (daConta) {
                        for (Map<String, String> it : table("prestacoes_itens", r -> r.get("idprestacao").equals(pr.get("id")))) {
                            out.add(row(it, "item", "valor", "descricao", "vlpago"));
                        }
                    }
                }
                return out;
            case "infoversao":
                Map<String, String> v = row("versao", setting("versao"));
                v.put("upgrade", setting("upgrade"));
                v.put("urlplaystore", setting("urlplaystore"));
                out.add(v);
                return out;
            default:
                throw new IllegalArgumentException("unknown method " + method);
        }
    }

    private static List<Map<String, String>> cursos(String aluno) throws IOException {
        return table("cursos", r -> r.get("naluno").equals(aluno));
    }

    /** The student's disciplines in a course, of one academic year or (lectivo null) of all. */
    private static List<Map<String, String>> disciplinas(String aluno, String curso, String lectivo) throws IOException {
        return table("disciplinas", r -> r.get("naluno").equals(aluno) && r.get("cdcurso").equals(curso)
                && (lectivo == null || r.get("cdlectivo").equals(lectivo)));
    }

    private static List<String> anos(List<Map<String, String>> disciplinas) {
        List<String> anos = new ArrayList<>();
        for (Map<String, String> d : disciplinas) {
            if (!anos.contains(d.get("cdlectivo"))) {
                anos.add(d.get("cdlectivo"));
            }
        }
        anos.sort(null);
        return anos;
    }

    /** ECTS of the disciplines whose grade lies in [min, max]. */
    private static int creditos(List<Map<String, String>> disciplinas, int min, int max) {
        int soma = 0;
        for (Map<String, String> d : disciplinas) {
            int nota = Integer.parseInt(d.get("nr_not_fin"));
            if (nota >= min && nota <= max) {
                soma += Integer.parseInt(d.get("nr_credito"));
            }
        }
        return soma;
    }

    /** A course's credits in one year: enrolled, passed (10-20), failed (1-9), other (absent). */
    private static Map<String, String> creditosAno(String aluno, Map<String, String> curso, String lectivo) throws IOException {
        List<Map<String, String>> ds = disciplinas(aluno, curso.get("cdcurso"), lectivo);
        Map<String, String> r = row(curso, "cdcurso", "nmcurso");
        r.put("cdlectivo", lectivo);
        r.put("cdlectivofmt", formatoAno(lectivo));
        r.put("nr_discip", String.valueOf(ds.size()));
        r.put("nr_credito", String.valueOf(creditos(ds, 0, 20)));
        r.put("nr_cre_ins", String.valueOf(creditos(ds, 0, 20)));
        r.put("nr_cre_apr", String.valueOf(creditos(ds, 10, 20)));
        r.put("nr_cre_rep", String.valueOf(creditos(ds, 1, 9)));
        r.put("nr_cre_out", String.valueOf(creditos(ds, 0, 0)));
        r.put("nr_cre_curso", curso.get("nr_cre_curso"));
        return r;
    }

    private static String formatoAno(String lectivo) throws IOException {
        List<Map<String, String>> anos = table("anoslectivos", r -> r.get("cdlectivo").equals(lectivo));
        return anos.isEmpty() ? lectivo : anos.get(0).get("cdlectivofmt");
    }

    /** An account's references, the paid ("S"), the unpaid ("N") or (null) all. */
    private static List<Map<String, String>> referencias(String conta, String pago) throws IOException {
        return table("referencias", r -> r.get("nr_conta").equals(conta) && (pago == null || r.get("pago").equals(pago)));
    }

    private static BigDecimal valorPrestacao(String id) throws IOException {
        BigDecimal soma = BigDecimal.ZERO;
        for (Map<String, String> it : table("prestacoes_itens", r -> r.get("idprestacao").equals(id))) {
            soma = soma.add(valor(it.get("valor")));
        }
        return soma;
    }

    private static BigDecimal valor(String text) {
        return new BigDecimal(text.replace(',', '.'));
    }

    /** Money as the school's service writes it: two decimals after a comma. */
    private static String dinheiro(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
    }

    private static synchronized String setting(String key) throws IOException {
        if (settings.containsKey(key)) {
            return settings.get(key);
        }
        for (Map<String, String> r : table("geral", x -> x.get("chave").equals(key))) {
            return r.get("valor");
        }
        return "";
    }

    /**
     * The rows of data/NAME.tsv (a header line, then tab-separated values) that match. A value
     * "@+N" or "@-N" is the date N days from today, so due dates stay due or overdue.
     */
    private static List<Map<String, String>> table(String name, Predicate<Map<String, String>> filter) throws IOException {
        List<String> lines = Files.readAllLines(new File(new File(DIR, "data"), name + ".tsv").toPath(), StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            Map<String, String> r = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                String value = i < values.length ? values[i] : "";
                if (value.matches("@[+-]\\d+")) {
                    value = LocalDate.now().plusDays(Long.parseLong(value.substring(1).replace("+", ""))).toString();
                }
                r.put(header[i], value);
            }
            if (filter.test(r)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static Map<String, String> row(Map<String, String> from, String... fields) {
        Map<String, String> r = new LinkedHashMap<>();
        for (String f : fields) {
            r.put(f, from.get(f));
        }
        return r;
    }

    private static Map<String, String> row(String field, String value) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put(field, value);
        return r;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope"
                + " xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Body>"
                + body + "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
