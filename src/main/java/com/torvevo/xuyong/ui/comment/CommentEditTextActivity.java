/*
 * Lets the user write a comment or reply on a content item, attach up to three pictures, and post
 * it. onCreate reads a CommentBean from the intent, builds the views and mounts
 * EmotionMainFragment, which calls back into getImages and sendMessage. Picked images are
 * compressed by CompressTask into currentPaths and mirrored as MyFile entries in selectedFileList.
 * sendMessage goes through upLoadToJoinData, which uploads the files one at a time through
 * uploadFile and CallBack. Once every file has returned an id, commentSubmit posts the comment,
 * logs it and may offer a raffle before finishing. onDestroy deletes the compressed files.
 */
package com.torvevo.xuyong.ui.comment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.torvevo.xuyong.R;
import com.torvevo.xuyong.api.Api;
import com.torvevo.xuyong.api.JsonParser;
import com.torvevo.xuyong.bean.Content;
import com.tj.baoliao.bean.MyFile;
import com.torvevo.xuyong.ui.emotionkeyboardview.fragment.EmotionMainFragment;
import com.torvevo.xuyong.ui.handler.OpenHandler;
import com.torvevo.xuyong.ui.huodong.bean.UploadPicBean;
import com.torvevo.xuyong.ui.huodong.view.MyAlertDialog;
import com.torvevo.xuyong.utils.HttpUtils;
import com.torvevo.xuyong.utils.JSONObject;
import com.torvevo.xuyong.utils.PictureUtil;
import com.torvevo.xuyong.utils.TaskResult;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.shakes.CallbackInterface1;
import com.tj.tjbase.function.shakes.RaffleHandler;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Handles clicks on the cancel and image-delete buttons itself, and takes the image-pick and send
 * callbacks from the emotion keyboard fragment.
 */
public class CommentEditTextActivity extends AppCompatActivity implements View.OnClickListener, EmotionMainFragment.GetImagesClickListener, EmotionMainFragment.sendMessageClickListener {

