/*
 * Holds one subject result and derives a status word from the numeric grade. Grades of 10 or more
 * give "Aprovado", 1 to 9 give "Reprovado", and 0 or below give "Faltou" with the grade replaced
 * by "F". The eight-argument constructor and setNota both apply this rule, while a single space in
 * a field marks it as not filled in.
 */
package pt.dordalia.iscacmobile.domain;

public class Disciplina {

    private String ano;
    private String ano_s_cur;
    private String disciplina;
    private String dataInscricao;
    private String turma;
    private String epoca;
    private String dataLancamento;
    private String dataAvaliacao;
    private String estado;
    private String nota;

    /**
     * Every field, ano_s_cur included, starts as a single space rather than null, which matches
     * the blank value setNota writes.
     */
    public Disciplina() {
        ano = " ";
        ano_s_cur = " ";
        disciplina = " ";
        dataInscricao = " ";
        turma = " ";
        epoca = " ";
        dataLancamento = " ";
        dataAvaliacao = " ";
        estado = " ";
        nota = " ";

    }

    /**
     * ano_s_cur is not a parameter, so it stays null here. A grade that Integer.parseInt rejects,
     * null included, throws NumberFormatException before estado or nota is set.
     */
    public Disciplina(String ano, String disciplina, String dataInscricao, String turma, String epoca, String dataLancamento, String dataAvaliacao, String nota) {
        this.ano = ano;
        this.disciplina = disciplina;
        this.dataInscricao = dataInscricao;
        this.turma = turma;
        this.epoca = epoca;
        this.dataLancamento = dataLancamento;
        this.dataAvaliacao = dataAvaliacao;
        // a grade of 10 or more passes, 0 means the student was absent
        if(Integer.parseInt(nota) > 9)
            this.estado = "Aprovado";
        else if(Integer.parseInt(nota) > 0)
            this.estado = "Reprovado";
        else this.estado = "Faltou";

        // Trace: "14" keeps nota "14" with estado "Aprovado", "7" keeps "7" with "Reprovado", and
        // "0" stores "F" with "Faltou".
        if(Integer.parseInt(nota) > 0)
            this.nota = nota;
        else this.nota = "F";
    }

    public void setAno(String ano) {
        this.ano = ano;
    }
    public void setAno_s_cur(String ano_s_cur) {
        this.ano_s_cur = ano_s_cur;
    }
    public void setDisciplina(String disciplina) {
        this.disciplina = disciplina;
    }
    public void setDataInscricao(String dataInscricao) {
        this.dataInscricao = dataInscricao;
    }
    public void setTurma(String turma) {
        this.turma = turma;
    }
    public void setEpoca(String epoca) {
        this.epoca = epoca;
    }
    public void setDataLancamento(String dataLancamento) {
        this.dataLancamento = dataLancamento;
    }
    public void setDataAvaliacao(String dataAvaliacao) {
        this.dataAvaliacao = dataAvaliacao;
    }

    public void setNota(String nota) {

        // A single space means no grade and clears both nota and estado. Any other value, null
        // included, goes to Integer.parseInt and throws if it is not an integer.
        if(!" ".equals(nota))
        {
            if(Integer.parseInt(nota) > 0)
                this.nota = nota;
            else this.nota = "F";

            // For integers, >= 10 is the same cut as the constructor's > 9.
            if(Integer.parseInt(nota) >= 10)
                this.estado = "Aprovado";
            else if(Integer.parseInt(nota) > 0)
                this.estado = "Reprovado";
            else this.estado = "Faltou";
        }
        else
        {
            this.nota = " ";
            this.estado = " ";
        }
    }

    public String getAno() {

        return ano;
    }

    public String getAno_s_cur() {

        return ano_s_cur;
    }

    public String getDisciplina() {
        return disciplina;
    }

    public String getDataInscricao() {
        return dataInscricao;
    }

    public String getTurma() {
        return turma;
    }

    public String getEpoca() {
        return epoca;
    }

    public String getDataLancamento() {
        return dataLancamento;
    }

    public String getDataAvaliacao() {
        return dataAvaliacao;
    }

    public String getEstado() {
        return estado;
    }

    public String getNota() {
        return nota;
    }
}
