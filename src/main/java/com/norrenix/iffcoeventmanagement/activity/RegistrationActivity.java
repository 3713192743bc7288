/*
 * Shows a registration form, checks the name, age, email and phone fields locally, and posts the
 * values to the registration API. The click handler runs validateInput first and only then builds
 * a User, picks the gender radio button and calls registerUser. On a server answer with no error
 * text, registerUser stores the registration number and the typed profile in the "IffcoPref"
 * preferences, closes this screen and opens LoginActivity. Server-side errors are shown in a
 * dialog through the Utils singleton, and network failures are only logged.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.User;
import com.norrenix.iffcoeventmanagement.model.UserResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    private EditText etName;
    private EditText etAge;
    private EditText etEmail;
    private EditText etPhone;
    /**
     * Set in the click handler from the checked gender button; registerUser reads its text again,
     * so it must be assigned before registerUser runs.
     */
    private RadioButton radioBtnSex;
    private RadioGroup rgSex;
    private Button btnRegister;

    APIService mApiService;
    SharedPreferences pref;
    private String TAG = "RegistrationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The same private "IffcoPref" file is read by SurveyActivity and
        // ImageGalleryCustomAdapter, so the keys written here ("regId" and others) are shared with
        // them.
        pref = getApplicationContext().getSharedPreferences("IffcoPref", MODE_PRIVATE);
        etName = (EditText) findViewById(R.id.editTextName);
        etAge = (EditText) findViewById(R.id.editTextAge);
        etEmail = (EditText) findViewById(R.id.editTextEmail);
        etPhone = (EditText) findViewById(R.id.editTextPhone);
        rgSex = (RadioGroup) findViewById(R.id.radioGrpSex);
        btnRegister = (Button) findViewById(R.id.btnSubmit);

        setListener();
    }

    private void setListener() {
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first and forces the age to be exactly two digits, so the
                // parseInt below cannot throw; for example "25" becomes 25.
                if (validateInput()) {
                    User userRequest = new User();
                    userRequest.setStrName(etName.getText().toString());
                    userRequest.setIntAge(Integer.parseInt(etAge.getText().toString()));
                    userRequest.setStremail(etEmail.getText().toString());
                    userRequest.setStrPhone(etPhone.getText().toString());
                    // get selected radio button from radioGroup
                    int selectedId = rgSex.getCheckedRadioButtonId();
                    // The checked id from the group is turned into its button so that the button's
                    // label, not its id, is sent as the gender.
                    radioBtnSex = (RadioButton) findViewById(selectedId);
                    userRequest.setStrGender(radioBtnSex.getText().toString());
                    //perform registration
                    registerUser(userRequest);
                }
            }
        });
    }

    private void registerUser(final User userRequest) {
        mApiService = ApiUtils.getAPIService();

        // The request map is rebuilt from the text fields rather than from userRequest, so the age
        // is sent as the raw text ("25"). The keys follow the User field names.
        Map params = new HashMap<String, String>();
        params.put("strName",etName.getText().toString());
        params.put("intAge",etAge.getText().toString());
        params.put("strGender",radioBtnSex.getText().toString());
        params.put("strPhone",etPhone.getText().toString());
        params.put("stremail",etEmail.getText().toString());
        mApiService.register(params).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call,
                                   Response<UserResponse> response) {

                // check if request was successful
                if (response.isSuccessful()) {
                    final UserResponse userResponse = response.body();
                    // Only the first entry of the registration list is inspected. A non-null body
                    // whose first entry is null falls through to the "null body" log.
                    if (userResponse != null && userResponse.getTblRegistration().get(0) != null) {
                        // A non-empty error string on that entry means the server refused the
                        // registration: the message is shown in a dialog and the form stays open
                        // for correction.
                        if (userResponse.getTblRegistration().get(0).getError() != null
                                && !userResponse.getTblRegistration().get(0).getError().isEmpty()) {
                            Utils.getInstance().showDialog(RegistrationActivity.this, userResponse.getTblRegistration().get(0).getError());
                        } else {
                            Log.i(TAG, "User registration successfully done");
                            User user = userResponse.getTblRegistration().get(0);
                            // store user details in shared preference
                            SharedPreferences.Editor editor = pref.edit();
                            // The server returns the registration number as text, and it is stored
                            // as text under "regId", as every reader calls getString.
                            editor.putString("regId", user.getIntNo());
                            // Only the registration number comes from the server; name, age,
                            // phone, email and gender are stored from what the user typed.
                            editor.putString("name", userRequest.getStrName());
                            editor.putInt("age", userRequest.getIntAge());
                            editor.putString("phone", userRequest.getStrPhone());
                            editor.putString("email", userRequest.getStremail());
                            editor.putString("gender", userRequest.getStrGender());
                            // commit writes synchronously, so the values are saved before the
                            // screen closes.
                            editor.commit();
                            // Finishing before starting LoginActivity removes this form from the
                            // back stack, so Back from login does not return here.
                            finish();
                            //redirect user to login after successful registration
                            Intent intent = new Intent(RegistrationActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Log.i(TAG, "null body");
                    }
                } else {
                    // Any non-2xx status, for example 404 or 500, is reported with the same
                    // "Unauthorized" text.
                    Utils.getInstance().showDialog(RegistrationActivity.this, "Unauthorized");
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Network or parsing failures are only logged. The user gets no message and can
                // tap the button again.
                Log.e(TAG, "Unable to register");
            }
        });
    }

    /**
     * Every field is checked, and each failure appends its message to one string. All problems
     * then show together in a single dialog, and the method returns true only when that string
     * stays empty.
     */
    private boolean validateInput() {
        String errorMessage = "";
        if (etName.getText() != null && !etName.getText().toString().isEmpty()) {
        } else {
            errorMessage = errorMessage + getString(R.string.error_name_required);
        }
        // check age null and matches with pattern
        if (etAge.getText() != null && !etAge.getText().toString().isEmpty()) {
            // The age must be exactly two digits: "07" and "42" pass, while "7" and "100" fail
            // with the invalid-age message.
            if (!etAge.getText().toString().matches("\\d{2}")) {
                errorMessage = errorMessage + getString(R.string.error_invalid_age);
            }
        } else {
            errorMessage = errorMessage + getString(R.string.error_age_required);
        }
        // check email null and matches with pattern
        if (etEmail.getText() != null && !etEmail.getText().toString().isEmpty()) {
            if (!etEmail.getText().toString().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                errorMessage = errorMessage + getString(R.string.error_invalid_email);
            }
        } else {
            errorMessage = errorMessage + getString(R.string.error_email_required);
        }
        // check phone null and matches with pattern
        if (etPhone.getText() != null && !etPhone.getText().toString().isEmpty()) {
            // The phone must be exactly ten digits with no spaces or '+': "9876543210" passes, and
            // "+919876543210" fails.
            if (!etPhone.getText().toString().matches("\\d{10}")) {
                errorMessage = errorMessage + getString(R.string.error_invalid_phone);
            }
        } else {
            errorMessage = errorMessage + getString(R.string.error_phone_required);
        }
        boolean isValidationSuccess = false;
        if (errorMessage.isEmpty()) {
            isValidationSuccess = true;
        } else {
            Utils.getInstance().showDialog(this, errorMessage);
        }
        return isValidationSuccess;
    }
}
