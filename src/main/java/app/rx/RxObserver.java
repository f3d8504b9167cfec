package app.rx;

import f.a.j_2;

/**
 * Only the result callback is abstract; errors and completion are ignored unless overridden.
 */
public abstract class RxObserver<T> implements j_2<T> {
    public f.a.n.b disposable;

    @Override
    public void g(f.a.n.b disposable) {
        // Kept so subclasses can dispose the subscription later.
        this.disposable = disposable;
    }

    @Override
    public void b(T t) {
        handleResult(t);
    }

    public abstract void handleResult(T t);

    @Override
    public void a(Throwable throwable) {

    }

    @Override
    public void c() {

    }
}
