/*
 * Registration happens in the constructor and ends only with stop(), so events keep arriving until
 * the owner calls stop. Each accelerometer event is turned into a force beyond gravity, then
 * passed through the threshold and interval checks before onShake is called.
 */
package com.tj.tjshake.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇监听：从构造起监听加速度传感器，晃动超过阈值时回调 onShake（两次回调至少相隔 SHAKE_INTERVAL 毫秒），stop 后不再监听
 */
public class ShakeHandler implements SensorEventListener {
    /** 去掉重力后的加速度超过这个值（m/s²）算一次摇动 */
    private static final float SHAKE_THRESHOLD = 12f;
    /**
     * Minimum gap in milliseconds between two onShake calls, measured with elapsedRealtime.
     */
    private static final long SHAKE_INTERVAL = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * Stays 0 until the first shake, which is why a value of 0 lets the first shake through at
     * once.
     */
    private long lastShakeTime;

    public interface OnShakeListener {
        void onShake();
    }

    public ShakeHandler(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // With no sensor manager or no accelerometer, nothing is registered and onShake
                // never fires.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude minus standard gravity. For example, (20, 10, 5) gives sqrt(525) ≈ 22.9 − 9.8
        // ≈ 13.1, above 12, so it counts as a shake; (15, 10, 5) gives ≈ 18.7 − 9.8 ≈ 8.9 and is
        // ignored.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = SystemClock.elapsedRealtime();
        // abs lets readings far below gravity count as well, though a zero magnitude gives only
        // 9.8, which is under 12.
        if (Math.abs(force) > SHAKE_THRESHOLD && (lastShakeTime == 0 || now - lastShakeTime > SHAKE_INTERVAL)) {
            lastShakeTime = now;
            if (onShakeListener != null) {
                onShakeListener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
