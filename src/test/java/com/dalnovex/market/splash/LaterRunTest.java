package com.dalnovex.market.splash;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.testing.AppDriver;
import com.dalnovex.market.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaterRunTest {

    @Test
    public void theAdPageLeadsToTheHomeTabByItself() {
        AppDriver app = AppDriver.launchLaterRun();
        app.waitFor(() -> app.activity() instanceof MainActivity && app.texts().contains("Today's pick"), 15000);
    }
}
