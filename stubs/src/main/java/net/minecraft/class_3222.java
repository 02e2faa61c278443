// Stand-in for Minecraft: ServerPlayerEntity. Messages sent to it are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();
    public final List<String> messages = new ArrayList<>();

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
    }

    /**
     * One game tick of the player; the stand-in player has nothing of its own to do in it.
     */
    public void method_5773() {
    }
}
