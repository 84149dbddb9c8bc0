/*
 * Holds seven text values in a plain mutable bean. The full constructor fills all of them at once,
 * and the empty constructor leaves each one null. Each getter and setter reads or replaces a
 * single field with no checks or conversion. Nothing here parses the strings, so any numeric
 * reading of them is left to the code that builds or shows the object.
 */
package pt.dordalia.iscacmobile.domain;

public class SitFinanceira {

    private String atrasoValor;
    private String avencerValor;
    private String atrasoNdias;
    private String avencerNdias;
    private String emDividaValor;
    private String taxasCalculadasValor;
    private String taxasAcalcularValor;


    /**
     * Leaves every field null; callers fill the fields afterwards through the setters, each of
     * which works independently of the others.
     */
    public SitFinanceira(){

    }

    /**
     * Arguments are stored in the order given, so swapping two string arguments at a call site
     * compiles silently but mixes up the values.
     */
    public SitFinanceira(String atrasoValor, String avencerValor, String atrasoNdias, String avencerNdias, String emDividaValor, String taxasCalculadasValor, String taxasAcalcularValor) {
        this.atrasoValor = atrasoValor;
        this.avencerValor = avencerValor;
        this.atrasoNdias = atrasoNdias;
        this.avencerNdias = avencerNdias;
        this.emDividaValor = emDividaValor;
        this.taxasCalculadasValor = taxasCalculadasValor;
        this.taxasAcalcularValor = taxasAcalcularValor;
    }

    public String getAtrasoValor() {
        return atrasoValor;
    }

    public void setAtrasoValor(String atrasoValor) {
        this.atrasoValor = atrasoValor;
    }

    public String getAvencerValor() {
        return avencerValor;
    }

    public void setAvencerValor(String avencerValor) {
        this.avencerValor = avencerValor;
    }

    public String getAtrasoNdias() {
        return atrasoNdias;
    }

    public void setAtrasoNdias(String atrasoNdias) {
        this.atrasoNdias = atrasoNdias;
    }

    public String getAvencerNdias() {
        return avencerNdias;
    }

    public void setAvencerNdias(String avencerNdias) {
        this.avencerNdias = avencerNdias;
    }

    public String getEmDividaValor() {
        return emDividaValor;
    }

    public void setEmDividaValor(String emDividaValor) {
        this.emDividaValor = emDividaValor;
    }

    public String getTaxasCalculadasValor() {
        return taxasCalculadasValor;
    }

    public void setTaxasCalculadasValor(String taxasCalculadasValor) {
        this.taxasCalculadasValor = taxasCalculadasValor;
    }

    public String getTaxasAcalcularValor() {
        return taxasAcalcularValor;
    }

    public void setTaxasAcalcularValor(String taxasAcalcularValor) {
        this.taxasAcalcularValor = taxasAcalcularValor;
    }
}
