/*
 * Checks with Robolectric that SplashAdActivity is already finishing right after setup, both
 * before App.initSdk has been called and again after it, so neither state keeps the screen open.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertTrue;

import com.vr9.cv62.tvl.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    @Test
    public void closesBeforeInitAndAfterItsAd() {
        assertTrue(Robolectric.buildActivity(SplashAdActivity.class).setup().get().isFinishing());
        App.getInstance().initSdk();
        assertTrue(Robolectric.buildActivity(SplashAdActivity.class).setup().get().isFinishing());
    }
}
