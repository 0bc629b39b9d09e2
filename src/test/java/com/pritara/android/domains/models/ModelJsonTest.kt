package com.pritara.android.domains.models

import android.os.Parcel
import androidx.core.os.bundleOf
import com.pritara.android.AppTest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import java.io.File
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.KType
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The API's models as the app reads them: through their Moshi adapters, then handed on in Bundles. */
class ModelJsonTest : AppTest() {

    @Test
    fun meetingFromTheApiComesBackWholeFromABundle() {
        signIn()
        val meeting = runBlocking { api.meetingDetails("m-1001") }.body()!!
        // Read under the API's names (@Json), nested objects included.
        assertEquals("Contoso discovery call", meeting.subject)
        assertEquals("2024-05-06T14:00:00Z", meeting.startAt)
        assertEquals("ana.reyes@northwind.example", meeting.organizerEmail)
        assertEquals(3, meeting.attendeeCount)
        assertEquals(false, meeting.isCall)
        assertEquals("rec-m-1001", meeting.recordingData?.uuid)
        assertTrue(meeting.segments.orEmpty().isNotEmpty())

        // The screens hand models on as Serializable arguments, which are parcelled on the way.
        val parcel = Parcel.obtain()
        bundleOf("EXTRA_DATA" to meeting).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = parcel.readBundle(Meeting::class.java.classLoader)!!.getSerializable("EXTRA_DATA", Meeting::class.java)
        parcel.recycle()
        val adapter = moshi.adapter(Meeting::class.java)
        assertEquals(adapter.toJson(meeting), adapter.toJson(back))
    }

    /**
     * Every model with an adapter: what it writes is under the model's JSON names (@Json, else the
     * property's), and reading that back gives the same model; keys it doesn't know are skipped.
     * Values differ per property (booleans by one bit of the property's index per round), so two
     * properties read into each other's place show.
     */
    @Test
    fun everyModelIsWrittenAndReadUnderItsJsonNames() {
        val failures = ArrayList<String>()
        for (model in models()) {
            val adapter = adapterOf(model)
            for (round in 0..5) try {
                val value = sample(model, round, 0)
                val json = adapter.serializeNulls().toJson(value)
                val keys = (moshi.adapter(Map::class.java).fromJson(json) as Map<*, *>).keys
                val names = model.primaryConstructor!!.parameters.map { jsonName(model, it) }.toSet()
                if (keys != names) failures += "${model.simpleName} writes $keys, its JSON names are $names"
                val withUnknown = json.replaceFirst("{", "{\"zz_unknown\":{\"a\":[1,null]}" + if (json == "{}") "" else ",")
                val back = adapter.serializeNulls().toJson(adapter.fromJson(withUnknown))
                if (back != json) failures += "${model.simpleName} read $json back as $back"
                if (keys != names || back != json) break
            } catch (e: Exception) {
                failures += "${model.simpleName}: $e"
                break
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * A missing key gives null, or the model's default where it has one; an explicit null gives
     * null. A property that can't be null is refused when its key is missing with no default
     * (whether or not the other keys are there), and when its value is null.
     */
    @Test
    fun missingAndNullKeysFollowTheModel() {
        val failures = ArrayList<String>()
        for (model in models()) {
            val adapter = adapterOf(model)
            val ctor = model.primaryConstructor!!.apply { isAccessible = true }
            val params = ctor.parameters
            val required = params.filter { !it.isOptional && !it.type.isMarkedNullable }
            val nullable = params.filter { it.type.isMarkedNullable }
            fun nulls(of: List<KParameter>) = of.joinToString(",", "{", "}") { "\"${jsonName(model, it)}\":null" }
            val cases = listOf(
                "{}" to if (required.isEmpty()) ctor.callBy(params.filter { !it.isOptional }.associateWith { null }) else null,
                nulls(nullable) to if (required.isEmpty()) ctor.callBy(nullable.associateWith { null }) else null,
                nulls(params) to if (nullable.size == params.size) ctor.call(*arrayOfNulls(params.size)) else null,
            )
            for ((json, expected) in cases) {
                val outcome = try {
                    adapter.serializeNulls().toJson(adapter.fromJson(json))
                } catch (e: JsonDataException) {
                    null
                } catch (e: Exception) {
                    "$e"
                }
                val wanted = expected?.let { adapter.serializeNulls().toJson(it) }
                if (outcome != wanted) failures += "${model.simpleName} read $json as ${outcome ?: "refused"}, wanted ${wanted ?: "refused"}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** The models that have a JsonAdapter beside them in this package. */
    private fun models(): List<KClass<*>> {
        val dir = File(Meeting::class.java.getResource("Meeting.class")!!.toURI()).parentFile!!
        val names = dir.list()!!.filter { it.endsWith("JsonAdapter.class") && '$' !in it }.sorted()
        assertTrue(names.size > 150)
        return names.map { Class.forName(javaClass.`package`!!.name + "." + it.removeSuffix("JsonAdapter.class")).kotlin }
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapterOf(model: KClass<*>): JsonAdapter<Any> = moshi.adapter(model.java) as JsonAdapter<Any>

    private fun jsonName(model: KClass<*>, p: KParameter): String {
        p.findAnnotation<Json>()?.let { return it.name }
        val property = model.declaredMemberProperties.firstOrNull { it.name == p.name }
        property?.javaField?.getAnnotation(Json::class.java)?.let { return it.name }
        property?.findAnnotation<Json>()?.let { return it.name }
        return p.name!!
    }

    private fun sample(model: KClass<*>, round: Int, depth: Int): Any {
        val ctor = model.primaryConstructor ?: throw AssertionError("${model.simpleName} has no primary constructor")
        ctor.isAccessible = true
        return ctor.call(*ctor.parameters.map { sample(it.type, it.index, round, depth) }.toTypedArray())
    }

    private fun sample(type: KType, i: Int, round: Int, depth: Int): Any? {
        val c = type.classifier as KClass<*>
        return when {
            c == String::class -> "v$i"
            c == Int::class -> 10 + i
            c == Long::class -> 1000L + i
            c == Double::class -> i + 0.5
            c == Float::class -> i + 0.25f
            c == Boolean::class -> (i shr round) and 1 == 1
            c == Any::class -> "any$i"
            c.java.isEnum -> c.java.enumConstants!![i % c.java.enumConstants!!.size]
            type.isMarkedNullable -> null
            List::class.java.isAssignableFrom(c.java) -> emptyList<Any>()
            Map::class.java.isAssignableFrom(c.java) -> emptyMap<String, Any>()
            depth < 3 -> sample(c, round, depth + 1)
            else -> fail("${c.simpleName} nests too deep")
        }
    }
}
