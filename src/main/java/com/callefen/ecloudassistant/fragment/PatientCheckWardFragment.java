/*
 * Shows the ward-round voice records for one patient in a pull-to-refresh list. The patient
 * arrives as a Parcelable argument from newInstance, and initViews reads it and builds the list
 * and adapter. lazyLoad posts a message that runs bindViews half a second later. bindViews signs a
 * request with the patient's serial number and times value and calls the web service. On success
 * it rebuilds voiceList in place, reformatting each record's date and setting an icon for type "1"
 * records, then refreshes the adapter and the no-data label. Pull-to-refresh and the retry
 * listener both rerun bindViews.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.RecordVoiceAdapter;
import com.callefen.ecloudassistant.entity.Patient;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.DateUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PatientCheckWardFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener{

    private View rootView;
    @BindView(R.id.fragment_check_ward_rv_list)RecyclerView rvListLayout;
    @BindView(R.id.fragment_my_check_ward_refresh)SwipeRefreshLayout refreshLayout;
    @BindView(R.id.fragment_check_ward_tv_no_date)TextView tvNodata;
    private RecordVoiceAdapter adapter;
    /**
     * Backing list handed to the adapter; bindViews clears and refills this same instance, so it
     * must not be reassigned after initRecyclerView.
     */
    private List<WrGroupMsgEntity> voiceList;
    private Patient patient;
    private AudioPlayer recordHolder;
    private WebServiceHelper apiClient = WebServiceHelper.getInstance();

    /**
     * Stores the patient under the key "patient"; initData reads it back with the same key, so
     * both must agree.
     */
    public static PatientCheckWardFragment newInstance(Patient patient){
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        PatientCheckWardFragment pcwf = new PatientCheckWardFragment();
        pcwf.setArguments(bundle);
        return pcwf;
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_patient_check_ward, savedInstanceState, false);
        // Fills the @BindView fields from rootView; they stay null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // initData must come first: the adapter built in initRecyclerView is given voiceList,
        // which initData creates.
        initData();
        initRecyclerView();
        setRetryListener(this);
    }

    private void initData()
    {
        // Throws NullPointerException if the fragment was not created through newInstance and so
        // has no arguments.
        patient = getArguments().getParcelable("patient");
        voiceList = new ArrayList<>();
        recordHolder = new AudioPlayer();
    }

    private void initRecyclerView() {

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindViews();
            }
        });
        adapter = new RecordVoiceAdapter(getActivity(), voiceList, R.layout.item_wr_patient_detail_audio_rv_list,false);
        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListLayout.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        // Defers the first load by 500 ms through handler, which calls bindViews when message 0
        // arrives.
        handler.sendEmptyMessageDelayed(0,500);
    }

    /**
     * Built with Handler(Callback), so it uses the looper of the thread that constructs the
     * fragment, and bindViews runs on that thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    bindViews();
                    break;
                }
            }
            return false;
        }
    });

    public void bindViews() {
        // Shows the spinner at the start of every load; both the success and error callbacks turn
        // it off.
        refreshLayout.setRefreshing(true);
        HashMap<String, Object> param = new HashMap<String, Object>();
        HashMap<String, Object> sourceParam = new HashMap<String, Object>();
        sourceParam.put("@inpatient_no",patient.getHosp_serial_no());
        sourceParam.put("@admiss_times",patient.getHosp_times());
        // The signed request string goes under the key "Reqeust" exactly as spelled, next to the
        // subsystem and service ids that select the remote function, with an empty function name.
        String request = apiClient.buildSignedRequest(sourceParam);
        param.put("Reqeust", request);//组装请求
        param.put("subsys_code", "003");
        param.put("interface_service_id", "110");
        param.put("interface_service_func_name", "");
        apiClient.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", param, new ProgressCallback<PatientEntity>(getActivity(),false) {
            @Override
            public void onSuccess(PatientEntity response) {
                refreshLayout.setRefreshing(false);
                // State goes to NORMAL as soon as a response arrives, before handleResult decides
                // whether it carries data; only the inner onError switches it to ERROR.
                showState("NORMAL");
                apiClient.handleResult(getActivity(), response, new WebServiceHelper.DataCallback() {
                    @Override
                    public void onError(String msg) {
                        showState("ERROR");
                    }

                    @Override
                    public void onSuccess(String resultJson) {
                        // Clearing here rather than before the call keeps the old records in the
                        // list until new data has arrived.
                        voiceList.clear();
                        Type type = new TypeToken<List<WrGroupMsgEntity>>() {}.getType();
                        List<WrGroupMsgEntity> entity = apiClient.parseList(resultJson, WrGroupMsgEntity.class, type);
                        for (WrGroupMsgEntity wge : entity) {
                            String temp = wge.getVoicedate();
                            temp = formatVoiceDate(temp);
                            wge.setVoicedate(temp);
                            // Records whose type is "1" get the voice_white_volume_left_three
                            // drawable; other types keep whatever image the entity already has.
                            if ("1".equals(wge.getVioicetype())) {
                                wge.setAudioImg(R.drawable.voice_white_volume_left_three);
                            }
                        }
                        voiceList.addAll(entity);
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
                // Visibility reflects voiceList as it stands after handleResult returns: an empty
                // list shows the no-data text.
                tvNodata.setVisibility(voiceList.size() > 0 ? View.GONE : View.VISIBLE);
                refreshAdapter();
            }

            @Override
            public void onError(Exception e) {
                showState("ERROR");
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }

    /**
     * 格式化日期,如果日期是今天,那么只显示时间。如果是今年,显示月日和时间
     */
    private String formatVoiceDate(String temp) {
        Date currentDate = new Date();
        // Input is parsed with the pattern yyyy/MM/dd HH:mm:ss. The day check runs first because a
        // same-day date would also pass the same-year check. For example, a record from today at
        // 14:05:30 becomes 14:05.
        if (DateUtils.convertDate(temp, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd").equals(DateUtils.formatDate(currentDate, "yyyy-MM-dd"))) {
            temp = DateUtils.convertDate(temp, "yyyy/MM/dd HH:mm:ss", "HH:mm");
        } else if (DateUtils.convertDate(temp, "yyyy/MM/dd HH:mm:ss", "yyyy").equals(DateUtils.formatDate(currentDate, "yyyy"))) {
            temp = DateUtils.convertDate(temp, "yyyy/MM/dd HH:mm:ss", "MM-dd HH:mm");
        } else {
            // A record from another year keeps its year, in the form yyyy-MM-dd HH:mm.
            temp = DateUtils.convertDate(temp, "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        return temp;
    }

    @Override
    public void onRetry() {
        // Retry reuses the full load path, including showing the refresh spinner.
        bindViews();
    }
}
