/*
 * Displays one saved result text taken from Constant.text and lets the user copy it to the
 * clipboard or share it. The text is read once in init. copy and share both read it back from
 * tvdata, not from Constant, so they act on what is displayed.
 */
package oblero.hebrewspeechtext.hebrewtts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import util.Constant;
import util.Helper;

public class ParticularData extends Activity {
    Context context;
    TextView header,tvdata;
    ImageView ivdone;
    String lang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_particular_data);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context=this;
        header=(TextView)findViewById(R.id.my_header_text);
        ivdone=(ImageView)findViewById(R.id.ivdone);
        tvdata=(TextView)findViewById(R.id.tvdata);

        init();
    }

    private void init() {
        header.setText("Saved Word");
        ivdone.setVisibility(View.GONE);
        tvdata.setText(Constant.text);
    }

    public void copy(View view) {
        copyToClipboard(tvdata.getText().toString());
    }

    public void share(View view) {
        Helper.shareText(context,tvdata.getText().toString());
    }

    /**
     * Copies only non-empty text; empty text and a missing clipboard service each show a message
     * instead. The ClipData label is only a description, and t is the copied content.
     */
    public void copyToClipboard(String t) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            if(!t.equals(""))
            {
                android.content.ClipData clip = android.content.ClipData.newPlainText("label", t);
                clipboard.setPrimaryClip(clip);
                Helper.showLog("Text Copied");
                Helper.show(context,"Text Copied");
            }
            else
                Helper.show(context,"No text to copy");
        }
        else
            Helper.show(context,"Error while text copy");
    }

    /**
     * The header back button delegates to onBackPressed.
     */
    public void back(View v)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
