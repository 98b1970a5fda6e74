/*
 * Base for the app's screens. The SDK base calls getBaseLayout and initBaseView, which pass
 * straight to the subclass's getLayout and initView, with ButterKnife binding the views in
 * between. Status-bar padding and press effects go through TaxUtils. createEventBus registers the
 * screen on the default EventBus and keeps a single listener, and onMessageEvent hands each
 * MessageEvent to that listener on the main thread. onDestroy unregisters the screen and releases
 * the bindings.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.View;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.module.main.common.util.event.MessageEvent;
import app.modules.tax.util.TaxUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's screens: getLayout and initView in place of the SDK's hooks, views bound by
 * ButterKnife before initView, and the app's event bus.
 */
public abstract class BaseActivity extends BFYBaseActivity {
    private Unbinder unbinder;
    private OnEventBusListener eventBusListener;

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Binding comes first so that initView finds its annotated fields filled; the Unbinder is
        // kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }

    public void setStatusHeight(View view) {
        TaxUtils.applyScreenAdaptation(this, view);
    }

    public void addScaleTouch(View view) {
        TaxUtils.applyTouchEffect(view);
    }

    public void createEventBus(OnEventBusListener listener) {
        eventBusListener = listener;
        // The check lets createEventBus be called again just to swap the listener, because
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void postEventBus(int code, Object data) {
        EventBus.getDefault().post(new MessageEvent(code, data));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (eventBusListener != null) {
            eventBusListener.onMessageEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnEventBusListener {
        void onMessageEvent(MessageEvent event);
    }
}
