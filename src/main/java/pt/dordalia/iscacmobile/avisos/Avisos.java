/*
 * Holds one notice as six strings that the list and detail screens read. Values are set only in
 * the constructor and never changed. The getters return the stored values as they are, so the
 * callers do any cleanup, such as removing backslashes.
 */
package pt.dordalia.iscacmobile.avisos;

public class Avisos {

    private String title;
    private String description;
    private String data;
    private String tipo;
    private String subtitle;
    private String servico;


    public Avisos(String title, String subtitle, String description, String data, String tipo, String servico) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.data = data;
        this.tipo = tipo;
        this.servico = servico;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getData() {
        return data;
    }

    public String getTipo() {
        return tipo;
    }

    public String getServico() {
        return servico;
    }
}
