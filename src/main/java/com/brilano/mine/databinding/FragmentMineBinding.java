/*
 * Binds the personal page layout. inflate inflates fragment_mine and optionally attaches it. bind
 * looks up six linear layouts, two text views and the product grid by id, then wraps them with the
 * NestedScrollView root. The first missing view stops the lookup and raises a NullPointerException
 * naming its id, so the layout must keep every one of these ids.
 */
package com.brilano.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brilano.common.view.ShopRecommendView;
import com.brilano.mine.R;

/**
 * Typed references for fragment_mine, in the shape of the other view bindings.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShopCar;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  /**
   * This is the app's own grid class, so the layout must declare ShopRecommendView at this id for
   * the typed lookup to hold.
   */
  @NonNull
  public final ShopRecommendView viewShopRecommend;

  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llAll, @NonNull LinearLayout llOrder, @NonNull LinearLayout llService, @NonNull LinearLayout llSetting, @NonNull LinearLayout llShopCar, @NonNull LinearLayout llUserInfo, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvPhone, @NonNull ShopRecommendView viewShopRecommend) {
    this.rootView = rootView;
    this.llAll = llAll;
    this.llOrder = llOrder;
    this.llService = llService;
    this.llSetting = llSetting;
    this.llShopCar = llShopCar;
    this.llUserInfo = llUserInfo;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewShopRecommend = viewShopRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is meant for a caller that sets the root itself, because nothing is attached
    // and no parent is used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root even when a parent is given;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // The lookups run in field order. Example: if both ll_order and tv_name are missing, the
    // message names ll_order, the earlier of the two.
    missingId: {
      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }
      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }
      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }
      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }
      id = R.id.ll_shop_car;
      LinearLayout llShopCar = ViewBindings.findChildViewById(rootView, id);
      if (llShopCar == null) {
        break missingId;
      }
      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }
      id = R.id.view_shop_recommend;
      ShopRecommendView viewShopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommend == null) {
        break missingId;
      }
      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentMineBinding((NestedScrollView) rootView, llAll, llOrder, llService, llSetting, llShopCar, llUserInfo, tvName, tvPhone, viewShopRecommend);
    }
    // The resource name gives a readable id in the error instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
