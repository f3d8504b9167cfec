package base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import modules.core.common.base.adapter.OnItemEventListener;

/**
 * A vlayout sub-adapter holding a list of items of one type. All the project's sub-adapters extend
 * it.
 *
 * Subclasses give the row layout with getLayoutId(viewType) or getLayoutRes(int), and bind a row
 * with one of onBindItem, convert, bindView or bindItem: each default hands on to the next, so the
 * one a subclass overrides is the one called. A tap on a row goes to the OnItemEventListener
 * unless the subclass sets its own click listener on the row.
 */
public abstract class DelegateItem<T> extends DelegateAdapter.Adapter<ViewHolder> {
    private final List<T> items = new ArrayList<>();
    private LayoutHelper layoutHelper;
    private OnItemEventListener<T> onItemEventListener;

    public DelegateItem() {
        // One column with no extra spacing.
        this(new LinearLayoutHelper());
    }

    public DelegateItem(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks for this when the adapter is added to a DelegateAdapter.
        return layoutHelper;
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Takes effect when the adapter is next added to a DelegateAdapter.
     */
    public void setLayoutHelper(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public int getLayoutId(int viewType) {
        return getLayoutRes(viewType);
    }

    public int getLayoutRes(int viewType) {
        // A subclass that overrides neither layout method inflates resource 0, which throws
        // Resources.NotFoundException.
        return 0;
    }

    public void onBindItem(ViewHolder holder, T item, int position) {
        // If a subclass overrides more than one bind method, the outermost one wins unless it
        // calls super.
        convert(holder, item, position);
    }

    public void convert(ViewHolder holder, T item, int position) {
        bindView(holder, item, position);
    }

    public void bindView(ViewHolder holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(ViewHolder holder, T item, int position) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured at bind time; every change here calls notifyDataSetChanged, which rebinds all
        // rows and keeps the index current.
        final int index = position;
        final T item = getData(position);
        // Set before onBindItem, so a click listener the subclass sets on itemView replaces this
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still gets taps.
                if (onItemEventListener != null) {
                    onItemEventListener.onItemEvent(index, item);
                }
            }
        });
        onBindItem(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getData(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Replaces the items with this one item. */
    public void setItem(T item) {
        items.clear();
        // A null item leaves the list empty.
        if (item != null) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    public void setData(T item) {
        setItem(item);
    }

    public void setTitle(T item) {
        setItem(item);
    }

    /** Replaces the items with these; null leaves the list empty. */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setItems(list);
    }

    public void setDataList(List<T> list) {
        setItems(list);
    }

    public void setList(List<T> list) {
        setItems(list);
    }

    /** Appends one item. */
    public void addItem(T item) {
        // A null item is appended like any other.
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(T item) {
        addItem(item);
    }

    public void addData(T item) {
        addItem(item);
    }

    /** Appends these items. */
    public void addAll(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        addAll(list);
    }

    public void removeData(int position) {
        // An out-of-range position is ignored, with no notify.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setOnItemEventListener(OnItemEventListener<T> listener) {
        this.onItemEventListener = listener;
    }

    public OnItemEventListener<T> getOnItemEventListener() {
        return onItemEventListener;
    }

    public OnItemEventListener<T> getListener() {
        return onItemEventListener;
    }
}
