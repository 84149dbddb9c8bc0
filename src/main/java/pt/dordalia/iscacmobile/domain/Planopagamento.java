/*
 * Models a payment plan header as strings: identifiers, the estado status, the dt_registo,
 * dt_autorizacao, dt_cancelado and dt_rejeitado dates, a total and an installment count. It also
 * holds an insertion-ordered map of its installments as ItemsPP objects. The map is not a
 * constructor parameter and stays null until setItenspp is called.
 */
package pt.dordalia.iscacmobile.domain;

import java.util.LinkedHashMap;

public class Planopagamento {
    /**
     * Keyed by Integer and ordered by insertion; getItenspp hands back this same map, not a copy.
     */
    private LinkedHashMap<Integer, ItemsPP> itenspp;
    private String id;
    private String nr_conta;
    private String nr_plano;
    private String dt_registo;
    /**
     * Stored as received; no code here checks it against the dt_ fields.
     */
    private String estado;
    private String dt_autorizacao;
    private String dt_cancelado;
    private String dt_rejeitado;
    private String vl_total;
    private String nr_prestacao;


    public LinkedHashMap<Integer, ItemsPP> getItenspp() {
        return itenspp;
    }

    public void setItenspp(LinkedHashMap<Integer, ItemsPP> itenspp) {
        this.itenspp = itenspp;
    }

    /**
     * Arguments follow the field declaration order from id to nr_prestacao. Every value is stored
     * as given, so date and amount formats are whatever the caller passes.
     */
    public Planopagamento(String id, String nr_conta, String nr_plano, String dt_registo, String estado, String dt_autorizacao, String dt_cancelado, String dt_rejeitado, String vl_total, String nr_prestacao) {
        this.id = id;
        this.nr_conta = nr_conta;
        this.nr_plano = nr_plano;
        this.dt_registo = dt_registo;
        this.estado = estado;
        this.dt_autorizacao = dt_autorizacao;
        this.dt_cancelado = dt_cancelado;
        this.dt_rejeitado = dt_rejeitado;
        this.vl_total = vl_total;
        this.nr_prestacao = nr_prestacao;
    }

    /**
     * Leaves all eleven fields null.
     */
    public Planopagamento() {  }

    public String getNr_prestacao() {
        return nr_prestacao;
    }

    public void setNr_prestacao(String nr_prestacao) {
        this.nr_prestacao = nr_prestacao;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNr_conta() {
        return nr_conta;
    }

    public void setNr_conta(String nr_conta) {
        this.nr_conta = nr_conta;
    }

    public String getNr_plano() {
        return nr_plano;
    }

    public void setNr_plano(String nr_plano) {
        this.nr_plano = nr_plano;
    }

    public String getDt_registo() {
        return dt_registo;
    }

    public void setDt_registo(String dt_registo) {
        this.dt_registo = dt_registo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getDt_autorizacao() {
        return dt_autorizacao;
    }

    public void setDt_autorizacao(String dt_autorizacao) {
        this.dt_autorizacao = dt_autorizacao;
    }

    public String getDt_cancelado() {
        return dt_cancelado;
    }

    public void setDt_cancelado(String dt_cancelado) {
        this.dt_cancelado = dt_cancelado;
    }

    public String getDt_rejeitado() {
        return dt_rejeitado;
    }

    public void setDt_rejeitado(String dt_rejeitado) {
        this.dt_rejeitado = dt_rejeitado;
    }

    /**
     * vl_total is text, so totalling or comparing amounts needs the caller to parse it first.
     */
    public String getVl_total() {
        return vl_total;
    }

    public void setVl_total(String vl_total) {
        this.vl_total = vl_total;
    }
}
