// Stand-in for Minecraft: EntityRenderDispatcher, one renderer for every entity.
package net.minecraft;

public class class_898 {
    private final class_897<class_1297> renderer = new class_897<>();

    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return renderer;
    }

    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float tickDelta,
            class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        // The stand-in has no models, so an entity itself draws nothing here.
        matrices.method_22909();
    }
}
