/*
 * Shows a contact form (name, email, phone, message and a category spinner), checks the fields and
 * posts them to the server. A tap on submit runs prepareRequest, which calls validateInput and
 * goes on to submitReview only when it returns true. submitReview sends the values as a string
 * map, reading them from the views and from the "IffcoPref" preferences (regId, loginType). On a
 * 200 reply it shows a thank-you dialog and puts HomeFragment into the main frame; any other reply
 * or a network failure shows an error dialog.
 */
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.model.ContectUsRequest;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Constant;
import com.norrenix.iffcoeventmanagement.util.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContectUsFragment extends Fragment {

    private String TAG = "ContectUsFragment";
    APIService mApiService;
    private Button btnSubmit;
    private EditText etName, etEmail, etPhone, etMsg;
    /**
     * Set in onCreate from getActivity; the dialogs and the fragment transaction in loadFragment
     * use it.
     */
    MainActivity mainActivity;
    /**
     * Opened in onCreateView; supplies regId and loginType for the request.
     */
    SharedPreferences pref;
    private Spinner spContactUs;

    /***
     * onCreate of ContectUsFragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    /***
     * onActivityCreated of ContectUsFragment
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /***
     * onCreateView of ContectUsFragment
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contect_us, container, false);
        // Keeps the soft keyboard hidden when the form first appears, even though the screen has
        // text fields.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Records this screen in the static Constant.CURRENT_LOADED_FRAGMENT, which
        // EventDetailsFragment and HomeFragment also overwrite in their onCreateView.
        Constant.CURRENT_LOADED_FRAGMENT = Constant.FRAGMNET_CONTECT_US;
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref", Context.MODE_PRIVATE);
        etName = (EditText) view.findViewById(R.id.editTextName);
        etEmail = (EditText) view.findViewById(R.id.editTextEmail);
        etPhone = (EditText) view.findViewById(R.id.editTextPhone);
        etMsg = (EditText) view.findViewById(R.id.editTextMessage);
        spContactUs = (Spinner) view.findViewById(R.id.spinnerContactUs);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        // The spinner entries come from the contact_us_arrays resource; the text of the selected
        // entry is sent as strType.
        ArrayAdapter<CharSequence> dataAdapter = ArrayAdapter.createFromResource(getActivity().getApplicationContext(), R.array.contact_us_arrays, android.R.layout.simple_spinner_item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spContactUs.setAdapter(dataAdapter);
        // The listener is wired after every findViewById call, so btnSubmit is already set when it
        // is used.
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
     * Prepare request object and call submit review method
     */
    private void prepareRequest() {
        // Nothing is sent when validation fails; validateInput has already shown the dialog
        // listing the errors.
        if (validateInput()) {
            ContectUsRequest contectUsRequest = new ContectUsRequest();
            contectUsRequest.setStrName(etName.getText().toString());
            contectUsRequest.setStrPhone(etPhone.getText().toString());
            contectUsRequest.setStremail(etEmail.getText().toString());
            contectUsRequest.setStrDetails(etMsg.getText().toString());
            // getSelectedItem returns null when the spinner has no entries, so this line needs a
            // non-empty array resource.
            contectUsRequest.setStrType(spContactUs.getSelectedItem().toString());
            // Missing keys fall back to an empty regId and the login type "Mobile".
            contectUsRequest.setStrRegID(pref.getString("regId", ""));
            contectUsRequest.setStrLoginType(pref.getString("loginType", "Mobile"));
            submitReview(contectUsRequest);
        }
    }

    /***
     * submit review to server
     * @param contectUsRequest
     */
    private void submitReview(ContectUsRequest contectUsRequest) {
        // A service reference is fetched for each submission and kept in mApiService.
        mApiService = ApiUtils.getAPIService();
        // The server receives these seven keys as form fields; each value is read from the views
        // and preferences at the moment of the call.
        Map<String, String> reviewFields = new HashMap<>();
        reviewFields.put("strName", etName.getText().toString());
        reviewFields.put("strPhone", etPhone.getText().toString());
        reviewFields.put("stremail", etEmail.getText().toString());
        reviewFields.put("strType", spContactUs.getSelectedItem().toString());
        reviewFields.put("strDetails", etMsg.getText().toString());
        reviewFields.put("strRegID", pref.getString("regId", ""));
        reviewFields.put("strLoginType", pref.getString("loginType", "Mobile"));
        // enqueue runs the call off the main thread and delivers onResponse or onFailure on the
        // main thread, so the callbacks can touch dialogs and fragments.
        mApiService.submitReview(reviewFields).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A reply that comes after the user left the app finds this screen detached from
                // it, and is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only code 200 counts as success; any other code, including another 2xx such as
                // 204, gets the error dialog.
                if (response.isSuccessful() && response.code() == 200) {
                    Utils.getInstance().showDialog(mainActivity, "Thank you for contacting us.");
                    Log.i(TAG, "Review successfully done");
                    // After the thank-you dialog, loadFragment replaces the form with
                    // HomeFragment.
                    loadFragment(new HomeFragment(), getActivity().getString(R.string.drawer_menu_home));
                } else {
                    Utils.getInstance().showDialog(mainActivity, "Error in submiting contact us");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network failure is logged and shown, unless the user has left the app.
                Log.e(TAG, "Unable to submit feedback");
                if (getActivity() != null) {
                    Utils.getInstance().showDialog(mainActivity, "Error in submiting contact us");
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
        // All messages are appended to one string so that a single dialog lists every problem,
        // e.g. an empty name and a 9-digit phone give the name-required text followed by the
        // invalid-phone text.
        String errorString = "";
        if (etName.getText() == null || etName.getText().toString().isEmpty()) {
            errorString += getString(R.string.error_name_required);
        }
        if (etMsg.getText() == null || etMsg.getText().toString().isEmpty()) {
            errorString += getString(R.string.error_msg_required);
        }
        // Check for a valid email address.
        if (etEmail.getText() == null || etEmail.getText().toString().isEmpty()) {
            errorString += getString(R.string.error_email_required);
        } else if (!etEmail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
            errorString += getString(R.string.error_invalid_email);
        }
        if (etPhone.getText() == null || etPhone.getText().toString().isEmpty()) {
            errorString += getString(R.string.error_phone_required);
        } else if (!etPhone.getText().toString().matches("\\d{10}")) {
            errorString += getString(R.string.error_invalid_phone);
        }

        if (errorString.isEmpty()) {
            valid = true;
        } else {
            // The dialog is shown here, so callers only need the boolean result.
            Utils.getInstance().showDialog(mainActivity, errorString);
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
        // This replaces the contents of R.id.frame and adds the change to the back stack, so Back
        // returns to this form. A reply that comes while the app is in the background, after
        // its state was saved, still switches screens.
        FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
