/*
 * Wires ResultActivity's views and click handlers for ButterKnife. bind looks up each required
 * view in the source and stores three of them in the activity's fields. It then attaches
 * debouncing click listeners that forward to the activity's button methods. The returned
 * InnerUnbinder keeps the four clicked views, so its unbind can detach their listeners and clear
 * the fields, and it may be called only once.
 */
package com.teltevo.qr.scanner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout without tv_save stops binding at this point.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveButtonClicked'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    unbinder.saveView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls onSaveButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClicked();
      }
    });
    target.icDone = finder.castView(finder.findRequiredView(source, R.id.ic_done, "field 'icDone'"), R.id.ic_done, "field 'icDone'");
    target.prg = finder.castView(finder.findRequiredView(source, R.id.prg, "field 'prg'"), R.id.prg, "field 'prg'");
    // The back, copy and search buttons have no activity field, so the unbinder holds their views
    // only to remove the listeners later.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy, "method 'onCopyButtonClicked'");
    unbinder.copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onSearchButtonClicked'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClicked();
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this to supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResultActivity> implements Unbinder {
    private T target;

    View saveView;

    View backView;

    View copyView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, a second unbind throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      saveView.setOnClickListener(null);
      target.tvSave = null;
      target.icDone = null;
      target.prg = null;
      backView.setOnClickListener(null);
      copyView.setOnClickListener(null);
      searchView.setOnClickListener(null);
    }
  }
}
