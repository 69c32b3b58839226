/*
 * Runs one spot-the-difference level with ten differences, keeping one boolean flag for each.
 * Every marker view registers this fragment as its click listener. onClick maps the tapped id to
 * its difference, updates that difference's marker images, plays a sound on the first find, and
 * opens a congratulations dialog when the other nine flags are already true. The dialog runs at
 * most once per level through the static Const.isDialogShow, which onCreateView resets. From the
 * dialog, the next button goes to Fragment13, showing a loaded interstitial first if one is
 * available, while the back button or back key replaces this fragment with a new Fragment12.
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
import com.cyvevia.findthedifferencesspotit.databinding.Fragment12Binding;
import com.cyvevia.findthedifferencesspotit.utils.CommonFunctions;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

/**
 * Acts as the click listener for all marker views, so adding a tap target means registering it in
 * onCreateView and listing its id in onClick.
 */
public class Fragment12 extends Fragment implements View.OnClickListener {

    /**
     * Null until loadIntAdd's success callback runs, null again after a failed load or once an ad
     * has been shown; the next button tests it to pick a path.
     */
    private InterstitialAd mInterstitialAd;

    private static final String TAG = "mInterstitialAd";
    /**
     * Short sound for a newly found difference, created from a raw resource in onCreateView.
     */
    private MediaPlayer mpG;
    /**
     * Completion voice, started only from displayCongrats.
     */
    private MediaPlayer mpC;

    private CommonFunctions commonFunctions;
    /**
     * One found-flag per difference; the level counts as complete only when all ten are true at
     * once.
     */
    private boolean ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN;

