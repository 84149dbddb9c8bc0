/*
 * Describes one installment of a payment plan as strings, plus an insertion-ordered map of detail
 * rows that starts null and is filled only by setItemPPDetalhe. All accessors are plain reads and
 * writes with no parsing or checks.
 */
package pt.dordalia.iscacmobile.domain;

import java.util.LinkedHashMap;

public class ItemsPP {
    private LinkedHashMap<Integer, ItemsPPDetalhe> itemPPDetalhe;
    private String id;
    private String nrplano;
    private String nrprestacao;
    private String dt_vencimento;
    private String liquidada;
    private String referencia;
    private String entidade;
    private String valor;
    /**
     * Receives the constructor's limite argument; getLimitep and setLimitep are its only
     * accessors.
     */
    private String limitep;

    /**
     * Parameter order differs from field order: limite and valor come second and third, before
     * nrplano, so positional callers must follow this list rather than the field list. For
     * example, new ItemsPP("1", "L", "V", ...) stores limitep "L" and valor "V".
     */
    public ItemsPP(String id, String limite, String valor, String nrplano, String nrprestacao, String dt_vencimento, String liquidada, String referencia, String entidade) {
        this.id = id;
        this.nrplano = nrplano;
        this.nrprestacao = nrprestacao;
        this.dt_vencimento = dt_vencimento;
        this.liquidada = liquidada;
        this.referencia = referencia;
        this.entidade = entidade;
        this.valor = valor;
        this.limitep = limite;
    }

    /**
     * Leaves all ten fields null, including the detail map.
     */
    public ItemsPP() {  }


    public String getId() {
        return id;
    }

    public String getValor() {
        return valor;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by every holder of this
     * object.
     */
    public LinkedHashMap<Integer, ItemsPPDetalhe> getItemPPDetalhe() {
        return itemPPDetalhe;
    }

    public void setItemPPDetalhe(LinkedHashMap<Integer, ItemsPPDetalhe> itemPPDetalhe) {
        this.itemPPDetalhe = itemPPDetalhe;
    }

    public String getLimitep() {
        return limitep;
    }

    public void setLimitep(String limitep) {
        this.limitep = limitep;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNrplano() {
        return nrplano;
    }

    public void setNrplano(String nrplano) {
        this.nrplano = nrplano;
    }

    public String getNrprestacao() {
        return nrprestacao;
    }

    public void setNrprestacao(String nrprestacao) {
        this.nrprestacao = nrprestacao;
    }

    public String getDt_vencimento() {
        return dt_vencimento;
    }

    public void setDt_vencimento(String dt_vencimento) {
        this.dt_vencimento = dt_vencimento;
    }

    public String getLiquidada() {
        return liquidada;
    }

    public void setLiquidada(String liquidada) {
        this.liquidada = liquidada;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getEntidade() {
        return entidade;
    }

    public void setEntidade(String entidade) {
        this.entidade = entidade;
    }
}
