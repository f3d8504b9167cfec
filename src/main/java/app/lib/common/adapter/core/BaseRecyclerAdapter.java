package app.lib.common.adapter.core;

import base.adapter.BaseItem;

/**
 * A plain RecyclerView adapter whose subclasses give the row layout with getItemLayoutId and bind
 * a row with convert. The list operations are those of BaseItem.
 */
public abstract class BaseRecyclerAdapter<T> extends BaseItem<T> {

    public abstract int getItemLayoutId(int viewType);

    @Override
    public int getLayoutRes(int viewType) {
        // Hands BaseItem's layout hook to this class's getItemLayoutId.
        return getItemLayoutId(viewType);
    }
}
