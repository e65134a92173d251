/*
 * Converts a list of CellIdKey to and from a JSON array of objects, storing mcc under "max",
 * operator under "failed" and cid under "truncated". fromJson reads the same three keys back, so a
 * list written by toJson parses into equal field values.
 */
package app.stats.codec;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.torlanex.CellIdKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FailureStatsJson {

    public final String toJson(List list) {
        JsonArray array = new JsonArray();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            CellIdKey item = (CellIdKey) iterator.next();
            JsonObject obj = new JsonObject();
            obj.addProperty("max", Integer.valueOf(item.mcc));
            // The operator is written as a string property, so fromJson reads it back with
            // getAsString.
            obj.addProperty("failed", item.operator);
            obj.addProperty("truncated", Integer.valueOf(item.cid));
            array.add(obj);
        }
        return array.toString();
    }

    public final List fromJson(String json) {
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        Iterable iterable = array;
        // JsonArray is only an Iterable here, so the initial capacity falls back to 10.
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            JsonElement element = (JsonElement) iterator.next();
            // A non-object element throws here, and a missing key throws on the get calls below.
            JsonObject obj = element.getAsJsonObject();
            result.add(new CellIdKey(
                    obj.get("max").getAsInt(),
                    obj.get("failed").getAsString(),
                    obj.get("truncated").getAsInt()
            ));
        }
        return (List) result;
    }
}
