/*
 * Gives typed access to fragment_shop_sort: the category column llSort and a ShopRecommendView
 * inside a LinearLayout root. Both inflate overloads funnel into bind. bind looks the two children
 * up by id in that order and builds the binding only if both exist; the first missing one is
 * reported by resource name in a NullPointerException.
 */
package com.brilano.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brilano.common.view.ShopRecommendView;
import com.brilano.shop.R;

/**
 * Typed references for fragment_shop_sort, in the shape of the other view bindings.
 */
public final class FragmentShopSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final ShopRecommendView viewShopRecommend;

  private FragmentShopSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSort, @NonNull ShopRecommendView viewShopRecommend) {
    this.rootView = rootView;
    this.llSort = llSort;
    this.viewShopRecommend = viewShopRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. A requested attach then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_shop_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSortBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }
      // Reached only once llSort was found.
      id = R.id.view_shop_recommend;
      ShopRecommendView viewShopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommend == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new FragmentShopSortBinding((LinearLayout) rootView, llSort, viewShopRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
