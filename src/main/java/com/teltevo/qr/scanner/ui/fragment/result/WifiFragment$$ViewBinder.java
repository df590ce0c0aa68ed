package com.teltevo.qr.scanner.ui.fragment.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

// Generated code from Butter Knife. Do not modify!
public class WifiFragment$$ViewBinder<T extends com.teltevo.qr.scanner.ui.fragment.result.WifiFragment> implements ViewBinder<T> {
  /**
   * Assigns the network name, password and QR image fields. A view missing from the layout throws here.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_ssid, "field 'edtSsid'");
    target.edtSsid = finder.castView(view, R.id.edt_ssid, "field 'edtSsid'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edt_password, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.qr_image, "field 'imgQR'");
    target.imgQR = finder.castView(view, R.id.qr_image, "field 'imgQR'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds only the target, because this binder sets no listeners.
   */
  protected static class InnerUnbinder<T extends com.teltevo.qr.scanner.ui.fragment.result.WifiFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is allowed once. A second call throws instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field so the fragment stops referring to views from the destroyed layout.
     */
    protected void unbind(T target) {
      target.edtSsid = null;
      target.edtPassword = null;
      target.imgQR = null;
    }
  }
}
