/*
 * Stand-in for ksoap2-android, which no registry serves: only the members the app calls, doing the
 * real work (a SOAP 1.1 envelope written out, and the reply read back into SoapObjects).
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyOut;
    public Object bodyIn;
    public String encodingStyle;

    /** version: only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request: the envelope with bodyOut as its body. */
    public String toXml() {
        StringBuilder xml = new StringBuilder();
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:i=\"").append(XSI).append("\">");
        xml.append("<v:Header/><v:Body>");
        if (bodyOut instanceof SoapObject) {
            ((SoapObject) bodyOut).write(xml);
        }
        xml.append("</v:Body></v:Envelope>");
        return xml.toString();
    }
}
