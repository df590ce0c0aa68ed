/*
 * Wires the four view fields of an EmailFragment to views looked up by id in a source, and returns
 * an unbinder that later sets those fields back to null. bind finds each required view, casts it
 * to the field's type and stores it. The unbinder holds the target until its first unbind.
 */
package com.teltevo.qr.scanner.ui.fragment.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class EmailFragment$$ViewBinder<T extends EmailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it captures the target. Subclasses can return their own
    // through createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id makes Butter Knife raise an error naming the quoted field.
    View view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_subject, "field 'edtSubject'");
    target.edtSubject = finder.castView(view, R.id.edt_subject, "field 'edtSubject'");
    view = finder.findRequiredView(source, R.id.edt_message, "field 'edtMessage'");
    target.edtMessage = finder.castView(view, R.id.edt_message, "field 'edtMessage'");
    view = finder.findRequiredView(source, R.id.qr_image, "field 'imgQR'");
    target.imgQR = finder.castView(view, R.id.qr_image, "field 'imgQR'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EmailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because the first call clears the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The overridable step that nulls each bound field, releasing the fragment's views.
     */
    protected void unbind(T target) {
      target.edtEmail = null;
      target.edtSubject = null;
      target.edtMessage = null;
      target.imgQR = null;
    }
  }
}
