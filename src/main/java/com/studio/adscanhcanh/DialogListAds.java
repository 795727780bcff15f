/*
 * Shows a title-less activity with buttons that open offerwalls from the Fyber, ironSource and
 * Tapjoy SDKs. Each button click shows the shared spinner with its own message and then starts
 * that SDK's asynchronous request. The SDK callback later opens the offerwall and dismisses the
 * spinner. Tapjoy runs through this activity's own listener methods: a successful connect shows
 * the placement or requests it, a successful request shows it, and a dismissal requests it again.
 * The lifecycle overrides forward resume, pause, start and stop to the SDKs that need them.
 */
package com.studio.adscanhcanh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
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

import java.util.Hashtable;

/**
 * The activity is its own Tapjoy connect and placement listener, so every Tapjoy callback below
 * works on the shared placement field.
 */
public class DialogListAds extends AppCompatActivity implements TJConnectListener, TJPlacementListener {
    private Button img_fyber, img_native, img_sonic, img_tabjoy;
    ImageView img_close;
    /**
     * One spinner is shared by all three buttons. Each button resets its message before showing
     * it, and the success callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    private SessionListener sessionListener;
    /**
     * This is assigned only in tapjoyAds and read by the Tapjoy callbacks, so those callbacks
     * depend on the Tapjoy button having been clicked first.
     */
    TJPlacement placement;
    TJPlacementListener placementListener = this;
    String TAG = "ssssssssss";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sdk);
        // Starts Fyber with the app id from resources. onResume starts it again each time the
        // activity comes back to the front.
        Fyber.with(getString(R.string.fyber), this).start();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        img_fyber = (Button) findViewById(R.id.button_fyber);
        img_sonic = (Button) findViewById(R.id.button_sonic);
        img_tabjoy = (Button) findViewById(R.id.button_tabjoy);
        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_sonic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.setMessage("Loading Supersonic...");
                progressDialog.show();
                Toast.makeText(DialogListAds.this, "Click Supersonic", Toast.LENGTH_SHORT).show();
                supersonicAds();
            }
        });
        img_tabjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.setMessage("Loading Tapjoy...");
                progressDialog.show();
                Toast.makeText(DialogListAds.this, "Click Tapjoy", Toast.LENGTH_SHORT).show();
                tapjoyAds();
            }
        });

        img_fyber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.setMessage("Loading Fyber...");
                progressDialog.show();
                Toast.makeText(DialogListAds.this, "Click Fyber", Toast.LENGTH_SHORT).show();
                fyberAds();
            }
        });
    }

    /**
     * Connects with logging enabled and this activity as the connect listener, then builds the
     * "Offerwall" placement with this activity as the placement listener. onConnectSuccess then
     * shows or fetches that placement. Each click repeats both steps and replaces the placement.
     */
    private void tapjoyAds() {
        Hashtable<String, Object> connectFlags = new Hashtable<>();
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        Tapjoy.connect(getApplicationContext(), getString(R.string.tabjoy), connectFlags, this);
        placement = new TJPlacement(this, "Offerwall", placementListener);
    }

    /**
     * Init runs on every click. The listener shows the offerwall when it is reported available,
     * and dismisses the spinner either way.
     */
    private void supersonicAds() {
        IronSource.init(this, getString(R.string.supersonic));
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public void onOfferwallAvailable(boolean b) {
                if (b)
                    IronSource.showOfferwall("DefaultOfferWall");
                progressDialog.dismiss();
            }

            @Override
            public void onOfferwallOpened() {
            }

            @Override
            public void onOfferwallShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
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

    private void fyberAds() {
        // A one-element array lets the anonymous callback store the intent, because captured
        // locals must be effectively final.
        final Intent[] result = {null};
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onAdAvailable(Intent intent) {
                result[0] = intent;
                // The intent that Fyber delivers launches the offerwall screen directly.
                startActivity(result[0]);
                progressDialog.dismiss();
                Log.e("onAdAvailable", "Offers are available");
            }

            @Override
            public void onAdNotAvailable(AdFormat adFormat) {
                result[0] = null;
                Log.e("onAdNotAvailable", "No ad available");
            }

            @Override
            public void onRequestError(RequestError requestError) {
                result[0] = null;
                Log.e("onRequestError", "Something went wrong with the request: " + requestError.getDescription());
            }
        };
        // The request runs asynchronously, and exactly one of the three callbacks above reports
        // its outcome.
        OfferWallRequester.create(requestCallback).request(this);
    }

    private void nativexAds() {
        sessionListener = new SessionListener() {
            @Override
            public void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId) {
                if (success) {
                    System.out.println("Wahoo! Now I'm ready to show an ad." + isOfferWallEnabled);
                    MonetizationManager.showAd(DialogListAds.this, NativeXAdPlacement.Main_Menu_Screen);
                    progressDialog.dismiss();
                } else {
                    System.out.println("Oh no! Something isn't set up correctly ");
                }
            }
        };
        MonetizationManager.createSession(this, getString(R.string.nativex), sessionListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes resume to ironSource and pairs with IronSource.onPause in onPause.
        IronSource.onResume(this);
        Fyber.with(getString(R.string.fyber), this).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with Tapjoy.onActivityStart in onStart, so Tapjoy sees each visible period of this
        // activity.
        Tapjoy.onActivityStop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Tapjoy.onActivityStart(this);
    }

    @Override
    public void onConnectSuccess() {
        Log.e(TAG, "onConnectSuccess: ");
        progressDialog.dismiss();
        // Content that was already fetched, for example after onContentDismiss, is shown at once.
        // Otherwise it is requested, and onRequestSuccess shows it.
        if (placement.isContentReady()) {
            placement.showContent();
        } else {
            placement.requestContent();
        }
    }

    @Override
    public void onConnectFailure() {
        Log.e(TAG, "onConnectFailure: ");
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        Log.e(TAG, "onRequestSuccess: ");
        // Shows the content as soon as the request succeeds, without waiting for onContentReady.
        placement.showContent();
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Log.e(TAG, "onRequestFailure: ");
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        Log.e(TAG, "onContentReady: ");
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        Log.e(TAG, "onContentShow:");
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        Log.e(TAG, "onContentDismiss: ");
        // Fetches new content after each dismissal, so the next successful connect finds
        // isContentReady true and shows it straight away.
        placement.requestContent();
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
        Log.e(TAG, "onPurchaseRequest: ");
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
        Log.e(TAG, "onRewardRequest: ");
    }
}
