/*
 * Binds the login layout. inflate inflates activity_union_login and optionally attaches it. bind
 * looks up two edit texts and two click-throttled text views by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.brilano.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brilano.common.view.AvoidRepeatClickTextView;
import com.brilano.xiaoxlh.R;

/**
 * Typed references for activity_union_login, in the shape of the other view bindings.
 */
public final class ActivityUnionLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AvoidRepeatClickTextView tvLogin;

  @NonNull
  public final AvoidRepeatClickTextView tvSendCode;

  private ActivityUnionLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etPhone, @NonNull AvoidRepeatClickTextView tvLogin, @NonNull AvoidRepeatClickTextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.tvLogin = tvLogin;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnionLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root and
    // not the parent, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_union_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnionLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }
      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }
      id = R.id.tv_login;
      AvoidRepeatClickTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }
      id = R.id.tv_send_code;
      AvoidRepeatClickTextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityUnionLoginBinding((LinearLayout) rootView, etCode, etPhone, tvLogin, tvSendCode);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
