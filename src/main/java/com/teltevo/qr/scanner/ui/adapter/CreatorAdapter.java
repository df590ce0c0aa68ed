/*
 * Shows a list of CreatorType entries as clickable rows. Each row takes its card color and icon
 * from the entry, and its label from a string resource chosen by the entry's name. A click hands
 * that entry to the Listener. The list given to the constructor is kept as the same object, so
 * later changes the caller makes to it appear once the adapter is notified.
 */
package com.teltevo.qr.scanner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.qr.scanner.R;
import com.teltevo.qr.scanner.model.CreatorType;

import java.util.ArrayList;

public class CreatorAdapter extends RecyclerView.Adapter<CreatorAdapter.ViewHolder> {
    // List data
    private ArrayList<CreatorType> mCreatorTypes = new ArrayList<>();
    // Context
    private Context mContext;
    // Creator interface
    private Listener mListener;

    /**
     * The initial empty list is always replaced here. mContext is used only to resolve the label
     * strings in ViewHolder.bind.
     */
    public CreatorAdapter(Context mContext, ArrayList<CreatorType> mCreatorTypes, Listener mListener) {
        this.mContext = mContext;
        this.mCreatorTypes = mCreatorTypes;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Inflating against
        // parent still applies the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creator, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, which is the size of the
        // same list.
        holder.bind(mCreatorTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return mCreatorTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.bg_icon)
        CardView bgIcon;
        @BindView(R.id.tv_type)
        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // This fills icon, bgIcon and tvType through the matching ViewBinder. It must run
            // before bind touches those fields.
            ButterKnife.bind(this, itemView);
        }

        public void bind(CreatorType creatorType) {
            // Holders are reused for different positions, so the click listener is replaced on
            // every bind. That way a click always reports the entry currently shown, not one bound
            // earlier.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(creatorType);
                }
            });
            bgIcon.setCardBackgroundColor(creatorType.getColor());
            icon.setImageResource(creatorType.getDrawableID());
            // The match is exact and case-sensitive. A name outside these ten leaves tvType with
            // whatever text the reused row last showed. A null name throws NullPointerException,
            // as any String switch does.
            switch (creatorType.getName()) {
                case "Url":
                    tvType.setText(mContext.getString(R.string.url));
                    break;
                case "Text":
                    tvType.setText(mContext.getString(R.string.text));
                    break;
                case "Message":
                    tvType.setText(mContext.getString(R.string.message));
                    break;
                case "Contact":
                    tvType.setText(mContext.getString(R.string.contact));
                    break;
                case "Product":
                    tvType.setText(mContext.getString(R.string.product));
                    break;
                case "Event":
                    tvType.setText(mContext.getString(R.string.event));
                    break;
                case "Location":
                    tvType.setText(mContext.getString(R.string.location));
                    break;
                case "Email":
                    tvType.setText(mContext.getString(R.string.email));
                    break;
                case "Telephone":
                    tvType.setText(mContext.getString(R.string.telephone));
                    break;
                case "Wifi":
                    tvType.setText(mContext.getString(R.string.wifi));
                    break;
            }
        }
    }

    /**
     * Class to catch when an item of {@link RecyclerView} clicked
     */
    public interface Listener {
        void onItemClick(CreatorType type);
    }
}
