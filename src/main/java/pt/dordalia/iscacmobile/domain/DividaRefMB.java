package pt.dordalia.iscacmobile.domain;

/**
 * A debt's Multibanco payment reference: descricao, referencia, valor and data (entidade is never set).
 */
public class DividaRefMB {
    private String descricao;
    private String referencia;
    private String valor;
    private String data;
    private String entidade;

    public DividaRefMB(String descricao, String referencia, String valor, String data) {
        this.descricao = descricao;
        this.referencia = referencia;
        this.valor = valor;
        this.data = data;
    }

    public DividaRefMB() {  }

}
