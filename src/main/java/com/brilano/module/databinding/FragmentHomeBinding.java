/*
 * Binds the home layout. inflate inflates fragment_home and optionally attaches it. bind finds the
 * one product grid and pairs it with the NestedScrollView root. A missing grid raises a
 * NullPointerException that names its id.
 */
package com.brilano.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brilano.common.view.ShopRecommendView;
import com.brilano.xiaoxlh.R;

/**
 * Typed references for fragment_home, in the shape of the other view bindings.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShopRecommendView viewShopRecommend;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull ShopRecommendView viewShopRecommend) {
    this.rootView = rootView;
    this.viewShopRecommend = viewShopRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root even when a parent is
    // passed.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // Only one id is checked, so any failure here always names view_shop_recommend.
      id = R.id.view_shop_recommend;
      ShopRecommendView viewShopRecommend = ViewBindings.findChildViewById(rootView, id);
      if (viewShopRecommend == null) {
        break missingId;
      }
      // This cast throws ClassCastException if fragment_home's root element is not a
      // NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, viewShopRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
