/*
 * Lets the user set a start and an end moment on two date and time picker pairs. On Apply each
 * pair becomes a sortable text stamp, both stamps are stored in the shared Constant fields, and
 * the database helper is queried with them. The matching list goes back to the caller as the
 * activity result, and the screen closes. The stamps stay in Constant after this screen ends, so
 * later readers of those fields see the last range applied.
 */
package com.norrenix.iffcoeventmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Event;
import com.norrenix.iffcoeventmanagement.util.Constant;

import java.util.List;
import java.util.Locale;

/**
 * Picks a start and an end date and time. Apply keeps them in Constant, reads the stored events in
 * that range (and of the chosen category, if any) and returns them as JSON under "strEventData".
 */
public class DateTimeFilterActivity extends AppCompatActivity {
    /**
     * The pickers are read only when Apply is pressed, so their values at that moment define the
     * range.
     */
    private DatePicker dpStart, dpEnd;
    private TimePicker tpStart, tpEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_time_filter);
        dpStart = (DatePicker) findViewById(R.id.datePickerStart);
        tpStart = (TimePicker) findViewById(R.id.timePickerStart);
        dpEnd = (DatePicker) findViewById(R.id.datePickerEnd);
        tpEnd = (TimePicker) findViewById(R.id.timePickerEnd);
        // 24-hour display matches the HH field of the stamp; getCurrentHour returns 0 to 23 in
        // either mode, so this changes only what the user sees.
        tpStart.setIs24HourView(true);
        tpEnd.setIs24HourView(true);

        findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Constant fields are set first and then passed to the query, so the stored
                // range and the queried range always agree.
                Constant.startDatetime = format(dpStart, tpStart);
                Constant.endDateTime = format(dpEnd, tpEnd);
                SQLiteDBHelper sqLiteDBHelper = SQLiteDBHelper.getInstance(getApplicationContext());
                List<Event> eventList = sqLiteDBHelper.getEventDataByDateCat(Constant.startDatetime,
                        Constant.endDateTime, Constant.catId);
                Intent data = new Intent();
                // Gson turns the list into one JSON string so it fits a String extra; the caller
                // must parse it back from the same key.
                data.putExtra("strEventData", new Gson().toJson(eventList));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * "yyyy-MM-dd HH:mm", the format of the events' dtCreatedOn, so that text order is time order.
     */
    private String format(DatePicker datePicker, TimePicker timePicker) {
        // DatePicker months run 0 to 11, hence the +1: month index 0 becomes "01", and a time of
        // 9:07 becomes "09:07". Zero padding gives every field a fixed width, which is what lets
        // plain string comparison follow time order.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
                datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }
}
