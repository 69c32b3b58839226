/*
 * Runs one spot-the-difference level with seven differences. onCreateView inflates the layout,
 * puts this level's picture in Const.finalBitmap, clears the seven found-flags and the shared
 * Const.isDialogShow flag, starts loading an interstitial ad and sends taps from every marker view
 * to onClick. onClick maps each tap to one flag and marks that difference found, playing a short
 * sound the first time. Once all seven flags are true it calls displayCongrats. That dialog's Next
 * path may show the preloaded ad before replacing this fragment with Fragment2, while Back and the
 * back key replace it with a fresh Fragment1.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment1Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

/**
 * Acts as its own click listener, so a single onClick receives taps from all 24 marker views
 * registered in onCreateView.
 */
public class Fragment1 extends Fragment implements View.OnClickListener {

    private Fragment1Binding binding;
    /**
     * mpG plays the short per-find sound and mpC the closing voice; both are created in
     * onCreateView, and mpG is also released when the congratulations dialog opens.
     */
    private MediaPlayer mpG, mpC;
    /**
     * One found-flag per difference; onClick only ever sets them to true and only onCreateView
     * clears them, so progress lasts as long as this view.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN;
    /**
     * Holds the preloaded interstitial, or null while loading, after a failed load, or once an ad
     * has been shown; the Next button branches on this.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "mInterstitialAd";
    private CommonFunctions commonFunctions;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_1, container, false);
        View view = binding.getRoot();
        // Stores the level's image in the static Const.finalBitmap, replacing whatever a
        // previously shown level put there.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f1);
        // Flags are reset here rather than left to field defaults because one fragment instance
        // can create its view more than once.
        ONE = false;
        TWO = false;
        THREE = false;
        FOUR = false;
        FIVE = false;
        SIX = false;
        SEVEN = false;
        // Cleared so this level's dialog can appear; displayCongrats sets it back to true on its
        // first call.
        Const.isDialogShow = false;

        // Starts the asynchronous ad request early so an ad has time to load before all
        // differences are found.
        loadIntAdd();

        // Each difference has several tappable views; every one goes to onClick, which groups them
        // by id.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);
        binding.option2.setOnClickListener(this);
        binding.option2b.setOnClickListener(this);
        binding.option3.setOnClickListener(this);
        binding.option3b.setOnClickListener(this);
        binding.option4.setOnClickListener(this);
        binding.option4b.setOnClickListener(this);
        binding.option5.setOnClickListener(this);
        binding.option5b.setOnClickListener(this);
        binding.option6.setOnClickListener(this);
        binding.option6b.setOnClickListener(this);
        binding.option6m.setOnClickListener(this);
        binding.option6bm.setOnClickListener(this);
        binding.option6n.setOnClickListener(this);
        binding.option6bn.setOnClickListener(this);
        binding.option7.setOnClickListener(this);
        binding.option7b.setOnClickListener(this);
        binding.option7m.setOnClickListener(this);
        binding.option7bm.setOnClickListener(this);
        binding.option7n.setOnClickListener(this);
        binding.option7bn.setOnClickListener(this);
        binding.option7o.setOnClickListener(this);
        binding.option7bo.setOnClickListener(this);

        // MediaPlayer.create returns prepared players, so start() can be called on them directly
        // later.
        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);

        commonFunctions = new CommonFunctions();
        // The second argument, 7, equals the number of found-flags in this level.
        commonFunctions.showPopUp(getContext(), 7);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mpG.release();
        mpC.release();
    }

    @Override
    public void onClick(View v) {
        // Taps are grouped by difference: any id in a group sets the same flag, repaints that
        // difference's views, plays the sound only if the flag was still false, and then tests the
        // other six flags. The tap that finds the last difference therefore triggers the dialog.
        // Example: with ONE to FIVE and SEVEN already true, a tap on option6m sets SIX and calls
        // displayCongrats.
        switch (v.getId()) {
            case R.id.option1:
            case R.id.option1b:
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);
                // Checking the old flag value keeps repeat taps silent; it also keeps mpG.start()
                // from running after displayCongrats has released mpG, because by then every flag
                // is true.
                if (!ONE) {
                    mpG.start();
                }
                ONE = true;
                // Tapping a found difference again after all seven are found calls displayCongrats
                // again, which its isDialogShow check turns into a no-op.
                if(TWO && THREE && FOUR && FIVE && SIX && SEVEN) {
                    displayCongrats();
                }
                break;
            case R.id.option2:
            case R.id.option2b:
                binding.option2.setImageResource(R.drawable.selected_choice);
                binding.option2b.setImageResource(R.drawable.selected_choice);
                if (!TWO) {
                    mpG.start();
                }
                TWO = true;
                if(ONE && THREE && FOUR && FIVE && SIX && SEVEN) {
                    displayCongrats();
                }
                break;
            case R.id.option3:
            case R.id.option3b:
                binding.option3.setImageResource(R.drawable.selected_choice);
                binding.option3b.setImageResource(R.drawable.selected_choice);
                if (!THREE) {
                    mpG.start();
                }
                THREE = true;
                if(ONE && TWO && FOUR && FIVE && SIX && SEVEN) {
                    displayCongrats();
                }
                break;
            case R.id.option4:
            case R.id.option4b:
                binding.option4.setImageResource(R.drawable.selected_choice);
                binding.option4b.setImageResource(R.drawable.selected_choice);
                if (!FOUR) {
                    mpG.start();
                }
                FOUR = true;
                if(ONE && TWO && THREE && FIVE && SIX && SEVEN) {
                    displayCongrats();
                }
                break;
            case R.id.option5:
            case R.id.option5b:
                binding.option5.setImageResource(R.drawable.selected_choice);
                binding.option5b.setImageResource(R.drawable.selected_choice);
                if (!FIVE) {
                    mpG.start();
                }
                FIVE = true;
                if(ONE && TWO && THREE && FOUR && SIX && SEVEN) {
                    displayCongrats();
                }
                break;
            case R.id.option6:
            case R.id.option6b:
            case R.id.option6m:
            case R.id.option6bm:
            case R.id.option6n:
            case R.id.option6bn:
                // This group and the next paint with half_lc instead of selected_choice.
                binding.option6.setImageResource(R.drawable.half_lc);
                binding.option6b.setImageResource(R.drawable.half_lc);
                binding.option6m.setImageResource(R.drawable.half_lc);
                binding.option6bm.setImageResource(R.drawable.half_lc);
                if (!SIX) {
                    mpG.start();
                }
                SIX = true;
                if(ONE && TWO && THREE && FOUR && FIVE && SEVEN) {
                    displayCongrats();
                }
                break;
            case R.id.option7:
            case R.id.option7b:
            case R.id.option7m:
            case R.id.option7bm:
            case R.id.option7n:
            case R.id.option7bn:
            case R.id.option7o:
            case R.id.option7bo:
                binding.option7.setImageResource(R.drawable.half_lc);
                binding.option7b.setImageResource(R.drawable.half_lc);
                binding.option7m.setImageResource(R.drawable.half_lc);
                binding.option7bm.setImageResource(R.drawable.half_lc);
                if (!SEVEN) {
                    mpG.start();
                }
                SEVEN = true;
                if(ONE && TWO && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;
        }
    }

    /**
     * Builds and shows the end-of-level dialog at most once per view creation, guarded by the
     * static Const.isDialogShow flag that onCreateView clears.
     */
    private void displayCongrats() {
        if (!Const.isDialogShow) {
            Const.isDialogShow = true;
            Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Pads the dialog root by the system bar insets so its content stays clear of the
            // status and navigation bars; returning the insets unconsumed lets child views see
            // them too.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            });
            // A transparent window background lets the congrats layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Stops the find sound if it is still playing and frees it before the closing voice
            // starts, since every difference is found by now.
            if (mpG.isPlaying()) {
                mpG.stop();
            }
            mpG.release();
            mpC.start();

            NeumorphCardView backBtn = dialog.findViewById(R.id.back_btn);
            NeumorphCardView nextBtn = dialog.findViewById(R.id.next_btn);
            // With a loaded ad, the move to Fragment2 waits for the ad's dismissal or failure
            // callback; without one, it happens at once.
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());

                        // onAdShowedFullScreenContent clears mInterstitialAd so the same ad object
                        // is not shown twice, and onAdDismissedFullScreenContent requests a fresh
                        // one before moving on.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                loadIntAdd();
                                loadFragment(new Fragment2());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment2());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment2());
                        dialog.cancel();
                    }
                }
            });
            // Back restarts the level: the new Fragment1 starts with cleared flags, and its
            // onCreateView clears Const.isDialogShow.
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragment(new Fragment1());
                    dialog.cancel();
                }
            });
            // Returning true for every key consumes all key events, so the dialog's default back
            // handling never runs; instead a back key release swaps in a new Fragment1 and
            // dismisses the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment1());
                        dialog.dismiss();
                    }
                    return true;
                }
            });
            // Taps outside do not close the dialog, leaving the two buttons and the back key as
            // the ways out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Swaps the fragment shown in R.id.container. commitAllowingStateLoss does not throw if the
     * activity's state was already saved, but the change can then be lost when that state is
     * restored.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Requests one interstitial asynchronously. On success the ad is kept in mInterstitialAd; on
     * failure the field is set to null, so the Next button goes straight to the next level.
     */
    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getString(R.string.interstial), adRequest, new InterstitialAdLoadCallback() {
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
