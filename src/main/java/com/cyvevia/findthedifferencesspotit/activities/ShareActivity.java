/*
 * Shows the image held in the shared Const.finalBitmap as a full-screen preview, padded clear of
 * the system bars. The back arrow and the system back key both just close the screen.
 */
package com.cyvevia.findthedifferencesspotit.activities;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import com.cyvevia.findthedifferencesspotit.R;
import com.cyvevia.findthedifferencesspotit.databinding.ActivityShareBinding;
import com.cyvevia.findthedifferencesspotit.utils.Const;

public class ShareActivity extends AppCompatActivity{
    private ActivityShareBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_share);
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // The bitmap is read once at creation, so a later reassignment of Const.finalBitmap does
        // not reach a screen that is already open.
        binding.preview.setImageBitmap(Const.finalBitmap);
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Finishes without calling super, closing only this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
