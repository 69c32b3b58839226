/*
 * Gives typed access to the 26 views of the fragment_7 layout through public final fields, each
 * assigned once by the protected constructor from views a subclass passes in. The static inflate
 * methods inflate R.layout.fragment_7 and return this binding type, and bind wraps a view that
 * already came from that layout. Each overload without a component argument uses DataBindingUtil's
 * default component and forwards to the variant that takes one.
 */
package com.cyvevia.findthedifferencesspotit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvevia.findthedifferencesspotit.R;

/**
 * Abstract, so a concrete subclass must supply the views through the constructor.
 */
public abstract class Fragment7Binding extends ViewDataBinding {
  /**
   * Callers can change these views but cannot replace them, because the fields are final.
   */
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RelativeLayout bottomRl;

  /**
   * checkforTrue, mainLayout1 and mainLayout2 are LinearLayouts, and bottomRl is a RelativeLayout;
   * every other field is an ImageView.
   */
  @NonNull
  public final LinearLayout checkforTrue;

  @NonNull
  public final LinearLayout mainLayout1;

  @NonNull
  public final LinearLayout mainLayout2;

  @NonNull
  public final ImageView option1;

  @NonNull
  public final ImageView option1b;

  @NonNull
  public final ImageView option1bm;

  @NonNull
  public final ImageView option1m;

  @NonNull
  public final ImageView option2;

  @NonNull
  public final ImageView option2b;

  @NonNull
  public final ImageView option3;

  @NonNull
  public final ImageView option3b;

  @NonNull
  public final ImageView option3bm;

  @NonNull
  public final ImageView option3m;

  @NonNull
  public final ImageView option4;

  @NonNull
  public final ImageView option4b;

  @NonNull
  public final ImageView option5;

  @NonNull
  public final ImageView option5b;

  @NonNull
  public final ImageView option6;

  @NonNull
  public final ImageView option6b;

  @NonNull
  public final ImageView option6bm;

  /**
   * option6 has six fields and option1 and option3 have four each, while the other numbered groups
   * have two.
   */
  @NonNull
  public final ImageView option6bn;

  @NonNull
  public final ImageView option6m;

  @NonNull
  public final ImageView option6n;

  @NonNull
  public final ImageView topImage;

  /**
   * Views are passed by position in the same order as the fields. Reordering, adding or removing a
   * parameter requires the subclass call to change to match, or a view ends up in the wrong field.
   */
  protected Fragment7Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomImage, RelativeLayout bottomRl, LinearLayout checkforTrue,
      LinearLayout mainLayout1, LinearLayout mainLayout2, ImageView option1, ImageView option1b,
      ImageView option1bm, ImageView option1m, ImageView option2, ImageView option2b,
      ImageView option3, ImageView option3b, ImageView option3bm, ImageView option3m,
      ImageView option4, ImageView option4b, ImageView option5, ImageView option5b,
      ImageView option6, ImageView option6b, ImageView option6bm, ImageView option6bn,
      ImageView option6m, ImageView option6n, ImageView topImage) {
    // Runs before any field assignment, as Java requires, so the superclass constructor sees every
    // field still unset.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomImage = bottomImage;
    this.bottomRl = bottomRl;
    this.checkforTrue = checkforTrue;
    this.mainLayout1 = mainLayout1;
    this.mainLayout2 = mainLayout2;
    this.option1 = option1;
    this.option1b = option1b;
    this.option1bm = option1bm;
    this.option1m = option1m;
    this.option2 = option2;
    this.option2b = option2b;
    this.option3 = option3;
    this.option3b = option3b;
    this.option3bm = option3bm;
    this.option3m = option3m;
    this.option4 = option4;
    this.option4b = option4b;
    this.option5 = option5;
    this.option5b = option5b;
    this.option6 = option6;
    this.option6b = option6b;
    this.option6bm = option6bm;
    this.option6bn = option6bn;
    this.option6m = option6m;
    this.option6n = option6n;
    this.topImage = topImage;
  }

  /**
   * Inflates with the given parent. When attachToRoot is false, that parent supplies only layout
   * parameters, and the caller must add the view.
   */
  @NonNull
  public static Fragment7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_7 and casts the result to Fragment7Binding. The id
   * here must match the one used in bind.
   */
  @NonNull
  @Deprecated
  public static Fragment7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Fragment7Binding>inflateInternal(inflater, R.layout.fragment_7, root, attachToRoot, component);
  }

  /**
   * The overload it calls passes a null parent and false for attachToRoot, so the returned root
   * has no parent.
   */
  @NonNull
  public static Fragment7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Fragment7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Fragment7Binding>inflateInternal(inflater, R.layout.fragment_7, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated fragment_7 view instead of inflating a new one.
   */
  public static Fragment7Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to ViewDataBinding.bind with the fragment_7 id. The cast throws ClassCastException if
   * a binding of a different type is returned.
   */
  @Deprecated
  public static Fragment7Binding bind(@NonNull View view, @Nullable Object component) {
    return (Fragment7Binding)bind(component, view, R.layout.fragment_7);
  }
}
