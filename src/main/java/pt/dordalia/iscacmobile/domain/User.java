/*
 * Keeps a person's profile text and several keyed collections in one mutable object that other
 * code fills piece by piece through setters and reads back through getters. Most fields start null
 * and stay null until their setter runs, so readers must expect null for any value that has not
 * been loaded yet. Each collection is a LinkedHashMap with Integer keys, which iterates in
 * insertion order. Getters hand out the stored map itself, so changes made through a returned map
 * are seen by every other holder of this User.
 */
package pt.dordalia.iscacmobile.domain;

import java.util.LinkedHashMap;

public class User {
    private  String numero;
    private String nome;
    private String email;
    private String image;
    private String subpostal;
    private String dspostal;
    private String morada;
    private String codPostal;
    private String telefone;
    private String telemovel;
    private String anoLectivoActual;
    private String codigocurso;

    /**
     * A single summary object, unlike the collections below; it stays null until setSitFinanceira
     * is called.
     */
    private SitFinanceira sitFinanceira;
    private String cursoSelecionado;
    /**
     * All six maps share the same contract: setters keep the reference passed in without copying
     * it, and getters return that reference unchanged, possibly null.
     */
    private LinkedHashMap<Integer, Curso> cursos;
    private LinkedHashMap<Integer, ExtFinanceiro> extractoFinanceiro;
    private LinkedHashMap<Integer,ItemsCC> itensCC;
    private LinkedHashMap<Integer,ContaCorrente> contaCorrente;
    private LinkedHashMap<Integer,HistoricoCursos> historicoCursos;
    private LinkedHashMap<Integer,Planopagamento> planospagamento;

    public LinkedHashMap<Integer, Planopagamento> getPlanospagamento() {
        return planospagamento;
    }

    public void setPlanospagamento(LinkedHashMap<Integer, Planopagamento> planospagamento) {
        this.planospagamento = planospagamento;
    }

    /**
     * Creates an empty user with every field null, to be filled through the setters.
     */
    public User() {
    }

    /**
     * Keeps only number, name, email and image; the address, phone, year and course fields and
     * every map stay null, so callers must set them separately.
     */
    public User(String numero, String nome, String email, String image, String password, String accountType, String authTokenType, String accountName, String token) {
        this.numero = numero;
        this.nome = nome;
        this.email = email;
        this.image = image;
    }

    public String getSubpostal() {
        return subpostal;
    }

    public void setSubpostal(String subpostal) {
        this.subpostal = subpostal;
    }

    public String getDspostal() {
        return dspostal;
    }

    public void setDspostal(String dspostal) {
        this.dspostal = dspostal;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnoLectivoActual() {
        return anoLectivoActual;
    }

    public void setAnoLectivoActual(String anoLectivoActual) {
        this.anoLectivoActual = anoLectivoActual;
    }

    public String getCodigocurso() {
        return codigocurso;
    }

    public void setCodigocurso(String codigocurso) {
        this.codigocurso = codigocurso;
    }

    public SitFinanceira getSitFinanceira() {
        return sitFinanceira;
    }

    public void setSitFinanceira(SitFinanceira sitFinanceira) {
        this.sitFinanceira = sitFinanceira;
    }

    /**
     * Returns the live map, not a copy; iterating it yields entries in the order they were
     * inserted.
     */
    public LinkedHashMap<Integer,Curso> getCursos() {
        return cursos;
    }

    public void setCursos(LinkedHashMap<Integer,Curso> cursos) {
        this.cursos = cursos;
    }

    /**
     * Holds the selection as plain text; nothing here checks it against the keys or values of the
     * cursos map.
     */
    public String getCursoSelecionado() {
        return cursoSelecionado;
    }

    public void setCursoSelecionado(String cursoSelecionado) {
        this.cursoSelecionado = cursoSelecionado;
    }

    public String getMorada() {
        return morada;
    }

    public void setMorada(String morada) {
        this.morada = morada;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public void setCodPostal(String codPostal) {
        this.codPostal = codPostal;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getTelemovel() {
        return telemovel;
    }

    public void setTelemovel(String telemovel) {
        this.telemovel = telemovel;
    }

    public LinkedHashMap<Integer,ExtFinanceiro> getExtractoFinanceiro() {
        return extractoFinanceiro;
    }

    public void setExtractoFinanceiro(LinkedHashMap<Integer,ExtFinanceiro> extractoFinanceiro) {
        this.extractoFinanceiro = extractoFinanceiro;
    }

    /**
     * Same live-map contract as the other collections; null until setItensCC runs.
     */
    public LinkedHashMap<Integer, ItemsCC> getItensCC() {
        return itensCC;
    }

    public void setItensCC(LinkedHashMap<Integer, ItemsCC> itensCC) {
        this.itensCC = itensCC;
    }
    public LinkedHashMap<Integer, ContaCorrente> getContaCorrente() {
        return contaCorrente;
    }

    public void setContaCorrente(LinkedHashMap<Integer, ContaCorrente> contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public LinkedHashMap<Integer, HistoricoCursos> getHistoricoCursos() {
        return historicoCursos;
    }

    public void setHistoricoCursos(LinkedHashMap<Integer, HistoricoCursos> historicoCursos) {
        this.historicoCursos = historicoCursos;
    }
}
