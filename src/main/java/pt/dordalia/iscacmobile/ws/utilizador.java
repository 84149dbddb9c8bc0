package pt.dordalia.iscacmobile.ws;

/**
 * The student the web service finds for a login. Name and number stay a single space when
 * nothing is found, so callers can trim them without a null check.
 */
public class utilizador {

    /**
     * A setter given null replaces the space, so the no-null rule holds only while callers pass
     * text.
     */
    private String name = " ";
    private String number = " ";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
