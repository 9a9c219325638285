package store.panda.client.presentation.screens.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import store.panda.client.presentation.screens.chat.adapter.ChatMessageAdapter;

/**
 * Calls onLoadMore with an increasing page number when scrolling nears the end, and waits for more
 * messages before it fires again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position before loading more.
    private final int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 1;

    // The total number of items in the dataset after the last load
    private int previousItemCount = 0;
    private int previousMessageCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean isLoading = true;

    private LinearLayoutManager layoutManager;
    private final ChatMessageAdapter adapter;

    private int visibleItemCount;
    private int totalItemCount;
    private int messageCount;
    private int remainingItems;

    public EndlessScrollListener(LinearLayoutManager layoutManager, ChatMessageAdapter adapter) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        messageCount = adapter.getMessageCount();
        remainingItems = totalItemCount - 1 - layoutManager.findLastVisibleItemPosition();

        // If it’s still loading, we check to see if the message count has
        // grown, if so we conclude it has finished loading and update the
        // stored item and message counts.
        if (isLoading && messageCount > previousMessageCount) {
            isLoading = false;
            previousItemCount = totalItemCount;
            previousMessageCount = messageCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!isLoading && (totalItemCount - visibleItemCount) <= (remainingItems + visibleThreshold)) {
            // currentPage starts at 1, so the first call receives page 2.
            currentPage++;
            onLoadMore(currentPage);
            isLoading = true;
        }
    }
}
