/*
 * Stand-in for the Baidu map SDK's MyLocationData (com.baidu.mapapi.map): the "my location" point shown on a map.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    MyLocationData() {
    }

    public static class Builder {

        /**
         * The real SDK would place the point at this latitude; the stand-in only accepts it.
         */
        public Builder latitude(double latitude) {
            return this;
        }

        /**
         * The real SDK would place the point at this longitude; the stand-in only accepts it.
         */
        public Builder longitude(double longitude) {
            return this;
        }

        /**
         * The real SDK would draw a circle of this accuracy in metres around the point; the stand-in only accepts it.
         */
        public Builder accuracy(float accuracy) {
            return this;
        }

        /**
         * The real SDK would point the marker in this direction in degrees; the stand-in only accepts it.
         */
        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
