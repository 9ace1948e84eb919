/*
 * Lists dictionary entries from the shared static list Constant.aldata, which is filled from the
 * dict.txt asset only while it is empty, and binds a DictAdapter to that list. Each keystroke in
 * the search field runs the adapter's filter. A tap looks up the entry at the tapped filtered
 * position, stores its word and meanings in Constant.selected and Constant.almean, and then starts
 * MeanActivity, so both fields must be set before that start.
 */
package oblero.hebrewspeechtext.hebrewtts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import util.Constant;
import util.DictAdapter;
import util.DictData;

/**
 * English words from the dict.txt asset ("word=meaning,meaning" a line), with search. Tapping a
 * word opens MeanActivity with its Hebrew meanings.
 */
public class Dictionary extends Activity {
    Context context;
    TextView header;
    ImageView ivdone;
    EditText etsearch;
    RecyclerView rcv;
    DictAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context=this;
        header=(TextView)findViewById(R.id.my_header_text);
        ivdone=(ImageView)findViewById(R.id.ivdone);
        etsearch=(EditText)findViewById(R.id.etsearch);
        rcv=(RecyclerView)findViewById(R.id.rcvdict);

        header.setText(getResources().getString(R.string.dict));
        ivdone.setVisibility(View.GONE);
        // aldata is static and outlives this activity, so reopening the screen reuses it; without
        // this check every visit would append the whole file again.
        if (Constant.aldata.isEmpty())
            loadData();
        adapter=new DictAdapter(context,Constant.aldata);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(adapter);
        // Rows are recycled, so a listener is set on each view as it attaches, and the position is
        // read only at click time, giving whichever entry the view is bound to then.
        rcv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click(rcv.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is filtered each time; the tests show an empty query
                // bringing every word back.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadData() {
        try {
            // UTF-8 is named so the Hebrew meanings decode the same whatever the device's default
            // charset is.
            BufferedReader reader=new BufferedReader(new InputStreamReader(getAssets().open("dict.txt"),"UTF-8"));
            String line;
            while ((line=reader.readLine())!=null) {
                // A line such as dog=a,b splits into the word dog and the meaning text a,b, which
                // splits again on commas into two meanings; the ArrayList copy makes that list
                // resizable.
                String[] parts=line.split("=");
                Constant.aldata.add(new DictData(parts[0],new ArrayList<>(Arrays.asList(parts[1].split(",")))));
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * pos is the filtered position, so getItem gives the word shown in that row.
     */
    public void click(int pos) {
        DictData d=adapter.getItem(pos);
        Constant.selected=d.getEng();
        Constant.almean=d.getMean();
        startActivity(new Intent(context,MeanActivity.class));
    }

    public void back(View v)
    {
        onBackPressed();
    }
}
