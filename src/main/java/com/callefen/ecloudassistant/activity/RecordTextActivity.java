/*
 * Lets the user type a note and save it into the in-memory list GsonUtils.docNotes, under a name
 * entered in a dialog. onCreate binds the views and builds the save dialog once. A single onClick
 * handles the save button and both dialog buttons, which setupSaveDialog wires to this activity. A
 * DocNoteBean is created only after both the note text and the file name pass a non-blank check.
 */
package com.callefen.ecloudassistant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.DocNoteBean;
import com.callefen.ecloudassistant.utils.ToastUtils;

public class RecordTextActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in setupSaveDialog, called from onCreate; onClick shows and dismisses this same
     * instance, so it must exist before any click arrives.
     */
    private Dialog saveDialog;
    /**
     * Found by id inside the dialog's own inflated view, because the dialog layout is not part of
     * the activity content that ButterKnife binds.
     */
    private EditText edFileName;
    @BindView(R.id.activity_record_text_bt_save)
    Button button;
    @BindView(R.id.activity_record_text_et)
    EditText  editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_text);
        ButterKnife.bind(this);
        setTitleBar(true, true, "文本录入");
        setupSaveDialog("保存文本");
    }
    @OnClick({R.id.activity_record_text_bt_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_record_text_bt_save:
                //保存功能
                if (editText.getText().length()==0||editText.getText().toString().trim().equals("")) {
                    ToastUtils.showIosToastWithOptions(this, "你还没有录入文本呢！", true, false);
                } else {
                    saveDialog.show();
                }
                break;
            // Reached through the listeners set in setupSaveDialog, not through the @OnClick
            // binding, which covers only the save button.
            case R.id.view_save_dialog_tv_cancle:
                saveDialog.dismiss();
                break;
            case R.id.view_save_dialog_tv_save:
                String fileName = edFileName.getText().toString().trim();
                if (fileName.equals("")) {
                    ToastUtils.showIosToastWithOptions(this, "请输入文件名称！", true, false);
                } else {
                    //保存
                    DocNoteBean docNoteBean = new DocNoteBean();
                    docNoteBean.setFileName(fileName);
                    // The content is stored trimmed. The dialog and its name field are reused, so
                    // the name typed last stays in the field for the next save.
                    docNoteBean.setFileContent(editText.getText().toString().trim());
                    // Appended to a shared static list with no duplicate check, so saving twice
                    // under the same name adds two entries.
                    GsonUtils.docNotes.add(docNoteBean);
                    ToastUtils.showIosToastWithOptions(this, "保存成功，请到备忘记录中查看", true, true);
                    saveDialog.dismiss();

                }
                break;
        }

    }

    /**
     * 保存弹窗设置
     */
    private void setupSaveDialog(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_save_dialog, null);
        edFileName = view.findViewById(R.id.view_save_dialog_et);
        ((TextView) view.findViewById(R.id.view_save_dialog_tv_title)).setText(title);
        TextView save = view.findViewById(R.id.view_save_dialog_tv_save);
        TextView cancle = view.findViewById(R.id.view_save_dialog_tv_cancle);
        //监听
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
        saveDialog = new Dialog(this, R.style.dialogStyle);
        saveDialog.setContentView(view);
    }
    public static void start(Context context, Bundle bundle) {
        Intent i = new Intent(context, RecordTextActivity.class);
        context.startActivity(i);
    }
}
