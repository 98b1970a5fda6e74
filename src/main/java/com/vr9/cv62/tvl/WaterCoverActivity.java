/*
 * Entry screen with a close icon and a "go" text button. The button gets a scale touch effect and
 * opens WaterActivity, while the close icon finishes this screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class WaterCoverActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_finish)
    public ImageView iv_finish;
    @BindView(R.id.tv_go)
    public TextView tv_go;

    @Override
    public int getLayout() {
        return R.layout.activity_water_cover;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(tv_go);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing finishes this activity here, so WaterActivity opens on top of it and
                // leaving that screen comes back to this one.
                startActivity(new Intent(WaterCoverActivity.this, WaterActivity.class));
            }
        });
    }
}
