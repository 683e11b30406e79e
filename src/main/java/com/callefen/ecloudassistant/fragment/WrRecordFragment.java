/*
 * Shows the signed-in doctor's list of groups in a pull-to-refresh list, loaded from a web
 * service. The first load waits until the page becomes visible; pulling down, the error-state
 * retry button, and a qualifying return from the recording screen all reload it. Tapping a row
 * sends a request to clear that group's count and opens RecordAudioActivity with the group's name
 * and id. The groups list is shared by the adapter and the network callbacks, and after creation
 * it is only cleared and refilled in place. The host activity must implement WrRecordListener, and
 * it is told when a returned recording screen reports a change.
 */
package com.callefen.ecloudassistant.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.activity.RecordAudioActivity;
import com.callefen.ecloudassistant.adapter.WrRecordAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.entity.WrGroupEntity;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WrRecordFragment extends LazyLoadFragment implements LazyLoadFragment.RetryListener {

    private View view;
    @BindView(R.id.fragment_wr_record_rv_list)
    RecyclerView rvList;
    @BindView(R.id.fragment_wr_record_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_date)
    TextView tvNodata;

    private WrRecordAdapter adapter;
    /**
     * Backing list handed to the adapter, which is built over this same instance; rows are indexed
     * by position into it.
     */
    private List<WrGroupEntity> groups;

    private WebServiceHelper service = WebServiceHelper.getInstance();

    /**
     * User name taken from the session and sent as the doctor code in every request; it is set in
     * initData before any load can start.
     */
    private String doctorCode;
    /**
     * Host activity, cast in onAttach and notified from onActivityResult.
     */
    public WrRecordListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.v("","--------onAttach");
        // Attaching to a host that does not implement WrRecordListener throws at once, so listener
        // is non-null after attach.
        if(context instanceof WrRecordListener){
            listener=(WrRecordListener)context;
        }else{
            throw new RuntimeException(context.toString()+
                    " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        view = inflater.inflate(R.layout.fragment_wr_record, group, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        // initData must run first because the adapter is constructed over the groups list that
        // initData creates.
        initData();
        initRecyclerView();
        // Lets the base class's error button call onRetry, which reloads the list.
        setRetryListener(this);
    }

    @Override
    public void lazyLoad() {
        // The base class calls this once the fragment is first visible, so the first network load
        // is deferred until then.
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        doctorCode = UserSession.getUserInfo(getActivity()).getString("user_name");
        groups = new ArrayList<>();
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        adapter = new WrRecordAdapter(getActivity(), groups, R.layout.item_wr_record_rv_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                String group_name = groups.get(position).getGroup_name();
                String group_id = groups.get(position).getGroup_id();
                // The clear request is not awaited; the recording screen opens immediately.
                clearGroupCount(position,group_id);
                Bundle bundle = new Bundle();
                bundle.putString("tag", "group");
                bundle.putString("groupName", group_name);
                bundle.putString("groupId", group_id);
                Intent intent = new Intent(getActivity(), RecordAudioActivity.class);
                intent.putExtras(bundle);
                // Request code 199 is matched in onActivityResult to refresh the list on return.
                startActivityForResult(intent,199);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindViews();
            }
        });
    }

    /**
     * Shows the refresh spinner and sends the doctor code as a request. On a reply, groups is
     * refilled and the list redrawn. The spinner stops on both reply and failure.
     */
    public void bindViews() {
        refreshLayout.setRefreshing(true);
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("@doctor_code", doctorCode);
        // Only params passes through buildSignedRequest; the other map entries are sent as given.
        map.put("Reqeust", service.buildSignedRequest(params));
        map.put("subsys_code", "003");
        map.put("interface_service_id", "111");
        map.put("interface_service_func_name", "");
        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", map,
                new ProgressCallback<PatientEntity>(getActivity(),false) {
                    @Override
                    public void onSuccess(PatientEntity entity) {
                        // Any reply hides the state overlay first; if handleResult then reports an
                        // error, the overlay is shown again in the error state.
                        showState("NORMAL");
                        refreshLayout.setRefreshing(false);
                        service.handleResult(getActivity(), entity, new WebServiceHelper.DataCallback() {
                            @Override
                            public void onError(String error) {
                                ToastUtils.showIosIconToast(getActivity(), error);
                                showState("ERROR");
                            }

                            @Override
                            public void onEmpty() {

                            }

                            @Override
                            public void onSuccess(String data) {
                                // Clearing before parsing means a successful reply fully replaces
                                // the earlier groups rather than appending to them.
                                groups.clear();
                                Type type = new TypeToken<List<WrGroupEntity>>() {
                                }.getType();
                                List<WrGroupEntity> list = service.parseList(data, WrGroupEntity.class, type);
                                groups.addAll(list);
                            }
                        });
                        // Uses whatever groups holds after handleResult returns; an empty reply
                        // leaves the previous list in place.
                        tvNodata.setVisibility(groups.size() > 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        // Network failure shows the error overlay, whose button calls onRetry.
                        showState("ERROR");
                        refreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Asks the service to clear the count for one group. If the reply carries no error message and
     * result code "0", the local item's count becomes "0" and only that row is redrawn. A reply
     * error message is toasted, and network failures are ignored.
     */
    public void clearGroupCount(final int position, String groupId) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("@group_id", groupId);
        params.put("@doctor_code", doctorCode);
        map.put("Reqeust", service.buildSignedRequest(params));
        map.put("subsys_code", "003");
        map.put("interface_service_id", "107");
        map.put("interface_service_func_name", "");
        service.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", map, new ProgressCallback<PatientEntity>(getActivity(), false) {
            @Override
            public void onSuccess(PatientEntity entity) {
                // A non-null error message takes precedence, and the result code is then not
                // checked.
                if(entity.getRoot().getErr_msg()!=null){
                    String err_msg = entity.getRoot().getErr_msg();
                    ToastUtils.showIosIconToast(getActivity(),err_msg);
                }else{
                    String result_code = entity.getRoot().getResult_code();
                    if("0".equals(result_code)){
                        groups.get(position).setCountsum("0");
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void onRetry() {
        bindViews();
    }


    //返回结果时刷新录音数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a screen started with 199 that finishes with result 200 triggers a reload and
        // notifies the host; other results are ignored.
        if(requestCode==199 && resultCode==200){
            bindViews();
            Logger.info("","-------修改完三级返回");
            listener.onRecordChanged();
        }
    }

    /**
     * Host callback; onRecordChanged fires after a reload is requested on return from the
     * recording screen.
     */
    public interface WrRecordListener{
        void onRecordChanged();
    }

    // 查房界面实现的回调（即上面的监听接口）
    public interface Callback extends WrRecordListener {
    }

}
