package com.pelrevan.net.rxjava;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Given to doOnSubscribe: ties a request to its owner, disposing it when the activity or fragment
 * is destroyed or the view is detached from its window.
 */
public class RxConsumer implements Consumer<Disposable> {
    private final LifecycleOwner owner;
    private final View view;

    public RxConsumer(FragmentActivity activity) {
        this.owner = activity;
        this.view = null;
    }

    public RxConsumer(Fragment fragment) {
        this.owner = fragment;
        this.view = null;
    }

    public RxConsumer(View view) {
        this.owner = null;
        this.view = view;
    }

    @Override
    public void accept(Disposable disposable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bind(disposable);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> bind(disposable));
        }
    }

    private void bind(Disposable disposable) {
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
                return;
            }
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        disposable.dispose();
                    }
                }
            });
        } else if (view != null) {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    disposable.dispose();
                }
            });
        }
    }
}
