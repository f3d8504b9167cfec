/*
 * Provides RxJava transformers that run upstream work on the io scheduler and deliver results on
 * the Android main thread. The context, fragment and activity variants also pass an RxConsumer
 * built from that owner to doOnSubscribe, so it receives the Disposable at each subscription.
 */
package app.rx;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrevan.net.rxjava.RxConsumer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.annotations.NonNull;

public class RxSchedulers {
    /**
     * Subscribes upstream on Schedulers.io() and delivers results on
     * AndroidSchedulers.mainThread(); only the chain shown is applied.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return
                        upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * The context is type-checked each time the transformer is applied, not when the transformer
     * is created.
     */
    public static <T> ObservableTransformer<T, T> contextTransformer(Context context){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // Only a FragmentActivity gets the RxConsumer; any other Context, such as an
                // application context, gets the thread switching alone.
                if (context instanceof FragmentActivity)
                    return
                            upstream.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(new RxConsumer((FragmentActivity) context));
                else
                    return
                            upstream.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
    /**
     * Same chain as ioToMainTransformer, plus an RxConsumer tied to the given fragment.
     */
    public static <T> ObservableTransformer<T, T> fragmentTransformer(Fragment fragment){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                return
                        upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new RxConsumer(fragment));
            }
        };
    }
    /**
     * Activity counterpart of fragmentTransformer; unlike contextTransformer it takes a
     * FragmentActivity directly, so there is no fallback branch.
     */
    public static <T> ObservableTransformer<T, T> activityTransformer(FragmentActivity activity){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
                // A new RxConsumer is created each time the transformer is applied, so each
                // composed Observable gets its own.
                return
                        upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new RxConsumer(activity));
            }
        };
    }

}
