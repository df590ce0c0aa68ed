package com.teltevo.qr.scanner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

/**
 * Binds lvScan for HistoryScanFragment. findRequiredView throws if the layout lacks an
 * R.id.lv_scan view.
 */
public class HistoryScanFragment$$ViewBinder<T extends HistoryScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_scan, "field 'lvScan'");
    target.lvScan = finder.castView(view, R.id.lv_scan, "field 'lvScan'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HistoryScanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void unbind() {
      // unbind works once. After target is cleared, a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Nulling the only bound field releases the list view.
      target.lvScan = null;
    }
  }
}
