/*
 * Shows stored events in a one-column RecyclerView and lets the user narrow them by category or by
 * date. onCreateView loads every event from SQLiteDBHelper into an EventCustomAdapter. The
 * category button opens a dialog of categories read from the database, and a pick queries events
 * by that id together with the date bounds held in Constant. The date button starts
 * DateTimeFilterActivity for a result, and its events arrive as JSON in onActivityResult. Both
 * paths end in refreshEventList, which passes the new list to the adapter already attached.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.DateTimeFilterActivity;
import com.norrenix.iffcoeventmanagement.activity.MainActivity;
import com.norrenix.iffcoeventmanagement.adapter.CategoryAdapter;
import com.norrenix.iffcoeventmanagement.adapter.EventCustomAdapter;
import com.norrenix.iffcoeventmanagement.database.SQLiteDBHelper;
import com.norrenix.iffcoeventmanagement.model.Event;
import com.norrenix.iffcoeventmanagement.model.EventCategory;
import com.norrenix.iffcoeventmanagement.util.Constant;
import com.norrenix.iffcoeventmanagement.util.GalleryItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class NotificationsFragment extends Fragment {

    RecyclerView recyclerView;
    List<Event> eventList;
    MainActivity mainActivity;
    /**
     * Re-read each time the category dialog opens. The item listener indexes it by the clicked
     * row's position, so it must be the same list the dialog's adapter shows.
     */
    List<EventCategory> eventCategoryList;
    Dialog listDialog;
    private Button btnDateTime,btnCategory;
    /**
     * Shared by startActivityForResult and the check in onActivityResult, so results under any
     * other request code are ignored.
     */
    static final int PICK_FILTER_REQUEST = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);


        Constant.CURRENT_LOADED_FRAGMENT=  Constant.FRAGMNET_NOTIFICATIONS;
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity= (MainActivity) getActivity();
        mainActivity.setTitle(Constant.FRAGMNET_NOTIFICATIONS);


        recyclerView=(RecyclerView)view.findViewById(R.id.rvNotificationEvents);
        // Tells RecyclerView that content changes won't alter its own size, so updates skip
        // re-measuring it.
        recyclerView.setHasFixedSize(true);
        btnDateTime=(Button)view.findViewById(R.id.btnDateTime);
        btnCategory=(Button)view.findViewById(R.id.btnCategory);
        setListener();
        // A grid with a span count of 1 lays the events out as a single vertical column.
        RecyclerView.LayoutManager layoutManager=new GridLayoutManager(getActivity().getApplicationContext(),1);
        recyclerView.setLayoutManager(layoutManager);


        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dim_2dp);
        recyclerView.addItemDecoration(new GalleryItemDecoration(spacingInPixels));

        eventList=  prepareData();
        EventCustomAdapter adapter = new EventCustomAdapter(getActivity().getApplicationContext(),  eventList);
        recyclerView.setAdapter(adapter);


        return view;

    }

    private List<Event> prepareData() {
        // Reads every event unfiltered, which is what the screen shows before any filter is
        // applied.
        SQLiteDBHelper sqLiteDBHelper= SQLiteDBHelper.getInstance(getActivity().getApplicationContext());
        return sqLiteDBHelper.getAllEvents();
    }


    private void setListener() {

        btnCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listDialog = new Dialog(getActivity());
                listDialog.setTitle("Select Category");
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogView = inflater.inflate(R.layout.custom_category_filter, null, false);
                listDialog.setContentView(dialogView);
                listDialog.setCancelable(true);

                ListView listView = (ListView) listDialog.findViewById(R.id.listviewCategory);
                final SQLiteDBHelper sqLiteDBHelper= SQLiteDBHelper.getInstance(getActivity().getApplicationContext());
                eventCategoryList= sqLiteDBHelper.getAllEventCategory();
                listView.setAdapter(new CategoryAdapter(getActivity().getApplicationContext(), eventCategoryList));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // The picked id is kept in shared Constant state and queried together with
                        // Constant.startDatetime and Constant.endDateTime, whatever they hold at
                        // this moment.
                        Constant.catId =eventCategoryList.get(position).getIntNotficationCategoryid().toString();
                        List<Event> shortedEventList = sqLiteDBHelper.getEventDataByDateCat(Constant.startDatetime,Constant.endDateTime,Constant.catId);
                        refreshEventList(shortedEventList);


                        listDialog.dismiss();
                    }
                });

                listDialog.show();

            }
        });

        btnDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The filtered events come back as a JSON string extra in onActivityResult, not
                // from a query here.
                Intent intent= new Intent(getActivity(), DateTimeFilterActivity.class);
                startActivityForResult(intent, PICK_FILTER_REQUEST);

            }
        });

    }


    private void refreshEventList(List<Event> eventListResult) {

        // Empties the list object the adapter was first built with, before the field is pointed at
        // the new result.
        eventList.clear();
        eventList = eventListResult;
        // Reuses the attached adapter. The cast holds because onCreateView only ever sets an
        // EventCustomAdapter.
        EventCustomAdapter eventCustomAdapter = (EventCustomAdapter) recyclerView.getAdapter();
        eventCustomAdapter.refreshListData(eventList);
    }


    /*
     * Receives the filtered events from the date/time filter activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled filter activity leaves the current list unchanged.
        if (requestCode == PICK_FILTER_REQUEST && resultCode == Activity.RESULT_OK) {

            if(data!= null){
                        String strEventData=data.getStringExtra("strEventData");
                        // TypeToken keeps the generic element type that erasure would drop, so
                        // Gson builds Event objects rather than plain maps.
                        Type type = new TypeToken< List < Event >>(){}.getType();
                        List< Event > eventList = new Gson().fromJson(strEventData, type);
                        refreshEventList(eventList);
            }

        }

    }



}
