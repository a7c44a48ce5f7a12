/*
 * Holds typed references to the views of the activity_shop_car layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * the six required children by id and constructs the binding only when all are present; otherwise
 * it throws, naming the first one absent.
 */
package com.brilano.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilano.common.view.AvoidRepeatClickTextView;
import com.brilano.common.view.ShopRecommendView;
import com.brilano.shop.R;
import com.brilano.shop.view.ShopCarBottomView;
import com.brilano.shop.view.ShopCarListView;

public final class ActivityShopCarBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind throws ClassCastException if the view given is not a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final AvoidRepeatClickTextView tvAddress;

  @NonNull
  public final ShopCarBottomView viewBottom;

  @NonNull
  public final ShopCarListView viewShopCarList;

  @NonNull
  public final ShopRecommendView viewShopRecommend;

  private ActivityShopCarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llTop, @NonNull AvoidRepeatClickTextView tvAddress,
      @NonNull ShopCarBottomView viewBottom, @NonNull ShopCarListView viewShopCarList,
      @NonNull ShopRecommendView viewShopRecommend) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.llTop = llTop;
    this.tvAddress = tvAddress;
    this.viewBottom = viewBottom;
    this.viewShopCarList = viewShopCarList;
    this.viewShopRecommend = viewShopRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, producing a root without layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind needs. Attaching is
    // done by addView instead, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_shop_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopCarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Each lookup sets id before searching, so after a break id names the failed view. For
    // example, if ll_back and ll_top exist but tv_address does not, the exception reports
    // tv_address and the remaining views are not searched.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      AvoidRepeatClickTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ShopCarBottomView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_shop_car_list;
      ShopCarListView viewShopCarList = ViewBindings.findChildViewById(rootView, id);
      if (viewShopCarList == null) {
        break missingId;
      }

      id = R.id.view_shop_recommend;
      ShopRecommendView viewShopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommend == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new ActivityShopCarBinding((RelativeLayout) rootView, llBack, llTop, tvAddress,
          viewBottom, viewShopCarList, viewShopRecommend);
    }
    // getResourceName turns the id of the failed lookup into its qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
