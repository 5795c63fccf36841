// Replacement for the rating-prompt library, handing on to the served Android-Rate.
package rating;

import android.app.Activity;
import android.content.Context;

import hotchemi.android.rate.AppRate;

public class RatePrompt {
    private final AppRate appRate;

    private RatePrompt(AppRate appRate) {
        this.appRate = appRate;
    }

    public static RatePrompt with(Context context) {
        return new RatePrompt(AppRate.with(context));
    }

    public RatePrompt setInstallDays(int days) {
        appRate.setInstallDays(days);
        return this;
    }

    public RatePrompt setLaunchTimes(int times) {
        appRate.setLaunchTimes(times);
        return this;
    }

    public RatePrompt setRemindInterval(int days) {
        appRate.setRemindInterval(days);
        return this;
    }

    public RatePrompt setShowLaterButton(boolean show) {
        appRate.setShowLaterButton(show);
        return this;
    }

    public RatePrompt setDebug(boolean debug) {
        appRate.setDebug(debug);
        return this;
    }

    public RatePrompt setOnClickListener(OnRateButtonClickListener listener) {
        appRate.setOnClickButtonListener(listener::onClick);
        return this;
    }

    public void monitor() {
        appRate.monitor();
    }

    public static void showIfMeetsConditions(Activity activity) {
        AppRate.showRateDialogIfMeetsConditions(activity);
    }
}
