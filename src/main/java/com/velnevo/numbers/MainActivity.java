/*
 * Shows a number quiz card: tapping the card area picks a random number from 0 to 100, the unlock
 * button reveals the word stored at that same index in an asset word list, and in the free build a
 * play button speaks that word through SpeechHelper. onCreate binds the views, loads the list and
 * attaches the listeners, then sets premiumState from the pro check and initializes speech only
 * for the free build. It also loads a banner ad and registers a rating prompt, and onDestroy
 * releases speech for the free build.
 */
package com.velnevo.numbers;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velnevo.numbers.zh.R;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

import pro.ProVersionChecker;

import speech.SpeechHelper;

public class MainActivity extends AppCompatActivity {
    /**
     * 0 marks the free build and 1 the pro build; it decides whether the play button is shown and
     * tinted and whether speech is released in onDestroy.
     */
    private int premiumState;

    private TextView numberView, translationView, clickableArea, cardBackground;
    private ImageButton unlockButton;
    private ImageButton playButton;
    private ImageView touchIcon;

    private String word;
    /**
     * Index of the number on screen; getWord(number) reads the word list at it, so line k of the
     * asset, counting from 0, must hold the word for k.
     */
    private int number;

    private ArrayList<String> words = new ArrayList<>();
    private Resources resources;
    private AdRequest adRequest;
    private AdView adView;

    private void showRandomNumber() {
        // nextInt(101) yields 0 to 100 inclusive, so the list needs at least 101 lines for every
        // number to have a word.
        number = (new Random()).nextInt(101);
        numberView.setText(String.valueOf(number));
    }

    /**
     * Clearing first keeps a repeated call from appending duplicates; if reading fails, the
     * message is printed and the list keeps whatever lines were read before the failure.
     */
    private void loadWordList() {
        words.clear();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("wordlist.txt")))) {
            String line;
            while ((line = br.readLine()) != null) {
                words.add(line);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    private void setupClickableAreaListener() {
        clickableArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts a new round: the hint icon and the old word are hidden and the
                // unlock button is shown again.
                touchIcon.setVisibility(View.INVISIBLE);
                translationView.setVisibility(View.INVISIBLE);
                unlockButton.setVisibility(View.VISIBLE);
                if (premiumState == 0) playButton.setVisibility(View.VISIBLE);

                showRandomNumber();

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setCornerRadius(70);

                // Both buttons are re-tinted with the primary color on every new number.
                int color = resources.getColor(R.color.colorPrimary);
                if (premiumState == 0) playButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                unlockButton.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            }
        });
    }

    private void setupPlayButtonListener() {
        if (premiumState == 0) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The word is looked up at click time, so it always matches the number
                    // currently on screen.
                    word = getWord(number);
                    SpeechHelper.getInstance().speak(word);
                }
            });
        }
    }

    private void setupUnlockButtonListener() {
        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlock stays hidden until the next card tap, so each number is revealed once.
                unlockButton.setVisibility(View.INVISIBLE);
                if (premiumState == 0) playButton.setVisibility(View.VISIBLE);

                word = getWord(number);

                // The word is shown upper-cased, while the play button speaks it unchanged.
                translationView.setText(word.toUpperCase());
                translationView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Returns the line at index; an index at or past the list size, for example 100 with only 100
     * lines loaded, gets the fixed error text instead.
     */
    public String getWord(int index) {
        if (index >= words.size()) {
            return "There has been an error, please pray for an update";
        } else {
            return words.get(index);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //get view references
        numberView = findViewById(R.id.tv_number_view);
        translationView = findViewById(R.id.tv_translation);
        unlockButton = findViewById(R.id.b_unlock);
        touchIcon = findViewById(R.id.iv_touch_icon);
        clickableArea = findViewById(R.id.tv_clickable_area);
        cardBackground = findViewById(R.id.tv_card_background);
        playButton = findViewById(R.id.play_button);
        resources = getResources();

        //load word list and setup listeners
        loadWordList();
        setupUnlockButtonListener();
        setupClickableAreaListener();
        setupPlayButtonListener();

        // Play stays hidden until the first card tap, which shows it in the free build.
        playButton.setVisibility(View.INVISIBLE);



        if (ProVersionChecker.isProVersion(this)) {
            //Pro app
            premiumState = 1;

        } else {
            // Free app, set up speech for the play button
            SpeechHelper.init(this, getPackageName());

            premiumState = 0;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adView = findViewById(R.id.adView);
        // Blocking descendant focus keeps the ad's inner views from taking focus.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The rating prompt may appear from the tenth launch, with no minimum install days, and
        // reappears one day after "later" is chosen.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(10)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        Log.d(MainActivity.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the free build called SpeechHelper.init, so only it releases the helper.
        if (premiumState == 0) SpeechHelper.getInstance().release();
    }

}
