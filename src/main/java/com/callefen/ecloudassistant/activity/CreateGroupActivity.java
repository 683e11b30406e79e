/*
 * Screen for creating a new doctor group or editing an existing one, chosen by the "tag" extra
 * ("new" or "edit"). onCreate fills the form from the intent or the session, then loadDoctors
 * fetches the doctors of the user's wards and builds two bottom-sheet pickers, one for attending
 * doctors and one for participants. Each picker keeps its own copies of the doctor records.
 * Confirming a picker writes both the shown names and a "|"-joined code string into the activity's
 * state. On submit the activity checks that a name and all three code strings are set, then
 * saveGroup posts them and returns a result code to the caller before finishing.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.CreateGroupDialogAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.BaseEntity;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrDoctorEntity;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is also the click listener for the title bar's right-hand text, which initViews
 * registers, so one onClick handles both picker rows and submit.
 */
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.create_group_et_group_name)
    EditText etGroupName;
    @BindView(R.id.create_group_tv_dr_director)
    TextView tvDrDirector;
    @BindView(R.id.create_group_tv_dr_attend)
    TextView tvDrAttend;
    @BindView(R.id.create_group_tv_dr_member)
    TextView tvDrMember;

    /**
     * Captured as a field so the anonymous callbacks below can pass the activity as a Context
     * without qualifying this.
     */
    private Context context = this;
    private Bundle extras;
    private ActionSheetDialog attendDialog;
    private ActionSheetDialog memberDialog;
    private CreateGroupDialogAdapter attendAdapter;
    private CreateGroupDialogAdapter memberAdapter;
    /**
     * Each picker list holds its own WrDoctorEntity objects, so the selected flag toggled in one
     * picker never shows up in the other.
     */
    private List<WrDoctorEntity> attendList;
    private List<WrDoctorEntity> memberList;
    private InputMethodManager inputMethodManager;
    private WebServiceHelper apiClient = WebServiceHelper.getInstance();
    private String deptCodes = "";
    /**
     * Either "new" or "edit" from the "tag" extra; with any other value the title, group id and
     * director are left unset.
     */
    private String mode;
    private String groupId;
    /**
     * The three code strings sent on submit. Submit is refused while any of them is empty, so in
     * new mode both the attending and participant pickers must be confirmed with at least one
     * selection first.
     */
    private String directorCode = "";
    private String attendCode = "";
    private String memberCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);

        setTitleBar(true, true, "");

        initData();
        initViews();

        loadDoctors();
    }

    private void initData() {
        attendList = new ArrayList<>();
        memberList = new ArrayList<>();
        extras = getIntent().getExtras();

        // Joins ward codes with commas and no trailing separator, e.g. wards A1, B2, C3 give
        // "A1,B2,C3"; an empty department list leaves deptCodes as "".
        List<Keshi> list = UserSession.getDeptList(context);
        for (int i = 0; i < list.size(); i++) {
            Keshi entity = list.get(i);
            if (i == list.size() - 1) {
                deptCodes += entity.getWARD_CODE();
            } else {
                deptCodes += (entity.getWARD_CODE() + ",");
            }
        }
        Logger.info("", "------deptCode:" + deptCodes);

        mode = extras.getString("tag");
        // In edit mode the form and all three code strings come from the caller's extras, so the
        // group can be resubmitted without reopening either picker.
        if ("edit".equals(mode)) {
            titleText.setText("编辑组");
            groupId = extras.getString("group_id");
            etGroupName.setText(extras.getString("group_name"));
            tvDrDirector.setText(extras.getString("dr_director"));
            tvDrAttend.setText(extras.getString("dr_attend"));
            tvDrMember.setText(extras.getString("dr_member"));

            directorCode = extras.getString("drDirectorCode");
            attendCode = extras.getString("drAttendCode");
            memberCode = extras.getString("drMemberCode");
        } else if ("new".equals(mode)) {
            // In new mode the current user is the director: the label shows the session's doctor
            // name, while the code sent is the session's "user_name".
            String doctorName = UserSession.getDoctorInfo(this).getString("doctor_name");

            titleText.setText("新建组");
            groupId = "0";
            tvDrDirector.setText(doctorName);

            directorCode = UserSession.getUserInfo(context).getString("user_name");
        }
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        rightText.setText("提交");
        rightText.setOnClickListener(this);
    }

    @OnClick({R.id.create_group_rl_dr_attend, R.id.create_group_rl_dr_member})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_group_rl_dr_attend:
                // An empty list means no doctors have been loaded, so the picker is not shown.
                // Otherwise the keyboard is hidden first so it does not cover the bottom sheet.
                if (attendList.size() == 0) {
                    ToastUtils.showIosIconToast(context, "无主治医生数据");
                } else {
                    inputMethodManager.hideSoftInputFromWindow(etGroupName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    attendDialog.show();
                }
                break;
            case R.id.create_group_rl_dr_member:
                if (memberList.size() == 0) {
                    ToastUtils.showIosIconToast(context, "无参与人数据");
                } else {
                    inputMethodManager.hideSoftInputFromWindow(etGroupName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    memberDialog.show();
                }
                break;
            // Reached through the title bar's right text, which initViews registers, not through
            // the annotation above.
            case R.id.title_bart_tv_right:
                String groupName = etGroupName.getText().toString().trim();
                // The name is trimmed before the check, so a whitespace-only name is rejected like
                // an empty one.
                if (TextUtils.isEmpty(groupName) || TextUtils.isEmpty(directorCode) || TextUtils.isEmpty(attendCode) || TextUtils.isEmpty(memberCode)) {
                    ToastUtils.showIosIconToast(context, "请完善建组信息");
                } else {
                    saveGroup(groupName, directorCode, attendCode, memberCode);
                }
                break;
        }
    }

    /**
     * Fetches the doctors for all wards in deptCodes with service id "100". On a successful call
     * it refills both picker lists with one copy per doctor and rebuilds both picker dialogs.
     */
    public void loadDoctors() {
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("@dept_code", deptCodes);
        // buildSignedRequest turns the parameter map into the string sent under the "Reqeust" key;
        // the rest of the request map carries the subsystem code and service id.
        String params = apiClient.buildSignedRequest(paramMap);
        requestMap.put("Reqeust", params);
        requestMap.put("subsys_code", "003");
        requestMap.put("interface_service_id", "100");
        requestMap.put("interface_service_func_name", "");
        String url = "http://203.0.113.10:777/Service/InvokingService.asmx";
        apiClient.callWebService(url, "CallFunc", requestMap, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity response) {
                // The dialogs are rebuilt right after handleResult returns, on every successful
                // call, so each load replaces attendDialog, memberDialog and their adapters.
                apiClient.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Cleared first so that a repeated load does not append duplicate doctors.
                        attendList.clear();
                        memberList.clear();
                        Type type = new TypeToken<List<WrDoctorEntity>>() {
                        }.getType();
                        List<WrDoctorEntity> list = apiClient.parseList(data, WrDoctorEntity.class, type);
                        for (WrDoctorEntity entity : list) {
                            // Two separate objects per doctor keep the attending and participant
                            // selections independent; putting entity itself in both lists would
                            // tie them together.
                            WrDoctorEntity attendDoctor = new WrDoctorEntity();
                            attendDoctor.setDept_code(entity.getDept_code());
                            attendDoctor.setDept_name(entity.getDept_name());
                            attendDoctor.setDoctor_code(entity.getDoctor_code());
                            attendDoctor.setDoctor_name(entity.getDoctor_name());

                            WrDoctorEntity memberDoctor = new WrDoctorEntity();
                            memberDoctor.setDept_code(entity.getDept_code());
                            memberDoctor.setDept_name(entity.getDept_name());
                            memberDoctor.setDoctor_code(entity.getDoctor_code());
                            memberDoctor.setDoctor_name(entity.getDoctor_name());

                            attendList.add(attendDoctor);
                            memberList.add(memberDoctor);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
                //主治医生，参与人
                showAttendDialog();
                showMemberDialog();
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    /**
     * Posts the group with service id "101". groupId and mode come from initData; director,
     * consults and members are the code strings built by the pickers or taken from the extras when
     * editing.
     */
    public void saveGroup(final String groupName, String director, String consults, String members) {
        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("@group_id", groupId);
        paramMap.put("@group_name", groupName);
        paramMap.put("@director", director);
        paramMap.put("@consult_doctor", consults);
        paramMap.put("@refer_doctor", members);

        String params = apiClient.buildSignedRequest(paramMap);
        requestMap.put("Reqeust", params);
        requestMap.put("subsys_code", "003");
        requestMap.put("interface_service_id", "101");
        requestMap.put("interface_service_func_name", "");
        String url = "http://203.0.113.10:777/Service/InvokingService.asmx";
        apiClient.callWebService(url, "CallFunc", requestMap, new ProgressCallback<PatientEntity>(context) {
            @Override
            public void onSuccess(PatientEntity response) {
                apiClient.handleResult(context, response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            BaseEntity entity = gson.fromJson(data, BaseEntity.class);
                            // Only err_code "0" counts as success. Any other code shows the
                            // server's err_msg and keeps the screen open, and empty data does
                            // nothing in this branch.
                            if (entity.getErr_code().equals("0")) {
                                if ("edit".equals(mode)) {
                                    ToastUtils.showIosSuccessToast(context, "修改成功");
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("groupName", groupName);
                                    intent.putExtras(bundle);
                                    // Edit returns result 200 with the new name under "groupName";
                                    // new returns 100 with no data.
                                    setResult(200, intent);
                                    finish();
                                } else if ("new".equals(mode)) {
                                    ToastUtils.showIosSuccessToast(context, "新建成功");
                                    setResult(100);
                                    finish();
                                }
                            } else {
                                ToastUtils.showIosIconToast(context, entity.getErr_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showIosIconToast(context, msg);
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result is reported as a failure, worded by mode.
                        if ("edit".equals(mode)) {
                            ToastUtils.showIosSuccessToast(context, "修改失败");
                        } else if ("new".equals(mode)) {
                            ToastUtils.showIosSuccessToast(context, "新建失败");
                        }

                    }
                });
            }

            @Override
            public void onError(Exception e) {
                ToastUtils.showNetworkError(context);
            }
        });
    }

    /**
     * Builds, but does not show, the attending-doctor bottom sheet over attendList; onClick shows
     * it. Selection flags live on the list entities, so they persist between openings, and cancel
     * leaves the toggles in place without changing attendCode.
     */
    public void showAttendDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_create_group_bottom_dialog, null);
        final TextView cancelTv = view.findViewById(R.id.view_create_group_bottom_dialog_tv_cancel);
        final TextView sureTv = view.findViewById(R.id.view_create_group_bottom_dialog_tv_sure);
        final TextView countTv = view.findViewById(R.id.view_create_group_bottom_dialog_tv_count);
        final RecyclerView rv = view.findViewById(R.id.view_create_group_bottom_dialog_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new ListDivider(context, LinearLayoutManager.VERTICAL, 0));
        attendAdapter = new CreateGroupDialogAdapter(context, attendList, R.layout.item_create_group_bottom_dialog_rv_list);
        rv.setAdapter(attendAdapter);
        attendAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggles the tapped doctor, redraws only that row, then recounts the whole list;
                // the count label is hidden when nothing is selected.
                boolean isSelect = attendList.get(position).isSelect();
                attendList.get(position).setSelect(!isSelect);
                attendAdapter.notifyItemChanged(position);

                int count = 0;
                for (int i = 0; i < attendList.size(); i++) {
                    if (attendList.get(i).isSelect()) {
                        count += 1;
                    }
                }
                countTv.setText("已选择" + count + "人");
                countTv.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds attendCode from scratch in list order, joining names with "," and codes
                // with "|". For selected doctors A (code 01) and B (code 02) the loop gives "A,B,"
                // and "01|02|", and trimming yields "A,B" and "01|02".
                String attend = "";
                attendCode = "";
                for (WrDoctorEntity entity : attendList) {
                    if (entity.isSelect()) {
                        attend += entity.getDoctor_name() + ",";
                        attendCode += entity.getDoctor_code() + "|";
                    }
                }
                // With nothing selected, both the label and attendCode become "", so submit will
                // be refused.
                tvDrAttend.setText(trimTrailingComma(attend));
                attendCode = trimTrailingComma(attendCode);

                attendDialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendDialog.dismiss();
            }
        });
        builder.setContentView(view);
        attendDialog = builder.create();
    }

    /**
     * Works the same as showAttendDialog, but for memberList, memberDialog, memberCode and the
     * tvDrMember label.
     */
    public void showMemberDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_create_group_bottom_dialog, null);
        TextView cancelTv = view.findViewById(R.id.view_create_group_bottom_dialog_tv_cancel);
        TextView sureTv = view.findViewById(R.id.view_create_group_bottom_dialog_tv_sure);
        final TextView countTv = view.findViewById(R.id.view_create_group_bottom_dialog_tv_count);
        RecyclerView rv = view.findViewById(R.id.view_create_group_bottom_dialog_rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new ListDivider(context, LinearLayoutManager.VERTICAL, 0));
        memberAdapter = new CreateGroupDialogAdapter(context, memberList, R.layout.item_create_group_bottom_dialog_rv_list);
        rv.setAdapter(memberAdapter);

        memberAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean isSelect = memberList.get(position).isSelect();
                memberList.get(position).setSelect(!isSelect);
                memberAdapter.notifyItemChanged(position);

                int count = 0;
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).isSelect()) {
                        count += 1;
                    }
                }
                countTv.setText("已选择" + count + "人");
                countTv.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberDialog.dismiss();
            }
        });
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // memberCode is reset before the loop so deselected doctors drop out of it.
                String member = "";
                memberCode = "";
                for (WrDoctorEntity entity : memberList) {
                    if (entity.isSelect()) {
                        member += (entity.getDoctor_name() + ",");
                        memberCode += (entity.getDoctor_code() + "|");
                    }
                }
                tvDrMember.setText(trimTrailingComma(member));
                memberCode = trimTrailingComma(memberCode);

                memberDialog.dismiss();
            }
        });
        builder.setContentView(view);
        memberDialog = builder.create();
    }

    /**
     * Drops the last character, whatever it is, so it serves both the ","-joined and the
     * "|"-joined strings; null or "" gives "".
     */
    public String trimTrailingComma(String data) {
        if (!TextUtils.isEmpty(data)) {
            return data.substring(0, data.length() - 1);
        } else {
            return "";
        }
    }
}
