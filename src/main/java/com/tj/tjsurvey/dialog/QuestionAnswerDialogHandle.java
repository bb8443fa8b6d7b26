/*
 * Shows the survey result dialogs: a raffle prompt, a score display, a score with a raffle prompt,
 * and a plain thanks. Each open method first stores its arguments in fields. It then builds a
 * centered JDialog from its own layout with setCancelableAll(false) and wires the buttons inside
 * convertView. The click handlers read those fields when a button is pressed, not the method
 * parameters. Every button passes the stored requestCode to the QuestionAnswerOnClick callback,
 * when one was given, and then dismisses the dialog. Raffle buttons first open the shake activity
 * with the stored raffle form and id. Each open method does nothing when the FragmentManager is
 * null.
 */
package com.tj.tjsurvey.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.sobey.tmkit.dev.track2.AutoTrackerAgent;
import com.tj.tjbase.customview.ReflectionTextView;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjsurvey.R;
import com.tj.tjsurvey.listeners.QuestionAnswerOnClick;

public class QuestionAnswerDialogHandle {
    /**
     * Every dialog is built through this manager; when it is null each open method returns before
     * changing any field.
     */
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * Only the two score dialogs read this field, and both overwrite it before calling show, so
     * the initial value is not what they display.
     */
    private int score = 88;
    /**
     * May be null; every click handler checks it before calling, so a missing callback only skips
     * the notification.
     */
    private QuestionAnswerOnClick questionAnswerOnClick;
    /**
     * raffleForm, raffleId and requestCode hold the values from the last open call and are read
     * when a button is clicked, so a dialog still on screen reports whatever the most recent open
     * method stored.
     */
    private int raffleForm;
    private int raffleId;
    private int requestCode;

