/*
 * Shows article rows in a RecyclerView. onCreateViewHolder inflates a row and caches its child
 * views in an ArticleViewHolder. onBindViewHolder fills those views from the ArticleEntity at that
 * position, and setItems replaces the whole backing list. Read articles are drawn in light grey
 * and may show a favourite mark, while unread ones are black and never show it. Each bound row
 * gets an ItemClickListener of type 0, which reaches the presenter through this adapter's public
 * fields.
 */
package articles.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import analytics.ListCallbacks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import in.dalvidex.articles.App;
import in.dalvidex.articles.database.ArticleEntity;
import in.dalvidex.sivapuranam.R;

import java.util.ArrayList;
import java.util.List;

import transforms.ThumbnailTransform;

public final class ArticleAdapter
	extends RecyclerView.Adapter
{
    public final Context context;
    public final ListCallbacks presenter;
    /**
     * Sole data source: getItemCount and onBindViewHolder read it, and setItems rewrites it in
     * place, so the same list instance is kept for the adapter's life.
     */
    public final ArrayList<ArticleEntity> items = new ArrayList<>();

    public ArticleAdapter(
      Context context,
        ListCallbacks presenter
    ) {
        super();
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches rows itself; attaching here would make
      // the inflater add the row to the parent.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article,parent,false);
      ArticleViewHolder holder = new ArticleViewHolder(itemView);
      // The typeface is applied once per created row, not on each bind, so recycled rows keep it
      // without extra work.
      App.applyTypeface(itemView);

      holder.title = itemView.findViewById(R.id.tv_title);
      holder.description = itemView.findViewById(R.id.tv_description);
      holder.author = itemView.findViewById(R.id.tv_author);
      holder.thumbnail = itemView.findViewById(R.id.iv_thumbnail);
      holder.favorite = itemView.findViewById(R.id.iv_favorite);

      return holder;

    }

    @Override
    public void onBindViewHolder(
      RecyclerView.ViewHolder holder, int position)
    {

        ArticleViewHolder viewHolder = ((ArticleViewHolder) holder);

        ArticleEntity item = items.get(position);

        viewHolder.title.setText(item.getTtl());
        // The content is parsed as HTML, so markup in it is shown as styled text rather than raw
        // tags.
        Spanned html = Html.fromHtml(item.getCnt());
        viewHolder.description.setText(html);
        // Rows are recycled, so both branches set visibility; without the VISIBLE branch, an
        // author view hidden for an earlier item would stay hidden.
        if(TextUtils.isEmpty(item.getAth())) {
          viewHolder.author.setVisibility(View.GONE);
        }else {
          viewHolder.author.setVisibility(View.VISIBLE);
          viewHolder.author.setText(item.getAth());
        }

        // already read articles are greyed out
        if(item.getReadCount()>0) {
            viewHolder.title.setTextColor(Color.LTGRAY);
            viewHolder.description.setTextColor(Color.LTGRAY);
            // The favourite mark appears only on read rows; the unread branch below hides it
            // whatever isFavorite returns.
            if (item.isFavorite()) {
                viewHolder.favorite.setVisibility(View.VISIBLE);
            } else {
                viewHolder.favorite.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.title.setTextColor(Color.BLACK);
            viewHolder.description.setTextColor(Color.BLACK);
                viewHolder.favorite.setVisibility(View.INVISIBLE);
        }
          // A null or empty image string leaves the Uri null, which selects the bundled logo
          // instead of loading from the Uri.
          Uri imageUri;
            if (!TextUtils.isEmpty(item.getImg())) {
                imageUri = Uri.parse(item.getImg());
            } else {
                imageUri = null;
            }
            if (null == imageUri) {
              // Both branches resize to 128 by 128 and apply ThumbnailTransform, so thumbnails
              // match whichever source is used.
              BaseRequestOptions options = Glide.with(context).load(R.drawable.splash_logo).apply(new RequestOptions().override(128, 128));
              ((RequestBuilder) options.transform(new ThumbnailTransform())).into(viewHolder.thumbnail);

            } else {
              RequestManager requestManager = Glide.with(context);
              // For a real image, the animation is turned off and a loading drawable is shown
              // until the image arrives.
              BaseRequestOptions options = requestManager.asDrawable()
                .load(imageUri).apply(new RequestOptions().override(128, 128));
              ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) options.transform(new ThumbnailTransform())).dontAnimate())
                .placeholder(R.drawable.ic_loading)).into(viewHolder.thumbnail);

            }


        // A new listener is made on each bind and holds the current item, so a recycled row opens
        // its new article and not the old one.
        ItemClickListener listener =
            new ItemClickListener(this, item, 0);

        viewHolder.itemView.setOnClickListener(listener);

    }

  @Override public int getItemCount() { return items.size(); }

    /**
     * Removal is reported for the old count before insertion for the new count. For example, with
     * 5 old and 3 new items, rows 0 to 4 are removed and rows 0 to 2 are then inserted. A null
     * list leaves the adapter empty, with only the removal reported.
     */
    public void setItems(List<ArticleEntity> items) {
        int count = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, count);
        if (items != null) {
            this.items.addAll(items);
            notifyItemRangeInserted(0, this.items.size());
        }
    }

}
