/*
 * Shows a list of ItemModel rows in a RecyclerView, one adapter_item view per row with the item's
 * title and a favourite icon. Tapping the favourite area flips the flag on the in-memory item and
 * writes the new value to the database through DataBaseHelper.updateFavourite. Tapping anywhere
 * else on the row opens ItemDetailActivity with the item's id and the selection value given to the
 * constructor.
 */
package com.bravator.divorcedrebuildlife.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravator.divorcedrebuildlife.ItemDetailActivity;
import com.bravator.divorcedrebuildlife.R;
import com.bravator.divorcedrebuildlife.helper.DataBaseHelper;
import com.bravator.divorcedrebuildlife.interfaces.Extras;
import com.bravator.divorcedrebuildlife.models.ItemModel;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private final ArrayList<ItemModel> items;
    private final OnItemClickListener listener = null;
    /**
     * Passed unchanged to every detail screen as Extras.SELECTION; the list identifiers Extras
     * defines are ALL_LIST and FAVOURITE_LIST.
     */
    private int mSelection;
    private int lastPosition = -1;
    Context context;
    DisplayMetrics metrics = new DisplayMetrics();

    public ItemAdapter(Context context, ArrayList<ItemModel> items, int selection) {
        this.context = context;
        // The list is kept by reference, so favourite toggles in bind change the caller's
        // ItemModel objects too.
        this.items = items;
        this.mSelection = selection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ItemModel item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private LinearLayout ll_favourite;
        private ImageView image;
        /**
         * Each holder makes its own helper, but the SQLiteDatabase it writes through is a static
         * field shared by all helpers.
         */
        final DataBaseHelper db = new DataBaseHelper(context);

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTitle);
            image = itemView.findViewById(R.id.ivFavorite);
            ll_favourite = itemView.findViewById(R.id.llFavoriteClcik);
        }

        public void bind(final ItemModel item, final OnItemClickListener listener) {

            // The icon is set on every bind because a recycled holder still shows the previous
            // item's state.
            if (item.isFavorite()) {
                image.setImageResource(R.drawable.ic_action_list_favorite);
            } else {
                image.setImageResource(R.drawable.ic_action_list_unfavourite);
            }

            // A new listener is set on each bind so that it captures the item now bound, not the
            // item the holder showed earlier.
            ll_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The icon, the model and the database row change together, so a later rebind
                    // of this item shows the same state the user just set.
                    if (item.isFavorite()) {
                        image.setImageResource(R.drawable.ic_action_list_unfavourite);
                        item.setFavorite(false);
                        db.updateFavourite(item.getId(), false);
                    } else {
                        image.setImageResource(R.drawable.ic_action_list_favorite);
                        item.setFavorite(true);
                        db.updateFavourite(item.getId(), true);
                    }
                }
            });

            name.setText(item.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // Lets startActivity work even when context is not an Activity, such as an
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(Extras.DATA, item.getId());
                    intent.putExtra(Extras.SELECTION, mSelection);
                    context.startActivity(intent);
                }
            });
        }
    }
}
