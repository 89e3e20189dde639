/*
 * Holds the name string of the Baidu location service permission.
 */
package com.qualazo.assistant;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
    }
}
