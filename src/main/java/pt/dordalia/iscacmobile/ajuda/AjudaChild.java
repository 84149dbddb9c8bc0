/*
 * Holds the one string a help child row uses to choose its content.
 */
package pt.dordalia.iscacmobile.ajuda;

public class AjudaChild {

    String descricao;

    public String getChildText() {
        return descricao;
    }

    public void setChildText(String mChildTitulo) {
        this.descricao = mChildTitulo;
    }
}
