/*
 * Hosts the ward-round screen: a bottom bar with four tabs, each showing one fragment inside a
 * single frame, and a title bar whose text and right-hand label follow the selected tab. Tabs are
 * swapped by hiding the current fragment and adding or showing the next one, with each fragment
 * tagged by its tab position so it can be found again after the activity is recreated. Every tab
 * switch asks the server once whether a ward-round group exists, and that answer controls the
 * right-hand label. The activity also caches the department list used when creating a group, and
 * passes fragment callbacks on to other fragments.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.application.MyApplication;
import com.callefen.ecloudassistant.entity.BaseEntity;
import com.callefen.ecloudassistant.entity.Keshi;
import com.callefen.ecloudassistant.entity.PatientEntity;
import com.callefen.ecloudassistant.fragment.WrDeptPatientFragment;
import com.callefen.ecloudassistant.fragment.WrMyPublishFragment;
import com.callefen.ecloudassistant.fragment.WrMyTaskFragment;
import com.callefen.ecloudassistant.fragment.WrRecordFragment;
import com.callefen.ecloudassistant.network.ProgressCallback;
import com.callefen.ecloudassistant.network.WebServiceHelper;
import com.callefen.ecloudassistant.utils.UserSession;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

/**
 * Ward Round
 */

public class WardRoundActivity extends BaseActivity implements View.OnClickListener, WrDeptPatientFragment.Callback, WrRecordFragment.Callback {
    @BindView(R.id.ward_round_bottom_bar)
    BottomNavigationBar bottom_bar;
    /**
     * Replaced by a new transaction on every call to switchFragment and committed at its end.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * The fragment that is currently visible; null until the first switch, and it is hidden before
     * another fragment is shown.
     */
    private Fragment currentFragment;
    /**
     * Array index, tab position and fragment tag all match, so index 2 is tab 2 and is added with
     * tag "2"; restoreState relies on this to find recreated fragments.
     */
    private Fragment[] fragments = new Fragment[]{new WrDeptPatientFragment(), new WrRecordFragment(), new WrMyTaskFragment(), new WrMyPublishFragment()};
    private String[] tabTitles;

    /**
     * Typed aliases of the array entries; they must be reassigned whenever an array entry is
     * replaced, as restoreState does.
     */
    private WrDeptPatientFragment deptPatientFragment;//科室患者
    private WrRecordFragment recordFragment;//查房记录
    private WrMyTaskFragment myTaskFragment;//我的任务
    private WrMyPublishFragment myPublishFragment;//我的发布

