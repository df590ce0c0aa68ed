/*
 * Wires the EventFragment's six view fields to the views with matching ids in the inflated layout,
 * and sends clicks on the two time labels to the fragment's time-picker methods. bind looks up
 * each required view and casts it to the field's type. It returns an InnerUnbinder that remembers
 * the two clickable views. Calling unbind on that object clears the fields and detaches both click
 * listeners, and it may be called only once per bind.
 */
package com.teltevo.qr.scanner.ui.fragment.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

// Generated code from Butter Knife. Do not modify!
public class EventFragment$$ViewBinder<T extends com.teltevo.qr.scanner.ui.fragment.result.EventFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.qr_image, "field 'imgQR'");
    target.imgQR = finder.castView(view, R.id.qr_image, "field 'imgQR'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.edt_location, "field 'edtLocation'");
    target.edtLocation = finder.castView(view, R.id.edt_location, "field 'edtLocation'");
    view = finder.findRequiredView(source, R.id.edt_description, "field 'edtDescription'");
    target.edtDescription = finder.castView(view, R.id.edt_description, "field 'edtDescription'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'setBeginTime'");
    target.tvBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'");
    // Kept on the unbinder because view is reassigned at the next lookup, and unbind needs this
    // exact view to drop its listener.
    unbinder.beginTimeView = view;
    // The listener holds the target, so unbind must remove it, or the view keeps calling into the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBeginTime();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'setEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndTime();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.teltevo.qr.scanner.ui.fragment.result.EventFragment> implements Unbinder {
    private T target;

    View beginTimeView;

    View endTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so each bind allows exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.imgQR = null;
      target.edtTitle = null;
      target.edtLocation = null;
      target.edtDescription = null;
      beginTimeView.setOnClickListener(null);
      target.tvBeginTime = null;
      endTimeView.setOnClickListener(null);
      target.tvEndTime = null;
    }
  }
}
