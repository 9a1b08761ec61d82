/*
 * Builds a Gson that turns ResourceLocation, ItemStack and attribute-modifier multimaps into JSON
 * and back. Each type has a writer and a reader, and each reader must expect exactly the field
 * names its writer produces. create returns a new Gson on every call, built from the same static
 * adapters.
 */
package io.github.garsanix.badskill.codec;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Gson that writes and reads skill options and pages: a ResourceLocation as its string (map keys too), an
 * ItemStack as its item id and count, and the attribute modifiers as lists under each attribute's registry id.
 */
public class JsonFactory {
    /**
     * nullSafe wraps the adapter so a null is written as JSON null and read back as null, never
     * reaching toString or nextString.
     */
    private static final TypeAdapter<ResourceLocation> RESOURCE_LOCATION = new TypeAdapter<ResourceLocation>() {
        @Override
        public void write(JsonWriter out, ResourceLocation value) throws IOException {
            out.value(value.toString());
        }

        @Override
        public ResourceLocation read(JsonReader in) throws IOException {
            // The ResourceLocation constructor throws on an invalid string, so a malformed id
            // fails the whole read here.
            return new ResourceLocation(in.nextString());
        }
    }.nullSafe();

    private static final JsonSerializer<ItemStack> ITEM_STACK_OUT = (stack, type, context) -> {
        JsonObject json = new JsonObject();
        // Only the item id and count are written; no other data the stack carries is kept.
        json.addProperty("item", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        json.addProperty("count", stack.m_41613_());
        return json;
    };

    /**
     * Reads back exactly the item and count fields that ITEM_STACK_OUT writes, looking the item up
     * in the Forge item registry by id.
     */
    private static final JsonDeserializer<ItemStack> ITEM_STACK_IN = (json, type, context) -> new ItemStack(
            ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.getAsJsonObject().get("item").getAsString())),
            json.getAsJsonObject().get("count").getAsInt());

    private static final JsonSerializer<Multimap<Attribute, AttributeModifier>> MODIFIERS_OUT = (modifiers, type, context) -> {
        JsonObject json = new JsonObject();
        // asMap groups modifiers by attribute. Two modifiers on one attribute therefore become one
        // key holding an array of two entries.
        modifiers.asMap().forEach((attribute, list) -> {
            JsonArray array = new JsonArray();
            list.forEach(modifier -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("uuid", modifier.m_22209_().toString());
                entry.addProperty("name", modifier.m_22214_());
                entry.addProperty("amount", modifier.m_22218_());
                // The operation is stored by enum name and read back with valueOf, so an unknown
                // name throws on read.
                entry.addProperty("operation", modifier.m_22217_().name());
                array.add(entry);
            });
            json.add(ForgeRegistries.ATTRIBUTES.getKey(attribute).toString(), array);
        });
        return json;
    };

    private static final JsonDeserializer<Multimap<Attribute, AttributeModifier>> MODIFIERS_IN = (json, type, context) -> {
        // A HashMultimap keeps no duplicate attribute-modifier pairs, judged by
        // AttributeModifier's equals.
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        json.getAsJsonObject().entrySet().forEach(attribute -> attribute.getValue().getAsJsonArray().forEach(element -> {
            JsonObject entry = element.getAsJsonObject();
            // The uuid, name, amount and operation keys must match what MODIFIERS_OUT writes.
            // UUID.fromString and valueOf throw on bad text.
            modifiers.put(ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(attribute.getKey())), new AttributeModifier(
                    UUID.fromString(entry.get("uuid").getAsString()), entry.get("name").getAsString(), entry.get("amount").getAsDouble(),
                    AttributeModifier.Operation.valueOf(entry.get("operation").getAsString())));
        }));
        return modifiers;
    };

    public static Gson create() {
        // The serializer and deserializer registered separately for one type combine, each
        // covering one direction. The hierarchy registration makes the multimap pair apply to
        // every Multimap subtype, so any Multimap this Gson meets is treated as attribute
        // modifiers.
        return new GsonBuilder()
                .registerTypeAdapter(ResourceLocation.class, RESOURCE_LOCATION)
                .registerTypeAdapter(ItemStack.class, ITEM_STACK_OUT)
                .registerTypeAdapter(ItemStack.class, ITEM_STACK_IN)
                .registerTypeHierarchyAdapter(Multimap.class, MODIFIERS_OUT)
                .registerTypeHierarchyAdapter(Multimap.class, MODIFIERS_IN)
                .create();
    }
}
