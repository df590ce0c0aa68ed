/*
 * Lists the kinds of QR content a user can create and opens ResultActivity for the chosen kind.
 * onCreateView binds the RecyclerView, fills it with a fixed list of ten CreatorType entries, and
 * hands them to CreatorAdapter together with a click listener.
 */
package com.teltevo.qr.scanner.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.model.CreatorType;
import com.teltevo.qr.scanner.ui.activity.ResultActivity;
import com.teltevo.qr.scanner.ui.adapter.CreatorAdapter;

import java.util.ArrayList;

public class CreatorFragment extends Fragment {
    @BindView(R.id.lv_create)
    RecyclerView lvCreate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creator, container, false);
        // Binding must happen before lvCreate is used just below, because the field stays null
        // until then.
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        lvCreate.setLayoutManager(layoutManager);

        // Each entry pairs a display name, an icon and a tint, and the list order is the on-screen
        // order. The name is also what the click handler sends as the type extra, so renaming an
        // entry changes what ResultActivity receives.
        ArrayList<CreatorType> creatorTypeList = new ArrayList<>();
        creatorTypeList.add(new CreatorType("Contact", R.drawable.ic_contact, Color.parseColor("#FA8D01")));
        creatorTypeList.add(new CreatorType("Email", R.drawable.ic_email, Color.parseColor("#F75156")));
        creatorTypeList.add(new CreatorType("Telephone", R.drawable.ic_tel, Color.parseColor("#39796B")));
        creatorTypeList.add(new CreatorType("Event", R.drawable.ic_event, Color.parseColor("#9C27B0")));
        creatorTypeList.add(new CreatorType("Location", R.drawable.ic_location, Color.parseColor("#FA8D01")));
        creatorTypeList.add(new CreatorType("Message", R.drawable.ic_message, Color.parseColor("#7DC145")));
        creatorTypeList.add(new CreatorType("Url", R.drawable.ic_url, Color.parseColor("#fbc02d")));
        creatorTypeList.add(new CreatorType("Wifi", R.drawable.ic_wifi, Color.parseColor("#0097a7")));
        creatorTypeList.add(new CreatorType("Text", R.drawable.ic_text, Color.parseColor("#888C98")));
        creatorTypeList.add(new CreatorType("Product", R.drawable.ic_product, Color.parseColor("#d32f2f")));
        CreatorAdapter adapter = new CreatorAdapter(getContext(), creatorTypeList, new CreatorAdapter.Listener() {
            @Override
            public void onItemClick(CreatorType creatorType) {
                // Only the name goes to ResultActivity, under the key type; the icon and color are
                // not passed.
                Intent openResultIntent = new Intent(getContext(), ResultActivity.class);
                openResultIntent.putExtra("type", creatorType.getName());
                startActivity(openResultIntent);
            }
        });
        lvCreate.setAdapter(adapter);
        return view;
    }
}
