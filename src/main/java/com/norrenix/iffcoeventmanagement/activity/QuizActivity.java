/*
 * Receives a question text and id through intent extras and shows the text. On submit it posts the
 * id, the typed answer, and the stored registration id and login type. Only a 200 reply returns
 * RESULT_OK and closes the screen. Replies of 401, 500 or any other code show a toast and leave
 * the user free to try again, while a network failure is only logged.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one quiz question passed in by the caller with a field for the answer. Posts the answer
 * and closes with RESULT_OK once the server answers 200.
 */
public class QuizActivity extends AppCompatActivity {
    private TextView tvQue;
    private EditText etAnswer;
    private Button btnSubmit;

    /**
     * The empty defaults hold when no extras arrive; when extras exist but a key is missing,
     * getString gives null instead.
     */
    String que = "";
    String queId = "";

    APIService mApiService;
    SharedPreferences pref;
    private String TAG = "QuizActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            que = extras.getString("quizQue");
            queId = extras.getString("quizQueId");
        }

        pref = getSharedPreferences("IffcoPref", MODE_PRIVATE);

        tvQue = (TextView) findViewById(R.id.textViewQue);
        etAnswer = (EditText) findViewById(R.id.editTextAnswer);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        tvQue.setText(que);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> quizFields = new HashMap<String, String>();
                quizFields.put("intQuizID", queId);
                // The answer is sent exactly as typed, empty included.
                quizFields.put("strAnswer", etAnswer.getText().toString());
                // Uses the id LoginActivity saved, or an empty string without a login; the login
                // type defaults to Mobile, the same fixed type that login saves.
                quizFields.put("strRegID", pref.getString("regId", ""));
                quizFields.put("strLoginType", pref.getString("loginType", "Mobile"));
                submitQuiz(quizFields);
            }
        });
    }

    private void submitQuiz(Map<String, String> quizFields) {
        mApiService = ApiUtils.getAPIService();
        mApiService.submitQuiz(quizFields).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // isSuccessful covers every 2xx code, so a 201 or 204 fails the second test and
                // falls through to the generic error toast.
                if (response.isSuccessful() && response.code() == 200) {
                    Log.i(TAG, "quiz successfully done");
                    // setResult must come before finish for the caller to receive RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else if (response.code() == 401) {
                    Toast.makeText(getApplicationContext(), "Unauthorized", Toast.LENGTH_LONG).show();
                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Internal server error", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Quiz", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.e(TAG, "fail to submit answer");
            }
        });
    }
}