    /**
     * Binding for fragment_12, assigned in onCreateView and used by onClick to change marker
     * images.
     */
    private Fragment12Binding binding;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * must remain.
     */
    public Fragment12() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passes false so the fragment manager, not this call, attaches the root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_12, container, false);
        View viewRoot = binding.getRoot();
        // Replaces the shared static Const.finalBitmap with this level's decoded picture.
        Const.finalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.f12);
        // Resets all ten flags, so a fresh instance created by the back button starts with nothing
        // found.
        ONE = false;
        TWO = false;
        THREE = false;
        FOUR = false;
        FIVE = false;
        SIX = false;
        SEVEN = false;
        EIGHT = false;
        NINE = false;
        TEN = false;
        // Resets the static guard left true by the previous level's dialog; without this,
        // displayCongrats would return at once.
        Const.isDialogShow = false;
        // Requests the interstitial now so it has the whole level to finish loading.
        loadIntAdd();
        // Difference one has six tap targets; all of them reach the same case in onClick.
        binding.option1.setOnClickListener(this);
        binding.option1b.setOnClickListener(this);
        binding.option1bm.setOnClickListener(this);
        binding.option1m.setOnClickListener(this);
        binding.option1n.setOnClickListener(this);
        binding.option1bn.setOnClickListener(this);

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


        binding.option7.setOnClickListener(this);
        binding.option7b.setOnClickListener(this);

        // Differences eight, nine and ten each have four tap targets.
        binding.option8.setOnClickListener(this);
        binding.option8b.setOnClickListener(this);
        binding.option8m.setOnClickListener(this);
        binding.option8bm.setOnClickListener(this);

        binding.option9.setOnClickListener(this);
        binding.option9b.setOnClickListener(this);
        binding.option9m.setOnClickListener(this);
        binding.option9bm.setOnClickListener(this);


        binding.option10.setOnClickListener(this);
        binding.option10b.setOnClickListener(this);
        binding.option10m.setOnClickListener(this);
        binding.option10bm.setOnClickListener(this);

        mpG = MediaPlayer.create(getContext(), R.raw.good_one);
        mpC = MediaPlayer.create(getContext(), R.raw.congrat_voice);
        commonFunctions = new CommonFunctions();
        // Passes 10, which equals the number of found-flags in this level.
        commonFunctions.showPopUp(getContext(), 10);


        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both players when the view is torn down.
        mpG.release();
        mpC.release();
    }

    @Override
    public void onClick(View v) {
        // Each case lists every id belonging to one difference, so any of its views marks the same
        // flag.
        switch (v.getId()) {

            case R.id.option1:
            case R.id.option1m:
            case R.id.option1b:
            case R.id.option1n:
            case R.id.option1bm:
            case R.id.option1bn:
                // Only option1 and option1b change image; the m and n variants stay as they are
                // and act as extra touch areas.
                binding.option1.setImageResource(R.drawable.selected_choice);
                binding.option1b.setImageResource(R.drawable.selected_choice);
                // Playing only when the flag was still false keeps repeated taps silent; the flag
                // is set afterwards either way.
                if (!ONE) mpG.start();
                ONE = true;
                // Tests the nine other flags, because ONE itself has just become true. Example:
                // after finding two through ten, a tap on option1bn sets ONE and opens the dialog;
                // with only eight others found it does nothing more.
                if (TWO && THREE && FOUR && FIVE && SIX && SEVEN && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option2:
            case R.id.option2b:
                binding.option2.setImageResource(R.drawable.selected_choice);
                binding.option2b.setImageResource(R.drawable.selected_choice);
                if (!TWO) mpG.start();
                TWO = true;
                if (ONE && THREE && FOUR && FIVE && SIX && SEVEN && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option3:
            case R.id.option3b:
                binding.option3.setImageResource(R.drawable.selected_choice);
                binding.option3b.setImageResource(R.drawable.selected_choice);
                if (!THREE) mpG.start();
                THREE = true;
                if (ONE && TWO && FOUR && FIVE && SIX && SEVEN && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option4:
            case R.id.option4b:
                binding.option4.setImageResource(R.drawable.selected_choice);
                binding.option4b.setImageResource(R.drawable.selected_choice);
                if (!FOUR) mpG.start();
                FOUR = true;
                if (ONE && TWO && THREE && FIVE && SIX && SEVEN && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option5:
            case R.id.option5b:
                binding.option5.setImageResource(R.drawable.selected_choice);
                binding.option5b.setImageResource(R.drawable.selected_choice);
                if (!FIVE) mpG.start();
                FIVE = true;
                if (ONE && TWO && THREE && FOUR && SIX && SEVEN && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option6:
            case R.id.option6b:
                binding.option6.setImageResource(R.drawable.selected_choice);
                binding.option6b.setImageResource(R.drawable.selected_choice);
                if (!SIX) mpG.start();
                SIX = true;
                if (ONE && TWO && THREE && FOUR && FIVE && SEVEN && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option7:
            case R.id.option7b:
                binding.option7.setImageResource(R.drawable.selected_choice);
                binding.option7b.setImageResource(R.drawable.selected_choice);
                if (!SEVEN) mpG.start();
                SEVEN = true;
                if (ONE && TWO && THREE && FOUR && FIVE && SIX && EIGHT && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option8:
            case R.id.option8m:
            case R.id.option8b:
            case R.id.option8bm:
                // Like difference one, only option8 and option8b show the marker; option8m and
                // option8bm are extra hit areas.
                binding.option8.setImageResource(R.drawable.selected_choice);
                binding.option8b.setImageResource(R.drawable.selected_choice);
                if (!EIGHT) mpG.start();
                EIGHT = true;
                if (ONE && TWO && THREE && FOUR && FIVE && SIX && SEVEN && NINE && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option9:
            case R.id.option9b:
            case R.id.option9m:
            case R.id.option9bm:
                // Differences nine and ten mark all four of their views with half_lc instead of
                // selected_choice.
                binding.option9.setImageResource(R.drawable.half_lc);
                binding.option9b.setImageResource(R.drawable.half_lc);
                binding.option9m.setImageResource(R.drawable.half_lc);
                binding.option9bm.setImageResource(R.drawable.half_lc);
                if (!NINE) mpG.start();
                NINE = true;
                if (ONE && TWO && THREE && FOUR && FIVE && SIX && SEVEN && EIGHT && TEN) {
                    displayCongrats();
                }
                break;

            case R.id.option10:
            case R.id.option10b:
            case R.id.option10m:
            case R.id.option10bm:
                binding.option10.setImageResource(R.drawable.half_lc);
                binding.option10b.setImageResource(R.drawable.half_lc);
                binding.option10m.setImageResource(R.drawable.half_lc);
                binding.option10bm.setImageResource(R.drawable.half_lc);
                if (!TEN) mpG.start();
                TEN = true;
                if (ONE && TWO && THREE && FOUR && FIVE && SIX && SEVEN && EIGHT && NINE) {
                    displayCongrats();
                }
                break;

        }
    }


    /**
     * Builds the completion dialog; a second call while the guard is true, for example from
     * retapping a found difference, does nothing.
     */
    private void displayCongrats() {
        if(!Const.isDialogShow){
            Const.isDialogShow = true;

            final Dialog dialog = new Dialog(getContext(), R.style.Theme_AppCompat_Light_ActionBar_NoTitle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.congrats);
            // Pads the dialog root by the system bar insets so buttons are not hidden under the
            // status or navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(dialog.findViewById(R.id.root_layout), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });
            // A transparent window background lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Stops an unfinished found-sound before releasing it, then starts the completion
            // voice.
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
                    // If no ad has loaded yet, or loading failed, the else branch navigates
                    // without waiting.
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(getActivity());

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Starts a new ad request after dismissal, then advances to
                                // Fragment13 and closes the dialog.
                                loadIntAdd();

                                loadFragment(new Fragment13());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show still advances, so a broken ad never strands the
                                // player on the finished level.
                                Log.d(TAG, "The ad failed to show.");
                                loadFragment(new Fragment13());
                                dialog.cancel();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // A shown interstitial cannot be shown again, so the reference is
                                // dropped.
                                mInterstitialAd = null;
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    } else {
                        loadFragment(new Fragment13());
                        dialog.cancel();
                    }

                }
            });

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads a new Fragment12 instance, which replays this level with all flags
                    // cleared.
                    loadFragment(new Fragment12());
                    dialog.cancel();
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Only the release of the back key acts, so a single press reloads the level
                    // once, not twice.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        loadFragment(new Fragment12());
                        dialog.dismiss();
                    }
                    // Consuming all keys means back never simply closes the dialog over the
                    // completed level.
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
     * Replaces whatever fragment occupies R.id.container with the given one.
     */
    private void loadFragment(Fragment frag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, frag);
        // Allows the commit after the activity has saved its state, which ad callbacks can
        // trigger; the transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void loadIntAdd() {
        // A default request; InterstitialAd.load reports asynchronously through the callback
        // object below.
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
                        // Keeps the field null after a failure so the next button takes the direct
                        // path to Fragment13.
                        mInterstitialAd = null;
                    }
                });
    }
}
