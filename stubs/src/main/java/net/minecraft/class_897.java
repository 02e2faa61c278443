// Stand-in for Minecraft: EntityRenderer. It records each label it is asked to draw, with its
// light and its translation from the camera.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_897<T extends class_1297> {
    public final List<Label> labels = new ArrayList<>();

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {
        matrices.method_22903();
        matrices.method_22904(0.0D, entity.method_17682() + 0.5D, 0.0D);
        labels.add(new Label(text.getString(), light, matrices.translation()));
        matrices.method_22909();
    }

    public record Label(String text, int light, class_243 position) {
    }
}
