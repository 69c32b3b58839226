/*
 * Runs one find-the-differences level. Each difference is a group of tappable image views, and a
 * tap on any view of a group marks that group's images, plays a short sound on the first tap only,
 * and sets that group's flag. onCreateView resets the six flags and the shared Const.isDialogShow
 * guard, puts the level picture in Const.finalBitmap, starts loading an interstitial ad and routes
 * every listener to onClick. When all six flags are true, displayCongrats opens one dialog. Its
 * next button leads to Fragment16, after the ad if one has loaded, and its back button and the
 * back key replace the level with a new Fragment15.
 */
package com.cyvevia.findthedifferencesspotit.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyvevia.findthedifferencesspotit.R;
import com.cyvevia.findthedifferencesspotit.databinding.Fragment15Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

/**
 * Acts as its own click listener, so a single onClick switch on the view id serves every option
 * view.
 */
public class Fragment15 extends Fragment implements View.OnClickListener {

    /**
     * One flag per difference, all false after onCreateView. A flag turns true on the first tap of
     * its group and never goes back, so repeat taps neither replay the sound nor count twice.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE, SIX;
    /**
     * mpG plays for each newly found difference and mpC plays when the congrats dialog opens. Both
     * are created in onCreateView and released in onDestroyView.
     */
    private MediaPlayer mpG, mpC;
    /**
     * Null until the callback in loadIntAdd delivers an ad, and null again after that ad is shown
     * or a load fails. The next button checks it to choose between showing the ad and moving
     * straight on.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "mInterstitialAd";

    private Fragment15Binding binding;
    private CommonFunctions commonFunctions;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_15, container, false);
        View view = binding.getRoot();

        // Decodes this level's picture into the shared static field, replacing whatever an earlier
        // level stored there.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f15);
        ONE = false;
        TWO = false;
        THREE = false;
        FOUR = false;
        FIVE = false;
        SIX = false;
        // This guard is static and outlives a level. It must be cleared here, or a dialog opened
        // on an earlier level would block this level's congrats.
        Const.isDialogShow = false;

        // The load is asynchronous and its result arrives later through the callback, so
        // mInterstitialAd may still be null when the dialog appears.
        loadIntAdd();

        // Each view registered here reaches onClick, where its id picks one of the six
        // differences.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);

        binding.option2.setOnClickListener(this);
        binding.option2b.setOnClickListener(this);
        binding.option2m.setOnClickListener(this);
        binding.option2bm.setOnClickListener(this);

        binding.option3.setOnClickListener(this);
        binding.option3b.setOnClickListener(this);
        binding.option3m.setOnClickListener(this);
        binding.option3bm.setOnClickListener(this);

        binding.option4.setOnClickListener(this);
        binding.option4b.setOnClickListener(this);
        binding.option4m.setOnClickListener(this);
        binding.option4bm.setOnClickListener(this);

        binding.option5.setOnClickListener(this);
        binding.option5b.setOnClickListener(this);
        binding.option5m.setOnClickListener(this);
        binding.option5bm.setOnClickListener(this);

        binding.option6.setOnClickListener(this);
        binding.option6b.setOnClickListener(this);
        binding.option6m.setOnClickListener(this);
        binding.option6bm.setOnClickListener(this);

        // MediaPlayer.create returns an already prepared player, so onClick and displayCongrats
        // can call start() directly.
        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);


        commonFunctions = new CommonFunctions();
        commonFunctions.showPopUp(getContext(), 6);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A released player cannot be started again. A fresh pair is created on the next
        // onCreateView.
        mpG.release();
        mpC.release();
    }

    @Override
    public void onClick(View view) {
        // Each run of case labels belongs to one difference. For example, a tap on option3m while
        // THREE is false swaps all four option3 images to half_lc, plays mpG and sets THREE. A
        // second tap only reassigns the same images.
        switch (view.getId()) {
            case R.id.option1:
            case R.id.option1b:
            case R.id.option1bm:
            case R.id.option1m:
                // Differences one and two mark only the plain and b views, using selected_choice.
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);

                if (!ONE)
                    mpG.start();
                ONE = true;
                // Each case sets its own flag before checking the other five, so the last
                // difference found opens the dialog. With ONE to FIVE already true, the first tap
                // on any group-six view calls displayCongrats.
                if (TWO && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;

            case R.id.option2:
            case R.id.option2b:
            case R.id.option2bm:
            case R.id.option2m:
                binding.option2.setImageResource(R.drawable.selected_choice);
                binding.option2b.setImageResource(R.drawable.selected_choice);

                if (!TWO)
                    mpG.start();
                TWO = true;
                if (ONE && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;

            case R.id.option3:
            case R.id.option3b:
            case R.id.option3bm:
            case R.id.option3m:
                // Differences three to six mark all four views of the group, including the m
                // variants, with half_lc.
                binding.option3m.setImageResource(R.drawable.half_lc);
                binding.option3bm.setImageResource(R.drawable.half_lc);

                binding.option3.setImageResource(R.drawable.half_lc);
                binding.option3b.setImageResource(R.drawable.half_lc);

                if (!THREE)
                    mpG.start();
                THREE = true;
                if (ONE && TWO && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;

            case R.id.option4:
            case R.id.option4b:
            case R.id.option4bm:
            case R.id.option4m:
                binding.option4m.setImageResource(R.drawable.half_lc);
                binding.option4bm.setImageResource(R.drawable.half_lc);

                binding.option4.setImageResource(R.drawable.half_lc);
                binding.option4b.setImageResource(R.drawable.half_lc);

                if (!FOUR)
                    mpG.start();
                FOUR = true;
                if (ONE && TWO && THREE && FIVE && SIX) {
                    displayCongrats();
                }
                break;

            case R.id.option5:
            case R.id.option5b:
            case R.id.option5bm:
            case R.id.option5m:
                binding.option5m.setImageResource(R.drawable.half_lc);
                binding.option5bm.setImageResource(R.drawable.half_lc);

                binding.option5.setImageResource(R.drawable.half_lc);
                binding.option5b.setImageResource(R.drawable.half_lc);

                if (!FIVE)
                    mpG.start();
                FIVE = true;
                if (ONE && TWO && THREE && FOUR && SIX) {
                    displayCongrats();
                }
                break;

            case R.id.option6:
            case R.id.option6b:
            case R.id.option6bm:
            case R.id.option6m:
                binding.option6.setImageResource(R.drawable.half_lc);
                binding.option6b.setImageResource(R.drawable.half_lc);

                binding.option6m.setImageResource(R.drawable.half_lc);
                binding.option6bm.setImageResource(R.drawable.half_lc);

                if (!SIX)
                    mpG.start();
                SIX = true;
                if (ONE && TWO && THREE && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
        }
    }

    private void displayCongrats() {

        // Once every flag is true, each further tap in any group calls displayCongrats again. This
        // check keeps those taps from stacking more dialogs.
        if (!Const.isDialogShow) {
            Const.isDialogShow = true;
            final Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            // The Android framework requires a window feature to be requested before
            // setContentView adds content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);

            // Pads the dialog's root layout by the system bar insets so its content stays clear of
            // the status and navigation bars. The insets are returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);

                return insets;
            });

            // A transparent window background lets only the congrats layout show, without the
            // theme's own dialog background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Stops the find sound if it is still playing, so it does not overlap the
            // congratulation voice.
            if (mpG.isPlaying())
                mpG.stop();
            mpG.release();
            mpC.start();

            NeumorphCardView backButton = dialog.findViewById(R.id.back_btn);
            NeumorphCardView nextButton = dialog.findViewById(R.id.next_btn);

            // If an ad has loaded, the switch to Fragment16 waits for the ad's dismissal or
            // failure callback. Otherwise the level changes at once.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterstitialAd != null)
                    {

                        mInterstitialAd.show(getActivity());
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                           // Starts another ad load, then swaps in the next level and closes the
                           // dialog.
                           loadIntAdd();
                                loadFragment(new Fragment16());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError e) {
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment16());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown, because an interstitial ad object is shown
                                // only once. A later press has to wait for a new load.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    }

                    else  {

                        loadFragment(new Fragment16());
                        dialog.cancel();
                    }

                }
            });
            // Replays the level with a new Fragment15, whose onCreateView resets every flag and
            // the dialog guard.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragment(new Fragment15());
                    dialog.cancel();
                }
            });

            // Back key restarts this level; every key is consumed
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acting only on ACTION_UP keeps one back press from reloading the level
                    // twice, once for the down event and once for the up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment15());
                        dialog.dismiss();
                    }
                    return true;
                }
            });
            // With outside touches ignored and every key consumed, the dialog closes only through
            // its two buttons or the back key handler.
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();
        }
    }

    private void loadFragment(Fragment fragment) {
        // Replaces whatever fragment occupies R.id.container. commitAllowingStateLoss lets the
        // commit proceed even after the activity has saved its state, but then the change is not
        // kept in that saved state.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }


    private void loadIntAdd(){

        AdRequest adRequest = new AdRequest.Builder().build();

        // Uses the ad unit id from the interstial string resource with a default request. Success
        // stores the ad, and failure logs the message and clears the field.
        InterstitialAd.load(getContext(),getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

    }

}
