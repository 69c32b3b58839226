/*
 * Shows a scrolling list of twenty level thumbnails, each labelled with its 1-based level number.
 * onCreate lays the screen out edge to edge, pads the root by the system bar insets and attaches a
 * vertical LevelAdapter over the thumbnails array. Tapping a row stores its 0-based position in
 * the static ParentActivity.fragNumber and then starts ParentActivity.
 */
package com.cyvevia.findthedifferencesspotit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevia.findthedifferencesspotit.R;
import com.cyvevia.findthedifferencesspotit.databinding.ActivityStartBinding;
import com.cyvevia.findthedifferencesspotit.databinding.GalleryBinding;

/**
 * Lists the 20 levels; tapping one opens it in ParentActivity.
 */
public class StartActivity extends AppCompatActivity {
    private ActivityStartBinding binding;
    /**
     * The array order sets the level order: index 0 is shown as Level 1, and the array length sets
     * how many rows the list has.
     */
    private final int[] thumbnails = {
            R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5,
            R.drawable.t6, R.drawable.t7, R.drawable.t8, R.drawable.t9, R.drawable.t10,
            R.drawable.t11, R.drawable.t12, R.drawable.t13, R.drawable.t14, R.drawable.t15,
            R.drawable.t16, R.drawable.t17, R.drawable.t18, R.drawable.t19, R.drawable.t20
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // Edge-to-edge drawing lets content go under the system bars, so the root is padded by
        // their insets to keep the rows visible.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new LevelAdapter());
    }

    /**
     * Builds rows from the enclosing activity's thumbnails array; as an inner class it can also
     * call the activity's startActivity.
     */
    private class LevelAdapter extends RecyclerView.Adapter<LevelHolder> {
        @NonNull
        @Override
        public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LevelHolder(GalleryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
            holder.item.galleryB.setImageResource(thumbnails[position]);
            holder.item.textView.setText("Level " + (position + 1));
            holder.itemView.setOnClickListener(v -> {
                // Stores the 0-based index, so tapping the row labelled Level 5 writes 4, and it
                // is written before startActivity is called.
                ParentActivity.fragNumber = position;
                startActivity(new Intent(StartActivity.this, ParentActivity.class));
            });
        }

        @Override
        public int getItemCount() {
            return thumbnails.length;
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can reach the image and text views without looking
     * them up.
     */
    private static class LevelHolder extends RecyclerView.ViewHolder {
        final GalleryBinding item;

        LevelHolder(GalleryBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
