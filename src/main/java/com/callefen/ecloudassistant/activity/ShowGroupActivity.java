/*
 * Shows one doctor group. The group id and name come from the intent, and loadGroupMembers fetches
 * the members and sorts them by role. It shows three comma-joined name lists on screen and keeps
 * three "|"-joined code strings in fields. Tapping the title bar's right text passes these names
 * and codes to CreateGroupActivity for editing. When that screen returns result 200 for request
 * 199, the result is forwarded to the caller and this screen closes.
 */
package com.callefen.ecloudassistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.application.MyApplication;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupShowEntity;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

//查看当前组信息
public class ShowGroupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.show_group_tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.show_group_tv_dr_director)
    TextView tvDrDirector;//组主任
    @BindView(R.id.show_group_tv_dr_attend)
    TextView tvDrAttend;//主治
    @BindView(R.id.show_group_tv_dr_member)
    TextView tvDrMember;//住院

    private String groupName;
    private String groupId;

    /**
     * The code fields are appended to by loadGroupMembers, so onCreate resets them to empty before
     * the first load.
     */
    private String directorCodes;//组主任code
    private String attendCodes;//主治code
    private String memberCodes;//住院code

    private WebServiceHelper serviceInvoker = WebServiceHelper.getInstance();
    private Context context = this;

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_group);

        ButterKnife.bind(this);

        directorCodes = "";
        attendCodes = "";
        memberCodes = "";

        setTitleBar(true, true, "当前组信息");

        currentActivity = this;

        readExtras();
        setupViews();
        loadGroupMembers();
    }

    private void readExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        groupId = bundle.getString("groupId");
        groupName = bundle.getString("groupName");
    }

    private void setupViews() {
        if (MyApplication.canEditGroup() == true) {
            rightText.setText("编辑");
        }

        // The listener is set whether or not the edit label is shown. Because ButterKnife.bind ran
        // earlier in onCreate, this call replaces the debouncing listener the binding attached to
        // the same view, as a view keeps only one click listener.
        rightText.setOnClickListener(this);
        tvGroupName.setText(groupName);
    }

    @OnClick({R.id.title_bart_tv_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //编辑并设置组
            case R.id.title_bart_tv_right:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "edit");
                // Names are copied from the visible text, while the codes come from the fields
                // filled by the last successful load. The code strings stay empty until a load has
                // succeeded.
                bundle.putString("group_name", tvGroupName.getText() + "");
                bundle.putString("group_id", groupId);
                bundle.putString("dr_director", tvDrDirector.getText() + "");
                bundle.putString("dr_attend", tvDrAttend.getText() + "");
                bundle.putString("dr_member", tvDrMember.getText() + "");
                bundle.putString("drDirectorCode", directorCodes);
                bundle.putString("drAttendCode", attendCodes);
                bundle.putString("drMemberCode", memberCodes);

                Intent intent = new Intent(ShowGroupActivity.this, CreateGroupActivity.class);
                intent.putExtras(bundle);

                startActivityForResult(intent, 199);
                break;
        }
    }

    //更新组成员
    public void loadGroupMembers() {
        HashMap<String, Object> reqMap = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("@group_id", groupId);
        // Only the group id is sent, signed by buildSignedRequest and wrapped with the subsystem
        // and interface ids in the same way as the password request.
        reqMap.put("Reqeust", serviceInvoker.buildSignedRequest(params));
        reqMap.put("subsys_code", "003");
        reqMap.put("interface_service_id", "103");
        reqMap.put("interface_service_func_name", "");

        serviceInvoker.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", reqMap, new ProgressCallback<PatientEntity>(ShowGroupActivity.this) {
            @Override
            public void onSuccess(PatientEntity responseBody) {
                serviceInvoker.handleResult(context, responseBody, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showIosIconToast(context, errMsg);
                    }

                    @Override
                    public void onSuccess(String resultData) {
                        //解析为WrGroupShowEntity对象的list
                        Type type = new TypeToken<List<WrGroupShowEntity>>() {
                        }.getType();
                        // The TypeToken captures the generic List<WrGroupShowEntity> type so
                        // parseList can build typed elements.
                        List<WrGroupShowEntity> mList = serviceInvoker.parseList(resultData, WrGroupShowEntity.class, type);

                        //主任
                        String drDirectors = "";//组主任
                        String drAttends = "";//主治
                        String drMembers = "";//住院

                        // Each member is matched on its role name against the director, attending
                        // and resident roles; a member with any other role is skipped. For two
                        // directors named A and B with codes 11 and 12, the names become "A,B,"
                        // and the codes "11|12|" before the trailing separator is stripped.
                        for (WrGroupShowEntity member : mList) {
                            String roleName = member.getRole_name();
                            if ("主任医师".equals(roleName)) {
                                drDirectors = drDirectors + member.getName() + ",";
                                directorCodes = directorCodes + member.getGroup_user_code() + "|";
                            } else if ("主治医生".equals(roleName)) {
                                drAttends = drAttends + member.getName() + ",";
                                attendCodes = attendCodes + member.getGroup_user_code() + "|";
                            } else if ("住院医生".equals(roleName)) {
                                drMembers = drMembers + member.getName() + ",";
                                memberCodes = memberCodes + member.getGroup_user_code() + "|";
                            }
                        }

                        directorCodes = stripTrailingSeparator(directorCodes);
                        attendCodes = stripTrailingSeparator(attendCodes);
                        memberCodes = stripTrailingSeparator(memberCodes);

                        tvDrDirector.setText(stripTrailingSeparator(drDirectors));
                        tvDrAttend.setText(stripTrailingSeparator(drAttends));
                        tvDrMember.setText(stripTrailingSeparator(drMembers));
                    }

                    // An empty result leaves the views and code fields as they were.
                    @Override
                    public void onEmpty() {

                    }
                });

            }

            // A failed call is ignored here, leaving the views as they were.
            @Override
            public void onError(Exception error) {

            }
        });
    }

    //字符串末尾去除|或,
    public String stripTrailingSeparator(String str) {
        // Removes the last character whatever it is, so "A,B," becomes "A,B" and "11|" becomes
        // "11"; null or empty input gives "".
        String result = "";
        if (!TextUtils.isEmpty(str)) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }

    //编辑完成后将结果传回上一级并关闭
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 199 and result 200 is handled. The edit result data is passed
        // back unchanged with result 200, and this screen finishes.
        if (requestCode == 199 && resultCode == 200) {
            setResult(200, data);
            finish();
            Logger.info("", "-------修改完一级返回");
        }
    }
}
