/*
 * Static helpers that register or unregister a sensor listener and log the sensor's name
 * afterwards. Any exception goes to ErrorReporter.report instead of reaching the caller.
 */
package com.telnovo.full.utils.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;

public class SensorListeners {

    public static void registerSensorListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor, int period){
        try{
            sensorManager.registerListener(listener, sensor, period);
            // Logging is skipped when the sensor or its name is null, so a null sensor produces no
            // log line.
            if(sensor != null && sensor.getName() != null)
                DebugLog.debug("registerListener", "sensorManager registerListener: " + sensor.getName());
        }
        catch (Exception e) {
             ErrorReporter.report(e);
        }
    }

    public static void unregisterSensorListener(SensorManager sensorManager, SensorEventListener listener, Sensor sensor){
        try{
            // Passing the sensor removes the listener only for that sensor, leaving its other
            // registrations in place.
            sensorManager.unregisterListener(listener, sensor);
            if(sensor != null && sensor.getName() != null)
                DebugLog.debug("unregisterListener", "sensorManager unregisterListener: " + sensor.getName());
        }
        catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
