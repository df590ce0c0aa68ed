/*
 * Binds the RecyclerView with id lv_create into CreatorFragment.lvCreate and returns an Unbinder
 * that sets that field back to null. bind looks the view up in source, fails if it is absent, and
 * casts it to the field's type. unbind works only once: it clears its target afterwards and throws
 * on a second call.
 */
package com.teltevo.qr.scanner.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class CreatorFragment$$ViewBinder<T extends CreatorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_create, "field 'lvCreate'");
    target.lvCreate = finder.castView(view, R.id.lv_create, "field 'lvCreate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CreatorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lvCreate = null;
    }
  }
}
