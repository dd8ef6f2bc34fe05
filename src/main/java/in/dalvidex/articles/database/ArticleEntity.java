/*
 * Room entity row for one article; Gson fills its tagged fields from JSON using the SerializedName
 * keys. Equality and hashing use only the six article fields, so the local id, favorite flag and
 * read count do not affect whether two instances are equal.
 */
package in.dalvidex.articles.database;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import androidx.room.Entity;

@Entity
public class ArticleEntity {

    /**
     * Local row id, which ArticleEntityDeleteUpdateAdapter binds as the WHERE key. It has no
     * SerializedName.
     */
    private int id;
    @SerializedName("atlId")
    private long atlId;
    @SerializedName("ttl")
    private String ttl;
    @SerializedName("ath")
    private String ath;
    @SerializedName("cnt")
    private String cnt;
    @SerializedName("img")
    private String img;
    @SerializedName("yt")
    private String yt;
    /**
     * Local state kept with the row; the update adapter stores favorite as 1 or 0.
     */
    private boolean favorite;

    private int readCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an
        // ArticleEntity.
        if (o == null || getClass() != o.getClass()) return false;
        ArticleEntity entity = (ArticleEntity) o;
        return atlId == entity.atlId &&
                Objects.equals(ttl, entity.ttl) &&
                Objects.equals(ath, entity.ath) &&
                Objects.equals(cnt, entity.cnt) &&
                Objects.equals(img, entity.img) &&
                Objects.equals(yt, entity.yt);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal entities hash alike. Two rows that differ
        // only in id, favorite or readCount hash the same.
        return Objects.hash(atlId, ttl, ath, cnt, img, yt);
    }

    public String getAth() {
        return ath;
    }

    public long getAtlId() {
        return atlId;
    }

    public String getCnt() {
        return cnt;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getTtl() {
        return ttl;
    }

    public String getYt() {
        return yt;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setAth(String ath) {
        this.ath = ath;
    }

    public void setAtlId(long atlId) {
        this.atlId = atlId;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }
}
