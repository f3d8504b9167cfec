// Stand-in for SpringView (com.liaoinstan.springview), which no registry serves here: wraps one
// scrolling child; pulling down at its top shows the header and, past the header's height, calls
// OnFreshListener.onRefresh(); pulling up at its end does the same with the footer and
// onLoadmore(). onFinishFreshAndLoad() puts them back. callFresh() starts a refresh from code.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public enum Type { OVERLAP, FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view and the drag events it shows. A height of 0 means the view's height. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        int getDragLimitHeight(View rootView);

        int getDragMaxHeight(View rootView);

        int getDragSpringHeight(View rootView);

        void onPreDrag(View rootView);

        void onDropAnim(View rootView, int dy);

        /** upORdown is false when the drag goes past the limit, true when it comes back under it. */
        void onLimitDes(View rootView, boolean upORdown);

        void onStartAnim();

        void onFinishAnim();
    }

    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private DragHander header;
    private DragHander footer;
    private View headerView;
    private View footerView;
    private View contentView;
    private float offset;
    /** 1 while refreshing, -1 while loading more, 0 otherwise. */
    private int busy;
    private boolean dragging;
    private boolean overLimit;
    private float downY;
    private float lastY;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (contentView == null && getChildCount() > 0) contentView = getChildAt(0);
    }

    public void setType(Type type) {
        this.type = type;
        applyOffset();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public DragHander getHeader() {
        return header;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = attach(header, Gravity.TOP);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = attach(footer, Gravity.BOTTOM);
    }

    private View attach(DragHander hander, int gravity) {
        if (contentView == null && getChildCount() > 0) contentView = getChildAt(0);
        if (hander == null) return null;
        int before = getChildCount();
        View view = hander.getView(LayoutInflater.from(getContext()), this);
        if ((view == null || view == this) && getChildCount() > before) view = getChildAt(getChildCount() - 1);
        if (view == null || view == this) return null;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // Behind the content, so with OVERLAP the content slides over it.
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        applyOffset();
        return view;
    }

    /** Starts a refresh as if the header had been pulled and let go. */
    public void callFresh() {
        if (header == null || headerView == null || busy != 0) return;
        busy = 1;
        header.onPreDrag(headerView);
        header.onStartAnim();
        moveTo(springHeight(header, headerView));
        if (listener != null) listener.onRefresh();
    }

    /** Ends a refresh or load: the header/footer goes back. */
    public void onFinishFreshAndLoad() {
        final boolean wasHeader = busy > 0 || offset > 0;
        final boolean wasFooter = busy < 0 || offset < 0;
        busy = 0;
        overLimit = false;
        moveTo(0);
        if (wasHeader && header != null) header.onFinishAnim();
        if (wasFooter && footer != null) footer.onFinishAnim();
    }

    private boolean startDrag(float dy) {
        if (busy != 0 || Math.abs(dy) <= touchSlop || contentView == null) return false;
        if (dy > 0 && headerView != null && !contentView.canScrollVertically(-1)) {
            header.onPreDrag(headerView);
        } else if (dy < 0 && footerView != null && !contentView.canScrollVertically(1)) {
            footer.onPreDrag(footerView);
        } else {
            return false;
        }
        overLimit = false;
        dragging = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startDrag(ev.getY() - downY)) lastY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (startDrag(ev.getY() - downY)) lastY = ev.getY();
                    return true;
                }
                dragTo(offset + (ev.getY() - lastY) / 2);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void dragTo(float value) {
        boolean headerSide = offset > 0 || (offset == 0 && value > 0);
        DragHander hander = headerSide ? header : footer;
        View view = headerSide ? headerView : footerView;
        if (hander == null || view == null) return;
        int max = hander.getDragMaxHeight(view);
        if (max <= 0) max = getHeight();
        offset = headerSide ? Math.max(0, Math.min(value, max)) : Math.min(0, Math.max(value, -max));
        hander.onDropAnim(view, (int) Math.abs(offset));
        boolean over = Math.abs(offset) >= limitHeight(hander, view);
        if (over != overLimit) {
            overLimit = over;
            hander.onLimitDes(view, !over);
        }
        applyOffset();
    }

    private void release() {
        if (offset > 0 && overLimit) {
            busy = 1;
            header.onStartAnim();
            moveTo(springHeight(header, headerView));
            if (listener != null) listener.onRefresh();
        } else if (offset < 0 && overLimit) {
            busy = -1;
            footer.onStartAnim();
            moveTo(-springHeight(footer, footerView));
            if (listener != null) listener.onLoadmore();
        } else {
            moveTo(0);
        }
    }

    private static int limitHeight(DragHander hander, View view) {
        int limit = hander.getDragLimitHeight(view);
        return limit > 0 ? limit : Math.max(view.getHeight(), 1);
    }

    private static int springHeight(DragHander hander, View view) {
        int spring = hander.getDragSpringHeight(view);
        return spring > 0 ? spring : view.getHeight();
    }

    /** Moves the header/footer to the target offset (at once; no spring animation here). */
    private void moveTo(float target) {
        offset = target;
        applyOffset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        if (contentView != null) contentView.setTranslationY(offset);
        boolean follow = type == Type.FOLLOW;
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(follow ? offset - headerView.getHeight() : 0);
        }
        if (footerView != null) {
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footerView.setTranslationY(follow ? footerView.getHeight() + offset : 0);
        }
    }
}
