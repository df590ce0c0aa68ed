/*
 * Binds LocationFragment's latitude, longitude and QR image fields to the views with matching ids
 * in the inflated layout. bind looks up each required view and casts it to the field's type. The
 * returned InnerUnbinder nulls those three fields when unbind is called. No click listeners are
 * attached, so the unbinder keeps only the target.
 */
package com.teltevo.qr.scanner.ui.fragment.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

// Generated code from Butter Knife. Do not modify!
public class LocationFragment$$ViewBinder<T extends com.teltevo.qr.scanner.ui.fragment.result.LocationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_lat, "field 'edtLat'");
    target.edtLat = finder.castView(view, R.id.edt_lat, "field 'edtLat'");
    view = finder.findRequiredView(source, R.id.edt_long, "field 'edtLong'");
    target.edtLong = finder.castView(view, R.id.edt_long, "field 'edtLong'");
    view = finder.findRequiredView(source, R.id.qr_image, "field 'imgQR'");
    target.imgQR = finder.castView(view, R.id.qr_image, "field 'imgQR'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.teltevo.qr.scanner.ui.fragment.result.LocationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is cleared, a second unbind throws, so each bind allows only one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edtLat = null;
      target.edtLong = null;
      target.imgQR = null;
    }
  }
}
