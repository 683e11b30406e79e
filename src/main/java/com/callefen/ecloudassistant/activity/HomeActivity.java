package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.HomeGridAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The home screen: the grid of the modules; a tap opens the module's screen.
 */
public class HomeActivity extends BaseActivity implements BaseAdapter.OnItemClickListener {

    private List<HashMap<String, Object>> modules = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setTitleBar(true, false, getString(R.string.app_name));

        // One line a module: its name, its icon and the screen it opens.
        addModule("我的病人", R.drawable.img_home_my_patient, MyPatientActivity.class);
        addModule("工作安排", R.drawable.img_home_itinerary, MyItineraryActivity.class);
        addModule("双向转诊", R.drawable.img_home_twoway_referral, TwowayReferralActivity.class);
        addModule("快捷医嘱", R.drawable.img_home_quick_order, FastDrOrderActivity.class);
        addModule("质控管理", R.drawable.img_home_quality_control, QuaContrManageActivity.class);
        addModule("科研教学", R.drawable.img_home_research_teaching, ResearchTeachingActivity.class);
        addModule("移动易搜", R.drawable.img_home_literature_search, MobileEasySearchActivity.class);
        addModule("病区查房", R.drawable.img_home_ward_round, WardRoundActivity.class);

        RecyclerView grid = findViewById(R.id.activity_home_rv_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        HomeGridAdapter adapter = new HomeGridAdapter(this, modules, R.layout.item_home_rv_grid_layout);
        adapter.setOnItemClickListener(this);
        grid.setAdapter(adapter);
    }

    private void addModule(String name, int image, Class<?> screen) {
        HashMap<String, Object> module = new HashMap<>();
        module.put("name", name);
        module.put("image", image);
        module.put("screen", screen);
        modules.add(module);
    }

    @Override
    public void onItemClick(View view, int position) {
        ActivityLauncher.startActivity(this, (Class<?>) modules.get(position).get("screen"));
    }
}
