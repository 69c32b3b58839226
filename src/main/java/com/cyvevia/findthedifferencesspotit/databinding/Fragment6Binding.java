/*
 * Gives typed access to the 40 views of the fragment_6 layout: 34 ImageViews, three LinearLayouts
 * and one RelativeLayout. The protected constructor assigns each final field once from views
 * passed in by a subclass, and callers then use the fields instead of looking views up by id. The
 * inflate methods create the layout and its binding in one call, and bind attaches a binding to a
 * view already inflated from fragment_6. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards it.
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
 * Abstract, so every instance is a subclass; Fragment6BindingImpl in this package extends it and
 * supplies each view.
 */
public abstract class Fragment6Binding extends ViewDataBinding {
  /**
   * Holds the view with the matching id; bottomImage is passed as the first view argument.
   */
  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final RelativeLayout bottomRl;

  /**
   * checkforTrue, mainLayout1 and mainLayout2 are LinearLayouts, unlike the ImageView fields
   * around them.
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
  public final ImageView option2bm;

  @NonNull
  public final ImageView option2m;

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
  public final ImageView option4bm;

  @NonNull
  public final ImageView option4m;

  /**
   * The option5 group has six fields and the option7 group has eight, while the other numbered
   * groups have four each; every one of them is a separate constructor parameter.
   */
  @NonNull
  public final ImageView option5;

  @NonNull
  public final ImageView option5b;

  @NonNull
  public final ImageView option5bm;

  @NonNull
  public final ImageView option5bn;

  @NonNull
  public final ImageView option5m;

  @NonNull
  public final ImageView option5n;

  @NonNull
  public final ImageView option6;

  @NonNull
  public final ImageView option6b;

  @NonNull
  public final ImageView option6bm;

  @NonNull
  public final ImageView option6m;

  @NonNull
  public final ImageView option7;

  @NonNull
  public final ImageView option7b;

  @NonNull
  public final ImageView option7bm;

  @NonNull
  public final ImageView option7bn;

  @NonNull
  public final ImageView option7bo;

  @NonNull
  public final ImageView option7m;

  @NonNull
  public final ImageView option7n;

  @NonNull
  public final ImageView option7o;

  /**
   * topImage is the last field and the last parameter, so it receives the final argument of the
   * subclass call.
   */
  @NonNull
  public final ImageView topImage;

  /**
   * Takes 40 views by position after the three superclass arguments. Their order must match the
   * cast list in Fragment6BindingImpl, or a view lands in the wrong field or the code no longer
   * compiles. Changing one means changing both.
   */
  protected Fragment6Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomImage, RelativeLayout bottomRl, LinearLayout checkforTrue,
      LinearLayout mainLayout1, LinearLayout mainLayout2, ImageView option1, ImageView option1b,
      ImageView option1bm, ImageView option1m, ImageView option2, ImageView option2b,
      ImageView option2bm, ImageView option2m, ImageView option3, ImageView option3b,
      ImageView option3bm, ImageView option3m, ImageView option4, ImageView option4b,
      ImageView option4bm, ImageView option4m, ImageView option5, ImageView option5b,
      ImageView option5bm, ImageView option5bn, ImageView option5m, ImageView option5n,
      ImageView option6, ImageView option6b, ImageView option6bm, ImageView option6m,
      ImageView option7, ImageView option7b, ImageView option7bm, ImageView option7bn,
      ImageView option7bo, ImageView option7m, ImageView option7n, ImageView option7o,
      ImageView topImage) {
    // Java requires this call before the assignments, so the superclass constructor runs while
    // every field is still unset.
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
    this.option2bm = option2bm;
    this.option2m = option2m;
    this.option3 = option3;
    this.option3b = option3b;
    this.option3bm = option3bm;
    this.option3m = option3m;
    this.option4 = option4;
    this.option4b = option4b;
    this.option4bm = option4bm;
    this.option4m = option4m;
    this.option5 = option5;
    this.option5b = option5b;
    this.option5bm = option5bm;
    this.option5bn = option5bn;
    this.option5m = option5m;
    this.option5n = option5n;
    this.option6 = option6;
    this.option6b = option6b;
    this.option6bm = option6bm;
    this.option6m = option6m;
    this.option7 = option7;
    this.option7b = option7b;
    this.option7bm = option7bm;
    this.option7bn = option7bn;
    this.option7bo = option7bo;
    this.option7m = option7m;
    this.option7n = option7n;
    this.option7o = option7o;
    this.topImage = topImage;
  }

  /**
   * Inflates under the given parent. With attachToRoot false, the parent supplies only layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static Fragment6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.fragment_6 and casts the result to Fragment6Binding. This id
   * must match the one used by bind.
   */
  @NonNull
  @Deprecated
  public static Fragment6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Fragment6Binding>inflateInternal(inflater, R.layout.fragment_6, root, attachToRoot, component);
  }

  /**
   * The overload it calls passes null as parent and false for attachToRoot, so the root comes back
   * without a parent.
   */
  @NonNull
  public static Fragment6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the layout's own root parameters get no parent-specific layout parameters from
   * LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static Fragment6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<Fragment6Binding>inflateInternal(inflater, R.layout.fragment_6, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_6 instead of inflating again.
   */
  public static Fragment6Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to ViewDataBinding.bind with the fragment_6 id. The cast throws ClassCastException if
   * a binding of another type comes back.
   */
  @Deprecated
  public static Fragment6Binding bind(@NonNull View view, @Nullable Object component) {
    return (Fragment6Binding)bind(component, view, R.layout.fragment_6);
  }
}
