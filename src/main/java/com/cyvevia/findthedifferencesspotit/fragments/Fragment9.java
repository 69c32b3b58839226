/*
 * Runs the six-spot puzzle that follows Fragment8. Each group of clickable views stands for one
 * spot. A tap marks that spot's images, plays a sound the first time and sets its flag. Once all
 * six flags are set, displayCongrats shows a dialog, at most once per view. In that dialog, Next
 * leads to Fragment10, after an interstitial if one is loaded, and Back replays this puzzle. The
 * found flags, the shared Const.isDialogShow guard and the two media players are all reset or
 * recreated in onCreateView, so the click handling relies on that method having run.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment9Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

public class Fragment9 extends Fragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView and read by every click case.
     */
    private Fragment9Binding binding;
    /**
     * mpG marks each newly found spot and mpC the completion; both belong to the current view and
     * are released in onDestroyView.
     */
    private MediaPlayer mpG, mpC;
    /**
     * Holds a loaded interstitial, or null before loading succeeds, after a failed load, or once
     * the ad has been shown.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "mInterstitialAd";
    private CommonFunctions commonFunctions;

    public Fragment9() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_9, container, false);
        View view = binding.getRoot();
        // Replaces the shared Const.finalBitmap, left by the previous screen, with this puzzle's
        // picture.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f9);
        // Every view starts with no spots found, even when the same instance builds its view
        // again.
        ONE = TWO = THREE = FOUR = FIVE = SIX = false;
        // Fragment8's dialog leaves this shared guard true; without clearing it, this screen's
        // congratulations would never appear.
        Const.isDialogShow = false;
        // Loads the ad in the background while the puzzle is played.
        loadIntAdd();
        // Spots one and two have two clickable views each; spots three to six have four each.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);
        binding.option2.setOnClickListener(this);
        binding.option2b.setOnClickListener(this);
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
        // One player for found spots and one for completion, created fresh for this view.
        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);
        commonFunctions = new CommonFunctions();
        commonFunctions.showPopUp(getContext(), 6);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both players when the view goes away; a new view creates its own.
        mpG.release();
        mpC.release();
    }

    /**
     * One flag per spot; each stays true until the next onCreateView.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE, SIX;

    @Override
    public void onClick(View v) {
        // Each spot's ids fall through to one case; ids in no group do nothing.
        switch (v.getId()) {
            case R.id.option1:
            case R.id.option1b:
                // Spots one and two each change only their two views, to selected_choice.
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);
                // The sound plays only on the first find of a spot, never on repeat taps.
                if (!ONE)
                    mpG.start();
                ONE = true;
                // The check runs after the flag is set, so the sixth spot found opens the dialog
                // whichever it is. Example: spots 2 to 6 already found, a tap on option1b sets
                // ONE, finds the other five true and calls displayCongrats.
                if (TWO && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option2:
            case R.id.option2b:
                binding.option2.setImageResource(R.drawable.selected_choice);
                binding.option2b.setImageResource(R.drawable.selected_choice);
                if (!TWO)
                    mpG.start();
                TWO = true;
                if (ONE && THREE && FOUR && FIVE && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option3m:
            case R.id.option3:
            case R.id.option3b:
            case R.id.option3bm:
                // Spots three to six each mark all four of their views with half_lc, whichever one
                // was tapped.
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
            case R.id.option4m:
            case R.id.option4:
            case R.id.option4b:
            case R.id.option4bm:
                binding.option4.setImageResource(R.drawable.half_lc);
                binding.option4b.setImageResource(R.drawable.half_lc);
                binding.option4m.setImageResource(R.drawable.half_lc);
                binding.option4bm.setImageResource(R.drawable.half_lc);
                if (!FOUR)
                    mpG.start();
                FOUR = true;
                if (ONE && TWO && THREE && FIVE && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option5m:
            case R.id.option5:
            case R.id.option5b:
            case R.id.option5bm:
                binding.option5.setImageResource(R.drawable.half_lc);
                binding.option5b.setImageResource(R.drawable.half_lc);
                binding.option5m.setImageResource(R.drawable.half_lc);
                binding.option5bm.setImageResource(R.drawable.half_lc);
                if (!FIVE)
                    mpG.start();
                FIVE = true;
                if (ONE && TWO && THREE && FOUR && SIX) {
                    displayCongrats();
                }
                break;
            case R.id.option6m:
            case R.id.option6:
            case R.id.option6b:
            case R.id.option6bm:
                binding.option6.setImageResource(R.drawable.half_lc);
                binding.option6b.setImageResource(R.drawable.half_lc);
                binding.option6m.setImageResource(R.drawable.half_lc);
                binding.option6bm.setImageResource(R.drawable.half_lc);
                if (!SIX)
                    mpG.start();
                SIX = true;
                // After completion every later tap on a spot lands here again; the guard in
                // displayCongrats turns those calls into no-ops.
                if (ONE && TWO && THREE && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
        }
    }

    /**
     * Shows the completion dialog, wires its Next and Back buttons and the back key, and swaps mpG
     * for mpC.
     */
    private void displayCongrats() {
        if (!Const.isDialogShow) {
            // Set before the dialog is built so repeat calls return at once and mpG is released
            // only here.
            Const.isDialogShow = true;
            Dialog dialog = new Dialog(getContext(),R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Keeps the dialog content clear of the status and navigation bars by padding the root
            // layout with their insets.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // Only the congrats layout's own background shows, not a default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Stops any unfinished spot sound before the completion voice starts; mpG is never
            // started again because all the found flags are now true.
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
                    // The ad path defers navigation to the callbacks below; with no ad loaded the
                    // user goes straight to Fragment10.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());
                        // Navigation and closing the dialog happen only in these callbacks, so the
                        // dialog stays behind the ad while it is on screen.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After the ad is dismissed: request the next ad, move on to
                                // Fragment10, then close the dialog.
                                loadIntAdd();
                                loadFragment(new Fragment10());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                // If the ad cannot be shown, the user still moves on to Fragment10
                                // without a retry.
                                loadFragment(new Fragment10());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // A shown interstitial is used up, so the reference is cleared;
                                // any further Next tap takes the direct path.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment10());
                        dialog.cancel();
                    }
                }
            });
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replays this puzzle in a new Fragment9, with all six flags cleared by its
                    // onCreateView.
                    loadFragment(new Fragment9());
                    dialog.cancel();
                }
            });

            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacts on key release only, so a single back press replaces the fragment
                    // once.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment9());
                        dialog.dismiss();
                    }
                    // All keys are consumed, so the default back cancel never runs and only this
                    // handler closes the dialog on back.
                    return true;
                }
            });
            // Touches outside do nothing; the dialog closes only through its buttons or the back
            // handler.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void loadFragment(Fragment mFrag) {
        // Replaces the fragment in R.id.container with mFrag through the activity's fragment
        // manager.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, mFrag);
        // Allows the commit after the activity state is saved, since ad callbacks can arrive late;
        // the change may be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    private void loadIntAdd() {
        // Sends a default ad request for the unit id in R.string.interstial; loading is
        // asynchronous.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getContext(), getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The loaded ad is kept for the Next button.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // On failure the field is cleared, so Next skips the ad.
                        mInterstitialAd = null;
                    }
                });
    }
}
