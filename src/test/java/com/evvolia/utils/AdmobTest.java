/*
 * Checks Admob against the ad classes it drives, on a Robolectric Activity with an 800 x 400 dp
 * landscape mdpi screen, where dp and px are equal. Before each test, setUp builds a fresh
 * Activity and an Admob whose analytics listener records each event as "name format", so
 * assertions compare recorded lists. Ad loads finish only when the main looper is idled, which
 * lets a test inspect an ad before and after its load. A shared reward callback counts finished
 * rewarded loads and records granted amounts.
 */
package com.evvolia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Screen 800 x 400 dp: the adaptive banner is 90 dp high, SMART_BANNER 32, BANNER 50. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land-mdpi")
public class AdmobTest {
    private Activity activity;
    private ViewGroup content;
    private Admob admob;
    /**
     * Each analytics event as name and ad format, with " no adapter" appended when the adapter
     * name is null.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Integer> rewards = new ArrayList<>();
    /**
     * Counts onRewardedVideoAdLoaded calls, one for each successful rewarded load.
     */
    private int rewardLoads;

    private final Admob.adReawrdListenerCallback rewardCallback = new Admob.adReawrdListenerCallback() {
        public void onRewarded(int amount) {
            rewards.add(amount);
        }

        public void onRewardedVideoAdLoaded() {
            rewardLoads++;
        }
    };

    @Before
    public void setUp() {
        // setup() takes the Activity to resumed, so views added to the content frame are attached
        // at once.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        admob = new Admob(activity);
        admob.createfirebaselistener((name, format, adapter) ->
                events.add(name + " " + format + (adapter == null ? " no adapter" : "")));
    }

    private static void idle() {
        // Loads post their result to the main looper, so without this call no ad ever reports
        // loaded or failed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> events(String... expected) {
        return Arrays.asList(expected);
    }

    @Test
    public void bannerIsAddedHiddenThenLoadsToTheFrontAndReportsTaps() {
        // A limit and design height of 1 each allow 400 / 1 * 1 = 400 px, so the banner is never
        // dropped for its size.
        admob.createBannerAd(AdSize.SMART_BANNER, Gravity.BOTTOM, "banner-unit", 1, 1);
        AdView banner = admob.getBannerAd();
        assertSame(content, banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // This view is added above the banner; after the load the test expects the banner to be
        // the last, frontmost child.
        content.addView(new TextView(activity));

        idle();
        assertEquals(events("custom_ad_impression Banner"), events);
        assertSame(banner, content.getChildAt(content.getChildCount() - 1));

        // The AdView reports a tap only once loaded, so this click must come after the idle.
        banner.performClick();
        assertEquals(events("custom_ad_impression Banner", "custom_ad_click Banner"), events);
    }

    /**
     * Returns the created banner's minimum height in px, or 0 when Admob keeps no banner.
     */
    private int bannerHeight(AdSize asked, int limitHeight, int designHeight) {
        admob.createBannerAd(asked, Gravity.BOTTOM, "banner-unit", limitHeight, designHeight);
        return admob.getBannerAd() == null ? 0 : admob.getBannerAd().getMinimumHeight();
    }

    @Test
    public void bannerTakesTheLargestSizeThatFitsScreenHeightOverDesignHeightTimesLimit() {
        // The allowed height is 400 / 400 * limit px. At 90, the adaptive size fits: 800 * 15 /
        // 100 = 120, clamped to 90. At 89 only SMART_BANNER fits, at 32 since the screen is 400 dp
        // high. Asking for BANNER gives 50.
        assertEquals(90, bannerHeight(AdSize.SMART_BANNER, 90, 400));
        assertEquals(32, bannerHeight(AdSize.SMART_BANNER, 89, 400));
        assertEquals(50, bannerHeight(AdSize.BANNER, 89, 400));
        int viewsBefore = content.getChildCount();
        // At 49 px even BANNER's 50 is too tall, so no banner is kept and the previous one leaves
        // the content frame, one child fewer.
        assertEquals(0, bannerHeight(AdSize.BANNER, 49, 400));
        assertEquals(viewsBefore - 1, content.getChildCount());
        // SMART_BANNER's 32 px exceeds the 31 allowed, so it is dropped too.
        assertEquals(0, bannerHeight(AdSize.SMART_BANNER, 31, 400));
    }

    @Test
    public void failedLoadsDropTheBanners() {
        // An empty or null unit id fails as an invalid request once the looper runs; both banners
        // are expected to be cleared with no event logged.
        admob.createBannerAd(AdSize.SMART_BANNER, Gravity.BOTTOM, "", 1, 1);
        admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, null);
        idle();
        assertNull(admob.getBannerAd());
        assertNull(admob.getMiddleAd());
        assertEquals(events(), events);
    }

