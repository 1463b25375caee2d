package net.bravalin.tv.guide.usa.api.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * A request value that is its own Gson adapter (ApiClient registers an instance for this class):
 * it is written and read as a bare JSON string.
 */
public class Request implements JsonSerializer<Request>, JsonDeserializer<Request> {
    private String value;

    @Override
    public JsonElement serialize(Request src, Type typeOfSrc, JsonSerializationContext context) {
        return src.value == null ? JsonNull.INSTANCE : new JsonPrimitive(src.value);
    }

    @Override
    public Request deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Request request = new Request();
        request.value = json.getAsString();
        return request;
    }
}
