/*
 * Fetches the survey questions for the signed-in user and lists them, opening SurveyActivity with
 * a question and its four options when one is tapped. getSurveyList posts the registration id and
 * login type from IffcoPref. On a 200 reply the surveys go straight from the response into a
 * SurveyAdapter, with no database step. A RESULT_OK from SurveyActivity clears the current list
 * and fetches again.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.activity.SurveyActivity;
import com.norrenix.iffcoeventmanagement.adapter.SurveyAdapter;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Survey;
import com.norrenix.iffcoeventmanagement.model.SurveyResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyFragment extends Fragment {

    MainActivity mainActivity;
    APIService mApiService;
    SharedPreferences pref;
    SQLiteDBHelper sqLiteDBHelper;
    /**
     * Holds the surveys from the last reply; onActivityResult clears it before fetching again.
     */
    List<Survey> surveyList;
    private String TAG = "SurveyFragment";
    private ListView listViewSurvey;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here, after onCreateView. The callback and setSurveyDataToList rely on it, and both
        // run only once a reply has arrived.
        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_survey, container, false);

        // Must be set before getSurveyList below, which reads the id and login type from it.
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref",
                Context.MODE_PRIVATE);
        listViewSurvey = (ListView) view.findViewById(R.id.lvSurvey);

        getSurveyList();

        return view;

    }

    private void getSurveyList() {

        mApiService = ApiUtils.getAPIService();
        Map<String, String> surveyFields = new HashMap<>();
        // Same keys and defaults as the quiz request: an absent id is sent as "", and an absent
        // login type as "Mobile".
        surveyFields.put("strRegID", pref.getString("regId", ""));
        surveyFields.put("strLoginType", pref.getString("loginType", "Mobile"));

        Call<SurveyResponse> responseCall = mApiService.selectSurvey(surveyFields);

        responseCall.enqueue(new Callback<SurveyResponse>() {
            @Override
            public void onResponse(Call<SurveyResponse> call, Response<SurveyResponse> response) {

                // Only status 200 counts as success. A 201 would fall through to the last branch,
                // because it is neither 401 nor 500.
                if (response.isSuccessful() && response.code() == 200) {
                    Log.i(TAG, "got survey list");
                    SurveyResponse surveyResponse = response.body();
                    // A null body shows nothing and changes nothing.
                    if (surveyResponse != null) {

                        surveyList = surveyResponse.getTblSurvey();
                        setSurveyDataToList(surveyList);

                    }

                } else if (response.code() == 401) {
                    // Errors here are reported by toast, through mainActivity's application
                    // context, where the quiz screen uses a dialog.
                    Toast.makeText(mainActivity.getApplicationContext(), "Unauthorized", Toast.LENGTH_LONG).show();
                } else if (response.code() == 500) {
                    Toast.makeText(mainActivity.getApplicationContext(), "Internal server error", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mainActivity.getApplicationContext(), "Error in login", Toast.LENGTH_LONG).show();
                }
            }

            // A network failure is silent, and the list stays as it was.
            @Override
            public void onFailure(Call<SurveyResponse> call, Throwable t) {
            }
        });

    }


    private void setSurveyDataToList(List<Survey> surveyList) {


        // The adapter is rebuilt on each reply, so the ListView shows the newest list.
        SurveyAdapter adapter = new SurveyAdapter(mainActivity.getApplicationContext(), surveyList);
        listViewSurvey.setAdapter(adapter);
        listViewSurvey.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected survey from the adapter
                Survey survey = (Survey) parent.getItemAtPosition(position);
                // Open the survey question
                Intent intent = new Intent(getActivity(), SurveyActivity.class);
                Bundle bundle = new Bundle();
                // The survey id and question go under the keys quizQueId and quizQue, the same
                // names the quiz screen uses. The four options follow as optA to optD.
                bundle.putString("quizQueId", survey.getIntSurveyId().toString());
                bundle.putString("quizQue", survey.getStrQuestion());
                bundle.putString("optA", survey.getStrOpt1());
                bundle.putString("optB", survey.getStrOpt2());
                bundle.putString("optC", survey.getStrOpt3());
                bundle.putString("optD", survey.getStrOpt4());
                intent.putExtras(bundle);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            /* Reload the survey list */

            // The list is null while the first fetch has not brought one.
            if (surveyList != null) {
                surveyList.clear();
            }
            // Fetches from the server again; the cleared list is replaced when the reply arrives.
            getSurveyList();
        }

    }

}
