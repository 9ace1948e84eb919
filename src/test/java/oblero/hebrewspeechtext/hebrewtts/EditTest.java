/*
 * Robolectric tests that open Edit through Home's Hebrew or English button and check the
 * recognizer language and how a returned result fills the field. They then save results and read
 * them back from the history list and from a second Edit instance. The last test drives
 * ParticularData directly for copy, share and back, setting Constant.text itself.
 */
package oblero.hebrewspeechtext.hebrewtts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import util.Constant;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /** Edit as Home's Hebrew (R.id.ivhebrew) or English (R.id.ivenglish) button opens it. */
    static Edit open(int button) {
        Home home = HomeTest.startConsented();
        home.findViewById(button).performClick();
        return Robolectric.buildActivity(Edit.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static String language(Edit edit) {
        edit.speak(null);
        // speak is called with a null view, which it does not use, and the recognizer intent it
        // passed to startActivityForResult is read back.
        return shadowOf(edit).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void recognizerListensInTheChosenLanguageAndFillsTheField() {
        assertEquals("en-US", language(open(R.id.ivenglish)));
        Edit edit = open(R.id.ivhebrew);
        assertEquals("he-IL", language(edit));
        // The request carries the recognizer action so receiveResult can pair it with the request
        // speak made.
        Intent request = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("שלום עולם", "שלום"))));
        // Of the two results, only the first reaches the field.
        assertEquals("שלום עולם", edit.etresult.getText().toString());
    }

    @Test
    public void doneSavesWithDateAndTimeAndKeepsItAfterRestartButNotEmptyText() {
        Edit edit = open(R.id.ivenglish);
        // With the field still empty, done shows a toast and saves nothing.
        edit.done(null);
        assertEquals("No text to save", ShadowToast.getTextOfLatestToast());
        assertEquals(0, edit.rcv.getAdapter().getItemCount());

        edit.etresult.setText("good morning");
        // Clicking the layout's done button, rather than calling done, also checks that the button
        // is wired to it.
        edit.findViewById(R.id.ivdone).performClick();
        assertEquals(1, edit.rcv.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = edit.rcv.findViewHolderForAdapterPosition(0);
        assertEquals("good morning", ((TextView) row.itemView.findViewById(R.id.tvresult)).getText().toString());
        // These patterns match the dd-MM-yyyy and hh:mm a formats that Edit saves with.
        assertTrue(((TextView) row.itemView.findViewById(R.id.tvdate)).getText().toString().matches("\\d\\d-\\d\\d-\\d{4}"));
        assertTrue(((TextView) row.itemView.findViewById(R.id.tvtime)).getText().toString().matches("\\d\\d:\\d\\d [AP]M"));

        Edit again = open(R.id.ivhebrew);
        // A fresh Edit reading the same saved row shows that the history outlives the first
        // activity.
        assertEquals("good morning", again.al.get(0).getResult());
    }

    @Test
    public void historyTapOpensThatResult() {
        Edit edit = open(R.id.ivhebrew);
        edit.etresult.setText("first");
        edit.done(null);
        edit.etresult.setText("second");
        edit.done(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is newest first, so position 1 holds the older entry, first.
        edit.rcv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ParticularData data = Robolectric.buildActivity(ParticularData.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        assertEquals("first", data.tvdata.getText().toString());
    }

    @Test
    public void savedTextCopiesSharesAndGoesBack() {
        // Emptying Constant.text first makes ParticularData open with no text, which the first
        // copy toast relies on.
        Constant.text = "";
        ParticularData data = Robolectric.setupActivity(ParticularData.class);
        data.copy(null);
        assertEquals("No text to copy", ShadowToast.getTextOfLatestToast());

        data.tvdata.setText("shalom");
        data.copy(null);
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) data.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("shalom", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        data.share(null);
        // share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(data).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("shalom", send.getStringExtra(Intent.EXTRA_TEXT));

        data.back(null);
        assertTrue(data.isFinishing());
    }
}
