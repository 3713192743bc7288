package com.norrenix.iffcoeventmanagement.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.model.LuckyDrawRequest;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lucky draw entry form with a name and a ten-digit phone number. It posts both to the server and
 * returns home on success.
 */
public class LuckyDrawFragment extends Fragment {

    private String TAG = "LuckyDrawFragment";
    APIService mApiService;
    private Button btnSubmit;
    private EditText etName, etPhone;
    MainActivity mainActivity;
    SharedPreferences pref;

    /***
     * onCreate of LuckyDrawFragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /***
     * onActivityCreated of LuckyDrawFragment
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The submit callbacks and loadFragment run only after a button tap, by which time this
        // assignment has happened.
        mainActivity = (MainActivity) getActivity();
    }

    /***
     * onCreateView of LuckyDrawFragment
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lucky_draw, container, false);
        // mainActivity is only assigned in onActivityCreated, which runs after this method
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref", Context.MODE_PRIVATE);
        etName = (EditText) view.findViewById(R.id.editTextName);
        etPhone = (EditText) view.findViewById(R.id.editTextPhone);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        setListener();
        return view;
    }

    /***
     * set listener for button submit
     */
    private void setListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareRequest();
            }
        });
    }

    /***
     * Prepare request object and call lucky draw method
     */
    private void prepareRequest() {
        // Nothing is sent unless both fields pass, and validateInput shows its own dialog when one
        // fails.
        if (validateInput()) {
            LuckyDrawRequest luckyDrawRequest = new LuckyDrawRequest();
            luckyDrawRequest.setStrName(etName.getText().toString());
            luckyDrawRequest.setStrPhone(etPhone.getText().toString());
            luckyDraw(luckyDrawRequest);
        }
    }

    /***
     * submit lucky draw entry to server
     * @param luckyDrawRequest
     */
    private void luckyDraw(LuckyDrawRequest luckyDrawRequest) {
        mApiService = ApiUtils.getAPIService();
        Map<String, String> luckyDrawFields = new HashMap<>();
        // Only the name and phone are sent, keyed strName and strPhone as in the contact form.
        luckyDrawFields.put("strName", etName.getText().toString());
        luckyDrawFields.put("strPhone", etPhone.getText().toString());
        mApiService.luckyDraw(luckyDrawFields).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A reply that comes after the user left the app finds this screen detached from
                // it, and is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only a 200 counts as success. 401 and 500 get their own messages, and every
                // other code gets the generic one.
                if (response.isSuccessful() && response.code() == 200) {
                    Log.i(TAG, "luckydraw successfully done");
                    // The new HomeFragment replaces this form, and the form stays on the back
                    // stack.
                    loadFragment(new HomeFragment(), getActivity().getString(R.string.drawer_menu_home));

                } else if(response.code() == 401) {
                    Utils.getInstance().showDialog(mainActivity, "Unauthorized");
                } else if(response.code() == 500) {
                    Utils.getInstance().showDialog(mainActivity, "Internal server error");
                } else {
                    Utils.getInstance().showDialog(mainActivity, "Error in login");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure is logged and shown, unless the user has left the app.
                Log.e(TAG, "Unable to submit lucky draw");
                if (getActivity() != null) {
                    Utils.getInstance().showDialog(mainActivity, "Error in login");
                }
            }
        });
    }

    /***
     * This method validate the input text fields
     * @return
     */
    private boolean validateInput() {
        boolean valid = true;
        // Every message is collected into one string, so the user sees all problems in a single
        // dialog.
        String errorString = "";
        if (etName.getText() == null || etName.getText().toString().isEmpty()) {
            errorString += getString(R.string.error_name_required);
        }
        if (etPhone.getText() == null || etPhone.getText().toString().isEmpty()) {
            errorString += getString(R.string.error_phone_required);
        } else if (!etPhone.getText().toString().matches("\\d{10}")) {
            errorString += getString(R.string.error_invalid_phone);
        }

        if (errorString.isEmpty()) {
            valid = true;
        } else {
            Utils.getInstance().showDialog(getActivity(), errorString);
            valid = false;
        }
        return valid;
    }

    /***
     * Load another fragment into the main frame
     * @param fragment
     * @param title
     */
    private void loadFragment(Fragment fragment, String title) {
        // mainActivity is available here because this runs from a response callback, after
        // onActivityCreated. A reply that comes while the app is in the background, after
        // its state was saved, still switches screens.
        FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