    private Context context;
    private TextView tilte;
    private TextView btn_comment_cancel;
    private EditText et_emotion;
    private ImageView image;
    private ImageView delete_image;
    private ImageView image1;
    private ImageView delete_image1;
    private ImageView image2;
    private ImageView delete_image2;
    private RelativeLayout rl_image;
    private RelativeLayout rl_image1;
    private RelativeLayout rl_image2;
    private RelativeLayout ll_comment;
    private EmotionMainFragment emotionMainFragment;
    /**
     * Paths of the compressed images in display order; entry i is shown in slot i and is deleted
     * from disk in onDestroy.
     */
    private List<String> currentPaths = new ArrayList<>();
    private CommentBean content;
    /**
     * Chooses the screen title: the reply title when true, the comment title otherwise.
     */
    private boolean isAddComment = false;
    private static final int REQUEST_CODE = 22;
    /**
     * One MyFile per non-empty path in currentPaths, rebuilt after each compression; its size caps
     * how many more images the picker may return.
     */
    private List<MyFile> selectedFileList;
    private UploadPicBean uploadPicBean;
    private String uploadPicJson;
    private String parentId;
    /**
     * When above zero, a successful post asks ShakeChanceHandler for a raffle chance before the
     * activity closes.
     */
    private int relatedRaffleId;
    /**
     * Ids returned by the server for uploaded files, in upload order; their count against
     * selectedFileList tells when every upload is done.
     */
    private List<Integer> resourceIdList = new ArrayList<>();
    /**
     * Ids of type 1 files only; getPicPath joins them into the picture field of the comment
     * request.
     */
    private List<Integer> resourceIdList_pic = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this activity; it is set back to zero once all
     * uploads have finished.
     */
    static int count;
    MyAlertDialog myAlertDialog;
    /**
     * Total byte length of the files being sent, used as the denominator of the upload progress;
     * error and cancel paths reset it to zero.
     */
    long totalSize1 = 0;
    /**
     * Every handle returned by uploadFile, including nulls for files that were not uploaded, so a
     * confirmed cancel can stop them all.
     */
    List<Callback.Cancelable> cancleContro = new ArrayList<>();
    ProgressDialog pd;
    String accessUrlPersonPhoto = null;
    /**
     * Defaults to 1 unless the CommentBean supplies a value; passed unchanged to
     * Api.addCommentData.
     */
    private int type = 1;
    private int guestSpeechId;
    private boolean isSupportEmo = true; //是否支持表情
    public static final String EXTRA_EMOJO = "emojo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_comment_edittext);
        Intent intent = getIntent();
        context = this;
        // When no CommentBean is passed, the fields below keep their defaults.
        content = (CommentBean) intent.getSerializableExtra("content");
        if (content != null) {
            relatedRaffleId = content.getRelatedRaffleId();
            isSupportEmo = content.isSupportEmo();
            isAddComment = content.isAddComment();
            parentId = content.getParentId();
            // A missing parent id is sent as "0".
            if (parentId == null) {
                parentId = "0";
            }

            type = content.getTypes();
            guestSpeechId = content.getGuestSpeechId();
        }
        // initView must run first because the listeners and the fragment binding need the views it
        // looks up.
        initView();
        initListentener();
        initDatas();
    }

    /**
     * 初始化view
     */
    private void initView() {
        et_emotion = findViewById(R.id.et_emotion);
        tilte = findViewById(R.id.tilte);
        if (isAddComment) {
            tilte.setText("回复");
        } else {
            tilte.setText("评论");
        }
        btn_comment_cancel = findViewById(R.id.btn_comment_cancel);
        image = findViewById(R.id.image);
        delete_image = findViewById(R.id.delete_image);
        image1 = findViewById(R.id.image1);
        delete_image1 = findViewById(R.id.delete_image1);
        image2 = findViewById(R.id.image2);
        delete_image2 = findViewById(R.id.delete_image2);

        rl_image = findViewById(R.id.rl_image);
        rl_image1 = findViewById(R.id.rl_image1);
        rl_image2 = findViewById(R.id.rl_image2);

        ll_comment = findViewById(R.id.ll_comment);

        et_emotion.setFocusable(true);
        et_emotion.setFocusableInTouchMode(true);
        et_emotion.requestFocus();
        // Showing the soft keyboard directly in onCreate usually has no effect because the window
        // is not attached yet, so it is posted 100 ms later and focus is requested again first.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //此处为得到焦点时的处理内容
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    et_emotion.requestFocus();
                    inputManager.showSoftInput(et_emotion, 0);

                }
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //监听
    public void initListentener() {

        btn_comment_cancel.setOnClickListener(this);
        delete_image.setOnClickListener(this);
        delete_image1.setOnClickListener(this);
        delete_image2.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        selectedFileList = new ArrayList<>();
        initEmotionMainFragment();
    }

    /**
     * 初始化表情管理器
     */
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", false);
        //隐藏控件
        bundle.putBoolean("hide bar's editText and btn", true);
        // The fragment is bound to ll_comment and gets this activity as its image and send
        // listener, so its buttons route back here.
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionMainFragment.bindToContentView(ll_comment);
        emotionMainFragment.setIsSupportEmo(isSupportEmo);
        emotionMainFragment.setContext(context);
        emotionMainFragment.setGetImagesClickListener(this);
        emotionMainFragment.setSendMessageClickListener(this);
        //替换fragment
        //创建修改实例
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // The fragment goes on the back stack, which is why onBackPressed also calls finish.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 拦截重写Activity的onBackPressed()方法
     */
    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume Back, for example to close its panel.
        // Otherwise super.onBackPressed only pops the fragment's back-stack entry, so finish is
        // needed to leave in one press.
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Joins the ids with commas and no trailing separator: [12, 34, 56] gives "12,34,56"; an empty
     * list gives "".
     */
    private String getPicPath(List<Integer> resourceIdList) {
        StringBuilder tempStr = new StringBuilder();
        for (int i = 0; i < resourceIdList.size(); i++) {
            tempStr.append(resourceIdList.get(i));
            if (i != resourceIdList.size() - 1) {
                tempStr.append(",");
            }
        }
        return tempStr.toString();
    }

    /**
     * 输入框提交
     */
    private void commentSubmit() {
        // Trimmed text; it may be empty when pictures are attached, since sendMessage only refuses
        // when both are missing.
        String comment = et_emotion.getText().toString().trim();
        try {
            TypeFlag typeFlag = content.getTypeFlag();
            // formFlag stays 0 when the content carries no TypeFlag.
            int formFlag = 0;
            if (typeFlag != null) formFlag = typeFlag.getmFromFlag();
            int cType = content.getTypeContent().value();
            // The comment text, the comma-joined picture ids, parentId, type and guestSpeechId are
            // sent together with the content's type value, ids, title and code.
            Api.addCommentData(cType, content.getContentId(),
                    content.getCid(), formFlag, comment, content.getTitle(),
                    "", content.getCode(), getPicPath(resourceIdList_pic).toString(),
                    parentId, type, guestSpeechId, 0, "", "", new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // upLoadToJoinData always creates myAlertDialog before this method
                                // can run, so it is set here even for text-only posts.
                                myAlertDialog.dismiss();
                                //评论操作日志上报
                                JSONObject json = new JSONObject(result);
                                // The response must contain "suc" and "message". suc equal to 1
                                // means success; any other value only shows the message, and the
                                // screen stays open for another try.
                                int suc = json.getInt("suc");
                                String message = json.getString("message");
                                if (suc == 1) {
                                    // Maps the content type value to the log type string. Values 4
                                    // and 9 give "2"; 5, 6 and 11 give "4"; 16 gives "6"; every
                                    // other value keeps "12". Content type 6, for example, is
                                    // logged with "4".
                                    String type = "12";
                                    int contentType = content.getTypeContent().value();
                                    switch (contentType) {
                                        case 2:
                                            break;
                                        case 4:
                                            type = "2";
                                            break;
                                        case 5:
                                            type = "4";
                                            break;
                                        case 6:
                                            type = "4";
                                            break;
                                        case 9:
                                            type = "2";
                                            break;
                                        case 10:
                                            break;
                                        case 11:
                                            type = "4";
                                            break;
                                        case 13:
                                            break;
                                        case 14:
                                            break;
                                        case 16:
                                            type = "6";
                                            break;
                                        case 17:
                                            break;
                                        default:
                                            type = "12";
                                            break;
                                    }
                                    TJAppProviderImplWrap.getInstance().commentaryLog(User.getInstance().getPhone(), content.getContentId() + "", content.getTitle(), comment, type);
                                    ToastUtils.showToast(message);
                                    // The activity finishes on every path after a successful post:
                                    // directly when no raffle is linked or no chance is granted,
                                    // or after the raffle dialog is confirmed or closed.
                                    if (relatedRaffleId > 0) {
                                        ShakeChanceHandler.getDrawRaffleChance(context, relatedRaffleId, content.getCid(), 6, new CallbackInterface1() {
                                            @Override
                                            public void onComplete(boolean tag, final int daffleForm) {
                                                if (tag) {
                                                    RaffleHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                                        @Override
                                                        public void onClickPositive() {
                                                            // This local Content hides the CommentBean field; it
                                                            // describes the lottery to open, using the raffle
                                                            // form returned by the chance check and
                                                            // relatedRaffleId as its id.
                                                            Content content = new Content();
                                                            content.setRaffleForm(daffleForm);
                                                            content.setTypeContent(TypeContent.LOTTERY);
                                                            content.setLottery_type(2);
                                                            content.setId(relatedRaffleId);
                                                            OpenHandler.openContent(CommentEditTextActivity.this, content);
                                                            finish();
                                                        }
                                                    }, new ObtainRaffleDialog.OnClickCloseListener() {
                                                        @Override
                                                        public void onClickClose() {
                                                            finish();
                                                        }
                                                    });
                                                } else {
                                                    finish();
                                                }
                                            }
                                        });
                                    } else {
                                        finish();
                                    }
                                } else {
                                    ToastUtils.showToast("" + message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // A network failure keeps the text and attachments on screen so the
                            // user can send again.
                            ToastUtils.showToast("评论失败");
                            myAlertDialog.dismiss();
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
        } catch (Throwable throwable) {
            // Exceptions thrown while building the request are only printed.
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the compressed copies made by CompressTask, which exist only for this screen.
        if (currentPaths.size() > 0) {
            for (String path : currentPaths) {
                PictureUtil.deleteTempFile(path);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to AutoTrackerAgent before it is handled.
        AutoTrackerAgent.onViewClick(v);
        switch (v.getId()) {
            case R.id.btn_comment_cancel:
                finish();
                break;
            case R.id.delete_image:
                // Each delete button drops the same index from both lists, and showImage then
                // repacks the rest into the first slots. Deleting the middle of three images moves
                // the third into slot 1 and hides slot 2.
                currentPaths.remove(0);
                selectedFileList.remove(0);
                showImage();
                break;
            case R.id.delete_image1:
                currentPaths.remove(1);
                selectedFileList.remove(1);
                showImage();
                break;
            case R.id.delete_image2:
                currentPaths.remove(2);
                selectedFileList.remove(2);
                showImage();
                break;
        }
    }

    @Override
    public void getImages() {
        if (selectedFileList.size() < 3) {
            // The picker may return only the free slots: with one image already chosen, at most
            // two more.
            PictureSelectorUtils.getInstance().seletImage(this, 3 - selectedFileList.size(), new ImageSelectResutStringListListener() {
                @Override
                public void callBack(List<String> result) {
                    // A null result, for example when nothing was picked, is ignored.
                    if (result != null) {
                        addAttachmentView(result);
                    }
                }
            });
        } else {
            ToastUtils.showToast("最多只能选择三张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 添加附件视图
     */
    public void addAttachmentView(List<String> attachInfo) {
        if (attachInfo == null || attachInfo.size() <= 0) {
            return;
        }
        // The picked paths are turned into an array for CompressTask's varargs, so compression
        // runs off the main thread.
        String[] filetmp = new String[0];
        for (int i = 0; i < attachInfo.size(); i++) {
            filetmp = attachInfo.toArray(new String[attachInfo.size()]);
        }
        new CompressTask().execute(filetmp);

    }

    @Override
    public void sendMessage() {
        String mMsg = et_emotion.getText().toString().trim();
        // Refuses only when there is neither an attachment nor any text; either one alone is
        // enough to send.
        if ((selectedFileList == null || selectedFileList.size() < 1) && TextUtils.isEmpty(mMsg)) {
            ToastUtils.showToast("评论内容不能为空");
            return;
        }
        // The upload starts only when Utils.isFastClick() returns true.
        if (!Utils.isFastClick()) {
            return;
        }
        upLoadToJoinData();
    }

    private void showImage() {
        // All three slots are hidden first so slots left over from a longer list disappear. Index
        // 0 fills image, index 1 fills image1, and any higher index fills image2.
        rl_image.setVisibility(View.GONE);
        rl_image1.setVisibility(View.GONE);
        rl_image2.setVisibility(View.GONE);
        for (int i = 0; i < currentPaths.size(); i++) {
            if (i == 0) {
                rl_image.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image);
            } else if (i == 1) {
                rl_image1.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image1);
            } else {
                rl_image2.setVisibility(View.VISIBLE);
                Glide.with(this).load(currentPaths.get(i)).into(image2);
            }
        }
    }

    /**
     * Bytes sent so far for each file, keyed by its upload index; upLoadToJoinData recreates it
     * for every send.
     */
    SparseArray<Long> map;

    /**
     * 上传文件
     */
    private Callback.Cancelable uploadFile(final int index) {
        Node node = ConfigKeep.getNode();
        // The entry is set to zero before the upload starts, so onLoading always finds a value for
        // this index.
        map.put(index, 0l);
        if (index < selectedFileList.size()) {
            // Only files of type 1 or 4 at a valid index are uploaded. Anything else returns null,
            // which is stored in cancleContro and skipped when cancelling.
            if (selectedFileList.get(index).getFileType() == 1 || selectedFileList.get(index).getFileType() == 4) {
                return Api.uploadResourcePicFile(selectedFileList.get(index), node.getNodeCode(), new CallBack(index, totalSize1));
            }
        }
        return null;
    }

    /**
     * 压缩图片异步
     */
    class CompressTask extends AsyncTask<String, Void, TaskResult> {
        @Override
        protected TaskResult doInBackground(String... params) {
            // Each compressed path is appended to currentPaths. If one image fails, the ones
            // before it stay added and the task reports FAILED.
            try {
                for (String src : params) {
                    String mPicturePath = PictureUtil.compressImage(src);
                    currentPaths.add(mPicturePath);
                }
                return TaskResult.OK;
            } catch (Exception e) {
                e.printStackTrace();
                return TaskResult.FAILED;
            }
        }

        @Override
        protected void onPostExecute(TaskResult result) {
            try {
                if (currentPaths.size() > 0) {
                    selectedFileList.clear();
                    for (int i = 0; i < currentPaths.size(); i++) {
                        if (!TextUtils.isEmpty(currentPaths.get(i))) {
                            MyFile myFile = new MyFile(currentPaths.get(i), 1);
                            selectedFileList.add(myFile);
                        }
                    }
                    showImage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Progress and result callback for one file's upload. index is the file's position in
     * selectedFileList; total is totalSize1 as it was when the upload started.
     */
    class CallBack implements Callback.ProgressCallback<String> {
        private int index;
        private long total;

        public CallBack(int index, long total) {
            this.index = index;
            this.total = total;
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            // Clears the collected ids and the byte total so the next send starts over; the
            // comment is not posted.
            ToastUtils.showToast("上传失败");
            resourceIdList.clear();
            resourceIdList_pic.clear();
            totalSize1 = 0;
            myAlertDialog.dismiss();
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // A progress report lower than the last one for this file is ignored, so the bar never
            // moves back.
            if (current < map.get(index)) {
                return;
            }
            map.put(index, current);
            // Overall progress is the bytes sent for all files over the combined size. With 1000
            // bytes in total, 600 sent for file 0 and 200 for file 1, the sum is 800 and the bar
            // shows 80.
            long sum = 0;
            for (int i = 0; i < map.size(); i++) {
                int key = map.keyAt(i);
                sum += map.get(key);
            }
            int progress = (int) ((sum / (float) this.total) * 100);
            myAlertDialog.setProgress(progress);
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onSuccess(String result) {
            try {
                uploadPicJson = result;
                if (uploadPicJson != null) {
                    Gson gson = new Gson();
                    // The response is passed through JsonParser.filterData and then mapped by Gson
                    // into UploadPicBean.
                    uploadPicBean = gson.fromJson(JsonParser.filterData(uploadPicJson).toString(), UploadPicBean.class);
                }
                if (count - 1 == 0 && resourceIdList.size() > 0) {
                    resourceIdList.clear();
                }
                int streamId = 0;
                // A non-zero picture id is preferred; the stream id is used only when the picture
                // id is zero, and nothing is recorded when both are zero.
                if (uploadPicBean.getPictureId() != 0) {
                    streamId = uploadPicBean.getPictureId();
                    resourceIdList.add(streamId);
                } else if (uploadPicBean.getStreamId() != 0) {
                    streamId = uploadPicBean.getStreamId();
                    resourceIdList.add(streamId);
                }
                // An id for every file means all uploads are done: the last id goes into the
                // picture list if its file is type 1, and the comment is posted. Otherwise, for a
                // type 1 file, its id is recorded and the upload of index + 1 starts, so files go
                // up strictly one after another.
                if (resourceIdList.size() == selectedFileList.size()) {
                    count = 0;
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        resourceIdList_pic.add((Integer) resourceIdList.get(resourceIdList.size() - 1));
                    }
                    commentSubmit();
                } else {
                    if (selectedFileList.get(resourceIdList.size() - 1).getFileType() == 1) {
                        resourceIdList_pic.add((Integer) resourceIdList.get(resourceIdList.size() - 1));
                        cancleContro.add(uploadFile(index + 1));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWaiting() {

        }

    }

    /**
     * 上传到提交数据
     */
    private void upLoadToJoinData() {
        // An empty bean is created on first use so later code has an object to overwrite.
        if (uploadPicBean == null) {
            uploadPicBean = new UploadPicBean();
        }
        // Ids left from an earlier attempt are discarded before a new upload chain starts.
        resourceIdList.clear();
        resourceIdList_pic.clear();
        map = new SparseArray<>(selectedFileList.size());
        // File lengths are added to totalSize1, not reset here; the error and cancel paths set it
        // back to zero.
        for (int i = 0; i < selectedFileList.size(); i++) {
            totalSize1 += selectedFileList.get(i).length();
        }
        myAlertDialog = new MyAlertDialog(this, R.style.bookinDialogStyle);
        // The dialog cannot be dismissed directly. Back key releases go to the listener: with a
        // network it asks whether to cancel the upload, without one it reports the problem.
        myAlertDialog.setCancelable(false);
        myAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    boolean isHasNetWork = HttpUtils.isNetworkConnected(CommentEditTextActivity.this);
                    if (!isHasNetWork) {
                        netDisableUse();
                    } else {
                        netAbleUse();
                    }
                }
                return false;
            }
        });
        // With attachments, the progress dialog is shown and the chain starts at index 0. Without
        // them, the text is posted at once and the dialog is never shown.
        if (selectedFileList != null && selectedFileList.size() > 0) {
            myAlertDialog.show();
            cancleContro.add(uploadFile(0));
        } else {
            commentSubmit();
        }
    }

    private void netAbleUse() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CommentEditTextActivity.this);
        dialog.setMessage("取消上传可能会导致数据丢失或者上传不成功！你确定继续操作吗?");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showToast("取消上传");
                // Confirming cancels every pending upload, skipping null handles, and clears the
                // collected ids and total so nothing partial is posted.
                for (Callback.Cancelable cancelable : cancleContro) {
                    if (cancelable != null) {
                        cancelable.cancel();
                    }
                }
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only shows a toast; the uploads keep running.
                Toast.makeText(CommentEditTextActivity.this, "继续上传", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.create().show();
    }

    private void netDisableUse() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CommentEditTextActivity.this);
        dialog.setMessage("当前网络不可用，请检查网络环境");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming clears the collected ids and the byte total and closes the progress
                // dialog so the user can edit and send again.
                resourceIdList.clear();
                resourceIdList_pic.clear();
                totalSize1 = 0;
                myAlertDialog.dismiss();
            }
        });
        dialog.create().show();
    }
}
