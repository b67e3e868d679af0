/*
 * Lets the user complete a profile: nickname, form of address, avatar and interest labels.
 * initView loads the current profile, filling the text fields, the avatar and a tag layout whose
 * preselected tags come from each label's flag. Tapping the header opens a camera/album chooser,
 * and the picked image is cropped to a square whose local path is kept. Saving uploads that file
 * first when there is one, then sends the names, avatar URL and selected label ids as JSON to
 * setProfile; success posts NotifyUserProfile and opens the main screen.
 */
package com.sydevia.app.usercenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevia.app.FozokuConstants;
import com.sydevia.app.R;
import com.sydevia.app.base.SydeviaBaseActivity;
import com.sydevia.app.home.MainActivity;
import com.sydevia.app.notifyevent.NotifyUserProfile;
import com.sydevia.app.rest.RestApi;
import com.sydevia.app.rest.dto.DTOUserProfile;
import com.google.common.collect.Lists;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.renrenex.core.base.TitleBarLayout;
import com.renrenex.core.file.ImageLoaderManager;
import com.renrenex.core.network.FilesUploadTask;
import com.renrenex.core.network.RequestCallback;
import com.renrenex.core.utils.CollectionUtil;
import com.renrenex.core.utils.QuickClickInterceptor;
import com.renrenex.core.utils.TextUtil;
import com.renrenex.core.utils.ToastUtil;
import com.vondear.rxtools.RxPhotoTool;
import com.vondear.rxtools.view.dialog.RxDialogChooseImage;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FinishUserInfoActivity extends SydeviaBaseActivity {

    @BindView(R.id.alias_name)
    EditText mAliasName;

    @BindView(R.id.nick_name)
    EditText mNickName;

    @BindView(R.id.circleImageView)
    CircleImageView mCircleHeaderImage;

    @BindView(R.id.group_checkbox)
    TagFlowLayout mTagLayout;

    private boolean shouldFinishUserInfo;

    /**
     * selectedIds holds the label ids chosen at save time; labelIds maps each tag position to its
     * label id, filled in the same order as the tags.
     */
    private List<Integer> selectedIds = Lists.newArrayList();
    private List<Integer> labelIds = Lists.newArrayList();
    /**
     * Set only after a crop result arrives; while empty, saving skips the upload and resends
     * headImageUrl.
     */
    private String localImagePath;
    /**
     * The avatar path exactly as the server returned it, reused unchanged when no new image is
     * picked.
     */
    private String headImageUrl;

    /**
     * Crops the picked image to a 1:1 square of at most 1000×1000 pixels, written as a JPEG in the
     * cache directory named by a yyyyMMdd_HHmmss timestamp; the result comes back through
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri sourceUri) {
        // A fixed locale keeps the file name format the same whatever the device language.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTimeMillis = System.currentTimeMillis();
        Date now = new Date(currentTimeMillis);
        String filename = timeStampFormat.format(now);
        Uri destUri = Uri.fromFile(new File(getCacheDir(), filename + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.pink));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.pink));
        // Compression quality 20 of 100 trades image quality for a smaller file to upload.
        options.setCompressionQuality(20);
        options.setMaxScaleMultiplier(5.0f);
        options.setImageToCropBoundsAnimDuration(666);
        // The dimmed circle previews the round shape of the CircleImageView that shows the avatar.
        options.setCircleDimmedLayer(true);
        options.setShowCropFrame(false);

        UCrop.of(sourceUri, destUri)
                .withAspectRatio(1.0f, 1.0f)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(this);
    }

    /**
     * Each label is an array read by position: [0] is the display text, [1] is 1 when the label is
     * already chosen, and [2] is its id. Numeric entries go through DecimalFormat("0") before
     * parseInt, so a value such as 3.0 becomes "3" and then 3.
     */
    private void initLabels(DTOUserProfile userProfile) {

        List<Integer> labelOrder = Lists.newArrayList();
        List<String> mContent = Lists.newArrayList();
        for (int i = 0; i < userProfile.getLabels().size(); i++) {
            mContent.add(String.valueOf(userProfile.getLabels().get(i)[0]));
            labelIds.add(Integer.parseInt(new DecimalFormat("0").format(userProfile.getLabels().get(i)[2])));
            if (Integer.parseInt(new DecimalFormat("0").format(userProfile.getLabels().get(i)[1])) == 1) {
                labelOrder.add(i);
            }
        }
        mTagAdapter mTagAddImageAdapter = new mTagAdapter(mContent);
        mTagLayout.setAdapter(mTagAddImageAdapter);
        // Preselects the flagged positions, e.g. flags [0,1,1] select positions 1 and 2.
        mTagAddImageAdapter.setSelectedList(Ints.toArray(labelOrder));
    }

    /**
     * Inflates one tag_item TextView per label text, passing false for attachToRoot so the flow
     * layout adds each view itself.
     */
    class mTagAdapter extends TagAdapter<String> {
        public mTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String bean) {
            TextView tv = (TextView) LayoutInflater.from(FinishUserInfoActivity.this).inflate(R.layout.tag_item, mTagLayout, false);
            tv.setText(bean);
            return tv;
        }
    }

    /**
     * Final step of saving, called with either the freshly uploaded avatar URL or the existing
     * headImageUrl. Labels are collected first so selectedIds matches the current taps, and they
     * are sent as a JSON array such as [3,7]. An error only hides loading and toasts, leaving the
     * user on this screen to retry.
     */
    private void updateUserInfo(String headImageUrl) {
        collectSelectedLabels();
        String selectLabels = new Gson().toJson(selectedIds).toString();    //转成 json 数据
        RestApi.getContext().setProfile(mNickName.getText().toString(), headImageUrl, selectLabels, mAliasName.getText().toString(),
                "", new RequestCallback<Object>() {
                    @Override
                    public void onError(int status, String msg) {
                        hideLoading();
                        ToastUtil.showToast(FinishUserInfoActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Object resultData, Object viewData) {
                        hideLoading();
                        // Posting on the default EventBus lets subscribed screens refresh the
                        // profile before this one closes.
                        EventBus.getDefault().post(new NotifyUserProfile());
                        openActivityInApp(MainActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_user_info_layout;
    }

    @Override
    protected void onInitData(Bundle savedState) {
        super.onInitData(savedState);
        // A missing key reads as false; savedState must not be null here.
        shouldFinishUserInfo = savedState.getBoolean("shouldFinishUserInfo");
    }

    @Override
    protected void initTitleBarLayout(TitleBarLayout mTitleBarLayout) {
        initTitleBar("", getString(R.string.title_completed_user_info), getResources().getString(R.string.title_right_action_jump_out));
    }

    /**
     * Turns selected tag positions into label ids through labelIds, e.g. positions {0,2} with
     * labelIds [5,8,9] give [5,9]. selectedIds is cleared first so repeated saves do not
     * accumulate, and with nothing selected it stays empty and "[]" is sent.
     */
    private void collectSelectedLabels() {
        selectedIds.clear();
        List<Integer> selectList = new ArrayList<>(mTagLayout.getSelectedList());
        if (!CollectionUtil.isNotEmpty(selectList)) {
            return;
        }
        for (int index : selectList) {
            selectedIds.add(labelIds.get(index));
        }
    }

    /**
     * Relabels the image chooser dialog with the app's strings; the title view is reached as the
     * first child of the camera option's parent, so this depends on that dialog's view layout.
     * Camera and album results arrive in onActivityResult under RxPhotoTool request codes.
     */
    private void showImageChooser() {
        RxDialogChooseImage chooseImage = new RxDialogChooseImage(this);
        TextView tvTitle = (TextView) ((ViewGroup) chooseImage.getTvCamera().getParent()).getChildAt(0);
        tvTitle.setText(getString(R.string.select_image_source));
        chooseImage.getTvCamera().setText(getString(R.string.camera));
        chooseImage.getTvFile().setText(getString(R.string.photo_album));
        chooseImage.getTvCancel().setText(getString(R.string.cancel_button));
        chooseImage.show();
    }

    private void loadUserProfile() {

        RestApi.getContext().getProfile(new RequestCallback<DTOUserProfile>() {
            @Override
            public void onError(int status, String msg) {
                ToastUtil.showToast(FinishUserInfoActivity.this, msg);
            }

            @Override
            public void onSuccess(Object resultData, DTOUserProfile viewData) {
                headImageUrl = viewData.getUser_img();
                String headerUrl = headImageUrl;
                // A path not starting with "http:" is prefixed with the image host for display
                // only; headImageUrl keeps the unprefixed value for saving.
                if (!FinishUserInfoActivity.this.headImageUrl.startsWith("http:")) {
                    headerUrl = FozokuConstants.getImageHost() + headImageUrl;
                }
                ImageLoaderManager.displayImage(headerUrl, mCircleHeaderImage);
                mNickName.setText(viewData.getUser_name());
                // The cursor is moved to the end of the prefilled text so typing appends to it.
                mNickName.setSelection(mNickName.getText().length());
                mAliasName.setText(viewData.getAppellation());
                mAliasName.setSelection(mAliasName.getText().length());
                UserProfileService.setHasBindingPhone(viewData.getIs_bind_phone());
                // Labels are built only once the profile arrives; a failed load only toasts,
                // leaving the fields and tags empty.
                initLabels(viewData);
            }
        });
    }

    @Override
    protected void initView() {
        // Without the flag the title bar is rebuilt with 0 in place of the skip label, replacing
        // the one set in initTitleBarLayout.
        if (!shouldFinishUserInfo) {
            initTitleBar("", getString(R.string.title_completed_user_info), 0);
        }
        loadUserProfile();
    }

    @Override
    public void onTitleBarRightClick() {
        super.onTitleBarRightClick();
        // Skipping opens the main screen without saving anything; this activity is not finished
        // here.
        openActivityInApp(MainActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Album and camera picks both pass through cropImage; only a crop result stores
        // localImagePath and previews the local file. The RxPhotoTool.CROP_IMAGE case reads the
        // crop output without checking resultCode.
        switch (requestCode) {

            case RxPhotoTool.GET_IMAGE_FROM_PHONE:        // 选择相册之后的处理
                if (resultCode == RESULT_OK) {

                    Uri uri = data.getData();
                    cropImage(uri);
                }
                break;

            case RxPhotoTool.GET_IMAGE_BY_CAMERA:        // 调用相机拍照
                if (resultCode == RESULT_OK) {
                    Uri uri = RxPhotoTool.imageUriFromCamera;
                    cropImage(uri);
                }
                break;

            case RxPhotoTool.CROP_IMAGE:                //调用系统裁剪
                localImagePath = RxPhotoTool.cropImageUri.getPath();
                ImageLoaderManager.displayLocalImage(RxPhotoTool.cropImageUri.getPath(), mCircleHeaderImage);
                break;

            case UCrop.RESULT_ERROR:
                UCrop.getError(data);
                break;

            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    localImagePath = UCrop.getOutput(data).getPath();
                    ImageLoaderManager.displayLocalImage(UCrop.getOutput(data).getPath(), mCircleHeaderImage);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtil.showToast(FinishUserInfoActivity.this, cropError.getMessage());
                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Outside the profile-completion flow back simply closes this screen; inside it, the base
        // class handles back.
        if (!shouldFinishUserInfo) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.header_layout)
    void onPickHeader() {
        showImageChooser();
    }

    @OnClick(R.id.save_btn)
    void onUpdateClick(Button update) {
        QuickClickInterceptor.disableClick(update);
        showLoading();
        if (!TextUtil.allNotEmpty(localImagePath)) {
            updateUserInfo(headImageUrl);
            return;
        }
        new FilesUploadTask(FinishUserInfoActivity.this, FozokuConstants.getUploadHost() + "user/uploadHeadImg", new File(localImagePath), new FilesUploadTask.FileUploadCallback() {
            @Override
            public void onFailure(int status, String msg) {
                hideLoading();
                ToastUtil.showToast(FinishUserInfoActivity.this, msg);
            }

            @Override
            public void onSuccess(Object resultData, String viewData) {
                updateUserInfo(viewData);
            }
        }).execute();
    }
}
