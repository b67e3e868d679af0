/*
 * Holds two static Gson instances: a plain one, and one that leaves out classes whose simple name
 * starts with "Collect" as well as fields annotated with @Expose.
 */
package com.renrenex.core.network;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class GsonParser {

    private static Gson gsonWithExclusions = new GsonBuilder().setExclusionStrategies(new IgnoreExclusionStrategy()).create();
    private static Gson plainGson = new Gson();

    private static class IgnoreExclusionStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            String name = clazz.getSimpleName();
            // A class named CollectInfo, for example, is skipped, as is any class whose simple
            // name has that prefix.
            return name.startsWith("Collect");
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Expose.class) != null;
        }

    }

    // you can't create an instance of this class
    private GsonParser() {
    }

}
