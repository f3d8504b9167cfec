package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's page fragments. It inflates getLayoutId(), then calls the view hooks
 * initViews(View) and onViewCreated(View) (subclasses override either), and calls onLazyLoad()
 * the first time the page is resumed, that is, first shown.
 */
public abstract class BaseListFragment extends Fragment {
    private View rootView;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Calls the one-argument hook overload, not this method, so there is no recursion.
        onViewCreated(view);
    }

    public void initViews(View view) {
    }

    public void onViewCreated(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** Called once, when the page is first shown. */
    public void onLazyLoad() {
    }

    /** Hook for a page to load its list again. */
    public void onReload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so onLazyLoad runs again when the view is recreated, for example on return from
        // the back stack.
        lazyLoaded = false;
    }

    public <T extends View> T findView(int id) {
        // Null until onCreateView has run.
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }
}