    /**
     * Keeps the references as given; nothing is shown until one of the open methods is called.
     */
    public QuestionAnswerDialogHandle(Context context, FragmentManager fragmentManager, QuestionAnswerOnClick questionAnswerOnClick) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.questionAnswerOnClick = questionAnswerOnClick;
    }

    /**
     * @param raffleForm
     * @param raffleId
     * @param requestCode 用来标识是哪个按钮或者哪个
     */
    public void openDialogSurveyAward(int raffleForm, int raffleId, final int requestCode) {
        if (fragmentManager == null) return;
        // Stored before the dialog is built because the handlers below read these fields, not the
        // parameters.
        this.raffleForm = raffleForm;
        this.raffleId = raffleId;
        this.requestCode = requestCode;

        // convertView receives a holder for the layout's views and the dialog itself, which the
        // handlers need in order to dismiss it.
        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjquestionsurvey_dialog_win_layout)
                .setBackgroundDrawableRes(0)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        // These lookups are used only to set backgrounds; the listeners are
                        // attached through a second getView call further down.
                        final RelativeLayout rel_winning_btn = (RelativeLayout) holder.getView(R.id.rel_winning_btn);
                        final RelativeLayout rel_back_btn = (RelativeLayout) holder.getView(R.id.rel_back_btn);
                        RelativeLayout imageView1 = (RelativeLayout) holder.getView(R.id.imageView1);

                        imageView1.setBackgroundResource(R.mipmap.tjquestionnaire_content_bg);
                        rel_winning_btn.setBackgroundResource(R.drawable.tjquestionnaire_content_button);
                        rel_back_btn.setBackgroundResource(R.drawable.tjquestionnaire_content_button);

                        holder.getView(R.id.rel_winning_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Order in this handler: record the click, show a toast, open the
                                // shake activity with the stored raffle form and id, notify the
                                // callback with requestCode, then dismiss.
                                AutoTrackerAgent.onViewClick(v);
                                ToastUtils.showToast("抽奖");
                                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, QuestionAnswerDialogHandle.this.raffleForm, QuestionAnswerDialogHandle.this.raffleId, 0, "", 2);
                                if (questionAnswerOnClick != null)
                                    questionAnswerOnClick.onItemDialgClick(QuestionAnswerDialogHandle.this.requestCode);
                                dialog.dismiss();
                            }
                        });
                        // Back notifies and dismisses without opening any activity, so the caller
                        // gets the same requestCode from either button.
                        holder.getView(R.id.rel_back_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                if (questionAnswerOnClick != null)
                                    questionAnswerOnClick.onItemDialgClick(QuestionAnswerDialogHandle.this.requestCode);
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * 无刮奖的问卷感谢
     *
     * @param score
     * @param requestCode
     */
    public void openDialogSurveyScore(int score, final int requestCode) {
        if (fragmentManager == null) return;
        // score must be stored first because convertView fills tv_score from the field.
        this.score = score;
        this.requestCode = requestCode;

        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjquestionsurvey_dialog_score_layout)
                .setBackgroundDrawableRes(0)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        TextView tv_score = (TextView) holder.getView(R.id.tv_score);
                        RelativeLayout imageView1 = (RelativeLayout) holder.getView(R.id.imageView1);
                        TextView tv_survey_ok = (TextView) holder.getView(R.id.tv_survey_ok);

                        imageView1.setBackgroundResource(R.mipmap.tjquestionnaire_content_bg);
                        tv_survey_ok.setBackgroundResource(R.drawable.tjquestionnaire_content_button);

                        // Appending an empty string turns the int into its decimal text, e.g. 95
                        // becomes "95"; passing the int alone would make TextView.setText treat it
                        // as a resource id.
                        tv_score.setText(QuestionAnswerDialogHandle.this.score + "");

                        holder.getView(R.id.tv_survey_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                if (questionAnswerOnClick != null)
                                    questionAnswerOnClick.onItemDialgClick(QuestionAnswerDialogHandle.this.requestCode);
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * 有刮奖的问卷感谢
     *
     * @param score
     * @param requestCode
     */

    public void openDialogSurveyScoreAward(final int score, int raffleForm, int raffleId, final int requestCode) {
        if (fragmentManager == null) return;
        // All four values are saved, since the back button reads requestCode and the winning
        // button reads requestCode, raffleForm and raffleId.
        this.raffleForm = raffleForm;
        this.raffleId = raffleId;
        this.score = score;
        this.requestCode = requestCode;

        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjquestionsurvey_dialog_score_win_layout)
                .setBackgroundDrawableRes(0)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        TextView tv_score = (TextView) holder.getView(R.id.tv_score);
                        ReflectionTextView rtvScore = (ReflectionTextView) holder.getView(R.id.rtv_score);

                        final RelativeLayout rel_winning_btn = (RelativeLayout) holder.getView(R.id.rel_winning_btn);
                        final RelativeLayout rel_back_btn = (RelativeLayout) holder.getView(R.id.rel_back_btn);

                        RelativeLayout imageView1 = (RelativeLayout) holder.getView(R.id.imageView1);

                        imageView1.setBackgroundResource(R.mipmap.tjquestionnaire_content_bg);
                        rel_winning_btn.setBackgroundResource(R.drawable.tjquestionnaire_content_button);
                        rel_back_btn.setBackgroundResource(R.drawable.tjquestionnaire_content_button);

                        // Same int-to-text conversion as the score-only dialog, reading the field
                        // set just above.
                        tv_score.setText(QuestionAnswerDialogHandle.this.score + "");

                        // Both buttons end by notifying the callback and dismissing; only the
                        // winning button first shows the toast and opens the shake activity.
                        holder.getView(R.id.rel_back_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                if (questionAnswerOnClick != null)
                                    questionAnswerOnClick.onItemDialgClick(QuestionAnswerDialogHandle.this.requestCode);
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.rel_winning_btn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AutoTrackerAgent.onViewClick(v);
                                ToastUtils.showToast("抽奖");
                                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, QuestionAnswerDialogHandle.this.raffleForm, QuestionAnswerDialogHandle.this.raffleId, 0, "", 2);
                                if (questionAnswerOnClick != null)
                                    questionAnswerOnClick.onItemDialgClick(QuestionAnswerDialogHandle.this.requestCode);
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * 感谢
     *
     * @param requestCode
     */
    public void openDialogSurveyThanks(final int requestCode) {
        if (fragmentManager == null) return;
        // Only requestCode is updated; score and the raffle fields keep earlier values, but this
        // dialog reads none of them.
        this.requestCode = requestCode;

        JDialog.Companion.init(fragmentManager)
                .setLayoutRes(R.layout.tjquestionsurvey_dialog_thanks_layout)
                .setBackgroundDrawableRes(0)
                .setGravity(Gravity.CENTER)
                .setCancelableAll(false)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog<?> dialog) {
                        TextView tv_survey_ok = (TextView) holder.getView(R.id.tv_survey_ok);
                        RelativeLayout imageView1 = (RelativeLayout) holder.getView(R.id.imageView1);

                        imageView1.setBackgroundResource(R.mipmap.tjquestionnaire_content_bg);
                        tv_survey_ok.setBackgroundResource(R.drawable.tjquestionnaire_content_button);

                        holder.getView(R.id.tv_survey_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The single button reports requestCode and closes the dialog, as
                                // in the score-only dialog.
                                AutoTrackerAgent.onViewClick(v);
                                if (questionAnswerOnClick != null)
                                    questionAnswerOnClick.onItemDialgClick(QuestionAnswerDialogHandle.this.requestCode);
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }
}
