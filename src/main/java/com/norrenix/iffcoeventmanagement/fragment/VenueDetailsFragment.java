/*
 * Shows the venue screen and wires two taps to other screens. Tapping the location image opens
 * WebActivity with a fixed map address passed under Constant.INTENT_PARAM_URL. The indoor-map
 * button builds an image address from a base link kept in the "IffcoPref" preferences and sends it
 * out with ACTION_VIEW. Android runs onCreate, then onCreateView, then onActivityCreated, so the
 * button and pref are both set before the button listener is attached.
 */
package com.norrenix.iffcoeventmanagement.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrenix.iffcoeventmanagement.R;
import com.norrenix.iffcoeventmanagement.activity.WebActivity;
import com.norrenix.iffcoeventmanagement.util.Constant;

/**
 * A simple {@link Fragment} subclass.
 */
public class VenueDetailsFragment extends Fragment {
    private ImageView imgViewLocation;
    private Button btnViewIndoorMap;

    TextView cur_val;
    Dialog dialog;
    int downloadedSize = 0;
    int totalSize = 0;
    ProgressBar pb;
    SharedPreferences pref;

    public VenueDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opened here so that pref is ready before either click listener can run.
        pref = getActivity().getApplicationContext().getSharedPreferences("IffcoPref", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_venue_details, container, false);

        // Records this fragment in a shared static as the one now shown, overwritten each time its
        // view is rebuilt.
        Constant.CURRENT_LOADED_FRAGMENT = Constant.FRAGMNET_VENUE_DETAILS;

        //initialize
        imgViewLocation = (ImageView) view.findViewById(R.id.imageViewLocation);
        btnViewIndoorMap = (Button) view.findViewById(R.id.btnViewIndoorMap);

        //register listeners
        imgViewLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An explicit intent, so the map opens in this app's own WebActivity rather than
                // in an app the system picks.
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra(Constant.INTENT_PARAM_URL, "https://goo.gl/maps/Wg7w9be2XKs");
                startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnViewIndoorMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored base is joined with no separator added, so it has to end in a slash
                // for the image path to sit under it.
                String websiteLink = pref.getString("websitelink", "");
                String location = websiteLink+"Images/Ground-Map.jpg";

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(location));
                // The system picks the app that handles the parsed address and throws
                // ActivityNotFoundException when none does.
                getActivity().startActivity(intent);
            }
        });
    }
}
