// Stand-in host: the mod loader. Finds the mods on the class path, constructs their @Mod classes with a
// mod bus and posts the registration events, as FML does.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Loader {
    /** The registries, in the vanilla order in which RegisterEvent fires. */
    private static final List<Registry<?>> ORDER = List.of(BuiltInRegistries.SOUND_EVENT,
            BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.ITEM, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB);
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final Logger LOGGER = LoggerFactory.getLogger("loader");

    private Loader() {}

    /**
     * Loads every mod on the class path for this dist: readies the vanilla registries, constructs the
     * mods' @Mod classes with one mod bus, posts RegisterEvent per registry, then
     * EntityAttributeCreationEvent. Returns the mod bus.
     */
    public static IEventBus load(Dist dist) {
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        for (String name : findMods(dist)) {
            try {
                Class.forName(name).getConstructor(IEventBus.class).newInstance(modBus);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod class " + name, e);
            }
        }
        for (Registry<?> registry : ORDER) {
            int before = registry.size();
            modBus.post(new RegisterEvent(registry.key()));
            LOGGER.info("{} received {} entries", registry.key().identifier(), registry.size() - before);
        }
        modBus.post(new EntityAttributeCreationEvent());
        return modBus;
    }

    /**
     * The @Mod classes for this dist under every class path folder holding a META-INF/neoforge.mods.toml,
     * read as bytes so that no class of another dist is loaded.
     */
    public static List<String> findMods(Dist dist) {
        List<String> mods = new ArrayList<>();
        try {
            for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
                try (Stream<Path> files = Files.walk(Path.of(toml.toURI()).getParent().getParent())) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = modClass(Files.readAllBytes(file), dist);
                        if (name != null) mods.add(name);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Failed to scan the mods", e);
        }
        Collections.sort(mods);
        return mods;
    }

    /** The class's name if it carries @Mod for this dist (no dist listed means both), else null. */
    private static String modClass(byte[] bytes, Dist dist) {
        String[] name = new String[1];
        Set<Dist> dists = EnumSet.noneOf(Dist.class);
        boolean[] annotated = new boolean[1];
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String n, String sig, String sup, String[] itf) {
                name[0] = n.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (!desc.equals(MOD)) return null;
                annotated[0] = true;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitArray(String field) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String n, String d, String value) {
                                dists.add(Dist.valueOf(value));
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        return annotated[0] && (dists.isEmpty() || dists.contains(dist)) ? name[0] : null;
    }
}
