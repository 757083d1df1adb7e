// Stand-in for the obfuscated cocos2d-android engine's director (not rebuilt): holds the Activity
// and the window size, runs one scene at a time, drives it from a frame loop on the main Handler and
// hands it the view's touches and the accelerometer's readings. It draws nothing.
package org.cocos2d.e;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;

public class c {

    private static final c instance = new c();
    private static final long FRAME_MILLIS = 16;

    private Activity activity;
    private g winSize;
    private CCScene runningScene;
    private Handler handler;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (runningScene != null) {
                // Each frame passes a fixed 16 / 1000 = 0.016 s whatever time really passed, where
                // cocos2d passes the time measured since the last frame.
                runningScene.tick(FRAME_MILLIS / 1000f);
            }
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    private final SensorEventListener accelerometer = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            eachLayer(layer -> {
                if (layer.isAccelerometerEnabled()) {
                    layer.ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
                }
            });
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static c e() {
        return instance;
    }

    /** Takes the Activity, window size, touches and accelerometer from the view, and starts the frames. */
    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        winSize = new g(metrics.widthPixels, metrics.heightPixels);
        view.setOnTouchListener((v, event) -> {
            touch(event);
            return true;
        });
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensors.registerListener(accelerometer, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        if (handler != null) {
            handler.removeCallbacks(frame);
        }
        handler = new Handler(Looper.getMainLooper());
        handler.post(frame);
    }

    public Activity b() {
        return activity;
    }

    public g f() {
        return winSize;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    /** Runs the scene, in place of the running one. */
    public void b(CCScene scene) {
        CCScene old = runningScene;
        runningScene = scene;
        if (old != null) {
            old.onExit();
        }
        scene.onEnter();
    }

    /**
     * Moves are not passed on here; in cocos2d a touch-enabled layer also gets ccTouchesMoved.
     */
    private void touch(MotionEvent event) {
        int action = event.getActionMasked();
        eachLayer(layer -> {
            if (!layer.isTouchEnabled()) {
                return;
            }
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                layer.ccTouchesBegan(event);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                layer.ccTouchesEnded(event);
            }
        });
    }

    /** Every running layer of the running scene. */
    private void eachLayer(Consumer<CCLayer> call) {
        ArrayList<CCNode> nodes = new ArrayList<>();
        if (runningScene != null) {
            nodes.add(runningScene);
        }
        for (int n = 0; n < nodes.size(); n++) {
            CCNode node = nodes.get(n);
            nodes.addAll(node.getChildren());
            if (node instanceof CCLayer && node.isRunning()) {
                call.accept((CCLayer) node);
            }
        }
    }
}
