/*
 * Runs a spot-the-difference level with five differences. onCreateView inflates the layout, stores
 * this level's picture in Const.finalBitmap, clears five found-flags and the shared
 * Const.isDialogShow flag, requests an interstitial ad and sends taps from all marker views to
 * onClick. onClick turns a tap into its difference's flag and calls displayCongrats when the last
 * of the five is found. The dialog's Next button goes on to Fragment11, after the preloaded ad
 * when one is ready. Its Back button and the back key restart this level with a new Fragment10.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment10Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

/**
 * Registered as the click listener for all 26 marker views, so one switch in onClick decides which
 * difference a tap belongs to.
 */
public class Fragment10 extends Fragment implements View.OnClickListener {

    private Fragment10Binding binding;
    /**
     * mpG is the per-find sound and mpC the closing voice; displayCongrats releases mpG before
     * starting mpC.
     */
    private MediaPlayer mpG, mpC;
    /**
     * Five found-flags, one per difference; onClick only sets them and only onCreateView clears
     * them.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE;
    /**
     * Preloaded interstitial, or null while loading, after a failed load, or after an ad has been
     * shown.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "mInterstitialAd";
    private CommonFunctions commonFunctions;

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_10, container, false);
        View view = binding.getRoot();
        // Overwrites the static Const.finalBitmap with this level's image.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f10);
        ONE = false;
        TWO = false;
        THREE = false;
        FOUR = false;
        FIVE = false;
        // Cleared so displayCongrats can build its dialog once for this view.
        Const.isDialogShow = false;

        // The ad request runs in the background while the player searches.
        loadIntAdd();

        // Differences have between two and eight tappable views each, and all of them are
        // registered here.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);
        binding.option1m.setOnClickListener(this);
        binding.option1bm.setOnClickListener(this);
        binding.option1n.setOnClickListener(this);
        binding.option1bn.setOnClickListener(this);
        binding.option1o.setOnClickListener(this);
        binding.option1bo.setOnClickListener(this);
        binding.option2.setOnClickListener(this);
        binding.option2b.setOnClickListener(this);
        binding.option3.setOnClickListener(this);
        binding.option3b.setOnClickListener(this);
        binding.option3m.setOnClickListener(this);
        binding.option3bm.setOnClickListener(this);
        binding.option3n.setOnClickListener(this);
        binding.option3bn.setOnClickListener(this);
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

        // Both players come back prepared, so later start() calls need no prepare step.
        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);

        commonFunctions = new CommonFunctions();
        // The 5 passed here equals the number of found-flags in this level.
        commonFunctions.showPopUp(getContext(), 5);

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
        // Ids are grouped by difference: eight for the first, two for the second, six for the
        // third, four for the fourth and six for the fifth. Whichever view in a group is tapped,
        // the group's option and optionb views are repainted and the flag is set. The check on the
        // other four flags then decides whether the dialog opens. Example: with ONE, TWO, THREE
        // and FIVE true, a tap on option4bm sets FOUR and calls displayCongrats.
        switch (v.getId()) {
            case R.id.option1:
            case R.id.option1b:
            case R.id.option1m:
            case R.id.option1bm:
            case R.id.option1n:
            case R.id.option1bn:
            case R.id.option1o:
            case R.id.option1bo:
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);
                // The sound plays only on a first find; once all five are true, no tap reaches
                // mpG.start() after mpG has been released.
                if (!ONE) {
                    mpG.start();
                }
                ONE = true;
                // Later taps on found differences call displayCongrats again, which returns at
                // once because Const.isDialogShow is already true.
                if(TWO && THREE && FOUR && FIVE) {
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
                if(ONE && THREE && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
            case R.id.option3:
            case R.id.option3b:
            case R.id.option3m:
            case R.id.option3bm:
            case R.id.option3n:
            case R.id.option3bn:
                binding.option3.setImageResource(R.drawable.selected_choice);
                binding.option3b.setImageResource(R.drawable.selected_choice);
                if (!THREE) {
                    mpG.start();
                }
                THREE = true;
                if(ONE && TWO && FOUR && FIVE) {
                    displayCongrats();
                }
                break;
            case R.id.option4:
            case R.id.option4b:
            case R.id.option4m:
            case R.id.option4bm:
                binding.option4.setImageResource(R.drawable.selected_choice);
                binding.option4b.setImageResource(R.drawable.selected_choice);
                if (!FOUR) {
                    mpG.start();
                }
                FOUR = true;
                if(ONE && TWO && THREE && FIVE) {
                    displayCongrats();
                }
                break;
            case R.id.option5:
            case R.id.option5b:
            case R.id.option5m:
            case R.id.option5bm:
            case R.id.option5n:
            case R.id.option5bn:
                binding.option5.setImageResource(R.drawable.selected_choice);
                binding.option5b.setImageResource(R.drawable.selected_choice);
                if (!FIVE) {
                    mpG.start();
                }
                FIVE = true;
                if(ONE && TWO && THREE && FOUR) {
                    displayCongrats();
                }
                break;
        }
    }

    /**
     * Shows the end-of-level dialog only on its first call after onCreateView, using the static
     * Const.isDialogShow as the guard.
     */
    private void displayCongrats() {
        if (!Const.isDialogShow) {
            Const.isDialogShow = true;
            Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Keeps dialog content out from under the system bars by padding the root view with
            // their insets.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, windowInsets) -> {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
                return windowInsets;
            });
            // Replaces the default dialog background so only the congrats layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Frees the find sound before the closing voice so the two do not overlap.
            if (mpG.isPlaying()) {
                mpG.stop();
            }
            mpG.release();
            mpC.start();

            NeumorphCardView backBtn = dialog.findViewById(R.id.back_btn);
            NeumorphCardView nextBtn = dialog.findViewById(R.id.next_btn);
            // Goes to Fragment11 directly when no ad is loaded; otherwise the ad callbacks perform
            // the move once the ad is dismissed or fails to show.
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());

                        // Clearing mInterstitialAd when the ad appears stops a second show of the
                        // same ad, and dismissal triggers a new load before the level changes.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                loadIntAdd();
                                loadFragment(new Fragment11());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment11());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment11());
                        dialog.cancel();
                    }
                }
            });
            // Restarts this level with a new Fragment10, whose onCreateView resets the flags and
            // Const.isDialogShow.
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragment(new Fragment10());
                    dialog.cancel();
                }
            });
            // Consumes every key event; only a back key release restarts the level and dismisses
            // the dialog.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment10());
                        dialog.dismiss();
                    }
                    return true;
                }
            });
            // Outside taps are ignored, so the dialog closes only through its buttons or the back
            // key.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Replaces the fragment in R.id.container; commitAllowingStateLoss avoids an exception when
     * the activity's state is already saved, though the change may then be dropped on restore.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Asynchronous load: success stores the ad for the Next button, and failure sets
     * mInterstitialAd to null so Next skips the ad.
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
