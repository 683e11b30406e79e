/*
 * Runs WebServiceHelper.callWebService against a local com.sun HttpServer. @Before starts the
 * server on a free port and points the "server.host" system property at it; @After stops it and
 * restores the property. The handler records the SOAPAction header and the request body, then
 * answers with a SOAP envelope wrapping the reply field, using the status field as the HTTP code.
 * Each test sets status and reply before calling callDepartments. That method waits for the
 * callback while draining the main looper, then the test checks what was parsed or faulted and
 * what was sent.
 */
package com.callefen.ecloudassistant.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callefen.ecloudassistant.entity.PatientEntity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebServiceHelperTest {

    private HttpServer server;
    private String hostSetting;
    private int status;
    private String reply;
    private String soapAction;
    private String envelope;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; the backlog of 0 asks for the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Service/InvokingService.asmx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The header and body are stored in fields so tests can check them after the call
                // returns.
                soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
                envelope = read(exchange.getRequestBody());
                // The body is built at request time, so it uses whatever reply the test set before
                // calling.
                byte[] body = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + reply + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                // The length passed is the exact byte count, so the response ends without
                // chunking.
                exchange.sendResponseHeaders(status, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        hostSetting = System.getProperty("server.host");
        System.setProperty("server.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.setProperty("server.host", hostSetting);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns 0 or -1, collecting the bytes and decoding them as UTF-8 at the
        // end.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Asks for the doctor's departments as the app does; gives what reached onSuccess or onError. */
    private Object callDepartments() throws InterruptedException {
        WebServiceHelper client = WebServiceHelper.getInstance();
        HashMap<String, Object> doctor = new HashMap<>();
        doctor.put("IDUSER", "1023");
        HashMap<String, Object> params = new HashMap<>();
        // The signed request built from the doctor map is one parameter among the service routing
        // values.
        params.put("Reqeust", client.buildSignedRequest(doctor));
        params.put("subsys_code", "003");
        params.put("interface_service_id", "30");
        params.put("interface_service_func_name", "");
        // The anonymous callback cannot assign locals, so the result goes through a one-element
        // array.
        final Object[] delivered = new Object[1];
        final CountDownLatch finished = new CountDownLatch(1);
        client.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params,
                new ResponseCallback<PatientEntity>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Exception e) {
                        delivered[0] = e;
                    }

                    @Override
                    public void onSuccess(PatientEntity data) {
                        delivered[0] = data;
                    }

                    @Override
                    public void onFinish() {
                        // The latch opens only after a result or error has been delivered, so an
                        // onFinish that came first would not end the wait.
                        if (delivered[0] != null) {
                            finished.countDown();
                        }
                    }
                });
        // The answer and then onFinish, which finds it delivered, are posted to the main thread.
        long deadline = System.currentTimeMillis() + 20000;
        // Drains the main looper, then waits 10 ms, until the latch opens or 20 s pass; after a
        // timeout the assertion below fails.
        while (finished.getCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            finished.await(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, finished.getCount());
        return delivered[0];
    }

    @Test
    public void answerIsParsedAndDelivered() throws Exception {
        status = 200;
        reply = "<CallFuncResponse xmlns=\"http://tempuri.org/\"><CallFuncResult>{\"root\":{\"result_code\":\"1\","
                + "\"result_message\":\"成功\",\"data\":{\"DataRow\":[{\"WARD_CODE\":\"0101\"}]}}}</CallFuncResult></CallFuncResponse>";
        PatientEntity answer = (PatientEntity) callDepartments();
        assertEquals("1", answer.getRoot().getResult_code());
        // The SOAPAction header is the namespace plus method name, in quotes.
        assertEquals("\"http://tempuri.org/CallFunc\"", soapAction);
        assertTrue(envelope.contains("<CallFunc xmlns=\"http://tempuri.org/\">"));
        assertTrue(envelope.contains("<subsys_code>003</subsys_code>"));
        assertTrue(envelope.contains("<interface_service_id>30</interface_service_id>"));
        // The signed request is sent as escaped XML text inside its element, so its tags show up
        // as &lt; and &gt;.
        assertTrue(envelope.contains("&lt;key&gt;IDUSER&lt;") && envelope.contains("&lt;values&gt;1023&lt;"));
    }

    @Test
    public void soapFaultReachesOnError() throws Exception {
        // A 500 status with a Fault body makes the callback receive a SoapFault carrying the
        // faultstring.
        status = 500;
        reply = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>服务器无法处理请求</faultstring></soap:Fault>";
        Object error = callDepartments();
        assertTrue(error instanceof SoapFault);
        assertEquals("服务器无法处理请求", ((SoapFault) error).faultstring);
    }
}
