/*
 * Robolectric tests for Home that cover the consent dialog and when ads load, the buttons that
 * open Edit and Dictionary, the menu's arrow and its share, rate and privacy actions, and back.
 * startConsented writes the consent flag before starting Home so the other test classes skip the
 * dialog. ConsentSDK.Builder.dialog is a static field, so tests reset it to null before checking
 * that no dialog appeared.
 */
package oblero.hebrewspeechtext.hebrewtts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.Constant;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static Home start() {
        return Robolectric.setupActivity(Home.class);
    }

    /** Test starts skip the consent dialog: the flag is what answering it stores. */
    static Home startConsented() {
        // commit writes synchronously, so Home sees the flag in its first onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("consentpreff", Context.MODE_PRIVATE).edit().putBoolean("isDone", true).commit();
        return start();
    }

    @Test
    public void firstStartOnlineAsksConsentThenLoadsAdsAndSecondStartSkipsIt() {
        Home home = start();
        AlertDialog dialog = (AlertDialog) ConsentSDK.Builder.dialog;
        assertTrue(dialog.isShowing());
        // No interstitial exists before an answer, so ads are set up only after the consent
        // callback.
        assertNull(home.interstitialAd);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs anything the answer posted before the ad state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isConsentDone());
        assertFalse(dialog.isShowing());
        assertTrue(home.interstitialAd.isLoaded() && home.interstitialAd4.isLoaded());
        assertEquals("Ad", ((TextView) home.findViewById(R.id.adView)).getText().toString());

        // Cleared so the null check below can pass only if the second start, seeing the stored
        // answer, shows no dialog.
        ConsentSDK.Builder.dialog = null;
        assertTrue(start().interstitialAd.isLoaded());
        assertNull(ConsentSDK.Builder.dialog);
    }

    @Test
    public void offlineStartLoadsAdsWithoutDialogOrFlag() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes Home treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        ConsentSDK.Builder.dialog = null;
        Home home = start();
        assertNull(ConsentSDK.Builder.dialog);
        assertFalse(home.isConsentDone());
        // interstitialAd2 being loaded shows that the offline path still loads ads.
        assertTrue(home.interstitialAd2.isLoaded());
    }

    static String tap(Home home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void textButtonsOpenEditThroughAdFirstThenDirectlyAndCloseMenu() {
        Home home = startConsented();
        // The menu is opened first so the test can see the button close it.
        home.option(null);
        assertEquals(Edit.class.getName(), tap(home, R.id.ivhebrew));
        assertEquals(1, Constant.speakin);
        assertEquals(View.GONE, home.lmenu.getVisibility());
        // The first tap shows the loaded interstitial, whose show clears loaded and calls
        // onAdClosed at once, so the ad is no longer loaded afterwards.
        assertFalse(home.interstitialAd.isLoaded());

        // With that ad used, later taps still reach Edit and still set speakin: 0 for English and
        // 1 for Hebrew.
        assertEquals(Edit.class.getName(), tap(home, R.id.ivenglish));
        assertEquals(0, Constant.speakin);
        assertEquals(Edit.class.getName(), tap(home, R.id.ivhebrew));
        assertEquals(1, Constant.speakin);
    }

    @Test
    public void dictionaryButtonOpensDictionary() {
        assertEquals(Dictionary.class.getName(), tap(startConsented(), R.id.ivdict));
    }

    @Test
    public void menuTogglesArrowAndSharesRatesAndCloses() {
        Home home = startConsented();
        home.option(null);
        assertEquals(View.VISIBLE, home.lmenu.getVisibility());
        // getCreatedFromResId tells which drawable resource the arrow shows: down while the menu
        // is open, up once it is closed.
        assertEquals(R.drawable.down, shadowOf(home.ivarw.getDrawable()).getCreatedFromResId());
        home.option(null);
        assertEquals(View.GONE, home.lmenu.getVisibility());
        assertEquals(R.drawable.up, shadowOf(home.ivarw.getDrawable()).getCreatedFromResId());

        home.option(null);
        home.share(null);
        assertEquals(View.GONE, home.lmenu.getVisibility());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the app's package id, as built from the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=oblero.hebrewspeechtext.hebrewtts"));

        home.rate(null);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("id=oblero.hebrewspeechtext.hebrewtts"));

        home.option(null);
        home.privacy(null);
        assertEquals(View.GONE, home.lmenu.getVisibility());
    }

    @Test
    public void backFinishesTheApp() {
        Home home = startConsented();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
