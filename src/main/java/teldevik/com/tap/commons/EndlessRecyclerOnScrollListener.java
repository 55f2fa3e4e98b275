package teldevik.com.tap.commons;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled near its end, once the page asked for before has
 * come in. Pages count from 1, the one already shown.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The next page is asked for once the last visible row is within 2 of the end. With 20 rows
     * that happens at position 18.
     */
    private static final int VISIBLE_THRESHOLD = 2;
    private final EndlessRecylerviewHelper helper;
    private int currentPage = 1;
    private int previousTotal = 0;
    /**
     * Starts true: page 1 is treated as pending until the list has rows.
     */
    private boolean loading = true;

    public EndlessRecyclerOnScrollListener(EndlessRecylerviewHelper helper) {
        this.helper = helper;
        // The listener hands itself to the helper so the helper can call onLoadFailed.
        helper.getScrollInstance(this);
    }

    @BindingAdapter("onLoadMore")
    public static void setOnLoadMore(RecyclerView recyclerView, EndlessRecylerviewHelper helper) {
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(helper));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Needs a LinearLayoutManager or a subclass. Any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        // A list that has grown means the page asked for has arrived.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            // Pre-increment, so the first request is for page 2.
            helper.onLoadMore(++currentPage);
        }
    }

    /**
     * The page asked for last did not come: the next scroll to the end asks for it again.
     */
    public void onLoadFailed() {
        // Undoes the increment. If page 3 fails the counter goes back to 2, and the next scroll to
        // the end asks for 3 again.
        currentPage--;
        loading = false;
    }

    public interface EndlessRecylerviewHelper {
        void getScrollInstance(EndlessRecyclerOnScrollListener instance);

        void onLoadMore(int page);
    }
}
