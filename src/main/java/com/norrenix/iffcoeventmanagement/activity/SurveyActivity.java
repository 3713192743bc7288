/*
 * Shows one survey question with four answer options passed in as intent extras, and sends the
 * chosen answer to the survey API. The submit click collects the survey id, the chosen option's
 * text, the stored registration id and the login type into a map and hands it to submitSurvey. The
 * registration id and login type come from the shared "IffcoPref" preferences. Only an HTTP 200
 * answer sets RESULT_OK and closes the screen; other answers raise a toast, and network failures
 * are only logged.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyActivity extends AppCompatActivity {
    private TextView tvQue;
    private RadioGroup rgSurvey;
    private RadioButton radioBtnOptA;
    private RadioButton radioBtnOptB;
    private RadioButton radioBtnOptC;
    private RadioButton radioBtnOptD;
    private Button btnSubmit;

    /**
     * Empty defaults mean the question and option views show blank text when the activity starts
     * without extras.
     */
    String que = "";
    String queId = "";
    String optA = "";
    String optB = "";
    String optC = "";
    String optD = "";

    SQLiteDBHelper sqLiteDBHelper;
    APIService mApiService;
    SharedPreferences pref;
    private String TAG = "SurveyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //get extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When extras exist but a key is absent, the lookup returns null and the matching view
            // is given null text.
            que = extras.getString("quizQue");
            queId = getIntent().getStringExtra("quizQueId");
            optA = getIntent().getStringExtra("optA");
            optB = getIntent().getStringExtra("optB");
            optC = getIntent().getStringExtra("optC");
            optD = getIntent().getStringExtra("optD");
        }

        // get shared preference
        pref = getSharedPreferences("IffcoPref",
                MODE_PRIVATE);

        tvQue = (TextView) findViewById(R.id.textViewQue);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        rgSurvey = (RadioGroup) findViewById(R.id.radioGrpAns);
        radioBtnOptA = (RadioButton) findViewById(R.id.radioBtnAnsA);
        radioBtnOptB = (RadioButton) findViewById(R.id.radioBtnAnsB);
        radioBtnOptC = (RadioButton) findViewById(R.id.radioBtnAnsC);
        radioBtnOptD = (RadioButton) findViewById(R.id.radioBtnAnsD);
        // Each option button is labelled with its text, so the answer sent later is this label
        // rather than a letter.
        radioBtnOptA.setText(optA);
        radioBtnOptB.setText(optB);
        radioBtnOptC.setText(optC);
        radioBtnOptD.setText(optD);
        tvQue.setText(que);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //process survey answer
                // get selected radio button from radioGroup
                int selectedId = rgSurvey.getCheckedRadioButtonId();
                // find the radio button by returned id
                RadioButton radioQuizBtn = (RadioButton) findViewById(selectedId);
                // create hashmap of survey
                final Map surveyFildes = new HashMap<String, String>();
                surveyFildes.put("intSurveyId", queId);
                surveyFildes.put("strAnswer", radioQuizBtn.getText().toString());
                // "regId" is stored by RegistrationActivity after a successful registration and
                // falls back to "" if it was never stored. The login type defaults to "Mobile"
                // when no value was saved.
                surveyFildes.put("strRegID", pref.getString("regId", ""));
                surveyFildes.put("strLoginType", pref.getString("loginType", "Mobile"));
                submitSurvey(surveyFildes);
            }

        });
    }

    private void submitSurvey(Map<String, String> surveyFildes) {
        mApiService = ApiUtils.getAPIService();
        mApiService.submitSurvey(surveyFildes).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call,
                                   Response<Void> response) {

                // check if request was successful
                if (response.isSuccessful() && response.code() == 200) {
                    Log.i(TAG, "survey successfully done");
                    // RESULT_OK tells the starting activity that the answer was accepted before
                    // this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else if (response.code() == 401) {
                    Toast.makeText(getApplicationContext(), "Unauthorized", Toast.LENGTH_LONG).show();
                } else if (response.code() == 500) {
                    Toast.makeText(getApplicationContext(), "Internal server error", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Error in Survey", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A failed call only logs and leaves the screen open, so the user can submit
                // again.
                Log.e(TAG, "fail to load ques");
            }
        });
    }
}
