/*
 * Shows `AllItemsPojo` items as rows of icon plus name, with the first letter of the name
 * upper-cased. A tap on a row is forwarded, with its adapter position, to a listener set through
 * `setClickListener`. Taps are ignored while no listener is set.
 */
package com.dordevex.browser.security.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.Pojo.AllItemsPojo;
import com.dordevex.browser.security.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MY_LAYOUT = 0;

    List<Object> data;
    Context ctx;
    String search;
    private ItemClickListener mClickListener;

    public FavRecyclerAdapter(Context ctx,  List<Object> data) {
        this.data = data;
        this.ctx = ctx;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.single_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final  MyViewHolder viewHolder = (MyViewHolder)holder;

        // Every item must be an `AllItemsPojo`, or this cast throws.
        AllItemsPojo pojo = (AllItemsPojo) data.get(position);
        // "amazon" is shown as "Amazon"; an empty name fails at `substring(0, 1)`.
        viewHolder.textView.setText(pojo.getText().substring(0, 1).toUpperCase() + pojo.getText().substring(1));
        Picasso.get().load(pojo.getImg()).into(viewHolder.imageView);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView imageView;

        /**
         * The holder registers itself as the row's click listener, so the whole row, not just the
         * icon or text, is tappable.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The position comes from `getAdapterPosition`, which RecyclerView reports as
            // `NO_POSITION` (-1) while the list is being recalculated.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());

        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;

    }

    /**
     * Receives the tapped view and its adapter position; the caller maps the position back into
     * its own list.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
