/*
 * Shows one text field and, on the confirm button, hands the trimmed text back to the caller as an
 * activity result; the screen stays open until the text is non-empty.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.utils.ToastUtils;

/**
 * Asks for the description of a check item before FastDrOrderActivity selects it: the description
 * goes back under "desc" with result code 101; back leaves the item unselected.
 */
public class AddJianChaDescActivity extends BaseActivity {

    private EditText etDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_jian_cha_desc);
        setTitleBar(true, true, "检查描述");
        etDesc = findViewById(R.id.add_jian_cha_desc_et);
        findViewById(R.id.add_jian_cha_desc_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes first, so a description of only spaces counts as empty and is
                // refused with a toast instead of being returned.
                String desc = etDesc.getText().toString().trim();
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showIosIconToast(AddJianChaDescActivity.this, "请输入检查描述");
                    return;
                }
                // The caller reads the text from the "desc" extra of a result with code 101, so
                // both the key and the code must match what the caller checks.
                setResult(101, new Intent().putExtra("desc", desc));
                finish();
            }
        });
    }
}
