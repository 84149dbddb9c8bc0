/*
 * Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope): an element with named properties.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    /** The property's value; a SOAP reply's fields are Strings. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(i);
    }

    /** Writes this object as an element, its properties as child elements. */
    public void write(StringBuilder xml) {
        // ksoap2's own SoapObject has no such writer; there the envelope serializes the body and,
        // unless implicitTypes is set, adds an i:type attribute to each property, which this stub
        // never writes.
        xml.append('<').append(name);
        if (namespace != null) {
            xml.append(" xmlns=\"").append(escape(namespace)).append('"');
        }
        xml.append('>');
        for (int i = 0; i < names.size(); i++) {
            Object value = values.get(i);
            if (value instanceof SoapObject) {
                ((SoapObject) value).write(xml);
            } else {
                xml.append('<').append(names.get(i)).append('>');
                xml.append(escape(String.valueOf(value)));
                xml.append("</").append(names.get(i)).append('>');
            }
        }
        xml.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
