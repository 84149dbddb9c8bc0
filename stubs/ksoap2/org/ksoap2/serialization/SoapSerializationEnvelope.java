/*
 * Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope).
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The reply's rows: one SoapObject for each element of the result. */
    public Object getResponse() {
        // This stub always returns a Vector, even for one row or none. In ksoap2, a single result
        // comes back alone, an empty one gives null, and a stored SoapFault is thrown from here.
        return bodyIn;
    }

    /**
     * Reads a reply: Envelope, Body, the method's response, its result, and in it one element a
     * row whose child elements are the row's fields. A Fault becomes an IOException.
     */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        Vector<SoapObject> rows = new Vector<>();
        SoapObject row = null;
        String field = null;
        StringBuilder text = new StringBuilder();
        String fault = null;
        boolean inBody = false;
        int depth = 0;
        int bodyDepth = -1;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                String name = parser.getName();
                if (!inBody && localName(name).equals("Body")) {
                    inBody = true;
                    bodyDepth = depth;
                } else if (inBody && depth == bodyDepth + 1 && localName(name).equals("Fault")) {
                    fault = "";
                } else if (inBody && depth == bodyDepth + 3) {
                    row = new SoapObject(null, localName(name));
                } else if (row != null && depth == bodyDepth + 4) {
                    field = localName(name);
                    text.setLength(0);
                } else if (fault != null) {
                    text.setLength(0);
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                if (fault != null && localName(parser.getName()).equals("faultstring")) {
                    fault = text.toString();
                } else if (field != null && depth == bodyDepth + 4) {
                    row.addProperty(field, text.toString());
                    field = null;
                } else if (row != null && depth == bodyDepth + 3) {
                    rows.add(row);
                    row = null;
                }
                depth--;
            }
        }
        if (!inBody) {
            throw new XmlPullParserException("no SOAP Body in the reply");
        }
        if (fault != null) {
            // ksoap2 keeps a fault as a SoapFault in bodyIn instead of throwing it while parsing.
            throw new IOException("SOAP fault: " + fault);
        }
        bodyIn = rows;
    }

    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }
}
