package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.MyMessageAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.utils.NetworkUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.utils.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Lists the signed-in doctor's messages and opens one in MyMessageDetialActivity when it is
 * tapped. onCreate binds the views, hides the list, the empty image and the retry area, then
 * loadMessages posts funcid "11" with the doctor_id from UserSession. The response list is kept in
 * messages and handed to a new MyMessageAdapter, and onItemClick reads from that same list by
 * position. Any failure, including having no network, hides the list and shows
 * relativeLayoutSmall, whose click calls loadMessages again.
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener, BaseAdapter.OnItemClickListener {

    @BindView(R.id.title_bart_tv_left)
    TextView tvLeft;
    @BindView(R.id.title_bart_tv_middle)
    TextView tvMiddle;
    @BindView(R.id.title_bart_tv_right)
    TextView tvRight;

    @BindView(R.id.my_message_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.activity_my_message)
    RelativeLayout relativeLayout;
    @BindView(R.id.my_message_rl_small)
    RelativeLayout relativeLayoutSmall;
    @BindView(R.id.my_message_iv_center)
    ImageView ivCenter;
    @BindView(R.id.my_message_iv_nodata)
    ImageView ivNodata;
    private Context context = this;
    private OkHttpHelper httpClient = OkHttpHelper.getInstance();
    MyMessageAdapter adapter;
    private Bundle patientBundle;
    /**
     * Set only in onSuccess and null until the first successful load. It is the same list the
     * adapter shows, so positions from onItemClick index straight into it.
     */
    private ArrayList<HashMap<String, Object>> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);

        initViews();

        loadMessages();
    }

    public void initViews() {
        // This Bundle comes from UserSession.getDoctorInfo, and loadMessages reads doctor_id from
        // it as the user ID it sends.
        patientBundle = UserSession.getDoctorInfo(context);
        relativeLayoutSmall.setOnClickListener(this);
        // All three content areas start hidden, and loadMessages decides which one appears.
        relativeLayoutSmall.setVisibility(View.GONE);
        ivNodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvMiddle.setText(getResources().getString(R.string.mymessage));
        tvRight.setText("全部已读");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL, 0));
    }

    public void loadMessages() {
        // When offline, the request is skipped and the retry area appears with the same
        // network-error toast as a failed request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("funcid", "11");
            params.put("iduser", patientBundle.getString("doctor_id"));

            httpClient.post("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", params, new ProgressHttpCallback<ArrayList<HashMap<String, Object>>>(context) {
                @Override
                public void onSuccess(Response response, ArrayList<HashMap<String, Object>> messages) {
                    MyMessageActivity.this.messages = messages;
                    // An empty list still makes the recycler visible, with no rows, alongside the
                    // no-data image; a non-empty list hides the image.
                    if (messages.size() > 0) {
                        ivNodata.setVisibility(View.GONE);
                    } else {
                        ivNodata.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    relativeLayoutSmall.setVisibility(View.GONE);
                    // the rows show a message's type and time
                    for (HashMap<String, Object> message : messages) {
                        // Each map is changed in place, so the adapter sees the added keys.
                        // toString() is called on push_type_name and push_time, so a missing value
                        // throws before the adapter is set.
                        message.put("message_title", message.get("push_type_name").toString().trim());
                        message.put("message_time", message.get("push_time").toString().trim());
                    }
                    // A new adapter is built on every successful load, so a retry replaces the
                    // rows rather than appending to them.
                    adapter = new MyMessageAdapter(context, messages, R.layout.item_my_message);
                    adapter.setOnItemClickListener(MyMessageActivity.this);
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onFailure(Request request, IOException e) {
                    ToastUtils.showNetworkError(context);
                    recyclerView.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtils.showNetworkError(context);
                    recyclerView.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

            });
        } else {
            ToastUtils.showNetworkError(context);
            recyclerView.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bart_tv_left:
                finish();
                break;
            case R.id.my_message_rl_small:
                // The retry area is clickable only while shown, which happens only after a failed
                // or skipped load.
                loadMessages();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The toast shows the tapped position, for example "3" for the fourth row.
        ToastUtils.showToast(position + "");
        Bundle bundle = new Bundle();
        // Builds the three extras MyMessageDetialActivity reads: title from push_style_name,
        // content from push_content and time from push_time, each trimmed.
        bundle.putString("title", messages.get(position).get("push_style_name").toString().trim());
        bundle.putString("content", messages.get(position).get("push_content").toString().trim());
        bundle.putString("time", messages.get(position).get("push_time").toString().trim());

        startActivity(new Intent(context, MyMessageDetialActivity.class).putExtras(bundle));
    }
}
