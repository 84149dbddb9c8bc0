/*
 * Stores one row of credit figures as seven strings, with a getter and setter for each. Nothing is
 * parsed or checked, so any numeric use needs the caller to convert the values.
 */
package pt.dordalia.iscacmobile.domain;

public class Cursos_Creditos_Detalhe {
    private String ano;
    private String creditosTotaisAno;
    private String creditosInscritos;
    private String creditosAprovados;
    private String creditosReprovados;
    private String creditosOutros;
    /**
     * Values arrive as text, so a figure such as "6" stays the string "6", and summing two rows
     * needs Integer.parseInt or similar on each.
     */
    private String creditosDisciplinas;

    /**
     * Arguments are taken in the order the fields are declared, so a positional call passes ano
     * first and creditosDisciplinas last.
     */
    public Cursos_Creditos_Detalhe(String ano, String creditosTotaisAno, String creditosInscritos, String creditosAprovados, String creditosReprovados, String creditosOutros, String creditosDisciplinas) {
        this.ano = ano;
        this.creditosTotaisAno = creditosTotaisAno;
        this.creditosInscritos = creditosInscritos;
        this.creditosAprovados = creditosAprovados;
        this.creditosReprovados = creditosReprovados;
        this.creditosOutros = creditosOutros;
        this.creditosDisciplinas = creditosDisciplinas;

    }

    /**
     * Leaves all seven fields null; the setters fill them one at a time and no field depends on
     * another.
     */
    public Cursos_Creditos_Detalhe() { }

    public String getCreditosDisciplinas() {
        return creditosDisciplinas;
    }

    public void setCreditosDisciplinas(String creditosDisciplinas) {
        this.creditosDisciplinas = creditosDisciplinas;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public void setCreditosTotaisAno(String creditosTotaisAno) {
        this.creditosTotaisAno = creditosTotaisAno;
    }

    public void setCreditosInscritos(String creditosInscritos) {
        this.creditosInscritos = creditosInscritos;
    }

    public void setCreditosAprovados(String creditosAprovados) {
        this.creditosAprovados = creditosAprovados;
    }

    public void setCreditosReprovados(String creditosReprovados) {
        this.creditosReprovados = creditosReprovados;
    }

    public void setCreditosOutros(String creditosOutros) {
        this.creditosOutros = creditosOutros;
    }

    public String getCreditosTotaisAno() {
        return creditosTotaisAno;
    }

    public String getCreditosInscritos() {
        return creditosInscritos;
    }

    public String getCreditosAprovados() {
        return creditosAprovados;
    }

    public String getCreditosReprovados() {
        return creditosReprovados;
    }

    public String getCreditosOutros() {
        return creditosOutros;
    }
}
