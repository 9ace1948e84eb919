/*
 * Robolectric tests that open Dictionary through Home's dictionary button, with consent preset so
 * no dialog intervenes, and read the adapter's items to check the word list, search filtering and
 * row dividers. A tap on a searched row is followed into MeanActivity to check its sorted meanings
 * and speak button, ending with text-to-speech shutdown when that activity is destroyed.
 */
package oblero.hebrewspeechtext.hebrewtts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import util.Constant;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
    static Dictionary open() {
        Home home = HomeTest.startConsented();
        home.findViewById(R.id.ivdict).performClick();
        return Robolectric.buildActivity(Dictionary.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    static ArrayList<String> words(Dictionary dict) {
        ArrayList<String> words = new ArrayList<>();
        // Items come in adapter order, which is the filtered, displayed order.
        for (int i = 0; i < dict.adapter.getItemCount(); i++)
            words.add(dict.adapter.getItem(i).getEng());
        return words;
    }

    /** Types into the search field; Robolectric runs the filter inline. */
    static ArrayList<String> search(Dictionary dict, String text) {
        dict.etsearch.setText(text);
        // Idling the main looper runs the posted filter results and layout before the items are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return words(dict);
    }

    static View divider(Dictionary dict, int pos) {
        // A row has a view holder only once it is laid out, so the list is scrolled to it first;
        // otherwise findViewHolderForAdapterPosition gives null.
        dict.rcv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return dict.rcv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.vdivider);
    }

    @Test
    public void listsEveryWordSortedAndHidesTheLastDivider() {
        Dictionary dict = open();
        // The expected order ignores case: Apple comes before ask, and Peace sits between house
        // and small.
        assertEquals(Arrays.asList("Apple", "ask", "book", "bread", "dog", "friend", "good", "house", "Peace",
                "small", "sun", "water"), words(dict));
        assertEquals(View.VISIBLE, divider(dict, 10).getVisibility());
        // Position 11 is the last of the 12 words, so its divider is hidden while the row above
        // keeps its own.
        assertEquals(View.GONE, divider(dict, 11).getVisibility());
    }

    @Test
    public void searchKeepsMatchesInAnyCaseAndClearingBringsAllBack() {
        Dictionary dict = open();
        // Android runs performFiltering on a worker thread (Robolectric runs the whole filter
        // inline), so it must leave the list that the main thread binds alone.
        ReflectionHelpers.callInstanceMethod(dict.adapter.getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "P"));
        // The count is still 12 after the direct call, showing that performFiltering left the
        // displayed list unchanged.
        assertEquals(12, dict.adapter.getItemCount());
        // Apple matches P through its lower-case p in the middle, so matching is by containment in
        // either case, not by prefix.
        assertEquals(Arrays.asList("Apple", "Peace"), search(dict, "P"));
        assertEquals(12, search(dict, "").size());
        assertEquals(0, search(dict, "xyz").size());
    }

    @Test
    public void tappingASearchedWordShowsItsSortedMeanings() {
        Dictionary dict = open();
        // Only friend contains fri, so the first child row is that word.
        search(dict, "fri");
        dict.rcv.getChildAt(0).performClick();
        MeanActivity mean = Robolectric.buildActivity(MeanActivity.class, shadowOf(dict).getNextStartedActivity()).setup().get();
        assertEquals("friend", mean.tvname.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("חבר", meaning(mean, 0).getText().toString());
        assertEquals("ידיד", meaning(mean, 1).getText().toString());
    }

    static TextView meaning(MeanActivity mean, int pos) {
        return (TextView) mean.rcv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.tvname);
    }

    @Test
    public void speakSaysTheMeaningInHebrewAndLeavingShutsTheSpeechDown() {
        Constant.selected = "ask";
        Constant.almean = new ArrayList<>(Arrays.asList("לשאול", "לבקש"));
        ActivityController<MeanActivity> controller = Robolectric.buildActivity(MeanActivity.class).setup();
        MeanActivity mean = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech.addLanguageAvailability(new Locale("he", "IL"));
        // The speak icon is a sibling of the meaning text, so it is found through the row's
        // parent; position 1 is לשאול because the meanings are shown sorted and לבקש sorts first.
        View say = ((View) meaning(mean, 1).getParent()).findViewById(R.id.ivsay);
        assertEquals(View.VISIBLE, say.getVisibility());
        say.performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("לשאול", tts.getLastSpokenText());
        assertEquals(new Locale("he", "IL"), tts.getCurrentLanguage());

        mean.back(null);
        assertTrue(mean.isFinishing());
        // Destroying the activity is what must shut the speech engine down; back only marks it
        // finishing.
        controller.destroy();
        assertTrue(tts.isShutdown());
    }
}
