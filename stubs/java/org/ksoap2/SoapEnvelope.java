/*
 * Stand-in for ksoap2's SoapEnvelope (not served here): the SOAP 1.1 envelope that HttpTransportSE
 * writes and fills. Only what the app calls.
 */
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    /** The request, written into the Body. */
    public Object bodyOut;
    /** The parsed reply: a SoapObject, or a SoapFault. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
