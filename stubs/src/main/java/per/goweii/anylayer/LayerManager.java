/*
 * Stand-in for AnyLayer's LayerManager: the callback types a layer takes.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }

    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View view);
    }
}
