package com.callefen.ecloudassistant.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callefen.ecloudassistant.entity.FollowPatientEntity;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

/** The app's own calls (WebServiceHelper, OkHttpHelper) against the stand-in hospital server. */
@RunWith(RobolectricTestRunner.class)
public class HospitalServerCallsTest {

    private final WebServiceHelper helper = WebServiceHelper.getInstance();

    @Before
    public void startServer() throws Exception {
        System.setProperty("server.host", "127.0.0.1:" + HospitalServer.start(null));
        HospitalServer.reset();
    }

    @Test
    public void wardPatientsComeOncePerList() throws Exception {
        List<Patient> patients = helper.parseList(rows("6", "@dept_code", "1010201", "@user_id", "", "@Patient", ""),
                Patient.class, new TypeToken<List<Patient>>() {
                }.getType());
        assertEquals(4, patients.size());
        assertEquals("赵建国", patients.get(1).getPatient());
        assertEquals("2", patients.get(1).getList_type());
    }

    @Test
    public void followIsShownByTheNextRead() throws Exception {
        PatientEntity answer = call("67", "IDUSER", "892", "STATUS", "1", "PATIENTID", "694802", "DEPTCODE", "1010201");
        assertEquals("0", answer.getRoot().getResult_code());
        List<FollowPatientEntity> follows = helper.parseList(rows("68", "DEPTCODE", "1010201", "IDUSER", "892"),
                FollowPatientEntity.class, new TypeToken<List<FollowPatientEntity>>() {
                }.getType());
        assertEquals(2, follows.size());
        assertEquals("694802", follows.get(1).getPATIENT_ID());
    }

    @Test
    public void unknownServiceIdAnswersErrMsg() throws Exception {
        assertEquals("error: 未知的服务编号：999", handle(call("999")));
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        assertEquals("0|892|张伟|1001|1010201|医生", login("1001", "123456"));
        assertTrue(login("1001", "12345").contains("Error Message"));
    }

    private String login(String user, String password) throws Exception {
        Map<String, Object> form = new HashMap<>();
        form.put("funcid", 2);
        form.put("uid", user);
        form.put("pwd", password);
        final AtomicReference<Object> text = new AtomicReference<>();
        OkHttpHelper.getInstance().post2("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", form, new HttpCallback<String>() {
            @Override
            public void onStart(Request request) {
            }

            @Override
            public void onError(Request request) {
                text.set("failure");
            }

            @Override
            public void onSuccess(Response response, String result) {
                text.set(result);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                text.set("HTTP " + code);
            }

            @Override
            public void onFinish(Response response) {
            }
        });
        return (String) await(text);
    }

    /** The DataRow of the service's answer. */
    private String rows(String serviceId, String... data) throws Exception {
        String result = handle(call(serviceId, data));
        assertTrue(result, result.startsWith("rows: "));
        return result.substring(6);
    }

    private String handle(PatientEntity answer) {
        final String[] result = new String[1];
        helper.handleResult(RuntimeEnvironment.getApplication(), answer, new WebServiceHelper.DataCallback() {
            @Override
            public void onError(String message) {
                result[0] = "error: " + message;
            }

            @Override
            public void onEmpty() {
                result[0] = "empty";
            }

            @Override
            public void onSuccess(String dataRow) {
                result[0] = "rows: " + dataRow;
            }
        });
        return result[0];
    }

    private PatientEntity call(String serviceId, String... data) throws Exception {
        HashMap<String, Object> request = new HashMap<>();
        for (int i = 0; i < data.length; i += 2) {
            request.put(data[i], data[i + 1]);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("Reqeust", helper.buildSignedRequest(request));
        params.put("subsys_code", "003");
        params.put("interface_service_id", serviceId);
        params.put("interface_service_func_name", "");
        final AtomicReference<Object> answer = new AtomicReference<>();
        helper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", params, new ResponseCallback<PatientEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(Exception e) {
                answer.set(e);
            }

            @Override
            public void onSuccess(PatientEntity data) {
                answer.set(data);
            }

            @Override
            public void onFinish() {
            }
        });
        if (await(answer) instanceof Exception) {
            throw (Exception) answer.get();
        }
        return (PatientEntity) answer.get();
    }

    /** Runs the main looper, where the helpers post their callbacks, until the answer is there. */
    private static Object await(AtomicReference<Object> answer) throws InterruptedException {
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer", answer.get() != null);
        return answer.get();
    }
}
