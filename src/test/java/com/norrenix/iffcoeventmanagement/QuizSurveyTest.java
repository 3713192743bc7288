/*
 * Logged-in tests of the quiz and survey lists. answerFirst taps the first question, builds the
 * question screen from the intent it started, answers it (text for a quiz, the second option for a
 * survey), submits and hands RESULT_OK back to the main activity, after which the list should
 * reload without the answered question. The last test stores a regId the stub does not know and
 * checks that both a list and a submitted answer end in an Unauthorized toast, with the question
 * screen left open.
 */
package com.norrenix.iffcoeventmanagement;

import static com.norrenix.iffcoeventmanagement.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.activity.QuizActivity;
import com.norrenix.iffcoeventmanagement.activity.SurveyActivity;
import com.norrenix.iffcoeventmanagement.fragment.QuizFragment;
import com.norrenix.iffcoeventmanagement.fragment.SurveyFragment;
import com.norrenix.iffcoeventmanagement.model.Quiz;
import com.norrenix.iffcoeventmanagement.model.Survey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Answering a quiz question and a survey question. */
@RunWith(RobolectricTestRunner.class)
public class QuizSurveyTest extends LoggedInScreens {

    /** Answers the list's first question in its activity and hands the result back. */
    private <T extends Activity> T answerFirst(ListView list, Class<T> activityClass) throws Exception {
        // Tapping row 0 starts the question screen for a result.
        list.performItemClick(null, 0, 0);
        Intent question = shadowOf(main).getNextStartedActivityForResult().intent;
        T activity = Robolectric.buildActivity(activityClass, question).setup().get();
        // The answer widget depends on the screen type: a text field for a quiz, radio buttons for
        // a survey.
        if (activity instanceof QuizActivity) {
            ((EditText) activity.findViewById(R.id.editTextAnswer)).setText("Hall A");
        } else {
            ((RadioButton) activity.findViewById(R.id.radioBtnAnsB)).setChecked(true);
        }
        activity.findViewById(R.id.btnSubmit).performClick();
        // The screen finishes only after the answer call succeeds, so the wait covers the reply.
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // RESULT_OK is handed back with no data, which makes the list fetch its questions again.
        shadowOf(main).receiveResult(question, Activity.RESULT_OK, null);
        return activity;
    }

    @Test
    public void anAnsweredQuizQuestionLeavesTheList() throws Exception {
        // Drawer position 5 is the quiz list; it loads asynchronously, so the test waits for its
        // two questions.
        QuizFragment quiz = (QuizFragment) openScreen(main, 5);
        ListView list = (ListView) quiz.getView().findViewById(R.id.lvQuiz);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("Which hall hosts the keynote?", ((Quiz) list.getItemAtPosition(0)).getStrQuestion());
        // The questions are also stored, one row each.
        assertEquals(2, db().getAllQuizQues().size());

        QuizActivity answered = answerFirst(list, QuizActivity.class);
        assertEquals("Which hall hosts the keynote?", ((TextView) answered.findViewById(R.id.textViewQue)).getText().toString());
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The remaining question has id 2, so question 1 left both the reloaded list and the
        // stored rows.
        assertEquals(2, ((Quiz) list.getItemAtPosition(0)).getIntQuizID().intValue());
        assertEquals(1, db().getAllQuizQues().size());
    }

    @Test
    public void anAnsweredSurveyQuestionLeavesTheList() throws Exception {
        // Drawer position 6 is the survey list.
        SurveyFragment survey = (SurveyFragment) openScreen(main, 6);
        ListView list = (ListView) survey.getView().findViewById(R.id.lvSurvey);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        SurveyActivity answered = answerFirst(list, SurveyActivity.class);
        // The survey screen labels option D from the question's data.
        assertEquals("Poor", ((RadioButton) answered.findViewById(R.id.radioBtnAnsD)).getText().toString());
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Would you come again?", ((Survey) list.getItemAtPosition(0)).getStrQuestion());
    }

    @Test
    public void anUnknownRegistrationIsRefused() throws Exception {
        // A regId unknown to the stub, so the replies to this login are refusals.
        pref().edit().putString("regId", "99").commit();
        SurveyFragment survey = (SurveyFragment) openScreen(main, 6);
        waitUntil(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        // A survey answered from an earlier list reloads this one, which never came.
        survey.onActivityResult(1, Activity.RESULT_OK, null);

        // Opens the quiz screen directly, with the question id and text in the extras a list tap
        // would set.
        Intent question = new Intent(main, QuizActivity.class).putExtra("quizQueId", "1").putExtra("quizQue", "?");
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, question).setup().get();
        // The refused answer shows a toast, and the screen does not finish.
        quiz.findViewById(R.id.btnSubmit).performClick();
        waitUntil(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(quiz.isFinishing());
    }
}
