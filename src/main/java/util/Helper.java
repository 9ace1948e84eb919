/*
 * Gathers static helpers for a debug log under one tag, short toasts, and sharing text. share and
 * rate both use the store page address built from the running app's package name, so the address
 * follows whatever package the app is installed as.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

/**
 * Small shared actions: logging, toasts, sharing text and the app's store page.
 */
public class Helper {
    public static void showLog(String s) {
        Log.d("HebrewTTS", s);
    }

    public static void show(Context con, String s) {
        Toast.makeText(con, s, Toast.LENGTH_SHORT).show();
    }

    public static void shareText(Context con, String s) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, s);
        // The chooser makes the user pick a target each time rather than using a saved default.
        con.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void share(Context con) {
        shareText(con, storeLink(con));
    }

    public static void rate(Context con) {
        con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(con))));
    }

    private static String storeLink(Context con) {
        return "https://play.google.com/store/apps/details?id=" + con.getPackageName();
    }
}
