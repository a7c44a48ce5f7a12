/*
 * Holds typed references to the comment-count text and the two ShopCommentView children of the
 * view_shop_detail_comment layout, whose root is a LinearLayout. Inflation routes through bind,
 * which looks up the three ids in order and throws naming the first absent one, so a constructed
 * binding always has all three set.
 */
package com.brilano.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilano.shop.R;
import com.brilano.shop.view.ShopCommentView;

public final class ViewShopDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCommentSum;

  @NonNull
  public final ShopCommentView viewCommentOne;

  @NonNull
  public final ShopCommentView viewCommentTwo;

  private ViewShopDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCommentSum, @NonNull ShopCommentView viewCommentOne,
      @NonNull ShopCommentView viewCommentTwo) {
    this.rootView = rootView;
    this.tvCommentSum = tvCommentSum;
    this.viewCommentOne = viewCommentOne;
    this.viewCommentTwo = viewCommentTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root. When attachToParent is
    // true the root is added to parent afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_shop_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // id is reassigned before every lookup. For example, if tv_comment_sum is found but
    // view_comment_one is not, the break leaves id at view_comment_one and view_comment_two is
    // never searched.
    missingId: {
      id = R.id.tv_comment_sum;
      AppCompatTextView tvCommentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSum == null) {
        break missingId;
      }

      id = R.id.view_comment_one;
      ShopCommentView viewCommentOne = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentOne == null) {
        break missingId;
      }

      id = R.id.view_comment_two;
      ShopCommentView viewCommentTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentTwo == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the given root is not a LinearLayout, even
      // after all three children were found.
      return new ViewShopDetailCommentBinding((LinearLayout) rootView, tvCommentSum, viewCommentOne,
          viewCommentTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
