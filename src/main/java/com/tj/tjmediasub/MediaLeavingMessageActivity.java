/*
 * Builds the screen for posting a message to a channel. It reads the channel id, name and avatar
 * URL from the launching intent, fetches the label list and preselects its first entry. The user
 * then picks a label, a public or private flag, a message and a phone number, and may attach up to
 * nine images and one video. All attachments live in the shared mFileList: type 1 is an image,
 * type 3 a video and type 0 the add tile, while a resultId of 0 marks a file not yet uploaded. On
 * submit each file without an id is uploaded. Every upload success calls saveSelfMediaMessages,
 * which sends the request only once every image and video has an id, while isUploading and
 * lastClickTime block repeat submits.
 */
package com.tj.tjmediasub;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tj.basesharelibrary.ToastTools;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.adapter.MediaBoardLabelAdapter;
import com.tj.tjmediasub.adapter.MediaUploadPicVideoAdapter;
import com.tj.tjmediasub.bean.MediaMyFile;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;

public class MediaLeavingMessageActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Caps selected images in chooseImg and decides in showAddBtn whether an add tile fits;
     * dividing it by 3 also gives the grid's column count.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1; //最多可添加一个视频
    /**
     * Intent extra keys. initView reads the same literal strings "id", "name" and "url" rather
     * than these constants, so a changed value here needs the matching change there.
     */
    public static final String MediaMessage_ID = "id";
    public static final String MediaMessage_Name = "name";
    public static final String MediaMessage_ImageUrl = "url";
    private WrapToolbar wrapToolbar;
    private TextView tv_name;
    private EditText tv_phone;
    private EditText et_message;
    private RadioGroup rg_privacy;
    private ImageView ivImage;
    private RecyclerView tagsRecyclerView;
    private RecyclerView fileRecyclerView;
    private ImageView imgBtn;//添加图片
    private ImageView videoBtn;//添加视频
    private LinearLayout ll_choose;
    private MediaBoardLabelAdapter adapter;
    private MediaUploadPicVideoAdapter fileAdapter;
    private int id_2;
    private String name;
    private String imguri;
    private User user;
    /**
     * Sent as isOpen: 1 marks the message public and 0 private; the radio group switches between
     * them and public is the default.
     */
    private final int PublicIsOpen = 1;
    private final int PrivateIsOpen = 0;
    /**
     * Stays 0 until the label fetch finishes and preselects the first label, or the user taps one;
     * it is sent as labelId.
     */
    private int labelId ;//标签
    private String leaveWord;//留言内容
    private String contactWay;//联系方式
    private int isOpen = PublicIsOpen;
    /**
     * Reset to an empty string on each submit and rebuilt by saveSelfMediaMessages as uploaded
     * image ids joined by commas.
     */
    private String pictureIds ;
    /**
     * 0 means no uploaded video, and the videoId field is then left out of the request.
     */
    private int videoId ;
    /**
     * Backing list of fileAdapter, mutated in place so notifyDataSetChanged shows the change; the
     * counting helpers filter it by file type.
     */
    private List<MediaMyFile> mFileList =new ArrayList<>();
    /**
     * Holds the last parsed label response; it is copied into mTagsList only when it is not empty.
     */
    private List<MediaTagsLabelBean> mediaBoardLabelBeanList = new ArrayList<>();
    /**
     * Set when uploads start and again when the request is sent; it is cleared on an upload
     * failure and when the request finishes, and a submit tap returns early while it is set.
     */
    private boolean isUploading = false;
    /**
     * Same list instance that the label adapter displays, so clearing and refilling it plus a
     * notify refreshes the row.
     */
    private List<MediaTagsLabelBean> mTagsList = new ArrayList<>();

    //milliseconds 毫秒数
    private static final int FAST_CLICK_DELAY_TIME = 1500;  // 快速点击的间隔
    /**
     * Time of the last accepted submit tap; only accepted taps update it, so a burst of taps stays
     * blocked until 1500 ms after the first one.
     */
    private long lastClickTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.tjmediasub_activity_leaving_messge;
    }

    @Override
    protected void initEventAndData() {
        // The views must be bound before initEvent attaches listeners, and the adapter must exist
        // before the label fetch callback notifies it.
        initView();
        initEvent();
        listSelfMediaMessagesLabel();
    }
    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id falls back to 0 and is still sent as freChannelId; name and url may be
            // null.
            id_2 = intent.getIntExtra("id", 0);
            name = intent.getStringExtra("name");
            imguri = intent.getStringExtra("url");
        }

        // Read once here; memberId is added to the request only when this is not null.
        user = User.getInstance();
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        rg_privacy = findViewById(R.id.rg_privacy);//公开或私密
        ivImage = findViewById(R.id.image);
        tagsRecyclerView = findViewById(R.id.tags_listview);
        fileRecyclerView = findViewById(R.id.rv_list);
        imgBtn = findViewById(R.id.imgBtn);
        videoBtn = findViewById(R.id.videoBtn);
        ll_choose = findViewById(R.id.ll_choose);
        et_message = findViewById(R.id.et_message);
        tv_name.setText(name);
        GlideUtils.loadCircleImage(ivImage, imguri);

        //标签选择列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Labels scroll as one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on mTagsList itself, so later clear/addAll calls change what it
        // shows.
        adapter = new MediaBoardLabelAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);
        //初始化tag点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //修改状态
                for (int i = 0; i < mTagsList.size(); i++) {
                    // Single selection: every label is unchecked, then the tapped one is checked
                    // and its id becomes labelId.
                    mTagsList.get(i).setCheck(false);
                }
                MediaTagsLabelBean itemBean = mTagsList.get(position);
                itemBean.setCheck(true);
                adapter.notifyDataSetChanged();
                labelId = itemBean.getId();
            }
        });

        //初始化图片列表的GridLayoutManager
        GridLayoutManager manager = new GridLayoutManager(this, IMAGE_LIMIT_COUNT/3);
        // The grid gets 9 / 3 = 3 columns.
        fileRecyclerView.setLayoutManager(manager);
        fileAdapter = new MediaUploadPicVideoAdapter(mFileList);
        fileRecyclerView.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a type 0 entry (the add tile) opens the image picker, and any other
                // entry asks for confirmation before it is removed.
                MediaMyFile item = mFileList.get(position);
                int itemType = item.getFileType();
                if(itemType == 0){
                    chooseImg();
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要删除吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The position captured at tap time is the index removed once
                                    // the dialog is confirmed.
                                    mFileList.remove(position);
                                    // Removing an image rebuilds the add tile through showAddBtn,
                                    // while removing a video leaves the tile as it was.
                                    if(itemType == 1){
                                        showAddBtn();
                                    }
                                    fileAdapter.notifyDataSetChanged();
                                    // If the removal emptied the list, the separate image/video
                                    // buttons come back.
                                    showChosePicVideoLayout();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }

            }
        });
    }

    private void initScrollHandler() {
    }

    private void initEvent() {
        // The toolbar back icon closes the screen without sending anything.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_tjmediasub).setOnClickListener(this);
        findViewById(R.id.tv_tjmediacancel).setOnClickListener(this);
        imgBtn.setOnClickListener(this);//图片
        videoBtn.setOnClickListener(this);//视频

        rg_privacy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves isOpen unchanged.
                if (checkedId == R.id.tjmediasub_rb_public){
                    isOpen = PublicIsOpen;
                }else if (checkedId == R.id.tjmediasub_rb_priavte){
                    isOpen = PrivateIsOpen;
                }

            }
        });
    }
   private void showAddBtn(){
        // 先清空所有假数据
     for (int i = 0; i < mFileList.size(); i++) {
         // Strips every entry whose getItemType() is 0 so that at most one add tile is left at the
         // end after the step below.
         MediaMyFile item = mFileList.get(i);
         if (item.getItemType() == 0) {
             mFileList.remove(i);
         }
     }
     //如果发现编辑图片的个数小于IMAGE_LIMIT_COUNT，则添加图+号快速按钮
     if(mFileList.size() < IMAGE_LIMIT_COUNT){
         // Empty path with type 0 marks the add tile. The limit counts the whole list, videos
         // included, so 8 images plus 1 video (size 9) get no tile.
         MediaMyFile mediaFileItem = new MediaMyFile("",0);
         mediaFileItem.setSpanSize(2);
         mFileList.add(mediaFileItem);
     }

     // 如果只有一个添加图+号，则清空
     if(mFileList.size() == 1){
         // An empty selection shows no tile: if stripping leaves the list empty, a tile is added
         // (size 1) and then cleared here.
         mFileList.clear();
     }
   }

   private void hideChosePicVideoLayout(){
       // 如果有了图片，则hide选择图片/视频按钮
       if (mFileList.size() > 0){
           // Once anything is attached, the grid's add tile takes over from the separate buttons.
           ll_choose.setVisibility(View.GONE);

       }
   }

   private void showChosePicVideoLayout(){
       // 如有选择的附件都被清空了，则显示选择图片/视频按钮
       if (mFileList.size() == 0){
           ll_choose.setVisibility(View.VISIBLE);
       }
   }

    @Override
    public void onClick(View view) {
        // Reports the click to the tracking agent before any branch runs, cancel and picker
        // buttons included.
        AutoTrackerAgent.onViewClick(view);

        if (view.getId() == R.id.tv_tjmediacancel) {
                finish();

        } else if (view.getId() == R.id.tv_tjmediasub) {
                // 检查网络
                Utils.apiIsNet(mContext);
                // Cleared so that ids from a previous attempt are not reused;
                // saveSelfMediaMessages rebuilds it.
                pictureIds = "";//图片ID
                String content = et_message.getEditableText().toString();
                // Text is trimmed, so a message or phone made only of spaces fails the empty
                // checks below.
                leaveWord = TextUtils.isEmpty(content)?"":content.trim();
                String tphone = tv_phone.getEditableText().toString();
                contactWay = TextUtils.isEmpty(tphone)?"":tphone.trim();
                if(TextUtils.isEmpty(leaveWord)){
                    ToastTools.showToast(mContext,"请输入留言内容哦~");
                    return;
                }
                if(TextUtils.isEmpty(contactWay)){
                    ToastTools.showToast(mContext,"请输入您的联系方式哦~");
                    return;
                }
                // The contact must pass Utils.isAllMobileNumber, so it is treated as a mobile
                // number, not free text.
                if(!Utils.isAllMobileNumber(contactWay)) {
                    ToastTools.showToast(mContext, "手机号码格式不正确");
                    return;
                }
                // Ignores taps while uploads or the request are in flight.
                if(isUploading){
                    return;
                }
                //解决单位时间访问次数的问题
                boolean isDisplayProgress = true;
                // A tap less than 1500 ms after the last accepted one is dropped with no feedback.
                // For example, taps at 0 ms and 1000 ms run only once, and a tap at 1600 ms is
                // accepted.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    isDisplayProgress = false;
                }
                if (isDisplayProgress) {
                    lastClickTime = System.currentTimeMillis();
                    // 先判断有没有图或者视频
                    if(mFileList.size() == 0){
                        // 如果没有图和视频就直接调用接口
                       saveSelfMediaMessages();
                       // With no attachments the request goes straight out.
                       return;
                   } else {
                        //首先遍历有没有选择图片和视频，如果有就先逐个上传，拿回id集合后，一并传入提交参数中
                        isUploading = true;
                        // Covers a retry after every file was already uploaded on an earlier
                        // attempt: the ids are reused and only the request is sent again.
                        if(allFileisUploadFinish()){
                            saveSelfMediaMessages();
                            return;
                        }
                        // Images are pushed with type 1. Files that already have an id are
                        // skipped, so after a partial failure a resubmit uploads only the rest.
                        List<MediaMyFile> chosePicList = getSelectedFileByFileType(1);
                        for (int i = 0; i < chosePicList.size(); i++) {
                            MediaMyFile mediaFileItem = chosePicList.get(i);
                            if(mediaFileItem.getResultId() != 0){
                                continue;
                            }
                            UpFile upFile = new UpFile(mediaFileItem.getAbsolutePath());
                            // Each file gets its own progress dialog.
                            ProgressDialog dialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
                            PushFileManager.getInstance(mContext).pushFile(1, upFile, mContext, new PushFileCallback() {
                                @Override
                                public void onLoading(long total, long current) {
                                    // Percent of bytes sent: 512 of 2048 gives (512 * 100.0) /
                                    // 2048 = 25.
                                    dialog.setProgress((int) ((current * 100.00f) / total));
                                }

                                @Override
                                public void onSucess(int type, UpFileCallBean upFileBack) {
                                    dialog.dismiss();
                                    int uploadPicId = upFileBack.getId();
                                    // The id is stored on the item before the save call;
                                    // saveSelfMediaMessages returns at once until every file has
                                    // an id, so with three images only the third success sends the
                                    // request.
                                    mediaFileItem.setResultId(uploadPicId);
                                    saveSelfMediaMessages();
                                }

                                @Override
                                public void onFail(String err) {
                                    dialog.dismiss();
                                    // Clears the in-flight flag so the user can submit again;
                                    // other uploads already started keep running, and their
                                    // successes still call the save.
                                    isUploading = false;
                                    ToastUtils.showToast(err);
                                }
                            });
                        }

                        List<MediaMyFile> choseVideoList = getSelectedFileByFileType(3);
                        for (int i = 0; i < choseVideoList.size(); i++) {
                            MediaMyFile mediaFileItem = choseVideoList.get(i);
                            if(mediaFileItem.getResultId() != 0){
                                continue;
                            }
                            UpFile upFile = new UpFile(mediaFileItem.getAbsolutePath());
                            ProgressDialog dialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
                            // The single video is pushed with type 3 and is tracked the same way
                            // as the images.
                            PushFileManager.getInstance(mContext).pushFile(3, upFile, mContext, new PushFileCallback() {
                                @Override
                                public void onLoading(long total, long current) {
                                    dialog.setProgress((int) ((current * 100.00f) / total));
                                }

                                @Override
                                public void onSucess(int type, UpFileCallBean upFileBack) {
                                    ToastUtils.showToast(upFileBack.getUrl());
                                    dialog.dismiss();
                                    int uploadVideoId = upFileBack.getId();
                                    // Like the images, the video's id lets the save proceed once
                                    // it is the last file to finish.
                                    mediaFileItem.setResultId(uploadVideoId);
                                    saveSelfMediaMessages();
                                }

                                @Override
                                public void onFail(String err) {
                                    dialog.dismiss();
                                    // Clears the flag so the video can be retried on the next
                                    // submit.
                                    isUploading = false;
                                    ToastUtils.showToast(err);
                                }
                            });
                        }
                    }

                }

        } else if (view.getId() == R.id.imgBtn) {
                RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits one Boolean that is true only when all three permissions are
                // granted.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    chooseImg();
                                } else {
                                    Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reached when the permission request itself fails, not when it is
                                // denied.
                                Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

        } else if (view.getId() == R.id.videoBtn) {
                RxPermissions rxPermissions2 = new RxPermissions(this);
                // Same permission gate as the image button, leading to the video picker instead.
                rxPermissions2.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    chooseVieo();
                                } else {
                                    Toast.makeText(mContext, "权限被拒绝", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(mContext, "请开启相关权限", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        }
    }

    private void saveSelfMediaMessages(){
        // 先检查是否所有图和视频是否上传完毕
        boolean isAllFileUploaded = allFileisUploadFinish();
        // 如果还有上传中的图和视频则等着
        if(!isAllFileUploaded){
            // Gate for the upload callbacks: every success calls this method, but only the call
            // that finds every file uploaded gets past here.
            return;
        }
        //拼装pictureId
        List<MediaMyFile> chosePicList = getSelectedFileByFileType(1);
        // Joins image ids in list order; ids 12 and 15 become "12,", "15," and then "12,15" once
        // the trailing comma is deleted.
        StringBuilder pictureIdsBuilder = new StringBuilder();
        for (int i = 0; i < chosePicList.size(); i++) {
            MediaMyFile myfile = chosePicList.get(i);
            pictureIdsBuilder.append(myfile.getResultId()+",");
        }
        if(pictureIdsBuilder.length() > 0){
            pictureIdsBuilder.deleteCharAt(pictureIdsBuilder.length()-1); //去掉拼装字符串的最后一个逗号
        }
        pictureIds = pictureIdsBuilder.toString();

        //与图片不同的是，视频只能上传一个
        List<MediaMyFile> choseVideoList = getSelectedFileByFileType(3);
        // Only the first video's id is used, which matches the one-video limit.
        if(choseVideoList.size() > 0){
            videoId = choseVideoList.get(0).getResultId();
        }

        HashMap<String, Object> map = new HashMap<>();
        // Request fields: the channel id from the intent, the trimmed text and phone, the privacy
        // flag and the selected label.
        map.put("freChannelId",id_2);
        map.put("leaveWord",leaveWord);
        map.put("isOpen",isOpen);
        map.put("contactWay",contactWay);
        map.put("labelId",labelId);
        // Empty picture ids and a zero video id are left out of the request rather than sent.
        if(!TextUtils.isEmpty(pictureIds)){
            map.put("pictureIds",pictureIds);
        }
        if(videoId != 0 ){
            map.put("videoId",videoId);
        }

        if (user != null) {
            map.put("memberId",user.getUserId());
        }

        // Stays set until onFinished, so taps during the request are ignored.
        isUploading = true;
        MediaSubApi.saveSelfMediaMessages(map, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Shows the server message, or a default text when it is empty, and closes the
                // screen only when the result reports success.
                Result bean = MediaSubJsonParser.getResult(result);
                String msg = bean.getMsg();
                ToastTools.showToast(mContext, TextUtils.isEmpty(msg) ? "留言成功" : msg);
                if (bean!=null){
                    boolean isSuccess= bean.isSuccess();
                    if (isSuccess){
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network or server errors only show a toast; the entered data stays so the user
                // can retry.
                ToastTools.showToast(mContext, "获取失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, which lets the user submit again.
                isUploading = false;
            }
        });
    }


    /**
     * 获取留言标签列表
     */
    private void listSelfMediaMessagesLabel(){
        // 检查网络
        if (!Utils.isNetworkConnected(mContext)) {
            // Offline, the fetch is skipped silently, so no labels show and labelId stays 0.
            return;
        }
        MediaSubApi.listSelfMediaMessagesLabel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty or unparsable response keeps whatever labels were already shown.
                mediaBoardLabelBeanList = MediaSubJsonParser.listSelfMediaMessagesLabel(result);
                if (!mediaBoardLabelBeanList.isEmpty()) {
                    mTagsList.clear();
                    mTagsList.addAll(mediaBoardLabelBeanList);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinished() {
                // Runs after success or error and checks the first label, so a label is selected
                // whenever the list has any.
                if (mTagsList.size() > 0) {
                    List<MediaTagsLabelBean> menuBeans = mTagsList;
                    MediaTagsLabelBean   mediaTagsLabelBean = menuBeans.get(0);
                    mediaTagsLabelBean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    labelId= mediaTagsLabelBean.getId();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {

            }
        });
    }

    //  选择图片
    private void chooseImg() {
       // The remaining count caps the picker; with 4 images already chosen it gets 9 - 4 = 5.
       int chosePicCount = getSelectedFileCountByFileType(1);
        int remainChoseCount = IMAGE_LIMIT_COUNT - chosePicCount;
        if (chosePicCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加"+IMAGE_LIMIT_COUNT+"张图片");
            return;
        }
        ToastUtils.showToast("还可添加" + remainChoseCount + "张图片");
        // 选择图片上传
        PictureSelectorUtils.getInstance().seletImageWithCompress(this,remainChoseCount, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> pictureStringlist) {
                if (pictureStringlist != null && pictureStringlist.size() > 0) {
                    for (int i = 0; i < pictureStringlist.size(); i++) {
                        String absolutePath = pictureStringlist.get(i).trim();
                        // Each returned path becomes an image item. showAddBtn runs after each
                        // add, so the add tile moves to the end and vanishes once the list reaches
                        // nine entries.
                        MediaMyFile mediaFileItem = new MediaMyFile(absolutePath,1);
                        mediaFileItem.setSpanSize(2);
                        mFileList.add(mediaFileItem);
                        showAddBtn();
                        fileAdapter.notifyDataSetChanged();
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {

            }

        });
    }
    //  选择视频
    private void chooseVieo() {
        // With the one-video limit, the remaining count passed to the picker is 1 - 0 = 1 or the
        // method returns early.
        int choseVideoCount = getSelectedFileCountByFileType(3);
        int remainChoseCount = VIDEO_LIMIT_COUNT - choseVideoCount;
        if (choseVideoCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加"+VIDEO_LIMIT_COUNT+"个视频");
            return;
        }
        ToastUtils.showToast("还可添加" + remainChoseCount + "个视频");

        // 选择视频上传
        PictureSelectorUtils.getInstance().seletVideoWithCompress(this,remainChoseCount, new ImageSelectResutStringListListener() {
            @Override
            public void callBack(List<String> pictureStringlist) {
                if (pictureStringlist != null && pictureStringlist.size() > 0) {
                    for (int i = 0; i < pictureStringlist.size(); i++) {
                        String absolutePath = pictureStringlist.get(i).trim();
                        MediaMyFile mediaFileItem = new MediaMyFile(absolutePath,3);
                        // The video is added after any add tile, and showAddBtn is not called
                        // here.
                        mediaFileItem.setSpanSize(1);
                        mFileList.add(mediaFileItem);
                        fileAdapter.notifyDataSetChanged();
                        hideChosePicVideoLayout();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 判断已选择的图片+视频是否全部上传完毕
     */
    private boolean allFileisUploadFinish(){
        // Counts images and videos, then counts those with a non-zero resultId; the two must
        // match. With nothing attached both are 0, so it returns true.
        int chosePicCount = getSelectedFileCountByFileType(1);
        int choseVideoCount = getSelectedFileCountByFileType(3);
        int totalCount = chosePicCount + choseVideoCount;
        // 循环获取已选择的图片+视频
        List<MediaMyFile> itemList = getSelectedTotalFileList();

        int uploadFinishCount = 0;
        for (int i = 0; i < itemList.size(); i++) {
            MediaMyFile item = itemList.get(i);
            if (item.getResultId() != 0) {
             uploadFinishCount++;
            }
        }

        if(uploadFinishCount != totalCount){
            return false;
        }
        return true;
    }

    /**
     * 获取指定类型已选择文件的数量
     */
    private int getSelectedFileCountByFileType(int thisType){
        // Count of the filtered list, for example 3 for three type 1 images; the add tile and the
        // other type are not included.
        List<MediaMyFile>mediaFileItems = getSelectedFileByFileType(thisType);
        return mediaFileItems.size();
    }

    /**
     * 获取指定类型已选择的文件集合
     */
    private List<MediaMyFile> getSelectedFileByFileType(int thisType){
        // 循环获取指定类型已选择的文件
        List<MediaMyFile> chosePicList = new ArrayList<>();
        // Returns a new list holding the matching items themselves, so setting resultId on an item
        // changes the entry in mFileList too.
        for (int i = 0; i < mFileList.size(); i++) {
            MediaMyFile item = mFileList.get(i);
            int type = item.getFileType();
            if(type == thisType){
                chosePicList.add(item);
            }
        }
        return chosePicList;
    }

    /**
     * 获取图片+视频集合
     */
    private List<MediaMyFile> getSelectedTotalFileList(){
        // 循环获取已选择的图片+视频
        List<MediaMyFile> itemList = new ArrayList<>();
        // Keeps only types 1 and 3, dropping the type 0 add tile so it is not counted as a file
        // awaiting upload.
        for (int i = 0; i < mFileList.size(); i++) {
            MediaMyFile item = mFileList.get(i);
            int type = item.getFileType();
            if(type == 1 || type == 3){
                itemList.add(item);
            }
        }

        return itemList;
    }
}
