/*
 * RecyclerView adapter for a list of meaning strings, with an optional speak button per row that
 * reads the text aloud in Hebrew. The constructor sorts the caller's list in place, ignoring case,
 * and starts a TextToSpeech engine whose init status reaches stat asynchronously. speakMeaning
 * checks that status, and the owner must call shutdown to release the engine. Filtering follows
 * the DictAdapter rule: al holds every string and alfiltered holds what is shown.
 */
package util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import oblero.hebrewspeechtext.hebrewtts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class MeanAdapter extends RecyclerView.Adapter<MeanAdapter.MyViewHolder> implements Filterable {
    Context con;
    /**
     * say decides whether the speak icon is visible on the rows.
     */
    Boolean say;
    int stat;
    ArrayList<String> al,alfiltered;
    TextToSpeech tts;
    /**
     * al and alfiltered share the caller's list, so the sort below reorders it; tell set to false
     * hides the speak icons.
     */
    public MeanAdapter(Context con, ArrayList<String> ad, Boolean tell) {
        this.con=con;
        al=ad;
        alfiltered=ad;
        say=tell;
        Collections.sort(alfiltered, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }

        });

        // onInit runs later, so stat can still hold its default value when speakMeaning is first
        // called.
        tts=new TextToSpeech(con, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                stat = status;

            }
        });
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Row size scales from a 1080x1920 design: on a 720x1280 screen each row is 720*1022/1080
        // = 681 by 1280*194/1920 = 129 pixels, centred, with a 20-pixel bottom gap.
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(con.getResources().
                getDisplayMetrics().widthPixels*1022/1080,con.getResources().
                getDisplayMetrics().heightPixels*194/1920);
        param.gravity=Gravity.CENTER_HORIZONTAL;
        param.setMargins(0,0,0,20);
        holder.lmean.setLayoutParams(param);

        // Text is trimmed for display and speech, but the stored string keeps its spaces, so
        // filtering matches against the untrimmed text.
        holder. name.setText(alfiltered.get(position).trim());

        // Both branches set visibility so recycled holders don't keep a stale state.
        if(say)
        {
            holder.iv.setVisibility(View.VISIBLE);
        }
        else
            holder.iv.setVisibility(View.GONE);

        // The listener looks up alfiltered at click time using the position captured at bind.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                speakMeaning(alfiltered.get(position).trim());
            }
        });
    }

    /**
     * Speaks only while stat is not ERROR; otherwise the call does nothing.
     */
    public void speakMeaning(String s){
        if(stat != TextToSpeech.ERROR) {
            Helper.showLog("speaked : "+s);
            // The locale is set to he-IL on every call. QUEUE_FLUSH makes new text interrupt
            // anything still playing.
            tts.setLanguage(new Locale("he", "IL"));
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    /**
     * Releases the speech engine; the screen calls it when it is destroyed.
     */
    public void shutdown(){
        tts.shutdown();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= ((LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_mean,parent,false);
        return new MyViewHolder(v);
    }
    public  class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView  name;
        ImageView iv;
        LinearLayout lmean;
        public MyViewHolder(View v) {
            super(v);

            name=(TextView)v.findViewById(R.id.tvname);
            iv=(ImageView)v.findViewById(R.id.ivsay);

            lmean=(LinearLayout)v.findViewById(R.id.linearmean);
        }
    }
    /**
     * Positions are indexes into the filtered list, not into al.
     */
    public String getItem(int pos)
    {
        return alfiltered.get(pos);
    }
    @Override
    public int getItemCount() {
        return alfiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<String> alfiltered;
                // Same rule as DictAdapter: an empty query restores al, otherwise case-insensitive
                // substring matches are kept in sorted order. This runs off the main thread, so
                // only publishResults sets the adapter's list.
                if (charString.isEmpty())
                {
                    alfiltered = al;
                }
                else {
                    ArrayList<String> filteredList = new ArrayList<>();
                    for (String row : al) {

                        if (row.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    alfiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = alfiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                alfiltered = (ArrayList<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
