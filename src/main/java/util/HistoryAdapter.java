/*
 * Lists saved results with their date and time and opens one in ParticularData when tapped.
 * Binding wires each row's click to click(position). click puts that entry's result in
 * Constant.text before starting the screen that reads it.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import oblero.hebrewspeechtext.hebrewtts.ParticularData;
import oblero.hebrewspeechtext.hebrewtts.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    Context con;
    ArrayList<Data> ad;
    /**
     * The list is held by reference, so changes the caller makes to it appear after a notify call.
     */
    public HistoryAdapter(Context con, ArrayList<Data> al) {
        this.con=con;
        ad=al;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder. tvdate.setText(ad.get(position).getDate());
        holder.tvtime.setText(ad.get(position).getTime());
        holder.tvresult.setText(ad.get(position).getResult());
        // The listener is replaced on every bind, so a recycled row opens the entry it currently
        // shows.
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click(position);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= ((LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.history_item_time,parent,false);
        return new MyViewHolder(v);
    }
    public  class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvdate,tvtime,tvresult;
        LinearLayout linearItem;
        public MyViewHolder(View v) {
            super(v);

            tvdate=(TextView)v.findViewById(R.id.tvdate);
            tvtime=(TextView)v.findViewById(R.id.tvtime);
            tvresult=(TextView)v.findViewById(R.id.tvresult);

            linearItem=(LinearLayout)v.findViewById(R.id.mainlinear);
        }
    }
    @Override
    public int getItemCount() {
        return ad.size();
    }

    /**
     * Constant.text must be set before startActivity, since ParticularData reads it when created.
     */
    public void click(int pos)
    {
        Constant.text=ad.get(pos).getResult();
        con.startActivity(new Intent(con,ParticularData.class));
    }
}
