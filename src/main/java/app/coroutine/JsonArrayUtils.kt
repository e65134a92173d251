/*
 * Builds Gson JsonArrays from lists in list order, either as plain ints or through a per-element
 * transform that may be ordinary or suspending.
 */
package app.coroutine

import com.google.gson.JsonArray
import com.google.gson.JsonElement

/**
 * Each number goes through toInt, so 2.9 is stored as 2.
 */
fun toJsonArray(list: List<Number>): JsonArray = JsonArray().also { arr -> list.forEach { arr.add(it.toInt()) } }

fun <T> mapToJsonArray(
    list: List<T>,
    transform: (T) -> JsonElement,
): JsonArray = JsonArray().also { arr -> list.forEach { arr.add(transform(it)) } }

suspend fun <T> mapToJsonArraySuspending(
    list: List<T>,
    transform: suspend (T) -> JsonElement,
): JsonArray = JsonArray().also { arr -> list.forEach { arr.add(transform(it)) } }
