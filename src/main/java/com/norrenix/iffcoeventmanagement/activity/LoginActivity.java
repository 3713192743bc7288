/*
 * Checks a phone number locally, posts it with the fixed login type, and reads the first
 * registration row of the reply. A row with error text is shown in a dialog. A clean row has its
 * intNo and the login type saved to the "IffcoPref" preferences, which the quiz screen later reads
 * back. The user then moves to the main screen, and this one finishes so Back does not return
 * here.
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

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.model.LoginResponse;
import com.norrenix.iffcoeventmanagement.model.User;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login by the registered phone number. On success the registration id and login type are saved
 * in "IffcoPref" and the main screen opens.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Sent with each login and saved beside the registration id; QuizActivity falls back to the
     * same value when none is stored.
     */
    private static final String LOGIN_TYPE = "Mobile";
    private EditText etPhone;
    private Button btnLogin;
    private Button btnRegister;

    APIService mApiService;
    SharedPreferences pref;
    private String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Keeps the keyboard hidden until the user taps the phone field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        pref = getApplicationContext().getSharedPreferences("IffcoPref", MODE_PRIVATE);
        etPhone = (EditText) findViewById(R.id.editTextPhone);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnRegister = (Button) findViewById(R.id.btnRegister);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request goes out unless validation passes; a bad number only gets a dialog.
                if (validateInput()) {
                    login(etPhone.getText().toString());
                }
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
            }
        });
    }

    private void login(String phone) {
        mApiService = ApiUtils.getAPIService();

        Map<String, String> params = new HashMap<>();
        params.put("strPhone", phone);
        params.put("strLoginType", LOGIN_TYPE);
        mApiService.login(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    LoginResponse loginResponse = response.body();
                    // A successful HTTP reply can still have no body or an empty row list; that
                    // case is only logged, and the user stays on this screen.
                    if (loginResponse != null && loginResponse.getTblRegistration() != null
                            && !loginResponse.getTblRegistration().isEmpty()) {
                        User user = loginResponse.getTblRegistration().get(0);
                        // The server reports a refusal inside the row, not through the status
                        // code, so the error text has to be checked before the row counts as a
                        // login.
                        if (user.getError() != null && !user.getError().isEmpty()) {
                            Utils.getInstance().showDialog(LoginActivity.this, user.getError());
                        } else {
                            Log.i(TAG, "User logged in");
                            pref.edit()
                                    .putString("regId", user.getIntNo())
                                    .putString("loginType", LOGIN_TYPE)
                                    .commit();
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            finish();
                        }
                    } else {
                        Log.i(TAG, "null body");
                    }
                } else {
                    // Any non-2xx status lands here, not only 401, and shows the same message.
                    Utils.getInstance().showDialog(LoginActivity.this, "Unauthorized");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.e(TAG, "Unable to log in");
            }
        });
    }

    /**
     * The phone is checked as the registration form checks it: required, exactly ten digits.
     */
    private boolean validateInput() {
        String errorMessage = "";
        if (etPhone.getText() == null || etPhone.getText().toString().isEmpty()) {
            errorMessage = getString(R.string.error_phone_required);
        } else if (!etPhone.getText().toString().matches("\\d{10}")) {
            errorMessage = getString(R.string.error_invalid_phone);
        }
        if (!errorMessage.isEmpty()) {
            Utils.getInstance().showDialog(this, errorMessage);
        }
        // The empty message doubles as the success flag; the required check runs first, so an
        // empty field gets the required message rather than the invalid one.
        return errorMessage.isEmpty();
    }
}
