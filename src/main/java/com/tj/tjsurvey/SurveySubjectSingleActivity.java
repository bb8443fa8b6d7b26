/*
 * Lets the user pick one answering subject for a questionnaire and then opens the question screen
 * with that choice. requestData fetches the subject list for contentId and fills rg_custom. A
 * subject of type 1 becomes a collapsible section with its own RadioGroup, whose view id is set to
 * the subject id and recorded in mlistRadioGroupId, holding one RadioButton per child
 * classification. Any other subject becomes a single RadioButton placed directly in rg_custom.
 * MyCheckListener keeps a single choice across all these groups by clearing the others and storing
 * the chosen button id in selectId, which the join button forwards with memberInfo. A sticky
 * EventBus message with code 1000 closes the screen.
 */
package com.tj.tjsurvey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjsurvey.bean.SurveyMainbody;
import com.tj.tjsurvey.http.SurveyApi;
import com.tj.tjsurvey.http.SurveyJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class SurveySubjectSingleActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private int contentId;
    /**
     * JSON string of member fields received through EXTRA_MERBERINFO; it is passed on unchanged
     * when the question screen is launched.
     */
    private String memberInfo;
    private RadioGroup rg_custom;
    private List<SurveyMainbody> mlist;
    private LayoutInflater inflater;
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_MERBERINFO = "memberInfo";
    /**
     * View ids of every nested type-1 RadioGroup, equal to their subject ids; MyCheckListener
     * looks the groups up by these ids in order to clear them.
     */
    private List<Integer> mlistRadioGroupId = new ArrayList<>();
    /**
     * Id of the chosen RadioButton, either a top-level subject id or a child classification id; 0
     * means nothing has been chosen yet.
     */
    private int selectId = 0;

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_subject_single;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        requestData();
        // Registered after the views are built, so a sticky code-1000 message posted earlier
        // closes the screen on arrival.
        EventBusUtil.register(this);
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("选择主体");
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        memberInfo = getIntent().getStringExtra(EXTRA_MERBERINFO);
        rg_custom = findViewById(R.id.rg_content_subvey_custom);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        findViewById(R.id.tv_join_anwser).setOnClickListener(new SubJoinAnwserOnClick());
    }

    private void requestData() {
        SurveyApi.getMainbodyList(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mlist = SurveyJsonParser.getSurveyMainbody(result);
                // An empty list leaves rg_custom with no options. The error, cancel and finish
                // callbacks do nothing, so a failed request also leaves the screen without
                // options.
                if (!mlist.isEmpty()) {
                    for (final SurveyMainbody bean : mlist) {
                        if (bean.getType() == 1) {
                            View view = inflater.inflate(R.layout.tjquestionsurvey_item_answer_multi, null);
                            TextView tv_ques_single_title = view.findViewById(R.id.tv_ques_single_title);
                            final ImageView iv_ques_single_open = view.findViewById(R.id.iv_ques_single_open);
                            final ImageView iv_ques_single_up = view.findViewById(R.id.iv_ques_single_up);
                            RadioGroup rgMulti = view.findViewById(R.id.rg_multi_custom);
                            // The nested group's view id is replaced by the subject id so the
                            // clear loops in MyCheckListener can find it with findViewById.
                            rgMulti.setId(bean.getId());
                            mlistRadioGroupId.add(bean.getId());

                            final RelativeLayout relCustom = view.findViewById(R.id.layout_zidingyi_rl);
                            relCustom.setPadding(0, 20, 0, 0);


                            tv_ques_single_title.setText(bean.getMainbodyName());

                            if (!bean.getClassify().isEmpty()) {
                                int size = bean.getClassify().size();
                                for (int j = 0; j < size; j++) {
                                    SurveyMainbody.ClassifyBean optionItem = bean.getClassify().get(j);
                                    View viewChild = inflater.inflate(R.layout.tjquestionsurvey_multi_list_item, null);
                                    int backviewId = 0;
                                    // The background depends on position so the options read as
                                    // one rounded block. With 3 children, j=0 gets the no-bottom
                                    // shape, j=1 the top-line shape and j=2 the bottom shape. A
                                    // single child gets the fully rounded shape.
                                    if (size == 1) {
                                        backviewId = R.drawable.tjsurveycommon_round_shape_survey_rb_bg;
                                    } else if (j == 0) {
                                        backviewId = R.drawable.tjsurvey_common_round_shape_nobottem;
                                    } else if (size == j + 1) {
                                        backviewId = R.drawable.tjsurvey_common_round_shape_bottem_bg;
                                    } else {
                                        backviewId = R.drawable.tjsurveycommon_round_shape_survey_top_linebg;
                                    }

                                    viewChild.setBackgroundResource(backviewId);
                                    viewChild.setPadding(10, 8, 10, 8);
                                    RadioButton inputAnswer = viewChild.findViewById(R.id.rb_ques_mutil);
                                    // The child button's view id becomes the classification id,
                                    // which is the value selectId stores when the button is
                                    // chosen.
                                    inputAnswer.setId(optionItem.getChildId());
                                    inputAnswer.setText(optionItem.getChildMainbodyName());
                                    rgMulti.addView(inputAnswer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                }
                            }

                            // The whole section is added to rg_custom as a non-RadioButton child.
                            // A RadioGroup only manages its direct RadioButton children, so
                            // rg_custom does not uncheck buttons inside rgMulti by itself;
                            // MyCheckListener does that by hand.
                            rg_custom.addView(view);
                            iv_ques_single_open.setTag(bean);
                            // The open icon collapses the section by swapping to the up icon and
                            // hiding the options area. The up icon reverses this and reapplies the
                            // 20px top padding.
                            iv_ques_single_open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AutoTrackerAgent.onViewClick(v);
                                    iv_ques_single_open.setVisibility(View.GONE);
                                    iv_ques_single_up.setVisibility(View.VISIBLE);
                                    relCustom.setVisibility(View.GONE);
                                }
                            });
                            iv_ques_single_up.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AutoTrackerAgent.onViewClick(v);
                                    iv_ques_single_up.setVisibility(View.GONE);
                                    iv_ques_single_open.setVisibility(View.VISIBLE);
                                    relCustom.setPadding(0, 20, 0, 0);
                                    relCustom.setVisibility(View.VISIBLE);
                                }
                            });
                            // MyCheckListener reads this tag to learn which subject, and which
                            // type, the group belongs to.
                            rgMulti.setTag(bean);
                            rgMulti.setOnCheckedChangeListener(new MyCheckListener(bean));
                        } else {
                            View view = inflater.inflate(R.layout.tjquestionsurvey_item_answer_single_radio, null);
                            RadioButton inputAnswer = view.findViewById(R.id.rb_ques_single);
                            inputAnswer.setId(bean.getId());
                            inputAnswer.setText(bean.getMainbodyName());
                            view.setBackgroundResource(R.drawable.tjsurvey_common_round_shape_hui_radio);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(10, 20, 10, 0);
                            rg_custom.addView(view, layoutParams);
                            // rg_custom's tag and listener are reset for each subject that is not
                            // type 1, so after the loop they refer to the last such subject.
                            rg_custom.setTag(bean);
                            rg_custom.setOnCheckedChangeListener(new MyCheckListener(bean));
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage wrap) {
        if (wrap.getCode() == 1000) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        EventMessage eventMessage = (EventMessage) EventBusUtil.getStickyEvent(EventMessage.class);
        if (eventMessage != null) {
            EventBusUtil.removeStickyEvent(eventMessage);
        }
    }

    private class SubJoinAnwserOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AutoTrackerAgent.onViewClick(v);
            // Only a non-zero selectId launches the question screen; with nothing chosen, a toast
            // prompts the user instead.
            if (selectId != 0) {
                TJSurveyProviderImplWrap
                        .getInstance()
                        .launchQuestionSubjectsActivity(mContext, selectId, contentId, memberInfo);

            } else {
                ToastTools.showToast(mContext, "去选择吧");
            }
        }
    }

    /**
     * One listener is attached to rg_custom and to each nested group; together they keep at most
     * one button checked across the whole screen.
     */
    private class MyCheckListener implements RadioGroup.OnCheckedChangeListener {
        private SurveyMainbody optionItem;

        public MyCheckListener(SurveyMainbody optionItem) {
            this.optionItem = optionItem;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            View radioButton = group.findViewById(checkedId);
            // The isPressed check limits handling to user taps. The callbacks fired by the
            // clearCheck calls below do not come from a pressed button, so they are ignored and do
            // not re-enter this logic.
            if (radioButton != null && radioButton.isPressed()) {
                // The subject is taken from the group's tag, which was set when the group was
                // built.
                SurveyMainbody optionItem = (SurveyMainbody) group.getTag();
                int type = optionItem.getType();
                // With a type-2 tag the group is rg_custom: every nested group is cleared, and the
                // tapped top-level id becomes selectId.
                if (type == 2) {
                    int selectRbID = group.getCheckedRadioButtonId();//获取选中的radioButton的id
                    // getCheckedRadioButtonId returns -1 when nothing is checked, so only positive
                    // ids update the choice.
                    if (selectRbID > 0) {
                        if (mlistRadioGroupId != null && mlistRadioGroupId.size() > 0) {
                            for (int g = 0; g < mlistRadioGroupId.size(); g++) {
                                RadioGroup radiochata = findViewById(mlistRadioGroupId.get(g));
                                if (radiochata != null) {
                                    radiochata.clearCheck();
                                }
                            }
                        }
                        selectId = selectRbID;
                    }
                } else {
                    // In the other case, as for a nested type-1 group, the tapped child id becomes
                    // selectId. Then rg_custom and every other nested group are cleared, but this
                    // group keeps its check. For example, tapping child 12 in group 5 sets
                    // selectId to 12 and clears rg_custom and every group except 5.
                    int selectRbID = group.getCheckedRadioButtonId();//获取选中的radioButton的id
                    if (selectRbID > 0) {
                        selectId = selectRbID;
                        rg_custom.clearCheck();
                        if (mlistRadioGroupId != null && mlistRadioGroupId.size() > 0) {
                            for (int s = 0; s < mlistRadioGroupId.size(); s++) {
                                // The Integer from the list is unboxed against the int id, so the
                                // ids are compared by value.
                                if (mlistRadioGroupId.get(s) != optionItem.getId()) {
                                    RadioGroup radiochata = findViewById(mlistRadioGroupId.get(s));
                                    if (radiochata != null) {
                                        radiochata.clearCheck();
                                    }
                                }

                            }


                        }
                    }
                }

            }
        }
    }
}
