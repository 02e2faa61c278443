// Stand-in for Minecraft: ScreenHandler, the slots of every inventory it shows, in order, and the
// stack held on the cursor.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    public class_1703(class_1263... inventories) {
        for (class_1263 inventory : inventories) {
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                field_7761.add(new class_1735(inventory, slot));
            }
        }
    }

    public class_1799 method_34255() {
        return cursorStack;
    }

    public void setCursorStack(class_1799 stack) {
        cursorStack = stack;
    }

    public void method_7623() {
        // The stand-in client shares the server's objects, so there is no change to send.
    }

    public void method_37420() {
        // As method_7623: nothing to send.
    }
}
