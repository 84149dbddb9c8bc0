/*
 * Represents one current-account entry, and the single class serves two shapes. One is a dated
 * movement with a description, reference and amount; the other is an installment with a due date,
 * paid value, plan and debt. Each constructor fills only its shape's fields and leaves the others
 * null, so readers must know which constructor built an instance.
 */
package pt.dordalia.iscacmobile.domain;

public class ItemsCC {
    private String data;
    private String descricao;
    private String referencia;
    private String valor;
    private String entidade;
    private String prestacao;
    private String vencimento;
    private String contacorrente;
    private String valorpago;
    private String planopagamento;
    private String divida;

    /**
     * Sets data, descricao, referencia and valor; entidade and all the installment fields stay
     * null.
     */
    public ItemsCC(String data, String descricao, String referencia, String valor) {
        this.data = data;
        this.descricao = descricao;
        this.referencia = referencia;
        this.valor = valor;
    }

    /**
     * Same as the four-argument form, plus entidade.
     */
    public ItemsCC(String data, String descricao, String referencia, String valor, String entidade) {
        this.data = data;
        this.descricao = descricao;
        this.referencia = referencia;
        this.valor = valor;
        this.entidade = entidade;
    }

    /**
     * Fills the installment shape. Data and descricao are not parameters and stay null, while
     * referencia, valor and entidade are shared with the other shapes.
     */
    public ItemsCC(String prestacao, String vencimento, String referencia, String valor, String entidade, String contacorrente, String valorpago, String planopagamento, String divida) {
        this.prestacao = prestacao;
        this.vencimento = vencimento;
        this.referencia = referencia;
        this.valor = valor;
        this.entidade = entidade;
        this.contacorrente = contacorrente;
        this.valorpago = valorpago;
        this.planopagamento = planopagamento;
        this.divida = divida;
    }

    /**
     * Leaves all eleven fields null.
     */
    public ItemsCC() {  }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPrestacao() { return prestacao; }

    public String getVencimento() { return vencimento; }

    public void setPrestacao(String prestacao) { this.prestacao = prestacao; }

    public void setVencimento(String vencimento) { this.vencimento = vencimento; }

    /**
     * Referencia, valor and entidade have their setters here and their getters at the end of the
     * class; all accessors are plain reads and writes with no checks.
     */
    public void setReferencia(String referencia) { this.referencia = referencia; }

    public void setValor(String valor) { this.valor = valor; }

    public void setEntidade(String entidade) { this.entidade = entidade; }

    public String getContacorrente() {
        return contacorrente;
    }

    public void setContacorrente(String contacorrente) {
        this.contacorrente = contacorrente;
    }

    public String getValorpago() {
        return valorpago;
    }

    public void setValorpago(String valorpago) {
        this.valorpago = valorpago;
    }

    public String getPlanopagamento() {
        return planopagamento;
    }

    public void setPlanopagamento(String planopagamento) {
        this.planopagamento = planopagamento;
    }

    public String getDivida() {
        return divida;
    }

    public void setDivida(String divida) {
        this.divida = divida;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getValor() {
        return valor;
    }

    public String getEntidade() {
        return entidade;
    }

}
