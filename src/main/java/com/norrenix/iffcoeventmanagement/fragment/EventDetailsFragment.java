/*
 * Shows a list of event schedule entries fetched from the server; tapping an entry opens its link
 * in another app. onCreateView starts the request through getEventScheduleList, and on a 200 reply
 * with a body, setEventScheduleData binds the list to an EventScheduleAdapter and sets the click
 * handler. The link opened is the "websitelink" value from the "IffcoPref" preferences followed by
 * the link of the entry.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.norrenix.iffcoeventmanagement.adapter.EventScheduleAdapter;
import com.norrenix.iffcoeventmanagement.model.EventSchedule;
import com.norrenix.iffcoeventmanagement.model.EventScheduleResponse;
import com.norrenix.iffcoeventmanagement.retrofit.APIService;
import com.norrenix.iffcoeventmanagement.retrofit.ApiUtils;
import com.norrenix.iffcoeventmanagement.util.Constant;
import com.norrenix.iffcoeventmanagement.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailsFragment extends Fragment {
    private static String TAG = "EventDetailsFragment";
    /**
     * Opened in onCreate and again in onCreateView; the item click handler reads websitelink from
     * it.
     */
    SharedPreferences pref;
    private ListView listViewEventSchedule;

    /***
     * onCreate of EventDetailsFragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref", Context.MODE_PRIVATE);
    }

    /***
     *  onCreateView of EventDetailsFragment
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_details, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Constant.CURRENT_LOADED_FRAGMENT = Constant.FRAGMNET_EVENT_DETAILS;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref", Context.MODE_PRIVATE);
        listViewEventSchedule = (ListView) view.findViewById(R.id.lvSchedule);
        // The request starts each time the view is created, so coming back to this screen from the
        // back stack fetches the list again.
        getEventScheduleList();
        return view;
    }

    /***
     * Get the list of event schedule list calling webservice API
     */
    public void getEventScheduleList() {
        APIService mApiService = ApiUtils.getAPIService();
        mApiService.getEventScheduleLinkList().enqueue(new Callback<EventScheduleResponse>() {
            @Override
            public void onResponse(Call<EventScheduleResponse> call, Response<EventScheduleResponse> response) {
                // A reply that comes after the user left the app finds this screen detached from
                // it, and is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Only code 200 counts as success; a successful reply with a null body leaves the
                // list empty and shows no message.
                if (response.isSuccessful() && response.code() == 200) {
                    Log.i(TAG, "got quiz list");
                    EventScheduleResponse eventScheduleResponse = response.body();
                    if (eventScheduleResponse != null) {
                        List<EventSchedule> eventScheduleList = eventScheduleResponse.getTblEventDownloadButton();
                        setEventScheduleData(eventScheduleList);
                    }
                } else {
                    // getActivity is non-null here because of the early return above.
                    Utils.getInstance().showDialog(getActivity(), "Error from servert get link list");
                }
            }

            @Override
            public void onFailure(Call<EventScheduleResponse> call, Throwable t) {
                // A network failure is only logged; the list stays empty and no dialog appears.
                Log.e(TAG, "failure");
            }
        });
    }


    /***
     * Set the list data to adapter
     * @param eventScheduleList
     */
    private void setEventScheduleData(List<EventSchedule> eventScheduleList) {
        // The adapter is built only after a reply, so the list shows nothing until the request
        // completes.
        EventScheduleAdapter adapter = new EventScheduleAdapter(getContext(), eventScheduleList);
        listViewEventSchedule.setAdapter(adapter);
        listViewEventSchedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns the adapter's item, so the cast relies on
                // EventScheduleAdapter holding EventSchedule objects.
                EventSchedule eventSchedule = (EventSchedule) adapterView.getItemAtPosition(i);
                String websiteLink = pref.getString("websitelink","");
                // Plain string joining: a websitelink of "base/" and an entry link of
                // "files/a.pdf" give "base/files/a.pdf"; when websitelink is unset, only the
                // entry's link remains.
                String url = websiteLink + eventSchedule.getStrLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // ACTION_VIEW lets the system choose an app for the URL; startActivity throws
                // ActivityNotFoundException if no app can handle it.
                getContext().startActivity(intent);

            }
        });

    }

}
