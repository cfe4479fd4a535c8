/*
 * Shows sites as rows of icon plus name, with the text used as given. The two constructor strings
 * choose how each item is cast. `search` equal to "Searched" means `SearchedPojo`. Otherwise
 * `type` selects one of three category item classes. Row taps go to an optional listener with the
 * adapter position.
 */
package com.dordevex.browser.security.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.Pojo.NewsSportsItemsPojo;
import com.dordevex.browser.security.Pojo.SearchedPojo;
import com.dordevex.browser.security.Pojo.ShoppingItemsPojo;
import com.dordevex.browser.security.Pojo.SocialItemsPojo;
import com.dordevex.browser.security.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerAdapterAll extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int MY_LAYOUT = 0;


    private List<Object> data;
    private Context ctx;
    /**
     * Category key; only "NewsSports", "Shopping" and "Social" bind anything, and it is read only
     * when `search` is not "Searched".
     */
    private String type;
    /**
     * Checked first in `onBindViewHolder`, so "Searched" overrides `type`; both strings must be
     * non-null for the `equals` calls.
     */
    private String search;
    private ItemClickListener mClickListener;

    public RecyclerAdapterAll(Context ctx, List<Object> data, String type, String search) {
        this.data = data;
        this.ctx = ctx;
        this.type = type;
        this.search = search;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.single_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        // In search mode every item must be a `SearchedPojo`, whatever `type` says.
        if (search.equals("Searched")) {
            SearchedPojo pojo = (SearchedPojo) data.get(position);
            viewHolder.textView.setText(pojo.getText());
            Picasso.get().load(pojo.getImg()).into(viewHolder.imageView);

        } else {
            // The branches differ only in the cast; each requires the list to contain exactly that
            // class. An unmatched `type` leaves the row's views unchanged.
            if (type.equals("NewsSports")) {
                NewsSportsItemsPojo pojo = (NewsSportsItemsPojo) data.get(position);
                viewHolder.textView.setText(pojo.getText());
                Picasso.get().load(pojo.getImg()).into(viewHolder.imageView);
            } else if (type.equals("Shopping")) {
                ShoppingItemsPojo pojo = (ShoppingItemsPojo) data.get(position);
                viewHolder.textView.setText(pojo.getText());
                Picasso.get().load(pojo.getImg()).into(viewHolder.imageView);
            } else if (type.equals("Social")) {
                SocialItemsPojo pojo = (SocialItemsPojo) data.get(position);
                viewHolder.textView.setText(pojo.getText());
                Picasso.get().load(pojo.getImg()).into(viewHolder.imageView);
            }

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        ImageView imageView;

        /**
         * The holder is its own click listener, so a tap anywhere on the row reaches `onClick`.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            textView = itemView.findViewById(R.id.txt);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps are dropped until `setClickListener` is called.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());

        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap forwarding off.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
