package pt.dordalia.iscacmobile.domain;

/**
 * There are no getters, so the fields are only reachable through reflection-based mapping.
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
        // This assigns entidade to itself, so entidade stays null.
        this.entidade = entidade;
    }

    public DividaRefMB() {  }

}
