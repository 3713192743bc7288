/*
 * Lists quiz questions for the signed-in user and opens one in QuizActivity when it is tapped.
 * getQuizList posts the registration id and login type from the IffcoPref preferences to the
 * server. A 200 reply replaces the quiz table in SQLiteDBHelper, and the list is then read back
 * from the database into a QuizAdapter. When QuizActivity returns RESULT_OK, the whole fetch,
 * store and display cycle runs again.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.activity.QuizActivity;
import com.norrenix.iffcoeventmanagement.adapter.QuizAdapter;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Quiz;
import com.norrenix.iffcoeventmanagement.model.QuizResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizFragment extends Fragment {
    MainActivity mainActivity;
    APIService mApiService;
    /**
     * The same preference file, read under the same keys, as the survey and settings screens.
     */
    SharedPreferences pref;
    SQLiteDBHelper sqLiteDBHelper;
    List<Quiz> quizList;
   private String TAG="QuizFragment";
    private ListView listViewQuiz;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mainActivity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // mainActivity is only assigned in onActivityCreated, which runs after this method
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Loaded here because getQuizList, called just below, reads the request fields from it.
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref",
                Context.MODE_PRIVATE);
        listViewQuiz=(ListView) view.findViewById(R.id.lvQuiz);

        getQuizList();

        return view;

    }

    private void getQuizList() {

        mApiService = ApiUtils.getAPIService();

        Map<String, String> quizFields = new HashMap<>();
        // An absent id is sent as an empty string, and an absent login type as "Mobile".
        quizFields.put("strRegID", pref.getString("regId", ""));
        quizFields.put("strLoginType", pref.getString("loginType", "Mobile"));

        Call<QuizResponse> responseCall = mApiService.selectQuiz(quizFields);
        responseCall.enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                // A reply that comes after the user left the app finds this screen detached from
                // it, and is dropped.
                if (getActivity() == null) {
                    return;
                }

                // isSuccessful already covers 200 to 299, so the extra check narrows success to
                // 200 alone; a 204, for example, goes to the error dialog.
                if (response.isSuccessful() && response.code() == 200)
                {
                    Log.i(TAG, "got quiz list");
                    QuizResponse quizResponse= response.body();
                    // A null body is ignored with no dialog, and the list stays as it was.
                    if(quizResponse!= null){

                        // This local shadows the field. The field is set later from the database,
                        // not from this reply.
                        List<Quiz> quizList = quizResponse.getTblQuiz();
                        insertQuizListinDB(quizList);

                    }

                }else
                {
                    Utils.getInstance().showDialog(getActivity(), "Error from selecting que list");
                }
            }

            // A network failure is silent: no message is shown and the list does not change.
            @Override
            public void onFailure(Call<QuizResponse> call, Throwable t) {
            }
        });

    }



    /**
     * The order matters: the table is emptied, refilled from the reply, and only then read for
     * display, so the screen shows what the database holds after the write.
     */
    private void insertQuizListinDB(List<Quiz> quizList) {

        //Insert into DB
       sqLiteDBHelper = SQLiteDBHelper.getInstance(mainActivity.getApplicationContext());
        sqLiteDBHelper.removeAllQuizQues();
        sqLiteDBHelper.addAllQuizQues(quizList);
        setQuizDataToList();
    }


    private void setQuizDataToList() {
        //Read from DB
        sqLiteDBHelper = SQLiteDBHelper.getInstance(mainActivity.getApplicationContext());
        quizList = sqLiteDBHelper.getAllQuizQues();
        QuizAdapter adapter = new QuizAdapter(mainActivity.getApplicationContext(),  quizList);
        listViewQuiz.setAdapter(adapter);
        listViewQuiz.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected quiz from the adapter
                Quiz  quiz = (Quiz) parent.getItemAtPosition(position);
                // Open the quiz question
                Intent intent= new Intent(getActivity(), QuizActivity.class);
                // Only the question id and its text are passed on. Request code 1 ties the result
                // back to onActivityResult.
                Bundle bundle= new Bundle();
                bundle.putString("quizQueId", quiz.getIntQuizID().toString());
                bundle.putString("quizQue", quiz.getStrQuestion());
                intent.putExtras(bundle);
                startActivityForResult(intent,1);
            }
        });



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out, leaves the list untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            /* Reload the quiz list */

             quizList.clear();
             // Fetches from the server again, which once more replaces the stored quizzes before
             // they are shown.
             getQuizList();
        }

    }

}
