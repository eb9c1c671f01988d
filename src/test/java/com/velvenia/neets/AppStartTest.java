package com.velvenia.neets;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velvenia.neets.module.MainFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The app starts from its launcher to the main screen, whose home feed shows the server's seed. */
@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWithHomeFeed() {
        Activity main = Host.launch();
        assertTrue(main instanceof MainFrameActivity);
        Host.waitFor(() -> Host.texts(main.getWindow().getDecorView()).contains("长安夜话"));
        List<String> texts = Host.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("首页"));
    }
}
