/*
 * Holds one account summary row as five strings (account number, course code and name, a status
 * code and a total debt), with no parsing or validation of any of them.
 */
package pt.dordalia.iscacmobile.domain;

public class ContaCorrente {
    private String nrconta;
    private String cdcurso;
    private String nmcurso;
    private String cdestado;
    /**
     * Read and written through getDivida and setDivida, so callers use a different name than the
     * field.
     */
    private String dividatotal;


    public ContaCorrente(String nrconta, String cdcurso, String nmcurso, String cdestado, String dividatotal) {
        this.nrconta = nrconta;
        this.cdcurso = cdcurso;
        this.nmcurso = nmcurso;
        this.cdestado = cdestado;
        this.dividatotal = dividatotal;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public ContaCorrente() { }


    public String getNrconta() {
        return nrconta;
    }

    public void setNrconta(String nrconta) {
        this.nrconta = nrconta;
    }

    public String getCdcurso() {
        return cdcurso;
    }

    public void setCdcurso(String cdcurso) {
        this.cdcurso = cdcurso;
    }

    public String getNmcurso() {
        return nmcurso;
    }

    public void setNmcurso(String nmcurso) {
        this.nmcurso = nmcurso;
    }

    public String getCdestado() {
        return cdestado;
    }

    public void setCdestado(String cdestado) {
        this.cdestado = cdestado;
    }

    public String getDivida() {
        return dividatotal;
    }

    public void setDivida(String divida) {
        this.dividatotal = divida;
    }
}
