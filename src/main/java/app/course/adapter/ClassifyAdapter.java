/*
 * Shows each top-level classify entry as a checkbox, with the names of its children in a
 * multi-line chooser beneath it, for use in an adapter-backed list view. The two selection fields
 * are shared by the click handlers and getView. A click on a group checkbox or on a child chip
 * writes those fields and forwards the pair to OnSelectListener. Every later bind then works out
 * the row's checked state from the fields alone. Nothing in the adapter refreshes rows after a
 * click, so the new state is drawn only when rows are next bound.
 */
package app.course.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.pelrevan.yxybsf.R;
import com.pelrevan.yxybsf.bean.ClassifyListEntity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    public List<ClassifyListEntity> classifyList;
    public LayoutInflater inflater;
    /**
     * -1 means no group is selected; a group index with selectedChild -1 means the group itself is
     * selected rather than one of its children.
     */
    public int selectedGroup = -1;
    public int selectedChild = -1;
    public OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedChild(int selectedChild) {
        this.selectedChild = selectedChild;
    }

    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    public ClassifyAdapter(Activity activity, List<ClassifyListEntity> classifyList) {
        this.classifyList = classifyList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        return classifyList == null ? 0 : classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        return classifyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        public CheckBox checkBox;
        public MultiLineChooseLayout classifyLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params from the item layout are not
            // applied; the holder is cached in the tag for reuse.
            convertView = inflater.inflate(R.layout.item_type, null);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.item_parent_type);
            holder.classifyLayout = convertView.findViewById(R.id.item_child_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.checkBox.setText(classifyList.get(position).getClassifyName());
        // A new list is built on every bind and is always passed to setList, even when empty, so a
        // recycled row never keeps the chips of the row it last showed.
        List<String> childs = new ArrayList<>();
        if (classifyList.get(position) == null ||classifyList.get(position).getChildren()==null|| classifyList.get(position).getChildren().size() == 0) {
            holder.classifyLayout.setVisibility(View.GONE);
        } else {
            for(int i=0;i<classifyList.get(position).getChildren().size();i++){
                childs.add(classifyList.get(position).getChildren().get(i).getClassifyName());
            }
            holder.classifyLayout.setVisibility(View.VISIBLE);
        }
        holder.classifyLayout.setList(childs);
        // The listeners are set again on every bind because convertView may be recycled from
        // another position; each one captures the current final position.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded only while a listener is set; without one, clicks
                // change nothing.
                if (listener != null) {
                    selectedGroup = position;
                    selectedChild = -1;
                    listener.onSelect(position, -1);
                }
            }
        });
        holder.classifyLayout.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
            @Override
            public void onItemClick(int index, String itemName) {
                if (listener != null) {
                    selectedGroup = position;
                    selectedChild = index;
                    listener.onSelect(position, index);
                }
            }
        });
        // Example: with selectedGroup 2 and selectedChild -1, row 2's checkbox is checked and
        // every other row's is unchecked. With selectedGroup 2 and selectedChild 1, all checkboxes
        // are unchecked and only row 2's chooser marks index 1.
        if (selectedChild == -1) {
            if (selectedGroup == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setChecked(false);
            if (selectedGroup == position) {
                holder.classifyLayout.setIndexItemSelected(selectedChild);
            }
        }

        return convertView;
    }

    /**
     * group is the row position; child is the chip index, or -1 when the group checkbox was
     * clicked.
     */
    public interface OnSelectListener {
        public void onSelect(int group, int child);
    }

}
