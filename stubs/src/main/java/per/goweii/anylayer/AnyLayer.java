/*
 * Stand-in for AnyLayer: a layer over an activity's window. with(activity) starts it; the
 * content view sits at the given gravity on a background of the given colour; bindData runs once
 * the view exists; clicks on ids call their listeners or dismiss; touching the background
 * dismisses when cancelable; contentAnim animates the content in and out.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    private final Activity activity;
    private int layoutId;
    private int backgroundColor;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private FrameLayout layer;
    private View content;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    public static AnyLayer with(Activity activity) {
        return new AnyLayer(activity);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onClickToDismiss(int id) {
        clicks.put(id, (anyLayer, view) -> anyLayer.dismiss());
        return this;
    }

    public AnyLayer onClick(int id, LayerManager.OnLayerClickListener listener) {
        clicks.put(id, listener);
        return this;
    }

    /**
     * No key listener is set here, so the back key never dismisses this layer, unlike AnyLayer,
     * which dismisses on back by default.
     */
    public AnyLayer show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        layer.setBackgroundColor(backgroundColor);
        layer.setClickable(true);
        if (cancelableOnTouchOutside) {
            layer.setOnClickListener(v -> dismiss());
        }
        content = activity.getLayoutInflater().inflate(layoutId, layer, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        layer.addView(content);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> click : clicks.entrySet()) {
            getView(click.getKey()).setOnClickListener(v -> click.getValue().onClick(this, v));
        }
        if (contentAnim != null) {
            content.post(() -> contentAnim.inAnim(content).start());
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) layer.findViewById(id);
    }

    public void dismiss() {
        if (layer.getParent() == null) {
            return;
        }
        if (contentAnim == null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            return;
        }
        Animator out = contentAnim.outAnim(content);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (layer.getParent() != null) {
                    ((ViewGroup) layer.getParent()).removeView(layer);
                }
            }
        });
        out.start();
    }
}
