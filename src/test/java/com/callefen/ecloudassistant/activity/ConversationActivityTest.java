/*
 * Robolectric tests that drive ConversationActivity through its views against a local server,
 * which is started and reset before each test. They cover the chat list, quick texts, the top-tab
 * popups, hold-to-speak, and the order and questionnaire screens the activity starts for a result.
 * Each test acts with clicks followed by Device.settle, then checks visibility and the texts found
 * under a view. The next and back helpers play the system's part in startActivityForResult, so a
 * result picked on another screen comes back into the chat.
 */
package com.callefen.ecloudassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.host.Device;
import com.callefen.ecloudassistant.server.HospitalServer;
import com.callefen.ecloudassistant.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The conversation with a patient of the appointments, as the appointment list opens it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * One test replaces this with a reopened activity, so the helpers always look up views in the
     * current one.
     */
    private ConversationActivity conversation;

    @Before
    public void open() throws Exception {
        // The server is started and HospitalServer reset before the activity opens, so the
        // activity's first loads go to the server in its reset state.
        Device.startServer(null);
        HospitalServer.reset();
        Bundle bundle = new Bundle();
        bundle.putString("patient_name", "马桂芳");
        bundle.putString("serial_no_visit", "MZ3305511");
        bundle.putString("patient_id", "0081275");
        bundle.putString("serial_no_yygh", "YY1800231");
        conversation = (ConversationActivity) Device.start(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtras(bundle));
    }

    /**
     * Collects the texts shown under one view of the current activity.
     */
    private List<String> texts(int id) {
        return Device.texts(conversation.findViewById(id));
    }

    private void click(int id) {
        click(conversation.findViewById(id));
    }

    /**
     * Device.settle follows every click so the assertions that come next see the click's effects.
     */
    private static void click(View view) {
        view.performClick();
        Device.settle();
    }

    /** Starts the screen the activity started for its result, as the system would. */
    private static Activity next(Activity activity) {
        // Takes the intent the activity last started for a result and opens that screen through
        // Device.
        return Device.start(shadowOf(activity).getNextStartedActivityForResult().intent);
    }

    /** Hands what the finished screen set as its result back to the activity that started it. */
    private static void back(Activity from, Activity to) {
        // A result is handed back only after the screen has finished itself.
        assertTrue(from.isFinishing());
        // from.getIntent() tells Robolectric which startActivityForResult request this result
        // answers, so the matching request code reaches the receiving activity.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Device.settle();
    }

    @Test
    public void showsTheReportAndSendsText() {
        // The chat already shows the report's complaint text before anything is typed.
        List<String> chat = texts(R.id.conversation_rv_list);
        assertTrue(chat.toString(), chat.contains("活动后胸闷、气短2周"));
        assertEquals("马桂芳", conversation.titleText.getText().toString());
        conversation.etChat.setText("请明早空腹来院抽血");
        // Typing alone makes the send button appear. After sending, the field is cleared and the
        // button is hidden again.
        assertEquals(View.VISIBLE, conversation.stvSend.getVisibility());
        click(R.id.conversation_stv_send);
        assertTrue(texts(R.id.conversation_rv_list).contains("请明早空腹来院抽血"));
        assertEquals("", conversation.etChat.getText().toString());
        assertEquals(View.GONE, conversation.stvSend.getVisibility());
    }

    @Test
    public void quickTextsAreAddedKeptAndPicked() {
        // The text icon opens the quick-text popup. The edit label switches its rows to editable,
        // and a second tap saves them.
        click(R.id.conversation_iv_text);
        assertEquals(View.VISIBLE, conversation.rlBottomPop.getVisibility());
        click(R.id.conversation_rl_bottom_pop_tv_edit);
        RecyclerView list = conversation.rlBottomPopRvList;
        ((EditText) list.getChildAt(0).findViewById(R.id.item_quick_text_rv_et)).setText("请按时服药");
        click(R.id.conversation_rl_bottom_pop_tv_edit);
        // Rows are shown with a number prefix (1、), while the stored list holds only the bare
        // text.
        assertEquals("[1、请按时服药]", texts(R.id.conversation_rl_bottom_pop_rv_list).toString());
        assertEquals("[请按时服药]", UserSession.getChatQuickTexts(conversation).toString());
        // Picking a row copies its text into the input and closes the popup.
        list.getChildAt(0).performClick();
        Device.settle();
        assertEquals("请按时服药", conversation.etChat.getText().toString());
        assertEquals(View.GONE, conversation.rlBottomPop.getVisibility());
    }

    @Test
    public void manyQuickTextsAreAllKeptWhenEditedAndSaved() {
        List<String> saved = new ArrayList<>();
        // Twelve texts, more than the popup lays out at once.
        for (int i = 1; i <= 12; i++) {
            saved.add("快捷用语" + i);
        }
        // More saved quick texts than the popup shows at once; the conversation is opened again.
        UserSession.saveChatQuickTexts(conversation, saved);
        // The conversation is reopened with the same intent so it loads the twelve saved texts.
        conversation = (ConversationActivity) Device.start(conversation.getIntent());
        click(R.id.conversation_iv_text);
        click(R.id.conversation_rl_bottom_pop_tv_edit);
        // Fewer child views than texts shows the rows are recycled, so saving must keep the texts
        // of rows that are not on screen.
        assertTrue(conversation.rlBottomPopRvList.getChildCount() < saved.size());
        click(R.id.conversation_rl_bottom_pop_tv_edit);
        // All twelve come back in order after an edit and save that changed nothing.
        assertEquals(saved, UserSession.getChatQuickTexts(conversation));
    }

    @Test
    public void topTabsPopTheVisitsReportAnswersAndOrders() {
        // A tab popup shows the mask over the bottom chat. Tapping another tab swaps popups, and
        // tapping the open tab again closes both the popup and the mask.
        click(R.id.conversation_ll_top_tv_wenjuan);
        assertEquals(View.VISIBLE, conversation.rlPopWenjuan.getVisibility());
        assertEquals(View.VISIBLE, conversation.llBottomChatMask.getVisibility());
        assertTrue(texts(R.id.conversation_rl_pop_wenjuan).contains("1、胸痛每次持续多长时间？"));
        click(R.id.conversation_ll_top_tv_report);
        assertEquals(View.GONE, conversation.rlPopWenjuan.getVisibility());
        assertTrue(texts(R.id.conversation_rl_pop_report).contains("活动后胸闷、气短2周"));
        click(R.id.conversation_ll_top_tv_report);
        assertEquals(View.GONE, conversation.rlPopReport.getVisibility());
        assertEquals(View.GONE, conversation.llBottomChatMask.getVisibility());
    }

    @Test
    public void holdToSpeakSendsVoice() {
        // RECORD_AUDIO is granted first because the hold-to-speak button records audio.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.conversation_iv_switch);
        View speak = conversation.btSpeak;
        assertEquals(View.VISIBLE, speak.getVisibility());
        long down = SystemClock.uptimeMillis();
        // Down and up share one timestamp, a press of no length, yet the chat still gets a voice
        // entry labelled 1''.
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, conversation.audioLayout.getVisibility());
        speak.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 10, 10, 0));
        Device.settle();
        assertEquals(View.GONE, conversation.audioLayout.getVisibility());
        assertTrue(texts(R.id.conversation_rv_list).toString(), texts(R.id.conversation_rv_list).contains("1''"));
    }

    @Test
    public void ordersArePickedAndSent() {
        click(R.id.conversation_iv_add);
        click(R.id.conversation_tv_zaixianyizhu);
        OnlineDrAdviceActivity orders = (OnlineDrAdviceActivity) next(conversation);
        // Sending with nothing picked leaves the orders screen open.
        click(orders.tvSend);
        assertFalse(orders.isFinishing());
        assertEquals("[放射, 超声, 心电]", Device.texts(orders.rvLeft).toString());
        // Picking the second left category and its second item, then the first item on the other
        // tab, gives one check item and a total count of 2.
        click(orders.rvLeft.getChildAt(1));
        click(orders.rvRight.getChildAt(1));
        click(orders.rbJianyan);
        click(orders.rvRight.getChildAt(0));
        assertEquals("检查项：1", orders.tvJiancha.getText().toString());
        assertEquals("2", orders.tvCount.getText().toString());
        click(orders.tvSend);
        // The picks return as chat entries grouped by kind with their counts, and they also appear
        // in the orders popup.
        back(orders, conversation);
        List<String> chat = texts(R.id.conversation_rv_list);
        assertTrue(chat.toString(), chat.containsAll(Arrays.asList("检查（1）", "心脏彩色多普勒超声", "检验（1）", "血常规")));
        click(R.id.conversation_ll_top_tv_advice);
        assertTrue(texts(R.id.conversation_rl_pop_advice).containsAll(Arrays.asList("心脏彩色多普勒超声", "血常规")));
    }

    @Test
    public void visitQuestionnaireIsAnsweredAndSent() {
        click(R.id.conversation_iv_add);
        click(R.id.conversation_tv_jiuzhenwenjuan);
        VisitQuestionnaireActivity visit = (VisitQuestionnaireActivity) next(conversation);
        assertTrue(Device.texts(visit.rvGrid).containsAll(Arrays.asList("胸痛问诊", "共3题", "高血压随访")));
        // choose(visit, place, n) ticks the first n questions of the questionnaire at that grid
        // place. Here place 1 is chosen with 0, then 1, then 2 questions, and place 0 with 1.
        choose(visit, 1, 0);
        // Confirming with no question ticked leaves the bottom send bar hidden.
        assertEquals(View.GONE, visit.llBottom.getVisibility());
        choose(visit, 1, 1);
        choose(visit, 1, 2);
        choose(visit, 0, 1);
        // 3 is the 2 questions of the last choice at place 1 plus 1 at place 0; adding up every
        // choice would give 0 + 1 + 2 + 1 = 4.
        assertEquals("（已选择3道题）", visit.tvCount.getText().toString());
        click(visit.llBottom);
        back(visit, conversation);
        List<String> chat = texts(R.id.conversation_rv_list);
        // The sent questions appear numbered in the chat, and the wenjuan popup shows them as
        // well.
        assertTrue(chat.toString(), chat.containsAll(Arrays.asList("2、是否有头晕、头痛？", "3、胸痛每次持续多长时间？")));
        click(R.id.conversation_ll_top_tv_wenjuan);
        assertTrue(texts(R.id.conversation_rl_pop_wenjuan).contains("1、近一周早晚血压大约多少？"));
    }

    /** Opens the questionnaire at that place, checks its first questions and confirms them. */
    private static void choose(VisitQuestionnaireActivity visit, int place, int questions) {
        // Each choice runs through a QuestionActivity started for a result, whose answer is then
        // handed back to the grid screen.
        click(visit.rvGrid.getChildAt(place));
        QuestionActivity question = (QuestionActivity) next(visit);
        for (int i = 0; i < questions; i++) {
            // Each question is ticked by tapping the left area of its group row.
            click(question.elv.getChildAt(i).findViewById(R.id.item_question_group_rl_left));
        }
        click(question.tvSure);
        back(question, visit);
    }
}
