/*
 * Static helpers that construct platform and collection objects: a UTC ICU time zone, MediaCodec
 * crypto patterns, a priority queue and a spliterator.
 */
package analytics;

import android.icu.util.TimeZone;
import android.media.MediaCodec;

import java.util.Collection;
import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class MiscCompat {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static MediaCodec.CryptoInfo.Pattern emptyCryptoPattern() {
        // Both block counts are 0, the same as createCryptoPattern(0, 0).
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static PriorityQueue createPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static Spliterator createSpliterator(Collection collection) {
        // These flags are declared, not checked, so a collection holding null or changing during
        // traversal still reports them; the result also reports SIZED from the collection's size.
        return Spliterators.spliterator(collection, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    public static void doNothing() {
    }
}