    @Test
    public void middleBannerIsAddedHiddenThenLoadsAndReportsTaps() {
        admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
        AdView middle = admob.getMiddleAd();
        assertSame(content, middle.getParent());
        assertEquals(View.GONE, middle.getVisibility());
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) middle.getLayoutParams()).gravity);
        assertEquals(50, middle.getMinimumHeight());

        idle();
        middle.performClick();
        assertEquals(events("custom_ad_impression MidBanner", "custom_ad_click MidBanner"), events);
    }

    @Test
    public void showAndHideSetTheAskedVisibility() {
        admob.createBannerAd(AdSize.SMART_BANNER, Gravity.BOTTOM, "banner-unit", 1, 1);
        admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
        AdView banner = admob.getBannerAd();
        AdView middle = admob.getMiddleAd();

        // The third argument shows the interstitial, which is not created in this test.
        admob.admobsView(true, true, false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, middle.getVisibility());
        admob.admobsView(false, false, false);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, middle.getVisibility());
        admob.bannerOnlyView(true);
        admob.middleOnlyView(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, middle.getVisibility());
        admob.bannerOnlyView(false);
        admob.middleOnlyView(false);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, middle.getVisibility());
    }

    @Test
    public void showingTheMiddleBannerBeforeItsLoadRequestsItOnceMoreUntilItIsCreatedAgain() {
        // In each pass the shows before the idle lead to a single extra request, and the show
        // after the load adds none. Each pass therefore delivers two loads, four in all.
        for (int created = 0; created < 2; created++) {
            admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
            admob.middleOnlyView(true);
            admob.admobsView(false, true, false);
            idle();
            admob.middleOnlyView(true);
            idle();
        }
        String loaded = "custom_ad_impression MidBanner";
        assertEquals(events(loaded, loaded, loaded, loaded), events);
    }

    @Test
    public void interstitialShowsWhenLoadedElseIsRequestedAndReloadsOnClose() {
        admob.createFullAd("full-unit");
        // Nothing is loaded yet, so nothing shows and another load is requested. The idle then
        // delivers loads without logging, since an interstitial logs only when shown.
        admob.fullOnlyView();
        idle();
        assertEquals(events(), events);

        // Now loaded, show() opens and at once closes the ad, which logs the impression and
        // requests the next load on close.
        admob.fullOnlyView();
        assertEquals(events("custom_ad_impression Interstitial"), events);

        idle();
        // The third flag alone shows the reloaded interstitial, logging a second impression.
        admob.admobsView(false, false, true);
        // An interstitial has no tap path, so the click is fired on its listener directly.
        admob.getFullAd().getAdListener().onAdClicked();
        assertEquals(events("custom_ad_impression Interstitial", "custom_ad_impression Interstitial",
                "custom_ad_click Interstitial"), events);
    }

    @Test
    public void rewardedVideoPlaysRewardsReloadsAndToastsSuccess() {
        admob.createRewardAd("reward-unit", rewardCallback);
        idle();
        assertEquals(1, rewardLoads);

        // show() runs opened, started, completed, rewarded with amount 1 and closed in one call.
        // The events, reward and toast are therefore all in place before any idle.
        admob.showRewardAd();
        assertEquals(events("custom_ad_impression RewardVideo", "custom_ad_click RewardVideo"), events);
        assertEquals(Arrays.asList(1), rewards);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // The reload requested by the showing finishes here as the second load.
        idle();
        assertEquals(2, rewardLoads);
    }

    @Test
    public void rewardedVideoWithoutAnAdOrACallbackGivesNothing() {
        // The empty unit id fails to load, so the callback hears of no load and show does nothing.
        admob.createRewardAd("", rewardCallback);
        idle();
        admob.showRewardAd();
        assertEquals(0, rewardLoads);

        // Without a callback the video still plays and logs its impression, but the test expects
        // no click event, reward or toast.
        admob.createRewardAd("reward-unit", null);
        idle();
        admob.showRewardAd();
        assertEquals(events("custom_ad_impression RewardVideo"), events);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void analyticsListenerSetAfterTheAdsStillReceivesTheirEvents() {
        Admob late = new Admob(activity);
        late.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
        // Events are expected to reach whichever listener is set when the load finishes, not the
        // one set when the ad was made.
        late.createfirebaselistener((name, format, adapter) -> events.add(name + " " + format));
        idle();
        assertEquals(events("custom_ad_impression MidBanner"), events);
    }

    @Test
    public void lifecycleHoldsLoadsWhilePausedAndStopsThemOnDestroy() {
        admob.createBannerAd(AdSize.SMART_BANNER, Gravity.BOTTOM, "banner-unit", 1, 1);
        admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
        admob.createRewardAd("reward-unit", rewardCallback);
        // Paused before the idle, the posted results are held instead of delivered.
        admob.pause();
        idle();
        assertEquals(events(), events);
        assertEquals(0, rewardLoads);

        // resume delivers the held results at once, without idling, so the events are already
        // recorded.
        admob.resume();
        assertEquals(events("custom_ad_impression Banner", "custom_ad_impression MidBanner"), events);
        assertEquals(1, rewardLoads);

        AdView banner = admob.getBannerAd(), middle = admob.getMiddleAd();
        // Creating each ad again detaches the old banners, and taps on them are then expected to
        // log nothing.
        admob.createBannerAd(AdSize.SMART_BANNER, Gravity.BOTTOM, "banner-unit", 1, 1);
        admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
        admob.createRewardAd("reward-unit", rewardCallback);
        assertNull(banner.getParent());
        assertNull(middle.getParent());
        events.clear();
        banner.performClick();
        middle.performClick();
        // Destroying before the idle drops the three new loads, so neither the events nor
        // rewardLoads change.
        admob.destroy();
        idle();
        assertEquals(events(), events);
        assertEquals(1, rewardLoads);
    }

    @Test
    public void nullActivityMakesEveryCallDoNothing() {
        // With no Activity, every call is expected to create nothing and report nothing, and every
        // getter returns null.
        Admob none = new Admob(null);
        none.createBannerAd(AdSize.BANNER, Gravity.BOTTOM, "banner-unit", 1, 1);
        none.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
        none.createFullAd("full-unit");
        none.createRewardAd("reward-unit", rewardCallback);
        none.admobsView(true, true, true);
        none.bannerOnlyView(true);
        none.middleOnlyView(true);
        none.fullOnlyView();
        none.showRewardAd();
        none.pause();
        none.resume();
        none.destroy();
        idle();
        assertNull(none.getBannerAd());
        assertNull(none.getMiddleAd());
        assertNull(none.getFullAd());
        assertNull(none.getRewardAd());
        assertEquals(0, rewardLoads);
    }
}
