/*
 * Binds the three views of a CreatorAdapter row. bind looks up each view in source by id, casts it
 * into the matching holder field, and returns an unbinder that later sets those same fields back
 * to null. The unbinder works only once, because it drops its target reference after the first
 * unbind.
 */
package com.teltevo.qr.scanner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class CreatorAdapter$ViewHolder$$ViewBinder<T extends CreatorAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CreatorAdapter$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent, so a row layout without bg_icon, tv_type or
    // icon fails here at bind time, not later on first use of the field.
    view = finder.findRequiredView(source, R.id.bg_icon, "field 'bgIcon'");
    target.bgIcon = finder.castView(view, R.id.bg_icon, "field 'bgIcon'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an unbinder that also clears its own extra
   * fields.
   */
  protected CreatorAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CreatorAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CreatorAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bgIcon = null;
      target.tvType = null;
      target.icon = null;
    }
  }
}
