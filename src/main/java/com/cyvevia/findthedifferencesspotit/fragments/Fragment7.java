/*
 * Runs a level built like Fragment6, but with six difference flags: taps on hotspot views mark a
 * difference, play a chime the first time, and open the congrats dialog once every flag is set.
 * Differences 2, 4 and 5 have only two views each and are marked with the selected_choice
 * drawable, while the others use half_lc. The dialog's next button goes on to Fragment8, through
 * the interstitial requested in onCreateView when it has loaded, and its back button or the back
 * key rebuilds Fragment7. The static Const.isDialogShow flag is reset in onCreateView and stops a
 * second dialog from opening.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment7Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

/** Level 7: six differences, flags ONE to SIX. */
public class Fragment7 extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView; onClick uses it to swap the images of the tapped difference's views.
     */
    private Fragment7Binding binding;
    /**
     * mpG is the per-find chime and mpC the congratulation voice; both are released in
     * onDestroyView, and displayCongrats releases mpG as well.
     */
    private MediaPlayer mpG, mpC;
    /**
     * One flag per difference, set true by onClick and only cleared by onCreateView; the level is
     * solved when all six are true.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE, SIX;
    /**
     * Null until loadIntAdd succeeds, and cleared again when loading fails or once the ad has been
     * shown.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "mInterstitialAd";
    private CommonFunctions commonFunctions;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_7, container, false);
        View view = binding.getRoot();
        // Replaces the picture that the previous level stored in this static field.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f7);
        ONE = false;
        TWO = false;
        THREE = false;
        FOUR = false;
        FIVE = false;
        SIX = false;
        // Cleared because the previous level's dialog left this static guard true, and a true
        // value would stop displayCongrats from running here.
        Const.isDialogShow = false;

        // Load the ad while the level is played so the next button can show it.
        loadIntAdd();

        // Differences 1 and 3 register four views, 2, 4 and 5 two views, and 6 six views, all
        // routed to onClick.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);
        binding.option1m.setOnClickListener(this);
        binding.option1bm.setOnClickListener(this);
        binding.option2.setOnClickListener(this);
        binding.option2b.setOnClickListener(this);
        binding.option3.setOnClickListener(this);
        binding.option3b.setOnClickListener(this);
        binding.option3m.setOnClickListener(this);
        binding.option3bm.setOnClickListener(this);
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

        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);

        commonFunctions = new CommonFunctions();
        // The number passed matches this level's six difference flags.
        commonFunctions.showPopUp(getContext(), 6);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both players are tied to this view; a new view makes a new pair.
        mpG.release();
        mpC.release();
    }

    @Override
    public void onClick(View v) {
        // Each case marks one difference. For example, with ONE, TWO, THREE, FIVE and SIX true, a
        // tap on option4 shows selected_choice on both option4 views, plays the chime, sets FOUR,
        // and opens the congrats dialog.
        switch (v.getId()) {
            case R.id.option1:
            case R.id.option1b:
            case R.id.option1m:
            case R.id.option1bm:
                binding.option1.setImageResource(R.drawable.half_lc);
                binding.option1b.setImageResource(R.drawable.half_lc);
                binding.option1m.setImageResource(R.drawable.half_lc);
                binding.option1bm.setImageResource(R.drawable.half_lc);
                // The chime plays only for the first find of this difference; later taps are
                // silent.
                if (!ONE) {
                    mpG.start();
                }
                ONE = true;
                if(TWO && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option2:
            case R.id.option2b:
                // These two-view differences use the selected_choice image instead of half_lc.
                binding.option2.setImageResource(R.drawable.selected_choice);
                binding.option2b.setImageResource(R.drawable.selected_choice);
                if (!TWO) {
                    mpG.start();
                }
                TWO = true;
                if(ONE && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option3:
            case R.id.option3b:
            case R.id.option3m:
            case R.id.option3bm:
                binding.option3.setImageResource(R.drawable.half_lc);
                binding.option3b.setImageResource(R.drawable.half_lc);
                binding.option3m.setImageResource(R.drawable.half_lc);
                binding.option3bm.setImageResource(R.drawable.half_lc);
                if (!THREE) {
                    mpG.start();
                }
                THREE = true;
                if(ONE && TWO && FOUR && FIVE && SIX) {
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
                if(ONE && TWO && THREE && FIVE && SIX) {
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
                if(ONE && TWO && THREE && FOUR && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option6:
            case R.id.option6b:
            case R.id.option6m:
            case R.id.option6bm:
            case R.id.option6n:
            case R.id.option6bn:
                binding.option6.setImageResource(R.drawable.half_lc);
                binding.option6b.setImageResource(R.drawable.half_lc);
                binding.option6m.setImageResource(R.drawable.half_lc);
                binding.option6bm.setImageResource(R.drawable.half_lc);
                if (!SIX) {
                    mpG.start();
                }
                SIX = true;
                // Completion is checked from whichever difference was found last, so any order of
                // finds ends the level.
                if(ONE && TWO && THREE && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
        }
    }

    private void displayCongrats() {
        // Lets only one dialog open per level, even when solved hotspots are tapped again.
        if (!Const.isDialogShow) {
            Const.isDialogShow = true;
            Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Pads the dialog content by the system-bar insets and leaves the insets unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            });
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // All flags are true at this point, so onClick no longer starts mpG in this view; the
            // chime is stopped and released so the voice plays on its own.
            if (mpG.isPlaying()) {
                mpG.stop();
            }
            mpG.release();
            mpC.start();

            NeumorphCardView backBtn = dialog.findViewById(R.id.back_btn);
            NeumorphCardView nextBtn = dialog.findViewById(R.id.next_btn);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the ad when one is ready and moves to Fragment8 from its dismiss or
                    // failure callback; otherwise it moves on immediately.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Starts the next ad load, since the shown ad cleared
                                // mInterstitialAd.
                                loadIntAdd();
                                loadFragment(new Fragment8());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment8());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An interstitial is single-use, so the reference is cleared as
                                // soon as the ad appears.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment8());
                        dialog.cancel();
                    }
                }
            });
            // Restarts the level with a new Fragment7 instance, whose onCreateView clears the
            // flags and the guard.
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragment(new Fragment7());
                    dialog.cancel();
                }
            });
            // Only the release of the back key acts; every key event is consumed, so the dialog
            // cannot be closed with back in any other way.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment7());
                        dialog.dismiss();
                    }
                    return true;
                }
            });
            // Leaves the two buttons and the back key as the only ways out of the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Swaps the fragment shown in the container; commitAllowingStateLoss does not throw if the
     * activity has already saved its state.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts an asynchronous interstitial load; the callback fills mInterstitialAd on success and
     * clears it on failure.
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
