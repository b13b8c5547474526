// Stand-in for the support library's RecyclerView: a simple non-recycling list that creates and
// binds one holder per adapter item and scrolls them in its layout manager's orientation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item of the adapter gets its own holder, created and bound at once (no recycling).
 * View tree: this RecyclerView has a single child, a {@link ScrollView} (vertical, the default)
 * or a {@link HorizontalScrollView} (horizontal manager); that child holds one
 * {@link LinearLayout} whose child at index i is the item view of adapter position i.
 * {@code notifyDataSetChanged()} and a new layout manager rebuild the items.
 */
public class RecyclerView extends FrameLayout {

    private Adapter<?> adapter;
    private int orientation = LinearLayoutManager.VERTICAL;
    private LinearLayout list;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        orientation = layoutManager.getOrientation();
        // Rebuilds at once; the support library only schedules a new layout.
        populate();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        populate();
    }

    /** (Re)creates the scroll container if needed and binds every adapter item into it. */
    void populate() {
        if (list == null || list.getOrientation() != orientation) {
            removeAllViews();
            boolean horizontal = orientation == LinearLayoutManager.HORIZONTAL;
            FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            list = new LinearLayout(getContext());
            list.setOrientation(orientation);
            int wrap = ViewGroup.LayoutParams.WRAP_CONTENT, match = ViewGroup.LayoutParams.MATCH_PARENT;
            scroller.addView(list, horizontal ? new LayoutParams(wrap, match) : new LayoutParams(match, wrap));
            addView(scroller, new LayoutParams(match, match));
        }
        list.removeAllViews();
        if (adapter != null) {
            bindAll(adapter);
        }
    }

    private <VH extends ViewHolder> void bindAll(Adapter<VH> adapter) {
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // The parent passed here is the inner LinearLayout, while the support library passes
            // the RecyclerView itself.
            VH holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            list.addView(holder.itemView);
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> attached = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds every RecyclerView this adapter is set on from the current data. */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(attached)) {
                // Binds every item synchronously, where the support library waits for the next
                // layout pass.
                view.populate();
            }
        }
    }

    public static abstract class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