    /**
     * Selected tab, 0 to 3; saved in onSaveInstanceState and read back in restoreState.
     */
    private int currentPosition = 0;
    /**
     * True only between a restore and the first switchFragment that shows an already added
     * fragment.
     */
    private boolean restoring = false;
    private Context context = this;
    private WebServiceHelper apiHelper = WebServiceHelper.getInstance();
    /**
     * Set from the group-status response (err_code "0" means true) and read when a tab is chosen
     * to decide the right-hand label.
     */
    private boolean groupCreated = false;//是否已经创建了查房组
    /**
     * Becomes true only after a status response reaches the data callback, so a failed request is
     * retried on the next tab switch.
     */
    private boolean groupStatusRequested = false;//是否查询过分组状态
    private String userName;
    /**
     * Filled by onGroupSelected and passed to the task fragment.
     */
    private String selectedGroupId;
    private String selectedGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ward_round);
        ButterKnife.bind(this);
        setTitleBar(true, true, "");
        initData();
        loadDepts();
        initTitleBar();
        initBottomBar();
        restoreState(savedInstanceState);
        switchFragment(currentPosition);
    }

    /**
     * Reads the user name that loadGroupStatus sends and points the typed aliases at the freshly
     * built fragments.
     */
    private void initData() {
        userName = UserSession.getUserInfo(context).getString("user_name");
        tabTitles = new String[]{"科室患者", "查房记录", "我的任务", "我的发布"};
        deptPatientFragment = (WrDeptPatientFragment) fragments[0];
        recordFragment = (WrRecordFragment) fragments[1];
        myTaskFragment = (WrMyTaskFragment) fragments[2];
        myPublishFragment = (WrMyPublishFragment) fragments[3];

    }


    /**
     * Starts with the first tab's title and sends clicks on the right-hand text to onClick.
     */
    public void initTitleBar() {
        titleText.setText(tabTitles[0]);
        rightText.setOnClickListener(this);
    }


    /**
     * Adds the four items in the same order as the fragments array, so a position reported by the
     * bar indexes both tabTitles and fragments directly.
     */
    private void initBottomBar() {
        bottom_bar.setMode(BottomNavigationBar.MODE_FIXED);
        bottom_bar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottom_bar.setBarBackgroundColor(R.color.colorWrBottomBarBg)
                .setActiveColor(R.color.colorPrimary)
                .setInActiveColor(R.color.colorGray);
        bottom_bar.addItem(new BottomNavigationItem(R.drawable.img_wr_bottom_bar_one, tabTitles[0]))
                .addItem(new BottomNavigationItem(R.drawable.img_wr_bottom_bar_two, tabTitles[1]))
                .addItem(new BottomNavigationItem(R.drawable.img_wr_bottom_bar_three, tabTitles[2]))
                .addItem(new BottomNavigationItem(R.drawable.img_wr_bottom_bar_four, tabTitles[3]))
                .setFirstSelectedPosition(currentPosition)
                .initialise();
        bottom_bar.setTabSelectedListener(tabSelectListener);
    }

    /**
     * Tabs 0 and 1 show the right-hand label only when a group already exists; tabs 2 and 3 always
     * clear it.
     */
    BottomNavigationBar.OnTabSelectedListener tabSelectListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            currentPosition = position;
            switchFragment(position);
            String name = tabTitles[position];
            if (position == 0) {
                titleText.setText(name);
                rightText.setText(groupCreated ? "建组" : "");
            } else if (position == 1) {
                titleText.setText(name);
                rightText.setText(groupCreated ? "建组" : "");
            } else if (position == 2) {
                titleText.setText(name);
                rightText.setText("");
            } else if (position == 3) {
                titleText.setText(name);
                rightText.setText("");
            }
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };

    /**
     * Does nothing on a fresh start; after recreation it restores the tab, re-selects it in the
     * bar and swaps in the fragments the FragmentManager has already rebuilt so none is added
     * twice.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoring = savedInstanceState.getBoolean("isSave");
            currentPosition = savedInstanceState.getInt("position");
            bottom_bar.setFirstSelectedPosition(currentPosition).initialise();
            //复用系统已恢复的fragment
            for (int i = 0; i < fragments.length; i++) {
                // Tags are the tab index as a string, the same form switchFragment uses when
                // adding a fragment.
                if (fragmentManager.findFragmentByTag(i + "") != null) {
                    fragments[i] = fragmentManager.findFragmentByTag(i + "");
                }
            }
            // Lets the first switchFragment after recreation hide the fragment that was showing
            // before.
            currentFragment = fragments[currentPosition];
            deptPatientFragment = (WrDeptPatientFragment) fragments[0];
            recordFragment = (WrRecordFragment) fragments[1];
            myTaskFragment = (WrMyTaskFragment) fragments[2];
            myPublishFragment = (WrMyPublishFragment) fragments[3];
        }
    }


    /**
     * Runs the group-status check first, then in one transaction hides the visible fragment and
     * adds or shows the fragment at position.
     */
    private void switchFragment(int position) {
        //加载分组状态
        loadGroupStatus();

        fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragments[position];
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        // A fragment that has not been added yet is added with its position as the tag; an added
        // one is only shown.
        if (!fragment.isAdded()) {
            Logger.info("", "------------noadd");
            fragmentTransaction.add(R.id.ward_round_framlayout, fragment, "" + position);
        } else {
            Logger.info("", "------------added");
            // After a restore, the first show skips these alias updates and the group-name
            // refresh, then clears restoring so later switches do them.
            if (!restoring) {
                //只在切换时才调用，保存时不调用
                if (fragment instanceof WrDeptPatientFragment) {
                    deptPatientFragment = (WrDeptPatientFragment) fragment;
                } else if (fragment instanceof WrRecordFragment) {
                    recordFragment = (WrRecordFragment) fragment;
                } else if (fragment instanceof WrMyTaskFragment) {
                    myTaskFragment = (WrMyTaskFragment) fragment;
                    //更新分组名称显示
                    myTaskFragment.updateGroupName();
                } else if (fragment instanceof WrMyPublishFragment) {
                    myPublishFragment = (WrMyPublishFragment) fragment;
                }
            }
            restoring = false;
            fragmentTransaction.show(fragment);
        }
        currentFragment = fragment;
        // The transaction is committed as soon as it is built; each switch uses a new one.
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentPosition);
        outState.putBoolean("isSave", true);
    }

    /**
     * Starts the activity without extras.
     */
    public static void launch(Context context, Bundle data) {
        context.startActivity(new Intent(context, WardRoundActivity.class));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bart_tv_right:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "new");
                Intent intent = new Intent(context, CreateGroupActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 99);
                break;
        }
    }

    /**
     * Asynchronous and called on every tab switch, but it sends a request only until a response
     * has been handled once.
     */
    public void loadGroupStatus() {
        if (!groupStatusRequested) {
            HashMap<String, Object> request = new HashMap<>();
            HashMap<String, Object> requestData = new HashMap<>();
            requestData.put("@code", userName);
            request.put("Reqeust", apiHelper.buildSignedRequest(requestData));
            request.put("subsys_code", "003");
            request.put("interface_service_id", "99");
            request.put("interface_service_func_name", "");
            apiHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", request, new ProgressCallback<PatientEntity>(context, false) {
                @Override
                public void onSuccess(PatientEntity patientEntity) {
                    apiHelper.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // Marked as requested before parsing, so later switches do not ask
                            // again even if the response cannot be read.
                            groupStatusRequested = true;
                            BaseEntity baseEntity = new Gson().fromJson(data, BaseEntity.class);
                            // Any err_code other than "0" counts as no group; the result is also
                            // stored on MyApplication for other screens.
                            groupCreated = baseEntity.getErr_code().equals("0");
                            MyApplication.setGroupCreated(groupCreated);
                            if (groupCreated) {
                                //分组已经建立
                                if (currentPosition == 0 || currentPosition == 1) {
                                    rightText.setText("建组");
                                }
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
                }

                @Override
                public void onError(Exception e) {

                }
            });

        }
    }

    //科室列表，建组时用
    public void loadDepts() {
        // Requests the department list only when the cached list is empty.
        if (UserSession.getDeptList(context).size() == 0) {
            HashMap<String, Object> request = new HashMap<>();
            HashMap<String, Object> requestData = new HashMap<>();
            requestData.put("IDUSER", UserSession.getDoctorInfo(context).getString("doctor_id"));
            request.put("Reqeust", apiHelper.buildSignedRequest(requestData));
            request.put("subsys_code", "003");
            request.put("interface_service_id", "30");
            request.put("interface_service_func_name", "");
            apiHelper.callWebService("http://203.0.113.10:777/Service/InvokingService.asmx", "CallFunc", request, new ProgressCallback<PatientEntity>(context, false) {
                @Override
                public void onSuccess(PatientEntity patientEntity) {
                    apiHelper.handleResult(context, patientEntity, new WebServiceHelper.DataCallback() {
                        @Override
                        public void onSuccess(String data) {
                            List<Keshi> deptList = apiHelper.parseList(data, Keshi.class, new TypeToken<List<Keshi>>() {
                            }.getType());
                            // An empty response is not cached, so the next launch asks again.
                            if (deptList.size() > 0) {
                                UserSession.saveDeptList(context, deptList);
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
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }
    }

    @Override
    public void onGroupSelected(String data) {
        String[] split = data.split("&&");
        Logger.info("", "-------查房组选择回调：" + split[0] + "--" + split[1]);
        this.selectedGroupId = split[0];
        this.selectedGroupName = split[1];
        myTaskFragment.onGroupSelected(selectedGroupId, selectedGroupName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99:
                switch (resultCode) {
                    case 100:
                        Logger.info("", "-----建组成功的回调--");
                        deptPatientFragment.loadGroups(false);
                        break;
                }
                break;

        }
    }

    @Override
    public void onRecordChanged() {
        Logger.info("", "-----修改组名成功的回调--");
        deptPatientFragment.loadGroups(false);
    }
}
