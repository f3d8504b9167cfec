/*
 * Shows a horizontal, scrollable row of text tabs backed by the titles list, with selected holding
 * the index of the highlighted tab. Every change (adding, replacing titles, changetab or a tap)
 * updates titles or selected and then rebinds all tabs through adapterNotify. Binding is where
 * each tab takes its highlight and its click handling.
 */
package com.pelrevan.yxybsf.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrevan.yxybsf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import modules.core.common.base.adapter.OnItemEventListener;

/**
 * A row of text tabs; the selected one is highlighted. A tap selects the tab and tells the listener
 * its position and title.
 */
public class RecyclerTabLayout extends FrameLayout {

    public RecyclerView recyclerView;
    public List<String> titles = new ArrayList<>();
    /**
     * Index into titles; setTitles puts it back to 0 when it falls outside the new list, while add
     * leaves it as it is.
     */
    public int selected = 0;
    public OnItemEventListener<String> listener;
    public TabAdapter adapter = new TabAdapter();

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ys_recycler_tab_layout, this, true);
        recyclerView = findViewById(R.id.rv_tabs);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void add(String... tabs) {
        titles.addAll(Arrays.asList(tabs));
        adapterNotify();
    }

    public void setTitles(ArrayList<String> tabs) {
        titles.clear();
        titles.addAll(tabs);
        // E.g. with tab 4 selected and three new titles, 4 >= 3, so tab 0 becomes selected; an
        // empty list also leaves 0.
        if (selected >= titles.size()) {
            selected = 0;
        }
        adapterNotify();
    }

    public void setOnItemClickListener(OnItemEventListener<String> listener) {
        this.listener = listener;
    }

    /** Shows the tab at position as selected, without telling the listener. */
    public void changetab(int position) {
        if (position >= 0 && position < titles.size()) {
            selected = position;
            adapterNotify();
        }
    }

    public void adapterNotify() {
        adapter.notifyDataSetChanged();
    }

    public class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            // Sixteen density-independent pixels turned into pixels, e.g. 32 at a density of 2.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final TextView tab = (TextView) holder.itemView;
            tab.setText(titles.get(position));
            tab.setSelected(position == selected);
            tab.setTextColor(position == selected ? Color.parseColor("#1E87F0") : Color.parseColor("#666666"));
            // The click listener is set again on every bind, so a reused view always acts for its
            // current holder.
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, since items
                    // may have moved; NO_POSITION means the item is being removed or the adapter
                    // awaits an update, and the tap is ignored.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // selected is updated and the tabs rebound before the listener runs, so the
                    // listener already sees the new selection.
                    selected = index;
                    adapterNotify();
                    if (listener != null) {
                        listener.onItemEvent(index, titles.get(index));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
