/*
 * Wraps another RecyclerView adapter and places header and footer views before and after its
 * items, shifting every position by the header count. Data changes from the wrapped adapter are
 * forwarded with that offset, and any change on this adapter then triggers a pinned-view padding
 * update on the next pre-draw and reopens a timed window in which binds are reported as animated
 * to the click listener. Headers and footers share one container holder type that is refilled with
 * the stored view on each bind. Wrapped view types are prefixed with a digit so they cannot
 * collide with header and footer types.
 */
package unnamed;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class InfiniteHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Source of the middle item range; its positions are this adapter's positions minus the header
     * count.
     */
    private RecyclerView.Adapter wrappedAdapter;

    private final ViewList headers;
    private final ViewList footers;

    private RecyclerView recyclerView;

    private View pinnedView;
    /**
     * Guards against registering more than one pre-draw listener; it is set when a listener is
     * added and cleared when that listener runs.
     */
    private boolean preDrawPending;

    private OnItemClickListener clickListener;

    /**
     * Bit field read by hasFeature; nothing in this class sets it, so it stays 0 unless changed
     * here.
     */
    private int visibilityFlags;

    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_ADAPTER = 1;

    private int spacerHeight;
    private int lastPosition;
    private long animationDuration;
    /**
     * True while the animation window is open; it starts true, so binds before the first reset can
     * be reported as animated.
     */
    private boolean changePending;

    public InfiniteHeaderAdapter(RecyclerView.Adapter wrappedAdapter)
    {
        headers = new ViewList();
        footers = new ViewList();

        pinnedView = null;
        visibilityFlags = 0;
        spacerHeight = 0;
        lastPosition = 0;
        animationDuration = 400;
        changePending = true;
        preDrawPending = false;

        this.wrappedAdapter = wrappedAdapter;
        // Offsets every wrapped position by the current header count, so with 2 headers a wrapped
        // insert at 0 becomes an insert at 2 here.
        this.wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                InfiniteHeaderAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount)
            {
                InfiniteHeaderAdapter.this.notifyItemRangeChanged(InfiniteHeaderAdapter.this.getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload)
            {
                InfiniteHeaderAdapter.this.notifyItemRangeChanged(InfiniteHeaderAdapter.this.getHeaderCount() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                InfiniteHeaderAdapter.this.notifyItemRangeInserted(InfiniteHeaderAdapter.this.getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount)
            {
                InfiniteHeaderAdapter.this.notifyItemRangeRemoved(InfiniteHeaderAdapter.this.getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
            {
                int headerCount = InfiniteHeaderAdapter.this.getHeaderCount();
                InfiniteHeaderAdapter.this.notifyItemMoved(fromPosition + headerCount, headerCount + toPosition);
            }
        });

        // Reacts to every change on this adapter, including the ones forwarded above, by
        // recomputing the pinned padding and restarting the animation window.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                updatePinnedView();
                scheduleAnimationReset();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount)
            {
                updatePinnedView();
                scheduleAnimationReset();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount)
            {
                updatePinnedView();
                scheduleAnimationReset();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount)
            {
                updatePinnedView();
                scheduleAnimationReset();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount)
            {
                updatePinnedView();
                scheduleAnimationReset();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView)
    {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
        // The RecyclerView is known only from this point, so the pinned padding can first be
        // computed here.
        updatePinnedView();
    }

    /**
     * Defers the measurement to the next pre-draw, when layout has finished. The layout manager
     * must be a LinearLayoutManager, or the cast inside throws.
     */
    private void updatePinnedView()
    {
        if(pinnedView != null && !preDrawPending && recyclerView != null)
        {
            preDrawPending = true;

            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    // Removes itself first, so the listener runs once per scheduled update.
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                    int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    if(firstVisiblePosition < 0 || lastVisiblePosition < 0)
                    {
                        preDrawPending = false;
                        return true;
                    }

                    View firstVisibleItem = recyclerView.getChildAt(firstVisiblePosition);
                    View lastVisibleItem = recyclerView.getChildAt(lastVisiblePosition);

                    // When the content starts at the first child and ends at the pinned view's
                    // holder, the list is shorter than the screen, and top padding pushes the
                    // pinned view to the bottom edge.
                    if(firstVisibleItem == recyclerView.getChildAt(0) && lastVisibleItem == pinnedView.getParent())
                    {
                        // Subtracts the current padding to get where the content would end without
                        // it. Example: bottom 700, padding 100, height 1000 gives 600, then a
                        // padding of 400.
                        int pinnedViewPadding = lastVisibleItem.getBottom() - pinnedView.getPaddingTop();
                        // Clamped at 0 so longer content gets no negative padding.
                        pinnedViewPadding = Math.max(recyclerView.getHeight() - pinnedViewPadding, 0);
                        pinnedView.setPadding(0, pinnedViewPadding, 0, 0);
                    }
                    else
                    {
                        pinnedView.setPadding(0, 0, 0, 0);
                    }

                    preDrawPending = false;
                    return true;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Headers and footers get an empty wrap-content RelativeLayout; the actual view is
        // inserted at bind time.
        if(viewType == TYPE_HEADER || viewType == TYPE_FOOTER)
        {
            RelativeLayout container = new RelativeLayout(parent.getContext());
            container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            return new ContainerViewHolder(container);
        }
        else
        {
            // Strip the leading adapter prefix added in getItemViewType
            int actualType = Integer.parseInt(Integer.toString(viewType).substring(1));
            return wrappedAdapter.onCreateViewHolder(parent, actualType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        int headerCount = InfiniteHeaderAdapter.this.getHeaderCount();
        int dataCount = wrappedAdapter.getItemCount();

        int type = getItemViewType(position);

        boolean animated = false;

        switch (type)
        {
            case TYPE_HEADER:
                // Headers count as animated only when flag bit 2 is set and the animation window
                // is open.
                animated = hasFeature(TYPE_HEADER) && changePending;

                ViewWrapper headerWrapper = headers.get(position);
                View headerView;

                if(headerWrapper.view != null)
                    headerView = headerWrapper.view;
                else
                    headerView = headerWrapper.view = headerWrapper.provider.getView();

                // A View can have only one parent, so it is detached from any earlier holder
                // before addView; otherwise addView throws.
                if(headerView.getParent() != null)
                    ((ViewGroup) headerView.getParent()).removeView(headerView);

                ContainerViewHolder headerHolder = (ContainerViewHolder) holder;

                // Clears whatever view a recycled holder last showed.
                headerHolder.container.removeAllViews();
                headerHolder.container.addView(headerView);

                break;

            case TYPE_FOOTER:
                animated = hasFeature(TYPE_FOOTER) && changePending;

                // Footers come after headers and data. For example, with 2 headers and 5 items,
                // position 8 is footer 1.
                int footerPosition = position - dataCount - headerCount;
                ViewWrapper footerWrapper = footers.get(footerPosition);
                View footerView;

                if(footerWrapper.view != null)
                    footerView = footerWrapper.view;
                else
                    footerView = footerWrapper.view = footerWrapper.provider.getView();

                if(footerView.getParent() != null)
                    ((ViewGroup) footerView.getParent()).removeView(footerView);

                ContainerViewHolder footerHolder = (ContainerViewHolder) holder;

                footerHolder.container.removeAllViews();
                footerHolder.container.addView(footerView);

                break;

            default:
                // Wrapped items need a click listener and an open window to count as animated.
                animated = hasFeature(TYPE_ADAPTER) && clickListener != null && changePending;

                int dataPosition = position - headerCount;
                wrappedAdapter.onBindViewHolder(holder, dataPosition);

                break;
        }

        if(clickListener != null)
        {
            // The listener gets onItemClickAnimated for every bind, but onItemClick only for binds
            // flagged as animated.
            clickListener.onItemClickAnimated(holder.itemView, position, animated);

            if(animated)
                clickListener.onItemClick(holder.itemView, position);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        if(isHeaderPosition(position))
            return TYPE_HEADER;

        if(isFooterPosition(position))
            return TYPE_FOOTER;

        // Header and footer checks come first, so the position passed here is always inside the
        // wrapped range.
        int adapterType = wrappedAdapter.getItemViewType(position - headers.size());

        // Wrapped adapter types are prefixed with TYPE_ADAPTER so they never clash with header/footer types
        String adapterTypeStr = String.valueOf(TYPE_ADAPTER) + String.valueOf(adapterType);
        return Integer.parseInt(adapterTypeStr);
    }

    @Override
    public int getItemCount()
    {
        return getHeaderCount() + wrappedAdapter.getItemCount() + getFooterCount();
    }

    public int getHeaderCount()
    {
        return headers.size();
    }

    public int getFooterCount()
    {
        return footers.size();
    }

    private boolean isHeaderPosition(int position)
    {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position)
    {
        // Everything at or past headers plus wrapped items is a footer, so footer indexes run from
        // 0 upward.
        return position >= getHeaderCount() + wrappedAdapter.getItemCount();
    }

    public void addHeader(int index, View view)
    {
        // Views already present, compared with equals, are ignored, so adding the same view twice
        // does not insert a second row.
        if(!headers.containsView(view))
        {
            headers.add(index, new ViewWrapper(view));
            // Header indexes equal adapter positions, so the insert index is the notification
            // position.
            notifyItemInserted(index);
        }
    }

    public void addHeader(View view)
    {
        addHeader(headers.size(), view);
    }

    private boolean hasFeature(int feature)
    {
        // Flag bit 2 enables header animation, bit 4 footer animation
        switch(feature)
        {
            case TYPE_ADAPTER:
                return true;

            case TYPE_HEADER:
                return (visibilityFlags & 2) != 0;

            case TYPE_FOOTER:
                return (visibilityFlags & 4) != 0;
        }

        return false;
    }

    private void scheduleAnimationReset()
    {
        // Without a click listener the animated flag is never delivered, so the window is left
        // unchanged.
        if(clickListener == null)
            return;

        changePending = true;
        // Closes the window after animationDuration, 400 ms by default. The Handler is bound to
        // the calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                changePending = false;
            }
        }, animationDuration);
    }

    public interface OnItemClickListener
    {
        void onItemClick(View view, int position);
        void onItemClickAnimated(View view, int position, boolean animated);
    }

    public interface ViewProvider
    {
        View getView();
    }

    static class ViewList extends ArrayList<ViewWrapper>
    {
        private ViewList()
        {
        }

        /**
         * Matches by equals on the wrapped view; a null argument matches any wrapper whose view is
         * null.
         */
        public boolean containsView(View view)
        {
            if(view != null)
            {
                for(ViewWrapper wrapper : this)
                    if(wrapper != null && view.equals(wrapper.view))
                        return true;
            }
            else
            {
                for(ViewWrapper wrapper : this)
                    if(wrapper != null && wrapper.view == null)
                        return true;
            }

            return false;
        }
    }

    static class ViewWrapper
    {
        private ViewProvider provider;
        private View view;

        public ViewWrapper(View view)
        {
            // With no provider, the given view is what onBindViewHolder shows.
            this.provider = null;
            this.view = null;
            this.view = view;
        }
    }

    public static class ContainerViewHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout container;

        public ContainerViewHolder(View itemView)
        {
            super(itemView);
            // Relies on onCreateViewHolder always passing a RelativeLayout.
            container = (RelativeLayout) itemView;
        }
    }
}
