/*
 * Shows one questionnaire as a scrollable form, checks the answers and submits them. The subjects
 * are fetched by questionnaire id, and one view per subject is appended to the container. The view
 * type depends on the subject type: choice, fill-in-blank, free-text or true/false. Builder
 * methods and click listeners share four maps: choice state, fill-field ids, free-text field ids
 * and true/false state. The submit handler reads these maps in a fixed order, stops at the first
 * rule that fails, turns the rest into a JSON array and posts it. The server's reply picks the
 * closing dialog, and that dialog's callback ends the screen.
 */
package com.tj.tjsurvey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.MyGridView;
import com.tj.tjbase.customview.MyListView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjsurvey.adapter.SurveyAnwserCheckBoxAdapter;
import com.tj.tjsurvey.adapter.SurveyAnwserSingleGridAdapter;
import com.tj.tjsurvey.adapter.SurveyAnwserSingleListAdapter;
import com.tj.tjsurvey.bean.QuestionAnswerBean;
import com.tj.tjsurvey.bean.QuestionnaireSubjectsBean;
import com.tj.tjsurvey.bean.SubjectValue;
import com.tj.tjsurvey.bean.Value;
import com.tj.tjsurvey.dialog.QuestionAnswerDialogHandle;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;
import com.tj.tjsurvey.listeners.QuestionAnswerOnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Handles clicks on the submit button itself and, as a QuestionAnswerOnClick, the button clicks of
 * the result dialogs.
 */
public class QuestionSubjectsActivity extends JBaseActivity implements View.OnClickListener, QuestionAnswerOnClick {


    private WrapToolbar wrapToolbar;
    private ViewGroup customLayout;
    private LayoutInflater inflater;
    private RelativeLayout progerss;
    //问卷主键id
    private int contentId;
    /**
     * Used both to fetch the subjects and to submit; contentId and memberInfo are only forwarded
     * with the submission.
     */
    private int questionnaireId;
    private String memberInfo;
    //解析数据专用list
    private List<QuestionnaireSubjectsBean> mlist;

    /**
     * Choice answers keyed by subject id; builders insert a placeholder with zero selections and
     * the item listeners replace it, and the insertion order is kept so submit checks questions in
     * the order they were built.
     */
    Map<Integer, SubjectValue> mapValue = new LinkedHashMap<>();

    /**
     * Serializes the list of fill-in-blank answers into the JSON array string stored in a
     * SubjectValue.
     */
    private Gson gson = new Gson();
    //动态给多选一单选加的前缀开始字母
    char firstE='A';
    //动态给多选一单选加的前缀结束字母
    char lastE='Z';
    //动态给多选一单选加的前缀开始字母第一个A的ASIIC码65
    int firstEnglish=65;
    // 创建EditText输入框 填空题
    // 将这些EditText的id都保存到集合中
    private List<Integer> customIdListFill = new ArrayList<Integer>();

    //最大投题目的id 填空题
    int idNumber = 15000;
    //填空题key subjectid 填空数 单个题有多个填空id
    Map<Integer, List<Integer>> mapFillView = new LinkedHashMap<>();

    // 创建EditText输入框  问答题
    // 将这些EditText的id都保存到集合中
    private List<Integer> customIdListAnwser = new ArrayList<Integer>();
    //问答题key subjects   value view id
    Map<QuestionnaireSubjectsBean, Integer> mapAnwserTextView = new HashMap<QuestionnaireSubjectsBean, Integer>();


    //判断题关联id
    Map<Integer, SubjectValue> mapValueJudge = new LinkedHashMap<Integer, SubjectValue>();
    /**
     * Ids given to the "correct" and "wrong" radio buttons; the checked id becomes the submitted
     * true/false value, so "correct" is sent as "1" and "wrong" as "0".
     */
    int idNm = 1;
    int idNn = 0;
    //当前活动所实现的对话框点击事件
    private QuestionAnswerDialogHandle answerDialogHandle;
    /**
     * Activity
     * 请求码
     */
    public final static int QuestionSubjectsRequestCode = 1;

    /**
     * 问卷主键id
     */
    public static final String EXTRA_ID = "id";
    /**
     * 问卷对应id(题目)
     */
    public static final String EXTRA_QID = "qid";

    /**
     * Intent extra holding member information that is passed through to the submit call unchanged.
     */
    public static final String EXTRA_MERBERINFO = "memberInfo";

