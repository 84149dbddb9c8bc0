package pt.dordalia.iscacmobile.domain;

/**
 * One line of a payment-plan instalment: the item, its description, its value and what is paid.
 */
public class ItemsPPDetalhe {
    /**
     * Every field stays null until its setter is called.
     */
    private String id;
    private String descricao;
    /**
     * Value and paid amount are held as text as given. Nothing here parses them as numbers.
     */
    private String valor;
    private String vlpago;

    public ItemsPPDetalhe() {  }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getVlpago() {
        return vlpago;
    }

    public void setVlpago(String vlpago) {
        this.vlpago = vlpago;
    }
}
