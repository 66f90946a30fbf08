package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page (2, 3, ...; the first is loaded by the screen) when the list is shown or scrolled
 * to within a few rows of its end, once the items of the page before have arrived.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final int visibleThreshold;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        int spans = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        visibleThreshold = 5 * spans;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + visibleThreshold > totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
