/*
 * Carries a course as plain strings plus two nested structures: the credit summary and the ordered
 * map of subjects. Both nested structures stay null until their setters are called. Each
 * constructor fills a different subset of the string fields and leaves the rest null, so which
 * getters return data depends on which constructor built the object.
 */
package pt.dordalia.iscacmobile.domain;

import java.util.LinkedHashMap;

public class Curso {
    private String codigocurso;
    private Cursos_Creditos creditos;
    /**
     * LinkedHashMap iterates in the order entries were put in, not in key order. The setter stores
     * the caller's map itself, so later changes to that map show here.
     */
    private LinkedHashMap<Integer, Disciplina> disciplinas;

    /**
     * Separate from codigocurso, which no constructor sets.
     */
    private String codigo;
    private String curso;
    /**
     * Written by the tipo constructor parameter and by both setTipo and setCdlectivo, so getTipo
     * and getCdlectivo read the same field.
     */
    private String cdlectivo;
    private String divida;
    private String contacorrente;
    private String cdlectivofmt;
    private String media;

    public Curso(String codigo, String curso){
        this.codigo = codigo;
        this.curso = curso;

    }

    public Curso(String codigo, String curso, String tipo){
        this.codigo = codigo;
        this.curso = curso;
        this.cdlectivo = tipo;
    }

    public Curso(String codigo, String curso, String divida, String contacorrente){
        this.codigo = codigo;
        this.curso = curso;
        this.divida = divida;
        this.contacorrente = contacorrente;
    }


    /**
     * Only this constructor sets cdlectivofmt and media; the others leave them null.
     */
    public Curso(String codigo, String curso, String tipo, String cdlectivofmt, String media){
        this.codigo = codigo;
        this.curso = curso;
        this.cdlectivo = tipo;
        this.cdlectivofmt = cdlectivofmt;
        this.media = media;
    }

    /**
     * Leaves every field null, including creditos and disciplinas.
     */
    public Curso() { }

    public String getCdlectivofmt() {
        return cdlectivofmt;
    }

    public void setCdlectivofmt(String cdlectivofmt) {
        this.cdlectivofmt = cdlectivofmt;
    }

    public void setCdlectivo(String cdlectivo) {
        this.cdlectivo = cdlectivo;
    }

    public String getContacorrente() {
        return contacorrente;
    }

    public void setContacorrente(String contacorrente) {
        this.contacorrente = contacorrente;
    }

    public String getDivida() {
        return divida;
    }

    public void setDivida(String divida) {
        this.divida = divida;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCurso() {
        return curso;
    }

    public void setCurso(String curso) {
        this.curso = curso;
    }

    public String getCodigocurso() {
        return codigocurso;
    }

    public void setCodigocurso(String codigocurso) {
        this.codigocurso = codigocurso;
    }

    public String getTipo() {
        return cdlectivo;
    }

    public void setTipo(String tipo) {
        this.cdlectivo = tipo;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public Cursos_Creditos getCreditos() {
        return creditos;
    }

    public String getCdlectivo() { return cdlectivo; }

    public void setCreditos(Cursos_Creditos creditos) {
        this.creditos = creditos;
    }

    public LinkedHashMap<Integer, Disciplina> getDisciplinas() {
        return disciplinas;
    }

    public void setDisciplinas(LinkedHashMap<Integer, Disciplina> disciplinas) {
        this.disciplinas = disciplinas;
    }

}
