// Stand-in for Fabric Loader: a Java agent that applies the mod's mixins to classes as they load,
// through the real Mixin library, and then runs the mod's "main" and "client" entrypoints.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.include.com.google.gson.Gson;

public final class Loader {
    private static boolean started;

    private Loader() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", LoaderMixinService.class.getName());
        MixinBootstrap.init();
        for (Object config : modJson().mixins) {
            Mixins.addConfiguration(config instanceof Map<?, ?> entry ? (String) entry.get("config") : (String) config);
        }
        // The side is fixed to client, so client-only mixins always apply; Fabric Loader sets it
        // from the side the game runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Mixin applies nothing before its DEFAULT phase, and only a launcher may move it there.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((LoaderMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only net/minecraft classes are woven here; Fabric Loader also applies mixins to
                // classes in other packages.
                if (loader == null || name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable failure) {
                    // The JVM would swallow this and load the class without its mixins.
                    System.err.println("Mixin failed on " + name);
                    failure.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    /**
     * Runs every "main" entrypoint, then every "client" one, once per run.
     */
    public static synchronized void start() throws IOException, ReflectiveOperationException {
        if (started) {
            return;
        }
        started = true;
        // Each entrypoint must be a plain class-name string; Fabric Loader also accepts objects
        // that name an adapter.
        Map<String, List<String>> entrypoints = modJson().entrypoints;
        for (String entrypoint : entrypoints.get("main")) {
            ((ModInitializer) instantiate(entrypoint)).onInitialize();
        }
        for (String entrypoint : entrypoints.get("client")) {
            ((ClientModInitializer) instantiate(entrypoint)).onInitializeClient();
        }
    }

    private static Object instantiate(String entrypoint) throws ReflectiveOperationException {
        return Class.forName(entrypoint).getDeclaredConstructor().newInstance();
    }

    private static ModJson modJson() throws IOException {
        // Only the first fabric.mod.json found is read, so one mod loads; Fabric Loader reads
        // every mod's.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IOException("No fabric.mod.json on the class path");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ModJson.class);
        }
    }

    /**
     * The parts of fabric.mod.json the loader reads.
     */
    private static final class ModJson {
        private Map<String, List<String>> entrypoints;
        private List<Object> mixins;
    }
}
