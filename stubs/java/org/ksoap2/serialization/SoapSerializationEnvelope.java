/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (not served here): writes the request object
 * into a SOAP 1.1 envelope and reads the reply's Body back into SoapObjects.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** .NET style: the properties are qualified in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of the reply, or null where it has none; a Fault is thrown. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    /**
     * Gives the envelope as a String; ksoap2's write instead writes into an XmlSerializer.
     */
    public String write() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
        if (dotNet) {
            xml.append('<').append(request.getName()).append(" xmlns=\"").append(escape(request.getNamespace())).append("\">");
        } else {
            xml.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(request.getNamespace())).append("\">");
        }
        for (int i = 0; i < request.getPropertyCount(); i++) {
            String name = request.names.get(i);
            Object value = request.values.get(i);
            // A null value gives an empty element, and no property carries a type attribute, where
            // ksoap2 marks a null with an xsi null attribute and, unless implicitTypes is set,
            // types each property.
            xml.append('<').append(name).append('>').append(value == null ? "" : escape(value.toString()))
                    .append("</").append(name).append('>');
        }
        xml.append(dotNet ? "</" : "</n0:").append(request.getName()).append("></v:Body></v:Envelope>");
        return xml.toString();
    }

    /** Reads the reply: bodyIn becomes the Body's first element, or a SoapFault. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.START_TAG && "Body".equals(parser.getName()) && ENV.equals(parser.getNamespace()))) {
            event = parser.next();
        }
        if (event == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("no SOAP Body in the reply");
        }
        parser.nextTag();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            bodyIn = null;
            return;
        }
        Object element = readElement(parser);
        if ("Fault".equals(parser.getName()) && element instanceof SoapObject) {
            SoapObject fault = (SoapObject) element;
            bodyIn = new SoapFault(text(fault, "faultcode"), text(fault, "faultstring"));
        } else {
            bodyIn = element instanceof SoapObject ? element : new SoapObject(parser.getNamespace(), parser.getName());
        }
    }

    private static String text(SoapObject object, String name) {
        int i = object.names.indexOf(name);
        return i < 0 ? "" : String.valueOf(object.values.get(i));
    }

    /** An element with child elements becomes a SoapObject, one with text only a String. */
    private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        boolean hasChildren = false;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                hasChildren = true;
                String name = parser.getName();
                object.addProperty(name, readElement(parser));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        // A text-only element comes back as a String here, where ksoap2 gives a SoapPrimitive
        // whose toString is the text.
        return hasChildren ? object : text.toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
