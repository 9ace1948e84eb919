/*
 * RecyclerView adapter that lists dictionary entries by their English word and filters them by a
 * typed query. The constructor sorts the given list in place by getEng, ignoring case. al keeps
 * the full list while alfiltered holds what is shown. getItem and getItemCount read alfiltered, so
 * positions refer to the current filter result.
 */
package util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import oblero.hebrewspeechtext.hebrewtts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DictAdapter extends RecyclerView.Adapter<DictAdapter.MyViewHolder> implements Filterable {
    Context con;
    ArrayList<DictData> al,alfiltered;
    /**
     * al and alfiltered start as the same list object as ad, so the sort also reorders the
     * caller's list, and an empty query later restores that sorted order.
     */
    public DictAdapter(Context con, ArrayList<DictData> ad) {
        this.con=con;
        al=ad;
        alfiltered=ad;
        Collections.sort(alfiltered, new Comparator<DictData>() {
            @Override
            public int compare(DictData Data1, DictData Data2) {
                return Data1.getEng().compareToIgnoreCase(Data2.getEng());
            }

        });
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder. name.setText(alfiltered.get(position).getEng());

        // The divider is hidden on the last row only; both branches set it because recycled
        // holders keep their previous visibility.
        if(position==alfiltered.size()-1)
            holder.divider.setVisibility(View.GONE);
        else
        holder.divider.setVisibility(View.VISIBLE);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= ((LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item,parent,false);
        return new MyViewHolder(v);
    }
    public  class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView  name;
        View divider;
        public MyViewHolder(View v) {
            super(v);

            name=(TextView)v.findViewById(R.id.tvname);

            divider=v.findViewById(R.id.vdivider);
        }
    }
    public DictData getItem(int pos)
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
                // performFiltering runs off the main thread, so it fills this local list and only
                // publishResults sets the adapter's list, on the main thread, before notifying.
                ArrayList<DictData> alfiltered;
                if (charString.isEmpty())
                {
                    alfiltered = al;
                }
                else {
                    ArrayList<DictData> filteredList = new ArrayList<>();
                    for (DictData row : al) {

                        if (row.getEng().toLowerCase().contains(charString.toLowerCase())) {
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
                // Replacing the field and then calling notifyDataSetChanged redraws every row from
                // the new list.
                alfiltered = (ArrayList<DictData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
