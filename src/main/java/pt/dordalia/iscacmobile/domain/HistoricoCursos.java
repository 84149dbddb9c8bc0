/*
 * Records a course history entry as strings, with an insertion-ordered map of its subjects. The
 * six-argument constructor fills the course data, while media and disciplinas are set only through
 * their setters and stay null otherwise.
 */
package pt.dordalia.iscacmobile.domain;

import java.util.LinkedHashMap;

public class HistoricoCursos {
    /**
     * The setter stores the given map reference, so the caller and this object share one map.
     */
    private LinkedHashMap<Integer, Disciplina> disciplinas;
    private String cdcurso;
    private String nmcurso;
    private String cdbolonha;
    /**
     * Kept as text, so a total like "180" must be parsed before any arithmetic.
     */
    private String totalcreditosaprov;
    private String datafim;
    private String notafim;
    private String media;

    /**
     * Parameters follow the field declaration order, skipping disciplinas and media.
     */
    public HistoricoCursos(String cdcurso, String nmcurso, String cdbolonha, String totalcreditosaprov, String datafim, String notafim) {
        this.cdcurso = cdcurso;
        this.nmcurso = nmcurso;
        this.cdbolonha = cdbolonha;
        this.totalcreditosaprov = totalcreditosaprov;
        this.datafim = datafim;
        this.notafim = notafim;
    }

    /**
     * Leaves all eight fields null.
     */
    public HistoricoCursos() {  }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getCdcurso() { return cdcurso; }

    public void setCdcurso(String cdcurso) { this.cdcurso = cdcurso; }

    public String getNmcurso() { return nmcurso; }

    public void setNmcurso(String nmcurso) { this.nmcurso = nmcurso; }

    public String getCdbolonha() { return cdbolonha; }

    public void setCdbolonha(String cdbolonha) { this.cdbolonha = cdbolonha; }

    public String getTotalcreditosaprov() { return totalcreditosaprov; }

    public void setTotalcreditosaprov(String totalcreditosaprov) { this.totalcreditosaprov = totalcreditosaprov; }

    public String getDatafim() { return datafim; }

    public void setDatafim(String datafim) { this.datafim = datafim; }

    public String getNotafim() {
        return notafim;
    }

    public void setNotafim(String notafim) {
        this.notafim = notafim;
    }

    public LinkedHashMap<Integer, Disciplina> getDisciplinas() {
        return disciplinas;
    }

    public void setDisciplinas(LinkedHashMap<Integer, Disciplina> disciplinas) {
        this.disciplinas = disciplinas;
    }
}
