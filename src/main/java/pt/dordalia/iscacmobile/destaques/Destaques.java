/*
 * Holds one highlight item as five strings (title, description, date, type and image reference),
 * set only by the constructor and read through getters; no member changes them afterwards.
 */
package pt.dordalia.iscacmobile.destaques;

public class Destaques {

    private String title;
    private String description;
    private String data;
    private String tipo;
    private String imagem;

    /**
     * Arguments go in the order title, description, date, type, image; callers pass them
     * positionally, so swapping two silently mislabels fields.
     */
    public Destaques(String title, String description, String data, String tipo, String imagem) {
        this.title = title;
        this.description = description;
        this.data = data;
        this.tipo = tipo;
        this.imagem = imagem;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getTipo() {
        return tipo;
    }

    public String getImagem() {
        return imagem;
    }
}
