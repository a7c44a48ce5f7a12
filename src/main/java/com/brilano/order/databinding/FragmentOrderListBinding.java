/*
 * Gives typed access to fragment_order_list: a SmartRefreshLayout, an OrderListView and a
 * ShopRecommendView under a FrameLayout root. inflate always inflates unattached and then calls
 * bind. bind checks the three ids in that order, and the first one not found ends the search, so
 * only that id appears in the thrown NullPointerException even if later ones are also absent.
 */
package com.brilano.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brilano.common.view.ShopRecommendView;
import com.brilano.order.R;
import com.brilano.order.view.OrderListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed references for fragment_order_list, in the shape of the other view bindings.
 */
public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final OrderListView viewOrderList;

  @NonNull
  public final ShopRecommendView viewShopRecommend;

  private FragmentOrderListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull OrderListView viewOrderList, @NonNull ShopRecommendView viewShopRecommend) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.viewOrderList = viewOrderList;
    this.viewShopRecommend = viewShopRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating so that bind always receives the inflated
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Every successful lookup ends in the return inside this block; falling out of it means id
    // names a missing view.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.view_order_list;
      OrderListView viewOrderList = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderList == null) {
        break missingId;
      }
      id = R.id.view_shop_recommend;
      ShopRecommendView viewShopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommend == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws.
      return new FragmentOrderListBinding((FrameLayout) rootView, refreshLayout, viewOrderList, viewShopRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
