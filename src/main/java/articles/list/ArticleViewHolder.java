/*
 * Holds the five child views of one article row, filled by ArticleAdapter.onCreateViewHolder so
 * that binding needs no repeated findViewById lookups.
 */
package articles.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
  public TextView title;
  public TextView description;
  public ImageView favorite;
  public TextView author;
  public ImageView thumbnail;

  public ArticleViewHolder(View itemView) {
    super(itemView);
  }


}
