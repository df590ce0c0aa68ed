/*
 * Binds the four display views of a QRHistoryAdapter row and wires the delete button to the
 * holder's deleteQR. The button itself is kept by the unbinder, not the holder, so that unbind can
 * detach its click listener while clearing the view fields. As with other unbinders, unbind may be
 * called only once.
 */
package com.teltevo.qr.scanner.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.teltevo.qr.scanner.R;

public class QRHistoryAdapter$ViewHolder$$ViewBinder<T extends QRHistoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    QRHistoryAdapter$ViewHolder$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.bg_icon, "field 'bgIcon'");
    target.bgIcon = finder.castView(view, R.id.bg_icon, "field 'bgIcon'");
    view = finder.findRequiredView(source, R.id.tv_display, "field 'tvDisplay'");
    target.tvDisplay = finder.castView(view, R.id.tv_display, "field 'tvDisplay'");
    view = finder.findRequiredView(source, R.id.tv_created, "field 'tvCreated'");
    target.tvCreated = finder.castView(view, R.id.tv_created, "field 'tvCreated'");
    // Only the click is bound for btn_delete, not a field. The view is stored on the unbinder so
    // it can be reached again in unbind.
    view = finder.findRequiredView(source, R.id.btn_delete, "method 'deleteQR'");
    unbinder.btnDelete = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one quick double tap calls
    // deleteQR only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.deleteQR();
      }
    });
    return unbinder;
  }

  protected QRHistoryAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new QRHistoryAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QRHistoryAdapter.ViewHolder> implements Unbinder {
    private T target;

    View btnDelete;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a previous unbind, so a repeat call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.icon = null;
      target.bgIcon = null;
      target.tvDisplay = null;
      target.tvCreated = null;

      // Removing the listener releases the listener's reference to target; the button view has no
      // holder field to null.
      btnDelete.setOnClickListener(null);
    }
  }
}