    /**
     * Order matters: initView reads the intent extras that requestData then uses for the fetch.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        requestData();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjquestion_activity_subjects;
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("问卷详情");
        // A missing extra falls back to 0, which is then sent to the server as the id.
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        questionnaireId = getIntent().getIntExtra(EXTRA_QID, 0);
        memberInfo = getIntent().getStringExtra(EXTRA_MERBERINFO);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progerss = (RelativeLayout) findViewById(R.id.loading_layout);
        customLayout = (ViewGroup) findViewById(R.id.layout_anwser);
        // This activity is passed as the dialog listener, so button clicks in every result dialog
        // come back to onItemDialgClick.
        answerDialogHandle = new QuestionAnswerDialogHandle(mContext, getSupportFragmentManager(), this);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // The only view whose click this activity handles; onClick checks for this id before doing
        // anything.
        findViewById(R.id.tv_submit_anwser).setOnClickListener(this);
    }

    /**
     * The callback picks a builder by type: 1 is single choice (grid when pictures are supported,
     * list otherwise), 2 multiple choice, 3 fill-in-blank, 4 free text, and any other value
     * true/false. Each builder appends its view in list order.
     */
    private void requestData() {
        SurveyApi.getQuestionnaireSubjects(questionnaireId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mlist = SurveyJsonParser.getQuestionnaireSubjects(result);
                // An empty subject list leaves the form blank, but the loading overlay is still
                // hidden in onFinished.
                if (!mlist.isEmpty()) {
                    for (int i = 0; i < mlist.size(); i++) {
                        //单选多选题 1是单选  2是多选
                        QuestionnaireSubjectsBean bean = mlist.get(i);
                        if (bean.getType() == 1) {
                            if (bean.isSupportPicture()) {
                                //单选题图片
                                initSingleSelectPictrue(bean, i);
                            } else {
                                //单选题
                                initSingleSelect(bean, i);
                            }
                        } else if (bean.getType() == 2) {
                            //多选题
                            initCheckbox(bean, i);
                        } else if (bean.getType() == 3) {
                            //填空题
                            initFillText(bean, i, bean.getFillingJson());
                        } else if (bean.getType() == 4) {
                            //问答题
                            initAnwserText(bean, i);
                        } else {
                            //判断题
                            initJudgeText(bean, i);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // Failure only shows a toast; the form stays empty and there is no retry.
                ToastTools.showToast(mContext, "加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel alike, so the loading
                // overlay goes away in every case.
                progerss.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Picture-choice subjects get their display number from their list position, so the subject at
     * index 2 is shown as "3.". A zero-selection placeholder is registered so a required subject
     * blocks submit until a grid item is clicked.
     */
    private void initSingleSelectPictrue(final QuestionnaireSubjectsBean bean, final int i) {
        bean.setAnwserNum(i + 1);
        final SubjectValue value = new SubjectValue();
        value.setAnwserNum(bean.getAnwserNum());
        value.setIsAnswer(bean.isIsAnswer());
        value.setNum0ptions(0);//默认未选择
        // The placeholder is overwritten by OnItemClickSinglePictrue on each click.
        mapValue.put(bean.getSubjectId(), value);
        View v = inflater.inflate(R.layout.tjsurvey_questionsurvey_item_choise_single, null);
        MyGridView gridView = (MyGridView) v.findViewById(R.id.gridview_anwser);
        gridView.setVisibility(View.VISIBLE);
        SurveyAnwserSingleGridAdapter adapter = new SurveyAnwserSingleGridAdapter(mContext);
        gridView.setAdapter(adapter);
        RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_custom_item);
        TextView tvName = (TextView) v.findViewById(R.id.tv_ques_single_title);
        TextView tv_ques_score = (TextView) v.findViewById(R.id.tv_ques_score);
        // Builds, for example, "3.Colour[单选题]"; getTitleTag relies on the string ending with the
        // tag it is given.
        tvName.setText(getTitleTag(bean.getAnwserNum() + "." + bean.getTitle() + "[单选题]",
                "[单选题]"), TextView.BufferType.SPANNABLE);

        tv_ques_score.setText(bean.getScore() + "分");
        // Without options no listener is attached, so the placeholder stays at zero and a required
        // subject can never pass.
        if (!bean.getOptions().isEmpty()) {
            gridView.setOnItemClickListener(new OnItemClickSinglePictrue(bean, adapter));
            adapter.setLists(bean.getOptions());
            adapter.notifyDataSetChanged();
        }
        customLayout.addView(v);
    }

    /**
     * Same as the picture variant but with a list, and it keeps whatever answer number the bean
     * already carries.
     */
    private void initSingleSelect(final QuestionnaireSubjectsBean bean, int i) {
        final SubjectValue value = new SubjectValue();
        value.setAnwserNum(bean.getAnwserNum());
        value.setIsAnswer(bean.isIsAnswer());
        value.setNum0ptions(0);//默认未选择
        mapValue.put(bean.getSubjectId(), value);
        View v = inflater.inflate(R.layout.tjsurvey_questionsurvey_item_choise_single, null);
        MyListView listView = (MyListView) v.findViewById(R.id.listview_anwser);
        listView.setVisibility(View.VISIBLE);
        SurveyAnwserSingleListAdapter adapter = new SurveyAnwserSingleListAdapter(mContext);
        listView.setAdapter(adapter);
        RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_custom_item);
        TextView tvName = (TextView) v.findViewById(R.id.tv_ques_single_title);
        TextView tv_ques_score = (TextView) v.findViewById(R.id.tv_ques_score);
        tvName.setText(getTitleTag(bean.getAnwserNum() + "." + bean.getTitle() + "[单选题]",
                "[单选题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(bean.getScore() + "分");
        if (!bean.getOptions().isEmpty()) {
            listView.setOnItemClickListener(new OnItemClickSingle(bean, adapter));
            adapter.setLists(bean.getOptions());
            adapter.notifyDataSetChanged();
        }
        customLayout.addView(v);
    }

    /**
     * Multiple-choice builder; the placeholder has no mostOptions set, so the maximum-count check
     * in onClick only starts to apply once OnItemClickCheckBox replaces the entry.
     */
    private void initCheckbox(QuestionnaireSubjectsBean bean, int i) {
        final SubjectValue value = new SubjectValue();
        value.setAnwserNum(bean.getAnwserNum());
        value.setIsAnswer(bean.isIsAnswer());
        value.setNum0ptions(0);//默认未选择
        mapValue.put(bean.getSubjectId(), value);
        View v = View.inflate(mContext, R.layout.tjquestionsurvey_item_choise_checkbox, null);
        MyListView listView = (MyListView) v.findViewById(R.id.listview_ques_checkbox);
        listView.setVisibility(View.VISIBLE);
        SurveyAnwserCheckBoxAdapter adapter = new SurveyAnwserCheckBoxAdapter(mContext);
        listView.setAdapter(adapter);
        TextView tv = (TextView) v.findViewById(R.id.tv_ques_single_title);
        RadioGroup group = (RadioGroup) v.findViewById(R.id.rg_custom_item);
        ViewGroup customContainer = (ViewGroup) v.findViewById(R.id.layout_zidingyi);
        TextView tv_ques_score = (TextView) v.findViewById(R.id.tv_ques_score);
        tv.setText(getTitleTag(bean.getAnwserNum() + "." + bean.getTitle() + "[多选题]",
                "[多选题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(bean.getScore() + "分");
        if (!bean.getOptions().isEmpty()) {
            listView.setOnItemClickListener(new OnItemClickCheckBox(bean, adapter));
            adapter.setLists(bean.getOptions());
            adapter.notifyDataSetChanged();
        }
        customLayout.addView(v);
    }

    /**
     * Renders the blank-filling text in a WebView from fillingJson and adds one numbered EditText
     * per blank. The field ids are recorded so onClick can read the fields back.
     */
    private void initFillText(QuestionnaireSubjectsBean bean, int i, String fillingJson) {
        View vFill = View.inflate(mContext, R.layout.tjquestionsurvey_item_fill, null);
        TextView tv_ques_single_title = (TextView) vFill.findViewById(R.id.tv_ques_fill_title);
        TextView tv_ques_score = (TextView) vFill.findViewById(R.id.tv_ques_score);
        ViewGroup ll_fill = (ViewGroup) vFill.findViewById(R.id.layout_ques_fill);
        tv_ques_single_title.setText(getTitleTag(bean.getAnwserNum() + "." + bean.getFillingTitle() + "[填空题]",
                "[填空题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(bean.getScore() + "分");
        WebView webQues = (WebView) vFill.findViewById(R.id.web_qus_fill);
        initWebBox(webQues, fillingJson);
        // Base id for this subject's fields: subject 7 gives 7 × 15000 = 105000, so its blanks get
        // ids 105100, 105101 and so on.
        int fillId = bean.getSubjectId() * idNumber;
        if (!TextUtils.isEmpty(bean.getTitle())) {
            //获取填空数量
            String[] strFill = bean.getTitle().split("<BLOCK>", -1);
            //每道填空题使用独立的id集合
            customIdListFill = new ArrayList<Integer>();
            // The blank count is the number of "<BLOCK>" separators: "a<BLOCK>b<BLOCK>c" splits
            // into 3 pieces, giving 2 fields. The limit -1 keeps trailing empty pieces, so a title
            // that ends with "<BLOCK>" still gets one field per separator.
            for (int j = 0; j < strFill.length - 1; j++) {
                // One numbered row per blank, shown under the WebView in the subject's container.
                View vEt = View.inflate(mContext, R.layout.tjquestionsurvey_fill_edit_item, null);
                TextView tv_fills = (TextView) vEt.findViewById(R.id.tv_que_fill_num);
                EditText et_anwser = (EditText) vEt.findViewById(R.id.et_ques_mutil);
                tv_fills.setText((j + 1) + "、");
                ll_fill.addView(vEt);
                // 给每一个输入框都设置id,
                // 以题目id为基数,防止因id重复而覆盖
                int customId = fillId + 100 + j;
                // The custom id is what lets findViewById locate this field again at submit time.
                et_anwser.setId(customId);
                customIdListFill.add(customId);
            }
        }

        // Maps subject id to its field ids in blank order; onClick turns each list into one array
        // answer.
        mapFillView.put(bean.getSubjectId(), customIdListFill);
        customLayout.addView(vFill);

    }

    /**
     * Reassigned for each fill subject, so it refers to the settings of the most recently set up
     * WebView.
     */
    private WebSettings settings;
    /**
     * Local asset page loaded into every fill-in-blank WebView; the subject's JSON reaches it
     * through the bridge.
     */
    public static final String web_box_uri = "file:///android_asset/questionnaire_fill_block/fill_block.html";

    /**
     * With empty JSON the WebView is left unconfigured and never loads. Otherwise the bridge is
     * created first so the client can hand it the JSON once the page has loaded.
     */
    private void initWebBox(final WebView webView, String boxJson) {
        if (TextUtils.isEmpty(boxJson)) return;
        webView.setInitialScale(100);
        webView.setWebChromeClient(new MyWebChromeClient());
        final JSBridgeInterface jsbi = new JSBridgeInterface(this, webView);
        webView.setWebViewClient(new MyWebViewClient(boxJson, jsbi));
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //覆盖WebView本身的内置缩放控件.通过设定为false，用户不能使用该WebView内置缩放控件，但仍可以使用保存为true的手势缩放。
        settings.setSupportZoom(true);
        //设置WebView是否应该使用其内置的缩放机制。
        settings.setBuiltInZoomControls(true);
        /**
         * WebView会在View上显示屏幕缩放控制工具。
         * <p>
         * 如输入false,内置缩放控制将永远不显示, 即使* setBuiltInZoomControls(boolean)
         * 被设置为true.
         */
        settings.setDisplayZoomControls(false);
        //如果页面中viewport meta属性包含宽屏，但没有指定初始缩放，这时设置为true,webview下的页面会尽量以原始尺寸进行显示。
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        //这就是将缩小过的内容重新展开。
        settings.setLoadWithOverviewMode(true);
        // Exposes the bridge's @JavascriptInterface methods to page scripts under the name "java",
        // e.g. java.getBody().
        webView.addJavascriptInterface(jsbi, "java");
        // Loading happens last, after the clients and the interface are attached, so the
        // page-finished callback and the bridge are in place.
        webView.loadUrl(web_box_uri);
    }

    //填空题 H5返回数据接口
    class JSBridgeInterface extends JSTool {

        /**
         * Text handed to the page; null until the page finishes loading and setRichText runs.
         */
        private String richText;

        /**
         * Stores the text before calling invokeJs, so any later getBody call returns the new
         * value.
         */
        public void setRichText(String richText){
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity pActivity, WebView pWebView) {
            super(pActivity, pWebView);
        }

        /**
         * The annotation is what makes this method callable from page scripts; unannotated public
         * methods are hidden from the page.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }

    }

    /**
     * Feeds one subject's fill JSON into the asset page once it has loaded and keeps the WebView
     * from navigating anywhere else.
     */
    class MyWebViewClient extends WebViewClient {

        private String titleFill = "";
        JSBridgeInterface bridge;

        MyWebViewClient(String title, JSBridgeInterface pJSBridgeInterface) {
            super();
            titleFill = title;
            bridge = pJSBridgeInterface;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //界面开始动画
            Animation a = new AlphaAnimation(0.f, 1.0f);
            // The animation object is created and given a duration but never attached to a view.
            a.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //界面结束动画
            Animation a = new AlphaAnimation(1.0f, 0.f);
            a.setDuration(500);
            // The JSON is pushed only after the page has finished loading, so its scripts are
            // present when the bridge hands it over.
            bridge.setRichText(titleFill);
        }

        /**
         * Returning true cancels every navigation request, so links inside the page do nothing and
         * the asset page stays.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //拦截页面内所有跳转
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Free-text builder: the hint describes the length limits and the field gets a derived id. The
     * field is registered with its bean so onClick can apply the limits.
     */
    private void initAnwserText(QuestionnaireSubjectsBean bean, int i) {
        View v = View.inflate(mContext, R.layout.tjquestionsurvey_item_qus_anwser, null);
        TextView tv_ques_single_title = (TextView) v.findViewById(R.id.tv_ques_anwser_title);
        TextView tv_ques_score = (TextView) v.findViewById(R.id.tv_ques_score);
        tv_ques_single_title.setText(getTitleTag(bean.getAnwserNum() + "." + bean.getTitle() + "[问答题]",
                "[问答题]"), TextView.BufferType.SPANNABLE);
        EditText et_edit = (EditText) v.findViewById(R.id.et_ques);
        if (bean.getMaxWordcount() != 0) {
            // setMaxEms and setMinEms size the field's width in ems; the character limits
            // themselves are enforced in onClick.
            et_edit.setMaxEms(bean.getMaxWordcount());
            if (bean.getMinWordcount() != 0) {
                et_edit.setMinEms(bean.getMinWordcount());
                et_edit.setHint("请输入" + bean.getMaxWordcount() + "字以内,最少输入" + bean.getMinWordcount() + "字");
            } else {
                et_edit.setHint("请输入" + bean.getMaxWordcount() + "字以内");
            }
        } else {
            et_edit.setHint("请输入内容");
        }
        // Example: subject 7 at list index 4 gets 7 × 15000 + 100 + 4 = 105104.
        int fillId = bean.getSubjectId() * idNumber + 100 + i;
        et_edit.setId(fillId);
        customIdListAnwser.add(fillId);
        tv_ques_score.setText(bean.getScore() + "分");
        // Keyed by the bean in a HashMap, so submit visits free-text subjects in hash order, not
        // display order.
        mapAnwserTextView.put(bean, fillId);
        customLayout.addView(v);

    }

    /**
     * True/false builder: registers a zero-selection placeholder in the separate judge map and
     * tags the radio group with its bean, so the shared listener can tell which subject changed.
     */
    private void initJudgeText(QuestionnaireSubjectsBean bean, int i) {
        final SubjectValue value = new SubjectValue();
        value.setAnwserNum(bean.getAnwserNum());
        value.setIsAnswer(bean.isIsAnswer());
        value.setNum0ptions(0);//默认未选择
        mapValueJudge.put(bean.getSubjectId(), value);
        View v = View.inflate(mContext, R.layout.tjquestionsurvey_item_qus_fields, null);
        TextView tv_ques_single_title = (TextView) v.findViewById(R.id.tv_ques_anwser_title);
        TextView tv_ques_score = (TextView) v.findViewById(R.id.tv_ques_score);
        tv_ques_single_title.setText(getTitleTag(bean.getAnwserNum() + "." + bean.getTitle() + "[判断题]",
                "[判断题]"), TextView.BufferType.SPANNABLE);
        tv_ques_score.setText(bean.getScore() + "分");
        RadioGroup rg_survey_field = (RadioGroup) v.findViewById(R.id.rg_survey_field);
        //每一项单选的选中状态改变时的回调
        rg_survey_field.setTag(bean);
        // A single listener class serves every true/false group; the tag set above is how it
        // identifies the subject.
        rg_survey_field.setOnCheckedChangeListener(new MyRbJudgeListener());

        RadioButton rb_survey_ok = (RadioButton) v.findViewById(R.id.rb_field_ok);
        RadioButton rb_survey_no = (RadioButton) v.findViewById(R.id.rb_field_no);
        rb_survey_ok.setText(getJudgeTag("正确    √"), TextView.BufferType.SPANNABLE);
        // Each true/false view reuses the same two ids, and the selected id is what ends up as the
        // answer value.
        rb_survey_ok.setId(idNm);
        rb_survey_no.setText(getJudgeTag("错误    ×"), TextView.BufferType.SPANNABLE);
        rb_survey_no.setId(idNn);

        customLayout.addView(v);
    }

    /**
     * 判断题 设置打钩打叉
     */
    private SpannableString getJudgeTag(String str) {
        // The last character (the check mark or cross) gets its own style and the rest the label
        // style. For "正确    √", length 7, indices 0–5 are label and 6 is the mark.
        int len = str.length();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.tjsurvey_item_survey_rbtext_style),
                0, len - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.tjsurvey_item_rbtag_text_style1),
                len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Splits the styling at len minus the tag length, so str must end with substr. For
     * "1.Colour?[单选题]" (length 14, tag length 5), 0–9 is the title style and 9–14 the tag style.
     */
    private SpannableString getTitleTag(String str, String substr) {
        int len = str.length();
        int sublen = substr.length();
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.tjsurvey_item_survey_text_style),
                0, len - sublen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextAppearanceSpan(this, R.style.tjsurvey_item_survey_tag_text_style1),
                len - sublen, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Validation runs in order: choice, fill-in-blank, free text, true/false. The first failing
     * rule shows a toast and returns, so nothing is sent. Only after all four passes is the
     * collected list serialized and submitted.
     */
    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);

        if (v.getId() == R.id.tv_submit_anwser) {//提交答案
            List<SubjectValue> subjectValues = new ArrayList<>();
            if (mapValue != null && mapValue.size() > 0) {
                Iterator<Integer> iterator = mapValue.keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    SubjectValue value = mapValue.get(key);
                    int number = 0;
                    if (value != null) {
                        number = value.getNum0ptions();
                    }
                    // A required choice subject with zero selections blocks the whole submission.
                    if (number == 0 && value.isAnswer()) {
                        ToastTools.showToast(mContext, "第" + value.getAnwserNum() + "题为必答题");
                        return;
                    }
                    //多选题
                    if (value.getMostOptions()!=0&&value.getMostOptions() < number) {
                        ToastTools.showToast(mContext, "第" + value.getAnwserNum() + "题最多选择" + value.getMostOptions() + "个");
                        return;
                    }
                    // Unanswered optional subjects are left out of the payload entirely.
                    if (number != 0) {
                        subjectValues.add(value);
                    }
                }
            }
            //处理填空答案
            if (mapFillView != null && mapFillView.size() > 0) {//主问卷要填空
                Iterator<Integer> iterator = mapFillView.keySet().iterator();
                //填空变动
                while (iterator.hasNext()) {
                    Integer key = iterator.next();
                    if (key != null) {//存在问卷id
                        //填空值
                        SubjectValue tempSubjectValue = new SubjectValue();
                        List<Value> tempStringList = new ArrayList<>();
                        List<Integer> tempIvew = mapFillView.get(key);
                        for (int j = 0; j < tempIvew.size(); j++) {
                            Value tempValue = new Value();
                            // Finds the field through the custom id assigned in initFillText; the
                            // id must still be on screen in this activity.
                            EditText ed = findViewById(tempIvew.get(j));
                            tempValue.setAnswer(TextUtils.isEmpty(ed.getText().toString()) ? "" : ed.getText().toString().trim());
                            tempStringList.add(tempValue);
                        }
                        tempSubjectValue.setSubtopic_id(key);
                        // The flag makes getJsonValue parse the Gson string back into a JSONArray,
                        // so the answer is nested as an array rather than sent as a quoted string.
                        tempSubjectValue.setValueFageIsArray(true);
                        tempSubjectValue.setValue(gson.toJson(tempStringList));
                        subjectValues.add(tempSubjectValue);
                    }
                }
            }

            //问答题
            if (mapAnwserTextView != null && mapAnwserTextView.size() > 0) {
                Iterator<QuestionnaireSubjectsBean> iterator = mapAnwserTextView.keySet().iterator();
                while (iterator.hasNext()) {
                    QuestionnaireSubjectsBean key = iterator.next();
                    if (key != null) {
                        //问答答案
                        SubjectValue tempSubjectValue = new SubjectValue();
                        String tempString = "";
                        int tempIvew = mapAnwserTextView.get(key);
                        EditText ed = findViewById(tempIvew);
                        tempString = ed.getText().toString();
                        //字数判断
                        int maxWordcount = key.getMaxWordcount();
                        int minWordcount = key.getMinWordcount();
                        int whether = tempString.length();
                        if (key.isIsAnswer()) {
                            if (whether == 0) {
                                ToastTools.showToast(mContext, "第" + key.getAnwserNum() + "题为必答题");
                                return;
                            } else if (minWordcount != 0 && whether < minWordcount) {
                                ToastTools.showToast(mContext, "第" + key.getAnwserNum() + "题最少填写" + minWordcount + "个字");
                                return;
                            }
                        }
                        if (maxWordcount != 0 && maxWordcount < whether) {
                            ToastTools.showToast(mContext, "第" + key.getAnwserNum() + "题最多填写" + maxWordcount + "个字");
                            return;
                        }
                        // Only non-empty text is sent; an optional subject left blank adds
                        // nothing.
                        if (!TextUtils.isEmpty(tempString)) {
                            tempSubjectValue.setSubtopic_id(key.getSubjectId());
                            tempSubjectValue.setValue(tempString);
                            subjectValues.add(tempSubjectValue);
                        }
                    }
                }
            }
            //判断题
            if (mapValueJudge != null && mapValueJudge.size() > 0) {
                Iterator<Integer> iterator = mapValueJudge.keySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next();
                    SubjectValue value = mapValueJudge.get(key);
                    int number = 0;
                    if (value != null) {
                        number = value.getNum0ptions();
                    }
                    if (number == 0 && value.isAnswer()) {
                        ToastTools.showToast(mContext, "第" + value.getAnwserNum() + "题为必答题");
                        return;
                    }
                    if (number != 0) {
                        subjectValues.add(value);
                    }
                }
            }
            // Serialization and the network call run only when every check above has passed.
            String jsonString = getJsonValue(subjectValues);
            submitDate(jsonString);
        }
    }

    /**
     * 获取json
     */
    private String getJsonValue(List<SubjectValue> values) {
        // Emits one {subtopic_id, value} object per answer, in the order collected. An empty list
        // gives "[]", and a JSONException gives null.
        try {
            JSONArray value2 = new JSONArray();
            //json数组 根据需求进行添加json对象
            if (values != null && values.size() > 0) {
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    //json对象
                    JSONObject jsonObjest = new JSONObject();
                    //往json对象添加参数
                    jsonObjest.put("subtopic_id", values.get(i).getSubtopic_id());
                    //判断是否是数组值还是
                    if (values.get(i).isValueFageIsArray()) {
                        // Re-parses the Gson output so fill answers are nested JSON arrays inside
                        // the object.
                        jsonObjest.put("value", new JSONArray(values.get(i).getValue()));
                    } else {
                        jsonObjest.put("value", values.get(i).getValue());
                    }
                    //往json数组添加json对象
                    value2.put(jsonObjest);
                }
            }
            String jsonString = value2.toString();
            return jsonString;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the answers with the questionnaire id, content id and member info, and the reply picks
     * the closing dialog. A suc of 1 leads to one of four dialogs, chosen by whether the survey is
     * graded and whether it has a raffle; any other suc shows the server message.
     */
    private void submitDate(String jsonString) {
        //数据提交
        SurveyApi.addQuestionAnswer(questionnaireId, contentId, jsonString.trim(), memberInfo, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //评分以及抽奖对话框
                Result res = SurveyJsonParser.getResult(result);
                //根据返回code 判定请求是否成功
                if (res.getSuc() == 1) {
                    // The same response body is parsed a second time for the grading and raffle
                    // details.
                    QuestionAnswerBean answerBean = SurveyJsonParser.getAddQuestionAnswer(result);
                    //是否评分
                    if (answerBean.isGrade()) {
                        //是否抽奖
                        if (answerBean.isDrawRaffle()) {
                            // 显示抽奖
                            //弹出对话框
                            showAwardScore(answerBean);
                        } else {
                            //不抽奖显示分数
                            showScore(answerBean);
                        }
                    } else {
                        //不评分
                        // 是否抽奖
                        if (answerBean.isDrawRaffle()) {
                            //显示抽奖
                            //弹出对话框
                            showAward(answerBean);
                        } else {
                            // 感谢参与对话框
                            showThanks();
                        }
                    }

                } else {
                    //显示失败信息
                    ToastTools.showToast(mContext, res.getMsg());
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure only toasts; the form stays filled so the user can press submit
                // again.
                ToastTools.showToast(mContext, "提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Graded survey with a raffle: shows the score and the raffle together. Like the other dialogs
     * it is opened with type 1, which onItemDialgClick treats as "close the screen".
     */
    private void showAwardScore(QuestionAnswerBean answerBean) {
        if (answerDialogHandle != null) {
            answerDialogHandle.openDialogSurveyScoreAward(answerBean.getScore(), answerBean.getRaffleForm(), answerBean.getRaffleId(), 1);
        }
    }

    /**
     * Graded survey without a raffle: shows only the score.
     */
    private void showScore(QuestionAnswerBean answerBean) {
        if (answerDialogHandle != null) {
            answerDialogHandle.openDialogSurveyScore(answerBean.getScore(), 1);
        }
    }

    /**
     * Ungraded survey with a raffle: shows only the raffle form.
     */
    private void showAward(QuestionAnswerBean answerBean) {
        if (answerDialogHandle != null) {
            answerDialogHandle.openDialogSurveyAward(answerBean.getRaffleForm(), answerBean.getRaffleId(), 1);
        }
    }

    /**
     * Neither graded nor raffled: a plain thank-you dialog.
     */
    private void showThanks() {
        if (answerDialogHandle != null) {
            answerDialogHandle.openDialogSurveyThanks(1);
        }
    }

    /**
     * Only dialog type 1 is acted on; it closes this screen and posts event code 1000 through
     * postStickyEvent.
     */
    @Override
    public void onItemDialgClick(int type) {
        if (type == 1) {
            finish();
            //刷新首页
            EventBusUtil.postStickyEvent(new EventMessage<>(1000));
        }
    }

    /**
     * 判断题的按钮状态监听
     */

    private class MyRbJudgeListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Acts only when the newly checked button is being pressed, so check changes made without
         * a touch leave the map alone. Each real tap replaces the subject's entry with one
         * selection whose value is the checked button's id.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //The id of the child radio button that is checked
            View v = group.findViewById(checkedId);
            if (v != null && v.isPressed()) {
                QuestionnaireSubjectsBean bean = (QuestionnaireSubjectsBean) group.getTag();
                int newCheckedId = group.getCheckedRadioButtonId();
                SubjectValue value = new SubjectValue();
                value.setSubtopic_id(bean.getSubjectId());
                value.setAnwserNum(bean.getAnwserNum());
                value.setIsAnswer(bean.isIsAnswer());
                value.setNum0ptions(1);
                value.setValue(newCheckedId + "");
                mapValueJudge.put(bean.getSubjectId(), value);
            }

        }
    }

    /**
     * Toggles the tapped option and then rebuilds the subject's answer from the adapter's full
     * selection, carrying mostOptions along for the limit check at submit.
     */
    private class OnItemClickCheckBox implements AdapterView.OnItemClickListener {

        private QuestionnaireSubjectsBean items;
        private SurveyAnwserCheckBoxAdapter adapter;


        OnItemClickCheckBox(QuestionnaireSubjectsBean items, SurveyAnwserCheckBoxAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //选项列表可能为空
            if (items.getOptions().isEmpty()) {
                return;
            }

            // Position indexes the options list directly, which relies on the adapter showing the
            // options in that same order.
            QuestionnaireSubjectsBean.OptionsBean bean = items.getOptions().get(position);
            if (bean == null) {
                return;
            }

            // Tapping a checked option unchecks it and tapping an unchecked one checks it.
            if (adapter.isItemChecked(bean.getItemId())) {
                adapter.setItemChecked(bean.getItemId(), false);
            } else {
                adapter.setItemChecked(bean.getItemId(), true);
            }
            adapter.notiaSelect(bean.getItemId());
            SubjectValue value = new SubjectValue();
            value.setSubtopic_id(items.getSubjectId());
            value.setMostOptions(items.getMostOptions());
            // The count comes from the adapter, not from this tap. Checking two options and
            // unchecking one leaves 1, and unchecking all leaves 0, which submit treats as
            // unanswered.
            value.setNum0ptions(adapter.getSelectedItem().size());
            value.setAnwserNum(items.getAnwserNum());
            value.setIsAnswer(items.isIsAnswer());
            value.setValue(adapter.getSelectedStrIdItem());
            mapValue.put(items.getSubjectId(), value);
        }
    }


    /**
     * Each tap replaces the subject's answer with the tapped option's item id and one selection,
     * so the last tap wins.
     */
    private class OnItemClickSingle implements AdapterView.OnItemClickListener {
        private QuestionnaireSubjectsBean items;
        private SurveyAnwserSingleListAdapter adapter;


        OnItemClickSingle(QuestionnaireSubjectsBean items, SurveyAnwserSingleListAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //选项列表可能为空
            if (items.getOptions().isEmpty()) {
                return;
            }

            QuestionnaireSubjectsBean.OptionsBean bean = items.getOptions().get(position);
            if (bean == null) {
                return;
            }
            adapter.notiaSelect(bean.getItemId());
            //问题类型单选还是多选 单选 1
            SubjectValue value = new SubjectValue();
            value.setSubtopic_id(items.getSubjectId());
            value.setAnwserNum(items.getAnwserNum());
            value.setIsAnswer(items.isIsAnswer());
            value.setNum0ptions(1);
            value.setValue(bean.getItemId() + "");
            mapValue.put(items.getSubjectId(), value);
        }
    }

    /**
     * Same as the list version for grid options, except that the answer is stored before the
     * adapter is told which item to highlight.
     */
    private class OnItemClickSinglePictrue implements AdapterView.OnItemClickListener {
        private QuestionnaireSubjectsBean items;
        private SurveyAnwserSingleGridAdapter adapter;


        OnItemClickSinglePictrue(QuestionnaireSubjectsBean items, SurveyAnwserSingleGridAdapter adapter) {
            this.items = items;
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //选项列表可能为空
            if (items.getOptions().isEmpty()) {
                return;
            }

            QuestionnaireSubjectsBean.OptionsBean bean = items.getOptions().get(position);
            if (bean == null) {
                return;
            }
            //问题类型单选还是多选 单选 1
            SubjectValue value = new SubjectValue();
            value.setSubtopic_id(items.getSubjectId());
            value.setValue(bean.getItemId() + "");
            value.setAnwserNum(items.getAnwserNum());
            value.setIsAnswer(items.isIsAnswer());
            value.setNum0ptions(1);
            mapValue.put(items.getSubjectId(), value);
            adapter.notiaSelect(bean.getItemId());

        }

    }
}
