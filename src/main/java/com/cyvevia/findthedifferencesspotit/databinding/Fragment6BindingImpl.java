/*
 * Creates the concrete binding for fragment_6. A static table maps each of 40 view ids to a slot
 * from 1 to 40. mapBindings fills a 41-slot array from the inflated root using that table, with
 * the root in slot 0. The private constructor casts each slot into the matching Fragment6Binding
 * parameter. No variables or observed fields are kept, so rebinding only sets and clears a single
 * dirty flag, which is always read or written under a lock on this object.
 */
package com.cyvevia.findthedifferencesspotit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvevia.findthedifferencesspotit.R;

public class Fragment6BindingImpl extends Fragment6Binding  {

    /**
     * Null, so mapBindings processes no included layouts here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so ids are numbered from 1 to 40. Each value must be unique
        // and below 41, the array size passed to mapBindings. A repeated value would leave one
        // view unmapped, and a larger value would not fit the array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkfor_true, 1);
        sViewsWithIds.put(R.id.top_image, 2);
        sViewsWithIds.put(R.id.main_layout1, 3);
        sViewsWithIds.put(R.id.option7, 4);
        sViewsWithIds.put(R.id.option7m, 5);
        sViewsWithIds.put(R.id.option3m, 6);
        sViewsWithIds.put(R.id.option3, 7);
        sViewsWithIds.put(R.id.option7n, 8);
        sViewsWithIds.put(R.id.option7o, 9);
        sViewsWithIds.put(R.id.option6, 10);
        sViewsWithIds.put(R.id.option6m, 11);
        sViewsWithIds.put(R.id.option1m, 12);
        sViewsWithIds.put(R.id.option1, 13);
        sViewsWithIds.put(R.id.option5, 14);
        sViewsWithIds.put(R.id.option4m, 15);
        sViewsWithIds.put(R.id.option5m, 16);
        sViewsWithIds.put(R.id.option5n, 17);
        sViewsWithIds.put(R.id.option4, 18);
        sViewsWithIds.put(R.id.option2, 19);
        sViewsWithIds.put(R.id.option2m, 20);
        sViewsWithIds.put(R.id.bottom_image, 21);
        sViewsWithIds.put(R.id.main_layout2, 22);
        sViewsWithIds.put(R.id.option7b, 23);
        sViewsWithIds.put(R.id.option7bm, 24);
        sViewsWithIds.put(R.id.option3bm, 25);
        sViewsWithIds.put(R.id.option3b, 26);
        sViewsWithIds.put(R.id.option7bn, 27);
        sViewsWithIds.put(R.id.option7bo, 28);
        sViewsWithIds.put(R.id.option6b, 29);
        sViewsWithIds.put(R.id.option6bm, 30);
        sViewsWithIds.put(R.id.option1bm, 31);
        sViewsWithIds.put(R.id.option1b, 32);
        sViewsWithIds.put(R.id.option5b, 33);
        sViewsWithIds.put(R.id.option4bm, 34);
        sViewsWithIds.put(R.id.option5bm, 35);
        sViewsWithIds.put(R.id.option5bn, 36);
        sViewsWithIds.put(R.id.option4b, 37);
        sViewsWithIds.put(R.id.option2b, 38);
        sViewsWithIds.put(R.id.option2bm, 39);
        sViewsWithIds.put(R.id.bottom_rl, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 41 is one root slot plus the 40 entries of sViewsWithIds, and it must change with the
     * table.
     */
    public Fragment6BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Indices follow sViewsWithIds in parameter order. For example, R.id.bottom_image maps to 21,
     * so bindings[21] becomes bottomImage, and R.id.bottom_rl maps to 40, so bindings[40] becomes
     * bottomRl. R.id.option1 maps to 13, so bindings[13] becomes option1. A cast that does not
     * match the view's real type throws ClassCastException during construction. Passing 0 as local
     * field count tracks no observable fields.
     */
    private Fragment6BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the root's tag. setRootTag then records this binding on the root so
        // ViewDataBinding can look it up from the view later.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set and a rebind requested, so a new binding reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Sets the flag to exactly 0x1, its only bit, then calls requestRebind outside the
     * synchronized block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true for any nonzero flag value, including the all-ones initial value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Never stores the argument and returns true for any variableId, so a variable set here has no
     * effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so no field change requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 and changes no view; hasPendingBindings then returns false until
     * invalidateAll is called.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
