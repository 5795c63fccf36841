/*
 * Robolectric tests that start MainActivity from the app's launch intent and check the free flow
 * (tap, unlock, word, speech), the pro flow with the key package installed, and when the rate
 * dialog appears. Expected words come from src/main/assets/wordlist.txt, read by a relative path,
 * so it depends on the working directory.
 */
package com.velnevo.numbers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.velnevo.numbers.zh.R;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.*;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Uses the real launch intent, so the manifest's launcher entry must exist. setup() takes the
     * activity through create, start and resume.
     */
    private static ActivityController<MainActivity> launch() {
        var app = RuntimeEnvironment.getApplication();
        var intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(intent);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static int tapCard(MainActivity activity) {
        activity.findViewById(R.id.tv_clickable_area).performClick();
        // Returns the number shown after one tap; the free test uses it as an index into the word
        // list.
        return Integer.parseInt(((TextView) activity.findViewById(R.id.tv_number_view)).getText().toString());
    }

    @Test
    public void freeAppShowsAndSpeaksWordForNumber() throws Exception {
        var controller = launch();
        MainActivity activity = controller.get();
        var tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Delivers SUCCESS to the engine's stored listener so the language is applied before it is
        // checked.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("zh"), tts.getCurrentLanguage());

        var unlock = activity.findViewById(R.id.b_unlock);
        int number = tapCard(activity);
        assertFalse(activity.findViewById(R.id.iv_touch_icon).isShown());
        assertTrue(unlock.isShown());
        unlock.performClick();
        var words = Files.readAllLines(Path.of("src/main/assets/wordlist.txt"));
        assertEquals(words.get(number).toUpperCase(), ((TextView) activity.findViewById(R.id.tv_translation)).getText().toString());
        assertFalse(unlock.isShown());
        assertEquals(words.get(100), activity.getWord(100));
        // Index 100 still maps to a list entry and 101 gives the fixed error text, so the test
        // treats 100 as the last word index.
        assertEquals("There has been an error, please pray for an update", activity.getWord(101));

        var play = activity.findViewById(R.id.play_button);
        assertTrue(play.isShown());
        play.performClick();
        assertEquals(words.get(number), tts.getLastSpokenText());
        controller.destroy();
        assertTrue(tts.isShutdown());
    }

    @Test
    public void proAppShowsNoPlayButtonAndSetsUpNoSpeech() {
        var key = new PackageInfo();
        // The app's package name plus ".pro" is the key that makes the pro check succeed before
        // launch.
        key.packageName = "com.velnevo.numbers.zh.pro";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(key);
        MainActivity activity = launch().get();
        tapCard(activity);
        assertFalse(activity.findViewById(R.id.play_button).isShown());
        // No engine was ever built, so pro mode skips speech setup entirely.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void rateDialogFromTenthLaunchAndRemindLaterHoldsItBack() {
        // AppRate keeps an earlier test's app.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
        // Nine launches stay below the threshold and show no dialog; the tenth shows it.
        for (int i = 0; i < 9; i++) launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Runs the work posted by the neutral (remind later) click before the next launch.
        ShadowLooper.idleMainLooper();
        launch();
        // The latest dialog is the same object, so the eleventh launch built no new one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
