/*
 * Collects a schedule name, a start and an end time picked in dialogs, and an optional site, then
 * posts them to the server as one signed request. onClick checks the input and converts both times
 * from the display pattern to the server format. saveSchedule then works out the duration and
 * builds the request map. The response callback reads the response root to choose a toast, and the
 * screen closes only on success.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.callefen.ecloudassistant.utils.PickerDialogs;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;

import java.util.HashMap;

/**
 * 添加日程：the doctor's own schedule item (no ward), saved through service 98.
 */
public class AddScheduleActivity extends BaseActivity {

    @BindView(R.id.add_schedule_et_name)
    EditText etName;
    @BindView(R.id.add_schedule_tv_start)
    TextView tvStart;
    @BindView(R.id.add_schedule_tv_end)
    TextView tvEnd;
    @BindView(R.id.add_schedule_et_site)
    EditText etSite;

    private Context context = this;
    private WebServiceHelper serviceInvoker = WebServiceHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_schedule);
        ButterKnife.bind(this);
        setTitleBar(true, true, "添加日程");
    }

    @OnClick({R.id.add_schedule_tv_start, R.id.add_schedule_tv_end, R.id.add_schedule_bt_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_schedule_tv_start:
            case R.id.add_schedule_tv_end:
                // Both time fields use the same picker call. The tapped TextView is passed in, and
                // its text is read back on save as the chosen time in yyyy-MM-dd HH:mm form.
                PickerDialogs.showDateTimePicker(this, (TextView) v);
                break;
            case R.id.add_schedule_bt_save:
                String name = etName.getText().toString().trim();
                String start = tvStart.getText().toString();
                String end = tvEnd.getText().toString();
                // Only the name, start and end are required. The site may be empty, and the times
                // are taken exactly as displayed.
                if ("".equals(name) || "".equals(start) || "".equals(end)) {
                    ToastUtils.showIosToastWithOptions(this, "输入不能为空！", true, false);
                } else {
                    // The display pattern here must match what the picker writes. saveSchedule
                    // parses these converted strings with SERVER_FORMAT again to work out the
                    // duration.
                    saveSchedule(name, DateUtils.convertFormat(start, "yyyy-MM-dd HH:mm", DateUtils.SERVER_FORMAT),
                            DateUtils.convertFormat(end, "yyyy-MM-dd HH:mm", DateUtils.SERVER_FORMAT), etSite.getText().toString().trim());
                }
                break;
        }
    }

    public void saveSchedule(String name, String timeStart, String timeEnd, String site) {
        // The duration is the difference of the two parsed times in whole seconds. For example,
        // 09:00 to 10:30 on the same day is 5,400,000 ms, which gives 5400. An end before the
        // start gives a negative count, which is sent unchanged.
        long seconds = (DateUtils.parseDate(timeEnd, DateUtils.SERVER_FORMAT).getTime()
                - DateUtils.parseDate(timeStart, DateUtils.SERVER_FORMAT).getTime()) / 1000;
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("@DoctorId", UserSession.getDoctorInfo(context).getString("doctor_id"));
        requestParams.put("@ward_code", "");
        requestParams.put("@sche_name", name);
        // sche_time carries the start time, the same value as sche_time_start.
        requestParams.put("@sche_time", timeStart);
        requestParams.put("@sche_time_start", timeStart);
        requestParams.put("@sche_time_end", timeEnd);
        requestParams.put("@sche_second_keep", String.valueOf(seconds));
        requestParams.put("@sche_site", site);
        HashMap<String, Object> reqMap = new HashMap<>();
        // The parameters are signed together into one value under "Reqeust". The remaining keys
        // select subsystem 003, service 98, and an empty function name.
        reqMap.put("Reqeust", serviceInvoker.buildSignedRequest(requestParams));
        reqMap.put("subsys_code", "003");
        reqMap.put("interface_service_id", "98");
        reqMap.put("interface_service_func_name", "");

        serviceInvoker.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", reqMap, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity responseBody) {
                // The checks run in order. A non-null err_msg takes priority even if result_code
                // is "0", only "0" counts as success, and any other code shows result_message.
                if (responseBody.getRoot().getErr_msg() != null) {
                    ToastUtils.showIosIconToast(context, responseBody.getRoot().getErr_msg());
                } else if ("0".equals(responseBody.getRoot().getResult_code())) {
                    ToastUtils.showIosSuccessToast(context, "添加成功");
                    finish();
                } else {
                    ToastUtils.showIosIconToast(context, responseBody.getRoot().getResult_message());
                }
            }

            @Override
            public void onError(Exception error) {
                // On a network failure the screen stays open with its input, so the user can press
                // save again.
                ToastUtils.showNetworkError(context);
            }
        });
    }

    /**
     * The extras are optional and are skipped when null. onCreate reads none of them.
     */
    public static void start(Context context, Bundle extras) {
        Intent starter = new Intent(context, AddScheduleActivity.class);
        if (null != extras) {
            starter.putExtras(extras);
        }
        context.startActivity(starter);
    }
}
