/*
 * Runs one level of the game: the static fragNumber picks which of twenty fragments fills the
 * container, and the toolbar offers a back button and a hint button. The hint path is gated by
 * isIdeaClickable, which a tap clears and which is set again when the hint screen opens, the popup
 * closes or back is pressed, so a double tap cannot stack popups. Const.AD_CTR is a static count
 * of hint taps that outlives this activity. Starting from 0, the first two taps each add 1 and
 * open ShareActivity at once. From the third tap on, if a rewarded ad has loaded, a popup offers
 * the ad first, and dismissing the ad resets the counter, requests the next ad and then opens
 * ShareActivity.
 */
package com.cyvevia.findthedifferencesspotit.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.cyvevia.findthedifferencesspotit.R;
import com.cyvevia.findthedifferencesspotit.databinding.ActivityParentBinding;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment1;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment10;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment11;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment12;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment13;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment14;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment15;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment16;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment17;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment18;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment19;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment2;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment20;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment3;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment4;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment5;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment6;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment7;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment8;
import com.cyvevia.findthedifferencesspotit.fragments.Fragment9;
import com.cyvevia.findthedifferencesspotit.utils.Const;

import soup.neumorphism.NeumorphCardView;

public class ParentActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "mRewardedAd";
    /**
     * Index into fragmentList, so it must be 0..19 when this activity is first created. Any other
     * value throws in onCreate.
     */
    public static int fragNumber;
    private boolean isLoading;
    /**
     * Holds the loaded ad between load and show. Null means none is ready, which the hint tap
     * checks before offering the popup, and a dismissed or failed show sets it back to null.
     */
    private RewardedAd rewardedAd;
    private ActivityParentBinding binding;
    private boolean isIdeaClickable = false;
    /**
     * All twenty levels are built with each activity instance, in order, so fragNumber 0 maps to
     * Fragment1 and 19 to Fragment20.
     */
    private final Fragment[] fragmentList = {
            new Fragment1(),
            new Fragment2(),
            new Fragment3(),
            new Fragment4(),
            new Fragment5(),
            new Fragment6(),
            new Fragment7(),
            new Fragment8(),
            new Fragment9(),
            new Fragment10(),
            new Fragment11(),
            new Fragment12(),
            new Fragment13(),
            new Fragment14(),
            new Fragment15(),
            new Fragment16(),
            new Fragment17(),
            new Fragment18(),
            new Fragment19(),
            new Fragment20(),

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_parent);
        // Edge-to-edge lets content draw under the status and navigation bars, so the root is
        // padded by their insets to keep the toolbar and level clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        binding.back.setOnClickListener(this);
        binding.showIdea.setOnClickListener(this);
        // Only the selected level is attached. The other instances are never added. On a restore
        // the fragment manager brings the open level back itself.
        if (savedInstanceState == null) {
            loadFragment(fragmentList[fragNumber]);
        }
        isIdeaClickable = true;
        // The ad is requested at creation so it may already be loaded by the time the counter
        // reaches 2.
        loadRewardedAd();

    }

    @Override
    public void onClick(View v) {
        // Clicks from both registered views land here and are told apart by id; the R.id fields
        // are static final ints, which case labels require.
        switch (v.getId()) {
            case R.id.back:
                isIdeaClickable = true;
                onBackPressed();
                break;
            case R.id.show_idea:
                if (isIdeaClickable) {
                    isIdeaClickable = false;
                    if (rewardedAd != null && Const.AD_CTR >= 2) {
                        // Offer the rewarded ad before showing the hint.
                        showRewardPopUp();
                    } else {
                        // No ad to offer yet: count the tap and show the hint directly.
                        isIdeaClickable = true;
                        Const.AD_CTR += 1;
                        Intent intent = new Intent(this, ShareActivity.class);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    /**
     * Finishes without calling super, so a back press from either the button or the system key
     * closes the level and restores the hint flag.
     */
    @Override
    public void onBackPressed() {
        isIdeaClickable = true;
        finish();
    }

    /**
     * Replace removes whatever fragment sat in the container before adding the new one, and commit
     * schedules the change rather than running it at once.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Requests an ad only when none is held. The result arrives later through the callback, which
     * stores the ad on success or leaves the field null after logging the error. Nothing here
     * retries a failed load, so the next request comes when the activity is created again or after
     * an ad is dismissed.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this,
                    getString(R.string.rewardad_id),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d(TAG, loadAdError.getMessage());
                            rewardedAd = null;
                            isLoading = false;

                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                        }
                    });
        }

    }

    /**
     * Must only run while rewardedAd is non-null, which the hint tap checked before opening the
     * popup. The callbacks are attached before show so the dismissal is caught. The hint screen
     * opens on dismissal; the reward callback only logs.
     */
    private void showRewardedVideo() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // Drop the ad reference so the ad is not shown a second time.
                rewardedAd = null;

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // Resetting to 0 means the next two hint taps open the hint directly again before
                // the ad is offered once more.
                Const.AD_CTR = 0;
                loadRewardedAd();
                Intent intent = new Intent(ParentActivity.this, ShareActivity.class);
                startActivity(intent);
            }
        });
        rewardedAd.show(ParentActivity.this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d("TAG", "The user earned the reward.");
            }
        });
    }

    /**
     * Builds a title-less dialog from reward_popup that fills the window over a transparent
     * background. Continue closes it and plays the ad; Cancel only closes it.
     */
    public void showRewardPopUp() {
        Dialog dialog = new Dialog(ParentActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.reward_popup);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        setFinishOnTouchOutside(true);
        NeumorphCardView continueButton = dialog.findViewById(R.id.id_continue);
        NeumorphCardView cancelButton = dialog.findViewById(R.id.id_cancel);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                isIdeaClickable = true;
                // The popup is cancelled before the ad starts, so it is not left open behind the
                // ad.
                showRewardedVideo();

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isIdeaClickable = true;
                dialog.cancel();
            }
        });
        // Dialog.cancel also dismisses, so this listener restores the flag however the popup
        // closes, including the back key, which a cancelable dialog turns into a cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isIdeaClickable = true;
                dialog.dismiss();
            }

        });

        dialog.show();
    }
}
