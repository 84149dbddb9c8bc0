/*
 * Bundles the eight text fields of one offer as an immutable value. The constructor is the only
 * place they are set, and the class exposes getters but no setters, so a built Emprego never
 * changes.
 */
package pt.dordalia.iscacmobile.emprego;

public class Emprego {
    private String referencia;
    private String entidade;
    private String tipooferta;
    private String areaservico;
    private String areaprofissional;
    private String destaque;
    private String localizacao;
    private String link;

    /**
     * Parameter order matters because all eight are strings; a swapped pair at a call site
     * compiles but stores values under the wrong getters.
     */
    public Emprego(String referencia, String entidade, String tipooferta, String areaservico, String areaprofissional, String destaque, String localizacao, String link) {
        this.referencia = referencia;
        this.entidade = entidade;
        this.tipooferta = tipooferta;
        this.areaservico = areaservico;
        this.areaprofissional = areaprofissional;
        this.destaque = destaque;
        this.localizacao = localizacao;
        this.link = link;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getTipooferta() {
        return tipooferta;
    }

    public String getEntidade() {
        return entidade;
    }

    public String getAreaservico() {
        return areaservico;
    }

    public String getDestaque() {
        return destaque;
    }

    public String getLocalizacao() {
        return localizacao;
    }

    public String getLink() {
        return link;
    }

    public String getAreaprofissional() {
        return areaprofissional;
    }
}
