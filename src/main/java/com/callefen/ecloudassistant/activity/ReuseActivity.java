/*
 * Hosts a fragment chosen by the "fragment_name" extra of the launching intent. onCreate opens a
 * fragment transaction, reads the extras, then fills and commits the transaction in showFragment.
 * For "PatientBaseInfoFragment" it adds PatientBaseInfoFragment and turns the title bar's right
 * text into a button that only shows a toast.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.fragment.PatientBaseInfoFragment;
import com.callefen.ecloudassistant.utils.ToastUtils;

public class ReuseActivity extends BaseActivity implements View.OnClickListener {
    private FragmentManager fragmentManager;
    /**
     * Begun in initFragmentManager and committed in showFragment, so those calls must stay in that
     * order.
     */
    private FragmentTransaction fragmentTransaction;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reuse);
        setTitleBar(true, true, "病历信息");
        initFragmentManager();
        initExtras();
        showFragment();
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
    }

    private void initExtras() {
        Intent intent = getIntent();
        extras = intent.getExtras();
    }

    private void showFragment() {
        String fragmentName = extras.getString("fragment_name");

        if (fragmentName.equals("PatientBaseInfoFragment")) {
            // After a recreation the fragment manager already holds the restored fragment in the
            // container, so this check keeps a second copy from being added.
            if (fragmentManager.findFragmentById(R.id.activity_reuse_framelayout) == null) {
                fragmentTransaction.add(R.id.activity_reuse_framelayout, new PatientBaseInfoFragment());
            }
            rightText.setText("找相似");
            rightText.setOnClickListener(this);
        }

        // Committed for every name, including when nothing was added.
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_bart_tv_right:
                ToastUtils.showNormalToast(this, "找相似");
                break;
        }
    }
}
