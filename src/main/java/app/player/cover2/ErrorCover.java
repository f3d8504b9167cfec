package app.player.cover2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.xx.player.R;

/**
 * Shown on any a() event, whatever its code; hidden after a retry tap.
 */
public class ErrorCover extends e.h.a.a.i.b {
    public int errorCode;
    public ErrorCover(Context context) {
        super(context);
    }


    @Override
    public View C(Context context) {
        return View.inflate(context, R.layout.wj_layout_error_cover, null);
    }

    @Override
    public void f() {
        super.f();
        u(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = e.h.a.a.d.a.a();
                // Retries with the code from the last -99019, or 0 after -99001.
                bundle.putInt("int_data", errorCode);
                ErrorCover.this.G(bundle);
                setErrorVisible(false);
            }
        });
    }

    public void setErrorVisible(boolean isVisible) {
        I(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理播放器事件，reserve扩展字段
     *
     * @param eventCode 事件
     * @param bundle    扩展字段
     */
    @Override
    public void a(int eventCode, Bundle bundle) {
        setErrorVisible(true);
    }

    @Override
    public void b(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99019:
                // Requires a non-null bundle carrying "int_arg1".
                errorCode = bundle.getInt("int_arg1");
                break;
            case -99001:
                errorCode = 0;
                break;
        }
    }

    @Override
    public void c(int eventCode, Bundle bundle) {

    }
}
