/*
 * Shows the stored registration id and login type from the IffcoPref preferences and lets the user
 * switch notifications on or off. Each change of the checkbox is written straight back to the
 * notificationActivationFlag key.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.util.Constant;

public class SettingsFragment extends Fragment {


    TextView tvUserId;
    TextView tvLoginTYpe;
    CheckBox checkBoxNotification;
    SharedPreferences pref;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded in onCreate, which runs before onCreateView, so pref is ready when the view reads
        // it.
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref",
                Context.MODE_PRIVATE);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        Constant.CURRENT_LOADED_FRAGMENT = Constant.FRAGMNET_SETTINGS;

        // A missing id shows as "-", while the quiz and survey requests send "" for the same key.
        String id = pref.getString("regId", "-");
        String type = pref.getString("loginType", "Mobile");

        tvUserId=(TextView) view.findViewById(R.id.textViewUserIdValue);
        tvLoginTYpe=(TextView) view.findViewById(R.id.textViewLoginTypeValue);
        tvUserId.setText(id);
        tvLoginTYpe.setText(type);

        checkBoxNotification=(CheckBox)view.findViewById(R.id.checkboxActivateNotification);
        // Shows the stored choice, with the service's default of true when none was made.
        checkBoxNotification.setChecked(pref.getBoolean("notificationActivationFlag", true));
        // The listener is attached after setChecked, so showing the stored value does not itself
        // trigger a write.
        checkBoxNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Both branches store isChecked. commit writes synchronously, so the flag is
                    // saved before the handler returns.
                    pref.edit().putBoolean("notificationActivationFlag", true).commit();
                } else {
                    pref.edit().putBoolean("notificationActivationFlag", false).commit();
                }
            }
        });

        return view;
    }
}
