/*
 * Home screen that settles ad consent, loads ads and sends the user to the speech-to-text or
 * dictionary screens. onCreate first decides whether a consent dialog is needed, and every branch
 * ends in goToMain, which creates the interstitials and the banner. For an EEA user with no stored
 * flag, goToMain runs only inside the consent callback, after setPref records the answer. The
 * layout is then sized from screen pixels. Each button handler shows its loaded interstitial and
 * navigates when the ad closes, or navigates at once if the ad has not loaded; the menu handlers
 * collapse lmenu through close.
 */
package oblero.hebrewspeechtext.hebrewtts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import util.Constant;
import util.Helper;

public class Home extends Activity {
    AdView adView;
    private ConsentSDK consentSDK;
    LinearLayout lmain,lbtn,lmenu;
    Context context;
    ImageView ivarw,ivh,ive,ivd;
    InterstitialAd interstitialAd,interstitialAd1,interstitialAd2,interstitialAd3,interstitialAd4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        // consentSDK must be built here before checkConsent below uses it.
        initConsentSDK(this);
        // Consent is asked only when no flag is stored, a network is up and the user is located in
        // the EEA; any other combination loads ads straight away.
        if (!isConsentDone()) {
            if (isNetworkAvailable()) {
                if (ConsentSDK.isUserLocationWithinEea(this)) {
                    consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                        @Override
                        public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                            // The flag is stored before the dialog is dismissed and ads load, so
                            // the next launch takes the isConsentDone branch.
                            setPref();
                            ConsentSDK.Builder.dialog.dismiss();
                            goToMain();
                        }
                    });
                }
                else {
                    goToMain();
                }
            }
            else {
                goToMain();
            }

        }
        else {
            goToMain();
        }
        // This window flag keeps the screen on while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;

        lmain=(LinearLayout)findViewById(R.id.linearhome);
        lbtn=(LinearLayout)findViewById(R.id.linearbtn);
        lmenu=(LinearLayout)findViewById(R.id.lmenu);

        ivh=(ImageView)findViewById(R.id.ivhebrew);
        ive=(ImageView)findViewById(R.id.ivenglish);
        ivd=(ImageView)findViewById(R.id.ivdict);

        ivarw=(ImageView)findViewById(R.id.ivarw);

        // forlinear and foriv size the views found above, so they must run after the findViewById
        // calls.
        forlinear();
        foriv();
    }

    /**
     * Sizes the image buttons as fractions of the screen, scaled from a 1080x1920 design: on a
     * 720x1280 screen ivh becomes 720*740/1080 = 493 by 1280*190/1920 = 126 pixels, with integer
     * division dropping the fraction.
     */
    private void foriv() {
        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(getResources().
                getDisplayMetrics().widthPixels*740/1080,getResources().
                getDisplayMetrics().heightPixels*190/1920);
        ivh.setLayoutParams(param);
        // ivh and ive are given the same params object, so this top margin, and any later change
        // to param, sits in the params that both views hold.
        param.setMargins(0,getResources().
                getDisplayMetrics().heightPixels*50/1920,0,0);
        ive.setLayoutParams(param);
        // ivd is wider (935/1080 of the width) and has its own top margin of 230/1920 of the
        // height, 153 pixels on a 1280-pixel-high screen.
        LinearLayout.LayoutParams param2=new LinearLayout.LayoutParams(getResources().
                getDisplayMetrics().widthPixels*935/1080,getResources().
                getDisplayMetrics().heightPixels*172/1920);
        param2.setMargins(0,getResources().
                getDisplayMetrics().heightPixels*230/1920,0,0);
        ivd.setLayoutParams(param2);
    }

    private void forlinear() {
        // The *1080/1080 and *1920/1920 factors give the full screen width and height in pixels.
        RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(getResources().
                getDisplayMetrics().widthPixels*1080/1080,getResources().
                getDisplayMetrics().heightPixels*1920/1920);
        lmain.setLayoutParams(param);

        LinearLayout.LayoutParams param2=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the button row down by 545/1920 of the screen height, 1280*545/1920 = 363 pixels
        // on a 1280-pixel-high screen.
        param2.setMargins(0,getResources().
                getDisplayMetrics().heightPixels*545/1920,0,0);
        lbtn.setLayoutParams(param2);
    }

    /**
     * Hebrew button: the listener is attached before show, so Edit opens only after the ad is
     * dismissed; speakin is set to 1 before Edit starts, so the value is in place when that screen
     * is created.
     */
    public void hebrewtotext(View view) {
        if (interstitialAd.isLoaded())
        {
            interstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    close();
                    Constant.speakin=1;
                    Home.this.startActivity(new Intent(context,Edit.class));

                }
            });
            interstitialAd.show();
        }
        else {
            close();
            Constant.speakin=1;
            startActivity(new Intent(context,Edit.class));
        }
    }

    /**
     * English button: same flow as hebrewtotext on its own interstitialAd1, but it sets speakin to
     * 0.
     */
    public void engtotext(View view) {
        if (interstitialAd1.isLoaded())
        {
            interstitialAd1.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    close();
                    Constant.speakin=0;
                    Home.this.startActivity(new Intent(context,Edit.class));

                }
            });
            interstitialAd1.show();
        }
        else {
            close();
            Constant.speakin=0;
            startActivity(new Intent(context,Edit.class));  }

    }

    /**
     * Dictionary button: same ad-then-navigate flow on interstitialAd2, starting Dictionary
     * without touching speakin.
     */
    public void dictionary(View view) {
        if (interstitialAd2.isLoaded())
        {
            interstitialAd2.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    close();
                    Home.this.startActivity(new Intent(context,Dictionary.class));

                }
            });
            interstitialAd2.show();
        }
        else {
            close();
            startActivity(new Intent(context,Dictionary.class));
        }
    }

    /**
     * Toggles the menu: when hidden it is shown with the down arrow, otherwise close hides it.
     */
    public void option(View v)
    {
        if(lmenu.getVisibility()==View.GONE)
        {
            lmenu.setVisibility(View.VISIBLE);
            ivarw.setImageResource(R.drawable.down);
        }
        else
        {
            close();
        }
    }
    public void share(View v)
    {
        close();
        Helper.share(context);
    }
    public void rate(View v)
    {
        close();
        Helper.rate(context);
    }
    public void privacy(View v)
    {
        close();
    }
    /**
     * Hides the menu and restores the up arrow; share, rate and privacy call it first so the menu
     * is closed when they act.
     */
    public void close()
    {
        lmenu.setVisibility(View.GONE);
        ivarw.setImageResource(R.drawable.up);
    }
    /**
     * finishAffinity also closes the activities below this one that share its task affinity, so
     * back from Home leaves the app.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAffinity();
    }
    /**
     * Each interstitial gets its own instance with the same unit id and a request built by
     * ConsentSDK.getAdRequest; goToMain calls these once consent is settled.
     */
    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void loadInterstitial1(){
        interstitialAd1 = new InterstitialAd(this);
        interstitialAd1.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd1.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void loadInterstitial2(){
        interstitialAd2 = new InterstitialAd(this);
        interstitialAd2.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd2.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void loadInterstitial3(){
        interstitialAd3 = new InterstitialAd(this);
        interstitialAd3.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd3.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void loadInterstitial4(){
        interstitialAd4 = new InterstitialAd(this);
        interstitialAd4.setAdUnitId(getString(R.string.admob_fullscreen_id));
        interstitialAd4.loadAd(ConsentSDK.getAdRequest(this));
    }
    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG") // Add custom tag
                .addPrivacyPolicy(getString(R.string.privacy_link)) // Add custom privacy policy
                .addPublisherId(getString(R.string.admob_publisher_id)) // Add publisher id
                .build();
    }

    /**
     * The button handlers read the interstitial fields, so they rely on this having run.
     */
    private void goToMain() {
        loadInterstitial();
        loadInterstitial1();
        loadInterstitial2();
        loadInterstitial3();
        loadInterstitial4();
        loadBanner();
    }

    /**
     * The stored flag makes later launches skip the consent check.
     */
    void setPref() {
        SharedPreferences pref =getSharedPreferences("consentpreff", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * Returns false when the key was never written, so a first launch goes through the consent
     * check.
     */
    boolean isConsentDone() {
        SharedPreferences pref =getSharedPreferences("consentpreff", MODE_PRIVATE);
        return pref.getBoolean("isDone", false);
    }

    /**
     * getActiveNetworkInfo returns null when no network is active; both null and a network that is
     * not connected count as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * The banner view comes from the layout, and its request uses the same ConsentSDK builder as
     * the interstitials.
     */
    private void loadBanner() {
        adView = (AdView)findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

}
