/*
 * Describes one skill page: its id, an optional icon and background, a map from skill option ids
 * to their positions on the page, and a list of plain images placed on it. Pages reach the data
 * pack through toJson, are loaded back through fromJson, and travel between server and client
 * through toNetwork and fromNetwork. The two network methods must write and read fields in exactly
 * the same order. The Lombok builder is what SkillPageDataProvider uses to assemble pages.
 */
package io.github.garsanix.badskill;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.github.garsanix.badskill.codec.JsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

@ToString
@Builder
@EqualsAndHashCode
@AllArgsConstructor(access = AccessLevel.PRIVATE)
@FieldDefaults(level = AccessLevel.PUBLIC, makeFinal = false)
public class SkillPage {

    public ResourceLocation id;

    public @Nullable ResourceLocation icon;
    public @Nullable ResourceLocation background;

    public Map<ResourceLocation, Location> locations;
    public List<ImageLocation> imageLocations;

    public JsonElement toJson() {
        return JsonFactory.create().toJsonTree(this, SkillPage.class);
    }

    private SkillPage() {

    }

    /**
     * Only id is read unconditionally; locations and imageLocations are empty and icon and
     * background stay null when their key is absent.
     */
    public static SkillPage fromJson(JsonElement element) {
        JsonObject obj = element.getAsJsonObject();
        ResourceLocation id = JsonFactory.create().fromJson(obj.get("id"), ResourceLocation.class);
        SkillPage page = new SkillPage();
        page.id = id;
        // Defaults are set first, so an absent key leaves an empty, mutable collection instead of
        // null.
        page.locations = new HashMap<>();
        page.imageLocations = new ArrayList<>();
        if(obj.has("locations")) {
            page.locations = JsonFactory.create().fromJson(obj.get("locations"), new TypeToken<Map<ResourceLocation, Location>>(){}.getType());
        }
        if(obj.has("imageLocations")) {
            page.imageLocations = JsonFactory.create().fromJson(obj.get("imageLocations"), new TypeToken<List<ImageLocation>>(){}.getType());
        }
        if(obj.has("icon")) {
            // Parsed from a single string such as "mymod:textures/gui/page.png", unlike locations
            // and imageLocations, which go through Gson.
            page.icon = new ResourceLocation(obj.get("icon").getAsString());
        }
        if(obj.has("background")) {
            page.background = new ResourceLocation(obj.get("background").getAsString());
        }
        return page;
    }

    public void toNetwork(FriendlyByteBuf buf) {
        buf.m_130085_(id);
        // Each nullable field is preceded by a presence flag; fromNetwork reads the flag and only
        // then the value.
        buf.writeBoolean(icon != null);
        if(icon != null) {
            buf.m_130085_(icon);
        }
        buf.writeBoolean(background != null);
        if(background != null) {
            buf.m_130085_(background);
        }
        // Written after the optional fields; fromNetwork reads the map and then the list in this
        // same order.
        buf.m_236831_(locations, FriendlyByteBuf::m_130085_, (o, l) -> l.toNetwork(o));
        buf.m_236828_(imageLocations, (o, l) -> l.toNetwork(o));

    }

    public static SkillPage fromNetwork(FriendlyByteBuf buf) {
        SkillPage page = new SkillPage();
        page.id = buf.m_130281_();
        if(buf.readBoolean()) {
            page.icon = buf.m_130281_();
        }
        if(buf.readBoolean()) {
            page.background = buf.m_130281_();
        }
        // Each map entry is read as a key followed by a Location, matching the key writer and
        // Location.toNetwork used on the sending side.
        page.locations = buf.m_236847_(FriendlyByteBuf::m_130281_, Location::fromNetwork);
        page.imageLocations = buf.m_236845_(ImageLocation::fromNetwork);
        return page;
    }

    @ToString
    @AllArgsConstructor
    @EqualsAndHashCode
    public static final class Location {

        public int x, y;
        /**
         * These are only initial values: the generated all-args constructor assigns every field,
         * so create and fromNetwork always set width and height explicitly.
         */
        public int width = 16, height = 16;

        public @Nullable ResourceLocation icon;
        public @Nullable ResourceLocation learnedIcon;
        public List<ResourceLocation> parents = new ArrayList<>();


        static Location create(int x, int y, int width, int height, @Nullable ResourceLocation icon, @Nullable ResourceLocation learnedIcon, ResourceLocation... parents) {
            // List.of copies the varargs into an unmodifiable list and throws if any parent is
            // null.
            return new Location(x, y, width, height, icon, learnedIcon, List.of(parents));
        }

        public void toNetwork(FriendlyByteBuf buf) {
            // Writes four ints, then the two flagged optional icons, then the parent list;
            // fromNetwork reads them back in this order.
            buf.writeInt(x);
            buf.writeInt(y);
            buf.writeInt(width);
            buf.writeInt(height);
            buf.writeBoolean(icon != null);
            if(icon != null) {
                buf.m_130085_(icon);
            }
            buf.writeBoolean(learnedIcon != null);
            if(learnedIcon != null) {
                buf.m_130085_(learnedIcon);
            }
            buf.m_236828_(parents, FriendlyByteBuf::m_130085_);
        }

        public static Location fromNetwork(FriendlyByteBuf buf) {
            int x = buf.readInt();
            int y = buf.readInt();
            int width = buf.readInt();
            int height = buf.readInt();
            ResourceLocation icon = null;
            if(buf.readBoolean()) {
                icon = buf.m_130281_();
            }
            ResourceLocation learnedIcon = null;
            if(buf.readBoolean()) {
                learnedIcon = buf.m_130281_();
            }
            List<ResourceLocation> parents = buf.m_236845_(FriendlyByteBuf::m_130281_);
            // The argument order here matches the field declaration order, which the generated
            // constructor follows.
            return new Location(x, y, width, height, icon, learnedIcon, parents);
        }
    }

    @AllArgsConstructor
    public static final class ImageLocation {
        public ResourceLocation location;
        public int x, y;
        public int width, height;

        public void toNetwork(FriendlyByteBuf buf) {
            buf.m_130085_(location);
            buf.writeInt(x);
            buf.writeInt(y);
            buf.writeInt(width);
            buf.writeInt(height);
        }

        public static ImageLocation fromNetwork(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so the four readInt calls fill x, y, width
            // and height in the order toNetwork wrote them.
            return new ImageLocation(buf.m_130281_(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
        }
    }
}
