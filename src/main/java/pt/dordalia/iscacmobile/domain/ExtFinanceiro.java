/*
 * Holds one financial statement line as five strings: installment, due date, settlement,
 * settlement date and amount. The values are fixed at construction because the class has only
 * getters.
 */
package pt.dordalia.iscacmobile.domain;

public class ExtFinanceiro {
    private String prestacao;
    private String vencimento;
    private String liquidacao;
    private String liquidacaoData;
    private String valor;

    public ExtFinanceiro(String prestacao, String vencimento, String liquidacao, String liquidacaoData, String valor) {
        this.prestacao = prestacao;
        this.vencimento = vencimento;
        this.liquidacao = liquidacao;
        this.liquidacaoData = liquidacaoData;
        this.valor = valor;
    }

    /**
     * Gives an object whose fields all stay null, since no setter exists to fill them.
     */
    public ExtFinanceiro() {  }

    public String getPrestacao() {
        return prestacao;
    }

    public String getVencimento() {
        return vencimento;
    }

    public String getLiquidacao() {
        return liquidacao;
    }

    public String getLiquidacaoData() {
        return liquidacaoData;
    }

    public String getValor() {
        return valor;
    }

}
