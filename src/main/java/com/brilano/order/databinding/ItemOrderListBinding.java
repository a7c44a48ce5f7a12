/*
 * Holds typed references to the views of the item_order_list layout, so callers reach them without
 * repeated lookups. Instances come only from bind, which both inflate overloads call after
 * inflating the layout. bind looks up each required child by id, in declaration order, and throws
 * if one is absent, so every public field is non-null once an instance exists. The layout's root
 * is itself an AvoidRepeatClickLinearView, exposed both through getRoot and as llRoot. A binding
 * keeps no state beyond these final references and does no work after construction.
 */
package com.brilano.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilano.common.view.AvoidRepeatClickLinearView;
import com.brilano.common.view.AvoidRepeatClickTextView;
import com.brilano.order.R;
import com.brilano.rclayout.RCImageView;

public final class ItemOrderListBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; the cast in bind throws
   * ClassCastException unless the view passed in is this type.
   */
  @NonNull
  private final AvoidRepeatClickLinearView rootView;

  @NonNull
  public final RCImageView ivImage;

  @NonNull
  public final LinearLayout llMoney;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so this field
   * can never trigger the missing-view error.
   */
  @NonNull
  public final AvoidRepeatClickLinearView llRoot;

  @NonNull
  public final AvoidRepeatClickTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvBuyStatusDesc;

  @NonNull
  public final AppCompatTextView tvCouponMoney;

  @NonNull
  public final AvoidRepeatClickTextView tvDeleteOrder;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvMoneyAfter;

  @NonNull
  public final AppCompatTextView tvShopName;

  @NonNull
  public final AppCompatTextView tvShopSum;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AvoidRepeatClickTextView tvUpdateAddress;

  @NonNull
  public final AppCompatTextView tvUserPayMoney;

  @NonNull
  public final AppCompatTextView tvUserPayMoneyAfter;

  /**
   * Private so that bind is the only way to create a binding, which ensures every argument was
   * found before the object exists.
   */
  private ItemOrderListBinding(@NonNull AvoidRepeatClickLinearView rootView,
      @NonNull RCImageView ivImage, @NonNull LinearLayout llMoney,
      @NonNull AvoidRepeatClickLinearView llRoot, @NonNull AvoidRepeatClickTextView tvBuy,
      @NonNull AppCompatTextView tvBuyStatusDesc, @NonNull AppCompatTextView tvCouponMoney,
      @NonNull AvoidRepeatClickTextView tvDeleteOrder, @NonNull AppCompatTextView tvMoney,
      @NonNull AppCompatTextView tvMoneyAfter, @NonNull AppCompatTextView tvShopName,
      @NonNull AppCompatTextView tvShopSum, @NonNull AppCompatTextView tvTitle,
      @NonNull AvoidRepeatClickTextView tvUpdateAddress, @NonNull AppCompatTextView tvUserPayMoney,
      @NonNull AppCompatTextView tvUserPayMoneyAfter) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llMoney = llMoney;
    this.llRoot = llRoot;
    this.tvBuy = tvBuy;
    this.tvBuyStatusDesc = tvBuyStatusDesc;
    this.tvCouponMoney = tvCouponMoney;
    this.tvDeleteOrder = tvDeleteOrder;
    this.tvMoney = tvMoney;
    this.tvMoneyAfter = tvMoneyAfter;
    this.tvShopName = tvShopName;
    this.tvShopSum = tvShopSum;
    this.tvTitle = tvTitle;
    this.tvUpdateAddress = tvUpdateAddress;
    this.tvUserPayMoney = tvUserPayMoney;
    this.tvUserPayMoneyAfter = tvUserPayMoneyAfter;
  }

  @Override
  @NonNull
  public AvoidRepeatClickLinearView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into params until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach, passing parent only so
    // layout params are generated from it. The view is added separately below so that bind always
    // receives the layout root rather than the parent. If attachToParent is true while parent is
    // null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Labelled block: every failed lookup breaks out with id left at the view that was missing,
    // and reaching the return means all were found. Checks run in field order, so if iv_image and
    // ll_money exist but tv_buy does not, the error names tv_buy and later views are not searched.
    missingId: {
      id = R.id.iv_image;
      RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      // No lookup for the root itself, because findChildViewById searches only below rootView; the
      // root is taken by cast instead.
      AvoidRepeatClickLinearView llRoot = (AvoidRepeatClickLinearView) rootView;

      id = R.id.tv_buy;
      AvoidRepeatClickTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_status_desc;
      AppCompatTextView tvBuyStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_money;
      AppCompatTextView tvCouponMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMoney == null) {
        break missingId;
      }

      id = R.id.tv_delete_order;
      AvoidRepeatClickTextView tvDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteOrder == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_after;
      AppCompatTextView tvMoneyAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyAfter == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      AppCompatTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_sum;
      AppCompatTextView tvShopSum = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_address;
      AvoidRepeatClickTextView tvUpdateAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAddress == null) {
        break missingId;
      }

      id = R.id.tv_user_pay_money;
      AppCompatTextView tvUserPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_user_pay_money_after;
      AppCompatTextView tvUserPayMoneyAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPayMoneyAfter == null) {
        break missingId;
      }

      return new ItemOrderListBinding((AvoidRepeatClickLinearView) rootView, ivImage, llMoney,
          llRoot, tvBuy, tvBuyStatusDesc, tvCouponMoney, tvDeleteOrder, tvMoney, tvMoneyAfter,
          tvShopName, tvShopSum, tvTitle, tvUpdateAddress, tvUserPayMoney, tvUserPayMoneyAfter);
    }
    // Converts the numeric id into its full resource name (package:id/entry form) so the message
    // identifies which view the layout lacks; only a break from the block above reaches this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
