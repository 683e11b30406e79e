/*
 * Lets the user pick a department and a member and attach up to four images for a new
 * consultation. Both picker rows open one two-level OptionsPickerView built from departmentNames
 * and memberNames, and its callback writes both choices to the text views. imageList backs a
 * horizontal image row whose last entry is the add tile; tapping it opens the camera/album sheet,
 * while tapping another image previews the picked images. Camera and album go through a permission
 * check that, once granted, retries with the same request code, and onActivityResult inserts each
 * new image before the add tile.
 */
package com.callefen.ecloudassistant.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.ConsultationStartImageAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.BitmapUtils;
import com.callefen.ecloudassistant.utils.FileUriUtils;
import com.callefen.ecloudassistant.utils.ImageUtils;
import com.callefen.ecloudassistant.utils.PermissionUtils;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ActionSheetDialog;
import com.callefen.ecloudassistant.widget.ImagePreviewDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsultationStartFragment extends LazyLoadFragment implements View.OnClickListener {

    @BindView(R.id.fragment_consultation_start_rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.fragment_consultation_start_rl_member)
    RelativeLayout rlMember;

    @BindView(R.id.fragment_consultation_start_tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.fragment_consultation_start_tv_member_name)
    TextView tvMemberName;

    @BindView(R.id.fragment_consultation_start_rv)
    RecyclerView rvHorizontal;

    private ConsultationStartImageAdapter imageAdapter;

    private OptionsPickerView pickerView;

    private ActionSheetDialog cameraDialog;
    private View rootView;

    /**
     * Upper bound on real images; the add tile is not counted, so the list holds at most
     * maxImageCount + 1 entries.
     */
    private int maxImageCount = 4;
    /**
     * Index of the add tile at the moment it was tapped; the camera result is inserted here,
     * pushing the add tile one place to the right.
     */
    private int insertPosition;

    /**
     * Kept across the camera round trip so onActivityResult can downscale and list the captured
     * file.
     */
    private File cameraFile;
    private Uri cameraUri;

    private List<HashMap<String, Object>> imageList;

    /**
     * memberNames.get(i) lists the members of departmentNames.get(i); the picker's second column
     * depends on this index alignment.
     */
    ArrayList<ArrayList<String>> memberNames = new ArrayList<ArrayList<String>>();
    ArrayList<String> departmentNames = new ArrayList<>();


    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        //加载布局
        rootView = inflater.inflate(R.layout.fragment_consultation_start, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // Order matters: imageList must exist before the adapter is built, the department lists
        // must be filled before initPicker hands them to the picker, and showCameraPickDialog only
        // builds the sheet without showing it.
        bindViews();
        initDepartments();
        initImageRecycler();
        showCameraPickDialog(getActivity());
        initPicker();
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Builds the action sheet once and keeps it in cameraDialog; the video option is hidden, and
     * the remaining three options route to this fragment's onClick, where their ids are handled
     * alongside the picker rows.
     */
    public void showCameraPickDialog(Context context) {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        View layout = LayoutInflater.from(context).inflate(R.layout.view_camera_pick, null);

        TextView tvTakeCamera = layout.findViewById(R.id.view_camera_pick_tv_camera);
        TextView tvTakeVideo = layout.findViewById(R.id.view_camera_pick_tv_video);
        TextView tvFromAlbum = layout.findViewById(R.id.view_camera_pick_tv_album);
        TextView tvCancle = layout.findViewById(R.id.view_camera_pick_tv_cancle);

        tvTakeVideo.setVisibility(View.GONE);
        tvTakeCamera.setOnClickListener(this);
        tvFromAlbum.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

        builder.setContentView(layout);
        cameraDialog = builder.create();
    }

    @Override
    @OnClick({R.id.fragment_consultation_start_rl_department, R.id.fragment_consultation_start_rl_member})
    public void onClick(View v) {
        // Both picker rows open the same picker, which sets department and member together; the
        // camera and album cases dismiss the sheet after starting their request.
        switch (v.getId()) {
            case R.id.fragment_consultation_start_rl_department:
                pickerView.show();
                break;

            case R.id.fragment_consultation_start_rl_member:
                pickerView.show();
                break;

            case R.id.view_camera_pick_tv_camera:
                openCamera(getActivity());
                cameraDialog.dismiss();
                break;

            case R.id.view_camera_pick_tv_album:
                openAlbum(getActivity());
                cameraDialog.dismiss();
                break;

            case R.id.view_camera_pick_tv_cancle:
                cameraDialog.dismiss();
                break;
        }
    }

    private void bindViews() {
        imageList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        // Seeds the list with only the add tile, whose image is a drawable id and which cannot be
        // deleted; picked images later store file path strings under the same key.
        map.put("image", R.drawable.img_add);
        map.put("isCanDelete", false);
        map.put("text", "");
        imageList.add(map);
    }

    private void initImageRecycler() {
        rvHorizontal.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvHorizontal.setItemAnimator(new DefaultItemAnimator());
        imageAdapter = new ConsultationStartImageAdapter(getActivity(), imageList, R.layout.item_consulation_start_image);
        rvHorizontal.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With maxImageCount 4: when three images are listed the add tile sits at position
                // 3 and opens the sheet; when four are listed it sits at position 4, fails this
                // check, and the limit toast is shown instead.
                if (position < maxImageCount) {
                    if (position == imageList.size() - 1) {
                        cameraDialog.show();
                        insertPosition = position;
                    } else {
                        List<Object> images = new ArrayList<>();
                        // Collects every entry except the trailing add tile, so preview indexes
                        // match the tapped position.
                        for (int i = 0; i < imageList.size() - 1; i++) {
                            images.add(imageList.get(i).get("image"));
                        }
                        new ImagePreviewDialog.Builder(getActivity(), false)
                                .setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.view_photo_view_dialog, null, false))
                                .setImages(images)
                                .setPosition(position)
                                .show();
                    }

                } else {
                    ToastUtils.showIosToastWithOptions(getActivity(), "最多可添加" + maxImageCount + "张", false, false);
                }
            }
        });

    }

    private void openCamera(Activity activity) {
        // Capture needs both camera and storage permission; without them the request uses code
        // 101, which onRequestPermissionsResult maps back to this method.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (PermissionUtils.hasPermissions(activity, perms)) {
            // Each photo goes to its own time-stamped file name, so earlier captures are kept.
            String filePath = ImageUtils.getImageFilePath(activity, "chafang" + System.currentTimeMillis() + ".jpg");
            cameraFile = new File(filePath);
            cameraUri = FileUriUtils.getFileUri(activity, cameraFile);
            ImageUtils.openCamera(null, this, cameraUri);
        } else {
            PermissionUtils.requestPermissions(null, this, perms, 101);
        }
    }

    private void openAlbum(Activity activity) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.hasPermissions(activity, perms)) {
            // The selectable count is the remaining room: with one image listed (size 2) the album
            // allows 4 - 1 = 3 more. The result returns with code 102, the same code the storage
            // permission request uses.
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(false)
                    .capture(false)
                    .showSingleMediaType(true)
                    .theme(R.style.Matisse_Dracula)
                    .maxSelectable((maxImageCount - (imageList.size() - 1)))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new com.callefen.ecloudassistant.utils.GlideEngine())
                    .forResult(102);
        } else {
            PermissionUtils.requestPermissions(null, this, perms, 102);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 101 and 102 are shared between the permission requests and the activity results;
        // here they retry the camera or album action once access is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            switch (requestCode) {
                case 101:
                    openCamera(getActivity());
                    break;
                case 102:
                    openAlbum(getActivity());
                    break;
            }
        } else {
            ToastUtils.showNormalToast(getActivity(), "你还没有授予相关权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing, and the map is only added for a recognised
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            HashMap<String, Object> map = new HashMap<>();
            switch (requestCode) {
                case 101:
                    // The captured file goes to BitmapUtils.loadSampledBitmap with a 480 by 480
                    // target before its path is added to the list.
                    BitmapUtils.loadSampledBitmap(cameraFile.getAbsolutePath(), 480, 480, cameraFile);
                    map.put("image", cameraFile.getAbsolutePath());
                    map.put("isCanDelete", true);
                    map.put("text", "");
                    // Inserting at the remembered add-tile index places the photo just before the
                    // add tile, and notifyItemInserted refreshes only that row.
                    imageList.add(insertPosition, map);
                    imageAdapter.notifyItemInserted(insertPosition);
                    break;

                case 102:
                    handleMatisseResult(data);
                    break;
            }
        }
    }

    private void handleMatisseResult(Intent data) {
        // Each selected Uri becomes a file path, with a different lookup before KitKat, and is
        // inserted at size - 1 so the add tile stays last; one full refresh follows the loop.
        List<Uri> mSelected = Matisse.obtainResult(data);
        for (Uri uri : mSelected) {
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                path = ImageUtils.getRealPathFromUri(getActivity(), uri);
            } else {
                path = ImageUtils.getPathFromUri(uri);
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("image", path);
            map.put("isCanDelete", true);
            map.put("text", "");
            imageList.add(imageList.size() - 1, map);
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void initPicker() {
        // options1 is the chosen department index and options2 the member index within that
        // department; the third column is unused.
        pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvDepartmentName.setText(departmentNames.get(options1));
                tvMemberName.setText(memberNames.get(options1).get(options2));
            }
        })
                .setContentTextSize(18)
                .setCyclic(false, false, false)
                .setOutSideCancelable(false)
                .build();

        // departmentNames forms the first column and memberNames the linked second column, so both
        // must already be filled by initDepartments.
        pickerView.setPicker(departmentNames, memberNames);

    }

    private void initDepartments() {
        // Builds three departments with three or four members each; the loop index picks the
        // member list, keeping each department aligned with its members.
        String[] name = {"心脏科", "妇科", "骨科"};
        for (int i = 0; i < name.length; i++) {
            departmentNames.add(name[i]);
            ArrayList<String> list = new ArrayList<>();
            if (i == 0) {
                list.add("周明");
                list.add("吴杰");
                list.add("郑华");

            } else if (i == 1) {
                list.add("冯涛");
                list.add("褚亮");
                list.add("卫东");
                list.add("蒋峰");

            } else {
                list.add("沈刚");
                list.add("韩磊");
                list.add("杨帆");
                list.add("朱宁");
            }
            memberNames.add(list);
        }
    }
}
