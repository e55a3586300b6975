/*
 * Runs an Activity wired to Admob the way a game would, under Robolectric, and prints what each
 * step leaves on screen. GameActivity sets the analytics listener, then creates the bottom banner,
 * the centred middle banner, the interstitial and the rewarded video, and passes its pause, resume
 * and destroy on to Admob. The single test drives that Activity through step. Each step runs one
 * action, drains the main looper so queued ad loads finish, then prints the content views and the
 * latest toast.
 */
package com.evvolia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evvolia.utils.Admob;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * An Activity that uses Admob as an app does, launched under Robolectric, which hosts it here.
 * Run it with: mvn -B -q test -Dtest=AdmobExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobExample {

    public static class GameActivity extends Activity {
        Admob admob;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            admob = new Admob(this);
            // The listener gets an event name, an ad format and an adapter name, and the adapter
            // name may be null, as AdmobTest's listener allows.
            admob.createfirebaselistener((eventName, adFormat, adapter) ->
                    System.out.println("  analytics: " + eventName + " " + adFormat + " via " + adapter));
            // The layout was designed 1280 px high, with 150 px of it kept for the banner.
            admob.createBannerAd(AdSize.SMART_BANNER, Gravity.BOTTOM, "banner-unit", 150, 1280);
            // The middle banner uses the fixed BANNER size and has no height limit, so AdmobTest
            // expects it to be 50 px high at mdpi.
            admob.createMiddleAd(AdSize.BANNER, Gravity.CENTER, "middle-unit");
            admob.createFullAd("interstitial-unit");
            // Per AdmobTest, this callback hears of every finished load, including the reload
            // after each showing, and gets the amount granted by a watched video.
            admob.createRewardAd("reward-unit", new Admob.adReawrdListenerCallback() {
                public void onRewarded(int amount) {
                    System.out.println("  reward: " + amount);
                }

                public void onRewardedVideoAdLoaded() {
                    System.out.println("  rewarded video loaded");
                }
            });
        }

        @Override
        protected void onPause() {
            // Ads are paused before the Activity's own pause and resumed after its resume, so
            // their loads are held for the whole time the Activity is not resumed.
            admob.pause();
            super.onPause();
        }

        @Override
        protected void onResume() {
            super.onResume();
            admob.resume();
        }

        @Override
        protected void onDestroy() {
            // The ads are destroyed before the Activity, which drops any load still queued on the
            // looper.
            admob.destroy();
            super.onDestroy();
        }
    }

    /**
     * The launch step sets this, and step reads the Activity from it after every action, so launch
     * must run first.
     */
    private ActivityController<GameActivity> controller;

    private void step(String what, Runnable action) {
        System.out.println(what);
        action.run();
        // Ad load results are posted to the main looper; idling runs them now so the printout
        // shows their effect.
        shadowOf(Looper.getMainLooper()).idle();
        GameActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // Views are compared by identity to pick out the two Admob banners; any other child
            // prints its toString.
            String name = view == activity.admob.getBannerAd() ? "banner"
                    : view == activity.admob.getMiddleAd() ? "middle banner" : view.toString();
            System.out.println("  on the content: " + name + ", " + view.getMinimumHeight() + " px high, "
                    + (view.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        }
        // This is null until some step has shown a toast; the rewarded video's success toast is
        // expected to appear here.
        System.out.println("  latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void run() {
        // setup() runs create, start and resume, so the ads exist and their loads are queued
        // before step idles the looper.
        step("launch", () -> controller = Robolectric.buildActivity(GameActivity.class).setup());
        Admob admob = controller.get().admob;
        step("show the banner and the middle banner", () -> admob.admobsView(true, true, false));
        step("tap the banner", () -> admob.getBannerAd().performClick());
        step("show the interstitial", admob::fullOnlyView);
        step("show the rewarded video", admob::showRewardAd);
        // Pausing holds pending loads, and resume delivers held results at once rather than
        // through the looper.
        step("pause", controller::pause);
        step("resume", controller::resume);
        // The pause, stop, destroy order follows a real Activity shutdown, and Admob's destroy
        // runs inside onDestroy.
        step("finish", () -> controller.pause().stop().destroy());
    }
}
