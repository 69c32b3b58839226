/*
 * Runs one spot-the-difference level with five differences. Tapping any view tied to a difference
 * marks it found, changes its marker images, and plays a short sound the first time. Five boolean
 * flags hold progress, and each tap checks whether the other four are set. When all five are set,
 * a congratulations dialog opens once per level, guarded by the static Const.isDialogShow. An
 * interstitial requested in onCreateView may be shown from the dialog's next button before
 * Fragment12 replaces this fragment, while the back button or back key reloads a fresh Fragment11.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment11Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

/**
 * Registers itself as the single click listener for every marker view, so one switch in onClick
 * routes all taps.
 */
public class Fragment11 extends Fragment implements View.OnClickListener {

    /**
     * Holds a loaded interstitial or null. loadIntAdd's callback sets it asynchronously, and it is
     * cleared once shown, so the next button falls back to direct navigation when it is null.
     */
    private InterstitialAd mInterstitialAd;

    private static final String TAG = "mInterstitialAd";
    /**
     * Plays the short sound on the first find of each difference; displayCongrats releases it.
     */
    private MediaPlayer mpG;
    /**
     * Plays the completion voice when the congratulations dialog opens.
     */
    private MediaPlayer mpC;

    private CommonFunctions commonFunctions;
    /**
     * One found-flag per difference; nothing here sets one back to false except onCreateView.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE;

    private Fragment11Binding binding;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay public and empty.
     */
    public Fragment11() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates without attaching (false) because the fragment manager adds the returned root
        // to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_11, container, false);
        View viewRoot = binding.getRoot();
        // Decodes this level's picture into the static Const.finalBitmap, overwriting whatever an
        // earlier level stored there.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f11);
        // Resets the five flags, so a level rebuilt by the back button starts with nothing found.
        ONE = false;
        TWO = false;
        THREE = false;
        FOUR = false;
        FIVE = false;
        // Clears the shared dialog guard; otherwise the previous level's dialog would leave it
        // true and block this level's congratulations.
        Const.isDialogShow = false;
        // Starts the ad request early so it can finish loading while the player searches.
        loadIntAdd();
        // Each difference has several tap targets, all routed to onClick; the m and n views for
        // difference three are extra hit areas with the same handling.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);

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


        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);
        commonFunctions = new CommonFunctions();
        // Passes 5, which equals the number of found-flags in this level.
        commonFunctions.showPopUp(getContext(), 5);

        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mpG.release();
        mpC.release();
    }

    @Override
    public void onClick(View v) {
        // Each case groups every view id that belongs to one difference.
        switch (v.getId()) {

            case R.id.option1:
            case R.id.option1b:
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);
                // The sound plays only on a difference's first tap; repeated taps just redo the
                // image change and the completion check.
                if(!ONE)mpG.start();
                ONE = true;
                // Checks the other four flags, since ONE was just set. Example: with TWO through
                // FIVE already true, tapping option1b sets ONE and opens the dialog.
                if(TWO && THREE && FOUR && FIVE){
                    displayCongrats();
                }
                break;

            case R.id.option2:
            case R.id.option2b:
                binding.option2.setImageResource(R.drawable.selected_choice);
                binding.option2b.setImageResource(R.drawable.selected_choice);
                if(!TWO)mpG.start();
                TWO = true;
                if(ONE && THREE && FOUR && FIVE){
                    displayCongrats();
                }
                break;

            case R.id.option3:
            case R.id.option3b:
            case R.id.option3m:
            case R.id.option3n:
            case R.id.option3bn:
            case R.id.option3bm:
                // Only option3 and option3b get the marker image; the m and n views act solely as
                // extra touch areas.
                binding.option3.setImageResource(R.drawable.selected_choice);
                binding.option3b.setImageResource(R.drawable.selected_choice);
                if(!THREE)mpG.start();
                THREE = true;
                if(ONE && TWO && FOUR && FIVE){
                    displayCongrats();
                }
                break;

            case R.id.option4:
            case R.id.option4b:
            case R.id.option4m:
            case R.id.option4bm:
                // Differences four and five show half_lc on all four of their views instead of
                // selected_choice.
                binding.option4.setImageResource(R.drawable.half_lc);
                binding.option4b.setImageResource(R.drawable.half_lc);
                binding.option4m.setImageResource(R.drawable.half_lc);
                binding.option4bm.setImageResource(R.drawable.half_lc);
                if(!FOUR)mpG.start();
                FOUR = true;
                if(ONE && TWO && THREE && FIVE){
                    displayCongrats();
                }
                break;

            case R.id.option5:
            case R.id.option5m:
            case R.id.option5b:
            case R.id.option5bm:
                binding.option5.setImageResource(R.drawable.half_lc);
                binding.option5b.setImageResource(R.drawable.half_lc);
                binding.option5m.setImageResource(R.drawable.half_lc);
                binding.option5bm.setImageResource(R.drawable.half_lc);
                if(!FIVE)mpG.start();
                FIVE = true;
                if(ONE && TWO && THREE && FOUR){
                    displayCongrats();
                }
                break;


        }
    }


    /**
     * Shows the dialog at most once per level through Const.isDialogShow; later completion checks
     * from further taps do nothing.
     */
    private void displayCongrats() {
        if(!Const.isDialogShow){
            Const.isDialogShow = true;
            final Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Pads the dialog root by the system bar insets so its content stays clear of the
            // status and navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // A transparent window background lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Stops any found-sound still playing and releases it so the completion voice plays
            // alone.
            if(mpG.isPlaying()){
                mpG.stop();
            }
            mpG.release();
            mpC.start();

            NeumorphCardView backBtn = dialog.findViewById(R.id.back_btn);
            NeumorphCardView nextBtn = dialog.findViewById(R.id.next_btn);

            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an ad loaded, navigation waits for the ad callbacks; otherwise the next
                    // level loads at once.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                loadIntAdd();

                                loadFragment(new Fragment12());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment12());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the reference once shown because an interstitial object
                                // is displayed only once.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment12());
                        dialog.cancel();
                    }

                }
            });

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new instance rebuilds flags, guard and players from scratch, so the level
                    // is replayed.
                    loadFragment(new Fragment11());
                    dialog.cancel();
                }
            });

            dialog.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Acts on key release only, so one back press causes a single reload rather
                    // than one on press and one on release.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment11());
                        dialog.dismiss();
                    }
                    // Returning true consumes every key, so back cannot just close the dialog over
                    // the finished level.
                    return true;
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }
    }

    private void loadFragment(Fragment frag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, frag);
        // commitAllowingStateLoss lets the replace run even after the activity has saved its
        // state, for example when an ad callback arrives late. The change can then be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void loadIntAdd(){
        // Loads asynchronously; the result arrives in one of the callbacks below, which only set
        // or clear mInterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(getContext(),getString(R.string.interstial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }
}
