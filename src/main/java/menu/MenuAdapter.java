/*
 * Feeds a RecyclerView one row per section: each row is the item_title layout with the app
 * typeface, showing the section title, and its tap hands that section to ItemClickListener with
 * kind 1.
 */
package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import articles.list.ItemClickListener;

import in.dalvidex.articles.App;
import in.dalvidex.sivapuranam.R;

import java.util.ArrayList;

import model.Section;

/**
 * Rows of section titles; a tap goes to ItemClickListener as a menu entry.
 */
public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object context;
    public final ArrayList<Section> items;

    public MenuAdapter(Object context, ArrayList<Section> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
        App.applyTypeface(itemView);
        // An empty anonymous holder is enough because the row's root is itself the TextView,
        // reached through itemView.
        return new RecyclerView.ViewHolder(itemView) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).title);
        // A new listener is set on each bind, so a recycled row taps through to the section it now
        // shows.
        holder.itemView.setOnClickListener(new ItemClickListener(this, items.get(position), 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
