/*
 * Holds the Emprego shown in an expanded child row, as set by setUpData.
 */
package pt.dordalia.iscacmobile.emprego.recyclerManagement;

import pt.dordalia.iscacmobile.emprego.Emprego;

public class EmpregoChild {

    Emprego emprego;

    public Emprego getEmprego() {
        return emprego;
    }

    public void setEmprego(Emprego emprego) {
        this.emprego = emprego;
    }
}
