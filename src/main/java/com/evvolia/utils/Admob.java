/*
 * Manages four Google Mobile Ads formats for one Activity: an adaptive or fixed bottom-style
 * banner, a second "middle" banner, an interstitial and a rewarded video. Each create method
 * builds its ad, attaches banners to the Activity's content view in a hidden state and starts a
 * first load; the view and show methods later toggle visibility or display the ad on the UI
 * thread. Load progress lives in shared flags (bInterAdReady, mbMiddleLoaded, mRequestCount,
 * bRewardDone) that listener callbacks set and the view methods read. Every load goes through
 * getAdRequest, and impressions and clicks are reported to the optional adfirebaseCallback. The
 * host is expected to forward lifecycle events to pause, resume and destroy.
 */
package com.evvolia.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Admob {
    
    /**
     * Receives analytics events; eventName is "custom_ad_impression" or "custom_ad_click",
     * adFormat is one of "Banner", "MidBanner", "Interstitial" or "RewardVideo", and the last
     * argument is the ad's mediation adapter class name at the time of the event.
     */
    public interface adfirebaseCallback {
        public void onAnalyticsLogEvent(String eventName, String adFormat, String adapterClassName);
    }

    /**
     * Receives rewarded-video events; onRewarded gets the amount from the reward item, and
     * onRewardedVideoAdLoaded fires on every completed load, including the reload started after
     * each close.
     */
    public interface adReawrdListenerCallback {
        public void onRewarded(int amount);
        public void onRewardedVideoAdLoaded();
    }

    public interface adListenerCallback {
        public void adLoaded(); 
        public void adOpened();
        public void adFailedToLoad();
        public void adLeftApplication();
        public void adClosed();
    }
    
    /**
     * Null before createBannerAd, when no banner size fits the height budget, after an exception
     * during creation or after a failed load; the view methods skip it while null.
     */
    protected AdView mAdview = null;
    /**
     * Null before createMiddleAd, after an exception during creation or after a failed load.
     */
    protected AdView mAdmiddleview = null;
    /**
     * Shown only while bInterAdReady is true; otherwise the view methods request a load instead.
     */
    protected InterstitialAd mFullview = null;
    protected RewardedVideoAd mRewardedVideoAd = null;
    
    /**
     * Arguments of the latest createBannerAd call; only BannerSize influences the size choice, and
     * only when the adaptive size does not fit.
     */
    protected AdSize mBannerSize;
    protected int mBannerGrivity, mBannerlimitHeight, mBannerdesignHeight;
    protected AdSize mMiddleSize;
    protected int mMiddleGrivity;
    /**
     * Reused by loadRewardedVideoAd on every reload, so it must be set before the first load.
     */
    protected String mRewardAdmobUnitId;
    
    private final int eEventToken_AdMob_View = 0;
    private final int eEventToken_MidAdMob_View = 1;
    private final int eEventToken_FullAdMob_View = 2;
    private final int eEventToken_RewardAdMob_View = 3;
    private final int eEventToken_AdMob_Click = 4;
    private final int eEventToken_MidAdMob_Click = 5;
    private final int eEventToken_FullAdMob_Click = 6;
    private final int eEventToken_RewardAdMob_Click = 7;

    private adReawrdListenerCallback adListenerReward = null;
    private adfirebaseCallback mAdfirebaseCallback = null;

    protected Activity mAct = null;

    /**
     * Only stores the Activity; no ad exists until a create method runs. With a null Activity
     * every method that checks mAct returns without effect.
     */
    public Admob(Activity thisact) {
        mAdview = null;
        mAdmiddleview = null;
        mFullview = null;
        mRewardedVideoAd = null;
        adListenerReward = null;
        mAdfirebaseCallback = null;
        mAct = thisact;
    }
    
    /**
     * Returns the anchored adaptive banner only if its pixel height fits the budget, and null
     * otherwise so the caller falls back to a fixed size. The budget scales limitHeight by screen
     * height over designHeight. For example, a 1080 px screen, designHeight 720 and limitHeight 100
     * give 1080 / 720 * 100 = 150 px. A zero designHeight makes the budget infinite, so any ad fits,
     * or NaN when limitHeight is also zero, so null is returned.
     */
    private AdSize getBannerAdSize(int limitHeight, int designHeight){
        float screenHeightPixel = mAct.getResources().getDisplayMetrics().heightPixels;
        float heightBudget = (screenHeightPixel / designHeight) * limitHeight;

        // 화면 폭을 얻는다.
        Display display = mAct.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        // The adaptive size API takes a width in dp, so pixels are divided by density; for example
        // 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);
        // 이를 바탕으로 적응형 배너 광고 크기를 얻는다.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mAct, adWidth);

        if (adSize.getHeightInPixels(mAct) <= heightBudget)
        {
            return adSize;
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Fallback used when the adaptive banner is too tall; applies the same budget as
     * getBannerAdSize. Returns 1 when the smart banner height fits and size is not the
     * AdSize.BANNER constant, 2 when the standard banner fits, else 0 for no banner. Example:
     * budget 150 px and smart banner 150 px gives 1, but passing AdSize.BANNER skips to the check
     * of the standard banner height. The codes are consumed by the switch in createBannerAd.
     */
    private int getBannerType(AdSize size, int limitHeight, int designHeight) {
        
        float screenHeightPixel = mAct.getResources().getDisplayMetrics().heightPixels;
        int smartBannerHeight = AdSize.SMART_BANNER.getHeightInPixels(mAct);
        int bannerHeight = AdSize.BANNER.getHeightInPixels(mAct);
        float heightBudget = (screenHeightPixel / designHeight) * limitHeight;
        
        if (smartBannerHeight <= heightBudget && size != AdSize.BANNER)
        {
            return 1; //eBType_SmartBanner
        }
        else if (bannerHeight <= heightBudget)
        {
            return 2; //eBType_Banner
        }
        return 0; //eBType_None;
    }
    
    /**
     * Requests a rewarded video with the stored unit id; called once at creation and again on
     * every close so a fresh ad is prepared. Exceptions are swallowed, leaving the previous state
     * untouched.
     */
    private void loadRewardedVideoAd() {

        try {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.loadAd(mRewardAdmobUnitId, getAdRequest());
            }
        } catch(Exception e) { }
    }
    
    /**
     * Applies visibility for all three formats in one UI-thread pass, since view changes must
     * happen on that thread. Banners are only shown or hidden; the interstitial is shown only if
     * ready.
     */
    public void admobsView(boolean bBanner, boolean bMiddle, boolean bFull)
    {
        if (mAct == null) return;
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdmiddleview != null)
                {
                    if (bMiddle) {
                        // While the first middle load has not reported success, at most one extra
                        // request is issued; mRequestCount then stays 1 until createMiddleAd
                        // resets it, so repeated calls do not flood requests.
                        if (mbMiddleLoaded == false && mRequestCount == 0) {
                            mRequestCount = 1;
                            mAdmiddleview.loadAd(getAdRequest());
                        }
                        mAdmiddleview.setVisibility(View.VISIBLE);
                    } else
                        mAdmiddleview.setVisibility(View.GONE);
                }
                
                if(mFullview != null)
                {
                   if (bFull) {
                        if (bInterAdReady) {
                            mFullview.show();
                        } else {
                            // Nothing is shown on this call; onAdLoaded sets bInterAdReady so a
                            // later call can show the ad.
                            mFullview.loadAd(getAdRequest());
                        }
                    }
                }
                
                if(mAdview != null)
                {
                    if (bBanner) {
                        mAdview.setVisibility(View.VISIBLE);
                    } else
                        mAdview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Toggles only the banner; it never loads an ad, so a banner dropped after a failed load stays
     * absent until createBannerAd runs again.
     */
    public void bannerOnlyView(boolean b) {

        if (mAct == null) return;
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mAdview != null)
                {
                    if (b)
                        mAdview.setVisibility(View.VISIBLE);
                    else
                        mAdview.setVisibility(View.GONE);
                }
            }
        });
    }
    
    /**
     * Replaces any existing banner. Size order: the adaptive banner if it fits the budget,
     * otherwise the getBannerType fallback, otherwise no banner and mAdview stays null. The new
     * banner is loaded immediately but left hidden until a view method shows it.
     */
    public void createBannerAd(final AdSize BannerSize, final int BannerGravity, 
                                final String BannerAdUnit, final int BannerlimitHeight, 
                                final int BannerdesignHeight)
    {
        if (mAct == null) return;
        if (mAdview != null) {
            // The banner of an earlier call is released and taken off the content view.
            mAdview.destroy();
            ((ViewGroup) mAdview.getParent()).removeView(mAdview);
        }
        mAdview = null;
        mBannerSize = BannerSize;
        mBannerGrivity = BannerGravity;
        mBannerlimitHeight = BannerlimitHeight;
        mBannerdesignHeight = BannerdesignHeight;
        
        LayoutParams layoutParams = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                      FrameLayout.LayoutParams.WRAP_CONTENT, BannerGravity);
        try {
            AdSize adSize = getBannerAdSize(BannerlimitHeight, BannerdesignHeight);
            if(adSize == null) {
                int adType = getBannerType(BannerSize, BannerlimitHeight, BannerdesignHeight);
                switch (adType) {
                    case 1: {
                        adSize = AdSize.SMART_BANNER;
                    }
                    break;
                    case 2: {
                        adSize = AdSize.BANNER;
                    }
                    break;
                    default: {
                        mAdview = null;
                        return;
                    }
                }
            }

            mAdview = new AdView(mAct);
            mAdview.setAdSize(adSize);
            mAdview.setAdUnitId(BannerAdUnit);
          
            // Adds the banner to the Activity's content frame at the position given by
            // BannerGravity, without replacing the existing content.
            mAct.addContentView(mAdview, layoutParams);
        
            mAdview.loadAd(getAdRequest());
            mAdview.setVisibility(View.VISIBLE);
            // The banner ends up hidden after this pair of calls; bannerOnlyView or admobsView
            // makes it visible.
            mAdview.setVisibility(View.GONE);
            mAdview.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load destroys and clears the banner, so later visibility calls do
                    // nothing until createBannerAd is called again.
                    if(mAdview != null) {
                        mAdview.destroy();
                        mAdview = null;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Raises the loaded banner above sibling views added to the content frame
                    // after it.
                    mAdview.bringToFront();
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_impression", "Banner", mAdview.getMediationAdapterClassName());
                    }
                }
                
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_click", "Banner", mAdview.getMediationAdapterClassName());
                    }
                }
            });
        } catch(Exception op) {
            // Any exception during setup drops the banner entirely rather than keeping a
            // half-configured view.
            if(mAdview != null) {
                mAdview.destroy();
                mAdview = null;
            }
        }
    }
    
    /**
     * Replaces the interstitial and clears the ready flag before the first load. The listener
     * keeps bInterAdReady in step with the ad: true after a load, false after a close, which also
     * starts the next load.
     */
    public void createFullAd(final String InterstitialAdUnit) {
        if (mAct == null) return;
        mFullview = null;
        bInterAdReady = false;
        try {
            mFullview = new InterstitialAd(mAct);
            mFullview.setAdUnitId(InterstitialAdUnit);
        
            mFullview.loadAd(getAdRequest());
            mFullview.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_click", "Interstitial", mFullview.getMediationAdapterClassName());
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    bInterAdReady = false;
                    
                    // Reloading on close means the next fullOnlyView or admobsView call can show
                    // an ad without first triggering a load.
                    mFullview.loadAd(getAdRequest());
                }

                @Override
                public void onAdLoaded() {    
                    super.onAdLoaded();         
                    bInterAdReady = true;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_impression", "Interstitial", mFullview.getMediationAdapterClassName());
                    }
                }
            });
        } catch(Exception op) {
            mFullview = null;
        }
    }
    
    /**
     * 0 until a view method issues the extra middle-banner request, then 1; reset only by
     * createMiddleAd.
     */
    private int mRequestCount = 0;
    /**
     * Set by the middle banner's onAdLoaded and reset by createMiddleAd; while true the view
     * methods only toggle visibility.
     */
    private boolean mbMiddleLoaded = false;
    /**
     * Like createBannerAd but uses the caller's MiddleSize with no height-budget check, and resets
     * the middle request state so the view methods may again issue one extra load.
     */
    public void createMiddleAd(final AdSize MiddleSize, final int MiddleGravity, final String MiddleAdUnit)
    {
        if (mAct == null) return;
        if (mAdmiddleview != null) {
            // The middle banner of an earlier call is released and taken off the content view.
            mAdmiddleview.destroy();
            ((ViewGroup) mAdmiddleview.getParent()).removeView(mAdmiddleview);
        }
        mAdmiddleview = null;
        mMiddleSize = MiddleSize;
        mMiddleGrivity = MiddleGravity;
        mRequestCount = 0;
        mbMiddleLoaded = false;
    
        LayoutParams layoutParams = new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                      FrameLayout.LayoutParams.WRAP_CONTENT, MiddleGravity);
        try {
            mAdmiddleview = new AdView(mAct);
            mAdmiddleview.setAdSize(MiddleSize);
            mAdmiddleview.setAdUnitId(MiddleAdUnit);
        
            mAct.addContentView(mAdmiddleview, layoutParams);
        
            mAdmiddleview.loadAd(getAdRequest());
            mAdmiddleview.setVisibility(View.VISIBLE);
            mAdmiddleview.setVisibility(View.GONE);
            mAdmiddleview.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (mAdmiddleview != null) {
                        mAdmiddleview.destroy();
                        mAdmiddleview = null;
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mbMiddleLoaded = true;
                    mAdmiddleview.bringToFront();
                    
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_impression", "MidBanner", mAdmiddleview.getMediationAdapterClassName());
                    }
                }
                
                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                                        
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_click", "MidBanner", mAdmiddleview.getMediationAdapterClassName());
                    }
                }
            });
        } catch(Exception op) {
            if (mAdmiddleview != null) {
                mAdmiddleview.destroy();
                mAdmiddleview = null;
            }
        }
    }
    
    /**
     * Stores the unit id and listener, takes the rewarded video instance from MobileAds, installs
     * the listener and starts the first load. bRewardDone records that a reward arrived during the
     * current showing, so the close handler can react only to rewarded views.
     */
    public void createRewardAd(String AdmobRewardUnit, adReawrdListenerCallback listen)
    {
        if (mAct == null) return;
        mRewardedVideoAd = null;
        mRewardAdmobUnitId = AdmobRewardUnit;
        adListenerReward = listen;
        bRewardDone = false;
        try {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mAct);
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewarded(RewardItem rewardItem){
                    // With a null listener the reward is neither forwarded nor flagged, and no
                    // click event is reported.
                    if(adListenerReward != null) {
                        bRewardDone = true;
                        adListenerReward.onRewarded(rewardItem.getAmount());
                        
                        if (mAdfirebaseCallback != null) {
                            mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_click", "RewardVideo", mRewardedVideoAd.getMediationAdapterClassName());
                        }
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Reloading happens before the reward check, so a new ad is prepared whether
                    // or not the viewer earned the reward.
                    loadRewardedVideoAd();

                    if(bRewardDone)
                    {
                        // Cleared here so a later close without a reward shows no toast.
                        bRewardDone = false;
                        try{
                            mAct.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    Toast.makeText(mAct, "Success", Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch(Exception e) {}
                    }
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    if(adListenerReward != null) {
                        adListenerReward.onRewardedVideoAdLoaded();
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoCompleted() {
                }

                @Override
                public void onRewardedVideoStarted() {
                    if (mAdfirebaseCallback != null) {
                        mAdfirebaseCallback.onAnalyticsLogEvent("custom_ad_impression", "RewardVideo", mRewardedVideoAd.getMediationAdapterClassName());
                    }
                }
            });

            loadRewardedVideoAd();
        } catch(Exception e){  }
    }

    private boolean bInterAdReady = false;
    private boolean bRewardDone = false;

    /**
     * May be called at any time; every listener reads mAdfirebaseCallback when its event fires, so
     * passing null turns reporting off.
     */
    public void createfirebaselistener(adfirebaseCallback cb) {
        mAdfirebaseCallback = cb;
    }

    /**
     * Forwards destruction to both banners and the rewarded video; the interstitial has no destroy
     * call here.
     */
    public void destroy() {
        if(mAdview != null) {
            mAdview.destroy();
        } 
        if(mAdmiddleview != null) {
            mAdmiddleview.destroy();
        }          
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(mAct);
        }
    }

    /**
     * Same interstitial logic as admobsView: shows if ready, otherwise only starts a load.
     */
    public void fullOnlyView() {
        if (mAct == null) return;
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mFullview != null)
                {   
                   if(bInterAdReady)
                        mFullview.show();
                   else {
                        mFullview.loadAd(getAdRequest());
                   }
                }
            }
        });
    }

    /**
     * Builds a new request on each call; every listed device id is registered as a test device, so
     * those devices are served test ads.
     */
    protected AdRequest getAdRequest() {
        return new AdRequest.Builder()
                        .addTestDevice("DAF00DBCD7F8A0B25CFAE72778DB0755")
                        .addTestDevice("0E629C2C71F86FF8EFED705AA650316F")
                        .addTestDevice("F540611B778E28FFA91543D32756A5C2")
                        .addTestDevice("B6B1E15FC0A7C936A63E60DAF13146E4")
                        .addTestDevice("42FB03CAAAA59338A6EFB763F4E4B463")
                        .addTestDevice("B6C0C5F2EAF052DA477FEB43B449EC03")
                        .addTestDevice("3791C7E429FE02B909F69B4E645CA536")
                        .addTestDevice("881ED572990F50D88805E576072AE698")
                        .addTestDevice("C55AB0E6A321C6A8314EEECBFC49D6DD")
                        .addTestDevice("372C43A4ADA91AE862B26EAF473290D2")
                        .addTestDevice("3A3CF175C662E81069E2A77C2C9825CD")
                        .addTestDevice("62E8B63DF2DC887F5EE9D2E03557D416")
                        .addTestDevice("34B4C44F063C9EA2A3D797B597157833")
                        .addTestDevice("EED43FB18D8C33DE690515CB6DBA0FE9")
                        .addTestDevice("1E1E7DC8455F45EA7033F2E85B545B81")
                        .addTestDevice("C8FCFD76610F1CD211E80F96F5331B79")
                        .addTestDevice("7010C98BB6537FB620B55BAD48EA5AF7")
                        .addTestDevice("A2D91A353BC6B2C44DBAA8E9EF87947B")
                        .addTestDevice("B5F0AEAA1198AD450FE356CCEB24D5B6")
                        .addTestDevice("18BBF423C08250AAB99451DE4AF78E1A")
                        .addTestDevice("BE5B81063974EF320D586AEE47764DD2")
                        .addTestDevice("58580C8449FD887CF31DE50F2765CAD1")
                        .addTestDevice("25EBC8BF88E4AAE738F5DCAF5D2668CF")
                        .addTestDevice("EC8FCC5CB92A897F0DBE2A60F73F4508")
                        .addTestDevice("4D2B73EE084F9C62A61E400C7C67B2B3")
                        .addTestDevice("BEE8E046BE506B861904F98F68DE53EF")
                        .addTestDevice("CB4EABE22E5EEB7DE9399E5465C9CB6A")
                        .addTestDevice("7AB6FE016CFF760E9804E6F6F9711904")
                        .addTestDevice("9CE4D5706812C05616E27B516C8DE5A0")
                        .addTestDevice("43EA5BBF237884E8F245A57A54C1ABFF")
                        .addTestDevice("33BF090FC1232D0F7DC9D2E8BA00D05C")
                        .addTestDevice("6957376E34DB7BE27288D6D49E2FB1A6")
                        .addTestDevice("220E29AE2C3989E11025ED7F8A4122C2")
                        .addTestDevice("26F93AF81CE6BF644D4B1ED996213D40")
                        .addTestDevice("EBA9BEF9E730A86C3FA9A56776AA5CDB")
                        .build();
    }

    /**
     * Returns the current reference, which may be null for the reasons noted on mAdview.
     */
    public AdView getBannerAd() {
        return mAdview;
    }

    public InterstitialAd getFullAd() {
        return mFullview;
    }

    public AdView getMiddleAd() {
        return mAdmiddleview;
    }

    public RewardedVideoAd getRewardAd() {
        return mRewardedVideoAd;
    }


    /**
     * Same middle-banner logic as admobsView, without touching the other formats.
     */
    public void middleOnlyView(boolean b) {
        if (mAct == null) return;
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdmiddleview != null) {
                    if (b) {
                        if(mbMiddleLoaded == false && mRequestCount == 0)
                        {
                            mRequestCount = 1;
                            mAdmiddleview.loadAd(getAdRequest());
                        }
                        mAdmiddleview.setVisibility(View.VISIBLE);
                    } else
                        mAdmiddleview.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Forwards pause to both banners and the rewarded video; the interstitial is not paused here.
     */
    public void pause() {
        if(mAdview != null) {
            mAdview.pause();
        } 
        if(mAdmiddleview != null) {
            mAdmiddleview.pause();
        }
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(mAct);
        }        
    }

    /**
     * Mirrors pause for the same three ads.
     */
    public void resume() {
        if(mAdview != null) {
            mAdview.resume();
        } 
        if(mAdmiddleview != null) {
            mAdmiddleview.resume();
        }
        if(mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(mAct);
        }  
    }


    /**
     * Shows the rewarded video only if it has finished loading; otherwise nothing happens and no
     * load is started here, so callers can wait for onRewardedVideoAdLoaded before calling.
     * Exceptions during the show are swallowed.
     */
    public void showRewardAd() {
        if(mRewardedVideoAd == null || mAct == null) {
            return;
        }
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    if(mRewardedVideoAd.isLoaded())
                    {
                        mRewardedVideoAd.show();
                    }
                } catch(Exception e) {}
            }
        });
    }
}
