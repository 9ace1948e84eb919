/*
 * Takes speech through the system recognizer, in Hebrew when Constant.speakin is 1 and in English
 * otherwise, and puts the best match in the text field. On done it stores the trimmed text with
 * the current date and time through DBHelper. The list al is shared with the HistoryAdapter, so
 * refresh reloads it in place from the database, newest first, after creation and after every
 * save.
 */
package oblero.hebrewspeechtext.hebrewtts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import util.Constant;
import util.DBHelper;
import util.Data;
import util.Helper;
import util.HistoryAdapter;

/**
 * Speech to text in Hebrew (Constant.speakin 1) or English (0). Done saves the text to the
 * history listed below it.
 */
public class Edit extends Activity {
    Context context;
    TextView header;
    EditText etresult;
    RecyclerView rcv;
    DBHelper db;
    /**
     * The adapter holds this same list object, so it is cleared and refilled, never replaced.
     */
    ArrayList<Data> al=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context=this;
        db=new DBHelper(context);
        header=(TextView)findViewById(R.id.my_header_text);
        etresult=(EditText)findViewById(R.id.etresult);
        rcv=(RecyclerView)findViewById(R.id.rcvhistory);

        header.setText(Constant.speakin==1?"Hebrew Speech to Text":"English Speech to Text");
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(new HistoryAdapter(context,al));
        refresh();
    }

    private void refresh() {
        al.clear();
        al.addAll(db.getAll());
        rcv.getAdapter().notifyDataSetChanged();
    }

    public void speak(View v) {
        Intent intent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,Constant.speakin==1?"he-IL":"en-US");
        // Request code 1 is the only one onActivityResult accepts; cancelled or other results
        // leave the field as it is.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1 && resultCode==RESULT_OK && data!=null) {
            ArrayList<String> result=data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first and most likely result is kept; the other alternatives are dropped.
            if (result!=null && !result.isEmpty())
                etresult.setText(result.get(0));
        }
    }

    public void done(View v) {
        // Trimming means text made only of spaces counts as empty and is not saved.
        String t=etresult.getText().toString().trim();
        if (t.equals("")) {
            Helper.show(context,"No text to save");
            return;
        }
        // One Date feeds both formats so the saved date and time describe the same instant;
        // Locale.US keeps ASCII digits and AM/PM markers, giving a two-digit day and month with a
        // four-digit year, and a 12-hour time.
        Date now=new Date();
        db.insert(new Data(new SimpleDateFormat("dd-MM-yyyy",Locale.US).format(now),
                new SimpleDateFormat("hh:mm a",Locale.US).format(now),t));
        refresh();
    }

    public void back(View v)
    {
        onBackPressed();
    }
}
