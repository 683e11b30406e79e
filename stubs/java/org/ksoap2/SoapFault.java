/*
 * Stand-in for ksoap2's SoapFault (not served here): a SOAP Fault in the reply, thrown as an
 * IOException by getResponse.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // The message joins code and string here; ksoap2's getMessage gives faultstring alone.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
