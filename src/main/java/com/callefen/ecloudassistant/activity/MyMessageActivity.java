package com.callefen.activity.mysetting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.model.PushMessage;
import com.callefen.activity.base.BaseActivity;
import com.callefen.adapter.MyMessageAdapter;
import com.callefen.adapter.divider.MDividerItemDecoration;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.IntentUtil;
import com.callefen.util.NetworkUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener, MyMessageAdapter.OnItemActionListener {

    @Bind(R.id.title_bar_message_left)
    TextView tvLeft;
    @Bind(R.id.title_bar_message_middle)
    TextView tvMiddle;
    @Bind(R.id.title_bar_message_right)
    TextView tvRight;

    @Bind(R.id.my_message_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.activity_my_message)
    RelativeLayout relativeLayout;
    @Bind(R.id.my_message_rl_small)
    RelativeLayout relativeLayoutSmall;
    @Bind(R.id.my_message_iv_center)
    ImageView ivCenter;
    @Bind(R.id.my_message_iv_nodata)
    ImageView ivNodata;
    private Context context = this;
    private HttpClient httpClient = HttpClient.getInstance();
    MyMessageAdapter adapter;
    private Bundle patientBundle;
    private ArrayList<PushMessage> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);

        initViews();

        loadMessages();
    }

    public void initViews() {
        patientBundle = PrefsUtil.getPatientBundle(context);
        relativeLayoutSmall.setOnClickListener(this);
        relativeLayoutSmall.setVisibility(View.GONE);
        ivNodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvMiddle.setText(getResources().getString(R.string.mymessage));
        tvRight.setText("全部已读");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new MDividerItemDecoration(this, 1));
    }

    public void loadMessages() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("funcid", "11");
            params.put("iduser", patientBundle.getString("patient_id"));

            httpClient.post("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", params, new JsonCallback<ArrayList<PushMessage>>(context, relativeLayout) {
                @Override
                public void onSuccess(Response response, ArrayList<PushMessage> messages) {
                    MyMessageActivity.this.messages = messages;
                    if (messages.size() > 0) {
                        ivNodata.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    relativeLayoutSmall.setVisibility(View.GONE);
                    adapter = new MyMessageAdapter(context, messages);
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    dismissLoading();
                    ToastUtil.showRequestError(context);
                    recyclerView.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                }

            });
        } else {
            ToastUtil.showNoNetwork(context);
            recyclerView.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_message_left:
                finish();
                break;
            case R.id.my_message_rl_small:
                loadMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ToastUtil.show(context, position + "");
        Bundle bundle = new Bundle();
        bundle.putString("title", messages.get(position).getPush_style_name().trim());
        bundle.putString("content", messages.get(position).getPush_content().trim());
        bundle.putString("time", messages.get(position).getPush_time().trim());

        IntentUtil.startActivity(context, MyMessageDetialActivity.class, bundle);
    }

    @Override
    public void onItemDelete(View view, int position) {
        ToastUtil.show(context, "----");

        adapter.removeItem(position);
    }
}
