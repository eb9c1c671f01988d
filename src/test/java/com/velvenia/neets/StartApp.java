package com.velvenia.neets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import neetsserver.NeetsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the host's part and no more. The runner has started the replacement
 * backend on a free loopback port and pointed the app at it; this starts the app from its launcher,
 * waits for the main screen's home feed, prints the visible texts and writes target/start.png.
 * Not a test: surefire runs it only when asked for by name (-Dtest=StartApp).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + NeetsServer.shared().baseUrl());
        Activity main = Host.launch();
        View root = main.getWindow().getDecorView();
        // the tab bar and the home header (9 texts), then the feed from the server
        Host.waitFor(() -> Host.texts(root).size() > 9);
        Host.waitFor(() -> true);
        System.out.println("screen: " + main.getClass().getSimpleName());
        for (String text : Host.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
