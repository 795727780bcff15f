/*
 * Runs the game's setup menu: a scrolling wheel of word categories read from the database for the
 * device language, three difficulty radio buttons, a start button, and a "more games" dialog that
 * triggers several ad networks. onCreate builds the wheel, opens the dialog and prepares a
 * runnable that requests two interstitials. onResume restores the saved difficulty and wheel
 * position, schedules that runnable and re-enables the controls. Pressing start plays a bounce
 * animation that locks the controls; when it ends, startGame saves the choices and launches
 * GameActivity with the chosen category's id and name.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.SessionListener;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.category.Category;
import net.zennomex.trimax.android.wordsearch2.category.Language;
import net.zennomex.trimax.android.wordsearch2.category.Settings;
import net.zennomex.trimax.android.wordsearch2.category.WSDatabase;
import net.zennomex.trimax.android.wordsearch2.game.SoundPlayer;
import net.zennomex.trimax.android.wordsearch2.ui.LoadingCircle;

public class OptionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Difficulty codes stored under SELECTED_DIFFICULTY; onResume maps them to radio button ids
     * and startGame maps the checked button back to a code.
     */
    public static final int DIFFICULTY_EASY = 0;
    public static final int DIFFICULTY_MEDIUM = 1;
    public static final int DIFFICULTY_DIFFICULT = 2;

    public static final String SELECTED_DIFFICULTY = "selectedDifficulty";
    public static final int DIFFICULTY_DEFAULT = DIFFICULTY_MEDIUM;

    public static final int DIFFICULTY_EASY_SIZE = 8;
    public static final int DIFFICULTY_MEDIUM_SIZE = 10;
    public static final int DIFFICULTY_DIFFICULT_SIZE = 12;

    /**
     * The same key names two different values: in Settings it holds the wheel index, while as an
     * intent extra it carries the category's database id to GameActivity.
     */
    public static final String SELECTED_CATEGORY_ID = "selectedCategoryId";
    public static final String SELECTED_CATEGORY_NAME = "selectedCategoryName";
    /**
     * Wheel position set in setCategoryList; onResume replaces it with the saved index, whose own
     * default is 2, not this value.
     */
    public static final int SELECTED_DEFAULT_CATEGORY = 1;

    private WheelView wheel;

    private List<Category> categories;
    private ImageButton startButton;
    /**
     * Created while the activity is constructed on the UI thread, so posted runnables run on the
     * main looper where the ad views can be touched.
     */
    private final Handler adsHandler = new Handler();
    /**
     * Set to null once it has run, so onResume posts it only while the interstitials have not yet
     * been requested for this activity instance.
     */
    private Runnable loadAds;

    protected ImageView img_gift;

    private LoadingCircle loadingCircle;
    private View loadingBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);

        LinearLayout container = (LinearLayout) findViewById(R.id.title_container);
        constructTitle(container);
        // Must run before onResume, which calls wheel.setCurrentItem and would fail on an unset
        // wheel.
        setCategoryList();

        // The "more games" dialog opens on every creation of this activity, and again from the
        // gift image.
        ShowAlertDialogWithListview();
        // The two interstitials are requested once, 3 seconds after the menu shows; onPause puts
        // them off until the menu shows again. Each one shows itself as soon as it loads.
        loadAds = new Runnable() {
            @Override
            public void run() {
                // Cleared first so that a later onResume sees null and does not schedule a second
                // pair of interstitial requests.
                loadAds = null;
                admob();
                facebook();
            }};
        // Connection result is only logged; tapjoyAds builds its placement independently of it.
        connectToTapjoy();
        img_gift = (ImageView) findViewById(R.id.img_gift);
        img_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAlertDialogWithListview();
            }
        });

        // Sounds are prepared here before any click listener below can call SoundPlayer.playSound.
        SoundPlayer.initSounds(this);
        startButton = (ImageButton) findViewById(R.id.btn_start_game);
        // The system click sound is turned off because the click sound is played manually through
        // SoundPlayer.
        startButton.setSoundEffectsEnabled(false);

        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.button_anim);
        // Amplitude 0.2 makes the wobble die out fast and frequency 20 makes it swing quickly; see
        // BounceInterpolator.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        anim.setInterpolator(interpolator);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SoundPlayer.playSound(OptionActivity.this, R.raw.click);
                // The animation object is shared, so each click replaces the listener set by the
                // previous click rather than adding another.
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Overlay and disabled controls stop a second tap from starting another
                        // game during the animation; onResume hides the overlay and re-enables
                        // everything.
                        loadingBg.setVisibility(View.VISIBLE);
                        loadingCircle.setVisibility(View.VISIBLE);
                        loadingCircle.startAnim();

                        findViewById(R.id.easy).setEnabled(false);
                        findViewById(R.id.medium).setEnabled(false);
                        findViewById(R.id.difficult).setEnabled(false);
                        wheel.setEnabled(false);
                        startButton.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The game starts only after the bounce finishes, so the animation is
                        // always seen in full.
                        startGame();
                    }
                });
                startButton.startAnimation( anim);
            }
        });

        RadioButton easy = (RadioButton) findViewById(R.id.easy);
        RadioButton medium = (RadioButton) findViewById(R.id.medium);
        RadioButton difficult = (RadioButton) findViewById(R.id.difficult);
        easy.setTypeface(regularTypeface);
        medium.setTypeface(regularTypeface);
        difficult.setTypeface(regularTypeface);
        // onCheckedChanged plays the click only for the button becoming checked; onResume's
        // setChecked can also trigger it when it checks a button that was not checked before.
        easy.setOnCheckedChangeListener(this);
        medium.setOnCheckedChangeListener(this);
        difficult.setOnCheckedChangeListener(this);

        // Looked up after the listeners are set, which is fine because clicks can only arrive
        // after onCreate returns.
        loadingCircle = (LoadingCircle) findViewById(R.id.loader);
        loadingBg = findViewById(R.id.loader_bg);
    }


    /**
     * Item index decides the action, so the order of names must match the switch cases: "New Apps"
     * requests the AdMob interstitial and "Hot Apps" the Facebook one.
     */
    public void ShowAlertDialogWithListview()
    {

        List<String> adNetworks = new ArrayList<>();
        adNetworks.add("NativeX");
        adNetworks.add("Supersonic");
        adNetworks.add("Fyber");
        adNetworks.add("Tapjoy");
        adNetworks.add("New Apps");
        adNetworks.add("Hot Apps");
        // AlertDialog.Builder.setItems takes an array, so the list is converted here.
        final CharSequence[] items = adNetworks.toArray(new String[adNetworks.size()]);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("MORE GAMES");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch(item){
                    case 0:
                        nativexAds();
                        break;
                    case 1:
                        supersonicAds();
                        break;
                    case 2:
                        fyberAds();
                        break;
                    case 3:
                        tapjoyAds();
                        break;
                    case 4:
                        admob();
                        break;
                    case 5:
                        facebook();
                        break;
                    default:
                        break;
                }
            }
        });
        AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.show();
    }
    /**
     * Each call builds a new interstitial; it is final so the listener can show that same object
     * once it loads.
     */
    private void admob(){
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.key_admob_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("admob", "onAdClosed: " );
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("admob", "onAdFailedToLoad: " );
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("admob", "onAdLeftApplication: " );
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.e("admob", "onAdOpened: " );
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("admob", "onAdLoaded: " );

                // Shown as soon as loading finishes, over whatever screen is current at that
                // moment.
                mInterstitialAd.show();
            }
        });
    }
    /**
     * Same pattern as admob: a fresh Facebook interstitial whose listener shows it on load; the
     * listener is attached before loadAd is called.
     */
    private void facebook(){
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.key_fb_full));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("aa", "onInterstitialDisplayed: " );
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("aa", "onInterstitialDismissed: " );
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("aa", "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("aa", "onAdClicked: " );
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("aa", "onAdClonLoggingImpressionicked: " );
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // If the menu is left within the 3 second delay, the pending request is dropped; loadAds
        // is still non-null then, so the next onResume posts it again.
        adsHandler.removeCallbacks(loadAds);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tapjoy's start and stop calls follow this activity's own onStart and onStop.
        Tapjoy.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tapjoy.onActivityStop(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        if(isChecked)
            SoundPlayer.playSound(this, R.raw.click);
    }

    @Override
    public void onBackPressed()
    {
        // Back sends the whole task to the background instead of finishing, so this menu stays
        // alive and is what the player returns to.
        moveTaskToBack(true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        IronSource.onResume(this);
        // Delay is in milliseconds: the interstitials are requested 3 seconds after the menu
        // becomes visible.
        if (loadAds != null)
            adsHandler.postDelayed(loadAds, 3000);
        // Fyber is started again on every resume with the app id from resources; fyberAds relies
        // on it being started.
        Fyber.with(getString(R.string.fyber), this).start();
        // Unknown stored values fall through the switch and leave medium checked; for example a
        // stored 1 selects R.id.medium, and a stored 7 also ends on R.id.medium.
        int selectedDifficulty = Settings.getIntValue(this, SELECTED_DIFFICULTY, DIFFICULTY_DEFAULT);
        int toSelect = R.id.medium;
        switch (selectedDifficulty)
        {
            case DIFFICULTY_EASY:
                toSelect = R.id.easy;
                break;
            case DIFFICULTY_MEDIUM:
                toSelect = R.id.medium;
                break;
            case DIFFICULTY_DIFFICULT:
                toSelect = R.id.difficult;
                break;
        }
        ((RadioButton) findViewById(toSelect)).setChecked(true);

        // Fallback 2 differs from SELECTED_DEFAULT_CATEGORY, so on first launch the wheel shows
        // the third category.
        int selectedCategory = Settings.getIntValue(this, SELECTED_CATEGORY_ID, 2);

        wheel.setCurrentItem(selectedCategory);

        //hide loading background
        if (loadingBg != null)
            loadingBg.setVisibility(View.GONE);
        if (loadingCircle != null)
            loadingCircle.setVisibility(View.GONE);

        // Undoes the locking done in onAnimationStart when the player comes back from
        // GameActivity.
        findViewById(R.id.easy).setEnabled(true);
        findViewById(R.id.medium).setEnabled(true);
        findViewById(R.id.difficult).setEnabled(true);
        startButton.setEnabled(true);
        wheel.setEnabled(true);
    }

    /**
     * Sets the category list
     */
    private void setCategoryList()
    {
        // The list is loaded once per creation and the wheel adapter reads names from it by index.
        categories = getCategoryList();

        wheel = (WheelView) findViewById(R.id.wheel);
        wheel.setInterpolator(new AccelerateDecelerateInterpolator());
        // With step 1 the count passed is categories.size(); getItemsCount overrides it anyway
        // from the same list.
        CategoryAdapter adapter = new CategoryAdapter(this, categories.size(), 1);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(SELECTED_DEFAULT_CATEGORY);
    }

    /**
     * No checked button gives getCheckedRadioButtonId -1, which matches no case and keeps
     * DIFFICULTY_DEFAULT.
     */
    private void startGame()
    {
        RadioGroup rd = (RadioGroup) findViewById(R.id.group);

        int selectedRadio = rd.getCheckedRadioButtonId();
        int difficulty = DIFFICULTY_DEFAULT;
        switch(selectedRadio)
        {
            case R.id.easy:
                difficulty = DIFFICULTY_EASY;
                break;
            case R.id.medium:
                difficulty = DIFFICULTY_MEDIUM;
                break;
            case R.id.difficult:
                difficulty = DIFFICULTY_DIFFICULT;
                break;
        }

        Settings.saveIntValue(this, SELECTED_DIFFICULTY, difficulty);
        // The wheel index is saved rather than the category id, so it points at a category only
        // while the list keeps the same order.
        Settings.saveIntValue(this, SELECTED_CATEGORY_ID, wheel.getCurrentItem());

        // The category at the wheel position supplies the database id and name that GameActivity
        // receives.
        Category cat = categories.get(wheel.getCurrentItem());

        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra(SELECTED_CATEGORY_ID, cat.id);
        intent.putExtra(SELECTED_CATEGORY_NAME, cat.name);

        startActivity(intent);
    }

    /**
     * Opens the database only for this read and closes it before returning the categories for the
     * language chosen by getLanguage.
     */
    private List<Category> getCategoryList()
    {
        WSDatabase wsd = new WSDatabase(this);
        wsd.open();
        List<Category> list = wsd.getCategories(getLanguage(this).id);
        wsd.close();
        return list;
    }

    /**
     * Reuses the numeric wheel adapter for layout handling but overrides text and count so each
     * wheel row shows a category name.
     */
    private class CategoryAdapter extends NumericWheelAdapter
    {
        public CategoryAdapter(Context context, int itemsCount, int step)
        {
            super(context, 0, itemsCount/step);
            setItemResource(R.layout.category_list_item);
            setItemTextResource(R.id.txt);
        }

        @Override
        public CharSequence getItemText(int index)
        {
            return categories.get(index).name;
        }

        @Override
        public int getItemsCount()
        {
            return categories.size();
        }
    }


    /**
     * Language lookup: takes the device's primary language code, then scans the database
     * languages; an exact match returns at once, otherwise an "en" entry is kept as fallback. For
     * example, device "de" with languages en and fr gives en, device "fr" gives fr, and no match
     * and no "en" gives null.
     */
    public static Language getLanguage(Context context)
    {
        String langCode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // From API 24 the configuration holds a locale list; its first entry is the preferred
            // language.
            langCode = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }
        else
        {
            // Older platforms expose a single locale field instead of a list.
            langCode = context.getResources().getConfiguration().locale.getLanguage();
        }

        WSDatabase wsd = new WSDatabase(context);
        wsd.open();
        List<Language> builtInLanguages = wsd.getAvailableLanguages();
        wsd.close();
        Language foundLang = null;
        for(Language lang : builtInLanguages)
        {
            if(lang.code.equals(langCode))
            {
                foundLang = lang;
                break;
            }
            else if(lang.code.equals("en"))
                foundLang = lang;
        }
        return foundLang;
    }

    /**
     * Bounce curve f(t) = 1 - e^(-t/amplitude) * cos(frequency * t): starts at 0, overshoots and
     * undershoots 1 with a shrinking swing, and settles near 1.
     */
    class BounceInterpolator implements Interpolator
    {
        /**
         * Defaults are always overwritten by the only constructor.
         */
        double mAmplitude = 1;
        double mFrequency = 10;

        BounceInterpolator(double amplitude, double frequency)
        {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time)
        {
            // Trace with amplitude 0.2 and frequency 20: t=0 gives 1 - 1*1 = 0; t=1 gives e^-5
            // about 0.0067 times cos(20) about 0.408, so about 0.997.
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) * Math.cos(mFrequency * time) + 1);
        }
    }
    /**
     * Connects with logging enabled and the key from resources; the outcome goes to
     * onConnectSuccess or onConnectFail, which only log.
     */
    private void connectToTapjoy(){
        Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        Tapjoy.connect(this,getString(R.string.tabjoy), connectFlags, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                // Qualified with OptionActivity.this because the listener has its own
                // onConnectSuccess; an unqualified call would call itself forever.
                OptionActivity.this.onConnectSuccess();
            }

            @Override
            public void onConnectFailure() {
                onConnectFail();
            }
        });
    }
    public void onConnectSuccess () {
        // Tapjoy has connected successfully
        Log.e("ContentValues", "Tapjoy connect call successed");
    }
    public void onConnectFail() {
        // Tapjoy has failed to connect. Tapjoy features will not be available
        Log.e("ContentValues", "Tapjoy connect call failed");
    }
    /**
     * Each tap re-initialises IronSource and installs a listener that opens the offer wall once it
     * reports as available; the other callbacks do nothing.
     */
    private void supersonicAds(){
        IronSource.init(this, getString(R.string.supersonic));
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean isAvailable) {
                // The offer wall opens as soon as IronSource reports it available.
                if (isAvailable)
                    IronSource.showOfferwall("DefaultOfferWall");
            }

            @Override
            public void onOfferwallOpened() {

            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                return false;
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onOfferwallClosed() {

            }
        });
    }
    /**
     * The one-element array lets the anonymous callback store the intent, since captured locals
     * must be final; the wall is opened right away when Fyber returns it.
     */
    private void fyberAds(){

        final Intent[] offerWallIntent = {null};
        RequestCallback requestCallback = new RequestCallback() {

            @Override
            public void onAdAvailable(Intent intent) {
                offerWallIntent[0] = intent;
                startActivity(offerWallIntent[0]);
                Log.e("onAdAvailable", "Offers are available");
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                // Clears any intent from an earlier answer so nothing stale can be started.
                offerWallIntent[0] = null;
                Log.e("onAdNotAvailable", "No ad available");
            }

            @Override
            public void onRequestError(RequestError requestError) {
                offerWallIntent[0] = null;
                Log.e("onRequestError", "Something went wrong with the request: " + requestError.getDescription());
            }
        };

        OfferWallRequester.create(requestCallback)
                .request(this);

    }
    /**
     * A NativeX session is created on each tap; on success the ad for the main menu placement is
     * shown, on failure only a message is printed.
     */
    private void nativexAds(){
        SessionListener sessionListener = new SessionListener()
        {
            @Override
            public void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId)
            {
                if (success)
                {
                    //Session has been created, so we are ready to show ads now.
                    System.out.println("Wahoo! Now I'm ready to show an ad." + isOfferWallEnabled);
                    MonetizationManager.showAd(OptionActivity.this, NativeXAdPlacement.Main_Menu_Screen);
                }
                else
                {
                    System.out.println("Oh no! Something isn't set up correctly ");
                }
            }
        };
        MonetizationManager.createSession(this, getString(R.string.nativex), sessionListener);
    }
    /**
     * Requests content for the "Word" placement; the listener shows it as soon as it is ready and
     * only logs the other events.
     */
    private void tapjoyAds() {
        TJPlacement placement = new TJPlacement(this, "Word", new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
                TapjoyLog.e("ContentValues", "onRequestSuccess for placement " + tjPlacement.getName());
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                TapjoyLog.e("ContentValues", "onRequestFailure for placement " + tjPlacement.getName());
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                TapjoyLog.e("ContentValues", "onContentReady for placement " + tjPlacement.getName());
                tjPlacement.showContent();
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                TapjoyLog.e("ContentValues", "onContentShow for placement " + tjPlacement.getName());
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                TapjoyLog.e("ContentValues", "onContentDismiss for placement " + tjPlacement.getName());
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {

            }
        });
        // Content is requested here; display happens later in onContentReady.
        placement.requestContent();
    }
}
