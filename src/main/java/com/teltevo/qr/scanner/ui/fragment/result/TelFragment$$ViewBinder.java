/*
 * Binds the number field and the QR image of a TelFragment layout and releases them later. bind
 * fetches each required id from the source, casts it and stores it on the target, then hands back
 * an InnerUnbinder tied to that target. unbind nulls both fields once.
 */
package com.teltevo.qr.scanner.ui.fragment.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class TelFragment$$ViewBinder<T extends TelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Both lookups must succeed before the unbinder is returned; an absent or wrongly typed view
    // stops bind with a message that names the field.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = finder.castView(view, R.id.edt_number, "field 'edtNumber'");
    view = finder.findRequiredView(source, R.id.qr_image, "field 'imgQR'");
    target.imgQR = finder.castView(view, R.id.qr_image, "field 'imgQR'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a repeated call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses can override this to release more fields, since unbind() itself is final.
     */
    protected void unbind(T target) {
      target.edtNumber = null;
      target.imgQR = null;
    }
  }
}
