// 替身：代替 Minecraft 1.20.1 的 ResourceLocation
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /** "命名空间:路径"，省略命名空间时为 minecraft */
    public ResourceLocation(String id) {
        // No check here; the real constructor rejects invalid characters.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
