/*
 * RecyclerView adapter for a list of strings, each shown as a row with an icon and a text. A tap
 * on the icon calls onItemClick and a tap on the text calls onTextClick, each with the row
 * position. setDatas replaces the whole list and redraws all rows. The listener has to be set
 * before any row is tapped.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrevan.yxybsf.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.TextViewHolder> {

    /**
     * Starts empty so counting works before setDatas; it may later hold null.
     */
    public List<String> items = new ArrayList<>();
    public LayoutInflater inflater;
    public ItemClickListener listener;

    public StringListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<String> getItems() {
        return items;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
        holder.title.setText(items.get(position));
        // Both handlers are set again on every bind and capture the position at bind time.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null or empty list both give 0 rows.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params of the row layout are not applied.
        final View view = getInflater().inflate(R.layout.layout_string_item, null);
        return new TextViewHolder(view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference, not a copy, and then redraws every row.
     */
    public void setDatas(List<String> list) {
        items = list;
        notifyDataSetChanged();
    }

    public class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public class TextViewHolder extends BaseHolder {
        public TextView title;
        public ImageView icon;

        public TextViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.tv_content);
        }


    }

    /**
     * onItemClick fires from the icon and onTextClick from the text.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onTextClick(int position);
    }
}
