package com.selsaria.lyzwz.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.selsaria.lyzwz.base.Cons;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the backend's envelope {statusCode, message, data}. When statusCode is not a
 * success, data is left out, so a failure whose data has another shape than the bean's still
 * arrives as statusCode and message instead of a parse error.
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per return type and reused for every response of that
        // type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // Reads the whole body into memory. A body can be read only once.
                JsonElement json = JsonParser.parseString(body.string());
                if (json.isJsonObject()) {
                    JsonObject envelope = json.getAsJsonObject();
                    // Without a statusCode field the body is parsed unchanged, data included.
                    if (envelope.has("statusCode") && envelope.get("statusCode").getAsInt() != Cons.SUCCESS_CODE) {
                        envelope.remove("data");
                    }
                }
                // A body that is not a JSON object is parsed unchanged.
                return adapter.fromJsonTree(json);
            } finally {
                // The body is closed even when parsing throws.
                body.close();
            }
        };
    }
}
