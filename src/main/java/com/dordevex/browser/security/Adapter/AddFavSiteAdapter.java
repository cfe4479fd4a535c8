/*
 * Shows a list of sites, each with an icon, a name with its first letter upper-cased and a
 * checkbox that marks it as a favourite. The `search` string chooses the item type: exactly
 * "Search" means every item is a `SearchedPojo`, and any other value means `AllItemsPojo`. On each
 * bind, the checkbox is set from a `DatabaseManager` lookup on the lowercased name. On each click
 * it is toggled by deleting that row or inserting name, image and URL.
 */
package com.dordevex.browser.security.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevex.browser.security.Pojo.AllItemsPojo;
import com.dordevex.browser.security.Pojo.SearchedPojo;
import com.dordevex.browser.security.R;
import com.dordevex.browser.security.database.DatabaseManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddFavSiteAdapter extends RecyclerView.Adapter<AddFavSiteAdapter.NewHolder> {
    List<Object> data;
    Context mctx;
    /**
     * Mode switch compared with `equals`, so it must be non-null; the list must hold the matching
     * item type or the cast in `onBindViewHolder` throws.
     */
    String search;
    /**
     * Shared by binding and by every click handler; each use opens it and closes it before the
     * method returns, so no cursor is left open between calls.
     */
    Cursor cursor;
    DatabaseManager db;

    public AddFavSiteAdapter(List<Object> data, Context ctx, String search) {
        this.mctx = ctx;
        this.data = data;
        this.search = search;
        this.db = new DatabaseManager(ctx);
    }

    @Override
    public NewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.item_favourite, viewGroup, false);
        return new NewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewHolder holder, int position) {



        if(search.equals("Search")) {
            SearchedPojo site = (SearchedPojo) data.get(position);
            Picasso.get().load(site.getImg()).into(holder.imageView);

            // Capitalises only the first character, e.g. "google" becomes "Google"; the name must
            // be non-empty for `substring(0, 1)` to succeed.
            holder.textView.setText(site.getText().substring(0, 1).toUpperCase() + site.getText().substring(1));


            // Holders are recycled, so the checkbox is set both ways on every bind; otherwise a
            // reused row would keep the previous site's tick.
            cursor = db.getDataUnique(site.getText().toLowerCase());
            if (cursor.getCount() > 0) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);

            }
            cursor.close();

            // The click re-queries the database instead of trusting the checkbox, so the stored
            // row decides: present means delete and untick, absent means insert and tick.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cursor = db.getDataUnique(site.getText().toLowerCase());
                    if (cursor.getCount() > 0) {
                        db.DeleteData(site.getText().toLowerCase());
                        holder.checkBox.setChecked(false);
                    } else {
                        db.insert_favourite(site.getText().toLowerCase(), site.getImg(), site.getUrl());
                        holder.checkBox.setChecked(true);
                    }
                    cursor.close();
                }
            });
        }else{


        // Same bind and toggle as the search branch, but reading `AllItemsPojo` items.
        AllItemsPojo site = (AllItemsPojo) data.get(position);
        Picasso.get().load(site.getImg()).into(holder.imageView);

        holder.textView.setText(site.getText().substring(0, 1).toUpperCase() + site.getText().substring(1));


        cursor = db.getDataUnique(site.getText().toLowerCase());
        if (cursor.getCount() > 0) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);

        }
        cursor.close();

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cursor = db.getDataUnique(site.getText().toLowerCase());
                if (cursor.getCount() > 0) {
                    db.DeleteData(site.getText().toLowerCase());
                    holder.checkBox.setChecked(false);
                } else {
                    db.insert_favourite(site.getText().toLowerCase(), site.getImg(), site.getUrl());
                    holder.checkBox.setChecked(true);
                }
                cursor.close();
            }
        });
    }
}

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the three child views once per inflated row so binding only sets their contents.
     */
    public class NewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView textView;
        ImageView imageView;

        public NewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.app_img);
            textView = itemView.findViewById(R.id.title_text);
            checkBox = itemView.findViewById(R.id.checkbox);


        }
    }
}
