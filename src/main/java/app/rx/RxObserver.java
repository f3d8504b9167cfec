/*
 * Base RxJava observer that keeps the subscription's Disposable and hands each item to
 * handleResult; errors and completion are ignored unless a subclass overrides them.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onNext(T t) {
        handleResult(t);
    }

    public abstract void handleResult(T t);

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
