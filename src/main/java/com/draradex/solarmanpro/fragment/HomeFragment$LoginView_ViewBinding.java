/*
 * Binds a HomeFragment.LoginView to its login and register buttons, storing each as a typed field
 * and sending clicks to onLogin and onRegister; unbind clears both fields and both listeners and
 * may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ginlong.pro.R;

public class HomeFragment$LoginView_ViewBinding implements Unbinder {
  private HomeFragment.LoginView target;

  private View viewBtnLogin;

  private View viewBtnRegister;

  public HomeFragment$LoginView_ViewBinding(HomeFragment.LoginView target) {
    this(target, target);
  }

  public HomeFragment$LoginView_ViewBinding(final HomeFragment.LoginView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a Button and throws otherwise.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onRegister'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment.LoginView target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;

    // Detaching the listeners releases the references to the old target held by the anonymous
    // listeners.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
  }
}
