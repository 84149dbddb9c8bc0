/*
 * Groups an approved-credit total with a breakdown held in an insertion-ordered map of detail rows
 * keyed by Integer.
 */
package pt.dordalia.iscacmobile.domain;

import java.util.LinkedHashMap;

public class Cursos_Creditos {
    private LinkedHashMap<Integer, Cursos_Creditos_Detalhe> creditosDetalhe;
    private String creditosAprov;

    /**
     * Both fields stay null here, and the one-argument constructor also leaves the map null, so
     * callers must set the map before iterating it.
     */
    public Cursos_Creditos() { }


    public Cursos_Creditos(String creditosAprov) {
        this.creditosAprov = creditosAprov;
    }

    public String getCreditosAprov() {
        return creditosAprov;
    }

    public void setCreditosAprov(String creditosAprov) {
        this.creditosAprov = creditosAprov;
    }

    public LinkedHashMap<Integer, Cursos_Creditos_Detalhe> getCreditosDetalhe() {
        return creditosDetalhe;
    }

    public void setCreditosDetalhe(LinkedHashMap<Integer, Cursos_Creditos_Detalhe> creditosDetalhe) {
        this.creditosDetalhe = creditosDetalhe;
    }

}
