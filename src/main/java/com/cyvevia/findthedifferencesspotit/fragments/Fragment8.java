/*
 * Runs one find-the-differences puzzle with five spots, each spot reachable through a group of
 * clickable views. onClick marks a spot's images, plays a short sound the first time that spot is
 * found and sets its flag. When all five flags are true it calls displayCongrats, which shows a
 * dialog once per view, stops the spot sound and plays the completion voice. From the dialog, Next
 * goes to Fragment9 (after an interstitial if one is loaded) and Back loads a fresh Fragment8.
 * loadIntAdd fills mInterstitialAd asynchronously, so the ad may still be missing when Next is
 * tapped.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment8Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

public class Fragment8 extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView; onClick reads it, so click handling depends on onCreateView having
     * run first.
     */
    private Fragment8Binding binding;
    /**
     * mpG plays each time a new spot is found and mpC plays once when the dialog opens; both are
     * created per view in onCreateView and released in onDestroyView.
     */
    private MediaPlayer mpG, mpC;
    /**
     * Null until a load succeeds, after a failed load, and again once the ad has been shown; the
     * Next button checks this to choose between the ad path and direct navigation.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "mInterstitialAd";
    private CommonFunctions commonFunctions;

    public Fragment8() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_8, container, false);
        View view = binding.getRoot();
        // Puts this puzzle's picture into the shared Const.finalBitmap; the next screen overwrites
        // it in its own onCreateView.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f8);
        // Clears the found flags each time the view is created, so a recreated view on the same
        // instance starts with no spots found.
        ONE = TWO = THREE = FOUR = FIVE = false;
        // The previous screen's displayCongrats leaves this shared guard true; clearing it here
        // lets this screen's dialog open.
        Const.isDialogShow = false;
        // Starts the asynchronous ad load early, giving it the whole puzzle time to finish before
        // Next is tapped.
        loadIntAdd();
        // All views of one spot group share this fragment as listener, and onClick sends each
        // group's ids to the same case.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);
        binding.option1m.setOnClickListener(this);
        binding.option1bm.setOnClickListener(this);
        binding.option2.setOnClickListener(this);
        binding.option2b.setOnClickListener(this);
        binding.option2n.setOnClickListener(this);
        binding.option2bn.setOnClickListener(this);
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
        binding.option5n.setOnClickListener(this);
        binding.option5bn.setOnClickListener(this);
        // good_one is for a newly found spot and congrat_voice is for completion; both use the
        // fragment's current context.
        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);
        commonFunctions = new CommonFunctions();
        commonFunctions.showPopUp(getContext(), 5);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees both players with the view; a recreated view gets new ones from onCreateView.
        mpG.release();
        mpC.release();
    }

    /**
     * One flag per spot, set on the first tap inside that spot's group and cleared only in
     * onCreateView.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE;
    @Override
    public void onClick(View v) {
        // Ids outside the listed groups match no case and are ignored.
        switch (v.getId()) {
            case R.id.option1:
            case R.id.option1b:
            case R.id.option1bm:
            case R.id.option1m:
                // Only option1 and option1b change image here; option1m and option1bm stay as they
                // are, although they are clickable.
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);
                // The sound plays only when the spot changes from unfound to found; repeat taps
                // redraw the images silently.
                if (!ONE)
                    mpG.start();
                ONE = true;
                // The flag is set before the check, so whichever spot is found last opens the
                // dialog. Example: spots 1, 3, 4 and 5 found, tapping option1m sets ONE, sees the
                // other four true and calls displayCongrats.
                if (TWO && THREE && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
            case R.id.option2:
            case R.id.option2b:
            case R.id.option2bn:
            case R.id.option2n:
                // Spot two's four views all get half_lc, including option2m and option2bm, which
                // have no case in this group.
                binding.option2.setImageResource(R.drawable.half_lc);
                binding.option2b.setImageResource(R.drawable.half_lc);
                binding.option2m.setImageResource(R.drawable.half_lc);
                binding.option2bm.setImageResource(R.drawable.half_lc);
                if (!TWO)
                    mpG.start();
                TWO = true;
                if (ONE && THREE && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
            case R.id.option3m:
            case R.id.option3:
            case R.id.option3b:
            case R.id.option3bm:
                binding.option3.setImageResource(R.drawable.selected_choice);
                binding.option3b.setImageResource(R.drawable.selected_choice);
                if (!THREE)
                    mpG.start();
                THREE = true;
                if (ONE && TWO && FOUR && FIVE) {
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
                if (ONE && TWO && THREE && FIVE) {
                    displayCongrats();
                }
                break;
            case R.id.option5m:
            case R.id.option5n:
            case R.id.option5:
            case R.id.option5b:
            case R.id.option5bm:
            case R.id.option5bn:
                // Six ids lead here, but only four views change image; option5n and option5bn keep
                // theirs.
                binding.option5.setImageResource(R.drawable.half_lc);
                binding.option5b.setImageResource(R.drawable.half_lc);
                binding.option5m.setImageResource(R.drawable.half_lc);
                binding.option5bm.setImageResource(R.drawable.half_lc);
                if (!FIVE)
                    mpG.start();
                FIVE = true;
                if (ONE && TWO && THREE && FOUR) {
                    displayCongrats();
                }
                break;
        }
    }

    /**
     * Builds and shows the completion dialog; after completion every tap on a found spot reaches
     * this method again, so the guard keeps it to one dialog per view.
     */
    private void displayCongrats() {
        if (!Const.isDialogShow) {
            // Setting the guard before building the dialog also keeps the mpG release below from
            // running twice.
            Const.isDialogShow = true;
            Dialog dialog = new Dialog(getContext(),R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Pads the dialog's root layout by the system bar insets so its content is not drawn
            // under the status or navigation bar.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Stops a spot sound still playing from the final find so it does not overlap the
            // completion voice; mpG is not started again because every found-flag check now skips
            // it.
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
                    // With a loaded ad, navigation waits for the ad callbacks and the dialog stays
                    // open; without one, it moves on at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Requests a new ad, then replaces this screen with Fragment9 and
                                // closes the dialog.
                                loadIntAdd();
                                loadFragment(new Fragment9());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment9());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // A shown interstitial cannot be shown again, so clearing the
                                // reference sends any later Next tap down the no-ad path.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment9());
                        dialog.cancel();
                    }
                }
            });
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back replaces the screen with a new Fragment8, so the same puzzle starts
                    // over with all flags cleared.
                    loadFragment(new Fragment8());
                    dialog.cancel();
                }
            });

            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts only on the release of the back key, so one press loads the fragment
                    // once rather than on both down and up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment8());
                        dialog.dismiss();
                    }
                    // Returning true for every key consumes them all, including the back key's
                    // default cancel.
                    return true;
                }
            });
            // Outside touches are ignored and keys are consumed, so only the buttons and the back
            // handler close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void loadFragment(Fragment mFrag) {
        // Swaps whatever is in R.id.container for mFrag.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, mFrag);
        // Lets the commit go through even after the activity has saved its state, as when an ad
        // callback arrives late; the transaction may then be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    private void loadIntAdd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Uses the ad unit id from R.string.interstial; the result arrives later in one of the two
        // callbacks below.
        InterstitialAd.load(getContext(), getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Clearing the field on failure keeps the Next button on the no-ad path.
                        mInterstitialAd = null;
                    }
                });
    }
}
