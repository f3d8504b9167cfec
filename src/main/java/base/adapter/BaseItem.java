package base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain RecyclerView adapter holding a list of items of one type, for lists that are set
 * straight on a RecyclerView (the sibling of DelegateItem, which goes into a vlayout
 * DelegateAdapter). Subclasses give the row layout and bind a row.
 */
public abstract class BaseItem<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<T> items = new ArrayList<>();

    public abstract int getLayoutRes(int viewType);

    public abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A bad position throws here, unlike DelegateItem.getData, which returns null.
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getData(int position) {
        return items.get(position);
    }

    /** Replaces the items with these; null leaves the list empty. */
    public void setData(List<T> list) {
        items.clear();
        if (list != null) {
            // Copied, so later changes to the caller's list are not seen until setData runs again.
            items.addAll(list);
        }
        // Rebinds every row, with no item animations.
        notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        setData(list);
    }

    /** Appends these items. */
    public void addData(List<T> list) {
        if (list != null) {
            // A null list appends nothing, but the adapter is still notified.
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        addData(list);
    }

    /** Appends one item. */
    public void addItem(T item) {
        // A null item is appended like any other.
        items.add(item);
        notifyDataSetChanged();
    }
}
