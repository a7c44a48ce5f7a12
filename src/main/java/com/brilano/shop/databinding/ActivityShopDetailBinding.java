/*
 * Holds typed references to the ten required child views of the activity_shop_detail layout, plus
 * its RelativeLayout root. Callers either inflate the layout through one of the inflate overloads
 * or hand an already inflated view to bind. Both paths end in bind, which searches the root's
 * descendants for each id in turn and constructs the binding only after every search succeeds. A
 * missing view stops the search and raises NullPointerException naming that view, so no partially
 * filled binding is ever returned.
 */
package com.brilano.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilano.common.view.ShopRecommendView;
import com.brilano.shop.R;
import com.brilano.shop.view.ShopDetailBottomView;
import com.brilano.shop.view.ShopDetailCommentView;
import com.brilano.shop.view.ShopDetailMessageView;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityShopDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final AppCompatTextView tvBannerPosition;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvRich;

  @NonNull
  public final BannerViewPager viewBanner;

  @NonNull
  public final ShopDetailBottomView viewShopBottom;

  @NonNull
  public final ShopDetailCommentView viewShopComment;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id; only its presence is
   * checked.
   */
  @NonNull
  public final View viewShopCommentLine;

  @NonNull
  public final ShopDetailMessageView viewShopMessage;

  @NonNull
  public final ShopRecommendView viewShopRecommend;

  /**
   * Private: instances come only from bind, after each argument has been found non-null.
   */
  private ActivityShopDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBack, @NonNull AppCompatTextView tvBannerPosition,
      @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvRich,
      @NonNull BannerViewPager viewBanner, @NonNull ShopDetailBottomView viewShopBottom,
      @NonNull ShopDetailCommentView viewShopComment, @NonNull View viewShopCommentLine,
      @NonNull ShopDetailMessageView viewShopMessage, @NonNull ShopRecommendView viewShopRecommend) {
    this.rootView = rootView;
    this.rlBack = rlBack;
    this.tvBannerPosition = tvBannerPosition;
    this.tvDetail = tvDetail;
    this.tvRich = tvRich;
    this.viewBanner = viewBanner;
    this.viewShopBottom = viewShopBottom;
    this.viewShopComment = viewShopComment;
    this.viewShopCommentLine = viewShopCommentLine;
    this.viewShopMessage = viewShopMessage;
    this.viewShopRecommend = viewShopRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent; the
    // parent argument still shapes the root's layout params. Attaching happens through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Labelled block instead of nested ifs: every failed lookup breaks out with id holding the id
    // just searched for. The order decides which view is reported: if both tv_detail and
    // view_banner are absent, the message names tv_detail because it is checked first.
    missingId: {
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_banner_position;
      AppCompatTextView tvBannerPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerPosition == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_rich;
      AppCompatTextView tvRich = ViewBindings.findChildViewById(rootView, id);
      if (tvRich == null) {
        break missingId;
      }

      id = R.id.view_banner;
      BannerViewPager viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      id = R.id.view_shop_bottom;
      ShopDetailBottomView viewShopBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewShopBottom == null) {
        break missingId;
      }

      id = R.id.view_shop_comment;
      ShopDetailCommentView viewShopComment = ViewBindings.findChildViewById(rootView, id);
      if (viewShopComment == null) {
        break missingId;
      }

      id = R.id.view_shop_comment_line;
      View viewShopCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (viewShopCommentLine == null) {
        break missingId;
      }

      id = R.id.view_shop_message;
      ShopDetailMessageView viewShopMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewShopMessage == null) {
        break missingId;
      }

      id = R.id.view_shop_recommend;
      ShopRecommendView viewShopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommend == null) {
        break missingId;
      }

      return new ActivityShopDetailBinding((RelativeLayout) rootView, rlBack, tvBannerPosition,
          tvDetail, tvRich, viewBanner, viewShopBottom, viewShopComment, viewShopCommentLine,
          viewShopMessage, viewShopRecommend);
    }
    // Builds the message from the resource name of the id left by the failed lookup, then throws;
    // only a break from the block above reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
