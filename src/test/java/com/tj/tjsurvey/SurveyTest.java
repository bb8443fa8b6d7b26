/*
 * Tests the survey module from the list to the answer and its reward. Each test launches screens
 * through the survey provider wrap, follows the activities each screen starts with next(), and
 * fills the questions as a user would. One test answers a one-question survey and follows its gift
 * draw into the shake screen. The other goes through member fields, a subject choice and a graded
 * answer with a required question. The user is logged in with id and phone in setUp, and sticky
 * EventBus events are removed in tearDown so none reach the next test.
 */
package com.tj.tjsurvey;

import static com.tj.tjbase.TestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestEnv;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjshake.ShakeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    /**
     * The plain activity each test launches its first survey screen from.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        TJBase.getInstance().withFontType("default").initSkin(null);
        User user = User.getInstance();
        user.clearUserInfo();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setPhone("13800138000");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        TestEnv.tearDown();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A screen may start the next one only after a server reply, so the test waits until an
        // intent is queued; peek leaves it for getNextStartedActivity. The class assert fails fast
        // if another screen opened.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Collects every view with the id, depth first with a view before its children. It is used
     * because the member field inputs share one id, and findViewById returns only the first.
     */
    private static void views(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Taps a radio the way a finger does: the screens only take pressed buttons. */
    private static void tap(View radio) {
        // Pressed is set first so the click listener sees isPressed true when performClick calls
        // it.
        radio.setPressed(true);
        radio.performClick();
    }

    private static void pick(ViewGroup question, int listId, int position) {
        AdapterView<?> list = question.findViewById(listId);
        // The listener gets the position, and the same number is passed as the id; no item view is
        // passed.
        list.performItemClick(null, position, position);
    }

    private static View dialogView(int id) throws Exception {
        // The dialog appears after an asynchronous submit, so the test waits until the latest
        // dialog holds the view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    @Test
    public void listThenDetailAndAnAnswerGivesTheDraw() throws Exception {
        TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(host);
        SurveyHomeActivity list = next(host, SurveyHomeActivity.class);
        // The list loads asynchronously; three surveys means the whole page arrived.
        waitFor(() -> list.getViewListData().size() == 3);
        assertEquals("全民阅读习惯问卷", ((RainbowBean) list.getViewListData().get(0)).getTitle()); // newest first
        // A row opens the detail through the app's OpenHandler, which calls the survey provider so:
        TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(list, 2);
        SurveyDetailActivity detail = next(list, SurveyDetailActivity.class);
        TextView join = detail.findViewById(R.id.tv_join_add);
        // The join button turns visible only once the detail has loaded.
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        assertEquals("全民阅读习惯问卷", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("正在进行", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        join.performClick();
        QuestionSubjectsActivity questions = next(detail, QuestionSubjectsActivity.class);
        ViewGroup answers = questions.findViewById(R.id.layout_anwser);
        // Survey 2 has a single question, so one answer view means the questions are in.
        waitFor(() -> answers.getChildCount() == 1);
        pick((ViewGroup) answers.getChildAt(0), R.id.listview_anwser, 1); // 1到3本
        questions.findViewById(R.id.tv_submit_anwser).performClick();
        // The winning dialog's button starts the draw screen, read from the questions screen's
        // shadow.
        dialogView(R.id.rel_winning_btn).performClick();
        Intent draw = shadowOf(questions).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(3, draw.getIntExtra(ShakeActivity.EXTRA_ID, 0));
        assertEquals(2, draw.getIntExtra(ShakeActivity.EXTRA_LOTTERY_TYPE, 0)); // the gift draw
        // Exactly one answer is stored for questionnaire 2.
        assertEquals(1, TestEnv.server.store().count("questionAnswers", o -> o.get("questionnaireId").getAsInt() == 2));

        // the gift draw: one shake spends the chance that the answer gave
        SensorManager sensors = (SensorManager) host.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before ShakeActivity is built, so the screen's listener
        // attaches to it.
        shadowOf(sensors).addSensor(accelerometer);
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class, draw).setup().get();
        // Idling one second lets the screen's delayed start-up work run; then the test waits for
        // the loading layout to hide before shaking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> shake.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 30f, 0f}).setTimestamp(0).build());
        // The test waits on the store rather than the screen: exactly one draw marked chance shows
        // the shake used the chance.
        waitFor(() -> TestEnv.server.store().count("raffleDraws", o -> o.get("chance").getAsBoolean()) == 1);
    }

    @Test
    public void memberFieldsSubjectPickAndGradedAnswer() throws Exception {
        TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(host, 1);
        SurveyDetailActivity detail = next(host, SurveyDetailActivity.class);
        TextView join = detail.findViewById(R.id.tv_join_add);
        // Survey 1 asks for member fields first, so joining opens the fields screen instead of the
        // questions.
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();

        SurveyMemberFieldsActivity fields = next(detail, SurveyMemberFieldsActivity.class);
        List<View> inputs = new ArrayList<>();
        // Inputs are collected again on each poll, because the field views are added after an
        // async load; two fields means they are all there.
        waitFor(() -> {
            inputs.clear();
            views(fields.getWindow().getDecorView(), R.id.et_ques_field_name, inputs);
            return inputs.size() == 2;
        });
        ((EditText) inputs.get(0)).setText("李明");
        ((EditText) inputs.get(1)).setText("13800138000");
        fields.findViewById(R.id.tv_join_anwser).performClick();

        SurveySubjectSingleActivity subjects = next(fields, SurveySubjectSingleActivity.class);
        ViewGroup choices = subjects.findViewById(R.id.rg_content_subvey_custom);
        waitFor(() -> choices.getChildCount() == 3);
        // The radio buttons carry the choice ids as view ids, so 131 finds that choice; the same
        // id comes back as the stored mainbodyId.
        tap(subjects.findViewById(131)); // 机关单位 / 县直部门
        subjects.findViewById(R.id.tv_join_anwser).performClick();

        QuestionSubjectsActivity questions = next(subjects, QuestionSubjectsActivity.class);
        ViewGroup answers = questions.findViewById(R.id.layout_anwser);
        // Survey 1 has four questions.
        waitFor(() -> answers.getChildCount() == 4);
        pick((ViewGroup) answers.getChildAt(0), R.id.listview_anwser, 0); // 满意 (right)
        questions.findViewById(R.id.tv_submit_anwser).performClick(); // the judge question is required
        // The third question is required and still unanswered, so the submit is refused and
        // nothing leaves the screen.
        assertEquals("第3题为必答题", ShadowToast.getTextOfLatestToast());
        // Inside the third question's view, the radio with view id 1 is found and tapped as a
        // press.
        tap(answers.getChildAt(2).findViewById(1)); // 正确 (right)
        questions.findViewById(R.id.tv_submit_anwser).performClick();

        // The score dialog appears only after the graded submit is accepted, so its text is read
        // through dialogView's wait.
        TextView score = (TextView) dialogView(R.id.tv_score);
        assertEquals("10", score.getText().toString());
        JsonObject answer = TestEnv.server.store().all("questionAnswers").get(0);
        assertEquals(131, answer.get("mainbodyId").getAsInt());
        // The member fields are stored as one string that holds the entered name.
        assertTrue(answer.get("memberInfo").getAsString().contains("李明"));
    }
}
