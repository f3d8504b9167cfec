package app.rx;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrevan.net.rxjava.RxConsumer;

import f.a.e_2;
import f.a.h_2;
import f.a.i_2;

import io.reactivex.annotations.NonNull;

public class RxSchedulers {
    /**
     * Subscribes upstream on the scheduler from f.a.t.a and delivers results on the one from
     * f.a.m.b.a; only the chain shown is applied.
     */
    public static <T> i_2<T, T> ioToMainTransformer(){
        return new i_2<T, T>() {
            @Override
            public h_2<T> a(@NonNull e_2<T> upstream) {
                return
                        upstream.p(f.a.t.a.a())
                        .i(f.a.m.b.a.a());
            }
        };
    }
    public static <T> i_2<T, T> contextTransformer(Context context){
        return new i_2<T, T>() {
            @Override
            public h_2<T> a(@NonNull e_2<T> upstream) {
                // Only a FragmentActivity gets the extra RxConsumer step; other contexts get just
                // the scheduler switch.
                if (context instanceof FragmentActivity)
                    return
                            upstream.p(f.a.t.a.a())
                                    .i(f.a.m.b.a.a())
                                    .f(new RxConsumer((FragmentActivity) context));
                else
                    return
                            upstream.p(f.a.t.a.a())
                                    .i(f.a.m.b.a.a());
            }
        };
    }
    /**
     * Same scheduler switch, followed by an RxConsumer step bound to the fragment.
     */
    public static <T> i_2<T, T> fragmentTransformer(Fragment fragment){
        return new i_2<T, T>() {
            @Override
            public h_2<T> a(@NonNull e_2<T> upstream) {
                return
                        upstream.p(f.a.t.a.a())
                        .i(f.a.m.b.a.a())
                        .f(new RxConsumer(fragment));
            }
        };
    }
    /**
     * Same as fragmentTransformer but binds the RxConsumer to the activity.
     */
    public static <T> i_2<T, T> activityTransformer(FragmentActivity activity){
        return new i_2<T, T>() {
            @Override
            public h_2<T> a(@NonNull e_2<T> upstream) {
                return
                        upstream.p(f.a.t.a.a())
                        .i(f.a.m.b.a.a())
                        .f(new RxConsumer(activity));
            }
        };
    }

}
