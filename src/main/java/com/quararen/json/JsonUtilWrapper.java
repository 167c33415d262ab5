/*
 * Routes JSON conversion through a processor that can be swapped; a Gson-based one is created
 * lazily on the first conversion.
 */
package com.quararen.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Delegates to the installed IJsonProcessor; until one is installed, a Gson-backed one is used.
 */
public class JsonUtilWrapper {

    private IJsonProcessor jsonProcessor;

    /**
     * Replaces the processor for every later call, even after the Gson default has been created.
     */
    public void setJsonProcessor(IJsonProcessor jsonProcessor) {
        this.jsonProcessor = jsonProcessor;
    }

    /**
     * Synchronized so that concurrent first calls create only one default processor.
     */
    private synchronized IJsonProcessor processor() {
        if (jsonProcessor == null) {
            jsonProcessor = new GsonProcessor();
        }
        return jsonProcessor;
    }

    public <M> M fromJson(String json, Class<M> tClass) {
        return processor().fromJson(json, tClass);
    }

    /**
     * Takes a Type, such as TypeToken.getType(), so a generic type like List<Foo> keeps its
     * element type.
     */
    public <M> M fromJson(String json, Type typeToken) {
        return processor().fromJson(json, typeToken);
    }

    public <M> String toJson(M src) {
        return processor().toJson(src);
    }

    public <M> String toJson(Collection<M> src) {
        return processor().toJson(src);
    }

    private static class GsonProcessor implements IJsonProcessor {

        /**
         * One Gson per processor, reused for every call.
         */
        private final Gson gson = new Gson();

        @Override
        public <M> String toJson(M src) {
            return gson.toJson(src);
        }

        @Override
        public <M> String toJson(Collection<M> src) {
            return gson.toJson(src);
        }

        @Override
        public <M> M fromJson(String json, Class<M> tClass) {
            return gson.fromJson(json, tClass);
        }

        @Override
        public <M> M fromJson(String json, Type typeToken) {
            return gson.fromJson(json, typeToken);
        }
    }
}
