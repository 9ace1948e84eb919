/*
 * Shows the meanings of a dictionary word, taking the word from Constant.selected and the list
 * from Constant.almean. MeanAdapter is built with say set to true, so each row shows a speak
 * button. onDestroy shuts the adapter's speech engine down when the screen goes away.
 */
package oblero.hebrewspeechtext.hebrewtts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import util.Constant;
import util.MeanAdapter;

public class MeanActivity extends Activity {
    Context context;
    TextView header,tvname;
    ImageView ivdone;
    RecyclerView rcv;
    MeanAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mean);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context=this;
        header=(TextView)findViewById(R.id.my_header_text);
        tvname=(TextView)findViewById(R.id.tvname);
        ivdone=(ImageView)findViewById(R.id.ivdone);
        rcv=(RecyclerView)findViewById(R.id.rcvmean);

        header.setText(getResources().getString(R.string.dict));
        tvname.setText(Constant.selected);
        // The done icon in the shared header has no use on this screen.
        ivdone.setVisibility(View.GONE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcv.setLayoutManager(mLayoutManager);
        rcv.setItemAnimator(new DefaultItemAnimator());
        // MeanAdapter sorts Constant.almean in place, so the shared list stays sorted after this
        // screen.
        adapter = new MeanAdapter(context,Constant.almean,true);
        rcv.setAdapter(adapter);
    }

    /**
     * The header back button routes through onBackPressed, so both exits take the same path.
     */
    public void back(View v)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.shutdown();
    }
}
