/*
 * Builds the concrete binding for fragment_5 in three steps. A static table gives each of 30 view
 * ids a slot from 1 to 30. mapBindings then walks the root and fills a 31-slot array from that
 * table, with the root itself in slot 0. Finally the private constructor casts each slot and
 * passes it to Fragment5Binding. The binding keeps no variables or observed fields, so its rebind
 * cycle uses one dirty flag: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.cyvevia.findthedifferencesspotit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvevia.findthedifferencesspotit.R;

public class Fragment5BindingImpl extends Fragment5Binding  {

    /**
     * Null, so mapBindings handles no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are R.id values and values are slots in the bindings array. Numbering starts at 1
        // because slot 0 holds the root. Two ids sharing a slot would leave one of them without
        // its view, and a slot of 31 or more would not fit the array sized in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkfor_true, 1);
        sViewsWithIds.put(R.id.top_image, 2);
        sViewsWithIds.put(R.id.main_layout1, 3);
        sViewsWithIds.put(R.id.option6, 4);
        sViewsWithIds.put(R.id.option6n, 5);
        sViewsWithIds.put(R.id.option6m, 6);
        sViewsWithIds.put(R.id.option5, 7);
        sViewsWithIds.put(R.id.option7n, 8);
        sViewsWithIds.put(R.id.option7, 9);
        sViewsWithIds.put(R.id.option7m, 10);
        sViewsWithIds.put(R.id.option4, 11);
        sViewsWithIds.put(R.id.option4m, 12);
        sViewsWithIds.put(R.id.option3, 13);
        sViewsWithIds.put(R.id.option1, 14);
        sViewsWithIds.put(R.id.option2, 15);
        sViewsWithIds.put(R.id.bottom_image, 16);
        sViewsWithIds.put(R.id.main_layout2, 17);
        sViewsWithIds.put(R.id.option6b, 18);
        sViewsWithIds.put(R.id.option6bn, 19);
        sViewsWithIds.put(R.id.option6bm, 20);
        sViewsWithIds.put(R.id.option5b, 21);
        sViewsWithIds.put(R.id.option7bn, 22);
        sViewsWithIds.put(R.id.option7b, 23);
        sViewsWithIds.put(R.id.option7bm, 24);
        sViewsWithIds.put(R.id.option4b, 25);
        sViewsWithIds.put(R.id.option4bm, 26);
        sViewsWithIds.put(R.id.option3b, 27);
        sViewsWithIds.put(R.id.option1b, 28);
        sViewsWithIds.put(R.id.option2b, 29);
        sViewsWithIds.put(R.id.bottom_rl, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 31 passed to mapBindings is one root slot plus the 30 ids in sViewsWithIds, and it must
     * grow with every entry added there.
     */
    public Fragment5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each index comes from sViewsWithIds, listed in the order of Fragment5Binding's parameters.
     * For example, R.id.bottom_image maps to 16, so bindings[16] becomes bottomImage, and
     * R.id.top_image maps to 2, so the last argument, bindings[2], becomes topImage. A view whose
     * type in the layout differs from its cast throws ClassCastException here. The 0 means no
     * observable fields are tracked.
     */
    private Fragment5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then stores this binding on the view passed
        // in, which is how ViewDataBinding finds an existing binding for that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings already returns true
        // when construction ends.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flag, because 0x1 is the only bit this binding uses.
     * requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, including the all-ones start value. The read happens
     * under the same lock that guards every write.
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
     * Stores nothing and returns true for every id, so setting any variable reports success
     * without changing a view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock and updates no view. After it runs, hasPendingBindings
     * returns false until invalidateAll runs again.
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
